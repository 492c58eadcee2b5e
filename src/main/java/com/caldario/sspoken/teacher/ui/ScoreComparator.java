/*
 * Adds each report's objective and subjective scores and returns the second sum minus the first,
 * cast to int. Example: sums of 85.5 and 90 differ by 4.5, which truncates to 4, so the 90 report
 * sorts first. Sums less than one point apart compare equal.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.StudentReport;

import java.util.Comparator;

/**
 * Orders reports by total score, highest first.
 */
class ScoreComparator implements Comparator {
    final ListenerSimulationActivity activity;

    ScoreComparator(ListenerSimulationActivity activity) {
        this.activity= activity;
    }

    @Override
    public int compare(Object student, Object student2) {
        StudentReport report = (StudentReport) student;
        StudentReport report2 = (StudentReport) student2;
        double sum = report.getObjectiveQuesScore()
                + report.getSubjectiveQuesScore();
        double sum2 = report2.getObjectiveQuesScore()
                + report2.getSubjectiveQuesScore();
        return (int) (sum2 - sum);
    }
}
