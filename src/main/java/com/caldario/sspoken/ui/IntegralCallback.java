package com.caldario.sspoken.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.UserIntegral;
import com.caldario.sspoken.datetime.CommonUtils;

/**
 * onResult carries success and failure alike. errorCode 0 means result holds the parsed UserIntegral, and
 * other codes are only logged.
 */
class IntegralCallback extends HttpCallback {
    final LeftMenuFragment fragment;

    IntegralCallback(LeftMenuFragment leftMenuFragment) {
        fragment = leftMenuFragment;
    }

    @Override
    public void onResult(Object result, int errorCode, String content) {
        Logger.debug("LeftMenuFragment", "resultCode=" + errorCode + " msg"
                + content + "data=" + result);
        if (errorCode == 0) {
            fragment.userIntegral = (UserIntegral) result;
            // Skipped once the fragment is detached, because getActivity() then returns null, and
            // with an extra layout, which has no integral or work-time views.
            if (fragment.userIntegral != null && fragment.getActivity() != null
                    && fragment.integralView != null) {
                fragment.integralView.setText(fragment.getActivity().getString(
                        StringResources.integral, fragment.userIntegral.getPointNum()));
                fragment.workTimeView.setText(fragment.getActivity().getString(StringResources.work_time,
                        CommonUtils.formatDuration(fragment.userIntegral.getWorkTime())));
            }
        }
    }
}
