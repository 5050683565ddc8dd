package com.teldelio.user.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Vertical layout around a list (or scroll view): pulled down at the top it refreshes through the
 * header listener, pulled up at the bottom it loads more through the footer listener. A header or
 * footer that refreshes stays shown until the screen calls the matching complete method; while
 * one runs, no other pull starts.
 */
public class PullToRefreshView extends LinearLayout {

    private static final int IDLE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    private final TextView headerView;
    private final TextView footerView;
    private int headerState = IDLE;
    private int footerState = IDLE;
    /** The distance (px) a pull must reach to refresh when released; also the refreshing bar's height. */
    private final int threshold;
    private final int touchSlop;
    private float downY;
    /** 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise. */
    private int pulling;

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = newBar(context);
        footerView = newBar(context);
        addView(headerView, 0);
        addView(footerView);
    }

    private static TextView newBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF666666);
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the children of the layout were added after the footer: it goes back to the end
        removeView(footerView);
        addView(footerView);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /** Starts the header refresh as a released pull does. */
    public void refresh() {
        startHeaderRefresh();
    }

    /** Hides the header after its refresh: pulls work again. */
    public void onHeaderRefreshComplete() {
        headerState = IDLE;
        setBar(headerView, 0, null);
    }

    /** Hides the footer after its load: pulls work again. */
    public void onFooterRefreshComplete() {
        footerState = IDLE;
        setBar(footerView, 0, null);
    }

    public void stopRefresh() {
        onHeaderRefreshComplete();
    }

    public void finishRefresh() {
        onHeaderRefreshComplete();
    }

    public void finishHeaderRefresh() {
        onHeaderRefreshComplete();
    }

    public void completeRefresh() {
        onHeaderRefreshComplete();
    }

    public void onRefreshComplete() {
        onHeaderRefreshComplete();
    }

    public void stopLoadMore() {
        onFooterRefreshComplete();
    }

    public void finishLoadMore() {
        onFooterRefreshComplete();
    }

    public void finishFooterRefresh() {
        onFooterRefreshComplete();
    }

    /** Ends whichever of refresh and load-more runs. */
    public void finishLoading() {
        onHeaderRefreshComplete();
        onFooterRefreshComplete();
    }

    private void startHeaderRefresh() {
        if (headerState == REFRESHING || footerState == REFRESHING) {
            return;
        }
        headerState = REFRESHING;
        setBar(headerView, threshold, "正在刷新...");
        if (headerListener != null) {
            headerListener.onHeaderRefresh(this);
        }
    }

    private void startFooterRefresh() {
        if (headerState == REFRESHING || footerState == REFRESHING) {
            return;
        }
        footerState = REFRESHING;
        setBar(footerView, threshold, "正在加载...");
        if (footerListener != null) {
            footerListener.onFooterRefresh(this);
        }
    }

    private void setBar(TextView bar, int height, CharSequence text) {
        bar.setText(text);
        bar.getLayoutParams().height = height;
        bar.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return pullDirection(ev.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == 0) {
                    pulling = pullDirection(dy);
                }
                // the bar follows the finger at half its speed
                int distance = (int) Math.max(0, pulling * dy / 2);
                if (pulling > 0) {
                    headerState = distance >= threshold ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    setBar(headerView, distance, headerState == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
                } else if (pulling < 0) {
                    footerState = distance >= threshold ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    setBar(footerView, distance, footerState == RELEASE_TO_REFRESH ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getAction() == MotionEvent.ACTION_UP;
                if (pulling > 0) {
                    if (release && headerState == RELEASE_TO_REFRESH) {
                        headerState = IDLE;
                        startHeaderRefresh();
                    } else {
                        onHeaderRefreshComplete();
                    }
                } else if (pulling < 0) {
                    if (release && footerState == RELEASE_TO_REFRESH) {
                        footerState = IDLE;
                        startFooterRefresh();
                    } else {
                        onFooterRefreshComplete();
                    }
                }
                pulling = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 1 when a move of dy (down is positive) pulls the header, -1 when it pulls the footer, 0 when
     * it scrolls the content or nothing may start.
     */
    private int pullDirection(float dy) {
        if (Math.abs(dy) <= touchSlop || headerState == REFRESHING || footerState == REFRESHING) {
            return 0;
        }
        View content = getContent();
        if (dy > 0) {
            return content == null || !content.canScrollVertically(-1) ? 1 : 0;
        }
        return content == null || !content.canScrollVertically(1) ? -1 : 0;
    }

    /** The list or scroll view between header and footer, if the layout put one there. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView || child instanceof ScrollView) {
                return child;
            }
        }
        return null;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
