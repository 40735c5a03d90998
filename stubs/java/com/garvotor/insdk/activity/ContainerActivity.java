/*
 * Stand-in for the 360 sign-in service's screen (the SDK's ContainerActivity), which is not in this
 * repo. A plain screen: for function_code 1 (login) its button returns the "login_result_back"
 * extra, a JSON object with an authorization "code" made from the request's extras; back returns
 * nothing (cancelled). Any other function (pay) is refused: the screen closes without a result.
 */
package com.garvotor.insdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotor.insdk.DigestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ContainerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent request = getIntent();
        if (request.getIntExtra("function_code", 0) != 1) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("360 " + request.getStringExtra("app_channel"));
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject back = new JSONObject();
                    back.put("code", DigestUtil.md5(request.getStringExtra("app_key") + "|"
                            + request.getStringExtra("app_imei") + "|" + request.getStringExtra("app_version")));
                    setResult(RESULT_OK, new Intent().putExtra("login_result_back", back.toString()));
                } catch (JSONException e) {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        layout.addView(title);
        layout.addView(login);
        setContentView(layout);
    }
}
