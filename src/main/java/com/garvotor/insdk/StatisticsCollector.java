package com.garvotor.insdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.garvotor.insdk.matrix.Matrix;
import com.garvotor.insdk.utils.LogUtil;

import java.util.TreeMap;

/*******************************************************************************
 * @Description: 统计调用统计插件
 * ****************************************************************************/
public final class StatisticsCollector {

    /**
     * State counters collected during this run, keyed by state param.
     * */
    private TreeMap stateMap;

    /**
     * the State Collector instance stand for this.
     * */
    private static StatisticsCollector instance;

    /**
     * add the single state http param to the final param will sent to the server
     * */
    public synchronized void addStateParam(String singleParam){
        // Counts repeats per param. Adding "pay-" twice stores pay-→2. Keys are expected to end
        // with "-", matching the format that loadSavedStates rebuilds.
        if(stateMap.containsKey(singleParam)){
            int i = (Integer) stateMap.get(singleParam);
            stateMap.put(singleParam, i + 1);
        }else{
            stateMap.put(singleParam, 1);
        }
        String log =  "addStateParam: stateMap = " + stateMap.toString();
        LogUtil.debug();
    }
    
    /**
     * Fetch the StatisticsCollector instance.
     * @param context the context
     * @param btnIntent the btnIntent
     * @return the StatisticsCollector Instance.
     */
    public synchronized static StatisticsCollector getInstance(
            Context context, Intent btnIntent) {
        // The first call's context and intent are kept. Later arguments are ignored.
        if (instance == null) {
            instance = new StatisticsCollector(context, btnIntent);
        }

        return instance;
    }

    /**
     * Constructor.
     * Private can, outer not allows to create instance.
     * @param context the context
     * @param btnIntent the btnIntent
     */
    private StatisticsCollector(Context context, Intent btnIntent) {
        // Field initializers run before this body, so values set by init are not reset to their
        // defaults.
        init(context, btnIntent);
        stateMap = new TreeMap();
    }

    /**
     * Init the base params which wll be collect in the status data.
     */
    public void init(Context context, Intent btnIntent) {
        // An exception stops init at that step. Fields set earlier keep their new values, and
        // later ones keep their defaults.
        try {
            androidModel = Build.MODEL; // android model
            androidId = Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.ANDROID_ID);
            sdkVersion = "Qhopensdk-";
            sdkVersion += btnIntent == null ? Matrix.getVersion() : btnIntent.getStringExtra("insdk_version");
            sysVersion = "" + android.os.Build.VERSION.SDK_INT; // os version
            netType = CommonUtil.getNetworkType(context);
            appKey = btnIntent == null ? Matrix.getAppkey() : btnIntent.getStringExtra("app_key");
            uid = btnIntent == null ? "none_login" : btnIntent.getStringExtra("qihoo_user_id");
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            screenSize = display.getWidth() + "x" + display.getHeight(); // device screnn size.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
            // Only the MD5 of the device id is kept, not the raw id.
            mid = DigestUtil.md5(tm.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save the state info to preference.
     */
    public synchronized  void saveStates(Context context) {
        // Builds the string twice. Each build reads the saved states and adds stateMap to them.
        if(!TextUtils.isEmpty(buildBaseParams(context)))
            PrefsHelper.setStateParamIn(context, buildBaseParams(context));
        // Clearing afterwards stops these counts from being added again, since the saved string
        // already holds the merged totals.
        stateMap.clear();
    }

    /**
     * @param context the context
     * @return the base param
     */
    private String buildBaseParams(final Context context) {
        // Result shape:
        // "appkey=K&mid=M&SdkVersion=V&DChannel=C&AndroidModel=A&Screensize=WxH&NetType=N&SysVersion=S&uid=U&module=login-1|pay-5".
        StringBuffer p = new StringBuffer();
        StringBuffer pBase = new StringBuffer();

        pBase.append("appkey=" + appKey);
        pBase.append("&mid=" + mid);
        pBase.append("&SdkVersion=" + sdkVersion);
        pBase.append("&DChannel=" + CommonUtil.getChannel(context));
        pBase.append("&AndroidModel=" + androidModel);
        pBase.append("&Screensize=" + screenSize);
        pBase.append("&NetType=" + netType);
        pBase.append("&SysVersion=" + sysVersion);
        pBase.append("&uid=" + uid);

        String log =  "base param = " + pBase.toString();
        LogUtil.debug();
        p.append(pBase.toString());
        p.append(moduleTag + buildStateParams(context));

        log =  "Statics data saved = " + p.toString();
        LogUtil.debug();
        return p.toString();
    }

    /**
     * Build send status message's http param.
     * @return Http Param String
     */
    private String buildStateParams(final Context context) {
        StringBuffer p = new StringBuffer();
        // Saved counts are the base. New counts are added on top.
        TreeMap pIn = loadSavedStates(context);

        // With no new states the saved counts are kept as they are; empty only when neither exists.
        if (!stateMap.isEmpty() || !pIn.isEmpty()) {
            // Example: saved "pay-3|login-1" plus new pay-→2 gives login-1|pay-5. TreeMap keeps
            // keys sorted, so the order is stable.
            for (Object type : stateMap.keySet()) {
                int sCount = (Integer) stateMap.get(type);
                int iCount = 0;
                if (pIn.containsKey(type)) {
                    iCount = (Integer) pIn.get(type);
                }
                pIn.put(type, iCount + sCount);
            }
            for (Object type : pIn.keySet()) {
                int count = (Integer) pIn.get(type);
                if (p.length() == 0) {
                    // Keys keep their trailing "-", so "pay-" with 5 becomes "pay-5".
                    p.append(type + "" + count);
                } else {
                    p.append("|" + type + "" + count);
                }
            }
        }
        String log =  "state info = " + p.toString();
        LogUtil.debug();

        return p.toString();
    }

    /**
     * load the saved state info in the cache sharedmap .
     * @param context the context
     * @return the map contains saved
     */
    private TreeMap loadSavedStates(Context context) {
        String pIn = PrefsHelper.getStateParamIn(context);
        TreeMap stateFromCache = null;
        if (pIn != null) {
            // The last module section in the saved string is used.
            int sIndex = pIn.lastIndexOf(moduleTag);
            if (-1 != sIndex) {
                String stateStr = pIn.substring(sIndex
                        + moduleTag.length());
                if (stateStr != null && stateStr.length() != 0) {
                    stateFromCache = new TreeMap();
                    String[] sobj = stateStr.split("\\|");
                    for (String t : sobj) {
                        // Each item must be "name-count". A missing or non-numeric count throws,
                        // and nothing here catches it.
                        String[] item = t.split("-");
                        stateFromCache.put(item[0] + "-",
                                Integer.parseInt(item[1]));
                    }
                    return stateFromCache;
                }
            }
        }
        // Always returns a map, empty when nothing usable is saved, never null.
        stateFromCache = new TreeMap();
        return stateFromCache;
    }

    /**
     * The module separator in the saved param string.
     */
    private String moduleTag = "&module=";

    /**
     * Phone screen size.
     * Find the size from android system interface.
     * */
    private String screenSize = "";

    /**
     * MD5 of the phone device id.
     * */
    private String mid = "";

    /**
     * The User Id.
     * */
    private String uid = "";

    /**
     * The Sdk version.
     * */
    private String sdkVersion = "";

    /**
     * The network type status.
     * */
    private int netType = -1;

    /**
     * The phone system version.
     * */
    private String sysVersion = "";

    /**
     * The app key.
     * */
    private String appKey = "";

    /**
     * The phone model.
     * */
    private String androidModel = "";

    /**
     * The phone Android Id.
     * */
    private String androidId = "";

}
