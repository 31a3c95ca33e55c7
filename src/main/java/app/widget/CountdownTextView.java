/*
 * Text view that calls the listener's onTick right away when started and then about every 999 ms,
 * but only while it is running and attached to a window. Detaching stops the posted ticks without
 * clearing running, so reattaching resumes with an immediate tick. A listener must be set before
 * starting.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.p.library.widget.round.RoundTextView;

public class CountdownTextView extends RoundTextView {

    // callback
    public interface CountdownListener {
        void onTick();
    }

    private CountdownListener countdownListener;

    private boolean running, attached;

    public CountdownTextView(Context context) {
        super(context);
        setIncludeFontPadding(false);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchTick();
        }
    };

    private void dispatchTick() {
        if (running && attached) {
            countdownListener.onTick();
            // Each tick schedules the next one, so the chain ends as soon as running or attached
            // turns false.
            postDelayed(tickRunnable, 999);
        }
    }

    public void stopCountdown() {
        removeCallbacks(tickRunnable);
        running = false;
    }

    public void startCountdown() {
        // Removing any pending tick first keeps a restart from running two tick chains at once.
        removeCallbacks(tickRunnable);
        running = true;
        dispatchTick();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        if (running) {
            startCountdown();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;

        removeCallbacks(tickRunnable);
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }
}
