/*
 * Loads the native lameMp3 library on first use and exposes static MP3 encoder calls whose state
 * lives on the native side. RecordWorker calls init, then encode for each block, then flush, then
 * close.
 */
package com.caldario.media.libs.jni;

public class SimpleLame {
	static {
		System.loadLibrary("lameMp3");
	}

	public static void initEncoder(int sampleRateInput, int numChannels, int sampleRateOutput, int bitRateOutput) {
		init(sampleRateInput, numChannels, sampleRateOutput, bitRateOutput, 7);
	}

	public static native void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);

	public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

	public static native int flush(byte[] mp3buf);

	public static native void close();
}
