/*
 * Callbacks for one recording, made from RecorderManager's start and stop calls and from the
 * recorder's timer and volume reports.
 */
package com.alritra.framework.recorder;

/**
 * Events of a recording: seconds passed, volume (dB), an error code (RecordErrCode's number)
 * and the finished recording as base64.
 */
public interface RecorderListener {
	void onTimePassed(int n);

	void onVolumeChanged(int newAmplitude);

	void onError(int err);

	void onEncodedAudio(String msg);
}
