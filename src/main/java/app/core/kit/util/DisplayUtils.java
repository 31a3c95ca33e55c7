/*
 * Static access to the display metrics of the application's resources, fetched through
 * BaseApplication's instance on every call; the class cannot be instantiated.
 */
package app.core.kit.util;

import android.util.DisplayMetrics;

import app.core.BaseApplication;

/**
 * 功能作用：屏幕尺寸
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * @return the display metrics of the application's resources (screen size and density)
     */
    public static DisplayMetrics getDisplayMetrics() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics();
    }
}
