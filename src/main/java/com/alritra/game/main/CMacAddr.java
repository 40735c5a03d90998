/*
 * Builds device identifiers as MD5 hashes. getMd5MacAddress hashes the Wi-Fi MAC address or, when
 * that is not valid, a random UUID kept in an md5.log buffer file so that later calls reuse it.
 * GetCpuInfo hashes the trimmed lines of /proc/cpuinfo.
 */
package com.alritra.game.main;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alritra.game.tools.CBufDir;
import com.alritra.game.tools.CMD5;
import com.alritra.game.tools.CValid;
import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

public class CMacAddr
{
	static String TAG = CMacAddr.class.getSimpleName();
	
	public static String getMd5MacAddress() 
	{
		WifiManager wifi = (WifiManager) CAppBridge.getins().getContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		
		String macAddress = info.getMacAddress();
		
		Log.d(TAG,"mac addr is "+macAddress);
		
		// A MAC rejected by CValid switches to the stored fallback id, so the result stays stable
		// on devices that report no usable address.
		if (!CValid.IsValidString(macAddress))
		{
			String md5File = CBufDir.GetBufFile(GetStringFromIR.Get("product"),"md5.log");
			
			File f = new File(md5File);
			
			// The UUID is written on first use and read back on later calls, giving the same id
			// across runs for as long as the file remains.
			if (!f.exists())
			{
				macAddress = UUID.randomUUID().toString();
				CBufDir.writeFile(md5File, macAddress);
			}
			else
			{
				macAddress = CBufDir.readFile(md5File);
			}
				
		}
		
		Log.d(TAG,"mac addr is "+macAddress);

		// The raw address or UUID only goes to CMD5.getMd5, and its result is what the caller
		// receives.
		return CMD5.getMd5(macAddress);

	}
	
	public static String GetCpuInfo()
    {
        String str = "", newStr = "", cpuInfo = null;
        InputStreamReader inr = null;
        LineNumberReader input = null;
         try
         {
              // Runs cat as a separate process and appends every trimmed line with no separator
              // between lines, so the hash covers the whole text in order.
              Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
              inr = new InputStreamReader(pp.getInputStream());
              input = new LineNumberReader(inr);
              for (; str != null;)
              {
                   str = input.readLine();
                   if (str != null)
                   {
                        newStr = str.trim();
                        cpuInfo += newStr;
                   }
              }
         } 
         catch (IOException ex)
         {
              ex.printStackTrace();
         }


		return CMD5.getMd5(cpuInfo);
    }
}
