/*
 * Callback receiving the chosen room's id as an int value.
 */
package com.alritra.game.main;

public interface OnRoomChoose
{
	public void onChoose(int RoomId);
}
