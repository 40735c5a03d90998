/*
 * Builds a fixed-layout payment SMS, sends it with SmsManager, and reports the outcome through
 * onChinaMobileCall. buy appends resource codes, the goods code and the order id, checking the
 * running length after each piece. It then registers a receiver for sent results and one for
 * delivery, and sends every part of the message. isSupported lets callers check the carrier before
 * calling buy.
 */
package com.alritra.game.pay;

import java.util.List;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.gsm.SmsManager;

import com.alritra.game.main.CAppBridge;
import com.alritra.log.Log;
import com.alritra.phonetype.CPhoneType;
import com.alritra.phonetype.PhoneEnum;
import com.alritra.libs.res.GetStringFromIR;

	@SuppressLint("UnlocalizedSms")
public class ChinaMobileSMPlay {
	static String TAG = ChinaMobileSMPlay.class.getName(); 

	public boolean isSupported()
	{
		// Only a ChinaMobile phone type returns true; every other PhoneEnum value returns false.
		PhoneEnum e = CPhoneType.GetPhoneType();
		if ( !(e == PhoneEnum.ChinaMobile) )
			return false;
		else
			return true;
		
	}

	public void buy( String gameid, final String order_uuid, final onChinaMobileCall call )
	{
		String sm = GetStringFromIR.Get("smtop2");	//平台码
		// nlength holds the expected running total after each piece: 2, 8, 20, 32, 54, then 70
		// characters.
		int nlength = 2;
		// Each check stops at the first wrong piece, reports ErrFormat and returns before any
		// receiver is registered or SMS sent. For example, a 5-character business code gives a
		// total of 7 instead of 8.
		if ( sm.length() != nlength ) { Log.e( TAG, "sm message length error, please check top2 code" );call.onState( eSMState.ErrFormat ); return; }
		
		sm += GetStringFromIR.Get("smbusinesscode");	//业务码
		nlength += 6;
		if ( sm.length() != nlength ) { Log.e( TAG, "sm message length error, please check business code" );call.onState( eSMState.ErrFormat ); return; }
		
		sm += GetStringFromIR.Get("smgamecode");	//游戏码
		nlength += 12;
		if ( sm.length() != nlength ) { Log.e( TAG, "sm message length error, please check gameid code" );call.onState( eSMState.ErrFormat ); return; }
		
		// gameid is the goods code and must be exactly 12 characters.
		sm += gameid;	//商品码
		nlength += 12;
		if ( sm.length() != nlength ) { Log.e( TAG, "sm message length error, please check goods code" );call.onState( eSMState.ErrFormat ); return; }
		
		sm += GetStringFromIR.Get("smfillincode"); //填充码
		nlength += 22;
		if ( sm.length() != nlength ) { Log.e( TAG, "sm message length error, please check fillup code" );call.onState( eSMState.ErrFormat ); return; }
		
		// order_uuid must be exactly 16 characters, bringing the message to 70.
		sm += order_uuid;	//订单号
		nlength += 16;
		if ( sm.length() != nlength ) { Log.e( TAG, "sm message length error, please check order code" );call.onState( eSMState.ErrFormat ); return; }

		String SENT_SMS_ACTION = "SENT_SMS_ACTION";
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		// Request code 0 and flags 0 with the same action intent mean repeated calls get a
		// matching PendingIntent.
		PendingIntent sentPI = PendingIntent.getBroadcast( CAppBridge.getins().getContext(), 0, sentIntent, 0);
		
		//注册短信发送监听
		CAppBridge.getins().getContext().registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context _context, Intent _intent)
            {
            	// The result code comes from the radio layer's answer to sentPI, not from the
            	// intent extras.
            	switch (getResultCode()) 
            	{
            	case Activity.RESULT_OK: //警告：不是真正到达接收方
            	    // 短信发送成功
					Log.i(TAG, "发送短信成功");
            	    call.onState( eSMState.SendOK );
            	    return;
            	case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            	    // 发送短信通用失败
            	    call.onState( eSMState.SendGenericErr );
            	    return;
            	case SmsManager.RESULT_ERROR_RADIO_OFF:
            	    // 当前没有信号，发送短信失败
            	    call.onState( eSMState.SendNoRadio );
            	    return;
            	case SmsManager.RESULT_ERROR_NULL_PDU:
            	    // 没有生成PDU报告
            	    call.onState( eSMState.SendNoPDU );
            	    return;
            	// Any other result code produces no callback, so the caller hears nothing for that
            	// send.
            	default:
            		return; 
            	}
            }
        }, new IntentFilter(SENT_SMS_ACTION));

		String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";

		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliverPI = PendingIntent.getBroadcast( 
			CAppBridge.getins().getContext(), 0, deliverIntent, 0);
		
		// 注册短信送达广播
		CAppBridge.getins().getContext().registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context _context, Intent _intent)
            {
            	Log.i(TAG, "收信人已经成功接收");
            }
        }, new IntentFilter(DELIVERED_SMS_ACTION));

		SmsManager smsManager = SmsManager.getDefault();  
		// divideMessage splits the text into SMS-sized parts.
		List<String> sms_list = smsManager.divideMessage(sm); 

		for (String text: sms_list)
		{
			// All parts share sentPI, so a multi-part message fires the sent receiver and
			// call.onState once per part.
			smsManager.sendTextMessage("150xxxxxxxx", null, text, sentPI,
					deliverPI);
		}

	}
	
}
