package com.caldario.libs.http;

import android.graphics.Bitmap;

/**
 * Every hook is empty by default, so subclasses override only the ones they need. The WithData
 * variants carry one extra data object.
 */
public abstract class HttpCallback {
    public void onFailure(Object responseBody, int callbackCode, String msg) {}

    public void onFailureWithData(Object responseBody, int callbackCode, String msg, Object data) {}

    public void onResponseError(ResponseXmlHandler response, int ret, String msg) {}

    public void onResponseErrorWithData(ResponseXmlHandler response, int ret, String msg, Object data) {

    }

    public void onBitmap(Bitmap bitmap) {}

    public void onBitmapWithData(Bitmap bitmap, Object data) {}

    public void onError(String msg) {}

    public void onErrorWithData(String msg, Object data) {}

    public void onProgress(int progress) {}

    public void onProgressWithData(int progress, Object data) {}
}
