/*
 * Handler that runs on the looper it was made on, so a posted message 0 binds the fragment's
 * adapter to the grid on that thread.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 binds the fragment's current adapter to the grid, even when it is null; other codes
 * are ignored.
 */
class ArrangementWorkHandler extends Handler
{
	ArrangementWorkHandler(ArrangementWorkFragment fragment)
	{
		this.fragment = fragment;
	}

	final ArrangementWorkFragment fragment;

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
		{
			// Reads fragment.adapter when the message runs, not when it is sent.
			fragment.booksGrid.setAdapter(fragment.adapter);
			break;
		}
		default:
			break;
		}
	}
	
}
