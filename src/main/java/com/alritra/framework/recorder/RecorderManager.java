/*
 * Holds at most one CAmrRecorder; mRecorder is non-null exactly while a recording runs. The
 * intended order is initRecordFilepath, then startRecord, then stopRecorder, which reads back
 * mRecordPath and hands its base64 to the listener. stopRecorder and saveRecordFile both write
 * mSavedFile, so it names whichever of them ran last.
 */
package com.alritra.framework.recorder;

import android.content.Context;
import android.util.Base64;

import com.alritra.framework.util.AndroidFileOperation;
import com.alritra.game.tools.CBase64;
import com.alritra.game.tools.CValid;
import com.alritra.log.Log;
import com.alritra.recorder.CAmrRecorder;
import com.alritra.recorder.OnRecordCall;
import com.alritra.recorder.RecordErrCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Native's voice recording on CAmrRecorder: one AMR file at a time in the writable folder's
 * "record" folder, handed over base64 when stopped; received audio is saved there too.
 */
public class RecorderManager {
	static String TAG = RecorderManager.class.getSimpleName();
	private CAmrRecorder mRecorder = null;
	private String mRecordPath;
	private String mSavedFile;

	public RecorderManager(Context ctx) {
	}

	/**
	 * A random UUID name keeps every recording and saved file distinct inside the record folder.
	 */
	private String newFilePath() {
		return AndroidFileOperation.getInstance().getWritablePath(true) + "record" + File.separator
				+ UUID.randomUUID().toString() + ".amr";
	}

	/**
	 * Picks and creates the file of the next recording and returns its path ("" on failure, or
	 * while a recording runs: startRecord refuses that start and the running one keeps its file).
	 */
	public String initRecordFilepath() {
		if (mRecorder != null) {
			return "";
		}
		mRecordPath = newFilePath();
		if (!AndroidFileOperation.getInstance().createFile(mRecordPath)) {
			// On failure the stored path is emptied as well, so startRecord gets "" instead of a
			// path whose file could not be made.
			mRecordPath = "";
		}
		return mRecordPath;
	}

	/**
	 * Call on a thread with a Looper (the recorder reports through a Handler).
	 */
	public void startRecord(final RecorderListener l) {
		if (mRecorder != null) {
			// Errors are passed as the RecordErrCode ordinal, so the enum's order is what the
			// listener receives.
			l.onError(RecordErrCode.IS_RECORDING.ordinal());
			return;
		}
		mRecorder = new CAmrRecorder();
		// Records to whatever mRecordPath the last initRecordFilepath left; without a fresh call
		// the previous path is reused, or null at first.
		RecordErrCode err = mRecorder.startRecord(mRecordPath, new OnRecordCall() {
			public void OnTimer(int nTime) {
				l.onTimePassed(nTime);
			}

			public void OnVolume(int db) {
				l.onVolumeChanged(db);
			}
		});
		if (err != RecordErrCode.NO_ERROR) {
			Log.e(TAG, "start record: " + err);
			// Clearing the recorder lets the next start try again.
			mRecorder = null;
			l.onError(err.ordinal());
		}
	}

	public void stopRecorder(RecorderListener l) {
		if (mRecorder == null) {
			l.onError(RecordErrCode.NO_RECORDER_STOP.ordinal());
			return;
		}
		RecordErrCode err = mRecorder.stopRecord();
		// Cleared before the result is checked, so a failed stop still frees the manager for a new
		// recording.
		mRecorder = null;
		if (err != RecordErrCode.NO_ERROR) {
			l.onError(err.ordinal());
			return;
		}
		// mSavedFile is set before encoding, so it names the recording even when encoding then
		// fails.
		mSavedFile = mRecordPath;
		String data = CBase64.convertToBase64(mRecordPath);
		// A null result or a lone NUL character from CBase64 counts as failure.
		if (data == null || "\0".equals(data)) {
			l.onError(RecordErrCode.CREATE_FILE_ERROR.ordinal());
			return;
		}
		l.onEncodedAudio(data);
	}

	/**
	 * The recording just sent or the audio last saved.
	 */
	public String getSavedAudioFileName() {
		return mSavedFile;
	}

	/**
	 * Writes base64 audio from another player to a new file, which becomes the saved one.
	 */
	public void saveRecordFile(String data) {
		String path = newFilePath();
		// Invalid data or a file that can't be created leave mSavedFile empty, so
		// getSavedAudioFileName reports nothing instead of an older file.
		if (!CValid.IsValidString(data) || !AndroidFileOperation.getInstance().createFile(path)) {
			Log.e(TAG, "nothing to save");
			mSavedFile = "";
			return;
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			// Malformed base64 throws IllegalArgumentException, which is caught below; the file
			// created above is left in place.
			out.write(Base64.decode(data, Base64.NO_WRAP));
			mSavedFile = path;
		} catch (IOException | IllegalArgumentException e) {
			Log.e(TAG, "save audio: " + e);
			mSavedFile = "";
		}
	}
}
