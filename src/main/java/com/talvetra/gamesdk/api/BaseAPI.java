/*
 * Shared base for the API classes: it sends HTTP requests through HttpRequester, turns transport
 * failures into MDKException with client error codes, and rejects server JSON replies whose ec
 * field is positive. The token variants first require the default MDKAuthentication to be
 * authorized, then add token and app key to the URL before posting. The POST overloads all end in
 * the four-argument doPost. Static helpers download an image or file with a 60-second read timeout
 * and convert second-based timestamps and JSON arrays.
 */
package com.talvetra.gamesdk.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvetra.gamesdk.bean.MDKAuthentication;
import com.talvetra.gamesdk.exception.MDKException;
import com.talvetra.gamesdk.util.MDKError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把url顶层配置放这里
 */
abstract class BaseAPI {
	
    // MDKMomo.registerWithAppinfo takes them from the app's meta-data MDK_HOST and MDK_IMAGEHOST
    protected static String HOST = "https://game-api.talvetra.com";
    protected static String ImageHost = "http://img.talvetra.com";
    /**
     * Computed once at class initialization from HOST's initial value, so a later assignment to
     * HOST leaves this URL unchanged.
     */
    protected static final String GAMEAPIURL = HOST + "/game";

    protected Log4Android log = new Log4Android(this);

    /**
     * 发送一个post请求
     */
    protected String doPost(String urlString, Map<String, String> params)
	    throws MDKException {
	return doPost(urlString, params, (FormFile[]) null, null);
    }

    /**
     * Posts, decodes the reply bytes with the platform default charset and hands the text to
     * parseError, so callers get either an unflagged reply or an MDKException.
     */
    protected String doPost(String urlString, Map<String, String> params, 
    		FormFile[] files, Map<String, String> header) throws MDKException {
    	byte[] data = null;
	String result = null;
	try {
	    log.i(urlString + " " + params);
	    data = HttpRequester.post(urlString, params, files, header);
	    result = new String(data);
	    log.i("[urlString] Result : " + result);
	    parseError(result);
	} catch (InterruptedIOException e) {
	    throw new MDKException(MDKError.CLIENT_TIMEOUT, "网络请求超时", e);
	} catch (SSLException e) {
	    throw new MDKException(MDKError.CLIENT_SSL, "网络认证失败，请确认手机时间正确", e);
	} catch (MDKException e) {
	    throw e;
	} catch (Exception e) {
	    throw new MDKException(e);
	}
	return result;
    }

    /**
     * 发送一个带token和appid参数的post请求
     */
    protected String doPostWithToken(String urlString, Map<String, String> params) throws MDKException {
    	return doPostWithToken(urlString, params, (FormFile[]) null);
        }
    
    protected String doPostWithToken(String urlString, Map<String, String> params, 
    		FormFile[] files) throws MDKException {
	// Authorization is checked before the token is read; the app key goes out under the appid
	// parameter and the body params stay unchanged.
	checkAuthToken();
	urlString = URLProcessUtil.appendParameter(urlString, Fields.TOKEN,
		MDKAuthentication.defaultAuthentication().getToken());
	urlString = URLProcessUtil.appendParameter(urlString, Fields.APPID,
		MDKAuthentication.defaultAuthentication().getAppkey());
	return doPost(urlString, params, files);
    }
    
    /**
     * 发送一个post请求
     */
    protected String doPost(String urlString, Map<String, String> params, 
    		FormFile[] files) throws MDKException {
	return doPost(urlString, params, files, null);
    }

    /**
     * 进行一个get请求
     */
    protected String doGet(String urlString, Map<String, String> params) throws MDKException {
    	return this.doGet(urlString, params, null);
    }
    
    /**
     * Here parseError runs after the try, so its MDKException reaches the caller directly rather
     * than passing through these catches.
     */
    protected String doGet(String urlString, Map<String, String> params, Map<String, String> header)
	    throws MDKException {
	byte[] data = null;
	try {
	    data = HttpRequester.get(urlString, params, header);
	} catch (InterruptedIOException e) {
	    throw new MDKException(MDKError.CLIENT_TIMEOUT, "网络请求超时");
	} catch (SSLException e) {
	    throw new MDKException(MDKError.CLIENT_SSL, "网络认证失败，请确认手机时间正确");
	} catch (Exception e) {
	    throw new MDKException(e);
	}
	String result = new String(data);
	log.i("[urlString] Result : " + result);
	parseError(result);
	return result;
    }

    /**
     * Text that is not a JSON object fails with CLIENT_JSONFORMAT before any code check.
     */
    protected void parseError(String result) throws MDKException {
	JSONObject json;
	try {
	    json = new JSONObject(result);
	} catch (JSONException e) {
	    throw new MDKException(MDKError.CLIENT_JSONFORMAT, "服务器数据解析失败", e);
	}
	// optInt returns 0 for an absent key, so missing or non-positive ec means success; for example
	// {"ec":40001,"em":"x"} throws MDKException(40001, "x").
	int ec = json.optInt(Fields.ERRORCODE);
	if (ec > 0) {
	    int errcode = json.optInt(Fields.ERRORCODE);
	    String errmsg = json.optString(Fields.ERRORMSG);
	    throw new MDKException(errcode, errmsg);
	}
    }

    /**
     * 返回一个bitmap图片
     */
    protected static Bitmap downloadImage(String url) throws MDKException {
    	// The whole body is buffered in 4 KB chunks before decoding; an empty body returns null,
    	// as does data BitmapFactory cannot decode.
    	Bitmap bitmap = null;
    	HttpURLConnection connection = null;
		try {
			connection = HttpRequester.requestGet(url, null, null);
	    	connection.setReadTimeout(60000);//下载图片， 超时时间60s
			InputStream is = connection.getInputStream();
			try {
			    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			    byte[] buffer = new byte[1024 * 4];
			    int len = 0;
			    while ((len = is.read(buffer)) != -1) {
			    	outStream.write(buffer, 0, len);
			    }
			    is.close();
			    byte[] arr = outStream.toByteArray();
			    if (arr != null && arr.length > 0) {
			    	bitmap = BitmapFactory.decodeByteArray(arr, 0, arr.length);
			    }
			} catch (Exception e) {
			    throw e;
			}
		} catch (InterruptedIOException e) {
			throw new MDKException(MDKError.CLIENT_TIMEOUT, "网络请求超时", e);
		} catch (Throwable e) {
			throw new MDKException(e);
		} finally {
			if (connection != null) {
				connection.disconnect();//断开连接
			}
		}
	    return bitmap;
    }
    
    protected static void downloadFile(String url, File file) throws MDKException {
    	HttpURLConnection connection = null;
		try {
			connection = HttpRequester.requestGet(url, null, null);
	    	connection.setReadTimeout(60000);//下载文件， 超时时间60s
			InputStream is = connection.getInputStream();
			try {
			    // FileOutputStream truncates an existing file on open, so its old content is
			    // replaced by the downloaded bytes.
			    OutputStream os = new FileOutputStream(file);
			    byte[] buffer = new byte[1024 * 4];
			    int len = 0;
			    while ((len = is.read(buffer)) != -1) {
			    	os.write(buffer, 0, len);
			    }
			    os.close();
			    is.close();
			} catch (Exception e) {
			    throw e;
			}
		} catch (InterruptedIOException e) {
			throw new MDKException(MDKError.CLIENT_TIMEOUT, "网络请求超时", e);
		} catch (Throwable e) {
			throw new MDKException(e);
		} finally {
			if (connection != null) {
				connection.disconnect();//断开连接
			}
		}	    
    }

    /**
     * 时间戳（秒）转java时间
     */
    protected static Date toJavaDate(long seconds) {
	// Zero or negative seconds give null; for example 1500 becomes Date(1500000).
	if (seconds > 0) {
	    try {
		return new Date(seconds * 1000);
	    } catch (Exception e) {
	    }
	}
	return null;
    }

    protected static long toApiDate(Date date) {
	if (date != null) {
	    try {
		// Integer division drops milliseconds, so 1999 ms becomes 1; a null date gives 0.
		return date.getTime() / 1000;
	    } catch (Exception e) {
	    }
	}
	return 0;
    }

    protected static String[] toJavaArray(JSONArray jsonArray) {
	String[] array = null;
	// A null array yields an empty array, never null, so callers can loop without a check.
	if (jsonArray != null) {
	    array = new String[jsonArray.length()];
	    for (int i = 0; i < jsonArray.length(); i++) {
		array[i] = jsonArray.optString(i);
	    }
	} else {
	    array = new String[0];
	}
	return array;
    }

    protected void checkAuthToken() throws MDKException {
	// Fails with CLIENT_AUTH_UNKNOWN before any request is sent when the default authentication is
	// not authorized.
	if (!MDKAuthentication.defaultAuthentication().isAuthorized()) {
	    throw new MDKException(MDKError.CLIENT_AUTH_UNKNOWN, "权限验证失败");
	}
    }

}
