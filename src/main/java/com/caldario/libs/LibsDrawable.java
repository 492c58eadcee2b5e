/*
 * Holds thirty-six int constants named after drawables, each a compile-time constant that Java
 * copies into calling classes, so editing a value means rebuilding its callers. The values are all
 * distinct but not sorted: declaration order jumps around, and 2130837595 and 2130837597 are
 * absent from the run the others form, so a value cannot be worked out from its neighbour.
 */
package com.caldario.libs;

public final class LibsDrawable {
    public static final int libs_caldario = 2130837579;
    public static final int toast_bg = 2130837709;
    public static final int libs_dialog_err_icon = 2130837588;
    public static final int libs_dialog_alert_icon = 2130837582;
    public static final int libs_dialog_default_icon = 2130837586;
    public static final int libs_dialog_suc_icon = 2130837591;
    public static final int libs_dialog_title_bg = 2130837592;
    public static final int libs_dialog_content_bg = 2130837585;
    public static final int libs_dialog_btn_nor = 2130837583;
    public static final int libs_dialog_btn_pre = 2130837584;
    public static final int libs_dialog_divider = 2130837587;
    public static final int libs_dialog_selector = 2130837589;
    public static final int libs_dialog_selector2 = 2130837590;
    public static final int libs_loading = 2130837594;
    public static final int libs_update_button_nor = 2130837608;
    public static final int libs_listview_arrow = 2130837593;
    public static final int libs_checkbox_selected = 2130837576;
    public static final int libs_checkbox_unselect = 2130837578;
    public static final int libs_checkbox_selector = 2130837577;
    public static final int libs_radio_selected = 2130837599;
    public static final int libs_radio_unselected = 2130837601;
    public static final int libs_radio_selector = 2130837600;
    public static final int libs_loading_progress = 2130837596;
    /**
     * The five animation frames run one apart, from 2130837603 to 2130837607, in the same order as
     * their numeric suffixes 1 to 5.
     */
    public static final int libs_stat_sys_download_anim1 = 2130837603;
    public static final int libs_stat_sys_download_anim2 = 2130837604;
    public static final int libs_stat_sys_download_anim3 = 2130837605;
    public static final int libs_stat_sys_download_anim4 = 2130837606;
    public static final int libs_stat_sys_download_anim5 = 2130837607;
    public static final int libs_progress_bg = 2130837598;
    public static final int libs_radiu_bg = 2130837602;
    public static final int toast_bg_square = 2130837710;
    /**
     * These five, along with toast_bg and toast_bg_square, lie outside the 2130837576 to
     * 2130837608 block that the other constants share.
     */
    public static final int dagou = 2130837536;
    public static final int weixiao = 2130837713;
    public static final int ic_update = 2130837556;
    public static final int ic_launcher = 2130837555;
    public static final int be_grieved = 2130837512;
}
