/*
 * Shows a six-cell password box whose text really lives in one hidden EditText. The EditText holds
 * focus and takes keyboard input, and after every change a TextWatcher redraws the cells from its
 * text and notifies the listener. The cells only display: every read and write of the password
 * goes through the EditText, so setPassword and clearPassword trigger the same redraw and
 * callbacks as typing. Tapping the view refocuses the EditText and asks for the soft keyboard, and
 * the visibility flag decides whether cells show the real character or a dot.
 */
package com.mitavik.weichuxing.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6格密码输入框：一个隐藏的输入框接收键盘输入，6个格子显示已输入的位数
 */
public class GridPasswordView extends LinearLayout implements PasswordView {
    /**
     * Number of cells and also the maximum text length; both the length filter and the finish
     * check use it.
     */
    private static final int LENGTH = 6;
    private TextView[] cells = new TextView[LENGTH];
    private EditText inputView;
    /**
     * False by default, so cells start masked; only showCells reads it.
     */
    private boolean isVisible;
    private OnPasswordChangedListener onPasswordChangedListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(1, Color.parseColor("#CCCCCC"));
        border.setColor(Color.WHITE);
        setBackground(border);
        // The input view is one pixel wide: it only holds focus and the keyboard.
        inputView = new EditText(context);
        inputView.setBackground(null);
        inputView.setCursorVisible(false);
        inputView.setTextColor(Color.TRANSPARENT);
        // Caps typed text at LENGTH characters, so the text can reach exactly six and trigger
        // onInputFinish but cannot grow past the cells.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addView(inputView, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextSize(20);
            cells[i].setTextColor(Color.parseColor("#333333"));
            // A one-pixel divider goes before every cell except the first, giving five dividers
            // between six cells.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#CCCCCC"));
                addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
            }
            // Width 0 with weight 1 splits the remaining width equally among the cells.
            addView(cells[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Starts as a numeric password field; the keyboard type can be switched later through
        // setPasswordType.
        setPasswordType(PasswordType.NUMBER);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCells();
                String psw = s.toString();
                // Without a listener the cells still update. With one, onTextChanged fires on
                // every change, including clearing, and onInputFinish fires each time the text
                // reaches exactly six characters.
                if (onPasswordChangedListener != null) {
                    onPasswordChangedListener.onTextChanged(psw);
                    if (psw.length() == LENGTH) {
                        onPasswordChangedListener.onInputFinish(psw);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
    }

    private void showCells() {
        String psw = inputView.getText().toString();
        for (int i = 0; i < LENGTH; i++) {
            // Example: text "12" while masked gives cells "●", "●" and four empty ones; with
            // isVisible true the first two show "1" and "2".
            cells[i].setText(i < psw.length() ? (isVisible ? String.valueOf(psw.charAt(i)) : "●") : "");
        }
    }

    /**
     * 让输入框获得焦点并弹出键盘
     */
    public void forceInputViewGetFocus() {
        // Focusability is set just before requesting focus so the request can succeed;
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
        this.onPasswordChangedListener = onPasswordChangedListener;
    }

    @Override
    public void setPasswordVisibility(boolean isVisible) {
        this.isVisible = isVisible;
        // Redraws at once, because no text change would otherwise refresh the cells.
        showCells();
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!isVisible);
    }

    @Override
    public String getPassWord() {
        return inputView.getText().toString();
    }

    @Override
    public void clearPassword() {
        inputView.setText("");
    }

    @Override
    public void setPassword(String password) {
        inputView.setText(password);
    }

    @Override
    public void setPasswordType(PasswordType passwordType) {
        switch (passwordType) {
            case TEXT:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
            // Handles NUMBER and any type not listed above.
            default:
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
        }
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
