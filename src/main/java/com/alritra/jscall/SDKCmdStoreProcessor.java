/*
 * Handles commands for the "store" module. PageInit replies with the static args and user objects,
 * doPurchase starts a payment chosen by payType, and CloseWindow closes the page. Replies to a
 * named JavaScript callback are built the same way as in the login processor.
 */
package com.alritra.jscall;

import com.alritra.game.tools.CValid;
import android.util.Log;

import com.alritra.gamecenter.android.AlriTra;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCmdStoreProcessor extends SDKCmdProcessor {
	public static JSONObject jargs = null;
	public static JSONObject juser = null;
	static String TAG = "sdkstore";
	static String module = "store";
	
	@Override
	public boolean process(SDKJSCmd c, SDKOnJSCmdCall call) {
		callFunc = null;
		callBack = null;
		JSONObject callParam = null;
		boolean bret = false;
		if( c.getModule().equals(module ) )
		{
			Log.d(TAG, "store processor exec and cmd is "+c.getCmd() );
			callFunc = c.getCallback();
			SDKJSCmdParams param = new SDKJSCmdParams( c.getCmd() );
			
			if( param!=null )
			{
				Log.i( TAG, "buy sth! action = "+param.getAction() );
				if( param.getAction().equals("PageInit") )
				{
					JSONObject o = new JSONObject();
					try {
						// A null jargs or juser is left out of the reply object.
						o.put("args", jargs );
						o.put("user", juser );
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callParam = o;
					Log.d( TAG, "call back param is " + callParam );
				}
				else if( param.getAction().equals("doPurchase") )
				{
					Log.i("sdk", "doPurchase action...");
					try {
						// Expects params shaped as {"result": {"payType": ..., ...}}. A missing
						// key throws JSONException, which is logged and ends the purchase.
						JSONObject jparams = param.getParams();
						JSONObject jresult = jparams.getJSONObject("result");
						String payType = jresult.getString("payType");
						// PAY_TYPE is recorded before dispatch, so it is set even for a payType
						// that no branch handles.
						AlriTra.PAY_TYPE = payType;
						// Each payType reads its own fields: orderId, goodsName and price for the
						// first, payData for the second; the third does nothing.
						if(payType.equals("tuyou.ali")){
							String orderId = jresult.getString("orderId");
							String goodsName = jresult.getString("goodsName");
							String price = jresult.getString("price");
							AlriTra.alipayPurchase(AlriTra.CONTEXT,orderId,goodsName,price);
						}
						else if(payType.equals("360.ali")){
							String payData = jresult.getString("payData");
							AlriTra.alipay360Purchase(AlriTra.CONTEXT,payData);
						}
						else if(payType.equals("tuyou.coin.ok")){
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				else if( param.getAction().equals("CloseWindow") )
				{
					call.OnClose();
				}
			}
			// Only PageInit produces a reply with data; for other actions a named callback gets
			// nativeCallJs() with no argument.
			if( CValid.IsValidString(callFunc) )
			{
				if( callParam!=null )
				{
					param.setAction( callFunc );
					param.setParams( callParam );
					c.setCmd( param.toJSONObject() );
					c.setCallback("");		
					String cmdJson = c.toJsonObject().toString();
					if( cmdJson!=null ) cmdJson = cmdJson.replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'");					
					Log.d(TAG, "whole callparam is "+cmdJson );
					callBack = "javascript:myglobal.nativeCallJs('"+cmdJson+"')";
				}
				else
					callBack = "javascript:myglobal.nativeCallJs()";
				Log.d( TAG, "call back is " + callBack );
				call.OnCall(callBack);
				callFunc = null;
				callBack = null;
			}
			// Any store command counts as handled.
			bret = true;
		}
		return bret;
	}
}
