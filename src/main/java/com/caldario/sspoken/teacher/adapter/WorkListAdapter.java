/*
 * Renders a mixed list of BaseListItem rows: end-time headers, class gossip labels, sync work
 * entries and empty spacers, each with its own layout and holder. getItemViewType maps the item
 * class to a type id, and getView uses that id both to inflate a matching BaseHolder when no row
 * is recycled and to bind the item. Work rows are colored by status, and markItemDone,
 * markSyncDetailsDone and markExamDone set status 1 on matching entries, then rebind. The list
 * passed to the constructor is kept and grown by addItems.
 */
package com.caldario.sspoken.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.sspoken.bean.BaseListItem;
import com.caldario.sspoken.bean.BaseWork;
import com.caldario.sspoken.bean.ListItemGossip;
import com.caldario.sspoken.bean.ListItemSyncWorkContent;
import com.caldario.sspoken.bean.ListItemTime;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.HomeworkExam;
import com.caldario.sspoken.teacher.bean.HomeworkSync;
import com.caldario.sspoken.teacher.util.SegmentUtils;

import java.util.List;

public class WorkListAdapter extends BaseAdapter {
	private Context context;
	private List<BaseListItem> items;
	private LayoutInflater inflater;
	/**
	 * Both colors are read once in the constructor. The left color is for pending work rows and
	 * the right color for rows with status 1.
	 */
	private int leftTextColor;
	private int rightTextColor;

	public WorkListAdapter(Context context, List<BaseListItem> items) {
		super();
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.leftTextColor = this.context.getResources().getColor(
				R.color.item_content_left_text_color);
		this.rightTextColor = this.context.getResources().getColor(
				R.color.item_content_right_text_color);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or the position is at or past its end.
		if (null != items && items.size() > position) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		BaseListItem item = items.get(position);
		if (item instanceof ListItemTime) {
			return 0;
		} else if (item instanceof ListItemGossip) {
			return 1;
		} else if (item instanceof ListItemSyncWorkContent) {
			return 3;
		}
		return 2;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Appends to the list given at construction, so the caller's list grows as well.
	 */
	public void addItems(List<BaseListItem> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Negative positions are ignored. The item at the position must be a ListItemSyncWorkContent
	 * for the cast to succeed.
	 */
	public void markItemDone(int position) {
		if (position > -1) {
			((ListItemSyncWorkContent) getItem(position)).setStatus(1);
			notifyDataSetChanged();
		}
	}

	/**
	 * For each id, the first sync row whose HomeworkSync detail id matches gets status 1, and the
	 * inner loop then breaks. With ids [5, 9], the list is scanned once for 5 and once for 9.
	 * Every non-null work on a sync row must be a HomeworkSync for the cast.
	 */
	public void markSyncDetailsDone(List<Integer> detailIdList, int status) {
		if (null == detailIdList || detailIdList.isEmpty()) {
			return;
		}
		for (int detailId : detailIdList) {
			for (int i = 0; i < getCount(); i++) {
				BaseListItem item = (BaseListItem) getItem(i);
				if (item instanceof ListItemSyncWorkContent) {
					ListItemSyncWorkContent itemWork = (ListItemSyncWorkContent) item;
					BaseWork work = itemWork.getWork();
					if (null == work) {
						continue;
					}
					if (detailId == ((HomeworkSync) work).getDetId()) {
						itemWork.setStatus(1);
						break;
					}
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * For each id, every sync row whose HomeworkExam publish id matches gets status 1: one publish
	 * id has a row per class.
	 */
	public void markExamDone(List<Integer> examIdList, int status) {
		if (null == examIdList || examIdList.isEmpty()) {
			return;
		}
		for (int examId : examIdList) {
			for (int i = 0; i < getCount(); i++) {
				BaseListItem item = (BaseListItem) getItem(i);
				if (item instanceof ListItemSyncWorkContent) {
					ListItemSyncWorkContent itemWork = (ListItemSyncWorkContent) item;
					BaseWork work = itemWork.getWork();
					if (null == work) {
						continue;
					}
					// There is no break here, unlike in markSyncDetailsDone, and rows without a
					// work are skipped.
					if (examId == ((HomeworkExam) work).getPublishId()) {
						itemWork.setStatus(1);
					}
				}
			}
		}
		// A single rebind after all ids are processed, not one per match.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		BaseHolder holder = null;
		// ListView only hands back a convertView of the same view type, so the holder class in the
		// tag matches the cast in the bind switch below.
		if (null == convertView) {
			switch (type) {
			case 0:
				convertView = inflater.inflate(R.layout.list_item_time, null);
				LabelHolder labelViewHolder = new LabelHolder();
				labelViewHolder.label = (TextView) convertView
						.findViewById(R.id.endTime);
				holder = labelViewHolder;
				break;

			case 1:
				convertView = inflater.inflate(R.layout.list_item_gossib, null);
				GossipViewHolder gossipViewHolder = new GossipViewHolder();
				gossipViewHolder.classNameView = (TextView) convertView
						.findViewById(R.id.className);
				holder = gossipViewHolder;
				break;

			case 3:
				convertView = inflater.inflate(R.layout.list_item_content_th,
						null);
				WorkViewHolder workViewHolder = new WorkViewHolder();
				workViewHolder.workNameView = (TextView) convertView
						.findViewById(R.id.workName);
				workViewHolder.percentageView = (TextView) convertView
						.findViewById(R.id.percentage);
				holder = workViewHolder;
				break;

			// Type 2 and any unexpected id use the empty layout, whose holder has no views, so
			// nothing is bound.
			case 2:
			default:
				convertView = inflater.inflate(R.layout.list_item_empty, null);
				holder = new EmptyViewHolder();
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (BaseHolder) convertView.getTag();
		}

		switch (type) {
		case 0:
			LabelHolder labelViewHolder = (LabelHolder) holder;
			ListItemTime time = (ListItemTime) items.get(position);
			// The time is formatted by SegmentUtils and inserted into the end_time string
			// resource.
			String strTime = SegmentUtils.formatDateTime(time.getTime());
			labelViewHolder.label.setText(context
					.getString(R.string.end_time, strTime));
			break;

		case 1:
			GossipViewHolder gossipViewHolder = (GossipViewHolder) holder;
			ListItemGossip gossipItem = (ListItemGossip) items.get(position);
			gossipViewHolder.classNameView.setText(gossipItem.getText());
			break;

		case 3:
			WorkViewHolder workViewHolder = (WorkViewHolder) holder;
			ListItemSyncWorkContent workItem = (ListItemSyncWorkContent) getItem(position);
			workViewHolder.workNameView.setText(workItem.getDescript());
			// Shows completed over published, for example 12/30.
			workViewHolder.percentageView.setText(workItem.getCompleteCount()
					+ "/" + workItem.getPublishCount());

			// Both branches set the color, so a recycled row never keeps the previous item's
			// color.
			if (workItem.getStatus() == 1) {
				workViewHolder.workNameView.setTextColor(rightTextColor);
				workViewHolder.percentageView.setTextColor(rightTextColor);
			} else {
				workViewHolder.workNameView.setTextColor(leftTextColor);
				workViewHolder.percentageView.setTextColor(leftTextColor);
			}
			break;
		case 2:
		default:
			break;
		}
		return convertView;
	}
}
