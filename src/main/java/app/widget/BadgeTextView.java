/*
 * Shows a count as a small, fully rounded badge, with its background color and centered text
 * applied through the RoundTextView delegate. It starts invisible, and setNumber decides
 * afterwards whether it appears.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.p.library.widget.round.RoundTextView;

import com.torvato.jackstraw.R;
import app.widget.round.RoundDrawableDelegate;

public class BadgeTextView extends RoundTextView {

    private int number;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBadge(context);
    }

    private void initBadge(Context context) {
        // INVISIBLE keeps its layout space until the first setNumber call.
        setVisibility(INVISIBLE);

        RoundDrawableDelegate delegate = getDelegate();

        delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.badge_background));
        delegate.setFullyRounded(true);

        setGravity(Gravity.CENTER);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
        // The raw number is kept, but the text is capped: 150 shows "99+" and 7 shows "7". Zero or
        // a negative number hides the badge as GONE.
        setText(number > 99 ? "99+" : String.valueOf(number));

        if (number <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
