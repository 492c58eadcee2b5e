/*
 * Integer codes for the kinds of result payload: text or raw bytes.
 */
package com.quavador.util;

public class ResultType {

    public static int TYPE_TEXT = 1;
    public static int TYPE_BYTES = 2;
}
