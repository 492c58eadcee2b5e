/*
 * Carries one queued download: its request, tag, priority, status code and attempt count, plus the
 * thread and HTTP request used while it runs. DownloadManager creates it in addTask, and
 * DownloadScheduler reads its flags and stall count on each tick. The DownloadThread it builds
 * passes it to doDownload.
 */
package com.caldario.libs.http;

import org.apache.commons.httpclient.HttpMethod;

import com.caldario.libs.download.Logger;

/**************************************************************************************
 * Description: 封装客户端的下载任务
 *
 *************************************************************************************/

public class DownloadTask
{
    /* 当前任务的状态: 2 停止, 4 下载中, 5 等待 */
    int status;

    /* 优先级: 1 前台, 0 默认, 其他值 后台 */
    private int priority;

    /**
     * When this is set, the scheduler calls notify on this task to wake a download paused in
     * doDownload.
     */
    boolean waiting;

    private DownloadRequest request;

    /**
     * The number of 500 ms scheduler ticks with no new bytes; it resets whenever bytes arrive.
     */
    int stallTicks;

    private Thread thread;
    private Object tag;
    /**
     * The GET of the current attempt, kept so that stop can abort it from another thread.
     */
    private HttpMethod httpRequest;

    final DownloadManager manager;

    /**
     * Raised by shouldRetry and by stall handling; once it reaches 2, the next failure or stall
     * drops the task.
     */
    private int requestCount;

    boolean stopped;

    /**
     * doDownload reads this after each chunk as the pause signal.
     */
    private boolean interrupted;

    public DownloadTask(DownloadManager manager)
    {
        this.manager = manager;
    }

    public void resetStallTicks()
    {
        stallTicks = 0;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    public void setHttpRequest(HttpMethod httpRequest)
    {
        this.httpRequest = httpRequest;
    }

    public void addStallTicks(int ticks)
    {
        stallTicks += ticks;
    }

    /**
     * Creates the download thread once and reuses it until clearThread is called. The thread
     * takes the priority chosen here when it starts running.
     */
    public Thread getThread()
    {
        if (thread == null)
        {
            DownloadThread downloadThread = new DownloadThread(this);
            thread = downloadThread;
            if (priority == 1)
            {
                downloadThread.threadPriority = android.os.Process.THREAD_PRIORITY_URGENT_AUDIO;
            }
            else if (priority == 0)
            {
                downloadThread.threadPriority = android.os.Process.THREAD_PRIORITY_DEFAULT;
            }
            else
            {
                downloadThread.threadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
            }
        }
        return thread;
    }

    public void clearThread()
    {
        this.thread = null;
    }

    public boolean isThreadAlive()
    {
        // False before getThread and after clearThread.
        return thread == null ? false : thread.isAlive();
    }

    public Object getTag()
    {
        return tag;
    }

    public DownloadRequest getRequest()
    {
        return request;
    }

    public void setRequest(DownloadRequest request)
    {
        this.request = request;
    }

    public boolean isStopped()
    {
        return stopped;
    }

    public void stop()
    {
        Logger.debug("download", "tag:" + tag + "      request:"
                + httpRequest);
        // The flag is set before the abort, so a read that fails because of the abort sees the
        // task as stopped and is not retried.
        stopped = true;
        if (httpRequest != null)
        {
            httpRequest.abort();
            httpRequest.releaseConnection();
        }
    }

    public boolean isInterrupted()
    {
        return interrupted;
    }

    public boolean isWaiting()
    {
        return waiting;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void incrementRequestCount()
    {
        requestCount++;
    }

    public int getRequestCount()
    {
        return requestCount;
    }

}
