/*
 * Exercises the custom widgets in real view hierarchies: badges that cap counts, a scroll view
 * that reports reaching its borders and intercepts vertical drags, a clear-button edit text, and a
 * countdown tied to attachment. seen records callbacks in order, and layout forces an exact size
 * so scroll ranges and touch positions are fixed.
 */
package app.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvato.jackstraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit creates a new instance per test, so host, root and seen start fresh in each test.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final FrameLayout root = new FrameLayout(host);
    private final List<String> seen = new ArrayList<>();

    private static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    @Test
    public void badgesShowCountCappedAndHideAtZero() {
        BadgeTextView badge = new BadgeTextView(host);
        // A new badge starts invisible. Any value above 99 shows 99+, and zero hides the badge
        // with GONE, not INVISIBLE.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        badge.setNumber(150);
        assertEquals("99+", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.setNumber(0);
        assertEquals(View.GONE, badge.getVisibility());

        IconBadgeView icon = new IconBadgeView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "Inbox").build());
        TextView count = icon.findViewById(R.id.badge_count);
        assertEquals("Inbox", ((TextView) icon.findViewById(R.id.badge_title)).getText().toString());
        assertEquals(View.GONE, count.getVisibility());
        icon.setNumber(100);
        assertEquals("99+", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
        // A negative count hides the number again.
        icon.setNumber(-1);
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void borderScrollReportsBottomOnceAndTopAndTakesDrags() {
        BorderScrollView scroll = new BorderScrollView(host);
        View content = new View(host);
        content.setMinimumHeight(2000);
        scroll.addView(content);
        scroll.setOnBorderListener(new BorderScrollView.BorderListener() {
            public void onBottomReached() {
                seen.add("bottom");
            }

            public void onTopReached() {
                seen.add("top");
            }
        });
        scroll.setOnScrollListener((x, y, oldX, oldY) -> seen.add(y + ""));
        // With 2000 px of content in an 800 px viewport, the largest scroll offset is 1200.
        layout(scroll, 400, 800);
        for (int y : new int[] {1000, 1180, 1200}) {
            scroll.scrollTo(0, y);
        }
        scroll.resetBorderTrigger();
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 1190);
        // Bottom fires at 1000, short of the 1200 maximum, and not again at 1180 or 1200. After
        // resetBorderTrigger, going back to 0 reports top, and the next deep scroll reports bottom
        // again. The expected order puts the offset before bottom but top before its offset.
        assertEquals(List.of("1000", "bottom", "1180", "1200", "top", "0", "bottom", "1190"), seen);

        int slop = ViewConfiguration.get(host).getScaledTouchSlop();
        assertFalse(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0)));
        assertFalse(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 0, 100 - slop, 0)));
        // A move of exactly the touch slop is not intercepted, but one pixel more is.
        assertTrue(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_MOVE, 0, 99 - slop, 0)));
    }

    @Test
    public void clearEditTextShowsClearerWithFocusAndTextAndDropsEmoji() {
        View other = new View(host);
        other.setFocusable(true);
        root.addView(other);
        ClearEditText edit = new ClearEditText(host);
        root.addView(edit);
        host.setContentView(root);
        edit.setText("ab");
        // The clear icon is the end compound drawable and needs both focus and text.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertNotNull(edit.getCompoundDrawables()[2]);
        layout(edit, 400, 100);
        // x is the last pixel before the right padding, where the end drawable sits, so the
        // release clears the text and the icon goes away with it.
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 399 - edit.getPaddingRight(), 50, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);

        edit.setText("a\uD83D\uDE00");
        // The text passes through the emoji filter, which leaves two NULs, and the cursor goes to
        // the end at index 3.
        assertEquals("a\0\0", edit.getText().toString());
        assertEquals(3, edit.getSelectionEnd());
        assertNotNull(edit.getCompoundDrawables()[2]);
        other.requestFocus();
        assertNull(edit.getCompoundDrawables()[2]);
        // With the clear button hidden, focus and text no longer bring the icon back.
        edit.setClearButtonHidden(true);
        edit.requestFocus();
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void countdownTicksWhileRunningAndAttached() {
        host.setContentView(root);
        CountdownTextView view = new CountdownTextView(host);
        view.setCountdownListener(() -> seen.add("tick"));
        view.startCountdown();
        root.addView(view);
        view.startCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(3, seen.size());
        root.removeView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        root.addView(view);
        view.stopCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three ticks come within 999 ms of the two starts. Across the next six seconds, three
        // detached and three after stopCountdown, only one more tick is added, so neither state
        // keeps the countdown ticking.
        assertEquals(4, seen.size());
    }
}
