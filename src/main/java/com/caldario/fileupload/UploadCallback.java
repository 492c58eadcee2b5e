package com.caldario.fileupload;

/**
 * Called on UploadResultHandler's thread. errType is a classifyError code, and 5 never arrives
 * here.
 */
public abstract interface UploadCallback {
	public abstract void onSuccess(Object tag, String serverKey, String action);

	public abstract void onError(int errType, Object tag);

	public abstract void onProgress(long value, long max, Object tag);
}
