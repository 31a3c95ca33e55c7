/*
 * Edit text with a clear icon on its right that empties the field when tapped, and that strips
 * emoji from entered text. The icon shows only while the field has focus and holds text, unless
 * setClearButtonHidden has hidden it. The view is its own focus and text listener, so both
 * callbacks go through setClearDrawableVisible.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.torvato.jackstraw.R;
import app.util2.EmojiFilter;

/**
 * 带清除按钮的输入框
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearDrawable;
    private boolean clearHidden;

    public ClearEditText(Context context) {
        super(context);
        initClearDrawable();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearDrawable();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearDrawable();
    }

    private void initClearDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right compound drawable. One set in XML is reused; otherwise the default
        // clear icon is loaded and given its intrinsic bounds.
        clearDrawable = drawables[2];

        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear_text);

            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], clearDrawable, drawables[3]);
        }

        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        setClearDrawableVisible(false);
    }

    private void setClearDrawableVisible(boolean visible) {
        // While setClearButtonHidden has hidden the icon, focus and text changes leave the
        // drawables alone.
        if (!clearHidden) {
            Drawable clearer = visible ? clearDrawable : null;

            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1],
                    clearer,
                    getCompoundDrawables()[3]);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            //erase text action
            boolean tappedOnClearer = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight();
            if (tappedOnClearer) {
                setText("");
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearDrawableVisible(getText().toString().length() >= 1);
        } else {
            setClearDrawableVisible(false);
        }
    }


    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    public void afterTextChanged(Editable s) {
        final String content = s.toString();
        final String valid = EmojiFilter.removeEmoji(content);

        //filter unsupported emoji
        if (!TextUtils.equals(content, valid)) {
            // setText runs afterTextChanged again. On that pass the text is already valid, so it
            // goes on to update the icon, and the caret moves to the end.
            setText(valid);
            setSelection(valid.length());

            return;
        }

        if (hasFocus()) {
            boolean visible = getText().toString().length() >= 1;
            setClearDrawableVisible(visible);
        }
    }

    public void setClearButtonHidden(boolean hidden) {
        clearHidden = hidden;

        // Showing the icon again puts it back at once, whatever the focus or text; the next focus
        // or text change applies the usual rule.
        if (hidden) {
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1],
                    null,
                    getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1],
                    clearDrawable,
                    getCompoundDrawables()[3]);
        }
    }


    /**
     * 设置晃动动画
     */
    public void startShakeAnimation() {
        this.startAnimation(createShakeAnimation(5));
    }

    public Animation createShakeAnimation(int counts) {
        // The animation moves from 0 to 10 px on both axes. CycleInterpolator with 5 cycles swings
        // the offset between -10 and 10 px, so 1000 ms gives five 200 ms shakes.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);

        return translateAnimation;
    }
}
