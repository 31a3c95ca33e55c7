package com.p.library.widget.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torvato.jackstraw.R;

/**
 * Loading indicator: a three-quarter arc in the accent colour that turns once a second while the
 * view is visible and attached.
 */
public class AVLoadingIndicatorView extends View {

    private static final long ROTATION_DURATION = 1000L;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ValueAnimator rotation;
    private float startAngle;
    private boolean attached;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));

        rotation = ValueAnimator.ofFloat(0f, 360f);
        rotation.setDuration(ROTATION_DURATION);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /**
     * Shows the indicator at once (getVisibility() is VISIBLE on return) and fades it in. Does
     * nothing when it is already visible, so repeated calls do not restart the fade.
     */
    public void smoothToShow() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        setVisibility(VISIBLE);
    }

    /**
     * Hides the indicator at once (getVisibility() is GONE on return). The parent still draws a
     * child that has a running view animation, so the fade-out is seen while it runs.
     */
    public void smoothToHide() {
        if (getVisibility() == GONE) {
            return;
        }
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        updateRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        updateRotation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRotation();
    }

    /**
     * Runs the rotation only while the indicator can be seen. Also reached from the View
     * constructor, before the animator exists.
     */
    private void updateRotation() {
        if (rotation == null) {
            return;
        }
        boolean shown = attached && isShown();
        if (shown && !rotation.isStarted()) {
            rotation.start();
        } else if (!shown && rotation.isStarted()) {
            rotation.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp when the layout leaves the size open (wrap_content).
        int defaultSize = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(contentWidth, contentHeight) - paint.getStrokeWidth();
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (contentWidth - size) / 2f;
        float top = getPaddingTop() + (contentHeight - size) / 2f;
        arcBounds.set(left, top, left + size, top + size);
        canvas.drawArc(arcBounds, startAngle, SWEEP_ANGLE, false, paint);
    }
}
