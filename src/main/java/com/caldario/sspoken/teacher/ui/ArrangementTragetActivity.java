/*
 * Lets a teacher set a due time and pick classes from a grouped list, attach a typed or recorded
 * note, and publish an assignment to the server. Launch extras fix the mode: type 0 carries a
 * PublishParamSync that feeds submitHomework, while types 1 and 2 carry a book and selected pages
 * that feed submitPublish. classes, groupCheckStates and childCheckStates are parallel by index,
 * and every payload builder walks them together, reading the "G_CB" and "C_CB" flags. The due time
 * lives only as text in timeText, written and reparsed with dateFormat, so initTime must have run
 * before the picker opens or anything is submitted. Both submits cancel the one shared
 * loadingRequest before replacing it.
 */
package com.caldario.sspoken.teacher.ui;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.LoadingRequest;
import com.caldario.sspoken.datetime.TimeWheelPicker;
import com.caldario.sspoken.playback.AudioPlayer;
import com.caldario.sspoken.playback.AudioRecorder;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.ClassExpandableAdapter;
import com.caldario.sspoken.teacher.bean.BookInfo;
import com.caldario.sspoken.teacher.bean.BookPager;
import com.caldario.sspoken.teacher.bean.ClassInfo;
import com.caldario.sspoken.teacher.bean.ClassParamHear;
import com.caldario.sspoken.teacher.bean.ContentParmHeart;
import com.caldario.sspoken.teacher.bean.GoupClass;
import com.caldario.sspoken.teacher.bean.PublishParamHeart;
import com.caldario.sspoken.teacher.bean.PublishParamSync;
import com.caldario.sspoken.teacher.util.ApiUrls;
import com.caldario.sspoken.datetime.CommonUtils;
import com.caldario.sspoken.ui.CWBaseActivity;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArrangementTragetActivity extends CWBaseActivity
{

	TextView timeText;

	ExpandableListView classListView;

	private ViewGroup container;
	private RelativeLayout bottomLayout;
	private TextView nextBottomText;
	private TextView numberBottomText;
	private TextView textBottomText;

	private RelativeLayout timeLayout;
	private LoadingRequest loadingRequest;

	AudioPlayer audioPlayer;
	AudioRecorder audioRecorder;

	LinearLayout soundContainer;
	LinearLayout wordContainer;
	LinearLayout mikeTimeLayout;

	private ImageView commentWordView;
	ImageView voiceDelView;
	private ImageView commentMikeView;

	TextView voiceTextView;
	ImageView voicePlayView;
	Chronometer chronometer;
	private EditText workContentEdit;
	ImageView mikeVolumeView;

	Button soundContentButton;
	ProgressBar loadingProgress;
	ClassExpandableAdapter adapter;

	TimeWheelPicker timeWheelPicker;
	PopupWindow popupWindow;
	private Calendar calendar;

	private SimpleDateFormat dateFormat;

	/**
	 * Read from the "type" extra: 0 means a sync assignment built from publishParam, 1 and 2 are
	 * book assignments with different publish actions, and -1 means the extra was absent.
	 */
	int type;

	private int bookId;

	private String bookName;

	private PublishParamSync publishParam;

	/**
	 * Group rows; entry i owns groupCheckStates[i] and childCheckStates[i], so the state lists
	 * must be rebuilt with initCheckStates whenever this list changes.
	 */
	List<ClassInfo> classes = new ArrayList<ClassInfo>();

	private View popupView = null;

	private List<BookPager> bookPagers = new ArrayList<BookPager>();

	AnimationDrawable volumeAnimation;

	Map<String, String> headers = new HashMap<String, String>();

	final Gson jsonUtil = new Gson();

	/**
	 * Each map holds one Boolean under "G_CB" (group) or "C_CB" (child); a map without its key
	 * makes the unboxing reads in this class throw NullPointerException.
	 */
	List<Map<String, Boolean>> groupCheckStates = new ArrayList<Map<String, Boolean>>();
	List<List<Map<String, Boolean>>> childCheckStates = new ArrayList<List<Map<String, Boolean>>>();

	int selectedIndex = 0;

	/**
	 * Note sent when voiceMode is on; it stays null unless something assigns it.
	 */
	String remark = null;

	String playingPath;

	private int retryCount = 0;

	/**
	 * voiceMode picks which note goes out: remark when true, otherwise the text typed in
	 * workContentEdit.
	 */
	boolean voiceMode, voiceUploaded, canSubmit = true, recordEnabled,
			longRecord;

	ArrangementTragetActivity self;
	
	Handler handler = new ArrangementHandler(this);
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.arrangement_traget;
	}

	@Override
	protected void initViews()
	{
		self = this;
		timeLayout = (RelativeLayout) findViewById(R.id.time_relative);
		timeText = (TextView) findViewById(R.id.time_arrangement);
		classListView = (ExpandableListView) findViewById(R.id.class_arrangement);
		container = (ViewGroup) findViewById(R.id.container);
		bottomLayout = (RelativeLayout) findViewById(R.id.relative_bottom);
		nextBottomText = (TextView) findViewById(R.id.next_bottom);
		nextBottomText.setText(R.string.publish_work);
		numberBottomText = (TextView) findViewById(R.id.number_bottom);
		textBottomText = (TextView) findViewById(R.id.text_bottom);
		textBottomText.setText(R.string.checked);

		soundContainer = (LinearLayout) findViewById(R.id.soundContainer);
		wordContainer = (LinearLayout) findViewById(R.id.wordContainer);
		commentWordView = (ImageView) findViewById(R.id.commentWord);
		voiceDelView = (ImageView) findViewById(R.id.voice_del);
		commentMikeView = (ImageView) findViewById(R.id.commentMike);
		voiceTextView = (TextView) findViewById(R.id.voice_text);
		voicePlayView = (ImageView) findViewById(R.id.voice_play);
		workContentEdit = (EditText) findViewById(R.id.workContent);
		mikeTimeLayout = (LinearLayout) findViewById(R.id.mikeTime);
		mikeVolumeView = (ImageView) findViewById(R.id.mikeVolume);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		soundContentButton = (Button) findViewById(R.id.soundContent);
		loadingProgress = (ProgressBar) findViewById(R.id.loading_data);
	}

	public void setCheckedNumber(int num)
	{
		Logger.info("ArrangementTragetActivity", "setCheckedNumber num=" + num);
		// A count of zero or less hides both the number and its label instead of showing 0.
		if (num > 0)
		{
			numberBottomText.setVisibility(View.VISIBLE);
			textBottomText.setVisibility(View.VISIBLE);
			numberBottomText.setText(num + "");
		}
		else
		{
			numberBottomText.setVisibility(View.GONE);
			textBottomText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData()
	{
		voicePlayView.setOnClickListener(new RecordClickListener(this));
		commentWordView.setOnClickListener(new ShowPanelClickListener(this));
		commentMikeView.setOnClickListener(new ResetViewClickListener(this));
		voiceDelView.setOnClickListener(new DeleteRecordClickListener(this));
		soundContentButton.setOnLongClickListener(new StartRecordLongClickListener(this));
		soundContentButton.setOnTouchListener(new ArrangementRecordTouchListener(this));
	
		bottomLayout.setOnClickListener(new ArrangementSubmitClickListener(this));
		timeLayout.setOnClickListener(new TimePickerClickListener(this));
		classListView.setOnGroupClickListener(new ArrangementGroupClickListener(this));
		classListView.setOnChildClickListener(new CheckChildClickListener(this));
	}

	/**
	 * Counts children whose "C_CB" is true across all groups, skipping null or empty rows; for
	 * example rows [[true,false],[true]] give 2.
	 */
	public int countCheckedChildren(List<List<Map<String, Boolean>>> list)
	{
		int count = 0;
		int size = list.size();
		for (int i = 0; i < size; i++)
		{
			List<Map<String, Boolean>> childs = list.get(i);
			if (childs != null && !childs.isEmpty())
			{
				int s = list.get(i).size();
				for (int j = 0; j < s; j++)
				{
					if (childs.get(j).get("C_CB"))
					{
						count++;
					}
				}
			}
		}
		return count;
	}

	/**
	 * Creates a new recorder on each call and sets the chronometer base to now, so the shown time
	 * counts up from 0:00; voiceUploaded is reset because this take has not been sent yet.
	 */
	final void startRecording() 
	{
		voiceMode = true;
		voiceUploaded = false;
		longRecord = true;
		recordEnabled = true;
		audioRecorder = new AudioRecorder();
		audioRecorder.setCallback(new ArrangementRecordCallback(this));
		audioRecorder.startRecording();
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}
	

	/**
	 * Replaces both state lists with one entry per group and one map per child, all set to flag.
	 * Index [i][j] then lines up with groups.get(i).getGroupClasses().get(j). Every group's
	 * getGroupClasses() must be non-null.
	 */
	public void initCheckStates(List<ClassInfo> groups, boolean flag)
	{
		// New lists are assigned rather than cleared, so anything still holding the old list
		// objects keeps the old states.
		groupCheckStates = new ArrayList<Map<String, Boolean>>();
		childCheckStates = new ArrayList<List<Map<String, Boolean>>>();
		int size = groups.size();
		for (int i = 0; i < size; i++)
		{
			Map<String, Boolean> groupCbMap = new HashMap<String, Boolean>();
			groupCbMap.put("G_CB", flag);
			groupCheckStates.add(groupCbMap);

			List<Map<String, Boolean>> childs = new ArrayList<Map<String, Boolean>>();
			int s = groups.get(i).getGroupClasses().size();
			for (int j = 0; j < s; j++)
			{
				Map<String, Boolean> childCbMap = new HashMap<String, Boolean>();
				childCbMap.put("C_CB", flag);
				childs.add(childCbMap);
			}
			childCheckStates.add(childs);

		}
	}

	/**
	 * Builds a new popup and picker on every call; the picker starts from calendar and from the
	 * date currently shown in timeText.
	 */
	void showWheelPopup(View view)
	{
		popupView = LayoutInflater.from(this).inflate(
				R.layout.wheel_layout, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow = new PopupWindow(popupView, lp.width, lp.height, true);
		// A background drawable is set alongside setOutsideTouchable so touches outside the popup
		// can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		timeWheelPicker = new TimeWheelPicker(popupView);
		// Nothing is shown when calendar is null or timeText does not parse with dateFormat; the
		// ParseException is only printed.
		if (calendar != null)
		{
			try
			{
				Date date = dateFormat.parse(timeText.getText().toString()
						.trim());
				timeWheelPicker.init(calendar, date);
				popupWindow.setContentView(popupView);
				popupWindow.showAsDropDown(view);
				timeWheelPicker.getConfirmButton().setOnClickListener(new ArrangementTargetClickListener(this));
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void initListeners()
	{
		initTime();
		type = getIntent().getIntExtra("type", -1);
		if (type == 1 || type == 2)
		{
			// The "seleckList" extra must be present in these modes, because its size is logged
			// right away.
			bookId = ((BookInfo) getIntent().getSerializableExtra("bookInfo"))
					.getBookId();
			bookName = ((BookInfo) getIntent().getSerializableExtra("bookInfo"))
					.getBookName();
			bookPagers = (List<BookPager>) getIntent().getSerializableExtra(
					"seleckList");
			Logger.info("ArrangementTragetActivity",
					"size=" + bookPagers.size());
		}
		else if (type == 0)
		{
			bookName = getIntent().getStringExtra("bookName");
			// Only this branch sets publishParam, so buildSyncParam and submitHomework work only
			// for type 0.
			publishParam = (PublishParamSync) getIntent().getSerializableExtra(
					"publishParamSync");
			bookId = Integer.valueOf(publishParam.getBookId());
			Logger.info("ArrangementTragetActivity", "publishParamSync"
					+ publishParam.toString());
		}
		if (bookName != null)
		{
			setTitleText(bookName);
		}
		Logger.info("ArrangementTragetActivity", "mType=" + type);
		Logger.info("ArrangementTragetActivity", "bookId=" + bookId);
		Logger.info("ArrangementTragetActivity", "bookName=" + bookName);
	}

	/**
	 * Sets the default due time to 23:00 on the next day. Calendar.HOUR is the 12-hour field and
	 * is read with the current AM_PM, so 11 in the afternoon and 23 in the morning (lenient
	 * overflow) both land on hour 23; for example 09:30 today and 15:10 today both give tomorrow
	 * 23:00.
	 */
	private void initTime()
	{
		Date now = new Date();
		// calendar holds the moment of this call and is passed to the time picker later.
		calendar = new GregorianCalendar();
		Calendar rightNow = new GregorianCalendar();
		rightNow.setTime(now);
		rightNow.add(Calendar.DATE, 1);
		if (rightNow.get(Calendar.HOUR_OF_DAY) >= 12)
		{
			rightNow.set(Calendar.HOUR, 11);
		}
		else
		{
			rightNow.set(Calendar.HOUR, 23);
		}
		rightNow.set(Calendar.MINUTE, 00);
		rightNow.set(Calendar.SECOND, 0);
		Date date = rightNow.getTime();
		// timeText is the only store of the chosen time, and every later parse uses this same
		// dateFormat, so the shown text must keep this pattern.
		dateFormat = new SimpleDateFormat("yyyy年MM月dd日  E HH:mm");
		timeText.setText(dateFormat.format(date));
	}

	@Override
	protected void initFinish()
	{
		loadClassList((int) getUserInfo().getUserId(), getUserInfo().getSchoolId());
		// This JSON Content-Type header is sent only with the two submit requests.
		headers.put("Content-Type", "application/json; charset=UTF-8");
	}

	/**
	 * Requests the teacher's classes for the given school, with up to three retries and caching;
	 * the response type comes from ClassInfoTypeToken, results go to ArrangementListCallback, and
	 * DelayedActionRunnable is built with the same ids.
	 */
	void loadClassList(final int userId, final int schoolId)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiUrls.SPEAKING_TEACHER_CLASS_URL);
		params.put("userID", userId + "");
		params.put("schoolId", schoolId + "");
		loadingRequest = new LoadingRequest(this, params,
				new ArrangementListCallback(this), container,
				new DelayedActionRunnable(this,userId,schoolId));
		Type resultType = new ClassInfoTypeToken(this).getType();
		loadingRequest.setResultType(resultType);
		loadingRequest.setRetryCount(3);
		loadingRequest.showLoading();
		loadingRequest.enableCache();
		loadingRequest.execute();
	}

	final void submitHomework()
	{
		// Cancels whatever request is still running, such as the class list load, before the
		// shared field is reused.
		if (loadingRequest != null)
		{
			loadingRequest.cancel(true);
		}
		// canSubmit goes false as soon as a submit starts.
		canSubmit = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiUrls.SPEAKING_TEACHER_RELEASE_HOMEWORK_URL);
		// The whole PublishParamSync is sent as one JSON string under "homework"; building it
		// needs publishParam, so type must be 0.
		params.put("homework",
				jsonUtil.toJson(buildSyncParam(), PublishParamSync.class));
		loadingRequest = new LoadingRequest(this, params,
				new SubmitCallback(this), 2, container,
				new PendingSubmitRunnable(this));
		loadingRequest.setResultType(Integer.class);
		loadingRequest.setRetryCount(3);
		loadingRequest.setHeaders(headers);
		loadingRequest.useJsonBody();
		loadingRequest.showLoading();
		loadingRequest.enableCache();
		loadingRequest.execute();
	}

	
	final void submitPublish()
	{
		if (loadingRequest != null)
		{
			loadingRequest.cancel(true);
		}
		canSubmit = false;
		Map<String, String> params = new HashMap<String, String>();
		// Types 1 and 2 pick different publish actions; any other type leaves no "action" in
		// params.
		switch (type)
		{
		case 1:
			params.put("action",
					ApiUrls.SIMULATION_PUBLISH_WORK_URL);
			break;
		case 2:
			params.put("action",
					ApiUrls.LISTENING_PUBLISH_WORK_URL);
			break;
		default:
			break;
		}
		params.put(
				"postEntity",
				jsonUtil.toJson(buildHeartParam(), PublishParamHeart.class));
		// The logged JSON comes from a second buildHeartParam call over the same state, so it
		// matches what is sent.
		Logger.info("ArrangementTragetActivity",
				"json="
						+ jsonUtil.toJson(buildHeartParam(),
								PublishParamHeart.class));
		loadingRequest = new LoadingRequest(this, params,
				new SubmitStringCallback(this), 2, container,
				new PendingRecordRunnable(this));
		loadingRequest.setResultType(Integer.class);
		loadingRequest.setRetryCount(3);
		loadingRequest.setHeaders(headers);
		loadingRequest.useJsonBody();
		loadingRequest.showLoading();
		loadingRequest.enableCache();
		loadingRequest.execute();
	}

	/**
	 * Returns true if any of the first list.size() entries in childCheckStates row position has
	 * "C_CB" set. The row must be at least that long, which initCheckStates guarantees when built
	 * from the same classes. A null or empty list gives false.
	 */
	private boolean hasCheckedChild(List<GoupClass> list, int position)
	{
		if(list != null && !list.isEmpty()) {
			int size = list.size();
			for(int i = 0; i < size; ++i) {
				if(childCheckStates.get(position).get(i).get("C_CB")) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
	/**
	 * Each group with a checked child becomes {getGradeId(): getGradeName() + "|" + ids}. For
	 * example, children with ids 5 and 7 checked give "…|5,7". Groups with nothing checked are
	 * left out, and no classes gives "".
	 */
	private String buildClassList()
	{
		if (classes != null && !classes.isEmpty()) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			int size = classes.size();
			for(int i = 0; i < size; ++i) {
				ClassInfo info = classes.get(i);
				StringBuffer buffer = new StringBuffer();
				if(info.getGroupClasses() != null && info.getGradeName() != null 
						&& hasCheckedChild(info.getGroupClasses(),i)) {
					int s = info.getGroupClasses().size();
					buffer.append(info.getGradeName());
					buffer.append("|");
					// a separator goes before every checked class but the first
					boolean hasItem = false;
					for(int k = 0; k < s; ++k) {
						if(childCheckStates.get(i).get(k).get("C_CB")) {
							if(hasItem) {
								buffer.append(",");
							}
							buffer.append(info.getGroupClasses().get(k).getClassId());
							hasItem = true;
						}
					}
					Map<String,String> map = new HashMap<String, String>();
					// The grade id becomes the map key, so each group serializes as a one-key JSON
					// object.
					map.put(String.valueOf(info.getGradeId()), buffer.toString());
					list.add(map);
				}
			}
			// The result is a JSON array such as [{"3":"…|5,7"}]; when classes exist but none is
			// checked it is "[]", not "".
			String json = jsonUtil.toJson(list);
			return json;
		}
		return "";
		
	}

	/**
	 * Copies ids, unit and word fields from publishParam, converts the shown due time into
	 * CommonUtils.formatDate form, and adds the note and class list. Type "1" marks a voice note
	 * carrying remark and "0" a typed one; a null course string is sent as "[]".
	 */
	private PublishParamSync buildSyncParam()
	{
		PublishParamSync param = new PublishParamSync();
		param.setUid(publishParam.getUid() + "");
		param.setBookId(publishParam.getBookId() + "");
		String str = timeText.getText().toString().trim();
		Date date = CommonUtils.parseDate(dateFormat, str);
		String endTime = CommonUtils.formatDate(date);
		param.setEndTime(endTime);
		param.setUnitId(publishParam.getUnitId() + "");
		param.setUnitSub(publishParam.getUnitSub());
		Logger.info("ArrangementTragetActivity", "assemblySync isLong="
				+ longRecord);
		if (voiceMode)
		{
			param.setType("1");
			param.setRemark(remark);
		}
		else
		{
			param.setType("0");
			param.setRemark(workContentEdit.getText().toString().trim());
		}
		param.setIsWord(publishParam.getIsWord() + "");
		param.setWordNum(publishParam.getWordNum() + "");
		param.setStrWord(publishParam.getStrWord());
		param.setClassList(buildClassList());
		if (publishParam.getStrCourse() == null)
		{
			param.setStrCourse("[]");
		}
		else
		{
			param.setStrCourse(publishParam.getStrCourse());
		}
		return param;
	}

	/**
	 * Uses the same selection rules as buildClassList, but each chosen group becomes a
	 * ClassParamHear holding grade id, grade name and comma-joined class ids in items 1 to 3. With
	 * no classes it returns null, not "", and the default Gson then leaves selClass out of the
	 * posted JSON.
	 */
	private String buildClassParams()
	{
		if (classes != null && !classes.isEmpty())
		{
			int size = classes.size();
			List<ClassParamHear> list = new ArrayList<ClassParamHear>();
			for (int position = 0; position < size; position++)
			{
				if(classes.get(position).getGroupClasses() != null && classes.get(position).getGradeName() != null 
						&& hasCheckedChild(classes.get(position).getGroupClasses(),position)) {
					ClassParamHear param = new ClassParamHear();
					param.setM_Item1(classes.get(position).getGradeId() + "");
					param.setM_Item2(classes.get(position).getGradeName() + "");
					int k = classes.get(position).getGroupClasses().size();
					List<Map<String, Boolean>> childs = childCheckStates
							.get(position);
					StringBuffer buffer = new StringBuffer();
					// a separator goes before every checked class but the first
					boolean hasItem = false;
					for (int j = 0; j < k; j++)
					{
						if (childs.get(j).get("C_CB"))
						{
							if (hasItem)
							{
								buffer.append(",");
							}
							buffer.append(classes.get(position).getGroupClasses()
									.get(j).getClassId());
							hasItem = true;
						}
					}
					param.setM_Item3(buffer.toString());
					list.add(param);
				}
			}
			String json = jsonUtil.toJson(list);
			return json;
		}
		return null;
	}

	/**
	 * Each pass overwrites kind, so only the last group's "G_CB" decides: true gives 1, false
	 * gives 2, and no groups gives 1. For example [true, false] gives 2 and [false, true] gives 1.
	 */
	private int getPublishKind()
	{
		int kind = 1;
		for (Map<String, Boolean> params : groupCheckStates)
		{
			if (params.get("G_CB"))
			{
				kind = 1;
			}
			else
			{
				kind = 2;
			}
		}
		return kind;
	}

	/**
	 * Builds one ContentParmHeart per selected page, each repeating bookId and bookName alongside
	 * the page id and name; returns null when no pages were passed, as in type 0.
	 */
	private String buildContentParams()
	{
		if (bookPagers != null && !bookPagers.isEmpty())
		{
			List<ContentParmHeart> list = new ArrayList<ContentParmHeart>();
			for (BookPager pager : bookPagers)
			{
				ContentParmHeart param = new ContentParmHeart();
				param.setM_Item1(bookId + "");
				param.setM_Item2(bookName);
				param.setM_Item3(pager.getId() + "");
				param.setM_Item4(pager.getName());
				list.add(param);
			}
			String json = jsonUtil.toJson(list);
			return json;
		}
		return null;

	}

	/**
	 * Unlike the sync payload, the note kind here is 2 for voice and 1 for text; the user id is
	 * narrowed from getUserId() to int, and the end time is converted the same way as in
	 * buildSyncParam.
	 */
	private PublishParamHeart buildHeartParam()
	{
		PublishParamHeart param = new PublishParamHeart();
		param.setUserId((int) getUserInfo().getUserId());
		param.setBookID(bookId);
		param.setBookName(bookName);
		String str = timeText.getText().toString().trim();
		Date date = CommonUtils.parseDate(dateFormat, str);
		String endTime = CommonUtils.formatDate(date);
		param.setEndTime(endTime);
		param.setPublishKind(getPublishKind());
		param.setSelClass(buildClassParams());
		param.setContent(buildContentParams());
		if (voiceMode)
		{
			param.setNoteType(2);
			param.setNote(remark);
		}
		else
		{
			param.setNoteType(1);
			param.setNote(workContentEdit.getText().toString().trim());
		}
		return param;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancels any pending request so it stops when the screen is destroyed.
		if (loadingRequest != null)
		{
			loadingRequest.cancel(true);
		}
		if (audioPlayer != null)
		{
			// The player is stopped only while it is playing.
			if (audioPlayer.isPlaying())
			{
				audioPlayer.stop();
			}
		}
		// A voice note still being recorded is dropped, so the microphone is let go.
		if (audioRecorder != null && recordEnabled)
		{
			audioRecorder.cancelRecording();
		}
		
	}
}
