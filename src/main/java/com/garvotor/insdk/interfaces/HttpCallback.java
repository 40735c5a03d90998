package com.garvotor.insdk.interfaces;

import org.json.JSONObject;

/**
 * Receives the JSON answer of an Http.post request on the caller's looper.
 */
public interface HttpCallback {

    void onload(JSONObject json);

}
