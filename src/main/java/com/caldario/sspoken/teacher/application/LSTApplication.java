/*
 * Starts the shared application in teacher mode and points file storage and HTTP requests at
 * teacher-specific roots.
 */
package com.caldario.sspoken.teacher.application;

import com.caldario.libs.download.FileUtils;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.sspoken.application.LSBApplication;
import com.caldario.sspoken.teacher.util.ApiUrls;
import com.caldario.sspoken.teacher.util.LstStorage;

public class LSTApplication extends LSBApplication {
	@Override
	public void onCreate() {
		// Set before super.onCreate() so the base startup already sees teacher mode.
		setTeacherMode(true);
		super.onCreate();

		FileUtils.setRootDir(LstStorage.getLstDirectoryPath());
		AsyncHttpRequest.setApiUrls(new ApiUrls());
	}
}
