package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldario.sspoken.db.UserInfoDao;

import java.lang.reflect.Field;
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
			server = StubServer.start(0, 0);
		}
		Launch.writeUrlXml(server.urlXml());
		// Every test gets a fresh app directory, but the app's statics stay: the user database is
		// opened anew, as on a fresh install.
		Field dbHelper = UserInfoDao.class.getDeclaredField("dbHelper");
		dbHelper.setAccessible(true);
		dbHelper.set(null, null);
	}

	/** Starts an activity as the system does and runs the main looper, following the screens it starts. */
	protected static Activity start(Class<? extends Activity> c, Intent intent, long millis) throws Exception {
		if (intent == null) {
			intent = new Intent(RuntimeEnvironment.getApplication(), c);
		}
		return Launch.run(Robolectric.buildActivity(c, intent).setup().get(), millis);
	}

	/** Runs the main looper (and the screens it starts) until the condition holds, at most 15 s. */
	protected static Activity await(Activity top, BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			top = Launch.run(top, 50);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
		return top;
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue(v.performClick());
	}
}
