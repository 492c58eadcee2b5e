/*
 * Dialog button handler that cancels the queued download by its URL, then tells the updater's
 * listener, if one is set, that the update flow has ended.
 */
package com.caldario.libs.download;

import android.content.DialogInterface;

import com.caldario.libs.http.DownloadManager;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AppUpdater updater;
    private final DownloadManager downloader;

    CancelClickListener(AppUpdater appUpdater, DownloadManager downloadManager) {
        updater = appUpdater;
        downloader = downloadManager;
    }

    public void onClick(DialogInterface dialog, int which) {
        downloader.cancel(updater.downloadUrl);
        if (updater.listener != null) {
            updater.listener.onFinish();
        }
    }
}
