package com.zenmerel.app;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable(){}
        public static int icon = 0x7f070074;
        public static int uniappx_splashscreen = 0x7f0700dc;
        ;
    }

    public static final class string {
        private string(){}
        public static int app_name = 0x7f10001c;
        ;
    }

    public static final class xml {
        private xml(){}
        public static int file_paths = 0x7f130001;
        ;
    }

    public static final class style {
        private style(){}
        public static int UniAppX_Activity_SplashScreenTheme = 0x7f11020d;
        ;
    }
}
