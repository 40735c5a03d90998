/*
 * Opens the SDK forum or customer-service view for the current game and relays the forum's back
 * event to the native side. One lazily created instance serves as the listener passed to AlriTra,
 * so forum callbacks return to it.
 */
package com.alritra.libs.game.SNS;

import com.alritra.framework.util.SystemInfo;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.log.Log;
import com.alritra.nativeIO.MapTool;
import com.alritra.nativeIO.NativeOut;

import org.json.JSONException;

public class BBS  implements AlriTra.showForumListener
{
	static final String TAG = SNSWrapper.class.getSimpleName();
	private static BBS instance = null;

	public AlriTra.showForumListener _bbslistener = null;

	/**
	 * Keeps this instance as the listener that showBBS and showCustomerService hand to AlriTra.
	 */
	private BBS()
	{
		_bbslistener = this;
	}

	public static BBS getInstance()
	{
		Log.i("BBS", "BBS, getInstance()");

		if(instance == null)
		{
			instance = new BBS();
		}

		return instance;
	}

	/**
	 * Picks the help page by SystemInfo gameid: ids 6, 7 and 8 each open their own page, and any
	 * other id opens nothing.
	 */
	public void showBBS ()
	{
		switch(SystemInfo.getInstance().gameid)
		{
			case 6:
				AlriTra.showDdzForum("http://help.example/hall/new_help/new_help.html", _bbslistener);
				break;
			case 7:
				AlriTra.showDdzForum("http://help.example/scmahjong2/help/new_help.html", _bbslistener);
				break;
			case 8:
				AlriTra.showDdzForum("http://help.example/texas/help/index.html", _bbslistener);
				break;
		}
	}

	public void showCustomerService()
	{
		AlriTra.showCSWithParent(_bbslistener);
	}

	/**
	 * Posts show_bbs_back_ret with no extra fields to the native layer.
	 */
	public void onBack()
	{
		MapTool mapobj = new MapTool();
		try
		{
			mapobj.setCmd(NativeOut.nativeOutProtocol.show_bbs_back_ret);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		NativeOut.onCallNativeFunction(mapobj.getJsonstr());
	}
}
