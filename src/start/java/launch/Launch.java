/*
 * main starts StubServer and hands its url xml to the JUnit run through the launch.urlxml
 * property. It then runs this class, prints any failure traces and exits with 1 on failure. The
 * launch test writes that xml to external storage before building the launcher activity. It then
 * hands control to run, which follows every started activity for three seconds before the top
 * screen is reported.
 */
package launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/**
 * Starts the program on its host, Robolectric, the way Android does: the replacement server, a
 * url.xml pointing at it, the application from the manifest (LSTApplication) and the launcher
 * activity; then it runs the main looper, starting each screen the program asks for, and prints
 * which screen shows and its visible texts, with a PNG of it (target/launch.png) where
 * Robolectric's native graphics run. Started by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	public static void main(String[] args) throws Exception {
		StubServer server = StubServer.start(0, 0);
		// A system property carries the xml because Robolectric runs the test in its own class
		// loader, where static fields set here are not the same ones.
		System.setProperty("launch.urlxml", server.urlXml());
		Result result = JUnitCore.runClasses(Launch.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		// The server stops before System.exit, which ends the process even if other threads are
		// still running.
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Writes url.xml into the app's storage directory (external storage, mounted). */
	public static void writeUrlXml(String xml) throws Exception {
		// Storage is marked mounted first, so the app sees external storage as usable when it
		// reads url.xml.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "exampleapp/database");
		dir.mkdirs();
		Files.write(new File(dir, "url.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Runs the main looper for the given time, starting every activity that the shown one starts,
	 * as the system would; returns the activity on top.
	 */
	public static Activity run(Activity top, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// Runs the main looper's pending tasks, so posted work such as startActivity calls
			// takes effect.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			// Intents started through the application are checked first, then those started by the
			// current top activity.
			Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null && top != null) {
				next = Shadows.shadowOf(top).getNextStartedActivity();
			}
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> c = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				// setup takes the activity through create, start and resume, as the system would.
				// The loop continues at once, so a chain of screens is followed without a pause.
				top = Robolectric.buildActivity(c, next).setup().get();
				continue;
			}
			// When nothing was started, the short sleep gives other threads time to post work
			// before the next idle.
			Thread.sleep(20);
		}
		return top;
	}

	@Test
	public void launch() throws Exception {
		writeUrlXml(System.getProperty("launch.urlxml"));
		Application app = RuntimeEnvironment.getApplication();
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity launcher = Robolectric.buildActivity(
				Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
				.setup().get();
		Activity shown = run(launcher, 3000);
		System.out.println("application: " + app.getClass().getName());
		System.out.println("screen: " + shown.getClass().getName());
		printTexts(shown.getWindow().getDecorView());
		savePng(shown.getWindow().getDecorView(), new File("target/launch.png"));
	}

	private static void printTexts(View v) {
		// A hidden view is skipped together with its whole subtree.
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			CharSequence hint = ((TextView) v).getHint();
			// Text is preferred; the hint is printed only when the text is empty.
			if (text != null && text.length() > 0) {
				System.out.println("  text: " + text);
			} else if (hint != null && hint.length() > 0) {
				System.out.println("  hint: " + hint);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	private static void savePng(View decor, File out) {
		try {
			Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bmp));
			try (FileOutputStream fos = new FileOutputStream(out)) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}
			System.out.println("picture: " + out.getPath());
		} catch (Throwable t) {
			System.out.println("no picture (native graphics not available: " + t + ")");
		}
	}
}
