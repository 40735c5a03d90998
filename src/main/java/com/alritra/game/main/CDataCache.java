/*
 * Reads a text file on external storage into two cached values, an AI-mode coin amount and a guest
 * sex value, which update fills and the getters and setters expose. Each line of the file holds a
 * key and a value separated by a tab.
 */
package com.alritra.game.main;

import android.os.Environment;

import com.alritra.game.tools.CBufDir;
import com.alritra.game.tools.CValid;
import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;

/**
 * Local game data cache
 *
 */
public class CDataCache {
	//记录大厅，游戏AI模式中面值
	int local_coin;
	int sex;
	static String TAG = CDataCache.class.getSimpleName();
	
	public void update()
	{
		// Nothing is read unless external storage is mounted; in that case the fields keep their
		// previous values.
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){ 
			String phoneSD = Environment.getExternalStorageDirectory().getAbsolutePath();

			
			String content = CBufDir.readFile(phoneSD+"//" + GetStringFromIR.Get("datacache"));
			if (CValid.IsValidString(content))
			{
				try {
				Log.d(TAG,content);
				String[] kv =content.split("\n");
				String robotmode="robotmode_coin";
				String guest_sex="guest_sex";
				for (int n=0;n<kv.length;n++)
				{
					//AI模式数据
					if (kv[n].contains(robotmode))
					{
						// A line such as "robotmode_coin\t6000" yields 6000; contains is used, so
						// any line holding the key as a substring matches.
						local_coin = Integer.parseInt(kv[n].split("\t")[1]);
					}
					else if (kv[n].contains(guest_sex))
					{
						sex = Integer.parseInt(kv[n].split("\t")[1]);
					}
				}						
				}catch (Exception e) {
					e.printStackTrace();
					// Any parse failure, such as a line without a tab or with a non-numeric value,
					// sets both fields to 6000 and 1, overwriting values parsed from earlier
					// lines.
					local_coin = 6000;
					sex = 1;
				}

			}			
		}	
	}
	
	public int getLocal_coin() {
		return local_coin;
	}
	public void setLocal_coin(int local_coin) {
		this.local_coin = local_coin;
	}

	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	
}
