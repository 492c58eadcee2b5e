package com.caldario.sspoken.teacher.stats;

/**
 * The dispatcher reads counts from this source on demand and forwards reset() to it.
 */
public interface StatsSource
{
    public int getTotal();

    public int getDone();

    public int getErrors();

    public void reset();
}
