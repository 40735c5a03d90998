/*
 * Lets an implementer supply an Android Context on request.
 */
package com.alritra.game.main;

import android.content.Context;

public interface IAppContextOb
{
	public Context getContext();
}
