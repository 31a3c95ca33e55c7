/*
 * Keeps one GradientDrawable per view, sets it as the view's background when a colour is given,
 * and sets its corner radius from the view's height while fully rounded is on.
 */
package app.widget.round;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws the background of a round view as a GradientDrawable. Created by the view in its
 * constructor; the view reports size changes through onSizeChanged so a fully rounded shape keeps
 * its corner radius at half the height.
 */
public class RoundDrawableDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    /**
     * False at first, so corners start square with radius 0.
     */
    private boolean fullyRounded;

    public RoundDrawableDelegate(View view) {
        this.view = view;
        // A plain colour background from XML (android:background="#FFFFFF") is taken over, so it
        // can be rounded later. Other backgrounds (or none) are left as they are until
        // setBackgroundColor is called.
        Drawable current = view.getBackground();
        if (current instanceof ColorDrawable) {
            background.setColor(((ColorDrawable) current).getColor());
            view.setBackground(background);
        }
    }

    public void setBackgroundColor(int color) {
        // Once this runs, the GradientDrawable is the view's background, so later radius changes
        // show on screen.
        background.setColor(color);
        view.setBackground(background);
    }

    /**
     * With true the corner radius is half the view's height, so a view wider than high becomes a
     * pill and a square one a circle.
     */
    public void setFullyRounded(boolean fullyRounded) {
        this.fullyRounded = fullyRounded;
        // Before the first layout the height is 0, so the radius stays 0 until onSizeChanged
        // brings the real height.
        updateCornerRadius(view.getHeight());
    }

    /**
     * Called by the view from its onSizeChanged.
     */
    public void onSizeChanged(int height) {
        updateCornerRadius(height);
    }

    private void updateCornerRadius(int height) {
        // A height of 48px gives a radius of 24px; with the flag off, the corners go back to
        // square.
        background.setCornerRadius(fullyRounded ? height / 2f : 0f);
    }
}
