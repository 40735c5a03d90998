/*
 * Argument-less completion callback, and CWebs passes one that only logs.
 */
package com.alritra.game.web;

public interface OnWebLoadCall
{
	void OnFinish();
}
