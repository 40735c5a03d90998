/*
 * Watches Android connectivity broadcasts and classifies the current network as Wi-Fi, a mobile
 * technology, or none. The singleton computes the state once at construction. After
 * RegistNetReceiver, each broadcast recomputes the state, and only when the category changes does
 * it call every OnNetCall added through AddOb, in the order added.
 */
package com.alritra.ssl.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.alritra.game.main.CAppBridge;
import com.alritra.log.Log;

import java.util.ArrayList;
import java.util.List;

public class ConnectionChangeReceiver extends BroadcastReceiver {

	static ConnectionChangeReceiver ins;
	public static ConnectionChangeReceiver getIns(){
		if(ins==null){
			ins=new ConnectionChangeReceiver();
		}
		return ins;
	}
	
	static String TAG="ConnectionChangeReceiver";
	NetConnectEnum connectState;
	
	/**
	 * Listeners are never removed; adding the same one twice makes it fire twice.
	 */
	List<OnNetCall> obs=new ArrayList<OnNetCall>();
	public void AddOb(OnNetCall listener){
		obs.add(listener);
	}
	ConnectionChangeReceiver(){
		initState();
	}
	
	public void RegistNetReceiver(){
		//手机网络连接状态发生改变后

		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"); 
		
		// Registers getIns() instead of this, so registering and unregistering both act on the
		// singleton's receiver.
		CAppBridge.getins().getContext().registerReceiver(getIns(), filter);
	}
	public void UnRegistNetReceiver(){
		// Android throws IllegalArgumentException when this is called without a prior
		// RegistNetReceiver.
		CAppBridge.getins().getContext().unregisterReceiver(getIns());
	
	}
	
	public NetConnectEnum getState(){
		return connectState;
	}
	
	void initState(){
		connectState=getNetState();
        Log.i(TAG,"Net info is "+(connectState==NetConnectEnum.NoConnect?"unconnected":"connected"));
	}
	
	NetConnectEnum getNetState(){
		// Wi-Fi wins whenever it is connected, and mobile is checked only otherwise; a missing
		// ConnectivityManager or no connected network yields NoConnect.
		NetConnectEnum netState=NetConnectEnum.NoConnect;
		ConnectivityManager connectMgr=(ConnectivityManager) CAppBridge.getins().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectMgr==null){
			Log.i(TAG,"can not get ConnectivityManager ins");
			netState=NetConnectEnum.NoConnect;
		}else{
			NetworkInfo wifiNetInfo=connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			boolean bWifi=wifiNetInfo!=null&&wifiNetInfo.isConnected();
			if(bWifi){
				netState=NetConnectEnum.ConnectWifi;
			}else{
				NetworkInfo mobNetInfo=connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if(mobNetInfo==null||!mobNetInfo.isConnected()){
					netState=NetConnectEnum.NoConnect;
				}else {
					// Mobile subtypes map to technology groups, e.g. HSDPA and HSUPA both become
					// ConnectHSPA, while any unlisted subtype, such as LTE, falls to ConnectOther.
					if(mobNetInfo.getSubtype()==TelephonyManager.NETWORK_TYPE_GPRS){
						netState=NetConnectEnum.ConnectGPRS;
					}else if(mobNetInfo.getSubtype()==TelephonyManager.NETWORK_TYPE_CDMA){
						netState=NetConnectEnum.ConnectCDMA;
					}else if(mobNetInfo.getSubtype()==TelephonyManager.NETWORK_TYPE_EDGE){
						netState=NetConnectEnum.ConnectEDGE;
					}else if(mobNetInfo.getSubtype()==TelephonyManager.NETWORK_TYPE_EVDO_0||mobNetInfo.getSubtype()==TelephonyManager.NETWORK_TYPE_EVDO_A){
						netState=NetConnectEnum.ConnectEVDO;
					}else if(mobNetInfo.getSubtype()==TelephonyManager.NETWORK_TYPE_HSPA||mobNetInfo.getSubtype()==TelephonyManager.NETWORK_TYPE_HSDPA||mobNetInfo.getSubtype()==TelephonyManager.NETWORK_TYPE_HSUPA){
						netState=NetConnectEnum.ConnectHSPA;
					}else if(mobNetInfo.getSubtype()==TelephonyManager.NETWORK_TYPE_UMTS){
						netState=NetConnectEnum.ConncetUMTS;
					}else {
						netState=NetConnectEnum.ConnectOther;
					}
				}
			}
		}
		return netState;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		NetConnectEnum curState=getNetState();
		// Broadcasts that leave the category unchanged, such as a move between two Wi-Fi networks,
		// notify no one.
		if(curState!=connectState){
			connectState=curState;
			Update();
		}
	}
	
	void Update(){
		Log.i(TAG,"update");
		// The size is read once before the loop, so listeners added during a callback are not
		// notified in this pass.
		int nSize=obs.size();
		for(int n=0;n<nSize;n++){
			Log.i(TAG,"update2");
			obs.get(n).onChange(connectState);
		}
	}
	

	
}
