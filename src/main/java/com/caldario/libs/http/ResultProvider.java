/*
 * Supplies an HttpResult through a single no-argument method.
 */
package com.caldario.libs.http;

public interface ResultProvider {
  public HttpResult getResult();
}
