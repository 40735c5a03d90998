/*
 * Receives elapsed seconds and volume in decibels from CAmrRecorder during a recording.
 */
package com.alritra.recorder;

public interface OnRecordCall {

	void OnTimer(int nTime);

	void OnVolume(int db);
}
