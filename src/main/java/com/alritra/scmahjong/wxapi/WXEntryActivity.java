/*
 * Receives WeChat SDK results for the app: the activity builds an IWXAPI from the configured app
 * id and passes each launch intent, first or repeated, to handleIntent, which calls back onReq or
 * onResp. onResp splits responses by type. Auth responses trade the returned code for an openid
 * and access token over HTTP and pass them to CWeiXin.snsLogin. All other responses are treated as
 * share results and reported to the game's user-action callback. Both paths show a toast and close
 * the activity.
 */
package com.alritra.scmahjong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.SDKToast;
import com.alritra.gamesdk.util.Util;
import com.alritra.libs.game.SNS.SNSWrapper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import net.sourceforge.simcpux.wxapi.CWeiXin;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    
	private IWXAPI api;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	Log.i("xitontong", "WXEntryActivity create!");
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(this, ThirdSDKConfig.getStringData("WXAPPID"), false);
        api.handleIntent(getIntent(), this);
		
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent when this activity instance is
		// reused rather than recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("xitontong", "分享 in WXEntry ");
	}
	/**
	 * 分享回调
	 * @param resp
	 */
	public void onRespShare(BaseResp resp){
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			SDKToast.Toast("微信分享成功");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			SDKToast.Toast("微信分享取消");
			break;	
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			SDKToast.Toast("微信分享发送被拒绝");
			break;
		default:
			SDKToast.Toast("微信分享发送返回");
			break;
		}
		// The raw errCode is forwarded, so the game receives the same value the toast was chosen
		// from, including codes that fell to the default branch.
		AlriTra.getUserActionCallback().onWeiXinCallback(resp.errCode);
		finish();
	}
	public void onRespGetAuth(BaseResp resp){
		String result;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result= "授权成功！";
			// 对当前的code进行操作，获取openId 
			
			Bundle params = new Bundle();
			params.putString("appid", ThirdSDKConfig.getStringData("WXAPPID"));
			params.putString("secret", ThirdSDKConfig.getStringData("WXAPPKEY"));

			Bundle bundle = new Bundle();		
			// The base response is round-tripped through a Bundle to rebuild it as SendAuth.Resp,
			// which exposes the code field that BaseResp lacks.
			resp.toBundle(bundle);
			SendAuth.Resp authResp = new SendAuth.Resp(bundle);
			
			Log.i("xitontong", "类型是："+authResp.getType());
			
			
			// 联网获取openId 及 access_token
			
			params.putString("code", authResp.code); params.putString("grant_type", "authorization_code");

			// The outcome of this request, not the earlier switch, decides whether login succeeds
			// or fails.
			Util.sendMsg(getString(com.alritra.R.string.wx_access_token_url), params, false, new Util.RequestListener() {
			    private String openId;

				@Override
				public void onMalformedURLException(
						MalformedURLException e) {
					// A malformed URL is reported as the same network failure with code -2.
					onIOException(e);
				}
				
				// A failed exchange fails the login, as the sign-in's own listener would
				@Override
				public void onIOException(IOException e) {
					SNSWrapper.getInstance().onFailure(-2, "{\"error\":{\"code\":-2,\"info\":\"网络连接失败！\"}}");
				}
				
				@Override
				public void onFileNotFoundException(
						FileNotFoundException e) {
					Log.i("xitontong", "request===>file not found:" );
					onIOException(e);
				}
				
				@Override
				public void onComplete(String url, String response) {
					// response 为 json
					Log.i("xitontong", "request===>arg0:"+url);
					
					try {
						JSONObject json = new JSONObject(response);
						// A reply missing openid or access_token throws JSONException, which is
						// reported with code -1 together with the raw response text.
						openId = json.getString("openid");
						String accessToken = json
								.getString("access_token");
						
						Log.i("xitontong", "openId========>"+openId);
						
						// The openid gets a "wx:" prefix before it is passed as the login
						// identity.
						CWeiXin.snsLogin("wx:"+openId, accessToken);
						
					} catch (JSONException e) {
						e.printStackTrace();
						SNSWrapper.getInstance().onFailure(-1, response);
					}
					
				}
			}, null);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result="用户取消！";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result="权限拒绝！";
			break;

		default:
			result="未知错误！！";
			break;
		}
		// The activity finishes without waiting for the token request. The toast reflects only the
		// WeChat reply, not the later login outcome.
		finish();
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
	

	@Override
	public void onResp(BaseResp resp) {
		// Type 1 takes the auth path. Every other type, including unrecognised ones, is handled as
		// a share result.
		if(resp.getType() == 1){
			Log.i("xitontong", "授权！！");
			onRespGetAuth(resp);
		}else{onRespShare(resp);
			
		}
	}
}
