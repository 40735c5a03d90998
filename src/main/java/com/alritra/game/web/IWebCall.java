package com.alritra.game.web;

//call back for web
public interface IWebCall
{
	//command sent by the page through the java interface
	void onJS(String id,String jsCmd);
}
