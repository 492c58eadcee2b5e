/*
 * Writes a url.xml through Launch.writeUrlXml, reloads it, and checks which address three readers
 * end up with when the file has five, three or two entries. ServerConfig and the speaking-host
 * UrlConfig read the file when their class starts, so atStart loads a fresh copy of the class to
 * see a new read. RecordingUploadCallback is checked through the URL it hands to the recorder's
 * callback. The finally block restores the test server's url.xml for the other tests.
 */
package com.caldario.sspoken.playback;

import static org.junit.Assert.assertEquals;

import com.caldario.net.libs.util.ServerConfig;
import com.caldario.sspoken.playback.callback.RecorderCallback;
import com.caldario.sspoken.teacher.AppTest;
import com.caldario.storage.UrlConfig;

import java.io.File;
import java.io.InputStream;

import launch.Launch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * url.xml entries are read by position; a position the file does not reach keeps the code's own address:
 * the upload endpoint (ServerConfig, position 3), the audio host (RecordingUploadCallback, position 4) and the
 * speaking host (sspoken UrlConfig, position 2).
 */
public class UrlConfigTest extends AppTest {

	private static String xml(String... types) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<urls>\n");
		for (String t : types) {
			// Each entry is written as type=path; the limit of -1 keeps an empty path after =.
			// Only an entry's position is read, not its type name.
			String[] typeAndPath = t.split("=", -1);
			sb.append("<url><urlType>").append(typeAndPath[0]).append("</urlType><urlPath>")
					.append(typeAndPath[1]).append("</urlPath></url>\n");
		}
		return sb.append("</urls>\n").toString();
	}

	/** ServerConfig reads url.xml once, when its class starts: a new copy of the class shows what a start reads. */
	private static String endpointAtStart() throws Exception {
		return (String) atStart(ServerConfig.class).getMethod("getEndpoint").invoke(null);
	}

	/** A new copy of a class that reads url.xml when it starts (ServerConfig, the hosts' UrlConfig). */
	private static Class<?> atStart(Class<?> c) throws Exception {
		final String name = c.getName();
		final byte[] bytes;
		try (InputStream in = c.getClassLoader()
				.getResourceAsStream(name.replace('.', '/') + ".class")) {
			bytes = in.readAllBytes();
		}
		// The loader defines only the named class from the saved bytes and hands every other name
		// to the parent, so the copy gets its own static state but shares everything it refers to.
		ClassLoader fresh = new ClassLoader(ServerConfig.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
				return n.equals(name) ? defineClass(n, bytes, 0, bytes.length) : super.loadClass(n, resolve);
			}
		};
		return fresh.loadClass(name);
	}

	private static String audioUrl() throws Exception {
		final String[] url = new String[1];
		AudioRecorder recorder = new AudioRecorder(File.createTempFile("rec", ".mp3").getPath());
		recorder.setCallback(new RecorderCallback() {
			@Override
			public void onResult(String key, Object tag) {
				url[0] = key;
			}

			@Override
			public void onVolumeChanged(float volumedb) {
			}
		});
		// onSuccess gets key k1 and an address, and the recorder's callback receives the audio URL
		// built from them, ending in /listener_spoken_work/k1.mp3.
		new RecordingUploadCallback(recorder).onSuccess(null, "k1", "127.0.0.1:1");
		return url[0];
	}

	private static void use(String xml) throws Exception {
		Launch.writeUrlXml(xml);
		UrlConfig.loadUrls();
	}

	@Test
	public void readByPositionWithFallbacks() throws Exception {
		RuntimeEnvironment.getApplication();
		try {
			// With five entries, the fourth (audioHost) becomes the upload endpoint and the fifth
			// (uploadServer) the audio host, so the type names do not decide which reader takes an
			// entry.
			use(xml("a=http://g/", "b=http://g2/", "c=http://s/", "audioHost=upload.example:1234",
					"uploadServer=http://audio.example:81"));
			assertEquals("upload.example:1234", endpointAtStart());
			assertEquals("http://audio.example:81/listener_spoken_work/k1.mp3", audioUrl());

			// With three entries the fourth and fifth are missing, so both readers fall back to
			// the addresses in their own code.
			use(xml("a=http://g/", "b=http://g2/", "c=http://s/"));
			assertEquals("im.server.example:18888", endpointAtStart());
			assertEquals("http://203.0.113.10:8081/listener_spoken_work/k1.mp3", audioUrl());

			// without the speaking host, sign-in goes to the code's own address, over TLS
			use(xml("a=http://g/", "b=http://g2/"));
			assertEquals("https://speaking-api.vendor.example:9008/api/common/login",
					atStart(com.caldario.sspoken.datetime.UrlConfig.class).getField("loginUrl").get(null));
		} finally {
			// The server's url.xml is written and reloaded so later tests see the usual addresses.
			use(server.urlXml());
		}
	}
}
