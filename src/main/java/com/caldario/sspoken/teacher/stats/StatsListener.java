/*
 * Callbacks that StatsDispatcher's notify methods invoke with a new sync, exam or hearing count.
 */
package com.caldario.sspoken.teacher.stats;

public interface StatsListener
{
    public void onSyncCountChanged(int var);

    public void onExamCountChanged(int var);

    public void onHearingCountChanged(int var);
}
