/*
 * ScrollView that reports when its content reaches the bottom or the top, and forwards every
 * scroll change to an optional listener, running the border check first. The bottom callback fires
 * once and then stays latched until resetBorderTrigger is called. The top callback fires on every
 * scroll event at position zero. Vertical drags past the touch slop are taken from the child
 * views.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class BorderScrollView extends ScrollView {
    private View contentView;
    private BorderListener borderListener;
    private ScrollListener scrollListener;
    private boolean borderTriggered = false;

    private int lastTouchY;
    private int touchSlop;

    public BorderScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BorderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void checkBorder() {
        if (borderListener == null)
            return;

        // The bottom counts 20 px early: with content 1000 px tall and a view 400 px tall, it
        // fires once scrollY reaches 580.
        if (contentView != null && (contentView.getMeasuredHeight() - 20) <= (getScrollY() + getHeight())) {
            if (borderTriggered) {
                return;
            }

            borderTriggered = true;
            borderListener.onBottomReached();
        }  else if (getScrollY() == 0) {
            if (borderListener != null) {
                borderListener.onTopReached();
            }
        }
    }

    /**
     * Call after handling onBottomReached, for example once more content is loaded, to allow the
     * next bottom callback.
     */
    public void resetBorderTrigger() {
        borderTriggered = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int)ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the ACTION_DOWN position, not from the previous move.
                int dy = (int) ev.getRawY() - lastTouchY;
                if (Math.abs(dy) > touchSlop) {
                    return true;
                }

                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        checkBorder();
        if (scrollListener != null) {
            scrollListener.onScrolled(x, y, oldX, oldY);
        }
    }

    public void setOnBorderListener(BorderListener onBorderListener) {
        this.borderListener = onBorderListener;

        if (contentView == null) {
            // The content child is captured here, so the listener must be set after the child is
            // added; until then the bottom is never reported.
            contentView = getChildAt(0);
        }
    }

    public void setOnScrollListener(final ScrollListener mOnScrollListener) {
        this.scrollListener = mOnScrollListener;
    }

    /**
     * 判断滚动到底部和顶部 监听接口
     */
    public interface BorderListener {
        void onBottomReached();
        void onTopReached();
    }

    public interface ScrollListener {
        void onScrolled(int x, int y, int oldX, int oldY);
    }
}
