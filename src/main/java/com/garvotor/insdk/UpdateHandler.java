/*
 * Handles unzip results: codes -2 and -1 are logged as errors, and 0 records the newest version as
 * the game's SDK version along with the res folder's last-modified time.
 */
package com.garvotor.insdk;

import android.os.Handler;
import android.os.Message;

import com.garvotor.insdk.matrix.Matrix;
import com.garvotor.insdk.utils.LogUtil;

public final class UpdateHandler extends Handler {
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -2:
                LogUtil.error();
                return;
            case -1:
                LogUtil.error();
                return;
            case 0:
                Matrix.setSDKVersionOfGame(Matrix._newestVersion);
                // From the unzip threads msg.obj is a Long of milliseconds, stored as its decimal
                // string.
                Matrix.setResLastModifyTime(msg.obj.toString());
                return;
            default:
                return;
        }
    }
}
