/*
 * Plays one audio file through the MediaPlayer held by the instance and deletes the file through
 * CBufDir once playback completes. Errors come back as PlayErrCode values instead of exceptions.
 */
package com.alritra.recorder;

import android.media.MediaPlayer;

import com.alritra.game.tools.CBufDir;
import com.alritra.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CAmrPlayer {
	
	MediaPlayer mp = new MediaPlayer();
	
	static String TAG = "CAmrPlayer";

	public PlayErrCode Play(final String file) {
		
		Log.i(TAG, "play file " + file);
		
		File fp = new File(file);
		if (!fp.exists()) {
			Log.e(TAG, "no such file to play " + file);
			return PlayErrCode.NO_SUCH_FILE;
		}
		
		try {
			// reset puts the player back in its idle state, which setDataSource requires.
			mp.reset();
			FileInputStream fis = new FileInputStream(fp);
			mp.setDataSource(fis.getFD());
			fis.close();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return PlayErrCode.SET_PLAY_SOURCE_ERROR;
		} catch (SecurityException e) {
			e.printStackTrace();
			return PlayErrCode.SET_PLAY_SOURCE_ERROR;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return PlayErrCode.SET_PLAY_SOURCE_ERROR;
		} catch (IOException e) {
			e.printStackTrace();
			return PlayErrCode.SET_PLAY_SOURCE_ERROR;
		}

		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return PlayErrCode.PLAYER_PREPARE_ERROR;
		} catch (IOException e) {
			e.printStackTrace();
			return PlayErrCode.PLAYER_PREPARE_ERROR;
		}
		mp.start();

		// 关闭播放结束后释放资源
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				Log.i(TAG, "play over.");
				Log.i(TAG, "Del file " + file);
				CBufDir.DelFile(file);
			}
		});

		return PlayErrCode.NO_ERROR;
	}

}
