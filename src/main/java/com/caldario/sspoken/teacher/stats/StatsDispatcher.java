package com.caldario.sspoken.teacher.stats;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are static, so every dispatcher instance shares one source and one listener list.
 */
public class StatsDispatcher
{
    private static StatsSource source;// 数据来源
    private static List<StatsListener> listeners;

    /**
     * The list is created on first add, so notify calls before any add do nothing.
     */
    private void ensureListeners()
    {
        if (listeners == null)
        {
            listeners = new ArrayList<StatsListener>();
        }
    }

    public void setSource(StatsSource val)
    {
        source = val;
    }

    /**
     * Clears the source only while it is still val, so a screen closing after another set its own
     * source leaves that one in place.
     */
    public void clearSource(StatsSource val)
    {
        if (source == val)
        {
            source = null;
        }
    }

    /**
     * Duplicates are ignored, as judged by equals(). A null listener can be added once and is then
     * skipped on notify.
     */
    public void addListener(StatsListener listener)
    {
        ensureListeners();
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    /**
     * A closing screen removes its listener, so it is neither kept nor notified any more.
     */
    public void removeListener(StatsListener listener)
    {
        if (listeners != null)
        {
            listeners.remove(listener);
        }
    }

    /**
     * The getters return 0 and reset() does nothing while no source is set.
     */
    public int getTotal()
    {
        return source != null ? source.getTotal() : 0;
    }

    public int getDone()
    {
        return source != null ? source.getDone() : 0;
    }

    public  int getErrors()
    {
        return source != null ? source.getErrors() : 0;
    }

    /**
     * Listeners are called in the order they were added.
     */
    public void notifyTotal(int var)
    {
        if (listeners != null)
            for (StatsListener listener : listeners)
            {
                if (listener != null)
                    listener.onTotalChanged(var);
            }
    }

    public void notifyDone(int var)
    {
        if (listeners != null)
            for (StatsListener listener : listeners)
            {
                if (listener != null)
                    listener.onDoneChanged(var);
            }
    }

    public void notifyErrors(int var)
    {
        if (listeners != null)
            for (StatsListener listener : listeners)
            {
                if (listener != null)
                    listener.onErrorsChanged(var);
            }
    }

    public void reset()
    {
        if (source != null)
            source.reset();
    }
}
