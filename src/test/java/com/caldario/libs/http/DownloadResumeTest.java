/*
 * Checks how DownloadManager treats a target file that already holds some bytes, and checks the
 * thread priority that DownloadTask applies. Each download runs asynchronously. Events stores the
 * name of the latest callback in a volatile field, and the test polls it with await until some
 * callback has fired. It then compares the file on disk with the bytes it should hold.
 */
package com.caldario.libs.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Process;

import com.caldario.sspoken.teacher.AppTest;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** DownloadManager resumes a partly downloaded file with Range; a 416 reply means the file is complete. */
public class DownloadResumeTest extends AppTest {

	static class Events extends DownloadCallback {
		volatile String last;

		@Override
		public void onCompleted(long totalSize, Object tag) {
			last = "completed";
		}

		@Override
		public void onFailed(int errorCode, DownloadRequest request) {
			last = "failed " + errorCode;
		}

		@Override
		public void onProgress(long totalSize, long downloadedSize, Object tag) {
		}

		@Override
		public void onFinished(DownloadRequest info) {
			last = "finished";
		}
	}

	@Test
	public void partFileContinuesAndCompleteFileFinishes() throws Exception {
		// The expected file is the server's APK with its first 100 bytes replaced by the 100 'x'
		// bytes already on disk. Resuming from byte 100 leaves that prefix exactly as written.
		byte[] apk = server.file("appstore/apk/sspoken_teacher.apk");
		String url = server.baseUrl() + "/appstore/apk/sspoken_teacher.apk";
		File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "resume.apk");
		byte[] part = new byte[100];
		Arrays.fill(part, (byte) 'x');
		Files.write(file.toPath(), part);

		Events resumed = new Events();
		DownloadManager.getInstance().enqueue(url, null, file.getPath(), resumed, "resume-part");
		await(null, () -> resumed.last != null);
		assertEquals("completed", resumed.last);
		byte[] expected = apk.clone();
		System.arraycopy(part, 0, expected, 0, part.length);
		assertArrayEquals(expected, Files.readAllBytes(file.toPath()));

		// The file is now full length, so the second enqueue gets the 416 reply. It ends in
		// onFinished rather than onCompleted and leaves the bytes unchanged.
		Events complete = new Events();
		DownloadManager.getInstance().enqueue(url, null, file.getPath(), complete, "resume-complete");
		await(null, () -> complete.last != null);
		assertEquals("finished", complete.last);
		assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void downloadThreadTakesTheTaskPriority() throws Exception {
		DownloadTask task = new DownloadTask(DownloadManager.getInstance());
		DownloadRequest request = new DownloadRequest();
		// The request is marked completed before the thread starts, and join waits for that thread
		// to end before its priority is read.
		request.markCompleted();
		task.setRequest(request);
		task.setPriority(2);
		Thread thread = task.getThread();
		thread.start();
		thread.join();
		// The test thread keeps priority 0 while the task thread runs at
		// THREAD_PRIORITY_BACKGROUND, so setPriority changes only the download thread.
		assertEquals(0, Process.getThreadPriority(Process.myTid()));
		assertEquals(Process.THREAD_PRIORITY_BACKGROUND, Process.getThreadPriority((int) thread.getId()));
	}

	@Test
	public void serverIgnoringRangeSendsTheWholeFileToTheCallerHeaders() throws Exception {
		byte[] body = "the whole file".getBytes(StandardCharsets.UTF_8);
		HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		local.createContext("/", ex -> {
			// Ignores Range; serves only a request that carries the caller's header.
			boolean ok = "1".equals(ex.getRequestHeaders().getFirst("X-Key"));
			// A length of -1 sends the 403 with no body at all.
			ex.sendResponseHeaders(ok ? 200 : 403, ok ? body.length : -1);
			if (ok) {
				ex.getResponseBody().write(body);
			}
			ex.close();
		});
		local.start();
		try {
			File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "norange.apk");
			// Because of the 3-byte prefix, a resume would ask for bytes from offset 3. This
			// server answers 200 with the whole body, which must replace the file rather than be
			// appended to it.
			Files.write(file.toPath(), "the".getBytes(StandardCharsets.UTF_8));
			Events events = new Events();
			// The header map travels with the request; if it does not reach the server, the reply
			// is 403 and the download fails.
			DownloadManager.getInstance().enqueue("http://127.0.0.1:" + local.getAddress().getPort() + "/f",
					Collections.singletonMap("X-Key", "1"), file.getPath(), events, "norange");
			await(null, () -> events.last != null);
			assertEquals("completed", events.last);
			assertArrayEquals(body, Files.readAllBytes(file.toPath()));
		} finally {
			local.stop(0);
		}
	}
}
