/*
 * Handles a dialog button by marking the updater's download as running in the background, then
 * telling the updater's listener, if one is set, that it has finished.
 */
package com.caldario.libs.download;

import android.content.DialogInterface;

class BackgroundDownloadClickListener implements DialogInterface.OnClickListener {
    final AppUpdater updater;

    BackgroundDownloadClickListener(AppUpdater appUpdater) {
        updater = appUpdater;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        updater.downloadInBackground = true;
        if (updater.listener != null) {
            updater.listener.onFinish();
        }
    }
}
