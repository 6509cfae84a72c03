/*
 * Reserves space after each item except the last in getItemOffsets and paints a rectangle of that
 * size into it in onDraw. Both methods use isLast, so the gap and the line always agree. The
 * thickness is read on each layout and draw, so setDimension takes effect on the next pass.
 */
package com.zalnelia.android.framework.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Line of one colour between the rows of a linear list: below each row of a vertical list, right
 * of each item of a horizontal one. The last item gets none.
 */
public class ListDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();
    /** Thickness in pixels; one pixel until setDimension. */
    private int dimension = 1;

    /**
     * orientation is RecyclerView.VERTICAL (1) or RecyclerView.HORIZONTAL (0).
     */
    public ListDivider(Context context, int orientation, int color) {
        this.orientation = orientation;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Without an adapter the count is 0, so every position is at least -1 and no item gets a
        // divider.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // NO_POSITION, as for a view being removed, counts as last. With 3 items, positions 0 and
        // 1 get dividers and position 2 does not.
        return position == RecyclerView.NO_POSITION || position >= count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.HORIZONTAL) {
            // Horizontal lists reserve the gap on the right edge, and vertical lists reserve it
            // below.
            outRect.set(0, 0, dimension, 0);
        } else {
            outRect.set(0, 0, 0, dimension);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.HORIZONTAL) {
                // Adding the translation makes the line follow an item while it is being animated.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                // The line spans the list's height inside its top and bottom padding.
                c.drawRect(left, parent.getPaddingTop(), left + dimension,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dimension, paint);
            }
        }
    }
}
