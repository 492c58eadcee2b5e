/*
 * Runs one HTTP call as an AsyncTask. onPreExecute resolves the URL from the "action" param and
 * may show a progress dialog. doInBackground builds and sends the request, retrying on transport
 * failures, and parses the reply into the body, data, ret and msg fields. onPostExecute then hands
 * those fields to the callback on the main thread. errorType is the only channel for failures
 * between the two threads: every path that gives up sets it before returning null. The static
 * token, resolver and Gson are shared by every request, so setToken and setApiUrls affect all
 * requests built afterwards.
 */
package com.caldario.libs.http;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.caldario.libs.LibsString;
import com.caldario.libs.application.CWApplication;
import com.caldario.libs.download.AppUtils;
import com.caldario.libs.download.Logger;
import com.caldario.libs.widget.LoadingProgressDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.xml.sax.InputSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.xml.parsers.SAXParserFactory;

/**
 * One HTTP request, sent in the background with Commons HttpClient. The reply reaches the
 * HttpCallback on the main thread, under these hook names:
 * <ul>
 * <li>no network, a transport failure or an HTTP error status: onFailed(errorType), with the
 * codes of LoadingRequest.getErrorResId (3 no network, 4 timeout, 8 SSL, 1 request not built, 2
 * request failed, 404, 500, 11 bad data);</li>
 * <li>response mode 4 (XML): the body is parsed with SAX into the ResponseXmlHandler, then
 * onXmlResult(handler, handler ret, handler msg);</li>
 * <li>otherwise onResponseBody(body) with the raw text first. Then, if a result type is set and
 * the mode is not 1 (text): a JSON object with "ret" is the envelope {"ret","msg","data"} and
 * "data" is parsed with Gson; in object mode, or for a body without "ret", the whole body is
 * parsed. onResult(data, ret, msg) gets the result, ret 0 when there is no envelope. A body that
 * does not parse gives onFailed(11).</li>
 * </ul>
 * The URL is the "action" param, passed through the UrlResolver registered with setApiUrls. The
 * fields of the token set with setToken go with every request.
 */
public class AsyncHttpRequest extends AsyncTask<Object, Object, Object> {

    static {
        // https requests check certificates through SslSocketFactory.
        Protocol.registerProtocol("https", new Protocol("https", new SslSocketFactory(), 443));
    }

    /**
     * Null means no token fields are sent.
     */
    private static HttpResult token;

    /**
     * When null, prepare uses the action value itself as the URL.
     */
    private static UrlResolver urlResolver;

    /**
     * Gson instances can be shared across threads, so all background tasks use this one.
     */
    private static final Gson gson = new Gson();

    /**
     * Null when the request is built without an activity; onPreExecute then shows no dialog.
     */
    protected Context context;

    /**
     * 0 while nothing failed; otherwise a code that LoadingRequest.getErrorResId maps to a message.
     */
    protected int errorType;

    /**
     * May be null; onPostExecute then only closes the dialog.
     */
    private HttpCallback callback;
    private String url;
    private Map<String, String> params;
    private Map<String, String> headers;
    /** 2 sends a POST, any other value a GET. */
    private int method;
    private Type resultType;
    /** 1 plain text, 3 JSON, 4 XML. */
    private int responseMode = 3;
    private boolean jsonBody;
    private boolean objectResult;
    /**
     * Extra tries after the first one, so 0 sends the request once.
     */
    private int retryCount;
    /**
     * Both timeouts are in milliseconds, 10 seconds by default, and apply to each attempt.
     */
    private int connectTimeout = 10 * 1000;
    private int readTimeout = 10 * 1000;
    private ResponseXmlHandler responseHandler;
    private boolean showLoading;
    private String loadingMessage;
    /**
     * Set only when onPreExecute showed a dialog; dismissLoading checks for null.
     */
    private LoadingProgressDialog loadingDialog;

    /* The reply, read in the background and handed to the callback in onPostExecute. */
    private String body;
    private Object data;
    /**
     * Stays 0 when the reply has no envelope.
     */
    private int ret;
    /**
     * Null without an envelope; empty when the envelope has no msg.
     */
    private String msg;

    /**
     * Leaves params null, so prepare changes nothing and this URL is used; method stays 0, which
     * sends a GET.
     */
    public AsyncHttpRequest(String url, HttpCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public AsyncHttpRequest(Map<String, String> params, HttpCallback callback) {
        this(null, params, callback);
    }

    public AsyncHttpRequest(Activity activity, Map<String, String> params, HttpCallback callback) {
        // Method 1 sends a GET, since only 2 sends a POST.
        this(activity, params, callback, 1);
    }

    public AsyncHttpRequest(Activity activity, Map<String, String> params, HttpCallback callback,
            int method) {
        this.context = activity;
        this.params = params;
        this.callback = callback;
        this.method = method;
    }

    public static void setToken(HttpResult token) {
        AsyncHttpRequest.token = token;
    }

    public static HttpResult getToken() {
        return token;
    }

    public static void setApiUrls(UrlResolver resolver) {
        urlResolver = resolver;
    }

    /**
     * The message for an error type; types without their own message get the general one.
     */
    public static String getErrorMessage(int errorType) {
        int resId = LoadingRequest.getErrorResId(errorType);
        return CWApplication.getInstance().getString(
                resId != 0 ? resId : LibsString.libs_request_error);
    }

    /**
     * The Gson type of the result: the type of "data" in an envelope reply, or of the whole body.
     */
    public void setResultType(Type resultType) {
        this.resultType = resultType;
    }

    /**
     * 1 plain text (onResponseBody only), 3 JSON, 4 XML (see setResponseHandler).
     */
    public void setResponseMode(int responseMode) {
        this.responseMode = responseMode;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * A POST sends its param value as the JSON body; a Content-Type header with "json" does the
     * same. The token fields then go in the query string.
     */
    public void useJsonBody() {
        this.jsonBody = true;
    }

    /**
     * How often a transport failure is tried again.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Shows a progress dialog on the activity while the request runs.
     */
    public void showLoading() {
        this.showLoading = true;
    }

    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    /**
     * Nothing to switch on: a LoadingRequest always shows its error panel.
     */
    public void enableErrorView() {
    }

    /**
     * Nothing to switch on: replies are not cached.
     */
    public void enableCache() {
    }

    /**
     * Takes the URL out of the "action" param and passes it through the registered UrlResolver;
     * the action itself is used when none is registered or it returns null. onPreExecute calls
     * it as well, so calling it first is optional.
     */
    public void prepare() {
        // Removes the action from the caller's own map, so a second call finds none and keeps the
        // URL already set; that is why onPreExecute can call prepare again.
        if (params != null && params.containsKey("action")) {
            String action = params.remove("action");
            String resolved = urlResolver != null ? urlResolver.resolveUrl(action) : null;
            url = resolved != null ? resolved : action;
        }
    }

    /**
     * The whole body is the result, even when it has a "ret" field.
     */
    public void setObjectResult() {
        this.objectResult = true;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * The SAX handler that reads an XML reply (response mode 4).
     */
    public void setResponseHandler(ResponseXmlHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    protected void onPreExecute() {
        prepare();
        // Only a live Activity can host the dialog; the window of a finishing one can no longer
        // take it.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingProgressDialog(context);
            loadingDialog.setMessage(loadingMessage != null ? loadingMessage
                    : context.getString(LibsString.libs_loading));
            loadingDialog.show();
        }
    }

    /**
     * Runs on a worker thread and returns null on every path; the outcome travels through the
     * fields instead.
     */
    @Override
    protected Object doInBackground(Object... args) {
        // Checked once before any attempt; with no network nothing is sent and nothing is retried.
        if (!AppUtils.isNetworkConnected()) {
            errorType = 3;
            return null;
        }
        HttpClient client = new HttpClient();
        client.getHttpConnectionManager().getParams().setConnectionTimeout(connectTimeout);
        client.getHttpConnectionManager().getParams().setSoTimeout(readTimeout);
        byte[] reply = null;
        // Loops until a reply arrives or the task is cancelled; the retry limit is checked in the
        // IOException branch. With retryCount 2, a request that keeps timing out is sent three
        // times (attempts 0, 1, 2), then gives up with errorType 4.
        for (int attempt = 0; reply == null && !isCancelled(); attempt++) {
            HttpMethod request;
            try {
                // Built anew on each attempt. A build failure, such as a null url, gives errorType
                // 1 at once and is not retried.
                request = buildRequest();
            } catch (Exception e) {
                Logger.error("AsyncHttpRequest", "bad request " + url + ": " + e);
                errorType = 1;
                return null;
            }
            try {
                int status = client.executeMethod(request);
                // A non-2xx status ends the request without a retry: 404 stays 404, 500 and above
                // become 500, and any other status, such as 302 or 403, becomes 2.
                if (status < 200 || status >= 300) {
                    errorType = status == 404 ? 404 : status >= 500 ? 500 : 2;
                    return null;
                }
                byte[] responseBody = request.getResponseBody();
                // A null body becomes an empty array so the loop ends; a null reply would send the
                // request round again.
                reply = responseBody != null ? responseBody : new byte[0];
                // Clears the code an earlier failed attempt left, so a successful retry is not
                // reported as a failure.
                errorType = 0;
            } catch (IOException e) {
                Logger.error("AsyncHttpRequest", url + ": " + e);
                // InterruptedIOException covers socket and connect timeouts and SSLException
                // covers handshake failures; any other IOException becomes 2.
                errorType = e instanceof InterruptedIOException ? 4
                        : e instanceof SSLException ? 8 : 2;
                if (attempt >= retryCount) {
                    return null;
                }
            } finally {
                // Runs on every path, including the status returns, so the connection always goes
                // back to the manager.
                request.releaseConnection();
            }
        }
        // Null here only after cancellation; AsyncTask then calls onCancelled instead of
        // onPostExecute, so nothing is reported.
        if (reply == null) {
            return null;
        }
        // XML mode never sets body, so onResponseBody is not called for it.
        if (responseMode == 4) {
            if (responseHandler == null) {
                // A default handler, so onPostExecute can always read ret and msg in XML mode.
                responseHandler = new ResponseXmlHandler();
            }
            try {
                SAXParserFactory.newInstance().newSAXParser().parse(
                        new InputSource(new ByteArrayInputStream(reply)), responseHandler);
            } catch (Exception e) {
                Logger.error("AsyncHttpRequest", url + ": " + e);
                // A parse error can leave the handler partly filled; errorType 11 makes
                // onPostExecute report a failure instead.
                errorType = 11;
            }
            return null;
        }
        try {
            // Decoded as UTF-8 whatever charset the server declares.
            body = new String(reply, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            errorType = 11;
            return null;
        }
        // In text mode, or with no result type, only the body is kept, and data, ret and msg stay
        // null, 0 and null.
        if (resultType != null && responseMode != 1) {
            try {
                JsonElement root = JsonParser.parseString(body);
                // Example: {"ret":0,"msg":"ok","data":[1,2]} gives ret 0, msg "ok" and data parsed
                // from [1,2]. A bare [1,2], or an object without ret, is parsed whole, with ret 0
                // and msg null.
                if (!objectResult && root.isJsonObject() && root.getAsJsonObject().has("ret")) {
                    JsonObject envelope = root.getAsJsonObject();
                    // A ret that is not a number throws here and becomes errorType 11.
                    ret = envelope.get("ret").getAsInt();
                    JsonElement message = envelope.get("msg");
                    msg = message != null && !message.isJsonNull() ? message.getAsString() : "";
                    data = toResult(envelope.get("data"));
                } else {
                    data = toResult(root);
                }
            } catch (RuntimeException e) {
                Logger.error("AsyncHttpRequest", url + ": " + e);
                errorType = 11;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Dismissed first, even when there is no callback, so the dialog never outlives the
        // request.
        dismissLoading();
        if (callback == null) {
            return;
        }
        // The raw body goes out even when parsing failed, before onFailed(11).
        if (body != null) {
            callback.onResponseBody(body);
        }
        if (errorType != 0) {
            callback.onFailed(errorType);
        } else if (responseMode == 4) {
            callback.onXmlResult(responseHandler, responseHandler.getRet(),
                    responseHandler.getMsg());
        } else if (resultType != null && responseMode != 1) {
            callback.onResult(data, ret, msg);
        }
    }

    @Override
    protected void onCancelled() {
        // After a cancel, AsyncTask calls this instead of onPostExecute, so the callback hears
        // nothing and only the dialog is closed.
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A POST with a JSON body sends the param value as the body and the token fields in the query
     * string; a form POST or a GET sends the params and the token fields together.
     */
    private HttpMethod buildRequest() throws UnsupportedEncodingException {
        // Insertion order keeps the params ahead of the token fields.
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (params != null) {
            fields.putAll(params);
        }
        Map<String, String> tokenFields = getTokenFields();
        // Adds a "?" when the URL has none, so appended fields start a query string; the form POST
        // below uses url itself.
        String queryUrl = url.indexOf('?') < 0 ? url + "?" : url;
        HttpMethod request;
        if (method == 2) {
            String contentType = headers != null ? headers.get("Content-Type") : null;
            // A Content-Type header containing "json" is enough on its own, without useJsonBody.
            if (jsonBody || (contentType != null && contentType.contains("json"))) {
                // Passes params, not fields, so the body carries the params alone and the token
                // fields go on the URL.
                request = RequestBuilder.buildRequest(params,
                        RequestBuilder.appendParams(tokenFields, queryUrl), headers, true);
            } else {
                // No param is overwritten, because getTokenFields already dropped every key the
                // params carry.
                fields.putAll(tokenFields);
                request = RequestBuilder.buildRequest(fields, url, headers, false);
            }
        } else {
            fields.putAll(tokenFields);
            request = RequestBuilder.buildGetRequest(fields, queryUrl, headers);
        }
        // Retries are counted here, not inside HttpClient.
        request.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
                new DefaultHttpMethodRetryHandler(0, false));
        return request;
    }

    /**
     * The token's fields that are set and that the params do not carry themselves.
     */
    private Map<String, String> getTokenFields() {
        // Example: a token with scope null, with params holding openid, sends only access_token,
        // client_id, clientip and oauth_version.
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (token != null) {
            fields.put("access_token", token.getAccessToken());
            fields.put("openid", token.getOpenId());
            fields.put("client_id", token.getClientId());
            fields.put("clientip", token.getClientIp());
            fields.put("oauth_version", token.getOauthVersion());
            fields.put("scope", token.getScope());
        }
        // Iterates over a copy of the keys, because removing entries while walking keySet would
        // throw ConcurrentModificationException.
        for (String key : fields.keySet().toArray(new String[0])) {
            if (fields.get(key) == null || (params != null && params.containsKey(key))) {
                fields.remove(key);
            }
        }
        return fields;
    }

    /**
     * JSON null or a missing element gives null; a String result takes the text as it is.
     */
    private Object toResult(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Example: data "abc" gives abc without quotes, and data {"a":1} gives the text {"a":1}.
        if (resultType == String.class) {
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        // Gson fills the fields of the result type by name from the JSON keys.
        return gson.fromJson(element, resultType);
    }

    /**
     * An attachment entry of a reply (see AttachmentListType).
     */
    public static class AttachmentUpload {
    }
}
