// Stand-in for the toast library's style interface (com.hjq.toast.config.IToastStyle), which no
// registry serves here. Written from its callers (app.toast.style.ToastStyle, ToastViewFactory).
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

/**
 * How a toast looks and where it sits: the view to show and its placement on screen.
 */
public interface IToastStyle<V extends View> {

    /** Creates the toast's view; a TextView, or a view holding one with id android.R.id.message. */
    V createView(Context context);

    int getGravity();

    int getXOffset();

    int getYOffset();

    float getHorizontalMargin();

    float getVerticalMargin();
}
