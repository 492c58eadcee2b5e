/*
 * Holds thirteen compile-time int constants named after layouts, valued 2130903068 to 2130903080
 * with each value used once. Declaration order is not numeric order, so a new entry cannot be
 * numbered from its position in the list.
 */
package com.caldario.libs;

public final class LibsLayout {
    public static final int libs_listview_footer = 2130903072;
    public static final int libs_listview_header = 2130903073;
    public static final int libs_toast           = 2130903078;
    public static final int libs_dialog          = 2130903069;
    public static final int libs_loading_view    = 2130903074;
    public static final int libs_download_notice_view = 2130903070;
    public static final int libs_apk_update_info = 2130903068;
    public static final int libs_update_download = 2130903080;
    public static final int libs_progress = 2130903076;
    public static final int libs_multiple_checked_text = 2130903075;
    public static final int libs_single_checked_text = 2130903077;
    public static final int libs_toast_square = 2130903079;
    public static final int libs_list_view = 2130903071;
}
