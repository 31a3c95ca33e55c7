/*
 * Shows and hides the platform's indeterminate ProgressBar. The smooth methods just switch
 * visibility, with no animation, and GONE also frees the space it took in the layout.
 */
package com.p.library.widget.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loading indicator: the platform's indeterminate progress spinner.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    /**
     * The only constructor takes attrs, so the view is made by layout inflation.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void smoothToShow() {
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        setVisibility(GONE);
    }
}
