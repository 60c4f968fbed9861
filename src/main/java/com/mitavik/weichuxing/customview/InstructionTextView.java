/*
 * Breaks text into fixed-size chunks of characters and draws each chunk on its own rounded
 * background, one below the other. The usable line width is fixed in the constructor from the
 * screen width. onMeasure then derives the text height, the characters per line and the line
 * count, and onDraw relies on those values. These are only computed when the height is not
 * EXACTLY, so with an exact height they keep their previous values (zero at first), and no lines
 * are drawn. setText re-runs measurement so the line count follows the new text.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.tools.ScreenUtils;

/**
 * 分行显示并带圆角背景的文字
 */

public class InstructionTextView extends View {

    String text = "";
    Paint paint = new Paint();
    Paint paintText = new Paint();

    RectF r2 = new RectF();

    Rect mBounds = new Rect();
    int textHeight; // 文字的高度
    int lineHeight;//每一行的高度
    float lingWith; // 单个字的宽度
    int withSize; // 每一行的字数
    int line;//行数
    int width;//总共一行的宽度
    int textleft,textright, textbottom,texttop;//每一行字体相比于框框的位置

    public InstructionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.customLayout);
        // Attributes are read by index from the customLayout styleable. Text color (index 4) and
        // background color (index 2) default to opaque white.
        int textColor = ta.getColor(4, 0xFFFFFFFF);
        float textSize = ta.getDimension(0, 32);
        // A missing text becomes a single space, so the text length is at least 1 when lines are
        // counted.
        text = (String) ta.getText(3);
        if(text==null){
            text=" ";
        }

        if (textSize != 0) {
            paintText.setTextSize(textSize);
        }
        paintText.setColor(textColor);
        paintText.setTypeface(Typeface.DEFAULT); // 默认字体类型

        int bgColor = ta.getColor(2, 0xFFFFFFFF);
        paint.setColor(bgColor);

        initData(context);
        ta.recycle();
    }

    private void initData(Context context) {
        lineHeight = (int) getResources().getDimension(R.dimen.dp23);
        textleft = (int) getResources().getDimension(R.dimen.dp10);
        textright = (int) getResources().getDimension(R.dimen.dp10);
        texttop = (int) getResources().getDimension(R.dimen.dp5);
        textbottom = (int) getResources().getDimension(R.dimen.dp5);
        // Based on the screen width rather than the measured view width, and on the padding known
        // at construction time.
        width = ScreenUtils.getScreenWidth(context) - getPaddingLeft() - getPaddingRight() - textleft-textright;
    }
    /**
     * Measures again, so line count and height follow the new text, and redraws.
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // ascent is negative, so this equals the ascent's size minus the descent.
            textHeight = (int) -(paintText.ascent() + paintText.descent());
            // Every character is assumed to be as wide as this one sample character.
            lingWith = paintText.measureText("\u6211");
            // Example: a width of 1000 and a character width of 40 give 25 characters per line.
            withSize = (int) (width / lingWith);
            // Rounds up. With 25 per line, 60 characters give 2 with a remainder, so the line
            // count becomes 3.
            line = text.length() / withSize;
            if (withSize * line != text.length()) {// 设置行数
                line++;
            }
            //如果要设置padding在tableHeihgt上设置
            int tableHeihgt = textHeight + lineHeight + texttop+textbottom;
            // Example: textHeight 30, lineHeight 23, top and bottom 5 each gives 63 per line.
            // Three lines with no padding give 189 − 23 = 166.
            height = tableHeihgt * line + getPaddingTop() + getPaddingBottom() - lineHeight;//去除最后一行底部的高度
        }
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        r2.left = getPaddingLeft();//左
        r2.right = getWidth() - getPaddingRight();//右

        for (int i = 0; i < line; i++) {
            r2.top = (textHeight + lineHeight + texttop+textbottom) * i + getPaddingTop();//顶
            r2.bottom = textHeight + r2.top + texttop+textbottom + getPaddingTop();//底部

            // 截取每一行的文字，再以每行进行画图
            String str = text.substring(i * withSize, i * withSize + withSize <= text.length() ? withSize * i + withSize : text.length());
            paintText.getTextBounds(str, 0, str.length(), mBounds);

            if (i==line-1){
                // Only the last line's background shrinks to its text width plus the side insets.
                // Earlier lines span the full width.
                r2.right = r2.left+textleft+paintText.measureText(str)+textright;
            }

            canvas.drawRoundRect(r2, 10, 10, paint);
            // The baseline sits below the top inset by the text height plus the bottom inset.
            canvas.drawText(str, r2.left+textleft, r2.top + texttop+textHeight + textbottom, paintText);
        }

    }
}
