/*
 * init copies the facade's Alipay callback address into NOTIFY_URL; until it runs the field is
 * null.
 */
package com.alritra.gamesdk.alipay;

import com.alritra.gamesdk.api.AlriTra;

/** Alipay partner settings: where the pay server is told of a finished Alipay order. */
public class PartnerConfig {
	public static String NOTIFY_URL = null;

	public static void init() {
		NOTIFY_URL = AlriTra.ALIPAY_CALLBACK_URL;
	}
}
