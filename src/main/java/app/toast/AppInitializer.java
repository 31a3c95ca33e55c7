/*
 * Called with the Application to register the toast library with it and with ToastViewFactory as
 * the source of toast views.
 */
package app.toast;

import android.app.Application;

import com.hjq.toast.ToastUtils;

import ui.toast.view.ToastViewFactory;

/**
 * Sets up, when the application starts, what the app needs before any screen opens.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    /**
     * The toasts that app.utils.toast.ToastUtils shows take their view from ToastViewFactory.
     */
    public static void init(Application app) {
        ToastUtils.init(app, new ToastViewFactory());
    }
}
