/*
 * Lists TextContent items for a SyncSpeakActivity, each row with a title, a selected-segment
 * count, three mode checkboxes and three count fields. Row state lives in the activity's
 * getTextParams list at the same position, which getView reads without a null check, so that list
 * must hold an entry for every content. Listeners built on each bind carry the row position and
 * write edits back through updateMode, while checkbox changes also move the activity's checked
 * count through updateCheckedCount.
 */
package com.caldario.sspoken.teacher.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.TextContent;
import com.caldario.sspoken.teacher.bean.TextMode;
import com.caldario.sspoken.teacher.bean.TextParam;
import com.caldario.sspoken.teacher.ui.SyncSpeakActivity;

import java.util.List;

public class TextListAdapter extends BaseAdapter {

	/**
	 * Package-visible so the row listeners can reach getTextParams and the checked count.
	 */
	SyncSpeakActivity activity;
	private List<TextContent> contents;
	private LayoutInflater inflater;
	/**
	 * One field shared by all rows: after getView it holds the holder of the last bound row, not
	 * one per position.
	 */
	TextViewHolder holder = null;

	public TextListAdapter(Activity activity, List<TextContent> contents) {
		// The cast fails with ClassCastException for any other Activity.
		this.activity = (SyncSpeakActivity) activity;
		this.contents = contents;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public Object getItem(int position) {
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.text_item, null);
			holder = new TextViewHolder();
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.relative_text_item);
			holder.layout01 = (RelativeLayout) convertView
					.findViewById(R.id.linear01_text_item);
			holder.layout02 = (RelativeLayout) convertView
					.findViewById(R.id.linear02_text_item);
			holder.layout03 = (RelativeLayout) convertView
					.findViewById(R.id.linear03_text_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.number_text_item);
			holder.stCheck = (CheckBox) convertView
					.findViewById(R.id.check_st);
			holder.inCheck = (CheckBox) convertView
					.findViewById(R.id.check_in);
			holder.pgCheck = (CheckBox) convertView
					.findViewById(R.id.check_pg);
			holder.count1Edit = (EditText) convertView
					.findViewById(R.id.count1_text_item);
			holder.count2Edit = (EditText) convertView
					.findViewById(R.id.count2_text_item);
			holder.count3Edit = (EditText) convertView
					.findViewById(R.id.count3_text_item);
			holder.sentenceView = (TextView) convertView
					.findViewById(R.id.text_sentence);
			holder.independentView = (TextView) convertView
					.findViewById(R.id.text_independent);
			holder.passageView = (TextView) convertView
					.findViewById(R.id.text_passage);
			convertView.setTag(holder);

		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		TextContent content = (TextContent) getItem(position);
		holder.nameView.setText(content.getTitle());

		// A new click listener with this row's content and position is made on every bind.
		holder.itemLayout.setOnClickListener(new SegmentClickListener(this,
				contents.get(position), position));

		if (content.getCheckedNum() > 0) {
			// Five checked segments show "已选5段"; zero or less clears the text.
			holder.numberView.setText("已选" + content.getCheckedNum() + "段");
		} else {
			holder.numberView.setText("");
		}

		// A recycled row shows this row's modes: each box is set from the row's mode with the
		// earlier row's listener removed, so that listener does not write the change.
		TextMode mode = activity.getTextParams().get(position).getMode();
		holder.stCheck.setOnCheckedChangeListener(null);
		holder.inCheck.setOnCheckedChangeListener(null);
		holder.pgCheck.setOnCheckedChangeListener(null);
		holder.stCheck.setChecked(mode.isFlag1());
		holder.inCheck.setChecked(mode.isFlag2());
		holder.pgCheck.setChecked(mode.isFlag3());
		// Because these are attached only after setChecked, restoring the boxes on a rebind does
		// not move the checked count; only later changes do.
		holder.stCheck.setOnCheckedChangeListener(new CheckChangeListener(
				this, content.getcId(), position));
		// content and contents.get(position) are the same object, as getItem returns
		// contents.get(position).
		holder.inCheck.setOnCheckedChangeListener(new CheckChangeListener(
				this, contents.get(position).getcId(), position));
		holder.pgCheck.setOnCheckedChangeListener(new CheckChangeListener(
				this, content.getcId(), position));
	

		// Each layout gets a ToggleListener bound to its own checkbox in this row's holder.
		holder.layout01.setOnClickListener(new ToggleListener(this,
				holder.stCheck));
		holder.layout02.setOnClickListener(new ToggleListener(this,
				holder.inCheck));
		holder.layout03.setOnClickListener(new ToggleListener(this,
				holder.pgCheck));

		// addTextChangedListener adds rather than replaces, so the watchers of the earlier bind are
		// removed first; the fields are then filled with this row's counts before its own are added.
		holder.count1Edit.removeTextChangedListener(holder.count1Watcher);
		holder.count2Edit.removeTextChangedListener(holder.count2Watcher);
		holder.count3Edit.removeTextChangedListener(holder.count3Watcher);
		holder.count1Edit.setText(mode.getCount1());
		holder.count2Edit.setText(mode.getCount2());
		holder.count3Edit.setText(mode.getCount3());
		// The new watchers carry this position, so edits on a recycled row go to the row now
		// shown.
		holder.count1Watcher = new Count1TextWatcher(this, position);
		holder.count2Watcher = new Count2TextWatcher(this, position);
		holder.count3Watcher = new Count3TextWatcher(this, position);
		holder.count1Edit.addTextChangedListener(holder.count1Watcher);
		holder.count2Edit.addTextChangedListener(holder.count2Watcher);
		holder.count3Edit.addTextChangedListener(holder.count3Watcher);

		return convertView;
	}

	public void setContents(List<TextContent> contents) {
		// The activity's getTextParams list is not changed here and must still have an entry for
		// each new content.
		this.contents = contents;
		notifyDataSetChanged();
	}

	/**
	 * Moves the count read through getCheckedCount up on check and down on uncheck, never below 0, then
	 * shows the result.
	 */
	void updateCheckedCount(boolean isChecked) {
		// Unchecking at 0 leaves the count at 0; checking from 2 stores 3 and then calls
		// updateCheckedNumber(3).
		if (isChecked)
			activity.setCheckedCount(activity.getCheckedCount() + 1);
		else if (activity.getCheckedCount() > 0)
			activity.setCheckedCount(activity.getCheckedCount() - 1);
		activity.updateCheckedNumber(activity.getCheckedCount());
	}

	final void updateMode(List<TextParam> paramList, TextMode mode, int position) {
		// A null or empty list or a null mode is ignored; otherwise position must be inside the
		// list or get throws IndexOutOfBoundsException.
		if ((paramList == null) || (paramList.isEmpty()) || (mode == null))
			return;
		(paramList.get(position)).setMode(mode);
	}

}
