package com.gyf.xtfcactus;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable(){}
        public static int icon_cactus_small = 0x7f070075;
        public static int icon_cactus_trans = 0x7f070076;
        public static int notification_big = 0x7f070093;
        public static int notification_small = 0x7f070096;
        ;
    }

    public static final class raw {
        private raw(){}
        public static int cactus = 0x7f0f0000;
        public static int timer = 0x7f0f0002;
        ;
    }

    public static final class string {
        private string(){}
        public static int app_name = 0x7f10001c;
        ;
    }

    public static final class style {
        private style(){}
        public static int OnePixTheme = 0x7f1100f7;
        ;
    }
}
