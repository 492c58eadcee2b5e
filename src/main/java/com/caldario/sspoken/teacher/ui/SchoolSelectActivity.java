/*
 * Reuses the shared SchoolSelectActivity, supplying an intent that opens the shared
 * ApplyJoinActivity from createApplyJoinIntent.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;

import com.caldario.sspoken.ui.ApplyJoinActivity;

public class SchoolSelectActivity extends com.caldario.sspoken.ui.SchoolSelectActivity {
	
	@Override
	public Intent createApplyJoinIntent() {
		// 申请加入学校
		return new Intent(this, ApplyJoinActivity.class);
	}

}
