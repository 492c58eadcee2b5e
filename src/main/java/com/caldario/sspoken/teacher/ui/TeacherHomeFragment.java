/*
 * Builds the teacher's left menu of three entries and keeps the pending-work badge on the look-up
 * entry. loadData starts the count chain described on loadPendingCounts. The not-marked reply
 * stores its count and refreshes the badge with the sum of the three count fields. setupMenu
 * registers a TeacherHomeCountProvider with the StatsDispatcher, so the dispatcher can read those
 * counts and restart the chain.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;
import android.widget.TextView;

import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.stats.StatsDispatcher;
import com.caldario.sspoken.teacher.stats.StatsSource;
import com.caldario.sspoken.teacher.util.ApiUrls;
import com.caldario.sspoken.ui.LeftMenuFragment;
import com.caldario.sspoken.ui.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherHomeFragment extends LeftMenuFragment {
	private MenuItem lookUpMenuItem;
	/**
	 * Receives the not-marked count when it is positive and reads all three counts through
	 * countSource.
	 */
	StatsDispatcher countManager = new StatsDispatcher();
	private StatsSource countSource;
	int simulationCount;
	int notMarkedCount;
	int listeningCount;
	/**
	 * Holds only the latest request, because each load step overwrites it.
	 */
	private AsyncHttpRequest currentRequest;

	@Override
	public void setupMenu() {
		super.setupMenu();
		// The provider is made once and reused if setupMenu runs again, so setSource receives the
		// same object each time.
		if (countSource == null) {
			countSource = new TeacherHomeCountProvider(this);
		}
		countManager.setSource(countSource);
	}

	@Override
	public void loadData() {
		super.loadData();
		loadPendingCounts();
	}

	/**
	 * Starts the count chain: simulation, listening, then not-marked. Each request starts only after
	 * the previous reply has code 0.
	 */
	final void loadPendingCounts() {
		loadSimulationCount();
	}

	private void loadSimulationCount() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action",
				ApiUrls.SIMULATION_PUBLISH_WORK_COUNT_URL);
		params.put("userId", getUserInfo().getUserId() + "");
		params.put("state", "0");
		currentRequest = new AsyncHttpRequest(params, new SimulationCountCallback(this));
		// The simulation and listening requests parse their result as Integer with response mode
		// 3; the not-marked request keeps the defaults, and its callback parses the JSON body
		// itself.
		currentRequest.setResultType(Integer.class);
		currentRequest.setResponseMode(3);
		currentRequest.execute();
	}

	final void loadListeningCount() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action",
				ApiUrls.LISTENING_PUBLISH_WORK_COUNT_URL);
		params.put("userId", getUserInfo().getUserId() + "");
		params.put("templateType", "2");
		params.put("state", "0");
		currentRequest = new AsyncHttpRequest(params, new ListeningCountCallback(this));
		currentRequest.setResultType(Integer.class);
		currentRequest.setResponseMode(3);
		currentRequest.execute();
	}

	final void loadNotMarkedCount() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action",
				ApiUrls.SPEAKING_TEACHER_WORK_NOT_MARKED_COUNT_URL);
		params.put("teacherId", getUserInfo().getUserId() + "");
		currentRequest = new AsyncHttpRequest(params, new NotMarkedCountCallback(this));
		currentRequest.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		new StatsDispatcher().clearSource(countSource);
	}

	final void updateMenuCount() {
		// findMenuView needs lookUpMenuItem, so getMenuItems must run before this method.
		TextView counterView = (TextView) findMenuView(lookUpMenuItem)
				.findViewById(R.id.menuCount);
		// For example, 2 simulation, 0 listening and 3 not-marked show 5; a sum of 0 or less hides
		// the badge.
		int count = simulationCount + notMarkedCount + listeningCount;
		if (count <= 0) {
			counterView.setVisibility(View.GONE);
		} else {
			if (counterView.getVisibility() != View.VISIBLE) {
				counterView.setVisibility(View.VISIBLE);
			}
			counterView.setText(count + "");
		}
	}

	@Override
	public List<MenuItem> getMenuItems() {
		List<MenuItem> menuItems = new ArrayList<MenuItem>();

		MenuItem pushWork = new MenuItem();
		// The first entry reuses the activity's navigator fragment and starts selected.
		pushWork.fragment = ((MainActivity) getActivity()).getNavigatorFragment();
		pushWork.iconRes = R.drawable.icon_push_work;
		pushWork.titleRes = R.string.arrangement_work;
		pushWork.selected = true;
		menuItems.add(pushWork);

		lookUpMenuItem = new MenuItem();
		lookUpMenuItem.fragment = new LookUpWorkFragment();

		lookUpMenuItem.iconRes = R.drawable.icon_look_up_work;
		lookUpMenuItem.titleRes = R.string.look_up_work;
		menuItems.add(lookUpMenuItem);

		MenuItem resetImpress = new MenuItem();
		resetImpress.fragment = new ReLoginFragment();
		resetImpress.iconRes = R.drawable.icon_help;
		resetImpress.titleRes = R.string.help_remind;
		menuItems.add(resetImpress);

		return menuItems;
	}
}
