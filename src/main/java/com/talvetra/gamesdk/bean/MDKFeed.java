package com.talvetra.gamesdk.bean;

/**
 * A feed entry (a post of a user) as the API returns it.
 */
public class MDKFeed {

	private String momoid;
	private int distance = MDKUser.DISTANCE_UNKNOWN;
	private String id;
	private String content;
	private String imageid;

	public String getMomoid() {
		return momoid;
	}

	public void setMomoid(String momoid) {
		this.momoid = momoid;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageid() {
		return imageid;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	@Override
	public String toString() {
		return "MDKFeed [id=" + id + ", momoid=" + momoid + ", content=" + content + ", imageid=" + imageid
				+ ", distance=" + distance + "]";
	}
}
