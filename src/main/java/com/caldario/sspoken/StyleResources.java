/*
 * Names fixed int values in the band 2131296256 to 2131296287 so other code can pick each entry by
 * name. Each of those 32 values is used exactly once by the 32 fields, which are compile-time int
 * constants inlined into readers. A change here therefore needs those readers rebuilt.
 */
package com.caldario.sspoken;

public final class StyleResources {
	public static final int ChoicePreferenceButton = 2131296276;
	public static final int MMFontTipInList = 2131296278;
	public static final int MMFontTitleInList = 2131296277;
	public static final int MMFriendListItem = 2131296274;
	public static final int MMListCatalog = 2131296275;
	public static final int MMListItem = 2131296273;
	/**
	 * Each theme constant is followed by its anim partner at the next value: app_theme 258/259,
	 * welcome 260/261, main 262/263, main_theme_exit 264/265, login 266/267 and relogin 268/269.
	 * app_theme_anim_offset, at 2131296286, lies outside that run.
	 */
	public static final int app_theme = 2131296258;
	public static final int app_theme_anim = 2131296259;
	public static final int app_theme_anim_offset = 2131296286;
	public static final int deadline_radio_style = 2131296285;
	public static final int item_conent_style = 2131296283;
	/**
	 * left_menu_item here (2131296270) differs from LayoutResources.left_menu_item (2130903067).
	 * left_menu_item_textview takes the next value, 2131296271.
	 */
	public static final int left_menu_item = 2131296270;
	public static final int left_menu_item_textview = 2131296271;
	public static final int libs_cw_dialog = 2131296256;
	public static final int libs_cw_dialog_button = 2131296257;
	public static final int login_edit_style = 2131296272;
	public static final int login_theme = 2131296266;
	public static final int login_theme_anim = 2131296267;
	public static final int main_theme = 2131296262;
	public static final int main_theme_anim = 2131296263;
	public static final int main_theme_exit = 2131296264;
	public static final int main_theme_exit_anim = 2131296265;
	public static final int paragraph_radio = 2131296279;
	public static final int relogin_theme = 2131296268;
	public static final int relogin_theme_anim = 2131296269;
	public static final int set_checkbox = 2131296282;
	public static final int setting_text_menu = 2131296280;
	public static final int setting_textview = 2131296281;
	public static final int stu_radio_help = 2131296284;
	public static final int welcome_theme = 2131296260;
	public static final int welcome_theme_anim = 2131296261;
	public static final int window_in_out = 2131296287;

}
