/*
 * Implements the image loader's ImageLoadingListener with every method left empty, so a load
 * request given this listener ignores start, failure, cancel and completion events. It keeps a
 * reference to the BookListAdapter it was built with.
 */
package com.caldario.sspoken.teacher.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class EmptyImageLoadingListener implements ImageLoadingListener {
    final BookListAdapter adapter;

    EmptyImageLoadingListener(BookListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    public void onViewReleased(String imageUri, View view) {
    }
}
