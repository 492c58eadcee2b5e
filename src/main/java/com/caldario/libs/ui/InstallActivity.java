/*
 * Short-lived activity that starts installation of a downloaded package. It cancels the download
 * notification and reads a file path from the intent extra keyed by AppUpdater.downloadDir. It
 * opens that file as a package archive through ACTION_VIEW and then finishes at once. With a
 * missing or empty path, it only cancels the notification and closes.
 */
package com.caldario.libs.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.caldario.libs.download.AppUpdater;
import com.caldario.libs.download.Logger;

public class InstallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManager downloadNotify = AppUpdater.getNotificationManager();
        if (downloadNotify != null) {
            // Cancels only the notification posted under this same id.
            downloadNotify.cancel(90465501);
        }
        String dir = getIntent().getStringExtra(AppUpdater.downloadDir);
        if (dir != null && !"".equals(dir)) {
            Uri uri = Uri.parse("file://" + dir);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivityForResult(intent, 0);
        }
        // Runs whether or not the installer was started, so this activity never stays on screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the codes. No result is acted on.
        Logger.debug("debug", "requestCode:" + requestCode + "     resultCode:" + resultCode);

    }
}
