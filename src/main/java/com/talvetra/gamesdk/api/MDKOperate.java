/*
 * Carries out the game's social actions. It shares to a feed or to a friend through server posts,
 * sends friend-relationship requests and reports location, and it builds intents for an external
 * share screen and feedback screen. The public share shortcuts build an MDKShareParams through
 * params(). share() then sends it by type to shareFeed or shareFriend. Each of those checks the
 * params, uploads a local image through uploadFile first, and then posts the form fields with
 * doPostWithToken. Feed params get their location when they are built, so a feed share needs a
 * location to resolve at that moment.
 */
package com.talvetra.gamesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvetra.gamesdk.bean.MDKAuthentication;
import com.talvetra.gamesdk.bean.MDKLocation;
import com.talvetra.gamesdk.bean.MDKShareParams;
import com.talvetra.gamesdk.exception.MDKException;
import com.talvetra.gamesdk.exception.MDKSupportException;
import com.talvetra.gamesdk.util.MDKError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动作类
 */
public class MDKOperate extends BaseAPI {

	/**
	 * Shared by getShareIntentKey, shareFeed and shareFriend: the first %s takes the callback
	 * scheme and the second takes the callback id, which callers turn into an empty string when it
	 * is null.
	 */
	static final String CALLBACK = "%s://talvetra.com?client=momo&backIdentifier=%s";

	/**
	 * 分享 <br />
	 * params need  <br />
	 * expand scheme expand id text file
	 * @throws MDKException 
	 */
	public void share(MDKShareParams params) throws MDKException {
		// Only the feed and friend types are handled; any other type fails with CLIENT_PARAMETERS
		// before any network call.
		if (params.getType() == MDKShareParams.TYPE_FEED) {
			shareFeed(params);
		} else if (params.getType() == MDKShareParams.TYPE_FRIEND) {
			shareFriend(params);
		} else {
			throw new MDKException(MDKError.CLIENT_PARAMETERS,"客户端参数设置错误(type)");
		}
	}

	/**
	 * Shares to one friend; the summary is shown by the Momo app and not sent.
	 */
	public void shareToFriend(String remoteId, String content, String scheme, String callbackId, String summary)
			throws MDKException {
		// The image is passed as null, so this path can only send text, and shareFriend rejects it
		// when content is empty.
		share(params(MDKShareParams.TYPE_FRIEND, remoteId, content, null, scheme, callbackId));
	}

	public void shareToPlayer(String remoteId, String content, String scheme, String callbackId, String summary)
			throws MDKException {
		share(params(MDKShareParams.TYPE_FRIEND, remoteId, content, null, scheme, callbackId));
	}

	public void shareToGroup(String groupId, String content, String scheme, String callbackId, String summary)
			throws MDKException {
		// The group id becomes the target id under the friend type, so it is posted as remoteid
		// exactly like a friend id.
		share(params(MDKShareParams.TYPE_FRIEND, groupId, content, null, scheme, callbackId));
	}

	/**
	 * Posts to the user's feed at the device's last known location.
	 */
	public void shareToFeed(String content, File image, String scheme, String callbackId, String summary)
			throws MDKException {
		share(params(MDKShareParams.TYPE_FEED, null, content, image, scheme, callbackId));
	}

	public void shareToGZone(String remoteId, String content, File image, String scheme, String callbackId,
			String summary) throws MDKException {
		// The feed type makes params() look up a location and sends the share through shareFeed.
		share(params(MDKShareParams.TYPE_FEED, remoteId, content, image, scheme, callbackId));
	}

	/**
	 * Builds the params shared by every shortcut. A File image becomes a file-scheme Uri, so the
	 * share methods take their upload branch. Only feed shares get a location, resolved here from
	 * the default MDKMomo context.
	 */
	private MDKShareParams params(int type, String targetId, String content, File image, String scheme,
			String callbackId) throws MDKException {
		MDKShareParams params = new MDKShareParams(type);
		params.setTargetId(targetId);
		params.setText(content);
		if (image != null) {
			params.setImageUri(Uri.fromFile(image));
		}
		params.setCallbackScheme(scheme);
		params.setCallbackId(callbackId);
		if (type == MDKShareParams.TYPE_FEED) {
			params.setLocation(MDKRank.locate(MDKMomo.defaultMDKMomo().context, false));
		}
		return params;
	}

	public void applyBeFriends(String remoteMomoid, String reason) throws MDKException {
		// Delegates to addFriend, so this posts to the friend apply endpoint.
		addFriend(remoteMomoid);
	}

	public Intent getFeedbackActivityIntent(Activity activity) {
		try {
			// MDKSupportException is wrapped in a RuntimeException, so callers get an unchecked
			// failure instead of the checked one that getShareIntentKey declares.
			return new MDKLaunch().getFeedbackActivityIntent(activity);
		} catch (MDKSupportException e) {
			throw new RuntimeException(e);
		}
	}

	/***
	 * 使用隐式调用获得分享界面
	 */
	public Intent getShareIntentKey(MDKShareParams params, Context context) throws MDKSupportException {
		//momo版本过低，不支持
		if(MDKMomo.defaultMDKMomo().getMomoVersion(context) < 82){
			// The version check runs first, so an old installed version is reported as the checked
			// MDKSupportException even when the params are also invalid.
			throw new MDKSupportException();
		}
		// Parameter failures are wrapped in unchecked RuntimeExceptions. The callback scheme is
		// checked before the text, so with both empty the error names callbackscheme.
		if(StringUtils.isEmpty(params.getCallbackScheme())){
			throw new RuntimeException(new MDKException(MDKError.CLIENT_PARAMETERS,"客户端参数设置错误(callbackscheme)"));
		}
		if(StringUtils.isEmpty(params.getText())){
			throw new RuntimeException(new MDKException(MDKError.CLIENT_PARAMETERS, "客户端参数设置错误(text)"));
		}

		// The explicit package restricts delivery to that single app instead of any handler of the
		// action.
		Intent intent = new Intent("com.talvetra.momo.action.SHARE");
		intent.setPackage("com.talvetra.momo");
		intent.putExtra("packagename", context.getPackageName());
		intent.putExtra("appsecret",MDKAuthentication.defaultAuthentication().getAppSecriet());
		intent.putExtra("appid", MDKAuthentication.defaultAuthentication().getAppkey());
		intent.putExtra("token", MDKAuthentication.defaultAuthentication().getToken());
		intent.putExtra("content", params.getText());
		// Example: with scheme "mygame" and a null callback id, the second placeholder is filled
		// with "" rather than the text "null".
		String callback = String.format(CALLBACK, params.getCallbackScheme(), params.getCallbackId()==null?"":params.getCallbackId());//回调scheme
		intent.putExtra("callback", callback);
		if (params.getImageUri() != null) {
			intent.setDataAndType(params.getImageUri(), "image/*");
		}
		return intent;
	}

	/***
	 *  获得分享界面，同 getShareIntentKey
	 */
	public Intent getShareActivityIntent(MDKShareParams params, Context context) throws MDKSupportException {
		// Same checks and the same intent as getShareIntentKey.
		return getShareIntentKey(params, context);
	}

	/**
	 * 分享动态
	 * @throws MDKException 
	 */
	private void shareFeed(MDKShareParams params) throws MDKException {
		// Either an image or non-empty text must be present; having both is allowed.
		if (params.getImageUri() == null && StringUtils.isEmpty(params.getText())) {
			throw new MDKException(MDKError.CLIENT_PARAMETERS,"客户端参数设置错误(content)");
		}		
		// A feed post needs a location. Params built without one fail here, before any upload
		// happens.
		if (params.getLocation() == null) {
			throw new MDKException(MDKError.CLIENT_PARAMETERS,"客户端参数设置错误(location)");
		}
		String url = HOST + "/game/action/share/feed";
		Map<String, String> keyValue = new HashMap<String, String>();
		if (params.getImageUri() != null) {
			// A file Uri is uploaded first and its returned URL is sent; an http Uri is sent
			// unchanged. Any other scheme, such as https or content, throws and names the scheme
			// in the message.
			String scheme = params.getImageUri().getScheme();
			if ("file".equals(scheme)) {
				// Upload type 0 marks a feed image; shareFriend passes 1.
				String fileUrl = uploadFile(params.getImageUri().getPath(),0);
				keyValue.put("image", fileUrl);				
			} else if("http".equals(scheme)){
				keyValue.put("image", params.getImageUri().toString());
			}else {
				throw new MDKException(MDKError.CLIENT_PARAMETERS,"客户端参数设置错误("+scheme+")");
			}
		}
		if (!StringUtils.isEmpty(params.getText())) {
			keyValue.put("content", params.getText());
		}
		if (!StringUtils.isEmpty(params.getCallbackScheme())) {
			// The full formatted callback string, not just the id, is sent under the callbackid
			// key. It is sent only when a callback scheme is set.
			String callback = String.format(CALLBACK, params.getCallbackScheme(), params.getCallbackId()==null?"":params.getCallbackId());//回调scheme
			keyValue.put("callbackid", callback);
		}
		// The coordinates are sent as decimal strings. loctype is "1" when the location reports
		// isCorrected and "0" otherwise.
		keyValue.put("lat", params.getLocation().getLatitude()+"");
		keyValue.put("lng", params.getLocation().getLongitude()+"");
		if (params.getLocation().isCorrected()) {
			keyValue.put("loctype", "1");
		} else {
			keyValue.put("loctype", "0");
		}
		log.i(keyValue);
		doPostWithToken(url, keyValue);
	}

	/**
	 * 分享到好友Feed
	 * @throws MDKException
	 */
	private void shareFriend(MDKShareParams params) throws MDKException {
		// Same content rule as shareFeed, but no location is needed.
		if (params.getImageUri() == null && StringUtils.isEmpty(params.getText())) {
			throw new MDKException(MDKError.CLIENT_PARAMETERS,"客户端参数设置错误(content)");
		}
		String url = HOST + "/game/action/share/friend";
		Map<String, String> keyValue = new HashMap<String, String>();
		if (params.getImageUri() != null) {
			String scheme = params.getImageUri().getScheme();
			if ("file".equals(scheme)) {
				// Upload type 1 marks an image for a friend share.
				String fileUrl = uploadFile(params.getImageUri().getPath(),1);
				keyValue.put("image", fileUrl);
			} else if("http".equals(scheme)){
				keyValue.put("image", params.getImageUri().toString());
			}else {
				throw new MDKException(MDKError.CLIENT_PARAMETERS,"客户端参数设置错误("+scheme+")");
			}
		}
		if (!StringUtils.isEmpty(params.getText())) {
			keyValue.put("content", params.getText());
		}
		if (!StringUtils.isEmpty(params.getCallbackScheme())) {
			String callback = String.format(CALLBACK, params.getCallbackScheme(), params.getCallbackId()==null?"":params.getCallbackId());//回调scheme
			keyValue.put("callbackid", callback);
		}
		// remoteid is put in the map even when the target id is null; HashMap stores the null
		// value.
		keyValue.put("remoteid", params.getTargetId());
		log.i(keyValue);
		doPostWithToken(url, keyValue);
	}

	/**
	 * 上传文件
	 * @throws MDKException 
	 */
	private String uploadFile(String path,int type) throws MDKException {
		// Checks that the file exists locally before any request. It then posts the file as
		// multipart field file_upload with the type as a form field, and reads data.url from the
		// JSON reply.
		File file = new File(path);
		if (!file.exists()) {
			throw new MDKException(MDKError.CLIENT_PARAMETERS,"客户端参数设置错误(file not exists)");
		}
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("type", type+"");
		FormFile formFile = new FormFile(file.getName(), file, "file_upload");
		String url = HOST + "/game/action/upload";
		String result = doPostWithToken(url, keyValue, new FormFile[]{formFile});
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject data = jsonObject.optJSONObject("data");
			// optString returns an empty string when url is absent; a reply that is not JSON
			// instead raises CLIENT_JSONFORMAT.
			return data.optString("url");
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT,"服务器数据解析失败",e);
		}
	}
	
	/**
	 * Each of the four friend methods posts only remoteid; they differ only in endpoint: apply,
	 * add, follow and remove.
	 */
	public void addFriend(String remoteMomoid) throws MDKException {
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("remoteid", remoteMomoid);
		doPostWithToken(HOST + "/game/action/friend/apply", keyValue);
	}
	
	public void becomeFriend(String remoteMomoid) throws MDKException {
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("remoteid", remoteMomoid);
		doPostWithToken(HOST + "/game/action/friend/add", keyValue);
	}
	
	public void followUser(String remoteMomoid) throws MDKException {
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("remoteid", remoteMomoid);
		doPostWithToken(HOST + "/game/action/friend/follow", keyValue);
	}
	
	public void removeFriend(String remoteMomoid) throws MDKException {
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("remoteid", remoteMomoid);
		doPostWithToken(HOST + "/game/action/friend/remove", keyValue);
	}
	
	/**
	 * 上报地理位置
	 * @throws MDKException 
	 */
	public void updateLocation(MDKLocation location) throws MDKException {
		// Sends the accuracy but, unlike the score and rank calls, sends no loctype.
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("lat", location.getLatitude()+"");
		keyValue.put("lng", location.getLongitude()+"");
		keyValue.put("acc", location.getAccuracy()+"");
		doPostWithToken(HOST + "/game/nearby/location", keyValue);
	}

}
