/*
 * Dialog button handler created by WelcomeLoginCallback; it dismisses the dialog and then finishes
 * the welcome activity, without any login attempt.
 */
package com.caldario.sspoken.ui;

import android.content.DialogInterface;

class SwitchCancelListener implements DialogInterface.OnClickListener {
    final WelcomeLoginCallback dialogOwner;

    SwitchCancelListener(WelcomeLoginCallback dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialogOwner.activity.finish();
    }
}
