/*
 * Inherits every static helper of CBufDir. init only calls GetBufDir with the product string from
 * GetStringFromIR and discards the returned path.
 */
package com.alritra.framework.util;

import android.content.Context;

import com.alritra.game.tools.CBufDir;
import com.alritra.libs.res.GetStringFromIR;

/**
 * The newer side's name for the game's buffer folder, CBufDir (DelFile and the rest come from it).
 */
public class BufDir extends CBufDir {

	/**
	 * Makes sure the product's buffer folder is there.
	 */
	public static void init(Context ctx) {
		GetBufDir(GetStringFromIR.Get("product"));
	}
}
