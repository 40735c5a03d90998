/*
 * Flattens an MDK user record into public fields for display. Gender becomes 1 for female and 0
 * otherwise, distance becomes a text label, and the score becomes an integer scaled by 100. Both
 * constructors do the same mapping, except that only the MDKUser one sets age; the other leaves it
 * 0.
 */
package com.alritra.gamecenter.android.third;

import com.talvetra.gamesdk.bean.MDKPersional;
import com.talvetra.gamesdk.bean.MDKUser;
import com.talvetra.gamesdk.util.MDKGender;

public class CMyMDKUser {
	public String	userName;
	public String	id;
	public int		gender;
	public int		age;
	public String	distance;
	public int		score;
	public String	image;

	public CMyMDKUser(MDKPersional user) {
		this.userName = user.getDisplayName();
		this.id = user.getUserId();
		this.gender = user.getGender() == MDKGender.Female ? 1 : 0;
		// The two sentinel distances map to fixed labels; any other value gets the metre suffix,
		// so 350 becomes "350米".
		if (user.getDistance() == MDKUser.DISTANCE_INVISIBLE) {
			this.distance = "隐身";
		} else if (user.getDistance() == MDKUser.DISTANCE_UNKNOWN) {
			this.distance = "未知";
		} else {
			this.distance = user.getDistance() + "米";
		}
		// The cast truncates, so a score of 0.876 becomes 87, not 88.
		this.score = (int) (user.getScore() * 100);
		this.image = user.getAvator();
	}
	
	public CMyMDKUser(MDKUser user) {
		this.userName = user.getDisplayName();
		this.id       = user.getUserId();
		this.gender   = ( user.getGender()== MDKGender.Female ? 1 : 0);
		this.age 	  = user.getAge();
		if (user.getDistance() == MDKUser.DISTANCE_INVISIBLE) {
			this.distance = "隐身";
		} else if (user.getDistance() == MDKUser.DISTANCE_UNKNOWN) {
			this.distance = "未知";
		} else {
			this.distance = user.getDistance() + "米";
		}
		this.score = (int) (user.getScore() * 100);
		this.image = user.getAvator();
		}
}
