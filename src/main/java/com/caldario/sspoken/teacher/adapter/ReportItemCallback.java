/*
 * SimulationReportAdapter calls this when binding a status-1 report, with key "id:userId".
 */
package com.caldario.sspoken.teacher.adapter;

import com.caldario.sspoken.teacher.bean.StudentReport;

public  interface ReportItemCallback {
     void onItemAction(SimulationViewHolder holder, StudentReport report,
			int currentIndex, Object key);
}
