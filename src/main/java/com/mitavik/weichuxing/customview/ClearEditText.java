/*
 * EditText that shows a clear icon as its right compound drawable while it has text, and empties
 * the text when that icon is tapped. updateClearIcon works out whether the icon shows after each
 * text change, focus change and setMoren call. It keeps the other three compound drawables as they
 * are. onTouchEvent treats a release over the icon area as a clear tap only while the icon is
 * showing.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;
    /**
     * 默认只在获得焦点时显示清除图标；setMoren(false) 后只要有内容就显示
     */
    private boolean moren = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable given in the layout is used as the icon; otherwise the platform delete icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_delete);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so they are set once here to
        // the icon's natural size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Text from the layout is set by the super constructor before the watcher exists, so the
        // state is worked out once here.
        updateClearIcon();
    }

    public void setMoren(boolean moren) {
        this.moren = moren;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Example: text "ab", moren true and no focus gives false; setMoren(false) makes it true.
        boolean show = getText().length() > 0 && (!moren || hasFocus());
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's left edge to the view's right edge, padding included,
        // at any height. Example: width 600, right padding 20 and icon 48 clear for x of 532 or
        // more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            // Returning true keeps EditText from also handling this release.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }
}
