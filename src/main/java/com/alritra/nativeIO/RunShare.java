/*
 * Builds a web-page share request from native's url, title and description, with a transaction id
 * taken from the current time. A fresh WeChat API object bound to the WXAPPID setting sends the
 * request.
 */
package com.alritra.nativeIO;

import com.alritra.gamecenter.android.ThirdSDKConfig;
import com.alritra.gamesdk.api.AlriTra;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/** Asks WeChat to share a web page; WeChat's answer comes back through WXEntryActivity. */
class RunShare implements RunCmd {
	@Override
	public void run(Map<String, Object> map) {
		IWXAPI api = WXAPIFactory.createWXAPI(AlriTra.getCurrentAct(), ThirdSDKConfig.getStringData("WXAPPID"), false);
		WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(RunResult.str(map, "url")));
		msg.title = RunResult.str(map, "title");
		msg.description = RunResult.str(map, "description");
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "share" + System.currentTimeMillis();
		req.message = msg;
		// scene 1 shares to the moments, anything else to a chat
		req.scene = "1".equals(RunResult.str(map, "scene")) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// When sendReq returns false, no reply will arrive, so the failure is reported here at
		// once. Without a user-action callback set, the failure is dropped.
		if (!api.sendReq(req) && AlriTra.getUserActionCallback() != null) {
			AlriTra.getUserActionCallback().onWeiXinCallback(BaseResp.ErrCode.ERR_SENT_FAILED);
		}
	}
}
