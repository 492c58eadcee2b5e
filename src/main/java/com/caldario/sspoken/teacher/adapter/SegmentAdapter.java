/*
 * Shows Segment objects as word_item rows of a checkbox and text. Each row's views are cached in a
 * WordViewHolder stored in the row's tag. The list is stored as given and not copied, so changes
 * made to it appear after the adapter is refreshed.
 */
package com.caldario.sspoken.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.Segment;

import java.util.List;

/**
 * Lists Segment rows as a checkbox plus text. The checkbox mirrors each segment's isCheck value.
 */
public class SegmentAdapter extends BaseAdapter {

	private List<Segment> segments;

	private Context context;
	private LayoutInflater inflater;

	public SegmentAdapter(Context context, List<Segment> segments) {
		// Delegates with a null checkStates.
		this(context, segments, null);
	}

	public SegmentAdapter(Context context, List<Segment> segments,
			List<Boolean> checkStates) {
		this.context = context;
		this.segments = segments;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Throws NullPointerException if the adapter was built with a null list.
		return segments.size();
	}

	@Override
	public Object getItem(int position) {
		return segments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids follow positions and change when rows are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WordViewHolder holder = null;
		if (convertView == null) {
			holder = new WordViewHolder();
			// Inflating with a null parent means the layout root's XML layout parameters are not
			// applied.
			convertView = inflater.inflate(R.layout.word_item, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_word_item);
			holder.wordText = (TextView) convertView
					.findViewById(R.id.text_word_item);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so findViewById is skipped.
			holder = (WordViewHolder) convertView.getTag();
		}
		// replaceAll takes a regex, so the pipe must be escaped; "ab|cd" is shown as "abcd".
		holder.wordText.setText(segments.get(position).getSegmentContent()
				.replaceAll("\\|", ""));
		// The checked state is read on every bind so a recycled checkbox never keeps the previous
		// row's state.
		holder.checkBox.setChecked(segments.get(position).isCheck());
		return convertView;
	}

}
