/*
 * Draws a slide-to-confirm control: at rest it shows a car image, an arrow and a label, and while
 * dragged it shows only the car at the drag offset. A touch that starts over the car moves it
 * along the track, clamped between 0 and maxIndex. Releasing animates it back to 0, and only a
 * release at the far end calls the listener given to setOnClickListener. onMeasure computes the
 * limits that onTouchEvent uses, so touches are checked against the last measured size.
 */
package com.mitavik.weichuxing.test;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.tools.Tools;

public class DrawButton extends View {
    private Paint paint = new Paint();
    private int indexJianTou;
    private Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.usecar_img_car);
    private Bitmap bitmapMove = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.usecar_img_car);
    private Bitmap bitmapJian = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.order_icon_right);
    /**
     * Largest drag offset: the measured width minus the car image and both horizontal paddings.
     * With a 600 px width, a 120 px image and no padding it is 480.
     */
    float maxIndex;
    /**
     * Right edge of the area where a down starts a drag: the car image width plus the left
     * padding.
     */
    float minOnclick;
    float index = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int with = (int) getResources().getDimension(R.dimen.dp204);
        int height = (int) getResources().getDimension(R.dimen.dp50);
        if (bitmap != null) {
            height = bitmap.getHeight() + getPaddingTop() + getPaddingBottom();
        }
        maxIndex = with - bitmap.getWidth() - getPaddingLeft() - getPaddingRight();
        minOnclick = bitmap.getWidth() + getPaddingLeft();
        setMeasuredDimension(with, height);
    }

    public int getIndexJianTou() {
        return indexJianTou;
    }

    public void setIndexJianTou(int indexJianTou) {
        this.indexJianTou = indexJianTou;
        invalidate();
    }

    Paint paintText = new Paint();

    public DrawButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = getResources().getDimension(R.dimen.smallsize2);
        paintText.setTextSize(size);
        paintText.setColor(ContextCompat.getColor(context, R.color.black_text_color));
        paintText.setTypeface(Typeface.DEFAULT);
    }

    int distence = Tools.dp2px(10);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (index == 0) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
            int left = bitmap.getWidth() + distence;
            canvas.drawBitmap(bitmapJian, left, (bitmap.getHeight() - bitmapJian.getHeight()) / 2, paint);
            // ascent is negative and descent positive, so this gives the glyph height. Placing the
            // baseline at half the view height plus half of that centers the text: ascent -30 and
            // descent 8 give 22, so the baseline sits 11 px below the middle.
            float textHeight = -(paintText.ascent() + paintText.descent());
            canvas.drawText("开始用车之旅", bitmapJian.getWidth() + left + distence, getHeight() / 2 + textHeight / 2f, paintText);
        } else {
            canvas.drawBitmap(bitmapMove, index + getPaddingLeft(), getPaddingTop(), paint);
        }
    }

    boolean isDraw;
    float downX;
    View.OnClickListener l;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() <= minOnclick) {//取图片的宽度为可点击区域
                    isDraw = true;
                    downX = event.getX();
                } else {
                    isDraw = false;
                    downX = 0;
                }

                break;
            case MotionEvent.ACTION_UP:
                if (isDraw) {
                    // A release short of the far end only slides back. A release at maxIndex,
                    // which the move clamp lets index reach exactly, also fires the stored
                    // listener.
                    if (index < maxIndex) {
                        downX = 0;
                        // The ObjectAnimator drives the "index" property through setIndex, which
                        // redraws on each frame.
                        animator = ObjectAnimator.ofFloat(this, "index", index, 0);
                        animator.setDuration(500);
                        animator.start();
                    } else {
                        animator = ObjectAnimator.ofFloat(this, "index", index, 0);
                        animator.setDuration(500);
                        animator.start();
                        if (l != null) {
                            l.onClick(this);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDraw) {
                    // The offset is measured from the down position, so a finger that starts at x
                    // 50 and moves to 600 gives 550, which is then clamped to maxIndex.
                    index = event.getX() - downX;
                    if (index > maxIndex) {
                        index = maxIndex;
                    }
                    if (index < 0) {
                        index = 0;
                    }
                    invalidate();
                }
                break;
        }
        // Always consumes the event, so move and up events keep arriving even after a down outside
        // the car.
        return true;
    }

    private ObjectAnimator animator;

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.l = l;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding resets the offset, so the button shows its resting layout when it is shown again.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            setIndex(0);
        }

    }

    public void setIndex(float index) {
        this.index = index;
        invalidate();
    }
}
