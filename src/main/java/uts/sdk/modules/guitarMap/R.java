package uts.sdk.modules.guitarMap;

/**
 * 资源索引类
 */
public final class R {

    private R() {
        /**
         * 防止实例化
         */
    }
}
