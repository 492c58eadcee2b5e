/*
 * Queues file downloads keyed by a caller tag and resumes each one from the bytes already on disk.
 * addTask puts a DownloadTask into the tag map and the priority-ordered waiting list, and starts a
 * DownloadScheduler when none is running. The scheduler keeps at most maxThreads tasks in the
 * running list and starts a DownloadThread for each, which calls back into doDownload. doDownload
 * streams the body into the file, retries through handleError and shouldRetry, and posts status
 * messages to the DownloadHandler, which calls the listeners. The lists and map are shared with
 * the scheduler and download threads and are changed under lock.
 */
package com.caldario.libs.http;

import android.os.Handler;
import android.os.Message;

import com.caldario.libs.download.AppUtils;
import com.caldario.libs.download.FileUtils;
import com.caldario.libs.download.Logger;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager
{
    /* 下载任务表单 */
    /* package */List<DownloadTask> runningTasks;

    /* 下载表单 */
    /* package */Map<Object, DownloadTask> taskMap;

    /* 等待表单 */
    /* package */List<DownloadTask> waitingTasks;

    /* 调度线程 */
    /* package */Thread schedulerThread;

    /* package */List<GlobalDownloadListener> globalListeners;

    /* 同时下载的最大任务数 */
    /* package */static int maxThreads = 2;

    /* 无响应延迟 */
    /* package */static int stallLimit = 60;

    /* package */boolean stopped;

    /* package */Object lock = new Object();

    /**
     * Guards only the read of the task's pause flag in doDownload; the queues use lock instead.
     */
    private Object pauseLock = new Object();

    private List<DownloadTask> pendingTasks;

    /** 用于更新进度条UI */

    /* package */Handler handler = new DownloadHandler(this);

    private static DownloadManager instance;

    private DownloadManager()
    {
        // waitingTasks and taskMap stay null until the first addTask creates them; stopTask and
        // the scheduler check them for null.
        runningTasks = new ArrayList<DownloadTask>();
        pendingTasks = new ArrayList<DownloadTask>();
    }

    public static DownloadManager getInstance()
    {
        if (instance == null)
        {
            // The first call creates the manager, and with it the handler, on the calling thread.
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 取消任务并删除文件
     * @param tag
     */
    public void cancel(Object tag)
    {
        // Same as cancel(tag, true): stops the task and deletes its partial file.
        cancel(tag, true);
    }

    /**
     * A null listener is skipped, so the request may start with an empty listener list; the caller
     * sets file path and priority.
     */
    private DownloadRequest createRequest(String url,
            Map<String, String> headers, DownloadCallback listener, Object tag)
    {
        DownloadRequest request = new DownloadRequest();
        request.setUrl(url);
        request.setHeaders(headers);
        request.setTag(tag);
        if (listener != null)
        {
            request.getListeners().add(listener);
        }

        return request;
    }

    /**
     * 加入队列，进行下载
     * 
     * @param url
     *            下载地址
     * @param headers
     *            请求头部
     * @param destPath
     *            文件绝对路径 包括文件名
     * @param listener
     *            下载任务进度监听者
     * @param tag
     *            用于取消下载任务的唯一标记
     * @return 任务状态, 4 表示可立即下载, 5 表示等待
     */
    public int enqueue(final String url, final Map<String, String> headers,
            final String destPath, final DownloadCallback listener,
            Object tag)
    {
        // Priority 0 is the default.
        return enqueue(url, headers, destPath, listener, tag, 0);
    }

    /**
     * 加入队列，进行下载
     * 
     * @param url
     *            下载地址
     * @param headers
     *            请求头部
     * @param destPath
     *            文件绝对路径 包括文件名
     * @param listener
     *            下载任务进度监听者
     * @param tag
     *            用于取消下载任务的唯一标记
     * @param priority
     *            下载任务优先级, 1 表示前台下载, 0 表示默认, 其他值表示后台下载
     * @return 任务状态, 4 表示可立即下载, 5 表示等待
     */
    public int enqueue(final String url, final Map<String, String> headers,
            final String destPath, final DownloadCallback listener,
            Object tag, int priority)
    {
        DownloadRequest request = createRequest(url, headers, listener, tag);
        request.setFilePath(destPath);
        request.setPriority(priority);

        // The status is 4 when running plus waiting tasks fit within maxThreads and 5 otherwise;
        // for a tag already queued, it is the existing task's status.
        int status = addTask(request);
        return status;
    }

    /**
     * Scans the waiting list from its tail for the last task of priority 0 or 1 and returns its
     * index, or 0 when there is none. Example: waiting [p1 A, p0 B, p3 C] gives index 1, so a new
     * default task lands as [A, new, B, C]. With only background tasks waiting, the new task goes
     * to the head. The lock is re-entrant when called from addTask.
     */
    private int findInsertIndex()
    {
        synchronized (lock)
        {
            for (int i = waitingTasks.size() - 1; i >= 0; i--)
            {
                DownloadTask task = waitingTasks.get(i);
                int prio = task.getPriority();
                if (prio == 0 || prio == 1)
                {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * Priority 1 goes to the head, priority 0 goes to the index from findInsertIndex, and any other
     * priority is appended at the tail.
     */
    private void insertTask(final DownloadRequest request, final DownloadTask task)
    {
        // The caller holds lock, and addTask creates waitingTasks before any call here.
        if (request.getPriority() == 1)
        {
            waitingTasks.add(0, task);
        }
        else if (request.getPriority() == 0)
        {
            int index = findInsertIndex();
            waitingTasks.add(index, task);
        }
        else
        {
            waitingTasks.add(task);
        }
    }

    /**
     * 初始化下载
     * 
     * @param request
     */
    public int addTask(DownloadRequest request)
    {
        // Every path below overwrites this start value before returning.
        int status = -1;
        DownloadTask task;
        // The queues are changed under lock, as the scheduler and download threads change them.
        synchronized (lock)
        {
            // A known tag keeps its original task: only the new request's listeners and priority
            // carry over, and its url, headers and path are dropped.
            if (taskMap != null && taskMap.containsKey(request.getTag()))
            {
                DownloadTask existTask = taskMap.get(request.getTag());

                if (request.getListeners() != null)
                {
                    existTask.getRequest().getListeners()
                            .addAll(request.getListeners());
                }
                // The task is re-sorted only while it still waits; a running task keeps its old
                // priority.
                if (request.getPriority() != existTask.getPriority()
                        && waitingTasks.contains(existTask))
                {
                    existTask.setPriority(request.getPriority());
                    waitingTasks.remove(existTask);
                    insertTask(request, existTask);
                }

                // Returns whatever status addTask or the scheduler last stored on the task.
                status = existTask.status;
                return status;
            }

            if (runningTasks != null && runningTasks.contains(request))
            {
                status = 4;
                return status;
            }

            // The new task is inserted by priority and mapped by tag in one locked block, so the
            // scheduler never sees it in only one of the two.
            task = new DownloadTask(this);
            task.setRequest(request);
            task.setPriority(request.getPriority());
            if (taskMap == null)
            {
                taskMap = new HashMap<Object, DownloadTask>();
            }
            if (waitingTasks == null)
            {
                waitingTasks = new ArrayList<DownloadTask>();
            }
            task.setTag(request.getTag());
            insertTask(request, task);
            Logger.info("download", "添加新任务");
            taskMap.put(task.getTag(), task);
            // A scheduler is started only when none is active; it exits on its own once the tag
            // map is empty.
            if (schedulerThread == null)
            {
                schedulerThread = new DownloadScheduler(this);
                schedulerThread.start();
            }
        }

        // The counts include the task just added, which the scheduler may already have moved to
        // the running list. Example with maxThreads 2: one running task plus the new waiting task
        // gives 2, so status 4; a third request gives 3, so status 5.
        int runningCount = 0;
        int waitingCount = 0;
        synchronized (lock)
        {
            runningCount = runningTasks.size();
            waitingCount = waitingTasks.size();
        }
        if (runningCount + waitingCount <= maxThreads)
        {
            task.status = 4;
            status = 4;
        }
        else
        {
            task.status = 5;
            status = 5;
        }
        return status;
    }

    /* package */void removeTask(DownloadTask task)
    {
        // Only the tag map changes here; when it empties, the scheduler exits on its next pass.
        synchronized (lock)
        {
            taskMap.remove(task.getTag());
            Logger.info("download", "remove:" + task);
        }
    }

    /**
     * 执行下载任务的线程
     * 
     * @param task
     */
    /* package */void doDownload(DownloadTask task)
    {

        // Runs on the task's own DownloadThread. It resumes from the local file length. 206 appends
        // to the file, 200 writes it anew, and 416 treats the local file as complete. Anything
        // else goes to handleError, which may make this method call itself again.
        DownloadRequest requestInfo = task.getRequest();
        // handleError sets this; true makes this method call itself once more after the current
        // attempt is cleaned up.
        boolean needRetry = false;
        GetMethod req = null;
        HttpClient client = null;

        RandomAccessFile raf = null;
        InputStream in = null;

        if (requestInfo != null)
        {

            // Without a network the attempt fails with code 0, and the 5 s sleep delays any retry
            // made at the end of the method.
            if(!AppUtils.isNetworkConnected()){
                Logger.debug("download", "下载出错:无网络连接");
                needRetry = handleError(task, requestInfo, 0);
                try
                {
                    Thread.sleep(5 * 1000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }else {

                boolean isCompleted = false;
                synchronized (lock)
                {
                    // doDownload marks a request completed when a stop breaks the transfer loop,
                    // so a later call for the same request skips the download.
                    isCompleted = requestInfo.isCompleted();
                }

                if (!isCompleted)
                {
                    try
                    {
                        // A request that cannot be built fails with code 1, and no connection is
                        // opened.
                        req = RequestBuilder.buildGetRequest(null,
                                requestInfo.getUrl(), requestInfo.getHeaders());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        
                        needRetry = handleError(task, requestInfo, 1);
                    }

                    if (req != null)
                    {
                        // Kept on the task so that DownloadTask.stop can abort this request from
                        // another thread.
                        task.setHttpRequest(req);
                        client = new HttpClient();

                        // 本地文件长度, 从该位置开始下载
                        long localFileLength = getFileLength(requestInfo
                                .getFilePath());
                        // Example: 300 bytes on disk sends Range bytes=300-; with no file it sends
                        // bytes=0-, which asks for the whole file.
                        req.addRequestHeader("Range", "bytes=" + localFileLength + "-");
                        client.setTimeout(6 * 1000);
                        try
                        {
                            client.executeMethod(req);
                            requestInfo.markStarted();
                            int statusCode = req.getStatusCode();

                            if (statusCode == 206
                                    || statusCode == 200)
                            {
                                // A 200 ignores the Range and carries the whole file, which is then
                                // written from byte 0 instead of after the bytes on disk.
                                if (statusCode == 200)
                                {
                                    localFileLength = 0;
                                }
                                // Total size is the body length plus the bytes kept on disk, e.g. 700 +
                                // 300 = 1000.
                                long rangeStop = req.getResponseContentLength()
                                        + localFileLength;
                                in = req.getResponseBodyAsStream();

                                // 2: 下载完成, 3: 暂停, 4: 停止
                                int msgWhat = 2;
                                if (requestInfo.getFilePath() != null)
                                {
                                    File saveFile = new File(
                                            requestInfo.getFilePath());
                                    // rwd mode writes each change to the file content to storage
                                    // synchronously, so the length on disk that the next Range
                                    // uses follows the bytes written.
                                    raf = new RandomAccessFile(saveFile, "rwd");

                                    // totalSize and downloadedSize are in bytes; DownloadHandler
                                    // divides them by 1024 for listeners.
                                    requestInfo.setTotalSize(rangeStop);
                                    raf.seek(localFileLength);
                                    byte[] buff = new byte[2 << 10];
                                    int readSize = 0;
                                    while ((readSize = in.read(buff)) > 0)
                                    {
                                        raf.write(buff, 0, readSize);
                                        localFileLength += readSize;
                                        // Published after each chunk; the scheduler compares it
                                        // with the value from its last tick to detect a stall.
                                        requestInfo
                                                .setDownloadedSize(localFileLength);
                                        boolean interrupted;
                                        synchronized (pauseLock)
                                        {
                                            interrupted = task.isInterrupted();
                                        }
                                        // Pausing sends message 3 and blocks on the task monitor
                                        // until DownloadScheduler notifies the task; the resumed
                                        // transfer then counts as running again.
                                        if (interrupted)
                                        {
                                            requestInfo.pause();
                                            msgWhat = 3;
                                            synchronized (task)
                                            {
                                                Message msg = handler
                                                        .obtainMessage(msgWhat);
                                                msg.obj = requestInfo;
                                                msg.sendToTarget();
                                                task.wait();
                                            }
                                            msgWhat = 2;
                                        }
                                        // A stop ends the loop with message 4 and marks the
                                        // request completed so it is not fetched again.
                                        if (task.isStopped())
                                        {
                                            msgWhat = 4;
                                            requestInfo.markCompleted();
                                            break;
                                        }
                                    }
                                    // Only a finished transfer closes the stream here; a stopped
                                    // one calls req.abort() instead.
                                    if (msgWhat == 2)
                                    {
                                        in.close();
                                    }
                                    else
                                    {
                                        req.abort();
                                    }
                                    // Sends message 2 for a finished transfer and 4 for a stopped
                                    // one.
                                    Message msg = handler.obtainMessage(msgWhat);
                                    msg.obj = requestInfo;
                                    msg.sendToTarget();
                                }

                                // With no file path the body is never read and no message is sent,
                                // yet msgWhat is still 2 and the task is removed as finished.
                                if (msgWhat == 4
                                        || msgWhat == 2)
                                {
                                    removeTask(task);// 移除任务列表
                                    removeRunningTask(task);// 移除正在下载的任务
                                }
                            }
                            else if (statusCode == 416)
                            {
                                // 文件已下载完整
                                Message msg = handler.obtainMessage(1);
                                requestInfo.setTotalSize(localFileLength);
                                requestInfo
                                        .setDownloadedSize(localFileLength);
                                msg.obj = requestInfo;
                                msg.sendToTarget();
                                removeTask(task);// 移除任务列表
                                removeRunningTask(task);// 移除正在下载的任务
                            }
                            else
                            {
                                Logger.debug("download", "tag:" + requestInfo
                                        .getTag() + "     下载出错        请求地址:" + requestInfo
                                                .getUrl() + "    请求返回码:" + statusCode);
                                needRetry = handleError(task, requestInfo, 2);
                            }
                        }
                        catch (Exception e)
                        {
                            Logger.debug("download", "tag:" + requestInfo
                                    .getTag() + "     下载捕获异常 :"+e.getMessage()+"     url:"+task.getRequest().getUrl());

                            needRetry = handleError(task, requestInfo, 2);

                            // The partial file is deleted, so a retry starts again from byte 0.
                            FileUtils.deleteFile(requestInfo.getFilePath());

                            e.printStackTrace();

                        } finally
                        {
                            // This runs on every path through the try, including a break out of
                            // the loop or an exception.
                            if (req != null)
                            {
                                req.releaseConnection();
                            }

                            if (raf != null)
                            {
                                try
                                {
                                    raf.close();
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        Logger.debug("download", "tag:" + requestInfo.getTag()
                + "      count:" + task.getRequestCount()+"     任务结束");
        // The retry runs on this same thread, nested inside this call; shouldRetry allows at most
        // two retries.
        if (needRetry)
        {
            doDownload(task);
            task.resetStallTicks();
        }
        // Clearing the thread lets the scheduler build and start a fresh DownloadThread if the
        // task is still listed as running. Starting the finished thread again would throw
        // IllegalThreadStateException.
        synchronized (lock)
        {
            task.clearThread();
        }
    }

    /**
     * Asks shouldRetry whether to try again. With no retry and no stop, it sends message -1 with
     * the error code (0 no network, 1 request not built, 2 HTTP or transfer failure) and removes
     * the tag. A stopped task fails without a message.
     */
    private boolean handleError(DownloadTask task,
                                DownloadRequest requestInfo, int errorCode)
    {
        boolean needRetry;
        Message msg;
        needRetry = shouldRetry(task);
        if (!needRetry)
        {
            if (!task.stopped)
            {
                msg = handler.obtainMessage(-1);
                msg.obj = requestInfo;
                msg.arg1 = errorCode;
                msg.sendToTarget();
                removeTask(task);
            }
        }
        return needRetry;
    }

    /* package */final void removeRunningTask(DownloadTask task)
    {
        // Frees the task's slot for the scheduler's next pass.
        synchronized (lock)
        {
            runningTasks.remove(task);
        }
    }

    /**
     * requestCount counts retries: at 0 or 1 another attempt is allowed and the count goes up, and
     * at 2 the task is dropped from the running list and the map. Example: failures at counts 0, 1
     * and 2 give retry, retry, then give up, which is three attempts when nothing else raises the
     * count. A stopped task below 2 gets no retry and is not removed here.
     */
    private boolean shouldRetry(DownloadTask task)
    {
        boolean needRetry = true;
        boolean performtry = true;

        Logger.debug("download", "requestCount:" + task.getRequestCount()+"   stop:"+task.stopped);
        performtry = (task.getRequestCount() < 2);
        needRetry = performtry && !task.stopped;
        if (needRetry)
        {
            task.incrementRequestCount();
        }

        if (!performtry)
        {
            removeRunningTask(task);
            removeTask(task);
        }
        return needRetry;
    }

    /**
     * 获取本地文件长度
     * 
     * @param filePath
     * @return
     */
    private long getFileLength(String filePath)
    {
        // A missing file or a directory yields 0, so the download starts from byte 0.
        File file = new File(filePath);
        if (file.exists() && !file.isDirectory())
        {
            return file.length();
        }

        return 0;
    }

    /**
     * 停止下载任务
     * 
     * @param tag
     * @return
     */
    public DownloadTask stopTask(Object tag)
    {
        // taskMap is null until the first addTask; an unknown tag returns null.
        if (taskMap == null)
        {
            return null;
        }
        DownloadTask targetTask = null;
        targetTask = taskMap.get(tag);
        if (targetTask == null)
        {
            return null;
        }
        // The task is stopped, taken off the running list and out of the map; waitingTasks is not
        // touched here.
        synchronized (lock)
        {
            targetTask.stop();
            runningTasks.remove(targetTask);
            taskMap.remove(tag);
        }
        return targetTask;
    }

    /**
     * 取消任务
     * 
     * @param tag
     *            任务标记
     * @param deleteFile
     *            是否删除文件
     */
    public void cancel(Object tag, boolean deleteFile)
    {
        // The file is deleted only when a task for the tag was found, so an unknown tag leaves any
        // file alone.
        DownloadTask targetTask = stopTask(tag);
        if (taskMap != null)
        {
            if (targetTask != null && deleteFile)
            {
                String path = targetTask.getRequest().getFilePath();
                if (path != null)
                {
                    File file = new File(path);
                    if (file.exists())
                    {
                        file.delete();
                    }
                }

            }
        }
    }

}
