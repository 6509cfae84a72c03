/*
 * Stand-in for the pull-to-refresh library's PullToRefreshAdapterViewBase: the common part of
 * PullToRefreshListView and PullToRefreshGridView. Forwards the adapter and the list listeners to
 * the refreshable AbsListView, and is ready for a pull when the list cannot scroll further that way.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mRefreshableView.setOnItemLongClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mRefreshableView.setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollList(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollList(1);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }
}
