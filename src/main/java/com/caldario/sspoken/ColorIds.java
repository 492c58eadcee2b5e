/*
 * Holds named int ids for colors as compile-time constants; each value is an id for a color, not a
 * color value, and no two names share one.
 */
package com.caldario.sspoken;

/**
 * 颜色值id
 * 
 */
public final class ColorIds {
	/**
	 * Declaration order is not numeric order: these start at 0x7f050010, while the libs_ group and
	 * the rest below take 0x7f050000 to 0x7f05000f.
	 */
	public static final int left_menu_selected_color = 0x7f050010;
	public static final int left_menu_text_color = 0x7f050011;
	public static final int but_color = 0x7f050012;
	public static final int content_background = 0x7f050013;
	public static final int bottom_enabled = 0x7f050014;
	public static final int bottom_normal = 0x7f050015;
	public static final int bottom_press = 0x7f050016;
	public static final int item_time_bg_color = 0x7f050017;
	public static final int item_gossib_bg_color = 0x7f050018;
	public static final int item_content_left_text_color = 0x7f050019;
	public static final int item_content_right_text_color = 0x7f05001a;
	public static final int item_class_right_text_color = 0x7f05001b;
	public static final int slide_up_down_color = 0x7f05001c;
	/**
	 * This value skips 0x7f05001d and 0x7f05001e, which no constant in this class uses.
	 */
	public static final int font_style_colors = 0x7f05001f;
	public static final int libs_toast_content_color = 0x7f050000;
	public static final int libs_dialog_title_color = 0x7f050001;
	public static final int libs_dialog_content_color = 0x7f050002;
	public static final int libs_dailog_list_text_color = 0x7f050003;
	/**
	 * white, black, gold and transparent are ids like the rest; their values give no color, only a
	 * place in this sequence.
	 */
	public static final int white = 0x7f050004;
	public static final int black = 0x7f050005;
	public static final int gold = 0x7f050006;
	public static final int transparent = 0x7f050007;
	public static final int libs_loading_text_color = 0x7f050008;
	public static final int libs_def_text_color = 0x7f050009;
	public static final int libs_notificateion_text_color = 0x7f05000a;
	public static final int notificateion_text_color = 0x7f05000b;
	public static final int login_bg_color = 0x7f05000c;
	public static final int login_text_color1 = 0x7f05000d;
	public static final int login_text_color2 = 0x7f05000e;
	public static final int login_text_color3 = 0x7f05000f;
}
