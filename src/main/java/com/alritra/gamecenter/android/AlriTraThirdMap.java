/*
 * Builds a two-level table of third-party platform settings: the outer key names a platform
 * section and each inner map holds setting names with values read from ThirdSDKConfig. Some
 * sections are filled key by key, some through section, and uu, qihoo, EFT and TY are left empty.
 * A "config" section carries the login URL, formed from the urlhead argument, and the default pay
 * channel. Every call builds fresh maps.
 */
package com.alritra.gamecenter.android;

import java.util.HashMap;

public class AlriTraThirdMap {
	/**
	 * Every value in the table comes through this one lookup.
	 */
	private static String getStringData(String key){
		return ThirdSDKConfig.getStringData(key);
	}
	
	
	public static HashMap<String,HashMap<String,String>> initThirdMap(String urlhead){
		// 初始化第三方平台参数
		HashMap<String,HashMap<String,String>> thirdMap = new HashMap<String,HashMap<String,String>>();
			
		HashMap<String,String> wannewMap = new HashMap<String,String>();
		HashMap<String,String> uuMap = new HashMap<String,String>();
		HashMap<String,String> lenovoMap = new HashMap<String,String>();
		HashMap<String,String> qihooMap = new HashMap<String,String>();
		HashMap<String,String> aipayMap = new HashMap<String,String>();
		HashMap<String,String> chinaMobileMap = new HashMap<String,String>();
		HashMap<String,String> chinaUnicomMap = new HashMap<String,String>();
		HashMap<String,String> yingYongHuiMap = new HashMap<String,String>();
		HashMap<String,String> jdMap = new HashMap<String,String>();
		HashMap<String,String> EFTMap = new HashMap<String,String>();
		HashMap<String,String> TYMap = new HashMap<String,String>();
		HashMap<String,String> laohuMap = new HashMap<String,String>();
		HashMap<String,String> momoMap = new HashMap<String,String>();
		HashMap<String,String> weakChinaMobileMap = new HashMap<String,String>();
		HashMap<String,String> xiaomiMap = new HashMap<String,String>();
		HashMap<String,String> YDJDMap = new HashMap<String,String>();

		
		HashMap<String,String> configMap = new HashMap<String,String>();
		// urlhead is prefixed as given, and the same string later decides which chinaMobile keys
		// are used.
		String client = urlhead + getStringData("client_default");
		String paychannel = getStringData("paychannel_default") ;
		configMap.put("login",client);
		configMap.put("pay",paychannel);
		
		wannewMap.put("wannew_appID", getStringData("wannew_appID"));
		wannewMap.put("wannew_secretKey", getStringData("wannew_secretKey"));
		wannewMap.put("wannew_appName", getStringData("client_wannew"));
		   
		lenovoMap.put("lenovo_appID", getStringData("lenovo_appID"));
		lenovoMap.put("lenovo_appKey", getStringData("lenovo_appKey"));
		    
		aipayMap.put("aipay_appID", getStringData("aipay_appID"));
		aipayMap.put("aipay_appKey", getStringData("aipay_appKey"));
		
		yingYongHuiMap.put("yyh_appID", getStringData("yyh_appID"));
		yingYongHuiMap.put("yyh_chnid", getStringData("yyh_chnid"));
		 
		// Takes the text after the last underscore; for example a client ending in
		// "game_chinaMobile" gives "chinaMobile". With no underscore lastIndexOf returns -1, so
		// idx is 0 and the whole string is compared.
		int idx = client.lastIndexOf("_") +1;
		String clientName = client.substring(idx, client.length());
		// Only an exact "chinaMobile" uses the plain chinaMobile keys; any other client reads the
		// chinaMobile_tuyou_ keys but stores them under the same inner names, so readers use one
		// set of keys either way.
		if(clientName.equals("chinaMobile")){
			chinaMobileMap.put("chinaMobile_appID", getStringData("chinaMobile_appID"));
			chinaMobileMap.put("chinaMobile_appKey", getStringData("chinaMobile_appKey"));
			chinaMobileMap.put("chinaMobile_secretKey", getStringData("chinaMobile_secretKey"));
			chinaMobileMap.put("sdkName", "yidongmm.msg");		
		}else{
			chinaMobileMap.put("chinaMobile_appID", getStringData("chinaMobile_tuyou_appID"));
			chinaMobileMap.put("chinaMobile_appKey", getStringData("chinaMobile_tuyou_appKey"));
			chinaMobileMap.put("chinaMobile_secretKey", getStringData("chinaMobile_tuyou_secretKey"));
			chinaMobileMap.put("sdkName", "yidongmmtuyou.msg");				
		}
		
		// Callback URLs are urlserver joined directly to a path with no leading slash, so
		// urlserver must end with "/".
		chinaMobileMap.put("chinaMobile_url", getStringData("urlserver")+"v1/pay/yidongmm/msg/callback");
		
		YDJDMap.put("YDJD_url", getStringData("urlserver")+"v1/pay/360/msg/callback");
		
		chinaUnicomMap.put("chinaUnicom_appID", getStringData("chinaUnicom_appID"));
		chinaUnicomMap.put("chinaUnicom_cpid", getStringData("chinaUnicom_cpid"));
		chinaUnicomMap.put("chinaUnicom_prmCode", getStringData("chinaUnicom_prmCode"));
		chinaUnicomMap.put("chinaUnicom_company", getStringData("chinaUnicom_company"));
		chinaUnicomMap.put("chinaUnicom_telephone", getStringData("chinaUnicom_telephone"));
		chinaUnicomMap.put("chinaUnicom_gameName", getStringData("chinaUnicom_gameName"));
		chinaUnicomMap.put("chinaUnicom_URL", getStringData("urlserver")+"v1/pay/liantong/callback");	

		jdMap.put("jd_appKey",getStringData("jd_appKey"));

		laohuMap.put("laohu_secretKey",getStringData("laohu_secretKey"));
		laohuMap.put("laohu_URL",getStringData("urlserver")+"v1/pay/laohu/callback");
		
		momoMap.put("momo_appKey", getStringData("momo_appKey"));
		momoMap.put("momo_appSecriet", getStringData("momo_appSecriet"));
		
		weakChinaMobileMap.put("weakChinaMobile_appID", getStringData("weakChinaMobile_appID"));
		weakChinaMobileMap.put("weakChinaMobile_appKey", getStringData("weakChinaMobile_appKey"));
		
		xiaomiMap.put("xiaomi_appID", getStringData("xiaomi_appID"));
		xiaomiMap.put("xiaomi_appKey", getStringData("xiaomi_appKey"));
		
		// Outer keys do not always match the setting prefixes: yingYongHuiMap is filed under "yyh"
		// and the xiaomidanji_ settings under "midanji".
		thirdMap.put("wannew", wannewMap);
		thirdMap.put("uu", uuMap);
		thirdMap.put("xiaomi", xiaomiMap);
		thirdMap.put("lenovo", lenovoMap);
		thirdMap.put("qihoo", qihooMap);
		thirdMap.put("aipay", aipayMap);
		thirdMap.put("chinaMobile", chinaMobileMap);
		thirdMap.put("chinaUnicom", chinaUnicomMap);
		thirdMap.put("yyh", yingYongHuiMap);
		thirdMap.put("jd", jdMap);
		thirdMap.put("EFT",EFTMap);
		thirdMap.put("TY",TYMap);
		thirdMap.put("laohu",laohuMap);
		thirdMap.put("momo",momoMap);
		thirdMap.put("weakChinaMobile",weakChinaMobileMap);
		thirdMap.put("YDJD",YDJDMap);
		// Sections built by section keep each setting name as its inner key, unlike
		// wannew_appName, which is read from client_wannew.
		thirdMap.put("woStore",section("woStore_appID","woStore_cpCode","woStore_cpId","woStore_company",
				"woStore_telephone","woStore_gameName","woStore_channelId"));
		thirdMap.put("midanji",section("xiaomidanji_appID","xiaomidanji_appKey"));
		thirdMap.put("yisdkpay",section("YiSdkPay_appID","YiSdkPay_merID","YiSdkPay_channel"));
		thirdMap.put("youku",section("youku_appKey","youku_payKey"));
		thirdMap.put("yx114",section("yx114_appKey","yx114_appSecret"));
		thirdMap.put("zhangyue",section("zhangyue_appId","zhangyue_merId"));
		thirdMap.put("config",configMap);
		
		return thirdMap;
	}

	// 按设置名取值的一节参数(没有的设置为null)
	private static HashMap<String,String> section(String... keys){
		HashMap<String,String> map = new HashMap<String,String>();
		for (String key : keys)
			map.put(key, getStringData(key));
		return map;
	}
}
