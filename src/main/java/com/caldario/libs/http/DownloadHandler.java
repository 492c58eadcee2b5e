/*
 * Delivers download status messages to listeners. doDownload and DownloadScheduler post a message
 * whose obj is the DownloadRequest. handleMessage calls each non-null per-request callback first,
 * then each global listener on the manager. Message 0 reports progress, 1 a file already complete
 * on disk, -1 a failure with the error code in arg1, and 2 a finished download.
 */
package com.caldario.libs.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.caldario.libs.download.Logger;

import java.util.List;

/**************************************************************************************
 * Description: 用于更新下载状态
 *
 *************************************************************************************/

class DownloadHandler extends Handler
{

    /**
     * Read for its globalListeners list on every message.
     */
    final DownloadManager manager;

    /**
     * Handler's no-argument constructor binds this handler to the looper of the thread that
     * constructs it, so every listener callback runs on that thread.
     */
    DownloadHandler(DownloadManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Every sender puts a DownloadRequest in obj; any other type would fail this cast.
        DownloadRequest request = (DownloadRequest) msg.obj;
        // getListeners never returns null, so the null checks on callbacks below always pass.
        List<DownloadCallback> callbacks = request.getListeners();
        // Sizes reach listeners in KB, rounded down by integer division: 1536 bytes becomes 1, and
        // anything under 1024 bytes becomes 0.
        long totalSize = request.getTotalSize() / 1024L;
        long downSize = request.getDownloadedSize() / 1024L;
        // Messages 3 (paused) and 4 (stopped), which doDownload also sends, match no case and
        // reach no listener.
        switch (msg.what)
        {
            case 0: // 下载进度更新
                if (callbacks != null)
                {
                    for (DownloadCallback l : callbacks)
                    {
                        if (l != null)
                        {
                            l.onProgress(totalSize, downSize, request.getTag());
                        }
                    }
                }
                // Global listeners are skipped when the manager has no list.
                if (manager.globalListeners != null)
                {
                    for (GlobalDownloadListener l : manager.globalListeners)
                    {
                        if (l != null)
                        {
                            l.onProgress(totalSize, downSize, request.getTag());
                        }
                    }
                }
                break;
            case 1: // 文件已下载完整
                Logger.info("debug",
                        "tag:" + request.getTag() + "     已经下载完");
                if (callbacks != null)
                {
                    for (DownloadCallback l : callbacks)
                    {
                        if (l != null)
                        {
                            l.onFinished(request);
                        }
                    }
                }
                if (manager.globalListeners != null)
                {
                    for (GlobalDownloadListener l : manager.globalListeners)
                    {
                        if (l != null)
                        {
                            l.onFinished(request);
                        }
                    }
                }
                break;
            case -1: // 下载错误
                if (callbacks != null)
                {
                    for (DownloadCallback l : callbacks)
                    {
                        if (l != null)
                        {
                            // arg1 carries the error code chosen by the sender.
                            l.onFailed(msg.arg1, request);
                        }
                    }
                }
                if (manager.globalListeners != null)
                {
                    for (GlobalDownloadListener l : manager.globalListeners)
                    {
                        if (l != null)
                        {
                            l.onFailed(msg.arg1, request);
                        }
                    }
                }
                break;
            // Per-request callbacks and global listeners receive both onCompleted overloads.
            case 2: // 下载完成
                if (callbacks != null)
                {
                    for (DownloadCallback l : callbacks)
                    {
                        if (l != null)
                        {
                            l.onCompleted(request);
                            // This second overload gets the total in KB, not bytes.
                            l.onCompleted(totalSize, request.getTag());
                        }
                    }
                }
                if (manager.globalListeners != null)
                {
                    for (GlobalDownloadListener l : manager.globalListeners)
                    {
                        if (l != null)
                        {
                            l.onCompleted(request);
                            l.onCompleted(totalSize, request.getTag());
                        }
                    }
                }
                break;
        }
        if (msg.what == 2)
        {
            Log.e("download", "下载完成");
        }
    }
}
