/*
 * Holds three tables of named int constants in the nested classes StringRes, LayoutRes and IdRes,
 * with no methods and no state beyond the values. Within each table every value shares its high 16
 * bits: 0x7f07 in StringRes, 0x7f03 in LayoutRes and 0x7f0e in IdRes. So value >>> 16 tells which
 * table a number came from; for example, 0x7f07004b >>> 16 is 0x7f07. Most fields are constant
 * expressions that the Java compiler copies into every class that reads them. Nine are blank
 * finals that each nested class fills in its static block, so they are read at run time. Nothing
 * in the code checks that names or numbers stay distinct.
 */
package unnamed;

/**
 * 应用资源指向
 * 
 */
public final class AppResources3 {

    /**
     * Text keys. Fields are declared roughly alphabetically by name, but their numbers follow no
     * declaration order: the first two are 0x7f070000 and 0x7f070246. The solrifen_common_dialog_
     * keys also sit between wifi_ and xlistview_. Because readers refer to a field by name, moving
     * a declaration changes nothing. Changing a number changes what every reader gets, and readers
     * compiled earlier keep the old inlined value until they are recompiled.
     */
    public static final class StringRes {

        /**
         * 0x7f070000 is 2131165184 in decimal, the lowest value in StringRes. Every value in all
         * three tables stays below Integer.MAX_VALUE, which is 0x7fffffff, so each one is a
         * positive int and survives widening to long or any signed comparison without changing
         * sign.
         */
        public static final int abc_action_bar_home_description = 0x7f070000;
        /**
         * These two _format siblings are 0x7f070246 and 0x7f070247, far from
         * abc_action_bar_home_description at 0x7f070000. A shared name stem says nothing about
         * nearness of values, so one key can never be reached from another by adding an offset.
         */
        public static final int abc_action_bar_home_description_format = 0x7f070246;
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f070247;
        public static final int abc_action_bar_up_description = 0x7f070001;
        public static final int abc_action_menu_overflow_description = 0x7f070002;
        public static final int abc_action_mode_done = 0x7f070003;
        public static final int abc_activity_chooser_view_see_all = 0x7f070004;
        public static final int abc_activitychooserview_choose_application = 0x7f070005;
        public static final int abc_search_hint = 0x7f070248;
        public static final int abc_searchview_description_clear = 0x7f070006;
        public static final int abc_searchview_description_query = 0x7f070007;
        public static final int abc_searchview_description_search = 0x7f070008;
        public static final int abc_searchview_description_submit = 0x7f070009;
        public static final int abc_searchview_description_voice = 0x7f07000a;
        public static final int abc_shareactionprovider_share_with = 0x7f07000b;
        public static final int abc_shareactionprovider_share_with_application = 0x7f07000c;
        public static final int abc_toolbar_collapse_description = 0x7f070249;
        /**
         * action_ok and action_cancel form one pair. delete_ok and delete_cancel,
         * pickerview_submit and pickerview_cancel, and the solrifen_common_dialog_ ok and cancel
         * keys are other pairs, each with its own numbers. Swapping one pair's field for another's
         * yields a different key even where the names look interchangeable.
         */
        public static final int action_cancel = 0x7f070015;
        public static final int action_ok = 0x7f070016;
        /**
         * This field has no initializer, so it is a blank final that the static block at the end
         * of StringRes must assign exactly once; dropping or repeating that assignment is a
         * compile error. Because it is not a constant variable, the compiler does not copy it into
         * readers. Reading it triggers initialization of StringRes, and it cannot serve as a
         * switch case label or an annotation value.
         */
        public static final int app_name;
        /**
         * The values 0x7f070208 to 0x7f07020b belong to button_cancel_download,
         * button_queue_for_wifi, button_start_now and cancel_running_download. They form one run
         * even though the cancel key declared among them is 0x7f07004b.
         */
        public static final int button_cancel_download = 0x7f070208;
        public static final int button_queue_for_wifi = 0x7f070209;
        public static final int button_start_now = 0x7f07020a;
        /**
         * Several cancel strings have separate keys: this one is 0x7f07004b, action_cancel is
         * 0x7f070015, delete_cancel is 0x7f07005f, pickerview_cancel is 0x7f0702dc and
         * solrifen_common_dialog_cancel is 0x7f0701fa.
         */
        public static final int cancel = 0x7f07004b;
        public static final int cancel_running_download = 0x7f07020b;
        /**
         * Any reference must use this identifier exactly as spelled here. A rename has to update
         * every reference in the same compile, or the build fails.
         */
        public static final int cm_gallary_details_tatils = 0x7f07004f;
        /**
         * The com_facebook_ keys take twenty consecutive values, 0x7f070295 through 0x7f0702a8,
         * rising by one per line in declaration order.
         */
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f070295;
        public static final int com_facebook_image_download_unknown_error = 0x7f070296;
        public static final int com_facebook_internet_permission_error_message = 0x7f070297;
        public static final int com_facebook_internet_permission_error_title = 0x7f070298;
        public static final int com_facebook_like_button_liked = 0x7f070299;
        public static final int com_facebook_like_button_not_liked = 0x7f07029a;
        public static final int com_facebook_loading = 0x7f07029b;
        public static final int com_facebook_loginview_cancel_action = 0x7f07029c;
        public static final int com_facebook_loginview_log_in_button = 0x7f07029d;
        public static final int com_facebook_loginview_log_in_button_long = 0x7f07029e;
        public static final int com_facebook_loginview_log_out_action = 0x7f07029f;
        public static final int com_facebook_loginview_log_out_button = 0x7f0702a0;
        public static final int com_facebook_loginview_logged_in_as = 0x7f0702a1;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0702a2;
        public static final int com_facebook_requesterror_password_changed = 0x7f0702a3;
        public static final int com_facebook_requesterror_permissions = 0x7f0702a4;
        public static final int com_facebook_requesterror_reconnect = 0x7f0702a5;
        public static final int com_facebook_send_button_text = 0x7f0702a6;
        public static final int com_facebook_share_button_text = 0x7f0702a7;
        public static final int com_facebook_tooltip_default = 0x7f0702a8;
        /**
         * common_please_choose, common_search_hint and common_widget_dialog_default_title are
         * 0x7f070052 to 0x7f070054. common_search_hint is a separate key from abc_search_hint at
         * 0x7f070248.
         */
        public static final int common_please_choose = 0x7f070052;
        public static final int common_search_hint = 0x7f070053;
        public static final int common_widget_dialog_default_title = 0x7f070054;
        /**
         * day here (0x7f07005c) and IdRes.day (0x7f0e01f1) are two unrelated fields. Inside
         * StringRes the bare name day means this one. Code outside must write StringRes.day or
         * IdRes.day, and an import of both nested classes' members would make the bare name
         * ambiguous.
         */
        public static final int date_format = 0x7f07005b;
        public static final int day = 0x7f07005c;
        public static final int default_progress_dialog_message = 0x7f07005d;
        /**
         * Most delete_ keys run from 0x7f07005f to 0x7f070063. delete_back at 0x7f0702ae and
         * delete_download at 0x7f07020c fall outside that run, so any check by value range over
         * the run would miss both.
         */
        public static final int delete_back = 0x7f0702ae;
        public static final int delete_cancel = 0x7f07005f;
        public static final int delete_content = 0x7f070060;
        public static final int delete_download = 0x7f07020c;
        public static final int delete_ok = 0x7f070061;
        public static final int delete_success = 0x7f070062;
        public static final int delete_title = 0x7f070063;
        public static final int deselect_all = 0x7f07020d;
        /**
         * The twelve dialog_ keys from dialog_cannot_resume to dialog_title_queued_body are
         * consecutive, 0x7f07020e through 0x7f070219. They continue straight on from deselect_all
         * at 0x7f07020d and delete_download at 0x7f07020c.
         */
        public static final int dialog_cannot_resume = 0x7f07020e;
        public static final int dialog_failed_body = 0x7f07020f;
        public static final int dialog_file_already_exists = 0x7f070210;
        public static final int dialog_file_missing_body = 0x7f070211;
        public static final int dialog_insufficient_space_on_cache = 0x7f070212;
        public static final int dialog_insufficient_space_on_external = 0x7f070213;
        public static final int dialog_media_not_found = 0x7f070214;
        public static final int dialog_paused_body = 0x7f070215;
        public static final int dialog_queued_body = 0x7f070216;
        public static final int dialog_running_body = 0x7f070217;
        public static final int dialog_title_not_available = 0x7f070218;
        public static final int dialog_title_queued_body = 0x7f070219;
        /**
         * The download_ keys go up by one from 0x7f07021a (download_error) to 0x7f070223
         * (download_unknown_title). The exception is download_no_status, which sits apart at
         * 0x7f0702b0.
         */
        public static final int download_error = 0x7f07021a;
        public static final int download_menu_sort_by_date = 0x7f07021b;
        public static final int download_menu_sort_by_size = 0x7f07021c;
        public static final int download_no_application_title = 0x7f07021d;
        public static final int download_no_status = 0x7f0702b0;
        public static final int download_paused = 0x7f07021e;
        public static final int download_queued = 0x7f07021f;
        public static final int download_running = 0x7f070220;
        public static final int download_success = 0x7f070221;
        public static final int download_title = 0x7f070222;
        public static final int download_unknown_title = 0x7f070223;
        /**
         * The five dynamic_empty_view_ text keys are 0x7f070072 to 0x7f070076. They are text keys,
         * distinct from LayoutRes.dynamic_empty_view and IdRes.dynamicEmptyView, which carry other
         * numbers.
         */
        public static final int dynamic_empty_view_empty = 0x7f070072;
        public static final int dynamic_empty_view_empty_click = 0x7f070073;
        public static final int dynamic_empty_view_failed = 0x7f070074;
        public static final int dynamic_empty_view_failed_click = 0x7f070075;
        public static final int dynamic_empty_view_guest_click = 0x7f070076;
        /**
         * The 28 exception_ keys are consecutive in both order and value.
         * exception_annc_buy_again_not_allowed is 0x7f07007a, and each following field adds one,
         * up to exception_weibo_user_no_exist at 0x7f070095. Inserting a key mid-list without
         * renumbering the rest breaks that one-per-line pattern but nothing that the code
         * enforces.
         */
        public static final int exception_annc_buy_again_not_allowed = 0x7f07007a;
        public static final int exception_annc_buy_no_exist = 0x7f07007b;
        public static final int exception_annc_no_exist = 0x7f07007c;
        public static final int exception_area_no_exist = 0x7f07007d;
        public static final int exception_buy_cancel_not_allowed = 0x7f07007e;
        public static final int exception_buy_is_empty = 0x7f07007f;
        public static final int exception_buy_not_exist = 0x7f070080;
        public static final int exception_depart_no_exist = 0x7f070081;
        public static final int exception_file_no_exist = 0x7f070082;
        public static final int exception_file_not_allowed = 0x7f070083;
        public static final int exception_file_too_big = 0x7f070084;
        public static final int exception_network_error = 0x7f070085;
        public static final int exception_network_no = 0x7f070086;
        public static final int exception_news_buy_is_empty = 0x7f070087;
        public static final int exception_news_content_is_empty = 0x7f070088;
        public static final int exception_news_not_exist = 0x7f070089;
        public static final int exception_news_title_is_empty = 0x7f07008a;
        public static final int exception_poster_no_exist = 0x7f07008b;
        public static final int exception_school_no_exist = 0x7f07008c;
        public static final int exception_server = 0x7f07008d;
        public static final int exception_session_no_exist = 0x7f07008e;
        public static final int exception_subject_no_exist = 0x7f07008f;
        public static final int exception_system_is_maintaining = 0x7f070090;
        public static final int exception_unknow = 0x7f070091;
        public static final int exception_user_password_error = 0x7f070092;
        public static final int exception_user_repeat = 0x7f070093;
        public static final int exception_weibo_no_exist = 0x7f070094;
        public static final int exception_weibo_user_no_exist = 0x7f070095;
        public static final int finish = 0x7f0702b4;
        /**
         * Each of these name groups has _content, _no_client and _showword keys. Only flickr_,
         * kakao_, line_, tumblr_, whatsapp_ and ynote_ also have _no_content, while foursquare_,
         * linkedin_ and pocket_ have three keys each. A reference such as foursquare_no_content
         * therefore does not compile.
         */
        public static final int flickr_content = 0x7f0702b5;
        public static final int flickr_no_client = 0x7f0702b6;
        public static final int flickr_no_content = 0x7f0702b7;
        public static final int flickr_showword = 0x7f0702b8;
        public static final int foursquare_content = 0x7f0702b9;
        public static final int foursquare_no_client = 0x7f0702ba;
        public static final int foursquare_showword = 0x7f0702bb;
        public static final int hello_world = 0x7f0702bd;
        /**
         * hour (0x7f070099), min (0x7f070120), month (0x7f070121) and sec (0x7f07015d) share their
         * names with IdRes fields in every case except sec. IdRes.hour is 0x7f0e01f2, IdRes.min is
         * 0x7f0e01f3 and IdRes.month is 0x7f0e01f0, so qualification decides which number a reader
         * gets.
         */
        public static final int hour = 0x7f070099;
        public static final int justnow = 0x7f0700a5;
        public static final int kakao_content = 0x7f0702c1;
        public static final int kakao_no_client = 0x7f0702c2;
        public static final int kakao_no_content = 0x7f0702c3;
        public static final int kakao_showword = 0x7f0702c4;
        public static final int keep_queued_download = 0x7f070224;
        public static final int line_content = 0x7f0702c6;
        public static final int line_no_client = 0x7f0702c7;
        public static final int line_no_content = 0x7f0702c8;
        public static final int line_showword = 0x7f0702c9;
        public static final int linkedin_content = 0x7f0702ca;
        public static final int linkedin_no_client = 0x7f0702cb;
        public static final int linkedin_showword = 0x7f0702cc;
        /**
         * The nine mcp_ keys run without gaps from 0x7f0700cf to 0x7f0700d7. mcp_today at
         * 0x7f0700d7 is its own key, apart from today at 0x7f0701ce.
         */
        public static final int mcp_capital_off = 0x7f0700cf;
        public static final int mcp_capital_on = 0x7f0700d0;
        public static final int mcp_download_failed = 0x7f0700d1;
        public static final int mcp_download_over = 0x7f0700d2;
        public static final int mcp_loading_data_please_wait = 0x7f0700d3;
        public static final int mcp_picture_loaded_failed = 0x7f0700d4;
        public static final int mcp_picture_loading = 0x7f0700d5;
        public static final int mcp_sdcard_not_exist = 0x7f0700d6;
        public static final int mcp_today = 0x7f0700d7;
        /**
         * menu_settings (0x7f0702d3) and messenger_send_button_text (0x7f0702d4) are adjacent in
         * value. They share nothing else.
         */
        public static final int menu_settings = 0x7f0702d3;
        public static final int messenger_send_button_text = 0x7f0702d4;
        public static final int min = 0x7f070120;
        public static final int missing_title = 0x7f070225;
        public static final int month = 0x7f070121;
        public static final int no_downloads = 0x7f070226;
        /**
         * no_storage_card is 0x7f070141 and not_enough_space is 0x7f070142. Similar-looking texts
         * appear under mcp_sdcard_not_exist (0x7f0700d6) and widget_sdcard_not_exist (0x7f0701f8),
         * each as a separate key.
         */
        public static final int no_storage_card = 0x7f070141;
        public static final int not_enough_space = 0x7f070142;
        /**
         * notification_download_complete through notification_need_wifi_for_size take 0x7f070227
         * to 0x7f07022b. The separator and extras keys share the run with the download messages.
         */
        public static final int notification_download_complete = 0x7f070227;
        public static final int notification_download_failed = 0x7f070228;
        public static final int notification_filename_extras = 0x7f070229;
        public static final int notification_filename_separator = 0x7f07022a;
        public static final int notification_need_wifi_for_size = 0x7f07022b;
        public static final int pause_download = 0x7f07022c;
        /**
         * permdesc_ and permlab_ use the same five suffixes in the same order, at
         * 0x7f07022d–0x7f070231 and 0x7f070232–0x7f070236. Each matching pair is therefore five
         * apart; for example, permdesc_downloadManager is 0x7f070230 and permlab_downloadManager
         * is 0x7f070235.
         */
        public static final int permdesc_accessAllDownloads = 0x7f07022d;
        public static final int permdesc_downloadCacheNonPurgeable = 0x7f07022e;
        public static final int permdesc_downloadCompletedIntent = 0x7f07022f;
        public static final int permdesc_downloadManager = 0x7f070230;
        public static final int permdesc_downloadManagerAdvanced = 0x7f070231;
        public static final int permlab_accessAllDownloads = 0x7f070232;
        public static final int permlab_downloadCacheNonPurgeable = 0x7f070233;
        public static final int permlab_downloadCompletedIntent = 0x7f070234;
        public static final int permlab_downloadManager = 0x7f070235;
        public static final int permlab_downloadManagerAdvanced = 0x7f070236;
        /**
         * The eight pickerview_ keys are 0x7f0702dc to 0x7f0702e3. pickerview_day,
         * pickerview_month and pickerview_year are separate from the plain day, month and year
         * keys above and below.
         */
        public static final int pickerview_cancel = 0x7f0702dc;
        public static final int pickerview_day = 0x7f0702dd;
        public static final int pickerview_hours = 0x7f0702de;
        public static final int pickerview_minutes = 0x7f0702df;
        public static final int pickerview_month = 0x7f0702e0;
        public static final int pickerview_seconds = 0x7f0702e1;
        public static final int pickerview_submit = 0x7f0702e2;
        public static final int pickerview_year = 0x7f0702e3;
        public static final int pocket_content = 0x7f0702e4;
        public static final int pocket_no_client = 0x7f0702e5;
        public static final int pocket_showword = 0x7f0702e6;
        public static final int preparing_card = 0x7f070159;
        /**
         * The pull_to_refresh_ labels fall into three runs. The from_bottom trio is
         * 0x7f070205–0x7f070207, the plain pull, refreshing and release labels are
         * 0x7f07000d–0x7f07000f, and the tap label stands alone at 0x7f0702f5. Each bottom label
         * and its plain twin are different keys.
         */
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070205;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070206;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f070207;
        public static final int pull_to_refresh_pull_label = 0x7f07000d;
        public static final int pull_to_refresh_refreshing_label = 0x7f07000e;
        public static final int pull_to_refresh_release_label = 0x7f07000f;
        public static final int pull_to_refresh_tap_label = 0x7f0702f5;
        /**
         * remove_download, resume_download and retry_download are 0x7f070237 to 0x7f070239. They
         * directly follow the permlab_ run, which ends at 0x7f070236.
         */
        public static final int remove_download = 0x7f070237;
        public static final int resume_download = 0x7f070238;
        public static final int retry_download = 0x7f070239;
        /**
         * save here is 0x7f07015b, while IdRes.save is 0x7f0e011d. The two share a name only.
         */
        public static final int save = 0x7f07015b;
        public static final int saving_image = 0x7f07015c;
        public static final int scan_text = 0x7f0702fb;
        public static final int sec = 0x7f07015d;
        public static final int status_bar_notification_info_overflow = 0x7f07030a;
        /**
         * the_day_before_yesterday (0x7f0701c2), today (0x7f0701ce) and yesterday (0x7f070204) are
         * not adjacent in value. Their closeness in meaning gives no ordering that code could rely
         * on.
         */
        public static final int the_day_before_yesterday = 0x7f0701c2;
        public static final int today = 0x7f0701ce;
        public static final int tumblr_content = 0x7f07030d;
        public static final int tumblr_no_client = 0x7f07030e;
        public static final int tumblr_no_content = 0x7f07030f;
        public static final int tumblr_showword = 0x7f070310;
        /**
         * The ucrop_ keys split into two runs: the label and menu keys at 0x7f07023a–0x7f07023c,
         * and the error and hint keys at 0x7f070311–0x7f070312.
         */
        public static final int ucrop_error_input_data_is_absent = 0x7f070311;
        public static final int ucrop_label_edit_photo = 0x7f07023a;
        public static final int ucrop_label_original = 0x7f07023b;
        public static final int ucrop_menu_crop = 0x7f07023c;
        public static final int ucrop_mutate_exception_hint = 0x7f070312;
        /**
         * The 82 umeng_ keys rise by one per line from 0x7f070313 here to 0x7f070364 at
         * umeng_socialize_ucenter_login_title_platform. For example,
         * umeng_socialize_text_add_custom_platform, 23 lines below this one, is 0x7f070313 + 0x17
         * = 0x7f07032a.
         */
        public static final int umeng_example_home_btn_plus = 0x7f070313;
        public static final int umeng_socialize_back = 0x7f070314;
        public static final int umeng_socialize_cancel_btn_str = 0x7f070315;
        public static final int umeng_socialize_comment = 0x7f070316;
        public static final int umeng_socialize_comment_detail = 0x7f070317;
        public static final int umeng_socialize_content_hint = 0x7f070318;
        public static final int umeng_socialize_friends = 0x7f070319;
        public static final int umeng_socialize_img_des = 0x7f07031a;
        public static final int umeng_socialize_laiwang_default_content = 0x7f07031b;
        public static final int umeng_socialize_login = 0x7f07031c;
        public static final int umeng_socialize_login_qq = 0x7f07031d;
        public static final int umeng_socialize_mail = 0x7f07031e;
        public static final int umeng_socialize_msg_hor = 0x7f07031f;
        public static final int umeng_socialize_msg_min = 0x7f070320;
        public static final int umeng_socialize_msg_sec = 0x7f070321;
        public static final int umeng_socialize_near_At = 0x7f070322;
        public static final int umeng_socialize_network_break_alert = 0x7f070323;
        public static final int umeng_socialize_send = 0x7f070324;
        public static final int umeng_socialize_send_btn_str = 0x7f070325;
        public static final int umeng_socialize_share = 0x7f070326;
        public static final int umeng_socialize_share_content = 0x7f070327;
        public static final int umeng_socialize_sina = 0x7f070328;
        public static final int umeng_socialize_sms = 0x7f070329;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f07032a;
        public static final int umeng_socialize_text_alipay_key = 0x7f07032b;
        public static final int umeng_socialize_text_authorize = 0x7f07032c;
        public static final int umeng_socialize_text_choose_account = 0x7f07032d;
        public static final int umeng_socialize_text_comment_hint = 0x7f07032e;
        public static final int umeng_socialize_text_douban_key = 0x7f07032f;
        public static final int umeng_socialize_text_evernote_key = 0x7f070330;
        public static final int umeng_socialize_text_facebook_key = 0x7f070331;
        public static final int umeng_socialize_text_flickr_key = 0x7f070332;
        public static final int umeng_socialize_text_foursquare_key = 0x7f070333;
        public static final int umeng_socialize_text_friend_list = 0x7f070334;
        public static final int umeng_socialize_text_googleplus_key = 0x7f070335;
        public static final int umeng_socialize_text_instagram_key = 0x7f070336;
        public static final int umeng_socialize_text_kakao_key = 0x7f070337;
        public static final int umeng_socialize_text_laiwang_dynamic_key = 0x7f070338;
        public static final int umeng_socialize_text_laiwang_key = 0x7f070339;
        /**
         * umeng_socialize_text_laiwang_dynamic_key (0x7f070338) and
         * umeng_socialize_text_laiwangdynamic_key (0x7f07033a) are two fields whose names differ
         * by one underscore. Java treats them as unrelated, so a reference picks whichever
         * spelling it uses.
         */
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f07033a;
        public static final int umeng_socialize_text_line_key = 0x7f07033b;
        public static final int umeng_socialize_text_linkedin_key = 0x7f07033c;
        public static final int umeng_socialize_text_loading_message = 0x7f07033d;
        public static final int umeng_socialize_text_login_fail = 0x7f07033e;
        public static final int umeng_socialize_text_pinterest_key = 0x7f07033f;
        public static final int umeng_socialize_text_pocket_key = 0x7f070340;
        public static final int umeng_socialize_text_qq_key = 0x7f070341;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f070342;
        public static final int umeng_socialize_text_renren_key = 0x7f070343;
        public static final int umeng_socialize_text_sina_key = 0x7f070344;
        public static final int umeng_socialize_text_tencent_key = 0x7f070345;
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f070346;
        public static final int umeng_socialize_text_tencent_no_install = 0x7f070347;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f070348;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f070349;
        public static final int umeng_socialize_text_tumblr_key = 0x7f07034a;
        public static final int umeng_socialize_text_twitter_key = 0x7f07034b;
        public static final int umeng_socialize_text_ucenter = 0x7f07034c;
        public static final int umeng_socialize_text_unauthorize = 0x7f07034d;
        public static final int umeng_socialize_text_visitor = 0x7f07034e;
        public static final int umeng_socialize_text_waitting = 0x7f07034f;
        public static final int umeng_socialize_text_waitting_message = 0x7f070350;
        public static final int umeng_socialize_text_waitting_qq = 0x7f070351;
        public static final int umeng_socialize_text_waitting_qzone = 0x7f070352;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f070353;
        public static final int umeng_socialize_text_waitting_share = 0x7f070354;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f070355;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f070356;
        public static final int umeng_socialize_text_waitting_yixin = 0x7f070357;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f070358;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f070359;
        /**
         * umeng_socialize_text_weixin_fav_key (0x7f07035a) and umeng_socialize_text_wenxin_fav
         * (0x7f07035c) are likewise separate keys, one apart from umeng_socialize_text_weixin_key
         * at 0x7f07035b.
         */
        public static final int umeng_socialize_text_weixin_fav_key = 0x7f07035a;
        public static final int umeng_socialize_text_weixin_key = 0x7f07035b;
        public static final int umeng_socialize_text_wenxin_fav = 0x7f07035c;
        public static final int umeng_socialize_text_whatsapp_key = 0x7f07035d;
        public static final int umeng_socialize_text_ydnote_key = 0x7f07035e;
        public static final int umeng_socialize_text_yixin_key = 0x7f07035f;
        public static final int umeng_socialize_text_yixincircle_key = 0x7f070360;
        public static final int umeng_socialize_tip_blacklist = 0x7f070361;
        public static final int umeng_socialize_tip_loginfailed = 0x7f070362;
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f070363;
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f070364;
        public static final int whatsapp_content = 0x7f070369;
        public static final int whatsapp_no_client = 0x7f07036a;
        public static final int whatsapp_no_content = 0x7f07036b;
        public static final int whatsapp_showword = 0x7f07036c;
        /**
         * The six widget_ text keys are 0x7f0701f4 to 0x7f0701f9. The solrifen_common_dialog_ keys
         * continue the run at 0x7f0701fa.
         */
        public static final int widget_emoji_default = 0x7f0701f4;
        public static final int widget_image_loaded_failed = 0x7f0701f5;
        public static final int widget_image_loading = 0x7f0701f6;
        public static final int widget_media_remove = 0x7f0701f7;
        public static final int widget_sdcard_not_exist = 0x7f0701f8;
        public static final int widget_vote_max = 0x7f0701f9;
        /**
         * wifi_recommended_body through wifi_required_title take 0x7f07023d to 0x7f070240. They
         * are declared before solrifen_common_dialog_, although solrifen_ sorts earlier by name.
         */
        public static final int wifi_recommended_body = 0x7f07023d;
        public static final int wifi_recommended_title = 0x7f07023e;
        public static final int wifi_required_body = 0x7f07023f;
        public static final int wifi_required_title = 0x7f070240;
        /**
         * Though declared out of alphabetical place, these four keys are numbered 0x7f0701fa to
         * 0x7f0701fd, right after widget_vote_max at 0x7f0701f9. Declaration order never affects a
         * value.
         */
        public static final int solrifen_common_dialog_cancel = 0x7f0701fa;
        public static final int solrifen_common_dialog_msg = 0x7f0701fb;
        public static final int solrifen_common_dialog_ok = 0x7f0701fc;
        public static final int solrifen_common_dialog_title = 0x7f0701fd;
        /**
         * The six xlistview_ keys are consecutive from 0x7f07036d to 0x7f070372. The footer keys
         * come before the header keys in both name order and value.
         */
        public static final int xlistview_footer_hint_normal = 0x7f07036d;
        public static final int xlistview_footer_hint_ready = 0x7f07036e;
        public static final int xlistview_header_hint_loading = 0x7f07036f;
        public static final int xlistview_header_hint_normal = 0x7f070370;
        public static final int xlistview_header_hint_ready = 0x7f070371;
        public static final int xlistview_header_last_time = 0x7f070372;
        /**
         * year (0x7f070201) and year_format (0x7f070202) are adjacent, and yesterday follows at
         * 0x7f070204. IdRes.year is 0x7f0e01ef, another field with the same simple name.
         */
        public static final int year = 0x7f070201;
        public static final int year_format = 0x7f070202;
        public static final int yesterday = 0x7f070204;
        /**
         * The four ynote_ keys are 0x7f070378 to 0x7f07037b, the highest values in StringRes.
         */
        public static final int ynote_content = 0x7f070378;
        public static final int ynote_no_client = 0x7f070379;
        public static final int ynote_no_content = 0x7f07037a;
        public static final int ynote_showword = 0x7f07037b;

        static {
            // Gives app_name its single value, 0x7f07001f. This runs once, when StringRes is first
            // initialised, for example on the first read of app_name. A read of a constant field
            // such as cancel from another class does not trigger it, since the compiler has
            // already copied that number into the reader.
            app_name = 0x7f07001f;
        }
    }

    /**
     * Layout keys. Two of them, activity_capture and activity_result, are blank finals set in this
     * class's static block. The rest are compile-time constants.
     */
    public static final class LayoutRes {

        /**
         * The 25 abc_ layout keys run without gaps from 0x7f030000 here (2130903040 in decimal) to
         * 0x7f030018 at abc_simple_dropdown_hint.
         */
        public static final int abc_action_bar_title_item = 0x7f030000;
        public static final int abc_action_bar_up_container = 0x7f030001;
        public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
        public static final int abc_action_menu_item_layout = 0x7f030003;
        public static final int abc_action_menu_layout = 0x7f030004;
        public static final int abc_action_mode_bar = 0x7f030005;
        public static final int abc_action_mode_close_item_material = 0x7f030006;
        public static final int abc_activity_chooser_view = 0x7f030007;
        public static final int abc_activity_chooser_view_list_item = 0x7f030008;
        public static final int abc_alert_dialog_material = 0x7f030009;
        public static final int abc_dialog_title_material = 0x7f03000a;
        public static final int abc_expanded_menu_layout = 0x7f03000b;
        public static final int abc_list_menu_item_checkbox = 0x7f03000c;
        public static final int abc_list_menu_item_icon = 0x7f03000d;
        public static final int abc_list_menu_item_layout = 0x7f03000e;
        public static final int abc_list_menu_item_radio = 0x7f03000f;
        public static final int abc_popup_menu_item_layout = 0x7f030010;
        public static final int abc_screen_content_include = 0x7f030011;
        public static final int abc_screen_simple = 0x7f030012;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
        public static final int abc_screen_toolbar = 0x7f030014;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
        public static final int abc_search_view = 0x7f030016;
        public static final int abc_select_dialog_material = 0x7f030017;
        public static final int abc_simple_dropdown_hint = 0x7f030018;
        /**
         * activity_capture and activity_result have no initializer and take their values,
         * 0x7f030020 and 0x7f03002c, from the static block below. Each must be assigned there
         * exactly once. Reads of them happen at run time and initialise LayoutRes first, and
         * neither can be a switch case label.
         */
        public static final int activity_capture;
        public static final int activity_result;
        /**
         * com_facebook_activity_layout, com_facebook_login_fragment and
         * com_facebook_tooltip_bubble are 0x7f030038 to 0x7f03003a. IdRes holds a separate set of
         * com_facebook_ view ids.
         */
        public static final int com_facebook_activity_layout = 0x7f030038;
        public static final int com_facebook_login_fragment = 0x7f030039;
        public static final int com_facebook_tooltip_bubble = 0x7f03003a;
        public static final int comment_notice_activity = 0x7f03003c;
        public static final int common_widget_dialog = 0x7f03003e;
        public static final int crop_image = 0x7f030040;
        public static final int custom_dialog = 0x7f030041;
        /**
         * dialog_wheel (0x7f030046), wheel_double_dialog (0x7f0300f2) and wheel_single_dialog
         * (0x7f0300f3) are three separate layout keys. The wheel_double_ and wheel_single_ names
         * in IdRes are ids, not layouts.
         */
        public static final int dialog_wheel = 0x7f030046;
        /**
         * download_list, download_list_item and download_provider_activity are consecutive,
         * 0x7f030047 to 0x7f030049.
         */
        public static final int download_list = 0x7f030047;
        public static final int download_list_item = 0x7f030048;
        public static final int download_provider_activity = 0x7f030049;
        public static final int dummy_layout = 0x7f03004a;
        /**
         * dynamic_empty_view (0x7f03004b) and view_dynamic_empty (0x7f0300da) are two distinct
         * layout keys with similar names. Picking one by a guessed spelling yields a different
         * number.
         */
        public static final int dynamic_empty_view = 0x7f03004b;
        public static final int include_pickerview_topbar = 0x7f030067;
        public static final int layout_basepickerview = 0x7f03006a;
        public static final int list_group_header = 0x7f03006b;
        public static final int menu_dialog_item = 0x7f030074;
        public static final int merge_camera_preview_view_finder = 0x7f030075;
        /**
         * The six messenger_button_send_ keys are 0x7f03007d to 0x7f030082. The three blue sizes
         * come first, in large, round, small order, and the three white ones follow in the same
         * order.
         */
        public static final int messenger_button_send_blue_large = 0x7f03007d;
        public static final int messenger_button_send_blue_round = 0x7f03007e;
        public static final int messenger_button_send_blue_small = 0x7f03007f;
        public static final int messenger_button_send_white_large = 0x7f030080;
        public static final int messenger_button_send_white_round = 0x7f030081;
        public static final int messenger_button_send_white_small = 0x7f030082;
        /**
         * The eight notification_ layout keys are consecutive, 0x7f030084 to 0x7f03008b.
         */
        public static final int notification_media_action = 0x7f030084;
        public static final int notification_media_cancel_action = 0x7f030085;
        public static final int notification_template_big_media = 0x7f030086;
        public static final int notification_template_big_media_narrow = 0x7f030087;
        public static final int notification_template_lines = 0x7f030088;
        public static final int notification_template_media = 0x7f030089;
        public static final int notification_template_part_chronometer = 0x7f03008a;
        public static final int notification_template_part_time = 0x7f03008b;
        public static final int pickerview_options = 0x7f030092;
        public static final int pickerview_time = 0x7f030093;
        public static final int popup_menu = 0x7f030095;
        /**
         * poster_image here is 0x7f030096, while IdRes.poster_image is 0x7f0e01f7. The same simple
         * name in two nested classes gives two unrelated numbers.
         */
        public static final int poster_image = 0x7f030096;
        public static final int poster_view = 0x7f030097;
        public static final int pull_to_refresh_header_horizontal = 0x7f030098;
        public static final int pull_to_refresh_header_vertical = 0x7f030099;
        public static final int select_dialog_item_material = 0x7f03009e;
        public static final int select_dialog_multichoice_material = 0x7f03009f;
        public static final int select_dialog_singlechoice_material = 0x7f0300a0;
        public static final int shortcut_menu_view = 0x7f0300a1;
        public static final int shortcut_view = 0x7f0300a2;
        /**
         * LayoutRes.slidingmenumain is 0x7f0300a7 and IdRes.slidingmenumain is 0x7f0e0217. Only a
         * qualified reference says which one is meant.
         */
        public static final int slidingmenumain = 0x7f0300a7;
        public static final int status_bar_ongoing_event_progress_bar = 0x7f0300a9;
        /**
         * The eight supertoast-related layouts from superactivitytoast_button to supertoast take
         * 0x7f0300aa to 0x7f0300b1 with no gaps.
         */
        public static final int superactivitytoast_button = 0x7f0300aa;
        public static final int superactivitytoast_progresscircle = 0x7f0300ab;
        public static final int superactivitytoast_progresshorizontal = 0x7f0300ac;
        public static final int supercardtoast = 0x7f0300ad;
        public static final int supercardtoast_button = 0x7f0300ae;
        public static final int supercardtoast_progresscircle = 0x7f0300af;
        public static final int supercardtoast_progresshorizontal = 0x7f0300b0;
        public static final int supertoast = 0x7f0300b1;
        public static final int support_simple_spinner_dropdown_item = 0x7f0300b2;
        public static final int top_dialog = 0x7f0300ba;
        /**
         * ucrop_activity_photobox, ucrop_aspect_ratio, ucrop_controls and ucrop_view are
         * 0x7f0300bb to 0x7f0300be.
         */
        public static final int ucrop_activity_photobox = 0x7f0300bb;
        public static final int ucrop_aspect_ratio = 0x7f0300bc;
        public static final int ucrop_controls = 0x7f0300bd;
        public static final int ucrop_view = 0x7f0300be;
        /**
         * The twelve umeng_ layout keys are consecutive from 0x7f0300bf to 0x7f0300ca.
         * umeng_socialize_titile_bar must be referenced with exactly that spelling.
         */
        public static final int umeng_socialize_base_alert_dialog = 0x7f0300bf;
        public static final int umeng_socialize_base_alert_dialog_button = 0x7f0300c0;
        public static final int umeng_socialize_facebook_login_activity_layout = 0x7f0300c1;
        public static final int umeng_socialize_failed_load_page = 0x7f0300c2;
        public static final int umeng_socialize_full_alert_dialog = 0x7f0300c3;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f0300c4;
        public static final int umeng_socialize_full_curtain = 0x7f0300c5;
        public static final int umeng_socialize_oauth_dialog = 0x7f0300c6;
        public static final int umeng_socialize_post_share = 0x7f0300c7;
        public static final int umeng_socialize_shareboard_item = 0x7f0300c8;
        public static final int umeng_socialize_simple_spinner_item = 0x7f0300c9;
        public static final int umeng_socialize_titile_bar = 0x7f0300ca;
        /**
         * updater_widget_dialog is the layout key 0x7f0300cb. The updater_widget_dialog_ fields in
         * IdRes are separate id keys.
         */
        public static final int updater_widget_dialog = 0x7f0300cb;
        public static final int view_actionsheet = 0x7f0300cc;
        public static final int view_alertdialog = 0x7f0300cd;
        public static final int view_dynamic_empty = 0x7f0300da;
        public static final int view_multi_select = 0x7f0300df;
        public static final int view_multi_select_item = 0x7f0300e0;
        public static final int view_search_container = 0x7f0300ea;
        public static final int viewimage = 0x7f0300f0;
        /**
         * viewpager here is 0x7f0300f1. IdRes has both viewpager (0x7f0e002c) and viewPager
         * (0x7f0e00d6), so three different numbers share that name up to case and class.
         */
        public static final int viewpager = 0x7f0300f1;
        public static final int wheel_double_dialog = 0x7f0300f2;
        public static final int wheel_single_dialog = 0x7f0300f3;
        /**
         * The eleven widget_ layout keys run without gaps from 0x7f0300f4 to 0x7f0300fe, the
         * highest layout value.
         */
        public static final int widget_activity_gallary = 0x7f0300f4;
        public static final int widget_emoji_container = 0x7f0300f5;
        public static final int widget_emoji_item = 0x7f0300f6;
        public static final int widget_fragment_image = 0x7f0300f7;
        public static final int widget_imageupload_item = 0x7f0300f8;
        public static final int widget_screen_simple = 0x7f0300f9;
        public static final int widget_text_emoji_item = 0x7f0300fa;
        public static final int widget_title_bar = 0x7f0300fb;
        public static final int widget_view_checkbox = 0x7f0300fc;
        public static final int widget_view_radiobutton = 0x7f0300fd;
        public static final int widget_zbar = 0x7f0300fe;

        static {
            // Assigns the two blank finals declared above. Their values, 0x7f030020 and
            // 0x7f03002c, fall in the gap between the abc_ run, which ends at 0x7f030018, and the
            // com_facebook_ run, which starts at 0x7f030038.
            activity_capture = 0x7f030020;
            activity_result = 0x7f03002c;
        }
    }

    /**
     * View id keys. Six of them, the capture_ view fields and result_image and result_text, are
     * blank finals filled in by the static block at the end. Several names here differ only in
     * case or underscores and still hold different numbers.
     */
    public static final class IdRes {

        /**
         * action0 is 0x7f0e01d4. The action_ fields below are spread over separate value runs,
         * such as action_bar at 0x7f0e0091 and action_back at 0x7f0e02ef.
         */
        public static final int action0 = 0x7f0e01d4;
        /**
         * action_back, action_left, action_close_text, action_go_wrapper_btn, action_go_wrapper,
         * action_go and action_word take 0x7f0e02ef to 0x7f0e02f5 in that value order.
         * action_back_wrapper stands apart at 0x7f0e0129.
         */
        public static final int action_back = 0x7f0e02ef;
        public static final int action_back_wrapper = 0x7f0e0129;
        public static final int action_bar = 0x7f0e0091;
        public static final int action_bar_activity_content = 0x7f0e0001;
        public static final int action_bar_container = 0x7f0e0090;
        public static final int action_bar_root = 0x7f0e008c;
        public static final int action_bar_spinner = 0x7f0e0002;
        public static final int action_bar_subtitle = 0x7f0e0076;
        public static final int action_bar_title = 0x7f0e0075;
        public static final int action_close_text = 0x7f0e02f1;
        public static final int action_context_bar = 0x7f0e0092;
        public static final int action_divider = 0x7f0e01d8;
        public static final int action_go = 0x7f0e02f4;
        public static final int action_go_wrapper = 0x7f0e02f3;
        public static final int action_go_wrapper_btn = 0x7f0e02f2;
        public static final int action_left = 0x7f0e02f0;
        public static final int action_menu_divider = 0x7f0e0003;
        public static final int action_menu_presenter = 0x7f0e0004;
        public static final int action_mode_bar = 0x7f0e008e;
        public static final int action_mode_bar_stub = 0x7f0e008d;
        public static final int action_mode_close_button = 0x7f0e0077;
        public static final int action_word = 0x7f0e02f5;
        public static final int activity_chooser_view_content = 0x7f0e0078;
        public static final int alertTitle = 0x7f0e0082;
        /**
         * Short words such as all, always, both, bottom, center, none and top are ids like any
         * other field here. Each has its own number, for example all at 0x7f0e005a and top at
         * 0x7f0e0062.
         */
        public static final int all = 0x7f0e005a;
        public static final int always = 0x7f0e0045;
        public static final int appIcon = 0x7f0e0219;
        public static final int automatic = 0x7f0e0070;
        public static final int average = 0x7f0e0038;
        public static final int backTxt = 0x7f0e02ce;
        public static final int beginning = 0x7f0e0042;
        public static final int both = 0x7f0e004a;
        public static final int bottom = 0x7f0e0061;
        public static final int box_count = 0x7f0e006b;
        /**
         * btnCancel (0x7f0e0199) and btnSubmit (0x7f0e019b) bracket tvTitle at 0x7f0e019a. btn_neg
         * (0x7f0e0279) and btn_pos (0x7f0e027b) bracket img_line at 0x7f0e027a.
         */
        public static final int btnCancel = 0x7f0e0199;
        public static final int btnSubmit = 0x7f0e019b;
        public static final int btn_default = 0x7f0e02df;
        public static final int btn_image_remove = 0x7f0e02e9;
        public static final int btn_neg = 0x7f0e0279;
        public static final int btn_pos = 0x7f0e027b;
        public static final int btn_text_emoji = 0x7f0e02e0;
        public static final int button = 0x7f0e006c;
        public static final int buttonPanel = 0x7f0e0087;
        public static final int camera_preview = 0x7f0e01ba;
        public static final int cancel_action = 0x7f0e01d5;
        /**
         * The capture_ ids fill 0x7f0e00c6 to 0x7f0e00cd. preview (c6), container (c7), crop_view
         * (c9) and scan_line (ca) come from the static block, while mask_top (c8), mask_bottom
         * (cb), mask_left (cc) and mask_right (cd) are inline constants. Only the inline four are
         * copied into readers at compile time.
         */
        public static final int capture_container;
        public static final int capture_crop_view;
        public static final int capture_mask_bottom = 0x7f0e00cb;
        public static final int capture_mask_left = 0x7f0e00cc;
        public static final int capture_mask_right = 0x7f0e00cd;
        public static final int capture_mask_top = 0x7f0e00c8;
        public static final int capture_preview;
        public static final int capture_scan_line;
        public static final int card_container = 0x7f0e0150;
        public static final int center = 0x7f0e006f;
        public static final int checkbox = 0x7f0e0089;
        public static final int chronometer = 0x7f0e01db;
        public static final int clickRemove = 0x7f0e003b;
        public static final int collapseActionView = 0x7f0e0046;
        public static final int com_facebook_body_frame = 0x7f0e0104;
        public static final int com_facebook_button_xout = 0x7f0e0106;
        public static final int com_facebook_fragment_container = 0x7f0e0102;
        public static final int com_facebook_login_activity_progress_bar = 0x7f0e0103;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0e0108;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0e0107;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0e0105;
        /**
         * The common_widget_dialog_ ids are consecutive: title 0x7f0e0114, content 0x115, message
         * 0x116, positiveButton 0x117, negativeButton 0x118. The positive button's number sits
         * below the negative one's, although the fields are declared the other way round.
         */
        public static final int common_widget_dialog_content = 0x7f0e0115;
        public static final int common_widget_dialog_message = 0x7f0e0116;
        public static final int common_widget_dialog_negativeButton = 0x7f0e0118;
        public static final int common_widget_dialog_positiveButton = 0x7f0e0117;
        public static final int common_widget_dialog_title = 0x7f0e0114;
        public static final int container = 0x7f0e020c;
        public static final int contentPanel = 0x7f0e0083;
        public static final int content_container = 0x7f0e01a6;
        /**
         * course_time_btn_cancel, course_time_title_text and course_time_btn_ok are 0x7f0e0137,
         * 0x138 and 0x139. In value order the title comes between the two buttons.
         */
        public static final int course_time_btn_cancel = 0x7f0e0137;
        public static final int course_time_btn_ok = 0x7f0e0139;
        public static final int course_time_title_text = 0x7f0e0138;
        public static final int custom = 0x7f0e0006;
        public static final int customPanel = 0x7f0e0086;
        public static final int date_ordered_list = 0x7f0e013b;
        public static final int day = 0x7f0e01f1;
        /**
         * decode, decode_failed and decode_succeeded are 0x7f0e0007 to 0x7f0e0009, among the
         * lowest id values.
         */
        public static final int decode = 0x7f0e0007;
        public static final int decode_failed = 0x7f0e0008;
        public static final int decode_succeeded = 0x7f0e0009;
        public static final int decor_content_parent = 0x7f0e008f;
        public static final int default_activity_button = 0x7f0e007b;
        public static final int delete = 0x7f0e000a;
        public static final int description = 0x7f0e021b;
        public static final int deselect_all = 0x7f0e0140;
        public static final int dialog = 0x7f0e0057;
        public static final int disableHome = 0x7f0e0031;
        public static final int disabled = 0x7f0e004b;
        public static final int discard = 0x7f0e011a;
        public static final int display_always = 0x7f0e0071;
        public static final int divider = 0x7f0e0220;
        /**
         * The download_ view ids run from download_checkbox at 0x7f0e0141 to download_progress at
         * 0x7f0e0144. download_menu_sort_by_size (0x7f0e02f7) and download_menu_sort_by_date
         * (0x7f0e02f8) are numbered size-first, the reverse of their StringRes namesakes, which
         * are date 0x7f07021b and size 0x7f07021c.
         */
        public static final int download_checkbox = 0x7f0e0141;
        public static final int download_icon = 0x7f0e0142;
        public static final int download_menu_sort_by_date = 0x7f0e02f8;
        public static final int download_menu_sort_by_size = 0x7f0e02f7;
        public static final int download_progress = 0x7f0e0144;
        public static final int download_title = 0x7f0e0143;
        public static final int dragLayout = 0x7f0e010f;
        public static final int dropdown = 0x7f0e0058;
        /**
         * dynamicEmptyView (0x7f0e0292), dynamicViewContainer (0x7f0e0151) and dynamicView
         * (0x7f0e0152) are id keys, separate from the dynamic_empty_view names in the other two
         * tables.
         */
        public static final int dynamicEmptyView = 0x7f0e0292;
        public static final int dynamicView = 0x7f0e0152;
        public static final int dynamicViewContainer = 0x7f0e0151;
        public static final int dynamic_grid_wobble_tag = 0x7f0e000b;
        public static final int edit_query = 0x7f0e0093;
        public static final int empty = 0x7f0e013d;
        public static final int end = 0x7f0e0043;
        public static final int end_padder = 0x7f0e01df;
        public static final int exactly = 0x7f0e0039;
        public static final int exit_button = 0x7f0e0112;
        public static final int exit_button_click_zone = 0x7f0e0111;
        public static final int expand_activities_button = 0x7f0e0079;
        public static final int expanded_menu = 0x7f0e0088;
        public static final int fl_inner = 0x7f0e01f8;
        public static final int flingRemove = 0x7f0e003c;
        public static final int flip = 0x7f0e0051;
        public static final int framelayout = 0x7f0e000e;
        public static final int fullscreen = 0x7f0e0055;
        public static final int gridview = 0x7f0e000f;
        public static final int home = 0x7f0e0010;
        public static final int homeAsUp = 0x7f0e0032;
        public static final int horizontal = 0x7f0e0040;
        public static final int hour = 0x7f0e01f2;
        public static final int icon = 0x7f0e007d;
        public static final int ifRoom = 0x7f0e0047;
        public static final int image = 0x7f0e007a;
        public static final int image_view_crop = 0x7f0e023b;
        public static final int image_view_logo = 0x7f0e0233;
        public static final int image_view_state_aspect_ratio = 0x7f0e0238;
        public static final int img_line = 0x7f0e027a;
        public static final int indicator = 0x7f0e00d7;
        public static final int info = 0x7f0e01de;
        public static final int inline = 0x7f0e006e;
        public static final int iv_emoji = 0x7f0e02e5;
        public static final int iv_image_upload = 0x7f0e02e8;
        public static final int lLayout_bg = 0x7f0e0277;
        public static final int lLayout_content = 0x7f0e0275;
        public static final int large = 0x7f0e0073;
        public static final int last_modified_date = 0x7f0e0145;
        public static final int left = 0x7f0e0053;
        public static final int leftAction = 0x7f0e005b;
        public static final int left_button_back = 0x7f0e02c9;
        public static final int line1 = 0x7f0e01d9;
        public static final int line3 = 0x7f0e01dd;
        public static final int listMode = 0x7f0e002e;
        public static final int list_item = 0x7f0e007c;
        public static final int ll_dots = 0x7f0e02e2;
        public static final int ll_emoji_type_container = 0x7f0e02de;
        public static final int loading = 0x7f0e02c7;
        public static final int manualOnly = 0x7f0e004c;
        public static final int margin = 0x7f0e0056;
        public static final int media_actions = 0x7f0e01d7;
        public static final int menu_list = 0x7f0e01f6;
        public static final int message_textview = 0x7f0e021f;
        public static final int messenger_send_button = 0x7f0e01cf;
        public static final int middle = 0x7f0e0044;
        public static final int min = 0x7f0e01f3;
        public static final int month = 0x7f0e01f0;
        public static final int multiListView = 0x7f0e02a4;
        public static final int multiply = 0x7f0e0063;
        public static final int never = 0x7f0e0048;
        public static final int never_display = 0x7f0e0072;
        public static final int none = 0x7f0e0033;
        public static final int normal = 0x7f0e002f;
        public static final int noticeLayout = 0x7f0e010e;
        public static final int notice_text = 0x7f0e0110;
        /**
         * onDown, onLongPress and onMove are 0x7f0e003d to 0x7f0e003f. They directly follow
         * clickRemove and flingRemove at 0x7f0e003b and 0x7f0e003c.
         */
        public static final int onDown = 0x7f0e003d;
        public static final int onLongPress = 0x7f0e003e;
        public static final int onMove = 0x7f0e003f;
        public static final int open_graph = 0x7f0e0068;
        /**
         * options1 to options3 are 0x7f0e01eb to 0x7f0e01ed, right after optionspicker at
         * 0x7f0e01ea. timepicker and the year, month, day, hour and min ids continue the run from
         * 0x7f0e01ee to 0x7f0e01f3.
         */
        public static final int options1 = 0x7f0e01eb;
        public static final int options2 = 0x7f0e01ec;
        public static final int options3 = 0x7f0e01ed;
        public static final int optionspicker = 0x7f0e01ea;
        public static final int outmost_container = 0x7f0e01a5;
        public static final int page = 0x7f0e0069;
        public static final int pager = 0x7f0e016a;
        public static final int parentPanel = 0x7f0e007f;
        public static final int paused_text = 0x7f0e021d;
        public static final int pb = 0x7f0e011e;
        public static final int photoSelect = 0x7f0e02cf;
        public static final int photoSelectLinear = 0x7f0e02cd;
        public static final int photoTitleBar = 0x7f0e02c8;
        public static final int photo_desc = 0x7f0e02cc;
        public static final int photo_title = 0x7f0e02ca;
        public static final int pop_layout = 0x7f0e02a3;
        public static final int poster_image = 0x7f0e01f7;
        public static final int progress_bar = 0x7f0e021c;
        public static final int progress_bar_parent = 0x7f0e024f;
        public static final int progress_circular = 0x7f0e001b;
        public static final int progress_horizontal = 0x7f0e001c;
        public static final int progress_text = 0x7f0e021a;
        /**
         * pullDownFromTop, pullFromEnd, pullFromStart and pullUpFromBottom are 0x7f0e004d to
         * 0x7f0e0050. Their declaration order, which is alphabetical, matches their value order.
         */
        public static final int pullDownFromTop = 0x7f0e004d;
        public static final int pullFromEnd = 0x7f0e004e;
        public static final int pullFromStart = 0x7f0e004f;
        public static final int pullUpFromBottom = 0x7f0e0050;
        public static final int pull_to_refresh_image = 0x7f0e01f9;
        public static final int pull_to_refresh_progress = 0x7f0e01fa;
        public static final int pull_to_refresh_sub_text = 0x7f0e01fc;
        public static final int pull_to_refresh_text = 0x7f0e01fb;
        public static final int quietText = 0x7f0e0155;
        public static final int quietView = 0x7f0e0154;
        public static final int quietViewContainer = 0x7f0e0153;
        public static final int quit = 0x7f0e001d;
        public static final int radio = 0x7f0e008b;
        public static final int restart_preview = 0x7f0e001f;
        /**
         * result_image and result_text are blank finals assigned 0x7f0e00e4 and 0x7f0e00e5 in the
         * static block. They read as run-time fields, unlike return_scan_result at 0x7f0e0020,
         * which is inlined.
         */
        public static final int result_image;
        public static final int result_text;
        public static final int return_scan_result = 0x7f0e0020;
        public static final int right = 0x7f0e0054;
        public static final int rightAction = 0x7f0e005c;
        public static final int right_menu_button = 0x7f0e02cb;
        /**
         * rootLayout (0x7f0e02c6) and root_layout (0x7f0e021e) are two fields, as are scrollView
         * (0x7f0e0084) and scrollview (0x7f0e0022). Java names are case-sensitive and underscores
         * count, so each spelling reaches a different number.
         */
        public static final int rootLayout = 0x7f0e02c6;
        public static final int root_layout = 0x7f0e021e;
        public static final int rotate = 0x7f0e0052;
        public static final int rotateLeft = 0x7f0e011b;
        public static final int rotateRight = 0x7f0e011c;
        public static final int sLayout_content = 0x7f0e0274;
        public static final int save = 0x7f0e011d;
        public static final int screen = 0x7f0e0064;
        public static final int scrollView = 0x7f0e0084;
        public static final int scrollview = 0x7f0e0022;
        /**
         * The search_ ids fall into two runs. One is 0x7f0e0094 to 0x7f0e009e, from search_bar to
         * search_voice_btn, with submit_area at 0x9c inside it. The other is 0x7f0e02ba to
         * 0x7f0e02be, search_container, search_action, search_delete, search_content and
         * search_cancel.
         */
        public static final int search_action = 0x7f0e02bb;
        public static final int search_badge = 0x7f0e0095;
        public static final int search_bar = 0x7f0e0094;
        public static final int search_button = 0x7f0e0096;
        public static final int search_cancel = 0x7f0e02be;
        public static final int search_close_btn = 0x7f0e009b;
        public static final int search_container = 0x7f0e02ba;
        public static final int search_content = 0x7f0e02bd;
        public static final int search_delete = 0x7f0e02bc;
        public static final int search_edit_frame = 0x7f0e0097;
        public static final int search_go_btn = 0x7f0e009d;
        public static final int search_mag_icon = 0x7f0e0098;
        public static final int search_plate = 0x7f0e0099;
        public static final int search_src_text = 0x7f0e009a;
        public static final int search_voice_btn = 0x7f0e009e;
        public static final int select_dialog_listview = 0x7f0e009f;
        public static final int selected_view = 0x7f0e0025;
        public static final int selection_delete = 0x7f0e013f;
        public static final int selection_menu = 0x7f0e013e;
        public static final int shortcut = 0x7f0e008a;
        public static final int showCustom = 0x7f0e0034;
        public static final int showHome = 0x7f0e0035;
        public static final int showTitle = 0x7f0e0036;
        /**
         * show_download_query, show_status, show_download_pause, show_download_continue,
         * show_download_remove and show_download_list_button take 0x7f0e014a to 0x7f0e014f in that
         * order. show_status sits inside the run despite its different prefix.
         */
        public static final int show_download_continue = 0x7f0e014d;
        public static final int show_download_list_button = 0x7f0e014f;
        public static final int show_download_pause = 0x7f0e014c;
        public static final int show_download_query = 0x7f0e014a;
        public static final int show_download_remove = 0x7f0e014e;
        public static final int show_status = 0x7f0e014b;
        public static final int size_ordered_list = 0x7f0e013c;
        public static final int size_text = 0x7f0e0147;
        public static final int slidingmenumain = 0x7f0e0217;
        public static final int small = 0x7f0e0074;
        public static final int split_action_bar = 0x7f0e0027;
        public static final int src_atop = 0x7f0e0065;
        public static final int src_in = 0x7f0e0066;
        public static final int src_over = 0x7f0e0067;
        public static final int standard = 0x7f0e006d;
        public static final int start_download_button = 0x7f0e0149;
        /**
         * state_, wrapper_, image_view_ and ucrop ids interleave across 0x7f0e0230 to 0x7f0e023c.
         * For example, ucrop_photobox is 0x230, ucrop is 0x234, state_cancel is 0x235 and
         * view_overlay is 0x23c, so no single prefix owns a contiguous block.
         */
        public static final int state_aspect_ratio = 0x7f0e0237;
        public static final int state_cancel = 0x7f0e0235;
        public static final int state_complete = 0x7f0e023a;
        public static final int status_bar_latest_event_content = 0x7f0e01d6;
        public static final int status_text = 0x7f0e0146;
        public static final int submit_area = 0x7f0e009c;
        public static final int tabMode = 0x7f0e0030;
        public static final int text = 0x7f0e0134;
        public static final int text1 = 0x7f0e002a;
        public static final int text2 = 0x7f0e01dc;
        public static final int textSpacerNoButtons = 0x7f0e0085;
        public static final int text_vp_contains = 0x7f0e02e4;
        public static final int time = 0x7f0e01da;
        public static final int timepicker = 0x7f0e01ee;
        public static final int title = 0x7f0e007e;
        /**
         * titleLittleName (0x7f0e005d) and titleName (0x7f0e005e) are distinct from
         * title_littlename (0x7f0e02ee) and title_name (0x7f0e0178). Each spelling is its own key.
         */
        public static final int titleLittleName = 0x7f0e005d;
        public static final int titleName = 0x7f0e005e;
        public static final int title_littlename = 0x7f0e02ee;
        public static final int title_name = 0x7f0e0178;
        public static final int title_template = 0x7f0e0081;
        public static final int toast_comment_layout_root = 0x7f0e010d;
        public static final int top = 0x7f0e0062;
        public static final int topPanel = 0x7f0e0080;
        public static final int top_dialog_layout = 0x7f0e022f;
        public static final int top_dialog_main_layout = 0x7f0e022e;
        public static final int triangle = 0x7f0e005f;
        public static final int tv = 0x7f0e011f;
        public static final int tvTitle = 0x7f0e019a;
        public static final int tv_emoji = 0x7f0e02ed;
        public static final int txt_cancel = 0x7f0e0276;
        public static final int txt_msg = 0x7f0e0278;
        public static final int txt_select = 0x7f0e02a5;
        public static final int txt_title = 0x7f0e0273;
        public static final int ucrop = 0x7f0e0234;
        public static final int ucrop_frame = 0x7f0e0231;
        public static final int ucrop_photobox = 0x7f0e0230;
        /**
         * Apart from webView at 0x7f0e024e and progress_bar_parent at 0x7f0e024f, the values from
         * 0x7f0e023d to 0x7f0e0268 belong to umeng_ fields.
         */
        public static final int umeng_socialize_alert_body = 0x7f0e023e;
        public static final int umeng_socialize_alert_button = 0x7f0e0240;
        public static final int umeng_socialize_alert_footer = 0x7f0e023f;
        public static final int umeng_socialize_first_area = 0x7f0e0244;
        public static final int umeng_socialize_first_area_title = 0x7f0e0243;
        public static final int umeng_socialize_follow = 0x7f0e024c;
        public static final int umeng_socialize_follow_check = 0x7f0e024d;
        public static final int umeng_socialize_follow_layout = 0x7f0e0253;
        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0e024a;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0e0247;
        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0e0249;
        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0e0248;
        public static final int umeng_socialize_location_ic = 0x7f0e0255;
        public static final int umeng_socialize_location_progressbar = 0x7f0e0256;
        public static final int umeng_socialize_second_area = 0x7f0e0246;
        public static final int umeng_socialize_second_area_title = 0x7f0e0245;
        public static final int umeng_socialize_share_at = 0x7f0e0257;
        public static final int umeng_socialize_share_bottom_area = 0x7f0e0252;
        public static final int umeng_socialize_share_edittext = 0x7f0e025c;
        public static final int umeng_socialize_share_image = 0x7f0e0258;
        public static final int umeng_socialize_share_location = 0x7f0e0254;
        public static final int umeng_socialize_share_previewImg = 0x7f0e0259;
        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0e025b;
        public static final int umeng_socialize_share_previewImg_remove = 0x7f0e025a;
        public static final int umeng_socialize_share_root = 0x7f0e0250;
        public static final int umeng_socialize_share_titlebar = 0x7f0e0251;
        public static final int umeng_socialize_share_word_num = 0x7f0e025d;
        public static final int umeng_socialize_shareboard_image = 0x7f0e025e;
        public static final int umeng_socialize_shareboard_pltform_name = 0x7f0e025f;
        public static final int umeng_socialize_spinner_img = 0x7f0e0260;
        public static final int umeng_socialize_spinner_txt = 0x7f0e0261;
        public static final int umeng_socialize_tipinfo = 0x7f0e023d;
        public static final int umeng_socialize_title = 0x7f0e0241;
        public static final int umeng_socialize_title_bar_leftBt = 0x7f0e0262;
        public static final int umeng_socialize_title_bar_middleTv = 0x7f0e0263;
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0e0264;
        public static final int umeng_socialize_title_bar_rightBt = 0x7f0e0267;
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0e0268;
        public static final int umeng_socialize_title_middle_left = 0x7f0e0265;
        public static final int umeng_socialize_title_middle_right = 0x7f0e0266;
        public static final int umeng_socialize_titlebar = 0x7f0e024b;
        public static final int umeng_xp_ScrollView = 0x7f0e0242;
        public static final int underline = 0x7f0e0060;
        public static final int unknown = 0x7f0e006a;
        public static final int unspecified = 0x7f0e003a;
        public static final int up = 0x7f0e002b;
        /**
         * The ten updater_widget_dialog_ ids are consecutive from title at 0x7f0e0269 to
         * negativeButton at 0x7f0e0272. The next values, txt_title at 0x273 through btn_pos at
         * 0x27b, belong to other names.
         */
        public static final int updater_widget_dialog_btn_container = 0x7f0e0270;
        public static final int updater_widget_dialog_content = 0x7f0e026a;
        public static final int updater_widget_dialog_message = 0x7f0e026c;
        public static final int updater_widget_dialog_message_container = 0x7f0e026b;
        public static final int updater_widget_dialog_negativeButton = 0x7f0e0272;
        public static final int updater_widget_dialog_positiveButton = 0x7f0e0271;
        public static final int updater_widget_dialog_progress = 0x7f0e026f;
        public static final int updater_widget_dialog_progress_container = 0x7f0e026d;
        public static final int updater_widget_dialog_progress_desc = 0x7f0e026e;
        public static final int updater_widget_dialog_title = 0x7f0e0269;
        public static final int url_input_edittext = 0x7f0e0148;
        public static final int useLogo = 0x7f0e0037;
        public static final int vertical = 0x7f0e0041;
        /**
         * viewPager (0x7f0e00d6) and viewpager (0x7f0e002c) differ only in case. webView
         * (0x7f0e024e) and webview (0x7f0e002d) do the same, so a one-letter slip silently picks
         * the other number.
         */
        public static final int viewPager = 0x7f0e00d6;
        public static final int view_divider_bottom = 0x7f0e02e1;
        public static final int view_finder_view = 0x7f0e01bb;
        public static final int view_overlay = 0x7f0e023c;
        public static final int viewpager = 0x7f0e002c;
        public static final int vp_contains = 0x7f0e02e3;
        public static final int wallpapper = 0x7f0e02ea;
        public static final int webView = 0x7f0e024e;
        public static final int webview = 0x7f0e002d;
        public static final int wheelContainer = 0x7f0e013a;
        /**
         * The wheel_double_ ids are 0x7f0e02d0 to 0x7f0e02d4 and the wheel_single_ ids are
         * 0x7f0e02d5 to 0x7f0e02d8. In each group the title value falls between cancel and ok.
         * wheel_double__btn_cancel must be written exactly as declared.
         */
        public static final int wheel_double__btn_cancel = 0x7f0e02d0;
        public static final int wheel_double_btn_ok = 0x7f0e02d2;
        public static final int wheel_double_dialog_left = 0x7f0e02d3;
        public static final int wheel_double_dialog_right = 0x7f0e02d4;
        public static final int wheel_double_title_text = 0x7f0e02d1;
        public static final int wheel_single_btn_cancel = 0x7f0e02d5;
        public static final int wheel_single_btn_ok = 0x7f0e02d7;
        public static final int wheel_single_title_text = 0x7f0e02d6;
        public static final int wheel_single_wheelview = 0x7f0e02d8;
        /**
         * The widget_ ids run from widget_pager at 0x7f0e02d9 to widget_content at 0x7f0e02ec.
         * Other names such as btn_default, ll_dots and vp_contains are interleaved in that range.
         */
        public static final int widget_action = 0x7f0e02dd;
        public static final int widget_back = 0x7f0e02db;
        public static final int widget_content = 0x7f0e02ec;
        public static final int widget_image_view = 0x7f0e02e6;
        public static final int widget_page_indicator = 0x7f0e02dc;
        public static final int widget_pager = 0x7f0e02d9;
        public static final int widget_progress_bar = 0x7f0e02e7;
        public static final int widget_titlebar = 0x7f0e02eb;
        public static final int widget_tool_bar = 0x7f0e02da;
        public static final int withText = 0x7f0e0049;
        public static final int wrap_content = 0x7f0e0059;
        public static final int wrapper_rotate_by_angle = 0x7f0e0239;
        public static final int wrapper_rotate_by_re_angle = 0x7f0e0236;
        public static final int wrapper_states = 0x7f0e0232;
        public static final int year = 0x7f0e01ef;
        /**
         * zbar_scanner is 0x7f0e02f6, the highest id value. It follows action_word at 0x7f0e02f5
         * and precedes the download_menu_ ids at 0x7f0e02f7 and 0x7f0e02f8.
         */
        public static final int zbar_scanner = 0x7f0e02f6;

        static {
            // Assigns all six IdRes blank finals once, when IdRes is first initialised.
            // capture_container takes 0x7f0e00c7, between capture_preview at 0x7f0e00c6 and the
            // inline capture_mask_top at 0x7f0e00c8.
            capture_container = 0x7f0e00c7;
            capture_crop_view = 0x7f0e00c9;
            capture_preview = 0x7f0e00c6;
            capture_scan_line = 0x7f0e00ca;
            // result_image and result_text get adjacent values, 0x7f0e00e4 and 0x7f0e00e5. Readers
            // see them only after this block has run.
            result_image = 0x7f0e00e4;
            result_text = 0x7f0e00e5;
        }
    }
}
