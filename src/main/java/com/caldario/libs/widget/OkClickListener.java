/*
 * Turns an ok-button click into a DialogInterface callback with BUTTON_POSITIVE, passing the
 * dialog. It then dismisses the dialog if asked. The listener may be null and always runs before
 * the dismissal.
 */
package com.caldario.libs.widget;

import android.content.DialogInterface;
import android.view.View;

class OkClickListener implements View.OnClickListener {
    private final DialogInterface.OnClickListener listener;
    private final boolean dismissOnClick;
    final CWDialog dialog;

    OkClickListener(CWDialog dialog, DialogInterface.OnClickListener listener,
            boolean dismissOnClick) {
        this.dialog = dialog;
        this.listener = listener;
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog.self, DialogInterface.BUTTON_POSITIVE);
        }
        if (dismissOnClick)
            dialog.self.dismiss();
    }
}
