/*
 * Teacher screen with three tabs (sync reading, exam and hearing), each loaded page by page into
 * one CWListView, plus a "look up all" button that marks every pending item done in one request.
 * Choosing a tab, pulling to refresh and loading more all go through onPopFirstChosen,
 * onPopSecondChosen or onPopThirdChosen. Each of these cancels the running request, resets the
 * badge and the pending count, and starts a LoadingRequest whose package-private callback writes
 * back into this fragment's fields. Pending items are held in contentModels for sync and
 * publishIds for the other tabs; onClick picks the submit by popSelected, and the submit callbacks
 * mark rows done and clear the set. setupMenu and setupRoleView use views found by initViews, so
 * initViews must run first.
 */
package com.caldario.sspoken.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.LoadingRequest;
import com.caldario.libs.widget.CWListView;
import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.sspoken.bean.BaseListItem;
import com.caldario.sspoken.bean.PopInfo;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.WorkListAdapter;
import com.caldario.sspoken.teacher.bean.ContentModel;
import com.caldario.sspoken.teacher.bean.ContentModel.DetId;
import com.caldario.sspoken.teacher.bean.MarkingWork;
import com.caldario.sspoken.teacher.bean.Paras;
import com.caldario.sspoken.teacher.stats.StatsDispatcher;
import com.caldario.sspoken.teacher.util.ApiUrls;
import com.caldario.sspoken.teacher.util.SegmentUtils;
import com.caldario.sspoken.ui.BasePopFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookUpWorkFragment extends BasePopFragment {
	/**
	 * Set in initViews; refreshTabBadge checks it for null before loading the badge drawable.
	 */
	MainActivity mainActivity;

	private ViewGroup contentContainer, loadingContainer;

	private Button menuTitleButton;
	private MarqueeTextView titleView;
	CWListView lookUpListView;

	private ViewGroup allLookUpContainer;
	private TextView allLookUpText, allLookUpNumText;
	WorkListAdapter lookUpAdapter;

	/**
	 * Holds the latest request of any kind; the loaders cancel it before replacing it, and
	 * onDestroy cancels whatever it holds last.
	 */
	private LoadingRequest requestTask;
	/**
	 * Computed once, from the badge icon's size and the right drawable's top, then reused for
	 * every later badge.
	 */
	private Rect badgeBounds;

	/**
	 * Pending sync items that submitSyncLookUp sends as JSON; markLookedUpContents empties the
	 * list after a successful submit.
	 */
	List<ContentModel> contentModels = new ArrayList<ContentModel>();

	TextView emptyView;

	@Override
	public int getLayoutId() {
		return R.layout.look_up_work;
	}

	/**
	 * Built on each title tap; stays null until then, which makes TabCountUpdater skip its popup
	 * updates.
	 */
	List<PopInfo> popInfos;

	@Override
	public void initState() {

	}

	@Override
	public void initViews() {
		mainActivity = (MainActivity) getActivity();
		contentContainer = (ViewGroup) findView(R.id.container);
		menuTitleButton = (Button) findView(R.id.menu_title);
		titleView = (MarqueeTextView) findView(R.id.title_menu);
		lookUpListView = (CWListView) findView(R.id.lookUpLV);

		allLookUpContainer = (ViewGroup) findView(R.id.allLookUpContainer);
		allLookUpText = (TextView) findView(R.id.allLookUp);
		allLookUpNumText = (TextView) findView(R.id.allLookUpNum);
		emptyView = (TextView) findView(R.id.no_work);
	}

	@Override
	public void setupMenu() {
		// These headers are attached only to the two submit requests, not to the list loads.
		requestHeaders.put("Content-Type", "application/json; charset=UTF-8");
		titleView.setText(R.string.synchronization_reading);
		// Counter changes refresh the badge and the open popup's numbers through TabCountUpdater,
		// which onDestroy removes again.
		tabCountUpdater = new TabCountUpdater(LookUpWorkFragment.this);
		lookUpCounter.addListener(tabCountUpdater);
	}

	@Override
	public void setupRoleView() {
		menuTitleButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		allLookUpContainer.setOnClickListener(this);
		// Load-more starts on, but each loader turns it off for page 1 until the list callback
		// decides whether more pages exist.
		lookUpListView.setLoadMoreEnabled(true);
		lookUpListView.setOnRefreshListener(new LookUpListRefreshListener(LookUpWorkFragment.this));
		lookUpListView.setOnItemClickListener(new LookUpWorkItemClickListener(LookUpWorkFragment.this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug("LookUpWorkFragment", "resultCode=" + resultCode + " requestCode=" + requestCode);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 10000:
				// -1 is the default when the result carries no "position" extra, and such results
				// are ignored.
				int position = data.getIntExtra("position", -1);
				Logger.debug("LookUpWorkFragment", "position=" + position);
				if (position != -1) {
					if (lookUpAdapter != null) {
						// The counter is reset before the returned row is marked done, and only if
						// a list adapter exists.
						lookUpCounter.reset();
						lookUpAdapter.markItemDone(position);
					}
				}
				break;
			}
		}
	}

	/**
	 * Shows an unread badge left of the title when the selected tab has a
	 * positive count.
	 */
	void refreshTabBadge() {
		int badgeNum;
		Drawable drawRight;

		switch (popSelected) {
		case 0:
			badgeNum = lookUpCounter.getSyncCount();
			break;
		case 1:
			badgeNum = lookUpCounter.getExamCount();
			break;
		case 2:
			badgeNum = lookUpCounter.getHearingCount();
			break;
		default:
			badgeNum = 0;
			break;
		}
		Drawable[] compounds = titleView.getCompoundDrawables();
		// Index 2 is the right-hand compound drawable, and both branches keep it so only the left
		// badge changes.
		drawRight = compounds[2];
		if (badgeNum > 0 && mainActivity != null) {
			Drawable drawLeft = mainActivity.getResources().getDrawable(R.drawable.icon_un_read);
			if (badgeBounds == null) {
				int width = drawLeft.getIntrinsicWidth();
				int height = drawLeft.getIntrinsicHeight();
				int t = drawRight.getBounds().top;
				// For a 20x20 icon with the right drawable's top at 4, the bounds become (0, 4,
				// 20, 24), which keeps the badge level with the right icon.
				badgeBounds = new Rect(0, t, width, t + height);
			}
			Logger.debug("debug", "drawable:" + drawLeft);
			drawLeft.setBounds(badgeBounds);
			titleView.setCompoundDrawables(drawLeft, null, drawRight, null);
		} else {
			titleView.setCompoundDrawables(null, null, drawRight, null);
		}
	}

	@Override
	public void loadData() {
		// Snapshots the tab counts for the popup before the first load, which opens the sync tab
		// with the loading view.
		recordCounts();
		onPopFirstChosen(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.allLookUpContainer:
			// The tag is the Boolean written by updateAllLookUpCount: true only while the pending
			// count is above zero.
			boolean enabled = (Boolean) v.getTag();
			if (enabled) {
				switch (popSelected) {
				case 0:
					submitSyncLookUp();
					break;
				case 1:
				// Exam and hearing share one submit, since both keep their pending items in
				// publishIds.
				case 2:
					submitHearingLookUp();
					break;
				}
			}
			break;

		case R.id.menu_title:
			mainActivity.toggle();
			break;
		case R.id.title_menu:
			// Rebuilt from counts, which hold the loadData snapshot as updated by TabCountUpdater.
			popInfos = buildPopInfos(counts);
			if (popInfos != null) {
				showPopMenu(titleView, popInfos);
				System.out.println("lastType =" + lastType + " type ="
						+ popSelected);
				lastType = popSelected;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Indexed by tab: 0 sync, 1 exam, 2 hearing. This is the same order refreshTabBadge and
	 * TabCountUpdater use.
	 */
	int[] counts = new int[3];

	private void recordCounts() {
		counts[0] = lookUpCounter.getSyncCount();
		counts[1] = lookUpCounter.getExamCount();
		counts[2] = lookUpCounter.getHearingCount();
	}

	/**
	 * Returns an empty list, never null, when no titles exist. Entry i takes counts[i], so the
	 * titles must follow the tab order 0 sync, 1 exam, 2 hearing. The first entry is always marked
	 * checked, whatever tab is selected.
	 */
	private List<PopInfo> buildPopInfos(int[] counts) {
		List<PopInfo> popInfos = new ArrayList<PopInfo>();
		String[] titles = SegmentUtils.getBookTypes(mainActivity);
		if (titles == null) {
			return popInfos;
		}
		for (int i = 0, len = titles.length; i < len; i++) {
			PopInfo popInfo = new PopInfo();
			if (i == 0) {
				popInfo.setCheck(true);
			} else {
				popInfo.setCheck(false);
			}
			popInfo.setNumber(counts[i]);
			popInfo.setTitle(titles[i]);
			popInfos.add(popInfo);
		}
		return popInfos;
	}

	@Override
	protected void onPopFirstChosen(boolean showLoading) {
		emptyView.setVisibility(View.GONE);
		// On page 1 the old rows are cleared unless a pull refresh is running, and load-more waits
		// for the callback.
		if (pageIndex == 1) {
			if (!refreshing) {
				lookUpListView.setAdapter(null);
			}
			lookUpListView.setLoadMoreEnabled(false);
		}
		// The previous request is cancelled before a new one is issued, so a tab switch does not
		// leave two list loads running.
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
		}
		refreshTabBadge();
		// Disables "look up all" until the new list's callback reports pending items.
		updateAllLookUpCount(0);
		titleView.setText(R.string.synchronization_reading);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", ApiUrls.SPEAKING_TEACHER_CURRENT_WORK_URL);
		map.put("pageIndex", "" + pageIndex);
		map.put("pageSize", "" + pageSize);
		map.put("uId", "" + this.getUserInfo().getUserId());
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.hideLoading();
		}
		// With showLoading the content container hosts the loading view; refresh and load-more
		// pass null and rely on the list's own indicators.
		if (showLoading) {
			loadingContainer = contentContainer;
		} else {
			loadingContainer = null;
		}
		requestTask = new LoadingRequest(mainActivity, map,
				new LookUpWorkCallback(LookUpWorkFragment.this),
				loadingContainer, new LookUpWorkRefreshListener(this));
		Type type = new HomeworkSyncListType(this).getType();
		requestTask.setResultType(type);
		requestTask.setRetryCount(3);
		requestTask.enableCache();
		requestTask.enableErrorView();
		requestTask.execute();
		refreshing = false;
	}

	@Override
	protected void onPopSecondChosen(boolean showLoading) {
		emptyView.setVisibility(View.GONE);
		if (pageIndex == 1) {
			if (!refreshing) {
				lookUpListView.setAdapter(null);
			}
			lookUpListView.setLoadMoreEnabled(false);
		}
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
		}
		refreshTabBadge();
		updateAllLookUpCount(0);
		titleView.setText(R.string.exam);

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", ApiUrls.SIMULATION_WORK_REPORT_URL);
		map.put("pageIndex", "" + pageIndex);
		map.put("pageSize", "" + pageSize);
		// The exam and hearing actions take the user under "userId", where the sync action above
		// uses "uId".
		map.put("userId", "" + this.getUserInfo().getUserId());
		if (showLoading) {
			loadingContainer = contentContainer;
		} else {
			loadingContainer = null;
		}
		requestTask = new LoadingRequest(mainActivity, map,
				new HomeworkExamCallback(this), loadingContainer,
				new ExamRefreshListener(this));
		Type type = new HomeworkExamListType(this).getType();
		requestTask.setResultType(type);
		requestTask.setRetryCount(3);
		requestTask.enableCache();
		requestTask.enableErrorView();
		requestTask.execute();
	}

	/**
	 * Rows of the page most recently received by a list callback; on page 1 they back the new
	 * adapter.
	 */
	List<BaseListItem> listItems;
	/**
	 * Distinct publish ids awaiting review, cleared on each page-1 load and after a successful
	 * hearing submit.
	 */
	List<Integer> publishIds = new ArrayList<Integer>();
	Map<String, String> requestHeaders = new HashMap<String, String>();
	/**
	 * Source of the per-tab unread counts read by the badge, the popup and TabCountUpdater.
	 */
	StatsDispatcher lookUpCounter = new StatsDispatcher();
	private TabCountUpdater tabCountUpdater;

	@Override
	protected void onPopThirdChosen(boolean showLoading) {
		emptyView.setVisibility(View.GONE);
		if (pageIndex == 1) {
			if (!refreshing) {
				lookUpListView.setAdapter(null);
			}
			lookUpListView.setLoadMoreEnabled(false);
		}
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
		}
		refreshTabBadge();
		updateAllLookUpCount(0);
		titleView.setText(R.string.hearing);
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", ApiUrls.LISTENING_WORK_REPORT_URL);
		map.put("pageIndex", "" + pageIndex);
		map.put("pageSize", "" + pageSize);
		map.put("userId", "" + this.getUserInfo().getUserId());
		map.put("templateType", "2");
		if (showLoading) {
			loadingContainer = contentContainer;
		} else {
			loadingContainer = null;
		}
		requestTask = new LoadingRequest(mainActivity, map,
				new HearingListCallback(this), loadingContainer,
				new HearingListRetry(this));
		Type type = new HearingListType(this).getType();
		requestTask.setResultType(type);
		requestTask.setRetryCount(3);
		requestTask.enableCache();
		requestTask.enableErrorView();
		requestTask.execute();
	}

	/**
	 * Called by the list callbacks on results and failures so neither the pull nor the load-more
	 * spinner is left running.
	 */
	final void finishListLoading() {
		lookUpListView.stopRefresh();
		lookUpListView.stopLoadMore();
	}

	/**
	 * For each content model, collects its detIds and marks those adapter rows done with 1, then
	 * empties contentModels so a repeat tap finds nothing to send.
	 */
	final void markLookedUpContents() {
		if (contentModels != null && !contentModels.isEmpty()) {
			for (int i = 0, len = contentModels.size(); i < len; i++) {
				ContentModel cm = contentModels.get(i);
				List<DetId> detIdArr = cm.getDetIdArr();
				if (detIdArr != null && !detIdArr.isEmpty()) {
					List<Integer> detIds = new ArrayList<Integer>();
					for (DetId id : detIdArr) {
						detIds.add(id.getDetId());
					}
					lookUpAdapter.markSyncDetailsDone(detIds, 1);
				}
			}
			contentModels.clear();
		}
	}

	/**
	 * Marks the pending exams done in the adapter, then empties publishIds so a repeat submit is
	 * refused by the empty check.
	 */
	final void markLookedUpPublishIds() {
		if (publishIds != null && !publishIds.isEmpty()) {
			lookUpAdapter.markExamDone(publishIds, 1);
			publishIds.clear();
		}
	}

	/**
	 * The tag doubles as the button's enabled flag for onClick. For example, 3 sets the tag true
	 * and shows the all_look_up label, while 0 or less sets it false, shows the success label and
	 * refreshes the badge.
	 */
	void updateAllLookUpCount(int unlookCount) {
		allLookUpNumText.setText(getString(R.string.all_look_num, unlookCount));
		if (unlookCount <= 0) {
			allLookUpContainer.setTag(false);
			allLookUpText.setText(R.string.all_look_up_success);
			refreshTabBadge();
		} else {
			allLookUpContainer.setTag(true);
			allLookUpText.setText(R.string.all_look_up);
		}
	}

	final void submitSyncLookUp() {
		// With nothing pending only a toast is shown and no request is made.
		if (contentModels == null || contentModels.isEmpty()) {
			SegmentUtils.showToastById(mainActivity, R.string.toast_error_notlookup);
			return;
		}
		Gson jsonUtil = new Gson();
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", ApiUrls.SPEAKING_SET_TEACHER_MARKING_ALL_URL);
		// The whole pending list is serialised by Gson into the one "contentModel" parameter.
		map.put("contentModel", jsonUtil.toJson(contentModels));

		Logger.debug("LookUpWorkFragment", "cms="
				+ jsonUtil.toJson(contentModels));
		requestTask = new LoadingRequest(mainActivity, map,
				new SyncSubmitCallback(LookUpWorkFragment.this),
				2, contentContainer,
				new SyncSubmitRetry(LookUpWorkFragment.this));
		Type type = new MarkingWorkType(LookUpWorkFragment.this).getType();
		requestTask.setHeaders(requestHeaders);
		requestTask.showLoading();
		// SyncSubmitCallback casts the parsed result to MarkingWork.
		requestTask.setResultType(MarkingWork.class);
		requestTask.setRetryCount(3);
		requestTask.enableCache();
		requestTask.execute();
	}

	final void submitHearingLookUp() {
		if (publishIds == null || publishIds.isEmpty()) {
			SegmentUtils.showToastById(mainActivity, R.string.toast_error_notlookup);
			return;
		}
		// The user id and pending publish ids go to the server as one Gson-serialised "paras"
		// object.
		Paras paras = new Paras();
		paras.setUserId(getUserInfo().getUserId());
		paras.setPublishIds(publishIds);
		Gson jsonUtil = new Gson();
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", ApiUrls.SIMULATION_MARKING_WORK_2_URL);
		map.put("paras", jsonUtil.toJson(paras));
		Logger.debug("debug", jsonUtil.toJson(paras));
		requestTask = new LoadingRequest(mainActivity, map,
				new HearingSubmitCallback(LookUpWorkFragment.this),
				2, contentContainer,
				new HearingSubmitRetry(LookUpWorkFragment.this));
		// HearingSubmitCallback unboxes this result as a Boolean.
		requestTask.setResultType(boolean.class);
		requestTask.setRetryCount(3);
		requestTask.enableCache();
		requestTask.setHeaders(requestHeaders);
		requestTask.showLoading();
		requestTask.enableErrorView();
		requestTask.execute();
	}

	private int lastType = 0;

	/**
	 * Set by the list's pull refresh so the page-1 load keeps the old adapter; onPopFirstChosen
	 * clears it after starting its request.
	 */
	boolean refreshing = false;

	/**
	 * Set by HearingListCallback when a page comes back short or the first page is empty.
	 */
	boolean noMoreData;

	/**
	 * The outstanding request is cancelled, and the counter listener removed, before the fragment
	 * is torn down.
	 */
	@Override
	public void onDestroy() {
		if (requestTask != null) {
			requestTask.cancel(true);
		}
		lookUpCounter.removeListener(tabCountUpdater);
		super.onDestroy();
	}

}
