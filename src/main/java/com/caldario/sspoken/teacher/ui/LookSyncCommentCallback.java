/*
 * Finishes a comment posted on one row of LookSyncSpeakActivity. The meaning of the reply depends
 * on activity.type, so success is decided per type. On success, recordType and comment are written
 * into studentWorkDetail or syncHearing, and the row's RepeatViewHolder is switched to show the
 * new comment. It reads type, recordType, comment, recorder and context from the activity, so
 * these must still describe the submitted comment when the reply arrives.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;

/**
 * The server reply arrives in onResult. Only resultCode 0 is handled; any other code is dropped
 * without a toast.
 */
class LookSyncCommentCallback extends HttpCallback {
	@Override
	public void onResult(Object data, int resultCode, String msg) {
		if (resultCode == 0) {
			// Stays false unless the type-specific check below proves success. For example, any
			// type other than -1 with data 1 succeeds, while data 0 gives the failure toast.
			boolean isTrue=false;
			// type -1 is a sync hearing, any other type a student work detail
			switch (activity.type){
			default:
				// For a student work detail, data is an Integer, and only 1 counts as success.
				isTrue = (Integer) data == 1;
				break;
			case -1:
				isTrue = (Boolean) data;
				break;
			}
			// On success the bean is updated first, so its message type and content match what the
			// row is about to show.
			if (isTrue) {
				switch (activity.type){
				default:
					activity.studentWorkDetail.setMsgType(activity.recordType);
					activity.studentWorkDetail.setMsgcont(activity.comment);
					break;
				case -1:
					activity.syncHearing.setMsgType(activity.recordType);
					activity.syncHearing.setMsgContent(activity.comment);
					break;
				}
				// recordType 0 is a text comment: show its text. 1 is a voice comment: show only
				// the play icon.
				if (activity.recordType == 0) {
					// A text comment re-enables the mike button; the voice branch enables the word
					// button instead.
					holder.commentMikeView.setEnabled(true);
					holder.soundContainer.setVisibility(View.GONE);
					holder.wordContainer.setVisibility(View.GONE);
					holder.contentLinear.setVisibility(View.VISIBLE);
					holder.soundImage.setVisibility(View.GONE);
					holder.soundTimer.setVisibility(View.GONE);
					holder.contentText.setVisibility(View.VISIBLE);
					holder.contentText.setText(activity.comment);
				} else if (activity.recordType == 1) {
					// Only the voice branch hides loadingProgress.
					holder.loadingProgress.setVisibility(View.GONE);
					holder.commentWordView.setEnabled(true);
					holder.soundContainer.setVisibility(View.GONE);
					holder.wordContainer.setVisibility(View.GONE);
					holder.contentLinear.setVisibility(View.VISIBLE);
					holder.soundImage.setVisibility(View.VISIBLE);
					holder.soundTimer.setVisibility(View.GONE);
					holder.contentText.setVisibility(View.GONE);
					// Plays the recorder's own file path, not the name stored in activity.comment.
					holder.soundImage.setOnClickListener(new LookSyncSoundClickListener(activity, activity.recorder.getFilePath(), holder));
				}
				CaldarioToast.makeSuccessSquareRes(activity.context, R.string.comment_success).show();
			} else {
				// Code 0 without success still reaches the user through this toast.
				CaldarioToast.makeText(activity.context, activity.getString(R.string.comment_failure)).show();
			}
		}
	}

	@Override
	public void onFailed(int errorType) {
		// The base class handles the failure first; this class only logs the error type.
		super.onFailed(errorType);
		Logger.debug("debug", "error:" + errorType);
	}

	final LookSyncSpeakActivity activity;

	/**
	 * The row whose views are rewritten, fixed when the callback is built.
	 */
	private final RepeatViewHolder holder;

	LookSyncCommentCallback(final LookSyncSpeakActivity activity, final RepeatViewHolder holder) {
		this.activity = activity;
		this.holder = holder;
	}
}
