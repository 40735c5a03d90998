/*
 * Records through FrameworkHelper and checks the timing and volume events. On stop, the file goes
 * to native as base64, and native's base64 audio is then saved as a new file. The test writes the
 * recording's bytes itself after the first second, so the later steps see known data.
 */
package com.alritra.framework.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.alritra.main.FrameworkHelper;
import com.alritra.main.GameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.engine.EngineLog;

/** Record, hand the recording to native, save and play native's audio. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

	static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void recordSendAndPlay() throws Exception {
		Robolectric.buildActivity(GameActivity.class).setup();
		EngineLog.clear();
		String path = FrameworkHelper.startRecordAudio();
		idle();
		// Sleeping just over one second lets the recorder report one elapsed second.
		Thread.sleep(1300);
		idle();
		assertNotNull(EngineLog.await("FrameworkHelper.recorderTimePassed(1)", 5000));
		assertNotNull(EngineLog.await("FrameworkHelper.recorderVolumeChanged(", 5000));
		byte[] amr = "#!AMR\n".getBytes("UTF-8");
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(amr); // what the microphone would have given
		}
		// a second start while recording is refused and leaves the recording alone
		FrameworkHelper.startRecordAudio();
		idle();
		// Error 1 is what a start during a recording reports.
		assertNotNull(EngineLog.await("FrameworkHelper.recorderError(1)", 5000));
		FrameworkHelper.stopRecorder();
		idle();
		// base64 of the 6 bytes is 8 characters
		assertNotNull(EngineLog.await("FrameworkHelper.recorderSendAudio(byte[8], \"" + path + "\")", 5000));
		// nothing left to stop
		FrameworkHelper.stopRecorder();
		idle();
		assertNotNull(EngineLog.await("FrameworkHelper.recorderError(6)", 5000));

		// Playback writes into the same folder as the recording, so the file count must grow by
		// exactly one.
		File dir = new File(path).getParentFile();
		int before = dir.list().length;
		FrameworkHelper.playRecordedAudioFromData("IyFBTVIK");
		idle();
		assertEquals(before + 1, dir.list().length);
		// Every file except the recording is the one just saved, and its bytes must equal amr.
		for (File f : dir.listFiles()) {
			if (!f.getPath().equals(path)) {
				assertArrayEquals(amr, Files.readAllBytes(f.toPath()));
			}
		}
	}
}
