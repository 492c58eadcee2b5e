/*
 * Sorts ErrorStatistics so the highest error count comes first; for counts 5 and 2, compare
 * returns 2 - 5 = -3, placing 5 ahead.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.ErrorStatistics;

import java.util.Comparator;

class ErrorCountComparator implements Comparator {
    final LookSyncSpeakActivity activity;

    ErrorCountComparator(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object object1, Object object2) {
        ErrorStatistics e1 = (ErrorStatistics) object1;
        ErrorStatistics e2 = (ErrorStatistics) object2;
        return e2.getErrorCount() - e1.getErrorCount();
    }
}
