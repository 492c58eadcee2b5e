package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers of the spoken-English homework service, which can't be had: the
 * graph/OAuth sign-in host (oauth/token, user/info), the graph v2 host (user rank and the teacher
 * homework API of teacher/util/ApiUrls), the speaking host (common/login, m_login, list_school),
 * the app store (update XML and APK download), the captcha and feedback pages, the audio file
 * host and the socket upload server (notes/gaps-libs.md §4, in UploadServer).
 * Everything runs on 127.0.0.1; the state lives in memory, seeded from stubs/server/seed.json.
 * urlXml() gives the url.xml that points the app at it.
 */
public final class StubServer {

	public static final int DEFAULT_HTTP_PORT = 8081;
	public static final int DEFAULT_UPLOAD_PORT = 18888;
	static final String GRAPH = "/graph/", GRAPH_V2 = "/graph/v2/", SPEAKING = "/api/";

	/** A handler's reply. */
	static final class Reply {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		final Map<String, String> headers = new LinkedHashMap<String, String>();

		Reply(String text) {
			body = text.getBytes(StandardCharsets.UTF_8);
		}
	}

	/** One request: query, form or JSON body merged into params; a JSON body is also kept whole. */
	static final class Req {
		final HttpExchange ex;
		final Map<String, String> params = new HashMap<String, String>();
		String body = "";

		Req(HttpExchange ex) throws IOException {
			this.ex = ex;
			parse(ex.getRequestURI().getRawQuery());
			body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
			String b = body.trim();
			if (!b.startsWith("{") && !b.startsWith("[")) parse(body);
		}

		private void parse(String query) {
			if (query == null || query.isEmpty()) return;
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq <= 0) continue;
				params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}

		String p(String key) {
			return params.get(key);
		}

		/** A JSON-body POST sends its one value as the body; a form or query sends it by name. */
		String json(String key) {
			return params.containsKey(key) ? params.get(key) : body;
		}

		int i(String key) {
			try {
				return Integer.parseInt(params.get(key).trim());
			} catch (RuntimeException e) {
				return 0;
			}
		}

		long l(String key) {
			try {
				return Long.parseLong(params.get(key).trim());
			} catch (RuntimeException e) {
				return 0;
			}
		}
	}

	interface Route {
		Reply handle(Req r) throws Exception;
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final Store store;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Random random = new Random();
	private HttpServer http;
	private ExecutorService executor;
	private UploadServer upload;

	private StubServer(Store store) {
		this.store = store;
	}

	/** Starts on 127.0.0.1 with the seed stubs/server/seed.json (or -Dstubserver.seed); port 0 = a free port. */
	public static StubServer start(int httpPort, int uploadPort) throws IOException {
		return start(httpPort, uploadPort, Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")));
	}

	public static StubServer start(int httpPort, int uploadPort, Path seedFile) throws IOException {
		StubServer s = new StubServer(new Store(seedFile));
		s.upload = new UploadServer(s.store, uploadPort);
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
		s.executor = Executors.newFixedThreadPool(8);
		s.http.setExecutor(s.executor);
		s.register();
		new TeacherApi(s.store, s).register(s.routes);
		s.http.createContext("/", s::dispatch);
		s.http.start();
		return s;
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	public int uploadPort() {
		return upload.port();
	}

	/** e.g. http://127.0.0.1:8081 (no trailing slash): the audio host and the app store host. */
	public String baseUrl() {
		return "http://127.0.0.1:" + httpPort();
	}

	/** The url.xml for the app's storage directory, read by com.caldario.storage.UrlConfig by position. */
	public String urlXml() {
		String[][] urls = {
			{"graphHost", baseUrl() + GRAPH},
			{"graphV2Host", baseUrl() + GRAPH_V2},
			{"speakingHost", baseUrl() + SPEAKING},
			{"uploadServer", "127.0.0.1:" + uploadPort()},
			{"audioHost", baseUrl()},
			{"captchaUrl", baseUrl() + "/captcha/index?aid=sspoken_teacher"},
			{"feedbackUrl", baseUrl() + "/About/ReportFeedback"},
			{"appStoreHost", baseUrl()}};
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<urls>\n");
		for (String[] u : urls) {
			sb.append("<url><urlType>").append(u[0]).append("</urlType><urlPath>").append(u[1]).append("</urlPath></url>\n");
		}
		return sb.append("</urls>\n").toString();
	}

	/** Seeded accounts as {userId, userName, password, role, schoolId} (role 2 teacher, 1 student). */
	public List<String[]> accounts() {
		List<String[]> out = new ArrayList<String[]>();
		synchronized (store) {
			for (Store.User u : store.users) {
				out.add(new String[] {"" + u.userId, u.userName, u.password, "" + u.role, "" + u.schoolId});
			}
		}
		return out;
	}

	/** The code of the captcha picture served last (tests type it in). */
	public String lastCaptchaCode() {
		synchronized (store) {
			return store.lastCaptcha;
		}
	}

	/** A served file (e.g. "listener_spoken_work/<key>.mp3"), or null. */
	public byte[] file(String path) {
		synchronized (store) {
			return store.files.get(path);
		}
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
		upload.close();
	}

	public static void main(String[] args) throws IOException {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
		int uploadPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_UPLOAD_PORT;
		StubServer s = start(httpPort, uploadPort);
		System.out.println("stub server: http " + s.baseUrl() + "  upload 127.0.0.1:" + s.uploadPort());
		System.out.println("url.xml:\n" + s.urlXml());
	}

	// ---- HTTP plumbing ----
	private void dispatch(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			Req r = new Req(ex);
			String path = ex.getRequestURI().getPath();
			Route route = routes.get(path);
			synchronized (store) {
				if (route == null) {
					reply = file(ex, path.substring(1));
				} else if (needsToken(path) && store.token(r.p("access_token")) == null) {
					reply = error(401, "access_token missing or invalid");
				} else {
					reply = route.handle(r);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = new Reply("{\"ret\":500,\"msg\":\"" + e + "\"}");
			reply.status = 500;
		}
		for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
		ex.getResponseHeaders().set("Content-Type", reply.type);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream os = ex.getResponseBody()) {
			if (!head) os.write(reply.body);
		}
	}

	private static boolean needsToken(String path) {
		return path.startsWith(GRAPH_V2) || path.equals(GRAPH + "user/info");
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) bos.write(buf, 0, n);
		return bos.toByteArray();
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static Reply json(Object o) {
		return new Reply(GSON.toJson(o));
	}

	/** The reply envelope {"ret":0,"msg":"","data":...}. */
	static Reply ok(Object data) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("ret", 0);
		m.put("msg", "");
		m.put("data", data);
		return json(m);
	}

	static Reply error(int ret, String msg) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("ret", ret);
		m.put("errcode", ret);
		m.put("msg", msg);
		return json(m);
	}

	static Reply text(String s) {
		Reply r = new Reply(s);
		r.type = "text/plain; charset=utf-8";
		return r;
	}

	/** A stored file, answering Range with 206 (416 past the end) and a plain GET with 200. */
	private Reply file(HttpExchange ex, String path) {
		byte[] data = store.files.get(path);
		if (data == null) {
			Reply r = text("not found: /" + path);
			r.status = 404;
			return r;
		}
		Reply r = new Reply("");
		r.type = path.endsWith(".mp3") ? "audio/mpeg" : path.endsWith(".png") ? "image/png"
				: path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		r.headers.put("Accept-Ranges", "bytes");
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range == null || !range.startsWith("bytes=")) {
			r.body = data;
			return r;
		}
		String[] se = range.substring(6).split("-", -1);
		long start = se[0].isEmpty() ? Math.max(0, data.length - Long.parseLong(se[1])) : Long.parseLong(se[0]);
		long end = se[0].isEmpty() || se[1].isEmpty() ? data.length - 1 : Math.min(Long.parseLong(se[1]), data.length - 1);
		if (start >= data.length || start > end) {
			r.status = 416;
			r.headers.put("Content-Range", "bytes */" + data.length);
			return r;
		}
		r.status = 206;
		r.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
		r.body = java.util.Arrays.copyOfRange(data, (int) start, (int) end + 1);
		return r;
	}

	// ---- sign-in, users, schools, update, captcha, feedback ----
	private void register() {
		routes.put(GRAPH + "oauth/token", this::oauthToken);
		routes.put(GRAPH + "user/info", this::userInfo);
		routes.put(GRAPH_V2 + "common/get_usertimerank", this::userTimeRank);
		routes.put(SPEAKING + "common/login", this::login);
		routes.put(SPEAKING + "common/m_login", this::mLogin);
		routes.put(SPEAKING + "common/list_school", this::listSchool);
		routes.put("/appstore/update/xmls/app_sspoken_teacher.xml", this::updateXml);
		routes.put("/captcha/index", this::captcha);
		routes.put("/About/ReportFeedback", this::feedback);
	}

	/** Password grant; the app reads the raw body: the token, or {"errcode":110006|110007}. */
	private Reply oauthToken(Req r) {
		if (!"password".equals(r.p("grant_type"))) return error(110001, "unsupported grant_type");
		Store.User u = store.user(r.l("username"));
		if (u == null) return error(110006, "unknown user");
		if (!u.password.equals(r.p("password"))) return error(110007, "wrong password");
		Store.Token t = store.issueToken(u);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("access_token", t.accessToken);
		m.put("expires_in", "7776000");
		m.put("refresh_token", t.refreshToken);
		m.put("uin", "" + u.userId);
		m.put("openid", t.openid);
		return json(m);
	}

	/** Read in object mode as UserInfo: the bare object. */
	private Reply userInfo(Req r) {
		Store.User u = store.user(r.l("userId"));
		if (u == null) return error(1, "unknown user");
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("userId", u.userId);
		m.put("userName", u.userName);
		m.put("avatar", baseUrl() + "/avatar/" + u.userId + ".png");
		m.put("integral", u.integral);
		return json(m);
	}

	/** Envelope with UserIntegral {rankNum, pointNum, workTime}. */
	private Reply userTimeRank(Req r) {
		Store.User u = store.user(r.l("uid"));
		if (u == null) return error(1, "unknown user");
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("rankNum", u.rankNum);
		m.put("pointNum", u.integral);
		m.put("workTime", u.workTime);
		return ok(m);
	}

	private static Map<String, Object> loginInfo(Store.User u) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("userId", u.userId);
		m.put("role", u.role);
		m.put("userName", u.userName);
		m.put("schoolId", u.schoolId);
		return m;
	}

	/** Accounts of a school by name and password: envelope with List<LoginInfo>; 203 wrong password, 204 no such name. */
	private Reply login(Req r) {
		if (store.school(r.i("schoolId")) == null) return error(201, "unknown school");
		List<Object> found = new ArrayList<Object>();
		boolean named = false;
		for (Store.User u : store.users) {
			if (u.schoolId != r.i("schoolId") || !u.userName.equals(r.p("username"))) continue;
			named = true;
			if (u.password.equals(r.p("passprot"))) found.add(loginInfo(u));
		}
		if (!named) return error(204, "no such user in this school");
		if (found.isEmpty()) return error(203, "wrong password");
		return ok(found);
	}

	/** Jump login from another app; WelcomeLoginCallback reads errcode 201/202 (not joined), 203, 204. */
	private Reply mLogin(Req r) {
		Store.User u = store.user(r.l("userId"));
		if (store.school(r.i("schoolId")) == null) return error(201, "unknown school");
		if (u == null) return error(204, "unknown user");
		if (u.schoolId != r.i("schoolId")) return error(202, "user has not joined this school");
		if (!u.password.equals(r.p("passprot"))) return error(203, "wrong password");
		return ok(loginInfo(u));
	}

	/** Read in object mode with a list type: the bare array of School. */
	private Reply listSchool(Req r) {
		List<Object> out = new ArrayList<Object>();
		for (Store.School s : store.schools) {
			if (s.cityId == r.i("cityid")) out.add(s);
		}
		return json(out);
	}

	/** notes/gaps-libs.md §5: bare digits, text before the first info, no entities. */
	private Reply updateXml(Req r) {
		Store.Update u = store.update;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<apk>\n");
		sb.append("<versionCode>").append(u.versionCode).append("</versionCode>\n");
		sb.append("<versionName>").append(u.versionName).append("</versionName>\n");
		sb.append("<minVersionCode>").append(u.minVersionCode).append("</minVersionCode>\n");
		sb.append("<updateInfo>\n");
		for (String line : u.info) sb.append("<info>").append(line).append("</info>\n");
		sb.append("</updateInfo>\n");
		sb.append("<downloadUrl>").append(baseUrl()).append("/appstore/apk/").append(u.fileName).append("</downloadUrl>\n");
		sb.append("<fileName>").append(u.fileName).append("</fileName>\n</apk>\n");
		Reply reply = new Reply(sb.toString());
		reply.type = "text/xml; charset=utf-8";
		return reply;
	}

	/** A PNG with a 4-digit code; the cookie names the code for the feedback check. */
	private Reply captcha(Req r) {
		String code = String.format("%04d", random.nextInt(10000));
		String sid = UUID.randomUUID().toString().replace("-", "");
		store.captchas.put(sid, code);
		store.lastCaptcha = code;
		Reply reply = new Reply("");
		reply.body = Media.captcha(code);
		reply.type = "image/png";
		reply.headers.put("Set-Cookie", "captcha_sid=" + sid + "; Path=/");
		return reply;
	}

	/** ReactionActivity reads the raw text: "-1" wrong code, "1" stored, "0" refused. */
	private Reply feedback(Req r) {
		String cookie = r.ex.getRequestHeaders().getFirst("cookie");
		String sid = null;
		if (cookie != null) {
			for (String part : cookie.split(";")) {
				if (part.trim().startsWith("captcha_sid=")) sid = part.trim().substring("captcha_sid=".length());
			}
		}
		String code = sid == null ? null : store.captchas.get(sid);
		if (code == null || !code.equalsIgnoreCase(String.valueOf(r.p("ValidNumber")).trim())) return text("-1");
		String content = decode(String.valueOf(r.p("content")));
		if (r.p("content") == null || content.trim().isEmpty() || r.p("contact") == null || r.p("contact").trim().isEmpty()) {
			return text("0");
		}
		store.captchas.remove(sid);
		Map<String, String> f = new LinkedHashMap<String, String>();
		f.put("typeId", r.p("typeId"));
		f.put("typeName", r.p("typeName"));
		f.put("uin", r.p("uin"));
		f.put("uname", decode(String.valueOf(r.p("uname"))));
		f.put("content", content);
		f.put("contact", r.p("contact"));
		store.feedbacks.add(f);
		return text("1");
	}

	static JsonObject parseObject(String s) {
		return JsonParser.parseString(s).getAsJsonObject();
	}
}
