/*
 * Teacher screen listing a book's papers, either tests or exercises, in an expandable list in
 * groups of up to ten. The book and a template type come from the intent; the template type picks
 * the request action and the parameter name used to send the paper type. Changing the radio
 * selection clears the current selection and the groups. It then rebuilds the groups from a cached
 * list if one exists for the new type, or loads the papers again. buildPageGroups copies the
 * papers into pageGroups and then signals the handler with message 0.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.http.LoadingRequest;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.BookPagerExpandableAdapter;
import com.caldario.sspoken.teacher.bean.BookInfo;
import com.caldario.sspoken.teacher.bean.BookPager;
import com.caldario.sspoken.teacher.util.ApiUrls;
import com.caldario.sspoken.ui.CWBaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ListenerSpeakActivity extends CWBaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	ExpandableListView chapterListView;

	private TextView tipText;

	private RadioGroup testGroup;

	TextView numberBottomText;

	TextView textBottom;

	private RelativeLayout relativeBottom;

	private LoadingRequest httpRequest;

	private ViewGroup container;

	/**
	 * 1 requests simulation papers with "type", and 2 requests listening content with
	 * "contentType"; any other value sends only the book id, with no action. It defaults to 1 when
	 * the extra is missing.
	 */
	int templateType;

	/**
	 * Cached test papers; while this is null, switching to tests reloads them from the server.
	 */
	List<BookPager> testPapers;

	List<BookPager> exercisePapers;

	/**
	 * buildPageGroups only appends to this list; onCheckedChanged is the only place that clears
	 * it.
	 */
	List<List<BookPager>> pageGroups = new ArrayList<List<BookPager>>();

	BookPagerExpandableAdapter adapter;

	Context context;

	List<BookPager> selectedPapers = new ArrayList<BookPager>();

	BookInfo bookInfo;

	@Override
	protected int getLayoutResId() {
		return R.layout.listener_speak;
	}

	@Override
	protected void initViews() {
		context = this;
		chapterListView = (ExpandableListView) findViewById(R.id.chapter_listener);
		container = (ViewGroup) findViewById(R.id.container);
		numberBottomText = (TextView) findViewById(R.id.number_bottom);
		textBottom = (TextView) findViewById(R.id.text_bottom);
		relativeBottom = (RelativeLayout) findViewById(R.id.relative_bottom);
		testGroup = (RadioGroup) findViewById(R.id.testGroup);
		tipText = (TextView) findViewById(R.id.show_tip);

	}

	@Override
	protected void initData() {
		testGroup.setOnCheckedChangeListener(this);
		tipText.setText(getString(R.string.test_not));

		chapterListView
				.setOnGroupClickListener(new GroupClickListener(this));
		chapterListView.setOnChildClickListener(new ChildCheckListener(this));

		relativeBottom
				.setOnClickListener(new StartArrangementClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 3 from any launched screen closes this one too; the request code is not
		// checked.
		if(resultCode==3){
			finish();
		}
	}
	
	/**
	 * Matches by id with ==, not by equals; a null or empty list always gives false.
	 */
	boolean containsPager(List<BookPager> pagers, BookPager pager) {
		if (pagers != null && !pagers.isEmpty()) {
			Iterator<BookPager> iterator = pagers.iterator();
			BookPager bookPager;
			while (iterator.hasNext()) {
				bookPager = iterator.next();
				if (bookPager.getId() == pager.getId()) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	@Override
	protected void initListeners() {
		// The intent extras are read here, and initFinish depends on bookInfo being set by then.
		bookInfo = (BookInfo) getIntent().getSerializableExtra(
				"bookInfo");
		templateType = getIntent().getIntExtra("templateType", 1);
	}

	@Override
	protected void initFinish() {
		if (bookInfo != null) {
			setTitleText(bookInfo.getBookName());
			loadPapers(bookInfo.getBookId());
		}
	}

	/**
	 * Copies seven fields; any other field of dest keeps the value it had.
	 */
	private void copyPager(BookPager dest, BookPager src) {
		dest.setId(src.getId());
		dest.setName(src.getName());
		dest.setPaperTitle(src.getPaperTitle());
		dest.setSort(src.getSort());
		dest.setCreateTime(src.getCreateTime());
		dest.setDelete(src.isDelete());
		dest.setLimitedTime(src.getLimitedTime());
	}

	/**
	 * Splits the papers into groups of pageSize fresh copies, so the groups share no objects with
	 * the source list. For example, 23 papers give 23 / 10 + 1 = 3 groups of 10, 10 and 3, while
	 * 20 papers give 2 groups of 10. An empty list adds nothing and sends no message.
	 */
	void buildPageGroups(List<BookPager> pagers) {
		if (!pagers.isEmpty()) {
			BookPager pager;
			if (pagers.size() % pageSize == 0) {
				for (int i = 0; i < pagers.size() / pageSize; i++) {
					List<BookPager> pagerList = new ArrayList<BookPager>();
					for (int j = 0; j < pageSize; j++) {
						pager = new BookPager();
						copyPager(pager, pagers.get(i * pageSize + j));
						pagerList.add(pager);
					}
					pageGroups.add(pagerList);
				}
			} else {
				for (int i = 0; i < pagers.size() / pageSize + 1; i++) {
					List<BookPager> pagerList = new ArrayList<BookPager>();
					if (i == (pagers.size() / pageSize + 1) - 1) {
						for (int j = 0; j < pagers.size() % pageSize; j++) {
							pager = new BookPager();
							copyPager(pager, pagers.get(i * pageSize + j));
							pagerList.add(pager);
						}
					} else {
						for (int j = 0; j < pageSize; j++) {
							pager = new BookPager();
							copyPager(pager, pagers.get(i * pageSize + j));
							pagerList.add(pager);
						}
					}
					pageGroups.add(pagerList);
				}
			}
			// Notifies the handler only after all groups have been added.
			handler.sendEmptyMessage(0);
		}
	}

	private Handler handler = new ListenerSpeakHandler(this);

	int expandedGroup = 0;

	private int pageSize = 10;

	/**
	 * 2 selects tests and 1 selects exercises, as set in onCheckedChanged; the default 2 matches
	 * the test tip shown in initData.
	 */
	protected int paperType = 2;

	void loadPapers(int bookId) {
		Map<String, String> params = new HashMap<String, String>();
		switch (templateType) {
		case 1:
			params.put("action", ApiUrls.SIMULATION_BOOK_PAPER_LIST_URL);
			// Sends paperType as its decimal string.
			params.put("type", new StringBuilder(String.valueOf(paperType))
					.toString());
			break;
		case 2:
			params.put("action", ApiUrls.LISTENING_BOOK_CONTENT_LIST_URL);
			params.put("contentType", new StringBuilder(String
					.valueOf(paperType)).toString());
			break;

		default:
			break;
		}
		params.put("bookId", String.valueOf(bookId));
		httpRequest = new LoadingRequest(this, params,
				new BookListCallback(this), container,
				new ChapterRetryCallback(this, bookId));
		Type type = new BookPagerListType(this).getType();
		httpRequest.setResultType(type);
		httpRequest.setRetryCount(3);
		httpRequest.showLoading();
		httpRequest.enableErrorView();
		httpRequest.execute();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.test:
			paperType = 2;
			tipText.setText(getString(R.string.test_not));
			break;
		case R.id.exercise:
			paperType = 1;
			tipText.setText(getString(R.string.exercise_not));
			break;
		}
		// A selection made under the other paper type is dropped, and the bottom counters are
		// hidden.
		if (selectedPapers != null && !selectedPapers.isEmpty()) {
			selectedPapers.clear();
			textBottom.setVisibility(View.GONE);
			numberBottomText.setVisibility(View.GONE);
		}
		if (bookInfo != null) {
			// The list is detached from its adapter before pageGroups is cleared and rebuilt.
			adapter = null;
			chapterListView.setAdapter(adapter);
			if (pageGroups != null && !pageGroups.isEmpty()) {
				pageGroups.clear();
			}
			// Uses the cached list for the chosen type when it exists; otherwise the papers are
			// loaded again.
			if (testPapers != null && paperType == 2) {
				buildPageGroups(testPapers);
			} else if (exercisePapers != null && paperType == 1) {
				buildPageGroups(exercisePapers);
			} else {
				loadPapers(bookInfo.getBookId());
			}

		}
	}
}
