/*
 * Records microphone audio to an AMR file and, while recording, reports elapsed time and volume to
 * an OnRecordCall. startRecord opens the file, prepares and starts the MediaRecorder and schedules
 * a Timer. Each 200 ms tick posts upState to the Handler made in the constructor, so the callbacks
 * run on that thread. stopRecord cancels the timer, then stops and releases the recorder; upState
 * and stopRecord are synchronized against each other.
 */
package com.alritra.recorder;

import android.media.MediaRecorder;
import android.os.Handler;

import com.alritra.game.tools.CValid;
import com.alritra.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CAmrRecorder {

	/**
	 * initRecorder sets this up with source, format and encoder. It is null after stopRecord until
	 * initRecorder runs again.
	 */
	MediaRecorder mediaRecorder = null;
	OnRecordCall call;
	Timer timer;
	int m_time = 0;
	boolean bStopped = false;
	final int VOLUMEBASE = 600;
	private static String TAG = "CAmrRecorder";

	/**
	 * bStopped is set first so a pending tick does nothing. A null or failing recorder ends in
	 * STOP_EXCEPTION; a recorder is released either way.
	 */
	public synchronized RecordErrCode stopRecord() {
		bStopped = true;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		try {
			mediaRecorder.stop();
		} catch (Exception e) {
			e.printStackTrace();
			return RecordErrCode.STOP_EXCEPTION;
		} finally {
			if (mediaRecorder != null) {
				mediaRecorder.release();
				mediaRecorder = null;
			}
		}
		return RecordErrCode.NO_ERROR;

	}

	public RecordErrCode startRecord(final String name, OnRecordCall timercall) {

		Log.i(TAG, "Start Record");
		// After a stop the recorder is null, so a new MediaRecorder is configured here before its
		// output file is set.
		if (mediaRecorder == null)
			initRecorder();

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
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(fp);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return RecordErrCode.CREATE_FILE_ERROR;
		}

		try {
			// An IOException from getFD is only logged, and prepare is still tried.
			mediaRecorder.setOutputFile(fos.getFD());
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			return RecordErrCode.CREATE_FILE_ERROR;
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		try {
			mediaRecorder.prepare();
			// prepare has taken its own copy of the file descriptor.
			fos.close();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
			return RecordErrCode.RECORD_PREPARE_ERROR;
		} catch (IOException e1) {
			e1.printStackTrace();
			return RecordErrCode.RECORD_PREPARE_ERROR;
		}
		mediaRecorder.start();
		call = timercall;
		m_time = 0;
		timer = new Timer();
		timer.schedule(task, 200, 200);

		return RecordErrCode.NO_ERROR;

	}

	TimerTask task = new TimerTask() {
		public void run() {
			if (bStopped)
				return;

			if (mediaRecorder == null)
				return;

			// 回到创建线程更新状态
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					upState();
				}
			});
		}
	};

	Handler mHandler;

	/**
	 * new Handler() binds to the calling thread's Looper, so this object must be created on a
	 * Looper thread; RecorderWrapper creates it inside runOnUiThread.
	 */
	public CAmrRecorder() {
		initRecorder();
		mHandler = new Handler();
	}

	private void initRecorder() {
		try {
			if (mediaRecorder == null) {
				mediaRecorder = new MediaRecorder();
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mediaRecorder
						.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				mediaRecorder
						.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * m_time counts 200 ms ticks, and dividing by five gives whole seconds: ticks 1 to 4 report 0,
	 * tick 5 reports 1 and tick 10 reports 2.
	 */
	synchronized void upState() {
		if (call != null && mediaRecorder != null) {
			call.OnTimer(++m_time / 5);

			// Decibels against VOLUMEBASE: 6000 / 600 = 10 gives 20 dB, 300 gives -6 dB, and
			// silence (0, taken as 1) -55 dB.
			int db = (int) (20 * Math.log10(Math.max(1, mediaRecorder.getMaxAmplitude())
					/ (double) VOLUMEBASE));
			call.OnVolume(db);
		}

	}
}
