/*
 * Receives DownloadManager events for the update package and passes them to AppUpdater. Progress
 * goes to the notification in background mode and to the dialog widgets otherwise. Both completion
 * events call onDownloadFinished.
 */
package com.caldario.libs.download;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.libs.http.DownloadRequest;
import com.caldario.libs.widget.CWDialog;

class UpdateDownloadCallback extends com.caldario.libs.http.DownloadCallback {
    final AppUpdater updater;
    private final CWDialog dialog;
    private final ProgressBar progressBar;
    private final TextView percentView;
    private final TextView sizeView;


    UpdateDownloadCallback(AppUpdater appUpdater, CWDialog dialog,
                     ProgressBar progressBar, TextView percentView, TextView sizeView) {
        super();
        updater = appUpdater;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.percentView = percentView;
        this.sizeView = sizeView;
    }

    @Override
    public void onProgress(long total, long cureent, Object tag) {
        if (updater.downloadInBackground) {
            // The long totals are cast to int before they reach the notification's progress bar.
            updater.updateProgress((int) cureent, (int) total);
        } else {
            dialog.setIconRes(updater.animationIds[updater.animationIndex]);
            updater.animationIndex++;
            if (updater.animationIndex >= updater.animationCount) {
                updater.animationIndex = 0;
            }
            progressBar.setMax((int)total);
            // This guard protects only the percentage division, since setMax has already received
            // 0. A zero total with zero progress shows 0.00%, and the size label then reads 1kb.
            if (total == 0) {
                total = 1;
            }
            progressBar.setProgress((int)cureent);
            percentView.setText(updater.percentFormat.format(cureent * 100f
                    / total) + "%");

            sizeView.setText(total + "kb");
        }
    }

    @Override
    public void onFinished(DownloadRequest request) {
        updater.onDownloadFinished(dialog);
    }


    @Override
    public void onCompleted(long size, Object tag) {
        updater.onDownloadFinished(dialog);
    }

    @Override
    public void onFailed(int errorType, DownloadRequest request) {
        Logger.debug("debug", "下载更新apk出错     errorType:" + errorType + "     下载地址:" + request.getUrl());
        // When a foreground download fails and the upgrade is not forced, the listener first hears
        // that the flow has ended and then receives result -1.
        if (updater.listener != null && updater.downloadInBackground == false && !ApkUpdater.forceUpgrade) {
            updater.listener.onFinish();
            updater.listener.onResult(-1);
        }
        // For a forced upgrade the host Activity is closed instead, but only when a listener is
        // set.
        if (ApkUpdater.forceUpgrade) {
            if (updater.listener != null) {
                updater.finishHost();
            }
        }
    }
}
