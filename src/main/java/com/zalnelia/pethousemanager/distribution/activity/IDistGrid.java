package com.zalnelia.pethousemanager.distribution.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a caller supply the item decoration and span-size rule for a grid-based goods list.
 */
public interface IDistGrid
{
    void setItemDecoration(RecyclerView.ItemDecoration dividerDecoration);

    void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spans);
}
