/*
 * Supplies the card rows that the pay screen turns into buttons; a row's position is the index
 * that payCard receives. payPlatform is not consulted.
 */
package com.alritra.gamesdk.activity;

/** Card pay rows of the built-in pay platforms: {label, face values, charge type, card code}. */
public class AlriTraPayConfig {
	static final String[][] CARDS = {
			{"移动充值卡", "10,20,30,50,100", "CAT_PHONECHARGE_CARD", "SZX"},
			{"骏网一卡通", "5,10,15,30,50,100", "CAT_JUNNET_CARD", "JUNNET"}};

	/** Every built-in platform (yee, alritra, shediao, 360) takes the same cards. */
	public static String[][] getPayConfig(String payPlatform) {
		return CARDS;
	}
}
