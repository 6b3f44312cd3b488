/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not
 * served here): a FrameLayout around one list. Dragging down by more than TRIGGER_DP while the
 * list is at its top and released starts a refresh (state Refreshing, onRefresh); dragging up by
 * more than TRIGGER_DP while the list is at its end starts loading more when enabled (state
 * Loading, onLoadMore). finishRefresh()/finishLoadMore() return the state to None. No header or
 * footer is drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Distance (dp) a drag must cover before its release refreshes or loads more. */
    private static final int TRIGGER_DP = 60;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final int touchSlop;
    private final float triggerDistance;

    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private OnRefreshLoadMoreListener listener;

    private float downY;
    private int dragging = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: follow it ourselves.
                downY = ev.getY();
                dragging = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                release(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    /** Takes over the gesture when it pulls down at the top or up at the end. */
    private boolean startDrag(float dy) {
        if (dragging != DRAG_NONE) {
            return true;
        }
        if (state != RefreshState.None) {
            return false;
        }
        View target = scrollTarget();
        if (dy > touchSlop && (target == null || !target.canScrollVertically(-1))) {
            dragging = DRAG_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && (target == null || !target.canScrollVertically(1))) {
            dragging = DRAG_UP;
        }
        return dragging != DRAG_NONE;
    }

    private void release(float dy) {
        int drag = dragging;
        dragging = DRAG_NONE;
        if (state != RefreshState.None) {
            return;
        }
        if (drag == DRAG_DOWN && dy >= triggerDistance) {
            state = RefreshState.Refreshing;
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (drag == DRAG_UP && -dy >= triggerDistance && enableLoadMore) {
            state = RefreshState.Loading;
            if (listener != null) {
                listener.onLoadMore(this);
            }
        }
    }

    /** The scrolling list inside the content (the content itself when it scrolls). */
    private View scrollTarget() {
        if (getChildCount() == 0) {
            return null;
        }
        View found = findScrollable(getChildAt(0));
        return found != null ? found : getChildAt(0);
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
