/*
 * Builds the server endpoint URLs once, at class load, and answers UrlResolver lookups with them.
 * The static block first reads each host from com.caldario.storage.UrlConfig, fully qualified
 * because it shares this class's simple name, and falls back to a built-in default when the stored
 * value is null or empty. Only then are the final URLs concatenated, so the hosts must be assigned
 * first.
 */
package com.caldario.sspoken.datetime;

import com.caldario.libs.http.UrlResolver;

public class UrlConfig implements UrlResolver {
	public static String appStoreHost = null;
	public static String graphHost = null;
	public static String graphV2Host = null;
	public static String speekingHost = null;
	public static final String oauthTokenUrl;
	public static final String userInfoUrl;
	public static final String loginUrl;
	public static final String listSchoolUrl;
	public static final String userTimeRankUrl;
	public static final String bookChaptersUrl;
	public static final String mLoginUrl;
	public static String teacherUpdateXmlUrl;
	public static String studentUpdateXmlUrl;
	

	static {
		String storeHost = com.caldario.storage.UrlConfig.getUrlPath(7);
		if (null == storeHost || "".equals(storeHost)) {
			appStoreHost = "http://appstore.vendor.example:7080";
		} else {
			appStoreHost = storeHost;

		}

		// The graph and speaking hosts end with "/" and the paths added below do not start with
		// one. The store host has no trailing slash and its paths do, so a stored override must
		// follow the same convention.
		String host = com.caldario.storage.UrlConfig.getUrlPath(0);
		if (null == host || "".equals(host)) {
			graphHost = "https://graph.vendor.example/";
		} else {
			graphHost = host;
		}

		host = com.caldario.storage.UrlConfig.getUrlPath(1);
		if (null == host || "".equals(host)) {
			graphV2Host = "https://graph.vendor.example/v2/";
		} else {
			graphV2Host = host;
		}

		host = com.caldario.storage.UrlConfig
				.getUrlPath(2);
		if (null == host || "".equals(host)) {
			speekingHost = "https://speaking-api.vendor.example:9008/api/";
		} else {
			speekingHost = host;
		}
		oauthTokenUrl = graphHost + "oauth/token";
		userInfoUrl = graphHost + "user/info";
		loginUrl = speekingHost + "common/login";
		mLoginUrl = speekingHost + "common/m_login";
		listSchoolUrl = speekingHost + "common/list_school";
		userTimeRankUrl = graphV2Host + "common/get_usertimerank";
		bookChaptersUrl = graphV2Host + "simulation/list_book_chapters?";
		teacherUpdateXmlUrl=appStoreHost+"/appstore/update/xmls/app_sspoken_teacher.xml";
		studentUpdateXmlUrl=appStoreHost+"/appstore/update/xmls/app_sspoken_student.xml";
	}

	/**
	 * Returns the action unchanged only when it equals one of the known endpoint URLs or one of
	 * two fixed literals; anything else, including the update XML URLs, yields null.
	 */
	@Override
	public String resolveUrl(String action) {
		if (oauthTokenUrl.equals(action)) {
			return oauthTokenUrl;
		} else if (userInfoUrl.equals(action)) {
			return userInfoUrl;
		} else if (loginUrl.equals(action)) {
			return loginUrl;
		} else if (mLoginUrl.equals(action)) {
			return mLoginUrl;
		} else if (listSchoolUrl.equals(action)) {
			return listSchoolUrl;
		} else if ("http://www.vendor.example/captcha/index?aid=CAPTCHA_APP_ID"
				.equals(action)) {
			return "http://www.vendor.example/captcha/index?aid=CAPTCHA_APP_ID";
		} else if ("https://graph.vendor.example/cer/user_balance?"
				.equals(action)) {
			return "https://graph.vendor.example/cer/user_balance?";
		}else if (bookChaptersUrl.equals(action)) {
			return bookChaptersUrl;
		}else if(userTimeRankUrl.equals(action)){
			return userTimeRankUrl;
		}
		return null;
	}
}
