package com.ht2.stick.hero;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static int unity_static_splash = 0x7f080449;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int app_icon = 0x7f100000;
        public static int app_icon_round = 0x7f100001;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f130028;
    }
}
