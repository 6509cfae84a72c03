/*
 * Stand-in for the pull-to-refresh extras' PullToRefreshRecyclerView: pull-to-refresh around an
 * MRecyclerView, ready for a pull when the list cannot scroll further that way, whatever its
 * layout manager.
 */
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshRecyclerView extends PullToRefreshBase<MRecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected MRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        MRecyclerView recyclerView = new MRecyclerView(context, attrs);
        // Its own id, so that the id given in the layout finds this wrapper and not the list.
        recyclerView.setId(View.generateViewId());
        // A vertical list until the user of the view sets another layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    /** True when the adapter's last item is laid out on screen, or when there are no items. */
    public boolean isLastItemVisible() {
        RecyclerView.Adapter<?> adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        int last = adapter.getItemCount() - 1;
        for (int i = 0; i < mRefreshableView.getChildCount(); i++) {
            View child = mRefreshableView.getChildAt(i);
            if (mRefreshableView.getChildAdapterPosition(child) == last) {
                return child.getTop() < mRefreshableView.getHeight();
            }
        }
        return false;
    }
}
