/*
 * Runs one download attempt: it sets its own priority, then hands its task to doDownload.
 */
package com.caldario.libs.http;

/**
 * 
 * 客户端下载线程，每次启动一个文件下载任务
 */
class DownloadThread extends Thread
{

    final DownloadTask task;

    /* android.os.Process priority, applied on this thread itself */
    int threadPriority;

    DownloadThread(DownloadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {

        // setThreadPriority with one argument applies to the calling thread.
        android.os.Process.setThreadPriority(threadPriority);
        task.manager.doDownload(task);
    }
}
