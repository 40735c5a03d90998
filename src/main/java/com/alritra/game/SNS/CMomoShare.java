/*
 * Carries requests from the game's native side to the Momo SDK and sends the results back. Process
 * decodes a JSON command and calls a request method. That method switches to the main activity's
 * UI thread and calls Momo, usually after assigning Momo.ob to this instance, the onShareOb whose
 * callbacks appear below. The callbacks (onFriend, onRank, onAvator, onAnswer) pass results to the
 * set* methods. Those switch to the GL thread and send a JSON envelope {share:"momo", cmd, params}
 * to ShareWrapper.nativeOnCall.
 */
package com.alritra.game.SNS;

import com.alritra.game.main.CAppBridge;
import com.alritra.game.main.CWndBridge;
import com.alritra.game.tools.CBufDir;
import com.alritra.game.tools.CToast;
import com.alritra.game.tools.CValid;
import com.alritra.gamecenter.android.third.Momo;
import com.alritra.gamecenter.android.third.eShareAction;
import com.alritra.gamescenter.android.SNS.momo.onShareOb;
import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMomoShare implements onShareOb {

	static String TAG = CMomoShare.class.getSimpleName();
	/**
	 * Expects {cmd, params}. An unknown cmd is ignored without a log. A missing params or required
	 * key throws a JSONException, which is logged, and no request is made. Only friendID is
	 * optional and defaults to an empty string.
	 */
	public void Process(JSONObject json) {
		try {
			String cmd = json.getString("cmd");
			if (cmd.equals("invitate")) {
				JSONObject params = json.getJSONObject("params");
				String strID="";
				if(params.has("friendID"))
					strID = params.getString("friendID");
				String strContent = params.getString("content");
				invitate(strContent,strID);
			} else if(cmd.equals("gameWin")){
				JSONObject params = json.getJSONObject("params");
				int coin=params.getInt("coin");
				int degree=params.getInt("degree");
				gameWin(coin,degree);
			} else if (cmd.equals("getPic")) {
				JSONObject params = json.getJSONObject("params");
				String strPic = params.getString("pic");
				getPic(strPic);
			} else if (cmd.equals("addFriend")) {
				JSONObject params = json.getJSONObject("params");
				String strID = params.getString("friendID");
				addFriend(strID);
			} else if (cmd.equals("getRandList")) {
				JSONObject params = json.getJSONObject("params");
				int nType = params.getInt("type");
				getRank(nType);
			}

		} catch (JSONException e) {
			Log.e(TAG, "Wrong MomoShare cmd");
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps the native rank type to a Momo request: -1 fetches the friend list (answered through
	 * onFriend), and 0, 1 and 2 call getScorerList with 2, 1 and 3. onRank reverses this, so
	 * native type 0 goes out as 2 and comes back as setRank(str, 0). Other values do nothing.
	 */
	public void getRank(final int nType) {
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Momo.ob = CMomoShare.this;
				if (-1 == nType) {
					Log.d(TAG, "momo getFriendList");
					Momo.getFriendsList(CMomoShare.this);
				} else if (0 == nType) {
					Log.d(TAG, "get friend's bang!!!!!!!!");
					Momo.getScorerList(2);
				} else if (1 == nType) {
					Log.d(TAG, "get near bang!!!!!!!!");
					Momo.getScorerList(1);
				} else if (2 == nType) {
					Log.d(TAG, "get city bang!!!!!!!!");
					Momo.getScorerList(3);
				}

			}

		});

	}

	public void addFriend(final String strID) {
		Log.d(TAG, "add Friends...");
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Momo.ob = CMomoShare.this;
				Momo.addFriends(CMomoShare.this, strID);

			}

		});
	}

	public void invitate(final String content,final String strID) {
		Log.d(TAG, "invitate " + content);
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The share image is kept in the product's buffer directory. If it is missing, it
				// is copied from the assets and the File is rebuilt for the same path before it
				// goes to Momo.
				String picPath = CBufDir.GetBufFile(
						GetStringFromIR.Get("product"), "share_momo.jpg");
				Log.d(TAG, "Copy assets file share_momo.jpg");
				File pic = new File(picPath);
				if (!pic.exists()) {
					CBufDir.CopyAssetsFile("share_momo.jpg");
					pic = new File(picPath);
				}
				// 1: invite a friend, 2: share to everyone
				int nType = 1;
				// The type depends only on CValid.IsValidString(strID). Process passes the empty
				// default here when friendID was absent.
				if (!CValid.IsValidString(strID)) {
					nType = 2;
					Log.d(TAG, "Share type is share 2 MOMO");
				}
				Momo.shareFriends(CMomoShare.this, strID,
						content, nType, pic);
			}

		});

	}

	public void gameWin(final int coin,final int degree) {
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, "Gamewin!!!!!!!!!");
				Momo.setScorer(coin, degree);
			}

		});
	}

	public void getPic(final String id) {
		// A null or empty id returns before any UI-thread work, so no avatar request is made.
		if (id == null || id.equals("")) {
			return;
		}
		Log.d(TAG, "getPic " + id);
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				Momo.ob = CMomoShare.this;
				Momo.getAvator(id);

			}

		});
	}

	public void setPic(final String id, final String pic) {
		// Sends {share:"momo", cmd:"setPic", params:{id, pic}} from the GL thread. A JSONException
		// only prints a stack trace, and nothing is sent.
		CWndBridge.getins().getMainActivity().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, "setPic " + id + " and pic is " + pic);
				try {
					JSONObject call = new JSONObject();
					call.put("share", "momo");
					call.put("cmd", "setPic");
					JSONObject params = new JSONObject();
					params.put("id", id);
					params.put("pic", pic);
					call.put("params", params);
					ShareWrapper.getInstance().nativeOnCall(call.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	public void setRank(final String rank,final int nType) {
		CWndBridge.getins().getMainActivity().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject call = new JSONObject();
					call.put("share", "momo");
					call.put("cmd", "setRank");
					JSONObject params = new JSONObject();
					params.put("RankType", nType);
					// nextValue parses rank into a JSON value (object, array, number and so on),
					// so native code gets nested JSON rather than a quoted string. Malformed text
					// throws and skips the send, but the log below still runs.
					Object jRank = new JSONTokener(rank).nextValue();
					params.put("rank", jRank);
					call.put("params", params);
					ShareWrapper.getInstance().nativeOnCall(call.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.d(TAG, "rank type "+nType+" and set rank " + rank);
			}

		});
	}

	public void setFriends(final String friends) {
		CWndBridge.getins().getMainActivity().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, "set friends " + friends);
				try {
					JSONObject call = new JSONObject();
					call.put("share", "momo");
					// Reuses the setRank command with RankType -1, so the friend list reaches
					// native code by the same path as the leaderboards.
					call.put("cmd", "setRank");
					JSONObject params = new JSONObject();
					params.put("RankType", -1);
					Object jFriend = new JSONTokener(
							friends).nextValue();
					params.put("rank", jFriend);
					call.put("params", params);
					ShareWrapper.getInstance().nativeOnCall(call.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	public void setMe(final String me) {
		CWndBridge.getins().getMainActivity().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject call = new JSONObject();
					call.put("share", "momo");
					call.put("cmd", "setRank");
					JSONObject params = new JSONObject();
					// RankType -2 carries the player's own record. Unlike setRank, me must parse
					// as a JSON object or nothing is sent.
					params.put("RankType", -2);
					JSONObject meJson = new JSONObject(me);
					params.put("rank", meJson);
					call.put("params", params);
					ShareWrapper.getInstance().nativeOnCall(call.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.d(TAG, "set me " + me);
			}

		});
	}
	
	/**
	 * type is the eShareAction ordinal plus one, as passed by onAnswer. return is the SDK result
	 * code.
	 */
	public void setAnswer(final int nType,final int nRe) {
		CWndBridge.getins().getMainActivity().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject call = new JSONObject();
					call.put("share", "momo");
					call.put("cmd", "setAns");
					JSONObject params = new JSONObject();
					params.put("type", nType);
					params.put("return", nRe);
					call.put("params", params);
					ShareWrapper.getInstance().nativeOnCall(call.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	public void onFriend(String str) {
		Log.d(TAG, "MOMO friends come back " + str);
		setFriends(str);
	}

	@Override
	public void onRank(String str,int nType) {
		Log.d(TAG, "MOMO onRank come back " + str);

		// Converts Momo's list types back to the native numbering: 1 to 1, 2 to 0, 3 to 2. Any
		// other type is dropped.
		if (nType == 1) {
			Log.d(TAG, "附近排行 "+str);
			setRank(str,1);
		} else if (nType == 2) {
			Log.d(TAG, "好友排行 "+str);
			setRank(str,0);
		} else if (nType == 3) {
			Log.d(TAG, "城市排行 "+str);
			setRank(str,2);
		}
	}

	@Override
	public void onAvator(String strID, String strPic) {
		// Forwarded only when both strings pass CValid.IsValidString; otherwise the avatar result
		// is dropped.
		if (CValid.IsValidString(strID) && CValid.IsValidString(strPic)) {
			setPic(strID, strPic);
		}

	}

	@Override
	public void onAnswer(String strID, eShareAction action, int ret) {
		// Every action except eMeinfo is reported as ordinal + 1. eMeinfo instead forwards strID
		// to setMe, and only on SUCC with a valid string.
		if (action != eShareAction.eMeinfo) {
			setAnswer(action.ordinal() + 1, ret);
		}
		// Add-friend, invite and share results also show a toast, chosen by whether ret equals
		// eShareAction.SUCC.
		if (action == eShareAction.eAddFriend) {
			if(ret==eShareAction.SUCC){
				CToast.Toast(CAppBridge.getins().getContext(), "添加好友成功");
			}else{
				CToast.Toast(CAppBridge.getins().getContext(), "添加好友失败");
			}
		} else if (action == eShareAction.eShare2Friend) {
			if(ret==eShareAction.SUCC){
				CToast.Toast(CAppBridge.getins().getContext(), "邀请好友成功");
			}else{
				CToast.Toast(CAppBridge.getins().getContext(), "邀请好友失败");
			}
		} else if (action == eShareAction.eShare2Global) {
			if(ret==eShareAction.SUCC){
				CToast.Toast(CAppBridge.getins().getContext(), "分享成功");
			}else{
				CToast.Toast(CAppBridge.getins().getContext(), "分享失败");
			}
		} else if (action == eShareAction.eMeinfo) {
			if (ret == eShareAction.SUCC) {
				if (CValid.IsValidString(strID)) {
					setMe(strID);
				}

			}
		}
	}

}
