/*
 * TextView whose rounded background comes from a RoundDrawableDelegate built in the constructor.
 * Callers style it through getDelegate, and every size change passes the new height on to the
 * delegate.
 */
package com.p.library.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget.round.RoundDrawableDelegate;

/**
 * A TextView whose background is a GradientDrawable held by a RoundDrawableDelegate.
 */
public class RoundTextView extends AppCompatTextView {

    private final RoundDrawableDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default text view style, as a plain TextView
        // would have.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
