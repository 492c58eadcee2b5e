/*
 * Checks the paging of the arrange-work fragment's book grid after its kind is switched through
 * the title menu. The test then sets the fragment's paging fields by hand, as a full page would
 * leave them, and fires the scroll listener's idle event. It checks that the request goes to the
 * kind now showing, that an empty second page ends paging, and that the books already loaded stay
 * on screen.
 */
package com.caldario.sspoken.teacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.AbsListView;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.TeacherSession;

import org.junit.Test;

/**
 * Paging rules of the arrange-work book lists: load-more asks the list of the kind that shows,
 * for the next page; an empty later page ends paging and leaves the books shown.
 */
public class BookPagingTest extends TeacherSession {

	@Test
	public void loadMoreFollowsTheShownKindAndAnEmptyPageKeepsTheBooks() throws Exception {
		MainActivity main = signIn(20001, "王丽", "teacher1", 101);
		ArrangementWorkFragment f = (ArrangementWorkFragment) main.getNavigatorFragment();
		// The first kind shows 11 books once its adapter is set.
		await(main, () -> f.booksGrid.getAdapter() != null && f.booksGrid.getCount() == 11);

		main.findViewById(R.id.title_menu).performClick();
		// Pop-up entry 1 switches to the second kind, which the comment below names as the exam
		// list; it has two books.
		pickPopup(1);
		await(main, () -> f.booksGrid.getAdapter() != null && f.booksGrid.getCount() == 2);
		// Switching starts paging over at page 1 with a page size of 10.
		assertEquals(1, f.pageIndex);
		assertEquals(10, f.pageSize);

		// As after a full page: the scroll to the end asks the exam list for page 2, which is empty.
		f.hasMore = true;
		layout(f.booksGrid);
		// An idle scroll state on a laid-out grid triggers load-more, which raises `pageIndex` at
		// once, before the reply arrives.
		new WorkListScrollListener(f).onScrollStateChanged(f.booksGrid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, f.pageIndex);
		// The loading view is removed from the container when the reply has been handled.
		await(main, () -> main.findViewById(R.id.container).findViewById(com.caldario.libs.LibsId.loadingViewContainer) == null);
		assertEquals(2, f.booksGrid.getCount());
		assertFalse(f.hasMore);
		// The empty view stays hidden, because the earlier books remain.
		assertEquals(View.GONE, f.emptyView.getVisibility());
	}
}
