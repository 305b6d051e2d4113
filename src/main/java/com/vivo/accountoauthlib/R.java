package com.vivo.accountoauthlib;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int authorize = 2131820673;

        public static final int vivo_account_web_ssl_error_content = 2131822066;
        public static final int vivo_account_web_ssl_error_continue = 2131822067;
        public static final int vivo_account_web_ssl_error_exit = 2131822068;
        public static final int vivo_account_web_ssl_error_title = 2131822069;
        public static final int vivo_account_webview_error_hint = 2131822070;
        public static final int vivo_account_webview_refresh = 2131822071;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogTheme = 2131886364;
        public static final int Theme_Splash = 2131886640;

        private style() {
        }
    }

    public static final class layout {
        public static final int oauth_account_title = 2131493828;
        public static final int oauth_authorizelayout = 2131493829;
        public static final int oauth_vivo_common_header_view = 2131493830;

        private layout() {
        }
    }

    public static final class id {
        public static final int header_view = 2131297828;
        public static final int title_bar = 2131300384;
        public static final int left_view = 2131298448;
        public static final int right_view = 2131299693;
        public static final int middle_view = 2131298987;
        public static final int left_button = 2131298444;
        public static final int top_layout = 2131300422;
        public static final int title = 2131300374;
        public static final int small_title = 2131299937;
        public static final int title_bottom_line = 2131300388;
        public static final int right_button = 2131299679;
        public static final int middle_title = 2131298986;


        public static final int webview_layout = 2131301577;
        public static final int layout_error_page = 2131298430;
        public static final int iv_net_error = 2131298275;
        public static final int tv_net_error_hint = 2131300979;

        public static final int comm_retry_btn = 2131297184;
        public static final int container = 2131297218;
        public static final int layout_web_content = 2131298435;
        public static final int titleLayout = 2131300377;
        public static final int titleLeftBtn = 2131300378;
        public static final int titleLeftBtntextview = 2131300379;
        public static final int titleLeftBtnview = 2131300380;
        public static final int titleRightBtn = 2131300381;
        public static final int titleRightBtntextview = 2131300382;
        public static final int titlelayout = 2131300396;
        public static final int web_progress = 2131301568;

        private id() {
        }
    }

    public static final class drawable {
        public static final int account_activity_background_drawable = 2131230854;
        public static final int account_activity_title_bar = 2131230855;
        public static final int account_webprogress_head = 2131230856;
        public static final int account_webprogress_highlight = 2131230857;
        public static final int account_webprogress_tail = 2131230858;
        public static final int account_webview_connect_fail = 2131230859;
        public static final int back_btn_drawable = 2131230888;
        public static final int back_btn_normal = 2131230889;
        public static final int back_btn_presss = 2131230890;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int account_activity_title_size = 2131165262;
        public static final int account_title_line_height = 2131165263;
        public static final int bbkcloud_title_left_botton_marginleftright = 2131165272;
        public static final int bbkwindowTitleButtonTextSize = 2131165273;
        public static final int bbkwindowTitleTextSize = 2131165274;
        public static final int change_pwd_lable_paddingLeft = 2131165400;
        public static final int header_view_left_image_margin_left = 2131165539;
        public static final int header_view_left_image_margin_right = 2131165540;
        public static final int header_view_left_maxwidth = 2131165541;
        public static final int header_view_middle_padding_left = 2131165542;
        public static final int header_view_middle_padding_right = 2131165543;
        public static final int small_title_text_size = 2131165916;
        public static final int titleBarDefaultHeight = 2131165944;

        private dimen() {
        }
    }

    public static final class color {
        public static final int account_title_bg = 2131099685;
        public static final int account_title_line_bg = 2131099686;
        public static final int header_view_middle_title_color = 2131099986;
        public static final int light_title_color = 2131099991;
        public static final int small_title_text_color = 2131100206;
        public static final int text_color_title = 2131100220;

        private color() {
        }
    }
}
