/*
 * A vertical wheel that draws adapter items around a centre row and lets the user drag or fling
 * between them. Touch moves and Scroller steps both go through doScroll, which keeps
 * scrollingOffset within one row height and turns whole rows into setCurrentItem calls. After the
 * finger lifts, computeScroll drives the fling, then a short scroll that settles on the nearest
 * item, and then reports that scrolling has finished. isScrollingPerformed marks one session from
 * touch down to settle, and isTouching keeps computeScroll idle while the finger is down.
 */
package com.mitavik.weichuxing.customview.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示WheelAdapter的文字项，中间一行为当前项。
 * 拖动或甩动后停在最近的一项，停下时通知OnWheelScrollListener，当前项改变时通知OnWheelChangedListener。
 */
public class WheelView extends View {
    /**
     * Rows shown when the parent does not fix the height; drawing also covers one extra row above
     * and below.
     */
    private static final int VISIBLE_ITEMS = 5;
    private WheelAdapter adapter;
    private int currentItem;
    /**
     * Pixels the items are moved from their resting place; positive moves them down.
     */
    private int scrollingOffset;
    /**
     * Height of one row in px, set once in the constructor from the text size.
     */
    private int itemHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Scroller position already applied by doScroll; it is reset to 0 whenever a new fling or
     * settle scroll starts from 0.
     */
    private int lastScrollY;
    private float lastTouchY;
    /**
     * isScrollingPerformed spans one session for the start and finish callbacks; isTouching pauses
     * computeScroll while the finger is down.
     */
    private boolean isScrollingPerformed, isTouching;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // Example: at a density where 16sp is 32 px, rows are (int) 76.8 = 76 px tall.
        itemHeight = (int) (paint.getTextSize() * 2.4f);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Stops any fling so it cannot move the new items; resetting the index here does not
        // notify change listeners.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indexes are clamped, e.g. 9 on a 5-item list becomes 4; listeners fire only
        // when the index actually changes.
        index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the exact height if the parent fixes one, otherwise five rows; the width follows
        // the default rules.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * VISIBLE_ITEMS;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        // Lines above and below the selected row.
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (adapter == null) {
            return;
        }
        // Three rows on each side of the current one, so a row sliding in during a partial scroll
        // is already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) {
                continue;
            }
            String text = adapter.getItem(i);
            // Each row sits a whole number of rows from the middle, plus the current drag offset.
            float y = centerY + (i - currentItem) * itemHeight + scrollingOffset;
            paint.setColor(i == currentItem ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Subtracting half of ascent plus descent puts the text's vertical centre on y rather
            // than its baseline.
            canvas.drawText(text == null ? "" : text, getWidth() / 2, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    /**
     * Moves the items by delta px, turning every whole item height into a change of the current
     * item. The ends of the list stop the movement.
     */
    private void doScroll(int delta) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Example with 40 px rows: item 3, offset 0 and delta 90 give offset 90, two rows, item 1
        // and offset 10. Delta -50 instead gives item 4 and offset -10, because integer division
        // truncates toward zero.
        int items = scrollingOffset / itemHeight;
        int pos = currentItem - items;
        scrollingOffset -= items * itemHeight;
        // At either end the index is clamped and the offset dropped, so the wheel cannot be
        // dragged past the first or last item.
        if (pos < 0 || pos == 0 && scrollingOffset > 0) {
            pos = 0;
            scrollingOffset = 0;
        } else if (pos > count - 1 || pos == count - 1 && scrollingOffset < 0) {
            pos = count - 1;
            scrollingOffset = 0;
        }
        // Notifies change listeners if the index moved, then redraws for the new offset even if it
        // did not.
        setCurrentItem(pos);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to show, every touch is still consumed but ignored.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scroll containers from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A touch catches a running fling or settle scroll.
                scroller.forceFinished(true);
                isTouching = true;
                lastTouchY = event.getY();
                // Fires onScrollingStarted only when no session is active, so a touch during a
                // fling does not repeat it.
                startScrolling();
                break;
            case MotionEvent.ACTION_MOVE:
                doScroll((int) (event.getY() - lastTouchY));
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                // Velocity in pixels per second; a positive value means the finger moved down.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollY = 0;
                // The fling starts from 0 with very wide bounds, so the list ends are enforced by
                // doScroll and isAtEnd instead.
                scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingStarted(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Nothing is animated outside a session, and touch moves already scroll directly.
        if (!isScrollingPerformed || isTouching) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Applies only the change since the previous step.
            doScroll(y - lastScrollY);
            lastScrollY = y;
            // A fling that has reached an end of the list stops there.
            if (isAtEnd(y)) {
                scroller.forceFinished(true);
            }
            // computeScroll runs as part of drawing, so each invalidate schedules the next step.
            postInvalidate();
        } else if (Math.abs(scrollingOffset) > 0) {
            // Settle on the nearest item.
            int delta = Math.abs(scrollingOffset) > itemHeight / 2
                    ? (scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset)
                    : -scrollingOffset;
            // Example with 40 px rows: offset 25 settles by +15 onto the next row, offset -25 by
            // -15, and offset 10 by -10 back to the current one. The 200 ms scroll starts from 0,
            // hence the reset.
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, delta, 200);
            postInvalidate();
        } else {
            // The offset is 0 and the scroller idle, so the session ends and listeners get
            // onScrollingFinished once.
            isScrollingPerformed = false;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingFinished(this);
            }
        }
    }

    private boolean isAtEnd(int y) {
        // Moving down at the first item or up at the last one cannot go further.
        int dir = scroller.getFinalY() - y;
        // dir is the distance the scroller still has to go. A positive dir at item 0, or a
        // negative one at the last item, would only be clamped by doScroll, so the fling is
        // stopped instead.
        return scrollingOffset == 0 && (currentItem == 0 && dir > 0 || currentItem == adapter.getItemsCount() - 1 && dir < 0);
    }
}
