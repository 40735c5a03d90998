/*
 * Checks the file helpers that native calls: reading bundled resources, making, listing and
 * deleting entries under the writable path, and opening a download link in a browser. Each step
 * builds on the one before it, so the folder made first is where the file is then created, found,
 * listed and removed.
 */
package com.alritra.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alritra.main.FrameworkHelper;
import com.alritra.main.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Native's file services. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

	@Test
	public void filesAsNativeUsesThem() {
		GameActivity act = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(FrameworkHelper.readFromResource("channelCfg.json").length() > 0);
		// A missing resource yields an empty string rather than an exception.
		assertEquals("", FrameworkHelper.readFromResource("no/such.json"));

		String root = FrameworkHelper.getWritablePath(true);
		// The root ends in a slash, so the paths below are formed by plain concatenation.
		assertTrue(root.endsWith("/"));
		assertTrue(FrameworkHelper.createDir(root + "a/b"));
		assertTrue(FrameworkHelper.createFile(root + "a/b/c.txt"));
		assertTrue(FrameworkHelper.checkFileExist(root + "a/b/c.txt"));
		assertArrayEquals(new String[] { "c.txt" }, FrameworkHelper.listSubFiles(root + "a/b"));
		assertTrue(FrameworkHelper.deleteFile(root + "a/b/c.txt"));
		assertFalse(FrameworkHelper.checkFileExist(root + "a/b/c.txt"));
		// mistakes the code checks: empty path, missing folder
		assertFalse(FrameworkHelper.createFile(""));
		assertEquals(0, FrameworkHelper.listSubFiles(root + "none").length);

		FrameworkHelper.downLoadAppByBrowser("http://127.0.0.1:18080/game.apk");
		// The download shows up as a started activity whose data is the given link, read back from
		// the activity's shadow.
		Intent i = Shadows.shadowOf(act).getNextStartedActivity();
		assertEquals("http://127.0.0.1:18080/game.apk", i.getDataString());
	}
}
