/*
 * Tests the look-up fragment's list callbacks directly, calling `onResult` on each tab's callback
 * with made-up pages instead of server replies. Each test first sets `pageIndex` and a small
 * `pageSize` on the fragment, as the fragment's paging would. Pending work is gathered as
 * `contentModels` (class groups) on the sync tab and as `publishIds` on the exam and listening
 * tabs. The submit callbacks then redraw those rows as marked, and the pending count header is
 * checked after each step. One last test checks that `CWListView.refreshAfterLayout` calls
 * `onRefresh` once.
 */
package com.caldario.sspoken.teacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.widget.CWListView;
import com.caldario.libs.widget.OnRefreshListener;
import com.caldario.sspoken.bean.ListItemSyncWorkContent;
import com.caldario.sspoken.teacher.LookUpSupport;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.HomeworkExam;
import com.caldario.sspoken.teacher.bean.HomeworkSync;
import com.caldario.sspoken.teacher.bean.MarkingWork;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules the look-up list rests on: ret 201 is an empty list; a page shorter than pageSize ends
 * the paging; one-key marking gathers the pending items (completed, not marked) by class on the
 * sync tab and by publish id on the exam and listening tabs, across the pages loaded.
 */
public class LookUpRulesTest extends LookUpSupport {

	/** A sync item of a class: done = students who did it, status 1 = marked. */
	private static String sync(int detId, int classId, int done, int status) {
		// Every item has a `publishCount` of 4; only `detId`, class, completed count and status
		// vary.
		return "{\"detId\":" + detId + ",\"classId\":" + classId + ",\"workId\":1,\"endTime\":1797000000000,\"gossip\":\"班" + classId
				+ "\",\"descript\":\"item " + detId + "\",\"completeCount\":" + done + ",\"publishCount\":4,\"status\":" + status + "}";
	}

	private static List<HomeworkSync> syncPage(String... items) {
		// `Arrays.toString` wraps the items in brackets separated by commas, which makes a JSON
		// array for Gson.
		return new ArrayList<HomeworkSync>(Arrays.asList(new Gson().fromJson(Arrays.toString(items), HomeworkSync[].class)));
	}

	/** A paper of a publish for a class. */
	private static String exam(int publishId, int classId, int done, int status) {
		// Both `completeNumber` and `completeCount` carry the same done value.
		return "{\"publishId\":" + publishId + ",\"classId\":" + classId + ",\"workId\":" + publishId + ",\"endTime\":1797000000000,"
				+ "\"gossip\":\"班" + classId + "\",\"descript\":\"paper\",\"completeNumber\":" + done + ",\"completeCount\":" + done
				+ ",\"publishCount\":4,\"status\":" + status + "}";
	}

	private static List<HomeworkExam> examPage(String... items) {
		return new ArrayList<HomeworkExam>(Arrays.asList(new Gson().fromJson(Arrays.toString(items), HomeworkExam[].class)));
	}

	private static List<Integer> statuses(ListView list) {
		List<Integer> out = new ArrayList<Integer>();
		for (ListItemSyncWorkContent row : workRows(list)) {
			out.add(row.getStatus());
		}
		return out;
	}

	@Test
	public void emptyListsShowNoWork() throws Exception {
		// 陈刚 has published nothing: each tab's list is ret 201
		MainActivity main = signIn(20002);
		// Tab 0 is reached by opening the look-up screen, and tabs 1 and 2 by switching to them.
		for (int tab = 0; tab < 3; tab++) {
			ListView list = tab == 0 ? openLookUp(main) : chooseTab(main, tab);
			assertEquals(View.VISIBLE, lookUpView(main, R.id.no_work).getVisibility());
			assertEquals(View.GONE, list.getVisibility());
			assertEquals("（0份未批阅）", text(lookUpView(main, R.id.allLookUpNum), R.id.allLookUpNum));
		}
	}

	/** A list reply with code 0 to the tab's callback. */
	private static void reply(LookUpWorkFragment f, int tab, List<?> page) {
		// Tab 0 is sync, 1 is exam and 2 is listening; each reply has code 0 and an empty message.
		HttpCallback c = tab == 0 ? new LookUpWorkCallback(f) : tab == 1 ? new HomeworkExamCallback(f) : new HearingListCallback(f);
		c.onResult(page, 0, "");
	}

	@Test
	public void aLaterPageWithoutListAndAnEmptyPulledFirstPage() throws Exception {
		MainActivity main = signIn(20002);
		ListView list = openLookUp(main);
		LookUpWorkFragment f = lookUp(main);
		// With a page size of 3, a one-item page is a short page.
		f.pageSize = 3;
		for (int tab = 0; tab < 3; tab++) {
			f.pageIndex = 1;
			reply(f, tab, tab == 0 ? syncPage(sync(1, 701, 2, 0)) : examPage(exam(7, 701, 2, 0)));
			f.pageIndex = 2;
			reply(f, tab, null);
			// Only one of the two collections is used per tab, so their sum counts the pending
			// entries: item 1 or publish 7, one in all. The null later page leaves it unchanged.
			assertEquals(1, f.contentModels.size() + f.publishIds.size());
			// a pull whose first page is empty: the pull ends and nothing is left to mark
			f.pageIndex = 1;
			// Marks the list as mid-pull through reflection, so the reply below must end the pull.
			ReflectionHelpers.setField(list, "refreshing", true);
			// The list is empty, so its element type does not matter to the exam and listening
			// callbacks.
			reply(f, tab, new ArrayList<HomeworkSync>());
			assertFalse((Boolean) ReflectionHelpers.getField(list, "refreshing"));
			assertEquals(0, f.contentModels.size() + f.publishIds.size());
			assertEquals(View.VISIBLE, lookUpView(main, R.id.no_work).getVisibility());
		}
	}

	@Test
	public void pendingGroupsAndPages() throws Exception {
		MainActivity main = signIn(20002);
		ListView list = openLookUp(main);
		LookUpWorkFragment f = lookUp(main);
		f.pageSize = 3;

		// sync tab, page 1 (full): class 701 has two pending items, 702's one is marked
		f.pageIndex = 1;
		// Worked: items 1 and 5 are done and unmarked in class 701, and item 3 in 702 is already
		// marked. That gives one group, 701 with [1, 5], and the count shows 1 because groups are
		// counted by class.
		new LookUpWorkCallback(f).onResult(syncPage(sync(1, 701, 2, 0), sync(3, 702, 1, 1), sync(5, 701, 1, 0)), 0, "");
		assertEquals(View.VISIBLE, list.getVisibility());
		// Three items equal the page size, so paging goes on.
		assertFalse(f.noMoreData);
		assertEquals("（1份未批阅）", text(lookUpView(main, R.id.allLookUpNum), R.id.allLookUpNum));
		assertEquals("[{\"classId\":701,\"detIdArr\":[{\"detId\":1},{\"detId\":5}]}]", new Gson().toJson(f.contentModels));
		// page 2 (short, the last): appended; 702 gets a pending item, one not done is left out
		f.pageIndex = 2;
		// Worked: item 4 is pending in 702, and item 2 has no completions so it is skipped. The
		// groups become 701 [1, 5] and 702 [4], which counts 2. Two items are fewer than 3, so
		// paging ends.
		new LookUpWorkCallback(f).onResult(syncPage(sync(4, 702, 1, 0), sync(2, 701, 0, 0)), 0, "");
		assertTrue(f.noMoreData);
		assertEquals(5, workRows(list).size());
		assertEquals("（2份未批阅）", text(lookUpView(main, R.id.allLookUpNum), R.id.allLookUpNum));
		assertEquals("[{\"classId\":701,\"detIdArr\":[{\"detId\":1},{\"detId\":5}]},{\"classId\":702,\"detIdArr\":[{\"detId\":4}]}]",
				new Gson().toJson(f.contentModels));
		// ret 201 past the last page changes nothing
		f.pageIndex = 3;
		// Code 201 on page 3 leaves the five rows and the visible list untouched.
		new LookUpWorkCallback(f).onResult(null, 201, "no work");
		assertEquals(5, workRows(list).size());
		assertEquals(View.VISIBLE, list.getVisibility());
		// marked: the pending items are drawn marked
		new SyncSubmitCallback(f).onResult(new Gson().fromJson("{\"isTrue\":1}", MarkingWork.class), 0, "");
		// Rows are in load order 1, 3, 5, 4, 2. All become marked except item 2, which nobody did.
		assertEquals(Arrays.asList(1, 1, 1, 1, 0), statuses(list));
		assertEquals("（0份未批阅）", text(lookUpView(main, R.id.allLookUpNum), R.id.allLookUpNum));

		// exam and listening tabs: one count per publish id, whatever its classes and pages
		for (int tab = 1; tab < 3; tab++) {
			f.pageIndex = 1;
			// Page 1 has publish 7 pending in two classes and publish 8 not done, so only 7 is
			// pending.
			List<HomeworkExam> page1 = examPage(exam(7, 701, 2, 0), exam(7, 702, 1, 0), exam(8, 701, 0, 0));
			// Page 2 adds publish 10; publish 9 is marked, and publish 7 in class 703 is not
			// counted again. This page is full, so paging goes on.
			List<HomeworkExam> page2 = examPage(exam(9, 701, 1, 1), exam(10, 701, 1, 0), exam(7, 703, 1, 0));
			if (tab == 1) {
				new HomeworkExamCallback(f).onResult(page1, 0, "");
			} else {
				new HearingListCallback(f).onResult(page1, 0, "");
			}
			assertEquals(Arrays.asList(7), f.publishIds);
			assertEquals("（1份未批阅）", text(lookUpView(main, R.id.allLookUpNum), R.id.allLookUpNum));
			f.pageIndex = 2;
			if (tab == 1) {
				new HomeworkExamCallback(f).onResult(page2, 0, "");
			} else {
				new HearingListCallback(f).onResult(page2, 0, "");
			}
			assertFalse(f.noMoreData);
			assertEquals(Arrays.asList(7, 10), f.publishIds);
			assertEquals("（2份未批阅）", text(lookUpView(main, R.id.allLookUpNum), R.id.allLookUpNum));
			// marked: every class's row of those publish ids
			new HearingSubmitCallback(f).onResult(true, 0, "");
			assertEquals(Arrays.asList(1, 1, 0, 1, 1, 1), statuses(list));
		}
	}

	@Test
	public void refreshAfterLayoutStartsARefresh() throws Exception {
		// Built on a bare `Activity`, so only the list's own refresh logic runs.
		CWListView list = new CWListView(Robolectric.buildActivity(Activity.class).setup().get());
		final int[] refreshes = {0};
		list.setOnRefreshListener(new OnRefreshListener() {
			public void onRefresh() {
				refreshes[0]++;
			}

			public void onLoadMore() {
			}
		});
		list.refreshAfterLayout();
		// Exactly one refresh is started; a second call to `onRefresh` would fail this.
		assertEquals(1, refreshes[0]);
	}
}
