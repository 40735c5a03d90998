/*
 * Sends results from Java to native code. init stores the Context, which later sends cast to
 * Cocos2dxActivity. onCallNativeFunction Base64-encodes a JSON string and queues it onto the
 * Cocos2d-x GL thread for FrameworkHelper.callNativeFunction. returnFailedInfo turns an error body
 * into one failure message tagged with a nativeOutProtocol constant, which MapTool.setCmd stores
 * as the command.
 */
package com.alritra.nativeIO;

import android.content.Context;

import com.alritra.game.tools.CBase64;
import com.alritra.gamesdk.util.Http;
import com.alritra.main.FrameworkHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class NativeOut {
	/**
	 * Stays null until init runs; init must get the Cocos2dxActivity before anything is sent.
	 */
	private static Context sContext = null;
	public static void init (Context context)
	{
		sContext = context;
	}
	
	public enum nativeOutProtocol  {
		//登录
		login_success_ret,
		login_failed_ret,
		login_back_ret,
		
		//设置自定义密码
		set_password_success_ret,
		set_password_failed_ret,
		set_password_back_ret,
		
		//登录升级接口
		upgrade_account_success_ret,
		upgrade_account_failed_ret,
		upgrade_account_back_ret,
		
		//设置用户信息--昵称
		set_user_info_success_ret,
		set_user_info_failed_ret,
		
 		//获取用户信息 
 		get_platform_user_success_ret,
 		get_platform_user_failed_ret,
		
		//设置用户预设头像地址
		set_pre_head_success_ret,
		set_pre_head_failed_ret,
	
		//设置用户自定义头像
		set_user_avatar_success_ret,
		set_user_avatar_failed_ret,
		
		//上传用户生活照
		post_life_pic_success_ret,
		post_life_pic_failed_ret,		

		//添加好友
		add_friend_success_ret,
		add_friend_failed_ret,		

		//删除好友
		delete_friend_success_ret,
		delete_friend_failed_ret,		
		
		//批准加好友请求--即添加好友
		send_friend_request_verify_success_ret,
		send_friend_request_verify_failed_ret,	
	
		//获取好友列表
		get_friend_list_success_ret,
		get_friend_list_failed_ret,
		
		//获取好友申请列表
		get_friend_req_list_success_ret,
		get_friend_req_list_failed_ret,	
				
		//获取附近玩家列表
		get_nearby_player_success_ret,
		get_nearby_player_failed_ret,	
		
		//获取通讯录中用户列表
		get_contact_list_success_ret,
		get_contact_list_failed_ret,	
		
		//获取游戏排行榜
		get_rank_list_success_ret,
		get_rank_list_failed_ret,
	
		//上报LBS信息接口
		report_lbs_success_ret,
		report_lbs_failed_ret,
		
		//显示论坛
		show_bbs_back_ret,
		
		//内购平台，使用产品名称，价格和请求的产品id 
		buy_success_ret,
		buy_failed_ret,
		buy_back_ret,	
		
		//获取产品信息 
		get_product_list_ret,		
		
		//钻石扣款接口--购买买道具 
		consume_diamond_success_ret,
		consume_diamond_failed_ret,	
		
		//支付超时
		pay_process_timeout,
		//正在支付
		pay_processing_ret,
		
		//金币直购
		buy_coin_direct_success_ret,
		buy_coin_direct_failed_ret,
		
		//获取钻石支付列表
		request_diamond_list_success_ret,
		request_diamond_list_failed_ret,			
		
		//钻石购买 
		pay_diamond_success_ret,
		pay_diamond_failed_ret,	
		pay_diamond_back_ret,
		
		//三方扩展信息上报
		third_extend_success_ret,
		third_extend_failed_ret,	
		
		//微信分享
		weixin_share_success_ret,
		weixin_share_failed_ret,
		
		//用户在登录界面点击退出按钮
		user_click_exit_in_sdk,
		//用户在登录界面点击客服按钮
		user_click_service_view_in_sdk,
		//用户进入三方程序界面
		user_enter_third_apk,
		//用户离开三方程序界面
		user_exit_third_apk,
		
		//手机绑定成功
		bind_mobile_success,
		
		//客户端日志提交
		report_client_instant_log,
		
		//单机产品完成任务后的购买方法成功
		buy_danji_product_success_ret,
		
		//单机产品完成任务后的购买方法失败
		buy_danji_product_failed_ret,
		
		//单机产品完成任务后的购买方法取消
		buy_danji_product_cancel_ret,

		//投诉接口成功返回
		complain_the_other_user_succ,
		
		//投诉接口失败返回
		complain_the_other_user_fail
	}
	
	///接口调用失败，返回失败信息
	public static void returnFailedInfo(String result,nativeOutProtocol en)
	{
		// These are the defaults when a field is absent: empty info and tips, and code -1.
		String erroInf="";
		String tips = "";
		int code = -1;
		
        try {
           JSONObject resultObj = Http.parseJson(result);
           JSONObject json = null;

		   // Lookup order is a "result" object, then an "error" object, then the top level. For
		   // {"error":{"code":-2,"info":"x"}}, code is -2 and info is "x".
		   if (resultObj.has("result")){
			   json = resultObj.getJSONObject("result");
			}

		   if (json==null&&resultObj.has("error")){
			   json = resultObj.getJSONObject("error");
		   }

		   if (json==null){
			   json = resultObj;
		   }
		   if (json.has("info")){
			   erroInf = json.getString("info");
		   }

		   if (json.has("code")){
			   code = json.getInt("code");
		   }

		   if (json.has("tips")){
			   tips = json.getString("tips");
		   }

        } catch (Exception e) {
            e.printStackTrace();
    		// Any parse or type failure, such as "result" not being an object, uses the raw text
    		// as the info. code keeps whatever was read before the failure, else -1.
    		erroInf=result;
        }
        
		try {
			MapTool mapobj = new MapTool();
			mapobj.setCmd(en);
			mapobj.set("errorCode", code);
			mapobj.set("errorInf", erroInf);
			// The same text goes out as both errorInf and content.
			mapobj.set("content", erroInf);
			mapobj.set("tips", tips);
			NativeOut.onCallNativeFunction(mapobj.getJsonstr());
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
	}
	
	public static void onCallNativeFunction(final String dataStr)
	{
		
		Cocos2dxActivity act = (Cocos2dxActivity) sContext;
		// The caller returns at once; the encode and the native call run later on the GL thread,
		// in the order they were queued.
		act.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				FrameworkHelper.callNativeFunction(CBase64.Base64(dataStr));
			}
		});
		
	}	
}
