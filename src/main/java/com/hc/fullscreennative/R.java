package com.hc.fullscreennative;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ad_cta_pressed = 2131099675;
        public static int ad_primary_gold = 2131099676;
        public static int ad_text_grey = 2131099677;
        public static int ad_text_white = 2131099678;
        public static int close_btn_color = 2131099739;
        public static int gnt_ad_green = 2131099828;
        public static int gnt_black = 2131099829;
        public static int gnt_blue = 2131099830;
        public static int gnt_gray = 2131099831;
        public static int gnt_green = 2131099832;
        public static int gnt_outline = 2131099833;
        public static int gnt_red = 2131099834;
        public static int gnt_test_background_color = 2131099835;
        public static int gnt_test_background_color_2 = 2131099836;
        public static int gnt_white = 2131099837;

        private color() {
        }
    }

    public static final class dimen {
        public static int ad_app_icon_main = 2131165265;
        public static int ad_cta_corner_radius = 2131165266;
        public static int ad_cta_height = 2131165267;
        public static int ad_margin_standard = 2131165268;
        public static int ad_top_cta_icon_size = 2131165269;
        public static int close_btn_height = 2131165294;
        public static int close_btn_margin = 2131165295;
        public static int close_btn_text_size = 2131165296;
        public static int close_btn_width = 2131165297;
        public static int end_card_close_size = 2131165442;
        public static int end_card_close_text_size = 2131165443;
        public static int end_card_content_width = 2131165444;
        public static int end_card_cta_height = 2131165445;
        public static int gnt_ad_indicator_bar_height = 2131165485;
        public static int gnt_ad_indicator_bottom_margin = 2131165486;
        public static int gnt_ad_indicator_height = 2131165487;
        public static int gnt_ad_indicator_text_size = 2131165488;
        public static int gnt_ad_indicator_top_margin = 2131165489;
        public static int gnt_ad_indicator_width = 2131165490;
        public static int gnt_default_margin = 2131165491;
        public static int gnt_media_view_weight = 2131165492;
        public static int gnt_medium_cta_button_height = 2131165493;
        public static int gnt_medium_template_bottom_weight = 2131165494;
        public static int gnt_medium_template_top_weight = 2131165495;
        public static int gnt_no_margin = 2131165496;
        public static int gnt_no_size = 2131165497;
        public static int gnt_small_cta_button_height = 2131165498;
        public static int gnt_small_margin = 2131165499;
        public static int gnt_text_row_weight = 2131165500;
        public static int gnt_text_size_large = 2131165501;
        public static int gnt_text_size_small = 2131165502;
        public static int open_store_button_height = 2131166352;
        public static int open_store_button_min_width = 2131166353;
        public static int open_store_button_text_size = 2131166354;
        public static int open_store_button_width = 2131166355;
        public static int open_store_icon_size = 2131166356;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_circle = 2131230922;
        public static int bg_close_btn_rounded = 2131230923;
        public static int bg_close_circle = 2131230924;
        public static int bg_cta_glow = 2131230925;
        public static int bg_cta_primary = 2131230926;
        public static int bg_fullscreen_end_card_cta = 2131230927;
        public static int bg_fullscreen_open_store = 2131230928;
        public static int bg_glow_circle = 2131230929;
        public static int bg_native_end_card = 2131230930;
        public static int bg_reward_badge = 2131230931;
        public static int bg_ripple_shape = 2131230932;
        public static int bg_shine_gradient = 2131230933;
        public static int bg_top_left_cta = 2131230934;
        public static int button_background = 2131231092;
        public static int close_btn = 2131231098;
        public static int collapsible_close = 2131231099;
        public static int gnt_outline_shape = 2131231236;
        public static int gnt_rounded_corners_shape = 2131231237;
        public static int ic_arrow_forward = 2131231278;
        public static int ic_cta_arrow = 2131231287;
        public static int ic_hand_tap = 2131231288;
        public static int open_store_img = 2131231669;
        public static int rounded_corner = 2131231686;
        public static int sparkle_star = 2131231693;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_1 = 2131361867;
        public static int ad_2 = 2131361868;
        public static int ad_advertiser = 2131361869;
        public static int ad_app_icon = 2131361870;
        public static int ad_badge = 2131361872;
        public static int ad_body = 2131361873;
        public static int ad_bottom_call_to_action = 2131361874;
        public static int ad_bottom_gradient = 2131361875;
        public static int ad_call_to_action = 2131361876;
        public static int ad_call_to_action_container = 2131361877;
        public static int ad_choices_container = 2131361878;
        public static int ad_headline = 2131361882;
        public static int ad_info_panel = 2131361885;
        public static int ad_media = 2131361886;
        public static int ad_notification_view = 2131361887;
        public static int ad_rating_bar = 2131361890;
        public static int ad_star_rating = 2131361891;
        public static int ad_stars = 2131361892;
        public static int ad_top_cta_container = 2131361893;
        public static int ad_top_cta_icon = 2131361894;
        public static int arrow_left = 2131361945;
        public static int arrow_right = 2131361946;
        public static int background2 = 2131361953;
        public static int border_view = 2131362055;
        public static int btn_close = 2131362071;
        public static int btn_close_second = 2131362072;
        public static int btn_open_store = 2131362076;
        public static int btn_skip = 2131362079;
        public static int constraintLayout = 2131362123;
        public static int constraintLayout4 = 2131362124;
        public static int content = 2131362128;
        public static int content_card = 2131362130;
        public static int content_container = 2131362131;
        public static int cta_animation_container = 2131362142;
        public static int cta_effect_container = 2131362143;
        public static int cta_focus_arrow = 2131362144;
        public static int cta_glow_ring = 2131362145;
        public static int end_card_app_icon = 2131362214;
        public static int end_card_close = 2131362215;
        public static int end_card_container = 2131362216;
        public static int end_card_cta = 2131362217;
        public static int end_card_headline = 2131362218;
        public static int flow = 2131362300;
        public static int glow_view = 2131362310;
        public static int guideline_v_60 = 2131362317;
        public static int guideline_vertical = 2131362318;
        public static int hand_icon = 2131362319;
        public static int headline = 2131362321;
        public static int middle = 2131362911;
        public static int native_ad_view = 2131362962;
        public static int native_end_card = 2131362967;
        public static int native_end_card_content = 2131362968;
        public static int native_end_card_root = 2131362969;
        public static int p1 = 2131363029;
        public static int p2 = 2131363030;
        public static int p3 = 2131363031;
        public static int p4 = 2131363032;
        public static int reward_badge = 2131363086;
        public static int ripple_view = 2131363101;
        public static int row_two = 2131363106;
        public static int shine_view = 2131363140;
        public static int tv_countdown = 2131363280;

        private id() {
        }
    }

    public static final class layout {
        public static int effect_arrow_path = 2131558656;
        public static int effect_breathing_glow = 2131558657;
        public static int effect_hand_tap = 2131558658;
        public static int effect_reward_badge = 2131558659;
        public static int effect_ripple_pulse = 2131558660;
        public static int effect_running_border = 2131558661;
        public static int effect_shine_sweep = 2131558662;
        public static int effect_sparkle_particles = 2131558663;
        public static int fullscreen_native = 2131558679;
        public static int fullscreen_native_double = 2131558680;
        public static int native_banner_bottom = 2131558846;
        public static int native_banner_bottomleft = 2131558847;
        public static int native_banner_bottomright = 2131558848;
        public static int native_banner_top = 2131558849;
        public static int native_banner_topleft = 2131558850;
        public static int native_banner_topright = 2131558851;
        public static int native_collapsible = 2131558852;
        public static int native_fullscreen_attention = 2131558853;
        public static int native_fullscreen_style_01 = 2131558854;
        public static int native_fullscreen_style_02 = 2131558855;
        public static int native_fullscreen_style_03 = 2131558856;
        public static int native_fullscreen_style_04 = 2131558857;
        public static int native_fullscreen_style_05 = 2131558858;
        public static int native_fullscreen_style_top_left_cta = 2131558859;
        public static int single_native_ad = 2131558898;
        public static int view_native_end_card = 2131558912;

        private layout() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017168;
        public static int AppTheme_AdAttribution = 2132017169;
        public static int FullScreen = 2132017503;

        private style() {
        }
    }
}
