/*
 * Uploads scores for a numeric score type and fetches friend, nearby and city-area leaderboards.
 * Each method builds a form map and posts it with doPostWithToken. The rank queries parse the
 * reply's data object into an MDKRankList: totals, the caller's own rank and score, and one
 * MDKUser per list entry filled by MDKInfo.json2User plus its score. The area query also records
 * the area id and name. JSON structure errors become MDKException with CLIENT_JSONFORMAT.
 */
package com.talvetra.gamesdk.api;

import com.talvetra.gamesdk.bean.MDKLocation;
import com.talvetra.gamesdk.bean.MDKUser;
import com.talvetra.gamesdk.exception.MDKException;
import com.talvetra.gamesdk.util.MDKError;
import com.talvetra.gamesdk.util.MDKRankList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于上传分数/查询排行榜
 */
public class MDKScorer extends BaseAPI {

	private static final String SCORERURL = "https://game-api.talvetra.com/game/user/rank";

	/**
	 * Posts to the same update endpoint as updateScore but never sends a location.
	 */
	public void updateScorer(int scoreType, float score) throws MDKException {
		Map<String, String> keyValue = new HashMap<String, String>();
		// String.valueOf on a float gives, for example, 12.5f as "12.5" and 100f as "100.0".
		keyValue.put("score", String.valueOf(score));
		keyValue.put("score_type", String.valueOf(scoreType));
		String url = HOST + "/game/user/rank/update";
		doPostWithToken(url, keyValue);
	}
	
	public void updateScore(int scoreType, float score, MDKLocation location) throws MDKException {
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("score", String.valueOf(score));
		keyValue.put("score_type", String.valueOf(scoreType));
		// The location is optional here; when it is null only score and score_type are sent.
		if (location != null) {
			keyValue.put("lat", String.valueOf(location.getLatitude()));
			keyValue.put("lng", String.valueOf(location.getLongitude()));
			// loctype is 1 for a location that reports isCorrected and 0 otherwise, the same
			// encoding the rank queries use.
			keyValue.put("loctype",String.valueOf(location.isCorrected() ? 1 : 0));
			keyValue.put("acc", String.valueOf(location.getAccuracy()));
		}
		String url = HOST + "/game/user/rank/update";
		doPostWithToken(url, keyValue);
	}
	
	/* package */void resetScorer(int scoreType) throws MDKException {
		// Package-private, so only code in this package can reset a score type.
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("score_type", String.valueOf(scoreType));
		String url = HOST + "/game/user/rank/reset";
		doPostWithToken(url, keyValue);
	}
	
	/**
	 * 查询好友排行榜
	 * @param scoreType 分数类型0,1,2,3,...
	 * @throws MDKException 
	 */
	public MDKRankList getRankListOfFriend(int scoreType) throws MDKException {
		// A count of 0 means no count field is sent.
		return getRankListOfFriend(scoreType,0);
	}
	
	/**
	 * 查询好友排行榜
	 * @param scoreType 分数类型0,1,2,3,...
	 * @throws MDKException 
	 */
	public MDKRankList getRankListOfFriend(int scoreType,int count) throws MDKException {
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("score_type", String.valueOf(scoreType));
		// Only 0 is left out; any other value, negative included, is sent as is.
		if (count!=0) {
			keyValue.put("count", count+"");
		}
		String url = HOST + "/game/user/rank/friend";
		String result = doPostWithToken(url, keyValue);
		try {
			MDKRankList rankList = new MDKRankList();
			JSONObject jsonObject = new JSONObject(result);
			// getJSONObject and getJSONArray throw when data or list is missing, which turns into
			// CLIENT_JSONFORMAT. The opt calls instead fall back to 0, and to NaN for score, which
			// the float cast keeps as NaN.
			JSONObject data = jsonObject.getJSONObject("data");
			rankList.setTotalCount(data.optInt("total"));
			rankList.setMyRank(data.optInt("rank"));
			rankList.setScore((float)data.optDouble("score"));
			JSONArray listJson = data.getJSONArray("list");
			for (int i = 0; i < listJson.length(); i++) {
				JSONObject userJson = listJson.getJSONObject(i);
				MDKUser user = new MDKUser();
				// json2User fills the shared user fields; the per-entry score is set separately
				// afterwards.
				MDKInfo.json2User(userJson, user);
				user.setScore((float)userJson.optDouble("score"));
				rankList.add(user);
			}
			return rankList;
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT,"服务器数据解析失败",e);
		}	
	}
	
	/**
	 * 查询附近排行榜
	 * @param scoreType 分数类型0,1,2,3,...
	 * @param location 当前用户的地理位置
	 * @throws MDKException 
	 */
	public MDKRankList getRankListOfNearby(int scoreType ,MDKLocation location) throws MDKException {
		return getRankListOfNearby(scoreType,location,0);
	}
	
	/**
	 * 查询附近排行榜
	 * @param scoreType 分数类型0,1,2,3,...
	 * @param location 当前用户的地理位置
	 * @param count 需要显示的数量
	 * @throws MDKException 
	 */
	public MDKRankList getRankListOfNearby(int scoreType ,MDKLocation location,int count) throws MDKException {		
		// The location must be non-null, because isCorrected is called on it directly. The parsing
		// below matches getRankListOfFriend.
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("score_type", String.valueOf(scoreType));
		if (location.isCorrected()) {
			keyValue.put("loctype", "1");
		} else {
			keyValue.put("loctype", "0");
		}
		keyValue.put("lat", location.getLatitude()+"");
		keyValue.put("lng", location.getLongitude()+"");
		keyValue.put("acc", location.getAccuracy()+"");
		if (count!=0) {
			keyValue.put("count", count+"");
		}
		String url = HOST + "/game/user/rank/nearby";
		String result = doPostWithToken(url, keyValue);
		try {
			MDKRankList rankList = new MDKRankList();
			JSONObject jsonObject = new JSONObject(result);
			JSONObject data = jsonObject.getJSONObject("data");
			rankList.setTotalCount(data.optInt("total"));
			rankList.setMyRank(data.optInt("rank"));
			rankList.setScore((float)data.optDouble("score"));
			JSONArray listJson = data.getJSONArray("list");
			for (int i = 0; i < listJson.length(); i++) {
				JSONObject userJson = listJson.getJSONObject(i);
				MDKUser user = new MDKUser();
				MDKInfo.json2User(userJson, user);
				user.setScore((float)userJson.optDouble("score"));
				rankList.add(user);
			}
			return rankList;
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT,"服务器数据解析失败",e);
		}	
	}
	
	/**
	 * 查询当地当前城市排行榜排行榜
	 * @param scoreType 分数类型0,1,2,3,...
	 * @throws MDKException 
	 */
	public MDKRankList getRankListOfArea(int scoreType,MDKLocation location) throws MDKException {
		return getRankListOfArea(scoreType,location,0);
	}
	
	/**
	 * 查询当地当前城市排行榜排行榜
	 * @param scoreType 分数类型0,1,2,3,...
	 * @throws MDKException 
	 */
	public MDKRankList getRankListOfArea(int scoreType,MDKLocation location,int count) throws MDKException {
		// Same request as the nearby query apart from the endpoint; the reply also gives the area
		// fields.
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("score_type", String.valueOf(scoreType));
		if (location.isCorrected()) {
			keyValue.put("loctype", "1");
		} else {
			keyValue.put("loctype", "0");
		}
		keyValue.put("lat", location.getLatitude()+"");
		keyValue.put("lng", location.getLongitude()+"");
		keyValue.put("acc", location.getAccuracy()+"");
		if (count!=0) {
			keyValue.put("count", count+"");
		}
		String url = HOST + "/game/user/rank/area";
		String result = doPostWithToken(url, keyValue);
		try {
			MDKRankList rankList = new MDKRankList();
			JSONObject jsonObject = new JSONObject(result);
			JSONObject data = jsonObject.getJSONObject("data");
			rankList.setTotalCount(data.optInt("total"));
			rankList.setMyRank(data.optInt("rank"));
			rankList.setScore((float)data.optDouble("score"));
			// When the fields are absent, the area id falls back to 0 and the area name to an
			// empty string.
			rankList.setAreaId(data.optInt("areaid"));
			rankList.setAreaName(data.optString("area_name"));
			JSONArray listJson = data.getJSONArray("list");
			for (int i = 0; i < listJson.length(); i++) {
				JSONObject userJson = listJson.getJSONObject(i);
				MDKUser user = new MDKUser();
				MDKInfo.json2User(userJson, user);
				user.setScore((float)userJson.optDouble("score"));
				rankList.add(user);
			}
			return rankList;
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT,"服务器数据解析失败",e);
		}	
	}
}
