/*
 * Connects native code with the recording classes. Native code sends JSON commands to jniCmd,
 * which starts or stops a recording or plays a file. The work is posted to the main activity's UI
 * thread, where CAmrRecorder and CAmrPlayer are created and driven. Results go back as JSON
 * through nativeSetState: state 1 when recording starts, -1 when it ends, time and volume during
 * it, and the finished recording as a Base64 "chat" message. m_strFile keeps the current
 * recording's path between start and stop.
 */
package com.alritra.recorder;

import com.alritra.game.main.CWndBridge;
import com.alritra.game.tools.CBase64;
import com.alritra.game.tools.CBufDir;
import com.alritra.game.tools.CValid;
import com.alritra.log.Log;
import com.alritra.libs.res.GetStringFromIR;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class RecorderWrapper {
	static RecorderWrapper ins = null;
	OnRecordCall call;
	CAmrRecorder recorder = null;
	boolean m_bRecording = false;
	String m_strFile;
	int nMaxTime;

	private static String TAG = "RecorderWrapper";

	public boolean isRecording() {
		return m_bRecording;
	}

	/**
	 * Expects {"cmd":..., "params":{...}}, where startRecord needs params.maxTime and play needs
	 * params.file. A missing key raises JSONException, which is logged and drops the command; an
	 * unknown cmd does nothing.
	 */
	public void jniCmd(String strCmd) {

		if (!CValid.isValidJson(strCmd))
			return;
		
		JSONObject json = null;
		try {
			json = new JSONObject(strCmd);
			
			String cmd = json.getString("cmd");
			if (cmd.equals("startRecord")) {
				JSONObject params = json.getJSONObject("params");
				nMaxTime = params.getInt("maxTime");
				startRecord();
				
			} else if (cmd.equals("stopRecord")) {
				
				stopRecord();
				
			} else if (cmd.equals("play")) {
				JSONObject params = json.getJSONObject("params");
				String file = params.getString("file");
				
				play(file);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// Native function
	private native void nativeSetState(String strJson);

	/**
	 * Each set method wraps its value as {"cmd":name,"params":{key:value}} for nativeSetState. For
	 * example, setTime(3) sends {"cmd":"upTime","params":{"time":3}}.
	 */
	void setMsg(String str) {
		JSONObject json = new JSONObject();

		try {
			json.put("cmd", "chat");
			JSONObject params = new JSONObject();
			params.put("msg", str);
			json.put("params", params);
			nativeSetState(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	void setState(int state) {
		JSONObject json = new JSONObject();

		try {
			json.put("cmd", "upState");
			JSONObject params = new JSONObject();
			params.put("state", state);
			json.put("params", params);
			nativeSetState(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	void setVolumn(int volumn) {
		JSONObject json = new JSONObject();

		try {
			json.put("cmd", "upVolumn");
			JSONObject params = new JSONObject();
			params.put("volumn", volumn);
			json.put("params", params);
			nativeSetState(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	void setTime(int time) {
		JSONObject json = new JSONObject();

		try {
			json.put("cmd", "upTime");
			JSONObject params = new JSONObject();
			params.put("time", time);
			json.put("params", params);
			nativeSetState(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the name from a random UUID plus .amr inside the product's buffer directory, so each
	 * recording gets a new file. A recorder is created here whenever stopRecord has cleared the
	 * previous one.
	 */
	public RecordErrCode startRecord(OnRecordCall timercall) {
		
		m_bRecording = true;
		
		
		Log.i(TAG, "Start Record");
		String guid = UUID.randomUUID().toString();
		Log.i(TAG, "guid:" + guid);
		guid = guid + ".amr";

		String name = CBufDir.GetBufFile(GetStringFromIR.Get("product"), guid);
		Log.i(TAG, "fileName:" + name);
		m_strFile = name;
		if (!CValid.IsValidString(name))
			return RecordErrCode.CANNOT_CREATEFILE;

		File fp = new File(name);

		if (!fp.exists()) {
			try {
				fp.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return RecordErrCode.CANNOT_CREATEFILE;
			}
		}
		
		if (recorder == null)
		recorder = new CAmrRecorder();

	
		return recorder.startRecord(name, timercall);
		
	}

	public void startRecord() {

		Log.i(TAG, "Record, start record.");
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			public void run() {
				// These callbacks run on the thread that created the recorder and forward time and
				// volume to native code.
				RecordErrCode rlt = startRecord(new OnRecordCall() {

			
					public void OnTimer(int nTime) {
						Log.i(TAG, "Record time:" + nTime);
						setTime(nTime);

					}

					
					public void OnVolume(int nVolume) {
						Log.i(TAG, "Record volume:" + nVolume);
						setVolumn(nVolume);

					}
				});
				if (rlt == RecordErrCode.NO_ERROR) {
					Log.d(TAG, "Record ok, now recording......");
					setState(1);
				} else {
					Log.d(TAG, "Record fail, now stop......");
					// A failed start goes through the normal stop path, so native code still
					// receives state -1.
					stopRecord();
				}

			}
		});

	}

	public void stopRecord() {

		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			public void run() {
				Log.i(TAG, "Record stop.");

				if (recorder == null) {
					setState(-1);
				} else {
					RecordErrCode err = recorder.stopRecord();
					// Clearing the recorder makes the next start build a fresh one, since
					// stopRecord has released its MediaRecorder.
					recorder = null;

					if (err != RecordErrCode.NO_ERROR) {
						Log.e(TAG, "录制有误，不能发送");
					}

					// The file is encoded and sent even when stopping reported an error. It is
					// deleted afterwards in every case, so the recording survives only as the sent
					// message.
					if (CValid.IsValidString(m_strFile)) {
						String strChat = CBase64.convertToBase64(m_strFile);
						if (CValid.IsValidString(strChat)) {

							setMsg(strChat);
						}
						CBufDir.DelFile(m_strFile);
						m_strFile = "";
					}

					m_bRecording = false;
					setState(-1);

				}
				
				

			}
		});

	}

	/**
	 * Static, so it needs no instance. It creates a new CAmrPlayer per call, because each player
	 * releases its MediaPlayer when playback ends.
	 */
	public static void play(final String file) {
		Log.i(TAG, "Before Play File:" + file);
		CWndBridge.getins().getMainActivity().runOnUiThread(new Runnable() {

			public void run() {
				Log.i(TAG, "Play File.");
				CAmrPlayer player = new CAmrPlayer();
				
				PlayErrCode rlt = player.Play(file);
				if (rlt == PlayErrCode.NO_ERROR) {
					Log.i(TAG, "play ok");
				} else
					Log.i(TAG, "play err:" + rlt.toString());

			}
		});
		return;
	}

}
