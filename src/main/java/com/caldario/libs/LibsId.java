/*
 * Holds int constants named after views, all compile-time constants inlined into callers. The
 * values are distinct and, apart from container, fill 2131427424 to 2131427458 without gaps. Their
 * declaration order does not follow numeric order, so the next free value has to be found by
 * scanning every entry.
 */
package com.caldario.libs;

public final class LibsId {
    public static final int libs_listview_footer_content = 2131427439;
    public static final int libs_listview_footer_progressbar = 2131427440;
    public static final int libs_listview_footer_hint_textview = 2131427441;
    public static final int libs_listview_header_content = 2131427442;
    public static final int libs_listview_header_text = 2131427443;
    public static final int libs_listview_header_hint_textview = 2131427444;
    public static final int libs_listview_header_time = 2131427445;
    public static final int libs_listview_header_arrow = 2131427446;
    public static final int libs_listview_header_progressbar = 2131427447;
    /**
     * These snake_case download ids differ in value from the camelCase downloadAppSize,
     * downloadPercent and downloadProgress further down, so the two spellings name different
     * entries and cannot be swapped for one another.
     */
    public static final int download_app_size = 2131427438;
    public static final int app_version_info = 2131427435;
    public static final int download_percent = 2131427436;
    public static final int download_progress = 2131427437;
    public static final int download_indicate = 2131427434;
    public static final int cw_dialog_button_neutral = 2131427432;
    public static final int cw_dialog_button_cancel = 2131427433;
    public static final int cw_dialog_button_ok = 2131427431;
    public static final int cw_dialog_button_container = 2131427430;
    public static final int cw_dialog_container = 2131427429;
    public static final int cw_dialog_title = 2131427428;
    public static final int cw_dialog_icon = 2131427427;
    public static final int cw_dialog_title_container = 2131427426;
    public static final int updateInfos = 2131427424;
    public static final int noRemainMe = 2131427425;
    public static final int caldario                   = 2131427450;
    public static final int loading = 2131427449;
    public static final int loadingViewContainer = 2131427448;
    public static final int errorContainer = 2131427451;
    public static final int errorMsg = 2131427452;
    public static final int msg = 2131427453;
    public static final int toastIcon = 2131427454;
    public static final int toastMessage = 2131427455;
    public static final int downloadProgress = 2131427456;
    public static final int downloadPercent = 2131427457;
    /**
     * At 2131427340, container is the only value here outside the block the other ids occupy.
     */
    public static final int container = 2131427340;
    public static final int downloadAppSize = 2131427458;
}
