/*
 * Fills the static server settings once, when the class loads; only endpoint has a getter, while
 * address is a public field.
 */
package com.caldario.net.libs.util;

/**
 * 长连接Server配置
 * 
 */
public class ServerConfig {
	private static String host;
	private static String domain;
	public static String address;// ipv4
	private static String endpoint;// domain

	static {
		if (0 != 0 && !"".equals(null)) {
			host = null;
		} else {
			host = "im.server.example";
		}
		if (0 != 0 && !"".equals(null)) {
			domain = null;
		} else {
			domain = "im.server.example";
		}
		address = "192.168.1.14:5500";
		String path = com.caldario.storage.UrlConfig.getUrlPath(3);
		// If getUrlPath(3) gives null or an empty string, endpoint becomes
		// "im.server.example:18888"; otherwise the path is used as it is.
		endpoint = (path == null || "".equals(path)) ? domain + ":18888" : path;
	}

	public static String getEndpoint() {
		return endpoint;
	}
}
