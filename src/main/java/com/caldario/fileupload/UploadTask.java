/*
 * Holds one upload's inputs, server address, connection, progress, state and callbacks; the
 * manager, its socket callbacks and its timer read and write these fields directly. sendState goes
 * 1 for the head, 2 for chunks, 3 once the last chunk is queued and 4 once the file name is sent,
 * and a retry sets it back to 1. equals compares filePath only, and LinkedList.remove relies on
 * that when it drops a task.
 */
package com.caldario.fileupload;

import com.caldario.net.libs.ConnectParams;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.List;

public class UploadTask {
	static final int SEND_STATE_SEND_FINISH_BLOCK = 3;

	static final int SEND_STATE_SEND_HEAD = 1;

	static final int SEND_STATE_SEND_FILE = 2;

	static final int SEND_STATE_SEND_FINISH_BLOCK_FINISH = 4;

	int fromUserId;

	int toUserId;

	int fileType;

	int termType;

	String filePath;

	Object tag;
	
	ConnectParams connectParams;

	String action;

	String serverKey;

	String appId;

	private int index = 0;

	long sendedLength;

	long totalLength;

	int sendState = SEND_STATE_SEND_HEAD;

	BufferedInputStream bis;

	UploadCallback callback;

	/**
	 * Starts with the constructor's callback; attachCallback adds callbacks from duplicate
	 * submissions.
	 */
	List<UploadCallback> callbacks = new ArrayList();

	private UploadTimer timer = new UploadTimer(FileUploadManager.getInstance(), this);

	int retryCount;

	public UploadTask(int fromUserId, int toUserId, String filePath,
			UploadCallback callback, int fileType, int termType, String appId) {
		this.fromUserId = fromUserId;
		this.toUserId = toUserId;
		this.filePath = filePath;
		this.callback = callback;
		this.fileType = fileType;
		this.termType = termType;
		this.appId=appId;
		this.callbacks.add(callback);
	}

	public UploadTask(int fromUserId, int toUserId, String filePath,
			UploadCallback callback, String appId) {
		// fileType and termType default to 0.
		this(fromUserId, toUserId, filePath, callback, 0, 0, appId);
	}

	public Object getTag() {
		return this.tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	final void refreshTimer() {
		this.timer.refresh();
	}

	final void cancelTimer() {
		this.timer.stop();
	}

	/**
	 * Clearing both references makes any pending UploadTimeoutTask neither fire nor reschedule.
	 */
	final void releaseTimer() {
		if (this.timer != null) {
			this.timer.task = null;
			this.timer.timer = null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if ((obj instanceof UploadTask)) {
			UploadTask ut = (UploadTask) obj;
			if ((ut.filePath != null) && (ut.filePath.equals(this.filePath)))
				return true;
		}
		return false;
	}
}
