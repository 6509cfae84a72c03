/*
 * Stand-in for the pull-to-refresh extras' PTRAndLoadMoreRecyclerView: a PullToRefreshRecyclerView
 * that sets itself up from its subclass (layout type, adapter, listeners) when constructed, and
 * calls the OnLoadMoreListener when scrolling brings the last item into view. One load at a time:
 * the subclass reports the end of a load with onLoadComplete(), and stops further loads with
 * setCanLoadMore(false).
 */
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PTRAndLoadMoreRecyclerView extends PullToRefreshRecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    protected RecyclerView.Adapter mAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mCanLoadMore = true;
    private boolean mLoading;
    private boolean mLastItemWasVisible;

    public PTRAndLoadMoreRecyclerView(Context context) {
        super(context);
        setUp();
    }

    public PTRAndLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public PTRAndLoadMoreRecyclerView(Context context, Mode mode) {
        super(context, mode);
        setUp();
    }

    protected abstract RecyclerView.Adapter getAdapter();

    protected abstract void initListener();

    protected abstract void initRecyclerType();

    private void setUp() {
        initRecyclerType();
        mAdapter = getAdapter();
        getRefreshableView().setAdapter(mAdapter);
        initListener();
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean visible = isLastItemVisible();
                if (dy > 0 && visible && !mLastItemWasVisible && mCanLoadMore && !mLoading
                        && mOnLoadMoreListener != null) {
                    mLoading = true;
                    mOnLoadMoreListener.onLoadMore();
                }
                mLastItemWasVisible = visible;
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public void onLoadComplete() {
        mLoading = false;
    }
}
