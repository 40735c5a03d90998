/*
 * Wraps android.util.Log so that warning, info, debug and verbose output, plus the begin, end and
 * method traces, print only when bLog is set. Error output always prints. bLog is computed once,
 * when the class loads, from the "log" resource or the local config. A later change to either has
 * no effect until the process restarts. logAndRecord also hands every message to the CMessage
 * list, whatever bLog is.
 */
package com.alritra.log;

import com.alritra.libs.res.GetStringFromIR;
import com.alritra.test.CLocalConfigSln;

/**
 * 该类可以实现android log的统一管理
 */
public class Log {
    
    //---------------------------常量和成员变量定义------------------------
    public static final boolean LOGE = true;
    private static final String TAG = "TLog"; //全局TAG
    /**
     * Evaluated once, during class initialisation.
     */
    private static boolean bLog = (GetStringFromIR.Get("log").equals("true") || CLocalConfigSln.getins().isConf())?true:false;
  //---------------------------常量和成员变量定义 end------------------------
    
    // Logs and keeps the message for the saved message log.
    public static void logAndRecord(final String aTag, final String aMes){
    	if(bLog){
    		android.util.Log.i(aTag,aMes);
    	}
    	// Recorded even when printing is off, so a saved message log still contains it.
    	CMessage.getIns().AddMessage(aMes);
    }

    
    // 定义如下几个方法外部调用
    public static void e(final String aTag, final String aMsg) {
            // Not gated by bLog, unlike the other levels.
            android.util.Log.e(aTag, aMsg);
    }
    
     public static void e(final String aTag, final String aMsg, Throwable aTr) {
            android.util.Log.e(aTag, aMsg, aTr);
     }

     public static void w(final String aTag, final String aMsg) {
        if (bLog) {
            android.util.Log.w(aTag, aMsg);
        }
    }
    
     public static void w(final String aTag, Throwable aTr) {
         if (bLog) {
             android.util.Log.w(aTag, aTr);
         }
     }
     
     public static void w(final String aTag, final String aMsg, Throwable aTr) {
         if (bLog) {
             android.util.Log.w(aTag, aMsg, aTr);
         }
     }
    
    public static void i(final String aTag, final String aMsg) {
        if (bLog) {
            android.util.Log.i(aTag, aMsg);
        }
    }
    
    public static void d(final String aTag, final String aMsg) {
        if (bLog) {
            android.util.Log.d(aTag, aMsg);
        }
    }
    
     public static void d(final String aTag, final String aMsg, Throwable aTr) {
        if (bLog) {
            android.util.Log.d(aTag, aMsg, aTr);
        }
     }
    
    /**
     * Writes under the global TLog tag, with aTag as a prefix and the caller's method name taken
     * from the stack.
     */
    public static void begin(final String aTag) {
        if (bLog) {
            android.util.Log.d(TAG, aTag + ": " + getMethodName() + " begin");
        }
    }
    
    public static void end(final String aTag) {
        if (bLog) {
            android.util.Log.d(TAG, aTag + ": " + getMethodName() + " end");
        }
    }
    
    public static void method(final String aTag) {
        if (bLog) {
            android.util.Log.d(TAG, aTag + ": " + getMethodName());
        }
    }
    
    public static void v(final String aTag, final String aMsg) {
        if (bLog) {
            android.util.Log.v(aTag, aMsg);
        }
    }
    
     public static void v(final String aTag, final String aMsg, Throwable aTr) {
        if (bLog) {
            android.util.Log.v(aTag, aMsg, aTr);
        }
     }
     
     /**
      * Index 0 of the trace is this method, 1 is begin, end or method, and 2 is their caller. For
      * example, foo() calling Log.begin("X") prints "X: foo begin".
      */
     private static String getMethodName() {    
 			Exception e = new Exception();
 			StackTraceElement[] list = e.getStackTrace();
 			String method = "";
 			// If the runtime gives a trace of two frames or fewer, the name is left empty.
 			if (list != null && list.length > 2) method = list[2].getMethodName();
 			return method;
     }
}
