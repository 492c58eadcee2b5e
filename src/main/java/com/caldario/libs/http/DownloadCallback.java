/*
 * Per-request listener that DownloadHandler calls: both onCompleted overloads default to no-ops,
 * and failure, progress and finish must be implemented.
 */
package com.caldario.libs.http;

public abstract class DownloadCallback
{

    public void onCompleted(DownloadRequest request)
    {
    };

    public void onCompleted(long totalSize, Object tag)
    {
    };

    public abstract void onFailed(int errorCode, DownloadRequest request);

    public abstract void onProgress(long totalSize, long downloadedSize,
            Object tag);

    public abstract void onFinished(DownloadRequest info);
}
