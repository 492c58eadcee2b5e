/*
 * Token response bean filled from JSON by Gson. parse maps the keys access_token, expires_in,
 * refresh_token, uin and openid onto the fields of the same name, and toString writes the object
 * back out as JSON. getAccessToken and getOpenId prefer the parsed value and fall back to
 * HttpResult when it is null or empty.
 */
package com.caldario.sspoken.bean;

import com.google.gson.Gson;
import com.caldario.libs.http.HttpResult;

public class UserToken extends HttpResult {
	private static final long serialVersionUID = 1L;
	/**
	 * This class has no setter for access_token or openid, so parse is the only way here to fill
	 * them.
	 */
	private String access_token;
	private String expires_in;
	private String refresh_token;
	private String uin;
	private String openid;

	@Override
	public String getAccessToken() {
		// For example, if the JSON has "access_token": "", this returns super.getAccessToken()
		// instead of the empty string.
		if (access_token != null && !"".equals(access_token)) {
			return access_token;
		}
		return super.getAccessToken();
	}

	@Override
	public String getOpenId() {
		if (openid != null && !"".equals(openid)) {
			return openid;
		}
		return super.getOpenId();
	}

	public String getExpiresIn() {
		return expires_in;
	}

	public void setExpiresIn(String expiresIn) {
		this.expires_in = expiresIn;
	}

	public String getRefreshToken() {
		return refresh_token;
	}

	public void setRefreshToken(String refreshToken) {
		this.refresh_token = refreshToken;
	}

	public String getUin() {
		return uin;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	/**
	 * Gson returns null for null input and throws JsonSyntaxException for malformed JSON.
	 */
	public static UserToken parse(String aJson) {
		return new Gson().fromJson(aJson, UserToken.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this, UserToken.class);
	}
}
