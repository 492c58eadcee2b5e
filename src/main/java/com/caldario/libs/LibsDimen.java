/*
 * Holds a single compile-time int constant that callers inline when compiled.
 */
package com.caldario.libs;

public final class LibsDimen {
    public static final int libs_dialog_content_font_size = 2131165184;
}
