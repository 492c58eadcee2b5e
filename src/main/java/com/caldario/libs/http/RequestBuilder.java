/*
 * Builds commons-httpclient request methods from string maps. A POST carries either form pairs or,
 * for JSON, a single string entity. A GET gets its pairs appended to the URL. Every builder ends
 * in applyHeaders, which sets the default Content-Type, Charset and User-Agent first and then the
 * caller's headers.
 */
package com.caldario.libs.http;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {
    /**
     * Returns null when url is null. Each map entry is passed to one NameValuePair, in the
     * map's iteration order. Caller headers are applied after the defaults.
     */
    public static PostMethod buildFormRequest(Map<String, String> params, String url,
            Map<String, String> headers) {
        PostMethod httpPost = null;
        if (url != null) {
            httpPost = new PostMethod(url);
            if (params != null && !params.isEmpty()) {
                // The array is sized to the map and filled by a running index, so each entry takes
                // exactly one slot.
                NameValuePair[] array = new NameValuePair[params.size()];
                int i = 0;
                for (String key : params.keySet()) {
                    array[i] = new NameValuePair();
                    array[i].setName(key);
                    array[i].setValue(params.get(key));
                    i++;
                }
                httpPost.setRequestBody(array);
            }
            applyHeaders(httpPost, headers);
        }
        return httpPost;
    }

    public static PostMethod buildRequest(Map<String, String> params, String url,
            Map<String, String> headers, boolean jsonData) throws UnsupportedEncodingException {
        PostMethod httpPost = null;
        // In JSON mode each map value becomes the whole request entity and the keys are ignored.
        // Each setRequestEntity replaces the previous one, so with several entries only the last
        // in iteration order is sent.
        if (jsonData) {
            if (url != null) {
                httpPost = new PostMethod(url);
                if (params != null && !params.isEmpty()) {
                    for (String key : params.keySet()) {
                        StringRequestEntity entity = new StringRequestEntity(params.get(key),
                                "application/json; charset=UTF-8", null);
                        httpPost.setRequestEntity(entity);
                    }
                }
                // When the caller passes a map, the put below changes that map itself.
                if (headers == null)
                    headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                // applyHeaders first adds the form Content-Type. Its setRequestHeader for this map
                // then replaces it, so the request is sent as application/json.
                applyHeaders(httpPost, headers);
            }
        } else {
            httpPost = buildFormRequest(params, url, headers);
        }
        return httpPost;
    }

    /**
     * url must be non-null whenever params is non-empty. The url should already hold a '?'. A url
     * ending in '?' or '&' gets no extra separator: "a?" with {y=2} gives "a?y=2", and "a?x=1"
     * gives "a?x=1&y=2".
     */
    public static String appendParams(Map<String, String> params, String url){
        StringBuilder builder = null;
        if (params != null && !params.isEmpty()) {
            builder = new StringBuilder();
            int i = 0;
            boolean hasParam = true;
            if (url.lastIndexOf("?") == url.length() - 1) {
                hasParam = false;
            } else if (url.lastIndexOf("&") == url.length() - 1) {
                hasParam = false;
            }
            for (String key : params.keySet()) {
                if (i != 0 || hasParam) {
                    builder.append("&");
                    // After the first separator the running index decides, so each later pair is
                    // preceded by '&'.
                    hasParam = false;
                }
                builder.append(key).append("=").append(params.get(key));
                i++;
            }
            url += builder.toString();
        }
        return url;
    }

    /**
     * 创建Get请求
     */
    public static GetMethod buildGetRequest(Map<String, String> params, String url,
            Map<String, String> headers) {
        url = appendParams(params, url);
        GetMethod httpGet = null;
        String requestUrl = "" + url;
        if (requestUrl != null) {
            httpGet = new GetMethod(requestUrl);
            applyHeaders(httpGet, headers);
        }
        return httpGet;
    }

    /**
     * Caller headers go through setRequestHeader, which replaces any existing header of the same
     * name, so a caller value overrides the defaults, including Content-Type.
     */
    public static void applyHeaders(HttpMethod request, Map<String, String> headers) {
        request.addRequestHeader("Content-Type", "application/x-www-form-urlencoded");
        request.setRequestHeader("Charset", "utf-8");
        request.addRequestHeader("User-Agent", new StringBuffer()
                .append("Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; ")
                .append(".NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)")
                .toString());

        if (headers != null) {
            for (String key : headers.keySet()) {
                request.setRequestHeader(key, headers.get(key));
            }
        }
    }
}
