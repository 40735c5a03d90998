/*
 * Receives RequestThread results: what=1 hands the JSON result to the Http's callback when one is
 * set, what=0 is logged as an error, and other codes are ignored.
 */
package com.garvotor.insdk;

import android.os.Handler;
import android.os.Message;

import com.garvotor.insdk.matrix.Http;
import com.garvotor.insdk.utils.LogUtil;

import org.json.JSONObject;

public final class ResponseHandler extends Handler {
	
	final Http http;
	
	public ResponseHandler(Http http) {
		super();
		this.http = http;
	}

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (Http.getCallback(this.http) != null) {
                    // The cast requires the request result in msg.obj to be a JSONObject.
                    Http.getCallback(this.http).onload((JSONObject) msg.obj);
                }
                return;
            case 0:
                Http.getTag(this.http);
                msg.obj.toString();
                LogUtil.error();
                return;
            default:
                return;
        }
    }
}
