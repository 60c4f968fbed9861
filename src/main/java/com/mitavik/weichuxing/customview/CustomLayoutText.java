/*
 * Two-text row that inflates its own layout and reuses the customLayout attributes by index: 13
 * and 14 for the texts, 6 for the second text's colour.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitavik.weichuxing.R;

public class CustomLayoutText extends RelativeLayout {
    private TextView text1;
    private TextView text2;


    public CustomLayoutText(Context context, AttributeSet attrs) {
        super(context, attrs);
        //inflate布局文件  resource view root, boolean attachToRoot
        View view = LayoutInflater.from(context).inflate(R.layout.view_customlayouttext, this, true);
        text1 = (TextView) view.findViewById(R.id.text1);
        text2 = (TextView) view.findViewById(R.id.text2);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.customLayout);
        String str1 = (String) ta.getText(13);
        if (str1 != null) {
            text1.setText(str1);
        }
        String str2 = (String) ta.getText(14);
        if (str2 != null) {
            text2.setText(str2);
        }
        // The value colour is applied only when the attribute is set in XML, so white is honoured
        // too.
        int textColor2 = ta.getColor(6,-1);
        if(ta.hasValue(6)){
            text2.setTextColor(textColor2);
        }
        ta.recycle();
    }



    /**
     * Null text is ignored, as is a call made while text2 is unassigned.
     */
    public void setText2(String str2) {
        if (text2 != null&&str2!=null) {
            text2.setText(str2);
        }
    }

    /**
     * Any parse failure, including a null or malformed colour string, is swallowed and leaves the
     * colour unchanged.
     */
    public void setText2Color(String color) {
        try {
            text2.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
        }
    }

    /**
     * Exposes the value view for callers that need settings this class does not wrap.
     */
    public TextView getTextView2() {
        return text2;
    }
}
