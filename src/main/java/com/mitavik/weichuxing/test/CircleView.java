/*
 * Draws a fixed red circle and a second circle that follows a horizontal drag, joined by a pinched
 * outline, and sends the second circle back when the finger lifts. A down inside the first circle
 * stores its x, and each move sets towCircle to the offset from it and redraws. The up starts an
 * ObjectAnimator on the "towCircle" property, which reaches setTowCircle by reflection.
 */
package com.mitavik.weichuxing.test;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircleView extends View {

    private Path mPath;
    private Paint mPaint;
    private Point circleCenter;
    private int circleRadius = 60;
    /**
     * Horizontal offset in pixels of the second circle from the first; at zero both circles are
     * drawn on top of each other.
     */
    private float towCircle=0;
    private ObjectAnimator animator;

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5);
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        circleCenter = new Point(400, 400);
    }
float firstX;
    float lastX;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(circleCenter.x, circleCenter.y, circleRadius, mPaint);
        // Each curve starts at the first circle's top or bottom, bends through a control point
        // halfway along the center line, and ends at the second circle's top or bottom. The lineTo
        // calls draw the second circle's vertical diameter.
        mPath.reset();
        mPath.moveTo(circleCenter.x, circleCenter.y - circleRadius);
        mPath.quadTo(circleCenter.x + towCircle / 2, circleCenter.y, circleCenter.x + towCircle, circleCenter.y - circleRadius);
        mPath.lineTo(circleCenter.x + towCircle, circleCenter.y + circleRadius);
        mPath.moveTo(circleCenter.x, circleCenter.y + circleRadius);
        mPath.quadTo(circleCenter.x + towCircle / 2, circleCenter.y, circleCenter.x + towCircle,   circleCenter.y + circleRadius);
        mPath.lineTo(circleCenter.x + towCircle, circleCenter.y - circleRadius);
        canvas.drawPath(mPath, mPaint);
        canvas.drawCircle(circleCenter.x + towCircle, circleCenter.y, circleRadius, mPaint);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a down inside the circle's bounds returns true; when a down returns false, the view
        // is not sent the rest of that gesture.
        boolean b=false;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(isOnClick(event)){
                    firstX = event.getX();
                    b=true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastX=event.getX();
                towCircle = lastX - firstX;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                animator =   ObjectAnimator.ofFloat(this, "towCircle", 0,1);
                animator.setDuration(1000);
                animator.start();
                break;

        }
        return b;
    }
    /**
     * Shrinks the current offset by the animated fraction rather than interpolating from a fixed
     * start, so for a 100 px drag, frames at 0.2, 0.5 and 1 leave 80, 40 and 0.
     */
    public void setTowCircle(float value) {
        if(towCircle!=0||value!=1){
            towCircle*=(1-value);
            invalidate();
        }
    }
    /**
     * Tests the circle's bounding square, not the circle itself: with center (400, 400) and radius
     * 60, any x and y from 340 to 460 count as a hit.
     */
    private boolean isOnClick(MotionEvent event){
        return  event.getX()<=(circleCenter.x + circleRadius)&&event.getX()>=(circleCenter.x - circleRadius)
                &&event.getY()<=(circleCenter.y + circleRadius)&&event.getY()>=(circleCenter.y - circleRadius);
    }
}
