package com.priratra.enlibs;

public final class R {
    private R() {}

    public static final class attr {
        public static int gnt_template_type = 2130903606;
        private attr() {}
    }

    public static final class color {
        public static int gnt_ad_green = 2131034223;
        public static int gnt_black = 2131034224;
        public static int gnt_blue = 2131034225;
        public static int gnt_gray = 2131034226;
        public static int gnt_green = 2131034227;
        public static int gnt_outline = 2131034228;
        public static int gnt_red = 2131034229;
        public static int gnt_test_background_color = 2131034230;
        public static int gnt_test_background_color_2 = 2131034231;
        public static int gnt_white = 2131034232;
        private color() {}
    }

    public static final class dimen {
        public static int ad_banner_height = 2131099729;
        public static int gnt_ad_indicator_bar_height = 2131100185;
        public static int gnt_ad_indicator_bottom_margin = 2131100186;
        public static int gnt_ad_indicator_height = 2131100187;
        public static int gnt_ad_indicator_text_size = 2131100188;
        public static int gnt_ad_indicator_top_margin = 2131100189;
        public static int gnt_ad_indicator_width = 2131100190;
        public static int gnt_default_margin = 2131100191;
        public static int gnt_media_view_weight = 2131100192;
        public static int gnt_medium_cta_button_height = 2131100193;
        public static int gnt_medium_template_bottom_weight = 2131100194;
        public static int gnt_medium_template_top_weight = 2131100195;
        public static int gnt_no_margin = 2131100196;
        public static int gnt_no_size = 2131100197;
        public static int gnt_small_cta_button_height = 2131100198;
        public static int gnt_small_margin = 2131100199;
        public static int gnt_text_row_weight = 2131100200;
        public static int gnt_text_size_large = 2131100201;
        public static int gnt_text_size_small = 2131100202;
        private dimen() {}
    }

    public static final class drawable {
        public static int banner_loading = 2131165340;
        public static int editor_popad_close_ad_btn_background = 2131165526;
        public static int gnt_outline_shape = 2131165581;
        public static int gnt_rounded_corners_shape = 2131165582;
        private drawable() {}
    }

    public static final class id {
        public static int ad_advertiser = 2131230806;
        public static int ad_app_icon = 2131230807;
        public static int ad_body = 2131230808;
        public static int ad_call_to_action = 2131230809;
        public static int ad_headline = 2131230810;
        public static int ad_media = 2131230811;
        public static int ad_notification_view = 2131230812;
        public static int ad_price = 2131230813;
        public static int ad_stars = 2131230814;
        public static int ad_store = 2131230815;
        public static int background = 2131230857;
        public static int body = 2131230873;
        public static int content = 2131231046;
        public static int cta = 2131231061;
        public static int headline = 2131231213;
        public static int icon = 2131231232;
        public static int media_view = 2131231405;
        public static int middle = 2131231409;
        public static int native_ad_view = 2131231460;
        public static int primary = 2131231543;
        public static int rating_bar = 2131231581;
        public static int row_two = 2131231619;
        public static int secondary = 2131231663;
        private id() {}
    }

    public static final class layout {
        public static int ad_unified = 2131427383;
        public static int gnt_big_template_view = 2131427481;
        public static int gnt_medium_template_view = 2131427482;
        public static int gnt_small_template_view = 2131427483;
        private layout() {}
    }

    public static final class style {
        public static int EnlibsTheme = 2131951914;
        public static int EnlibsTheme_AdAttribution = 2131951915;
        private style() {}
    }

    public static final class styleable {
        public static int[] TemplateView = new int[] { 2130903606 };
        public static int TemplateView_gnt_template_type = 0;
        private styleable() {}
    }
}
