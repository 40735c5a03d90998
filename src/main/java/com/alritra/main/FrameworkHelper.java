/*
 * Static bridge between the native game engine and Android services. `init` must run first. It
 * stores the Context, builds the recorder, player, webview, LAN-connector, file and system-info
 * helpers, registers a memory-warning receiver and creates the recorder listener. Every later
 * entry point dereferences those statics, so a call before `init` throws a `NullPointerException`.
 * Calls from native usually cast the Context to `Cocos2dxActivity` and hop onto the UI thread,
 * while recorder events hop back to the GL thread before reaching the private native callbacks.
 */
package com.alritra.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.alritra.framework.connect.ConnectorManager;
import com.alritra.framework.recorder.AudioPlayer;
import com.alritra.framework.recorder.RecorderListener;
import com.alritra.framework.recorder.RecorderManager;
import com.alritra.framework.util.Alert;
import com.alritra.framework.util.AndroidFileOperation;
import com.alritra.framework.util.BufDir;
import com.alritra.framework.util.SendMS;
import com.alritra.framework.util.SystemInfo;
import com.alritra.game.tools.CValid;
import com.alritra.framework.webkit.WebkitManager;
import com.alritra.libs.appmgr.AppMgr;
import com.alritra.libs.game.SNS.InitSdk;
import com.alritra.libs.game.statistic.UMengStat;
import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;
import com.alritra.nativeIO.NativeIn;
import com.alritra.nativeIO.NativeOut;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 静态类，供native层与java层交互。
 */
public class FrameworkHelper {
	private static String TAG = FrameworkHelper.class.getSimpleName();
	
	/**
	 * Doubles as the init flag that `isInit` tests, and is cast to `Cocos2dxActivity` or
	 * `GameActivity` by most methods, so it must be the running activity.
	 */
	private static Context sContext = null; // 初始化时传入
	
	private static RecorderManager sRecorder = null;
	private static AudioPlayer sRecorderPlayer = null;
	private static WebkitManager sWebkitManager = null;
	private static ConnectorManager connectorManager = null;
	private static RecorderListener audioListener = null;
	private static AndroidFileOperation sFileOperator = null;
	private static SystemInfo sSystemInfo = null;
	private static MemoryWarnningReceiver memoryReceiver = null;
	
	/**
	 * Wall-clock milliseconds at `init`; `isInit` measures its 2000 ms grace from here.
	 */
	public static long mInitTime = 0; 
	/** The key of a local notification clicked before isInit held; init hands it to native. */
	public static String sPendingNotification = null;
	/**
	 * These hold the same codes the comment on `phoneStateChanged` gives: 0 ringing, 1 off-hook, 2
	 * cut off.
	 */
	public static int PHONESTATERINGRING = 0;
	public static int PHONESTATEOFFHOOK = 1;
	public static int PHONESTATECUTOFF = 2;
	
	/**
	 * True only after `init` and strictly more than 2000 ms later: with `init` at 10000, a check
	 * at 12000 gives 2000, which is not greater, so false; at 12001 it is true.
	 */
	public static boolean isInit() {
		return sContext != null && (System.currentTimeMillis() - mInitTime > 2000);
	}
	/**
	 * 初始化Helper类。
	 * 注意，这个方法必须在cocos2dx初始化之后再调用。
	 */
	public static void init(Context ctx) {
		AndroidFileOperation.getInstance().setContext(ctx);
		NotificationCenter.getInstance().setContext(ctx);
		GetStringFromIR.setContext(ctx);
		
		sSystemInfo = SystemInfo.getInstance();
		sSystemInfo.setContext(ctx);
		// System information is gathered once here; `getAllStaticInfo` and
		// `getRealTimeDynamicInfo` later read from this instance.
		sSystemInfo.gatherInfo();
		
		AppMgr.getInstance().setContext(ctx);
 		
		sContext = ctx;
		// Set right after `sContext`, so `isInit` turns true only 2000 ms after this point.
		mInitTime = System.currentTimeMillis(); 
		sRecorder = new RecorderManager(ctx);
		sRecorderPlayer = new AudioPlayer(ctx);
		sWebkitManager = new WebkitManager(ctx);
		connectorManager = new ConnectorManager(ctx);
		sFileOperator = AndroidFileOperation.getInstance();
		InitSdk.init(ctx);
		UMengStat.init(ctx);
		NativeOut.init(ctx);
		Alert.init(ctx);
		SendMS.getInstance().init(ctx);
		BufDir.init(ctx);
		
		// Starts this app's monitor service by its action name on every init (a no-op while the
		// app declares none).
		Intent i = new Intent("com.alritra.main.service.appMonitor").setPackage(ctx.getPackageName());
		ctx.startService(i);
		
		// Kept in a field so `uninit` can unregister it; non-null means it was registered with
		// `sContext`.
		memoryReceiver = new MemoryWarnningReceiver();
		IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction(MemoryWarnningReceiver.ACTION);
	    ctx.registerReceiver(memoryReceiver, intentFilter);
		
		// Throws `ClassCastException` unless `ctx` is a `Cocos2dxActivity`; by then the service
		// and receiver are already started and registered.
		final Cocos2dxActivity activity = (Cocos2dxActivity)ctx;
		// A notification click that started the game, or came before isInit holds, reaches native
		// once it does (just after the 2000 ms grace).
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (sPendingNotification != null) {
					handleLocalNotification(sPendingNotification);
					sPendingNotification = null;
				}
			}}, 2001);
		// Built last and passed to `startRecord` and `stopRecorder`. Each event is logged on the
		// calling thread, then forwarded through `runOnGLThread` so the native recorder callbacks
		// run on the engine's GL thread.
		audioListener = new RecorderListener(){
			public void onTimePassed(final  int n) {
				Log.i(TAG,"current passed time:"+n);
				activity.runOnGLThread(new Runnable(){
					@Override
					public void run() {
						recorderTimePassed(n);
					}});
			}

			public void onVolumeChanged(final int newAmplitude) {
				Log.i(TAG,"current 振幅:"+newAmplitude);
				activity.runOnGLThread(new Runnable(){
					@Override
					public void run() {
						recorderVolumeChanged(newAmplitude);
					}});
			}
			  
			public void onError(final int err) {
				Log.i(TAG,"出现错误:"+err);
				activity.runOnGLThread(new Runnable(){
					@Override
					public void run() {
						recorderError(err);
					}});
			}

			public void onEncodedAudio(final String msg) {
				Log.i(TAG,"开始发送逻辑，数据如下:"+msg);
				// The file name is read when the encoded-audio event arrives, not when the GL
				// runnable runs, so native receives the name that matched this event.
				final String fileName = sRecorder.getSavedAudioFileName();
				Log.i("filename", ":"+  fileName );
				activity.runOnGLThread(new Runnable(){
					@Override
					public void run() {
						// `getBytes()` encodes the message with the platform default charset.
						recorderSendAudio(msg.getBytes(),  fileName);
					}});
			}
		};
	}
	
	/**
	 * Only the memory receiver is released; the recorder, player, webview and connector objects
	 * stay in their fields.
	 */
	public static void uninit() {
		if (memoryReceiver != null)
			sContext.unregisterReceiver(memoryReceiver);
	}

	/**
	 * 开始录音的逻辑。
	 */
	public static String  startRecordAudio() {
		final Cocos2dxActivity act = (Cocos2dxActivity)sContext;
		// The file path is fixed synchronously so native gets it at once, while recording starts
		// later on the UI thread; the file may not hold data yet when the path is returned.
		final String filepath = sRecorder.initRecordFilepath();
		act.runOnUiThread(new Runnable(){
			public void run() {
				sRecorder.startRecord(audioListener);
			}});
		return filepath;
	}
	/**
	 * 停止录音的逻辑。
	 */
	public static void stopRecorder() {
		final Cocos2dxActivity act = (Cocos2dxActivity)sContext;
		act.runOnUiThread(new Runnable(){
			public void run() {
				// Start and stop both go through the UI thread's queue, so a stop issued after a
				// start runs after it.
				sRecorder.stopRecorder(audioListener);
			}});
	}
	
	/**
	 * 播放录音。
	 */
	public static void playRecordedAudio(String fileName) {
		final Cocos2dxActivity act = (Cocos2dxActivity)sContext;
		// The file name is set on the calling thread; `Play` runs later on the UI thread with
		// whatever name is set by then.
		sRecorderPlayer.setFileName(fileName);
		act.runOnUiThread(new Runnable(){
			public void run() {
				sRecorderPlayer.Play("");
			}});
	}

	/**
	 * 播放录音的byte流。
	 */
	public static void playRecordedAudioFromData(String data) {
		Log.e("fuck", "fuck, play data :" + data);
		final Cocos2dxActivity act = (Cocos2dxActivity)sContext;
		// The data is first written to a file; the player is then pointed at the name the recorder
		// reports after saving.
		sRecorder.saveRecordFile(data);
		sRecorderPlayer.setFileName(sRecorder.getSavedAudioFileName());
		act.runOnUiThread(new Runnable() {
			public void run() {
				sRecorderPlayer.Play("");
			}
		});
	}
	
	//webview methods
	/**
	 * 创建webview。
	 */
	public static void createWebView(String id)
	{
		Log.i(TAG,"createWebView");
		Log.i(TAG,"createWebView:id="+id);
		// Each webview call below only forwards the id (and arguments) to `WebkitManager`, which
		// owns the views keyed by that id.
		sWebkitManager.createWebView(id);
	}

	/**
	 * 设置webview的框。
	 */
	public static void setWebViewFrame(String webviewId,int x,int y,int width,int height)
	{
		Log.i(TAG,"setWebViewFrame id=" + webviewId + ",frame=(" + x + "," + y + "," + width + "," + height + ")");
		sWebkitManager.setWebviewLayoutParams(webviewId, x, y, width, height);
	}
	
	/**
	 * 显示webview。
	 */
	public static void showWebView(String id)
	{
		Log.i(TAG,"showWebView:id="+id);
		sWebkitManager.showWebview(id);
	}
	
	/**
	 * 加载URL到webview里。
	 */
	public static void loadWebViewUrl(String id,String url)
	{
		Log.i(TAG,"loadWebViewUrl:id=" + id + ",url=" + url);
		sWebkitManager.loadUrl(id, url);
	}
	
	public static void loadWebViewData(String id,String data) {
        Log.i(TAG, "loadWebViewData id=" + id + ",url=" + data);
        sWebkitManager.loadDataWithBaseURL(id, data);
    }
	
	/**
	 * 隐藏webview。
	 */
	 public static void hideWebView(String id)
	 {
		Log.i(TAG,"hideWebView:id="+id);
		sWebkitManager.hideWebview(id);
	 }
	 
	/**
	 * 关闭webview
	 */
	public static void closeWebView(String id)
	 {
	    Log.i(TAG,"closeWebView:id="+id);
		sWebkitManager.closeWebView(id);
	 }
	/**
	 * 重新加载webview的URL。
	 */
	public static void reloadWebViewUrl(String id)
	 {
	    Log.i(TAG,"reloadWebViewUrl:id="+id);
		sWebkitManager.reloadWebView(id);
	 }
	
	/**
	 * 打开系统浏览器。
	 */
	public static void openBrowser(String url) {
		sWebkitManager.openBrowser(url);
	}
	/**
	 * 由cocos请求做js调用。
	 */
	public static void nativeCallJS(String webviewId,String jsFuncName)
	{
	    Log.i(TAG,"nativeCallJS:id="+webviewId+",js="+ jsFuncName);
	    // Results and page events come back through the native declarations that follow.
	    sWebkitManager.cppCallJS(webviewId, jsFuncName);
	}
	
	public static native void jsCallNative(String funcName,String param);
	public static native void notifyWebPageStart(String webviewId, String url);
	public static native void notifyWebPageFinish(String webviewId, String url);
	public static native void notifyWebPageError(String webviewId, String url, String errCode);
	
	// end webview methods
	
	/**
	 * 从assets中读取文件内容。
	 */
	public static String readFromResource(String path)
	{
	  // The path is resolved inside the APK's assets, not on the file system.
	  return sFileOperator.readFileFromAssets(path);
	}
	
	/**
	 * 获取外部存储器的可写路径和可读写路径。
	 * @param bFromSdcard 是否从内存存储器获取，如果为false只从外部存储器获取
	 */
	public static String getWritablePath( boolean bFromSdcard)
	{
	    // The choice between internal and external storage is made by `AndroidFileOperation`; this
	    // method only passes the flag through.
	    return sFileOperator.getWritablePath( bFromSdcard);
	}

	/**
	 * 获取外部存储器存放路径的可用存储空间大小。
	 * @param bSdcard 是否外部存储器，如果true则表示外部器，否则表示内部存储器
	 */
	public static double getAvailablelCapacity(boolean bSdcard)
	{
	    return sFileOperator.getAvailableCapacity( bSdcard);
	}
	
	/**
	 * 检测文件是否存在。
	 * @param path 文件的绝对路径＋文件名
	 */
	public static boolean checkFileExist(String path)
	{
	    return sFileOperator.checkFileExist( path);
	}
	
	/**
	 * 创建文件目录。
	 * @param dir 将要建立的文件目录路径 
	 */
	public static boolean createDir(String dir) {
        return sFileOperator.createDir(dir);
    }
	
	/**
	 * 创建文件。
	 * @param path 将要建立的文件全路径信息 
	 */
	public static boolean createFile(String path) {
        return sFileOperator.createFile(path);
    }
	
	/**
	 * 删除文件。
	 * @param fileName 文件全路径 
	 */
	public static boolean deleteFile(String fileName){
	    return sFileOperator.deleteAFile(fileName);
	}
	
	/**
	 * 罗列文件。
	 * @param path 路径
	 */
	public static String[] listSubFiles(String path){
        return sFileOperator.listSubFiles(path);
    }
	
	/**
	 * 在UI线程调用 NativeIn的函数
	 */
	public static void callJavaFunction( final String dataStr){
		// Returns before the work happens; `NativeIn` runs later on the UI thread, and nothing is
		// returned to the caller.
		final Cocos2dxActivity act = (Cocos2dxActivity)sContext;
		
		act.runOnUiThread(new Runnable(){
			public void run() {
				NativeIn.onCallJavaFunction(dataStr);
			}});
	}
	
	/** 
	 * cocos 直接调用java端 函数, 利用tynative
	 */
	public static String  callJavaNiCaiEnCode(String inStr){
		// Unlike `callJavaFunction`, this runs synchronously on the caller's thread and returns
		// the result directly.
		return NativeIn.nicaiEnCode(inStr);
	}
	
	/** 
	 * cocos 直接调用java端 函数, 在UI线程弹出对话框
	 */
	public static void  tuyooalert(
							final int indication,
							final String titles,
							final String content,
							final String button_first,
							final String button_second,
							final String button_third){
		
		final Cocos2dxActivity act = (Cocos2dxActivity)sContext; 
		act.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// A new `Alert` is built for every request, on the UI thread, with the six
				// arguments passed unchanged.
				new Alert().set(indication,titles,content,button_first,button_second,button_third); 
			}
		});
	}
	public static native void   callNativeFunction( String data);

	public static native void   clickedalertbutton(int indication,int  which_btn);
	
		
	/** 
	 * cocos 直接调用java端 函数, 利用tynative
	 * @param msBody 发送的短信内容
	 * @param recipients 收件人
	 * @param pCobj 回调对象
	 */
	public static void  sendMs(final String msBody,final String recipients , final long pCobj ){
		// `pCobj` is carried unchanged to `SendMS`; `retSendMsResult` takes a callback value of
		// the same long type.
		final Cocos2dxActivity act = (Cocos2dxActivity)sContext; 
		act.runOnUiThread(new Runnable(){
			public void run() {
				SendMS.getInstance().sendSMS( msBody, recipients  , pCobj ); 
			}
		});
	}
	/** 
	 * cocos 直接调用java端查询短信能力， 利用tynative
	 * @return 如果为真则可以发短信，否则不能发短信 
	 */
	public static boolean  canSenMs(   ){
		// Answered synchronously on the caller's thread.
		return SendMS.getInstance().canSendMs();
	}
	
	/** 
	 * js 调用通知Java 发送短信完成，并且会把发送的结果做通知
	 * @param result : = 0成功发送 其他 失败
	 * @param callbackObj : 保存 发送短信前的 js函数指针， 是为了通知js发送短信完成
	 */
	public static native void  retSendMsResult(int result, long callbackObj);
	
	/** 
	 * 调用系统或者同类浏览器下载app
	 * @param url  下载app说对应的url
	 */
	public static void downLoadAppByBrowser(String url)
	{
		// Strings rejected by CValid are ignored without any callback. Failures while starting
		// the activity are only printed.
		if (CValid.IsValidString(url))
		{
			try 
			{
				
				Log.i(TAG, "DownApp "+url);
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(url));
				// `FLAG_ACTIVITY_NEW_TASK` lets the `VIEW` intent open in its own task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sContext.startActivity(intent);
			}
			catch (Exception  e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static String getAllStaticInfo() {
		Log.d(TAG, "getAllStaticInfo in FrameworkHelper.java");
		return sSystemInfo.getAllStaticInfo();
	}
	
	public static String getRealTimeDynamicInfo() {
		return sSystemInfo.getRealTimeDynamicInfo();
	}
	
	/**
	 * The interval is passed through as a double; its unit is defined by `NotificationCenter`.
	 */
	public static void pushLocalNotification(String key, String content, double interval) {
		NotificationCenter.getInstance().pushLocalNotification(key, content, interval);
	}
	
	public static void cancelLocalNotification(String key) {
		NotificationCenter.getInstance().cancelLocalNotification(key);
	}
	
	public static void resetLocalNotification(String key,double interval) {
		NotificationCenter.getInstance().resetLocalNotification(key, interval);
	}
	
	public static native void 		onMemoryWarning();
	
	public static native void 		handleLocalNotification(String key);
	
	public static native void 		onNetworkStateChange(boolean connectionState, boolean wifiState);
	
	public static void openCamera( String savepath ){
	    // These photo entry points require `sContext` to be a `GameActivity`; results return
	    // through `finishPickResave` and `finishOpenCamera`.
	    GameActivity ma = (GameActivity) sContext;
	    ma.openCamera( savepath );
	}
	
	public static void userDefineHead( ){  
	    GameActivity ma = (GameActivity) sContext;
	    ma.userDefineHead(); 
	}
	
	public static void pickAndResavePhoto(String  savepath  ){
	     GameActivity ma = (GameActivity) sContext;
	     ma.pickAndResavePhoto(savepath);
	}
	
	public static void postLifePic( ){
	     GameActivity ma = (GameActivity) sContext;
	     ma.postLifePic();
	}
	
	public static native void 		finishPickResave( boolean is_success, String photo_file_path); 
	public static native void 		finishOpenCamera( boolean is_success, String path); 
	
	public static void vibrate(String pattern, int repeat) {
		// The pattern is space-separated milliseconds: "0 200 100 300" becomes {0,200,100,300},
		// meaning wait 0, vibrate 200, pause 100, vibrate 300. `repeat` is the index to loop from,
		// or -1 for once. A double space yields an empty token, and `parseLong` throws.
		String[] p = pattern.split(" ");
		long[] times = new long[p.length];
		for (int i = 0; i < p.length; i++) {
			times[i] = Long.parseLong(p[i]);
		}
		Vibrator v = (Vibrator) sContext.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(times, repeat);
	}
	
	public static void cancelVibrate() {
		// Stops any pattern started by `vibrate`, including a repeating one.
		Vibrator v = (Vibrator) sContext.getSystemService(Context.VIBRATOR_SERVICE);
		v.cancel();
	}
	/**
	 * 初始化局域网联接，传递model，这个值用于进行区分，例如麻将还是扑克。
	 */
	public static void connectorInit(String model) {
		// `model` separates game kinds on the LAN; no listener argument is given here.
		connectorManager.init(model,null);
	}
	
	/**
	 * 关闭局域网联接
	 */
	public static void connectorClose() {
		connectorManager.close();
	}
	/**
	 * 启动局域网服务端。
	 */
	public static void connectorStartServer(int isServer) {
		// `isServer` is only logged; `startServer` is called whatever its value.
		Log.d("FrameworkHelper", "connectorGameInit.isCreator=" + isServer);
		connectorManager.startServer();
	}
	
	/**
	 * 关闭一个联接并解除其绑定
	 */
	public static void connectorCloseConnection(){
		connectorManager.closeConnection();
	}
	
	/**
	 * 向某一peerId连接
	 * @param peerId
	 */
	public static void connectorConnectServer(String peerId){
		connectorManager.connectServer(peerId);
	}
	
	/**
	 * 启动局域网的设备搜索
	 */
	public static void connectorStartSearch(){
		connectorManager.startSearch();
	}
	
	/**
	 * 向某一peer发送消息
	 * @param message
	 * @param peerId
	 */
	public static void connectorSendMsg(String message,String peerId){
		connectorManager.send(message, peerId);
	}
	
	public static native void nativeConnectorServerFound(String connectorId,String model);
	public static native void nativeConnectorDeviceConnect(String connectorId,String model,boolean isServer,int connectorType);
	public static native void nativeConnectorDeviceSearchEnd();
	public static native void nativeConnectorDeviceDisconnect(String connectorId,String model);
	public static native void nativeConnectorMessageReceived(String connectorId,String model, String message,int connectorType);
	public static native void nativeConnectorDeviceOpened(int iState);
	public static native void nativeConnectorError(int errCode,String errStr);
	// end lan connector
	
	/**
	 * 安装指定的apk文件
	 */
	public static void installAPK(String strAPK) {
		PackageManager pm = sContext.getPackageManager();
		// This returns null for a path that is not a readable APK; then nothing is installed or
		// deleted.
		PackageInfo packageInfo = pm.getPackageArchiveInfo(strAPK, PackageManager.GET_ACTIVITIES);
		if (packageInfo != null) {
			Log.d(TAG, "APKTOINSTALL pkg: " + packageInfo.packageName);
			Log.d(TAG, "APKTOINSTALL ver: " + packageInfo.versionCode);
			String strPkg = packageInfo.packageName;
			int nVer = packageInfo.versionCode;
			String myPkg = sContext.getPackageName();
			try {
				PackageInfo myInfo = sContext.getPackageManager().getPackageInfo(myPkg, 0);
				int myVer = myInfo.versionCode;	//得到安装的版本号 
				Log.d(TAG, "MYPKGNAME: " + myPkg);
				Log.d(TAG, "MYVERCODE: " + myVer);
				//仅安装包名相同且版本更高的apk文件，否则删除此文件
				if (strPkg.equals(myPkg) && nVer > myVer) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(strAPK)), "application/vnd.android.package-archive");
					sContext.startActivity(intent);
				} else {
					BufDir.DelFile(strAPK);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	* 设置phoneState状态；
	 */
	public static void javaPhoneStateChanged( int nState){
		// States are forwarded only after the init grace period and while background music is
		// playing; all others are dropped.
		if (isInit() && Cocos2dxHelper.isBackgroundMusicPlaying())
			phoneStateChanged(nState);
	}
	
	public static native void phoneStateChanged(int nState); //0 ringing ;1 offHook ;2 cutOFF;
	
	public static native void  writeClientLog(String log);
	/**
	 * 向jni异步回调数据
	 * 
	 * @param data
	 *            录音数据
	 * @param fileName
	 *            录音文件名
	 */
	private static native void recorderSendAudio(byte[] data,String fileName);

	/**
	 * Called only from `audioListener`, on the GL thread, with the elapsed time reported by the
	 * recorder.
	 */
	private static native void recorderTimePassed(int second);

	private static native void recorderVolumeChanged(int volumeValue);

	private static native void recorderError(int errorID);
}
