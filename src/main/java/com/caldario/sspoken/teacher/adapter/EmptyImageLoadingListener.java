package com.caldario.sspoken.teacher.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.libs.image.loader.listener.FailReason;
import com.caldario.libs.image.loader.listener.ImageLoadingListener;

/**
 * Image loading listener whose callbacks all do nothing, for callers that must pass a listener but
 * need no events.
 */
class EmptyImageLoadingListener implements ImageLoadingListener {
    final ImageListAdapter adapter;

    EmptyImageLoadingListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, Object view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, Object view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {
    }

    @Override
    public void onViewReleased(String imageUri, View view) {
    }
}
