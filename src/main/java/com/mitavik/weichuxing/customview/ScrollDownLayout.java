/*
 * Bottom layout whose content is moved down by scrolling the layout to a negative scrollY, so
 * offset equals -scrollY. Touch drags move it between minOffset and maxOffset, and on release it
 * snaps to the nearer end through scrollToOffset. scrollToOffset either animates with a Scroller
 * driven by computeScroll, or jumps at once when the layout is not shown or not laid out.
 * onScrollChanged sends the listener the offset, kept between min and max, and its progress, and
 * onScrollFinished follows when a move ends. All three offsets are 0 until their setters are
 * called.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 可上下拖动的底部布局。内容向下移动的距离（offset）有三个停靠位置：
 * minOffset（完全展开，OPENED）、maxOffset（收起，CLOSED）、exitOffset（隐藏，EXIT）。
 * 手指拖动只在min和max之间，松手后停到较近的一端；exit只由代码设置。
 */
public class ScrollDownLayout extends FrameLayout {

    public enum Status {
        OPENED, CLOSED, EXIT
    }

    public interface OnScrollChangedListener {
        /**
         * 0 at minOffset, 1 at maxOffset.
         */
        void onScrollProgressChanged(float currentProgress);

        /**
         * The current offset in px, kept between minOffset and maxOffset.
         */
        void onScrollProgressChanged(int offset);

        void onScrollFinished(Status currentStatus);
    }

    private int minOffset, maxOffset, exitOffset;
    /**
     * The last offset sent to the listener, used to skip repeats. It starts at 0, so a first
     * offset of 0 is not reported.
     */
    private int reportedOffset;
    /**
     * Status of the latest target, set when a move starts rather than when it ends.
     */
    private Status status = Status.OPENED;
    private OnScrollChangedListener onScrollChangedListener;
    private Scroller scroller;
    private int touchSlop;
    private float downX, downY, lastY;
    /**
     * isAnimating marks a Scroller run whose end computeScroll still has to report.
     */
    private boolean isDragging, isAnimating;

    public ScrollDownLayout(Context context) {
        this(context, null);
    }

    public ScrollDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public void setToMinOffset() {
        scrollToOffset(minOffset, Status.OPENED);
    }

    public void setToMaxOffset() {
        scrollToOffset(maxOffset, Status.CLOSED);
    }

    public void setToExitOffset() {
        scrollToOffset(exitOffset, Status.EXIT);
    }

    /**
     * The content is moved down by scrolling the layout up by a negative amount.
     */
    private int getOffset() {
        return -getScrollY();
    }

    private void scrollToOffset(int offset, Status status) {
        Status oldStatus = this.status;
        this.status = status;
        // Stops any running animation so the new move starts from where the content is now.
        scroller.forceFinished(true);
        // dy is the change in scrollY. Example: offset now 200, target 600 gives dy -400, which
        // moves scrollY from -200 to -600.
        int dy = getOffset() - offset;
        // Already there: nothing moves, so only a changed status is reported.
        if (dy == 0) {
            isAnimating = false;
            if (status != oldStatus && onScrollChangedListener != null) {
                onScrollChangedListener.onScrollFinished(status);
            }
            return;
        }
        // computeScroll only runs while the layout is drawn, so a hidden layout jumps at once.
        if (!isShown() || !ViewCompat.isLaidOut(this)) {
            scrollTo(0, -offset);
            isAnimating = false;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollFinished(status);
            }
            return;
        }
        isAnimating = true;
        // Animates over 300 ms from the current scrollY; computeScroll reports the end.
        scroller.startScroll(0, getScrollY(), 0, dy, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Returns true on each frame, including the one that reaches the end. The next call
        // returns false, and with isAnimating still set, the end is reported once.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        } else if (isAnimating) {
            isAnimating = false;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollFinished(status);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener == null) {
            return;
        }
        // Kept between min and max, so exitOffset reports the same as maxOffset.
        int offset = Math.max(minOffset, Math.min(maxOffset, getOffset()));
        // Moving beyond maxOffset (towards exit) changes nothing to report.
        if (offset == reportedOffset) {
            return;
        }
        reportedOffset = offset;
        // Example: min 100, max 500, offset 300 gives 0.5. Equal min and max give 0 instead of
        // dividing by zero.
        float progress = maxOffset == minOffset ? 0 : (float) (offset - minOffset) / (maxOffset - minOffset);
        onScrollChangedListener.onScrollProgressChanged(progress);
        onScrollChangedListener.onScrollProgressChanged(offset);
    }

    /**
     * True when y (in this layout's coordinates) is on the moved content rather than on the
     * empty area above it.
     */
    private boolean isOnContent(float y) {
        // Only the first child is checked. Its top plus the offset is where the content starts in
        // touch coordinates, because scrolling does not change getTop.
        return getChildCount() > 0 && y >= getChildAt(0).getTop() + getOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Takes the gesture only for a move that started on the content, not while hidden,
                // is past the slop and is more vertical than horizontal. Example: with slop 16, 20
                // down and 5 across starts a drag; 20 down and 30 across does not.
                if (!isDragging && status != Status.EXIT && isOnContent(downY)
                        && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    isDragging = true;
                    // Resetting lastY makes the first drag step start here instead of jumping by
                    // the slop distance.
                    lastY = ev.getY();
                }
                break;
            default:
                // Up and cancel end any drag, so the next gesture starts undecided.
                isDragging = false;
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches above the content go on to the views underneath (the map).
                if (status == Status.EXIT || !isOnContent(event.getY())) {
                    return false;
                }
                downY = event.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                // When no child took the down event, the slop check happens here without the
                // horizontal test.
                if (!isDragging && Math.abs(event.getY() - downY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    scroller.forceFinished(true);
                    // Moves by the finger's change since the last event, kept between min and max,
                    // so dragging past an end stops there.
                    int offset = (int) (getOffset() + event.getY() - lastY);
                    offset = Math.max(minOffset, Math.min(maxOffset, offset));
                    scrollTo(0, -offset);
                }
                // Updated even before a drag starts, so the first drag step uses only the movement
                // since the previous event.
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // Snaps to the nearer end, and a tie goes to max. Example: min 100, max 500:
                    // offset 299 opens, 300 closes.
                    if (getOffset() - minOffset < maxOffset - getOffset()) {
                        setToMinOffset();
                    } else {
                        setToMaxOffset();
                    }
                }
                return true;
        }
        // Other action codes, including multi-touch ones, get FrameLayout's default handling.
        return super.onTouchEvent(event);
    }
}
