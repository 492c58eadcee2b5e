/*
 * Runs on the handler's Looper thread and turns the manager's messages into calls on every
 * callback of the task: what 0 is success, 1 is progress and 2 is error, with arg1 as the error
 * type. Nothing is delivered once stopped is set.
 */
package com.caldario.fileupload;

import android.os.Handler;
import android.os.Message;

class UploadResultHandler extends Handler {
	final FileUploadManager manager;
	UploadResultHandler(FileUploadManager fileUploadManager) {
		super();
		manager = fileUploadManager;
	}
	@Override
	public void handleMessage(Message msg) {
		UploadTask task = (UploadTask) msg.obj;
		switch (msg.what) {
		case 0: // upload complete
			if (!manager.stopped)
				for (UploadCallback callback : task.callbacks) {
					callback.onSuccess(task.tag, task.serverKey, task.action);
				}
			break;
		case 1: // progress
			if (!manager.stopped)
				for (UploadCallback callback : task.callbacks){
					// Progress passes the task itself as tag, while success and error pass
					// task.tag.
					callback.onProgress(task.sendedLength, task.totalLength,
							task);
				}
			break;
		case 2: // error
			if (!manager.stopped)
				for (UploadCallback callback : task.callbacks)
					callback.onError(msg.arg1, task.tag);
			break;
		default:
			break;
		}
	}
}
