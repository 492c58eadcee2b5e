/*
 * Runs on its own thread, started by Mp3Recorder.start. It reads mono 16-bit PCM from the
 * microphone, measures each block's level, encodes the block to MP3 through SimpleLame and appends
 * the result to the owner's file. The loop continues while owner.recording is true, and it may
 * park on owner.pauseLock after each read. It then flushes the encoder, closes the file and
 * releases the recorder and encoder. Progress, levels and failures go to owner.handler, if there
 * is one, as integer message codes. Mp3Recorder.stop joins this thread.
 */
package com.caldario.media.libs.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;

import com.caldario.media.libs.jni.SimpleLame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class RecordWorker extends Thread {
	final Mp3Recorder owner;

	RecordWorker(Mp3Recorder owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		// Raised priority so the reads keep up with the audio input.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		int bufferRead;
		int bufferSize = AudioRecord.getMinBufferSize(owner.sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		// A negative size means the rate or format is unsupported. The thread ends before any
		// recorder or file exists.
		if (bufferSize < 0) {
			if (owner.handler != null) {
				owner.handler.sendEmptyMessage(2);
			}
			return;
		}

		owner.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, owner.sampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);

		// Sized at ten shorts per unit of sample rate. At 8000 Hz that is 80000 shorts, far more
		// than the bufferSize shorts each read asks for.
		short[] buffer = new short[owner.sampleRate * (16 / 8) * 1 * 5];
		// For 80000 shorts: 7200 + 80000 * 2 * 1.25 = 207200 bytes.
		byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

		FileOutputStream output = null;
		try {
			output = new FileOutputStream(new File(owner.filePath));
		} catch (FileNotFoundException e) {
			if (owner.handler != null) {
				owner.handler.sendEmptyMessage(3);
			}
			return;
		}

		// One channel, with the same input and output rate and an output bitrate of 32.
		SimpleLame.initEncoder(owner.sampleRate, 1, owner.sampleRate, 32);
		try {
			try {
				// Throws IllegalStateException if the AudioRecord failed to initialise. That path
				// sends code 4 and closes the file.
				owner.recorder.startRecording();
			} catch (IllegalStateException e) {
				if (owner.handler != null) {
					owner.handler.sendEmptyMessage(4);
				}
				try {
					output.close();
				} catch (IOException e1) {
				}
				return;
			}
			try {
				if (owner.handler != null) {
					owner.handler.sendEmptyMessage(0);
				}

				while (owner.recording) {
					bufferRead = owner.recorder.read(buffer, 0, bufferSize);

					if (bufferRead >= 0) {
						if (bufferRead != 0) {
							long sumOfSquares = 0;
							for (int i = 0; i < bufferRead; i += 1) {
								// Each product fits in an int (at most 32768 squared). Only the
								// sum needs a long.
								sumOfSquares += buffer[i] * buffer[i];
							}
							// The mean square is truncated to int, divided by 100, made absolute
							// and halved. For example, 40000 gives 400, then 200.
							int amplitude = Math.abs((int) ((float) sumOfSquares / bufferRead) / 100) >> 1;

							// For a mean square of 40000 this gives about 46.0.
							double gainDb = 10 * Math.log10((double) sumOfSquares / bufferRead); // 分贝就算这个

							// Zero amplitude means a mean square below 200. No level message is
							// sent then, which also skips the log of zero.
							if (0 != amplitude) {
								if (owner.handler != null) {
									Message message = owner.handler.obtainMessage(9);
									Bundle data = new Bundle();
									data.putString("", String.valueOf((float) sumOfSquares / bufferRead));
									data.putInt("value", amplitude);
									data.putDouble("db", gainDb);
									message.setData(data);
									owner.handler.sendMessage(message);
								}

							}
							// The same buffer goes in as both channels because the input is mono.
							// A negative result sends code 6 and leaves the loop.
							int bytesEncoded = SimpleLame.encode(buffer, buffer, bufferRead, mp3buffer);
							if (bytesEncoded < 0) {
								if (owner.handler != null) {
									owner.handler.sendEmptyMessage(6);
								}
								break;
							}
							// Zero bytes is normal while the encoder is still gathering a frame.
							if (bytesEncoded != 0) {
								try {
									output.write(mp3buffer, 0, bytesEncoded);
								} catch (IOException e) {
									if (owner.handler != null) {
										owner.handler.sendEmptyMessage(7);
									}

									break;
								}
							}
						}
					} else {
						if (owner.handler != null) {
							owner.handler.sendEmptyMessage(5);
						}
						break;
					}

					// Checked after every read. A paused worker waits here until
					// Mp3Recorder.resume notifies the lock.
					synchronized (owner.pauseLock) {
						if (owner.paused) {
							try {
								owner.pauseLock.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}

				// Runs after a normal stop and after any break from the loop, so already buffered
				// audio still reaches the file.
				bufferRead = SimpleLame.flush(mp3buffer);
				if (bufferRead < 0) {
					if (owner.handler != null) {
						owner.handler.sendEmptyMessage(6);
					}
				}
				if (bufferRead > 0) {
					try {
						output.write(mp3buffer, 0, bufferRead);
					} catch (IOException e) {
						if (owner.handler != null) {
							owner.handler.sendEmptyMessage(7);
						}
					}
				}

				try {
					output.close();
				} catch (IOException e) {
					if (owner.handler != null) {
						owner.handler.sendEmptyMessage(8);
					}
				}
			} finally {
				// Runs even if the loop throws, so the microphone is always stopped and released
				// once recording has started.
				owner.recorder.stop();
				owner.recorder.release();
			}
		} finally {
			SimpleLame.close();
			// Lets isRecording report false and a new start() create a worker.
			owner.recording = false;
		}

		if (owner.handler != null) {
			// Sent only when the worker got past every early return.
			owner.handler.sendEmptyMessage(1);
		}
	}
}
