package com.ixrevan.amucta;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int brand_blue = 2131034146;
        public static int brand_blue_dark = 2131034147;
        public static int brand_yellow = 2131034148;
        public static int ic_launcher_background = 2131034222;
        public static int purple_200 = 2131034887;
        public static int purple_500 = 2131034888;
        public static int purple_700 = 2131034889;
        public static int teal_200 = 2131034902;
        public static int teal_700 = 2131034903;
        public static int text_dark = 2131034904;
        public static int text_gray = 2131034905;
        public static int white = 2131034908;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int fab_margin = 2131099794;
        public static int nav_header_height = 2131100431;
        public static int nav_header_vertical_spacing = 2131100432;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_access_time_24 = 2131165306;
        public static int baseline_account_balance_24 = 2131165307;
        public static int baseline_account_box_24 = 2131165308;
        public static int baseline_add_a_photo_24 = 2131165309;
        public static int baseline_add_alert_24 = 2131165310;
        public static int baseline_add_call_24 = 2131165311;
        public static int baseline_add_circle_24 = 2131165312;
        public static int baseline_add_circle_outline_24 = 2131165313;
        public static int baseline_add_comment_24 = 2131165314;
        public static int baseline_add_link_24 = 2131165315;
        public static int baseline_add_location_alt_24 = 2131165316;
        public static int baseline_add_photo_alternate_24 = 2131165317;
        public static int baseline_add_shopping_cart_24 = 2131165318;
        public static int baseline_add_task_24 = 2131165319;
        public static int baseline_admin_panel_settings_24 = 2131165320;
        public static int baseline_alarm_24 = 2131165321;
        public static int baseline_announcement_24 = 2131165322;
        public static int baseline_api_24 = 2131165323;
        public static int baseline_app_registration_24 = 2131165324;
        public static int baseline_arrow_back_24 = 2131165325;
        public static int baseline_arrow_back_ios_24 = 2131165326;
        public static int baseline_arrow_downward_24 = 2131165327;
        public static int baseline_arrow_drop_down_24 = 2131165328;
        public static int baseline_arrow_drop_up_24 = 2131165329;
        public static int baseline_arrow_forward_24 = 2131165330;
        public static int baseline_arrow_left_24 = 2131165331;
        public static int baseline_arrow_outward_24 = 2131165332;
        public static int baseline_arrow_right_24 = 2131165333;
        public static int baseline_arrow_right_alt_24 = 2131165334;
        public static int baseline_arrow_upward_24 = 2131165335;
        public static int baseline_assessment_24 = 2131165336;
        public static int baseline_attach_file_24 = 2131165337;
        public static int baseline_attach_money_24 = 2131165338;
        public static int baseline_attachment_24 = 2131165339;
        public static int baseline_build_24 = 2131165340;
        public static int baseline_build_circle_24 = 2131165341;
        public static int baseline_cached_24 = 2131165342;
        public static int baseline_call_24 = 2131165343;
        public static int baseline_camera_alt_24 = 2131165344;
        public static int baseline_cancel_24 = 2131165345;
        public static int baseline_circle_notifications_24 = 2131165346;
        public static int baseline_close_24 = 2131165347;
        public static int baseline_cloud_download_24 = 2131165348;
        public static int baseline_cloud_upload_24 = 2131165349;
        public static int baseline_comment_24 = 2131165350;
        public static int baseline_contact_mail_24 = 2131165351;
        public static int baseline_contact_page_24 = 2131165352;
        public static int baseline_contact_phone_24 = 2131165353;
        public static int baseline_contact_support_24 = 2131165354;
        public static int baseline_download_for_offline_24 = 2131165355;
        public static int baseline_email_24 = 2131165356;
        public static int baseline_feedback_24 = 2131165357;
        public static int baseline_grade_24 = 2131165358;
        public static int baseline_group_24 = 2131165359;
        public static int baseline_help_24 = 2131165360;
        public static int baseline_help_center_24 = 2131165361;
        public static int baseline_home_24 = 2131165362;
        public static int baseline_https_24 = 2131165363;
        public static int baseline_info_24 = 2131165364;
        public static int baseline_insert_chart_24 = 2131165365;
        public static int baseline_insert_comment_24 = 2131165366;
        public static int baseline_label_24 = 2131165367;
        public static int baseline_language_24 = 2131165368;
        public static int baseline_layers_24 = 2131165369;
        public static int baseline_local_grocery_store_24 = 2131165370;
        public static int baseline_location_on_24 = 2131165371;
        public static int baseline_lock_outline_24 = 2131165372;
        public static int baseline_login_24 = 2131165373;
        public static int baseline_logout_24 = 2131165374;
        public static int baseline_mail_24 = 2131165375;
        public static int baseline_mail_outline_24 = 2131165376;
        public static int baseline_manage_accounts_24 = 2131165377;
        public static int baseline_mark_as_unread_24 = 2131165378;
        public static int baseline_mark_chat_read_24 = 2131165379;
        public static int baseline_menu_24 = 2131165380;
        public static int baseline_menu_open_24 = 2131165381;
        public static int baseline_monetization_on_24 = 2131165382;
        public static int baseline_more_vert_24 = 2131165383;
        public static int baseline_notifications_24 = 2131165384;
        public static int baseline_notifications_active_24 = 2131165385;
        public static int baseline_notifications_none_24 = 2131165386;
        public static int baseline_paid_24 = 2131165387;
        public static int baseline_palette_24 = 2131165388;
        public static int baseline_person_24 = 2131165389;
        public static int baseline_privacy_tip_24 = 2131165390;
        public static int baseline_qr_code_24 = 2131165391;
        public static int baseline_qr_code_scanner_24 = 2131165392;
        public static int baseline_reply_24 = 2131165393;
        public static int baseline_report_24 = 2131165394;
        public static int baseline_search_24 = 2131165395;
        public static int baseline_security_24 = 2131165396;
        public static int baseline_send_24 = 2131165397;
        public static int baseline_share_24 = 2131165398;
        public static int baseline_shopping_cart_24 = 2131165399;
        public static int baseline_shopping_cart_checkout_24 = 2131165400;
        public static int baseline_star_outline_24 = 2131165401;
        public static int baseline_star_rate_24 = 2131165402;
        public static int baseline_warning_24 = 2131165403;
        public static int baseline_zoom_in_24 = 2131165404;
        public static int baseline_zoom_out_24 = 2131165405;
        public static int bg_card_click = 2131165406;
        public static int ic_account_circle = 2131165441;
        public static int ic_applications = 2131165442;
        public static int ic_back = 2131165444;
        public static int ic_email = 2131165453;
        public static int ic_error = 2131165454;
        public static int ic_forward = 2131165455;
        public static int ic_home = 2131165456;
        public static int ic_info = 2131165457;
        public static int ic_launcher_background = 2131165459;
        public static int ic_launcher_foreground = 2131165460;
        public static int ic_library = 2131165461;
        public static int ic_menu = 2131165465;
        public static int ic_menu_camera = 2131165466;
        public static int ic_menu_gallery = 2131165467;
        public static int ic_menu_sims = 2131165468;
        public static int ic_recruitment = 2131165473;
        public static int ic_school = 2131165474;
        public static int ic_setting = 2131165476;
        public static int ic_staff = 2131165477;
        public static int ic_students = 2131165478;
        public static int ic_success = 2131165479;
        public static int ic_web = 2131165480;
        public static int ic_website = 2131165481;
        public static int popup_bg = 2131165555;
        public static int rounded_bg = 2131165556;
        public static int side_nav_bar = 2131165557;
        public static int slide0 = 2131165558;
        public static int slide1 = 2131165559;
        public static int slide2 = 2131165560;
        public static int slide3 = 2131165561;
        public static int slide4 = 2131165562;
        public static int slide5 = 2131165563;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_back = 2131230772;
        public static int action_forward = 2131230783;
        public static int action_home = 2131230784;
        public static int action_settings = 2131230791;
        public static int alert_icon = 2131230799;
        public static int alert_text = 2131230800;
        public static int btnClose = 2131230830;
        public static int btnCloseHtml = 2131230831;
        public static int btnDescription = 2131230832;
        public static int btnEntry = 2131230833;
        public static int btnFees = 2131230834;
        public static int check = 2131230848;
        public static int download = 2131230896;
        public static int errorLayout_oas = 2131230919;
        public static int errorLayout_sims = 2131230920;
        public static int errorLayout_web = 2131230921;
        public static int htmlTitle = 2131230959;
        public static int htmlWebView = 2131230960;
        public static int imageSlider = 2131230968;
        public static int install = 2131230973;
        public static int library = 2131230985;
        public static int loading_text = 2131230992;
        public static int navGrid = 2131231055;
        public static int oas = 2131231076;
        public static int oas_swiper = 2131231077;
        public static int popupContent = 2131231110;
        public static int popupTitle = 2131231111;
        public static int programRecycler = 2131231115;
        public static int progressBar_oas = 2131231116;
        public static int progressBar_sims = 2131231117;
        public static int progressBar_web = 2131231118;
        public static int recruitment = 2131231123;
        public static int retry_oas = 2131231126;
        public static int retry_sims = 2131231127;
        public static int retry_web = 2131231128;
        public static int sims_btn = 2131231166;
        public static int sliderImage = 2131231171;
        public static int staff_portal = 2131231190;
        public static int swiperLayout = 2131231203;
        public static int txtDescription = 2131231253;
        public static int txtDuration = 2131231254;
        public static int txtProgramName = 2131231255;
        public static int txtPrograms = 2131231256;
        public static int txtShortName = 2131231257;
        public static int website = 2131231274;
        public static int webview_oas = 2131231275;
        public static int webview_sims = 2131231276;
        public static int webview_web = 2131231277;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_library = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_oas = 2131427358;
        public static int activity_recruitment = 2131427359;
        public static int activity_sims = 2131427360;
        public static int activity_staff = 2131427361;
        public static int activity_updater = 2131427362;
        public static int activity_website = 2131427363;
        public static int item_program = 2131427382;
        public static int item_slider_image = 2131427383;
        public static int loading_layout = 2131427384;
        public static int my_alert_layout = 2131427436;
        public static int popup_html = 2131427443;
        public static int popup_ui = 2131427444;

        private layout() {
        }
    }

    public static final class menu {
        public static int main = 2131558400;
        public static int menu_main = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int amucta = 2131623936;
        public static int ic_launcher = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        public static int ic_launcher_round = 2131623939;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_settings = 2131820571;
        public static int app_name = 2131820573;
        public static int gcm_defaultSenderId = 2131820616;
        public static int google_api_key = 2131820617;
        public static int google_app_id = 2131820618;
        public static int google_crash_reporting_api_key = 2131820619;
        public static int google_storage_bucket = 2131820620;
        public static int hello_blank_fragment = 2131820621;
        public static int menu_home = 2131820663;
        public static int menu_oas = 2131820664;
        public static int menu_sims = 2131820665;
        public static int menu_website = 2131820666;
        public static int nav_header_desc = 2131820731;
        public static int nav_header_subtitle = 2131820732;
        public static int nav_header_title = 2131820733;
        public static int navigation_drawer_close = 2131820734;
        public static int navigation_drawer_open = 2131820735;
        public static int no_internet = 2131820736;
        public static int oas = 2131820737;
        public static int online_application = 2131820738;
        public static int pay_description = 2131820744;
        public static int project_id = 2131820745;
        public static int retry = 2131820746;
        public static int sims = 2131820753;
        public static int student_info = 2131820755;
        public static int website = 2131820756;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Amucta = 2131886603;
        public static int Theme_Amucta_ActionBar = 2131886604;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
