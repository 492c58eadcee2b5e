/*
 * Handles the confirm button of the password-update dialog. It dismisses the dialog and blanks the
 * held user's password in both the application and the database. It then opens the activity's home
 * intent with that user's id and finishes MainActivity.
 */
package com.caldario.sspoken.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldario.sspoken.db.UserInfoDao;

class PasswordUpdateListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    PasswordUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = activity.createHomeIntent();
        // With no user, the home screen opens without a USER_ID extra.
        if (activity.userInfo != null) {
            activity.userInfo.setPassword("");
            activity.app.setUserInfo(activity.userInfo);
            UserInfoDao.save(activity.userInfo);
            intent.putExtra("USER_ID", activity.userInfo.getUserId());
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
