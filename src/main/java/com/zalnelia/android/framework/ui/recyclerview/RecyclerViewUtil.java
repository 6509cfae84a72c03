/*
 * Configures a RecyclerView as a linear list, a grid or a staggered grid, scrolling vertically or
 * horizontally. The public methods only fix the orientation and delegate to three private methods.
 * Each of those first calls removeAllItemDecoration when the view is a BqRecyclerView, then
 * installs a layout manager, enables the scroll bar along the scroll axis and sets a new
 * DefaultItemAnimator. Only the list path adds a divider.
 */
package com.zalnelia.android.framework.ui.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewUtil {

    /**
     * Vertical list; passing 0 as dividerColor gives a list with no divider.
     */
    public static void asList(RecyclerView recyclerView, int dividerColor) {
        asList(recyclerView, dividerColor, BqRecyclerView.VERTICAL);
    }

    public static void asHorizontalList(RecyclerView recyclerView, int dividerColor) {
        asList(recyclerView, dividerColor, BqRecyclerView.HORIZONTAL);
    }

    /**
     * 设置成Grid表格展示
     */
    public static void asGrid(RecyclerView recyclerView, GridLayoutManager layoutManager, int columnCount) {
        asGrid(recyclerView, layoutManager, BqRecyclerView.VERTICAL, columnCount);
    }

    public static void asHorizontalGrid(RecyclerView recyclerView, GridLayoutManager layoutManager, int columnCount) {
        asGrid(recyclerView, layoutManager, BqRecyclerView.HORIZONTAL, columnCount);
    }

    /**
     * 设置成Grid表格展示
     */
    public static void asGrid(RecyclerView recyclerView, int columnCount) {
        // A new GridLayoutManager with columnCount spans is built here, so asGrid(view, 3) lays
        // items out in three vertical columns.
        asGrid(recyclerView, null, BqRecyclerView.VERTICAL, columnCount);
    }

    public static void asHorizontalGrid(RecyclerView recyclerView, int columnCount) {
        asGrid(recyclerView, null, BqRecyclerView.HORIZONTAL, columnCount);
    }

    /**
     * 瀑布流的形式展示
     */
    public static void asStaggered(RecyclerView recyclerView, int spanCount) {
        // For example, spanCount 2 gives two vertical columns handled by a
        // StaggeredGridLayoutManager.
        asStaggered(recyclerView, BqRecyclerView.VERTICAL, spanCount);
    }

    public static void asHorizontalStaggered(RecyclerView recyclerView, int spanCount) {
        asStaggered(recyclerView, BqRecyclerView.HORIZONTAL, spanCount);
    }

    private static void asList(RecyclerView recyclerView, int dividerColor, int orientation) {
        // A plain RecyclerView skips this step, so any decorations it already has stay in place.
        if (recyclerView instanceof BqRecyclerView) {
            ((BqRecyclerView) recyclerView).removeAllItemDecoration();
        }
        Context context = recyclerView.getContext();
        // Each call installs a fresh manager, replacing whatever layout manager the view had.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        // Only the scroll bar along the orientation is enabled; the other axis is left as it was.
        if (orientation == BqRecyclerView.HORIZONTAL) {
            recyclerView.setHorizontalScrollBarEnabled(true);
        } else {
            recyclerView.setVerticalScrollBarEnabled(true);
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Zero means no divider; any other value adds a ListDivider built from the context,
        // orientation and color.
        if (dividerColor != 0) {
            recyclerView.addItemDecoration(new ListDivider(context, orientation, dividerColor));
        }
    }

    private static void asGrid(RecyclerView recyclerView, GridLayoutManager layoutManager, int orientation, int columnCount) {
        if (recyclerView instanceof BqRecyclerView) {
            ((BqRecyclerView) recyclerView).removeAllItemDecoration();
        }
        // columnCount is read only on this path; a supplied manager keeps its own span count.
        if (layoutManager == null) {
            Context context = recyclerView.getContext();
            layoutManager = new GridLayoutManager(context, columnCount);
        }
        // The orientation is set even on a caller-supplied manager, overwriting the one it had.
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        if (orientation == BqRecyclerView.HORIZONTAL) {
            recyclerView.setHorizontalScrollBarEnabled(true);
        } else {
            recyclerView.setVerticalScrollBarEnabled(true);
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private static void asStaggered(RecyclerView recyclerView, int orientation, int spanCount) {
        if (recyclerView instanceof BqRecyclerView) {
            ((BqRecyclerView) recyclerView).removeAllItemDecoration();
        }
        // spanCount and orientation go straight to the constructor, so no existing manager is
        // reused.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));
        if (orientation == BqRecyclerView.HORIZONTAL) {
            recyclerView.setHorizontalScrollBarEnabled(true);
        } else {
            recyclerView.setVerticalScrollBarEnabled(true);
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
