/*
 * Caches the child views of one repeat_item row so RepeatWorkAdapter and SyncHearingAdapter look
 * them up once per inflated view instead of on every bind. The listener callbacks receive this
 * holder so they can update the row's widgets.
 */
package com.caldario.sspoken.teacher.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.sspoken.widget.ProgressButton;
import com.caldario.sspoken.widget.SlideUpDownView;

public class RepeatViewHolder {
	public TextView nameView;

	public ImageView arrowView;

	public TextView scoreView;

	public TextView readNumView;

	public ProgressButton soundProgressButton;

	/**
	 * The groups below are toggled by message type: contentLinear is shown for types 0 and 1, and
	 * soundContainer for type -1.
	 */
	public ViewGroup repeatLayout;
	public ViewGroup contentLinear;
	public SlideUpDownView slideUpDownView;

	public ImageView commentWordView;
	public ViewGroup soundContainer;
	public ProgressBar loadingProgress;
	public Button soundContentButton;
	public ViewGroup wordContainer;
	public ImageView commentMikeView;
	public ImageView soundImage;
	public Chronometer soundTimer;
	public Button sendButton;
	public EditText workEdit;
	public TextView contentText;
}
