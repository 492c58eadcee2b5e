package com.caldario.libs.http;

/**************************************************************************************
 * Description: 下载回调接口
 *
 *************************************************************************************/

public abstract class GlobalDownloadListener {

	/**
	 * Default no-ops. On message 2 (download complete), DownloadHandler calls both, the first one
	 * first, the second with the total in KB.
	 */
	public void onCompleted(DownloadRequest request){}
	public void onCompleted(long totalSize,Object tag){}
	public abstract void onFailed(int errorCode,DownloadRequest request);
	public abstract void onProgress(long totalSize,long downloadedSize,Object tag);
	public abstract void onFinished(DownloadRequest info);

}
