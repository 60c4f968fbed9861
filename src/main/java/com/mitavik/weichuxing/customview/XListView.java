/*
 * A ListView with a pull-down header that triggers a refresh and a footer that triggers loading
 * more. onTouchEvent tracks vertical finger movement: at the top of the list it grows the header
 * by a damped amount, and at the bottom an upward drag arms a load. On release it either starts
 * the refresh or collapses the header, and it starts any armed load. isRefreshing and isLoading
 * block a second start until the owner calls stopRefresh or stopLoadMore, and both events go to
 * the one IXListViewListener.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mitavik.weichuxing.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部始终是第0项，所以条目点击的position要减1。
 */
public class XListView extends ListView {
    private IXListViewListener mListViewListener;
    private View headerView, headerContent, headerProgress;
    private TextView headerHint;
    private View footerContent, footerProgress;
    private TextView footerHint;
    private boolean pullRefreshEnable = true, pullLoadEnable = true;
    private boolean isRefreshing, isLoading, isPullingUp;
    /**
     * Last raw Y of the gesture; -1 means none yet.
     */
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View header = LayoutInflater.from(context).inflate(R.layout.view_xlistview_header, this, false);
        headerView = header.findViewById(R.id.ll_xlistview_header);
        headerContent = header.findViewById(R.id.ll_xlistview_header_content);
        headerProgress = header.findViewById(R.id.pb_xlistview_header);
        headerHint = (TextView) header.findViewById(R.id.tv_xlistview_header_hint);
        // Added as a non-selectable header; the pull changes the layout height of headerView
        // inside it.
        addHeaderView(header, null, false);

        View footer = LayoutInflater.from(context).inflate(R.layout.view_xlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.ll_xlistview_footer_content);
        footerProgress = footer.findViewById(R.id.pb_xlistview_footer);
        footerHint = (TextView) footer.findViewById(R.id.tv_xlistview_footer_hint);
        // Tapping the footer is a second way to start loading, besides pulling up past the end.
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            // Collapses the header so a half-pulled or refreshing header does not stay open;
            // isRefreshing is left as it is.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Only the footer's content is hidden; the footer row itself stays in the list.
        footerContent.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running, so extra calls have no effect.
        if (isRefreshing) {
            isRefreshing = false;
            headerProgress.setVisibility(GONE);
            headerHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (isLoading) {
            isLoading = false;
            footerProgress.setVisibility(GONE);
            footerHint.setText("查看更多");
        }
    }

    private int getHeaderHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        // Negative heights are clamped to 0, so dragging back up past closed keeps the header
        // closed.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private void startLoadMore() {
        // Prevents a second load while one is running, and any load while the footer is disabled.
        if (isLoading || !pullLoadEnable) {
            return;
        }
        isLoading = true;
        footerProgress.setVisibility(VISIBLE);
        footerHint.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is still -1 when this view saw no DOWN; taking the current Y here makes
                // the first delta 0 instead of a jump.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header can be dragged only while refresh is enabled and idle and the first
                // row (the header) is visible. Once the header is open, upward moves shrink it
                // too, because its height is already above 0. Example: an 18 px move adds 18 / 1.8
                // = 10 px.
                if (pullRefreshEnable && !isRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // The pull is damped so the header follows the finger at a bit over half speed.
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / 1.8f));
                    // The hint switches once the header is taller than its content, which is the
                    // same test the release uses to start a refresh.
                    headerHint.setText(getHeaderHeight() > headerContent.getHeight() ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list pinned at the top while the header is being pulled.
                    setSelection(0);
                } else if (pullLoadEnable && !isLoading && deltaY < 0
                        && getLastVisiblePosition() == getCount() - 1) {
                    // Only arms the load; it starts when the finger is lifted.
                    isPullingUp = true;
                    footerHint.setText("松开载入更多");
                }
                break;
            default:
                // Reached on UP, CANCEL and any other action, so the gesture ends here.
                lastY = -1;
                if (!isRefreshing && getHeaderHeight() > 0) {
                    // Example: with content 60 px tall, a header pulled to 75 px starts a refresh
                    // and settles at 60 px, while one pulled to 50 px collapses to 0.
                    if (getHeaderHeight() > headerContent.getHeight()) {
                        isRefreshing = true;
                        setHeaderHeight(headerContent.getHeight());
                        headerProgress.setVisibility(VISIBLE);
                        headerHint.setText("正在加载...");
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // Starts the load armed by an upward drag at the end of the list.
                if (isPullingUp) {
                    isPullingUp = false;
                    startLoadMore();
                }
                break;
        }
        // The ListView still handles every event, so normal scrolling goes on alongside the header
        // logic.
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新和加载更多的回调
     */
    public interface IXListViewListener {
        /**
         * Called when a refresh starts; the header stays open with its progress shown until
         * stopRefresh is called.
         */
        void onRefresh();

        /**
         * Called when a load starts, from a footer tap or from a release after pulling up; the
         * footer shows progress until stopLoadMore.
         */
        void onLoadMore();
    }
}
