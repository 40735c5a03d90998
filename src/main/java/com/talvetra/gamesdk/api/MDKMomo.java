/*
 * Entry point for setup, login and media downloads. registerWithAppinfo stores the app info in the
 * shared MDKAuthentication and may override HOST and ImageHost from manifest meta-data, so it must
 * run before any request. login either verifies a stored token or opens the companion app's
 * authorize screen. The activity result must then be passed to loginWithAuth, which stores the
 * token and verifies it. Verification runs login(MDKPersional, Context) on a worker thread and
 * reports back on the UI thread. Other methods inspect the installed app, build image URLs from
 * guids, or exchange a web authorization code for a token.
 */
package com.talvetra.gamesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.talvetra.gamesdk.bean.MDKAuthentication;
import com.talvetra.gamesdk.bean.MDKFeed;
import com.talvetra.gamesdk.bean.MDKPersional;
import com.talvetra.gamesdk.exception.MDKException;
import com.talvetra.gamesdk.exception.MDKSupportException;
import com.talvetra.gamesdk.util.MDKError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MDKMomo extends BaseAPI{

	static final String MomoPackageName = "com.talvetra.momo";

	static final String MomoDownloadUrl = "http://talvetra.com/download/momo.apk";

	static final int MDKVersionCode = 14;
	static final String MDKVersionName = "2.3.7";

	/**
	 * The lowest companion-app versionCode that isSupportGameSDK accepts. getSSOActivityIntent and
	 * the edit-profile intent are gated on it.
	 */
	static final int MomoMinVersion = 77;

	static MDKMomo instance = null;

	public static MDKMomo defaultMDKMomo() {
		if (instance == null) {
			instance = new MDKMomo();
		}
		return instance;
	}

	/** requestCode of the Momo app's authorize screen; its result goes to loginWithAuth. */
	static final int REQUESTCODE_SSO = 122;

	Context context = null;

	/**
	 * Sets the app's key and redirect address, and the server addresses when the app's meta-data
	 * names them (MDK_HOST, MDK_IMAGEHOST).
	 */
	public void registerWithAppinfo(String appkey, String redirectUrl, String appName, boolean debug,
			Context context) {
		this.context = context;
		MDKAuthentication auth = MDKAuthentication.defaultAuthentication();
		// Keeps the secret already stored and replaces only the key and the redirect address.
		auth.initWithAppinfo(appkey, auth.getAppSecriet(), redirectUrl);
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A host named in meta-data replaces HOST for every later request in this package. If
			// the key is absent, the defaults stay.
			if (meta != null && meta.getString("MDK_HOST") != null) {
				HOST = meta.getString("MDK_HOST");
			}
			if (meta != null && meta.getString("MDK_IMAGEHOST") != null) {
				ImageHost = meta.getString("MDK_IMAGEHOST");
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be found, the error is only logged, and HOST and
			// ImageHost keep their defaults.
			log.e(e);
		}
	}

	/**
	 * With a token, checks it on the server; without one, asks the Momo app to authorize.
	 */
	public void login(LoginListener listener, Activity activity) {
		if (MDKAuthentication.defaultAuthentication().isAuthorized()) {
			// A stored token skips the authorize screen entirely and goes straight to server
			// verification.
			verify(listener, activity);
			return;
		}
		try {
			// The answer arrives in the activity's onActivityResult with REQUESTCODE_SSO, and the
			// app must forward it to loginWithAuth.
			activity.startActivityForResult(getSSOActivityIntent(activity), REQUESTCODE_SSO);
		} catch (MDKSupportException e) {
			// A missing or too-old companion app fails at once, on the calling thread, before any
			// activity starts.
			listener.onFail(e);
		}
	}

	/**
	 * The Momo app's answer: the token, or emsg on failure.
	 */
	public void loginWithAuth(int requestCode, int resultCode, Intent data, LoginListener listener,
			Activity activity) {
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
			return;
		}
		// A null result intent or an empty token counts as failure even with RESULT_OK. In that
		// case the emsg text, which may be null, becomes the exception message.
		String token = data == null ? null : data.getStringExtra(MDKIntentKey.TOKEN);
		if (resultCode != Activity.RESULT_OK || StringUtils.isEmpty(token)) {
			listener.onFail(new MDKException(MDKError.CLIENT_AUTH_SSO_FAILED,
					data == null ? null : data.getStringExtra(MDKIntentKey.ErrorMessage)));
			return;
		}
		// The token must be stored before verify, because login(MDKPersional, Context) refuses to
		// run when isAuthorized is false.
		MDKAuthentication.defaultAuthentication().setToken(token);
		verify(listener, activity);
	}

	private void verify(final LoginListener listener, final Activity activity) {
		// Verification blocks on the network, so it runs on its own thread. Both outcomes go
		// through runOnUiThread, so listener callbacks may touch views.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final MDKPersional persional = new MDKPersional();
				try {
					final String token = login(persional, activity);
					// Records the server's momoid for the logged-in user in the shared
					// authentication state.
					MDKAuthentication.defaultAuthentication().setMomoid(persional.getUserId());
					activity.runOnUiThread(() -> listener.onSuccess(persional, token));
				} catch (final MDKException e) {
					activity.runOnUiThread(() -> listener.onFail(e));
				}
			}
		}).start();
	}

	public String getSmallPhotoUrl(String guid) {
		try {
			// Returns null instead of throwing when guid is null or shorter than 4 characters.
			return getPhotoImageUrl(guid, true);
		} catch (MDKException e) {
			return null;
		}
	}

	/**
	 * 登录以后获取自己的资料
	 * 
	 * @param mdkPersionalInfo 出参，资料
	 * @return 新的token
	 */
	public String login(final MDKPersional mdkPersionalInfo, final Context context) throws MDKException {
		if (!MDKAuthentication.defaultAuthentication().isAuthorized()) {
			throw new MDKException(MDKError.CLIENT_AUTH_UNKNOWN, "权限验证失败");
		}

		// The launch log is posted on a separate thread. Its failures are only logged and never
		// affect the login result.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					postLaunchLog(context);
				} catch (MDKException e) {
					log.e(e);
				}

			}
		}).start();
		
		String uid = getDeviceId(context);	// 客户端生成的设备唯一识别码
		String model = Build.MODEL; 		// 设备型号
		int osversion = android.os.Build.VERSION.SDK_INT;// 操作系统版本
		

		Map<String, String> par = new HashMap<String, String>();
		par.put("uid", uid);
		par.put("model", model);
		par.put("rom", osversion + "");
		par.put("market", getMarketSource(context));


		String jsonString = doPostWithToken(HOST + "/game/app/verify", par);
		// newToken starts as the current token, so a reply without authtoken keeps the token
		// already stored.
		String newToken = MDKAuthentication.defaultAuthentication().getToken();
		try {
			JSONObject jo = new JSONObject(jsonString);
			
			JSONObject juser = jo.getJSONObject("data");
			// Uses the same json2User mapping as getPersonalInfo but does not read pversion, so
			// the profile version of mdkPersionalInfo is not set here.
			MDKInfo.json2User(juser, mdkPersionalInfo);
            mdkPersionalInfo.setBirthday(juser.optString("birthday"));
            
            newToken = jo.optString("authtoken", newToken);
            // The server may issue a replacement token. It is stored here and returned, and later
            // requests use it.
            MDKAuthentication.defaultAuthentication().setToken(newToken);
            if(juser.has("app_feed")){
            	JSONObject feedjson = juser.getJSONObject("app_feed");
				MDKFeed mdkFeed = new MDKFeed();
				MDKInfo.json2Feed(feedjson, mdkFeed);
				mdkPersionalInfo.setFeed(mdkFeed);
			}else{
				mdkPersionalInfo.setFeed(null);
			}
            
            return newToken;
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败",e);
		}	

	}
	
	/**
	 * Unlike the MDKLaunch intents, this one carries the redirect address and no token.
	 */
	public Intent getSSOActivityIntent(Context context) throws MDKSupportException{
		if(!isSupportGameSDK(context)){throw new MDKSupportException();}
		
		Intent intent = new Intent(MDKIntentKey.SSO_ACTION);
		intent.setPackage(MDKMomo.MomoPackageName);
		intent.putExtra(MDKIntentKey.PACKAGENAME, context.getPackageName());
		intent.putExtra(MDKIntentKey.APPID, MDKAuthentication.defaultAuthentication().getAppkey());
		intent.putExtra(MDKIntentKey.APPSECRET, MDKAuthentication.defaultAuthentication().getAppSecriet());
		intent.putExtra(MDKIntentKey.REDIRECTURL, MDKAuthentication.defaultAuthentication().getRedirectUrl());
		return intent;
		
	}

	public void logout() {
		MDKAuthentication.defaultAuthentication().reset();
	}
	
	/**
	 * 返回<=0表示未安装
	 */
	public int getMomoVersion(Context context){
		try {
			PackageInfo p = context.getPackageManager().getPackageInfo(
					MomoPackageName, 0);
			// Returns the installed versionCode. A missing package gives -1, which every version
			// gate in this package treats as unsupported.
			return p.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}
	
	public String getSDKVersionName(){
		return MDKVersionName;
	}
	
	public boolean isMomoInstalled(Context context){
		try {
			context.getPackageManager().getPackageInfo(MomoPackageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public String getWebauthURL(){
		// HOST is read when this is called, so call it after registerWithAppinfo. The
		// redirect_uri, appid and client=android parameters are appended through
		// URLProcessUtil.appendParameter.
		String url = HOST + "/game/app/auth/authorize";
		url = URLProcessUtil.appendParameter(url, "redirect_uri", MDKAuthentication.defaultAuthentication().getRedirectUrl());
		url = URLProcessUtil.appendParameter(url, "appid", MDKAuthentication.defaultAuthentication().getAppkey());
		url = URLProcessUtil.appendParameter(url, "client", "android");
		return url;
	}
	
	public String getAccesstokenWithReflushcode(String code, Context context) throws MDKException{
		Map<String, String> par = new HashMap<String, String>();
		par.put("code", code);
		par.put("redirect_uri", MDKAuthentication.defaultAuthentication().getRedirectUrl());
		par.put("app_secret", MDKAuthentication.defaultAuthentication().getAppSecriet());
		par.put("appid", MDKAuthentication.defaultAuthentication().getAppkey());
		
		String uid = getDeviceId(context);	// 客户端生成的设备唯一识别码
		String model = Build.MODEL; 		// 设备型号
		int osversion = android.os.Build.VERSION.SDK_INT;// 操作系统版本

		par.put("uid", uid);
		par.put("model", model);
		par.put("rom", osversion + "");
		par.put("market", getMarketSource(context));
		
		
		// Posted with doPost, unlike the other requests here. The token is read from data.token
		// and returned; this method does not call setToken, so the caller must store it.
		String jsonString = doPost(HOST + "/game/app/auth/access_token", par);
		try {
			JSONObject jo = new JSONObject(jsonString);
			
			JSONObject juser = jo.getJSONObject("data");
            return juser.getString("token");
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败",e);
		}	
	}
	
	public String getMomoAPKDownloadUrl(){
		return MomoDownloadUrl;
	}
	
	public boolean isSupportGameSDK(Context context){
		// For example, versionCode 77 passes, while 76 or a missing app (-1) fails.
		return getMomoVersion(context)>=MomoMinVersion;
	}


	
	/**
	 * 下载头像
	 */
	public Bitmap downloadPhotoImage(String guid, boolean small) throws MDKException {
		String url = getPhotoImageUrl(guid, small);
		log.d(url);
		return super.downloadImage(url);
	}

	/**
	 * 下载头像到指定文件
	 */
	public void downloadPhotoImage(String guid, boolean small, File savePath) throws MDKException {
		String url = getPhotoImageUrl(guid, small);
		super.downloadFile(url, savePath);
	}

	private String getPhotoImageUrl(String guid, boolean small) throws MDKException {
		// The first four characters form two directory levels, so a guid needs at least four
		// characters. For example, "abcd1234" with small=true gives ImageHost +
		// "/album/ab/cd/abcd1234_S.jpg".
		if (guid == null || guid.length() < 4) {
			throw new MDKException(MDKError.CLIENT_PARAMETERS, "图片地址不合法");
		}
		StringBuilder sb = new StringBuilder();
		// ImageHost is read at call time, so a host set by registerWithAppinfo applies here.
		sb.append(ImageHost).append("/album/").append(guid.substring(0, 2)).append("/").append(guid.substring(2, 4));
		sb.append("/").append(guid);
		if (small) {
			sb.append("_S");
		} else {
			sb.append("_L");
		}
		sb.append(".jpg");

		return sb.toString();
	}

	/**
	 * 下载动态图片
	 */
	public Bitmap downloadFeedImage(String guid, boolean small) throws MDKException {
		String url = getFeedImageUrl(guid, small);
		log.d(url);
		return super.downloadImage(url);
	}

	/**
	 * 下载动态图片到指定文件
	 */
	public void downloadFeedImage(String guid, boolean small, File savePath) throws MDKException {
		String url = getFeedImageUrl(guid, small);
		super.downloadFile(url, savePath);
	}

	private String getFeedImageUrl(String guid, boolean small) throws MDKException {
		if (guid == null || guid.length() < 4) {
			throw new MDKException(MDKError.CLIENT_PARAMETERS, "图片地址不合法");
		}
		StringBuilder sb = new StringBuilder();
		// Same layout as photo URLs but under /feedimage/. For example, "abcd1234" with
		// small=false gives ImageHost + "/feedimage/ab/cd/abcd1234_L.jpg".
		sb.append(ImageHost).append("/feedimage/").append(guid.substring(0, 2)).append("/").append(guid.substring(2, 4));
		sb.append("/").append(guid);
		if (small) {
			sb.append("_S");
		} else {
			sb.append("_L");
		}
		sb.append(".jpg");

		return sb.toString();
	}

	private void postLaunchLog(Context context) throws MDKException {
		String uid = getDeviceId(context);	// 客户端生成的设备唯一识别码
		String model = Build.MODEL; 		// 设备型号
		int osversion = android.os.Build.VERSION.SDK_INT;// 操作系统版本

		Map<String, String> par = new HashMap<String, String>();
		par.put("uid", uid);
		par.put("model", model);
		par.put("rom", osversion + "");
		par.put("market", getMarketSource(context));

		// Sends the same device fields as login's verify request, with the reply ignored.
		doPostWithToken(HOST + "/game/app/log", par);
	}
	
	
	public static String getMarketSource(Context context){
		String msource = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// If the app has no meta-data bundle, metaData is null and this call throws. The catch
			// below then returns "", just as it does for a missing market key.
			msource = appInfo.metaData.getString("market");
			if (msource == null) {
				msource = "";
			}

		} catch (Exception e) {
			msource = "";
		}
		return msource;
	}

	String getDeviceId(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A non-empty device id is passed through StringUtils.md5 before it is sent. A null or
		// empty id becomes "", so the uid parameter is never null.
		String deviceId = telManager.getDeviceId();
		if (!StringUtils.isEmpty(deviceId)) {
			deviceId = StringUtils.md5(deviceId);
		} else {
			deviceId = "";
		}

		return deviceId;
	}


}
