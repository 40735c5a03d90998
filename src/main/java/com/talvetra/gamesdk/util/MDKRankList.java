package com.talvetra.gamesdk.util;

import com.talvetra.gamesdk.bean.MDKUser;

/**
 * A rank list: the users in order, with the caller's own score and rank, and for an area list
 * the area.
 */
public class MDKRankList extends MDKArrayList<MDKUser> {

	private static final long serialVersionUID = 1L;

	private float score;
	private int myRank;
	private int areaId;
	private String areaName;

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getMyRank() {
		return myRank;
	}

	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
