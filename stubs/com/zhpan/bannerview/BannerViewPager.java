// Stand-in for the banner view (com.zhpan.bannerview.BannerViewPager), which no registry serves
// here. Written from its caller (RecognitionSuccessActivity): a FrameLayout over a ViewPager2 that
// pages by itself while its loop is started.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A banner: pages of an adapter in a ViewPager2, turned to the next page every few seconds while
 * the loop runs, back to the first after the last.
 */
public class BannerViewPager<T> extends FrameLayout {

    /** Time each page stays before the loop turns to the next. */
    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private Lifecycle lifecycle;
    /** True between startLoop and stopLoop; lifecycle pauses keep it. */
    private boolean started;
    private boolean disallowParentInterceptDown;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // Counting modulo the item count makes the last page jump back to the first. The
                // library's looping banner instead keeps paging forward through a far larger item
                // count, so the turn never visibly rewinds.
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Wrapping back to the first page jumps; moving forward scrolls.
                viewPager.setCurrentItem(next, next != 0);
            }
            // Every turn waits the fixed INTERVAL_MS. The library's BannerViewPager lets callers
            // change this with setInterval, from the same three-second default.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                resumeLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                pauseLoop();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
                source.getLifecycle().removeObserver(this);
                lifecycle = null;
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        return this;
    }

    /**
     * Follows lifecycle: the loop pauses on pause, stops on destroy and resumes on resume when it
     * was started.
     */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(lifecycleObserver);
        }
        this.lifecycle = lifecycle;
        lifecycle.addObserver(lifecycleObserver);
        return this;
    }

    /** Space in pixels between neighbouring pages. */
    public BannerViewPager<T> setPageMargin(int margin) {
        viewPager.setPageTransformer(new MarginPageTransformer(margin));
        return this;
    }

    /** Shows left and right pixels of the neighbouring pages beside the current one. */
    public BannerViewPager<T> setRevealWidth(int left, int right) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(left, recyclerView.getPaddingTop(), right, recyclerView.getPaddingBottom());
        recyclerView.setClipToPadding(false);
        return this;
    }

    /** When true, a touch that starts on the banner asks the parent not to take it over. */
    public BannerViewPager<T> disallowParentInterceptDownEvent(boolean disallow) {
        disallowParentInterceptDown = disallow;
        return this;
    }

    /**
     * Hands data to the adapter set before and shows its first page.
     */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        adapter.setData(data);
        viewPager.setCurrentItem(0, false);
    }

    /** Starts turning the pages (with a lifecycle, once it is resumed). */
    public void startLoop() {
        started = true;
        resumeLoop();
    }

    /** Stops turning the pages. */
    public void stopLoop() {
        started = false;
        pauseLoop();
    }

    /** Posts the next turn when started and, with a lifecycle, resumed. */
    private void resumeLoop() {
        handler.removeCallbacks(loopTask);
        if (started && (lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED))) {
            handler.postDelayed(loopTask, INTERVAL_MS);
        }
    }

    private void pauseLoop() {
        handler.removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && disallowParentInterceptDown) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
