/*
 * Stand-in for the swipe-menu list library's SwipeMenu: the buttons of one row's menu, in the
 * order they were added (the index reported on a click).
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
