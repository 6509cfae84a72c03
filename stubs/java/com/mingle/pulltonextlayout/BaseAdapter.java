/*
 * Stand-in for the pull-to-next library's BaseAdapter: the items of a PullToNextLayout. The layout
 * asks the subclass to put an item's content into a page (attachContentView), to take it out again
 * (detachContentView), tells it when an item is shown or hidden (setOnItemVisibility), and lets it
 * release everything when the adapter is replaced (cleanAll).
 */
package com.mingle.pulltonextlayout;

import android.view.View;

import java.util.List;

public abstract class BaseAdapter<T> {

    protected List<T> list;

    public BaseAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    protected abstract View getContentView(int position);

    protected abstract void attachContentView(PullToNextEntity info);

    protected abstract void detachContentView(PullToNextEntity info);

    public abstract void setOnItemVisibility(int position, boolean visibility);

    protected abstract void cleanAll();
}
