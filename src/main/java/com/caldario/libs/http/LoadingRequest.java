/*
 * Request that shows its progress inside a caller's container instead of a dialog. Before the
 * request runs it finds or inflates a loading view in the container, hides that view's error panel
 * and shows its progress bar. When the request ends, getErrorResId turns the inherited errorType
 * into a message. A listed error leaves the view in place as a tappable error panel that calls the
 * RetryListener. Otherwise the view is removed, and it is also removed on cancel. With a null
 * container no view is shown at all.
 */
package com.caldario.libs.http;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.caldario.libs.LibsId;
import com.caldario.libs.LibsLayout;
import com.caldario.libs.LibsString;
import com.caldario.libs.widget.MarqueeTextView;

import java.util.Map;

public class LoadingRequest extends AsyncHttpRequest implements android.view.View.OnClickListener {
    private ViewGroup container;
    private View loadingView;
    private ViewGroup errorContainer;
    /**
     * When true, onPostExecute removes the loading view from the container after a request that
     * ends with no mapped error message.
     */
    private boolean removeWhenDone = true;
    private MarqueeTextView errorMessageView;
    private ProgressBar loadingIndicator;
    /**
     * Read only in onPreExecute, so showLoading or hideLoading must be called before the request
     * starts to have an effect.
     */
    private boolean hideLoading;
    private RetryListener retryListener;

    public LoadingRequest(Activity activity, Map<String, String> params, HttpCallback callback,
            int method, ViewGroup container, RetryListener retryListener) {
        super(activity, params, callback, method);
        this.container = container;
        this.retryListener = retryListener;
        init();
    }

    public LoadingRequest(Activity activity, Map<String, String> params, HttpCallback callback,
            ViewGroup container, RetryListener retryListener) {
        super(activity, params, callback);
        this.container = container;
        this.retryListener = retryListener;
        init();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!hideLoading && container != null) {
            // A view left in the container by an earlier request that ended with an error is
            // reused here instead of a second one being added.
            loadingView = container.findViewById(LibsId.loadingViewContainer);
            if (loadingView == null) {
                // Inflated with no parent, so it takes on its layout params only when addView runs
                // on the next line.
                loadingView = LayoutInflater.from(context).inflate(LibsLayout.libs_loading_view, null);
                container.addView(loadingView);
            }
            // Read after addView, because a view inflated without a parent gets layout params only
            // when it is added. MATCH_PARENT makes the view fill the container.
            ViewGroup.LayoutParams params = loadingView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            loadingView.setLayoutParams(params);
            errorMessageView = (MarqueeTextView) loadingView.findViewById(LibsId.errorMsg);
            errorContainer = (ViewGroup) loadingView.findViewById(LibsId.errorContainer);
            // A reused view may still show its error panel. The panel is hidden and the progress
            // bar shown again, so a retry looks like a fresh load.
            if (errorContainer.getVisibility() == View.VISIBLE) {
                errorContainer.setVisibility(View.INVISIBLE);
            }
            loadingIndicator = (ProgressBar) loadingView.findViewById(LibsId.loading);
            if (loadingIndicator.getVisibility() != View.VISIBLE) {
                loadingIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    private void init() {
        prepare();
    }

    /**
     * Shows the loading view in the container, which is also the default; no progress dialog.
     */
    @Override
    public void showLoading() {
        hideLoading = false;
    }

    /**
     * The request shows no loading view when it starts.
     */
    public void hideLoading() {
        hideLoading = true;
    }

    /**
     * Maps an error type to a string resource. 0 means no message, and any unlisted type also gives
     * 0.
     */
    public static int getErrorResId(int errorType) {
        int resId = 0;
        // For example, 404 falls through together with 1 and 2 to the generic request error, while
        // 500 gets its own exception message and 7 or 9 give 0.
        switch (errorType) {
        case 3: // 无网络可用
            resId = LibsString.libs_connect_disable;
            break;
        case 4:// 网络连接超时
            resId = LibsString.libs_request_error_time_out;
            break;
        case 1:
        case 2:
        case 404:
            resId = LibsString.libs_request_error;
            break;
        case 500:
            resId = LibsString.libs_request_error_exception;
            break;
        case 11:
            resId = LibsString.libs_request_error_data;
            break;
        case 5:
            resId = LibsString.libs_request_error_file;
            break;
        case 6: // 校验失败
            resId = LibsString.libs_verify_error;
            break;
        case 8:// 请求错误，请检查ssl证书
            resId = LibsString.libs_request_error_ssl;
            break;
        }
        return resId;
    }

    @Override
    protected void onPostExecute(Object result) {
        // errorType comes from the superclass. A nonzero resource keeps the view and turns it into
        // an error panel. A zero resource, or no loading view, takes the removal branch.
        int resId = getErrorResId(errorType);
        if (resId != 0 && loadingView != null) {
            errorMessageView.setText(resId);
            errorContainer.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.INVISIBLE);
            // The whole loading view becomes the tap target for a retry. A later request on the
            // same container looks it up by LibsId.loadingViewContainer before inflating another
            // one.
            loadingView.setOnClickListener(this);
        } else {
            if (container != null && removeWhenDone) {
                container.removeView(loadingView);
            }
        }
        // The view is updated before the superclass's own post-execute handling runs.
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        // A cancelled request removes the view whatever state it is in, including a showing error
        // panel.
        super.onCancelled();
        if (container != null) {
            if (loadingView != null) {
                container.removeView(loadingView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With a null listener, tapping the error panel does nothing.
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

}
