/*
 * Hosts the Cocos2d-x game view and connects the game's platform services to the activity
 * lifecycle. The constructor registers the activity with the window bridge and the game-data
 * manager, so OnUpdate receives data notifications and other code reaches it through the
 * IMainWndOp getters. onCreate lays out the view and fills CPackageConfig, and only then
 * initializes AlriTra, the backup URLs and the third-party SDKs, which read those values. onResume
 * and onPause pair the battery receiver and analytics calls and flip bPause, which isBackGround
 * reports. Login and payment results come back through onActivityResult, and every quit path ends
 * in finish().
 */
package com.alritra.doudizhu.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.garvotor.insdk.matrix.Matrix;
import com.alritra.R;
import com.alritra.appmgr.CAppMgr;
import com.alritra.appmgr.CPackageConfig;
import com.alritra.game.SNS.SNSWrapper;
import com.alritra.game.SNS.ShareWrapper;
import com.alritra.game.main.CAppBridge;
import com.alritra.game.main.CGameDataMgr;
import com.alritra.game.main.CGameInit;
import com.alritra.game.main.CPkgChannel;
import com.alritra.game.main.CShortCut;
import com.alritra.game.main.CUserInfo;
import com.alritra.game.main.CWndBridge;
import com.alritra.game.main.IMainWndOp;
import com.alritra.game.main.OnGameDataUpdate;
import com.alritra.game.tools.AssetsImageManager;
import com.alritra.game.tools.CBufDir;
import com.alritra.game.tools.CToast;
import com.alritra.game.tools.CValid;
import com.alritra.gamecenter.android.LoginConfig;
import com.alritra.gamecenter.android.SNSLogin;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamecenter.android.AlriTra;
import com.alritra.gamecenter.android.third.Momo;
import com.alritra.gamecenter.android.third.onShareOb;
import com.alritra.gamesdk.push.TYPushManager;
import com.alritra.log.Log;
import com.alritra.main.AlritraGameNotifyService;
import com.alritra.main.IR;
import com.alritra.libs.res.GetStringFromIR;
import com.alritra.ssl.connect.ConnectionChangeReceiver;
import com.alritra.test.CTest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class DouDiZhuActivity extends Cocos2dxActivity implements OnGameDataUpdate, IMainWndOp {

    public static String TAG = "DouDiZhuActivity";

    /**
     * Runs before onCreate, so bridge and data-manager callbacks already target this instance; the
     * no-argument Handler binds to the looper of the constructing thread.
     */
    public DouDiZhuActivity() {
        CWndBridge.getins().SetCall(this);
        CGameInit.getIns().Init();
        CGameDataMgr.getIns().AddOb(this);
        mHandler = new Handler();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "create dizhu activity");
        super.onCreate(savedInstanceState);

        // 创建快捷方式
        createShortCut();
        Matrix.init(this);

        // The content view must be set before main_flipper can be found; the superclass's
        // Cocos2d-x layout is then embedded in openglLayout inside the flipper.
        setContentView(R.layout.activity_main);
        DouDiZhuActivity.this.mMainFlipper = findViewById(R.id.main_flipper);

        RelativeLayout glLayout = this.mMainFlipper.findViewById(R.id.openglLayout);
        glLayout.addView(this.getRelativeLayout());

        Drawable background = AssetsImageManager.getins()
                .getDrawable(DouDiZhuActivity.this, "common_background.jpg");
        this.mMainFlipper.setBackgroundDrawable(background);

        CTest.test();

        // Image manager initialization is deferred by 1000 ms (1 * 1000) on the constructor's
        // handler, after the background drawable has already been fetched.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                AssetsImageManager.getins().Init();
            }

        }, 1 * 1000);

        // 记录启动时间
        startupTime();
        // Must precede everything below: until conf() runs, client and pay_channel are empty, and
        // the momo check, AlriTra.init, PAY_CHANNEL and initThirdSDK all read them.
        CPackageConfig.conf();

        // momo 渠道使用分享回调
        if (CPackageConfig.client.contains("momo")) {
            ShareWrapper.getInstance().Init();
        }
        AlriTra.init(this, GetStringFromIR.Get(R.string.gameid), CPackageConfig.client, true, "", GetStringFromIR.Get("urlserver"));
        Log.d(TAG, "urlServer is " + GetStringFromIR.Get("urlserver"));
        initBackUpUrls();
        AlriTra.PAY_CHANNEL = CPackageConfig.pay_channel;

        initThirdSDK();
        ConnectionChangeReceiver.getIns().RegistNetReceiver();
        TYPushManager.onEnterApp(this);
    }

    /**
     * Registers four fallback base URLs with AlriTra in list order, two hostnames each followed by
     * an IP address; called right after AlriTra.init.
     */
    void initBackUpUrls() {
        List<String> urls = new ArrayList<String>();
        String url = "http://main.example/";
        urls.add(url);
        url = "http://203.0.113.10/";
        urls.add(url);
        url = "http://backup.example/";
        urls.add(url);
        url = "http://203.0.113.11/";
        urls.add(url);
        AlriTra.SetBackupUrls(urls);
    }

    /**
     * The channel mapping is optional: without a valid channelCfg.json the map is left untouched,
     * but ThirdSDKConfig.init still runs at the end.
     */
    private void initThirdSDK() {
        String text = CBufDir.readFileFromAssets("channelCfg.json");
        if (CValid.IsValidString(text)) {
            System.out.println("the channelcfg.json content is " + text);
            CPkgChannel channelCfg = new Gson().fromJson(text, CPkgChannel.class);
            // Only a client chosen for c360 is mapped to QihooSDK; setMap runs before init so the
            // mapping is already in place when init runs.
            if (channelCfg.isChosedChannel(CPackageConfig.client, "c360")) {
                System.out.println("choose the 360 login");
                HashMap<String, String> mapSDK = new HashMap<String, String>();
                mapSDK.put(CPackageConfig.client, "QihooSDK");
                ThirdSDKConfig.setMap(mapSDK);
            }
        }
        ThirdSDKConfig.init(IR.string.class,SNSWrapper.getInstance());
    }

    /**
     * Called on every resume; the service starts unless the notifyservice preference shut holds
     * exactly the string true, and a missing key defaults to false, so it starts.
     */
    private void startService() {
        if (!CAppBridge.getins().getContext().getSharedPreferences("notifyservice", Context.MODE_PRIVATE).getString(
                "shut", "false").equals("true")) {
            Intent i = new Intent(DouDiZhuActivity.this, AlritraGameNotifyService.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(i);
        }
    }

    /**
     * Adds the launcher shortcut only when CShortCut reports none exists, so repeated launches do
     * not add it again.
     */
    private void createShortCut() {
        CShortCut shortCut = new CShortCut(this);
        if (!shortCut.hasShortCut()) {
            Log.i(TAG, "\u9352\u6d98\u7f13\u8e47\ue0a3\u5d4e\u93c2\u7470\u7d21");
            shortCut.addShortCut();
        }

    }

    ViewFlipper mMainFlipper;

    void Toast(String s) {
        CToast.Toast(this, s);
    }

    @Override
    protected void onPause() {
        Log.i(TAG, ">>onPause");
        super.onPause();
        // Paired with the registration in onResume, so the battery receiver is registered only
        // while the activity is in the foreground.
        this.unregisterReceiver(CGameInit.getIns().batteryActionReceiver);
        MobclickAgent.onPause(this);// 统计时长
        bPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, ">>>onResume");
        startService();
        this.registerReceiver(CGameInit.getIns().batteryActionReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        MobclickAgent.onResume(this);
        bPause = false;
    }

    /**
     * Overwrites app_startup with the current time; onDestroy calls this too, so the stored value
     * comes from whichever of launch or destroy ran last. commit() writes synchronously.
     */
    void startupTime() {

        SharedPreferences p = getSharedPreferences("app_base", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = p.edit();
        e.putLong("app_startup", System.currentTimeMillis());
        e.commit();
    }

    public void onDestroy() {
        Log.i(TAG, ">>onDestroy");
        super.onDestroy();
        Matrix.onDestroy();
        startupTime();
        CGameDataMgr.getIns().RemoveOb(this);
    }

    /**
     * Only logs the new orientation; any exception is printed and swallowed.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            //切换为横屏
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.v(TAG, "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            }
            //切换为竖屏
            else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.v(TAG, "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        Log.d(TAG, "ddz activity onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // A third-party pay SDK that claims activity results receives all of them; the branch
        // below runs only otherwise.
        if (ThirdSDKConfig.thirdPaySDK.isActivityResult()) {
            ThirdSDKConfig.thirdPaySDK.thirdActivityResult(requestCode, resultCode, data);
        } else {
            // A result without data falls back to guest login, whatever its request code.
            if (data == null) {
                SNSWrapper.getInstance().guestLogin();
            } else {
                switch (requestCode) {
                    // The payment result is only logged here.
                    case 100:
                        // 支付回调
                        Log.i("zkzk","ProtocolConfigs.RESULT_CODE_PAY -- ProtocolConfigs.RESULT_CODE_PAY -- ProtocolConfigs.RESULT_CODE_PAY -- ");
                        break;
                    case 101:
                        // 登录回调
                        // 360
                        try {
                            String result = data
                                    .getStringExtra("login_result_back");
                            JSONObject json = new JSONObject(result);
                            String authorizationCode = "";
                            if (json
                                    .has("code")) {
                                authorizationCode = json
                                        .getString("code");
                            }
                            if (CValid.IsValidString(authorizationCode)) {
                                LoginConfig config = new LoginConfig();
                                config.setMode(SNSLogin.QIHOO_LOGIN);
                                config.setSnsid("360:" + authorizationCode);
                                config.save();
                                SNSWrapper.getInstance().LoginSNS(config.getSnsid());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SNSWrapper.getInstance().guestLogin();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public void appFinishLaunching() {
        Log.d(TAG, "appFinishLaunching");
    }

    public void resourceFinishLaunching() {
        Log.d(TAG, "resourceFinishLaunching");
    }

    /**
     * The view argument is ignored; any caller simply finishes the activity.
     */
    public void exitFromView(int view) {
        quit();
    }

    /**
     * Always returns true, so every key is consumed here. Back is forwarded to the GL view only on
     * its first press (repeat count 0). Volume keys step the music stream and show the system UI.
     * Other keys do nothing.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "activity onKeyDown, dlgexitpoint1");
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getGLSurfaceView().onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
        }

        return true;
    }

    /**
     * Reacts only to the user-info command; a non-null update URL opens the update dialog, and
     * otherwise nothing happens.
     */
    public void OnUpdate(String cmd) {

        if (cmd.equals(CUserInfo.cmd)) {
            Log.i(TAG, "Get Userinfo, loading success! show next view");
            if (CGameDataMgr.getIns().getUinfo().getUpUrl() != null) {
                this.PopUpdateWnd();
                return;
            }
        }

    }

    /**
     * The dialog cannot be dismissed with Back or an outside touch, and its only button downloads
     * from the update URL and then finishes the activity, so a pending update blocks further play.
     */
    void PopUpdateWnd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("\u9417\u581f\u6e70\u93c7\u5b58\u67ca").setMessage("\u93c8\u590b\u67ca\u9417\u581f\u6e70\u951b\u5c83\u5200\u8e47\ue0a2\u5e53\u6d93\u5b2d\u6d47\u93b6\u596e_^!")
                .setIcon(R.drawable.icon)
                .setPositiveButton("\u7ead\ue1bc\u757e", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 直接下载
                        CAppMgr appmgr = new CAppMgr();
                        appmgr.DownApp(CGameDataMgr.getIns().getUinfo().getUpUrl());
                        quit();
                    }
                });

        Dialog updateDialog = builder.create();
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();

    }

    /**
     * Posts quit to the UI thread so that callers on other threads can end the activity.
     */
    public void onQuit() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                quit();
            }
        });
    }

    void quit() {
        Log.d(TAG, "quit ddz");
        finish();
    }

    /**
     * Created in the constructor and returned by getHandler; it posts to the thread that
     * constructed the activity.
     */
    public Handler mHandler;

    @Override
    public Handler getHandler() {
        return this.mHandler;
    }

    /**
     * True between onPause and onResume; isBackGround returns it.
     */
    boolean bPause = false;

    @Override
    public Cocos2dxActivity getMainActivity() {
        return this;
    }

    @Override
    public boolean isBackGround() {
        return bPause;
    }

    @Override
    public String getClassName() {
        return DouDiZhuActivity.class.getName();
    }

}
