package com.caldario.libs.http;

/**************************************************************************************
 * Description: 下载回调接口
 *
 *************************************************************************************/

public abstract class GlobalDownloadListener {

	/**
	 * Default no-ops. On message 2, DownloadHandler calls onPrepared, then onResumed with the
	 * total in KB.
	 */
	public void onPrepared(DownloadRequest request){}
	public void onResumed(long totalSize,Object tag){}
	public abstract void onFailed(int errorCode,DownloadRequest request);
	public abstract void onProgress(long totalSize,long downloadedSize,Object tag);
	public abstract void onFinished(DownloadRequest info);

}
