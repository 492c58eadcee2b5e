/*
 * Teacher screen for one class's simulation exam, with a summary page and a list of student
 * reports. It reads the exam and a position from the intent and fills the summary texts, then
 * requests the reports in initFinish. The teacher can play answer audio, record or type a comment
 * for a student, and submit the marking for the class. Each request overwrites httpRequest, and
 * its result is handled by a callback object that is given this activity. submitHearingComment
 * reads studentReport, recordType and comment, so these must be set before it is called.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.LoadingRequest;
import com.caldario.sspoken.datetime.CommonUtils;
import com.caldario.sspoken.playback.AudioPlayer;
import com.caldario.sspoken.playback.AudioRecorder;
import com.caldario.sspoken.playback.callback.PlaybackListener;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.ReportItemCallback;
import com.caldario.sspoken.teacher.adapter.SimulationReportAdapter;
import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;
import com.caldario.sspoken.teacher.adapter.ViewPagerAdapter;
import com.caldario.sspoken.teacher.bean.ExamHearing;
import com.caldario.sspoken.teacher.bean.HomeworkExam;
import com.caldario.sspoken.teacher.bean.ListAnswer;
import com.caldario.sspoken.teacher.bean.ParasClass;
import com.caldario.sspoken.teacher.bean.StudentReport;
import com.caldario.sspoken.teacher.util.ApiUrls;
import com.caldario.sspoken.teacher.util.SegmentUtils;
import com.caldario.sspoken.ui.CWBaseActivity;
import com.caldario.sspoken.widget.ProgressButton;
import com.caldario.sspoken.widget.SlideMenu;
import com.caldario.sspoken.widget.SlideUpDownView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenerSimulationActivity extends CWBaseActivity {

	ViewGroup mikeTimeLayout;
	ImageView mikeVolumeView;
	Chronometer chronometer;
	Button allLookUpButton;
	// true when the recording should be kept on stop, false to discard it
	boolean hasRecordedSound;
	/**
	 * Read by submitHearingComment: 1 disables the word-comment view and 0 disables the
	 * mike-comment view; any other value still sends the request but sets no comment.
	 */
	int recordType;

	/**
	 * Shared by every request method and replaced on each call, so it refers only to the most
	 * recent request.
	 */
	private LoadingRequest httpRequest;
	HomeworkExam homeworkExam;

	/**
	 * Filled in initData and sent by submitHearingComment; if initData has not run, the comment
	 * request goes out without a content type.
	 */
	private Map<String, String> headers = new HashMap<String, String>();

	@Override
	public void beforeCreate() {
		// Stays -1 when the extra is missing; this class only logs it.
		position = getIntent().getIntExtra("position", -1);
		homeworkExam = (HomeworkExam) getIntent().getSerializableExtra(
				"HomeworkExam");
	}

	@Override
	protected int getLayoutResId() {
		// Set here rather than in initViews; togglePlayback uses it for its toast.
		this.context = this;
		return R.layout.listener_simulation;
	}

	@Override
	protected void initViews() {
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// The summary page is inflated on its own, outside the activity layout, so its views are
		// looked up through v; it becomes the only entry of pageViews and so the only pager page.
		View v = View.inflate(this, R.layout.score_situation, null);

		classNameText = (TextView) v.findViewById(R.id.class_name);
		byTimeText = (TextView) v.findViewById(R.id.by_time);
		completeText = (TextView) v.findViewById(R.id.complete_sl);
		objectiveText = (TextView) v.findViewById(R.id.objective_sl);
		subjectiveText = (TextView) v.findViewById(R.id.subjective_sl);
		dialogListLayout = (ViewGroup) v.findViewById(R.id.dialog_list_layout);

		scoreListView = (ListView) v.findViewById(R.id.scoreLV);

		pageViews.add(v);
		container = (ViewGroup) findViewById(R.id.container);

		mikeTimeLayout = (ViewGroup) findViewById(R.id.mikeTime);
		mikeVolumeView = (ImageView) findViewById(R.id.mikeVolume);
		chronometer = (Chronometer) findViewById(R.id.chronometer);

		allLookUpButton = (Button) findViewById(R.id.allLookUp);
		allLookUpButton.setText(getString(R.string.simulation_make));
	}

	int position = -1;

	@Override
	protected void initData() {
		slideMenu.setListener(new SlideChangeListener(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		scoreListView.setOnTouchListener(new MikeTouchListener(this));

		soundPlayer = AudioPlayer.getInstance();
		soundPlayer.setListener(soundListener);

		Logger.debug("ListenerSimulationActivity", "position="
				+ position);

		setTitleText(homeworkExam.getChapterName());
		completeText.setText(getString(R.string.complete_sl,
				homeworkExam.getCompleteNumber(),
				homeworkExam.getPublishNumber()));
		classNameText.setText(homeworkExam.getClassName());

		byTimeText.setText(getString(R.string.by_time,
				SegmentUtils.formatDateTime(homeworkExam.getEndTime())));

		// Status 1 replaces the default label set in initViews with the success label.
		if (homeworkExam.getStatus() == 1) {
			allLookUpButton.setText(getString(R.string.simulation_make_success));
		}

		// With no completed submissions there is nothing to mark, so the submit button starts
		// disabled.
		if (homeworkExam.getCompleteNumber() == 0) {
			allLookUpButton.setEnabled(false);
		} else {
			allLookUpButton.setEnabled(true);
		}
		allLookUpButton.setOnClickListener(new SubmitClickListener(this));
		// Header used later by submitHearingComment.
		headers.put("Content-Type", "application/json; charset=UTF-8");
	}

	@Override
	protected void initListeners() {
		// Relies on initViews having already added the summary page to pageViews.
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));

	}

	@Override
	protected void initFinish() {
		loadReports();
	}

	Context context;

	private ViewGroup container;
	SlideMenu slideMenu;
	private ViewGroup dialogListLayout;

	private TextView classNameText;
	private TextView byTimeText;

	private TextView completeText;

	private TextView objectiveText;

	private TextView subjectiveText;

	ListView scoreListView;

	private List<View> pageViews = new ArrayList<View>();

	AnimationDrawable playAnimation;

	ViewPager viewPager;
	ProgressButton playButton;
	SlideUpDownView slideUpDownView;
	SimulationReportAdapter listAdapter;

	StudentReport studentReport;

	/**
	 * Resets the Boolean tag to false on the seven score buttons of one row holder, three in the
	 * third group, three in the fourth and one in the fifth.
	 */
	void resetButtonTags(SimulationViewHolder holder) {
		holder.thirdOneButton.setTag(false);
		holder.thirdTwoButton.setTag(false);
		holder.thirdThreeButton.setTag(false);

		holder.fourOneButton.setTag(false);
		holder.fourTwoButton.setTag(false);
		holder.fourThreeButton.setTag(false);

		holder.fiveOneButton.setTag(false);
	}

	/**
	 * Builds a ParasClass from the exam's class, publish and chapter ids plus the logged-in user's
	 * id, and sends it as JSON under "paras"; the reply is parsed as a boolean and retried up to
	 * three times.
	 */
	public void submitMarking() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiUrls.SIMULATION_MARKING_CLASSWORK_NEW_URL);

		ParasClass parasClass = new ParasClass();
		parasClass.setClassId(homeworkExam.getClassId());
		parasClass.setPublishId(homeworkExam.getPublishId());
		parasClass.setChapterId(homeworkExam.getChapterId());
		parasClass.setUserId(getUserInfo().getUserId());

		Gson jsonUtil = new Gson();
		params.put("paras", jsonUtil.toJson(parasClass));
		Logger.debug("ListenerSimulationActivity", "paras="
				+ jsonUtil.toJson(parasClass));

		httpRequest = new LoadingRequest(this, params,
				new SimulationSaveCallback(this), 2, null,
				new SimulationRetryCallback(this));
		httpRequest.setResultType(boolean.class);
		httpRequest.setRetryCount(3);
		httpRequest.showLoading();
		httpRequest.enableErrorView();

		// This local map hides the field of the same name and carries the same JSON content-type
		// header.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=UTF-8");

		httpRequest.setHeaders(headers);

		httpRequest.prepare();
		httpRequest.execute();
	}

	ReportItemCallback itemListener = new ReportViewBinder(this);

	/**
	 * Sends the publish, class, book and chapter ids as strings, converted by concatenation with
	 * an empty string; the reply is parsed into the list type from StudentReportListType, with up
	 * to three retries.
	 */
	public void loadReports() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiUrls.SIMULATION_PAPER_REPORT_URL);
		params.put("publishId", homeworkExam.getPublishId() + "");
		params.put("classId", homeworkExam.getClassId() + "");
		params.put("bookId", homeworkExam.getBookId() + "");
		params.put("chapterId", homeworkExam.getChapterId() + "");

		httpRequest = new LoadingRequest(this, params,
				new SimulationListCallback(this), dialogListLayout,
				new SimulationReloadTask(this));
		Type type = new StudentReportListType(this).getType();
		httpRequest.setResultType(type);
		httpRequest.setRetryCount(3);
		httpRequest.showLoading();
		httpRequest.enableErrorView();
		httpRequest.execute();
	}

	/**
	 * Sums objective and subjective scores over all reports, then divides by the exam's completed
	 * count, not by the number of reports. For example, objective scores 8.0 and 9.5 with a
	 * completed count of 2 give 17.5 / 2 = 8.75, which "%.1f" shows as "8.8".
	 */
	void updateScores(List<StudentReport> reports) {
		double objScore = 0;
		double subScore = 0;
		for (int i = 0; i < reports.size(); i++) {
			objScore += reports.get(i).getObjectiveQuesScore();
			subScore += reports.get(i).getSubjectiveQuesScore();
		}

		// A completed count of zero would make the double division yield NaN or Infinity, so that
		// case shows 0 instead.
		if (homeworkExam.getCompleteNumber() != 0) {
			objectiveText
					.setText(getString(
							R.string.objective_default,
							""
									+ String.format("%.1f", objScore
											/ homeworkExam.getCompleteNumber())));
			subjectiveText
					.setText(getString(
							R.string.subjective_default,
							""
									+ String.format("%.1f", subScore
											/ homeworkExam.getCompleteNumber())));
		} else {
			objectiveText.setText(getString(R.string.objective_default,
					(double) 0));
			subjectiveText.setText(getString(R.string.subjective_default,
					(double) 0));
		}

	}

	private PlaybackListener soundListener = new SoundPlayCallback(this);

	AudioPlayer soundPlayer;

	/**
	 * isPlaying is the caller's view of the button state, not the player's. When false, this
	 * starts fileUrl on the shared player and tags view true. When true, it stops the player only
	 * if it is actually playing, resets newPlayButton's background and tags view false.
	 */
	public void togglePlayback(View view, ProgressButton oldPlayButton,
			boolean isPlaying, final String fileUrl,
			ProgressButton newPlayButton) {
		if (!isPlaying) {

			Logger.debug("ListenerSimulationActivity",
					"FileUrl =" + fileUrl);
			// A null URL, or one of length 0 or 1, counts as unplayable: the user gets a toast and
			// any current playback is stopped.
			if (fileUrl == null || fileUrl.length() <= 1) {
				CommonUtils.showToastById(context,
						R.string.not_load_sound_error_1);
				soundPlayer.stop();
			} else {
				soundPlayer.play(fileUrl);
				newPlayButton.setPlayer(soundPlayer);
				newPlayButton.startPlaying();
				view.setTag(true);
			}

		} else {
			if (soundPlayer.isPlaying()) {
				soundPlayer.stop();
				oldPlayButton.stopPlaying();
			}
			newPlayButton.setBackgroundResource(R.drawable.sound_play_normal);
			view.setTag(false);
		}

	}

	/**
	 * Returns 0 when no exam was passed in the intent.
	 */
	public long getEndTime() {
		if (homeworkExam != null) {
			return homeworkExam.getEndTime();
		} else {
			return 0;
		}
	}

	@Override
	protected void onDestroy() {
		// The player comes from AudioPlayer.getInstance(), not from this activity, so it must be
		// stopped here or it keeps playing after the screen closes, and its listener, which holds
		// this screen, is cleared.
		AudioPlayer soundPlayer = AudioPlayer.getInstance();
		if (soundPlayer.isPlaying()) {
			soundPlayer.stop();
		}
		soundPlayer.setListener(null);
		super.onDestroy();
	}

	/**
	 * Creates a new recorder for each recording and sets both flags, so a later stopRecording
	 * keeps the sound unless hasRecordedSound is cleared first. The chronometer base is set to
	 * now, so the timer counts from zero.
	 */
	void startRecording(SimulationViewHolder holder) {
		isRecording = true;
		hasRecordedSound = true;
		recorder = new AudioRecorder();
		mikeTimeLayout.setVisibility(View.VISIBLE);
		mikeVolumeView.setVisibility(View.VISIBLE);
		recorder.setCallback(new VoiceUploadCallback(this, holder));
		recorder.startRecording();
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}

	AudioRecorder recorder;

	boolean isRecording;

	/**
	 * Does nothing unless a recording is running. Otherwise hasRecordedSound decides between
	 * stopping, which keeps the sound, and cancelling; both flags are then reset and the mike
	 * overlay is hidden again.
	 */
	final void stopRecording() {
		if (isRecording) {
			if (hasRecordedSound) {
				recorder.stopRecording();
			} else {
				recorder.cancelRecording();
			}
			chronometer.stop();
			hasRecordedSound = false;
			isRecording = false;
			mikeTimeLayout
					.setBackgroundResource(R.drawable.mike_volume_bg);
			mikeTimeLayout.setVisibility(View.GONE);
			mikeVolumeView.setVisibility(View.INVISIBLE);
		}
	}

	String comment;

	/**
	 * Posts an ExamHearing built from the exam ids, the current student's user id, recordType and
	 * comment as JSON under "json". Before sending, it disables the comment input that matches
	 * recordType. Unlike the other requests, prepare is called before the retry count is set.
	 */
	void submitHearingComment(SimulationViewHolder holder) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", ApiUrls.LISTENING_SET_TEACHER_COMMENT_URL);
		ExamHearing hearing = new ExamHearing();
		hearing.setPublishId(homeworkExam.getPublishId());
		hearing.setClassId(homeworkExam.getClassId());
		hearing.setBookId(homeworkExam.getBookId());
		hearing.setChapterId(homeworkExam.getChapterId());
		// studentReport must be set before this runs, or this line throws.
		hearing.setUserId(studentReport.getUserId());
		hearing.setRecordType(recordType);

		if (recordType == 1) {
			holder.commentWordView.setEnabled(false);
			hearing.setComment(comment);
		} else if (recordType == 0) {
			holder.commentMikeView.setEnabled(false);
			hearing.setComment(comment);
		}
		Gson jsonUtil = new Gson();
		params.put("json", jsonUtil.toJson(hearing));

		httpRequest = new LoadingRequest(this, params,
				new CommentResultCallback(this), 2, container,
				new CommentRetryTask(this, holder));
		httpRequest.setResultType(Boolean.class);
		httpRequest.setHeaders(headers);

		httpRequest.prepare();
		httpRequest.setRetryCount(3);
		httpRequest.execute();
	}

	List<ListAnswer> answers = new ArrayList<ListAnswer>();

	/**
	 * Requests the answers for one student's work, keyed by the report id as "doWorkID". The
	 * progress bar is handed to both the result callback and the reload task.
	 */
	public void loadAnswers(StudentReport studentReport,
			ProgressBar progressBar) {
		// The old list is cleared before a new one is assigned, so anything still holding the
		// previous list sees it emptied.
		if (answers != null && !answers.isEmpty()) {
			answers.clear();
		}
		answers = new ArrayList<ListAnswer>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("doWorkID", studentReport.getId() + "");
		params.put("action", ApiUrls.SIMULATION_LIST_ANSWER_URL);

		httpRequest = new LoadingRequest(this, params,
				new AnswerListCallback(this, progressBar), null,
				new ReportLoadTask(this, studentReport, progressBar));
		Type type = new ListAnswerListType(this).getType();
		httpRequest.setResultType(type);
		httpRequest.setRetryCount(3);
		httpRequest.showLoading();
		httpRequest.enableErrorView();
		httpRequest.execute();
	}
}
