/*
 * Pairs each styleable group with an array of ids and with index constants into that array, so a
 * value is found by taking the group's array and one of its constants. The order of each array
 * decides what its indexes select: moving an entry changes which id every matching constant picks.
 */
package com.caldario.sspoken;

public final class StyleableIds {
	/**
	 * Each array lists the attribute ids of one styleable group. The int constants below are
	 * indexes into the array with the same prefix, not attribute ids. For example,
	 * SlidingMenu_behindWidth = 4 selects SlidingMenu[4], which is 0x7f010004.
	 */
	public static final int [] SlidingMenu = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d };
	/**
	 * The fourteen SlidingMenu indexes 0 to 13 are each used once; the constants are listed by
	 * name, not by index.
	 */
	public static final int SlidingMenu_behindOffset = 3;
	public static final int SlidingMenu_behindScrollScale = 5;
	public static final int SlidingMenu_behindWidth = 4;
	public static final int SlidingMenu_fadeDegree = 11;
	public static final int SlidingMenu_fadeEnabled = 10;
	public static final int SlidingMenu_mode = 0;
	public static final int SlidingMenu_selectorDrawable = 13;
	public static final int SlidingMenu_selectorEnabled = 12;
	public static final int SlidingMenu_shadowDrawable = 8;
	public static final int SlidingMenu_shadowWidth = 9;
	public static final int SlidingMenu_touchModeAbove = 6;
	public static final int SlidingMenu_touchModeBehind = 7;
	public static final int SlidingMenu_viewAbove = 1;
	public static final int SlidingMenu_viewBehind = 2;
	/**
	 * This group has a single entry, so 0 is its only valid index.
	 */
	public static final int[] click_text_view = { 0x7f01000e };
	public static final int click_text_view_click_color = 0;
	/**
	 * Example: flow_indicator_point_radius = 5 selects the last of six entries, 0x7f01001e.
	 */
	public static final int[] flow_indicator = { 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e };
	public static final int flow_indicator_count = 0;
	public static final int flow_indicator_point_normal_color = 4;
	public static final int flow_indicator_point_radius = 5;
	public static final int flow_indicator_point_seleted_color = 3;
	public static final int flow_indicator_point_size = 2;
	public static final int flow_indicator_space = 1;
	/**
	 * Three entries, so the valid indexes are 0 to 2; microphone_microphone_image = 2 selects
	 * 0x7f010016.
	 */
	public static final int[] microphone = { 0x7f010014, 0x7f010015, 0x7f010016 };
	public static final int microphone_microphone_color = 0;
	public static final int microphone_microphone_image = 2;
	public static final int microphone_microphone_stroke = 1;
	/**
	 * progress_button_sound_stop = 4 selects the last entry, 0x7f010013.
	 */
	public static final int[] progress_button = { 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013 };
	public static final int progress_button_buffering_image = 1;
	public static final int progress_button_progress_color = 0;
	public static final int progress_button_sound_play = 3;
	public static final int progress_button_sound_stop = 4;
	public static final int progress_button_stroke = 2;
	/**
	 * slide_menu_selector_background = 1 selects 0x7f010018.
	 */
	public static final int[] slide_menu = { 0x7f010017, 0x7f010018 };
	public static final int slide_menu_menus = 0;
	public static final int slide_menu_selector_background = 1;
}
