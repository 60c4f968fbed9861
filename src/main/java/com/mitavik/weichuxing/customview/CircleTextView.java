/*
 * Shows an amount as large centred text inside a circular arc, with a smaller fixed label beneath
 * it, and can animate the arc sweeping from 0 to 360 degrees. The view is measured as a square
 * sized from the amount font. startCanvas starts a worker that posts a message every 4ms; the
 * handler adds one degree and invalidates, and onDraw paints the current sweep.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.http.ThreadPoolFactory;

public class CircleTextView extends TextView {


    float circleWidth;
    String text;
    float textSize;
    int textHeight;
    Paint paint = new Paint();
    Paint paintText = new Paint();
    float startAngle01 = 0.0f;
    float sweepAngle01 = 0.0f;

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleTextView(Context context) {
        super(context);
        init(context);
    }

    public CircleTextView(Context context, String text) {
        this(context);
        this.text = text;
    }

    /**
     * textHeight is the ascent above the baseline minus the descent at the large size; onDraw uses
     * it as the offset of the label below the amount.
     */
    private void init(Context context) {
        //初始化4个参数的值到画笔
        circleWidth = (int) getResources().getDimension(R.dimen.dp2);
        paint.setStrokeWidth(circleWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.orange_line_color));
        textSize = (int) getResources().getDimension(R.dimen.dp44);
        text = "           ";
        paintText.setTextSize(textSize);
        paintText.setColor(Color.BLACK);
        paintText.setTypeface(Typeface.DEFAULT);//设置字体
        paintText.setTextAlign(Paint.Align.CENTER);
        textHeight = (int) (-(paintText.ascent() + paintText.descent()));


    }

    /**
     * Reads styleable entries by index: 0 is stroke width (default 20px), 1 arc colour (default
     * green), 2 text and 3 text size (default 32px); missing text becomes spaces so onDraw never
     * draws null.
     */
    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性的4个值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
        circleWidth = ta.getDimension(0, 20);//如果ta中没有，就取20
        int circleColor = ta.getColor(1, Color.GREEN);
        //初始化4个参数的值到画笔
        paint.setStrokeWidth(circleWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(circleColor);
        textSize = ta.getDimension(3, 32);
        text = (String) ta.getText(2);
        if (text == null) {
            text = "           ";
        }
        if (textSize != 0) {
            paintText.setTextSize(textSize);
        }
        paintText.setColor(Color.BLACK);
        paintText.setTypeface(Typeface.DEFAULT);//设置字体
        paintText.setTextAlign(Paint.Align.CENTER);
        textHeight = (int) (-(paintText.ascent() + paintText.descent()));
        ta.recycle();
    }

    /**
     * Sets the centred amount drawn by onDraw, not TextView's own text, and does not request a
     * redraw.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reset here because onDraw leaves paintText at the 15dp label size.
        paintText.setTextSize(textSize);
        // The side is the width of "10000.00" at the amount size plus 40dp, so the square ignores
        // the measure specs and the current text.
        int lingWith = (int) paintText.measureText("10000.00");
        int lingWith1 = (int) getResources().getDimension(R.dimen.dp40);

        int widthSize = lingWith + lingWith1;//圆形宽度为示例金额文本宽度加上dp40
        setMeasuredDimension(widthSize, widthSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the whole stroke inside the view bounds.
        RectF rect = new RectF(circleWidth / 2f, circleWidth / 2f, getWidth() - circleWidth / 2f, getHeight() - circleWidth / 2f);//画圆弧，第一个圆
        canvas.drawArc(rect, startAngle01, sweepAngle01, false, paint);
        paintText.setTextSize(textSize);
        canvas.drawText(text, getWidth() / 2, getHeight() / 2, paintText);//画字。
        int textSize = (int) getResources().getDimension(R.dimen.dp15);
        paintText.setTextSize(textSize);
        canvas.drawText("实付金额", getWidth() / 2, getHeight() / 2 + textHeight, paintText);
    }


    /**
     * The worker stops once the handler has pushed sweepAngle01 past 360, so a full sweep takes at
     * least about 361 × 4ms, roughly 1.4s.
     */
    public void startCanvas() {
        sweepAngle01 = 0;
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                while (sweepAngle01 <= 360) {
                    try {
                        Thread.sleep(4);
                        circleHandler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread constructing the
     * view; every message adds one degree whatever its what value.
     */
    private Handler circleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sweepAngle01 += 1;
            invalidate();
        }
    };


}
