/*
 * Checks the shared AudioPlayer against the stub server and Robolectric's MediaPlayer shadow. A
 * remote file is downloaded, stored in the audio directory under a name derived from its URL, and
 * played. A second play of the same URL is prepared from that file at once. A queue reports each
 * source prepared in order and only the last as finished. A separate player instance checks that
 * each empty or missing source reports one error 0, and the play helper drives the main looper's
 * clock so that timed completions can fire.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.caldario.libs.download.TimeFormatter;
import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.playback.AudioPlayer;
import com.caldario.sspoken.playback.callback.PlaybackListener;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A remote URL is downloaded into the audio directory, kept under its cache name and
 * played; a second play comes from the cache without a request; a queue plays in order.
 */
public class PlaybackTest extends AppTest {

	/** Runs the main looper with its clock (MediaPlayer completions are timed) until done. */
	private static void play(BooleanSupplier done) throws Exception {
		// A 15 s wall-clock limit; each round advances the looper by 50 ms and sleeps 20 ms so the
		// download can progress off the main thread.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		// Checked once more after the loop, so a timeout fails with this message.
		assertTrue("timed out", done.getAsBoolean());
	}

	@Test
	public void remoteAudioIsCachedAndQueuePlaysInOrder() throws Exception {
		// Makes sure the application exists before the player touches storage.
		RuntimeEnvironment.getApplication();
		// the platform's player: each audio lasts 300 ms
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		final List<String> prepared = new ArrayList<String>();
		final List<Object> finished = new ArrayList<Object>();
		AudioPlayer player = AudioPlayer.getInstance().setListener(new PlaybackListener() {
			public void onPrepared(long limit, Object tag) {
				prepared.add((String) tag);
			}

			public void onStarted(Object tag) {
			}

			public void onProgress(Object tag, long position, long mills) {
			}

			public void onFinished(Object tag) {
				finished.add(tag);
			}

			public void onError(int cause, Object tag) {
				finished.add("error " + cause);
			}
		});
		// a query of its own keeps other tests' cache out
		String run = "?run=" + System.nanoTime();
		String a = server.baseUrl() + "/playenglish/w10101.mp3" + run;
		String b = server.baseUrl() + "/playenglish/w10102.mp3" + run;
		String c = server.baseUrl() + "/playenglish/w10103.mp3" + run;

		player.play(a);
		// Nothing is prepared until the download finishes, so the list is still empty right after
		// play.
		assertTrue(prepared.isEmpty());
		play(() -> !prepared.isEmpty());
		assertEquals(Arrays.asList(a), prepared);
		// The cache name is TimeFormatter.toFileName of the URL, plus _complete, passed through
		// toFileName once more.
		File cached = new File(AudioPaths.getAudioPath(),
				TimeFormatter.toFileName(TimeFormatter.toFileName(a) + "_complete"));
		// The cached file must match the served file byte for byte.
		assertArrayEquals(server.file("playenglish/w10101.mp3"), Files.readAllBytes(cached.toPath()));
		play(() -> !finished.isEmpty());
		assertEquals(Arrays.asList((Object) a), finished);

		// from the cache: prepared before play returns, without waiting for a download
		player.play(a);
		// A second prepared entry right after play returns shows the cached file was used with no
		// download wait.
		assertEquals(Arrays.asList(a, a), prepared);
		play(() -> finished.size() == 2);

		prepared.clear();
		finished.clear();
		// For the queue b, c, a, all three are reported prepared in order, but only a, the last,
		// reports finished; the wait on the first finish relies on this.
		player.playQueue(new String[] {b, c, a});
		play(() -> !finished.isEmpty());
		assertEquals(Arrays.asList(b, c, a), prepared);
		assertEquals(Arrays.asList((Object) a), finished);
	}

	/** No address (a student without audio) is one error 0, for a single play as for a queue. */
	@Test
	public void missingAddressesReportOneError() throws Exception {
		RuntimeEnvironment.getApplication();
		final List<Integer> errors = new ArrayList<Integer>();
		// A fresh instance rather than the shared one, released at the end.
		AudioPlayer player = new AudioPlayer().setListener(new PlaybackListener() {
			public void onPrepared(long limit, Object tag) {
			}

			public void onStarted(Object tag) {
			}

			public void onProgress(Object tag, long position, long mills) {
			}

			public void onFinished(Object tag) {
			}

			public void onError(int cause, Object tag) {
				errors.add(cause);
			}
		});
		// An empty string, null, a null queue and an empty queue each give one error 0, four in
		// all.
		player.play("");
		player.play(null);
		player.playQueue(null);
		player.playQueue(new String[0]);
		player.release();
		assertEquals(Arrays.asList(0, 0, 0, 0), errors);
	}
}
