/*
 * Gives names to fixed int values in the band 2130903040 to 2130903122, so other code can
 * reference each entry by name. Like the sibling constant classes, it holds only public static
 * final int fields with literal values, and readers get these numbers inlined at compile time. The
 * values do not run contiguously: apply_join is 2130903044 and city_item is 2130903054. No value
 * can be inferred from its neighbour.
 */
package com.caldario.sspoken;

public final class LayoutResources {
	/**
	 * about takes the lowest value, 2130903040, and the next four entries follow on 2130903041
	 * through 2130903044.
	 */
	public static final int about = 2130903040;
	public static final int activity_guide = 2130903041;
	public static final int activity_main = 2130903042;
	public static final int adapter_guide_pager_item = 2130903043;
	public static final int apply_join = 2130903044;
	public static final int city_item = 2130903054;
	public static final int city_list = 2130903055;
	public static final int dropdown_item_line = 2130903060;
	public static final int find_pass = 2130903064;
	public static final int left_menu = 2130903066;
	public static final int left_menu_item = 2130903067;
	/**
	 * The libs_ entries form an unbroken run from 2130903068 to 2130903080, one value per constant
	 * in listed order.
	 */
	public static final int libs_apk_update_info = 2130903068;
	public static final int libs_dialog = 2130903069;
	public static final int libs_download_notice_view = 2130903070;
	public static final int libs_list_view = 2130903071;
	public static final int libs_listview_footer = 2130903072;
	public static final int libs_listview_header = 2130903073;
	public static final int libs_loading_view = 2130903074;
	public static final int libs_multiple_checked_text = 2130903075;
	public static final int libs_progress = 2130903076;
	public static final int libs_single_checked_text = 2130903077;
	public static final int libs_toast = 2130903078;
	public static final int libs_toast_square = 2130903079;
	public static final int libs_update_download = 2130903080;
	public static final int list = 2130903081;
	public static final int list_item_content = 2130903082;
	public static final int list_item_content_th = 2130903083;
	public static final int list_item_empty = 2130903084;
	public static final int list_item_gossib = 2130903085;
	public static final int list_item_time = 2130903086;
	public static final int list_position = 2130903087;
	public static final int login = 2130903090;
	/**
	 * menu_frame (2130903092) and slidingmenumain below (2130903111) share their names with
	 * IdResources constants valued 2131427493 and 2131427570. They are different numbers and
	 * cannot replace one another.
	 */
	public static final int menu_frame = 2130903092;
	public static final int more_user = 2130903095;
	public static final int new_pass = 2130903096;
	public static final int operating = 2130903097;
	public static final int operating_one = 2130903098;
	public static final int popmenu = 2130903099;
	public static final int popmenu_item = 2130903100;
	public static final int popmenu_item1 = 2130903101;
	public static final int protection = 2130903102;
	public static final int reaction_main = 2130903103;
	public static final int school_list_item = 2130903105;
	public static final int school_select = 2130903106;
	public static final int set_help = 2130903109;
	public static final int slidingmenumain = 2130903111;
	public static final int stu_title_bar_menu = 2130903112;
	public static final int test = 2130903114;
	public static final int title = 2130903116;
	/**
	 * title_bar and title_bar1 are consecutive, 2130903117 and 2130903118, while title_bar_menu
	 * and title_bar_words continue at 2130903119 and 2130903120.
	 */
	public static final int title_bar = 2130903117;
	public static final int title_bar1 = 2130903118;
	public static final int title_bar_menu = 2130903119;
	public static final int title_bar_words = 2130903120;
	public static final int welcome = 2130903121;
	/**
	 * wheel_layout holds the highest value in this class, 2130903122.
	 */
	public static final int wheel_layout = 2130903122;

}
