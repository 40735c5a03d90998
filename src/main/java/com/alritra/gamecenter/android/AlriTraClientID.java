/*
 * Holds the client identifier strings as public static fields. LoginConfig compares the part of
 * AlriTra.CLIENT_ID after its last underscore against momo, mi and duoku to pick a default login
 * mode.
 */
package com.alritra.gamecenter.android;

/**
 * 客户端ID
 */
public class AlriTraClientID {
	public static String wannew = "wannew";
	public static String lenovo = "lenovo";
	/**
	 * Unlike the other fields, the value here differs from the field name, so compare against the
	 * field rather than its name.
	 */
	public static String qihoo = "360";
	public static String aipay = "aipay";
	public static String apphui = "apphui";
	public static String chinaMobile = "chinaMobile";
	public static String chinaUnicom = "chinaUnicom";
	public static String chinaMobileTuYou = "chinaMobileTuYou";
	public static String jd = "jd";
	public static String EFT = "EFT";
	public static String EgameMLD = "EgameMLD";
	public static String Egame = "Egame";
	public static String TY = "TY";
	public static String TYMLD = "TYMLD";
	public static String laohu = "laohu";
	public static String weakChinaMobile = "weakChinaMobile";
	public static String momo = "momo";
	public static String YDJD = "YDJD";
	public static String YDJDMLD = "YDJDMLD";
	public static String mi = "mi";
	public static String lingYun = "lingYun";
	public static String duoku = "duoku";
	public static String happy360 = "happy360";
	public static String crazy360 = "crazy360";
	public static String woStore = "woStore";
	public static String MaoPao = "MaoPao";
	public static String YYduowan = "YYduowan";
	public static String huabeidianhua = "huabeidianhua";
}
