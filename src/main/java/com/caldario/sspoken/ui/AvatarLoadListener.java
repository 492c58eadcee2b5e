package com.caldario.sspoken.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.caldario.libs.image.loader.model.FailReason;
import com.caldario.libs.image.loader.model.ImageLoadingListener;
import com.caldario.libs.download.Logger;

/**
 * Puts the loaded avatar into avatarView. The other callbacks only log.
 */
class AvatarLoadListener implements ImageLoadingListener {
    final LeftMenuFragment fragment;

    AvatarLoadListener(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, Object view) {
        Logger.d("debug", "onLoadingStarted1");
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Logger.d("debug", "onLoadingStarted2");
    }

    @Override
    public void onLoadingFailed(String imageUri, Object view,
                                FailReason failReason) {
        Logger.d("debug", "onLoadingFailed");
    }

    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {
        // The bitmap goes in as the background, not as the image, so any image set on the view
        // draws on top.
        fragment.avatarView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
        Logger.d("debug", "onLoadingComplete");
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Logger.d("debug", "onLoadingCancelled2");
    }

}
