/*
 * Dialog button handler created by WelcomeLoginCallback; it logs in with the userId, password and
 * role that WelcomeActivity holds when the button is pressed, and it does not dismiss the dialog
 * itself.
 */
package com.caldario.sspoken.ui;

import android.content.DialogInterface;

class SwitchConfirmListener implements DialogInterface.OnClickListener {
    final WelcomeLoginCallback dialogOwner;

    SwitchConfirmListener(WelcomeLoginCallback dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogOwner.activity.loginWithRole(dialogOwner.activity.userId,
                dialogOwner.activity.password, dialogOwner.activity.role);
    }
}
