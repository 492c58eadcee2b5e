/*
 * Static helpers for tests that start past sign-in. signIn stores the teacher through
 * AppTest.saveUser with school 101 and an avatar URL on the stub server. The other helpers search
 * dialogs, view trees and the last toast for an exact text.
 */
package com.caldario.sspoken.teacher;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.sspoken.bean.UserInfo;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** What an earlier sign-in leaves on the device (the saved teacher with token and avatar), and a few view look-ups. */
public final class MainSession {

	private MainSession() {
	}

	/** Saves the teacher as the signed-in user of a fresh process; the token is the server's answer for this password, if any. */
	public static UserInfo signIn(StubServer server, long userId, String userName, String password) throws Exception {
		// The avatar URL is built from the server base and the user id, for example
		// /avatar/20001.png.
		UserInfo user = AppTest.saveUser(userId, userName, password, 101, server.baseUrl() + "/avatar/" + userId + ".png");
		// Clears the token held by the request layer, as at the start of a new process.
		AsyncHttpRequest.setToken(null);
		return user;
	}

	/** The shown dialog holding a view with this text, or null. */
	public static Dialog dialogWith(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Dialogs in the shown list may since have closed, so isShowing is checked as well.
			if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
				return d;
			}
		}
		return null;
	}

	/** The view (or its descendant) showing this text, or null. */
	public static TextView find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Whether the last toast shows this text (the app's toasts are custom views). */
	public static boolean toastShows(String text) {
		// Only the latest toast is searched, so an earlier toast with the same text is not found.
		return ShadowToast.getLatestToast() != null && find(ShadowToast.getLatestToast().getView(), text) != null;
	}
}
