package com.alritra.gamecenter.android.alipay;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Dialog helper of the pay flow.
 */
public class BaseHelper {
    public static void showDialog(Activity context, String title, String message, int icon) {
        new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
