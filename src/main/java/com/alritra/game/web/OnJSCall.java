/*
 * Base callback holding a web id, and OnJSCmd does nothing until overridden.
 */
package com.alritra.game.web;

public class OnJSCall
{
	String webid;
	public void setID(String id)
	{
		webid = id;
	}
	public String getID()
	{
		return webid;
	}
	public void OnJSCmd(String jscmd)
	{
		
	}
}
