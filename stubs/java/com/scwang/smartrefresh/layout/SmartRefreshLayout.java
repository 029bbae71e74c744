// Stand-in for SmartRefreshLayout 1.0.4 (com.scwang.smartrefresh), which no registry here serves:
// only the members that this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Holds one content child. A pull down while the content is at its top starts a refresh; a pull up
 * while it is at its end loads more, unless load-more is disabled or finished with no more data.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadmoreListener listener;
    private boolean enableLoadmore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        noMoreData = finished;
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        return setLoadmoreFinished(false);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    /**
     * Ends loading after the delay; noMoreData keeps load-more off until resetNoMoreData.
     */
    public SmartRefreshLayout finishLoadmore(int delayed, boolean success, final boolean noMoreData) {
        // The success argument is ignored here, so a failed load ends just like a successful one,
        // whereas the library's own layout passes success on to its footer, which shows a failed
        // state when it is false.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadmore();
                setLoadmoreFinished(noMoreData);
            }
        }, delayed);
        return this;
    }

    private boolean canPull(float dy) {
        View content = getChildAt(0);
        if (content == null || refreshing || loading) return false;
        if (dy > touchSlop) return !content.canScrollVertically(-1);
        return dy < -touchSlop && enableLoadmore && !noMoreData && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            // Here a release anywhere past the touch slop is enough to start a refresh or a load,
            // whereas the library starts one only when the pull has passed the header's or
            // footer's trigger height and otherwise springs back.
            if (canPull(dy)) {
                if (dy > 0) {
                    refreshing = true;
                    listener.onRefresh(this);
                } else {
                    loading = true;
                    listener.onLoadmore(this);
                }
            }
        }
        return true;
    }
}
