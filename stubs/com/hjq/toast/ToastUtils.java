// Stand-in for the toast library's entry point (com.hjq.toast.ToastUtils), which no registry serves
// here. Written from its callers (app.toast.AppInitializer, app.utils.toast.ToastUtils): only init,
// show and cancel, over the platform android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

/**
 * Shows toasts whose view comes from the style given to init. Calls from any thread are run on
 * the main thread; a new toast replaces the one still showing.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    private static IToastStyle<?> sStyle;
    /** The toast shown last; touched on the main thread only. */
    private static Toast sToast;

    private ToastUtils() {}

    /**
     * Keeps the application and the style for every later toast.
     */
    public static void init(Application application, IToastStyle<?> style) {
        sApplication = application;
        sStyle = style;
    }

    /**
     * Shows text in a toast built from the style, cancelling the one before.
     */
    public static void show(final CharSequence text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showNow(text);
            }
        });
    }

    /**
     * Cancels the toast shown last, if any.
     */
    public static void cancel() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                    sToast = null;
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        View view = sStyle.createView(sApplication);
        TextView message = view instanceof TextView ? (TextView) view
                : (TextView) view.findViewById(android.R.id.message);
        message.setText(text);

        Toast toast = new Toast(sApplication);
        toast.setView(view);
        toast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
        toast.setMargin(sStyle.getHorizontalMargin(), sStyle.getVerticalMargin());
        sToast = toast;
        toast.show();
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
