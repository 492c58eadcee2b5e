/*
 * Seeds work for a teacher of school 102 by calling the stub server's publish endpoints, reads the
 * three pending counts the server reports, then signs her in and waits for the look-up entry's
 * badge to show their sum. A second Main is then signed in while the first is paused, stopped and
 * destroyed. This checks that the StatsDispatcher listener list ends at the same size and that the
 * new look-up screen's title gets its pending mark.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.caldario.sspoken.teacher.stats.StatsDispatcher;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The pending-work badge: after publishing, the main menu's look-up entry shows the pending works, the sum
 * of the three counts the menu requests one after another.
 */
public class PendingBadgeTest extends TeacherSession {

	private static int count(String path) throws Exception {
		// The answer comes in two shapes: data is either an object whose notMarkedCount is the
		// count, or the count itself.
		JsonObject o = JsonParser.parseString(serverGet(path)).getAsJsonObject();
		return o.get("data").isJsonObject() ? o.getAsJsonObject("data").get("notMarkedCount").getAsInt()
				: o.get("data").getAsInt();
	}

	@Test
	public void badgeSumsTheThreePendingCounts() throws Exception {
		// 刘芳 (school 102) publishes a listening paper and a simulation paper to her class.
		saveSignIn(20003, "刘芳", "teacher3", 102);
		for (String kind : new String[] {"listening/PublishWork?postEntity=", "Simulation/PublishWork?postEntity="}) {
			// The kind string tells listening from simulation by its first letter: a lowercase l
			// for listening, an uppercase S otherwise.
			boolean listening = kind.startsWith("l");
			// Listening uses book 61 and paper 611, simulation uses book 51 and paper 511;
			// selClass and content are JSON strings nested inside the entity, hence the escaped
			// quotes, and the whole entity is URL-encoded into the query.
			String entity = "{\"userId\":20003,\"bookID\":" + (listening ? 61 : 51) + ",\"endTime\":\"2030-01-01 23:00:00\","
					+ "\"selClass\":\"[{\\\"m_Item1\\\":\\\"17\\\",\\\"m_Item3\\\":\\\"1701\\\"}]\","
					+ "\"content\":\"[{\\\"m_Item3\\\":\\\"" + (listening ? 611 : 511) + "\\\"}]\",\"noteType\":1,\"note\":\"\"}";
			// ret 0 in the answer counts as published.
			assertTrue(serverGet("/graph/v2/" + kind + URLEncoder.encode(entity, "UTF-8")).contains("\"ret\":0"));
		}
		int exam = count("/graph/v2/simulation/get_publishWorkCount?userId=20003&state=0");
		int hearing = count("/graph/v2/Listening/get_publishWorkCount?userId=20003&templateType=2&state=0");
		int sync = count("/graph/v2/speeking/get_teacher_work_notmarked_count?teacherId=20003");
		// Only the two kinds just published must be non-zero; the sync count may be zero.
		assertTrue(exam > 0 && hearing > 0);

		MainActivity main = signIn(20003, "刘芳", "teacher3", 102);
		ViewGroup menu = (ViewGroup) main.findViewById(R.id.menuContainer);
		// Menu row 1 is the look-up entry, and its menuCount view is the badge.
		TextView badge = (TextView) menu.getChildAt(1).findViewById(R.id.menuCount);
		await(main, () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals(String.valueOf(exam + hearing + sync)));

		// Main opened again (as a jump login does), then the first one closes: the new look-up
		// screen still shows the pending exams, and the closed one is no longer told of counts.
		LookUpSupport.openLookUp(main);
		// Read before the second sign-in and compared after the first Main is destroyed, so an
		// equal size means the closed screen's listener left as the new one's arrived.
		List<?> listeners = ReflectionHelpers.getStaticField(StatsDispatcher.class, "listeners");
		int before = listeners.size();
		MainActivity next = signIn(20003, "刘芳", "teacher3", 102);
		Instrumentation system = InstrumentationRegistry.getInstrumentation();
		// Pause, stop and destroy are driven by hand through Instrumentation, in lifecycle order.
		system.callActivityOnPause(main);
		system.callActivityOnStop(main);
		system.callActivityOnDestroy(main);
		LookUpSupport.openLookUp(next);
		LookUpSupport.chooseTab(next, 1);
		TextView title = (TextView) LookUpSupport.lookUpView(next, R.id.title_menu);
		// The pending mark is the title's left compound drawable.
		await(next, () -> title.getCompoundDrawables()[0] != null);
		assertEquals(before, listeners.size());
	}
}
