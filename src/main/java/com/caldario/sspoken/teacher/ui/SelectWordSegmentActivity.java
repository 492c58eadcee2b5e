/*
 * Lets the user pick words or text segments from a list, depending on the type extra: type 0 shows
 * a word list, taken from the intent or fetched by book and unit, and any other type shows the
 * segment list passed in. initListeners reads the extras, then initFinish either posts a handler
 * message to show a ready list or starts the request, and the click listeners act on wordList or
 * segmentList through this shared state.
 */
package com.caldario.sspoken.teacher.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.http.LoadingRequest;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.WordAdapter;
import com.caldario.sspoken.teacher.adapter.SegmentAdapter;
import com.caldario.sspoken.teacher.bean.Segment;
import com.caldario.sspoken.teacher.bean.Word;
import com.caldario.sspoken.teacher.util.ApiUrls;
import com.caldario.sspoken.ui.CWBaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectWordSegmentActivity extends CWBaseActivity {
	private ImageButton backButton;
	private TextView titleText;
	private ImageButton saveButton;
	private Button selectAllButton;
	private Button deselectAllButton;
	ListView wordsListView;
	Context context;
	WordAdapter wordAdapter;
	SegmentAdapter segmentAdapter;
	private LoadingRequest httpRequest;
	/**
	 * 0 selects word mode; every other value selects segment mode.
	 */
	int type = 0;
	List<Word> wordList = new ArrayList<Word>();
	List<Segment> segmentList = new ArrayList<Segment>();
	private ViewGroup container;
	private int bookId;
	private int unitId;
	/**
	 * Filled from the "posion" extra; stays -1 when it is absent.
	 */
	int position = -1;
	int cId;
	String title;

	@Override
	protected int getLayoutResId() {
		return R.layout.select_word_segment;
	}

	@Override
	protected void initViews() {
		context = this;
		setSkipTitleBar(true);
		titleText = (TextView) findViewById(R.id.title);
		backButton = (ImageButton) findViewById(R.id.back_title);
		saveButton = (ImageButton) findViewById(R.id.save_words);
		selectAllButton = (Button) findViewById(R.id.all_select);
		deselectAllButton = (Button) findViewById(R.id.no_all_select);
		wordsListView = (ListView) findViewById(R.id.words_select);
		container = (ViewGroup) findViewById(R.id.container);
	}

	/**
	 * Scans only the list that matches type and stops at the first checked item; an empty list
	 * yields false.
	 */
	public boolean hasCheckedItem(int type) {
		boolean flag = false;
		if (type == 0) {
			for (int i = 0; i < wordList.size(); i++) {
				if (wordList.get(i).isCheck()) {
					flag = true;
					break;
				}
			}
		} else {
			for (int i = 0; i < segmentList.size(); i++) {
				if (segmentList.get(i).isCheck()) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(new CloseClickListener(this));
		saveButton.setOnClickListener(new ConfirmSelectClickListener(this));
		selectAllButton.setOnClickListener(new SelectAllClickListener(this));
		deselectAllButton
				.setOnClickListener(new DeselectAllClickListener(this));
		wordsListView.setOnItemClickListener(new SelectItemClickListener(this));
	}

	@Override
	protected void initListeners() {
		type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			bookId = getIntent().getIntExtra("bookId", -1);
			unitId = getIntent().getIntExtra("unitId", -1);

			// May be null if the extra is missing; initFinish treats null like an empty list and
			// loads the words from the server.
			wordList = (List<Word>) getIntent().getSerializableExtra("wordList");
			titleText.setText(R.string.word_choose);
		} else {
			cId = getIntent().getIntExtra("cId", -1);
			title = getIntent().getStringExtra("title");
			position = getIntent().getIntExtra("posion", -1);
			segmentList = (List<Segment>) getIntent().getSerializableExtra(
					"segmentList");
			titleText.setText(R.string.segment_choose);
		}
	}

	/**
	 * Created during construction, so it already exists when initFinish posts to it.
	 */
	Handler handler = new SelectWordHandler(this);

	@Override
	protected void initFinish() {
		// Depends on type and the ids set in initListeners, so it must run after that method.
		if (type == 0) {
			// Without both ids, the word screen neither shows nor loads anything.
			if (bookId != -1 && unitId != -1) {
				if (wordList != null && !wordList.isEmpty()) {
					handler.sendEmptyMessage(0);
				} else {
					loadWordList(bookId, unitId);
				}
			}
		} else {
			// Segment mode never fetches; with no cId or an empty list, the screen stays empty.
			if (cId != -1) {
				if (segmentList != null && !segmentList.isEmpty()) {
					handler.sendEmptyMessage(1);
				}
			}
		}
	}

	void loadWordList(int bookId, int unitId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiUrls.SPEAKING_WORDS_BY_UNIT_URL);
		params.put("bookId", new StringBuilder(String.valueOf(bookId))
				.toString());
		params.put("unitId", new StringBuilder(String.valueOf(unitId))
				.toString());

		// container hosts the loading and error views, and the retry runnable reissues the request
		// with the same ids.
		httpRequest = new LoadingRequest((Activity) context, params,
				new WordListCallback(this), container,
				new RetryWordRequestRunnable(this, bookId, unitId));
		// The Type from WordListType tells the request what to parse the response into.
		Type type = new WordListType(this).getType();
		httpRequest.setResultType(type);
		httpRequest.setResponseMode(3);
		httpRequest.showLoading();
		httpRequest.enableErrorView();
		httpRequest.execute();
	}
}
