/*
 * Shows a teacher's view of one assignment's results in two modes, chosen by the "type" intent
 * extra. With -1 it is exam mode, backed by a HomeworkExam passed in the intent; any other value
 * is a sync work that is loaded by detail id. beforeCreate reads the extras and initViews builds
 * the pager pages, adding the error-statistics page only in exam mode; initFinish then starts the
 * first load. Every load puts an "action" key and ids into a parameter map, wraps it in a
 * LoadingRequest with a result callback and a retry object, and stores it in the shared request
 * field. Comment recording, per-student comment upload, and mark submission or publishing all gate
 * on the submit button's Boolean tag or reuse that field.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.LoadingRequest;
import com.caldario.sspoken.playback.AudioPlayer;
import com.caldario.sspoken.playback.AudioRecorder;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.ErrorItemListener;
import com.caldario.sspoken.teacher.adapter.ErrorStatisticsAdapter;
import com.caldario.sspoken.teacher.adapter.RepeatItemListener;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.adapter.RepeatWorkAdapter;
import com.caldario.sspoken.teacher.adapter.SyncHearingAdapter;
import com.caldario.sspoken.teacher.adapter.SyncItemListener;
import com.caldario.sspoken.teacher.adapter.ViewPagerAdapter;
import com.caldario.sspoken.teacher.bean.ContentModel;
import com.caldario.sspoken.teacher.bean.ErrorStatistics;
import com.caldario.sspoken.teacher.bean.ExamHearing;
import com.caldario.sspoken.teacher.bean.HomeworkExam;
import com.caldario.sspoken.teacher.bean.HomeworkSync;
import com.caldario.sspoken.teacher.bean.MarkingWork;
import com.caldario.sspoken.teacher.bean.ParasClass;
import com.caldario.sspoken.teacher.bean.StudentWorkDetail;
import com.caldario.sspoken.teacher.bean.SyncHearing;
import com.caldario.sspoken.teacher.util.ApiUrls;
import com.caldario.sspoken.teacher.util.SegmentUtils;
import com.caldario.sspoken.ui.CWBaseActivity;
import com.caldario.sspoken.widget.ProgressButton;
import com.caldario.sspoken.widget.SlideMenu;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 查看作业 */
public class LookSyncSpeakActivity extends CWBaseActivity implements
		View.OnClickListener {
	int classId;
	int detailId;
	int position;
	/**
	 * Mode selector: -1 means exam mode backed by homeworkExam, and any other value is a sync work
	 * type that loadStudentResults also sends as ntype. beforeCreate overwrites the initial 0 with
	 * the intent extra.
	 */
	int type = 0;
	private HomeworkExam homeworkExam;
	HomeworkSync homeworkSync;
	/**
	 * Only assigned in exam mode, so getEndTime returns 0 for every other type.
	 */
	private long endTime;

	SlideMenu slideMenu;
	ViewPager viewPager;
	/**
	 * Holds the score page and, only when type is -1, the error-statistics page; the pager adapter
	 * is built once from this list in initViews.
	 */
	private List<View> pages = new ArrayList<View>();

	private TextView className;
	private TextView byTime;
	private TextView completeSl;
	private TextView objectiveSl;
	private TextView subjectiveSl;
	ListView scoreListView;
	Button lookUpButton;
	ImageView volumeImage;
	AnimationDrawable volumeAnimation;
	ViewGroup volumeContainer;
	Chronometer chronometer;
	AudioPlayer audioManager;
	private TextView errorClassName;
	private TextView errorByTime;
	ListView errorListView;
	AudioRecorder recorder;
	SyncHearing syncHearing;
	StudentWorkDetail studentWorkDetail;
	List<SyncHearing> syncHearingList;
	List<StudentWorkDetail> studentWorkList;
	SyncHearingAdapter syncHearingAdapter;
	RepeatWorkAdapter workDetailAdapter;
	ErrorStatisticsAdapter errorAdapter;
	ProgressButton progressButton;
	/**
	 * Set by startRecording and cleared by stopRecording.
	 */
	boolean isRecording;
	boolean keepRecording;
	/**
	 * Holds only the most recently started request, since every loader reassigns it; onDestroy
	 * cancels that one.
	 */
	private LoadingRequest request;
	private ViewGroup container;

	/**
	 * JSON content-type header, filled in initListeners and attached to the requests that send a
	 * JSON body: exam comment upload, submitMarks and publishHomework.
	 */
	private Map<String, String> headers = new HashMap<String, String>();
	private Map<String, String> extraParams = new HashMap<String, String>();
	Context context;

	/**
	 * Comment kind read by uploadHearing: 1 disables the holder's commentWordView and 0 disables
	 * commentMikeView, and both send comment; any other value sends no comment text.
	 */
	int recordType;
	String comment;
	TextView noComplete;
	ContentModel contentModel = new ContentModel();

	@Override
	public void beforeCreate() {
		// getIntExtra returns -1 when no type is passed, which selects exam mode, so the
		// HomeworkExam extra must then be present.
		type = getIntent().getIntExtra("type", -1);
		position = getIntent().getIntExtra("position", -1);
		if (type == -1) {
			homeworkExam = (HomeworkExam) getIntent().getSerializableExtra(
					"HomeworkExam");
			endTime = homeworkExam.getEndTime();
		} else {
			// detId and classId fall back to 0 when missing.
			detailId = getIntent().getIntExtra("detId", 0);
			classId = getIntent().getIntExtra("classId", 0);
		}
	}

	@Override
	protected int getLayoutResId() {
		// context is assigned as a side effect of returning the layout id.
		context = this;
		return R.layout.listener_simulation;
	}

	@Override
	protected void initViews() {
		container = (ViewGroup) findViewById(R.id.container);
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu);
		viewPager = (ViewPager) findViewById(R.id.view_pager);

		// The score page is always the first pager page; it is inflated without a parent and
		// reaches ViewPagerAdapter through pages.
		View scoreSituation = View.inflate(this, R.layout.score_situation, null);
		className = (TextView) scoreSituation.findViewById(R.id.class_name);
		byTime = (TextView) scoreSituation.findViewById(R.id.by_time);
		completeSl = (TextView) scoreSituation.findViewById(R.id.complete_sl);
		objectiveSl = (TextView) scoreSituation.findViewById(R.id.objective_sl);
		subjectiveSl = (TextView) scoreSituation
				.findViewById(R.id.subjective_sl);
		scoreListView = (ListView) scoreSituation.findViewById(R.id.scoreLV);
		pages.add(scoreSituation);
		// Error views exist only in exam mode. For other types errorClassName, errorByTime,
		// errorListView and noComplete stay null, which is why initData and bindHeaderViews touch
		// them only when type is -1.
		if (type == -1) {
			slideMenu.setVisibility(View.VISIBLE);
			View errorStatistics = View.inflate(this,
					R.layout.error_statistics, null);
			errorClassName = (TextView) errorStatistics
					.findViewById(R.id.class_name);
			errorByTime = (TextView) errorStatistics.findViewById(R.id.by_time);
			errorListView = (ListView) errorStatistics
					.findViewById(R.id.errorLV);
			noComplete = (TextView) errorStatistics
					.findViewById(R.id.no_complete);
			pages.add(errorStatistics);
		}
		viewPager.setAdapter(new ViewPagerAdapter(pages));

		lookUpButton = (Button) findViewById(R.id.allLookUp);

		volumeContainer = (ViewGroup) findViewById(R.id.mikeTime);
		volumeImage = (ImageView) findViewById(R.id.mikeVolume);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		// This base is replaced by startRecording before the chronometer is ever started.
		chronometer.setBase(0);
		audioManager = AudioPlayer.getInstance();
	}

	@Override
	protected void initData() {
		slideMenu.setListener(new ScrollListener(this));
		viewPager.setOnPageChangeListener(new LookSyncPageChangeListener(this));
		scoreListView.setOnItemClickListener(new EmptyItemClickListener(this));
		scoreListView.setOnTouchListener(new LookSyncMikeTouchListener(this));
		// errorListView is only inflated in exam mode, so its listener is attached under the same
		// check.
		if (type == -1) {
			errorListView
					.setOnItemClickListener(new NoopItemClickListener(this));
		}
	}

	@Override
	protected void initListeners() {
		// A false tag makes onClick ignore the button until bindHeaderViews sets its real state.
		lookUpButton.setTag(Boolean.valueOf(false));
		lookUpButton.setOnClickListener(this);
		headers.put("Content-Type", "application/json; charset=UTF-8");
	}

	@Override
	protected void initFinish() {
		// For types other than -1, bindHeaderViews reads homeworkSync, so loadStudentResults must not
		// run before homeworkSync is set. That is why this path starts with loadWorkDetail instead.
		if (type == -1) {
			loadStudentResults();
		} else {
			loadWorkDetail();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.allLookUp:// 提交作业批改
			// The tag is set by updateSubmitButton: true means marks are not yet submitted and the
			// click proceeds; false means done or not yet loaded.
			Boolean btSubmit = (Boolean) v.getTag();
			if (btSubmit) {
				switch (type) {
				case -1:
					// Publishing runs only for status 0 with at least one completed submission.
					// Any other status leaves the click silent, and zero completions show a toast.
					if (homeworkExam.getStatus() == 0) {
						if (homeworkExam.getCompleteNumber() > 0) {
							publishHomework();
						} else {
							SegmentUtils.showToastById(this,
									R.string.toast_error_notsubmit);
						}
					}
					break;
				default:
					// The null check covers clicks before homeworkSync is set; for example, a
					// completeCount of 0 shows the toast instead of sending marks.
					if (homeworkSync != null
							&& homeworkSync.getCompleteCount() > 0) {
						submitMarks();
					} else {
						SegmentUtils.showToastById(this, R.string.toast_error_notsubmit);
					}
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops playback before releasing the player from AudioPlayer.getInstance, then cancels
		// and clears request.
		if (audioManager != null) {
			audioManager.stop();
			audioManager.release();
		}
		if (request != null) {
			request.cancel(true);
			request = null;
		}
	}

	/**
	 * Loads the sync work header for non-exam types. The result is parsed with HomeworkSyncType,
	 * with a retry count of 3, and the loading and error views are shown in container.
	 */
	final void loadWorkDetail() {
		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("action", ApiUrls.SPEAKING_TEACHER_WORK_DETAIL_URL);
		headerParams.put("detailId", new StringBuilder(String.valueOf(detailId))
				.toString());
		request = (new LoadingRequest(this, headerParams,
				new LookSyncHomeworkCallback(this), container,
				new RefreshCallback(this)));
		Type getType = new HomeworkSyncType(this).getType();
		request.setResultType(getType);
		request.setRetryCount(3);
		request.showLoading();
		request.enableErrorView();
		request.execute();
	}

	final void loadStudentResults() {
		// bindHeaderViews runs first and reads homeworkExam or homeworkSync, so the object for the
		// current mode must already be set.
		bindHeaderViews();
		Map<String, String> headerParams = new HashMap<String, String>();
		// Exam mode queries the paper report by its four ids; other types send ntype, which is the
		// type value itself, and detailId.
		switch (type) {
		case -1:
			headerParams.put("action", ApiUrls.LISTENING_PAPER_REPORT_URL);
			headerParams.put("publishId",
					new StringBuilder(String.valueOf(homeworkExam
							.getPublishId())).toString());
			headerParams.put("classId",
					new StringBuilder(String.valueOf(homeworkExam.getClassId()))
							.toString());
			headerParams.put("bookId",
					new StringBuilder(String.valueOf(homeworkExam.getBookId()))
							.toString());
			headerParams
					.put("chapterId",
							new StringBuilder(String.valueOf(homeworkExam
									.getChapterId())).toString());
			break;
		default:
			headerParams.put("action", ApiUrls.SPEAKING_STUDENT_WORK_DETAIL_URL);
			headerParams.put("ntype",
					new StringBuilder(String.valueOf(type)).toString());
			headerParams.put("detailId",
					new StringBuilder(String.valueOf(detailId)).toString());
			break;
		}
		request = (new LoadingRequest(this, headerParams, new LookSyncListCallback(
				this), container, new ReloadCallback(this)));
		Type getType;
		// The result type follows the same split, coming from SyncHearingListType or
		// StudentWorkListType.
		switch (type) {
		case -1:
			getType = new SyncHearingListType(this).getType();
			break;
		default:
			getType = new StudentWorkListType(this).getType();
			break;
		}
		request.setResultType(getType);
		request.setRetryCount(3);
		request.showLoading();
		request.enableErrorView();
		request.execute();
	}

	private void bindHeaderViews() {
		if (type == -1) {
			setTitleText(homeworkExam.getChapterName());
			className.setText(homeworkExam.getClassName());
			byTime.setText(getString(R.string.by_time,
					SegmentUtils.formatDateTime(homeworkExam.getEndTime())));
			completeSl.setText(getString(R.string.complete_sl,
					homeworkExam.getCompleteNumber(),
					homeworkExam.getPublishNumber()));

			errorClassName.setText(homeworkExam.getClassName());
			errorByTime.setText(getString(R.string.by_time,
					SegmentUtils.formatDateTime(homeworkExam.getEndTime())));

			objectiveSl.setVisibility(View.GONE);
			// Status 0 leaves the button active with tag true; any other status shows the success
			// text and makes clicks do nothing.
			if (homeworkExam.getStatus() == 0) {
				updateSubmitButton(false);
			} else {
				updateSubmitButton(true);
			}
		} else {
			setTitleText(homeworkSync.getWorkName());
			className.setText(homeworkSync.getClassName());
			byTime.setText(getString(R.string.by_time,
					SegmentUtils.formatDateTime(homeworkSync.getEndTime())));
			completeSl.setText(getString(R.string.complete_sl,
					homeworkSync.getCompleteCount(), homeworkSync.getStuCount()));
			// Types 0 to 3 show the standard count; for any other type objectiveSl keeps its
			// layout text.
			if (type == 0 || type == 1 || type == 2) {
				objectiveSl.setText(getString(R.string.pass_mark,
						homeworkSync.getStandardCount()));
			} else if (type == 3) {
				objectiveSl.setText(getString(R.string.pass_mark,
						homeworkSync.getStandardCount()));
			}
			// The average is shown with one decimal; for example, 72.46 becomes 72.5.
			subjectiveSl.setText(getString(R.string.average_sl,
					String.format("%.1f", homeworkSync.getAverage())));
			// isMark 0 keeps the button active for submitMarks; any other value marks it done.
			if (homeworkSync.getIsMark() == 0) {
				updateSubmitButton(false);
			} else {
				updateSubmitButton(true);
			}
		}
	}

	/**
	 * Uploads the current comment for one student. syncHearing must be set in exam mode and
	 * studentWorkDetail otherwise, and comment and recordType must already hold the values to
	 * send.
	 */
	void uploadHearing(final RepeatViewHolder holder) {
		Map<String, String> headerParams = new HashMap<String, String>();
		switch (type) {
		case -1:
			headerParams.put("action",
					ApiUrls.LISTENING_SET_TEACHER_COMMENT_URL);
			ExamHearing examHearing = new ExamHearing();
			examHearing.setPublishId(homeworkExam.getPublishId());
			examHearing.setClassId(homeworkExam.getClassId());
			examHearing.setBookId(homeworkExam.getBookId());
			examHearing.setChapterId(homeworkExam.getChapterId());
			examHearing.setUserId(syncHearing.getUserId());
			examHearing.setRecordType(recordType);
			if (recordType == 1) {
				holder.commentWordView.setEnabled(false);
				examHearing.setComment(comment);
			} else if (recordType == 0) {
				holder.commentMikeView.setEnabled(false);
				examHearing.setComment(comment);
			}

			// Exam comments travel as one Gson-serialized ExamHearing under the json key.
			headerParams.put("json", new Gson().toJson(examHearing));
			break;
		default:
			headerParams.put("action", ApiUrls.SPEAKING_TEACHER_MARKING_ALL_URL);
			headerParams.put("swId",
					new StringBuilder(String.valueOf(studentWorkDetail
							.getSwId())).toString());
			headerParams.put(
					"uId",
					new StringBuilder(String.valueOf(getUserInfo().getUserId()))
							.toString());
			headerParams.put("type", new StringBuilder(String
					.valueOf(recordType)).toString());

			if (recordType == 1) {
				holder.commentWordView.setEnabled(false);
				headerParams.put("msgcont", comment);
			} else if (recordType == 0) {
				holder.commentMikeView.setEnabled(false);
				// Only kind 0 is URL-encoded as UTF-8, while kind 1 is sent as is. Java always
				// supports UTF-8, so the catch branch is not reached in practice; if it were,
				// msgcont would be absent.
				try {
					headerParams
							.put("msgcont", URLEncoder.encode(comment, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			break;
		}

		request = (new LoadingRequest(this, headerParams,
				new LookSyncCommentCallback(this, holder), container,
				new CommentUploadRetry(this, holder)));
		// Exam uploads use method 2 with the JSON headers and body and expect a Boolean. The other
		// path keeps the request defaults and expects an Integer.
		switch (type) {
		case -1:
			request.setResultType(Boolean.class);
			request.setMethod(2);
			request.setHeaders(headers);
			request.useJsonBody();
			break;
		default:
			request.setResultType(Integer.class);
			break;
		}
		request.setRetryCount(3);
		request.execute();
	}

	void startRecording(final RepeatViewHolder holder) {
		// Each call creates a fresh AudioRecorder, replacing the previous one in recorder.
		isRecording = true;
		// keepRecording is the keep flag. stopRecording keeps the audio only while it is true,
		// and discards it with cancelRecord once it has been cleared.
		keepRecording = true;
		recorder = new AudioRecorder();
		volumeContainer.setVisibility(View.VISIBLE);
		volumeImage.setVisibility(View.VISIBLE);
		recorder.setCallback(new RecordUploadCallback(this, holder));
		recorder.startRecording();
		// Setting the base to the current elapsed time makes the chronometer count from zero.
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}

	final void stopRecording() {
		// Both flags are cleared below, so only the first call after startRecording acts.
		if (isRecording) {
			if (keepRecording) {
				recorder.stopRecording();
			} else {
				recorder.cancelRecording();
			}
			chronometer.stop();
			keepRecording = false;
			isRecording = false;
			volumeContainer.setBackgroundResource(R.drawable.mike_volume_bg);
			volumeContainer.setVisibility(View.GONE);
			volumeImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The tag is the inverse of the argument. false shows simulation_make and lets clicks through;
	 * true shows simulation_make_success and makes onClick ignore clicks.
	 */
	void updateSubmitButton(boolean isSucesss) {
		if (isSucesss) {
			lookUpButton.setTag(Boolean.valueOf(false));
			lookUpButton.setText(R.string.simulation_make_success);
		} else {
			lookUpButton.setTag(Boolean.valueOf(true));
			lookUpButton.setText(R.string.simulation_make);
		}
	}

	final void submitMarks() {
		updateSubmitButton(false);

		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("action",
				ApiUrls.SPEAKING_SET_TEACHER_MARKING_ALL_URL);

		Gson jsonUtil = new Gson();
		Logger.debug("debug", "json:" + jsonUtil.toJson(contentModel));
		// The brackets turn the single object into a one-element JSON array, so {...} is sent as
		// [{...}].
		headerParams.put("contentModel",
				"[" + jsonUtil.toJson(contentModel) + "]");
		request = new LoadingRequest(this, headerParams,
				new LookUpCallback(this), container,
				new SubmitMarksRetry(this));

		// Like the exam comment upload, this uses method 2 with the JSON headers and body, and it
		// expects a MarkingWork result.
		request.setMethod(2);
		request.setResultType(MarkingWork.class);
		request.setHeaders(headers);
		request.useJsonBody();

		request.setRetryCount(3);
		request.execute();
	}

	/**
	 * Sends the class, publish and chapter ids plus the current user's id as one Gson-serialized
	 * ParasClass under the paras key.
	 */
	final void publishHomework() {
		updateSubmitButton(false);

		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("action", ApiUrls.SIMULATION_MARKING_CLASSWORK_NEW_URL);
		ParasClass parasClass = new ParasClass();
		parasClass.setClassId(homeworkExam.getClassId());
		parasClass.setPublishId(homeworkExam.getPublishId());
		parasClass.setUserId(getUserInfo().getUserId());
		parasClass.setChapterId(homeworkExam.getChapterId());

		headerParams.put("paras", new Gson().toJson(parasClass));
		// This request passes 2 and null where the other loaders pass container, and it expects a
		// primitive boolean result.
		request = new LoadingRequest(this, headerParams, new SimulationCallback(this),
				2, null, new RetryCallback(
						this));
		request.setResultType(boolean.class);
		request.setRetryCount(3);
		request.showLoading();
		request.enableErrorView();
		request.setHeaders(headers);
		request.useJsonBody();
		request.execute();
	}

	/**
	 * Sends the same four ids as the exam report query in loadStudentResults.
	 */
	final void loadStatistics() {
		// Results are parsed with ErrorStatisticsListType; the loading and error views use
		// container.
		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("action", ApiUrls.LISTENING_ERROR_COUNT_URL);
		headerParams.put("publishId", new StringBuilder(String.valueOf(homeworkExam.getPublishId())).toString());
		headerParams.put("classId", new StringBuilder(String.valueOf(homeworkExam.getClassId())).toString());
		headerParams.put("bookId", new StringBuilder(String.valueOf(homeworkExam.getBookId())).toString());
		headerParams.put("chapterId", new StringBuilder(String.valueOf(homeworkExam.getChapterId())).toString());
		request = (new LoadingRequest(this, headerParams,
				new ListLoadCallback(this), container,
				new PostRefreshCallback(this)));
		Type getType = new ErrorStatisticsListType(this).getType();
		request.setResultType(getType);
		request.setRetryCount(3);
		request.showLoading();
		request.enableErrorView();
		request.execute();
	}

	/**
	 * Loads per-question detail for one error-statistics row. publishQuestionId comes from that
	 * row's question, and the same row object is passed to both the result callback and the retry
	 * runnable, with no container.
	 */
	void loadQuestionDetail(ErrorStatistics errorStatistics) {
		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("action", ApiUrls.LISTENING_ERROR_NUMBER_URL);
		headerParams.put("publishId", new StringBuilder(String.valueOf(homeworkExam.getPublishId())).toString());
		headerParams.put("classId", new StringBuilder(String.valueOf(homeworkExam.getClassId())).toString());
		headerParams.put("bookId", new StringBuilder(String.valueOf(homeworkExam.getBookId())).toString());
		headerParams.put("chapterId", new StringBuilder(String.valueOf(homeworkExam.getChapterId())).toString());
		headerParams.put("publishQuestionId", new StringBuilder(String.valueOf(errorStatistics.getListQues().getId())).toString());

		request = (new LoadingRequest(this, headerParams,
				new ErrorStatisticsUpdateCallback(this, errorStatistics), null,
				new ErrorStatisticsRunnable(this, errorStatistics)));

		Type getType = new ErrorProportionListType(this).getType();
		request.setResultType(getType);
		request.setRetryCount(3);
		request.showLoading();
		request.enableErrorView();
		request.execute();
	}

	public long getEndTime() {
		return endTime;
	}

	/**
	 * Recomputes the exam page's pass count and average from syncHearingList. Every entry scoring
	 * 60 or more counts as a pass whatever its status, while only status 1 entries enter the
	 * average. For example, 80 and 50 with status 1 plus 70 with status 0 give 2 passes and an
	 * average of 65.0.
	 */
	final void updateHearingStats() {
		int times = 0;
		double sumScore = 0;
		int passCount = 0;
		// The loop variable hides the syncHearing field, which stays unchanged.
		for (SyncHearing syncHearing : syncHearingList) {
			if (syncHearing.getScore() >= 60) {
				passCount++;
			}
			if (syncHearing.getStatus() == 1) {
				times++;
				sumScore += syncHearing.getScore();
			}
		}
		// With no status 1 entries this is 0.0/0, which yields NaN instead of throwing; the NaN
		// check below then shows 0.
		double sumAverage = sumScore / times;

		objectiveSl.setText(getString(R.string.pass_mark, passCount));
		subjectiveSl.setText(getString(R.string.average_sl, Double
				.isNaN(sumAverage) ? "0" : sumAverage));
	}

	/**
	 * Numbers rows in list order. A template id that differs from the previous row's starts a new
	 * big topic and resets the small number to 1. For example, ids 7, 7, 9, 7 give 1-1, 1-2, 2-1,
	 * 3-1, because a returning id counts as new.
	 */
	void assignTopics(List<ErrorStatistics> errorStatistics) {
		int smallTopic = 0;
		// Because bigTopic starts at 0, a first row whose id is 0 stays at topic 0.
		int bigTopic = 0;
		int topic = 0;
		for (ErrorStatistics errorStatistic : errorStatistics) {
			if (errorStatistic.getListBookTemplate().getId() != bigTopic) {
				bigTopic = errorStatistic.getListBookTemplate().getId();
				topic++;
				smallTopic = 1;
			} else {
				smallTopic++;
			}
			errorStatistic.setTopic(buildTopicLabel(topic, smallTopic));
		}
	}

	/**
	 * Only topics 1 to 5 get a big-topic prefix, filled with the matching Chinese numeral; topic 0
	 * or anything above 5 yields only the small-topic part.
	 */
	private String buildTopicLabel(int topic, int smallTopic) {
		String topicStr = "";
		switch (topic) {
		case 1:
			topicStr += getString(R.string.big_topic, "一");
			break;
		case 2:
			topicStr += getString(R.string.big_topic, "二");
			break;
		case 3:
			topicStr += getString(R.string.big_topic, "三");
			break;
		case 4:
			topicStr += getString(R.string.big_topic, "四");
			break;
		case 5:
			topicStr += getString(R.string.big_topic, "五");
			break;
		}
		topicStr += getString(R.string.small_topic, smallTopic);
		return topicStr;
	}

	/**
	 * These binders are created during construction, before beforeCreate runs, and each holds this
	 * activity.
	 */
	RepeatItemListener workDetailListener = new HomeworkItemBinder(this);
	SyncItemListener syncHearingListener = new HearingItemBinder(this);
	ErrorItemListener errorListener = new ErrorStatisticsBinder(this);
}
