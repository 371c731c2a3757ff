package io.dcloud.uni.getlocation;

/**
 * 资源索引类
 */
public final class R {
    public static final class string {
        public static int uni_app_uni_location_notification_channel_name = 2131755166;
        public static int uni_app_uni_location_notification_content_text = 2131755167;
        public static int uni_app_uni_location_notification_content_title = 2131755168;

        private string() {
        }
    }

    private R() {
        /**
         * 防止实例化
         */
    }
}
