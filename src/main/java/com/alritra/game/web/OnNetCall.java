/*
 * Callback interface with one argument-less notification method, OnPic.
 */
package com.alritra.game.web;

//网络图片获取
public interface OnNetCall
{
	void OnPic();
}
