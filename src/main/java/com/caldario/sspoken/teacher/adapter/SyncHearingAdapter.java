/*
 * Binds SyncHearing records to the same expandable repeat_item rows as RepeatWorkAdapter, reusing
 * RepeatViewHolder. The arrow is highlighted by comparing the item's create time with the
 * activity's end time, and one row at a time can be expanded through toggleSelection. The play
 * button and the read count are hidden on every row. Items with status 0 get a blank score, while
 * the others are passed to the SyncItemListener with an id:userId key before their rounded score
 * is shown.
 */
package com.caldario.sspoken.teacher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.SyncHearing;
import com.caldario.sspoken.teacher.ui.LookSyncSpeakActivity;
import com.caldario.sspoken.widget.ProgressButton;
import com.caldario.sspoken.widget.SlideUpDownView;

import java.util.List;

public class SyncHearingAdapter extends BaseAdapter {

	private List<SyncHearing> items;
	/**
	 * Typed as the concrete activity because getEndTime is read from it. It also serves for
	 * inflating views and reading strings.
	 */
	private LookSyncSpeakActivity activity;

	private SyncItemListener listener;

	public SyncHearingAdapter(LookSyncSpeakActivity activity,
			List<SyncHearing> items, SyncItemListener listener) {
		super();
		this.activity = activity;
		this.items = items;

		this.listener = listener;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Index of the expanded row, or -1 for none. toggleSelection switches it and rebinds all rows.
	 */
	private int selectedPosition = -1;

	/**
	 * Selecting the same position collapses it, and any other position expands. For example, 4
	 * then 4 gives -1.
	 */
	public void toggleSelection(int position) {
		if (selectedPosition == position) {
			selectedPosition = -1;
		} else {
			selectedPosition = position;
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RepeatViewHolder holder = null;
		if (convertView == null) {

			// Every child view is looked up inline here rather than through
			// RepeatWorkAdapter.initViews.
			holder = new RepeatViewHolder();
			convertView = View.inflate(activity, R.layout.repeat_item, null);
			holder.repeatLayout = (ViewGroup) convertView
					.findViewById(R.id.repeat_layou);
			holder.soundContainer = (ViewGroup) convertView
					.findViewById(R.id.soundContainer);
			holder.contentLinear = (ViewGroup) convertView
					.findViewById(R.id.content_linear);
			holder.wordContainer = (ViewGroup) convertView
					.findViewById(R.id.wordContainer);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.arrow);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.readNumView = (TextView) convertView
					.findViewById(R.id.readNum);
			holder.scoreView = (TextView) convertView.findViewById(R.id.score);
			holder.soundProgressButton = (ProgressButton) convertView
					.findViewById(R.id.sound);
			holder.slideUpDownView = (SlideUpDownView) convertView
					.findViewById(R.id.slideUD);
			holder.commentWordView = (ImageView) convertView
					.findViewById(R.id.commentWord);
			holder.soundImage = (ImageView) convertView
					.findViewById(R.id.soundImg);
			holder.soundTimer = (Chronometer) convertView
					.findViewById(R.id.soundTime);
			holder.soundContentButton = (Button) convertView
					.findViewById(R.id.soundContent);
			holder.commentMikeView = (ImageView) convertView
					.findViewById(R.id.commentMike);
			holder.workEdit = (EditText) convertView
					.findViewById(R.id.workContent);
			holder.sendButton = (Button) convertView
					.findViewById(R.id.workSend);
			holder.loadingProgress = (ProgressBar) convertView
					.findViewById(R.id.loading_data);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.content_repeat_item);
			convertView.setTag(holder);

		} else {
			holder = (RepeatViewHolder) convertView.getTag();
		}

		SyncHearing item = (SyncHearing) getItem(position);
		// items created after the activity's reference time get the highlighted arrow
		if (activity.getEndTime() < item.getCreateTime()) {
			holder.arrowView.setImageResource(R.drawable.arrow_src_press);
		} else {
			holder.arrowView.setImageResource(R.drawable.arrow_src_normal);
		}
		// Both branches set the slide state and the background, so recycled rows drop the previous
		// item's expansion.
		if (selectedPosition == position) {
			holder.slideUpDownView.slideDown();
			holder.arrowView.setBackgroundResource(R.drawable.left_arrow_down);
		} else {
			holder.slideUpDownView.slideUp();
			holder.arrowView.setBackgroundResource(R.drawable.left_arrow_right);
		}
		// Hidden with GONE on every sync row, so it takes no space.
		holder.soundProgressButton.setVisibility(View.GONE);
		// Same layout rules by message type as RepeatWorkAdapter, but the text comes from
		// getMsgContent. Types other than 0, 1 and -1 keep whatever visibility the recycled row
		// had.
		if (item.getMsgType() == 0) {
			holder.soundContainer.setVisibility(View.GONE);
			holder.wordContainer.setVisibility(View.GONE);
			holder.contentLinear.setVisibility(View.VISIBLE);
			holder.soundImage.setVisibility(View.GONE);
			holder.soundTimer.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(item.getMsgContent());
		} else if (item.getMsgType() == 1) {
			holder.soundContainer.setVisibility(View.GONE);
			holder.wordContainer.setVisibility(View.GONE);
			holder.contentLinear.setVisibility(View.VISIBLE);
			holder.soundImage.setVisibility(View.VISIBLE);
			holder.soundTimer.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.GONE);
		} else if (item.getMsgType() == -1) {
			holder.wordContainer.setVisibility(View.GONE);
			holder.contentLinear.setVisibility(View.GONE);
			holder.soundContainer.setVisibility(View.VISIBLE);
			holder.soundContentButton.setVisibility(View.VISIBLE);
			holder.loadingProgress.setVisibility(View.GONE);
		}

		holder.nameView.setText(item.getUserName());
		// Set on every bind so no recycled row shows a read count.
		holder.readNumView.setVisibility(View.GONE);
		// Rows with status 0 skip the listener and show an empty score. For other rows the
		// listener runs before scoreView is written, so any change it makes to scoreView is
		// overwritten.
		if (item.getStatus() == 0) {
			holder.scoreView.setText("");
		} else {
			if (listener != null) {
				// For example, the key is "7:42" for id 7 and user id 42.
				String groupKey = item.getId() + ":" + item.getUserId();
				listener.onSyncItemAction(holder, item, position, groupKey);
			}
			holder.scoreView.setText(activity.getString(R.string.score, Math
					.round(item.getScore())));
		}

		return convertView;
	}

}
