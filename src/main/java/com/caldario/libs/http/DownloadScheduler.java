/*
 * Runs the download queue on its own thread, waking every 500 ms until the tag map is empty. Each
 * pass fills up to maxThreads running slots from the head of the waiting list and starts a
 * DownloadThread for any running task without a live one. For each task with a live thread it
 * wakes it if waiting, posts a progress message and stops it once it has stalled too long. Queue
 * reads and moves happen under the manager's lock.
 */
package com.caldario.libs.http;

import android.os.Message;

import com.caldario.libs.download.Logger;

import java.io.File;

class DownloadScheduler extends Thread
{

    final DownloadManager manager;

    DownloadScheduler(DownloadManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        while (true)
        {
            boolean empty;
            synchronized (manager.lock)
            {
                empty = manager.taskMap == null || manager.taskMap.isEmpty();
                // Cleared under the lock, so an addTask after this starts a new scheduler.
                if (empty)
                    manager.schedulerThread = null;
            }
            if (empty)
                break; /* 无下载任务则退出 */

            // 最多 maxThreads 个下载线程
            for (int i = 0; i < DownloadManager.maxThreads; i++)
            {
                DownloadTask task;
                synchronized (manager.lock)
                {
                    // Slot i takes the next waiting task only when fewer than i + 1 tasks run.
                    // Example with maxThreads 2 and one running task: slot 0 checks running task
                    // 0, and slot 1 pulls the head of waitingTasks.
                    if (manager.runningTasks.size() <= i)
                    {
                        if (manager.waitingTasks == null
                                || manager.waitingTasks.isEmpty())
                        {
                            task = null;
                        }
                        else
                        {
                            task = manager.waitingTasks.remove(0);
                        }
                        if (task != null)
                        {
                            manager.runningTasks.add(task);
                        }
                    }
                    else
                        task = manager.runningTasks.get(i);
                }
                if (task == null)
                    continue;
                
                Logger.debug("download", "tag:" + task.getRequest().getTag());
                
                DownloadRequest request = task.getRequest();
                // While the manager is stopped, each task found is stopped, marked 2 and its file
                // deleted instead of being started.
                if (manager.stopped)
                {
                    task.stop();
                    task.status = 2;
                    File f = new File(request.getFilePath());
                    f.delete(); // 取消删除文件
                    continue;
                }
                if (task.isThreadAlive())
                {
                    /* 做相关的检测 */
                    task.status = 4;

                    // notify wakes a download thread that is waiting on the task monitor after a
                    // pause.
                    if (task.isWaiting())
                    {
                        synchronized (task)
                        {
                            task.notify();
                        }
                        task.waiting = false;
                    }

                    /* 检测下载是否停滞 */
                    if (request.getDownloadedSize() == request.getLastDownloadedSize())
                        task.addStallTicks(1);
                    else
                        task.resetStallTicks();
                    request.setLastDownloadedSize(request
                            .getDownloadedSize());

                    // stallTicks counts ticks with no new bytes. With 500 ms ticks and stallLimit
                    // 60 it trips at 122 ticks (122 / 2 = 61 > 60), about 61 s.
                    int msgId = 0;
                    if ((task.stallTicks / 2) > DownloadManager.stallLimit)
                    {
                        // A stalled task is stopped and charged one attempt. At two attempts it is
                        // removed and reported as failed with code 2; otherwise only progress is
                        // sent this tick.
                        task.resetStallTicks();
                        task.stop();
                        task.incrementRequestCount();
                        if (task.getRequestCount() >= 2)
                        {
                            manager.removeRunningTask(task);
                            manager.removeTask(task);
                            msgId = -1;
                        }
                        else
                            msgId = 0;
                    }
                    // Sent on every tick for each live task, so listeners get progress about twice
                    // a second even when no bytes arrived.
                    Message msg = manager.handler.obtainMessage(msgId);
                    msg.obj = request;
                    if (msgId == -1)
                    {
                        msg.arg1 = 2;
                    }
                    msg.sendToTarget();
                }
                else
                {
                    /* new tasks */
                    Thread t = task.getThread();
                    t.start();
                }
            }

            try
            {
                // This sleep sets the tick in which stallTicks is counted.
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

}
