/*
 * Copies one of two SDK user types into a flat record of public fields. Gender becomes 1 for
 * female and 0 otherwise, and the score is scaled by 100 and truncated. The MDKUser form also
 * fills age, isAuth and a distance label. The MDKPersional form sets a fixed distance label and
 * leaves age and isAuth at their defaults.
 */
package com.alritra.gamescenter.android.SNS.momo;

import android.util.Log;

import com.talvetra.gamesdk.bean.MDKPersional;
import com.talvetra.gamesdk.bean.MDKUser;
import com.talvetra.gamesdk.util.MDKGender;

public class CMyMDKUser {
	public String userName;
	public String id;
	public int gender;
	public String distance;
	public int score;
	public String image;
	
	public boolean isGuest;
	public boolean isAuth;
	public int age; 
	
	public CMyMDKUser(MDKPersional user)
	{
		this.userName = user.getDisplayName();
		this.id = user.getUserId();
		this.gender = (user.getGender() == MDKGender.Female?1:0);
		this.distance = "本地";

		// Truncation, not rounding: a score of 0.456 gives 45.6, stored as 45.
		this.score = (int) (user.getScore() * 100);
		
		// Needs at least one small photo URL, because only index 0 is read.
		this.image = user.getSmallPhotoUrls()[0];
		
		this.isGuest = false;
	}
	
	public CMyMDKUser(MDKUser user)
	{
		this.userName = user.getDisplayName();
		this.id = user.getUserId();
		this.gender = (user.getGender() == MDKGender.Female?1:0);
		this.age = user.getAge();
		// The two sentinel distances get fixed labels; any other value becomes the number with a
		// metres suffix.
		if(MDKUser.DISTANCE_INVISIBLE == user.getDistance())
			this.distance = "隐身";
		else if(MDKUser.DISTANCE_UNKNOWN == user.getDistance())
			this.distance = "未知";
		else
			this.distance = user.getDistance() + "米";

		this.score = (int) (user.getScore() * 100);
		
		this.image = user.getSmallPhotoUrls()[0];
		
		Log.i("momo", "user.isAuthorized() is : " + user.isAuthorized());
		this.isAuth = user.isAuthorized();
		
		Log.i("momo", "user.isAuthorized() is : " + user.isAuthorized());
		this.isAuth = user.isAuthorized();
		
		this.isGuest = false;
	}
}
