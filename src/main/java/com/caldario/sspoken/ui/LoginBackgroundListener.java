/*
 * Image-loader callbacks for LoginActivity where only a completed load acts, setting the bitmap as
 * the background of the activity's avatarView. Start, failure and cancel do nothing, so the view
 * keeps what it had.
 */
package com.caldario.sspoken.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class LoginBackgroundListener implements ImageLoadingListener {
    final LoginActivity activity;

	LoginBackgroundListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onLoadingStarted(String imageUri, Object view) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
        activity.avatarView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
