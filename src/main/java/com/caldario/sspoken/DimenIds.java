/*
 * Holds named int ids for dimensions as compile-time constants; every value is distinct, and
 * together they run without gaps from 0x7f060000 to 0x7f060035.
 */
package com.caldario.sspoken;

/**
 * 尺寸id
 * 
 */
public final class DimenIds {
	/**
	 * The number in a dp_ name is not the value: dp_0 holds 0x7f060000 and dp_50 holds 0x7f060006,
	 * so the constant can't stand in for a size itself.
	 */
	public final static int dp_0 = 0x7f060000;
	public final static int dp_5 = 0x7f060001;
	public final static int dp_10 = 0x7f060002;
	public final static int dp_15 = 0x7f060003;
	public final static int dp_20 = 0x7f060004;
	public final static int dp_25 = 0x7f060005;
	public final static int dp_50 = 0x7f060006;
	/**
	 * The libs_ group continues the sequence straight after dp_50, from 0x7f060007 to 0x7f060017.
	 */
	public static final int libs_toast_min_height = 0x7f060007;
	public static final int libs_toast_min_width = 0x7f060008;
	public static final int libs_toast_min_height_large = 0x7f060009;
	public static final int libs_toast_min_width_large = 0x7f06000a;
	public static final int libs_toast_max_width = 0x7f06000b;
	public static final int libs_toast_icon_width = 0x7f06000c;
	public static final int libs_toast_icon_height = 0x7f06000d;
	public static final int libs_toast_icon_width_large = 0x7f06000e;
	public static final int libs_toast_icon_height_large = 0x7f06000f;
	public static final int libs_toast_content_margin_left = 0x7f060010;
	public static final int libs_toast_content_text_size = 0x7f060011;
	public static final int libs_toast_content_text_size_large = 0x7f060012;
	public static final int libs_dialog_title_size = 0x7f060013;
	public static final int libs_dialog_min_width = 0x7f060014;
	public static final int libs_dialog_check_text_padding = 0x7f060015;
	public static final int libs_listview_def_footer_height = 0x7f060016;
	public static final int libs_progress_w_h = 0x7f060017;
	/**
	 * These three follow the libs_ group, at 0x7f060018 to 0x7f06001a.
	 */
	public static final int padding_small = 0x7f060018;
	public static final int padding_medium = 0x7f060019;
	public static final int padding_large = 0x7f06001a;
	public static final int slidingmenu_offset = 0x7f06001b;
	public static final int list_padding = 0x7f06001c;
	/**
	 * This is listed before shadow_width even though its value is one higher; only the values
	 * matter, so reordering these declarations changes nothing.
	 */
	public static final int left_menu_item_height = 0x7f06001e;
	public static final int shadow_width = 0x7f06001d;
	/**
	 * From here the values climb by one per line up to left_item_height at 0x7f060035, the highest
	 * id in the class.
	 */
	public static final int login_avator_w_h = 0x7f06001f;
	public static final int login_line_height = 0x7f060020;
	public static final int login_more_user_line_height = 0x7f060021;
	public static final int login_button_height = 0x7f060022;
	public static final int login_text_size = 0x7f060023;
	public static final int login_cloud_height = 0x7f060024;
	public static final int login_more_user_avator_h_w = 0x7f060025;
	public static final int login_select_user_height = 0x7f060026;
	public static final int title_bar_height = 0x7f060027;
	public static final int title_bar_back_button_height = 0x7f060028;
	public static final int title_bar_title_size = 0x7f060029;
	public static final int title_size = 0x7f06002a;
	public static final int title_size_sub = 0x7f06002b;
	public static final int title_go_back_width = 0x7f06002c;
	public static final int title_bar_back_button_margin_left = 0x7f06002d;
	public static final int hint_text_size = 0x7f06002e;
	public static final int pass_title_size_1 = 0x7f06002f;
	public static final int pass_title_size = 0x7f060030;
	public static final int left_menu_icon_w_h = 0x7f060031;
	public static final int user_info_line_height = 0x7f060032;
	public static final int user_info_avatar_w_h = 0x7f060033;
	public static final int menu_count_height = 0x7f060034;
	/**
	 * A new constant here needs a value not yet used, such as 0x7f060036, so that every id stays
	 * distinct.
	 */
	public static final int left_item_height = 0x7f060035;
}
