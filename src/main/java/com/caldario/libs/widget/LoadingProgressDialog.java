/*
 * Progress dialog that shows its message in a custom inflated view instead of the default one.
 * setMessage writes into that view, and show installs it as the content after the dialog's own
 * setup.
 */
package com.caldario.libs.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldario.libs.LibsId;
import com.caldario.libs.LibsLayout;

public class LoadingProgressDialog extends ProgressDialog {
	private Context context;
	private View messageView;

	public LoadingProgressDialog(Context context) {
		super(context);
		this.context = context;
		setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		setCancelable(true);
		messageView = LayoutInflater.from(this.context).inflate(
				LibsLayout.libs_progress, null);
	}

	/**
	 * Writes only into the custom view. The base class's message handling is not called.
	 */
	@Override
	public void setMessage(CharSequence message) {
		((TextView) messageView.findViewById(LibsId.msg)).setText(message);
	}

	public void setMessageRes(int id) {
		setMessage(context.getString(id));
	}

	@Override
	public void show() {
		super.show();
		// Replacing the content after super.show swaps the progress dialog's own layout for the
		// custom message view.
		setContentView(messageView);
	}
}
