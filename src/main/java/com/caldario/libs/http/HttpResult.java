/*
 * Holds the six values that AsyncHttpRequest.getTokenFields sends as access_token, openid,
 * client_id, clientip, oauth_version and scope, in that order. Setters store values without
 * checks. A null value is left out of requests, as is any field whose key the request params
 * already carry.
 */
package com.caldario.libs.http;

import java.io.Serializable;

/**
 * The OAuth credentials of the logged-in user. AsyncHttpRequest adds them to every request once
 * set with AsyncHttpRequest.setToken.
 */
public class HttpResult implements Serializable {
    /**
     * Fixed, so serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String accessToken;
    private String openId;
    private String clientId;
    private String clientIp;
    private String oauthVersion;
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getOauthVersion() {
        return oauthVersion;
    }

    public void setOauthVersion(String oauthVersion) {
        this.oauthVersion = oauthVersion;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
