/*
 * Receives an upload's success, error type or progress from UploadResultHandler.
 */
package com.caldario.fileupload;

public interface UploadCallback {
	public void onSuccess(Object tag, String serverKey, String action);

	public void onError(int errType, Object tag);

	public void onProgress(long value, long max, Object tag);
}
