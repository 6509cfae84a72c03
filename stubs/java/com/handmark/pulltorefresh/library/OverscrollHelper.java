/*
 * Stand-in for the pull-to-refresh library's OverscrollHelper: a refreshable view's overScrollBy
 * forwards here. A touch drag past an edge is the pull gesture itself, handled by
 * PullToRefreshBase; a fling that runs past an allowed edge briefly shows the header (or footer)
 * by the overshoot and springs back.
 */
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                    int scrollY, int scrollRange, boolean isTouchEvent) {
        if (isTouchEvent) {
            return;
        }
        PullToRefreshBase.Mode mode = view.getMode();
        int newScrollValue = deltaY + scrollY;
        if (newScrollValue < 0 && mode.showHeaderLoadingLayout()) {
            view.showOverscroll(newScrollValue);
        } else if (newScrollValue > scrollRange && mode.showFooterLoadingLayout()) {
            view.showOverscroll(newScrollValue - scrollRange);
        }
    }
}
