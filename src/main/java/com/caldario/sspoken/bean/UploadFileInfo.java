/*
 * Upload task that adds two caller-managed fields to UploadTask, an int upload count and an
 * arbitrary tag object. Both constructors pass every argument unchanged to the matching UploadTask
 * constructor.
 */
package com.caldario.sspoken.bean;

import com.caldario.fileupload.UploadCallback;
import com.caldario.fileupload.UploadTask;

public class UploadFileInfo extends UploadTask {

	/**
	 * Starts at 0; nothing here increments it, so callers must update it through setUploadCount.
	 */
	private int uploadCount;
	/**
	 * Holds any object as given; readers must cast it back to the type they stored.
	 */
	private Object uploadTag;
	
	public UploadFileInfo(int fromUserId, int toUserId, String filePath,
			UploadCallback callback, String appId) {
		super(fromUserId, toUserId, filePath, callback, appId);
	}

	public UploadFileInfo(int fromUserId, int toUserId, String filePath,
			UploadCallback callback, int fileType, int termType, String appId) {
		super(fromUserId, toUserId, filePath, callback, fileType, termType, appId);
	}
	
	public Object getUploadTag() {
		return uploadTag;
	}

	public void setUploadTag(Object uploadTag) {
		this.uploadTag = uploadTag;
	}

	public int getUploadCount() {
		return uploadCount;
	}

	public void setUploadCount(int uploadCount) {
		this.uploadCount = uploadCount;
	}
}
