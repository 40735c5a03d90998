/*
 * Singleton bridge between the SDK's guest upgrade and the native game. upgradeAccount and
 * oneKeyBind pass the stored listeners to AlriTra. Upgrade results come back to this object, which
 * wraps each one as a MapTool command and sends it through NativeOut. Success and back send only
 * the command, while failure also carries the SDK message.
 */
package com.alritra.libs.game.SNS;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.log.Log;
import com.alritra.nativeIO.MapTool;
import com.alritra.nativeIO.NativeOut;

import org.json.JSONException;

/**
 * Singleton that starts the guest account upgrade or one-key bind and reports each outcome to the
 * native side.
 */
public class GuestUpgradeAccount implements AlriTra.LoginListener,AlriTra.guestUpgradeListener
{
	/**
	 * The tag uses SNSWrapper's simple name, so these log lines appear under that class.
	 */
	static final String TAG = SNSWrapper.class.getSimpleName();
	private static GuestUpgradeAccount instance = null;

	public AlriTra.guestUpgradeListener _guestUpgradelistener = null;
	public AlriTra.LoginListener _guestLoginlistener = null;

	private GuestUpgradeAccount()
	{
		// Login results during an upgrade go to the SNSWrapper singleton, not to this object.
		_guestLoginlistener = SNSWrapper.getInstance();
		_guestUpgradelistener = this;
	}

	public static GuestUpgradeAccount getInstance()
	{
		// Logged on every call, not only the first.
		Log.i("GuestUpgradeAcount", "GuestUpgradeAcount, getInstance()");

		// Built on the first call without locking, then reused.
		if(instance == null)
		{
			instance = new GuestUpgradeAccount();
		}

		return instance;
	}

	public void upgradeAccount()
	{
		AlriTra.alritraAccount(_guestUpgradelistener,_guestLoginlistener);
	}

	public void oneKeyBind()
	{
		// Only the upgrade listener is passed here, so no login callback follows a bind.
		AlriTra.oneKeyBind(_guestUpgradelistener);
	}

	/**
	 * The code and message are dropped; the native side gets only the success command.
	 */
	public void onSuccess(int code, String message)
    {
		Log.d(TAG, "onSuccess--------------");

		MapTool mapobj = new MapTool();
		try
		{
			// A JSONException only skips setting the command; the message is still sent with
			// whatever MapTool holds.
			mapobj.setCmd(NativeOut.nativeOutProtocol.upgrade_account_success_ret);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		NativeOut.onCallNativeFunction(mapobj.getJsonstr());
    }

	public void onFailure(int code, String message)
    {
    	Log.d(TAG, "onFailure--------------");
		// The SDK message is passed through, but the failure code is not.
		NativeOut.returnFailedInfo(message, NativeOut.nativeOutProtocol.upgrade_account_failed_ret);
    }

	/**
	 * Reports that the user left the upgrade flow, sent as a command in the same way as onSuccess.
	 */
	public void onBack()
    {
		MapTool mapobj = new MapTool();
		try
		{
			mapobj.setCmd(NativeOut.nativeOutProtocol.upgrade_account_back_ret);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		NativeOut.onCallNativeFunction(mapobj.getJsonstr());
    }


}
