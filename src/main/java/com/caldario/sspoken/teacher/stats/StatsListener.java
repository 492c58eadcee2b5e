package com.caldario.sspoken.teacher.stats;

/**
 * Each callback receives the new value passed to the matching dispatcher notify call.
 */
public interface StatsListener
{
    public void onTotalChanged(int var);

    public void onDoneChanged(int var);

    public void onErrorsChanged(int var);
}
