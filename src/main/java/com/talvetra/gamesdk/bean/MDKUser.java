/*
 * Models a user profile whose getters supply defaults, so callers can skip null checks: gender
 * falls back to Unknown, photos to an empty array, sign to an empty string, and the display name
 * to the user id. Setting the distance time also computes relative text such as "3小时前" against the
 * current clock. Small photo URLs are built through the shared MDKMomo instance.
 */
package com.talvetra.gamesdk.bean;

import com.talvetra.gamesdk.api.MDKMomo;
import com.talvetra.gamesdk.api.StringUtils;
import com.talvetra.gamesdk.util.MDKConstellation;
import com.talvetra.gamesdk.util.MDKGender;

import java.util.Arrays;
import java.util.Date;

/**
 * 描述：用户对象
 */
public class MDKUser {
	public MDKUser() {
		super();
	}

	public MDKUser(String userId) {
		super();
		this.userId = userId;
	}

	public final static int AGE_SECRET = -1;

	public final static int DISTANCE_UNKNOWN = -1;

	public final static int DISTANCE_INVISIBLE = -2;

	private String userId;

	private MDKGender gender;

	public MDKGender getGender() {
		return gender == null ? MDKGender.Unknown : gender;
	}

	private MDKFeed feed;

	public MDKFeed getFeed() {
		return feed;
	}

	public void setFeed(MDKFeed feed) {
		this.feed = feed;
	}

	private int momoVipLevel;

	public int getMomoVipLevel() {
		return momoVipLevel;
	}

	public void setMomoVipLevel(int momoVipLevel) {
		this.momoVipLevel = momoVipLevel;
	}

	public boolean isMomoVip() {
		return momoVipLevel > 0;
	}

	public void setGender(MDKGender gender) {
		this.gender = gender;
	}

	/**
	 * Compares the flag with each gender's toString, which is its letter. So "F" gives Female, "M"
	 * gives Male, and anything else, including null or lowercase, gives Unknown.
	 */
	public void setGenderWithFlag(String flag) {
		if (MDKGender.Female.toString().equals(flag))
			gender = MDKGender.Female;
		else if (MDKGender.Male.toString().equals(flag))
			gender = MDKGender.Male;
		else
			gender = MDKGender.Unknown;

	}

	private float score = -1.0F;

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return StringUtils.isEmpty(name) ? userId : name;
	}

	private String photos[];

	public String[] getPhotos() {
		return photos == null ? new String[0] : photos;
	}

	public void setPhotos(String photos[]) {
		this.photos = photos;
	}

	public String getAvator() {
		return this.getPhotoCount() > 0 ? getPhotos()[0] : null;
	}

	public int getPhotoCount() {
		return getPhotos().length;
	}

	/**
	 * Addresses of the small images of the photos.
	 */
	public String[] getSmallPhotoUrls() {
		// Builds one URL per photo in the same order, so index i of the result matches
		// getPhotos()[i]. With no photos the result is an empty array.
		String[] urls = new String[getPhotoCount()];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = MDKMomo.defaultMDKMomo().getSmallPhotoUrl(getPhotos()[i]);
		}
		return urls;
	}

	private int distance = DISTANCE_UNKNOWN;

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	private Date distanceTime;

	public Date getDistanceTime() {
		return distanceTime;
	}

	public void setDistanceTime(Date distanceTime) {
		this.distanceTime = distanceTime;
		// The text is worked out once, at the moment of this call, and is not recomputed later.
		this.distanceTimeString = betweenWithCurrentTime(distanceTime);
	}

	public void setDistanceTime(long time) {
		// A time of zero or less counts as no time and is stored as null, which sets the text to
		// 未知.
		if (time > 0)
			setDistanceTime(new Date(time));
		else
			setDistanceTime(null);
	}

	private String distanceTimeString = "";

	public String getDistanceTimeString() {
		return distanceTimeString == null ? "未知" : distanceTimeString;
	}

	private String sign;

	public String getSign() {
		return sign == null ? "" : sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	private int age;

	/**
	 * 获取年龄
	 * 
	 * @return 年龄(可能为 -1,未公开，显示为**)
	 */
	public int getAge() {
		return age;
	}

	/**
	 * 设置年龄
	 * 
	 * @param age
	 *            年龄(可能为 -1,未公开，显示为**)
	 */
	public void setAge(int age) {
		this.age = age;
	}

	private MDKConstellation constellation = MDKConstellation.UNKONW;

	public MDKConstellation getConstellation() {
		return constellation;
	}

	public void setConstellation(MDKConstellation constellation) {
		this.constellation = constellation;
	}

	/**
	 * Returns 未知 for null and 1分钟前 for a future time. Otherwise it splits the elapsed time into
	 * whole hours and leftover minutes: 30 days or more gives 30天前, a day or more gives whole
	 * days, an hour or more gives hours, and under an hour gives minutes. For example, 26 hours 40
	 * minutes gives 1天前.
	 */
	private static String betweenWithCurrentTime(Date time) {
		if (time == null)
			return "未知";
		Date now = new Date();
		if (now.before(time)) {
			return "1分钟前";
		}
		long nowTime = now.getTime();
		long oldTime = time.getTime();

		long minutes = Math.abs(nowTime - oldTime) / 1000 / 60;
		long hours = minutes / 60;
		minutes = minutes % 60;

		if (hours >= 24 * 30) {
			return "30天前";
		} else if (hours >= 24) {
			// Integer division truncates, so 47 hours still reads 1天前.
			return (((int) hours) / 24) + "天前";
		} else if (hours > 0) {
			return hours + "小时前";
		} else {
			// Anything under a minute is raised to 1, so a 20-second gap reads 1分钟前 and never
			// 0分钟前.
			if (minutes < 1) {
				minutes = 1;
			}
			return minutes + "分钟前";
		}
	}

	/**
	 * This flag is independent of MDKAuthentication.isAuthorized and holds only what setAuthorized
	 * last stored.
	 */
	private boolean authorized;

	public boolean isAuthorized() {
		return authorized;
	}

	public void setAuthorized(boolean authorized) {
		this.authorized = authorized;
	}

	@Override
	public String toString() {
		return "MDKUser [userId=" + userId + ", gender=" + gender + ", name="
				+ name + ", photos=" + Arrays.toString(photos) + ", distance="
				+ distance + "-" + distanceTimeString + ", age=" + age
				+ ", sign=" + sign + ", constellation=" + constellation
				+ ", feed=" + feed + ", momovip=" + isMomoVip() + "]";
	}

}
