/*
 * Base for the app's Robolectric tests, which run the program against a local StubServer. Before
 * each test it starts that server once per class loader, since the field is static, then writes
 * url.xml pointing at it and clears UserInfoDao's cached helper. Subclasses drive screens with
 * start and await, which run the main looper through Launch.run and keep whichever activity ends
 * up on top. saveUser and serverGet reach the same server over HTTP to set up or check state, so
 * startServer must have run before either is called.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldario.libs.download.AppUtils;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.bean.UserToken;
import com.caldario.sspoken.db.UserInfoDao;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import launch.Launch;
import stubserver.StubServer;

/**
 * Runs the program as the start command does: the replacement server on free loopback ports (one
 * per sandbox class loader, as the app reads url.xml once per class loader), url.xml pointing at
 * it, then the application, created when a test first needs it.
 */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTest {
	protected static StubServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			// Zero for both ports lets free loopback ports be chosen, as the class comment
			// describes.
			server = StubServer.start(0, 0);
		}
		// Rewritten before every test because each test gets a fresh app directory, where the file
		// would otherwise be missing.
		Launch.writeUrlXml(server.urlXml());
		// Every test gets a fresh app directory, but the app's statics stay: the user database is
		// opened anew, as on a fresh install.
		Field dbHelper = UserInfoDao.class.getDeclaredField("dbHelper");
		dbHelper.setAccessible(true);
		// The null target is allowed because the field is static; a kept helper would still point
		// at the previous test's database.
		dbHelper.set(null, null);
	}

	/** Starts an activity as the system does and runs the main looper, following the screens it starts. */
	protected static Activity start(Class<? extends Activity> c, Intent intent, long millis) throws Exception {
		if (intent == null) {
			// With no intent given, an explicit one for c is built.
			intent = new Intent(RuntimeEnvironment.getApplication(), c);
		}
		// setup() carries the activity through create, start and resume before the looper is run
		// for millis.
		return Launch.run(Robolectric.buildActivity(c, intent).setup().get(), millis);
	}

	/** Runs the main looper (and the screens it starts) until the condition holds, at most 15 s. */
	protected static Activity await(Activity top, BooleanSupplier done) throws Exception {
		// Wall-clock deadline, not looper time, so slow real HTTP replies are waited for too.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// Runs in steps of 50 ms; top is replaced each time so a newly started screen becomes
			// the one driven. A condition already true runs no step.
			top = Launch.run(top, 50);
		}
		// Drains what is already posted, so the caller sees a settled UI even when the loop ran no
		// step.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// The condition is read once more here, so a timeout fails with "timed out".
		assertTrue("timed out", done.getAsBoolean());
		return top;
	}

	/**
	 * Saves a teacher as a finished sign-in leaves her: the user row, with the token the server
	 * grants for this password (none for a wrong one), and the saved user id.
	 */
	protected static UserInfo saveUser(long userId, String name, String password, int schoolId, String avatar)
			throws Exception {
		// A password grant from the server; a wrong password yields a body containing errcode, and
		// then no token is set.
		String body = serverGet("/graph/oauth/token?grant_type=password&scope=all&username=" + userId
				+ "&password=" + password);
		UserInfo user = new UserInfo();
		user.setUserId(userId);
		user.setUserName(name);
		user.setPassword(password);
		// Role 2 is the teacher role; JumpLoginTest passes 1 for a student account.
		user.setRole(2);
		user.setSchoolId(schoolId);
		user.setAvatar(avatar);
		if (!body.contains("errcode")) {
			user.setToken(UserToken.parse(body));
		}
		assertTrue(UserInfoDao.save(user));
		// The key is the package name plus "_USER_ID", the same key the jump tests read back.
		AppUtils.putLong(RuntimeEnvironment.getApplication().getPackageName() + "_USER_ID", userId);
		return user;
	}

	/** A GET on the replacement server, with the app's token when one is set. */
	protected static String serverGet(String pathAndQuery) throws Exception {
		String url = server.baseUrl() + pathAndQuery;
		// The token is added as the last parameter: "/a?x=1" gets "&access_token=…", and "/a" gets
		// "?access_token=…".
		if (AsyncHttpRequest.getToken() != null) {
			url += (url.contains("?") ? "&" : "?") + "access_token="
					+ URLEncoder.encode(AsyncHttpRequest.getToken().getAccessToken(), "UTF-8");
		}
		// The whole body is read and decoded as UTF-8; try-with-resources closes the stream even
		// when reading fails.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * setText skips key events, but any text watchers on the view still run, and search filters
	 * rely on them.
	 */
	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		// performClick returns true only when a click listener ran, so a view with no listener
		// fails here.
		assertTrue(v.performClick());
	}
}
