/*
 * Small stateless helpers for null strings, paths and similarity labels. It also keeps a per-view
 * store of click times, written by setLastClickTime and read by getLastClickTime.
 */
package app.util2;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 功能作用：常用的小工具
 */
public final class CommonUtils {

    /**
     * Last click time of each view; a view that is gone drops out by itself.
     */
    private static final Map<View, Long> LAST_CLICK_TIMES = new WeakHashMap<>();

    private CommonUtils() {
    }

    /**
     * @return the time set by setLastClickTime for view, 0 when none
     */
    public static long getLastClickTime(View view) {
        Long time = LAST_CLICK_TIMES.get(view);
        // A view that was never set, or has been collected, reads as 0.
        return time == null ? 0L : time;
    }

    public static void setLastClickTime(View view, long time) {
        LAST_CLICK_TIMES.put(view, time);
    }

    public static String orEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * @return the path without surrounding blanks, "" for null
     */
    public static String normalizePath(String path) {
        return path == null ? "" : path.trim();
    }

    /**
     * 相似度显示为百分比：0.93 与 93 都显示为 "93%"，null 显示为 ""
     */
    public static String formatSimilarity(Double similarity) {
        if (similarity == null) {
            return "";
        }
        // Values up to 1 count as fractions, so 0.93 becomes 93 and 1 becomes 100, while 93.4
        // stays as it is and shows as "93%". Math.round rounds halves up, so 92.5 gives "93%".
        double percent = similarity <= 1 ? similarity * 100 : similarity;
        return Math.round(percent) + "%";
    }
}
