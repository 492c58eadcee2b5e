/*
 * Downloads a captcha image with a blocking HTTP GET, decodes the body into a bitmap and stores
 * the response's Set-Cookie value on the activity. On status 200 the bitmap is handed to
 * CaptchaDisplayTask on the UI thread, and other statuses set the error drawable instead. Any
 * exception is printed and swallowed, so the image view keeps whatever it showed before.
 */
package com.caldario.sspoken.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldario.sspoken.DrawableIds;

import java.io.InputStream;

class CaptchaLoader implements Runnable {

    final ReactionActivity activity;

    CaptchaLoader(ReactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            org.apache.commons.httpclient.HttpClient httpClient = new org.apache.commons.httpclient.HttpClient();
            // url.xml position 5 names the captcha URL; the built-in one is the fallback.
            String captchaUrl = com.caldario.storage.UrlConfig.getUrlPath(5);
            org.apache.commons.httpclient.methods.GetMethod httpMethod = new org.apache.commons.httpclient.methods.GetMethod(
                    null == captchaUrl || "".equals(captchaUrl) ? "http://www.service.example/captcha/index?aid=YOUR_CAPTCHA_AID" : captchaUrl);
            httpClient.executeMethod(httpMethod);

            int code = httpMethod.getStatusCode();
            InputStream urlStream = httpMethod.getResponseBodyAsStream();
            // The body is decoded before the status is checked; BitmapFactory.decodeStream returns
            // null for data it cannot decode.
            final Bitmap bitmap = BitmapFactory.decodeStream(urlStream);
            // The cookie is saved before the status test, so a non-200 reply that carries
            // Set-Cookie still updates it.
            activity.cookie = httpMethod.getResponseHeader("Set-Cookie")
                    .getValue();
            urlStream.close();

            if (code == 200) {
                // Display goes through runOnUiThread because this run method executes on whatever
                // thread started the Runnable.
                activity.runOnUiThread(new CaptchaDisplayTask(this, bitmap));
            } else {
                activity.imageView.setImageResource(DrawableIds.load_erro);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
