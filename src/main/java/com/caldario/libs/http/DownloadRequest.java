/*
 * Holds one download's target and progress: the url, headers and file path given by the caller,
 * the byte counts doDownload writes, and the listeners DownloadHandler calls. DownloadManager, the
 * scheduler and the download thread all read and write it.
 */
package com.caldario.libs.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 用于设置下载目标
 */
public class DownloadRequest implements Serializable{

    private String url;

    private String filePath;

    /**
     * In bytes: the response body length plus the bytes already on disk when the transfer began.
     */
    private long totalSize;

    /**
     * Bytes written so far, updated after each chunk.
     */
    private long downloadedSize;

    private Map<String, String> headers;
    /**
     * The task priority: 1 is foreground, 0 is default, and any other value is background.
     */
    private int priority;

    private Object tag;

    private boolean started;
    /**
     * doDownload sets this when a stop breaks the transfer, and skips the download for a request
     * already marked.
     */
    private boolean completed;

    private boolean paused;

    private List<DownloadCallback> listeners;

    /**
     * The downloaded size seen on the scheduler's previous tick; an equal value counts as one
     * stall tick.
     */
    private long lastSize;

    public DownloadRequest()
    {
       
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public long getTotalSize()
    {
        return totalSize;
    }

    public void setTotalSize(long totalSize)
    {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize()
    {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize)
    {
        this.downloadedSize = downloadedSize;
    }

    final long getLastDownloadedSize()
    {
        return lastSize;
    }

    final void setLastDownloadedSize(long lastSize)
    {
        this.lastSize = lastSize;
    }

    public Map<String, String> getHeaders()
    {
        return headers;
    }

    public void setHeaders(Map<String, String> headers)
    {
        this.headers = headers;
    }

    /**
     * The list is created on the first call, so this never returns null and callers add to it
     * directly.
     */
    public List<DownloadCallback> getListeners()
    {
        if (listeners == null)
        {
            this.listeners = new ArrayList<DownloadCallback>();
        }
        return listeners;
    }
    
    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public Object getTag()
    {
        return tag;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    public void pause()
    {
        this.paused = true;
    }
    
   public boolean isCompleted(){
        return this.completed;
    }
    
    public void markCompleted(){
        this.completed = true;
    }
    
    public void markStarted(){
        this.started = true;
    }
}
