/*
 * Draws a ring with a single stroke color and can fade that color over five seconds. The stroke
 * width and the view's fixed square size both come from dimension resources. onDraw reads the
 * shared color field on every frame, so startAnimator1 only has to change that field and call
 * invalidate.
 */
package com.mitavik.weichuxing.customview;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mitavik.weichuxing.R;

/**
 * 颜色渐变的圆环
 */

public class DrawCanvas extends View {
    float startAngle01 = 0;//起始角度
    float sweepAngle01 = 360;//绘制的角度
    int color;
    int circleWith;//圆圈外环的宽度
    Paint paint = new Paint();

    public DrawCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);//设置 画笔样式为 描边
        // Kept as a field because onDraw uses half of it to inset the arc.
        circleWith = (int) getResources().getDimension(R.dimen.dp10);
        paint.setStrokeWidth(circleWith);
        color = ContextCompat.getColor(context, R.color.startcolor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs, so the view is always a fixed square of this size.
        int with = (int) (getResources().getDimension(R.dimen.dp71));
        int height = (int) (getResources().getDimension(R.dimen.dp71));
        setMeasuredDimension(with, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画笔设置颜色
        paint.setColor(color);
        // Insets by half the stroke width because a stroke is centered on its path. With a
        // 71-pixel view and a 10-pixel stroke, the rect is 5..66, so the ring's outer edge touches
        // the bounds without being clipped.
        RectF rect = new RectF(circleWith / 2, circleWith / 2, getWidth() - circleWith / 2, getHeight() - circleWith / 2);//确定大小
        canvas.drawArc(rect, startAngle01, sweepAngle01, false, paint); // useCenter 如果为 True 时，在绘制圆弧时将圆心包括在内，通常用来绘制扇形

    }

    public void startAnimator1() {
        Integer colorFrom = ContextCompat.getColor(getContext(), R.color.endcolor);
        Integer colorTo = ContextCompat.getColor(getContext(), R.color.startcolor);
        // Animates from the end color back to the start color, so the ring finishes in the color
        // set by the constructor.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the blended color and requests a redraw. onDraw then paints
                // with it.
                color = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        colorAnimation.setDuration(5000);
        colorAnimation.start();
    }
}
