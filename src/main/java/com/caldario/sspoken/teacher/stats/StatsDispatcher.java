/*
 * Links one StatsSource of sync, exam and hearing counts to many StatsListener callbacks. Getters
 * read the source, while notify methods push a caller-given value to listeners, and the two paths
 * never touch each other.
 */
package com.caldario.sspoken.teacher.stats;

import java.util.ArrayList;
import java.util.List;

public class StatsDispatcher
{
    /**
     * Static: setSource on any instance replaces the source every instance reads, and the last
     * call wins.
     */
    private static StatsSource source;// 数据来源
    private static List<StatsListener> listeners;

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
        // Reference comparison, so an equal but distinct object leaves the current source in
        // place.
        if (source == val)
        {
            source = null;
        }
    }

    public void addListener(StatsListener listener)
    {
        ensureListeners();
        // The check uses equals, so adding the same listener twice still gives one notification
        // per call.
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

    public int getSyncCount()
    {
        // With no source each getter returns 0, which looks the same as a real count of zero.
        return source != null ? source.getSyncCount() : 0;
    }

    public int getExamCount()
    {
        return source != null ? source.getExamCount() : 0;
    }

    public  int getHearingCount()
    {
        return source != null ? source.getHearingCount() : 0;
    }

    public void notifySyncCount(int var)
    {
        // The value is forwarded unchanged in registration order; null entries from
        // addListener(null) are skipped.
        if (listeners != null)
            for (StatsListener listener : listeners)
            {
                if (listener != null)
                    listener.onSyncCountChanged(var);
            }
    }

    public void notifyExamCount(int var)
    {
        if (listeners != null)
            for (StatsListener listener : listeners)
            {
                if (listener != null)
                    listener.onExamCountChanged(var);
            }
    }

    public void notifyHearingCount(int var)
    {
        if (listeners != null)
            for (StatsListener listener : listeners)
            {
                if (listener != null)
                    listener.onHearingCountChanged(var);
            }
    }

    public void reset()
    {
        // Only the source resets; no listener is notified.
        if (source != null)
            source.reset();
    }
}
