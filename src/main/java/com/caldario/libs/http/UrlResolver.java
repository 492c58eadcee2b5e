/*
 * Takes a URL string and returns the URL string to use.
 */
package com.caldario.libs.http;

public interface UrlResolver {

  public String resolveUrl(String url);
}
