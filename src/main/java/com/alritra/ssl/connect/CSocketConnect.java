/*
 * Keeps a TCP connection to one host and port and frames each message as a four-character hex
 * length followed by a body passed through nativeDecode. The constructor runs CreateSocket on a
 * new thread, which opens the streams, reads the session ID, creates the queue, and then starts a
 * read thread and a send thread. Both threads poll every 100 ms until Release sets bClose. AddCmd
 * feeds the send thread through MsgQueue. Received bodies are inflated and handed through
 * SocketHandler to the OnMsgCall listener. Any failure reports through OnNet and calls Release.
 */
package com.alritra.ssl.connect;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.alritra.game.statistic.eClickStat;
import com.alritra.game.tools.CValid;
import com.alritra.game.tools.ZLibUtils;
import com.alritra.log.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

@SuppressLint("NewApi")
public class CSocketConnect extends CConnect{
	
	static String TAG="CSocketConnect";
	Socket socket=null;
	
	BufferedInputStream bis=null;
	BufferedOutputStream bos=null;
	String m_ip;
	int m_port;
	MsgQueue queue=null;
	static int SOCKETERRORSIG=-1;
	/**
	 * SendCmd rejects commands whose byte length reaches this value, which keeps the length header
	 * within four hex digits.
	 */
	static int MAXBUFFER=0XFA00;
	
	public static int SENDMESSAGEID=1;
	public static int READMESSAGEID=2;
	/**
	 * Built in the constructor, so it posts to the looper of the constructing thread, and received
	 * messages reach OnMsg on that thread.
	 */
	SocketHandler handler;

	//最近一次收到的消息
	String m_strRe;
	/**
	 * Set from the first frame read; zero means no session was received, and CreateSocket then
	 * gives up. It is also added to each frame's length to form the nativeDecode key.
	 */
	int m_sessionID=0;
	/**
	 * Set only by Release; the read and send loops check it once per pass.
	 */
	boolean bClose=false;
	
	OnMsgCall call;
	
	CConnectState state=null;
	public CSocketConnect(OnMsgCall call,String ip,int port){
		this.call=call;
		state=new CConnectState();
		Log.i(TAG, "init CSocketConnect");
		m_ip=ip;
		Log.i(TAG,"target host address is "+m_ip);
		m_port=port;
		Log.i(TAG,"target host port is "+m_port);
		handler=new SocketHandler();
		// A fresh state is UnCreated, so this check always passes here.
		if(state.canCreate()){
			new Thread(createRunnable).start();
		}
	}
	
	
	Runnable createRunnable=new Runnable() {
		
		@Override
		public void run() {
			CreateSocket();
		}
	};
	
	Runnable readRunnable=new Runnable() {
		
		@Override
		public void run() {
			// Read returns at once when no bytes are buffered, so this loop polls every 100 ms
			// instead of blocking.
			while(!bClose){
				Read();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	Runnable sendRunnable=new Runnable() {
		
		@Override
		public void run() {
			while(!bClose){
				
				try {
					// Release may clear queue from the read thread at any time.
					MsgQueue q;
					// Drains every queued command before sleeping; a null from getWork means the
					// queue is empty.
					while ((q=queue)!=null) {
						Object cmd=q.getWork();
						if(cmd==null){
							break;
						}
						SendCmd(cmd.toString());
					}
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			
		}
	};
	
	public void CreateSocket(){
		Log.i(TAG, "create socket");
		try {
			state.setState(CConnectState.Creating);
			socket=new Socket(m_ip,m_port);	
			if(socket==null){
				eClickStat.stat(eClickStat.Longnet_Create_Err);
				Log.e(TAG, "create socket err!!!");
				call.OnNet(OnMsgCall.NetErr);
				Release();
				return;
			}
			socket.setTcpNoDelay(true);
			Log.i(TAG, "create socket 1");
			// The stream helpers already report NetErr and call Release on failure, so only the
			// statistic is recorded here.
			if(!CreateInputStream()){
				eClickStat.stat(eClickStat.Longnet_CreateInputStream_Err);
				return;
			}
			Log.i(TAG, "create socket 2");
			if(!CreateOutputStream()){
				eClickStat.stat(eClickStat.Longnet_CreateOutputStream_Err);
				return;
			}
			Log.i(TAG, "create socket 3");
			// Must follow stream creation, because the first bytes read on the connection are the
			// session ID.
			ReadSessionID();
			//If can't get sessionID
			if(m_sessionID==0){
				eClickStat.stat(eClickStat.Longnet_Seed_Err);
				call.OnNet(OnMsgCall.NetErr);
				Release();
				return;
			}
			if(!CheckSocket()){
				eClickStat.stat(eClickStat.Longnet_Create_Err);
				call.OnNet(OnMsgCall.NetErr);
				Release();
				return;
			}
			// The queue exists before the threads start; AddCmd calls made earlier find no queue
			// and are dropped with an error log.
			queue=new MsgQueue();
			new Thread(readRunnable).start();
			new Thread(sendRunnable).start();
			call.OnNet(OnMsgCall.NetSucc);
			Log.i(TAG, "create socket SUCC");
			state.setState(CConnectState.Created);
			eClickStat.stat(eClickStat.Longnet_Create_Succ);
		} catch (UnknownHostException e) {
			eClickStat.stat(eClickStat.Longnet_Create_Err);
			e.printStackTrace();
			call.OnNet(OnMsgCall.NetErr);
			Release();
		} catch (IOException e) {
			eClickStat.stat(eClickStat.Longnet_Create_Err);
			e.printStackTrace();
			call.OnNet(OnMsgCall.NetErr);
			Release();
		}
		Log.i(TAG, "create socket done...");
	}
	
	private boolean CreateInputStream() {
		boolean result=false;
		if(socket==null){
			call.OnNet(OnMsgCall.NetErr);
			Release();
			return result;
		}
		try {
			InputStream in=socket.getInputStream();
			bis=new BufferedInputStream(in);
		}catch (Exception e) {
			bis=null;
			call.OnNet(OnMsgCall.NetErr);
			Release();
			e.printStackTrace();
		}
		
		if(bis!=null)
		{
			result=true;
		}
		return result;
	}
	
	private boolean CreateOutputStream() {
		boolean result=false;
		if(socket==null){
			call.OnNet(OnMsgCall.NetErr);
			Release();
			return result;
		}
		try {
			OutputStream os=socket.getOutputStream();
			bos=new BufferedOutputStream(os);
		}catch (Exception e) {
			bos=null;
			call.OnNet(OnMsgCall.NetErr);
			Release();
			e.printStackTrace();
		}
		
		if(bos!=null)
		{
			result=true;
		}
		return result;
	}
	
	/**
	 * Nulls the socket even when close throws, so later CheckSocket calls fail.
	 */
	public void CloseSocket(){
		try {
			if (socket != null) {
				socket.close();
				socket = null;
			}
		} catch (IOException e) {
			socket=null;
			e.printStackTrace();
		}
	}
	
	@Override
	public void AddCmd(String cmd){
		Log.d(TAG, "Add a command "+cmd);
		MsgQueue q=queue;
		if(q!=null){
			q.addWork(cmd);
		}else{
			Log.e(TAG, "msg queue is null!!!!!!!!!!!!!");
		}
		
	}
	
	// 将长度转换为4位十六进制字符串的字节
	public byte[] intToByteArray(int i)
	{
		// For example, 300 becomes "012C", which is sent as four ASCII bytes.
		String lenStr=String.format("%04X", i);	
		Log.d(TAG,"length is "+lenStr);
		return lenStr.getBytes();
	}
	
	public String bytesToHexString(byte[] src)
	{
	    // Each byte becomes two lowercase hex digits and a space, e.g. {0x0A, 0xFF} gives "0a ff
	    // "; the result is used for logging the encoded frame.
	    StringBuilder stringBuilder = new StringBuilder("");
	    if (src == null || src.length <= 0)
	    {
	        return null;
	    }
	    String hv;
	    for (int i = 0; i < src.length; i++)
	    {
	        int v = src[i] & 0xFF;
	        hv = Integer.toHexString(v);
	        if (hv.length() < 2)
	        {
	            stringBuilder.append(0);
	        }
	        stringBuilder.append(hv);
	        stringBuilder.append(" ");
	    }
	    return stringBuilder.toString();
	}
	
	/**
	 * Synchronized with Read on the same instance, so a write never overlaps a frame being read.
	 * Returns false for empty or oversized commands, a dead socket or a write error, and true once
	 * the frame is flushed.
	 */
	public synchronized boolean SendCmd(String cmd){
		
		boolean result=false;
		if(!CValid.IsValidString(cmd)){
			Log.e(TAG, "string is null,return...");
			return result;
		}
		if(cmd.getBytes().length>=MAXBUFFER){
			Log.i(TAG, "command too long....");
			return result;
		}
		if(!CheckSocket()){
			call.OnNet(OnMsgCall.NetErr);
			Release();
			return result;
		}
		
		Log.logAndRecord(TAG,"Send msg :"+ cmd);
		try {
			byte[] data = cmd.getBytes();
			int dlen=data.length;
			// Payloads of ten bytes or fewer are discarded but reported as sent.
			if (dlen <= 10) {
				Log.e(TAG, "Invalid data, drop it...");
				result=true;
				return result;
			}
			// The header carries the byte length before nativeDecode, e.g. a 300-byte command
			// sends "012C".
			byte[] blen = intToByteArray(dlen);
			Log.d(TAG,"cmd length is "+dlen);
			
			// The key is the session ID plus the payload length, e.g. session 255 and 300 bytes
			// gives 555; Read applies the same rule to incoming frames.
			data = nativeDecode(m_sessionID + dlen,data,dlen);
			String encode = bytesToHexString(data);
			Log.d(TAG,"encode msg is "+encode);
			bos.write(blen);
			bos.write(data);
			bos.flush();
			result=true;
		} catch (IOException e) {
			eClickStat.stat(eClickStat.Longnet_Write_Err);
			call.OnNet(2);
			Release();
			e.printStackTrace();
			
					
		}
		
		return result;
	}
	
	
	//第一次收到的数据是SessionID
	public void ReadSessionID(){
		Log.d(TAG, "Read sessionID...");
		try {
			//length is 4 bytes
			byte[] blen=new byte[4];
			int nlen;
			nlen=bis.read(blen, 0, 4);
			int nRead = 0;
			
			// A single read may return fewer than four bytes, so this loop keeps reading at the
			// current offset until all four arrive.
			while(nlen!=4)
			{
				//如果读取的长度小于数据长度
				Log.d(TAG,"READ SEED, target lenth is 4 and now offset is "+nlen);
				Log.d(TAG,"NEED to READ "+(4-nlen));
				nRead=bis.read(blen,nlen,4-nlen);
				if(SOCKETERRORSIG==nRead){
					eClickStat.stat(eClickStat.Longnet_Read_Err);
					call.OnNet(OnMsgCall.NetErr);
					Release();
					return;
				}
				nlen+=nRead;
				Log.d(TAG,"READ SEED total length is "+nlen);
			}
//			sessionID
			if(4 == nlen){
				String str = new String(blen);
				m_sessionID = Integer.parseInt(str, 16);
				Log.logAndRecord(TAG,"Read sessionID : "+m_sessionID);
			}else{
				Log.e(TAG,"SEED data length is not right!!!!!!!");
			}
			
		} catch (Exception e) {
			eClickStat.stat(eClickStat.Longnet_Read_Err);
			call.OnNet(OnMsgCall.NetErr);
			Release();
			e.printStackTrace();
			
		}
		Log.d(TAG, "Read SessionID done");
		
	}
	
	/**
	 * Returns without blocking when nothing is buffered; once data is available, it blocks until
	 * the whole frame has arrived.
	 */
	public synchronized void Read(){
		
		// A closed or shut-down socket reports NetErr and calls Release here, which ends both
		// loops.
		if(!CheckSocket()){
			call.OnNet(OnMsgCall.NetErr);
			Release();
			return;
		}
		try {
			if (bis.available() > 0) {
				// length is 4 bytes
				byte[] blen = new byte[4];
				int nlen = 0;
				// ------------------读取协议头--------------------
				while (nlen != 4) {
					
					Log.d(TAG, "READ head length data, target lenth is 4, now offset is " + nlen);
					int nRead = bis.read(blen, nlen, 4 - nlen);
					if (SOCKETERRORSIG == nRead) {
						eClickStat.stat(eClickStat.Longnet_Read_Err);
						call.OnNet(3);
						Release();
						return;
					}
					nlen += nRead;
					Log.d(TAG, "READ head length data total length is " + nlen);
				}
				// ------------------读取协议体--------------------

				String str = new String(blen);
				// The header is four hex characters, e.g. "012C" means a 300-byte body; a non-hex
				// header throws and is handled by the generic catch below.
				int dlen = Integer.parseInt(str, 16);
				Log.d(TAG, "cmd data length is " + dlen);
				nlen = 0;
				byte[] dbuffer = new byte[dlen];
				
				while (nlen != dlen) {
					// 如果读取的长度小于数据长度
					Log.d(TAG, "READ data, target lenth is " + dlen + " and now offset is " + nlen);
					Log.d(TAG, "NEED to READ " + (dlen - nlen));
					int nRead = bis.read(dbuffer, nlen, dlen - nlen);
					if (SOCKETERRORSIG == nRead) {
						eClickStat.stat(eClickStat.Longnet_Read_Err);
						call.OnNet(3);
						Release();
						return;
					}
					nlen += nRead;
					Log.d(TAG, "READ data total length is " + nlen);

				}
				Log.d(TAG, "Read data len is " + nlen);

				if (nlen > 0) {
					Log.i(TAG, "DATA is " + dbuffer);
					byte[] dpress = null;
					// The body is decoded with the session-ID-plus-length key, then inflated by
					// ZLibUtils before it is turned into a string.
					dpress = ZLibUtils.decompress(nativeDecode(m_sessionID + nlen, dbuffer, nlen));
					String sdp = new String(dpress);

					Log.logAndRecord(TAG, "Receive msg : " + sdp);

					if (sdp != null && !sdp.equals("")) {
						// 发送消息
						Message msg = new Message();
						msg.what = CSocketConnect.READMESSAGEID;
						msg.obj = sdp;
						handler.sendMessage(msg);
					}
				}
			}
		}catch (IOException e) {
			eClickStat.stat(eClickStat.Longnet_Read_Err);
			call.OnNet(3);
			Release();
			e.printStackTrace();
		}catch (Exception e) {
			eClickStat.stat(eClickStat.Longnet_Read_Err);
			call.OnNet(3);
			Release();
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Receives decoded strings from Read; SENDMESSAGEID messages are only logged.
	 */
	@SuppressLint("HandlerLeak")
	class  SocketHandler extends Handler
	{

		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what==SENDMESSAGEID)
			{
				String send= (String)msg.obj;
				Log.i(TAG, "Send msg "+send);
				
			}else if(msg.what==READMESSAGEID)
			{
				String read= (String)msg.obj;
				Log.i(TAG, "Read msg "+read );
				m_strRe = read;
				ProcessReMsg();
			}
		}
		
	}
	
	
	void ProcessReMsg(){
		if(CValid.isValidJson(m_strRe)){
			call.OnMsg(m_strRe);
		}
	}
	
	/**
	 * Passes a command straight to the listener's OnMsg without touching the socket; invalid JSON
	 * is counted and logged instead.
	 */
	@Override
	public void sendCmdToCpp(String cmd) {
		if(call!=null&&CValid.isValidJson(cmd)){
			call.OnMsg(cmd);
		}else {
			eClickStat.stat(eClickStat.Longnet_Err_Msg);
			Log.e(TAG," can not send msg to cpp");
		}
	}
	
	private native byte[] nativeDecode(int firstKey,byte[] bytes,int len);


	/**
	 * Besides testing, it closes and nulls the socket when the socket is missing, closed or half
	 * shut down, so once false it stays false unless CreateSocket runs again.
	 */
	public boolean CheckSocket() {
		boolean result=false;
		if(socket==null||socket.isClosed()||socket.isInputShutdown()||socket.isOutputShutdown()){
			CloseSocket();
			eClickStat.stat(eClickStat.Longnet_Close);
			return result;
		}
		else{
			result=true;
		}
		return result;
	}
	/**
	 * Can run from any of the three threads and more than once; each step tolerates repetition.
	 * Queued commands that were not yet sent are discarded.
	 */
	@Override
	public void Release() {
		CloseSocket();
		bClose=true;
		if(queue!=null){
			queue.clear();
			queue=null;
		}
	}
	
}
