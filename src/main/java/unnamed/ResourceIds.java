/*
 * Holds integer identifiers as public static final int constants, sorted into seven nested final
 * classes whose names give the kind of item each group labels. Within one nested class every value
 * has the same upper 16 bits, and that half differs from class to class, so the high half of a
 * value shows its class and no value appears in two classes. There are no methods, no mutable
 * state and no required call order; other code only reads the fields. Each field is a constant
 * variable, so javac copies its value into every class that reads it, and a changed literal
 * reaches only callers that are recompiled.
 */
package unnamed;

/**
 * Serves only as an outer name for the nested groups, so a field is read as
 * ResourceIds.StringRes.app_name, ResourceIds.ColorRes.white and so on. Simple names repeat across
 * groups: photo_album is in StringRes and LayoutRes, transparent and white are in DrawableRes and
 * ColorRes, and day, hour, min, month and year are in StringRes and ViewIdRes. A caller must
 * qualify them with the nested class. After on-demand static imports of two such groups, a bare
 * use of a shared name would be ambiguous and would not compile.
 */
public final class ResourceIds
{
    /**
     * Every value here has the upper half 0x7F07, so subtracting 2131165184 (0x7F070000) gives the
     * low half. For app_name that is 2131165215 − 2131165184 = 31, or 0x01F. Low halves run from
     * 0x000 to 0x37C and do not fill every slot. Fields are listed mostly by name, while values
     * follow their own order, so list neighbours are often hundreds apart. Adding an offset to one
     * field gives another field only inside the runs of consecutive values noted below.
     */
    public static final class StringRes {

        /**
         * The five ShareSend_ fields head the list because ASCII puts uppercase 'S' (0x53) before
         * every lowercase letter. By value they are the consecutive low halves 0x241 to 0x245,
         * straight after wifi_required_title (0x240) and before
         * abc_action_bar_home_description_format (0x246). They are not the same identifier as
         * sharesend_content_max further down, which is 0x305, because Java names are
         * case-sensitive.
         */
        public static final int ShareSend_share_data = 2131165761;
        public static final int ShareSend_share_ing = 2131165762;
        public static final int ShareSend_share_input = 2131165763;
        public static final int ShareSend_share_success = 2131165764;
        public static final int ShareSend_weibo_fail = 2131165765;
        /**
         * Low half 0x000, the smallest in StringRes: 2131165184 − 2131165184 = 0. The thirteen
         * abc_ fields valued 0x000 to 0x00C and the three pull_to_refresh_ labels valued 0x00D to
         * 0x00F fill the first sixteen slots with no gap, even though the list puts many other
         * names between them.
         */
        public static final int abc_action_bar_home_description = 2131165184;
        /**
         * Low half 2131165766 − 2131165184 = 582, or 0x246, although the field listed just above
         * it is 0x000. Together with abc_action_bar_home_subtitle_description_format (0x247),
         * abc_search_hint (0x248) and abc_toolbar_collapse_description (0x249), it forms a second,
         * later band of abc_ strings, separate from the one at 0x000 to 0x00C.
         */
        public static final int abc_action_bar_home_description_format = 2131165766;
        public static final int abc_action_bar_home_subtitle_description_format = 2131165767;
        public static final int abc_action_bar_up_description = 2131165185;
        public static final int abc_action_menu_overflow_description = 2131165186;
        public static final int abc_action_mode_done = 2131165187;
        public static final int abc_activity_chooser_view_see_all = 2131165188;
        public static final int abc_activitychooserview_choose_application = 2131165189;
        public static final int abc_search_hint = 2131165768;
        /**
         * abc_searchview_description_clear is 2131165190, low half 6. The five
         * abc_searchview_description_ fields take 6 to 10 in list order (clear, query, search,
         * submit, voice), so inside this run each one is the previous one plus 1.
         */
        public static final int abc_searchview_description_clear = 2131165190;
        public static final int abc_searchview_description_query = 2131165191;
        public static final int abc_searchview_description_search = 2131165192;
        public static final int abc_searchview_description_submit = 2131165193;
        public static final int abc_searchview_description_voice = 2131165194;
        public static final int abc_shareactionprovider_share_with = 2131165195;
        public static final int abc_shareactionprovider_share_with_application = 2131165196;
        public static final int abc_toolbar_collapse_description = 2131165769;
        /**
         * action_cancel is 0x015 and action_ok is 0x016, so the slots 0x010 to 0x014 after
         * pull_to_refresh_release_label (0x00F) have no field in this class. action_settings,
         * listed next, jumps to 0x24B: 2131165771 − 2131165184 = 587.
         */
        public static final int action_cancel = 2131165205;
        public static final int action_ok = 2131165206;
        public static final int action_settings = 2131165771;
        public static final int app_name = 2131165215;
        /**
         * Starts a band of consecutive low halves from 0x208 (520) here to 0x240 (576) at
         * wifi_required_title. All 57 slots are filled, by fields spread through the list by name:
         * the button_, dialog_, download_, notification_, perm, ucrop_label_ and wifi_ fields,
         * plus cancel_running_download, delete_download, deselect_all, keep_queued_download,
         * missing_title, no_downloads, pause_download and remove_, resume_ and retry_download.
         * button_queue_for_wifi and button_start_now take 0x209 and 0x20A.
         */
        public static final int button_cancel_download = 2131165704;
        public static final int button_queue_for_wifi = 2131165705;
        public static final int button_start_now = 2131165706;
        /**
         * Several fields ending in cancel have unrelated values. cancel is 0x04B (2131165259 −
         * 2131165184 = 75), action_cancel is 0x015, delete_cancel 0x05F, main_cancel 0x2CF and
         * pickerview_cancel 0x2DC. Each is its own constant, and nothing in this class ties one to
         * another.
         */
        public static final int cancel = 2131165259;
        public static final int cancel_running_download = 2131165707;
        /**
         * Low half 2131165843 − 2131165184 = 659, or 0x293, two below the run that starts on the
         * next-but-one field at 0x295. 0x294 has no field here. cm_gallary_details_tatils, listed
         * just after, is far lower at 0x04F (79).
         */
        public static final int choise_photo_from_albums = 2131165843;
        public static final int cm_gallary_details_tatils = 2131165263;
        /**
         * This field and the 19 after it hold the consecutive low halves 0x295 to 0x2A8 (661 to
         * 680) in list order. Within the run, the field n places below this one equals 2131165845
         * + n. The last one, at n = 19, is 2131165864.
         */
        public static final int com_facebook_dialogloginactivity_ok_button = 2131165845;
        public static final int com_facebook_image_download_unknown_error = 2131165846;
        public static final int com_facebook_internet_permission_error_message = 2131165847;
        public static final int com_facebook_internet_permission_error_title = 2131165848;
        public static final int com_facebook_like_button_liked = 2131165849;
        public static final int com_facebook_like_button_not_liked = 2131165850;
        public static final int com_facebook_loading = 2131165851;
        public static final int com_facebook_loginview_cancel_action = 2131165852;
        public static final int com_facebook_loginview_log_in_button = 2131165853;
        public static final int com_facebook_loginview_log_in_button_long = 2131165854;
        public static final int com_facebook_loginview_log_out_action = 2131165855;
        public static final int com_facebook_loginview_log_out_button = 2131165856;
        public static final int com_facebook_loginview_logged_in_as = 2131165857;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131165858;
        public static final int com_facebook_requesterror_password_changed = 2131165859;
        public static final int com_facebook_requesterror_permissions = 2131165860;
        public static final int com_facebook_requesterror_reconnect = 2131165861;
        public static final int com_facebook_send_button_text = 2131165862;
        public static final int com_facebook_share_button_text = 2131165863;
        public static final int com_facebook_tooltip_default = 2131165864;
        /**
         * common_please_choose, common_search_hint and common_widget_dialog_default_title take
         * 0x052, 0x053 and 0x054. date_format after them is 0x05B, so the slots 0x055 to 0x05A
         * have no field in this class.
         */
        public static final int common_please_choose = 2131165266;
        public static final int common_search_hint = 2131165267;
        public static final int common_widget_dialog_default_title = 2131165268;
        /**
         * date_format (0x05B), day (0x05C) and default_progress_dialog_message (0x05D) are
         * consecutive values, even though decode_title, listed between them, is 2131165869 −
         * 2131165184 = 685, or 0x2AD.
         */
        public static final int date_format = 2131165275;
        public static final int day = 2131165276;
        public static final int decode_title = 2131165869;
        public static final int default_progress_dialog_message = 2131165277;
        /**
         * delete_back (0x2AE) and delete_download (0x20C) sit far from the other delete_ fields.
         * delete_cancel, delete_content, delete_ok, delete_success and delete_title hold 0x05F,
         * 0x060, 0x061, 0x062 and 0x063 in that order, so those five alone form a run.
         */
        public static final int delete_back = 2131165870;
        public static final int delete_cancel = 2131165279;
        public static final int delete_content = 2131165280;
        public static final int delete_download = 2131165708;
        public static final int delete_ok = 2131165281;
        public static final int delete_success = 2131165282;
        public static final int delete_title = 2131165283;
        public static final int deselect_all = 2131165709;
        /**
         * By value, decode_title (0x2AD), delete_back (0x2AE), detail_release_notice (0x2AF),
         * download_no_status (0x2B0), err_nonetwork (0x2B2), exception_no_network (0x2B3) and
         * finish (0x2B4) form a near-unbroken stretch, with only 0x2B1 left without a field. The
         * list scatters them among fields of much lower value.
         */
        public static final int detail_release_notice = 2131165871;
        public static final int dialog_cannot_resume = 2131165710;
        public static final int dialog_failed_body = 2131165711;
        public static final int dialog_file_already_exists = 2131165712;
        public static final int dialog_file_missing_body = 2131165713;
        public static final int dialog_insufficient_space_on_cache = 2131165714;
        public static final int dialog_insufficient_space_on_external = 2131165715;
        public static final int dialog_media_not_found = 2131165716;
        public static final int dialog_paused_body = 2131165717;
        public static final int dialog_queued_body = 2131165718;
        public static final int dialog_running_body = 2131165719;
        public static final int dialog_title_not_available = 2131165720;
        public static final int dialog_title_queued_body = 2131165721;
        public static final int download_error = 2131165722;
        public static final int download_menu_sort_by_date = 2131165723;
        public static final int download_menu_sort_by_size = 2131165724;
        public static final int download_no_application_title = 2131165725;
        /**
         * The other download_ fields lie between 0x21A (download_error) and 0x223
         * (download_unknown_title). This one is 2131165872 − 2131165184 = 688, or 0x2B0, outside
         * that band.
         */
        public static final int download_no_status = 2131165872;
        public static final int download_paused = 2131165726;
        public static final int download_queued = 2131165727;
        public static final int download_running = 2131165728;
        public static final int download_success = 2131165729;
        public static final int download_title = 2131165730;
        public static final int download_unknown_title = 2131165731;
        /**
         * The five dynamic_empty_view_ fields take the consecutive low halves 0x072 to 0x076 in
         * list order (empty, empty_click, failed, failed_click, guest_click). The next field in
         * the list, err_nonetwork, is 0x2B2.
         */
        public static final int dynamic_empty_view_empty = 2131165298;
        public static final int dynamic_empty_view_empty_click = 2131165299;
        public static final int dynamic_empty_view_failed = 2131165300;
        public static final int dynamic_empty_view_failed_click = 2131165301;
        public static final int dynamic_empty_view_guest_click = 2131165302;
        public static final int err_nonetwork = 2131165874;
        /**
         * This field and the exception_ fields after it, except exception_no_network, take the 28
         * consecutive low halves 0x07A to 0x095 in list order. exception_file_too_big, the
         * eleventh, is 0x07A + 10 = 0x084, which is 2131165184 + 132 = 2131165316, as declared.
         */
        public static final int exception_annc_buy_again_not_allowed = 2131165306;
        public static final int exception_annc_buy_no_exist = 2131165307;
        public static final int exception_annc_no_exist = 2131165308;
        public static final int exception_area_no_exist = 2131165309;
        public static final int exception_buy_cancel_not_allowed = 2131165310;
        public static final int exception_buy_is_empty = 2131165311;
        public static final int exception_buy_not_exist = 2131165312;
        public static final int exception_depart_no_exist = 2131165313;
        public static final int exception_file_no_exist = 2131165314;
        public static final int exception_file_not_allowed = 2131165315;
        public static final int exception_file_too_big = 2131165316;
        public static final int exception_network_error = 2131165317;
        public static final int exception_network_no = 2131165318;
        public static final int exception_news_buy_is_empty = 2131165319;
        public static final int exception_news_content_is_empty = 2131165320;
        public static final int exception_news_not_exist = 2131165321;
        public static final int exception_news_title_is_empty = 2131165322;
        /**
         * Low half 2131165875 − 2131165184 = 691, or 0x2B3. That is outside the 0x07A–0x095 run of
         * the exception_ fields around it, and it differs from exception_network_no (0x086) and
         * exception_network_error (0x085). Each of the three is a separate constant.
         */
        public static final int exception_no_network = 2131165875;
        public static final int exception_poster_no_exist = 2131165323;
        public static final int exception_school_no_exist = 2131165324;
        public static final int exception_server = 2131165325;
        public static final int exception_session_no_exist = 2131165326;
        public static final int exception_subject_no_exist = 2131165327;
        public static final int exception_system_is_maintaining = 2131165328;
        public static final int exception_unknow = 2131165329;
        public static final int exception_user_password_error = 2131165330;
        public static final int exception_user_repeat = 2131165331;
        public static final int exception_weibo_no_exist = 2131165332;
        public static final int exception_weibo_user_no_exist = 2131165333;
        public static final int finish = 2131165876;
        /**
         * This field and the next six hold the consecutive low halves 0x2B5 to 0x2BB. They use the
         * suffixes _content, _no_client, _no_content and _showword on two prefixes. Only the first
         * prefix has a _no_content field, so the second group is three fields long. hello_world
         * follows at 0x2BD, leaving 0x2BC without a field.
         */
        public static final int flickr_content = 2131165877;
        public static final int flickr_no_client = 2131165878;
        public static final int flickr_no_content = 2131165879;
        public static final int flickr_showword = 2131165880;
        public static final int foursquare_content = 2131165881;
        public static final int foursquare_no_client = 2131165882;
        public static final int foursquare_showword = 2131165883;
        public static final int hello_world = 2131165885;
        /**
         * hour (0x099), installing (0x0A4) and justnow (0x0A5) have small values, while the fields
         * around them in the list sit above 0x2B0. For hour, 2131165337 − 2131165184 = 153 =
         * 0x099.
         */
        public static final int hour = 2131165337;
        public static final int installing = 2131165348;
        public static final int justnow = 2131165349;
        /**
         * The four fields starting here take 0x2C1 to 0x2C4. latest_image then takes 0x2C5, and
         * the seven fields listed after it take 0x2C6 to 0x2CC without a gap.
         * keep_queued_download, placed among them by name, belongs to the band that starts at
         * 0x208, with low half 0x224.
         */
        public static final int kakao_content = 2131165889;
        public static final int kakao_no_client = 2131165890;
        public static final int kakao_no_content = 2131165891;
        public static final int kakao_showword = 2131165892;
        public static final int keep_queued_download = 2131165732;
        public static final int latest_image = 2131165893;
        public static final int line_content = 2131165894;
        public static final int line_no_client = 2131165895;
        public static final int line_no_content = 2131165896;
        public static final int line_showword = 2131165897;
        public static final int linkedin_content = 2131165898;
        public static final int linkedin_no_client = 2131165899;
        public static final int linkedin_showword = 2131165900;
        /**
         * location_success_sce (0x2CD), main_back (0x2CE), main_cancel (0x2CF) and main_confirm
         * (0x2D0) are consecutive values in list order. This run continues the one that ends at
         * 0x2CC.
         */
        public static final int location_success_sce = 2131165901;
        public static final int main_back = 2131165902;
        public static final int main_cancel = 2131165903;
        public static final int main_confirm = 2131165904;
        /**
         * The nine mcp_ fields hold the consecutive low halves 0x0CF to 0x0D7 (207 to 215) in list
         * order. The last one, mcp_today, is 2131165184 + 215 = 2131165399.
         */
        public static final int mcp_capital_off = 2131165391;
        public static final int mcp_capital_on = 2131165392;
        public static final int mcp_download_failed = 2131165393;
        public static final int mcp_download_over = 2131165394;
        public static final int mcp_loading_data_please_wait = 2131165395;
        public static final int mcp_picture_loaded_failed = 2131165396;
        public static final int mcp_picture_loading = 2131165397;
        public static final int mcp_sdcard_not_exist = 2131165398;
        public static final int mcp_today = 2131165399;
        /**
         * menu_settings is 0x2D3 and messenger_send_button_text is 0x2D4, so 0x2D1 and 0x2D2 have
         * no field here. min, listed next, drops to 0x120.
         */
        public static final int menu_settings = 2131165907;
        public static final int messenger_send_button_text = 2131165908;
        /**
         * min (0x120) and month (0x121) are consecutive even though missing_title (0x225) sits
         * between them in the list. StringRes.min and ViewIdRes.min are different constants with
         * different values.
         */
        public static final int min = 2131165472;
        public static final int missing_title = 2131165733;
        public static final int month = 2131165473;
        public static final int no_downloads = 2131165734;
        /**
         * no_storage_card (0x141) and not_enough_space (0x142) are consecutive values. They lie
         * well below the 0x227–0x22B run of the notification_ fields listed just after them.
         */
        public static final int no_storage_card = 2131165505;
        public static final int not_enough_space = 2131165506;
        /**
         * The five notification_ fields hold 0x227 to 0x22B (551 to 555) in list order, inside the
         * band that starts at 0x208.
         */
        public static final int notification_download_complete = 2131165735;
        public static final int notification_download_failed = 2131165736;
        public static final int notification_filename_extras = 2131165737;
        public static final int notification_filename_separator = 2131165738;
        public static final int notification_need_wifi_for_size = 2131165739;
        public static final int pause_download = 2131165740;
        /**
         * Each permdesc_ field is exactly 5 below the permlab_ field with the same suffix.
         * permdesc_accessAllDownloads is 0x22D (557) and permlab_accessAllDownloads is 0x232
         * (562); permdesc_downloadManagerAdvanced is 0x231 and permlab_downloadManagerAdvanced is
         * 0x236. That spacing comes from these literals only; nothing in the class enforces it.
         */
        public static final int permdesc_accessAllDownloads = 2131165741;
        public static final int permdesc_downloadCacheNonPurgeable = 2131165742;
        public static final int permdesc_downloadCompletedIntent = 2131165743;
        public static final int permdesc_downloadManager = 2131165744;
        public static final int permdesc_downloadManagerAdvanced = 2131165745;
        public static final int permlab_accessAllDownloads = 2131165746;
        public static final int permlab_downloadCacheNonPurgeable = 2131165747;
        public static final int permlab_downloadCompletedIntent = 2131165748;
        public static final int permlab_downloadManager = 2131165749;
        public static final int permlab_downloadManagerAdvanced = 2131165750;
        /**
         * photo_album, photo_edit_hint and photo_leixing take 0x2D9, 0x2DA and 0x2DB.
         * StringRes.photo_album (2131165913) and LayoutRes.photo_album (2130903182, which is
         * 0x7F03008E) are unrelated constants despite the shared simple name.
         */
        public static final int photo_album = 2131165913;
        public static final int photo_edit_hint = 2131165914;
        public static final int photo_leixing = 2131165915;
        /**
         * The eight pickerview_ fields hold 0x2DC to 0x2E3 (732 to 739) in list order: cancel,
         * day, hours, minutes, month, seconds, submit, year. pickerview_year is therefore
         * 2131165184 + 739 = 2131165923.
         */
        public static final int pickerview_cancel = 2131165916;
        public static final int pickerview_day = 2131165917;
        public static final int pickerview_hours = 2131165918;
        public static final int pickerview_minutes = 2131165919;
        public static final int pickerview_month = 2131165920;
        public static final int pickerview_seconds = 2131165921;
        public static final int pickerview_submit = 2131165922;
        public static final int pickerview_year = 2131165923;
        /**
         * The three fields starting here take 0x2E4 to 0x2E6. No field here holds 0x2E7 to 0x2EF.
         * preparing_card, listed next, is far lower at 0x159 (345).
         */
        public static final int pocket_content = 2131165924;
        public static final int pocket_no_client = 2131165925;
        public static final int pocket_showword = 2131165926;
        public static final int preparing_card = 2131165529;
        /**
         * The five public_ fields take 0x2F0 to 0x2F4, and pull_to_refresh_tap_label, listed six
         * places later, continues at 0x2F5.
         */
        public static final int public_data_upload = 2131165936;
        public static final int public_download_err = 2131165937;
        public static final int public_download_path = 2131165938;
        public static final int public_open_err = 2131165939;
        public static final int public_title_leftbtn = 2131165940;
        /**
         * The pull_to_refresh_ strings fall in three value bands. The from_bottom_ labels here are
         * 0x205 to 0x207, the plain pull, refreshing and release labels are 0x00D to 0x00F, and
         * tap_label is 0x2F5. A value for one of them says nothing about the others.
         */
        public static final int pull_to_refresh_from_bottom_pull_label = 2131165701;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165702;
        public static final int pull_to_refresh_from_bottom_release_label = 2131165703;
        public static final int pull_to_refresh_pull_label = 2131165197;
        public static final int pull_to_refresh_refreshing_label = 2131165198;
        public static final int pull_to_refresh_release_label = 2131165199;
        public static final int pull_to_refresh_tap_label = 2131165941;
        /**
         * remove_download (0x237), resume_download (0x238) and retry_download (0x239) are
         * consecutive, inside the band from 0x208 to 0x240.
         */
        public static final int remove_download = 2131165751;
        public static final int resume_download = 2131165752;
        public static final int retry_download = 2131165753;
        /**
         * save (0x15B), saving_image (0x15C) and sec (0x15D) are consecutive. preparing_card is
         * 0x159, and 0x15A has no field in this class.
         */
        public static final int save = 2131165531;
        public static final int saving_image = 2131165532;
        /**
         * scan_result (0x2FA), scan_text (0x2FB) and scene_twenty_text (0x2FC) are consecutive.
         * select_album and select_image take 0x2FE and 0x2FF, with 0x2FD left without a field.
         */
        public static final int scan_result = 2131165946;
        public static final int scan_text = 2131165947;
        public static final int scene_twenty_text = 2131165948;
        public static final int sec = 2131165533;
        public static final int select_album = 2131165950;
        public static final int select_image = 2131165951;
        /**
         * share_default_title, share_download and share_download_address take 0x302 to 0x304, and
         * sharesend_content_max follows at 0x305. The uppercase ShareSend_ fields are 0x241 to
         * 0x245.
         */
        public static final int share_default_title = 2131165954;
        public static final int share_download = 2131165955;
        public static final int share_download_address = 2131165956;
        public static final int sharesend_content_max = 2131165957;
        /**
         * Low half 2131165962 − 2131165184 = 778, or 0x30A. The fields listed on either side of it
         * are 0x305 and 0x1C2.
         */
        public static final int status_bar_notification_info_overflow = 2131165962;
        /**
         * the_day_before_yesterday is 0x1C2 (450), today is 0x1CE (462) and yesterday is 0x204
         * (516). The relative-day names have no arithmetic link between their values.
         */
        public static final int the_day_before_yesterday = 2131165634;
        public static final int today = 2131165646;
        /**
         * The four fields starting here take 0x30D to 0x310 in list order. 0x30B and 0x30C have no
         * field here.
         */
        public static final int tumblr_content = 2131165965;
        public static final int tumblr_no_client = 2131165966;
        public static final int tumblr_no_content = 2131165967;
        public static final int tumblr_showword = 2131165968;
        /**
         * The ucrop_ strings are split. ucrop_error_input_data_is_absent is 0x311 and
         * ucrop_mutate_exception_hint is 0x312, while ucrop_label_edit_photo, ucrop_label_original
         * and ucrop_menu_crop are 0x23A, 0x23B and 0x23C, inside the band that starts at 0x208.
         */
        public static final int ucrop_error_input_data_is_absent = 2131165969;
        public static final int ucrop_label_edit_photo = 2131165754;
        public static final int ucrop_label_original = 2131165755;
        public static final int ucrop_menu_crop = 2131165756;
        public static final int ucrop_mutate_exception_hint = 2131165970;
        /**
         * Low half 2131165971 − 2131165184 = 787, or 0x313, directly below the long run that
         * begins on the next field.
         */
        public static final int umeng_example_home_btn_plus = 2131165971;
        /**
         * This field and the 80 after it hold the 81 consecutive low halves 0x314 to 0x364 in list
         * order. The field n places below this one (n from 0 to 80) equals 2131165972 + n. For
         * example, the 29th, at n = 28, is 2131166000.
         */
        public static final int umeng_socialize_back = 2131165972;
        public static final int umeng_socialize_cancel_btn_str = 2131165973;
        public static final int umeng_socialize_comment = 2131165974;
        public static final int umeng_socialize_comment_detail = 2131165975;
        public static final int umeng_socialize_content_hint = 2131165976;
        public static final int umeng_socialize_friends = 2131165977;
        public static final int umeng_socialize_img_des = 2131165978;
        public static final int umeng_socialize_laiwang_default_content = 2131165979;
        public static final int umeng_socialize_login = 2131165980;
        public static final int umeng_socialize_login_qq = 2131165981;
        public static final int umeng_socialize_mail = 2131165982;
        public static final int umeng_socialize_msg_hor = 2131165983;
        public static final int umeng_socialize_msg_min = 2131165984;
        public static final int umeng_socialize_msg_sec = 2131165985;
        public static final int umeng_socialize_near_At = 2131165986;
        public static final int umeng_socialize_network_break_alert = 2131165987;
        public static final int umeng_socialize_send = 2131165988;
        public static final int umeng_socialize_send_btn_str = 2131165989;
        public static final int umeng_socialize_share = 2131165990;
        public static final int umeng_socialize_share_content = 2131165991;
        public static final int umeng_socialize_sina = 2131165992;
        public static final int umeng_socialize_sms = 2131165993;
        public static final int umeng_socialize_text_add_custom_platform = 2131165994;
        public static final int umeng_socialize_text_alipay_key = 2131165995;
        public static final int umeng_socialize_text_authorize = 2131165996;
        public static final int umeng_socialize_text_choose_account = 2131165997;
        public static final int umeng_socialize_text_comment_hint = 2131165998;
        public static final int umeng_socialize_text_douban_key = 2131165999;
        public static final int umeng_socialize_text_evernote_key = 2131166000;
        public static final int umeng_socialize_text_facebook_key = 2131166001;
        public static final int umeng_socialize_text_flickr_key = 2131166002;
        public static final int umeng_socialize_text_foursquare_key = 2131166003;
        public static final int umeng_socialize_text_friend_list = 2131166004;
        public static final int umeng_socialize_text_googleplus_key = 2131166005;
        public static final int umeng_socialize_text_instagram_key = 2131166006;
        public static final int umeng_socialize_text_kakao_key = 2131166007;
        public static final int umeng_socialize_text_laiwang_dynamic_key = 2131166008;
        public static final int umeng_socialize_text_laiwang_key = 2131166009;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131166010;
        public static final int umeng_socialize_text_line_key = 2131166011;
        public static final int umeng_socialize_text_linkedin_key = 2131166012;
        public static final int umeng_socialize_text_loading_message = 2131166013;
        public static final int umeng_socialize_text_login_fail = 2131166014;
        public static final int umeng_socialize_text_pinterest_key = 2131166015;
        public static final int umeng_socialize_text_pocket_key = 2131166016;
        public static final int umeng_socialize_text_qq_key = 2131166017;
        public static final int umeng_socialize_text_qq_zone_key = 2131166018;
        public static final int umeng_socialize_text_renren_key = 2131166019;
        public static final int umeng_socialize_text_sina_key = 2131166020;
        public static final int umeng_socialize_text_tencent_key = 2131166021;
        public static final int umeng_socialize_text_tencent_no_connection = 2131166022;
        public static final int umeng_socialize_text_tencent_no_install = 2131166023;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131166024;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131166025;
        public static final int umeng_socialize_text_tumblr_key = 2131166026;
        public static final int umeng_socialize_text_twitter_key = 2131166027;
        public static final int umeng_socialize_text_ucenter = 2131166028;
        public static final int umeng_socialize_text_unauthorize = 2131166029;
        public static final int umeng_socialize_text_visitor = 2131166030;
        public static final int umeng_socialize_text_waitting = 2131166031;
        public static final int umeng_socialize_text_waitting_message = 2131166032;
        public static final int umeng_socialize_text_waitting_qq = 2131166033;
        public static final int umeng_socialize_text_waitting_qzone = 2131166034;
        public static final int umeng_socialize_text_waitting_redirect = 2131166035;
        public static final int umeng_socialize_text_waitting_share = 2131166036;
        public static final int umeng_socialize_text_waitting_weixin = 2131166037;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131166038;
        public static final int umeng_socialize_text_waitting_yixin = 2131166039;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131166040;
        public static final int umeng_socialize_text_weixin_circle_key = 2131166041;
        public static final int umeng_socialize_text_weixin_fav_key = 2131166042;
        public static final int umeng_socialize_text_weixin_key = 2131166043;
        public static final int umeng_socialize_text_wenxin_fav = 2131166044;
        public static final int umeng_socialize_text_whatsapp_key = 2131166045;
        public static final int umeng_socialize_text_ydnote_key = 2131166046;
        public static final int umeng_socialize_text_yixin_key = 2131166047;
        public static final int umeng_socialize_text_yixincircle_key = 2131166048;
        public static final int umeng_socialize_tip_blacklist = 2131166049;
        public static final int umeng_socialize_tip_loginfailed = 2131166050;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131166051;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131166052;
        /**
         * The four fields starting here take 0x369 to 0x36C. The slots 0x365 to 0x368, between the
         * run that ends at 0x364 and this group, have no field in this class.
         */
        public static final int whatsapp_content = 2131166057;
        public static final int whatsapp_no_client = 2131166058;
        public static final int whatsapp_no_content = 2131166059;
        public static final int whatsapp_showword = 2131166060;
        /**
         * The six widget_ fields hold 0x1F4 to 0x1F9 (500 to 505) in list order. The last one,
         * widget_vote_max, is 2131165184 + 505 = 2131165689.
         */
        public static final int widget_emoji_default = 2131165684;
        public static final int widget_image_loaded_failed = 2131165685;
        public static final int widget_image_loading = 2131165686;
        public static final int widget_media_remove = 2131165687;
        public static final int widget_sdcard_not_exist = 2131165688;
        public static final int widget_vote_max = 2131165689;
        /**
         * wifi_recommended_body, wifi_recommended_title, wifi_required_body and
         * wifi_required_title take 0x23D to 0x240. wifi_required_title is the top of the band that
         * starts at 0x208.
         */
        public static final int wifi_recommended_body = 2131165757;
        public static final int wifi_recommended_title = 2131165758;
        public static final int wifi_required_body = 2131165759;
        public static final int wifi_required_title = 2131165760;
        /**
         * The four solrifen_ fields are listed after the wifi_ fields, out of name order, yet
         * their values 0x1FA to 0x1FD follow straight on from widget_vote_max (0x1F9) and sit
         * below year (0x201).
         */
        public static final int solrifen_common_dialog_cancel = 2131165690;
        public static final int solrifen_common_dialog_msg = 2131165691;
        public static final int solrifen_common_dialog_ok = 2131165692;
        public static final int solrifen_common_dialog_title = 2131165693;
        /**
         * The six xlistview_ fields take the consecutive low halves 0x36D to 0x372 (877 to 882) in
         * list order, following the 0x369–0x36C group.
         */
        public static final int xlistview_footer_hint_normal = 2131166061;
        public static final int xlistview_footer_hint_ready = 2131166062;
        public static final int xlistview_header_hint_loading = 2131166063;
        public static final int xlistview_header_hint_normal = 2131166064;
        public static final int xlistview_header_hint_ready = 2131166065;
        public static final int xlistview_header_last_time = 2131166066;
        /**
         * year is 0x201, year_format is 0x202 and yesterday is 0x204, with 0x203 left without a
         * field. StringRes.year and ViewIdRes.year are separate constants.
         */
        public static final int year = 2131165697;
        public static final int year_format = 2131165698;
        public static final int yesterday = 2131165700;
        /**
         * The four fields starting here take 0x378 to 0x37B. The slots 0x373 to 0x377 after the
         * xlistview_ fields have no field in this class.
         */
        public static final int ynote_content = 2131166072;
        public static final int ynote_no_client = 2131166073;
        public static final int ynote_no_content = 2131166074;
        public static final int ynote_showword = 2131166075;
        /**
         * Low half 2131166076 − 2131165184 = 892, or 0x37C, the largest in StringRes. It is also
         * the last field in the list.
         */
        public static final int zip_err = 2131166076;
    }

    /**
     * Values carry the upper half 0x7F06; 2131099648 is exactly 0x7F060000. Only two fields are
     * declared.
     */
    public static final class RawRes {

        /**
         * Low half 0. regions, the other field, is 2131099652 − 2131099648 = 4, so low halves 1 to
         * 3 have no field in this class.
         */
        public static final int beep = 2131099648;
        public static final int regions = 2131099652;
    }

    /**
     * Every value here has the upper half 0x7F03, so subtracting 2130903040 (0x7F030000) gives the
     * low half. Low halves run from 0x00 at abc_action_bar_title_item to 0xFE at widget_zbar. In
     * the stretches traced below, the values rise as the list goes down by name, with gaps where
     * no field is declared.
     */
    public static final class LayoutRes {

        /**
         * This field and the 24 after it take the 25 consecutive low halves 0x00 to 0x18 in list
         * order. abc_simple_dropdown_hint, the last one, is 2130903040 + 24 = 2130903064.
         */
        public static final int abc_action_bar_title_item = 2130903040;
        public static final int abc_action_bar_up_container = 2130903041;
        public static final int abc_action_bar_view_list_nav_layout = 2130903042;
        public static final int abc_action_menu_item_layout = 2130903043;
        public static final int abc_action_menu_layout = 2130903044;
        public static final int abc_action_mode_bar = 2130903045;
        public static final int abc_action_mode_close_item_material = 2130903046;
        public static final int abc_activity_chooser_view = 2130903047;
        public static final int abc_activity_chooser_view_list_item = 2130903048;
        public static final int abc_alert_dialog_material = 2130903049;
        public static final int abc_dialog_title_material = 2130903050;
        public static final int abc_expanded_menu_layout = 2130903051;
        public static final int abc_list_menu_item_checkbox = 2130903052;
        public static final int abc_list_menu_item_icon = 2130903053;
        public static final int abc_list_menu_item_layout = 2130903054;
        public static final int abc_list_menu_item_radio = 2130903055;
        public static final int abc_popup_menu_item_layout = 2130903056;
        public static final int abc_screen_content_include = 2130903057;
        public static final int abc_screen_simple = 2130903058;
        public static final int abc_screen_simple_overlay_action_mode = 2130903059;
        public static final int abc_screen_toolbar = 2130903060;
        public static final int abc_search_dropdown_item_icons_2line = 2130903061;
        public static final int abc_search_view = 2130903062;
        public static final int abc_select_dialog_material = 2130903063;
        public static final int abc_simple_dropdown_hint = 2130903064;
        /**
         * activity_app_detail_assess is 0x1B, activity_capture 0x20 and activity_result 0x2C
         * (2130903084 − 2130903040 = 44). 0x19 and 0x1A, directly after the abc_ run, have no
         * field in this class.
         */
        public static final int activity_app_detail_assess = 2130903067;
        public static final int activity_capture = 2130903072;
        public static final int activity_result = 2130903084;
        public static final int baidu_map_main = 2130903094;
        /**
         * Low half 2130903095 − 2130903040 = 55, or 0x37. The next three fields take 0x38 to 0x3A.
         */
        public static final int c_toast_layout = 2130903095;
        public static final int com_facebook_activity_layout = 2130903096;
        public static final int com_facebook_login_fragment = 2130903097;
        public static final int com_facebook_tooltip_bubble = 2130903098;
        /**
         * In ASCII, '_' (0x5F) comes before 'e' (0x65), so comm_topbar_ll comes before
         * comment_notice_activity both in the list and by value, at 0x3B and 0x3C.
         */
        public static final int comm_topbar_ll = 2130903099;
        public static final int comment_notice_activity = 2130903100;
        /**
         * common_widget_dialog is 0x3E. From crop_image on, twelve fields hold the consecutive low
         * halves 0x40 to 0x4B, ending at dynamic_empty_view (2130903115 − 2130903040 = 75).
         */
        public static final int common_widget_dialog = 2130903102;
        public static final int crop_image = 2130903104;
        public static final int custom_dialog = 2130903105;
        public static final int decoding_layout = 2130903106;
        public static final int detail = 2130903107;
        public static final int dialog_activity = 2130903108;
        public static final int dialog_loading = 2130903109;
        public static final int dialog_wheel = 2130903110;
        public static final int download_list = 2130903111;
        public static final int download_list_item = 2130903112;
        public static final int download_provider_activity = 2130903113;
        public static final int dummy_layout = 2130903114;
        public static final int dynamic_empty_view = 2130903115;
        /**
         * Low half 2130903143 − 2130903040 = 103, or 0x67. No field in this class holds 0x4C to
         * 0x66, the 27 slots after dynamic_empty_view.
         */
        public static final int include_pickerview_topbar = 2130903143;
        public static final int js_library_alarm_dialog = 2130903144;
        public static final int layout_basepickerview = 2130903146;
        public static final int list_group_header = 2130903147;
        public static final int mamp_layout = 2130903155;
        public static final int menu_dialog_item = 2130903156;
        public static final int merge_camera_preview_view_finder = 2130903157;
        /**
         * The six messenger_button_send_ layouts hold 0x7D to 0x82 (125 to 130) in list order. The
         * blue variants come before the white ones, and each colour runs large, round, small.
         */
        public static final int messenger_button_send_blue_large = 2130903165;
        public static final int messenger_button_send_blue_round = 2130903166;
        public static final int messenger_button_send_blue_small = 2130903167;
        public static final int messenger_button_send_white_large = 2130903168;
        public static final int messenger_button_send_white_round = 2130903169;
        public static final int messenger_button_send_white_small = 2130903170;
        /**
         * The eight notification_ layouts hold the consecutive low halves 0x84 to 0x8B (132 to
         * 139) in list order.
         */
        public static final int notification_media_action = 2130903172;
        public static final int notification_media_cancel_action = 2130903173;
        public static final int notification_template_big_media = 2130903174;
        public static final int notification_template_big_media_narrow = 2130903175;
        public static final int notification_template_lines = 2130903176;
        public static final int notification_template_media = 2130903177;
        public static final int notification_template_part_chronometer = 2130903178;
        public static final int notification_template_part_time = 2130903179;
        /**
         * LayoutRes.photo_album is 0x8E (142). Together with the next five fields, through
         * pickerview_time at 0x93, it forms a run of six consecutive values. StringRes.photo_album
         * is an unrelated constant.
         */
        public static final int photo_album = 2130903182;
        public static final int photo_album_lv_item = 2130903183;
        public static final int photo_wall = 2130903184;
        public static final int photo_wall_item = 2130903185;
        public static final int pickerview_options = 2130903186;
        public static final int pickerview_time = 2130903187;
        /**
         * popup_menu (0x95), poster_image (0x96), poster_view (0x97) and the two
         * pull_to_refresh_header_ layouts (0x98, 0x99) are consecutive. LayoutRes.poster_image and
         * ViewIdRes.poster_image are different constants.
         */
        public static final int popup_menu = 2130903189;
        public static final int poster_image = 2130903190;
        public static final int poster_view = 2130903191;
        public static final int pull_to_refresh_header_horizontal = 2130903192;
        public static final int pull_to_refresh_header_vertical = 2130903193;
        /**
         * qrcode_layout is 0x9B and qrcode_show_activity is 0x9C. The three select_dialog_ layouts
         * after them take 0x9E to 0xA0.
         */
        public static final int qrcode_layout = 2130903195;
        public static final int qrcode_show_activity = 2130903196;
        public static final int select_dialog_item_material = 2130903198;
        public static final int select_dialog_multichoice_material = 2130903199;
        public static final int select_dialog_singlechoice_material = 2130903200;
        public static final int shortcut_menu_view = 2130903201;
        public static final int shortcut_view = 2130903202;
        /**
         * LayoutRes.slidingmenumain is 0xA7 (167), while ViewIdRes.slidingmenumain is 2131624471,
         * which is 0x7F0E0217. The shared simple name does not make the values related.
         */
        public static final int slidingmenumain = 2130903207;
        public static final int status_bar_ongoing_event_progress_bar = 2130903209;
        /**
         * superactivitytoast_ layouts take 0xAA to 0xAC, supercardtoast layouts 0xAD to 0xB0,
         * supertoast 0xB1 and support_simple_spinner_dropdown_item 0xB2. That makes nine
         * consecutive values, in list order.
         */
        public static final int superactivitytoast_button = 2130903210;
        public static final int superactivitytoast_progresscircle = 2130903211;
        public static final int superactivitytoast_progresshorizontal = 2130903212;
        public static final int supercardtoast = 2130903213;
        public static final int supercardtoast_button = 2130903214;
        public static final int supercardtoast_progresscircle = 2130903215;
        public static final int supercardtoast_progresshorizontal = 2130903216;
        public static final int supertoast = 2130903217;
        public static final int support_simple_spinner_dropdown_item = 2130903218;
        /**
         * top_dialog is 0xBA (186). The four ucrop_ layouts after it take 0xBB to 0xBE.
         */
        public static final int top_dialog = 2130903226;
        public static final int ucrop_activity_photobox = 2130903227;
        public static final int ucrop_aspect_ratio = 2130903228;
        public static final int ucrop_controls = 2130903229;
        public static final int ucrop_view = 2130903230;
        /**
         * This field and the eleven after it hold the twelve consecutive low halves 0xBF to 0xCA
         * (191 to 202). The last one is 2130903040 + 202 = 2130903242.
         */
        public static final int umeng_socialize_base_alert_dialog = 2130903231;
        public static final int umeng_socialize_base_alert_dialog_button = 2130903232;
        public static final int umeng_socialize_facebook_login_activity_layout = 2130903233;
        public static final int umeng_socialize_failed_load_page = 2130903234;
        public static final int umeng_socialize_full_alert_dialog = 2130903235;
        public static final int umeng_socialize_full_alert_dialog_item = 2130903236;
        public static final int umeng_socialize_full_curtain = 2130903237;
        public static final int umeng_socialize_oauth_dialog = 2130903238;
        public static final int umeng_socialize_post_share = 2130903239;
        public static final int umeng_socialize_shareboard_item = 2130903240;
        public static final int umeng_socialize_simple_spinner_item = 2130903241;
        public static final int umeng_socialize_titile_bar = 2130903242;
        /**
         * updater_widget_dialog (0xCB), view_actionsheet (0xCC) and view_alertdialog (0xCD) are
         * consecutive. view_dynamic_empty, listed next, jumps to 0xDA.
         */
        public static final int updater_widget_dialog = 2130903243;
        public static final int view_actionsheet = 2130903244;
        public static final int view_alertdialog = 2130903245;
        /**
         * view_dynamic_empty is 0xDA, view_multi_select 0xDF, view_multi_select_item 0xE0 and
         * view_search_container 0xEA (2130903274 − 2130903040 = 234). The gaps between them have
         * no field in this class.
         */
        public static final int view_dynamic_empty = 2130903258;
        public static final int view_multi_select = 2130903263;
        public static final int view_multi_select_item = 2130903264;
        public static final int view_search_container = 2130903274;
        /**
         * viewimage is 0xF0 and viewpager 0xF1. LayoutRes.viewpager (2130903281) and
         * ViewIdRes.viewpager (2131623980) are different constants.
         */
        public static final int viewimage = 2130903280;
        public static final int viewpager = 2130903281;
        /**
         * wheel_double_dialog is 0xF2 and wheel_single_dialog is 0xF3. The widget_ run starts
         * right after them.
         */
        public static final int wheel_double_dialog = 2130903282;
        public static final int wheel_single_dialog = 2130903283;
        /**
         * This field and the ten after it hold the eleven consecutive low halves 0xF4 to 0xFE in
         * list order. widget_zbar, at 0xFE (254), is the largest value in LayoutRes.
         */
        public static final int widget_activity_gallary = 2130903284;
        public static final int widget_emoji_container = 2130903285;
        public static final int widget_emoji_item = 2130903286;
        public static final int widget_fragment_image = 2130903287;
        public static final int widget_imageupload_item = 2130903288;
        public static final int widget_screen_simple = 2130903289;
        public static final int widget_text_emoji_item = 2130903290;
        public static final int widget_title_bar = 2130903291;
        public static final int widget_view_checkbox = 2130903292;
        public static final int widget_view_radiobutton = 2130903293;
        public static final int widget_zbar = 2130903294;
    }

    /**
     * Every value here has the upper half 0x7F0E, so subtracting 2131623936 (0x7F0E0000) gives the
     * low half. The smallest is 0x001 (action_bar_activity_content) and the largest traced is
     * 0x2F8 (download_menu_sort_by_date). Fields with low halves 0x001 to 0x02D rise as their
     * names rise, but above that the list order and value order part ways, so only the small runs
     * noted below can be stepped through by adding 1.
     */
    public static final class ViewIdRes {

        /**
         * Low half 2131624404 − 2131623936 = 468, or 0x1D4. From here, cancel_action (0x1D5),
         * status_bar_latest_event_content (0x1D6), media_actions (0x1D7), action_divider (0x1D8),
         * line1, time, chronometer, text2, line3, info and end_padder (0x1DF) fill twelve
         * consecutive slots, although the list scatters them.
         */
        public static final int action0 = 2131624404;
        /**
         * action_back is 0x2EF (751). It is followed by action_left, action_close_text,
         * action_go_wrapper_btn, action_go_wrapper, action_go, action_word, zbar_scanner and the
         * two download_menu_sort_by_ fields, up to 0x2F8. action_back_wrapper, listed next, is
         * only 0x129.
         */
        public static final int action_back = 2131624687;
        public static final int action_back_wrapper = 2131624233;
        /**
         * action_bar is 0x091. action_bar_root (0x08C), action_mode_bar_stub (0x08D),
         * action_mode_bar (0x08E), decor_content_parent (0x08F), action_bar_container (0x090),
         * action_bar (0x091), action_context_bar (0x092) and edit_query (0x093) run consecutively
         * by value, in an order that differs from the list.
         */
        public static final int action_bar = 2131624081;
        /**
         * Low half 2131623937 − 2131623936 = 1, the smallest in ViewIdRes. No field in this class
         * holds low half 0.
         */
        public static final int action_bar_activity_content = 2131623937;
        public static final int action_bar_container = 2131624080;
        public static final int action_bar_root = 2131624076;
        public static final int action_bar_spinner = 2131623938;
        /**
         * action_bar_subtitle is 0x076 and action_bar_title is 0x075. The title is one lower
         * although the list places it after the subtitle.
         */
        public static final int action_bar_subtitle = 2131624054;
        public static final int action_bar_title = 2131624053;
        public static final int action_close_text = 2131624689;
        public static final int action_context_bar = 2131624082;
        public static final int action_divider = 2131624408;
        public static final int action_go = 2131624692;
        public static final int action_go_wrapper = 2131624691;
        public static final int action_go_wrapper_btn = 2131624690;
        public static final int action_left = 2131624688;
        public static final int action_menu_divider = 2131623939;
        public static final int action_menu_presenter = 2131623940;
        public static final int action_mode_bar = 2131624078;
        public static final int action_mode_bar_stub = 2131624077;
        public static final int action_mode_close_button = 2131624055;
        public static final int action_word = 2131624693;
        public static final int activity_chooser_view_content = 2131624056;
        public static final int alarm_dialog_cancelbtn = 2131624350;
        public static final int alarm_dialog_title = 2131624349;
        /**
         * alertTitle is 0x082 (130). It belongs to the value run near the action_bar_ fields, not
         * to the alarm_dialog_ fields listed just before it, which are 0x19D and 0x19E.
         */
        public static final int alertTitle = 2131624066;
        /**
         * all is 0x05A and always is 0x045, so adjacent names can be far apart here. always starts
         * the run always, collapseActionView, ifRoom, never, withText at 0x045 to 0x049, where
         * each name follows the previous one alphabetically.
         */
        public static final int all = 2131624026;
        public static final int always = 2131624005;
        public static final int appIcon = 2131624473;
        public static final int assess_content = 2131624112;
        public static final int assess_num = 2131624114;
        public static final int assess_submit = 2131624115;
        public static final int assess_tips = 2131624113;
        public static final int automatic = 2131624048;
        public static final int average = 2131623992;
        public static final int backTxt = 2131624654;
        public static final int baidu_mapView = 2131624192;
        public static final int beginning = 2131624002;
        public static final int both = 2131624010;
        /**
         * bottom (0x061) and top (0x062) are consecutive. multiply, screen, src_atop, src_in and
         * src_over continue at 0x063 to 0x067.
         */
        public static final int bottom = 2131624033;
        public static final int box_count = 2131624043;
        /**
         * btnCancel is 0x199 (409), tvTitle 0x19A and btnSubmit 0x19B, followed by login_layout
         * (0x19C), alarm_dialog_title (0x19D) and alarm_dialog_cancelbtn (0x19E). Six consecutive
         * values, spread through the list.
         */
        public static final int btnCancel = 2131624345;
        public static final int btnSubmit = 2131624347;
        public static final int btn_default = 2131624671;
        public static final int btn_image_remove = 2131624681;
        /**
         * btn_neg is 0x279 (633), img_line 0x27A and btn_pos 0x27B. They come straight after
         * txt_title (0x273), sLayout_content, lLayout_content, txt_cancel, lLayout_bg and txt_msg
         * (0x278), so nine consecutive values again cross the name order.
         */
        public static final int btn_neg = 2131624569;
        public static final int btn_pos = 2131624571;
        public static final int btn_text_emoji = 2131624672;
        public static final int button = 2131624044;
        public static final int buttonPanel = 2131624071;
        public static final int camera_preview = 2131624378;
        public static final int cancel_action = 2131624405;
        public static final int capture_container = 2131624135;
        public static final int capture_crop_view = 2131624137;
        public static final int capture_mask_bottom = 2131624139;
        public static final int capture_mask_left = 2131624140;
        public static final int capture_mask_right = 2131624141;
        public static final int capture_mask_top = 2131624136;
        public static final int capture_preview = 2131624134;
        public static final int capture_scan_line = 2131624138;
        public static final int card_container = 2131624272;
        public static final int center = 2131624047;
        public static final int checkbox = 2131624073;
        public static final int chronometer = 2131624411;
        public static final int clickRemove = 2131623995;
        public static final int collapseActionView = 2131624006;
        public static final int com_facebook_body_frame = 2131624196;
        public static final int com_facebook_button_xout = 2131624198;
        public static final int com_facebook_fragment_container = 2131624194;
        public static final int com_facebook_login_activity_progress_bar = 2131624195;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131624200;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131624199;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131624197;
        /**
         * common_widget_dialog_title is 0x114, content 0x115, message 0x116, positiveButton 0x117
         * and negativeButton 0x118. The positive button is one below the negative here, and the
         * updater_widget_dialog_ buttons have the same pairing at 0x271 and 0x272.
         */
        public static final int common_widget_dialog_content = 2131624213;
        public static final int common_widget_dialog_message = 2131624214;
        public static final int common_widget_dialog_negativeButton = 2131624216;
        public static final int common_widget_dialog_positiveButton = 2131624215;
        public static final int common_widget_dialog_title = 2131624212;
        public static final int container = 2131624460;
        public static final int contentPanel = 2131624067;
        public static final int content_container = 2131624358;
        /**
         * course_time_btn_cancel is 0x137, course_time_title_text 0x138 and course_time_btn_ok
         * 0x139. The order by value (cancel, title, ok) differs from the list order (cancel, ok,
         * title).
         */
        public static final int course_time_btn_cancel = 2131624247;
        public static final int course_time_btn_ok = 2131624249;
        public static final int course_time_title_text = 2131624248;
        public static final int custom = 2131623942;
        public static final int customPanel = 2131624070;
        public static final int date_ordered_list = 2131624251;
        /**
         * ViewIdRes.day is 0x1F1. In value order, optionspicker (0x1EA), options1 to options3
         * (0x1EB to 0x1ED), timepicker (0x1EE), year (0x1EF), month (0x1F0), day (0x1F1), hour
         * (0x1F2) and min (0x1F3) are consecutive.
         */
        public static final int day = 2131624433;
        /**
         * decode (0x007), decode_failed (0x008) and decode_succeeded (0x009) are consecutive in
         * the low band that is sorted by name. restart_preview (0x01F), return_scan_result (0x020)
         * and quit (0x01D) sit nearby in the same band.
         */
        public static final int decode = 2131623943;
        public static final int decode_failed = 2131623944;
        public static final int decode_succeeded = 2131623945;
        public static final int decor_content_parent = 2131624079;
        public static final int default_activity_button = 2131624059;
        public static final int delete = 2131623946;
        public static final int description = 2131624475;
        public static final int deselect_all = 2131624256;
        public static final int detailFrame = 2131624099;
        /**
         * detail_left_button is 0x125 (293). It begins a value run through
         * detail_network_error_layout_img at 0x132 (306). The run also includes
         * action_back_wrapper (0x129) and mamp_right_button_1 (0x12C), which the list places
         * elsewhere by name.
         */
        public static final int detail_left_button = 2131624229;
        public static final int detail_left_button_img = 2131624230;
        public static final int detail_left_button_img_close = 2131624231;
        public static final int detail_left_button_text_close = 2131624232;
        public static final int detail_network_error_layout = 2131624241;
        public static final int detail_network_error_layout_img = 2131624242;
        public static final int detail_progress = 2131624240;
        public static final int detail_right_button = 2131624237;
        public static final int detail_right_button_layout = 2131624235;
        public static final int detail_title = 2131624234;
        public static final int detail_webview = 2131624239;
        public static final int detail_webview_layout = 2131624238;
        public static final int dialog = 2131624023;
        public static final int dialog_loading_text = 2131624246;
        public static final int disableHome = 2131623985;
        public static final int disabled = 2131624011;
        public static final int discard = 2131624218;
        public static final int display_always = 2131624049;
        public static final int divider = 2131624480;
        /**
         * download_checkbox is 0x141 (321). It is the start of a consecutive run through
         * show_download_list_button at 0x14F and card_container at 0x150, and the run includes
         * last_modified_date, status_text, size_text, url_input_edittext, start_download_button
         * and the show_ fields. download_title (0x143) is below download_progress (0x144),
         * although the list puts it after.
         */
        public static final int download_checkbox = 2131624257;
        public static final int download_icon = 2131624258;
        public static final int download_menu_sort_by_date = 2131624696;
        public static final int download_menu_sort_by_size = 2131624695;
        public static final int download_progress = 2131624260;
        public static final int download_title = 2131624259;
        public static final int dragLayout = 2131624207;
        public static final int dropdown = 2131624024;
        /**
         * dynamicEmptyView is 2131624594 − 2131623936 = 658, or 0x292. dynamicViewContainer
         * (0x151) and dynamicView (0x152) are much lower, next to quietViewContainer, quietView
         * and quietText (0x153 to 0x155).
         */
        public static final int dynamicEmptyView = 2131624594;
        public static final int dynamicView = 2131624274;
        public static final int dynamicViewContainer = 2131624273;
        /**
         * Low half 0x00B (11), in the low band sorted by name. tag_first and tag_second, later in
         * that band, are 0x028 and 0x029.
         */
        public static final int dynamic_grid_wobble_tag = 2131623947;
        public static final int edit_query = 2131624083;
        public static final int empty = 2131624253;
        public static final int end = 2131624003;
        public static final int end_padder = 2131624415;
        public static final int exactly = 2131623993;
        public static final int exit_button = 2131624210;
        public static final int exit_button_click_zone = 2131624209;
        public static final int expand_activities_button = 2131624057;
        public static final int expanded_menu = 2131624072;
        public static final int fl_inner = 2131624440;
        public static final int flingRemove = 2131623996;
        public static final int flip = 2131624017;
        public static final int fly = 2131624227;
        public static final int framelayout = 2131623950;
        public static final int fullscreen = 2131624021;
        public static final int gridview = 2131623951;
        public static final int home = 2131623952;
        public static final int homeAsUp = 2131623986;
        /**
         * horizontal (0x040) and vertical (0x041) are followed by beginning, end and middle (0x042
         * to 0x044). Each of these short runs is sorted by name on its own, and the next run
         * starts the alphabet again.
         */
        public static final int horizontal = 2131624000;
        public static final int hour = 2131624434;
        public static final int icon = 2131624061;
        public static final int ifRoom = 2131624007;
        public static final int image = 2131624058;
        public static final int image_view_crop = 2131624507;
        public static final int image_view_logo = 2131624499;
        public static final int image_view_state_aspect_ratio = 2131624504;
        public static final int img_line = 2131624570;
        public static final int indicator = 2131624151;
        public static final int info = 2131624414;
        public static final int inline = 2131624046;
        public static final int iv_emoji = 2131624677;
        public static final int iv_image_upload = 2131624680;
        public static final int iv_splash = 2131624245;
        public static final int lLayout_bg = 2131624567;
        public static final int lLayout_content = 2131624565;
        public static final int large = 2131624051;
        public static final int last_modified_date = 2131624261;
        public static final int layout_top = 2131624228;
        public static final int left = 2131624019;
        public static final int leftAction = 2131624027;
        public static final int left_button_back = 2131624649;
        public static final int line1 = 2131624409;
        public static final int line3 = 2131624413;
        /**
         * listMode (0x02E), normal (0x02F) and tabMode (0x030) form one short run sorted by name.
         * The next run starts at disableHome (0x031) and goes through homeAsUp, none, showCustom,
         * showHome and showTitle to useLogo (0x037). So values rise by 1 down each run even though
         * the runs interleave in the list.
         */
        public static final int listMode = 2131623982;
        public static final int list_item = 2131624060;
        public static final int ll_comm_topbar = 2131624201;
        public static final int ll_dots = 2131624674;
        public static final int ll_emoji_type_container = 2131624670;
        public static final int loading = 2131624647;
        public static final int login_layout = 2131624348;
        public static final int mampHeadLayout = 2131624371;
        public static final int mamp_left_button_back = 2131624372;
        public static final int mamp_left_button_close = 2131624373;
        /**
         * mamp_right_button_1 is 0x12C (300), inside the detail_ value run, while
         * mamp_right_button_2 and mamp_right_button_3 are 0x1B7 and 0x1B8 (439 and 440). The three
         * are not a run, and 2 − 1 gives no offset that links them.
         */
        public static final int mamp_right_button_1 = 2131624236;
        public static final int mamp_right_button_2 = 2131624375;
        public static final int mamp_right_button_3 = 2131624376;
        public static final int mamp_title = 2131624374;
        public static final int mamp_webview = 2131624377;
        public static final int manualOnly = 2131624012;
        public static final int margin = 2131624022;
        public static final int me_qrcode = 2131624187;
        public static final int media_actions = 2131624407;
        public static final int menu_list = 2131624438;
        public static final int message_textview = 2131624479;
        public static final int messenger_send_button = 2131624399;
        public static final int middle = 2131624004;
        public static final int min = 2131624435;
        public static final int month = 2131624432;
        public static final int multiListView = 2131624612;
        public static final int multiply = 2131624035;
        public static final int never = 2131624008;
        public static final int never_display = 2131624050;
        public static final int none = 2131623987;
        public static final int normal = 2131623983;
        public static final int noticeLayout = 2131624206;
        public static final int notice_text = 2131624208;
        public static final int onDown = 2131623997;
        public static final int onLongPress = 2131623998;
        public static final int onMove = 2131623999;
        public static final int open_graph = 2131624040;
        /**
         * options1, options2 and options3 are 0x1EB, 0x1EC and 0x1ED, one above optionspicker
         * (0x1EA) in turn. Within this run, optionsN is optionspicker + N.
         */
        public static final int options1 = 2131624427;
        public static final int options2 = 2131624428;
        public static final int options3 = 2131624429;
        public static final int optionspicker = 2131624426;
        public static final int outmost_container = 2131624357;
        public static final int page = 2131624041;
        public static final int pager = 2131624298;
        public static final int parentPanel = 2131624063;
        public static final int paused_text = 2131624477;
        public static final int pb = 2131624222;
        public static final int photoSelect = 2131624655;
        public static final int photoSelectLinear = 2131624653;
        public static final int photoTitleBar = 2131624648;
        public static final int photo_desc = 2131624652;
        public static final int photo_title = 2131624650;
        public static final int photo_wall_grid = 2131624423;
        public static final int photo_wall_item_cb = 2131624425;
        public static final int photo_wall_item_photo = 2131624424;
        public static final int pop_layout = 2131624611;
        public static final int poster_image = 2131624439;
        public static final int preview_view = 2131624224;
        public static final int progressBar1 = 2131624243;
        public static final int progress_bar = 2131624476;
        public static final int progress_bar_parent = 2131624527;
        public static final int progress_circular = 2131623963;
        public static final int progress_horizontal = 2131623964;
        public static final int progress_text = 2131624474;
        public static final int pullDownFromTop = 2131624013;
        public static final int pullFromEnd = 2131624014;
        public static final int pullFromStart = 2131624015;
        public static final int pullUpFromBottom = 2131624016;
        public static final int pull_to_refresh_image = 2131624441;
        public static final int pull_to_refresh_progress = 2131624442;
        public static final int pull_to_refresh_sub_text = 2131624444;
        public static final int pull_to_refresh_text = 2131624443;
        public static final int qrcodeImg = 2131624447;
        public static final int quietText = 2131624277;
        public static final int quietView = 2131624276;
        public static final int quietViewContainer = 2131624275;
        public static final int quit = 2131623965;
        public static final int radio = 2131624075;
        public static final int rating_count = 2131624111;
        public static final int restart = 2131624226;
        public static final int restart_preview = 2131623967;
        public static final int result_image = 2131624164;
        public static final int result_text = 2131624165;
        public static final int return_scan_result = 2131623968;
        public static final int right = 2131624020;
        public static final int rightAction = 2131624028;
        public static final int right_menu_button = 2131624651;
        /**
         * rootLayout (0x2C6) and root_layout (0x21E) differ only in case and underscore. They are
         * distinct identifiers with distinct values, so a caller must write the exact form.
         */
        public static final int rootLayout = 2131624646;
        public static final int root_layout = 2131624478;
        public static final int rotate = 2131624018;
        public static final int rotateLeft = 2131624219;
        public static final int rotateRight = 2131624220;
        public static final int sLayout_content = 2131624564;
        public static final int save = 2131624221;
        public static final int screen = 2131624036;
        /**
         * scrollView is 0x084 and scrollview is 0x022. Java names are case-sensitive, so these are
         * two different constants.
         */
        public static final int scrollView = 2131624068;
        public static final int scrollview = 2131623970;
        public static final int search_action = 2131624635;
        public static final int search_badge = 2131624085;
        public static final int search_bar = 2131624084;
        public static final int search_button = 2131624086;
        public static final int search_cancel = 2131624638;
        public static final int search_close_btn = 2131624091;
        public static final int search_container = 2131624634;
        public static final int search_content = 2131624637;
        public static final int search_delete = 2131624636;
        public static final int search_edit_frame = 2131624087;
        public static final int search_go_btn = 2131624093;
        public static final int search_mag_icon = 2131624088;
        public static final int search_plate = 2131624089;
        public static final int search_src_text = 2131624090;
        public static final int search_voice_btn = 2131624094;
        public static final int select_dialog_listview = 2131624095;
        public static final int select_img_gridView_img = 2131624421;
        public static final int select_img_gridView_path = 2131624422;
        public static final int select_img_listView = 2131624420;
        public static final int selected_view = 2131623973;
        public static final int selection_delete = 2131624255;
        public static final int selection_menu = 2131624254;
        public static final int shortcut = 2131624074;
        public static final int showCustom = 2131623988;
        public static final int showHome = 2131623989;
        public static final int showTitle = 2131623990;
        public static final int show_download_continue = 2131624269;
        public static final int show_download_list_button = 2131624271;
        public static final int show_download_pause = 2131624268;
        public static final int show_download_query = 2131624266;
        public static final int show_download_remove = 2131624270;
        public static final int show_status = 2131624267;
        public static final int size_ordered_list = 2131624252;
        public static final int size_text = 2131624263;
        public static final int slidingmenumain = 2131624471;
        public static final int small = 2131624052;
        public static final int split_action_bar = 2131623975;
        public static final int src_atop = 2131624037;
        public static final int src_in = 2131624038;
        public static final int src_over = 2131624039;
        public static final int standard = 2131624045;
        public static final int start_download_button = 2131624265;
        public static final int state_aspect_ratio = 2131624503;
        public static final int state_cancel = 2131624501;
        public static final int state_complete = 2131624506;
        public static final int status_bar_latest_event_content = 2131624406;
        public static final int status_text = 2131624262;
        public static final int submit_area = 2131624092;
        public static final int tabMode = 2131623984;
        public static final int tag_first = 2131623976;
        public static final int tag_second = 2131623977;
        public static final int text = 2131624244;
        public static final int text1 = 2131623978;
        public static final int text2 = 2131624412;
        public static final int textSpacerNoButtons = 2131624069;
        public static final int text_vp_contains = 2131624676;
        public static final int time = 2131624410;
        public static final int timepicker = 2131624430;
        public static final int title = 2131624062;
        /**
         * titleLittleName (0x05D) and titleName (0x05E) are consecutive, while title_littlename
         * (0x2EE) and title_name (0x178) are separate constants with unrelated values.
         */
        public static final int titleLittleName = 2131624029;
        public static final int titleName = 2131624030;
        public static final int title_littlename = 2131624686;
        public static final int title_name = 2131624312;
        public static final int title_template = 2131624065;
        public static final int toastTitle = 2131624193;
        public static final int toast_comment_layout_root = 2131624205;
        public static final int top = 2131624034;
        public static final int topPanel = 2131624064;
        public static final int top_dialog_layout = 2131624495;
        public static final int top_dialog_main_layout = 2131624494;
        public static final int topbar_left_btn = 2131624202;
        public static final int topbar_right_btn = 2131624204;
        public static final int topbar_title_tv = 2131624203;
        public static final int triangle = 2131624031;
        public static final int tv = 2131624223;
        public static final int tvTitle = 2131624346;
        public static final int tv_emoji = 2131624685;
        public static final int txt_cancel = 2131624566;
        public static final int txt_msg = 2131624568;
        public static final int txt_select = 2131624613;
        public static final int txt_title = 2131624563;
        public static final int ucrop = 2131624500;
        public static final int ucrop_frame = 2131624497;
        public static final int ucrop_photobox = 2131624496;
        public static final int umeng_socialize_alert_body = 2131624510;
        public static final int umeng_socialize_alert_button = 2131624512;
        public static final int umeng_socialize_alert_footer = 2131624511;
        public static final int umeng_socialize_first_area = 2131624516;
        public static final int umeng_socialize_first_area_title = 2131624515;
        public static final int umeng_socialize_follow = 2131624524;
        public static final int umeng_socialize_follow_check = 2131624525;
        public static final int umeng_socialize_follow_layout = 2131624531;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131624522;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131624519;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131624521;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131624520;
        public static final int umeng_socialize_location_ic = 2131624533;
        public static final int umeng_socialize_location_progressbar = 2131624534;
        public static final int umeng_socialize_second_area = 2131624518;
        public static final int umeng_socialize_second_area_title = 2131624517;
        public static final int umeng_socialize_share_at = 2131624535;
        public static final int umeng_socialize_share_bottom_area = 2131624530;
        public static final int umeng_socialize_share_edittext = 2131624540;
        public static final int umeng_socialize_share_image = 2131624536;
        public static final int umeng_socialize_share_location = 2131624532;
        public static final int umeng_socialize_share_previewImg = 2131624537;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131624539;
        public static final int umeng_socialize_share_previewImg_remove = 2131624538;
        public static final int umeng_socialize_share_root = 2131624528;
        public static final int umeng_socialize_share_titlebar = 2131624529;
        public static final int umeng_socialize_share_word_num = 2131624541;
        public static final int umeng_socialize_shareboard_image = 2131624542;
        public static final int umeng_socialize_shareboard_pltform_name = 2131624543;
        public static final int umeng_socialize_spinner_img = 2131624544;
        public static final int umeng_socialize_spinner_txt = 2131624545;
        public static final int umeng_socialize_tipinfo = 2131624509;
        public static final int umeng_socialize_title = 2131624513;
        public static final int umeng_socialize_title_bar_leftBt = 2131624546;
        public static final int umeng_socialize_title_bar_middleTv = 2131624547;
        public static final int umeng_socialize_title_bar_middle_tab = 2131624548;
        public static final int umeng_socialize_title_bar_rightBt = 2131624551;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131624552;
        public static final int umeng_socialize_title_middle_left = 2131624549;
        public static final int umeng_socialize_title_middle_right = 2131624550;
        public static final int umeng_socialize_titlebar = 2131624523;
        public static final int umeng_xp_ScrollView = 2131624514;
        public static final int underline = 2131624032;
        public static final int unknown = 2131624042;
        public static final int unspecified = 2131623994;
        public static final int up = 2131623979;
        /**
         * updater_widget_dialog_title is the lowest of these ten fields at 0x269 (617), and
         * updater_widget_dialog_negativeButton is the highest at 0x272 (626). In value order the
         * fields run title, content, message_container, message, progress_container,
         * progress_desc, progress, btn_container, positiveButton, negativeButton, which is not the
         * list order.
         */
        public static final int updater_widget_dialog_btn_container = 2131624560;
        public static final int updater_widget_dialog_content = 2131624554;
        public static final int updater_widget_dialog_message = 2131624556;
        public static final int updater_widget_dialog_message_container = 2131624555;
        public static final int updater_widget_dialog_negativeButton = 2131624562;
        public static final int updater_widget_dialog_positiveButton = 2131624561;
        public static final int updater_widget_dialog_progress = 2131624559;
        public static final int updater_widget_dialog_progress_container = 2131624557;
        public static final int updater_widget_dialog_progress_desc = 2131624558;
        public static final int updater_widget_dialog_title = 2131624553;
        public static final int url_input_edittext = 2131624264;
        public static final int useLogo = 2131623991;
        public static final int vertical = 2131624001;
        /**
         * viewPager is 0x0D6 and viewpager is 0x02C. As with scrollView and webView, case alone
         * separates the two constants.
         */
        public static final int viewPager = 2131624150;
        public static final int viewfinder_view = 2131624225;
        public static final int viewpager = 2131623980;
        public static final int view_divider_bottom = 2131624673;
        public static final int view_finder_view = 2131624379;
        public static final int view_overlay = 2131624508;
        public static final int vp_contains = 2131624675;
        public static final int wallpapper = 2131624682;
        /**
         * webView is 2131624526 − 2131623936 = 590, or 0x24E, and webview is 0x02D. They are two
         * different constants.
         */
        public static final int webView = 2131624526;
        public static final int webview = 2131623981;
        public static final int wheelContainer = 2131624250;
        /**
         * wheel_double__btn_cancel, with two underscores, is the lowest of this group at 0x2D0.
         * title_text (0x2D1), btn_ok (0x2D2), dialog_left (0x2D3) and dialog_right (0x2D4) follow.
         * The wheel_single_ fields continue with cancel 0x2D5, title 0x2D6, ok 0x2D7 and wheelview
         * 0x2D8.
         */
        public static final int wheel_double_btn_ok = 2131624658;
        public static final int wheel_double_dialog_left = 2131624659;
        public static final int wheel_double_dialog_right = 2131624660;
        public static final int wheel_double_title_text = 2131624657;
        public static final int wheel_double__btn_cancel = 2131624656;
        public static final int wheel_single_btn_cancel = 2131624661;
        public static final int wheel_single_btn_ok = 2131624663;
        public static final int wheel_single_title_text = 2131624662;
        public static final int wheel_single_wheelview = 2131624664;
        /**
         * widget_action is 0x2DD (733). widget_pager (0x2D9), widget_tool_bar, widget_back and
         * widget_page_indicator sit just below it, and widget_image_view (0x2E6),
         * widget_progress_bar (0x2E7), widget_titlebar (0x2EB) and widget_content (0x2EC) come
         * later, interleaved with the emoji and image fields.
         */
        public static final int widget_action = 2131624669;
        public static final int widget_back = 2131624667;
        public static final int widget_content = 2131624684;
        public static final int widget_image_view = 2131624678;
        public static final int widget_page_indicator = 2131624668;
        public static final int widget_pager = 2131624665;
        public static final int widget_progress_bar = 2131624679;
        public static final int widget_titlebar = 2131624683;
        public static final int widget_tool_bar = 2131624666;
        public static final int withText = 2131624009;
        public static final int wrap_content = 2131624025;
        /**
         * wrapper_rotate_by_angle is 0x239 (569). The ucrop_ and wrapper_ fields run from
         * ucrop_photobox at 0x230 to view_overlay at 0x23C in the order photobox, frame,
         * wrapper_states, image_view_logo, ucrop, state_cancel, wrapper_rotate_by_re_angle,
         * state_aspect_ratio, image_view_state_aspect_ratio, wrapper_rotate_by_angle,
         * state_complete, image_view_crop, view_overlay.
         */
        public static final int wrapper_rotate_by_angle = 2131624505;
        public static final int wrapper_rotate_by_re_angle = 2131624502;
        public static final int wrapper_states = 2131624498;
        public static final int year = 2131624431;
        /**
         * zbar_scanner is 0x2F6 (758). It sits in the top run that starts at action_back (0x2EF),
         * between action_word (0x2F5) and download_menu_sort_by_size (0x2F7).
         */
        public static final int zbar_scanner = 2131624694;
    }

    /**
     * Drawable constants, with upper half 0x7F02. They run from 0x7F020000 at
     * abc_ab_share_pack_mtrl_alpha to 0x7F0203C5 at solrifen_divider_f5f5f5.
     */
    public static final class DrawableRes {

        /**
         * Low half 0x000. This field and the 58 after it take the 59 consecutive low halves 0x000
         * to 0x03A in list order, so the field n places below this one equals 2130837504 + n.
         * abc_textfield_search_material, at n = 58, is 2130837562.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static final int abc_btn_borderless_material = 2130837505;
        public static final int abc_btn_check_material = 2130837506;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
        public static final int abc_btn_default_mtrl_shape = 2130837509;
        public static final int abc_btn_radio_material = 2130837510;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
        public static final int abc_cab_background_internal_bg = 2130837517;
        public static final int abc_cab_background_top_material = 2130837518;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
        public static final int abc_dialog_material_background_dark = 2130837520;
        public static final int abc_dialog_material_background_light = 2130837521;
        public static final int abc_edit_text_material = 2130837522;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
        public static final int abc_ic_clear_mtrl_alpha = 2130837524;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
        public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
        public static final int abc_item_background_holo_dark = 2130837535;
        public static final int abc_item_background_holo_light = 2130837536;
        public static final int abc_list_divider_mtrl_alpha = 2130837537;
        public static final int abc_list_focused_holo = 2130837538;
        public static final int abc_list_longpressed_holo = 2130837539;
        public static final int abc_list_pressed_holo_dark = 2130837540;
        public static final int abc_list_pressed_holo_light = 2130837541;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
        public static final int abc_list_selector_background_transition_holo_light = 2130837543;
        public static final int abc_list_selector_disabled_holo_dark = 2130837544;
        public static final int abc_list_selector_disabled_holo_light = 2130837545;
        public static final int abc_list_selector_holo_dark = 2130837546;
        public static final int abc_list_selector_holo_light = 2130837547;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
        public static final int abc_popup_background_mtrl_mult = 2130837549;
        public static final int abc_ratingbar_full_material = 2130837550;
        public static final int abc_spinner_mtrl_am_alpha = 2130837551;
        public static final int abc_spinner_textfield_background_material = 2130837552;
        public static final int abc_switch_thumb_material = 2130837553;
        public static final int abc_switch_track_mtrl_alpha = 2130837554;
        public static final int abc_tab_indicator_material = 2130837555;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
        public static final int abc_text_cursor_mtrl_alpha = 2130837557;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
        public static final int abc_textfield_default_mtrl_alpha = 2130837559;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
        public static final int abc_textfield_search_material = 2130837562;
        /**
         * The actionsheet_, alert_ and alertdialog_ fields hold 0x03E to 0x050 (62 to 80) in list
         * order, nineteen values without a gap. The slots 0x03B to 0x03D after the abc_ run have
         * no field in this class.
         */
        public static final int actionsheet_bottom_normal = 2130837566;
        public static final int actionsheet_bottom_pressed = 2130837567;
        public static final int actionsheet_bottom_selector = 2130837568;
        public static final int actionsheet_middle_normal = 2130837569;
        public static final int actionsheet_middle_pressed = 2130837570;
        public static final int actionsheet_middle_selector = 2130837571;
        public static final int actionsheet_single_normal = 2130837572;
        public static final int actionsheet_single_pressed = 2130837573;
        public static final int actionsheet_single_selector = 2130837574;
        public static final int actionsheet_top_normal = 2130837575;
        public static final int actionsheet_top_pressed = 2130837576;
        public static final int actionsheet_top_selector = 2130837577;
        public static final int alert_bg = 2130837578;
        public static final int alert_btn_left_pressed = 2130837579;
        public static final int alert_btn_right_pressed = 2130837580;
        public static final int alert_btn_single_pressed = 2130837581;
        public static final int alertdialog_left_selector = 2130837582;
        public static final int alertdialog_right_selector = 2130837583;
        public static final int alertdialog_single_selector = 2130837584;
        /**
         * arrow_right is 0x05B (91), so 0x051 to 0x05A have no field here. back_arrow (0x05C) and
         * back_arrow_press (0x05D) follow.
         */
        public static final int arrow_right = 2130837595;
        public static final int back_arrow = 2130837596;
        public static final int back_arrow_press = 2130837597;
        /**
         * The eight background_kitkat_ fields take 0x05E to 0x065 and the eight
         * background_standard_ fields take 0x066 to 0x06D, with the same colour suffixes in the
         * same order. Each standard field is the kitkat field plus 8, for example black:
         * 2130837598 + 8 = 2130837606.
         */
        public static final int background_kitkat_black = 2130837598;
        public static final int background_kitkat_blue = 2130837599;
        public static final int background_kitkat_gray = 2130837600;
        public static final int background_kitkat_green = 2130837601;
        public static final int background_kitkat_orange = 2130837602;
        public static final int background_kitkat_purple = 2130837603;
        public static final int background_kitkat_red = 2130837604;
        public static final int background_kitkat_white = 2130837605;
        public static final int background_standard_black = 2130837606;
        public static final int background_standard_blue = 2130837607;
        public static final int background_standard_gray = 2130837608;
        public static final int background_standard_green = 2130837609;
        public static final int background_standard_orange = 2130837610;
        public static final int background_standard_purple = 2130837611;
        public static final int background_standard_red = 2130837612;
        public static final int background_standard_white = 2130837613;
        /**
         * bg_inputbox is 0x072 (114). The slots 0x06E to 0x071 after the background_ fields have
         * no field here.
         */
        public static final int bg_inputbox = 2130837618;
        /**
         * bg_my_enter, its _normal and its _pressed take 0x073 to 0x075. The exit trio takes 0x076
         * to 0x078 and the tourists trio 0x079 to 0x07B, so each base name sits one below its
         * _normal form.
         */
        public static final int bg_my_enter = 2130837619;
        public static final int bg_my_enter_normal = 2130837620;
        public static final int bg_my_enter_pressed = 2130837621;
        public static final int bg_my_exit = 2130837622;
        public static final int bg_my_exit_normal = 2130837623;
        public static final int bg_my_exit_pressed = 2130837624;
        public static final int bg_my_tourists = 2130837625;
        public static final int bg_my_tourists_normal = 2130837626;
        public static final int bg_my_tourists_pressed = 2130837627;
        public static final int bg_picture_up = 2130837628;
        public static final int bg_picture_up_mini = 2130837629;
        public static final int black_translate = 2130837630;
        /**
         * bt_close_normal is 0x083 (131). The bt_ and btn_ fields rise through btn_crop_pressed at
         * 0x093, with no field at 0x08B, 0x08E or 0x091.
         */
        public static final int bt_close_normal = 2130837635;
        public static final int bt_close_select = 2130837636;
        public static final int bt_detail = 2130837637;
        public static final int bt_left = 2130837638;
        public static final int bt_logout = 2130837639;
        public static final int bt_phone = 2130837640;
        public static final int bt_right = 2130837641;
        public static final int bt_share = 2130837642;
        public static final int bt_sign_normal = 2130837644;
        public static final int bt_sign_selected = 2130837645;
        public static final int bt_tailor_select = 2130837647;
        public static final int btn_close = 2130837648;
        public static final int btn_crop_operator = 2130837650;
        public static final int btn_crop_pressed = 2130837651;
        /**
         * camera_crop_height is 0x09B (155). From here through com_arrowline (0x0B3), 25 fields
         * take 25 consecutive values in list order.
         */
        public static final int camera_crop_height = 2130837659;
        public static final int camera_crop_width = 2130837660;
        public static final int campus_circle_bg = 2130837661;
        public static final int checkbox_checked = 2130837662;
        public static final int checkbox_normal = 2130837663;
        public static final int cicle_white = 2130837664;
        public static final int circle_bg_hint = 2130837665;
        public static final int classroom_ic_free = 2130837666;
        public static final int classroom_ic_info_small = 2130837667;
        public static final int classroom_ic_occupied = 2130837668;
        public static final int color_cursor = 2130837669;
        public static final int com_app_bannerbackground = 2130837670;
        public static final int com_app_corporationbackground = 2130837671;
        public static final int com_app_edit = 2130837672;
        public static final int com_app_general = 2130837673;
        public static final int com_app_like = 2130837674;
        public static final int com_app_like_feedback = 2130837675;
        public static final int com_app_like_mini = 2130837676;
        public static final int com_app_like_white = 2130837677;
        public static final int com_app_like_white_normal = 2130837678;
        public static final int com_app_like_white_pressed = 2130837679;
        public static final int com_app_loginbackground_cover = 2130837680;
        public static final int com_app_newsbackground = 2130837681;
        public static final int com_app_practicebackground = 2130837682;
        public static final int com_arrowline = 2130837683;
        /**
         * com_bt_arrowdown_gray_normal is 0x0B8 (184), leaving 0x0B4 to 0x0B7 without a field. The
         * com_bt_ fields rise to com_bt_ttb_word_1_bg_pressed at 0x104, but with gaps, for example
         * 0x0CB and 0x0CC between com_bt_gray (0x0CA) and com_bt_green (0x0CD).
         */
        public static final int com_bt_arrowdown_gray_normal = 2130837688;
        public static final int com_bt_blue = 2130837689;
        public static final int com_bt_blue_normal = 2130837690;
        public static final int com_bt_blue_pressed = 2130837691;
        public static final int com_bt_calendar_1 = 2130837692;
        public static final int com_bt_card_1 = 2130837693;
        public static final int com_bt_course_1 = 2130837694;
        public static final int com_bt_defaultphoto = 2130837695;
        public static final int com_bt_edit = 2130837696;
        public static final int com_bt_edit_bg = 2130837697;
        public static final int com_bt_edit_normal = 2130837698;
        public static final int com_bt_edit_pressed = 2130837699;
        public static final int com_bt_found = 2130837700;
        public static final int com_bt_found_normal = 2130837701;
        public static final int com_bt_found_pressed = 2130837702;
        public static final int com_bt_general_1 = 2130837703;
        public static final int com_bt_general_2 = 2130837704;
        public static final int com_bt_general_angle = 2130837705;
        public static final int com_bt_gray = 2130837706;
        public static final int com_bt_green = 2130837709;
        public static final int com_bt_green_normal = 2130837710;
        public static final int com_bt_green_pressed = 2130837711;
        public static final int com_bt_head_portrait_general = 2130837716;
        public static final int com_bt_home = 2130837717;
        public static final int com_bt_home_normal = 2130837718;
        public static final int com_bt_home_pressed = 2130837719;
        public static final int com_bt_library_1 = 2130837720;
        public static final int com_bt_me = 2130837721;
        public static final int com_bt_me_normal = 2130837722;
        public static final int com_bt_me_pressed = 2130837723;
        public static final int com_bt_message = 2130837724;
        public static final int com_bt_message_normal = 2130837725;
        public static final int com_bt_message_pressed = 2130837726;
        public static final int com_bt_more = 2130837727;
        public static final int com_bt_nonet = 2130837729;
        public static final int com_bt_red = 2130837730;
        public static final int com_bt_red_normal = 2130837731;
        public static final int com_bt_red_pressed = 2130837732;
        public static final int com_bt_ttb_finish = 2130837737;
        public static final int com_bt_ttb_finish_normal = 2130837738;
        public static final int com_bt_ttb_finish_pressed = 2130837739;
        public static final int com_bt_ttb_id = 2130837740;
        public static final int com_bt_ttb_id_normal = 2130837741;
        public static final int com_bt_ttb_id_pressed = 2130837742;
        public static final int com_bt_ttb_release = 2130837743;
        public static final int com_bt_ttb_release_no = 2130837744;
        public static final int com_bt_ttb_release_normal = 2130837745;
        public static final int com_bt_ttb_release_pressed = 2130837746;
        public static final int com_bt_ttb_setting = 2130837747;
        public static final int com_bt_ttb_setting_normal = 2130837748;
        public static final int com_bt_ttb_setting_pressed = 2130837749;
        public static final int com_bt_ttb_share = 2130837750;
        public static final int com_bt_ttb_share_normal = 2130837751;
        public static final int com_bt_ttb_share_pressed = 2130837752;
        public static final int com_bt_ttb_shortcut_icon = 2130837753;
        public static final int com_bt_ttb_shortcutoff_normal = 2130837754;
        public static final int com_bt_ttb_shortcutoff_pressed = 2130837755;
        public static final int com_bt_ttb_shortcuton = 2130837756;
        public static final int com_bt_ttb_shortcuton_normal = 2130837757;
        public static final int com_bt_ttb_shortcuton_pressed = 2130837758;
        public static final int com_bt_ttb_sudoku = 2130837759;
        public static final int com_bt_ttb_sudoku_normal = 2130837760;
        public static final int com_bt_ttb_sudoku_pressed = 2130837761;
        public static final int com_bt_ttb_word_1_bg_btn = 2130837762;
        public static final int com_bt_ttb_word_1_bg_normal = 2130837763;
        public static final int com_bt_ttb_word_1_bg_pressed = 2130837764;
        /**
         * com_checkbox is 0x10B (267). No field holds 0x105 to 0x10A, after
         * com_bt_ttb_word_1_bg_pressed (0x104).
         */
        public static final int com_checkbox = 2130837771;
        public static final int com_checkbox_normal = 2130837772;
        public static final int com_checkbox_selected = 2130837773;
        public static final int com_circle_blue = 2130837774;
        public static final int com_circle_red = 2130837775;
        public static final int com_ct_blue = 2130837776;
        public static final int com_ct_orange = 2130837777;
        /**
         * This field and the 17 after it hold the 18 consecutive low halves 0x114 to 0x125 (276 to
         * 293) in list order. The last one is 2130837504 + 293 = 2130837797.
         */
        public static final int com_facebook_button_background = 2130837780;
        public static final int com_facebook_button_icon = 2130837781;
        public static final int com_facebook_button_like_background = 2130837782;
        public static final int com_facebook_button_like_icon_selected = 2130837783;
        public static final int com_facebook_button_login_silver_background = 2130837784;
        public static final int com_facebook_button_send_background = 2130837785;
        public static final int com_facebook_button_send_icon = 2130837786;
        public static final int com_facebook_close = 2130837787;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837788;
        public static final int com_facebook_profile_picture_blank_square = 2130837789;
        public static final int com_facebook_tooltip_black_background = 2130837790;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837791;
        public static final int com_facebook_tooltip_black_topnub = 2130837792;
        public static final int com_facebook_tooltip_black_xout = 2130837793;
        public static final int com_facebook_tooltip_blue_background = 2130837794;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837795;
        public static final int com_facebook_tooltip_blue_topnub = 2130837796;
        public static final int com_facebook_tooltip_blue_xout = 2130837797;
        public static final int com_ic_agree = 2130837799;
        public static final int com_ic_avatar_boy = 2130837801;
        public static final int com_ic_avatar_girl = 2130837802;
        public static final int com_ic_clok = 2130837804;
        public static final int com_ic_close = 2130837805;
        public static final int com_ic_details = 2130837807;
        public static final int com_ic_download = 2130837808;
        public static final int com_ic_edit = 2130837811;
        public static final int com_ic_forbid = 2130837812;
        public static final int com_ic_help = 2130837813;
        public static final int com_ic_link = 2130837814;
        /**
         * com_ic_new_close is 0x138 and com_ic_new_close_normal is 0x13A, a step of 2, while
         * com_ic_new_ok (0x13C) and com_ic_new_ok_normal (0x13D) differ by 1. No fixed offset
         * links a base name to its _normal form.
         */
        public static final int com_ic_new_close = 2130837816;
        public static final int com_ic_new_close_normal = 2130837818;
        public static final int com_ic_new_close_pressed = 2130837819;
        public static final int com_ic_new_ok = 2130837820;
        public static final int com_ic_new_ok_normal = 2130837821;
        public static final int com_ic_new_ok_pressed = 2130837822;
        public static final int com_ic_photo = 2130837824;
        public static final int com_ic_photo_gif = 2130837825;
        public static final int com_ic_picture = 2130837826;
        public static final int com_ic_ptichon = 2130837827;
        public static final int com_ic_qq = 2130837828;
        public static final int com_ic_refuse = 2130837829;
        public static final int com_ic_remind = 2130837830;
        public static final int com_ic_search = 2130837831;
        public static final int com_ic_search_close = 2130837832;
        public static final int com_ic_select = 2130837833;
        public static final int com_ic_sina = 2130837835;
        public static final int com_ic_star_big1 = 2130837837;
        public static final int com_ic_star_big2 = 2130837838;
        public static final int com_ic_synopsis = 2130837842;
        public static final int com_ic_time = 2130837843;
        public static final int com_ic_weixin = 2130837844;
        public static final int com_ic_word = 2130837845;
        public static final int com_list_item_bg = 2130837851;
        public static final int com_msg_bt_add = 2130837864;
        public static final int com_notice_bg_pressed = 2130837865;
        public static final int com_notice_bt = 2130837866;
        public static final int com_notice_bt_pressed = 2130837867;
        public static final int com_notice_bt_ttb = 2130837868;
        public static final int com_pop_list_color = 2130837869;
        public static final int com_radiobox = 2130837870;
        public static final int com_radiobox_normal = 2130837871;
        public static final int com_radiobox_selected = 2130837872;
        public static final int com_search_bg = 2130837873;
        public static final int com_search_bt = 2130837874;
        public static final int com_search_bt_normal = 2130837875;
        public static final int com_search_bt_pressed = 2130837876;
        public static final int com_tip_bg = 2130837881;
        public static final int com_tip_new = 2130837883;
        /**
         * This field and the 39 after it hold the 40 consecutive low halves 0x17C to 0x1A3 in list
         * order. Most names come as base, _normal and _pressed, but date and today have only the
         * _normal and _pressed forms (0x188/0x189 and 0x19F/0x1A0).
         */
        public static final int com_tit_bt_add = 2130837884;
        public static final int com_tit_bt_add_normal = 2130837885;
        public static final int com_tit_bt_add_pressed = 2130837886;
        public static final int com_tit_bt_back = 2130837887;
        public static final int com_tit_bt_back_normal = 2130837888;
        public static final int com_tit_bt_back_pressed = 2130837889;
        public static final int com_tit_bt_camera = 2130837890;
        public static final int com_tit_bt_camera_normal = 2130837891;
        public static final int com_tit_bt_camera_pressed = 2130837892;
        public static final int com_tit_bt_close = 2130837893;
        public static final int com_tit_bt_close_normal = 2130837894;
        public static final int com_tit_bt_close_pressed = 2130837895;
        public static final int com_tit_bt_date_normal = 2130837896;
        public static final int com_tit_bt_date_pressed = 2130837897;
        public static final int com_tit_bt_delete = 2130837898;
        public static final int com_tit_bt_delete_normal = 2130837899;
        public static final int com_tit_bt_delete_pressed = 2130837900;
        public static final int com_tit_bt_home = 2130837901;
        public static final int com_tit_bt_home_normal = 2130837902;
        public static final int com_tit_bt_home_pressed = 2130837903;
        public static final int com_tit_bt_list = 2130837904;
        public static final int com_tit_bt_list_normal = 2130837905;
        public static final int com_tit_bt_list_pressed = 2130837906;
        public static final int com_tit_bt_map = 2130837907;
        public static final int com_tit_bt_map_normal = 2130837908;
        public static final int com_tit_bt_map_pressed = 2130837909;
        public static final int com_tit_bt_save = 2130837910;
        public static final int com_tit_bt_save_normal = 2130837911;
        public static final int com_tit_bt_save_pressed = 2130837912;
        public static final int com_tit_bt_search = 2130837913;
        public static final int com_tit_bt_search_normal = 2130837914;
        public static final int com_tit_bt_search_pressed = 2130837915;
        public static final int com_tit_bt_send = 2130837916;
        public static final int com_tit_bt_send_normal = 2130837917;
        public static final int com_tit_bt_send_pressed = 2130837918;
        public static final int com_tit_bt_today_normal = 2130837919;
        public static final int com_tit_bt_today_pressed = 2130837920;
        public static final int com_tit_bt_user = 2130837921;
        public static final int com_tit_bt_user_normal = 2130837922;
        public static final int com_tit_bt_user_pressed = 2130837923;
        public static final int com_ttb_add_normal = 2130837924;
        /**
         * This field and the eleven after it take 0x1A7 to 0x1B2 in list order.
         * com_ttb_add_normal, just above, is 0x1A4, leaving 0x1A5 and 0x1A6 without a field.
         */
        public static final int common_com_ic_defaultavatar_boy = 2130837927;
        public static final int common_com_ic_defaultavatar_girl = 2130837928;
        public static final int common_control_bt_normal = 2130837929;
        public static final int common_control_bt_select = 2130837930;
        public static final int common_crop_point = 2130837931;
        public static final int common_item_photo_default = 2130837932;
        public static final int common_widget_dialog_negative_button_bg = 2130837933;
        public static final int common_widget_dialog_positive_button_bg = 2130837934;
        public static final int corporation_ic_infomation_source = 2130837935;
        public static final int corporation_ic_see = 2130837936;
        public static final int corporation_ic_time = 2130837937;
        public static final int curriculum_ic_superscript = 2130837938;
        /**
         * 2130838449 is 0x7F0203B1, far above default_loading_pic just below it (0x7F0201B3). The
         * fields with low halves from 0x3B1 up (dcdcdcd, df0f0f0, dff5b36, list_normal,
         * list_pressed, notification_template_icon_bg, transparent, white, widget_divider,
         * widget_listview_item_pressed and the solrifen_divider fields) are spread through the list
         * by name.
         */
        public static final int dcdcdcd = 2130838449;
        public static final int default_loading_pic = 2130837939;
        /**
         * default_ptr_flip is 0x1B4 and default_ptr_rotate is 0x1B5, continuing from
         * default_loading_pic (0x1B3). dialog_loading is 0x1B6 and empty_photo 0x1B8, so 0x1B7 has
         * no field here.
         */
        public static final int default_ptr_flip = 2130837940;
        public static final int default_ptr_rotate = 2130837941;
        public static final int df0f0f0 = 2130838455;
        public static final int dff5b36 = 2130838457;
        public static final int dialog_loading = 2130837942;
        public static final int empty_photo = 2130837944;
        /**
         * This field and the 69 after it hold the 70 consecutive low halves 0x1B9 to 0x1FE in list
         * order, so the field n places below this one equals 2130837945 + n.
         * expression_page_normal, at n = 40, is 2130837985.
         */
        public static final int expression_88 = 2130837945;
        public static final int expression_angry = 2130837946;
        public static final int expression_bulb = 2130837947;
        public static final int expression_cake = 2130837948;
        public static final int expression_coffee = 2130837949;
        public static final int expression_color = 2130837950;
        public static final int expression_comfort = 2130837951;
        public static final int expression_cool = 2130837952;
        public static final int expression_cooperation = 2130837953;
        public static final int expression_crafty_smile = 2130837954;
        public static final int expression_crazy = 2130837955;
        public static final int expression_cry = 2130837956;
        public static final int expression_cute = 2130837957;
        public static final int expression_despise = 2130837958;
        public static final int expression_dizzy = 2130837959;
        public static final int expression_doubt = 2130837960;
        public static final int expression_feeble = 2130837961;
        public static final int expression_fickle = 2130837962;
        public static final int expression_fists = 2130837963;
        public static final int expression_gift = 2130837964;
        public static final int expression_grievance = 2130837965;
        public static final int expression_grimace = 2130837966;
        public static final int expression_handclap = 2130837967;
        public static final int expression_happy = 2130837968;
        public static final int expression_heart = 2130837969;
        public static final int expression_hi = 2130837970;
        public static final int expression_hit_you = 2130837971;
        public static final int expression_hush = 2130837972;
        public static final int expression_ignore = 2130837973;
        public static final int expression_khan = 2130837974;
        public static final int expression_kiss = 2130837975;
        public static final int expression_kkhan = 2130837976;
        public static final int expression_laugh = 2130837977;
        public static final int expression_lol = 2130837978;
        public static final int expression_love = 2130837979;
        public static final int expression_lovely = 2130837980;
        public static final int expression_money = 2130837981;
        public static final int expression_naughty = 2130837982;
        public static final int expression_nose_picking = 2130837983;
        public static final int expression_ok = 2130837984;
        public static final int expression_page_normal = 2130837985;
        public static final int expression_page_selected = 2130837986;
        public static final int expression_peak = 2130837987;
        public static final int expression_pig = 2130837988;
        public static final int expression_rage = 2130837989;
        public static final int expression_rose = 2130837990;
        public static final int expression_sad = 2130837991;
        public static final int expression_saliva = 2130837992;
        public static final int expression_shuai = 2130837993;
        public static final int expression_shutup = 2130837994;
        public static final int expression_shy = 2130837995;
        public static final int expression_sigh = 2130837996;
        public static final int expression_sleep = 2130837997;
        public static final int expression_smile = 2130837998;
        public static final int expression_snaky = 2130837999;
        public static final int expression_snicker = 2130838000;
        public static final int expression_snore = 2130838001;
        public static final int expression_snort = 2130838002;
        public static final int expression_speechless = 2130838003;
        public static final int expression_stunned = 2130838004;
        public static final int expression_surprised = 2130838005;
        public static final int expression_thumb = 2130838006;
        public static final int expression_unhappy = 2130838007;
        public static final int expression_v5 = 2130838008;
        public static final int expression_victory = 2130838009;
        public static final int expression_vomit = 2130838010;
        public static final int expression_white_eyes = 2130838011;
        public static final int expression_winkat = 2130838012;
        public static final int expression_wonderful = 2130838013;
        public static final int expression_yawn = 2130838014;
        /**
         * frame_bottomleft is 0x1FF (511). The five frame_ fields, gradient and gradient_bg run
         * without a gap to 0x205.
         */
        public static final int frame_bottomleft = 2130838015;
        public static final int frame_line = 2130838016;
        public static final int frame_lowerright = 2130838017;
        public static final int frame_righeupper = 2130838018;
        public static final int frame_upperleft = 2130838019;
        public static final int gradient = 2130838020;
        public static final int gradient_bg = 2130838021;
        /**
         * home_postcover is 0x215 (533), leaving 0x206 to 0x214 without a field. The 22 ic_ fields
         * after it take 0x216 to 0x22B in list order.
         */
        public static final int home_postcover = 2130838037;
        public static final int ic_code_normal = 2130838038;
        public static final int ic_collect_normal = 2130838039;
        public static final int ic_collect_normal_2 = 2130838040;
        public static final int ic_collect_state = 2130838041;
        public static final int ic_dialog_info = 2130838042;
        public static final int ic_download_misc_file_type = 2130838043;
        public static final int ic_fabu_normal = 2130838044;
        public static final int ic_fabu_select = 2130838045;
        public static final int ic_launcher = 2130838046;
        public static final int ic_logo = 2130838047;
        public static final int ic_menu_desk_clock = 2130838048;
        public static final int ic_messagelock = 2130838049;
        public static final int ic_mobile_normal = 2130838050;
        public static final int ic_password_normal = 2130838051;
        public static final int ic_praise_mini = 2130838052;
        public static final int ic_praise_mini_pressed = 2130838053;
        public static final int ic_praise_state = 2130838054;
        public static final int ic_progressbar_1 = 2130838055;
        public static final int ic_progressbar_2 = 2130838056;
        public static final int ic_progressbar_3 = 2130838057;
        public static final int ic_rotate_left = 2130838058;
        public static final int ic_rotate_right = 2130838059;
        /**
         * The eight icon_dark_ fields take 0x22C to 0x233 and the eight icon_light_ fields 0x234
         * to 0x23B, with the same suffixes in the same order. Each light field is its dark field
         * plus 8: icon_dark_undo 2130838067 + 8 = 2130838075 = icon_light_undo.
         */
        public static final int icon_dark_edit = 2130838060;
        public static final int icon_dark_exit = 2130838061;
        public static final int icon_dark_info = 2130838062;
        public static final int icon_dark_redo = 2130838063;
        public static final int icon_dark_refresh = 2130838064;
        public static final int icon_dark_save = 2130838065;
        public static final int icon_dark_share = 2130838066;
        public static final int icon_dark_undo = 2130838067;
        public static final int icon_light_edit = 2130838068;
        public static final int icon_light_exit = 2130838069;
        public static final int icon_light_info = 2130838070;
        public static final int icon_light_redo = 2130838071;
        public static final int icon_light_refresh = 2130838072;
        public static final int icon_light_save = 2130838073;
        public static final int icon_light_share = 2130838074;
        public static final int icon_light_undo = 2130838075;
        /**
         * indicator_arrow, indicator_autocrop, indicator_bg_bottom and indicator_bg_top take 0x23C
         * to 0x23F, continuing straight from icon_light_undo.
         */
        public static final int indicator_arrow = 2130838076;
        public static final int indicator_autocrop = 2130838077;
        public static final int indicator_bg_bottom = 2130838078;
        public static final int indicator_bg_top = 2130838079;
        /**
         * This field and the 37 after it hold the 38 consecutive low halves 0x240 to 0x265 in list
         * order. item_ic_will_expire, the last one, is 2130837504 + 613 = 2130838117.
         */
        public static final int item_bt_card_normal = 2130838080;
        public static final int item_bt_card_pressed = 2130838081;
        public static final int item_ic_about = 2130838082;
        public static final int item_ic_arr = 2130838083;
        public static final int item_ic_clear = 2130838084;
        public static final int item_ic_collect = 2130838085;
        public static final int item_ic_comment_red = 2130838086;
        public static final int item_ic_current_borrowing = 2130838087;
        public static final int item_ic_email = 2130838088;
        public static final int item_ic_email_explanation = 2130838089;
        public static final int item_ic_expired = 2130838090;
        public static final int item_ic_feedback = 2130838091;
        public static final int item_ic_map = 2130838092;
        public static final int item_ic_noschedule = 2130838093;
        public static final int item_ic_organize = 2130838094;
        public static final int item_ic_pwd = 2130838095;
        public static final int item_ic_scan = 2130838096;
        /**
         * There is no fixed step between a colour and its select_ form.
         * item_ic_selectbox_select_blue (0x259) minus item_ic_selectbox_blue (0x252) is 7, but
         * item_ic_selectbox_select_yellow (0x25E) is one below item_ic_selectbox_yellow (0x25F).
         */
        public static final int item_ic_selectbox = 2130838097;
        public static final int item_ic_selectbox_blue = 2130838098;
        public static final int item_ic_selectbox_green = 2130838099;
        public static final int item_ic_selectbox_normal = 2130838100;
        public static final int item_ic_selectbox_orange = 2130838101;
        public static final int item_ic_selectbox_pink = 2130838102;
        public static final int item_ic_selectbox_purple = 2130838103;
        public static final int item_ic_selectbox_select = 2130838104;
        public static final int item_ic_selectbox_select_blue = 2130838105;
        public static final int item_ic_selectbox_select_green = 2130838106;
        public static final int item_ic_selectbox_select_orange = 2130838107;
        public static final int item_ic_selectbox_select_pink = 2130838108;
        public static final int item_ic_selectbox_select_purple = 2130838109;
        public static final int item_ic_selectbox_select_yellow = 2130838110;
        public static final int item_ic_selectbox_yellow = 2130838111;
        public static final int item_ic_setting = 2130838112;
        public static final int item_ic_time = 2130838113;
        public static final int item_ic_update = 2130838114;
        public static final int item_ic_user_login = 2130838115;
        public static final int item_ic_username = 2130838116;
        public static final int item_ic_will_expire = 2130838117;
        /**
         * js_ic_added_normal, js_ic_added_selected and js_icon_add take 0x266 to 0x268.
         * loaded_empty, two fields on, jumps to 0x26F, past list_normal and list_pressed, which
         * lie in the 0x3Bx band.
         */
        public static final int js_ic_added_normal = 2130838118;
        public static final int js_ic_added_selected = 2130838119;
        public static final int js_icon_add = 2130838120;
        public static final int list_normal = 2130838458;
        public static final int list_pressed = 2130838459;
        /**
         * loaded_empty (0x26F), loaded_failed (0x270) and loading (0x271) are consecutive.
         * map_icon3, next, is 0x280 (640), leaving 0x272 to 0x27F without a field here.
         */
        public static final int loaded_empty = 2130838127;
        public static final int loaded_failed = 2130838128;
        public static final int loading = 2130838129;
        public static final int map_icon3 = 2130838144;
        /**
         * menu_dialog_item_bg_down, middle and up take 0x281 to 0x283. The message_ run starts
         * directly after at 0x284.
         */
        public static final int menu_dialog_item_bg_down = 2130838145;
        public static final int menu_dialog_item_bg_middle = 2130838146;
        public static final int menu_dialog_item_bg_up = 2130838147;
        /**
         * This field and the 37 after it hold the 38 consecutive low halves 0x284 to 0x2A9 (644 to
         * 681) in list order. The nine fields after them continue at 0x2AA to 0x2B2.
         */
        public static final int message_bg_popup_menu = 2130838148;
        public static final int message_bt_add_normal = 2130838149;
        public static final int message_bt_add_pressed = 2130838150;
        public static final int message_bt_delete = 2130838151;
        public static final int message_bt_dustbin = 2130838152;
        public static final int message_ic_added_normal = 2130838153;
        public static final int message_ic_added_pressed = 2130838154;
        public static final int message_ic_arrow = 2130838155;
        public static final int message_ic_arrow_normal = 2130838156;
        public static final int message_ic_arrow_pressed = 2130838157;
        public static final int message_ic_arrow_pressed_up = 2130838158;
        public static final int message_ic_attachment_norma = 2130838159;
        public static final int message_ic_contacts = 2130838160;
        public static final int message_ic_delete_normal = 2130838161;
        public static final int message_ic_enter = 2130838162;
        public static final int message_ic_excel = 2130838163;
        public static final int message_ic_history = 2130838164;
        public static final int message_ic_music = 2130838165;
        public static final int message_ic_organization = 2130838166;
        public static final int message_ic_other = 2130838167;
        public static final int message_ic_pdf = 2130838168;
        public static final int message_ic_pic = 2130838169;
        public static final int message_ic_pic_normal = 2130838170;
        public static final int message_ic_play = 2130838171;
        public static final int message_ic_ppt = 2130838172;
        public static final int message_ic_see = 2130838173;
        public static final int message_ic_send = 2130838174;
        public static final int message_ic_timing = 2130838175;
        public static final int message_ic_txt = 2130838176;
        public static final int message_ic_word = 2130838177;
        public static final int message_new = 2130838178;
        public static final int message_pic_added_normal = 2130838179;
        public static final int message_pic_added_warning_normal = 2130838180;
        public static final int message_pic_default = 2130838181;
        public static final int message_pic_delete_link = 2130838182;
        public static final int message_pic_search_inputbox = 2130838183;
        public static final int message_pic_send_failure = 2130838184;
        public static final int message_pic_send_succeed = 2130838185;
        public static final int messenger_bubble_large_blue = 2130838186;
        public static final int messenger_bubble_large_white = 2130838187;
        public static final int messenger_bubble_small_blue = 2130838188;
        public static final int messenger_bubble_small_white = 2130838189;
        public static final int messenger_button_blue_bg_round = 2130838190;
        public static final int messenger_button_blue_bg_selector = 2130838191;
        public static final int messenger_button_send_round_shadow = 2130838192;
        public static final int messenger_button_white_bg_round = 2130838193;
        public static final int messenger_button_white_bg_selector = 2130838194;
        /**
         * mine_ic_clean is 0x2B3 (691). organize_postcover continues at 0x2B4, skipping
         * notification_template_icon_bg, which the list places between them but whose value is in
         * the 0x3Bx band.
         */
        public static final int mine_ic_clean = 2130838195;
        public static final int notification_template_icon_bg = 2130838462;
        public static final int organize_postcover = 2130838196;
        public static final int pic_link = 2130838197;
        public static final int pin_end = 2130838198;
        public static final int pin_start = 2130838199;
        /**
         * progress_horizontal is 0x2BA (698). The progress and public_progressbar fields and
         * qr_code_bg rise without a gap to 0x2C3. pin_end and pin_start, just above, are 0x2B6 and
         * 0x2B7.
         */
        public static final int progress_horizontal = 2130838202;
        public static final int progress_horizontal_web = 2130838203;
        public static final int progress_indeterminate_horizontal = 2130838204;
        public static final int progressbar_indeterminate1 = 2130838205;
        public static final int progressbar_indeterminate2 = 2130838206;
        public static final int progressbar_indeterminate3 = 2130838207;
        public static final int progressbar_secondary_progress = 2130838208;
        public static final int public_progressbar = 2130838209;
        public static final int public_progressbar_bg = 2130838210;
        public static final int qr_code_bg = 2130838211;
        public static final int ring_blue = 2130838215;
        public static final int scan_line = 2130838216;
        public static final int scene_bg_pic = 2130838217;
        public static final int scene_ic_addlocation = 2130838218;
        public static final int scene_upload_bt_choice_normal = 2130838219;
        /**
         * select is 0x2CF (719) and selector_back_arrow is 0x2D1, leaving 0x2D0 without a field.
         * The nine selector_ fields take 0x2D1 to 0x2D9.
         */
        public static final int select = 2130838223;
        public static final int selector_back_arrow = 2130838225;
        public static final int selector_checkbox = 2130838226;
        public static final int selector_crop_button = 2130838227;
        public static final int selector_kitkat_square_undobutton = 2130838228;
        public static final int selector_kitkat_undobutton = 2130838229;
        public static final int selector_pickerview_btn = 2130838230;
        public static final int selector_switch_slider = 2130838231;
        public static final int selector_switch_state = 2130838232;
        public static final int selector_undobutton = 2130838233;
        /**
         * share_icon is 0x2E1 (737), above shadow (0x2DA) and the six shape_ fields (0x2DB to
         * 0x2E0) that follow it in the list. sina_web_default continues at 0x2E2. Only the list
         * position of this field breaks the run.
         */
        public static final int share_icon = 2130838241;
        public static final int shadow = 2130838234;
        public static final int shape_kitkat_square_undobarfocused = 2130838235;
        public static final int shape_kitkat_square_undobarselected = 2130838236;
        public static final int shape_kitkat_undobarfocused = 2130838237;
        public static final int shape_kitkat_undobarselected = 2130838238;
        public static final int shape_undobarfocused = 2130838239;
        public static final int shape_undobarselected = 2130838240;
        public static final int sina_web_default = 2130838242;
        public static final int star_rating_bar_full_big = 2130838246;
        /**
         * The fifteen switch_ fields hold the consecutive low halves 0x2EA to 0x2F8 (746 to 760)
         * in list order. star_rating_bar_full_big, just above, is 0x2E6.
         */
        public static final int switch_bg_disabled_holo_dark = 2130838250;
        public static final int switch_bg_focused_holo_dark = 2130838251;
        public static final int switch_bg_holo_dark = 2130838252;
        public static final int switch_frame = 2130838253;
        public static final int switch_inner_holo_dark = 2130838254;
        public static final int switch_slider_disable = 2130838255;
        public static final int switch_slider_normal = 2130838256;
        public static final int switch_state_disable = 2130838257;
        public static final int switch_state_mask = 2130838258;
        public static final int switch_state_normal = 2130838259;
        public static final int switch_thumb_activated_holo_dark = 2130838260;
        public static final int switch_thumb_disabled_holo_dark = 2130838261;
        public static final int switch_thumb_holo_dark = 2130838262;
        public static final int switch_thumb_pressed_holo_dark = 2130838263;
        public static final int switch_track_holo_dark = 2130838264;
        /**
         * three_menu is 0x2FD (765) and trans_bg is 0x301 (769). The five ttb_ fields then take
         * 0x302 to 0x306, and ucrop_vector_ic_crop takes 0x307.
         */
        public static final int three_menu = 2130838269;
        public static final int trans_bg = 2130838273;
        public static final int transparent = 2130838463;
        public static final int ttb_bg_search = 2130838274;
        public static final int ttb_ic_back = 2130838275;
        public static final int ttb_ic_forward = 2130838276;
        public static final int ttb_ic_save = 2130838277;
        public static final int ttb_ic_search = 2130838278;
        public static final int ucrop_vector_ic_crop = 2130838279;
        /**
         * This field and the 116 after it hold the 117 consecutive low halves 0x308 to 0x37C (776
         * to 892) in list order. The field n places below this one equals 2130838280 + n; the
         * 59th, at n = 58, is 2130838338.
         */
        public static final int umeng_socialize_action_back = 2130838280;
        public static final int umeng_socialize_action_back_normal = 2130838281;
        public static final int umeng_socialize_action_back_selected = 2130838282;
        public static final int umeng_socialize_alipay = 2130838283;
        public static final int umeng_socialize_at_button = 2130838284;
        public static final int umeng_socialize_at_normal = 2130838285;
        public static final int umeng_socialize_at_selected = 2130838286;
        public static final int umeng_socialize_bind_bg = 2130838287;
        public static final int umeng_socialize_button_blue = 2130838288;
        public static final int umeng_socialize_button_grey = 2130838289;
        public static final int umeng_socialize_button_grey_blue = 2130838290;
        public static final int umeng_socialize_button_login = 2130838291;
        public static final int umeng_socialize_button_login_normal = 2130838292;
        public static final int umeng_socialize_button_login_pressed = 2130838293;
        public static final int umeng_socialize_button_red = 2130838294;
        public static final int umeng_socialize_button_red_blue = 2130838295;
        public static final int umeng_socialize_button_white = 2130838296;
        public static final int umeng_socialize_button_white_blue = 2130838297;
        public static final int umeng_socialize_default_avatar = 2130838298;
        public static final int umeng_socialize_douban_off = 2130838299;
        public static final int umeng_socialize_douban_on = 2130838300;
        public static final int umeng_socialize_evernote = 2130838301;
        public static final int umeng_socialize_evernote_gray = 2130838302;
        public static final int umeng_socialize_facebook = 2130838303;
        public static final int umeng_socialize_facebook_close = 2130838304;
        public static final int umeng_socialize_facebook_off = 2130838305;
        public static final int umeng_socialize_fetch_image = 2130838306;
        public static final int umeng_socialize_flickr = 2130838307;
        public static final int umeng_socialize_flickr_gray = 2130838308;
        public static final int umeng_socialize_follow_check = 2130838309;
        public static final int umeng_socialize_follow_off = 2130838310;
        public static final int umeng_socialize_follow_on = 2130838311;
        public static final int umeng_socialize_foursquare = 2130838312;
        public static final int umeng_socialize_foursquare_gray = 2130838313;
        public static final int umeng_socialize_gmail_off = 2130838314;
        public static final int umeng_socialize_gmail_on = 2130838315;
        public static final int umeng_socialize_google = 2130838316;
        public static final int umeng_socialize_instagram_off = 2130838317;
        public static final int umeng_socialize_instagram_on = 2130838318;
        public static final int umeng_socialize_kakao = 2130838319;
        public static final int umeng_socialize_kakao_gray = 2130838320;
        public static final int umeng_socialize_laiwang = 2130838321;
        public static final int umeng_socialize_laiwang_dynamic = 2130838322;
        public static final int umeng_socialize_laiwang_dynamic_gray = 2130838323;
        public static final int umeng_socialize_laiwang_gray = 2130838324;
        public static final int umeng_socialize_light_bar_bg = 2130838325;
        public static final int umeng_socialize_light_bar_bg_pad = 2130838326;
        public static final int umeng_socialize_line = 2130838327;
        public static final int umeng_socialize_line_gray = 2130838328;
        public static final int umeng_socialize_linkedin = 2130838329;
        public static final int umeng_socialize_linkedin_gray = 2130838330;
        public static final int umeng_socialize_location_ic = 2130838331;
        public static final int umeng_socialize_location_off = 2130838332;
        public static final int umeng_socialize_location_on = 2130838333;
        public static final int umeng_socialize_nav_bar_bg = 2130838334;
        public static final int umeng_socialize_nav_bar_bg_pad = 2130838335;
        public static final int umeng_socialize_oauth_check = 2130838336;
        public static final int umeng_socialize_oauth_check_off = 2130838337;
        public static final int umeng_socialize_oauth_check_on = 2130838338;
        public static final int umeng_socialize_pinterest = 2130838339;
        public static final int umeng_socialize_pinterest_gray = 2130838340;
        public static final int umeng_socialize_pocket = 2130838341;
        public static final int umeng_socialize_pocket_gray = 2130838342;
        public static final int umeng_socialize_qq_off = 2130838343;
        public static final int umeng_socialize_qq_on = 2130838344;
        public static final int umeng_socialize_qzone_off = 2130838345;
        public static final int umeng_socialize_qzone_on = 2130838346;
        public static final int umeng_socialize_refersh = 2130838347;
        public static final int umeng_socialize_renren_off = 2130838348;
        public static final int umeng_socialize_renren_on = 2130838349;
        public static final int umeng_socialize_search_icon = 2130838350;
        public static final int umeng_socialize_shape_solid_black = 2130838351;
        public static final int umeng_socialize_shape_solid_grey = 2130838352;
        public static final int umeng_socialize_share_music = 2130838353;
        public static final int umeng_socialize_share_pic = 2130838354;
        public static final int umeng_socialize_share_to_button = 2130838355;
        public static final int umeng_socialize_share_transparent_corner = 2130838356;
        public static final int umeng_socialize_share_video = 2130838357;
        public static final int umeng_socialize_shareboard_item_background = 2130838358;
        public static final int umeng_socialize_sidebar_normal = 2130838359;
        public static final int umeng_socialize_sidebar_selected = 2130838360;
        public static final int umeng_socialize_sidebar_selector = 2130838361;
        public static final int umeng_socialize_sina_off = 2130838362;
        public static final int umeng_socialize_sina_on = 2130838363;
        public static final int umeng_socialize_sms_off = 2130838364;
        public static final int umeng_socialize_sms_on = 2130838365;
        public static final int umeng_socialize_title_back_bt = 2130838366;
        public static final int umeng_socialize_title_back_bt_normal = 2130838367;
        public static final int umeng_socialize_title_back_bt_selected = 2130838368;
        public static final int umeng_socialize_title_right_bt = 2130838369;
        public static final int umeng_socialize_title_right_bt_normal = 2130838370;
        public static final int umeng_socialize_title_right_bt_selected = 2130838371;
        public static final int umeng_socialize_title_tab_button_left = 2130838372;
        public static final int umeng_socialize_title_tab_button_right = 2130838373;
        public static final int umeng_socialize_title_tab_left_normal = 2130838374;
        public static final int umeng_socialize_title_tab_left_pressed = 2130838375;
        public static final int umeng_socialize_title_tab_right_normal = 2130838376;
        public static final int umeng_socialize_title_tab_right_pressed = 2130838377;
        public static final int umeng_socialize_tumblr = 2130838378;
        public static final int umeng_socialize_tumblr_gray = 2130838379;
        public static final int umeng_socialize_twitter = 2130838380;
        public static final int umeng_socialize_tx_off = 2130838381;
        public static final int umeng_socialize_tx_on = 2130838382;
        public static final int umeng_socialize_wechat = 2130838383;
        public static final int umeng_socialize_wechat_gray = 2130838384;
        public static final int umeng_socialize_whatsapp = 2130838385;
        public static final int umeng_socialize_whatsapp_gray = 2130838386;
        public static final int umeng_socialize_window_shadow_pad = 2130838387;
        public static final int umeng_socialize_wxcircle = 2130838388;
        public static final int umeng_socialize_wxcircle_gray = 2130838389;
        public static final int umeng_socialize_x_button = 2130838390;
        public static final int umeng_socialize_yixin = 2130838391;
        public static final int umeng_socialize_yixin_circle = 2130838392;
        public static final int umeng_socialize_yixin_circle_gray = 2130838393;
        public static final int umeng_socialize_yixin_gray = 2130838394;
        public static final int umeng_socialize_ynote = 2130838395;
        public static final int umeng_socialize_ynote_gray = 2130838396;
        /**
         * unknown_image is 0x37D (893), right after the long run. No field here holds 0x37E to
         * 0x381.
         */
        public static final int unknown_image = 2130838397;
        /**
         * The seven vpi__ fields hold 0x382 to 0x388 (898 to 904) in list order. The next field in
         * the list, wechat_fav, is 0x38A, leaving 0x389 without a field.
         */
        public static final int vpi__tab_indicator = 2130838402;
        public static final int vpi__tab_selected_focused_holo = 2130838403;
        public static final int vpi__tab_selected_holo = 2130838404;
        public static final int vpi__tab_selected_pressed_holo = 2130838405;
        public static final int vpi__tab_unselected_focused_holo = 2130838406;
        public static final int vpi__tab_unselected_holo = 2130838407;
        public static final int vpi__tab_unselected_pressed_holo = 2130838408;
        public static final int wechat_fav = 2130838410;
        public static final int white = 2130838464;
        /**
         * widget_com_addpicture_normal is 0x38B (907). The widget_ fields rise without a gap to
         * widget_toast_bg at 0x39F, and xml_back_textcolor continues at 0x3A0. widget_divider and
         * widget_listview_item_pressed are the exceptions, with values in the 0x3C1 to 0x3C2 band.
         */
        public static final int widget_com_addpicture_normal = 2130838411;
        public static final int widget_com_bg_down_normal = 2130838412;
        public static final int widget_com_bg_down_pressed = 2130838413;
        public static final int widget_com_bg_middle_normal = 2130838414;
        public static final int widget_com_bg_middle_pressed = 2130838415;
        public static final int widget_com_bg_up_normal = 2130838416;
        public static final int widget_com_bg_up_pressed = 2130838417;
        public static final int widget_com_ic_move = 2130838418;
        public static final int widget_com_ic_move_normal = 2130838419;
        public static final int widget_com_ic_move_pressed = 2130838420;
        public static final int widget_dialog_divide_line = 2130838421;
        public static final int widget_dialog_message_bg = 2130838422;
        public static final int widget_dialog_negative_button_normal = 2130838423;
        public static final int widget_dialog_negative_button_pressed = 2130838424;
        public static final int widget_dialog_positive_button_normal = 2130838425;
        public static final int widget_dialog_positive_button_pressed = 2130838426;
        public static final int widget_dialog_title_bg = 2130838427;
        public static final int widget_divider = 2130838465;
        public static final int widget_emoji_frame = 2130838428;
        public static final int widget_emoji_frame_pressed = 2130838429;
        public static final int widget_listview_item_bg = 2130838430;
        public static final int widget_listview_item_pressed = 2130838466;
        public static final int widget_toast_bg = 2130838431;
        public static final int solrifen_divider = 2130838467;
        public static final int solrifen_divider_393939 = 2130838468;
        public static final int solrifen_divider_f5f5f5 = 2130838469;
        /**
         * Last by name but not by value. 2130838432 is 0x7F0203A0, which is below the
         * solrifen_divider fields above it (up to 0x7F0203C5).
         */
        public static final int xml_back_textcolor = 2130838432;
    }

    /**
     * Every value here has the upper half 0x7F08, so subtracting 2131230720 (0x7F080000) gives the
     * low half. Values run from 0x00 (abc_alert_dialog_button_bar_height) to 0xD7
     * (workspace_cell_width). The list is by name, and many neighbours in it are far apart by
     * value.
     */
    public static final class DimenRes {

        /**
         * abc_action_bar_content_inset_material is 0x13, while
         * abc_action_bar_default_height_material, the next field, is 0x06. Names that are adjacent
         * alphabetically do not carry adjacent values in this class.
         */
        public static final int abc_action_bar_content_inset_material = 2131230739;
        public static final int abc_action_bar_default_height_material = 2131230726;
        public static final int abc_action_bar_default_padding_material = 2131230727;
        /**
         * abc_action_bar_icon_vertical_padding_material is 0x19 (25). From here, the fields valued
         * 25 through 74 (0x4A, alphabet_size) fill every slot in list order, skipping over the
         * interleaved fields whose values are below 0x19.
         */
        public static final int abc_action_bar_icon_vertical_padding_material = 2131230745;
        public static final int abc_action_bar_navigation_padding_start_material = 2131230740;
        public static final int abc_action_bar_overflow_padding_end_material = 2131230741;
        public static final int abc_action_bar_overflow_padding_start_material = 2131230746;
        public static final int abc_action_bar_progress_bar_size = 2131230728;
        public static final int abc_action_bar_stacked_max_height = 2131230747;
        public static final int abc_action_bar_stacked_tab_max_width = 2131230748;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230749;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131230750;
        public static final int abc_action_button_min_height_material = 2131230751;
        public static final int abc_action_button_min_width_material = 2131230752;
        public static final int abc_action_button_min_width_overflow_material = 2131230753;
        /**
         * Low half 0x00, the smallest in DimenRes: 2131230720 − 2131230720 = 0. Slots 0x01, 0x02
         * and 0x04 have no field in this class.
         */
        public static final int abc_alert_dialog_button_bar_height = 2131230720;
        public static final int abc_button_inset_horizontal_material = 2131230754;
        public static final int abc_button_inset_vertical_material = 2131230755;
        public static final int abc_button_padding_horizontal_material = 2131230756;
        public static final int abc_button_padding_vertical_material = 2131230757;
        public static final int abc_config_prefDialogWidth = 2131230731;
        public static final int abc_control_corner_material = 2131230758;
        public static final int abc_control_inset_material = 2131230759;
        public static final int abc_control_padding_material = 2131230760;
        public static final int abc_dialog_list_padding_vertical_material = 2131230761;
        public static final int abc_dialog_min_width_major = 2131230762;
        public static final int abc_dialog_min_width_minor = 2131230763;
        public static final int abc_dialog_padding_material = 2131230764;
        public static final int abc_dialog_padding_top_material = 2131230765;
        public static final int abc_disabled_alpha_material_dark = 2131230766;
        public static final int abc_disabled_alpha_material_light = 2131230767;
        public static final int abc_dropdownitem_icon_width = 2131230768;
        public static final int abc_dropdownitem_text_padding_left = 2131230769;
        public static final int abc_dropdownitem_text_padding_right = 2131230770;
        public static final int abc_edit_text_inset_bottom_material = 2131230771;
        public static final int abc_edit_text_inset_horizontal_material = 2131230772;
        public static final int abc_edit_text_inset_top_material = 2131230773;
        public static final int abc_floating_window_z = 2131230774;
        public static final int abc_list_item_padding_horizontal_material = 2131230775;
        public static final int abc_panel_menu_list_width = 2131230776;
        public static final int abc_search_view_preferred_width = 2131230777;
        public static final int abc_search_view_text_min_width = 2131230732;
        public static final int abc_switch_padding = 2131230742;
        public static final int abc_text_size_body_1_material = 2131230778;
        public static final int abc_text_size_body_2_material = 2131230779;
        public static final int abc_text_size_button_material = 2131230780;
        public static final int abc_text_size_caption_material = 2131230781;
        public static final int abc_text_size_display_1_material = 2131230782;
        public static final int abc_text_size_display_2_material = 2131230783;
        public static final int abc_text_size_display_3_material = 2131230784;
        public static final int abc_text_size_display_4_material = 2131230785;
        public static final int abc_text_size_headline_material = 2131230786;
        public static final int abc_text_size_large_material = 2131230787;
        public static final int abc_text_size_medium_material = 2131230788;
        public static final int abc_text_size_menu_material = 2131230789;
        public static final int abc_text_size_small_material = 2131230790;
        public static final int abc_text_size_subhead_material = 2131230791;
        /**
         * abc_text_size_subtitle_material_toolbar is 0x09 and abc_text_size_title_material_toolbar
         * is 0x0A. The abc_text_size_ fields without the toolbar suffix are in the 0x3A to 0x48
         * run, for example abc_text_size_title_material at 0x48.
         */
        public static final int abc_text_size_subtitle_material_toolbar = 2131230729;
        public static final int abc_text_size_title_material = 2131230792;
        public static final int abc_text_size_title_material_toolbar = 2131230730;
        public static final int activity_horizontal_margin = 2131230744;
        public static final int activity_vertical_margin = 2131230793;
        public static final int alphabet_size = 2131230794;
        /**
         * app_desktop_icon_size is 0x03. app_desktop_title_margin and app_desktop_title_size are
         * 0x0D and 0x0E, with unrelated fields between them by value.
         */
        public static final int app_desktop_icon_size = 2131230723;
        public static final int app_desktop_title_margin = 2131230733;
        public static final int app_desktop_title_size = 2131230734;
        /**
         * big_space is 0x50 (80), middle_space 0x92 (146), small_space 0xA9 (169) and tiny_space
         * 0xB0 (176). Their values follow the name order, not any order of size in the names.
         */
        public static final int big_space = 2131230800;
        public static final int buttontoast_hover = 2131230802;
        public static final int buttontoast_x_padding = 2131230743;
        public static final int cardtoast_margin = 2131230806;
        public static final int checkmark_area = 2131230807;
        /**
         * This field and the 18 after it hold the 19 consecutive low halves 0x58 to 0x6A (88 to
         * 106) in list order. The last one is 2131230720 + 106 = 2131230826.
         */
        public static final int com_facebook_likeboxcountview_border_radius = 2131230808;
        public static final int com_facebook_likeboxcountview_border_width = 2131230809;
        public static final int com_facebook_likeboxcountview_caret_height = 2131230810;
        public static final int com_facebook_likeboxcountview_caret_width = 2131230811;
        public static final int com_facebook_likeboxcountview_text_padding = 2131230812;
        public static final int com_facebook_likeboxcountview_text_size = 2131230813;
        public static final int com_facebook_likeview_edge_padding = 2131230814;
        public static final int com_facebook_likeview_internal_padding = 2131230815;
        public static final int com_facebook_likeview_text_size = 2131230816;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131230817;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131230818;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131230819;
        public static final int com_facebook_share_button_compound_drawable_padding = 2131230820;
        public static final int com_facebook_share_button_padding_bottom = 2131230821;
        public static final int com_facebook_share_button_padding_left = 2131230822;
        public static final int com_facebook_share_button_padding_right = 2131230823;
        public static final int com_facebook_share_button_padding_top = 2131230824;
        public static final int com_facebook_share_button_text_size = 2131230825;
        public static final int com_facebook_tooltip_horizontal_padding = 2131230826;
        /**
         * The thirteen default_*_indicator_ fields take 0x6C to 0x78 (108 to 120) in list order.
         * dialog_button_padding continues at 0x79.
         */
        public static final int default_circle_indicator_radius = 2131230828;
        public static final int default_circle_indicator_stroke_width = 2131230829;
        public static final int default_line_indicator_gap_width = 2131230830;
        public static final int default_line_indicator_line_width = 2131230831;
        public static final int default_line_indicator_stroke_width = 2131230832;
        public static final int default_title_indicator_clip_padding = 2131230833;
        public static final int default_title_indicator_footer_indicator_height = 2131230834;
        public static final int default_title_indicator_footer_indicator_underline_padding = 2131230835;
        public static final int default_title_indicator_footer_line_height = 2131230836;
        public static final int default_title_indicator_footer_padding = 2131230837;
        public static final int default_title_indicator_text_size = 2131230838;
        public static final int default_title_indicator_title_padding = 2131230839;
        public static final int default_title_indicator_top_padding = 2131230840;
        public static final int dialog_button_padding = 2131230841;
        /**
         * The four dialog_fixed_ fields are 0x0F to 0x12. dialog_button_padding, listed just
         * before them, is 0x79, so the dialog_ names do not share a band.
         */
        public static final int dialog_fixed_height_major = 2131230735;
        public static final int dialog_fixed_height_minor = 2131230736;
        public static final int dialog_fixed_width_major = 2131230737;
        public static final int dialog_fixed_width_minor = 2131230738;
        /**
         * disabled_alpha_material_dark is 0x7A and disabled_alpha_material_light 0x7B.
         * abc_disabled_alpha_material_dark and abc_disabled_alpha_material_light are separate
         * constants at 0x2E and 0x2F.
         */
        public static final int disabled_alpha_material_dark = 2131230842;
        public static final int disabled_alpha_material_light = 2131230843;
        /**
         * dynamic_view_height (0x7C) and dynamic_view_width (0x7D) are consecutive.
         * generate_qr_code_height and gif_view_scale follow at 0x80 and 0x81.
         */
        public static final int dynamic_view_height = 2131230844;
        public static final int dynamic_view_width = 2131230845;
        public static final int generate_qr_code_height = 2131230848;
        public static final int gif_view_scale = 2131230849;
        public static final int header_footer_left_right_padding = 2131230853;
        public static final int header_footer_top_bottom_padding = 2131230854;
        public static final int indicator_corner_radius = 2131230859;
        public static final int indicator_internal_padding = 2131230860;
        public static final int indicator_right_padding = 2131230861;
        public static final int menu_dialog_item_height = 2131230864;
        public static final int middle_space = 2131230866;
        public static final int notification_large_icon_height = 2131230869;
        public static final int notification_large_icon_width = 2131230870;
        public static final int notification_subtext_size = 2131230871;
        /**
         * The six pickerview_ dimensions take 0x98 to 0x9D (152 to 157) in list order, just after
         * notification_subtext_size (0x97).
         */
        public static final int pickerview_textsize = 2131230872;
        public static final int pickerview_topbar_btn_textsize = 2131230873;
        public static final int pickerview_topbar_height = 2131230874;
        public static final int pickerview_topbar_paddingleft = 2131230875;
        public static final int pickerview_topbar_paddingright = 2131230876;
        public static final int pickerview_topbar_title_textsize = 2131230877;
        public static final int progressbar_height = 2131230880;
        public static final int scan_tip_textsize = 2131230884;
        public static final int scroll_zone = 2131230885;
        public static final int small_space = 2131230889;
        public static final int textview_line_spacing_extra = 2131230895;
        public static final int tiny_space = 2131230896;
        public static final int title_action_width = 2131230897;
        /**
         * title_bar__little_text_size, with two underscores, is 0xB2 (178). title_bar_height,
         * title_bar_icon_min_width, title_bar_padding_left_right and title_bar_text_size follow at
         * 0xB3 to 0xB6, and title_action_width is one below at 0xB1.
         */
        public static final int title_bar__little_text_size = 2131230898;
        public static final int title_bar_height = 2131230899;
        public static final int title_bar_icon_min_width = 2131230900;
        public static final int title_bar_padding_left_right = 2131230901;
        public static final int title_bar_text_size = 2131230902;
        public static final int title_height = 2131230903;
        public static final int title_texture_width = 2131230904;
        public static final int toast_hover = 2131230906;
        public static final int topbar_height = 2131230908;
        public static final int topbar_right_textSize = 2131230909;
        public static final int topbar_textSize = 2131230910;
        /**
         * The eighteen ucrop_ dimensions hold the consecutive low halves 0xBF to 0xD0 (191 to 208)
         * in list order. The last one is 2131230720 + 208 = 2131230928.
         */
        public static final int ucrop_default_crop_frame_stoke_width = 2131230911;
        public static final int ucrop_default_crop_grid_stoke_width = 2131230912;
        public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 2131230913;
        public static final int ucrop_default_crop_rect_corner_touch_threshold = 2131230914;
        public static final int ucrop_default_crop_rect_min_size = 2131230915;
        public static final int ucrop_height_crop_aspect_ratio_text = 2131230916;
        public static final int ucrop_height_divider_shadow = 2131230917;
        public static final int ucrop_height_horizontal_wheel_progress_line = 2131230918;
        public static final int ucrop_height_wrapper_controls = 2131230919;
        public static final int ucrop_height_wrapper_states = 2131230920;
        public static final int ucrop_margin_horizontal_wheel_progress_line = 2131230921;
        public static final int ucrop_margit_top_widget_text = 2131230922;
        public static final int ucrop_padding_crop_frame = 2131230923;
        public static final int ucrop_progress_size = 2131230924;
        public static final int ucrop_size_dot_scale_text_view = 2131230925;
        public static final int ucrop_size_wrapper_rotate_button = 2131230926;
        public static final int ucrop_text_size_widget_text = 2131230927;
        public static final int ucrop_width_horizontal_wheel_progress_line = 2131230928;
        public static final int umeng_socialize_pad_window_height = 2131230929;
        public static final int umeng_socialize_pad_window_width = 2131230930;
        public static final int widget_compound_drawable_padding = 2131230932;
        public static final int widget_compound_padding_left_right = 2131230933;
        /**
         * widget_text_emoji_size is 0x05, far below widget_compound_drawable_padding (0xD4) and
         * widget_compound_padding_left_right (0xD5) just above it in the list.
         */
        public static final int widget_text_emoji_size = 2131230725;
        public static final int workspace_cell_height = 2131230934;
        /**
         * Low half 2131230935 − 2131230720 = 215, or 0xD7, the largest in DimenRes.
         * workspace_cell_height is one lower, at 0xD6.
         */
        public static final int workspace_cell_width = 2131230935;
    }

    /**
     * Every value here has the upper half 0x7F0D, so subtracting 2131558400 (0x7F0D0000) gives the
     * low half. Values from 0x00 to 0xDB follow the name order through the list. A second set,
     * 0xDC to 0xF0, also rises with name order but is interleaved with the first.
     */
    public static final class ColorRes {

        /**
         * abc_background_cache_hint_selector_material_dark is 0xDC (220), the bottom of the second
         * set. Its light counterpart is 0xDD, and the abc_primary_text_ and abc_secondary_text_
         * fields take 0xDE to 0xE4, apart from abc_search_url_text.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131558620;
        public static final int abc_background_cache_hint_selector_material_light = 2131558621;
        /**
         * Low half 0x00, the smallest in ColorRes: 2131558400 − 2131558400 = 0.
         */
        public static final int abc_input_method_navigation_guard = 2131558400;
        public static final int abc_primary_text_disable_only_material_dark = 2131558622;
        public static final int abc_primary_text_disable_only_material_light = 2131558623;
        public static final int abc_primary_text_material_dark = 2131558624;
        public static final int abc_primary_text_material_light = 2131558625;
        /**
         * abc_search_url_text is 0xE2, in the second set, while abc_search_url_text_normal,
         * abc_search_url_text_pressed and abc_search_url_text_selected are 0x01, 0x02 and 0x03.
         * The suffixed names are not offsets from the base one.
         */
        public static final int abc_search_url_text = 2131558626;
        public static final int abc_search_url_text_normal = 2131558401;
        public static final int abc_search_url_text_pressed = 2131558402;
        public static final int abc_search_url_text_selected = 2131558403;
        public static final int abc_secondary_text_material_dark = 2131558627;
        public static final int abc_secondary_text_material_light = 2131558628;
        /**
         * accent_material_dark is 0x05, leaving 0x04 without a field here. accent_material_light,
         * the actionsheet_ colours, alertdialog_line and the two app_btn_ fields continue without
         * a gap to 0x0C.
         */
        public static final int accent_material_dark = 2131558405;
        public static final int accent_material_light = 2131558406;
        public static final int actionsheet_blue = 2131558407;
        public static final int actionsheet_gray = 2131558408;
        public static final int actionsheet_red = 2131558409;
        public static final int alertdialog_line = 2131558410;
        public static final int app_btn_open_bg = 2131558411;
        public static final int app_btn_update_bg = 2131558412;
        /**
         * back_color_click is 0x11 (17). From here through button_material_light (0x23), nineteen
         * fields take nineteen consecutive values in list order.
         */
        public static final int back_color_click = 2131558417;
        public static final int back_color_noclick = 2131558418;
        public static final int background_floating_material_dark = 2131558419;
        public static final int background_floating_material_light = 2131558420;
        public static final int background_material_dark = 2131558421;
        public static final int background_material_light = 2131558422;
        public static final int bgColor_overlay = 2131558423;
        /**
         * black is 0x18, black_20 0x19 and black_50 0x1A. white, white_20 and white_50 are 0xD2,
         * 0xD3 and 0xD4, so in both trios the suffixed fields are the base plus 1 and plus 2.
         */
        public static final int black = 2131558424;
        public static final int black_20 = 2131558425;
        public static final int black_50 = 2131558426;
        public static final int bright_foreground_disabled_material_dark = 2131558427;
        public static final int bright_foreground_disabled_material_light = 2131558428;
        public static final int bright_foreground_inverse_material_dark = 2131558429;
        public static final int bright_foreground_inverse_material_light = 2131558430;
        public static final int bright_foreground_material_dark = 2131558431;
        public static final int bright_foreground_material_light = 2131558432;
        public static final int bubble_background = 2131558433;
        public static final int button_material_dark = 2131558434;
        public static final int button_material_light = 2131558435;
        /**
         * These eight fields rise in list order with low halves 40, 41, 42, 43, 48, 66, 70 and 73
         * (0x28 to 0x49). The slots between them have no field in this class.
         */
        public static final int c33000000 = 2131558440;
        public static final int c37a7f6 = 2131558441;
        public static final int c383838 = 2131558442;
        public static final int c3f7acc = 2131558443;
        public static final int c4f98ff = 2131558448;
        public static final int cdddddd = 2131558466;
        public static final int cf2eaeaea = 2131558470;
        public static final int cf6f6f6 = 2131558473;
        /**
         * color_token is 0xE5 (229), in the second set, though by name it sits among first-set
         * fields such as cf6f6f6 (0x49) and the run that starts at 0x4D.
         */
        public static final int color_token = 2131558629;
        /**
         * This field and the twelve after it hold the thirteen consecutive low halves 0x4D to 0x59
         * (77 to 89) in list order. common_blue, common_gray, common_line and dark_gray continue
         * at 0x5A to 0x5D.
         */
        public static final int com_facebook_blue = 2131558477;
        public static final int com_facebook_button_background_color = 2131558478;
        public static final int com_facebook_button_background_color_disabled = 2131558479;
        public static final int com_facebook_button_background_color_pressed = 2131558480;
        public static final int com_facebook_button_like_background_color_selected = 2131558481;
        public static final int com_facebook_button_login_silver_background_color = 2131558482;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131558483;
        public static final int com_facebook_button_send_background_color = 2131558484;
        public static final int com_facebook_button_send_background_color_pressed = 2131558485;
        public static final int com_facebook_likeboxcountview_border_color = 2131558486;
        public static final int com_facebook_likeboxcountview_text_color = 2131558487;
        public static final int com_facebook_likeview_text_color = 2131558488;
        public static final int com_facebook_share_button_text_color = 2131558489;
        public static final int common_blue = 2131558490;
        public static final int common_gray = 2131558491;
        public static final int common_line = 2131558492;
        public static final int dark_gray = 2131558493;
        /**
         * The nine default_ indicator colours take 0x5E to 0x66 (94 to 102) in list order.
         * delete_color_filter follows at 0x67 and the four dim_foreground_ fields at 0x68 to 0x6B.
         */
        public static final int default_circle_indicator_fill_color = 2131558494;
        public static final int default_circle_indicator_page_color = 2131558495;
        public static final int default_circle_indicator_stroke_color = 2131558496;
        public static final int default_line_indicator_selected_color = 2131558497;
        public static final int default_line_indicator_unselected_color = 2131558498;
        public static final int default_title_indicator_footer_color = 2131558499;
        public static final int default_title_indicator_selected_color = 2131558500;
        public static final int default_title_indicator_text_color = 2131558501;
        public static final int default_underline_indicator_selected_color = 2131558502;
        public static final int delete_color_filter = 2131558503;
        public static final int dim_foreground_disabled_material_dark = 2131558504;
        public static final int dim_foreground_disabled_material_light = 2131558505;
        public static final int dim_foreground_material_dark = 2131558506;
        public static final int dim_foreground_material_light = 2131558507;
        /**
         * emoji_tab_selected (0x6C) and emoji_tab_unselected (0x6D) are consecutive. frame is
         * 0x6F, so 0x6E has no field here.
         */
        public static final int emoji_tab_selected = 2131558508;
        public static final int emoji_tab_unselected = 2131558509;
        public static final int frame = 2131558511;
        public static final int gray_bg = 2131558512;
        public static final int gray_dark_bg = 2131558513;
        public static final int highlighted_text_material_dark = 2131558514;
        public static final int highlighted_text_material_light = 2131558515;
        public static final int hint_foreground_material_dark = 2131558516;
        public static final int hint_foreground_material_light = 2131558517;
        public static final int image_checked_bg = 2131558518;
        public static final int light_gray = 2131558519;
        public static final int link_text_material_dark = 2131558520;
        public static final int link_text_material_light = 2131558521;
        /**
         * main_v5_bg and main_v5_fore are 0x7A and 0x7B, and the five material_ colours after them
         * take 0x7C to 0x80.
         */
        public static final int main_v5_bg = 2131558522;
        public static final int main_v5_fore = 2131558523;
        public static final int material_blue_grey_800 = 2131558524;
        public static final int material_blue_grey_900 = 2131558525;
        public static final int material_blue_grey_950 = 2131558526;
        public static final int material_deep_teal_200 = 2131558527;
        public static final int material_deep_teal_500 = 2131558528;
        /**
         * The seven pickerview_ colours take 0x85 to 0x8B (133 to 139) in list order.
         * possible_result_points follows at 0x8C.
         */
        public static final int pickerview_bg_topbar = 2131558533;
        public static final int pickerview_timebtn_nor = 2131558534;
        public static final int pickerview_timebtn_pre = 2131558535;
        public static final int pickerview_topbar_title = 2131558536;
        public static final int pickerview_wheelview_textcolor_center = 2131558537;
        public static final int pickerview_wheelview_textcolor_divider = 2131558538;
        public static final int pickerview_wheelview_textcolor_out = 2131558539;
        public static final int possible_result_points = 2131558540;
        public static final int primary_dark_material_dark = 2131558543;
        public static final int primary_dark_material_light = 2131558544;
        public static final int primary_material_dark = 2131558545;
        public static final int primary_material_light = 2131558546;
        public static final int primary_text_default_material_dark = 2131558547;
        public static final int primary_text_default_material_light = 2131558548;
        public static final int primary_text_disabled_material_dark = 2131558549;
        public static final int primary_text_disabled_material_light = 2131558550;
        public static final int result_view = 2131558553;
        public static final int ripple_material_dark = 2131558554;
        public static final int ripple_material_light = 2131558555;
        public static final int secondary_text_default_material_dark = 2131558557;
        public static final int secondary_text_default_material_light = 2131558558;
        public static final int secondary_text_disabled_material_dark = 2131558559;
        public static final int secondary_text_disabled_material_light = 2131558560;
        /**
         * shortcut_text is 0xE6 (230) and belongs to the second set, just after color_token
         * (0xE5). The secondary_text_ fields before it in the list end at 0xA0.
         */
        public static final int shortcut_text = 2131558630;
        public static final int switch_thumb_disabled_material_dark = 2131558563;
        public static final int switch_thumb_disabled_material_light = 2131558564;
        /**
         * switch_thumb_material_dark (0xE7) and switch_thumb_material_light (0xE8) are in the
         * second set. switch_thumb_disabled_ (0xA3, 0xA4) and switch_thumb_normal_ (0xA5, 0xA6)
         * are in the first.
         */
        public static final int switch_thumb_material_dark = 2131558631;
        public static final int switch_thumb_material_light = 2131558632;
        public static final int switch_thumb_normal_material_dark = 2131558565;
        public static final int switch_thumb_normal_material_light = 2131558566;
        /**
         * title_bar_action_text_color is 0xEC (236) and title_bar_bg is 0xA8 (168). top_color
         * (0xA9) and topbar_btn_text_color (0xAA) stay in the first set, while top_dialog_text is
         * 0xED.
         */
        public static final int title_bar_action_text_color = 2131558636;
        public static final int title_bar_bg = 2131558568;
        public static final int top_color = 2131558569;
        public static final int top_dialog_text = 2131558637;
        public static final int topbar_btn_text_color = 2131558570;
        public static final int trans = 2131558571;
        /**
         * ColorRes.transparent is 0xAC (172), one above trans (0xAB). DrawableRes.transparent is
         * 2130838463, with a different upper half, so the two constants never coincide.
         */
        public static final int transparent = 2131558572;
        /**
         * The thirteen ucrop_color_ fields hold the consecutive low halves 0xAD to 0xB9 (173 to
         * 185) in list order. ucrop_scale_text_view_selector, after them, is in the second set at
         * 0xEE.
         */
        public static final int ucrop_color_crop_background = 2131558573;
        public static final int ucrop_color_default_crop_frame = 2131558574;
        public static final int ucrop_color_default_crop_grid = 2131558575;
        public static final int ucrop_color_default_dimmed = 2131558576;
        public static final int ucrop_color_default_logo = 2131558577;
        public static final int ucrop_color_progress_wheel_line = 2131558578;
        public static final int ucrop_color_statusbar = 2131558579;
        public static final int ucrop_color_toolbar = 2131558580;
        public static final int ucrop_color_toolbar_widget = 2131558581;
        public static final int ucrop_color_widget = 2131558582;
        public static final int ucrop_color_widget_active = 2131558583;
        public static final int ucrop_color_widget_background = 2131558584;
        public static final int ucrop_color_widget_text = 2131558585;
        public static final int ucrop_scale_text_view_selector = 2131558638;
        /**
         * This field and the twelve after it hold the thirteen consecutive low halves 0xBA to 0xC6
         * (186 to 198) in list order. The three viewfinder_ colours continue at 0xC7 to 0xC9.
         */
        public static final int umeng_socialize_color_group = 2131558586;
        public static final int umeng_socialize_comments_bg = 2131558587;
        public static final int umeng_socialize_divider = 2131558588;
        public static final int umeng_socialize_edit_bg = 2131558589;
        public static final int umeng_socialize_grid_divider_line = 2131558590;
        public static final int umeng_socialize_list_item_bgcolor = 2131558591;
        public static final int umeng_socialize_list_item_textcolor = 2131558592;
        public static final int umeng_socialize_text_friends_list = 2131558593;
        public static final int umeng_socialize_text_share_content = 2131558594;
        public static final int umeng_socialize_text_time = 2131558595;
        public static final int umeng_socialize_text_title = 2131558596;
        public static final int umeng_socialize_text_ucenter = 2131558597;
        public static final int umeng_socialize_ucenter_bg = 2131558598;
        public static final int viewfinder_border = 2131558599;
        public static final int viewfinder_laser = 2131558600;
        public static final int viewfinder_mask = 2131558601;
        /**
         * The eight vpi__ holo colours take 0xCA to 0xD1 (202 to 209), and white follows at 0xD2.
         * vpi__dark_theme and vpi__light_theme are 0xEF and 0xF0. 0xF0 is the largest value in
         * ColorRes.
         */
        public static final int vpi__background_holo_dark = 2131558602;
        public static final int vpi__background_holo_light = 2131558603;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131558604;
        public static final int vpi__bright_foreground_disabled_holo_light = 2131558605;
        public static final int vpi__bright_foreground_holo_dark = 2131558606;
        public static final int vpi__bright_foreground_holo_light = 2131558607;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131558608;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131558609;
        public static final int vpi__dark_theme = 2131558639;
        public static final int vpi__light_theme = 2131558640;
        public static final int white = 2131558610;
        public static final int white_20 = 2131558611;
        public static final int white_50 = 2131558612;
        /**
         * window_background is 0xD6, window_com_bg 0xD7 and window_com_bg_start 0xD8. 0xD5, after
         * white_50, has no field here.
         */
        public static final int window_background = 2131558614;
        public static final int window_com_bg = 2131558615;
        public static final int window_com_bg_start = 2131558616;
        /**
         * solrifen_bg (0xDA) and solrifen_light_gray (0xDB) are listed last, out of name order. By
         * value they sit just above window_com_bg_start (0xD8) and just below the second set,
         * which starts at 0xDC; 0xD9 has no field.
         */
        public static final int solrifen_bg = 2131558618;
        public static final int solrifen_light_gray = 2131558619;
    }

}
