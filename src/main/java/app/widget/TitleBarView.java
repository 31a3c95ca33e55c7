/*
 * Title bar widget, inflated from LayoutBaseTitleBinding into this FrameLayout. The start image
 * closes the activity hosting the view, and callers set the title. The end image and end text
 * share one listener through setEndClickListener, which also decides whether they show.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.util2.ViewUtils;

import com.p.library.databinding.LayoutBaseTitleBinding;

/**
 * 标题栏: start image (back), centred title and an end action (image or text) that is hidden
 * until setEndClickListener gives it something to do.
 */
public class TitleBarView extends FrameLayout {

    private final LayoutBaseTitleBinding binding;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated layout under this FrameLayout at once.
        binding = LayoutBaseTitleBinding.inflate(LayoutInflater.from(context), this, true);
        binding.titleStartImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may be a wrapper around the activity, so it is unwrapped;
                // with no activity behind it, the click does nothing.
                Activity activity = ViewUtils.findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        binding.titleTitle.setText(title);
    }

    /**
     * Shows the end image and the end text and sends their clicks to listener; null hides them
     * again.
     */
    public void setEndClickListener(View.OnClickListener listener) {
        // Both end views always get the same visibility and the same listener.
        int visibility = listener == null ? GONE : VISIBLE;
        binding.titleEndImg.setVisibility(visibility);
        binding.titleEndTv.setVisibility(visibility);
        binding.titleEndImg.setOnClickListener(listener);
        binding.titleEndTv.setOnClickListener(listener);
    }
}
