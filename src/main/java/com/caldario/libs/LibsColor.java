/*
 * Holds twelve int constants named after colors, valued one apart from 2131034112 to 2131034123 in
 * declaration order. Each is a static final int with a constant initializer, so Java copies its
 * value into calling classes at compile time, and a changed value reaches them only after they are
 * recompiled.
 */
package com.caldario.libs;

public final class LibsColor {
    public static final int libs_toast_content_color = 2131034112;
    public static final int libs_dialog_title_color      = 2131034113;
    public static final int libs_dialog_content_color    = 2131034114;
    public static final int libs_dailog_list_text_color  = 2131034115;
    public static final int white                        = 2131034116;
    public static final int black                        = 2131034117;
    public static final int gold                         = 2131034118;
    public static final int transparent                  = 2131034119;
    public static final int libs_loading_text_color      = 2131034120;
    public static final int libs_def_text_color          = 2131034121;
    public static final int libs_notificateion_text_color= 2131034122;
    public static final int notificateion_text_color     = 2131034123;
}
