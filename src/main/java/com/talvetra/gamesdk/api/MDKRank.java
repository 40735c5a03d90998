package com.talvetra.gamesdk.api;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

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
 * Rank lists; nearby and area lists use the device's last known location.
 */
public class MDKRank extends BaseAPI {

	public MDKRankList getNearbyRankList(int scoreType, boolean corrected, int count, Activity activity)
			throws MDKException {
		return new MDKScorer().getRankListOfNearby(scoreType, locate(activity, corrected), count);
	}

	public MDKRankList getFriendRankList(int scoreType, int count) throws MDKException {
		return new MDKScorer().getRankListOfFriend(scoreType, count);
	}

	public MDKRankList getAreaRankList(int scoreType, boolean corrected, int count, Activity activity)
			throws MDKException {
		return new MDKScorer().getRankListOfArea(scoreType, locate(activity, corrected), count);
	}

	public MDKRankList getWorldRankList(int scoreType, int count) throws MDKException {
		Map<String, String> keyValue = new HashMap<String, String>();
		keyValue.put("score_type", String.valueOf(scoreType));
		if (count != 0) {
			keyValue.put("count", count + "");
		}
		String result = doPostWithToken(HOST + "/game/user/rank/world", keyValue);
		try {
			MDKRankList rankList = new MDKRankList();
			JSONObject data = new JSONObject(result).getJSONObject("data");
			rankList.setTotalCount(data.optInt("total"));
			rankList.setMyRank(data.optInt("rank"));
			rankList.setScore((float) data.optDouble("score"));
			JSONArray listJson = data.getJSONArray("list");
			for (int i = 0; i < listJson.length(); i++) {
				MDKUser user = new MDKUser();
				MDKInfo.json2User(listJson.getJSONObject(i), user);
				user.setScore((float) listJson.getJSONObject(i).optDouble("score"));
				rankList.add(user);
			}
			return rankList;
		} catch (JSONException e) {
			throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
		}
	}

	static MDKLocation locate(Context context, boolean corrected) throws MDKException {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					MDKLocation location = new MDKLocation(last.getLatitude(), last.getLongitude(), last.getAccuracy());
					location.setCorrected(corrected);
					return location;
				}
			}
		} catch (SecurityException e) {
			throw new MDKException(MDKError.CLIENT_OTHER, "定位失败，请重试", e);
		}
		throw new MDKException(MDKError.CLIENT_OTHER, "定位失败，请重试");
	}
}
