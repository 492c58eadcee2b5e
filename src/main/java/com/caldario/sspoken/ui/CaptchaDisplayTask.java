/*
 * Runnable that CaptchaLoader posts to the UI thread; it puts the downloaded captcha bitmap into
 * the reaction screen's image view and makes that view visible, printing any exception instead of
 * rethrowing it.
 */
package com.caldario.sspoken.ui;

import android.graphics.Bitmap;
import android.view.View;

class CaptchaDisplayTask implements Runnable {
    final CaptchaLoader captchaLoader;
    private final Bitmap bitmap;

    CaptchaDisplayTask(CaptchaLoader captchaLoader, Bitmap bitmap) {
        this.captchaLoader = captchaLoader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            captchaLoader.activity.imageView.setImageBitmap(bitmap);
            captchaLoader.activity.imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
