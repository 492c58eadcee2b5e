/*
 * Shows a teacher's paged book grid for one of three kinds chosen from the title pop menu:
 * synchronized reading, exam or listening. Each kind has a loader that cancels the running request
 * and builds the page request from pageIndex, pageSize and the userId in params. The loader then
 * runs a LoadingRequest with its own result callback and retry object. Choosing a kind resets
 * paging before loading, and the listening callback then fills adapter, hasMore and emptyView on
 * this fragment.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.caldario.libs.http.LoadingRequest;
import com.caldario.sspoken.bean.PopInfo;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.BookListAdapter;
import com.caldario.sspoken.teacher.util.ApiUrls;
import com.caldario.sspoken.teacher.util.SegmentUtils;
import com.caldario.sspoken.ui.BasePopFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 布置作业
 * 
 */
public class ArrangementWorkFragment extends BasePopFragment {

	private Button menuButton;

	GridView booksGrid;
	TextView emptyView;

	private TextView titleView;

	private LoadingRequest request;
	/**
	 * The same map instance is handed to every retry object, so later clears and puts by
	 * resetPaging are what a retry sees.
	 */
	HashMap<String, String> params = new HashMap<String, String>();
	/**
	 * Set by the result callback when a page came back full, and cleared by resetPaging.
	 */
	boolean hasMore = false;
	MainActivity activity;
	BookListAdapter adapter;
	private ViewGroup container;
	Handler handler = new ArrangementWorkHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.arrangement_work;
	}

	@Override
	public void initState() {
	}

	@Override
	public void initViews() {
		activity = (MainActivity) getActivity();
		titleView = (TextView) findView(R.id.title_menu);
		titleView.setText(R.string.synchronization_reading);
		menuButton = (Button) findView(R.id.menu_title);
		booksGrid = (GridView) findView(R.id.books_grid);
		container = (ViewGroup) findView(R.id.container);
		emptyView = (TextView) findView(R.id.no_work);
	}

	@Override
	public void setupMenu() {
	}

	/**
	 * Returns to page 1 with 10 per page and drops the adapter, so the next page-1 response builds
	 * a fresh adapter instead of appending to the previous kind's books. Params is rebuilt to hold
	 * only userId.
	 */
	private void resetPaging() {
		pageIndex = 1;
		pageSize = 10;
		hasMore = false;
		adapter = null;
		if (null != params) {
			params.clear();
			// As in loadData, userId is put only when user info exists.
			if (null != getUserInfo()) {
				params.put("userId",
						String.valueOf(getUserInfo().getUserId()));
			}
		}
		handler.obtainMessage(0).sendToTarget();
	}

	@Override
	protected void onPopFirstChosen(boolean isRefreshData) {
		resetPaging();
		handler.obtainMessage(0).sendToTarget();
		titleView.setText(R.string.synchronization_reading);
		loadSyncWork(params);
	}

	@Override
	protected void onPopSecondChosen(boolean isRefreshData) {
		resetPaging();
		titleView.setText(R.string.exam);
		loadExamWork(params);
	}

	@Override
	protected void onPopThirdChosen(boolean isRefreshData) {
		resetPaging();
		titleView.setText(R.string.hearing);
		loadHearingWork(params);
	}

	@Override
	public void setupRoleView() {
		menuButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		booksGrid.setOnItemClickListener(new BookItemClickListener(this));
		booksGrid.setOnScrollListener(new WorkListScrollListener(this));
	}

	/**
	 * The first load shows the synchronized-reading kind, matching the first pop item.
	 */
	@Override
	public void loadData() {
		if (null != getUserInfo()) {
			params.put("userId",
					String.valueOf(getUserInfo().getUserId()));
		}
		loadSyncWork(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_title:
			if (null != activity) {
				activity.toggle();
			}
			break;
		case R.id.title_menu:
			showPopMenu(titleView, buildPopItems());
			break;
		default:
			break;
		}
	}

	private List<PopInfo> buildPopItems() {
		List<PopInfo> popInfos = new ArrayList<PopInfo>();

		String[] popTitles = SegmentUtils.getBookTypes(activity);
		if (null != popTitles) {
			for (int i = 0, size = popTitles.length; i < size; i++) {
				PopInfo popInfo = new PopInfo();
				// Only the first title is marked checked, whichever kind is being shown.
				if (i == 0) {
					popInfo.setCheck(true);
				} else {
					popInfo.setCheck(false);
				}
				popInfo.setNumber(0);
				popInfo.setTitle(popTitles[i]);
				popInfos.add(popInfo);
			}
		}
		return popInfos;
	}

	void loadSyncWork(HashMap<String, String> params) {
		// Only one request is kept in the field, and the old one is cancelled before being
		// replaced.
		if (request != null) {
			request.cancel(true);
		}
		// Hidden while loading; for the listening list, the result callback decides whether to
		// show it again.
		emptyView.setVisibility(View.GONE);

		Map<String, String> requestValues = new HashMap<String, String>();
		requestValues.put("action", ApiUrls.SPEAKING_BOOK_LIST_BY_TEACHER_URL);
		requestValues.put("pageIndex", String.valueOf(pageIndex));
		requestValues.put("pageSize", String.valueOf(pageSize));

		// userId is sent only when params holds it, which depends on user info existing when
		// loadData or resetPaging ran.
		if (null != params && params.containsKey("userId")) {
			requestValues.put("userId",
					String.valueOf(params.get("userId")));
		}

		request = new LoadingRequest(activity, requestValues, new WorkListCallback(
				this), container, new WorkLoadTask(this, params));
		Type type = new BookInfoListType(this).getType();
		request.setResultType(type);
		request.setResponseMode(3);
		request.showLoading();
		request.enableErrorView();
		request.execute();
	}

	void loadExamWork(HashMap<String, String> params) {
		if (request != null) {
			request.cancel(true);
		}
		emptyView.setVisibility(View.GONE);

		Map<String, String> requestValues = new HashMap<String, String>();
		requestValues.put("action", ApiUrls.SIMULATION_BOOKSHELF_URL);
		requestValues.put("pageIndex", String.valueOf(pageIndex));
		requestValues.put("pageSize", String.valueOf(pageSize));

		if (null != params && params.containsKey("userId")) {
			requestValues.put("userId",
					String.valueOf(params.get("userId")));
		}

		request = new LoadingRequest(activity, requestValues, new ExamBookListCallback(
				this), container, new WorkRefreshTask(this, params));
		Type type = new BookInfoListTypeHolder(this).getType();
		request.setResultType(type);
		request.setResponseMode(3);
		request.showLoading();
		request.enableErrorView();
		request.execute();
	}

	void loadHearingWork(HashMap<String, String> params) {
		if (request != null) {
			request.cancel(true);
		}
		emptyView.setVisibility(View.GONE);

		Map<String, String> requestValues = new HashMap<String, String>();
		requestValues.put("action", ApiUrls.LISTENING_BOOK_LIST_URL);
		requestValues.put("pageIndex", String.valueOf(pageIndex));
		requestValues.put("pageSize", String.valueOf(pageSize));
		// Only the listening list sends templateType, fixed at 2.
		requestValues.put("templateType", "2");

		if (null != params && params.containsKey("userId")) {
			requestValues.put("userId",
					String.valueOf(params.get("userId")));
		}

		// PageRefreshListener reruns loadHearingWork with this same params map on retry, so the
		// retried request uses the current pageIndex and pageSize.
		request = new LoadingRequest(activity, requestValues, new ArrangementResultCallback(
				this), container, new PageRefreshListener(this, params));
		Type type = new BookListType(this).getType();
		request.setResultType(type);
		request.setResponseMode(3);
		request.showLoading();
		request.enableErrorView();
		request.execute();
	}

	/**
	 * Cancels any outstanding request before the fragment's own teardown.
	 */
	@Override
	public void onDestroy() {
		if (null != request) {
			request.cancel(true);
		}
		super.onDestroy();
	}
}
