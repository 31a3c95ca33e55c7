/*
 * Controls the status bar of an activity window: its colour, whether content lies under it, and
 * whether its icons are dark. setStatusBarColor colours the real bar. setBackgroundColor instead
 * makes the bar transparent through adjustStatusBar and lets a view of the bar's height carry the
 * colour. Both end in setLightStatusBar, which picks the icon shade from the colour's luminance.
 * findActivity gets from a view's context to its window.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

import app.core.BaseApplication;

import com.torvato.jackstraw.R;

/**
 * 功能作用：状态栏相关
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Colours the status bar, and the layout's status_bar view when it has one. On a light colour
     * the bar's icons turn dark (API 23+).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the window paint the bar at all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // R.id.status_bar is looked up in the activity's views; layouts without such a view skip
        // this step.
        View statusBar = activity.findViewById(R.id.status_bar);
        if (statusBar != null) {
            statusBar.setBackgroundColor(color);
        }
        setLightStatusBar(window, color);
    }

    /**
     * statusBarView stands in for the status bar: the window draws under the bar, and the view
     * gets the bar's height and color.
     */
    public static void setBackgroundColor(View statusBarView, int color) {
        // When no activity is behind the context, only the view is sized and coloured.
        Activity activity = findActivity(statusBarView.getContext());
        if (activity != null) {
            adjustStatusBar(activity);
            setLightStatusBar(activity.getWindow(), color);
        }
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // Layout params are null until the view has them from a parent, and in that case its
        // height is left as it is.
        if (params != null) {
            params.height = getStatusBarHeight();
            statusBarView.setLayoutParams(params);
        }
        statusBarView.setBackgroundColor(color);
    }

    /**
     * @return the height of the system status bar in pixels, 0 when unknown
     */
    public static int getStatusBarHeight() {
        android.content.res.Resources resources = BaseApplication.getInstance().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for a name the system does not define.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Makes the status bar transparent, with the content laid out under it.
     */
    public static void adjustStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Keeps the existing flags and adds the two that lay content out full screen under the bar
        // with stable insets.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    // Dark icons on a light bar; a transparent colour leaves the icons as they are
    private static void setLightStatusBar(Window window, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Color.alpha(color) == 0) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Alpha is forced to full before measuring. So 0x80FFFFFF counts as white, with luminance
        // 1.0, and gets dark icons, while pure red 0xFFFF0000 has luminance about 0.21 and keeps
        // light icons.
        if (ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing the flag matters when an earlier light colour had set it.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * The hosting activity, looked up through the context wrappers (views inflated with a themed
     * context get a ContextThemeWrapper around it).
     */
    public static Activity findActivity(Context context) {
        // Wrappers are unwrapped until an Activity turns up. A base context that is not a
        // ContextWrapper ends the walk with null, as happens for a context that belongs to no
        // activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
