/*
 * Scroll listener for an AbsListView that calls onLoadNextPage when scrolling stops with the last
 * item in view, then stays quiet until setCanLoad(true) re-arms it. onScroll records the bottom
 * flag that onScrollStateChanged later reads, and both callbacks are also passed on to an optional
 * wrapped listener.
 */
package com.zalnelia.android.framework.tools;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 列表滚动到底部加载下一页的监听器
 */
public abstract class LoadNextPageListener implements OnScrollListener {
    private OnScrollListener mOnScrollListener;
    private boolean isScrollBottom;
    private boolean isCanLoad = true;

    public LoadNextPageListener() {
    }

    public LoadNextPageListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The flag is cleared after the call, so a setCanLoad(true) made inside onLoadNextPage is
        // overwritten; re-arm later, for example once the page has loaded.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && isScrollBottom && isCanLoad) {
            onLoadNextPage();
            isCanLoad = false;
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: 20 items, first visible 15, 5 visible gives 20 == 20, so at the bottom; an
        // empty list (0 == 0 + 0) also counts as at the bottom.
        isScrollBottom = totalItemCount == (firstVisibleItem + visibleItemCount);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setCanLoad(boolean canLoad) {
        this.isCanLoad = canLoad;
    }

    public abstract void onLoadNextPage();

}
