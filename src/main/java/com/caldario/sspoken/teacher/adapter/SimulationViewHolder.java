/*
 * Extends RepeatViewHolder with a name, two score views, an expandable container and its arrow, a
 * work layout, a loading bar and seven ProgressButtons that SimulationReportAdapter matches
 * against its playing button.
 */
package com.caldario.sspoken.teacher.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.sspoken.widget.ProgressButton;
import com.caldario.sspoken.widget.SlideUpDownView;

public class SimulationViewHolder extends RepeatViewHolder {
	public ProgressButton thirdTwoButton;
	public ProgressButton thirdThreeButton;
	public ProgressButton fourOneButton;
	public ProgressButton fourTwoButton;
	public ProgressButton fourThreeButton;
	public ProgressButton fiveOneButton;
	public TextView subjectiveScoreView;
	public TextView objectiveScoreView;
	public SlideUpDownView moreContainer;
	public ImageView moreArrowView;
	public LinearLayout workLayout;
	public TextView reportNameView;
	public ProgressButton thirdOneButton;
	public ProgressBar loadingBar;

}
