/*
 * Work list row that adds WorkType constants for the inherited workType field; getWorkType only
 * delegates to the parent.
 */
package com.caldario.sspoken.bean;

public class ListItemSyncWorkContent extends ListItemBaseWorkContent{

	private static final long serialVersionUID = 1L;
	
	public static final class WorkType{
		/**
		 * The values run from 0 to 4 but are declared out of order.
		 */
		public final static int WORK_TYPE_ALL = 2;
		public final static int WORK_TYPE_SENTENCE_WITH = 1;
		public final static int WORK_TYPE_WOLD_WIDTH = 0;
		public final static int WORK_TYPE_SECTION_RECITE = 3;
		public final static int WORK_TYPE_LISTENER_EXAM = 4;
	}

	@Override
	public int getWorkType() {
		return super.getWorkType();
	}
}
