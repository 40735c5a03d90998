/*
 * Sends HTTP requests for the SDK and returns the body as a string or a parsed JSONObject. Each of
 * httpGet, postForm and getJson first calls configureProxy, which refreshes the shared proxy field
 * from the current network, then opens a connection through that proxy if one is set, applies the
 * same timeouts and User-Agent, and disconnects in a finally block. Failures are caught and come
 * back as a null result instead of being thrown.
 */
package com.garvotor.insdk.matrix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvotor.insdk.PlatformHostnameVerifier;
import com.garvotor.insdk.PlatformTrustManager;
import com.garvotor.insdk.utils.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求到服务器
 * 
 */
public class HttpManager {
	/**
	 * Both timeouts are in milliseconds, so connects and reads give up after 30 seconds.
	 */
	private int  readTimeout = 30000;
	/** 与服务器连接超时时间（连接超时） */
	private int  connectTimeout =30000;
	
	/**
	 * 用户代理
	 */
	public static String  userAgent ="Qhopensdk-"+ Matrix.getVersion();
	

	/**
	 * 上下文
	 */
	Context context;

	/**
	 * 根据网络状态设置的代理
	 */
	Proxy proxy = null;

	TrustManager[] trustManagers = { new PlatformTrustManager(this) };

	/**
	 * 创建HttpManager并设置默认的主机名校验
	 */
	public HttpManager(Context context) {
		this.context = context;
		// This sets the process-wide default verifier for every HttpsURLConnection, and each new
		// HttpManager replaces it with its own.
		HttpsURLConnection.setDefaultHostnameVerifier(new PlatformHostnameVerifier(this));
	}

	
	/**
	 * 进行网络状态检查和网络代理设置
	 */
	private void configureProxy() {
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// Reset first so a proxy from an earlier mobile connection is not reused after switching
		// to Wi-Fi or losing the network.
		proxy = null;
		if(networkInfo != null && networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			String proxyHost = android.net.Proxy.getDefaultHost();
			int proxyPort = android.net.Proxy.getDefaultPort();
			// Only the system default proxy on a mobile network is used; Wi-Fi always connects
			// directly.
			if(proxyHost != null) {
				InetSocketAddress inetSocketAddress = new InetSocketAddress(proxyHost, proxyPort);
				proxy = new Proxy(Proxy.Type.HTTP, inetSocketAddress);
			}
		}
	}

	/**
	 * 读取服务器返回的数据
	 */
	private static String readStream(InputStream inputStream) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// readLine strips line breaks, so a body "a\nb" comes back as "ab"; on a read error
			// the text gathered so far is returned, and the stream is closed in either case.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				
					inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public  final String httpGet(String strUrl) {
		
		configureProxy();
		URL url = null;
		HttpURLConnection connection = null;
		String result = null;
		try {
			// Only spaces are escaped; every other character must already be encoded by the
			// caller.
			String strUrl1= strUrl.replaceAll(" ", "%20");
			url = new URL(strUrl1);
					
			if(proxy != null) connection = (HttpURLConnection) url.openConnection(proxy);
			else connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Connection", "close"); 
			connection.setRequestProperty("Charset","UTF-8");
	        connection.setRequestProperty("accept", "*/*");
			connection.setReadTimeout(readTimeout);
			connection.setRequestProperty("User-Agent", userAgent);
			String logMsg = "SendAndStateResponse(String strUrl):" + strUrl1+ "\n" +
					"User_Agent:"+userAgent;
			LogUtil.debug();
			connection.connect();
			// On 200 the body is returned; on any other status the error body is returned if the
			// server sent one, else null, and an IOException also gives null.
			if (connection.getResponseCode() == 200) {
				InputStream inputStream = connection.getInputStream();

					result = readStream(inputStream);
			} else {
				InputStream inputStream = connection.getErrorStream();
				if (inputStream != null) {
					result = readStream(inputStream);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	
	}
	/**
	 * 进行数据请求并返回服务器相应的数据
	 * 
	 * @param strUrl
	 *            发送到服务器地址
	 * @return 一个json的对象
	 */
	public final JSONObject postForm(ArrayList params, String strUrl) {
		configureProxy();
		URL url = null;
		HttpURLConnection connection = null;
		OutputStream outputStream = null;
		JSONObject json = null;
		try {
			// params must hold Apache NameValuePair items; they are form-encoded as UTF-8 and
			// written as the request body.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			strUrl = strUrl.replaceAll(" ", "%20");
			url = new URL(strUrl);
			
			if(proxy != null) connection = (HttpURLConnection) url.openConnection(proxy);
			else connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			// setDoOutput(true) makes HttpURLConnection send a POST, since no request method is
			// set here.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-type","application/x-www-form-urlencoded");
			connection.setRequestProperty("Charset","UTF-8");
			connection.setRequestProperty("User-Agent", userAgent);
			
			String logMsg = "SendAndWaitResponse(params,strUrl):"+strUrl+"\n" +
					"params:"+params.toString()  +
					"\nUSER_AGENT:"+userAgent;
			LogUtil.debug();
			connection.connect();
			outputStream = connection.getOutputStream();
			entity.writeTo(outputStream);
			outputStream.flush();
			int http_status = connection.getResponseCode();
			String statusMsg = "http status:" + http_status;
			LogUtil.debug();
			// A JSONObject comes back only for status 200 with a body that parses; any other
			// status, a parse failure or an IOException returns null.
			if (http_status == 200) {
				InputStream inputStream = connection.getInputStream();
				String response = readStream(inputStream);

				String responseMsg = "response:" + response;
				LogUtil.debug();

				try {
					json = new JSONObject(response);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.toString();
			LogUtil.error();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return json;
	}

	public  final JSONObject getJson(String strUrl) {
		configureProxy();
		URL url = null;
		HttpURLConnection connection = null;
		JSONObject json = null;
		try {
			String strUrl1= strUrl.replaceAll(" ", "%20");
			
			url = new URL(strUrl1);
			
			if(proxy != null) connection = (HttpURLConnection) url.openConnection(proxy);
			else connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Connection", "close"); 
			connection.setRequestProperty("Charset","UTF-8");
	        connection.setRequestProperty("accept", "*/*");
			connection.setReadTimeout(readTimeout);
			connection.setRequestProperty("User-Agent", userAgent);
			String logMsg = "SendAndWaitResponse(strUrl):"+strUrl1+"\n" +
					  "USER_AGENT:"+userAgent;
			LogUtil.debug();
			connection.connect();
			// No status check here: for a 4xx or 5xx status getInputStream throws IOException,
			// which the catch turns into a null result.
			InputStream inputStream = connection.getInputStream();
			// Unlike readStream, readBytes keeps line breaks, and it decodes with the platform
			// default charset.
			String response = readBytes(inputStream);
			String responseMsg = "response:" + response;
			LogUtil.debug();
			try {
				json = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return json;
	}
	
	private static String readBytes(InputStream inputStream){
		
		byte[] cbuf=new byte[1024];
		String result = "";
        try{
        	ByteArrayOutputStream bout=new ByteArrayOutputStream();
        	try{
        		int len=-1;
				// Reads in 1024-byte chunks until read returns -1; an IOException keeps the bytes
				// read so far.
				while ((len = inputStream.read(cbuf)) != -1) {
					bout.write(cbuf, 0, len);
				}
		
				bout.close();
				inputStream.close();
        	}catch (IOException e) {
				e.printStackTrace();
			}
			result = new String(bout.toByteArray());
		
        }catch (OutOfMemoryError e) {
        	System.gc();
        	e.printStackTrace();
		}
		return result;
	}

}
