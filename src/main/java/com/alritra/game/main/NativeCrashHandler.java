/*
 * Activity that handles a native crash dump whose path arrives in the "Dump" intent extra.
 * onCreate stores the path and calls SendReport. In debuggable builds, SendReport zips the dump
 * under a random UUID name, deletes the dump and, if the zip exists, posts it asynchronously with
 * version and client parameters. Either response then deletes the zip and exits the process. On
 * every path SendReport also reports a "c++ crash" error through MobclickAgent.
 */
package com.alritra.game.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alritra.game.tools.CBufDir;
import com.alritra.game.tools.ZipUtils;
import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class NativeCrashHandler extends Activity {
    public static final String TAG = "NativeCrashHandler";
    /**
     * Path of the dump file, read from the "Dump" extra in onCreate.
     */
    String dump;
    Handler mHand;
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setTitle(GetStringFromIR.Get("crashtitle"));
        mHand = new Handler();
        Intent intent = getIntent();
        // Null if the extra is missing, in which case new File(dump) in SendReport throws
        // NullPointerException in debuggable builds.
        dump = intent.getStringExtra("Dump");
        Log.d(TAG,"Dump path:" + dump);

        SendReport();
    }



    public  void SendReport()
    {

        Log.d(TAG, "Send dump file: " + dump);

        // The package lookup uses the context held by CAppBridge, not this activity.
        PackageManager pm = CAppBridge.getins().getContext().getPackageManager();
        PackageInfo pInfo;
        try {
            pInfo = pm.getPackageInfo(CAppBridge.getins().getContext().getPackageName(),
                    PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);

            // only debuggable builds zip and upload the dump
            boolean bDebug = (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0;
            if(bDebug )
            {
                Log.d(TAG, "cur application is debugable");
                // A random UUID name keeps each zip distinct, so repeated crash reports do not
                // overwrite one another.
                String strZip = CBufDir.GetBufFile(GetStringFromIR.Get("product"), UUID.randomUUID().toString() + ".zip");
                Log.d(TAG, "zip file is " + strZip);
                File fZip = new File(strZip);
                Collection<File> files = new ArrayList<File>();
                File df = new File(dump);
                if(df.exists())
                {
                    files.add(df);
                }
                // If the dump file is missing, no zip is written, fZip.exists() below normally
                // stays false and neither an upload nor an exit happens.
                if(files.size() > 0)
                {
                    ZipUtils.zipFiles(files,fZip);
                }


                // The raw dump is deleted whether or not it was zipped, so from here only the zip
                // holds its data.
                df.delete();

                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("version", GetStringFromIR.Get("version"));
                params.put("client", GetStringFromIR.Get("client_default"));
                Log.d(TAG, "Post params is " + params.toString());
                if(fZip.exists())
                {
                    String url = GetStringFromIR.Get("urlserver") + "v1/clientPostFile";
                    Log.d(TAG, "url is " + url);

                    try {
                        // Reached only after exists() returned true. If the FileNotFoundException
                        // still fires, the request goes out without the file.
                        params.put("dump", fZip);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    // The post is asynchronous, so SendReport returns and the error report below
                    // runs before any response. Each callback then deletes the zip and ends the
                    // process with System.exit(0).
                    client.post(url,params,new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            Log.d(TAG, "Post dump success and response is " + response);
                            fZip.delete();
                            System.exit(0);

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            error.printStackTrace();
                            fZip.delete();
                            System.exit(0);
                        }
                    });

                }

            }
            else
            {
                Log.d(TAG, "cur application is not debugable");
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // An IOException from the steps above skips the upload but still falls through to the
            // error report.
            e.printStackTrace();
        }
        // Runs on every path, for debuggable and other builds alike and after any caught
        // exception.
        MobclickAgent.reportError(this, "c++ crash");
    }

    /**
     * Appends "\n" after every line, including the last, so "a\r\nb" becomes "a\nb\n". The stream
     * is left open for the caller to close.
     */
    static String readAllOf(InputStream s) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(s), 8096);

        String line;
        StringBuilder b = new StringBuilder();
        while ((line = br.readLine()) != null) {
            b.append(line);
            b.append("\n");
        }

        return b.toString();
    }

    /**
     * Removes every key from the private "state" preferences. commit writes synchronously, and its
     * boolean result is ignored.
     */
    void clearState() {
    	SharedPreferences sp = getSharedPreferences("state", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
    	ed.clear();
    	ed.commit();
    }
}
