/*
 * Holds two compile-time int constants, one apart, named after dialog styles.
 */
package com.caldario.libs;

public final class LibsStyle {
    public static final int libs_cw_dialog        = 2131296256;
    public static final int libs_cw_dialog_button = 2131296257;
}
