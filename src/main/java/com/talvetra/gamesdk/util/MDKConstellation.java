/*
 * Lists the twelve star signs plus UNKONW, each with a numeric flag and a display name that
 * toString returns. getConstellationWithFlag maps a flag back to its constant.
 */
package com.talvetra.gamesdk.util;

public enum MDKConstellation {
	/**
	 * Flags 0 to 12 are the lookup keys for getConstellationWithFlag. Changing a flag changes
	 * which constant a number maps to.
	 */
	UNKONW(0, "未知"), Aries(1, "白羊座"), Taurus(2, "金牛座"), Gemini(3, "双子座"), Cancer(
			4, "巨蟹座"), Leo(5, "狮子座"), Virgo(6, "处女座"), Libra(7, "天秤座"), Scorpio(
			8, "天蝎座"), Sagittarius(9, "射手座"), Capricorn(10, "摩羯座"), Aquarius(11,
			"水瓶座"), Pisces(12, "双鱼座");

	MDKConstellation(int flag, String name) {
		this.flag = flag;
		this.name = name;
	}

	private int flag;

	public int getFlag() {
		return flag;
	}

	private String name;

	public String getName() {
		return name;
	}

	/**
	 * The name lives on a shared enum constant, so setName changes the text that every holder of
	 * that constant sees, including through toString.
	 */
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * 根据常量获取实例
	 */
	public static MDKConstellation getConstellationWithFlag(int flag) {
		// Tests each sign's flag in turn. For example, 11 yields Aquarius, while 0, 13 or -1 fall
		// through to UNKONW.
		return flag == Aries.flag ? Aries : flag == Aquarius.flag ? Aquarius
				: flag == Taurus.flag ? Taurus : flag == Gemini.flag ? Gemini
						: flag == Cancer.flag ? Cancer : flag == Leo.flag ? Leo
								: flag == Virgo.flag ? Virgo : flag == Libra.flag ? Libra
										: flag == Scorpio.flag ? Scorpio
												: flag == Sagittarius.flag ? Sagittarius
														: flag == Capricorn.flag ? Capricorn
																: flag == Pisces.flag ? Pisces
																		: UNKONW;
	}
}
