/*
 * Lays out a fixed grid of adapter views as a vertical stack of horizontal rows, built once when
 * setAdapter is called. Each row is a LinearLayout whose weight sum equals the column count, so a
 * child with weight 1 takes one column's share. Optional divider lines go between rows and between
 * columns. Built children are kept by position for getGridChild, and a click on any child reports
 * its position to the listener set at that moment.
 */
package com.zalnelia.android.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.R;

/**
 * 网格view
 */
public class SimpleGridView extends LinearLayout {
    Adapter adapter;

    /**
     * Built children indexed by adapter position, filled by layoutSelf.
     */
    View[] childViews;

    OnItemClickListener onItemClickListener;

    /**
     * Read only while the grid is built, so set it before setAdapter.
     */
    boolean drawDivider;

    /**
     * Supplies views by position; getMaxColumn sets how many views go in each row.
     */
    public interface Adapter {
        View getView(Context context, int position);

        // 最大列数
        int getMaxColumn();

        int getCount();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SimpleGridView(Context context) {
        this(context, null);
    }

    public SimpleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
    }

    public void setDrawDivider(boolean drawDivider) {
        this.drawDivider = drawDivider;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) layoutSelf();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public View getGridChild(int position) {
        return childViews == null
        ? null : childViews[position];
    }

    public int getGridCount() {
        return adapter == null
        ? 0 : adapter.getCount();
    }

    /**
     * Rebuilds from scratch, so earlier rows and dividers are removed first.
     */
    private void layoutSelf() {
        removeAllViews();

        final int count = adapter.getCount();
        final int maxColumn = adapter.getMaxColumn();

        // Rows round up: 7 items in 3 columns give 2 + 1 = 3 rows, the last holding one item.
        int row = count / maxColumn;
        if (count % maxColumn != 0) row += 1;

        childViews = new View[count];

        for (int i = 0; i < row; i++) {
            if (drawDivider && i > 0) {
                ViewUtil.addHorizontalLine(this, getResources().getColor(R.color.line_color), 2);
            }

            LinearLayout horizontalFrame = new LinearLayout(getContext());
            horizontalFrame.setOrientation(HORIZONTAL);
            // Because the weight sum equals maxColumn, items in a short last row keep the same
            // column width instead of stretching.
            horizontalFrame.setWeightSum(maxColumn);
            addView(horizontalFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            for (int column = 0; column < maxColumn; column++) {
                final int index = i * maxColumn + column;
                if (index >= count) break;

                View child = adapter.getView(getContext(), index);

                LayoutParams params;
                // Converts the child's own params into this layout's LinearLayout params and keeps
                // its margins.
                ViewGroup.LayoutParams childParams = child.getLayoutParams();
                if (childParams != null) {
                    params = new LayoutParams(childParams);

                    if (childParams instanceof ViewGroup.MarginLayoutParams) {
                        MarginLayoutParams marginParams = (MarginLayoutParams) childParams;
                        params.leftMargin = marginParams.leftMargin;
                        params.rightMargin = marginParams.rightMargin;
                        params.topMargin = marginParams.topMargin;
                        params.bottomMargin = marginParams.bottomMargin;
                    }

                    // 设置MATCH_PARENT为该列weight = 1
                    if (childParams.width == LayoutParams.MATCH_PARENT) {
                        params.width = 0;
                        params.weight = 1;
                    } else {
                        // Fixed or WRAP_CONTENT widths are kept and get no weight, so they take no
                        // share of spare space.
                        params.width = childParams.width;
                        params.weight = 0;
                    }
                } else {
                    // A child without params becomes one equal column with a wrapped height.
                    params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                }

                child.setLayoutParams(params);

                horizontalFrame.addView(child);
                childViews[index] = child;

                // 竖线
                if (drawDivider && column != maxColumn - 1) {
                    ViewUtil.addVerticalLine(horizontalFrame, getResources().getColor(R.color.line_color), 2);
                }

                // index is captured per child and the listener field is read at click time, so
                // setOnItemClickListener may be called before or after setAdapter.
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, index);
                        }
                    }
                });
            }
        }
    }

}
