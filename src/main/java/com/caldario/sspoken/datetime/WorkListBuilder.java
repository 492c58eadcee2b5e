/*
 * Flattens a list of works into adapter rows, grouping consecutive works that share end time,
 * class id and work id. Each group contributes a time header, a gossip row, then one content row
 * per work. The previous group's last content row is flagged when a new group begins.
 * buildWorkItems runs the identical algorithm, so a change to one must be copied to the other.
 */
package com.caldario.sspoken.datetime;

import com.caldario.sspoken.bean.BaseListItem;
import com.caldario.sspoken.bean.BaseWork;
import com.caldario.sspoken.bean.ListItemGossip;
import com.caldario.sspoken.bean.ListItemSyncWorkContent;
import com.caldario.sspoken.bean.ListItemTime;

import java.util.ArrayList;
import java.util.List;

public class WorkListBuilder {

	private static boolean isSameClass(long time1, long time2, int classId1, int classId2) {
		return time1 == time2 && classId1 == classId2;
	}

	private static boolean isSameWork(long time1, long time2, int workId1, int workId2) {
		return time1 == time2 && workId1 == workId2;
	}
	
	/**
	 * Null input gives an empty list. Example: works with (end time, class, work) of (100,1,5),
	 * (100,1,5), (200,1,5) yield Time100, Gossip, content, content, Time200, Gossip, content, with
	 * the second content row flagged last.
	 */
	public static List<BaseListItem> buildListItems(List<? extends BaseWork> works) {
		List<BaseListItem> items = new ArrayList<BaseListItem>();
		int count = works == null ? 0 : works.size();
		ListItemTime listItemTime = null;
		ListItemGossip listItemGossip = null;
		ListItemSyncWorkContent listItemWork = null;

		int lastClassId = 0;
		int lastWorkId = 0;
		int workIndex = 0;
		for (int i = 0; i < count; i++) {
			BaseWork work = works.get(i);
			boolean newlistItem = false;
			// Any difference in end time, class id or work id starts a new group. The check is
			// skipped on the first work, so the zero initial ids never take part, and listItemWork
			// is never null when it runs.
			if (listItemTime != null && (!isSameClass(listItemTime.getTime(), work.getEndTime(), lastClassId, work.getClassId())  || !isSameWork(listItemTime.getTime(), work.getEndTime(), lastWorkId, work.getWorkId()))) {
				// setLast is called only when a following work opens a group, so the final content
				// row of the whole list is left unflagged.
				listItemWork.setLast(true);
				newlistItem = true;
			}

			if (newlistItem) {
				listItemTime = null;
				listItemGossip = null;
				listItemWork = null;
				workIndex = 0;
			}

			workIndex++;

			if (listItemTime == null) {
				listItemTime = new ListItemTime();
				listItemTime.setTime(work.getEndTime());
				items.add(listItemTime);
			}

			// The gossip row is added even when the work has no gossip, staying empty; its text
			// comes from the group's first work only.
			if (listItemGossip == null) {
				listItemGossip = new ListItemGossip();
				if (work.getGossip() != null) {
					listItemGossip.setType(work.getMsgType());
					listItemGossip.setText(work.getGossip());
					listItemGossip.setWork(work);
				}
				items.add(listItemGossip);
			}

			// Only a group's first content row gets an index, and since workIndex was just reset
			// and incremented, that value is 1.
			if (listItemWork == null) {
				listItemWork = new ListItemSyncWorkContent();
				listItemWork.setIndex(workIndex);
			} else {
				listItemWork = new ListItemSyncWorkContent();
			}
			listItemWork.setId(work.getId());
			listItemWork.setCountOrMinutes(work.getWorknum());
			listItemWork.setUnitTitle(work.getTitle());
			listItemWork.setDescript(work.getDescript());
			listItemWork.setCompleteCount(work.getCompleteCount());
			listItemWork.setPublishCount(work.getPublishCount());
			listItemWork.setWorkType(work.getType());
			listItemWork.setStatus(work.getStatus());
			listItemWork.setIspatch(work.getIspatch());
			listItemWork.setWork(work);
			items.add(listItemWork);

			lastClassId = work.getClassId();
			lastWorkId = work.getWorkId();
		}
		return items;
	}
	
	/**
	 * Same grouping and output as buildListItems.
	 */
	public static List<BaseListItem> buildWorkItems(List<? extends BaseWork> works) {
		List<BaseListItem> items = new ArrayList<BaseListItem>();
		int count = works == null ? 0 : works.size();
		ListItemTime listItemTime = null;
		ListItemGossip listItemGossip = null;
		ListItemSyncWorkContent listItemWork = null;

		int lastClassId = 0;
		int lastWorkId = 0;
		int workIndex = 0;
		for (int i = 0; i < count; i++) {
			BaseWork work = works.get(i);
			boolean newlistItem = false;
			if (listItemTime != null && (!isSameClass(listItemTime.getTime(), work.getEndTime(), lastClassId, work.getClassId())  || !isSameWork(listItemTime.getTime(), work.getEndTime(), lastWorkId, work.getWorkId()))) {
				listItemWork.setLast(true);
				newlistItem = true;
			}

			if (newlistItem) {
				listItemTime = null;
				listItemGossip = null;
				listItemWork = null;
				workIndex = 0;
			}

			workIndex++;

			if (listItemTime == null) {
				listItemTime = new ListItemTime();
				listItemTime.setTime(work.getEndTime());
				items.add(listItemTime);
			}

			if (listItemGossip == null) {
				listItemGossip = new ListItemGossip();
				if (work.getGossip() != null) {
					listItemGossip.setType(work.getMsgType());
					listItemGossip.setText(work.getGossip());
					listItemGossip.setWork(work);
				}
				items.add(listItemGossip);
			}

			if (listItemWork == null) {
				listItemWork = new ListItemSyncWorkContent();
				listItemWork.setIndex(workIndex);
			} else {
				listItemWork = new ListItemSyncWorkContent();
			}
			listItemWork.setId(work.getId());
			listItemWork.setCountOrMinutes(work.getWorknum());
			listItemWork.setUnitTitle(work.getTitle());
			listItemWork.setDescript(work.getDescript());
			listItemWork.setCompleteCount(work.getCompleteCount());
			listItemWork.setPublishCount(work.getPublishCount());
			listItemWork.setWorkType(work.getType());
			listItemWork.setStatus(work.getStatus());
			listItemWork.setIspatch(work.getIspatch());
			listItemWork.setWork(work);
			items.add(listItemWork);

			lastClassId = work.getClassId();
			lastWorkId = work.getWorkId();
		}
		return items;
	}
}
