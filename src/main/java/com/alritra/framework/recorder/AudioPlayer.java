/*
 * Plays one audio file per call with a new CAmrPlayer. When the argument is not a valid string it
 * falls back to the name stored by setFileName, returns the player's error code, and logs any
 * result other than NO_ERROR.
 */
package com.alritra.framework.recorder;

import android.content.Context;

import com.alritra.game.tools.CValid;
import com.alritra.log.Log;
import com.alritra.recorder.CAmrPlayer;
import com.alritra.recorder.PlayErrCode;

/**
 * Plays recorded audio files with CAmrPlayer, a fresh one for each file since it plays once.
 */
public class AudioPlayer {
	static String TAG = AudioPlayer.class.getSimpleName();
	private String mFileName;

	public AudioPlayer(Context ctx) {
	}

	public void setFileName(String fileName) {
		mFileName = fileName;
	}

	/**
	 * Plays file, or the file set before when it is "".
	 */
	public PlayErrCode Play(String file) {
		PlayErrCode err = new CAmrPlayer().Play(CValid.IsValidString(file) ? file : mFileName);
		if (err != PlayErrCode.NO_ERROR) {
			Log.e(TAG, "play " + mFileName + ": " + err);
		}
		return err;
	}
}
