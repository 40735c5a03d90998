/*
 * Runs on its own thread: clears the logcat buffer, then starts a shell pipeline that follows
 * logcat filtered to this process id. Every ten seconds it drains whatever lines are ready and
 * sends each non-empty batch both to the Umeng error reporter and to the app's error log. The
 * shared singleton holds the exit flag, which the loop checks between batches.
 */
package com.alritra.log;

import com.alritra.game.main.CAppBridge;
import com.alritra.game.tools.CValid;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CLog implements Runnable{
	static CLog ins = null;
	static String TAG = CLog.class.getSimpleName();
	Process logcatProc = null;
	boolean bExit = false;
	
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static CLog getIns(){
		if(ins==null){
			ins = new CLog();
		}
		return ins;
	}
	
	/**
	 * @return the bExit
	 */
	public boolean isbExit() {
		return bExit;
	}

	/**
	 * @param bExit the bExit to set
	 */
	public void setbExit(boolean bExit) {
		this.bExit = bExit;
	}

	@Override
	public void run() {
		int processid = android.os.Process.myPid();
		
		try{
			Runtime.getRuntime().exec("logcat -c") ;
			// Keeps tag DEBUG at info level or above and silences every other tag. The grep then
			// keeps only lines containing this process id's digits.
			String cmd = "logcat DEBUG:I *:S | grep "+processid;
			// The pipe needs a shell.
			logcatProc = Runtime.getRuntime().exec(new String[]{"sh", "-c", cmd});
			// The flag is checked only after each sleep, so a stop request can take up to ten
			// seconds to end the loop.
			while(!bExit){
				BufferedReader reader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()));
		        StringBuffer logs = new StringBuffer();
		        String line = null;
		        // Reads what logcat has written so far; logcat keeps running, so its stream never ends.
		        while(reader.ready()&&(line=reader.readLine())!=null)
		        	logs.append(line);
		        String report = logs.toString();
		        // An empty batch is neither reported nor logged.
		        if(CValid.IsValidString(report)){
					MobclickAgent.reportError(CAppBridge.getins().getContext(), report);
					Log.e(TAG, report);
		        }
		        Thread.sleep(10*1000);
			}
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	}
	

}
