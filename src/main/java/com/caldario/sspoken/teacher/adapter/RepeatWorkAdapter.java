/*
 * Binds a list of StudentWorkDetail records to expandable repeat_item rows. getView inflates a row
 * or reuses one, caches its views in a RepeatViewHolder, then sets the arrow, the expanded state,
 * the message panel, the name and the read/score text from the item. One selectedPosition is
 * shared by all rows: toggleSelection changes it and rebinds every row, so at most one row is slid
 * down. After each bind, the optional RepeatItemListener gets the holder and a key built from the
 * work id and the user name.
 */
package com.caldario.sspoken.teacher.adapter;

import android.content.Context;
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
import com.caldario.sspoken.teacher.bean.StudentWorkDetail;
import com.caldario.sspoken.widget.ProgressButton;
import com.caldario.sspoken.widget.SlideUpDownView;

import java.util.List;

public class RepeatWorkAdapter extends BaseAdapter {

	private List<StudentWorkDetail> items;
	private Context context;
	/**
	 * Display mode passed in by the caller. A value of 3 switches the read-count suffix from
	 * R.string.number to R.string.point.
	 */
	private int type = 0;
	/**
	 * Optional. When it is null, the per-row callback is skipped.
	 */
	private RepeatItemListener listener;

	public RepeatWorkAdapter(Context context, List<StudentWorkDetail> items,
			int type, RepeatItemListener listener) {
		super();
		this.context = context;
		this.items = items;
		this.type = type;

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
	 * Index of the expanded row, or -1 for none. Because it is an index, inserting or removing
	 * items changes which item appears expanded.
	 */
	private int selectedPosition = -1;// 没有选择

	/**
	 * Tapping the expanded row collapses it, and tapping any other row moves the expansion there.
	 * For example, with 2 selected, toggle(2) gives -1 and toggle(5) gives 5. notifyDataSetChanged
	 * rebinds the visible rows so the old row slides up.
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
		// A row is inflated only when the ListView has no recycled view. The holder stored in the
		// tag lets later binds skip findViewById.
		if (convertView == null) {

			holder = new RepeatViewHolder();
			convertView = View.inflate(context, R.layout.repeat_item, null);
			holder.repeatLayout=(ViewGroup)convertView.findViewById(R.id.repeat_layou);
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
			// Fills in the remaining child views. Because initViews is static, it works on any
			// view inflated from repeat_item.
			initViews(holder, convertView);
			convertView.setTag(holder);

		} else {
			holder = (RepeatViewHolder) convertView.getTag();
		}

		StudentWorkDetail item = (StudentWorkDetail) getItem(position);
		// Patched items get the pressed arrow image. The background is set on its own just below.
		if (item.isPatch()) {
			holder.arrowView
					.setImageResource(R.drawable.arrow_src_press);
		} else {
			holder.arrowView
					.setImageResource(R.drawable.arrow_src_normal);
		}
		// Both branches set the slide state and the background, so a recycled row never keeps the
		// expansion of the item it showed before.
		if (selectedPosition == position) {
			holder.slideUpDownView.slideDown();
			holder.arrowView.setBackgroundResource(R.drawable.left_arrow_down);
		} else {
			holder.slideUpDownView.slideUp();
			holder.arrowView.setBackgroundResource(R.drawable.left_arrow_right);
		}
		// Type 0 shows text in contentLinear, type 1 shows the sound image there, and type -1
		// shows soundContainer instead. Any other value leaves the recycled row's visibility as it
		// was.
		if (item.getMsgType() == 0) {
			holder.soundContainer.setVisibility(View.GONE);
			holder.wordContainer.setVisibility(View.GONE);
			holder.contentLinear.setVisibility(View.VISIBLE);
			holder.soundImage.setVisibility(View.GONE);
			holder.soundTimer.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(item.getMsgcont());
		}else if (item.getMsgType() == 1) {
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

		// A positive swId marks submitted work. Otherwise the row shows a fixed status text and a
		// blank score, and the play button is hidden with INVISIBLE so it keeps its space.
		if (item.getSwId() > 0) {
			holder.soundProgressButton.setVisibility(View.VISIBLE);
			if (type != 3) {
				holder.readNumView.setText(item.getReadNum() + context.getString(R.string.number));
			} else {
				holder.readNumView.setText(item.getReadNum() + context.getString(R.string.point));
			}
			// The score is rounded before formatting, so 86.5 becomes 87 through Math.round.
			holder.scoreView.setText(context.getString(R.string.score, Math
					.round(item.getScore())));
		} else {
			holder.soundProgressButton.setVisibility(View.INVISIBLE);
			holder.readNumView.setText(" 未完成 ");
			holder.scoreView.setText(" ");
		}


		// This runs after every field is set, so the listener can override them. With swId 12, the
		// key reads "12:" followed by the user name, and unfinished rows produce keys that start
		// with "0:" or lower.
		if (listener != null) {
			String groupKey = item.getSwId() + ":" + item.getUserName();
			listener.onRepeatItemAction(holder, item, position, groupKey);
		}
		return convertView;
	}

	/**
	 * Looks up the comment, sound and text child views of a repeat_item row and stores them in the
	 * holder. Setting convertView's tag is left to the caller.
	 */
	public static void initViews(RepeatViewHolder holder,View convertView){
		holder.soundContainer = (ViewGroup) convertView
				.findViewById(R.id.soundContainer);
		holder.commentWordView = (ImageView) convertView
				.findViewById(R.id.commentWord);
		holder.loadingProgress = (ProgressBar) convertView
				.findViewById(R.id.loading_data);
		holder.soundContentButton = (Button) convertView
				.findViewById(R.id.soundContent);
		holder.wordContainer = (ViewGroup) convertView
				.findViewById(R.id.wordContainer);
		holder.commentMikeView = (ImageView) convertView
				.findViewById(R.id.commentMike);
		holder.workEdit = (EditText) convertView
				.findViewById(R.id.workContent);
		holder.sendButton = (Button) convertView
				.findViewById(R.id.workSend);
		holder.contentLinear = (ViewGroup) convertView
				.findViewById(R.id.content_linear);
		holder.contentText = (TextView) convertView
				.findViewById(R.id.content_repeat_item);
		holder.soundImage = (ImageView) convertView
				.findViewById(R.id.soundImg);
		holder.soundTimer = (Chronometer) convertView
				.findViewById(R.id.soundTime);

	}

}
