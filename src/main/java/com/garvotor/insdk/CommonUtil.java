/*
 * Static helpers for an Android SDK: unzipping an archive into a folder, loading classes from dex
 * files through cached DexClassLoader instances, and reading the phone identifier, network type
 * and a manifest channel value. unzip builds every output path through createEntryFile, which
 * creates parent folders and rejects entries whose canonical path leaves the target folder.
 * loadDexClass and clearClassLoaders share the classLoaders map, so each dex path keeps one loader
 * until the map is cleared.
 */
package com.garvotor.insdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;

import com.garvotor.insdk.utils.LogUtil;

import dalvik.system.DexClassLoader;
import dalvik.system.VMStack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * SDK工具类
 */
public final class CommonUtil {
	private static HashMap classLoaders = new HashMap();
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
			'E', 'F' };

	/**
	 * 解压文件
	 * 
	 * @return 0 成功, -1 解压失败, -2 压缩文件不存在
	 */
	public static int unzip(String strZipFile, String unzipDir) {

		// The target folder is created even when the archive is missing, so a -2 result can still
		// leave an empty folder behind.
		File file = new File(unzipDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Becomes -1 once the archive exists and 0 only after every entry is written; any
		// exception, such as createEntryFile rejecting an entry, leaves -1.
		int nCode = -2;
		File zipFile = new File(strZipFile);
		if (zipFile.exists()) {
			nCode = -1;
			try {
				ZipFile zipf = new ZipFile(zipFile);
				Enumeration e = zipf.entries();
				// Used to extract all the entries in zf.
				byte[] b = new byte[1024];
				while (e.hasMoreElements()) {
					ZipEntry ze = (ZipEntry) e.nextElement();
					// Directory entry names end in "/", which split drops, so for "a/b/"
					// createEntryFile creates unzipDir/a and returns unzipDir/a/b to be made here.
					if (ze.isDirectory()) {
						File dirFile = createEntryFile(unzipDir, ze.getName());
						dirFile.mkdir();
						continue;
					}

					OutputStream os = new BufferedOutputStream(
							new FileOutputStream(createEntryFile(unzipDir
									, ze.getName())));
					InputStream is = new BufferedInputStream(zipf.getInputStream(ze));
					int readLen = 0;
					while ((readLen = is.read(b, 0, 1024)) != -1) {
						os.write(b, 0, readLen);
					}
					is.close();
					os.close();
				}
				zipf.close();
				nCode = 0;
			} catch (Exception e) {
				e.toString();
			}
		}
		String logMsg = "解压缩:" + strZipFile;
		LogUtil.debug();
		return nCode;

	}

	/**
	 * 加载xx.dex到xxx.apk包中的类
	 */
	public static Class loadDexClass(String strDex , String strClassName , String strOptimizedDexPath)
	{
		LogUtil.trace();
		Class ret = null;
		// DexClassLoader writes its optimized output to sdkPath plus this relative folder, which
		// is created on demand.
		File f = new File(SdkConstants.sdkPath + strOptimizedDexPath);
		if (!f.exists())
		{
			f.mkdirs();
		}
		DexClassLoader dexClassLoader = null;
	
		// Loaders are cached per dex path only, so a later call with the same dex but a different
		// strOptimizedDexPath reuses the first loader.
		if (classLoaders.containsKey(strDex) && classLoaders.get(strDex) != null)
		{
			dexClassLoader = (DexClassLoader)classLoaders.get(strDex);
		}
		else
		{
			// Class lookups go first to the loader that VMStack.getCallingClassLoader returns,
			// then to this dex.
			dexClassLoader = new DexClassLoader(
					strDex, 
					SdkConstants.sdkPath + strOptimizedDexPath, null, VMStack.getCallingClassLoader());
			synchronized (classLoaders)
			{
				classLoaders.put(strDex, dexClassLoader);
			}
		}
		try{
			
			return dexClassLoader.loadClass(strClassName);
		}catch (Exception e)
		{
			ret = null;
			e.toString();
			LogUtil.error();
		}
		return ret;
	}

	
	/**
	 * 获取手机imei号
	 */
	public static String getDeviceId(Context context)
	{
		String szImei = null;
		TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		PackageManager pkManager = context.getPackageManager(); 
		int privStatus = pkManager.checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()); 
		// The identifier is read only when READ_PHONE_STATE is granted; otherwise the empty branch
		// leaves null as the result.
		if (privStatus != PackageManager.PERMISSION_GRANTED){ 
		}else{ 
			szImei = telephonyMgr.getDeviceId();
		}
		return szImei;
	}

	/**
	 * 去掉扩展名
	 * @param strFileName 文件名
	 * @return 去掉扩展名后的文件名
	 */
	public static String stripExtension(String strFileName)
	{
		// Only the last dot counts: "plugin.v2.apk" gives "plugin.v2", and a name with no dot
		// comes back unchanged.
		int nDot = strFileName.lastIndexOf('.');
		return nDot == -1 ? strFileName : strFileName.substring(0, nDot);
	}
	
	/**
	 * 清除dex的classLoader
	 */
	public static void clearClassLoaders()
	{
		classLoaders.clear();
	}
	
	/**
	 * 获取当前网络类型: 1 为wifi, 2 或 3 为移动网络, 其他情况返回 -1
	 */
	public static int getNetworkType(Context ctx)
	{
		ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
		if(networkInfo != null && networkInfo.isAvailable())
		{
			int nType = networkInfo.getType();

			if(nType == ConnectivityManager.TYPE_WIFI)
			{
				return 1;
			}
			if(nType == ConnectivityManager.TYPE_MOBILE)
			{
				int subtype = networkInfo.getSubtype();
				String proxyHost = Proxy.getDefaultHost();
				int proxyPort = Proxy.getDefaultPort();
				// The listed 2G and 3G/4G subtypes both leave the switch and reach the 2-or-3
				// choice below; unlisted subtypes return -1.
				switch (subtype)
				{
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				{
					TelephonyManager telephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
					if (proxyHost != null && !proxyHost.equals("") && proxyPort != -1)
					{
						telephonyMgr.getSimOperator();
					}
					break;
				}
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_LTE:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					break;
				default:
					return -1;
				}
				// 设置了代理且运营商为46001时返回2, 否则返回3
				TelephonyManager telephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
				// For example, an HSPA link with a system proxy set and SIM operator "46001"
				// yields 2, while the same link without a proxy yields 3.
				if (proxyHost != null && !proxyHost.equals("") && proxyPort != -1)
				{
					String simOperator = telephonyMgr.getSimOperator();
					if (simOperator != null && simOperator.equals("46001"))
					{
						return 2;
					}
				}
				return 3;
			}
		}
		return -1;
	}
	
	
	/**
	 * 条目名中含有文件夹时,先创建所在的目录,再返回要写入的文件; 落在解压目录之外的条目抛出异常
	 */
	private static File createEntryFile(String unzipDir , String strFullFile) throws IOException
	{
		File ret = null;
		String strEntryName = null;
		String[] szPath = strFullFile.split("/");
		// unzipDir must end with a separator because the name is appended directly: "/data/out/"
		// plus "a/b.txt" passes the check, but "/data/out" gives "/data/outa/b.txt", which throws.
		ret = new File(unzipDir + strFullFile);
		// Canonical paths resolve "..", so an entry such as "../x" is rejected before any folder
		// is made.
		if (!ret.getCanonicalPath().startsWith(new File(unzipDir).getCanonicalPath() + File.separator))
		{
			throw new IOException("zip entry outside " + unzipDir + ": " + strFullFile);
		}
		// For "a/b/c.txt" this creates unzipDir/a/b if needed and returns unzipDir/a/b/c.txt; a
		// one-segment name keeps the path built above.
		if (szPath.length > 1)
		{
			ret = new File(unzipDir);
			for (int i = 0; i < szPath.length - 1; i++)
			{
				String strSubDir = szPath[i];
			
				ret = new File(ret , strSubDir);
			}
			String logMsg = "1ret = " + ret;
			LogUtil.debug();
			if (!ret.exists())
			{
				ret.mkdirs();
			}
			
			strEntryName = szPath[szPath.length - 1];
			ret = new File(ret, strEntryName);
			String logMsg2 = "2ret = " + ret;
			LogUtil.debug();
		}
		
		return ret;
	}

	/**
	 * 读取清单中配置的渠道号
	 */
	public static String getChannel(Context context) {
		String appChannel = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// With no meta-data bundle this throws and the catch returns null; a bundle without
			// the key also gives null.
			appChannel = appInfo.metaData.getString("QHOPENSDK_CHANNEL");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appChannel;
	}

	/**
	 * 资源版本所在的文件夹名
	 */
	public static String getVersionFolder(String version) {
		return "v" + version;
	}
}
