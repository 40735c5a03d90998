/*
 * Holds error codes and default messages as interface constants. Client codes sit at 40100 to
 * 40105 and 40200 to 40212, server codes in the 30000s, and payment failures at 30210 to 30218.
 * The exception classes draw their defaults from here: CLIENT_OTHER with EMSG_UNKNOWN, CLIENT_NET,
 * and CLIENT_VERSION.
 */
package com.talvetra.gamesdk.util;

public interface MDKError {
	/* Error for Client */
	public final static int CLIENT_UNKNOWN = 40100;
	public final static int CLIENT_AUTH_REPEAT = 40101;
	public final static int CLIENT_AUTH_UNKNOWN = 40102;
	public final static int CLIENT_AUTH_SSO_FAILED = 40103;
	public final static int CLIENT_JSONFORMAT = 40104;
	public final static int CLIENT_PARAMETERS = 40105;
	public final static int CLIENT_NET = 40200;
	public final static int CLIENT_OTHER = 40201;

	/**
	 * CLIENT_SSL at 40211 is declared before CLIENT_TIMEOUT at 40210. Callers compare the values,
	 * so declaration order does not matter.
	 */
	public final static int CLIENT_SSL = 40211;
	public final static int CLIENT_TIMEOUT = 40210;

	public final static int CLIENT_VERSION = 40212;

	/* Error for Server */
	public final static int SERVER_TOKEN_INVALIDATE = 30001;
	public final static int SERVER_TOKEN_EXPIRED = 30002;
	public final static int SERVER_SSO_FAILED = 30003;
	public final static int SERVER_SSO_PARAME = 30004;
	public final static int SERVER_SESSION_INVALIDATE = 30005;
	public final static int SERVER_API_AUTH = 30006;
	public final static int SERVER_PARAME = 30101;
	public final static int SERVER_BLOCK = 30201;
	
	public final static int SERVER_PAYING = 30210;
	public final static int SERVER_PAY_FAILED = 30211;
	public final static int SERVER_PAY_PRODUCT_NOTEXIST = 30212;
	public final static int SERVER_PAY_LOWBALANCE = 30213;
	public final static int SERVER_PAY_PARAME = 30214;
	public final static int SERVER_PAY_OTHER = 30215;
	public final static int SERVER_PAY_SIGN = 30216;
	public final static int SERVER_PAY_VERIFY = 30217;
	public final static int SERVER_PAY_CHECK = 30218;

	public final static int SERVER_OTHER = 30400;

	public final static int SERVER_FAILED = 30500;

	/* emsg */
	String EMSG_UNKNOWN = "请求失败，请重试";
	/**
	 * Interface fields are implicitly public static final, so these plain String declarations are
	 * constants just like the int codes.
	 */
	String EMSG_AUTH = "权限验证失败";
	String EMSG_JSON = "服务器数据解析失败";
	String EMSG_REQUEST_TIMEOUT = "网络请求超时";
	String EMSG_SSL = "网络认证失败，请确认手机时间正确";
	String EMSG_PARAME = "客户端参数设置错误";
	String EMSG_VERSION = "客户端参数设置错误";
}
