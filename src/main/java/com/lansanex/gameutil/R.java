package com.lansanex.gameutil;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f040000;
        public static final int activity_vertical_margin = 0x7f040001;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f020020;
    }

    public static final class id {
        public static final int action_settings = 0x7f07001c;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030000;
    }

    public static final class menu {
        public static final int main = 0x7f090000;
    }

    public static final class string {
        public static final int action_settings = 0x7f050005;
        public static final int admob_banner_id = 0x7f050008;
        public static final int admob_full_id = 0x7f050007;
        public static final int app_misconfigured = 0x7f05000a;
        public static final int app_name = 0x7f050004;
        public static final int gamehelper_app_misconfigured = 0x7f050001;
        public static final int gamehelper_license_failed = 0x7f050002;
        public static final int gamehelper_sign_in_failed = 0x7f050000;
        public static final int gamehelper_unknown_error = 0x7f050003;
        public static final int hello_world = 0x7f050006;
        public static final int license_failed = 0x7f05000b;
        public static final int sign_in_failed = 0x7f050009;
        public static final int unknown_error = 0x7f05000c;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
    }
}
