/*
 * Subclasses decide from the command whether to act. callFunc and callBack start null and are left
 * for them to fill.
 */
package com.alritra.jscall;

/**
 * Handles the page commands of one module; process returns true when it took the command.
 */
public abstract class SDKCmdProcessor {
	protected String callFunc = null;
	protected String callBack = null;

	public abstract boolean process(SDKJSCmd cmd, SDKOnJSCmdCall call);
}
