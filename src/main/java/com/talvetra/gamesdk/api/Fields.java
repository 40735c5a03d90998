/*
 * Constant keys for JSON fields and URL parameters used when talking to the game API. BaseAPI
 * reads ERRORCODE and ERRORMSG in parseError and appends TOKEN and APPID to URLs in
 * doPostWithToken. Interface fields are implicitly public static final, and these string constants
 * are inlined into the classes that use them, so changing a value needs those classes recompiled.
 */
package com.talvetra.gamesdk.api;

interface Fields {
    /**
     * parseError reads this with optInt and treats a positive value as a server error; absent or
     * zero means success.
     */
    public final static String ERRORCODE = "ec";
    /**
     * Read with optString, so a missing message becomes an empty string.
     */
    public final static String ERRORMSG = "em";
    public final static String TIMESEC = "timesec";
    public final static String SEX = "sex";
    public final static String ACCURACY = "acc";
    public final static String LONGITUDE = "lng";
    public final static String LATITUDE = "lat";
    public final static String Score = "score";
    public final static String REMAIN = "remain";
    public final static String MOMOID = "momoid";
    /**
     * doPostWithToken sends the authentication's app key under this name.
     */
    public final static String APPID = "appid";
    public final static String NAME = "name";
    public final static String COUNT = "count";
    public final static String ARRAYLIST = "list";
    public final static String PHOTO = "photos";
    public final static String REMOTEID = "remoteid";
    public final static String REMOTEIDARRAY = "remoteids";
    public final static String PICS = "pics";
    public static final String PLAYERS = "players";
    public static final String APPFEED = "app_feed";
    public static final String APPFEEDID = "feedid";
    public static final String FEEDCREATETIME = "create_time";
    public static final String PROFILE = "profile";
    public static final String PROFILEVERSION = "pversion";
    public static final String EXTENDINFO = "extinfo";
    public static final String FRIENDS = "friends";
    public static final String LOCATIONTYPE="loctype";

    public static final String INDEX = "index";
    public static final String TRADENUMBER = "trade_no";
    /**
     * Distinct from TOKEN; doPostWithToken uses TOKEN, not this key.
     */
    public static final String AUTHTOKEN = "authtoken";
    public static final String AREAID = "areaid";
    public static final String AREANAME = "area_name";
    public static final String URL = "url";
    public static final String Type = "type";
    public static final String ScoreType = "score_type";
    public static final String Rank = "rank";
    public static final String DISTANCETIME = "loc_timesec";
    public static final String TOTAL = "total";
    public static final String Authorized = "is_auth";
    public static final String CALLBACKID = "callbackid";
    public static final String DATA = "data";
    public static final String IMAGE = "image";
    public static final String SIGN = "sign";
    public static final String BIRTHDAY = "birthday";
    public static final String AGE = "age";
    public static final String CONSTELLATION = "constellation";
    public static final String DISTANCE = "distance";
    public static final String ACTIVETIME = "activetime";
    public static final String CONTENT = "content";
    public static final String MOMO_VIPLEVEL = "vip_level";
    /**
     * Carries the default authentication token appended to URLs by doPostWithToken.
     */
    public static final String TOKEN = "token";

}
