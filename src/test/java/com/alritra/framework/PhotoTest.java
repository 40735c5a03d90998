/*
 * Exercises camera capture, and gallery pick followed by crop; both end in a picture file written
 * into the folder native named and a finish call back to native. Robolectric resolves no
 * activities on its own, so app() registers a handler for each action, and answer() plays the
 * outside app by feeding a result to the last started request. A cancelled capture must wait
 * behind work already queued on the GL thread, and a pick whose file can't be found must start no
 * crop.
 */
package com.alritra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.alritra.main.FrameworkHelper;
import com.alritra.main.GameActivity;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import standin.engine.EngineLog;

/** Camera and gallery pictures saved where native asked, with the result back to native. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	static void app(GameActivity act, String action) {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = "photos";
		ri.activityInfo.name = "photos.Main";
		Shadows.shadowOf(act.getPackageManager()).addResolveInfoForIntent(new Intent(action), ri);
		Intent typed = new Intent(action).setType("image/*");
		Shadows.shadowOf(act.getPackageManager()).addResolveInfoForIntent(typed, ri);
	}

	/** answers the activity started last with a picture */
	static void answer(ShadowActivity sa, Intent data) {
		ShadowActivity.IntentForResult started = sa.getNextStartedActivityForResult();
		sa.receiveResult(started.intent, Activity.RESULT_OK, data);
		// Idling 200 ms of looper time lets the result handling, and any delayed work it posts,
		// run.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	@Test
	public void cameraAndGalleryPictures() throws Exception {
		GameActivity act = Robolectric.buildActivity(GameActivity.class).setup().get();
		ShadowActivity sa = Shadows.shadowOf(act);
		app(act, MediaStore.ACTION_IMAGE_CAPTURE);
		app(act, Intent.ACTION_GET_CONTENT);
		EngineLog.clear();
		File dir = new File(act.getFilesDir(), "photos");
		dir.mkdirs();
		Bitmap bmp = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);

		FrameworkHelper.openCamera(dir.getPath());
		answer(sa, new Intent().putExtra("data", bmp));
		// Matches only up to the IMG_ file name prefix because the rest is generated; 1 marks
		// success.
		String line = EngineLog.await("FrameworkHelper.finishOpenCamera(1, \"" + dir.getPath() + "/IMG_", 5000);
		assertNotNull(line);
		// The first quoted argument is the saved path, and that file must hold data.
		assertTrue(new File(line.split("\"")[1]).length() > 0);

		// a cancelled capture reaches the engine on its GL thread, after the work queued there
		CountDownLatch gl = new CountDownLatch(1);
		// Blocks the GL thread on the latch, so the cancel's report stays queued behind this task.
		act.runOnGLThread(() -> { try { gl.await(); } catch (InterruptedException e) { } });
		FrameworkHelper.openCamera(dir.getPath());
		sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// While the GL thread is blocked, nothing may arrive within 200 ms.
		assertNull(EngineLog.await("FrameworkHelper.finishOpenCamera(0, ", 200));
		gl.countDown();
		assertNotNull(EngineLog.await("FrameworkHelper.finishOpenCamera(0, \"" + dir.getPath(), 5000));

		File picked = new File(act.getFilesDir(), "picked.png");
		picked.createNewFile();
		// a picture whose file can't be found: nothing is cropped
		FrameworkHelper.pickAndResavePhoto(dir.getPath());
		answer(sa, new Intent().setData(Uri.parse("content://media/external/images/media/99")));
		// No crop request may follow when the picture's file can't be found.
		assertNull(sa.getNextStartedActivityForResult());

		FrameworkHelper.pickAndResavePhoto(dir.getPath());
		answer(sa, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = sa.peekNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(picked), crop.getData());
		// Answers the crop request with a bitmap under data, which completes the resave with
		// status 1.
		answer(sa, new Intent().putExtra("data", bmp));
		assertNotNull(EngineLog.await("FrameworkHelper.finishPickResave(1, \"" + dir.getPath() + "/IMG_", 5000));
	}
}
