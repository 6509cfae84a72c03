/*
 * Fits a StickyListHeadersListView into the pull-to-refresh base class so the list can be pulled
 * down at its top or up at its end. The base class calls createRefreshableView to build the list
 * and asks isReadyForPullStart and isReadyForPullEnd whether a drag at an edge should become a
 * pull instead of a scroll. The inner list class passes each over-scroll to OverscrollHelper along
 * with its own scroll range, so flings past an edge also move the pull header or footer.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.zalnelia.pethousemanager.main.R;
import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

public class PullToRefreshStickyListView extends PullToRefreshBase<StickyListHeadersListView> {

    public PullToRefreshStickyListView(Context context) {
        super(context);
    }

    public PullToRefreshStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshStickyListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshStickyListView(Context context, Mode mode,
                                       AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        // Pulls are measured along the y axis only.
        return Orientation.VERTICAL;
    }

    @Override
    protected StickyListHeadersListView createRefreshableView(Context context, AttributeSet attrs) {
        StickyListHeadersListView lv = null;
        // overScrollBy exists from API 9, so only the inner class, which overrides it, is used
        // there; older releases get IndexableListView without the hook.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv = new InternalListViewSDK9(context, attrs, R.style.StickyListView);
        } else {
            lv = new IndexableListView(context, attrs, R.style.StickyListView);
        }
        // Views need an id for the framework to save and restore their instance state; this gives
        // the list a fixed id from the framework resources.
        lv.setId(com.zalnelia.android.framework.ui.R.id.scrollview);
        return lv;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Pull start needs adapter position 0 on screen with its row top not above the list top. A
        // top of -5 means the list is scrolled 5px into the first row, so it is not ready.
        int firstVisibleItemIndex = mRefreshableView.getFirstVisiblePosition();
        boolean isFirstItem = (firstVisibleItemIndex == 0);
        // Child 0 is the topmost row on screen. On an empty list it is null and the top is taken
        // as 0, so an empty list is ready for pull start.
        WrapperView wrappedList = (WrapperView) mRefreshableView.getWrappedList().getChildAt(0);
        int firstVisibleItemTop = wrappedList != null ? wrappedList.getTop() : 0;
        return isFirstItem && firstVisibleItemTop >= 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Pull end needs the last adapter position visible and the last child's bottom within the
        // list height. With a height of 800 and a bottom of 820, 20px are still left to scroll, so
        // it is not ready.
        int lastItemPosition = mRefreshableView.getCount() - 1;
        int lastVisiblePosition = mRefreshableView.getLastVisiblePosition();
        View lastChild = mRefreshableView.getWrappedList().getChildAt(mRefreshableView.getWrappedList().getChildCount() - 1);
        return (lastVisiblePosition == lastItemPosition)
                && (lastChild == null || lastChild.getBottom() <= mRefreshableView.getWrappedList().getHeight());
    }

    class InternalListViewSDK9 extends StickyListHeadersListView {

        public InternalListViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InternalListViewSDK9(Context context, AttributeSet attrs,
                                    int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                       int scrollY, int scrollRangeX, int scrollRangeY,
                                       int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // super runs first, so normal over-scroll handling and its return value stay intact.
            // The helper then gets the same deltas to drive the pull.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX,
                    scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                    maxOverScrollY, isTouchEvent);

            OverscrollHelper.overScrollBy(PullToRefreshStickyListView.this,
                    deltaX, scrollX, deltaY, scrollY, getScrollRange(), isTouchEvent);

            return returnValue;
        }

        /**
         * Scroll range is how far the first child extends past the padded visible height. A child
         * of 1200 in an 800 view with no padding gives 400, and a child shorter than the view
         * gives 0.
         */
        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }
}
