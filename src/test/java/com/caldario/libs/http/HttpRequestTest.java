/*
 * Runs AsyncHttpRequest against an in-process HttpServer and checks what was sent and which
 * HttpCallback hooks fired. The server's serve method records every request in got and picks a
 * reply by path. startHttp installs a known token (access_token tok, openid oid) through the
 * static setToken, because every request appends that token. stopHttp puts the earlier token back.
 * run executes a request and polls until any hook sets done; get adds the result type, retry count
 * and per-path settings and resets the attempt counter. The HTTPS test reuses serve behind two TLS
 * servers that have generated certificates.
 */
package com.caldario.libs.http;

import static org.junit.Assert.assertEquals;

import com.caldario.sspoken.teacher.AppTest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * AsyncHttpRequest as the screens use it, against a small HTTP server of the test's own: how
 * RequestBuilder sends params, JSON and form bodies, and how each kind of reply reaches the
 * HttpCallback hooks (notes/gaps-libs.md §2.7).
 */
public class HttpRequestTest extends AppTest {

	/**
	 * Gson parses replies into Bean; access_token lets the unwrapped /object reply fill a field at
	 * its top level.
	 */
	static class Bean {
		String name;
		int id;
		String access_token;
	}

	/** What the server got: method, raw query, Content-Type headers, body. */
	private final List<String[]> got = new ArrayList<String[]>();
	/**
	 * Counts requests since get last reset it; /flaky uses it to drop its first two attempts.
	 */
	private final AtomicInteger attempts = new AtomicInteger();
	private HttpServer http;
	private String base;
	/**
	 * Holds the token that was in place before the test, so stopHttp can restore it.
	 */
	private HttpResult savedToken;

	@Before
	public void startHttp() throws Exception {
		// Makes sure the Robolectric application exists before any request is made.
		RuntimeEnvironment.getApplication();
		// Port 0 lets the system choose a free port, and base is built from the port actually
		// bound; the backlog is 10.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 10);
		http.createContext("/", this::serve);
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		savedToken = AsyncHttpRequest.getToken();
		HttpResult token = new HttpResult();
		token.setAccessToken("tok");
		token.setOpenId("oid");
		AsyncHttpRequest.setToken(token);
	}

	@After
	public void stopHttp() {
		AsyncHttpRequest.setToken(savedToken);
		http.stop(0);
	}

	private void serve(HttpExchange ex) throws java.io.IOException {
		String path = ex.getRequestURI().getPath();
		List<String> types = ex.getRequestHeaders().get("Content-Type");
		// Recording is synchronized because requests are handled on a server thread while the test
		// reads got.
		synchronized (got) {
			got.add(new String[] {ex.getRequestMethod(), ex.getRequestURI().getRawQuery(), String.valueOf(types),
					new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
		}
		// The count goes up after recording, so every attempt of a retried request is both logged
		// and numbered from 1.
		int attempt = attempts.incrementAndGet();
		String reply = "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"name\":\"n\",\"id\":3}}";
		int status = 200;
		if (path.equals("/empty")) {
			reply = "{\"ret\":201,\"msg\":\"none\",\"data\":null}";
		} else if (path.equals("/object")) {
			reply = "{\"ret\":5,\"access_token\":\"t\"}";
		} else if (path.equals("/array")) {
			reply = "[{\"name\":\"a\",\"id\":1},{\"name\":\"b\",\"id\":2}]";
		} else if (path.equals("/bad")) {
			reply = "<html>oops";
		} else if (path.equals("/missing")) {
			status = 404;
		} else if (path.equals("/slow")) {
			// /slow waits 1.5 s before it answers, well past the 300 ms read timeout that get sets
			// for this path.
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				return;
			}
		} else if (path.equals("/down") || path.equals("/flaky") && attempt < 3) {
			ex.close(); // no reply: the connection just ends
			return;
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		// /missing still sends the default envelope as its body, but with status 404.
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The hooks a request called (all in one onPostExecute), in order; a parsed result is shown as JSON. */
	static final class Hooks extends HttpCallback {
		final List<String> events = new ArrayList<String>();
		boolean done;

		@Override
		public void onResponseBody(String body) {
			events.add("raw " + body);
			done = true;
		}

		@Override
		public void onResult(Object data, int ret, String msg) {
			// Gson leaves out null fields by default, so a Bean with only name and id prints as
			// {"name":"n","id":3}.
			events.add("result " + new Gson().toJson(data) + " " + ret + " " + msg);
			done = true;
		}

		@Override
		public void onFailed(int errorType) {
			events.add("error " + errorType);
			done = true;
		}
	}

	private static List<String> run(AsyncHttpRequest request, Hooks hooks) throws Exception {
		request.execute();
		await(null, () -> hooks.done);
		return hooks.events;
	}

	private List<String> get(String path, Type type, int retries) throws Exception {
		Hooks hooks = new Hooks();
		// The action param carries the full URL; the recorded queries show it is not sent as a
		// field.
		AsyncHttpRequest request = new AsyncHttpRequest(params("action", base + path), hooks);
		request.setResultType(type);
		request.setRetryCount(retries);
		// Only /object is parsed as a whole object rather than an envelope, so its ret of 5 is not
		// reported: the hook gets 0 and null.
		if (path.equals("/object")) {
			request.setObjectResult();
		}
		if (path.equals("/slow")) {
			request.setReadTimeout(300);
		}
		// The counter is reset just before the run, so afterwards attempts counts only this
		// request's tries.
		attempts.set(0);
		return run(request, hooks);
	}

	private static Map<String, String> params(String... kv) {
		Map<String, String> m = new HashMap<String, String>();
		// Arguments are read in pairs; an odd count throws ArrayIndexOutOfBoundsException on the
		// missing value.
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	private static Set<String> fields(String query) {
		// Query strings are compared as sets because fields taken from a HashMap come in no fixed
		// order.
		return new HashSet<String>(Arrays.asList(query.split("&")));
	}

	@Test
	public void paramsJsonAndFormBodiesWithOneContentType() throws Exception {
		Hooks hooks = new Hooks();
		// The action URL ends in ?, and the params plus the token are appended to it and sent by
		// GET.
		run(new AsyncHttpRequest(params("action", base + "/list?", "a", "1", "b", "2"), hooks), hooks);
		hooks = new Hooks();
		// The four-argument constructor sends a POST. With useJsonBody the paras value becomes the
		// raw body, and only the token goes in the query.
		AsyncHttpRequest json = new AsyncHttpRequest(null, params("action", base + "/submit", "paras", "{\"x\":1}"),
				hooks, 2);
		json.useJsonBody();
		run(json, hooks);
		hooks = new Hooks();
		AsyncHttpRequest jsonByHeader = new AsyncHttpRequest(null, params("action", base + "/submit?", "paras", "[1]"),
				hooks, 2);
		// A Content-Type header of application/json has the same effect as useJsonBody, and the
		// server still sees a single Content-Type value.
		jsonByHeader.setHeaders(params("Content-Type", "application/json"));
		run(jsonByHeader, hooks);
		hooks = new Hooks();
		// Without a JSON choice the POST is form-encoded: there is no query string, and the params
		// plus the token go in the body.
		run(new AsyncHttpRequest(null, params("action", base + "/form", "a", "1", "b", "x"), hooks, 2), hooks);

		assertEquals("GET", got.get(0)[0]);
		assertEquals(fields("a=1&b=2&access_token=tok&openid=oid"), fields(got.get(0)[1]));
		assertEquals(Arrays.asList("POST", "access_token=tok&openid=oid", "[application/json]", "{\"x\":1}"),
				Arrays.asList(got.get(1)));
		assertEquals(Arrays.asList("POST", "access_token=tok&openid=oid", "[application/json]", "[1]"),
				Arrays.asList(got.get(2)));
		assertEquals(Arrays.asList("POST", null, "[application/x-www-form-urlencoded]"),
				Arrays.asList(got.get(3)).subList(0, 3));
		assertEquals(fields("a=1&b=x&access_token=tok&openid=oid"), fields(got.get(3)[3]));
	}

	@Test
	public void repliesReachTheHooks() throws Exception {
		String envelope = "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"name\":\"n\",\"id\":3}}";
		// An envelope reply first reaches onResponseBody with the raw text, then onResult with
		// data parsed as a Bean, along with its ret and msg.
		assertEquals(Arrays.asList("raw " + envelope, "result {\"name\":\"n\",\"id\":3} 0 ok"),
				get("/envelope", Bean.class, 0));
		// ret 201 with null data still goes to onResult, passing null as the data.
		assertEquals(Arrays.asList("raw {\"ret\":201,\"msg\":\"none\",\"data\":null}", "result null 201 none"),
				get("/empty", Bean.class, 0));
		assertEquals(Arrays.asList("raw {\"ret\":5,\"access_token\":\"t\"}", "result {\"id\":0,\"access_token\":\"t\"} 0 null"),
				get("/object", Bean.class, 0));
		// A TypeToken type parses a top-level array; only the second event, from onResult, is
		// checked.
		assertEquals("result [{\"name\":\"a\",\"id\":1},{\"name\":\"b\",\"id\":2}] 0 null",
				get("/array", new TypeToken<List<Bean>>() {}.getType(), 0).get(1));
		// A body that is not JSON still reaches onResponseBody, and then onFailed with 11.
		assertEquals(Arrays.asList("raw <html>oops", "error 11"), get("/bad", Bean.class, 0));
		// A 404 status skips onResponseBody and reports the status itself as the error type.
		assertEquals(Arrays.asList("error 404"), get("/missing", Bean.class, 0));
		// transport failures are tried again, then reported with their error type
		assertEquals("result {\"name\":\"n\",\"id\":3} 0 ok", get("/flaky", Bean.class, 2).get(1));
		// Retries of 2 allow three attempts, and the third attempt is the one /flaky answers.
		assertEquals(3, attempts.get());
		assertEquals(Arrays.asList("error 2"), get("/down", Bean.class, 1));
		// With retries of 1, /down is tried twice before error 2 is reported.
		assertEquals(2, attempts.get());
		assertEquals(Arrays.asList("error 4"), get("/slow", Bean.class, 0));
	}

	@Test
	public void httpsNeedsACertificateIssuedForTheHost() throws Exception {
		// Two servers whose certificates (made by the JDK's keytool) are both trusted: one issued
		// for localhost, one for another host.
		File dir = Files.createTempDirectory("tls").toFile();
		// One password serves every store and matches the -storepass given to keytool.
		char[] pass = "secret1".toCharArray();
		KeyStore trusted = KeyStore.getInstance("PKCS12");
		trusted.load(null, pass);
		List<HttpsServer> servers = new ArrayList<HttpsServer>();
		for (String name : new String[] {"localhost", "otherhost"}) {
			File file = new File(dir, name + ".p12");
			// keytool writes a PKCS12 store holding a self-signed RSA key whose subject CN and DNS
			// alternative name are the server's name; a non-zero exit code fails the test.
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-alias", name, "-keyalg", "RSA", "-dname", "CN=" + name, "-ext", "san=dns:" + name,
					"-keystore", file.getPath(), "-storepass", "secret1").inheritIO().start();
			assertEquals(0, keytool.waitFor());
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream(file)) {
				keys.load(in, pass);
			}
			// Both certificates go into one combined trust store, so both servers are trusted and
			// only the host name decides the outcome.
			trusted.setCertificateEntry(name, keys.getCertificate(name));
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, pass);
			SSLContext context = SSLContext.getInstance("TLS");
			// Null trust managers and a null random source select the JSSE defaults; only the key
			// managers are chosen here.
			context.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 10);
			https.setHttpsConfigurator(new HttpsConfigurator(context));
			https.createContext("/", this::serve);
			https.start();
			servers.add(https);
		}
		File trustFile = new File(dir, "trusted.p12");
		try (FileOutputStream out = new FileOutputStream(trustFile)) {
			trusted.store(out, pass);
		}
		// The JVM's default trust store is pointed at the combined store, and the finally block
		// clears these properties so later tests see the default again.
		System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "secret1");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		try {
			for (int i = 0; i < 2; i++) {
				Hooks hooks = new Hooks();
				AsyncHttpRequest request = new AsyncHttpRequest(
						params("action", "https://localhost:" + servers.get(i).getAddress().getPort() + "/envelope"), hooks);
				request.setResultType(Bean.class);
				run(request, hooks);
				// The last event is the one checked, because a successful reply also produces a
				// raw event first.
				assertEquals(i == 0 ? "result {\"name\":\"n\",\"id\":3} 0 ok" : "error 8",
						hooks.events.get(hooks.events.size() - 1));
			}
		} finally {
			System.clearProperty("javax.net.ssl.trustStore");
			System.clearProperty("javax.net.ssl.trustStorePassword");
			System.clearProperty("javax.net.ssl.trustStoreType");
			for (HttpsServer https : servers) {
				https.stop(0);
			}
		}
	}
}
