/*
 * Builds a sync-speaking assignment for one book. Once the book's units have loaded, choosing a
 * chapter loads that unit's texts and words. The user then sets practice modes per text, picks
 * segments and words in child screens, and taps the bottom bar to publish. fillTextParams builds
 * textParams in the order of the text list, so one row index addresses both textContents and
 * textParams. onActivityResult merges the results of the chapter, word and segment pickers into
 * them, validateInput checks the selection, and buildCourseParam turns textParams into JSON.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.libs.http.LoadingRequest;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.TextListAdapter;
import com.caldario.sspoken.teacher.bean.BookInfo;
import com.caldario.sspoken.teacher.bean.ChapterSync;
import com.caldario.sspoken.teacher.bean.PublishParamSync;
import com.caldario.sspoken.teacher.bean.Segment;
import com.caldario.sspoken.teacher.bean.TextContent;
import com.caldario.sspoken.teacher.bean.TextMode;
import com.caldario.sspoken.teacher.bean.TextParam;
import com.caldario.sspoken.teacher.bean.Word;
import com.caldario.sspoken.teacher.util.ApiUrls;
import com.caldario.sspoken.teacher.util.SegmentUtils;
import com.caldario.sspoken.ui.CWBaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncSpeakActivity extends CWBaseActivity {
	SyncSpeakActivity context;
	TextView chapterNameView;
	ListView contentList;
	TextListAdapter adapter;
	List<TextContent> textContents = new ArrayList<TextContent>();
	List<ChapterSync> chapters = new ArrayList<ChapterSync>();
	/**
	 * One TextParam per text, holding its mode flags and counts, its chosen segment count, and its
	 * joined content and video files.
	 */
	List<TextParam> textParams = new ArrayList<TextParam>();
	/**
	 * Set from the word picker result; validateInput requires it to be non-empty when the word box
	 * is checked.
	 */
	List<Word> wordList;
	PublishParamSync publishParam;
	private AsyncHttpRequest httpRequest;
	private AsyncHttpRequest httpRequestUnits;
	private ViewGroup container;
	private RelativeLayout linearHead;
	private RelativeLayout wordsRelative;
	private RelativeLayout chapterRelative;
	private View headView;
	TextView numberWordsView;
	CheckBox checkWordBox;
	EditText readWordEdit;
	private RelativeLayout bottomLayout;
	private TextView numberBottomView;
	private TextView checkedLabel;
	private List<Segment> segmentList;

	public List<TextParam> getTextParams() {
		return textParams;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.sync_speak;
	}

	@Override
	protected void initViews() {
		context = this;
		chapterNameView = (TextView) findViewById(R.id.chaptername_sync);
		contentList = (ListView) findViewById(R.id.content_list_sync);
		headView = getLayoutInflater().inflate(R.layout.head_listview_sync,
				null);
		checkWordBox = (CheckBox) headView.findViewById(R.id.check_word_sync);
		readWordEdit = (EditText) headView.findViewById(R.id.read_word_sync);
		numberWordsView = (TextView) headView.findViewById(R.id.number_words);
		linearHead = (RelativeLayout) headView
				.findViewById(R.id.linear_head_listview);
		wordsRelative = (RelativeLayout) headView
				.findViewById(R.id.words_relative_sync);
		contentList.addHeaderView(headView);

		chapterRelative = (RelativeLayout) findViewById(R.id.chapter_relative);
		container = (ViewGroup) findViewById(R.id.container);

		bottomLayout = (RelativeLayout) findViewById(R.id.relative_bottom);
		numberBottomView = (TextView) findViewById(R.id.number_bottom);
		checkedLabel = (TextView) findViewById(R.id.text_bottom);
		checkedLabel.setText(R.string.checked);

	}

	/**
	 * Returns true only if the word box is checked or some text has a mode on. A checked word box
	 * also needs a non-empty wordList and a positive read count, and every text with a mode needs
	 * at least one checked segment. For example, a read count of "0" shows erroro_no_number and
	 * returns false.
	 */
	final boolean validateInput() {
		boolean flag = false;

		int id = -1;
		try {
			if (checkWordBox.isChecked() || hasCheckedMode()) {
				if (checkWordBox.isChecked()) {
					if (wordList == null || wordList.isEmpty()) {
						id = R.string.erroro_no_check_words;
						showToast(R.string.erroro_no_check_words);
						return flag;
					}
					// A non-numeric count throws in Integer.valueOf; its catch below shows the
					// same message.
					if (readWordEdit.getText().toString().trim().length() == 0
							|| (Integer.valueOf(readWordEdit.getText()
									.toString().trim()) <= 0)) {
						id = R.string.erroro_no_number;
						showToast(R.string.erroro_no_number);
						return flag;
					}
				}
				if (hasCheckedMode()) {
					for (TextParam item : textParams) {
						if (item.getMode() != null
								&& (item.getMode().isFlag1()
										|| item.getMode().isFlag2() || item
											.getMode().isFlag3())) {
							if (item.getCheckSegCount() <= 0) {
								id = R.string.erroro_no_check_segment;
								showToast(R.string.erroro_no_check_segment);
								return flag;
							}
						}
					}
				}
				flag = true;
				id = -1;
			} else {
				// Neither words nor any mode is chosen, so id stays set and the toast after the
				// try reports it.
				id = R.string.erroro_no_check;
				flag = false;
			}
		} catch (NumberFormatException e) {
			id = R.string.erroro_no_number;
		} catch (Exception e) {
		}
		// Early returns have already shown their toast. This call shows only the no-selection
		// or the non-numeric count message, since id is -1 after success.
		showToast(id);
		return flag;
	}

	/**
	 * An id of -1 or below shows nothing, which is how callers signal that there is no message.
	 */
	final void showToast(int tipsid) {
		if (tipsid > -1) {
			CaldarioToast.makeErrorRes(context, tipsid).show();
		}
	}

	/**
	 * Looks at textParams only when textContents is non-empty, and stops at the first text with
	 * any of the three mode flags set.
	 */
	private boolean hasCheckedMode() {
		boolean flag = false;
		Logger.debug("SyncSpeakActivity", "flag=" + flag);
		if (textContents != null && !textContents.isEmpty()) {
			Logger.debug("SyncSpeakActivity", "mList=" + textContents);
			for (TextParam item : textParams) {
				Logger.debug("SyncSpeakActivity", "mode=" + item.getMode()
						+ " flag1=" + item.getMode().isFlag1() + " flag2="
						+ item.getMode().isFlag2() + " flag3="
						+ item.getMode().isFlag3());
				if (item.getMode() != null
						&& (item.getMode().isFlag1() || item.getMode()
								.isFlag2() || item.getMode().isFlag3())) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * Zero or a negative count hides both the number and its label instead of showing 0.
	 */
	public void updateCheckedNumber(int num) {
		Logger.debug("SyncSpeakActivity", "setCheckedNumber num=" + num);
		if (num > 0) {
			numberBottomView.setVisibility(View.VISIBLE);
			checkedLabel.setVisibility(View.VISIBLE);
			numberBottomView.setText(new StringBuilder(String.valueOf(num))
					.toString());
		} else {
			numberBottomView.setVisibility(View.GONE);
			checkedLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Reset to 0 when a new chapter is chosen in onActivityResult.
	 */
	int checkedCount = 0;

	public int getCheckedCount() {
		return checkedCount;
	}

	public void setCheckedCount(int checkedCount) {
		this.checkedCount = checkedCount;
	}

	@Override
	protected void initData() {
		linearHead.setOnClickListener(new WordCountClickListener(this));
		chapterRelative.setOnClickListener(new ChapterListClickListener(this));
		wordsRelative.setOnClickListener(new WordSegmentClickListener(this));
		bottomLayout.setOnClickListener(new PublishClickListener(this));
	}

	/**
	 * Counts are stored as strings and parsed here, and a non-numeric one throws
	 * NumberFormatException. The limits are 5 for mode 1, 5 for mode 2 and 100 for mode 3. A text
	 * with flag1 set and count1 "6" returns true at once, while flag1 off with count1 "9" is
	 * ignored.
	 */
	boolean hasExceedingCount(List<TextParam> paramList) {
		boolean flag = false;
		for (int i = 0; i < paramList.size(); i++) {
			if (paramList.get(i).getMode().isFlag1()
					&& Integer.valueOf(paramList.get(i).getMode().getCount1()) > 5) {
				flag = true;
				break;
			} else if (paramList.get(i).getMode().isFlag2()
					&& Integer.valueOf(paramList.get(i).getMode().getCount2()) > 5) {
				flag = true;
				break;
			} else if (paramList.get(i).getMode().isFlag3()
					&& Integer.valueOf(paramList.get(i).getMode().getCount3()) > 100) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * chapter is set when a chapter is picked; book comes from the bookInfo extra and must be
	 * non-null before a chapter result arrives, since that branch reads its id.
	 */
	ChapterSync chapter = null;
	BookInfo book = null;

	/**
	 * Serializes each text with a selected mode as "mode,count" parts joined
	 * by \u203b, followed by title, segment count, video files and content,
	 * each separated by \u2606, keyed by text id.
	 */
	String buildCourseParam(List<TextParam> paramList) {
		int len = 0;
		Logger.debug("SyncSpeakActivity", "strCourse param=" + paramList);
		Map<Integer, String> params = null;
		String json = null;
		// A null or empty list returns null, not an empty JSON array.
		if (paramList != null && !paramList.isEmpty()) {
			List<Map<Integer, String>> mapList = new ArrayList<Map<Integer, String>>();
			len = paramList.size();
			Logger.debug("SyncSpeakActivity", "strCourse size=" + len);
			Logger.debug("SyncSpeakActivity", "mode=" + paramList.get(0).getMode());
			for (int i = 0; i < len; i++) {
				Logger.debug("SyncSpeakActivity", "flag1="
						+ paramList.get(i).getMode().isFlag1());
				// Texts with no mode flag set are skipped, so they add nothing to the JSON.
				if ((paramList.get(i).getMode().isFlag1()
						|| paramList.get(i).getMode().isFlag2() || paramList
						.get(i).getMode().isFlag3())) {
					StringBuffer buffer = new StringBuffer();
					params = new HashMap<Integer, String>();
					if (paramList.get(i).getMode().isFlag1()) {
						buffer.append(1);
						buffer.append(",");
						buffer.append(paramList.get(i).getMode().getCount1());
						if (paramList.get(i).getMode().isFlag2()
								|| paramList.get(i).getMode().isFlag3()) {
							buffer.append("\u203b");
						}
					}

					if (paramList.get(i).getMode().isFlag2()) {
						buffer.append(2);
						buffer.append(",");
						buffer.append(paramList.get(i).getMode().getCount2());
						if (paramList.get(i).getMode().isFlag3()) {
							buffer.append("\u203b");
						}
					}

					if (paramList.get(i).getMode().isFlag3()) {
						buffer.append(3);
						buffer.append(",");
						buffer.append(paramList.get(i).getMode().getCount3());
					}

					buffer.append("\u2606");
					buffer.append(paramList.get(i).getTextTitle());
					buffer.append("\u2606");
					buffer.append(paramList.get(i).getCheckSegCount());
					Logger.debug("SyncSpeakActivity",
							"video=" + paramList.get(i).getVideoFiles());
					if (paramList.get(i).getVideoFiles() != null) {
						buffer.append("\u2606");
						buffer.append(paramList.get(i).getVideoFiles());
					}
					if (paramList.get(i).getContent() != null) {
						buffer.append("\u2606");
						buffer.append(paramList.get(i).getContent());
					}
					// Each map holds a single entry, so the JSON is an array of one-key objects;
					// Gson writes the Integer text id as a string key, as in [{"12":"..."}].
					params.put(paramList.get(i).getTextId(), buffer.toString());

					mapList.add(params);
				}

			}
			Gson jsonUtil = new Gson();
			json = jsonUtil.toJson(mapList);
		}
		return json;
	}

	@Override
	protected void initListeners() {
		book = (BookInfo) getIntent().getSerializableExtra("bookInfo");
	}

	@Override
	protected void initFinish() {
		// Without a bookInfo extra, no title is set and nothing loads.
		if (book != null) {
			setTitleText(book.getBookName());
			loadUnits(book.getBookId());
		}
	}

	/**
	 * The LoadingRequest shows its loading and error views in container, ReloadRunnable repeats
	 * the call with the same bookId, and ChapterListCallback receives the result parsed by the
	 * ChapterListTypeToken type.
	 */
	final void loadUnits(int bookId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiUrls.SPEAKING_UNIT_LIST_BY_BOOK_URL);
		params.put("bookId", new StringBuilder(String.valueOf(bookId))
				.toString());

		httpRequest = new LoadingRequest(context, params,
				new ChapterListCallback(this, bookId), container,
				new ReloadRunnable(this, bookId));
		Type type = new ChapterListTypeToken(this).getType();
		httpRequest.setResultType(type);
		httpRequest.setResponseMode(3);
		httpRequest.showLoading();
		httpRequest.enableErrorView();
		httpRequest.execute();
	}

	/**
	 * Kept in httpRequestUnits, separate from httpRequest, which loadWords reuses, so the two
	 * requests started together after a chapter change stay referenced.
	 */
	void loadTextContents(int bookId, int unitId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiUrls.SPEAKING_UNIT_CONTENT_URL);
		params.put("bookId", new StringBuilder(String.valueOf(bookId))
				.toString());
		params.put("unitId", new StringBuilder(String.valueOf(unitId))
				.toString());

		httpRequestUnits = new LoadingRequest(context, params,
				new TextContentCallback(this), container,
				new SyncRetryRunnable(this, bookId, unitId));
		Type type = new TextContentListType(this).getType();
		httpRequestUnits.setResultType(type);
		httpRequestUnits.setResponseMode(3);
		httpRequestUnits.showLoading();
		httpRequestUnits.enableErrorView();
		httpRequestUnits.execute();
	}

	void loadWords(int bookId, int unitId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiUrls.SPEAKING_WORDS_BY_UNIT_URL);
		params.put("bookId", new StringBuilder(String.valueOf(bookId))
				.toString());
		params.put("unitId", new StringBuilder(String.valueOf(unitId))
				.toString());

		httpRequest = new LoadingRequest(context, params,
				new SyncWordCallback(this), container,
				new SyncSpeakRetryRunnable(this, bookId, unitId));
		Type type = new SyncWordListType(this).getType();
		httpRequest.setResultType(type);
		httpRequest.setResponseMode(3);
		httpRequest.showLoading();
		httpRequest.enableErrorView();
		httpRequest.execute();
	}

	/**
	 * Linear scan by text id; an empty list returns false.
	 */
	private boolean containsTextId(int cId, List<TextParam> paramList) {
		boolean flag = false;
		if (!paramList.isEmpty()) {
			for (TextParam item : paramList) {
				if (cId == item.getTextId()) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * Returns the index of the first match, or -1, which callers must check before indexing.
	 */
	private int indexOfTextId(int cId, List<TextParam> paramList) {
		int index = -1;
		if (!paramList.isEmpty()) {
			int len = paramList.size();
			for (int i = 0; i < len; i++) {
				if (cId == paramList.get(i).getTextId()) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	/**
	 * Rebuilds textParams in the order of params. Each text starts with all modes off and default
	 * counts "1", "1" and "60". A null or empty list leaves the old params in place.
	 */
	void fillTextParams(List<TextContent> params) {
		if (params != null && !params.isEmpty()) {
			if (textParams == null) {
				textParams = new ArrayList<TextParam>();
			} else {
				textParams.clear();
			}
			int len = params.size();
			for (int i = 0; i < len; i++) {
				TextParam textParam = new TextParam();
				textParam.setTextId(params.get(i).getcId());
				textParam.setTextTitle(params.get(i).getTitle());
				textParam.setCheckSegCount(params.get(i).getCheckedNum());
				textParam.setContent(params.get(i).getContent());
				textParam.setVideoFiles(params.get(i).getVideo());
				TextMode textMode = new TextMode();
				textMode.setTextId(params.get(i).getcId());
				textMode.setCount1("1");
				textMode.setCount2("1");
				textMode.setCount3("60");
				textMode.setFlag1(false);
				textMode.setFlag2(false);
				textMode.setFlag3(false);
				textParam.setMode(textMode);
				textParams.add(textParam);
			}
		}
	}

	/**
	 * Stays -1 until a chapter result sets it.
	 */
	int unitId = -1;

	Handler handler = new SyncSpeakHandler(this);
	private int segmentCount;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 3 from a child screen finishes this screen too; it does not clash with RESULT_OK,
		// which is -1.
		if (resultCode == 3) {
			finish();
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Chapter picked: clears the word check, the checked count and the text list, then
			// loads the new unit's texts and words.
			case 0:
				chapter = (ChapterSync) data.getSerializableExtra("chapterSync");
				if (chapter != null) {
					handler.sendEmptyMessage(2);
					checkWordBox.setChecked(false);
					// Message 3 carries a word count, reset here to 0; case 1 sends the real count
					// the same way.
					handler.obtainMessage(3, Integer.valueOf(0)).sendToTarget();
					checkedCount = 0;
					if (contentList != null) {
						contentList.setAdapter(null);
					}
					updateCheckedNumber(checkedCount);
					unitId = chapter.getUnitId();
					loadTextContents(book.getBookId(), unitId);
					loadWords(book.getBookId(), unitId);
				}
				break;
			// Segment picker result: posion is the row index shared by textContents and
			// textParams, and the checked count, joined contents and joined audios are copied to
			// both.
			case 2:
				segmentList = (List<Segment>) data.getSerializableExtra("smList");
				int cId = data.getIntExtra("cId", -1);
				int posion = data.getIntExtra("posion", -1);
				Logger.debug("SyncSpeakActivity", "posion=" + posion);
				String title = data.getStringExtra("title");
				if (segmentList != null && !segmentList.isEmpty()) {
					segmentCount = SegmentUtils
							.countCheckedSegments(segmentList);
					Logger.debug("SyncSpeakActivity", "segmentCount="
							+ segmentCount);
					if (posion > -1) {
						textContents.get(posion).setCheckedNum(segmentCount);
						textContents.get(posion).setSegmentList(segmentList);
						textParams.get(posion).setContent(
								SegmentUtils.joinCheckedContents(segmentList));
						textParams.get(posion).setVideoFiles(
								SegmentUtils.joinCheckedAudios(segmentList));
						textParams.get(posion).setCheckSegCount(segmentCount);
					}

					adapter.setContents(textContents);
					Logger.debug("SyncSpeakActivity", "onActivityResult segmentCount="
							+ segmentCount);
					// Keeps a TextParam for cId: if no param has that id, appends one with the
					// title and count, otherwise updates the matching param's count.
					if (segmentCount > 0) {
						if (!containsTextId(cId, textParams)) {
							TextParam textParam = new TextParam();
							textParam.setTextId(cId);
							textParam.setTextTitle(title);
							textParam.setCheckSegCount(segmentCount);
							textParams.add(textParam);
						} else {
							int index = indexOfTextId(cId, textParams);
							if (index > -1) {
								textParams.get(index).setCheckSegCount(
										segmentCount);
							}
						}
					}
				}
				break;
			case 1:
				// Word picker result; countCheckedWords gives the count that message 3 carries.
				wordList = (List<Word>) data.getSerializableExtra("wordList");
				handler.obtainMessage(3, SegmentUtils.countCheckedWords(wordList))
						.sendToTarget();
				break;
			default:
				break;
			}
		}
	}
}
