/*
 * Lists the kinds of network connection with a numeric code for each, and turns a constant's code
 * into a readable network name.
 */
package com.alritra.ssl.connect;

//枚举：
public enum NetConnectEnum{
	
   /**
    * The mobile types use codes 0 to 6, while the catch-all mobile type and the no-connection
    * state use 20 and 21.
    */
   ConnectWifi(0),ConnectGPRS(1),ConnectCDMA(2),ConnectEDGE(3),ConnectEVDO(4),ConncetUMTS(5),ConnectHSPA(6),ConnectOther(20),NoConnect(21);
    //声明网络连接状态
   int value=0;     
 
   //声明构造函数
   private NetConnectEnum(int value){
    this.value=value;
   }    
    //返回网络类型名称
   public String toString(int type){
	   String sNetType="NoConnect";
        // The name comes from this constant's own value, not from the argument. Every declared
        // code has a case, so the "NoConnect" default is never returned for them.
        switch(value){
          case 0:
        	  sNetType = "WIFI";
        	  break;
          case 1:
        	  sNetType = "GPRS";
        	  break;
          case 2:
        	  sNetType="CDMA";
        	  break;
          case 3:
        	  sNetType="EDGE";
        	  break;
          case 4:
        	  sNetType = "EVDO";
        	  break;
          case 5:
        	  sNetType = "UMTS";
        	  break;
          case 6:
        	  sNetType = "HSPA";
        	  break;
          case 20:
        	  sNetType = "Other Mobile Connect";
        	  break;
          case 21:
        	  sNetType="No Connect";
        	  break;
        }
        return sNetType;
  }
}
