/*
 * Callback base class in which every method has an empty body, so a subclass overrides only the
 * results it handles: parsed results, XML handler results, bitmaps, raw bodies and failures, each
 * with a variant that also carries an extra data object.
 */
package com.caldario.libs.http;

import android.graphics.Bitmap;

public abstract class HttpCallback {
    public void onResult(Object result, int ret, String msg) {}

    public void onResultWithData(Object result, int ret, String msg, Object data) {}

    public void onXmlResult(ResponseXmlHandler handler, int ret, String msg) {}

    public void onXmlResultWithData(ResponseXmlHandler handler, int ret, String msg, Object data) {

    }

    public void onBitmap(Bitmap bitmap) {}

    public void onBitmapWithData(Bitmap bitmap, Object data) {}

    public void onResponseBody(String body) {}

    public void onResponseBodyWithData(String body, Object data) {}

    public void onFailed(int errorType) {}

    public void onFailedWithData(int errorType, Object data) {}
}
