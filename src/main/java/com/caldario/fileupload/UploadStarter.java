/*
 * Runs on its own thread for each submit. A missing or empty file is reported as error type 2, and
 * a path already queued or uploading only adds its callback to that task. Otherwise the task is
 * reset, queued and offered a slot through startNextUpload.
 */
package com.caldario.fileupload;

import java.io.File;
import java.io.FileNotFoundException;

class UploadStarter implements Runnable {
	private final UploadTask task;
	final FileUploadManager manager;
	UploadStarter(FileUploadManager fileUploadManager, UploadTask uploadTask) {
		manager = fileUploadManager;
		task = uploadTask;
	}

	@Override
	public void run() {
		File file = new File(task.filePath);
		if ((!file.exists()) || (file.length() <= 0)) {
			manager.handleException(new FileNotFoundException(), task);
		} else {
			if (!manager.attachCallback(task)) {
				// A task submitted again after a final failure starts over, as a retry does.
				task.sendedLength = 0L;
				task.sendState = UploadTask.SEND_STATE_SEND_HEAD;
				task.retryCount = 0;
				synchronized (manager.waitingQueue) {
					boolean enqueued = manager.waitingQueue.offer(task);
					if (!enqueued)
						return;
				}
				try {
					manager.startNextUpload();
				} catch (Exception e1) {
					manager.handleException(e1, task);
					e1.printStackTrace();
				}
			}
		}
	}
}
