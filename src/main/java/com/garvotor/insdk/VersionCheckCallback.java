/*
 * Handles the version-check reply: stores the reported version, records its file validity, and
 * starts an update with the network type, address list and type when the current file set is not
 * idle or "update" is not "no".
 */
package com.garvotor.insdk;

import com.garvotor.insdk.interfaces.HttpCallback;
import com.garvotor.insdk.matrix.Matrix;
import com.garvotor.insdk.utils.LogUtil;

import org.json.JSONObject;

public final class VersionCheckCallback implements HttpCallback {
    public void onload(JSONObject json) {
        if (json != null) {
            // A missing key throws JSONException, which is logged and stops before any update.
            try {
                Matrix._newestVersion = json.getString("version");
                Matrix.mNewestFileValidInfo = Matrix.isFileValid(Matrix._newestVersion);
                if (!Matrix.mFileValidInfo.isIdle() || !json.getString("update").equals("no")) {
                    Matrix.update(CommonUtil.getNetworkType(Matrix.mContext), json.getJSONArray("address"), json.getString("type"));
                }
            } catch (Exception e) {
                String str = "Matrix.getInfoFromServer:" + e.toString();
                LogUtil.error();
            }
        }
        LogUtil.info();
    }
}
