package com.alritra.oldside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alritra.game.tools.CBufDir;
import com.alritra.http.pic.ImageLoader;
import com.alritra.http.pic.ImageWrapper;
import com.alritra.recorder.RecorderWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.engine.EngineLog;
import standin.server.StandInServer;

/** Images from the server and voice clips. */
@RunWith(RobolectricTestRunner.class)
public class DouDiZhuMediaTest extends OldSideTest {

    /** A bad address is dropped; a good one is downloaded into the cache and reported with its path. */
    @Test
    public void imageDownloadedAndReported() throws Exception {
        ImageWrapper image = object("com/alritra/http/pic/ImageWrapper");
        // The malformed scheme must produce no engine line at all, which is checked after the good
        // download.
        image.getPic("htp:/nowhere/a.png");
        String url = StandInServer.baseUrl() + "images/head7.png";
        image.getPic(url);
        String line = awaitEngine("ImageLoader.loadImageSucc(");
        assertTrue(line, line.startsWith("ImageLoader.loadImageSucc(\"" + url + "\", \""));
        // The report ends with a comma, a space, a quote, the path and then a quote and
        // parenthesis. Adding 3 skips the first three characters, and length minus 2 drops the
        // last two.
        File cached = new File(line.substring(line.lastIndexOf(", \"") + 3, line.length() - 2));
        assertTrue(cached.length() > 0);
        for (String l : EngineLog.lines()) {
            assertFalse(l, l.contains("nowhere"));
        }

        // loaded again from the pool: reported once, on the GL thread
        EngineLog.clear();
        image.getPic(url);
        assertNotNull(awaitEngine("ImageLoader.loadImageSucc("));
        // Waits past the first report, so a second, duplicate report would be counted.
        Thread.sleep(300);
        assertEquals(1, EngineLog.lines().stream().filter(l -> l.startsWith("ImageLoader.loadImageSucc(")).count());
        // after a restart (empty pool) with the server out of reach: read from the cache file
        ImageLoader.releaseAll();
        // With the pool released and the server stopped, a report can only come from the file
        // cached in the first step.
        StandInServer.stop();
        EngineLog.clear();
        image.getPic(url);
        assertNotNull(awaitEngine("ImageLoader.loadImageSucc(\"" + url));
    }

    /**
     * Replaces the file's content with the UTF-8 bytes of text.
     */
    static void write(File f, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /** A recording is sent to native as base64; a clip native hands back is played and then removed. */
    @Test
    public void recordSendAndPlay() throws Exception {
        RecorderWrapper recorder = object("com/alritra/recorder/RecorderWrapper");
        File dir = new File(CBufDir.GetBufDir("alritra"));
        recorder.jniCmd("{\"cmd\":\"startRecord\",\"params\":{\"maxTime\":10}}");
        assertNotNull(awaitEngine("RecorderWrapper.nativeSetState(\"{\"cmd\":\"upState\",\"params\":{\"state\":1}}\")"));
        Thread.sleep(300);
        assertNotNull(awaitEngine("RecorderWrapper.nativeSetState(\"{\"cmd\":\"upTime\""));
        // a silent microphone (amplitude 0) gives the lowest volume in decibels, not the smallest int
        assertNotNull(awaitEngine("RecorderWrapper.nativeSetState(\"{\"cmd\":\"upVolumn\",\"params\":{\"volumn\":-55}}\")"));
        // Takes the first .amr file in the buffer directory. startRecord must have created one
        // there, or this indexing throws.
        File clip = dir.listFiles((d, n) -> n.endsWith(".amr"))[0];
        write(clip, "#!AMR\n"); // what the microphone would have given
        recorder.jniCmd("{\"cmd\":\"stopRecord\"}");
        // IyFBTVIK is the base64 of the six bytes just written to the clip.
        assertNotNull(awaitEngine("RecorderWrapper.nativeSetState(\"{\"cmd\":\"chat\",\"params\":{\"msg\":\"IyFBTVIK\"}}\")"));
        assertNotNull(awaitEngine("RecorderWrapper.nativeSetState(\"{\"cmd\":\"upState\",\"params\":{\"state\":-1}}\")"));
        assertFalse(clip.exists());

        // Every clip reports a 100 ms duration and no preparation delay. Idling 200 ms therefore
        // lets playback finish and the clip be deleted.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        File heard = new File(dir, "heard.amr");
        write(heard, "#!AMR\n");
        recorder.jniCmd("{\"cmd\":\"play\",\"params\":{\"file\":\"" + heard.getPath() + "\"}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(heard.exists());
    }
}
