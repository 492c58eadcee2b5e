/*
 * Signs in a seeded teacher, opens the look-up screen and checks the three tabs' lists as listText
 * renders them. It then shrinks the page size to check paging and the pull refresh, loads pages
 * until some work is pending, and marks all of it with one tap. Marked state is read from the work
 * name's text colour, both in the list as it stands and in the list reloaded from the server.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.sspoken.bean.ListItemSyncWorkContent;
import com.caldario.sspoken.teacher.bean.HomeworkSync;
import com.caldario.sspoken.teacher.ui.LookUpWorkFragment;
import com.caldario.sspoken.teacher.ui.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The look-up screen lists the teacher's work under three tabs, page by page, reloads on a
 * pull, and one-key marking marks the pending work: the list shows it marked, and so does the
 * list the server gives later.
 */
public class LookUpWorkTest extends LookUpSupport {

	/**
	 * Pending means at least one completion and status 0; returns the detail ids of those rows, in
	 * list order.
	 */
	private static List<Integer> pendingDetIds(ListView list) {
		List<Integer> out = new ArrayList<Integer>();
		for (ListItemSyncWorkContent row : workRows(list)) {
			if (row.getCompleteCount() > 0 && row.getStatus() == 0) {
				out.add(((HomeworkSync) row.getWork()).getDetId());
			}
		}
		return out;
	}

	/** The work row of a detail, checked to be drawn as marked or not. */
	private static void assertMarked(ListView list, int detId, boolean marked) {
		// Marked rows draw the name in the right-hand text colour and unmarked rows in the
		// left-hand one; only the first row with the detail id is checked.
		int color = list.getResources().getColor(marked ? R.color.item_content_right_text_color
				: R.color.item_content_left_text_color);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof ListItemSyncWorkContent && ((HomeworkSync) ((ListItemSyncWorkContent) o).getWork()).getDetId() == detId) {
				View row = list.getAdapter().getView(i, null, list);
				assertEquals("detail " + detId, color, ((TextView) row.findViewById(R.id.workName)).getCurrentTextColor());
				return;
			}
		}
		throw new AssertionError("no row of detail " + detId);
	}

	@Test
	public void tabsPagesRefreshAndOneKeyMarking() throws Exception {
		MainActivity main = signIn(20001);
		ListView list = openLookUp(main);
		// tab 0: the sync items under their deadline and class, completed of assigned
		String sync = listText(list);
		// Row shape: a class header row, then each item's name and completed/assigned count, so
		// 3/4 is three done out of four.
		assertTrue(sync, sync.contains("七年级(1)班|\nUnit 1 My name's Gina. 单词跟读|3/4|\nSection A 1a 逐句跟读|2/4|"));
		assertTrue(sync, sync.contains("七年级(2)班|\nUnit 1 My name's Gina. 单词跟读|1/4|"));

		list = chooseTab(main, 1);
		assertEquals("模拟考试", text(lookUpView(main, R.id.title_menu), R.id.title_menu));
		assertTrue(listText(list), listText(list).contains("七年级(1)班|\n模拟试卷一|2/4|"));
		list = chooseTab(main, 2);
		assertTrue(listText(list), listText(list).contains("七年级(1)班|\n听力测试一|3/4|"));
		assertTrue(listText(list), listText(list).contains("七年级(2)班|\n听力测试一|1/4|"));
		list = chooseTab(main, 0);

		// pages of two: a pull reloads page 1, the footer appends page 2
		LookUpWorkFragment fragment = lookUp(main);
		// Set directly on the fragment, it takes effect on the next load, which is why a pull
		// follows.
		fragment.pageSize = 2;
		pullToRefresh(main, list);
		assertEquals(2, workRows(list).size());
		// The last adapter item is the footer, which loads the next page.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertTrue(footer.performClick());
		final ListView shown = list;
		await(main, () -> workRows(shown).size() == 4);
		Set<Integer> detIds = new HashSet<Integer>();
		for (ListItemSyncWorkContent row : workRows(list)) {
			detIds.add(((HomeworkSync) row.getWork()).getDetId());
		}
		// Four distinct detail ids show that page 2 did not repeat page 1.
		assertEquals(4, detIds.size());
		// more pages until a pending (completed, unmarked) item is loaded
		for (int page = 3; pendingDetIds(list).isEmpty() && page < 30; page++) {
			final int rows = 2 * page;
			assertTrue(footer.performClick());
			await(main, () -> workRows(shown).size() == rows);
		}
		List<Integer> pending = pendingDetIds(list);
		assertFalse(pending.isEmpty());
		assertEquals("一键批阅", text(lookUpView(main, R.id.allLookUp), R.id.allLookUp));
		for (int detId : pending) {
			assertMarked(list, detId, false);
		}

		// One tap on the container marks all pending work; the label then reads all marked and the
		// counter shows zero unmarked.
		lookUpView(main, R.id.allLookUpContainer).performClick();
		await(main, () -> "已全部批阅".equals(text(lookUpView(main, R.id.allLookUp), R.id.allLookUp)));
		assertEquals("（0份未批阅）", text(lookUpView(main, R.id.allLookUpNum), R.id.allLookUpNum));
		for (int detId : pending) {
			assertMarked(list, detId, true);
		}

		// the server's list says so too
		fragment.pageSize = 200;
		pullToRefresh(main, list);
		for (int detId : pending) {
			assertMarked(list, detId, true);
		}
	}
}
