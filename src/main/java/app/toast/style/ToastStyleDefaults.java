/*
 * Fixed placement values: every method returns the same constant whatever style is passed.
 */
package app.toast.style;

import android.view.Gravity;

/**
 * Placement of a toast whose style does not set its own: centred, no offset, no margin.
 */
public final class ToastStyleDefaults {

    private ToastStyleDefaults() {
    }

    /**
     * Gravity.CENTER places the toast in the middle, and the zero offsets below leave it there.
     */
    public static int getGravity(ToastStyle<?> style) {
        return Gravity.CENTER;
    }

    public static int getXOffset(ToastStyle<?> style) {
        return 0;
    }

    public static int getYOffset(ToastStyle<?> style) {
        return 0;
    }

    /**
     * Margins are fractions of the container size; 0 means none.
     */
    public static float getHorizontalMargin(ToastStyle<?> style) {
        return 0f;
    }

    public static float getVerticalMargin(ToastStyle<?> style) {
        return 0f;
    }
}
