/*
 * Draws a divider drawable under each visible row of a RecyclerView, spanning the list's width
 * inside its left and right padding.
 */
package com.zalnelia.pethousemanager.distribution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.pethousemanager.main.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context,  R.drawable.line_divider);
    }

    /**
     * Runs after the rows are drawn, so each divider paints on top of the item views rather than
     * behind them.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height; for example, bottom 200, margin 4 and a 1px drawable give bounds
            // from 204 to 205.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
