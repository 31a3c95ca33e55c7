/*
 * LinearLayout whose rounded background comes from a RoundDrawableDelegate built in the
 * constructor. Callers style it through getDelegate, and every size change passes the new height
 * on to the delegate.
 */
package com.p.library.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.widget.round.RoundDrawableDelegate;

/**
 * A LinearLayout whose background is a GradientDrawable held by a RoundDrawableDelegate.
 */
public class RoundLinearLayout extends LinearLayout {

    private final RoundDrawableDelegate delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no theme default style is applied.
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built after super, so the delegate sees any background already set from XML attributes.
        delegate = new RoundDrawableDelegate(this);
    }

    public RoundDrawableDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps a fully rounded shape at half the current height after every resize.
        delegate.onSizeChanged(h);
    }
}
