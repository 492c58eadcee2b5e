/*
 * Reuses the shared FindPassActivity, supplying an Intent for ProtectionActivity as its target
 * intent.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;

public class FindPassActivity extends com.caldario.sspoken.ui.FindPassActivity
{
	@Override
	public Intent getTargetIntent()
	{
		return new Intent(this, ProtectionActivity.class);
	}
}
