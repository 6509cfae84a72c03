/*
 * Stand-in for the pull-to-next library's OnItemSelectListener: told which item PullToNextLayout
 * now shows, and the page view that holds it.
 */
package com.mingle.pulltonextlayout;

import android.view.View;

public interface OnItemSelectListener {

    void onSelectItem(int position, View pullToNextView);
}
