/*
 * Stand-in for the external Momo app's authorize screen (action com.talvetra.momo.action.AUTHORIZE),
 * a sign-in service that is not in this repo. A plain screen: its button returns the "token" extra
 * for the asking app (made from its app id and package; the stand-in server names the player by
 * it); back returns nothing (cancelled).
 */
package com.talvetra.momo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.math.BigInteger;
import java.security.MessageDigest;

public class AuthorizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent request = getIntent();
        Button allow = new Button(this);
        allow.setText("授权 " + request.getStringExtra("packagename"));
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    byte[] md5 = MessageDigest.getInstance("MD5").digest(
                            (request.getStringExtra("appid") + "|" + request.getStringExtra("packagename")).getBytes("UTF-8"));
                    setResult(RESULT_OK, new Intent().putExtra("token", String.format("%032x", new BigInteger(1, md5))));
                } catch (Exception e) {
                    setResult(RESULT_FIRST_USER, new Intent().putExtra("emsg", e.toString()));
                }
                finish();
            }
        });
        setContentView(allow);
    }
}
