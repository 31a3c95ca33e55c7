/*
 * Composite view showing an icon, a title and a count badge, inflated from a layout and filled
 * from the title and icon XML attributes. The badge starts hidden, and setNumber shows it for
 * positive counts.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.p.library.widget.round.RoundTextView;

import com.torvato.jackstraw.R;

public class IconBadgeView extends FrameLayout {

    private ImageView iconView;
    private TextView titleView;
    private RoundTextView countView;

    public IconBadgeView(@NonNull Context context) {
        this(context, null);
    }

    public IconBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching, then added with full width and wrapped height,
        // which replaces the layout root's own size.
        View view = inflater.inflate(R.layout.view_icon_badge, this, false);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iconView = view.findViewById(R.id.badge_icon);
        titleView = view.findViewById(R.id.badge_title);
        countView = view.findViewById(R.id.badge_count);
        countView.setVisibility(GONE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconBadgeView);

        titleView.setText(a.getString(R.styleable.IconBadgeView_title));

        // -1 marks a missing icon attribute, and the image from the layout is then left as is.
        int resId = a.getResourceId(R.styleable.IconBadgeView_icon, -1);
        if (resId != -1) {
            iconView.setImageResource(resId);
        }

        a.recycle();
    }

    public void setNumber(int number) {
        // Same rule as BadgeTextView: 120 shows "99+", and zero or less hides the badge. The
        // number itself is not kept.
        countView.setText(number > 99 ? "99+" : String.valueOf(number));

        if (number <= 0) {
            countView.setVisibility(GONE);
        } else {
            countView.setVisibility(VISIBLE);
        }
    }
}
