/*
 * Mutable static settings shared across the SDK: storage paths, progress counters and
 * preference-key prefixes.
 */
package com.garvotor.insdk;

public final class SdkConstants {

    //default string
	public static String DEFAULT_STRING = "";    
    
	/**
	 * Starts empty; UnzipThread and ResUnzipThread build archive paths from it by plain
	 * concatenation.
	 */
	public static String basePath = "";

    public static String sdkPath = "";

    public static int progressCount = 0;

    public static int totalCount = 0;

    public static String firstTimeFlag = "is_first_time";
    public static String versionKeyPrefix="version_";
    public static String md5KeyPrefix="md5_";
    public static String gameVersionKeyPrefix="game2verison_";
    public static String resLastModifyKeyPrefix="resLastModifyTime_";

}
