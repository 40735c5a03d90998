/*
 * Holds a lazily created, single-instance test configuration, a CTestSysInfo, that can override
 * values such as the login server URL. Construction looks for a folder under the output directory
 * for the product resource, named by the productdir resource; if it exists, its config.txt is
 * parsed as JSON into info. The three-argument method instead fills info from SDK values and the
 * given server, port and uid and saves it as config.txt, unless that file already exists. isConf
 * reports only whether the folder was found, not whether the file was read.
 */
package com.alritra.libs.test;

import com.google.gson.Gson;
import com.alritra.framework.util.AndroidFileOperation;
import com.alritra.game.tools.CValid;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.libs.game.SNS.InitSdk;
import com.alritra.libs.res.GetStringFromIR;
import com.alritra.test.CTestSysInfo;

import java.io.File;

public class OfflineConfig {
    static  OfflineConfig ins = null;
    static String TAG = OfflineConfig.class.getSimpleName();
    boolean hasConfigData = false;
    String configFileName;
    CTestSysInfo info = new CTestSysInfo();
    public static  OfflineConfig  getins(){
        if (ins == null) {
            ins = new OfflineConfig();
        }
        return ins;
    }
    /**
     * Resource lookups here need GetStringFromIR's context to be set already, so getins must not
     * run before that.
     */
    OfflineConfig(){
        hasConfigData = checkConfig();
        if (hasConfigData) {
            configWithOfflineData();
        }
    }

    public  boolean isConf() {
        return hasConfigData;
    }

    public  void setConf(boolean conf) {
        this.hasConfigData = conf;
    }



    public  CTestSysInfo getInfo() {
        return info;
    }

    public  void setInfo(CTestSysInfo info) {
        this.info = info;
    }

    private  boolean checkConfig(){
        boolean rt = false;
        String parentDir = AndroidFileOperation.getInstance().getOutputDir(GetStringFromIR.Get("product"));
        String subdir = GetStringFromIR.Get("productdir");
        parentDir+= File.separator +  subdir;
        File f = new File(parentDir);
        if (f.exists() && f.isDirectory()) {
            rt = true;
            configFileName = parentDir + "//config.txt";
        }
        return rt;
    }

    public void  configWithOfflineData() {
        if (CValid.IsValidString(configFileName)) {
            File f = new File(configFileName);
            if (f.exists()) {
                String json = AndroidFileOperation.getInstance().readFromSdcard(configFileName);
                // The whole info object is replaced, so values not present in the JSON are not
                // carried over from the previous info.
                info = new Gson().fromJson(json,CTestSysInfo.class);
            }
        }
    }

    /**
     * 若存在config文件就读取，若不存在就采用调用参数的方式
     */
    public  void configWithOfflineData(String serv,int port,int uid) {
        // No config folder leaves configFileName null: the parameters are used and nothing is written.
        if(CValid.IsValidString(configFileName) && new File(configFileName).exists()) {
            configWithOfflineData();
        }
        else {
            info.setClientID(AlriTra.getClientId());
            info.setDeviceID(AlriTra.getDevice());
            info.setServer(serv);
            info.setUrlServer(InitSdk.global_loginUrl);
            info.setPort(port);
            info.setUid(uid);
            String json = new Gson().toJson(info, CTestSysInfo.class);
            if (CValid.IsValidString(configFileName))
                AndroidFileOperation.getInstance().write2Sdcard(configFileName,json);
        }

    }
}
