package uts.sdk.modules.xtfGpslocation;

/**
 * 资源索引类
 */
public final class R {
    public static final class drawable {
        public static int icon = 2131165300;

        private drawable() {
        }
    }

    private R() {
        /**
         * 防止实例化
         */
    }
}
