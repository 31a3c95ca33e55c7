/*
 * Adapts IToastStyle so that implementers write only create(), to which createView forwards.
 */
package app.toast.style;

import android.content.Context;
import android.view.View;

import com.hjq.toast.config.IToastStyle;

/**
 * A toast style that only has to build its view; placement comes from ToastStyleDefaults.
 */
public interface ToastStyle<V extends View> extends IToastStyle<V> {

    /**
     * Receives whatever Context the toast library passes to createView.
     */
    V create(Context context);

    @Override
    default V createView(Context context) {
        return create(context);
    }
}
