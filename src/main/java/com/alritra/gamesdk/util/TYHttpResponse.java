/*
 * Holds a response's text and code. code starts at -1, so a response that was never filled in
 * reports not ok.
 */
package com.alritra.gamesdk.util;

/** A push-server answer: its text, and whether it came back with code 0. */
public class TYHttpResponse {
	public String responseStr;
	public int code = -1;

	public boolean isOk() {
		return code == 0;
	}
}
