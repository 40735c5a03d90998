/*
 * Wraps the profile, friend, nearby-player and feed requests sent to HOST. Each public method
 * builds a string map of form parameters and posts it through doPostWithToken. It then parses the
 * reply's "data" member into SDK beans. The static helpers json2User and json2Feed do the field
 * mapping and are also used by MDKMomo's login, so changing them changes every user or feed built
 * in this package. A JSONException while parsing is rethrown as an MDKException with
 * CLIENT_JSONFORMAT. Exceptions from the post itself are not caught here and reach the caller as
 * they are.
 */
package com.talvetra.gamesdk.api;

import com.talvetra.gamesdk.bean.MDKFeed;
import com.talvetra.gamesdk.bean.MDKLocation;
import com.talvetra.gamesdk.bean.MDKPersional;
import com.talvetra.gamesdk.bean.MDKUser;
import com.talvetra.gamesdk.exception.MDKException;
import com.talvetra.gamesdk.util.MDKArrayList;
import com.talvetra.gamesdk.util.MDKConstellation;
import com.talvetra.gamesdk.util.MDKError;
import com.talvetra.gamesdk.util.MDKFriendType;
import com.talvetra.gamesdk.util.MDKGender;
import com.talvetra.gamesdk.util.MDKTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDKInfo extends BaseAPI {


	/**
	 * 获取自己的资料
	 * @param mdkPersional 出参，资料
	 */
	public void getPersonalInfo(MDKPersional mdkPersional) throws MDKException {
		Map<String, String> par = new HashMap<String, String>();
		// The caller's object doubles as a cache. A stored profile version above zero is sent as
		// pversion. A version of 0 or less sends nothing, so the reply is always applied.
		int oldpversion = mdkPersional.getProfileVersion();
		if(oldpversion>0){
			par.put("pversion", String.valueOf(oldpversion));
		}
		String jsonString = doPostWithToken(HOST + "/game/user/profile/me", par);
		
		try {
			JSONObject jo = new JSONObject(jsonString);
			JSONObject juser = jo.getJSONObject("data");
			// If the reply has no pversion, optInt falls back to the old version. For example, old
			// version 5 with the field missing counts as unchanged, and the object is left exactly
			// as it was.
			int pversion = juser.optInt("pversion", oldpversion);
			// 资料版本未变化时不更新
			if(oldpversion>0 && pversion==oldpversion){
				return;
			}
			
			
			// Fields are copied only after the version check, so an unchanged profile keeps every
			// field from the earlier call, including its feed.
			json2User(juser, mdkPersional);
			mdkPersional.setBirthday(juser.optString("birthday"));
			// A missing app_feed clears any feed left from an earlier fill, so the object never
			// keeps a feed the server no longer reports.
			if(juser.has("app_feed")){
				JSONObject feedjson = juser.getJSONObject("app_feed");
				MDKFeed mdkFeed = new MDKFeed();
				json2Feed(feedjson, mdkFeed);
				mdkPersional.setFeed(mdkFeed);
			}else{
				mdkPersional.setFeed(null);
			}
			
			// The version is stored last. If parsing throws partway through, the old version
			// stays, and the next call will not skip the update.
			mdkPersional.setProfileVersion(pversion);
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
		}
	}

	public MDKPersional getPersonalInfo() throws MDKException {
		MDKPersional mdkPersional = new MDKPersional();
		getPersonalInfo(mdkPersional);
		return mdkPersional;
	}

	public MDKUser getUserInfo(String userId) throws MDKException {
		MDKUser mdkUser = new MDKUser(userId);
		getUserInfo(mdkUser);
		return mdkUser;
	}

	/**
	 * 获取好友或陌生人信息
	 */
	public void getUserInfo(MDKUser mdkUser) throws MDKException {
		Map<String, String> par = new HashMap<String, String>();
		// The id to look up is read from the object itself, so it must be set before the call.
		// json2User later overwrites it with the momoid the server returns.
		par.put("remoteid", mdkUser.getUserId());
		String jsonString = doPostWithToken(HOST + "/game/user/profile/other", par);
		
		try {
			JSONObject jo = new JSONObject(jsonString);
			JSONObject juser = jo.getJSONObject("data");
			
			
			// Unlike getPersonalInfo, there is no version check and no birthday, so every call
			// rewrites the user's fields from the reply.
			json2User(juser, mdkUser);
			if(juser.has("app_feed")){
				JSONObject feedjson = juser.getJSONObject("app_feed");
				MDKFeed mdkFeed = new MDKFeed();
				json2Feed(feedjson, mdkFeed);
				mdkUser.setFeed(mdkFeed);
			}else{
				mdkUser.setFeed(null);
			}
			
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
		}
	}
	
	
	/**
	 * Sends the string as extinfo and ignores the reply body. A failure shows up only as an
	 * MDKException thrown by the post.
	 */
	public void saveExtendInfo(String info) throws MDKException{
		Map<String, String> par = new HashMap<String, String>();
		par.put("extinfo", info);
		doPostWithToken(HOST + "/game/user/profile/upext", par);
	}
	
	public String getExtendInfo() throws MDKException{
		// Reads data.extinfo.ext. The getJSONObject and getString calls throw when any level is
		// missing, so a missing value becomes a CLIENT_JSONFORMAT error rather than a null return.
		String jsonString = doPostWithToken(HOST + "/game/user/profile/ext/me", null);
		
		try {
			JSONObject jo = new JSONObject(jsonString);
			JSONObject juser = jo.getJSONObject("data");
			JSONObject juinfo = juser.getJSONObject("extinfo");
			return juinfo.getString("ext");
			
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
		}
	}
	
	public String getExtendInfo(String user_id) throws MDKException{
		Map<String, String> par = new HashMap<String, String>();
		par.put("remoteid", user_id);
		// Same path as the no-argument form, but the other player's id is sent as remoteid.
		String jsonString = doPostWithToken(HOST + "/game/user/profile/ext/other", par);
		
		try {
			JSONObject jo = new JSONObject(jsonString);
			JSONObject juser = jo.getJSONObject("data");
			JSONObject juinfo = juser.getJSONObject("extinfo");
			return juinfo.getString("ext");
			
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
		}
	}
	
	public Map<String, String> getExtendInfoList(String[] user_ids) throws MDKException{
		Map<String, String> par = new HashMap<String, String>();
		// All ids travel in one remoteids parameter joined by commas, so {"a","b"} is sent as
		// "a,b".
		par.put("remoteids", StringUtils.join(user_ids, ","));
		String jsonString = doPostWithToken(HOST + "/game/user/profile/ext/lists", par);
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject jo = new JSONObject(jsonString);
			JSONObject jumap = jo.getJSONObject("data");
			JSONArray ja = jumap.getJSONArray("list");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject json = ja.getJSONObject(i);
				// Keys come from the momoid in each reply entry, not from the requested ids. An id
				// the server leaves out is simply absent from the map, and a repeated momoid keeps
				// the last ext read.
				String user_id = json.getString("momoid");
				String extinfo = json.getString("ext");
				map.put(user_id, extinfo);
			}
			
			return map;
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
		}
	}
	
	
	/**
	 * Only momoid is required, because getString throws when it is absent and the caller wraps
	 * that exception. Every other field uses opt*, so a missing string becomes "" and a missing
	 * number becomes 0. A missing loc_timesec passes 0 to toJavaDate.
	 */
	static void json2User(JSONObject userJson, MDKUser mdkUser) throws JSONException {

		mdkUser.setUserId(userJson.getString("momoid"));

		mdkUser.setName(userJson.optString("name"));
		mdkUser.setGenderWithFlag(userJson.optString("sex"));
		mdkUser.setPhotos(toJavaArray(userJson.optJSONArray("photos")));
		mdkUser.setAge(userJson.optInt("age"));
		mdkUser.setSign(userJson.optString("sign"));

		

		// DISTANCE_UNKNOWN is the fallback, so an absent distance can be told apart from a real
		// distance of 0.
		mdkUser.setDistance(userJson.optInt("distance", MDKUser.DISTANCE_UNKNOWN));
		mdkUser.setDistanceTime(toJavaDate(userJson
				.optLong("loc_timesec")));

		mdkUser.setConstellation(MDKConstellation
				.getConstellationWithFlag(userJson.optInt("constellation")));

		mdkUser.setMomoVipLevel(userJson.optInt("vip_level"));

	}

	/**
	 * Unlike json2User, this helper wraps its own JSONException. Both momoid and content are
	 * required here.
	 */
	static void json2Feed(JSONObject feedjson, MDKFeed feed)
			throws MDKException {
		try {
			feed.setMomoid(feedjson.getString("momoid"));
			feed.setDistance(feedjson.optInt("distance", MDKUser.DISTANCE_UNKNOWN));
			feed.setId(feedjson.optString("feedid"));
			feed.setContent(feedjson.getString("content"));
			String[] pics = toJavaArray(feedjson.optJSONArray("pics"));
			// Only the first picture is kept as the image id. With an empty array, the feed's
			// image id is not set.
			if (pics.length > 0) {
				feed.setImageid(pics[0]);
			}
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
		}
	}

	public MDKArrayList<MDKUser> getNearbyPlayerList(MDKLocation location, int index, int count)
			throws MDKException {
		// Passes null gender and activetime, which the full overload replaces with
		// MDKGender.Unknown and MDKTime.DAY_3.
		return getNearbyPlayerList(location, null, null, index, count);
	}

	/**
	 * 获取附近ta列表
	 * 
	 * @return {@link MDKArrayList}<{@link MDKUser}> 返回值里remain为true则表示还有下一次请求
	 */
	public MDKArrayList<MDKUser> getNearbyPlayerList(MDKLocation location,
			MDKGender gender, MDKTime activetime, int index, int count)
			throws MDKException {
		//缺省值
		if(gender==null){
			gender = MDKGender.Unknown;
		}
		if(activetime == null){
			activetime = MDKTime.DAY_3;
		}
		
		Map<String, String> par = new HashMap<String, String>();
		// index and count are sent exactly as given, with no range check on this side.
		par.put("index", index + "");
		par.put("count", count + "");
		if(location.isCorrected()){
			par.put("loctype", "1");
		}else{
			par.put("loctype", "0"); // 0:原始经纬度；1：矫正过的经纬度
		}
		par.put("lat", location.getLatitude() + "");
		par.put("lng", location.getLongitude() + "");
		par.put("acc", location.getAccuracy() + "");
		par.put("sex", gender.getSexFlag());

		par.put("activetime", activetime.value() + "");

		// The whole parameter map is logged through log.i before the post, including the
		// coordinates.
		log.i(par);
		
		String jsonString = doPostWithToken(HOST + "/game/nearby/player", par);

		try {
			MDKArrayList<MDKUser> results = new MDKArrayList<MDKUser>();
			JSONObject jo = new JSONObject(jsonString);
			JSONObject jdata = jo.getJSONObject("data");
			JSONArray jplayers = jdata.getJSONArray("players");

			// Each player goes through json2User. One entry without momoid aborts the whole page
			// with CLIENT_JSONFORMAT.
			for (int i = 0; i < jplayers.length(); i++) {
				JSONObject userJson = jplayers.getJSONObject(i);
				MDKUser user = new MDKUser();
				json2User(userJson, user);
				results.add(user);
			}
			// A missing remain reads as false, which tells the caller there are no more pages.
			results.setRemain(jdata.optBoolean("remain"));
			return results;
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
		}

	}

	/**
	 * 获取好友列表<br>
	 * 默认返回{@link MDKFriendType#All}
	 */
	public MDKArrayList<MDKUser> getFriendList(int index, int count) throws MDKException{
		return getFriendList(MDKFriendType.All, index, count);
	}
	
	
	/**
	 * 按类型分页获取好友列表
	 */
	public MDKArrayList<MDKUser> getFriendList(MDKFriendType friendType, int index, int count)
			throws MDKException {
		Map<String, String> par = new HashMap<String, String>();
		par.put("index", index + "");
		par.put("count", count + "");
		// The filter sent is friendType.getFlag(). The two-argument overload always uses
		// MDKFriendType.All.
		par.put("type", friendType.getFlag() + "");

		String jsonString = doPostWithToken(HOST + "/game/user/friend", par);

		try {
			MDKArrayList<MDKUser> results = new MDKArrayList<MDKUser>();
			JSONObject jo = new JSONObject(jsonString);
			JSONObject jdata = jo.getJSONObject("data");
			JSONArray jplayers = jdata.getJSONArray("friends");

			for (int i = 0; i < jplayers.length(); i++) {
				JSONObject userJson = jplayers.getJSONObject(i);
				MDKUser user = new MDKUser();
				json2User(userJson, user);
				// is_auth is read only for friend lists. When it is absent, the user is marked not
				// authorized.
				user.setAuthorized(userJson.optBoolean("is_auth"));
				results.add(user);
			}
			results.setRemain(jdata.optBoolean("remain"));
			// total is the server's full friend count, not the size of this page. It reads as 0
			// when absent.
			results.setTotalCount(jdata.optInt("total"));
			return results;
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
		}

	}
	
	/**
	 * 获取好友列表，不分页，一次最多取500个
	 */
	public MDKArrayList<MDKUser> getFriendList(MDKFriendType friendType) throws MDKException{
		// This is a single request with index 0. The result's remain flag still reports whether
		// friends beyond the first 500 exist.
		return getFriendList(friendType, 0, 500);
	}
	
	public List<MDKFeed> getFeedList() throws MDKException{
		List<MDKFeed> results = new ArrayList<MDKFeed>();
		try {
			String jsonString = doPostWithToken(HOST + "/game/user/feed", null);
			JSONObject jo = new JSONObject(jsonString);
			// Here data is itself an array of feeds, not an object. json2Feed throws MDKException
			// directly, so only this parsing step needs the JSONException catch.
			JSONArray ja = jo.getJSONArray("data");
			
			for (int i = 0; i < ja.length(); i++) {
				JSONObject feedjson = ja.getJSONObject(i);
				MDKFeed mdkFeed = new MDKFeed();
				json2Feed(feedjson, mdkFeed);
				results.add(mdkFeed);
			}
			return results;
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
		}
	}
}
