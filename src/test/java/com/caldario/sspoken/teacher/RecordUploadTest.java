/*
 * Records a generated tone through AudioRecorder and checks both the MP3 file it leaves and the
 * copy the server serves at the URL passed to onResult. The test waits for one volume callback
 * before it stops the recording, so at least one buffer was read. It then waits for the result
 * URL, checks the MPEG frame header, compares the bytes byte for byte, and checks that the file is
 * long enough to hold every sample read.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldario.sspoken.playback.AudioRecorder;
import com.caldario.sspoken.playback.callback.RecorderCallback;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * What the microphone hears is encoded to MP3 by LAME, uploaded over the socket protocol,
 * and the URL the callback gets serves the same bytes.
 */
public class RecordUploadTest extends AppTest {

	/**
	 * The microphone: a tone of its own pitch (so the server has no such file yet), handing over a
	 * buffer every 1.5 s; stopping waits for the buffer under way, which the upload must include.
	 */
	public static final class Tone implements ShadowAudioRecord.AudioRecordSource {
		/**
		 * The pitch is between 300 and 799 Hz, taken from nanoTime, so each run records a
		 * different tone.
		 */
		private final double hz = 300 + System.nanoTime() % 500;
		/**
		 * volatile because the recording thread writes it and the test thread reads it in the
		 * final assertion.
		 */
		private volatile long sample;

		@Override
		public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
			for (int i = 0; i < size; i++, sample++) {
				data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * hz * sample / 8000));
			}
			try {
				// The long sleep keeps a read in progress when stopRecording is called, and that
				// buffer must reach the upload too.
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the recorder's thread still sees the interrupt.
				Thread.currentThread().interrupt();
			}
			return size;
		}
	}

	@Test
	public void recordingIsUploadedAndServedBack() throws Exception {
		RuntimeEnvironment.getApplication();
		final Tone tone = new Tone();
		// Every AudioRecord the recorder creates reads from this same Tone, so tone.sample counts
		// all the samples read.
		ShadowAudioRecord.setSourceProvider(record -> tone);
		// One-element arrays let the anonymous callback write results that the test thread reads.
		final String[] url = new String[1];
		final int[] volumes = new int[1];
		AudioRecorder recorder = new AudioRecorder();
		recorder.setCallback(new RecorderCallback() {
			@Override
			public void onResult(String key, Object tag) {
				url[0] = key;
			}

			@Override
			public void onVolumeChanged(float db) {
				volumes[0]++;
			}
		});
		recorder.startRecording();
		await(null, () -> volumes[0] >= 1);
		recorder.stopRecording();
		await(null, () -> url[0] != null);

		assertTrue(url[0], url[0].startsWith(server.baseUrl() + "/listener_spoken_work/"));
		byte[] mp3 = Files.readAllBytes(Paths.get(recorder.getFilePath()));
		// MPEG 2.5 layer III (8 kHz) frame header
		assertEquals(0xFF, mp3[0] & 0xFF);
		// The mask drops the lowest bit, the CRC-protection flag, so 0xE2 and 0xE3 both pass.
		assertEquals(0xE2, mp3[1] & 0xFE);
		try (InputStream in = new URL(url[0]).openStream()) {
			assertArrayEquals(mp3, in.readAllBytes());
		}
		// all the microphone gave: one 288-byte frame per 576 samples (and LAME's own frames)
		assertTrue(mp3.length + " bytes for " + tone.sample + " samples", mp3.length >= tone.sample / 2);
	}
}
