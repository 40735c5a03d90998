/*
 * Hosts the Cocos2d-x game: it loads the native library and ties the activity lifecycle to
 * FrameworkHelper, the AlriTra SDK, push, analytics, a screen lock and a battery receiver. Image
 * work starts in public methods that launch the system camera, gallery or crop screen, each with
 * its own request code, and onActivityResult routes each result by that code. Camera and resave
 * results are written as PNG files and reported to FrameworkHelper on the GL thread after a 100 ms
 * delay. Head pictures and life pictures go to SNSWrapper instead. mPickImagePurpose is set before
 * a gallery pick and decides what the later crop result is used for.
 */
package com.alritra.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ViewFlipper;

import com.alritra.framework.util.AndroidFileOperation;
import com.alritra.framework.util.PicUriUtil;
import com.alritra.framework.util.ScreenLock;
import com.alritra.framework.util.SystemInfo;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.push.TYPushManager;
import com.alritra.libs.game.SNS.SNSWrapper;
import com.alritra.game.tools.CToast;
import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {

	public static String TAG = "GameActivity";
	
	public Handler mHandler;
	
	ViewFlipper mMainFlipper;
	
	/**
	 * Created in onCreate, acquired in each onResume and released in each onPause, so it is held
	 * only while the activity is in the foreground.
	 */
	ScreenLock screenLock;
	
	static {
		// Runs once when the class loads, before any instance exists, so native methods can be
		// bound by the time onCreate runs; the name maps to the file libgame.so.
		System.loadLibrary("game");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs right after the Cocos2d-x setup in super.onCreate and before the SDK calls;
		// onDestroy balances it with uninit.
		FrameworkHelper.init(this);

		screenLock = new ScreenLock(this);

		// The same client id from GetStringFromIR is passed again to AlriTra.onPause and
		// AlriTra.onResume.
		AlriTra.onCreate(GetStringFromIR.GetClientId(), this, IR.string.class);
		TYPushManager.onEnterApp(this);
	}

	@Override
	protected void onPause(){
        Log.i(TAG, ">>onPause");
        super.onPause();
        MobclickAgent.onPause(this);
		
        screenLock.releaseLock();
        // The flag stops unregisterReceiver from being called for a receiver that was never
        // registered. Any exception it still throws is only printed, and the flag is cleared
        // either way.
        if(bBatteryReceiverRegistered){
    		try{
        		unregisterReceiver(SystemInfo.getInstance().batteryActionReceiver);
        	}catch(Exception e){
        		e.printStackTrace();
        	}
        	bBatteryReceiverRegistered = false;
        }
        bPause = true;
        AlriTra.onPause(GetStringFromIR.GetClientId());
	}


	@Override
	protected void onResume() {
		super.onResume();
		
        Log.i(TAG, ">>>onResume");        
        MobclickAgent.onResume(this);
        
        screenLock.acquireLock();
        
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the shared receiver gets the current
        // battery state as soon as it registers, not only on the next change.
        registerReceiver(SystemInfo.getInstance().batteryActionReceiver,
        		new IntentFilter(Intent.ACTION_BATTERY_CHANGED));	
        bBatteryReceiverRegistered = true;
        
        bPause = false;
        AlriTra.onResume(GetStringFromIR.GetClientId());
	}
	
	public void onDestroy()
	{
		Log.i(TAG, ">>onDestroy");
		super.onDestroy();
		
		// Runs after super.onDestroy and undoes the init done in onCreate.
		FrameworkHelper.uninit();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "onActivityResult requestCode = " + requestCode);
		// Results are told apart by request code. The camera branch handles both outcomes, but the
		// gallery, life-picture and crop branches need RESULT_OK, so a cancelled one of those
		// falls through to the third-party SDK branch at the end.
		if (requestCode == OPEN_CAMERA_CODE) {
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				Bitmap imageBitmap = (Bitmap) extras.get("data");
				// The thumbnail bitmap from the extras is written as a PNG inside the directory
				// given to openCamera. An empty returned path marks failure, so success is
				// realPath.length() > 0.
				String realPath = resaveBitmap(this.mImageFilePath, imageBitmap);
				finishOpenCamera(realPath.length() > 0, realPath);
			} else {
				// A cancelled capture is reported at once on the GL thread, with the path given to
				// openCamera. It skips the delay used on success.
				finishOpenCameraInternal(false, this.mImageFilePath);
			}
		} else if (requestCode == USER_POST_LIFE_PIC && resultCode == RESULT_OK) {
            if (data != null){
                // Turns the picked content Uri into a file path through the MediaStore DATA column
                // of the first row. With no such row or column the path is null and the upload fails.
                Uri picUri = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                Cursor cursor = getContentResolver().query(picUri, filePathColumn, null, null, null);
                String picturePath = null;
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) picturePath = cursor.getString(columnIndex);
                    } finally {
                        cursor.close();
                    }
                }
                SNSWrapper.getInstance().userPostLifePic(picturePath);
            }
            return;
        } else if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // Reached from both userDefineHead and pickAndResavePhoto. The picked image always
            // goes on to the crop screen, whose result comes back under CUTIMAGE_REQUEST_CODE.
            Uri uri = data.getData();
            // 取得图片的真实路径后再进行裁剪
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // api >= 19
                String strZoomPath = PicUriUtil.getPath(this, uri);
                Log.d(TAG, "In Android 4.4, photo(upload) real path is " + strZoomPath);

                File picFile = new File(strZoomPath);
                // If the resolved file is missing, the method returns after a log only, so no crop
                // starts and no result reaches the game.
                if (!picFile.exists()) {
                    Log.e(TAG, "In Android 4.4, photo(upload)'s real path is not right!!!!!");
                    return;
                }
                uri = Uri.fromFile(picFile);
            }

            Log.d(TAG, "photo(upload) uri is " + uri.toString());
            startPhotoZoom(uri);
        } else if (resultCode == RESULT_OK && requestCode == CUTIMAGE_REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap bitmap = bundle.getParcelable("data");
                    // Null means the crop gave no bitmap. mPickImagePurpose then picks between
                    // setting the head and saving to disk.
                    if(bitmap == null){
                        Log.e(TAG, "获取自定义图片数据有误");
                        CToast.Toast(this, "剪切图片有误，请选择大于128X128像素的图片");
                    }else if(this.mPickImagePurpose == this.PICK_PURPOSE_HEADDEFINE){
                        SNSWrapper.getInstance().setDefineHead(bitmap);
                    }else{
                        // Saves into the directory given to pickAndResavePhoto and reports through
                        // finishPickSave; a failed save returns "" and so reports success false.
                        String realPath = resaveBitmap(this.mPickSavePath, bitmap);
                        finishPickSave(realPath.length() > 0, realPath);
                    }
                }
            } else{
                // Missing intent data is taken as a cancelled crop, and the user is asked to
                // retry.
                Log.e(TAG, "剪裁图片有误");
                CToast.Toast(this, "自定义头像操作已取消，请重试");
            }
        } else {
            // Any result not claimed above, including cancelled picks and crops, goes to the
            // configured third-party SDK, but only when that SDK asks for activity results.
            if (ThirdSDKConfig.thirdSDK != null && ThirdSDKConfig.thirdSDK.isActivityResult()){
                android.util.Log.i(TAG, "-----------------login vivo----------");
                ThirdSDKConfig.thirdSDK.thirdActivityResult(requestCode, resultCode, data);
            }
		}
	}
	
	/**
	 * Values for mPickImagePurpose. The field starts at 0, so a crop result that arrives with no
	 * earlier setter call is treated as a head definition.
	 */
	private final int PICK_PURPOSE_HEADDEFINE = 0;
	private final int PICK_PURPOSE_RESAVE = 1;
	private int mPickImagePurpose;

	/**
	 * These codes must stay distinct from each other and from OPEN_CAMERA_CODE, because
	 * onActivityResult tells results apart by them alone.
	 */
	private static final int IMAGE_REQUEST_CODE = 10010;
	private static final int CUTIMAGE_REQUEST_CODE = 10011;
	private static final int USER_POST_LIFE_PIC = 10012;
	
	private final int OPEN_CAMERA_CODE = 1001;
	/**
	 * Both paths are directories, since resaveBitmap appends a separator and a generated file
	 * name. Each keeps its value until the next openCamera or pickAndResavePhoto call.
	 */
	private String mImageFilePath = null;
	private String mPickSavePath = null;
	
	void openCamera(String savepath)
	{
		Log.i(TAG, "open camera in game activity");
		this.mImageFilePath = savepath;
		// create intent
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// If no app can take the picture, nothing is started, so this call is never followed by a
		// result or a finish callback.
		if(takePictureIntent.resolveActivity(getPackageManager())!=null){
			startActivityForResult(takePictureIntent, OPEN_CAMERA_CODE);
		}
	}
	
	public void pickAndResavePhoto(String savepath) {
		// Purpose and directory are stored before launching because the crop result, two activity
		// results later, reads them.
		this.mPickImagePurpose = this.PICK_PURPOSE_RESAVE;
		this.mPickSavePath = savepath;
		// 调用系统的图库resolve
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		if(intent.resolveActivity(getPackageManager())!=null){
			startActivityForResult(intent, IMAGE_REQUEST_CODE);
		}
	}
	
	
	/**
	 * Writes bmp as a PNG named IMG_ plus a yyyyMMdd_HHmmss stamp inside dir and returns that
	 * path. It returns an empty string when AndroidFileOperation cannot create the file or when
	 * opening or compressing throws.
	 */
	private String resaveBitmap(String dir, Bitmap bmp) {
		String filepath = null;
		// Locale.US keeps the timestamp digits ASCII whatever the device locale.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		filepath = dir + File.separator + "IMG_" + timeStamp + ".png";
		AndroidFileOperation fileOperator = AndroidFileOperation.getInstance();
		fileOperator.setContext(this);
		boolean ret = fileOperator.createFile(filepath);
		if (false == ret) {
			filepath = "";
		} else {
			FileOutputStream fileOut = null;
			try{
				fileOut = new FileOutputStream(filepath);
				// PNG is lossless, so the quality argument 90 has no effect. A failed flush is
				// only printed, and the path is still returned.
				bmp.compress(Bitmap.CompressFormat.PNG, 90, fileOut);
				try {
					fileOut.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}catch(Exception e){
				filepath = "";
			}finally{
				if(fileOut != null){
					try {
						fileOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return filepath;
	}

    private void finishPickSaveInternal(final boolean success, final String savepath)
    {
        // Moves onto the Cocos2d-x GL thread so FrameworkHelper.finishPickResave runs on the
        // thread the engine uses.
        runOnGLThread(new Runnable(){
            @Override
            public void run()
            {
                FrameworkHelper.finishPickResave(success, savepath);
            }
        });
    }
	
	private void finishPickSave(final boolean success, final String savepath)
	{
		// The Handler binds to the calling thread's looper, which is the main thread when this is
		// called from onActivityResult. It waits 100 ms before the hop to the GL thread.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				finishPickSaveInternal(success, savepath);
			}
		}, 100);
	}
	
	private void finishOpenCameraInternal(final boolean success, final String savepath)
	{
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				FrameworkHelper.finishOpenCamera(success, savepath);
			}
		});
	}
	
	private void finishOpenCamera(final boolean success, final String savepath)
	{
		// Uses the same 100 ms delay and GL-thread hop as finishPickSave, ending in
		// FrameworkHelper.finishOpenCamera.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				finishOpenCameraInternal(success, savepath);
			}
		}, 100);
	}
	
	/**
     * 调用系统图库来选择图片做为用户自定义的头像，
     * 选中后进入裁剪，裁剪结果交给 SNSWrapper 设置头像
     */
    public void userDefineHead()
    {
    	// Uses the same IMAGE_REQUEST_CODE and crop flow as pickAndResavePhoto. Only this purpose
    	// value makes the crop result call setDefineHead.
    	this.mPickImagePurpose = PICK_PURPOSE_HEADDEFINE;
        Intent intent = new Intent();  
        intent.setType("image/*");  
        intent.setAction(Intent.ACTION_GET_CONTENT);  
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    public void postLifePic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // No purpose is set here; the result branch turns the picked Uri into a file path and
        // passes it to userPostLifePic.
        startActivityForResult(intent, USER_POST_LIFE_PIC);
    }

    // 调起系统裁剪，输出 128x128 的正方形图片并直接返回数据
    public void startPhotoZoom(Uri uri) {
        Log.d(TAG, "startPhotoZoom: pic uri is " + uri.toString());
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 128);
        intent.putExtra("outputY", 128);
        // With return-data the cropped bitmap comes back in the result extras under "data", where
        // the crop branch reads it with getParcelable.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CUTIMAGE_REQUEST_CODE);
    }

    /**
     * True from onPause until the next onResume.
     */
    boolean bPause = false;
	/**
	 * Set in onResume and cleared in onPause, so each registration gets at most one unregister
	 * attempt.
	 */
	boolean bBatteryReceiverRegistered = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(TAG, "GameActivity onKeyDown");
        // Only the first back event, with repeat count 0, goes to the GL view and is consumed, so
        // default back handling does not finish the activity. Repeats from a held key fall through
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            getGLSurfaceView().requestFocus();
			getGLSurfaceView().onKeyDown(keyCode, event);
            return true;
        }
		return super.onKeyDown(keyCode, event);  
	}

}
