/*
 * Groups integer resource identifiers into nested holder classes by kind: layouts, drawables, a
 * menu, animations, a checkmark area, view and menu item ids, and strings. Other code refers to
 * them by holder and name, such as AppResources.IdRes.title, and passes them to Android calls that
 * take a resource id. Every field is a static final int set to a literal, which makes it a
 * compile-time constant. Java copies such a constant into each class that reads it, so a changed
 * value here reaches other classes only after they are recompiled.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed; it carries no instance state, only the nested holders.
 */
public final class AppResources {
    /**
     * Layout ids for inflation; an id that the packaged resources do not contain makes the lookup
     * throw Resources.NotFoundException.
     */
    public final static class LayoutRes {
        public final static int custom_dialog = 2130903105;
        public final static int download_list = 2130903111;
        public final static int download_list_item = 2130903112;
        public final static int download_provider_activity = 2130903113;
        public final static int list_group_header = 2130903147;
        public final static int status_bar_ongoing_event_progress_bar = 2130903209;
    }

    public final static class DrawableRes {
        public final static int ic_download_misc_file_type = 2130838043;
        public final static int ic_menu_desk_clock = 2130838048;
    }

    public final static class MenuRes {
        public final static int download_ui_menu = 2131689472;
    }

    public final static class AnimRes {
        public final static int footer_appear = 2130968590;
        public final static int footer_disappear = 2130968591;
    }

    /**
     * Holds its single id in its own holder rather than in IdRes, so references must go through
     * CheckmarkIdRes.checkmark_area.
     */
    public final static class CheckmarkIdRes {
        public final static int checkmark_area = 2131230807;
    }

    /**
     * View and menu item ids. Some names, such as download_title, deselect_all and the two sort
     * entries, also appear in StringRes with different values. The enclosing class therefore
     * decides which resource a reference means, and a view lookup given the StringRes value finds
     * nothing.
     */
    public final static class IdRes {
        public final static int download_title = 2131624259;
        public final static int download_icon = 2131624258;
        public final static int size_text = 2131624263;
        public final static int status_text = 2131624262;
        public final static int last_modified_date = 2131624261;
        public final static int download_progress = 2131624260;
        public final static int download_checkbox = 2131624257;
        public final static int deselect_all = 2131624256;
        public final static int selection_delete = 2131624255;
        public final static int selection_menu = 2131624254;
        public final static int empty = 2131624253;
        public final static int date_ordered_list = 2131624251;
        public final static int size_ordered_list = 2131624252;

        public final static int title = 2131624062;

        /**
         * Separate from the StringRes constants of the same names, which hold different values.
         */
        public final static int download_menu_sort_by_size = 2131624695;
        public final static int download_menu_sort_by_date = 2131624696;

        public final static int image = 2131624058;
        public final static int appIcon = 2131624473;
        public final static int progress_text = 2131624474;
        public final static int description = 2131624475;
        public final static int progress_bar = 2131624476;
        public final static int paused_text = 2131624477;

        public final static int pb = 2131624222;
        public final static int tv = 2131624223;

        /**
         * Each value in IdRes differs from the others, so these can share a switch over clicked
         * view ids with the download list ids above.
         */
        public final static int url_input_edittext = 2131624264;
        public final static int start_download_button = 2131624265;
        public final static int show_download_query = 2131624266;
        public final static int show_status = 2131624267;
        public final static int show_download_pause = 2131624268;
        public final static int show_download_continue = 2131624269;
        public final static int show_download_remove = 2131624270;
        public final static int show_download_list_button = 2131624271;
    }

    /**
     * String ids resolved at the call site through Context.getString or getText, so the text
     * follows the device locale while the int stays the same.
     */
    public final static class StringRes {
        public final static int app_name = 2131165215;
        public final static int download_title = 2131165730;
        public final static int download_error = 2131165722;
        public final static int no_downloads = 2131165734;
        public final static int download_running = 2131165728;
        public final static int download_queued = 2131165727;
        public final static int download_paused = 2131165726;
        public final static int download_success = 2131165729;
        public final static int notification_filename_separator = 2131165738;
        public final static int notification_filename_extras = 2131165737;
        public final static int notification_download_complete = 2131165735;
        public final static int notification_download_failed = 2131165736;
        public final static int notification_need_wifi_for_size = 2131165739;
        public final static int keep_queued_download = 2131165732;
        public final static int pause_download = 2131165740;
        public final static int retry_download = 2131165753;
        public final static int resume_download = 2131165752;
        public final static int remove_download = 2131165751;
        public final static int button_cancel_download = 2131165704;
        public final static int button_queue_for_wifi = 2131165705;
        public final static int button_start_now = 2131165706;
        public final static int dialog_paused_body = 2131165717;
        public final static int dialog_queued_body = 2131165718;
        public final static int dialog_running_body = 2131165719;
        public final static int wifi_recommended_title = 2131165758;
        public final static int wifi_recommended_body = 2131165757;
        public final static int wifi_required_title = 2131165760;
        public final static int wifi_required_body = 2131165759;
        public final static int delete_download = 2131165708;
        public final static int cancel_running_download = 2131165707;
        public final static int dialog_failed_body = 2131165711;
        public final static int dialog_title_not_available = 2131165720;
        public final static int dialog_title_queued_body = 2131165721;
        public final static int dialog_cannot_resume = 2131165710;
        public final static int dialog_insufficient_space_on_external = 2131165715;
        public final static int dialog_insufficient_space_on_cache = 2131165714;
        public final static int dialog_media_not_found = 2131165716;
        public final static int dialog_file_missing_body = 2131165713;
        public final static int dialog_file_already_exists = 2131165712;
        public final static int download_unknown_title = 2131165731;
        public final static int download_no_application_title = 2131165725;
        public final static int missing_title = 2131165733;
        public final static int download_no_status = 2131165872;
        public final static int download_menu_sort_by_date = 2131165723;
        public final static int download_menu_sort_by_size = 2131165724;
        /**
         * Each permlab_ constant has a permdesc_ partner with the same suffix. Their values are
         * unrelated and nothing here links them, so add or rename both together.
         */
        public final static int permlab_downloadManager = 2131165749;
        public final static int permdesc_downloadManager = 2131165744;
        public final static int permlab_downloadManagerAdvanced = 2131165750;
        public final static int permdesc_downloadManagerAdvanced = 2131165745;
        public final static int permlab_accessAllDownloads = 2131165746;
        public final static int permdesc_accessAllDownloads = 2131165741;
        public final static int permlab_downloadCompletedIntent = 2131165748;
        public final static int permdesc_downloadCompletedIntent = 2131165743;
        public final static int permlab_downloadCacheNonPurgeable = 2131165747;
        public final static int permdesc_downloadCacheNonPurgeable = 2131165742;
        public final static int deselect_all = 2131165709;
    }
}
