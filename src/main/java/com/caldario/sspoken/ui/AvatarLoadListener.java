/*
 * Receives image-loader callbacks for the avatar that LeftMenuFragment requests. A completed load
 * sets the bitmap as the background of the fragment's avatarView, and every other callback only
 * writes a debug log line.
 */
package com.caldario.sspoken.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.caldario.libs.download.Logger;

class AvatarLoadListener implements ImageLoadingListener {
    final LeftMenuFragment fragment;

    AvatarLoadListener(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoadingStarted(String imageUri, Object view) {
        Logger.debug("debug", "onLoadingStarted1");
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Logger.debug("debug", "onLoadingStarted2");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        Logger.debug("debug", "onLoadingFailed");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Writes straight into the fragment's avatarView field, which initViews only looks up when
        // getExtraLayoutId is 0.
        fragment.avatarView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
        Logger.debug("debug", "onLoadingComplete");
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Logger.debug("debug", "onLoadingCancelled2");
    }

}
