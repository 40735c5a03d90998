/*
 * Defines int codes 2 through 11 for launch targets as interface constants, so they are passed as
 * plain ints. The values 0 and 1 are not assigned.
 */
package com.talvetra.gamesdk.util;

public interface MDKLaunchType {
	public final static int NearbyFeed = 2;
	public final static int UserShare = 3;
	public final static int Profile = 4;
	public final static int Discover = 5;
	public final static int ContactApply = 6;
	public final static int EmotionTask = 7;
	public final static int FriendFeed = 8;
	public final static int ProfileFeed = 9;
	public final static int UserFeed = 10;
	public final static int GroupShare = 11;
}
