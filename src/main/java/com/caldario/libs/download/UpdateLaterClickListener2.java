package com.caldario.libs.download;

import android.content.DialogInterface;

class UpdateLaterClickListener2 implements DialogInterface.OnClickListener {
    final AppUpdater updater;

    UpdateLaterClickListener2(AppUpdater appUpdater) {
        updater = appUpdater;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        updater.installOnFinish = true;
        if (updater.listener != null) {
            updater.listener.onFinish();
        }
    }
}
