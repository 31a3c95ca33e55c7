/*
 * Stores a value through SpUtils with the event name as the key, and logs the pair.
 */
package app.util2;

import app.shared.core.util.SpUtils;

/**
 * 功能作用：记录事件的最新值
 */
public final class TrackingUtils {

    private TrackingUtils() {
    }

    /**
     * Stores value under event (read back through SpUtils) and logs it.
     */
    public static void record(String event, String value) {
        SpUtils.put(event, value);
        LogUtilsKt.logInfo("record " + event + " " + value);
    }
}
