/*
 * Holds the action names and extra keys used by the intents this package sends to the app named by
 * MDKMomo.MomoPackageName, and by the result intents read back from it. It also holds two
 * trade-type codes. Fields without public are visible only inside the package, so callers can read
 * the token, error and trade keys from results but cannot assemble requests themselves. The
 * abstract modifier and private constructor prevent any instance.
 */
package com.talvetra.gamesdk.api;

public abstract class MDKIntentKey {
	
	/**
	 * com.talvetra.momo.action.AUTHORIZE
	 */
	static final String SSO_ACTION = "com.talvetra.momo.action.AUTHORIZE";
	
	/**
	 * com.talvetra.momo.action.MDK_PAY
	 */
	static final String PAY_ACTION = "com.talvetra.momo.action.MDK_PAY";

	
	/**
	 * com.talvetra.momo.action.EDITPROFILE
	 */
	static final String EDITPROFILE_ACTION = "com.talvetra.momo.action.EDITPROFILE";
	
	/**
	 * com.talvetra.momo.action.FEEDBACK
	 */
	static final String FEEDBACK_ACTION = "com.talvetra.momo.action.FEEDBACK";
	
	/**
	 * com.talvetra.momo.action.TIEBA
	 */
	static final String TIEBA_ACTION = "com.talvetra.momo.action.TIEBA";
	
	/**
	 * com.talvetra.momo.action.SHARE
	 */
	static final String SHARE_ACTION = "com.talvetra.momo.action.SHARE";
	
	
	
	
	// 应用的包名
	static final String PACKAGENAME = "packagename";

	static final String APPID = "appid";
	
	static final String APPSECRET = "appsecret";
	
	
	/**
	 * 授权的回调地址
	 */
	static final String REDIRECTURL = "redirecturl";

	/**
	 * Used in both directions: MDKLaunch puts the token in as an extra, and MDKMomo.loginWithAuth
	 * reads the newly granted token back under this key.
	 */
	public static final String TOKEN = "token";

	/**
	 * loginWithAuth reads the failure text under this key when authorization does not return a
	 * token.
	 */
	public static final String ErrorMessage = "emsg";

	
	static final String CALLBACK = "callback";
	
	public static final String BACKIDENTIFIER = "backIdentifier";
	
	public static final String LAUNCHTYPE = "launchType";
	/**
	 * 商品ID
	 */
	public static final String PRODUCT_ID = "product_id";
	
	
	/**
	 * 商品标题
	 */
	static final String PRODUCT_SUBJECT = "product_subject";
	
	/**
	 * 商品描述
	 */
	static final String PRODUCT_BODY = "product_body";

	/**
	 * 商品价格
	 */
	static final String PRODUCT_TOTALFEE = "product_totalfee";
	
	static final String MOMOID = "momoid";
	static final String CONTENT = "content";
	

	private MDKIntentKey() {
	}

	public static final String TRADE_NUMBER = "trade_number";
	public static final String TRADE_EXTENDNUMBER = "trade_extendnumber";
	public static final String TRADE_SIGN = "trade_sign";
	
	/**
	 * Trade-type codes: 1 marks gold-coin payment and 2 the other type.
	 */
	static final int TRADETYPE_GOLD = 1;//金币支付
	static final int TRADETYPE_RMB = 2;
}
