/*
 * Connects the game center to the Momo social SDK through static state, so init must run first
 * because every task, dialog and intent uses _act. Login goes through loginListener, which caches
 * the user, starts a friend fetch and passes a "momo:"-prefixed id to the game's sns login.
 * Further requests arrive as JSON in extend, which stores the caller's callback. Background tasks
 * built on BaseTask call the SDK and report through the shared onShareOb ob, whose default
 * forwards JSON to that callback. Payment starts an SDK intent under REQUESTCODE_PAY, and the host
 * activity must pass its results to _onActivityResult.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.google.gson.Gson;
import com.talvetra.gamesdk.api.LoginListener;
import com.talvetra.gamesdk.api.MDKInfo;
import com.talvetra.gamesdk.api.MDKLaunch;
import com.talvetra.gamesdk.api.MDKMomo;
import com.talvetra.gamesdk.api.MDKOperate;
import com.talvetra.gamesdk.api.MDKRank;
import com.talvetra.gamesdk.bean.MDKLocation;
import com.talvetra.gamesdk.bean.MDKPersional;
import com.talvetra.gamesdk.bean.MDKUser;
import com.talvetra.gamesdk.exception.MDKException;
import com.talvetra.gamesdk.exception.MDKSupportException;
import com.talvetra.gamesdk.trade.IntentListener;
import com.talvetra.gamesdk.trade.MDKTrade;
import com.talvetra.gamesdk.util.MDKError;
import com.talvetra.gamesdk.util.MDKFriendType;
import com.talvetra.gamesdk.util.MDKRankList;
import com.alritra.gamecenter.android.BaiduLocator;
import com.alritra.gamescenter.android.SNS.momo.CMyMDKUser;
import com.alritra.gamescenter.android.SNS.momo.Image;
import com.alritra.gamescenter.android.SNS.momo.ImageLoader;
import com.alritra.gamescenter.android.SNS.momo.onShareOb;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.QueryOrder;
import com.alritra.gamesdk.util.SDKToast;
import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamecenter.android.ThirdSDKConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Momo {
	//当前Momo的Activity
	public static Activity _act = null;
	/**
	 * Always true, unlike MuZhiWan.isRealSDK, which returns false.
	 */
	public static boolean isRealSDK() {
		return true;
	}
	/**
	 * Loads the native library "megjb" for the process; it must run before any code that depends
	 * on that library.
	 */
	public static void onApplicationCreate(Application application) {
		System.loadLibrary("megjb");
	}
	//验证权限
	private static int REQUESTCODE_AUTH = 0x78;
	private static final int REQUESTCODE_PAY = 0x110; // 支付请求
	/**
	 * Only GetMineProfileTask assigns this. loginListener.onSuccess receives its own parameter of
	 * the same name, so logging in leaves it null.
	 */
	public static MDKPersional persional = null;
	/**
	 * Share targets that PublishTask switches on. TYPE_SHARE_PLAYER is also passed as the rank
	 * type by getInviteFriendsList.
	 */
	public static final int TYPE_SHARE_FEED 	=	0;	//信息流
	public static final int TYPE_SHARE_GROUP	=	1;	//群发 
	public static final int TYPE_SHARE_FRIEND=	2;	//单聊好友
	public static final int TYPE_SHARE_PLAYER=	3;	//单个好友
	public static final int TYPE_SHARE_TIEBA	=	4;	//百宝箱/贴吧
	public static final int TYPE_SHARE_GZONE	=	5;	//游戏圈
	private static AlriTra.LoginListener _listener = null;
	public  static String userID = null;
	private static BaiduLocator baiduLocator = null;
	/**
	 * Passed as the first argument to every MDKRank query in GetRankTask.
	 */
	private static int scoreType = 100;
	/**
	 * Scheme, CallBackId and summ are sent with every share call in PublishTask.
	 */
	private final static String Scheme = "alritra.ddz";
	private static final String _paytype = "momo";
	private static final String summ = "陌陌-SDK";
	/**
	 * The current user as a CMyMDKUser. Login and GetMineProfileTask set it, and GetRankTask
	 * appends it when the user is missing from a ranking.
	 */
	private static CMyMDKUser me;

	public static void init(Activity act, String AppKey, String AppSecret,
			String notify_url,final AlriTra.LoginListener listener) {
		// A null notify_url falls back to the built-in default before registration.
		if (notify_url == null) {
			notify_url = "http://www.gameportal.example/api/momo_game";
		}
		_act = act;
		_listener = listener;
		baiduLocator = new BaiduLocator(_act);
		// The billing GameInterface is initialized before the Momo SDK registration, and both use
		// the stored _act.
		GameInterface.initializeApp(_act);
		MDKMomo.defaultMDKMomo().registerWithAppinfo(AppKey, notify_url,
				"sdkdemo", true, _act.getApplicationContext());
	}
	public static void GetMe(){
		Log.d("MoMo", "Get my userinfo....");
		// The result comes back through GetMineProfileTask.onTaskSuccess to ob.onMe.
		new GetMineProfileTask(_act).execute();
	}

	public static void login() {
		Log.i("MoMo", "momoLogin");
		// _onActivityResult passes request code 122 to loginWithAuth with this same loginListener,
		// so both login paths end in the same callbacks.
		MDKMomo.defaultMDKMomo().login(loginListener, _act);
	}
	/**
	 * The default sink forwards rank, profile, friend and city JSON to thirdCallback. onRank, onMe
	 * and onCity call it without a null check, so extend must have stored a callback first.
	 * addFriends, getFriendsList(ob) and shareFriends(ob, ...) replace this whole object.
	 */
	public static onShareOb ob = new onShareOb() {
		@Override
		public void onRank(String jsonRank,int type) {
			thirdCallback.onSucc(0, jsonRank);
		}
		@Override
		public void onPayEnd() {
		
		}
		@Override
		public void onMe(String a) {
			thirdCallback.onSucc(0, a);  
		}
		@Override
		public void onLoginErr(int resultCode) {
			
		}
		@Override
		public void onFriend(String jsonFriend) {
			// null until an extend call has asked for something (the login's own friend list comes here too)
			if (thirdCallback != null)
				thirdCallback.onSucc(0, jsonFriend);
		}
		@Override
		public void onCity(String City) {
			// The city is spliced in as is, e.g. "Beijing" becomes {"city":"Beijing"}.
			String strCity = "{\"city\":\"" + City +"\"}";
			thirdCallback.onSucc(0, strCity );
		}
		@Override
		public void onAvator(String imagePath,String avatorPath) {
			
		}
		@Override
		public void onAnswer(String momoId,eShareAction type,int result) {
			
		}
	};
	
	/**
	 * PublishTask overwrites this with "U678" before every share.
	 */
	private static  String CallBackId = "U123";
	static LoginListener loginListener = new LoginListener() {
		@Override
		public void onSuccess(final MDKPersional persional, String code) {
			// The user is cached before the friend fetch starts, so GetRankTask can append the
			// user. GetFriendsTask fills _friendList in the background for getInviteFriendsList.
			me = new CMyMDKUser(persional);
			getFriendsList();
			
			Log.i("MoMo", "onTaskSuccess");
			// A user id of "12345" gives "momo:12345".
			String momoUserId = "momo:" +persional.getUserId();
			Bundle bundle = new Bundle();
			bundle.putString("snsToken", code);
			// the DouDiZhu side's listener logs in through the older facade
			Object target = ThirdSDKConfig.bridge(_listener).target;
			// If the bridged target is the older facade's listener, login uses the older snsLogin
			// with its CONTEXT and no token bundle. Otherwise the new API gets the snsToken bundle
			// and _listener.
			if (target instanceof com.alritra.gamecenter.android.AlriTra.LoginListener)
				com.alritra.gamecenter.android.AlriTra.snsLogin(com.alritra.gamecenter.android.AlriTra.CONTEXT, momoUserId,
						(com.alritra.gamecenter.android.AlriTra.LoginListener) target);
			else
			AlriTra.snsLogin(momoUserId, _listener, bundle);
		};

		@Override
		public void onCancel() {
			// Reports code 10086 to ob, which the default sink ignores, then tells the game the
			// user backed out.
			ob.onLoginErr(10086);
			_listener.onBack();
		}

		@Override
		public void onFail(Exception e) {
			ob.onLoginErr(10086);
			
			// An expired or invalid token opens a dialog whose buttons either give up (onBack) or
			// log out and retry login. Other MDK errors show a toast and forward their own code.
			// Any other exception is reported as 10086, and String.valueOf turns a null message
			// into "null".
			if (e instanceof MDKException) {
				MDKException mdke = (MDKException) e;
				if (mdke.getErrorCode() == MDKError.SERVER_TOKEN_EXPIRED
						|| mdke.getErrorCode() == MDKError.SERVER_TOKEN_INVALIDATE) {
					// 弹对话框提示 重新授权
					AlertDialog.Builder dialog = new AlertDialog.Builder(_act)
							.setTitle("提示")
							.setMessage("token已过期或无效，是否立即重新授权？")
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											_listener.onBack();
										}
									})
							.setPositiveButton("重新授权",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// drops the expired token, so login asks the Momo app again
											MDKMomo.defaultMDKMomo().logout();
											MDKMomo.defaultMDKMomo().login(
													loginListener, _act);
										}
									});
					dialog.show();
				} else {
					Toast.makeText(_act, mdke.getMessage(),
							Toast.LENGTH_SHORT).show();
					_listener.onFailure(mdke.getErrorCode(), mdke.getMessage());
				}
			} else {
				_listener.onFailure(10086, String.valueOf(e.getMessage()));
			}
		}

	};

	public static void _onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.i("MoMo", "requestCode=" + requestCode + ", resultCode="
				+ resultCode + ", data=" + data);
		// Request code 122 is the auth return; REQUESTCODE_PAY is the payment screen; every other
		// code goes to ob.onLoginErr.
		if (requestCode == 122) {
			MDKMomo.defaultMDKMomo().loginWithAuth(requestCode, resultCode,
					data, loginListener, _act);
		} else if (requestCode == REQUESTCODE_PAY) {
			if (resultCode == Activity.RESULT_OK) {
				// 支付成功
				String tradeNumber = data.getStringExtra("trade_number");
				String extendNumber = data.getStringExtra("trade_extendnumber");
				// With the new pay flow, the order is checked by orderPlatformId, which
				// thirdSDKPay stored. Otherwise a success toast is shown.
				if (AlriTra.isNewPay) {
					QueryOrder queryorder = new QueryOrder();
					queryorder.queryOrderStatus(orderPlatformId,_paytype );
				} else {
					SDKToast.Toast("充值成功");
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// 支付取消
			} else if (resultCode == 30210) {
				String productId = data.getStringExtra("product_id");
				String tradenumber = data.getStringExtra("trade_number");
				String extendnumber = data
						.getStringExtra("trade_extendnumber");
			}else if (resultCode == 40500) {
			}else if (resultCode == 40323) {
				// iepCode must be present, because equals is called on it. "-1" is handled the
				// same as RESULT_OK.
				String iepCode = data.getStringExtra("iep");
				if(iepCode.equals("-1")){
					if (AlriTra.isNewPay) {
						QueryOrder queryorder = new QueryOrder();
						queryorder.queryOrderStatus(orderPlatformId,_paytype );
					} else {
						SDKToast.Toast("充值成功");
					}
				}else if(iepCode.equals("0")){
				}
			}else{
				if(data!=null){
					String msg = data.getStringExtra("emsg");
					}
				}
		}else{
			// The default ob does nothing with this code.
			ob.onLoginErr(resultCode);
		}
	}
    /**
     * Set by thirdSDKPay and read when the pay result returns, so a second payment started before
     * that overwrites it.
     */
    private static String orderPlatformId = null;
	private static AlriTra.thirdExtendCallback thirdCallback;
	/**
	 * Expects {"result":{"orderPlatformId":...,"payData":{"msgOrderCode":...}}}. Any missing key
	 * throws JSONException, which is only logged, and no payment starts.
	 */
	public static void thirdSDKPay(AlriTraResponse response){
		try {
			 String _dataResult = response.getResult();
	        	JSONObject jsonobj = new JSONObject(_dataResult);
	        	JSONObject result = jsonobj.getJSONObject("result");
	        	JSONObject payData = result.getJSONObject("payData");
	        	String msgOrderCode = payData.getString("msgOrderCode");
	        	// Stored before pay starts, so the id is in place when _onActivityResult queries
	        	// the order.
	        	orderPlatformId = result.getString("orderPlatformId");
	        	pay(msgOrderCode,orderPlatformId );
		}catch (JSONException e) {
			Log.i("MoMo", "momoJSON");
		}
	}
	/**
	 * On success it starts the supplied intent under REQUESTCODE_PAY, so the result lands in
	 * _onActivityResult. On failure or cancel it calls ob.onPayEnd and shows a toast.
	 */
	private static IntentListener listener = new IntentListener() {
        @Override
        public void onSuccess(Intent paramIntent) {
            _act.startActivityForResult(paramIntent, REQUESTCODE_PAY);
        }
        @Override
        public void onFial(Exception paramException) { // 遇到错误
            ob.onPayEnd();
            Toast.makeText(_act, "获取intent失败",Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel() { // 支付被取消
            ob.onPayEnd();
            Toast.makeText(_act, "获取intent取消",Toast.LENGTH_SHORT).show();
        }

    };
		//支付
	public static void pay(String payCode,String orderId) {
        // The pay intent is built synchronously and its result returns to _onActivityResult under
        // REQUESTCODE_PAY.
        Intent intent = new MDKTrade().getPayIntent(payCode,orderId, _act);
        _act.startActivityForResult(intent, REQUESTCODE_PAY);
				}
	public static String getUserInfo() {
		// Throws NullPointerException until GetMineProfileTask has succeeded, because only that
		// task sets persional.
		return persional.toString();
	}

	/**
	 * _friendList is filled by GetFriendsTask. _inviteFriendList is derived from it lazily. Both
	 * are reset on every refetch, so the invite list is rebuilt from fresh data.
	 */
	public static List<MDKUser> _friendList = null;
	public static List<MDKUser> _inviteFriendList = null;

	public static void getFriendsList() {
		// Both lists are cleared first, so getInviteFriendsList only logs until the new fetch
		// succeeds.
		_inviteFriendList = null;
		_friendList = null;
		new GetFriendsTask(_act).execute();
	}

	/**
	 * Older form: the friends come back to ob as a JSON list.
	 */
	public static void getFriendsList(final onShareOb ob) {
		// Replaces the shared sink, so all later task callbacks also go to this ob.
		Momo.ob = ob;
		_inviteFriendList = null;
		_friendList = null;
		new GetFriendsTask(_act) {
			@Override
			protected void onTaskSuccess(List<MDKUser> result) {
				// super still caches _friendList. Each user is then wrapped and sent as a JSON
				// array, and an empty result gives "[]".
				super.onTaskSuccess(result);
				List<CMyMDKUser> datas = new ArrayList<CMyMDKUser>();
				for (MDKUser user : result) {
					datas.add(new CMyMDKUser(user));
				}
				ob.onFriend(new Gson().toJson(datas));
			}
		}.execute();
	}

	public static void getInviteFriendsList() {
		// Without a loaded friend list, only a log line is written and ob gets no callback.
		if (_friendList != null) {
			List<CMyMDKUser> datas = new ArrayList<CMyMDKUser>();
			if (_inviteFriendList == null) {
				_inviteFriendList = new ArrayList<MDKUser>();
				for (MDKUser user : _friendList) {
					// Keeps users who are not authorized, except the id "C0810C3026". The result
					// is cached until the next getFriendsList.
					if(!user.isAuthorized() && !user.getUserId().equals("C0810C3026")){
					_inviteFriendList.add(user);
					}
				}
			}
			for (MDKUser user : _inviteFriendList) {
				CMyMDKUser myUser = new CMyMDKUser(user);
				// Invite entries always carry score 0, and the list goes to ob.onRank as type
				// TYPE_SHARE_PLAYER (3).
				myUser.score = 0;
				datas.add(myUser);
			}
			Gson g = new Gson();
			String strRe = g.toJson(datas);
			Log.d("MoMo", "get Rank "+strRe);
			if (ob != null) {
				ob.onRank(strRe, TYPE_SHARE_PLAYER);
			}
		} else {
			Log.i("MoMo", "_friendList is null");
		}
	}

	public static void addFriends(onShareOb ob, String userID) {
		// Replaces the shared sink, then sends a friend request with an empty reason. The outcome
		// arrives as ob.onAnswer with eAddFriend.
		Momo.ob = ob;
		new ApplyFriendTask(_act, userID, "").execute();
	}

	/**
	 * 获取定位
	 * 
	 * @throws MDKException
	 */

	private static MDKLocation getLocation() throws MDKException {
		// A null location becomes an MDKException with CLIENT_OTHER, so the calling task's
		// executeTask ends by throwing.
		MDKLocation location = baiduLocator.locate();
		if (location == null) {
			// 定位失败
			throw new MDKException(MDKError.CLIENT_OTHER, "定位失败，请重试");
		}
		return location;
	}

	/**
	 * 上报积分
	 * 
	 */
	public static void setScorer(float score, int combo) {
		// combo is added as a hundredths fraction: score 50 and combo 7 give 50.07.
		float result = score+combo/100.f;
		Log.d("MoMo", "score is "+String.valueOf(result));
		new UpdateScoreTask(_act, result).execute();
	}

	/**
	 * 获取排行榜
	 * 
	 * @param num
	 *            获取的排行榜人数
	 */
	public static void getScorerList(int type, int num) {
		// type selects the board in GetRankTask: 1 nearby, 2 friends, 3 area, 4 world. Any other
		// value yields a null list, which is only logged.
		new GetRankTask(_act, type, num).execute();
	}

	/**
	 * Older form: the server chooses how many.
	 */
	public static void getScorerList(int type) {
		// Passes num 0 to the two-argument form.
		getScorerList(type, 0);
	}

	/**
	 * Older form: type 1 invites one friend, 2 shares to everyone (the feed).
	 */
	public static void shareFriends(onShareOb ob, String userID, String message, int type, File image) {
		Momo.ob = ob;
		// 1 maps to TYPE_SHARE_FRIEND and every other value maps to TYPE_SHARE_FEED, so 2 or 0
		// both post to the feed.
		shareFriends(userID, message, type == 1 ? TYPE_SHARE_FRIEND : TYPE_SHARE_FEED, image);
	}

	public static void shareFriends(String userID, String message, int type,
			File image) {
		// type takes the TYPE_SHARE_* codes. The outcome arrives as ob.onAnswer.
		new PublishTask(_act, userID, message, type, image).execute();
	}
	

	/**
	 * 获取头像
	 */
	public static String getAvator(String url) {
		// Always returns null. Any image is delivered through the ob handed to
		// ImageLoader.loadImage.
		Image image = new Image(url, true);
		image.setImageType(1);
		ImageLoader.loadImage(image,ob);
		return null;
	}

    public static void feedback(){
    	Intent it = new MDKOperate().getFeedbackActivityIntent(_act);
		_act.startActivity(it);
    }

	public static void detailBoard() {
		try {
			// Both SDK exceptions are only printed, so the caller gets no signal when the screen
			// cannot open.
			Intent it = new MDKLaunch().getMomobaActivityIntent(_act);
			_act.startActivity(it);
		} catch ( MDKSupportException e)
		 {
		
		e.printStackTrace();
		} catch (MDKException e) {
		
			e.printStackTrace();
		}
	}

	/**
	 * 注销
	 */
	public static void loginOut() {
		Log.i("MoMo", "token清除！");
		// Clears the SDK token only; _listener is not told.
		MDKMomo.defaultMDKMomo().logout();
	}
	

	public static void extend(String strExtend,AlriTra.thirdExtendCallback callback) {
		Log.i("MoMo", "extend strExtend=" + strExtend);
		// Stored before dispatch, so the default ob forwards the answers to this callback.
		thirdCallback = callback;
		JSONObject json;
		try {
			json = new JSONObject(strExtend);
			// optString returns "" for a missing action, which matches no branch, so nothing
			// happens. Malformed JSON is printed and ignored.
			String action = json.optString("action");
			if (action.equals("getMomoPersonalInfo")){
				GetMe();
			}else if(action.equals("getInviteFriendsList")){
				getInviteFriendsList();
			}else if(action.equals("shareToMomo")){
				// No image is sent. A missing "type" becomes 0, which is TYPE_SHARE_FEED.
				shareFriends(json.optString("userid"),json.optString("content"), json.optInt("type"),null);
			}else if(action.equals("onServiceMomo")) {
				Log.i("MoMo", "extend feedback=" + strExtend);
				feedback();
			}else if(action.equals("getMomoRankList")){
				// A missing "num" becomes 0, the same value the one-argument getScorerList sends.
				getScorerList(json.optInt("type"),json.optInt("num"));
			}else if (action.equals("logOut")) {
				loginOut();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	
	
    /**
     * Runs off the caller's thread: it checks for a location and logs the combined score.
     */
    private static class UpdateScoreTask extends BaseTask<Object, Object, Object> {
        
        float score;
        public UpdateScoreTask(Context context,float newScore) {
        	super(context);
        	score = newScore;
        }

        @Override
        protected void onPreTask() {
        }

        @Override
        protected Object executeTask(Object... params) throws MDKException {
        	// If no location is found, this throws before the log line.
        	getLocation();
        	Log.i("MoMo", "更新成功"+score);
            return null;
        }

        @Override
        protected void onTaskSuccess(Object user) {
        	Log.i("MoMo", "更新成功");
        }
        @Override
		protected void onTaskFinish() {

		}
    }

	/**
	 * Loads the current user's friends and caches them in _friendList.
	 */
	private static class GetFriendsTask extends BaseTask<Object, Object, List<MDKUser>> {

		public GetFriendsTask(Context context) {
			super(context);
		}

		@Override
		protected void onPreTask() {

		}

		@Override
		protected List<MDKUser> executeTask(Object... params) throws MDKException {
			int authType = 0;
			// authType 0 is mapped through MDKFriendType.getAuthType to choose which friends come
			// back.
			return new MDKInfo().getFriendList(MDKFriendType.getAuthType(authType));
		}

		@Override
		protected void onTaskSuccess(List<MDKUser> result) {
			Momo._friendList = result;
		}

		@Override
		protected void onTaskError(MDKException e) {
			
			if(ob != null){
				// ob.onFriend(null) signals the failure. The default sink forwards that null when
				// thirdCallback is set.
				ob.onFriend(null);
			}
			Log.i("MoMo", "获取好友列表失败");
		}

		@Override
		protected void onTaskFinish() {
			Log.i("MoMo", "onTaskFinish");
		}

	}

	/**
	 * Fetches a ranking of the kind named by _type, limited by _count, and sends it to ob as JSON.
	 */
	private static class GetRankTask extends BaseTask<Object, Object, MDKRankList> {

        public GetRankTask(Context context,int type,int count) {
			super(context);
			_type = type;
			_count = count;
		}
        private int _type = 0;
        private int _count = 0;
        @Override
        protected void onPreTask() {
            
        }
        @Override
        protected MDKRankList executeTask(Object... params) throws MDKException {
        	// type 传入1，获取附近排行，type为2，获取好友排行
            MDKRankList list = null;
            // Any exception is swallowed, leaving list null. onTaskSuccess then only logs "result
            // is null" and ob gets no callback.
            try{
            	if(_type == 1){
            		list = new MDKRank().getNearbyRankList(scoreType,true, _count, _act);
            	}else if(_type==2){
            		list = new MDKRank().getFriendRankList(scoreType,_count);
            	}else if(_type==3){
            		//获取当地排行榜
            		list = new MDKRank().getAreaRankList(scoreType,true,_count, _act);
            	}else if(_type==4){
            		//世界排行
            		list = new MDKRank().getWorldRankList(scoreType,_count);
            	}
                
            }catch(Exception e){

           }
            
            return list;
        }

        @Override
        protected void onTaskSuccess(MDKRankList result) {
        	Log.i("MoMo", "获取排名成功");
        	if (result != null) {
				Log.i("MoMo", result.toString());
				boolean isHasSelf = false;
				List<CMyMDKUser> datas = new ArrayList<CMyMDKUser>();
				for (MDKUser user : result) {
					// The user counts as present only when both id and name match the cached me.
					if (!isHasSelf && me != null && user.getUserId().equals(me.id) && user.getName().equals(me.userName)) {
						isHasSelf = true;
					}
					CMyMDKUser myUser = new CMyMDKUser(user);
					datas.add(myUser);
				}
				// me is null while the own profile is not loaded
				if (!isHasSelf && me != null) {
					CMyMDKUser myUser = me;
					myUser.isAuth = true;
					if(result.getScore()<0){
						myUser.score = 0;
					}else{
						myUser.score = (int) (result.getScore() * 100);
					}
					
					datas.add(myUser);
				}
				// The city is reported before the ranking, and ob is used here without a null
				// check.
				if(result.getAreaName()!=null){
					 String userCity = result.getAreaName();
					 ob.onCity(userCity);
					 Log.i("MoMo", "userCity is "+userCity);
				}
				Gson g = new Gson();
				String strRe = g.toJson(datas);
				Log.d("MoMo", "get Rank "+strRe);
				if (ob != null) {
					ob.onRank(strRe, _type);
				}
			} else {
				Log.i("MoMo", "result is null");
			}
        }
        @Override
		protected void onTaskFinish() {

		}
    }


    /**
     * Sends a share of the chosen TYPE_SHARE_* kind with the fixed scheme and summary.
     */
    private static class PublishTask extends BaseTask<Object, Object, Object> {

    	int _type = 1;
    	String _content;String _userID;
    	File _image = null;
        public PublishTask(Context context,String userID ,String content,int type, File image) {
			super(context);
			_content = content;
			_userID = userID;
			_image = image;
			_type = type;
		}

        @Override
        protected void onPreTask() {

        }

        @Override
        protected Object executeTask(Object... params) throws MDKException {
        	// Every share carries the callback id "U678", replacing the initial "U123".
        	CallBackId = "U678";
        	if(_type == TYPE_SHARE_FRIEND){
        		new MDKOperate().shareToFriend(_userID,_content,Scheme,CallBackId,summ);
        	}else if(_type == TYPE_SHARE_PLAYER){
        		new MDKOperate().shareToPlayer(_userID,_content,Scheme,CallBackId,summ);
        	}else if(_type == TYPE_SHARE_GROUP){
        		new MDKOperate().shareToGroup(_userID, _content,Scheme,CallBackId,summ);
        	}else if(_type == TYPE_SHARE_FEED){
        		new MDKOperate().shareToFeed(_content,_image, Scheme,CallBackId,summ);
        	}else if(_type == TYPE_SHARE_TIEBA){//百宝箱/贴吧
        	}else if(_type == TYPE_SHARE_GZONE){
        		new MDKOperate().shareToGZone(_userID,_content, _image, Scheme, CallBackId, summ);
        	}
        	return null;
        }

        @Override
        protected void onTaskSuccess(Object result) {
        	if(ob != null){
        		// A friend share reports eShare2Friend, and every other type reports
        		// eShare2Global.
        		ob.onAnswer(_userID,_type ==  TYPE_SHARE_FRIEND?eShareAction.eShare2Friend : eShareAction.eShare2Global, eShareAction.SUCC);
        	}
			Log.i("MoMo", "分享成功");
        }
        
        @Override
		protected void onTaskError(MDKException e) {
			if(ob != null){
        		ob.onAnswer(_userID,_type ==  TYPE_SHARE_FRIEND ? eShareAction.eShare2Friend : eShareAction.eShare2Global, eShareAction.FAIL);
        	}
			Log.i("MoMo", "分享失败");
		}
        
		@Override
		protected void onTaskFinish() {
			Log.i("MoMo", "分享结束");
		}

    }
	
	  /**
	   * Sends a friend request to remoteId, with a progress dialog only when the context is an
	   * Activity.
	   */
	  private static class ApplyFriendTask extends BaseTask<Object, Object, Object> {
	        String remoteId = null;
	        String reason = null;
	        MProgressDialog dialog = null;
	        public ApplyFriendTask(Context context,String momoid , String reason) {
	            super(context);
	            remoteId = momoid;
	            this.reason = reason;
	        }
	        
	        @Override
	        protected void onPreTask() {
	            if (getContext() instanceof Activity) {
	                dialog = new MProgressDialog(getContext(), this);
	                dialog.show();
	            }
	        }
	        
	        @Override
	        protected Object executeTask(Object... params) throws MDKException {
	        	new MDKOperate().applyBeFriends(remoteId, reason);
	            return null;
	        }

	        @Override
	        protected void onTaskFinish() {
	            if (dialog != null) {
	                // Guarded because no dialog exists for a non-Activity context.
	                dialog.dismiss();
	            }
	        }
	        
	        @Override
	        protected void onTaskSuccess(Object result) {
	        	if(ob != null){
	        		ob.onAnswer(remoteId, eShareAction.eAddFriend, eShareAction.SUCC);
	        	}
	        	Log.i("MoMo", "添加好友成功");
	        }
	        
	        @Override
	        protected void onTaskError(MDKException e) {
	        	if(ob != null){
	        		ob.onAnswer(remoteId, eShareAction.eAddFriend, eShareAction.FAIL);
	        	}
	        	Log.i("MoMo", "添加好友失败");
	        }
	    }

	/**
	 * 获取当前用户信息
	 */
	private static class GetMineProfileTask extends BaseTask<Object, Object, MDKPersional> {

		ProgressDialog dialog = null;

		public GetMineProfileTask(Context context) {
			super(context);
		}

		@Override
		protected void onPreTask() {
			// Unlike ApplyFriendTask, the dialog is shown without checking the context type.
			dialog = new MProgressDialog(getContext(), this);
			dialog.show();
		}

		@Override
		protected MDKPersional executeTask(Object... params) throws MDKException {
			// Also stores the profile in the static persional, which getUserInfo reads.
			persional = new MDKInfo().getPersonalInfo();
			return persional;
		}
		

		@Override
		protected void onTaskSuccess(MDKPersional user) {
			// Replaces me and userID, then sends me as JSON to ob.onMe; with no ob set, only an
			// error is logged.
			me = new CMyMDKUser(user);
			userID = user.getUserId();
			Gson gson =new Gson(); 
			String strMe = gson.toJson(me);
			if(ob != null){
				ob.onMe(strMe);
			}else{
				Log.e("MoMo", "no ob to update userinfo");
			}
		}

		@Override
		protected void onTaskFinish() {
			dialog.dismiss();
		}

	}

	/**
	 * Fetches another user's profile, shows it in a dialog and reports the first small photo to
	 * ob.onAvator.
	 */
	private static class GetOtherProfileTask extends BaseTask<Object, Object, MDKUser> {
		String momoid = null;
		ProgressDialog dialog = null;

		public GetOtherProfileTask(Context context, String momoid) {
			super(context);
			this.momoid = momoid;
		}
		@Override
		protected void onPreTask() {
			dialog = new MProgressDialog(getContext(), this);
			dialog.show();
		}

		@Override
		protected MDKUser executeTask(Object... params) throws MDKException {
			return new MDKInfo().getUserInfo(momoid);
		}

		@Override
		protected void onTaskSuccess(MDKUser user) {
			
			// Assumes at least one small photo URL, since element 0 is read directly.
			Image image = new Image(user.getSmallPhotoUrls()[0], false);
			if(ob != null){
				ob.onAvator(image.getImageId(), image.getCacheFile().getAbsolutePath());
			}
			new AlertDialog.Builder(getContext()).setTitle("个人资料").setMessage(user.toString()).show();
		}

		@Override
		protected void onTaskFinish() {
			dialog.dismiss();
		}

	}

}
