/*
 * Builds the TextView shown as a toast and supplies its look: a centred, padded, rounded,
 * semi-transparent dark box with light text and at most five lines. create reads each value from a
 * public getter, so a subclass can change one aspect by overriding just that getter. Placement
 * values (gravity, margins and offsets) come from ToastStyleDefaults applied to this style.
 */
package ui.toast.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.toast.style.ToastStyle;
import app.toast.style.ToastStyleDefaults;

public class ToastViewFactory implements ToastStyle<TextView> {

    @Override
    public TextView create(Context context) {
        TextView view = new TextView(context);
        // Uses the platform message id, so code looking up android.R.id.message in the toast view
        // finds this text.
        view.setId(android.R.id.message);
        view.setGravity(getDefaultGravity(context));
        view.setTextColor(getTextColor(context));
        // getTextSize already returns pixels, hence the PX unit: 14sp at a scaled density of 2.0
        // is 28px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));

        // 24dp and 16dp become 48px and 32px at density 2.0; the int cast drops fractions.
        final int paddingHorizontal = getPaddingHorizontal(context);
        final int paddingVertical = getPaddingVertical(context);
        // setPaddingRelative is only available from API 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Relative padding is only available from API 17, so older versions use plain
            // left/right padding with the same values.
            view.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        } else {
            view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Drawable background = createBackground(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // setBackground needs API 16; older versions fall back to setBackgroundDrawable.
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation exists only from API 21; older devices show the toast without a shadow.
            view.setZ(getElevation(context));
        }
        view.setMaxLines(getMaxLines(context));
        return view;
    }

    public Drawable createBackground(Context context) {
        final GradientDrawable shape = new GradientDrawable();
        // ARGB color: alpha 0x88 is 136 of 255, about 53% opaque black.
        shape.setColor(0x88000000);
        // The 10dp corner radius is converted to pixels for the current display.
        shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics()));
        return shape;
    }

    public int getPaddingHorizontal(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.getResources().getDisplayMetrics());
    }

    public float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.getResources().getDisplayMetrics());
    }

    public float getElevation(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.getResources().getDisplayMetrics());
    }

    public int getPaddingVertical(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.getResources().getDisplayMetrics());
    }

    public int getMaxLines(Context context) {
        // Longer messages are cut off after five lines.
        return 5;
    }

    public int getTextColor(Context context) {
        // Alpha 0xEE keeps the white text nearly opaque.
        return 0xEEffffff;
    }

    public int getDefaultGravity(Context context) {
        return Gravity.CENTER;
    }

    @Override
    public int getGravity() {
        // Delegated to ToastStyleDefaults with this style passed in, as are the margins and
        // offsets below.
        return ToastStyleDefaults.getGravity(this);
    }

    @Override
    public float getHorizontalMargin() {
        return ToastStyleDefaults.getHorizontalMargin(this);
    }

    @Override
    public float getVerticalMargin() {
        return ToastStyleDefaults.getVerticalMargin(this);
    }

    @Override
    public int getXOffset() {
        return ToastStyleDefaults.getXOffset(this);
    }

    @Override
    public int getYOffset() {
        return ToastStyleDefaults.getYOffset(this);
    }
}
