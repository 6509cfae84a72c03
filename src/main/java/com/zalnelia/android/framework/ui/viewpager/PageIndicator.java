/*
 * Contract for an indicator bound to a ViewPager. It is a page-change listener itself, can start
 * at a given position and passes events on to another listener.
 */
package com.zalnelia.android.framework.ui.viewpager;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    void notifyDataSetChanged();
}
