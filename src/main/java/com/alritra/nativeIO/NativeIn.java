/*
 * Takes commands from native code and runs the matching Java handler. The static block loads the
 * native library and fills a table from command name to RunCmd. onCallJavaFunction parses the JSON
 * text into a map with Gson, looks up its "cmd" value and passes the whole map to that handler. A
 * command that is missing or unknown is only logged, and no reply is sent from here.
 */
package com.alritra.nativeIO;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alritra.gamecenter.android.AlriTraUtil;
import com.alritra.log.Log;

import java.util.HashMap;
import java.util.Map;

public class NativeIn {
	/**
	 * Shared static table, filled once by the static block before any method of this class runs
	 * and only read afterwards; putting a key that is already present replaces the earlier
	 * handler.
	 */
	static Map<String,RunCmd> mapNativeInProtocol=new HashMap<String, RunCmd>();

	static {
	    // This runs first, so if the library cannot load, class initialization fails and no
	    // command can be dispatched.
	    System.loadLibrary("nicai");
	    
		//初始化SDK
		mapNativeInProtocol.put("initSdk", new RunInitSdk());

		//登录
		mapNativeInProtocol.put("login", new RunLogin());

		//切换账号
		mapNativeInProtocol.put("switchAccount", new RunSwitchAccount());
		
		//三方登录
		mapNativeInProtocol.put("thirdLogin", new RunThirdLogin());
		
		//三方切换账号登陆
		mapNativeInProtocol.put("thirdSwitch", new RunThirdSwitch());
		
		//upgradeAccount
		mapNativeInProtocol.put("upgradeAccount", new RunUpgradeAccount());		
		
		//changePassword
		mapNativeInProtocol.put("changePassword", new RunChangePassword());
		
		//bindMobile
		mapNativeInProtocol.put("bindMobile", new RunBindMobile());
		
		//oneKeyRegister
		mapNativeInProtocol.put("oneKeyRegister", new RunOneKeyRegister());		

			
		//设置用户信息--昵称
		mapNativeInProtocol.put("setUserInfo", new RunSetUserInfo());
		
		mapNativeInProtocol.put("getUserInfo", new RunGetUserInfo());

		//设置用户预设头像地址
		mapNativeInProtocol.put("setPreHeadUrl", new RunSetUserPreHeadUrl());	
	
		//设置用户自定义头像
		mapNativeInProtocol.put("setUserAvatar", new RunSetUserAvatar());
		
		//上传用户生活照
		mapNativeInProtocol.put("postLifePic", new RunPostLifePic());

		//添加好友
		mapNativeInProtocol.put("addFriend", new RunAddFriend());


		//删除好友
		mapNativeInProtocol.put("deleteFriend", new RunDeleteFriend());
		
		//批准加好友请求--即添加好友
		mapNativeInProtocol.put("sendFriendReqVerify", new RunSendFriendReqVerify());
		
		//获取好友列表
		mapNativeInProtocol.put("getFriendList", new RunGetFriendList());

		//获取好友请求列表
		mapNativeInProtocol.put("getReqFriendList", new RunGetReqFriendList());
		
		//获取附近玩家列表 
		mapNativeInProtocol.put("getNearbyPlayer", new RunGetNearbyPlayerList());
		
		//手机通讯录列表提交
		mapNativeInProtocol.put("postFriendContact", new RunPostFriendContact());
		
		//获取游戏排行榜
		mapNativeInProtocol.put("getRank", new RunGetRank());
		
		//邀请好友接口
		mapNativeInProtocol.put("inviteFriend", new RunInviteFriend());
		
		//上报LBS信息接口
		mapNativeInProtocol.put("reportLBS", new RunReportLBS());
		
		//显示论坛
		mapNativeInProtocol.put("showForum", new RunShowForum());
		
		//显示客服聊天界面
		mapNativeInProtocol.put("showCustomerService", new RunShowCustomerService());

		//打开浮动窗口
		mapNativeInProtocol.put("openFloatWnd", new RunOpenFloatWnd());
		
		//隐藏浮动窗口
		mapNativeInProtocol.put("hideFloatWnd", new RunHideFloatWnd());		

		//注册Home键广播接收器
		mapNativeInProtocol.put("registerHomeKeyReceiver", new RunRegisterHomeKeyReceiver());
	
		//注销Home键广播接收器
		mapNativeInProtocol.put("unregisterHomeKeyReceiver", new RunUnregisterHomeKeyReceiver());
		
		////////////////////////////内购/////////////////////////////////////
		
		//内购平台，使用产品名称，价格和请求的产品id
		mapNativeInProtocol.put("buy", new RunBuy());
		
		//获取产品列表
  		mapNativeInProtocol.put("getProductlist", new RunGetProductlist());
  		
  		//钻石列表获取
  		mapNativeInProtocol.put("requestDiamondList", new RunRequestDiamondList());
  		
  		//钻石购买
  		mapNativeInProtocol.put("payDiamond", new RunPayDiamond());
  		
  		//钻石消费
  		mapNativeInProtocol.put("consumeDiamond", new RunConsumeDiamond());
  		
  		//金币直购
  		mapNativeInProtocol.put("buyCoinDirect", new RunBuyCoinDirect());
  		
  		//单机产品完成任务后的购买方法，包含任务完成信息和内购参数
  		mapNativeInProtocol.put("buyDanjiProduct", new RunBuyDanjiProduct());
		
		/////////////////////其它/////////////////////////////
		//三方扩展信息上报
		mapNativeInProtocol.put("thirdExtend", new RunThirdExtend());
		
		//分享
		mapNativeInProtocol.put("share", new RunShare());
		
		//统计信息
		mapNativeInProtocol.put("clickStat", new RunClickStat());

		mapNativeInProtocol.put("timerStat", new RunTimerStat());

		//发送SDK有退出窗口的退出动作
		mapNativeInProtocol.put("ask_sdk_exit_ornot", new RunSDKExit());
		
		//发送SDK没有退出窗口的退出动作
		mapNativeInProtocol.put("third_sdk_exit_without_ui", new RunSDKExitWithoutUI());
		
		//客户端及时日志提交
		mapNativeInProtocol.put("report_client_instant_log", new ClientInstantLog());
		
		//客户端投诉接口
		mapNativeInProtocol.put("complain_the_other_user", new ComplainTheOtherUser());

	}
	
	final static String TAG = NativeIn.class.getSimpleName();
	
    /**
     * Returns whatever AlriTraUtil.desEncodeString gives for the input.
     */
    public static String nicaiEnCode(String inStr)
    {
        return AlriTraUtil.desEncodeString(inStr);
    }
	
	/**
	 * One Gson instance, shared by every parse.
	 */
	static Gson gson = new Gson();
	/**
	 * A parse exception is swallowed and leaves the empty map. Gson turns JSON numbers into Double
	 * in an Object map, so {"cmd":"login","n":1} gives n as 1.0, and handlers must allow for that.
	 */
	public static Map<String, Object> KeyMap(String Jsonstr)
	{
		Map<String, Object> map = new HashMap<String, Object>(); 
		try {
			map = gson.fromJson(Jsonstr, new TypeToken<Map<String,Object>>() {
			}.getType());
		
		} catch (Exception e) {
		}
		
		return map;
	}
	
	public static void onCallJavaFunction(String dataStr)
	{
		Log.i(TAG, "callJavaFunction-dataStr:"+dataStr);

		Map<String, Object> map = KeyMap(dataStr);
		// Both a parse failure and the input "{}" end up here.
		if(map.isEmpty())
		{
			//数据为空
			Log.e(TAG, "callJavaFunction-dataStr:NULL");
		}
		else
		{
			if(map.containsKey("cmd"))
			{
				// The lookup uses the Object's equals, so only a String cmd can match; {"cmd":5}
				// finds no handler and is logged as unknown.
				RunCmd runcmd=mapNativeInProtocol.get(map.get("cmd"));
				if (runcmd!=null)
				{
					// The handler gets the full map, "cmd" included, and reads its own arguments
					// from it.
					runcmd.run(map);
				}
				else
				{
					//不存在此命令key
					Log.e(TAG, "mapNativeInProtocol:have not the cmd key:"+map.get("cmd"));
				}
			}
			else
			{
				Log.e(TAG, "callJavaFunction-dataStr:have not cmd key");
			}
		}

	}

}
