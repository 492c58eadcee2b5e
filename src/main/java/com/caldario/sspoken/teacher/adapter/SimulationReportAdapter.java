/*
 * Binds StudentReport rows for ListenerSimulationActivity: each row shows a user name, scores or a
 * not-finished text, an expandable container with an arrow, and a message area laid out by message
 * type. setSelectedReport picks the row shown expanded, and setPlayingButton names the
 * ProgressButton that should be playing; both refresh the list, and getView restarts that button
 * when it is in the expanded row. The AudioPlayer reports errors through a SoundErrorListener, and
 * an optional ReportItemCallback is told about each finished row as it is bound.
 */
package com.caldario.sspoken.teacher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.sspoken.playback.AudioPlayer;
import com.caldario.sspoken.playback.callback.PlaybackListener;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.StudentReport;
import com.caldario.sspoken.teacher.ui.ListenerSimulationActivity;
import com.caldario.sspoken.widget.ProgressButton;
import com.caldario.sspoken.widget.SlideUpDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimulationReportAdapter extends BaseAdapter {
	ListenerSimulationActivity activity;
	private List<StudentReport> reports;
	private AudioPlayer player = null;
	private ProgressButton playButton;
	/**
	 * One entry per report index, all false after resetCheckedStates; getView only checks that an
	 * entry exists.
	 */
	private Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	private List<SlideUpDownView> expandViews = new ArrayList<SlideUpDownView>(); // storage
																					// can
																					// retract
																					// the
																					// view
																					// list

	private List<ImageView> arrowViews = new ArrayList<ImageView>(); // storage
																		// arrows
																		// image
																		// list
	private StudentReport selectedReport = new StudentReport();
	private ReportItemCallback itemCallback;
	private int selectedPosition = -1;
	/**
	 * Read from activity.getEndTime() once at construction; reports created later get the pressed
	 * arrow image.
	 */
	private long startTime;

	/**
	 * Field initialisers run before the constructor body, so this is already set when passed to
	 * setListener.
	 */
	private PlaybackListener playListener = new SoundErrorListener(this);
	public SimulationReportAdapter(ListenerSimulationActivity activity,
			ReportItemCallback itemCallback, List<StudentReport> reports) {
		this.activity = activity;
		this.reports = reports;
		this.itemCallback = itemCallback;
		player = AudioPlayer.getInstance();
		player.setListener(playListener);
		startTime = activity.getEndTime();
		resetCheckedStates();
	}

	/**
	 * reset the checked state of every item to false
	 */
	public void resetCheckedStates() {
		// Every index from 0 to reports.size() - 1 gets false, and one refresh follows the loop.
		for (int i = 0; i < reports.size(); i++) {
			checkedStates.put(i, false);
			System.out.println("map :" + checkedStates);
		}
		notifyDataSetChanged();
	}

	/**
	 * mark that is clicking the touch point
	 * 
	 * @param position
	 * @param but
	 *            the button
	 */
	public void setPlayingButton(int position, ProgressButton but) {
		// Stores the position and button, then rebinds so getView can start that button in the
		// selected row.
		this.selectedPosition = position;
		this.playButton = but;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return reports.size();
	}

	@Override
	public Object getItem(int position) {
		return reports.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedReport(StudentReport selectedReport) {
		// getView compares each row's report with this one through equals; the default is a new,
		// empty StudentReport.
		this.selectedReport = selectedReport;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final StudentReport report = reports.get(position);
		SimulationViewHolder holder;
		// Only a new row inflates the layout and looks up views; recycled rows reuse the tagged
		// holder, so every bind below must set each state it uses.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.simulation_list_item,
					null);
			holder = new SimulationViewHolder();
			holder.workLayout = (LinearLayout) convertView
					.findViewById(R.id.work_layou);
			holder.subjectiveScoreView = (TextView) convertView
					.findViewById(R.id.subjectivequesscore);
			holder.reportNameView = (TextView) convertView.findViewById(R.id.sl_name);
			holder.objectiveScoreView = (TextView) convertView
					.findViewById(R.id.objectivequesscore);

			holder.moreContainer = (SlideUpDownView) convertView
					.findViewById(R.id.moreUserContainer);// more content
			holder.moreArrowView = (ImageView) convertView
					.findViewById(R.id.sl_more);

			holder.thirdOneButton = (ProgressButton) convertView
					.findViewById(R.id.third_one);
			holder.thirdTwoButton = (ProgressButton) convertView
					.findViewById(R.id.third_two);
			holder.thirdThreeButton = (ProgressButton) convertView
					.findViewById(R.id.third_third);

			holder.fourOneButton = (ProgressButton) convertView
					.findViewById(R.id.four_one);
			holder.fourTwoButton = (ProgressButton) convertView
					.findViewById(R.id.four_two);
			holder.fourThreeButton = (ProgressButton) convertView
					.findViewById(R.id.four_thead);

			holder.fiveOneButton = (ProgressButton) convertView
					.findViewById(R.id.five_one);

			holder.loadingBar = (ProgressBar) convertView
					.findViewById(R.id.loading_but);

			holder.soundProgressButton = (ProgressButton) convertView
					.findViewById(R.id.sound);
			// Called before setTag; the inherited views used below, such as soundContainer and
			// contentText, are not looked up anywhere else in this method.
			RepeatWorkAdapter.initViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SimulationViewHolder) convertView.getTag();
		}
		holder.reportNameView.setText(report.getUserName());
		// True for every index that resetCheckedStates set, so each bind appends this row's
		// container and arrow to the two lists.
		if (checkedStates.get(position) != null) {
			expandViews.add(holder.moreContainer);
			arrowViews.add(holder.moreArrowView);
		}

		// Both branches set the container and arrow, since a recycled row may have been expanded
		// for another report.
		if (selectedReport.equals(report)) {
			// expand
			holder.moreContainer.slideDown();
			holder.moreArrowView.setBackgroundResource(R.drawable.left_arrow_down);
			// Of the seven buttons in this row, the one equal to playButton starts playing again.
			if (playButton != null && playButton.isReady()) {
				System.out.println("ipbut.isStatusEnable() ="
						+ playButton.isReady());
				if (playButton != null) {
					if (playButton.equals(holder.thirdOneButton)) {
						holder.thirdOneButton.startPlaying();
					}
					if (playButton.equals(holder.thirdTwoButton)) {
						holder.thirdTwoButton.startPlaying();
					}
					if (playButton.equals(holder.thirdThreeButton)) {
						holder.thirdThreeButton.startPlaying();
					}

					if (playButton.equals(holder.fourOneButton)) {
						holder.fourOneButton.startPlaying();
					}
					if (playButton.equals(holder.fourTwoButton)) {
						holder.fourTwoButton.startPlaying();
					}
					if (playButton.equals(holder.fourThreeButton)) {
						holder.fourThreeButton.startPlaying();
					}

					if (playButton.equals(holder.fiveOneButton)) {
						holder.fiveOneButton.startPlaying();
					}
				}
			}
		} else {
			// slideUp
			holder.moreContainer.slideUp();
			holder.moreArrowView
					.setBackgroundResource(R.drawable.left_arrow_right);
		}

		// Status 0 puts fixed text in the objective score view; any other status shows both scores
		// rounded, so 87.5 becomes 88.
		if (report.getStatus() == 0) {
			holder.subjectiveScoreView.setVisibility(View.INVISIBLE);// 未完成不显示主观题成绩
			holder.objectiveScoreView.setText(" 未完成 ");
			holder.moreArrowView.setImageResource(R.drawable.arrow_src_normal);
		} else {
			holder.subjectiveScoreView.setVisibility(View.VISIBLE);
			holder.subjectiveScoreView.setText(activity.getString(
					R.string.subjectivequesscore,
					Math.round(report.getSubjectiveQuesScore())));

			holder.objectiveScoreView.setText(activity.getString(
					R.string.objectivequesscore,
					Math.round(report.getObjectiveQuesScore())));

			// The arrow image marks reports created after startTime; an equal time gets the normal
			// image.
			if (startTime < report.getCreateTime()) {
				holder.moreArrowView.setImageResource(R.drawable.arrow_src_press);
			} else {
				holder.moreArrowView.setImageResource(R.drawable.arrow_src_normal);
			}

			// Runs on every bind of a status-1 row, including rebinds after each refresh; id 12
			// and userId 34 give key "12:34".
			if (itemCallback != null && report.getStatus() == 1) {
				String key = report.getId() + ":" + report.getUserId();
				itemCallback.onItemAction(holder, report, position, key);
			}
		}

		// Type 0 shows text, 1 shows the sound image and -1 shows the sound container; any other
		// type keeps whatever visibility the recycled view had.
		if (report.getMsgType() == 0) {
			holder.soundContainer.setVisibility(View.GONE);
			holder.wordContainer.setVisibility(View.GONE);
			holder.contentLinear.setVisibility(View.VISIBLE);
			holder.soundImage.setVisibility(View.GONE);
			holder.soundTimer.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(report.getMsgContent());
		} else if (report.getMsgType() == 1) {
			holder.soundContainer.setVisibility(View.GONE);
			holder.wordContainer.setVisibility(View.GONE);
			holder.contentLinear.setVisibility(View.VISIBLE);
			holder.soundImage.setVisibility(View.VISIBLE);
			holder.soundTimer.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.GONE);
		} else if(report.getMsgType() == -1){
			holder.wordContainer.setVisibility(View.GONE);
			holder.contentLinear.setVisibility(View.GONE);
			holder.soundContainer.setVisibility(View.VISIBLE);
			holder.soundContentButton.setVisibility(View.VISIBLE);
			holder.loadingProgress.setVisibility(View.GONE);
		}
		return convertView;
	}

}
