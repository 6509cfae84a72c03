package com.zalnelia.android.framework.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose item decorations can be cleared in one call, so RecyclerViewUtil can switch
 * layouts without stacking dividers. HORIZONTAL and VERTICAL are RecyclerView's own.
 */
public class BqRecyclerView extends RecyclerView {

    public BqRecyclerView(Context context) {
        super(context);
    }

    public BqRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BqRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void removeAllItemDecoration() {
        while (getItemDecorationCount() > 0) {
            removeItemDecorationAt(0);
        }
    }
}
