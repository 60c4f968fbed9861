/*
 * Draws a rounded rectangle in COLOR with centred black text and, while running, spawns
 * rounded-rectangle ripples behind it that grow and fade over mDuration. start() sets mIsRunning
 * and runs mCreateCircle, which adds a RectFactory through newCircle() and reposts itself every
 * mSpeed ms until stop() clears the flag. onDraw walks mCircleList, drawing each live ripple with
 * the alpha and size its RectFactory computes and removing expired ones, then draws the base
 * rectangle and text. While the list is non-empty it schedules another redraw every 10 ms, and
 * ripple growth and fading both pass through the shared mInterpolator.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.mitavik.weichuxing.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波效果 Wave Effect
 */
public class WaveView extends View {
    /**
     * These four sizes are used as full widths and heights: onDraw halves them to centre the
     * shapes, and the max values are the initial values plus R.dimen.dp20.
     */
    private float mInitialRadiusw;
    private float mInitialRadiush;
    private float mMaxRadiusw;
    private float mMaxRadiush;

    public static final int COLOR = 0xFFEC952F;
    private long mDuration = 3000;//水波纹一生持续的时间
    private int mSpeed = 1000;//创建的时间间隔
    private Interpolator mInterpolator = new LinearInterpolator();//加速器
    private boolean mIsRunning;
    private List<RectFactory> mCircleList = new ArrayList<RectFactory>();
    /**
     * Time of the last ripple added; newCircle compares against it so ripples are never created
     * closer together than mSpeed ms.
     */
    private long mLastCreateTime;

    /**
     * Reposts itself only while mIsRunning is true; stop() just clears the flag, so an already
     * queued post runs once more, adds nothing and ends the chain.
     */
    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                newCircle();
                WaveView.this.postDelayed(mCreateCircle, mSpeed);
            }
        }
    };
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaint_text = new Paint(Paint.ANTI_ALIAS_FLAG);
    float texth;
    float textw;
    float yuanjiao;
    public WaveView(Context context) {
        this(context, null);
    }
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint_text.setColor(Color.BLACK);
        mPaint_text.setStyle(Paint.Style.FILL);
        mPaint_text.setTextSize(getResources().getDimension(R.dimen.smallsize));
        yuanjiao = getResources().getDimension(R.dimen.dp10);
        mInitialRadiush = getResources().getDimension(R.dimen.dp20);
        mInitialRadiusw = getResources().getDimension(R.dimen.dp90);
        mMaxRadiush = mInitialRadiush+getResources().getDimension(R.dimen.dp20);
        mMaxRadiusw = mInitialRadiusw+getResources().getDimension(R.dimen.dp20);
        // ascent() is negative and descent() positive, so this yields a height that, added as
        // texth/2 to the centre y in onDraw, places the baseline so the glyphs sit vertically
        // centred.
        texth = -(mPaint_text.ascent()+mPaint_text.descent());
        textw = mPaint_text.measureText("加入集团");
        setColor(COLOR);
        setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's specs and always measures to the largest ripple size, so a
        // full-grown ripple exactly fills the view bounds.
        setMeasuredDimension((int) mMaxRadiusw, (int) mMaxRadiush);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 尺寸变化时不做处理
    }

    /**
     * 设置绘制水波纹的样式
     *
     * @param style see {@link Paint.Style}
     */
    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void start() {
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    public void stop() {
        mIsRunning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<RectFactory> iterator = mCircleList.iterator();
        while (iterator.hasNext()) {
            RectFactory circle = iterator.next();
            RectF oval1;
            // A ripple lives while its age is below mDuration; with the default 3000 ms and a
            // linear interpolator, at 1500 ms percent is 0.5, alpha is (1 - 0.5) * 255 = 127 and
            // the size is halfway from initial to max.
            if (System.currentTimeMillis() - circle.mCreateTime < mDuration) {
                mPaint.setAlpha(circle.getAlpha());
                Rect createRadius = circle.getCurrentRadius();
                float x1 = getWidth()/2 - createRadius.width/2;
                float y1 = getHeight()/2 - createRadius.height/2;
                float x2 = getWidth()/2 + createRadius.width/2;
                float y2 = getHeight()/2 + createRadius.height/2;
                oval1 =  new RectF(x1, y1, x2, y2);
                canvas.drawRoundRect(oval1, yuanjiao, yuanjiao,mPaint);
            } else {
                iterator.remove();
            }

        }
        // setColor with an opaque ARGB value also resets the alpha left on mPaint by the last
        // ripple, so the base rectangle is drawn fully opaque.
        setColor(COLOR);
        RectF oval3 = new  RectF(getWidth()/2 - mInitialRadiusw/2,
                getHeight()/2-mInitialRadiush/2,
                getWidth()/2+mInitialRadiusw/2,
                getHeight()/2+mInitialRadiush/2);
       canvas.drawRoundRect(oval3, yuanjiao, yuanjiao, mPaint);
        canvas.drawText("加入集团", getWidth()/2.0f - textw/2.0f, getHeight()/2.0f + texth/2.0f, mPaint_text);
        if (mCircleList.size() > 0) {
            // The 10 ms redraw loop runs only while ripples exist; when the list empties, the next
            // newCircle() call restarts it through invalidate().
            postInvalidateDelayed(10);
        }
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setSpeed(int millisecond) {
        mSpeed = millisecond;
    }

    private void newCircle() {
        long createTime = System.currentTimeMillis();
        // Skips creation when less than mSpeed ms have passed, e.g. with mSpeed 1000, a call 600
        // ms after the last ripple adds nothing.
        if (createTime - mLastCreateTime >= mSpeed) {
            RectFactory circle = new RectFactory();
            mCircleList.add(circle);
            invalidate();
            mLastCreateTime = createTime;
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        if (mInterpolator == null) {
            mInterpolator = new LinearInterpolator();
        }
    }

    private class RectFactory {
        private long mCreateTime;

        public RectFactory() {
            mCreateTime = System.currentTimeMillis();
        }

        /**
         * 根据当前时间与水波纹创建的时间差得到透明度大小
         * 计算透明度（0~255），根据创建时间与now的时间差
         */
        public int getAlpha() {
            // percent rises from 0 at creation towards 1 at mDuration, so the returned alpha falls
            // from 255 towards 0.
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            float interpolation = mInterpolator.getInterpolation(percent);
            return (int) ((1 - interpolation) * 255);
        }

        public Rect getCurrentRadius() {
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            float interpolation = mInterpolator.getInterpolation(percent);
            float widthDifference = (mMaxRadiusw - mInitialRadiusw) * interpolation;
            float heightDifference = (mMaxRadiush - mInitialRadiush) * interpolation;
            float realWidth = mInitialRadiusw + widthDifference;
            float realHeight = mInitialRadiush + heightDifference;
            return new Rect(realWidth, realHeight);
        }
    }

    private class Rect {
        private float width;
        private float height;

        public Rect(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
