/*
 * Main screen built on the shared MainActivity. It returns a TeacherHomeFragment as the menu, a
 * LoginActivity intent from createHomeIntent, and one reused ArrangementWorkFragment as navigator.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.caldario.sspoken.ui.BasePopFragment;

/**
 * 老师主界面
 */
public class MainActivity extends com.caldario.sspoken.ui.MainActivity {

	/**
	 * Created once per activity, so every getNavigatorFragment call returns the same fragment.
	 */
	private BasePopFragment navigator = new ArrangementWorkFragment();

	/**
	 * 获取navigationFragment
	 */
	public BasePopFragment getNavigatorFragment() {
		return navigator;
	}

	@Override
	public Fragment createMenuFragment() {
		return new TeacherHomeFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setActivityFor(1) runs first so the value is already set when super.onCreate executes.
		setActivityFor(1);
		super.onCreate(savedInstanceState);
	}

	@Override
	public Intent createHomeIntent() {
		return new Intent(this, LoginActivity.class);
	}
}
