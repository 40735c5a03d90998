/*
 * Implemented by the window that hosts a page. SDKCmdProcessor.process receives it so a command
 * can ask that window to open, close, refresh, quit, show, call a URL or start a game or match.
 */
package com.alritra.jscall;

/**
 * What a page command asks of the window that shows the page.
 */
public interface SDKOnJSCmdCall {
	void OnCall(String url);

	void OnClose();

	void OnGame(String game, String room);

	void onRefresh();

	void onQuit();

	void OnShow();

	void OnMatch(String game, String room, boolean signin);

	void OnOpen(SDKOpenWndParams param);
}
