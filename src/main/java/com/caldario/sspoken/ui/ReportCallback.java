/*
 * Handles the reply to the report that ReactionActivity submits. Both callbacks first defer to
 * HttpCallback, then act only while the activity is not destroyed, and they clear feedbackRequest
 * so that a new submission can be made. The reply body is classified by substring. A verify-code
 * rejection clears the code field and refocuses it, a success shows a long toast and closes the
 * screen, and anything else shows a failure toast. On a network failure the submit button is
 * relabelled as failed.
 */
package com.caldario.sspoken.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.datetime.CommonUtils;

class ReportCallback extends HttpCallback {

    final ReactionActivity activity;

    ReportCallback(ReactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponseBody(String result) {
        super.onResponseBody(result);

        if (!activity.destroyed) {
            activity.feedbackRequest = null;
            if (result != null) {
                // The "-1" test must come first: a body of "-1" also contains "1" and would
                // otherwise count as success.
                if (result.contains("-1")) {
                    CommonUtils.showToastById(activity,
                            StringResources.vertify_wrong);
                    activity.verifyEdit.getText().clear();
                    activity.verifyEdit.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard's visibility for the refocused code field.
                    inputManager.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.submitButton.setText(activity
                            .getString(StringResources.commit_failed));
                } else if (result.contains("1")) {
                    CommonUtils.showLongToast(activity,
                            StringResources.report_success);
                    activity.finish();
                } else {
                    CommonUtils.showToastById(activity,
                            StringResources.report_faile);
                    activity.submitButton.setText(activity
                            .getString(StringResources.commit_failed));
                }
            }
        }
    }

    @Override
    public void onFailed(int errorType) {
        super.onFailed(errorType);

        if (!activity.destroyed) {
            activity.feedbackRequest = null;

            activity.submitButton.setText(activity
                    .getString(StringResources.commit_failed));
        }

    }

}
