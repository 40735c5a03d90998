/*
 * Chooses between automatic login from a saved account file and the interactive login, and wraps
 * registration. login reads alritra_account from the app's files directory; if it parses and holds
 * "mail", auto logs in with mail and md5Pass, otherwise switchLogin opens the interactive login.
 * Both paths save the ALRITRA_LOGIN mode through LoginConfig right after starting the login,
 * before any result is known. register copies the server reply into AlriTra's static account
 * fields and then calls the caller's listener.
 */
package com.alritra.gamecenter.android;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class AlritraLogin {
    // 本地登录
    public static void switchLogin(final AlriTra.LoginListener loginListener) {
        // The mode below is saved as soon as the login starts, so it is recorded even if that
        // login later fails.
        AlriTra.doLogin(AlriTra.CONTEXT, false, loginListener);
        LoginConfig loginconfig = new LoginConfig();
        loginconfig.setMode(SNSLogin.ALRITRA_LOGIN);
        loginconfig.save();
    }

    // 自动登录
    public static void login(final AlriTra.LoginListener loginListener) {
        String data_path = AlriTra.CONTEXT.getApplicationContext().getFilesDir().getAbsolutePath();
        File jsonfile = new File(data_path, "alritra_account");
        JSONObject jaccount = null;
        if (jsonfile != null) {
            try {
                InputStream inputStream = new FileInputStream(jsonfile);
                // The "\\A" delimiter matches only at input start, so the whole file comes back as
                // one token.
                Scanner s = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
                // an empty file reads as "", which is no account
                jaccount = new JSONObject(s.hasNext() ? s.next() : "");
                s.close();
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

            try {
                // get throws JSONException when "mail" or "md5Pass" is absent; that is caught
                // below and control falls through to switchLogin.
                if (jaccount != null && jaccount.get("mail") != null) {
                    auto((String) jaccount.get("mail"),
                            (String) jaccount.get("md5Pass"),
                            loginListener);
                    return;
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        // Reached when the file is missing, is not valid JSON, or lacks the account keys.
        switchLogin(loginListener);
    }

    /**
     * The password is passed on exactly as given; from login it is the stored md5Pass value.
     */
    public static void auto(String account, String password,
                            final AlriTra.LoginListener loginListener) {
        AlriTra.login(AlriTra.CONTEXT, account, password, loginListener);
        LoginConfig loginconfig = new LoginConfig();
        loginconfig.setMode(SNSLogin.ALRITRA_LOGIN);
        loginconfig.save();
    }

    public interface registerListener {
        void onComplete(int uid, String authCode, String account,
                        String password);
    }

    /**
     * Only code 0 reaches regListener: for action "loginByDevId" mail and password stay "",
     * otherwise they come from userEmail and password. AUTHOR_CODE, UID and ACCOUNT are set before
     * the listener runs. A non-zero code or a missing key is only logged, and regListener is never
     * called.
     */
    public static void register(final registerListener regListener) {

        Log.i("alritra:", "alritra: call Alritra.doRegister");
        AlriTra.doRegister(AlriTra.CONTEXT, false,
                new AlriTra.LoginListener() {

                    @Override
                    public void onComplete(int code, String message, String result) {
                        if (code == 0)//注册请求发送成功
                        {
                            try {
                                JSONObject jsonobj = AlriTraUtil.parseJson(result);
                                JSONObject jsonresult = jsonobj.getJSONObject("result");
                                String mail = "";
                                String password = "";

                                if (!jsonresult.getString("action").equals("loginByDevId")) {
                                    mail = jsonresult.getString("userEmail");
                                    password = jsonresult.getString("password");
                                }

                                int uid = jsonresult.getInt("userId");
                                String authcode = jsonresult.getString("authorCode");

                                Log.i(">>>>>>uid:", "" + uid);

                                AlriTra.AUTHOR_CODE = authcode;
                                AlriTra.UID = uid;
                                AlriTra.ACCOUNT = mail;
                                Log.i("dizhu", "account: set in doLogin");
                                regListener.onComplete(uid, authcode, mail, password);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i(">>>>>>registerCpltcode:", String.valueOf(code));
                            Log.i(">>>>>>registerCpltmessage:", message);
                        }
                    }
                });
    }
}
