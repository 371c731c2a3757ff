// Stand-in for the uni-app x runtime (io.dcloud.uniapp.vue): the body of _nP, written from this
// app's calls. A Java method, so its result has a platform type that the pages can declare as
// Map<String, Map<String, Any>> or Map<String, Map<String, Any?>>.
package io.dcloud.uniapp.vue;

import io.dcloud.uts.Map;

final class PropsOptions {
    private PropsOptions() {}

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> normalize(Map<String, ? extends Map<String, ?>> props) {
        return (Map<String, Map<String, Object>>) (Map<String, ?>) props;
    }
}
