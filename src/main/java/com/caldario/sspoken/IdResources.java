/*
 * Maps readable names to fixed int values in one band, from 2131427328 to 2131427603, so other
 * code can name each entry instead of writing the raw number. The class has no methods and no
 * state beyond these constants. Every field is a public static final int set from a literal, which
 * makes it a compile-time constant that javac copies into each class that reads it. A changed
 * value therefore reaches a caller only after that caller is recompiled. Because they are
 * constants, the fields can also serve as switch case labels.
 */
package com.caldario.sspoken;

public final class IdResources {
	public static final int _version = 2131427333;
	public static final int againPractice = 2131427465;
	/**
	 * answer_01 to answer_03 take the consecutive values 2131427507, 2131427508 and 2131427509,
	 * and answer_sub_but takes the next one, 2131427510. Any grouping exists only in these
	 * literals, so editing one of them breaks the run.
	 */
	public static final int answer_01 = 2131427507;
	public static final int answer_02 = 2131427508;
	public static final int answer_03 = 2131427509;
	public static final int answer_sub_but = 2131427510;
	public static final int app_version_info = 2131427435;
	public static final int applyJoin = 2131427489;
	public static final int apply_content = 2131427339;
	public static final int avator = 2131427414;
	public static final int back_title = 2131427597;
	public static final int button_open = 2131427533;
	public static final int change_text = 2131427519;
	public static final int checked_image_pop = 2131427504;
	public static final int choose_school_confirm = 2131427603;
	public static final int cityLetterListView = 2131427374;
	public static final int city_layout = 2131427372;
	public static final int city_list = 2131427373;
	public static final int caldario = 2131427450;
	public static final int className = 2131427466;
	public static final int contactitem_avatar_iv = 2131427368;
	public static final int contactitem_catalog = 2131427596;
	public static final int contactitem_layout = 2131427367;
	public static final int contactitem_nick = 2131427369;
	public static final int contactitem_select_cb = 2131427371;
	public static final int container = 2131427340;
	public static final int contentTextView = 2131427391;
	/**
	 * The cw_dialog entries cover 2131427426 through 2131427433. By value they run: title
	 * container 426, icon 427, title 428, container 429, button container 430, then ok 431,
	 * neutral 432 and cancel 433. They are listed by name here, not by value.
	 */
	public static final int cw_dialog_button_cancel = 2131427433;
	public static final int cw_dialog_button_container = 2131427430;
	public static final int cw_dialog_button_neutral = 2131427432;
	public static final int cw_dialog_button_ok = 2131427431;
	public static final int cw_dialog_container = 2131427429;
	public static final int cw_dialog_icon = 2131427427;
	public static final int cw_dialog_title = 2131427428;
	public static final int cw_dialog_title_container = 2131427426;
	public static final int date_wheelView = 2131427600;
	public static final int dialog_list_layout = 2131427530;
	/**
	 * downloadAppSize, downloadPercent and downloadProgress (2131427458, 2131427457, 2131427456)
	 * are separate constants from download_app_size, download_percent and download_progress
	 * (2131427438, 2131427436, 2131427437). The two spellings are not interchangeable, because
	 * each resolves to its own value.
	 */
	public static final int downloadAppSize = 2131427458;
	public static final int downloadPercent = 2131427457;
	public static final int downloadProgress = 2131427456;
	public static final int download_app_size = 2131427438;
	public static final int download_indicate = 2131427434;
	public static final int download_percent = 2131427436;
	public static final int download_progress = 2131427437;
	public static final int eixt_app = 2131427555;
	public static final int endTime = 2131427468;
	public static final int errorContainer = 2131427451;
	public static final int errorMsg = 2131427452;
	public static final int findPassword = 2131427488;
	public static final int fragmentContainer = 2131427337;
	public static final int fullscreen = 2131427331;
	public static final int goBack = 2131427542;
	public static final int gossipSound = 2131427467;
	/**
	 * The guide_ entries sit near the low end of the band: guide_pager 2131427334, guide_indicator
	 * 335, guide_exp 336 and guide_img 338. fragmentContainer takes 2131427337, between them.
	 */
	public static final int guide_exp = 2131427336;
	public static final int guide_img = 2131427338;
	public static final int guide_indicator = 2131427335;
	public static final int guide_pager = 2131427334;
	public static final int icon_about = 2131427549;
	public static final int icon_help = 2131427547;
	public static final int icon_qq = 2131427553;
	public static final int icon_un_read = 2131427545;
	public static final int integral = 2131427416;
	public static final int is_add = 2131427370;
	public static final int item = 2131427420;
	/**
	 * left holds the smallest value in the class, 2131427328. It is followed directly by right
	 * 2131427329, margin 2131427330, fullscreen 2131427331 and selected_view 2131427332.
	 */
	public static final int left = 2131427328;
	/**
	 * The footer entries occupy 2131427439 to 2131427441 and the header entries 2131427442 to
	 * 2131427447, so the two groups form adjacent blocks.
	 */
	public static final int libs_listview_footer_content = 2131427439;
	public static final int libs_listview_footer_hint_textview = 2131427441;
	public static final int libs_listview_footer_progressbar = 2131427440;
	public static final int libs_listview_header_arrow = 2131427446;
	public static final int libs_listview_header_content = 2131427442;
	public static final int libs_listview_header_hint_textview = 2131427444;
	public static final int libs_listview_header_progressbar = 2131427447;
	public static final int libs_listview_header_text = 2131427443;
	public static final int libs_listview_header_time = 2131427445;
	public static final int listView = 2131427502;
	public static final int loading = 2131427449;
	public static final int loadingViewContainer = 2131427448;
	public static final int loading_but = 2131427560;
	public static final int loading_but_sel = 2131427573;
	/**
	 * login here is 2131427487, which differs from LayoutResources.login (2130903090) and
	 * StringResources.login (2131230800). The same simple name appears in several of these
	 * classes, so the class qualifier decides which number a reference gets.
	 */
	public static final int login = 2131427487;
	public static final int loginContainer = 2131427477;
	public static final int loginName = 2131427480;
	public static final int loginPassword = 2131427486;
	public static final int lookComment = 2131427464;
	public static final int margin = 2131427330;
	public static final int menuContainer = 2131427419;
	public static final int menuCount = 2131427423;
	public static final int menuIcon = 2131427421;
	/**
	 * menuTitle (2131427422) and menu_title (2131427571) are distinct constants despite their
	 * similar names.
	 */
	public static final int menuTitle = 2131427422;
	public static final int menu_frame = 2131427493;
	public static final int menu_title = 2131427571;
	public static final int moreListContainer = 2131427461;
	public static final int moreUser = 2131427481;
	public static final int moreUserContainer = 2131427482;
	public static final int moreUsers = 2131427483;
	public static final int msg = 2131427453;
	public static final int name = 2131427497;
	public static final int new_pass_01 = 2131427498;
	public static final int new_pass_02 = 2131427499;
	public static final int new_pass_but = 2131427500;
	public static final int next_but = 2131427403;
	public static final int noRemainMe = 2131427425;
	public static final int no_school_layou = 2131427534;
	public static final int no_search_linear = 2131427532;
	public static final int number_pop = 2131427506;
	public static final int operatContainer = 2131427463;
	public static final int patch = 2131427462;
	public static final int percentage = 2131427460;
	public static final int periodTime_wheelView = 2131427601;
	public static final int phone_layou = 2131427550;
	public static final int qq_layou = 2131427552;
	/**
	 * The four radio_ constants are consecutive in the order paragraph 2131427511, kindergarten
	 * 512, primary 513 and junior 514. That order differs from the alphabetical order in which
	 * they are listed.
	 */
	public static final int radio_junior = 2131427514;
	public static final int radio_kindergarten = 2131427512;
	public static final int radio_paragraph = 2131427511;
	public static final int radio_primary = 2131427513;
	/**
	 * The reaction_ group spans 2131427515 to 2131427520. change_text takes 2131427519 inside that
	 * run, between reaction_viey and reaction_sub_but.
	 */
	public static final int reaction_contact = 2131427516;
	public static final int reaction_imgae = 2131427518;
	public static final int reaction_messgae = 2131427515;
	public static final int reaction_sub_but = 2131427520;
	public static final int reaction_viey = 2131427517;
	public static final int right = 2131427329;
	public static final int save_words = 2131427598;
	/**
	 * schoolName (2131427479) and school_name (2131427527) are unrelated values, so the spelling
	 * used picks the entry.
	 */
	public static final int schoolName = 2131427479;
	public static final int schoolSelectButton = 2131427478;
	public static final int school_list = 2131427531;
	public static final int school_name = 2131427527;
	public static final int school_search = 2131427529;
	public static final int school_search_layou = 2131427528;
	public static final int selectUser = 2131427485;
	public static final int selectUserContainer = 2131427484;
	public static final int selected_view = 2131427332;
	public static final int server_clock = 2131427554;
	public static final int server_phone_num = 2131427551;
	public static final int set_about_work = 2131427548;
	public static final int set_operating = 2131427544;
	public static final int set_reaction = 2131427546;
	public static final int slidingmenumain = 2131427570;
	public static final int textViews = 2131427503;
	public static final int text_pop = 2131427505;
	public static final int time_wheelView = 2131427602;
	/**
	 * title here (2131427543) is a different number from LayoutResources.title (2130903116).
	 * Likewise, title_bar here (2131427351) differs from LayoutResources.title_bar (2130903117).
	 */
	public static final int title = 2131427543;
	public static final int title_bar = 2131427351;
	public static final int title_menu = 2131427572;
	public static final int toastIcon = 2131427454;
	public static final int toastMessage = 2131427455;
	public static final int updateInfos = 2131427424;
	public static final int userInfoContainer = 2131427413;
	public static final int userName = 2131427415;
	public static final int vPager = 2131427501;
	public static final int wheel_lin = 2131427599;
	public static final int workName = 2131427459;
	/**
	 * work_layou 2131427417 and work_time 2131427418 are numeric neighbours of integral 416 and
	 * menuContainer 419. StringResources.work_time is a separate constant with value 2131230833.
	 */
	public static final int work_layou = 2131427417;
	public static final int work_time = 2131427418;

}
