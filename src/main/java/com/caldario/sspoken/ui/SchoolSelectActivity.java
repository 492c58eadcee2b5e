/*
 * Lists the schools of a city passed in as "CITY_INFO" and lets the user search, pick one or apply
 * to join. initListeners binds SchoolAdapter to allSchools and starts loadSchools. Its
 * LoadingRequest shows progress and retry inside dialogListLayout and reports to
 * SchoolQueryCallback. Typing goes to SchoolSearchWatcher, list taps to SchoolItemClickListener
 * and the open button to SchoolRetryClickListener. Choosing a school ends in saveSchool, which
 * passes it to SchoolNotifier and finishes the activities that ActivityFilter selects.
 */
package com.caldario.sspoken.ui;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.http.LoadingRequest;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.adapter.SchoolAdapter;
import com.caldario.sspoken.bean.City;
import com.caldario.sspoken.bean.School;
import com.caldario.sspoken.datetime.UrlConfig;
import com.caldario.sspoken.listener.SchoolNotifier;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SchoolSelectActivity extends CWBaseActivity {
	City city;
	School selectedSchool;
	/**
	 * The adapter's backing list, created in initListeners; it is null before that.
	 */
	List<School> allSchools = null;
	/**
	 * A list separate from allSchools, which is the list the adapter is built on.
	 */
	List<School> filteredSchools = new ArrayList<School>();
	private FrameLayout dialogListLayout;

	LinearLayout searchLayout;
	LinearLayout noSchoolLayout;
	LinearLayout noSearchLayout;
	ListView schoolListView;
	SchoolAdapter schoolAdapter;
	private EditText searchEdit;
	private TextWatcher searchWatcher = new SchoolSearchWatcher(this);

	private LoadingRequest schoolRequest;
	static String TAG = "SchoolSelectActivity";
	TextView applyJoinView;
	TextView applyContentView;
	private Button openButton;
	boolean searching;

	@Override
	public void beforeCreate() {
		super.beforeCreate();
		setTitleText(getString(StringResources.school_change));
		setSkipTitleBar(false);
	}

	@Override
	protected int getLayoutResId() {
		return LayoutResources.school_select;
	}

	@Override
	protected void initViews() {
		applyJoinView = (TextView) findViewById(IdResources.applyJoin);
		dialogListLayout = (FrameLayout) findViewById(IdResources.dialog_list_layout);
		noSchoolLayout = (LinearLayout) findViewById(IdResources.no_school_layou);
		applyContentView = (TextView) findViewById(IdResources.apply_content);
		noSearchLayout = (LinearLayout) findViewById(IdResources.no_search_linear);
		openButton = (Button) findViewById(IdResources.button_open);
		searchLayout = (LinearLayout) findViewById(IdResources.school_search_layou);
		searchEdit = (EditText) findViewById(IdResources.school_search);
		schoolListView = (ListView) findViewById(IdResources.school_list);
		searchEdit.addTextChangedListener(searchWatcher);
		// Hidden while views are bound; initListeners shows it again after the adapter and query
		// are set up.
		applyJoinView.setVisibility(View.GONE);

	}

	@Override
	protected void initListeners() {
		allSchools = new ArrayList<School>();
		schoolAdapter = new SchoolAdapter(this, allSchools);
		schoolListView.setAdapter(schoolAdapter);
		Serializable tempCity = getIntent().getSerializableExtra("CITY_INFO");
		// Without "CITY_INFO" no query is made and the list stays empty. loadSchools needs city to
		// be set.
		if (tempCity != null) {
			this.city = (City) tempCity;
			loadSchools();
		}
		// Shown whether or not a city arrived.
		applyJoinView.setVisibility(View.VISIBLE);
		applyJoinView.setOnClickListener(new SchoolSelectClickListener(this));
	}

	@Override
	protected void initFinish() {
	}

	@Override
	protected void initData() {
		// 列表中的某一个学校条目点击事件
		schoolListView.setOnItemClickListener(new SchoolItemClickListener(this));
		openButton.setOnClickListener(new SchoolRetryClickListener(this));
	}

	/**
	 * 判断字是否是中文
	 */
	public boolean isChinese(String s) {
		// The pattern is anchored and used with find, so only a leading run of characters in the
		// CJK unified range counts: "中a" gives true, while "a中" and "" give false.
		Pattern p = Pattern.compile("^[\u4E00-\u9FA5]+");
		Matcher m = p.matcher(s);
		if (m.find()) {
			return true;
		}
		return false;
	}

	/**
	 * Opens the subclass's apply-join screen, carrying the current city under the same "CITY_INFO"
	 * key; city is null if none was passed in.
	 */
	final void returnSelectedCity() {
		Intent returnIntent = createApplyJoinIntent();
		returnIntent.putExtra("CITY_INFO", city);
		startWithBack(returnIntent, -1);
	}

	/**
	 * Notifies SchoolNotifier of the choice first, then finishes the activities that
	 * ActivityFilter selects from the application.
	 */
	public void saveSchool(School school) {
		new SchoolNotifier().notifySchool(school);
		getApp().finishActivities(new ActivityFilter(this));
	}

	public void loadSchools() {
		Map<String, String> params = new HashMap<String, String>();
		// Only the city narrows the query; area and province ids are sent as 0. Example: a zone
		// number of 3301 gives cityid=3301.
		params.put("cityid", city.getZoneNum() + "");
		params.put("areaid", "0");
		params.put("provid", "0");
		params.put("action", UrlConfig.listSchoolUrl);
		schoolRequest = new LoadingRequest(this, params, new SchoolQueryCallback(
				this), dialogListLayout, new SchoolRetryCallback(this));
		// The result type comes from SchoolListType and is set before prepare.
		Type type = new SchoolListType(this).getType();
		schoolRequest.setResultType(type);
		schoolRequest.setResponseMode(3);
		schoolRequest.setObjectResult();
		schoolRequest.prepare();
		schoolRequest.showLoading();
		schoolRequest.execute();
	}

	/**
	 * Subclasses choose the screen that returnSelectedCity opens.
	 */
	abstract public Intent createApplyJoinIntent();
}
