package com.google.android.gms.appindexing;

/**
 * Wrapper class for the resources of Google Play services.
 */
public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static final int buttonSize = 2130968682;

        public static final int circleCrop = 2130968722;

        public static final int colorScheme = 2130968747;

        public static final int imageAspectRatio = 2130968928;

        public static final int imageAspectRatioAdjust = 2130968929;

        public static final int scopeUris = 2130969197;
    }
    public static final class color {

        private color() {}

        public static final int common_action_bar_splitter = 2131099756;

        public static final int common_google_signin_btn_text_dark = 2131099761;

        public static final int common_google_signin_btn_text_dark_default = 2131099762;

        public static final int common_google_signin_btn_text_dark_disabled = 2131099763;

        public static final int common_google_signin_btn_text_dark_focused = 2131099764;

        public static final int common_google_signin_btn_text_dark_pressed = 2131099765;

        public static final int common_google_signin_btn_text_light = 2131099766;

        public static final int common_google_signin_btn_text_light_default = 2131099767;

        public static final int common_google_signin_btn_text_light_disabled = 2131099768;

        public static final int common_google_signin_btn_text_light_focused = 2131099769;

        public static final int common_google_signin_btn_text_light_pressed = 2131099770;

        public static final int common_plus_signin_btn_text_dark = 2131099771;

        public static final int common_plus_signin_btn_text_dark_default = 2131099772;

        public static final int common_plus_signin_btn_text_dark_disabled = 2131099773;

        public static final int common_plus_signin_btn_text_dark_focused = 2131099774;

        public static final int common_plus_signin_btn_text_dark_pressed = 2131099775;

        public static final int common_plus_signin_btn_text_light = 2131099776;

        public static final int common_plus_signin_btn_text_light_default = 2131099777;

        public static final int common_plus_signin_btn_text_light_disabled = 2131099778;

        public static final int common_plus_signin_btn_text_light_focused = 2131099779;

        public static final int common_plus_signin_btn_text_light_pressed = 2131099780;
    }
    public static final class drawable {

        private drawable() {}

        public static final int common_full_open_on_phone = 2131231029;

        public static final int common_google_signin_btn_icon_dark = 2131231030;

        public static final int common_google_signin_btn_icon_dark_disabled = 2131231031;

        public static final int common_google_signin_btn_icon_dark_focused = 2131231032;

        public static final int common_google_signin_btn_icon_dark_normal = 2131231033;

        public static final int common_google_signin_btn_icon_dark_pressed = 2131231034;

        public static final int common_google_signin_btn_icon_light = 2131231035;

        public static final int common_google_signin_btn_icon_light_disabled = 2131231036;

        public static final int common_google_signin_btn_icon_light_focused = 2131231037;

        public static final int common_google_signin_btn_icon_light_normal = 2131231038;

        public static final int common_google_signin_btn_icon_light_pressed = 2131231039;

        public static final int common_google_signin_btn_text_dark = 2131231040;

        public static final int common_google_signin_btn_text_dark_disabled = 2131231041;

        public static final int common_google_signin_btn_text_dark_focused = 2131231042;

        public static final int common_google_signin_btn_text_dark_normal = 2131231043;

        public static final int common_google_signin_btn_text_dark_pressed = 2131231044;

        public static final int common_google_signin_btn_text_light = 2131231045;

        public static final int common_google_signin_btn_text_light_disabled = 2131231046;

        public static final int common_google_signin_btn_text_light_focused = 2131231047;

        public static final int common_google_signin_btn_text_light_normal = 2131231048;

        public static final int common_google_signin_btn_text_light_pressed = 2131231049;

        public static final int common_ic_googleplayservices = 2131231050;

        public static final int common_plus_signin_btn_icon_dark = 2131231051;

        public static final int common_plus_signin_btn_icon_dark_disabled = 2131231052;

        public static final int common_plus_signin_btn_icon_dark_focused = 2131231053;

        public static final int common_plus_signin_btn_icon_dark_normal = 2131231054;

        public static final int common_plus_signin_btn_icon_dark_pressed = 2131231055;

        public static final int common_plus_signin_btn_icon_light = 2131231056;

        public static final int common_plus_signin_btn_icon_light_disabled = 2131231057;

        public static final int common_plus_signin_btn_icon_light_focused = 2131231058;

        public static final int common_plus_signin_btn_icon_light_normal = 2131231059;

        public static final int common_plus_signin_btn_icon_light_pressed = 2131231060;

        public static final int common_plus_signin_btn_text_dark = 2131231061;

        public static final int common_plus_signin_btn_text_dark_disabled = 2131231062;

        public static final int common_plus_signin_btn_text_dark_focused = 2131231063;

        public static final int common_plus_signin_btn_text_dark_normal = 2131231064;

        public static final int common_plus_signin_btn_text_dark_pressed = 2131231065;

        public static final int common_plus_signin_btn_text_light = 2131231066;

        public static final int common_plus_signin_btn_text_light_disabled = 2131231067;

        public static final int common_plus_signin_btn_text_light_focused = 2131231068;

        public static final int common_plus_signin_btn_text_light_normal = 2131231069;

        public static final int common_plus_signin_btn_text_light_pressed = 2131231070;
    }
    public static final class id {

        private id() {}

        public static final int adjust_height = 2131296375;

        public static final int adjust_width = 2131296376;

        public static final int auto = 2131296444;

        public static final int dark = 2131296801;

        public static final int icon_only = 2131297127;

        public static final int light = 2131297381;

        public static final int none = 2131297671;

        public static final int normal = 2131297672;

        public static final int standard = 2131298262;

        public static final int wide = 2131298931;

        public static final int wrap_content = 2131298937;
    }
    public static final class integer {

        private integer() {}

        public static final int google_play_services_version = 2131361803;
    }
    public static final class string {

        private string() {}

        public static final int auth_google_play_services_client_facebook_display_name = 2131755119;

        public static final int auth_google_play_services_client_google_display_name = 2131755120;

        public static final int common_google_play_services_api_unavailable_text = 2131755150;

        public static final int common_google_play_services_enable_button = 2131755151;

        public static final int common_google_play_services_enable_text = 2131755152;

        public static final int common_google_play_services_enable_title = 2131755153;

        public static final int common_google_play_services_install_button = 2131755154;

        public static final int common_google_play_services_install_text_phone = 2131755155;

        public static final int common_google_play_services_install_text_tablet = 2131755156;

        public static final int common_google_play_services_install_title = 2131755157;

        public static final int common_google_play_services_invalid_account_text = 2131755158;

        public static final int common_google_play_services_invalid_account_title = 2131755159;

        public static final int common_google_play_services_network_error_text = 2131755160;

        public static final int common_google_play_services_network_error_title = 2131755161;

        public static final int common_google_play_services_notification_ticker = 2131755162;

        public static final int common_google_play_services_restricted_profile_text = 2131755163;

        public static final int common_google_play_services_restricted_profile_title = 2131755164;

        public static final int common_google_play_services_sign_in_failed_text = 2131755165;

        public static final int common_google_play_services_sign_in_failed_title = 2131755166;

        public static final int common_google_play_services_unknown_issue = 2131755167;

        public static final int common_google_play_services_unsupported_text = 2131755168;

        public static final int common_google_play_services_unsupported_title = 2131755169;

        public static final int common_google_play_services_update_button = 2131755170;

        public static final int common_google_play_services_update_text = 2131755171;

        public static final int common_google_play_services_update_title = 2131755172;

        public static final int common_google_play_services_updating_text = 2131755173;

        public static final int common_google_play_services_updating_title = 2131755174;

        public static final int common_google_play_services_wear_update_text = 2131755175;

        public static final int common_open_on_phone = 2131755176;

        public static final int common_signin_button_text = 2131755177;

        public static final int common_signin_button_text_long = 2131755178;
    }
    public static final class styleable {

        private styleable() {}

        public static final int LoadingImageView_circleCrop = 0;

        public static final int LoadingImageView_imageAspectRatio = 1;

        public static final int LoadingImageView_imageAspectRatioAdjust = 2;

        public static final int SignInButton_buttonSize = 0;

        public static final int SignInButton_colorScheme = 1;

        public static final int SignInButton_scopeUris = 2;

        public static final int[] LoadingImageView = {
                2130968722, 2130968928, 2130968929
        };
        public static final int[] SignInButton = {
                2130968682, 2130968747, 2130969197
        };
    }
}
