/*
 * Binds readable names to fixed int values between 2131230720 and 2131230908, so callers can refer
 * to each entry by name rather than by number. All fields are public static final int literals,
 * and therefore compile-time constants that javac inlines into every class using them. A changed
 * value here stays invisible to a caller until that caller is recompiled. Several names also occur
 * in IdResources or LayoutResources with different numbers, for example login, loading and patch,
 * so the class qualifier picks the value.
 */
package com.caldario.sspoken;

public final class StringResources {
	/**
	 * about_version, about_copyright and about_coryright_right are consecutive, 2131230795 to
	 * 2131230797. about_content (2131230881) and about_work (2131230869) lie elsewhere in the
	 * band.
	 */
	public static final int about_content = 2131230881;
	public static final int about_copyright = 2131230796;
	public static final int about_coryright_right = 2131230797;
	public static final int about_version = 2131230795;
	public static final int about_work = 2131230869;
	public static final int again_practice = 2131230896;
	public static final int again_sub = 2131230906;
	public static final int alter_password = 2131230848;
	public static final int alter_password_title = 2131230847;
	/**
	 * app_name holds the lowest value in the class, 2131230720. It is followed directly by
	 * libs_loading 721, libs_button_ok 722 and libs_button_cancel 723.
	 */
	public static final int app_name = 2131230720;
	public static final int apply_content = 2131230883;
	public static final int apply_content_message = 2131230882;
	public static final int apply_join = 2131230802;
	/**
	 * cancel (2131230792) and confirm (2131230793) are adjacent. They are separate constants from
	 * libs_button_cancel and libs_button_ok, which hold 2131230723 and 2131230722.
	 */
	public static final int cancel = 2131230792;
	public static final int change_text = 2131230849;
	public static final int city_loading = 2131230886;
	public static final int city_title = 2131230885;
	public static final int clip_board = 2131230876;
	public static final int commit_failed = 2131230860;
	public static final int commiting = 2131230859;
	public static final int confirm = 2131230793;
	/**
	 * eixt_login 2131230790 and eixt_but 2131230791 sit just below cancel and confirm.
	 */
	public static final int eixt_but = 2131230791;
	public static final int eixt_login = 2131230790;
	public static final int end_time = 2131230892;
	public static final int error_not = 2131230824;
	public static final int find_password = 2131230801;
	public static final int go_back = 2131230880;
	/**
	 * help_radio_q1 to help_radio_q3 are consecutive, 2131230864 to 2131230866, and the digit in
	 * each name rises with the value.
	 */
	public static final int help_radio_q1 = 2131230864;
	public static final int help_radio_q2 = 2131230865;
	public static final int help_radio_q3 = 2131230866;
	public static final int help_set_title = 2131230850;
	public static final int hint_help_qq = 2131230853;
	public static final int hint_help_remind = 2131230851;
	public static final int hint_help_verify_msg = 2131230852;
	public static final int hint_help_zym = 2131230854;
	public static final int hint_moblie = 2131230835;
	public static final int hint_no_verify = 2131230840;
	public static final int hint_re_verify = 2131230837;
	public static final int hint_school_change = 2131230888;
	public static final int hint_username = 2131230834;
	public static final int hint_verify = 2131230836;
	public static final int hint_verify_msg = 2131230841;
	/**
	 * hint_verify_wt1 to hint_verify_wt3 take 2131230842 to 2131230844. They directly follow
	 * hint_no_verify 840 and hint_verify_msg 841.
	 */
	public static final int hint_verify_wt1 = 2131230842;
	public static final int hint_verify_wt2 = 2131230843;
	public static final int hint_verify_wt3 = 2131230844;
	public static final int integral = 2131230832;
	/**
	 * The libs_ day words run in this value order: libs_just 2131230776, libs_before_minute 777,
	 * libs_today 778, libs_yestoday 779 and libs_before_yestoday 780. This differs from the
	 * alphabetical order in which they are listed.
	 */
	public static final int libs_before_minute = 2131230777;
	public static final int libs_before_yestoday = 2131230780;
	public static final int libs_button_cancel = 2131230723;
	public static final int libs_button_ok = 2131230722;
	public static final int libs_click_reload = 2131230735;
	public static final int libs_connect_disable = 2131230726;
	public static final int libs_downing_update = 2131230736;
	public static final int libs_download_error = 2131230730;
	public static final int libs_downloading = 2131230746;
	public static final int libs_just = 2131230776;
	/**
	 * The listview hints run by value as follows: header normal 2131230781, ready 782, loading
	 * 783, last_time_none 784, last_time 785, then footer normal 786, ready 787, fail 788 and
	 * data_load_complete 789.
	 */
	public static final int libs_listview_footer_data_load_complete = 2131230789;
	public static final int libs_listview_footer_hint_fail = 2131230788;
	public static final int libs_listview_footer_hint_normal = 2131230786;
	public static final int libs_listview_footer_hint_ready = 2131230787;
	public static final int libs_listview_header_hint_loading = 2131230783;
	public static final int libs_listview_header_hint_normal = 2131230781;
	public static final int libs_listview_header_hint_ready = 2131230782;
	public static final int libs_listview_header_last_time = 2131230785;
	public static final int libs_listview_header_last_time_none = 2131230784;
	public static final int libs_loading = 2131230721;
	public static final int libs_message = 2131230725;
	/**
	 * The request and download errors fill 2131230727 to 2131230734. The order is request_error,
	 * time_out, exception, download_error, verify_error, file, ssl, then data.
	 */
	public static final int libs_request_error = 2131230727;
	public static final int libs_request_error_data = 2131230734;
	public static final int libs_request_error_exception = 2131230729;
	public static final int libs_request_error_file = 2131230732;
	public static final int libs_request_error_ssl = 2131230733;
	public static final int libs_request_error_time_out = 2131230728;
	public static final int libs_today = 2131230778;
	public static final int libs_update_background = 2131230740;
	public static final int libs_update_download_complete = 2131230745;
	public static final int libs_update_immediately = 2131230742;
	public static final int libs_update_info = 2131230744;
	public static final int libs_update_no_remain_me = 2131230741;
	public static final int libs_update_temporary = 2131230743;
	public static final int libs_verify_error = 2131230731;
	public static final int libs_version_code = 2131230737;
	public static final int libs_version_too_low_alert = 2131230738;
	public static final int libs_version_too_low_info = 2131230739;
	public static final int libs_warm_remind = 2131230724;
	public static final int libs_yestoday = 2131230779;
	public static final int loading = 2131230879;
	public static final int login = 2131230800;
	/**
	 * The login_ constants and logining all fall between 2131230798 (login_name) and 2131230830
	 * (login_no_permissions). They are interleaved with unrelated entries such as no_work 817 and
	 * error_not 824.
	 */
	public static final int login_duplicate_username = 2131230820;
	public static final int login_error_account = 2131230811;
	public static final int login_error_acount_pwd = 2131230815;
	public static final int login_error_exception = 2131230816;
	public static final int login_error_password = 2131230814;
	public static final int login_error_role_student = 2131230812;
	public static final int login_error_role_theacher = 2131230813;
	public static final int login_error_time_out = 2131230819;
	public static final int login_failure = 2131230818;
	public static final int login_name = 2131230798;
	public static final int login_name_invalid = 2131230804;
	public static final int login_name_null = 2131230803;
	public static final int login_no_permissions = 2131230830;
	public static final int login_no_person = 2131230821;
	public static final int login_passwd_error = 2131230822;
	public static final int login_password = 2131230799;
	public static final int login_password_invalid = 2131230808;
	public static final int login_password_null = 2131230806;
	public static final int login_password_to_long = 2131230807;
	public static final int login_school_invalid = 2131230805;
	public static final int login_users_faile = 2131230823;
	public static final int logining = 2131230809;
	public static final int look_comment = 2131230894;
	public static final int look_detail = 2131230895;
	public static final int next_but = 2131230838;
	public static final int no_search = 2131230877;
	public static final int no_search_open = 2131230878;
	public static final int no_work = 2131230817;
	/**
	 * not_load_sound is 2131230899, and not_load_sound_error_1 to _6 take 2131230900 to
	 * 2131230905. Each numeric suffix equals the value minus 2131230899; for example, _4 is
	 * 2131230903.
	 */
	public static final int not_load_sound = 2131230899;
	public static final int not_load_sound_error_1 = 2131230900;
	public static final int not_load_sound_error_2 = 2131230901;
	public static final int not_load_sound_error_3 = 2131230902;
	public static final int not_load_sound_error_4 = 2131230903;
	public static final int not_load_sound_error_5 = 2131230904;
	public static final int not_load_sound_error_6 = 2131230905;
	public static final int operate_message = 2131230826;
	public static final int operate_not_swith = 2131230827;
	public static final int operate_swith = 2131230828;
	public static final int operating_phone_text3 = 2131230874;
	public static final int operating_text = 2131230867;
	public static final int operating_text2 = 2131230870;
	public static final int operating_text2_q = 2131230871;
	public static final int operating_text3 = 2131230872;
	public static final int operating_time_work4 = 2131230875;
	public static final int operating_work4 = 2131230873;
	public static final int pass_sub = 2131230839;
	public static final int password_update = 2131230829;
	public static final int patch = 2131230893;
	public static final int please_select_school = 2131230810;
	public static final int press_back_again_exit = 2131230794;
	public static final int problem_content_cannt_null = 2131230855;
	public static final int problem_content_contract_cannt_error = 2131230857;
	public static final int problem_content_contract_cannt_null = 2131230856;
	public static final int problem_vertify_cannt_null = 2131230858;
	public static final int province_title = 2131230884;
	public static final int re_update_password = 2131230846;
	public static final int reaction_text = 2131230868;
	public static final int report_faile = 2131230863;
	public static final int report_success = 2131230862;
	public static final int school_change = 2131230887;
	public static final int score = 2131230897;
	public static final int search_school_no = 2131230890;
	public static final int search_school_no_text_1 = 2131230889;
	public static final int simulation_heard = 2131230891;
	/**
	 * The 27 subject_ constants fill every value from 2131230747 (subject_chinese) to 2131230773
	 * (subject_politics) exactly once, though they are listed by name rather than by value.
	 * work_type_en_listener 774 and work_type_ch_listener 775 follow directly after.
	 */
	public static final int subject_algebra = 2131230766;
	public static final int subject_arts_comprehensive = 2131230761;
	public static final int subject_arts_math = 2131230759;
	public static final int subject_biont = 2131230756;
	public static final int subject_chemistry = 2131230755;
	public static final int subject_chinese = 2131230747;
	public static final int subject_competition = 2131230768;
	public static final int subject_computer = 2131230758;
	public static final int subject_encyclopedia = 2131230771;
	public static final int subject_english = 2131230749;
	public static final int subject_geography = 2131230753;
	public static final int subject_geometry = 2131230767;
	public static final int subject_history = 2131230752;
	public static final int subject_history_and_society = 2131230757;
	public static final int subject_information_science_snd_technology = 2131230772;
	public static final int subject_large_comprehensive = 2131230763;
	public static final int subject_math = 2131230748;
	public static final int subject_moral_education = 2131230770;
	public static final int subject_morality = 2131230750;
	public static final int subject_morality_andSociety = 2131230764;
	public static final int subject_physics = 2131230754;
	public static final int subject_political = 2131230751;
	public static final int subject_politics = 2131230773;
	public static final int subject_science = 2131230769;
	public static final int subject_science_comprehensive = 2131230762;
	public static final int subject_science_math = 2131230760;
	public static final int subject_sports_music_artLabour = 2131230765;
	/**
	 * again_sub 2131230906, teacher_remark 2131230907 and total_score 2131230908 are the three
	 * highest values here, with total_score at the top of the band.
	 */
	public static final int teacher_remark = 2131230907;
	public static final int total_score = 2131230908;
	public static final int un_complete = 2131230898;
	public static final int update_password = 2131230845;
	public static final int user_name = 2131230831;
	public static final int vertify_wrong = 2131230861;
	public static final int warm_prompt = 2131230825;
	/**
	 * work_time here (2131230833) is not IdResources.work_time (2131427418). Each qualifier yields
	 * its own number.
	 */
	public static final int work_time = 2131230833;
	public static final int work_type_ch_listener = 2131230775;
	public static final int work_type_en_listener = 2131230774;

}
