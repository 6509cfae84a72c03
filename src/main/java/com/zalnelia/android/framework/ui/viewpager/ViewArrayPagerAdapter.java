/*
 * Pages come from a fixed array of prebuilt views. The count is the array length, and a position
 * returns its element without using the context.
 */
package com.zalnelia.android.framework.ui.viewpager;

import android.content.Context;
import android.view.View;

public class ViewArrayPagerAdapter extends BasePagerAdapter {
    private View[] views;



    public ViewArrayPagerAdapter(View[] views) {
        this.views = views;
    }

    @Override
    protected View getView(Context container, int position) {
        return views[position];
    }

    @Override
    public int getCount() {
        return views.length;
    }
}
