package com.caldario.sspoken.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldario.sspoken.DrawableIds;

import java.io.InputStream;

/**
 * Downloads the captcha image and stores the response's Set-Cookie value in activity.cookie.
 */
class CaptchaLoader implements Runnable {

    final ReactionActivity activity;

    CaptchaLoader(ReactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            b.a.a.a.p httpClient = new b.a.a.a.p();
            b.a.a.a.c.d httpMethod = new b.a.a.a.c.d(
                    "http://www.service.example/captcha/index?aid=YOUR_CAPTCHA_AID");
            httpClient.a(httpMethod);

            int code = httpMethod.f();
            InputStream urlStream = httpMethod.g();
            final Bitmap bitmap = BitmapFactory.decodeStream(urlStream);
            // The cookie is read before the status check, so it is stored even for non-200
            // responses.
            activity.cookie = httpMethod.c("Set-Cookie")
                    .l();
            urlStream.close();

            if (code == 200) {
                activity.runOnUiThread(new CaptchaDisplayTask(this, bitmap));
            } else {
                activity.imageView.setImageResource(DrawableIds.load_erro);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
