/*
 * Supplies the counts that StatsDispatcher's getters read, and a reset() that it forwards.
 */
package com.caldario.sspoken.teacher.stats;

public interface StatsSource
{
    public int getSyncCount();

    public int getExamCount();

    public int getHearingCount();

    public void reset();
}
