/*
 * Declares an empty final class that holds no constants, fields or methods.
 */
package com.caldario.libs;

public final class LibsAttr {}
