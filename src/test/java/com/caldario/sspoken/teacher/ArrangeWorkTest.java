/*
 * Drives the arrange-work grid of MainActivity against the stub server's book data. It switches
 * book kinds through the title pop-up, pages through a kind by scrolling, and checks which screen
 * a tapped book starts. A second test switches kinds with no saved user.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.caldario.libs.download.AppUtils;
import com.caldario.sspoken.application.LSBApplication;
import com.caldario.sspoken.teacher.bean.BookInfo;
import com.caldario.sspoken.teacher.ui.ListenerSpeakActivity;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.caldario.sspoken.teacher.ui.SyncSpeakActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * The arrange-work screen lists the teacher's books of the kind the title pop-up picks,
 * a page at a time, and a tapped book opens the set-up screen of its kind.
 */
public class ArrangeWorkTest extends TeacherSession {

	/**
	 * Joins the adapter's book ids with commas, for example "51,52"; a missing adapter gives "".
	 */
	private static String books(GridView grid) {
		ListAdapter a = grid.getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			sb.append(i == 0 ? "" : ",").append(((BookInfo) a.getItem(i)).getBookId());
		}
		return sb.toString();
	}

	@Test
	public void titleMenuSwitchesKindAndPagesFollowIt() throws Exception {
		// Teacher 20001 at school 101; the expected book lists below are that teacher's rows on
		// the server.
		MainActivity main = signIn(20001, "王丽", "teacher1", 101);
		GridView grid = (GridView) main.findViewById(R.id.books_grid);
		TextView title = (TextView) main.findViewById(R.id.title_menu);

		// First page of 20: the teacher's 11 sync-reading books (book 12 belongs to another teacher).
		await(main, () -> books(grid).equals("1,2,3,4,5,6,7,8,9,10,11"));
		assertEquals("同步跟读", title.getText().toString());

		title.performClick();
		// Pop-up index 1 is the exam kind and 2 the listening kind, as the title checks below
		// show. Index 0 is sync reading.
		pickPopup(1);
		await(main, () -> books(grid).equals("51,52"));
		assertEquals("模拟考试", title.getText().toString());
		// With books present, the no-work view stays hidden.
		assertFalse(shown(main, R.id.no_work));

		title.performClick();
		pickPopup(2);
		await(main, () -> books(grid).equals("61"));
		assertEquals("听力练习", title.getText().toString());

		// Back to sync reading: pages of 10 now; scrolling to the end loads page 2.
		title.performClick();
		pickPopup(0);
		// After a switch the page size is 10, so only books 1 to 10 arrive first.
		await(main, () -> books(grid).equals("1,2,3,4,5,6,7,8,9,10"));
		grid.setSelection(9);
		// A layout pass is needed before getLastVisiblePosition reflects the selection.
		layout(grid);
		assertEquals(9, grid.getLastVisiblePosition());
		// An idle scroll state with the last row visible is what triggers loading the next page,
		// here book 11.
		Shadows.shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(main, () -> books(grid).equals("1,2,3,4,5,6,7,8,9,10,11"));

		// A sync book opens its set-up screen; an exam book opens the paper choice with templateType 1.
		grid.performItemClick(null, 0, 0);
		// getNextStartedActivity takes the intent off the queue, so the later check sees only the
		// next start.
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(SyncSpeakActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, ((BookInfo) next.getSerializableExtra("bookInfo")).getBookId());

		title.performClick();
		pickPopup(1);
		await(main, () -> books(grid).equals("51,52"));
		// Position 1 in "51,52" is book 52, the one whose name is checked.
		grid.performItemClick(null, 1, 1);
		next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(ListenerSpeakActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("templateType", 0));
		assertEquals("八年级英语听说训练", ((BookInfo) next.getSerializableExtra("bookInfo")).getBookName());
	}

	@Test
	public void titleMenuWorksWithoutUserInfo() throws Exception {
		MainActivity main = signIn(20001, "王丽", "teacher1", 101);
		TextView title = (TextView) main.findViewById(R.id.title_menu);
		// No saved user any more, a case loadData allows for.
		AppUtils.putLong(main.getPackageName() + "_USER_ID", 0L);
		((LSBApplication) main.getApplication()).setUserInfo(null);
		// Here the switch is checked without await, so the title changes at once even with no user
		// saved.
		title.performClick();
		pickPopup(1);
		assertEquals("模拟考试", title.getText().toString());
	}
}
