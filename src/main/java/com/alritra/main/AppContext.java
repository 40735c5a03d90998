/*
 * Application entry point that wires shared services at process start and turns low-memory
 * callbacks into a broadcast carrying this process's pid. onCreate registers the context with
 * GetStringFromIR first, because the later GetClientId call resolves resources through it. The app
 * bridge, crash handler and push service are set up before the SDK receives the client ID.
 */
package com.alritra.main;

import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.FrontiaApplication;
import com.alritra.game.main.CAppBridge;
import com.alritra.game.main.IAppContextOb;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.push.TYPushManager;
import com.alritra.libs.log.CrashHandler;
import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;

public class AppContext extends FrontiaApplication implements IAppContextOb {

    private static String TAG = AppContext.class.getSimpleName();
      @Override
      public void onCreate() {
    	  super.onCreate();

    	  GetStringFromIR.setContext(this);
    	  CAppBridge.getins().SetCall(this);
    	  
    	  //初始化异常处理类.
    	  //记录异常
    	  CrashHandler.getInstance().init(this);

    	  //初始化推送服务
          TYPushManager.initPushService(this);

          AlriTra.onApplicationCreate(GetStringFromIR.GetClientId(),this);

      }

      /**
       * 内存不足
       */
      @Override
      public void onLowMemory(){
          sendMemoryWarningBroadCast();
      }

      /**
       * 系统要求裁剪内存
       */
      @Override
      public void onTrimMemory(int level){
          // Levels from TRIM_MEMORY_RUNNING_LOW upward send the warning, including UI_HIDDEN,
          // BACKGROUND and COMPLETE. The lower TRIM_MEMORY_RUNNING_MODERATE level does not.
          if(level >= TRIM_MEMORY_RUNNING_LOW) {//内存不足
               sendMemoryWarningBroadCast();
          }
      }

      private void sendMemoryWarningBroadCast() {
          Intent intent = new Intent(MemoryWarnningReceiver.ACTION);
          intent.putExtra("processid", android.os.Process.myPid());
          Log.d(TAG, "sendMemoryWarningBroadCast and pid is " + android.os.Process.myPid());
          sendBroadcast(intent);
      }

      @Override
      public Context getContext() {
          return getApplicationContext();
      }

      @Override
      public void onTerminate(){
          super.onTerminate();
      }
}
