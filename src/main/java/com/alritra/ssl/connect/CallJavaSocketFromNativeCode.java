/*
 * Bridges native code to CSocketConnect. CreateConnect, SendCmdJava and CloseConnect each post
 * their work to the main activity's UI thread, so connect is read and written on that thread.
 * Connection status goes back to native code through nativeNetInfo on the GL thread, and received
 * messages go through ReceiveCmd and CGameDataMgr.
 */
package com.alritra.ssl.connect;

import android.content.Context;

import com.alritra.game.main.CGameDataMgr;
import com.alritra.game.main.CWndBridge;
import com.alritra.game.tools.CValid;
import com.alritra.log.CMessage;
import com.alritra.log.Log;
import com.alritra.test.CLocalConfigSln;

public class CallJavaSocketFromNativeCode {
	static String TAG=CallJavaSocketFromNativeCode.class.getSimpleName();
	
	static Context mainContext;
	
	static CallJavaSocketFromNativeCode ins;
	public static CallJavaSocketFromNativeCode getins(){
		if(ins==null){
			ins=new CallJavaSocketFromNativeCode();
			
		}
		return ins;
	}
	
	CSocketConnect connect=null;
	public CallJavaSocketFromNativeCode(){
	
	}
    public void CreateConnect(final String server, final int nPort)
    {
 
    	CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable(){
			
			@Override
			public void run() {
				Log.i(TAG, "CreateConnect");
                OnMsgCall call=new OnMsgCall() {					
					@Override
					public void OnNet(int connectState) {
		                Log.i(TAG, "call net info.....");
		                NetInfo(connectState);
		                // Any non-success status also saves CMessage when CLocalConfigSln reports
		                // that it is configured.
		                if(connectState!=NetSucc){
		                	if(CLocalConfigSln.getins().isConf()){
								CMessage.getIns().Save();
		                	}
		                }
					}					
					@Override
					public void OnMsg(String msg) {
						Log.d(TAG,"Send cmd to cpp "+ msg);
		                // Runs on the thread that built CSocketConnect, which here is the UI
		                // thread.
		                ReceiveCmd(msg);
		                CGameDataMgr.getIns().AddData(msg);
					}
				};
				connect=new CSocketConnect(call,server,nPort);
			}
		});
    }
    
    public void SendCmdJava(final String strCmd)
    {
    	CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable(){
			
			@Override
			public void run() {
				Log.i(TAG, "add cmd "+strCmd);
				// Local "jcall" commands are consumed here and never queued on the socket.
				if (!CLocalCmdProcess.getins().process(strCmd)) {
					if(connect!=null&&CValid.IsValidString(strCmd)){
			    		connect.AddCmd(strCmd);
			    	}else{
			    		Log.e(TAG,"connect or string is null");
			    	}
				}
			}
		});
        
    }
    
    public void CloseConnect()
    {
    	CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable(){
    		
    		@Override
    		public void run() {
    			Log.d(TAG,"CloseConnect");
    			// Nulling connect after Release makes later SendCmdJava calls log an error instead
    			// of queuing.
    			if(connect!=null){
    				connect.Release();
    				connect=null;
    			}
    			
    		}
    	});
        
    }
    void NetInfo(final int netState){
    	// Native status handling runs on the GL thread, not on the socket thread or the UI thread.
    	CWndBridge.getins().getMainActivity().runOnGLThread(new Runnable(){
			
			@Override
			public void run() {
				Log.d(TAG,"NetInfo");
				nativeNetInfo(netState);
			}
    		
    	});	
    }
	
	
	/**
	 * 
	 * 0-connected, other values-connection error
	 * */
	public native void nativeNetInfo(final int netState);
	public native void ReceiveCmd(String cmd);
}
