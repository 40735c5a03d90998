/*
 * Uploads saved statistics at most once per 24 hours: it joins the saved base parameters with
 * pending module states, sends them as a GET query, and clears both stored strings when the server
 * answers "ok".
 */
package com.garvotor.insdk;

import android.content.Context;
import android.os.AsyncTask;

import com.garvotor.insdk.matrix.HttpManager;
import com.garvotor.insdk.matrix.Matrix;
import com.garvotor.insdk.utils.LogUtil;

/***************************************************************
 * 统计Task 
 * ***************************************************************/

public final class StateUploadTask extends AsyncTask {
    /** Log tag */
    private static String TAG = "StateUpdateAsyncTask";

    /** Module separator in the saved param string. */
	private String moduleTag = "&module=";
    /** Context */
    private Context context;
    
    /** Http manager*/
    private HttpManager hm;

    public StateUploadTask(Context context) {
        this.context = context;
        hm = new HttpManager(context);
    }
    /**
     * Override doInBackground.
     */
    protected Object doInBackground(Object... params) {
        // 86,400,000 ms is one day; the stored time defaults to 0, so the first run always sends.
        if ((PrefsHelper.getSendTime(context) + 1000 * 60 * 60 * 24) <= System
                .currentTimeMillis()) {

            String pIn = PrefsHelper.getStateParamIn(context);
            String pOut = PrefsHelper.getStateParamOut(context);
            
            // Nothing is sent while no base parameters are saved.
            if(pIn != null){
	            StringBuffer sb = new StringBuffer(pIn);

	            if(pOut != null){
	                // pOut is added only after an existing "&module=" section. Example:
	                // "appkey=k&module=a-1" with "b-2" gives "appkey=k&module=a-1|b-2"; an empty
	                // section "appkey=k&module=" gives "appkey=k&module=b-2".
	                int sIndex = sb.lastIndexOf(moduleTag);
	                if (-1 != sIndex) {
	                    String stateStr = sb
	                            .substring(sIndex + moduleTag.length());
	                    if (stateStr != null && stateStr.length() != 0) {
	                        sb.append("|" + pOut);
	                    } else {
	                        sb.append(pOut);
	                    }
	                }
	            }
	
	            String httpResult = hm
	                    .httpGet(Matrix.getStatUrl() + "?" + sb.toString());
	            if (httpResult != null) {
	                // The reply is trimmed and compared ignoring case, so " OK" with a trailing
	                // newline also counts.
	                if (httpResult.trim().equalsIgnoreCase("ok")) {
	                    PrefsHelper.updateSendTime(context);
	                    // Both strings become empty rather than null, so pIn is non-null on the
	                    // next run.
	                    PrefsHelper.setStateParamOut(context, "");
	                    PrefsHelper.setStateParamIn(context, "");
	                }
	            }
	            String log =  "http state = " + httpResult;
	            LogUtil.debug();
	            log =  "param = " + sb;
	            LogUtil.debug();
            }
            String log =  "pIn = " + pIn;
            LogUtil.debug();
            log =  "pOut = " + pOut;
            LogUtil.debug();
        }
        // The result is false whatever the upload outcome.
        return false;
    }
}
