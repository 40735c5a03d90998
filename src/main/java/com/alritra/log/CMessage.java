/*
 * Keeps a bounded list of timestamped messages in a singleton. Save writes them as one message log
 * through CLogSave and then empties the list. The bound is 100, raised to 10000 when the "log"
 * resource is "true" or the local config reports isConf.
 */
package com.alritra.log;

import android.annotation.SuppressLint;

import com.alritra.libs.res.GetStringFromIR;
import com.alritra.test.CLocalConfigSln;

import java.util.ArrayList;
import java.util.List;

public class CMessage {
	static CMessage ins;
	static String TAG = "CMessage";
	
	public static CMessage getIns(){
		if(ins==null){
			ins = new CMessage();
		}
		return ins;
	}
	
	int nMaxCount = 100;
	List<String> msgs = new ArrayList<String>();
	
	
	@SuppressLint("UseSparseArrays")
	private CMessage(){
		boolean bLog = GetStringFromIR.Get("log").equals("true") || CLocalConfigSln.getins().isConf();
		if(bLog)
		{
			nMaxCount = 10000;
		}
	}
	
	public void Save(){
		CLogSave save = new CLogSave();
		 StringBuffer sb = new StringBuffer();
		 int nSize = msgs.size();
		 for(int n=0;n<nSize;n++){
			 sb.append(msgs.get(n)+"\n");
		 }
		 save.Save(CLogSave.MessageLog, sb);
		
		 // The list is emptied even if the write failed, since CLogSave handles its own errors.
		 msgs.clear();
	}
	
	public void AddMessage(String msg){
		// The oldest entry is dropped once the list is full, so it holds at most nMaxCount entries.
		if(msgs.size()>=nMaxCount){
			msgs.remove(0);
		}
		// Each entry starts with epoch milliseconds, for example "1700 -- text" when the clock
		// reads 1700.
		msgs.add(System.currentTimeMillis()+" -- "+msg);
	}
}
