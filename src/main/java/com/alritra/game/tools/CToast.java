/*
 * Shows short toast messages, either with a given context or with the main activity as context.
 */
package com.alritra.game.tools;

import android.content.Context;
import android.widget.Toast;

import com.alritra.game.main.CWndBridge;

public class CToast {
	public CToast() {

	}

	public static void Toast(Context context, String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}

	public static void CToast(String s) {
		CToast.Toast(CWndBridge.getins().getMainActivity(), s);
	}
	
}
