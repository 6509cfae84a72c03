package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The sticky-header list PullToRefreshStickyListView refreshes on systems before SDK 9, which have
 * no overscroll for it to follow.
 */
public class IndexableListView extends StickyListHeadersListView {

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
