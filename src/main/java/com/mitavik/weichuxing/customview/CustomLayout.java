/*
 * Row widget that inflates a two-text, two-image layout and applies optional styling from the
 * customLayout attribute set: background, texts, text colours and sizes, image drawables, a
 * background for the second text and padding. Only the constructor taking attributes inflates and
 * assigns the child views, so the setters depend on it. Each setter changes one child, and most
 * ignore null or empty input.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitavik.weichuxing.R;

public class CustomLayout extends RelativeLayout {
    private TextView text1;
    private TextView text2;
    private ImageView img1;
    private ImageView img2;

    public CustomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomLayout(Context context) {
        super(context);
    }

    /**
     * Attributes are read by index into the styleable array; the transparent-white value
     * 0x00FFFFFF marks an unset colour, so an attribute given exactly that colour is also ignored.
     */
    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //inflate布局文件 resource view root, boolean attachToRoot
        View view = LayoutInflater.from(context).inflate(R.layout.view_customlayout, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.customLayout);
        text1 = (TextView) view.findViewById(R.id.text1);
        text2 = (TextView) view.findViewById(R.id.text2);
        img1 = (ImageView) view.findViewById(R.id.customLayout_img1);
        img2 = (ImageView) view.findViewById(R.id.customLayout_img2);
        RelativeLayout rel = (RelativeLayout) view.findViewById(R.id.rel);
        int bground = ta.getColor(16, 0x00FFFFFF);
        if (bground != 0x00FFFFFF) {
            rel.setBackgroundColor(bground);
        }
        int textColor1 = ta.getColor(5, 0X00FFFFFF);
        // Dimensions come back in pixels, hence COMPLEX_UNIT_PX below; 0 means keep the layout's
        // own size.
        float textSize1 = ta.getDimension(7, 0);
        String str1 = (String) ta.getText(13);
        if (str1 != null) {
            text1.setText(str1);
        }
        if (textSize1 != 0) {
            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
        }
        if (textColor1 != 0X00FFFFFF) {
            text1.setTextColor(textColor1);
        }
        String str2 = (String) ta.getText(14);
        if (str2 != null) {
            text2.setText(str2);
        }
        int textColor2 = ta.getColor(6, 0X00FFFFFF);
        float textSize2 = ta.getDimension(8, 0);
        if (textSize2 != 0) {
            text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
        }
        if (textColor2 != 0X00FFFFFF) {
            text2.setTextColor(textColor2);
        }
        // Each image is shown only when its drawable attribute is present and is otherwise set to
        // GONE, so it frees its space.
        Drawable drawable = ta.getDrawable(17);
        if (drawable != null) {
            img1.setVisibility(VISIBLE);
            img1.setImageDrawable(drawable);
        } else {
            img1.setVisibility(GONE);
        }
        drawable = ta.getDrawable(18);
        if (drawable != null) {
            img2.setVisibility(VISIBLE);
            img2.setImageDrawable(drawable);
        } else {
            img2.setVisibility(GONE);
        }
        drawable = ta.getDrawable(15);
        if (drawable != null) {
            text2.setBackground(drawable);
        }
        // Padding indices 11, 9, 12 and 10 are left, top, right and bottom, each defaulting to
        // 10dp.
        int left = (int) ta.getDimension(11, getResources().getDimension(R.dimen.dp10));
        int top = (int) ta.getDimension(9, getResources().getDimension(R.dimen.dp10));
        int right = (int) ta.getDimension(12, getResources().getDimension(R.dimen.dp10));
        int bottom = (int) ta.getDimension(10, getResources().getDimension(R.dimen.dp10));
        rel.setPadding(left, top, right, bottom);
        ta.recycle();
    }

    public void setImg1(int resId) {
        img1.setVisibility(VISIBLE);
        img1.setImageResource(resId);
    }

    public void setImg1Gone() {
        img1.setVisibility(View.GONE);
    }

    public void setImg2Gone() {
        img2.setVisibility(View.GONE);
    }

    /**
     * Null or empty text leaves the current text unchanged.
     */
    public void setText1(CharSequence text) {
        if (text != null && !"".equals(text)) {
            text1.setText(text);
        }
    }

    /**
     * Returns 0 when the view was built without attributes and text1 was never assigned.
     */
    public float getText1Size() {
        return text1 != null ? text1.getTextSize() : 0;
    }

    public void setText2(CharSequence text) {
        if (text != null && !"".equals(text)) {
            text2.setText(text);
        }
    }

    /**
     * Only null and empty strings are skipped; Color.parseColor throws IllegalArgumentException
     * for any other unparsable value.
     */
    public void setText2Color(String color) {
        if (color != null && !"".equals(color)) {
            text2.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so they are set to its
     * minimum size first; passing null for the others clears any top, right or bottom drawables.
     */
    public void setImg2DrawableLeft(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text2.setCompoundDrawables(drawable, null, null, null);
    }
}
