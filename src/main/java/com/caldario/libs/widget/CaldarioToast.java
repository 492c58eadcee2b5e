/*
 * Builds centered toasts from an inflated layout that holds a message and an icon, in a round or a
 * square style. Every makeText overload ends in the four-argument text version. That version also
 * updates three static fields that all instances share. show() reads the shared flag, so whether a
 * toast appears depends on the most recent makeText call. The make* helpers first create the toast
 * and then call setIcon, which needs the view and the square flag that makeText sets.
 */
package com.caldario.libs.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.LibsDrawable;
import com.caldario.libs.LibsId;
import com.caldario.libs.LibsLayout;

public class CaldarioToast extends Toast {
	/**
	 * Set only at the end of makeText. A toast built with the constructor alone keeps false and
	 * gets the round icons.
	 */
	private boolean square;
	/**
	 * Creation time of the last message that was allowed to show. A suppressed repeat does not
	 * move it.
	 */
	private static long startTime;
	private static CharSequence lastMessage;
	/**
	 * Decided by each makeText call and read by show() on any instance.
	 */
	private static boolean showAllowed;

	public CaldarioToast(Context context) {
		super(context);
	}

	/**
	 * Maps level 0, 1 and 2 to three icons and any other value to a default icon, each taken from
	 * the square or the round set by the square flag. Needs a view that holds the toastIcon image,
	 * as makeText sets.
	 */
	public CaldarioToast setIcon(int level) {
		int resId;

		switch (level) {
		case 0:
			resId = square ? LibsDrawable.be_grieved : LibsDrawable.libs_dialog_err_icon;
			break;
		case 1:
			resId = square ? LibsDrawable.weixiao : LibsDrawable.libs_dialog_alert_icon;
			break;
		case 2:
			resId = square ? LibsDrawable.dagou : LibsDrawable.libs_dialog_suc_icon;
			break;
		default:
			resId = square ? LibsDrawable.weixiao : LibsDrawable.libs_dialog_default_icon;
		}

		ImageView iv = (ImageView) getView().findViewById(LibsId.toastIcon);
		iv.setImageResource(resId);

		return this;
	}

	public static CaldarioToast makeText(Context context, CharSequence text) {
		return makeText(context, text, Toast.LENGTH_SHORT);
	}

	public static CaldarioToast makeText(Context context, CharSequence text, int duration) {
		return makeText(context, text, duration, false);
	}

	public static CaldarioToast makeText(Context context, CharSequence text, int duration, boolean square) {
		CaldarioToast res = new CaldarioToast(context);
		res.setGravity(Gravity.CENTER, 0, 0);
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent. Both layouts must contain toastMessage and
		// toastIcon.
		View v = inflate.inflate(square ? LibsLayout.libs_toast_square : LibsLayout.libs_toast, null);
		TextView tv = (TextView) v.findViewById(LibsId.toastMessage);
		tv.setText(text);

		res.setView(v);
		res.setDuration(duration);

		// The same message is shown again only after 3 seconds
		if (null == lastMessage || !lastMessage.equals(text)) {
			startTime = System.currentTimeMillis();
			showAllowed = true;
		} else {
			// A repeat of the same text shows only once more than 3000 ms have passed since the
			// last allowed one. For example, text allowed at 1000 and repeated at 2500 is
			// suppressed (1500 ms), while a repeat at 4100 shows (3100 ms) and resets startTime.
			if (System.currentTimeMillis() - startTime > 3000) {
				startTime = System.currentTimeMillis();
				showAllowed = true;
			} else {
				showAllowed = false;
			}
		}
		// Compared with equals next time, so a String never matches a non-String CharSequence with
		// the same characters.
		lastMessage = text;

		res.square = square;

		return res;
	}

	public static CaldarioToast makeText(Context context, int resId, int duration, boolean square) {
		// getString gives a plain String, while the three-argument overload uses getText, which
		// may keep styled text.
		return makeText(context, context.getString(resId), duration, square);
	}

	@Override
	public void show() {
		if (showAllowed) {
			super.show();
		}
	}

	public static CaldarioToast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getResources().getText(resId), duration);
	}

	public static Toast makeErrorRes(Context context, int resId) {
		CaldarioToast res = makeText(context, resId, Toast.LENGTH_LONG, true);
		res.setIcon(0);
		res.setGravity(Gravity.CENTER, 0, 0);
		return res;
	}

	public static Toast makeError(Context context, String msg) {
		CaldarioToast res = makeText(context, msg, Toast.LENGTH_LONG, true);
		res.setIcon(0);
		res.setGravity(Gravity.CENTER, 0, 0);
		return res;
	}

	public static Toast makeAlertRes(Context context, int resId) {
		CaldarioToast res = makeText(context, resId, Toast.LENGTH_LONG);
		res.setIcon(1);
		return res;
	}

	public static Toast makeAlertSquareRes(Context context, int resId) {
		CaldarioToast res = makeText(context, resId, Toast.LENGTH_LONG, true);
		res.setIcon(1);
		res.setGravity(Gravity.CENTER, 0, 0);
		return res;
	}

	public static Toast makeSuccess(Context context, CharSequence msg) {
		CaldarioToast res = makeText(context, msg, Toast.LENGTH_LONG, true);
		res.setIcon(2);
		res.setGravity(Gravity.CENTER, 0, 0);
		return res;
	}

	public static Toast makeSuccessSquareRes(Context context, int resId) {
		CaldarioToast res = makeText(context, resId, Toast.LENGTH_LONG, true);
		res.setIcon(2);
		res.setGravity(Gravity.CENTER, 0, 0);
		return res;
	}
}
