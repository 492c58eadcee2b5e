/*
 * On the account-exit broadcast it finishes all tracked Activities and kills the process; it does
 * nothing until CWApplication.onCreate has finished.
 */
package com.caldario.libs.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CWBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.caldario.account.exit".equals(intent.getAction())) {
			if (CWApplication.getInstance() != null) {
				CWApplication.getInstance().exitApp(true);
			}
		}
	}

}
