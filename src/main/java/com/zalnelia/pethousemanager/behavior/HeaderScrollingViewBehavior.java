/*
 * Links a pull-to-refresh list to the scrolling header above it in a CoordinatorLayout. The list
 * is laid out under the header and translated as the header moves. The header's image and title
 * are scaled and faded by a progress value, from 1 when expanded to 0 when collapsed, and
 * pull-to-refresh is enabled only at 1. Vertical nested scrolls from the list first move the
 * header through its translationY. When the drag or fling ends, a Scroller stepped by a Handler
 * animates the header to the end where it should settle. isScrolling and isExpanded are shared
 * between the scroll callbacks and that animation.
 */
package com.zalnelia.pethousemanager.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.MainPagePullRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.ref.WeakReference;

public class HeaderScrollingViewBehavior extends CoordinatorLayout.Behavior<MainPagePullRefreshRecyclerView> {

    /**
     * onUserStopDragging starts the scroller, and flingRunnable reposts itself on the handler
     * until the scroller finishes.
     */
    private Scroller scroller;

    private Handler handler;

    public HeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        scroller = new Scroller(context);
        handler = new Handler();
    }

    /**
     * True after a snap animation ends with the header anywhere other than translationY 0; it is
     * only updated when flingRunnable finishes.
     */
    public boolean isExpanded() {
        return isExpanded;
    }

    private WeakReference<View> dependentView;

    private boolean isExpanded = false;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, MainPagePullRefreshRecyclerView child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.rl_scrolling_header) {
            dependentView = new WeakReference<>(dependency);
            return true;
        }

        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, MainPagePullRefreshRecyclerView child, int layoutDirection) {

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // A MATCH_PARENT list is laid out from the top with its height reduced by the collapsed
        // header height; its visible position comes from the translation set in
        // onDependentViewChanged.
        if (lp.height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            child.layout(0, 0, parent.getWidth(), (int) (parent.getHeight() - getDependentViewCollapsedHeight()));

            return true;
        } else {
            return super.onLayoutChild(parent, child, layoutDirection);
        }

    }

    private float getDependentViewCollapsedHeight() {
        return getDependentView().getResources().getDimension(R.dimen.collapsed_header_height);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, MainPagePullRefreshRecyclerView child, View dependency) {
        Resources resources = getDependentView().getResources();
        float progress = 1.f - Math.abs(dependency.getTranslationY() /
                (dependency.getHeight() - resources.getDimension(R.dimen.collapsed_header_height)));

        // With a 600 header and 200 collapsed height: expanded gives 600 + 0 + 200 = 800,
        // translationY -200 at progress 0.5 gives 600 - 200 + 100 = 500, and fully collapsed gives
        // 600 - 400 + 0 = 200, right under the collapsed header.
        if (progress == 1) {
            child.setTranslationY(dependency.getHeight() //static height
                    + dependency.getTranslationY() //currently maybe negative
                    + resources.getDimension(R.dimen.collapsed_header_height));
        } else {
            child.setTranslationY(dependency.getHeight() //static height
                    + dependency.getTranslationY() //currently maybe negative
                    + resources.getDimension(R.dimen.collapsed_header_height) * progress);
        }
        // Pull-to-refresh is allowed only when the header is fully expanded, so a partly collapsed
        // header cannot trigger a refresh.
        if(progress != 1){
            child.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        if(progress == 1){
            child.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        float to = 0.4f;
        float from = 1.0f;
        // The header image grows from 1.0 to 1.4 as progress falls to 0 (1.2 at 0.5) while fading
        // out; the title shrinks and fades to 0 in step with progress.
        float scale =from + (1.0f - progress) * to;
        ((ImageView) dependency.findViewById(R.id.iv_scrolling_header)).setScaleX(scale);
        ((ImageView) dependency.findViewById(R.id.iv_scrolling_header)).setScaleY(scale);
        ((ImageView) dependency.findViewById(R.id.iv_scrolling_header)).setAlpha(progress);

        ((TextView) dependency.findViewById(R.id.tv_scrolling_header)).setScaleX( 1.0f - (1.0f - progress) *(1.0f));
        ((TextView) dependency.findViewById(R.id.tv_scrolling_header)).setScaleY( 1.0f - (1.0f - progress) *(1.0f));
        ((TextView) dependency.findViewById(R.id.tv_scrolling_header)).setAlpha(progress);

        return true;
    }

    //=====//dispatch scroll event to header

    private boolean isScrolling = false;

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, MainPagePullRefreshRecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are handled; horizontal ones are ignored.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, MainPagePullRefreshRecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        //user try to stop scrolling
        scroller.abortAnimation();
        // A new touch cancels a running snap; the pending flingRunnable then sees a finished
        // scroller and records the end state.
        isScrolling = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, MainPagePullRefreshRecyclerView child, View target, int dx, int dy, int[] consumed) {
        // Only positive dy is intercepted here; negative values go to the list first and come back
        // through onNestedScroll as unconsumed.
        if (dy < 0) {
            return;
        }

        View targetHeader = getDependentView();
        float currentY = targetHeader.getTranslationY() - dy;
        // The header moves and consumes the whole dy only while the result stays strictly above
        // the collapsed limit. With limit -400, translationY -390 and dy 20, the result -410
        // fails, so the header stays put and the list gets all 20.
        if (currentY > -(targetHeader.getHeight() - getDependentViewCollapsedHeight())) {
            targetHeader.setTranslationY(currentY);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, MainPagePullRefreshRecyclerView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only negative unconsumed values, left over once the list has reached its top, are
        // applied to the header.
        if (dyUnconsumed > 0) {
            return;
        }
        // move the header back down by the unconsumed scroll while it is above its expanded position
        View targetHeader = getDependentView();
        float currentY = targetHeader.getTranslationY() - dyUnconsumed;
        // A step that would reach or pass 0 is dropped, so the header never moves past its
        // expanded position.
        if (currentY < 0) {
            targetHeader.setTranslationY(currentY);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, MainPagePullRefreshRecyclerView child, View target, float velocityX, float velocityY) {
        // Returning true consumes the fling, so the list does not fling while the header snaps.
        return onUserStopDragging(velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, MainPagePullRefreshRecyclerView child, View target) {
        // If a fling already started a snap, this call is skipped; otherwise the header settles at
        // the default speed of 800.
        if (!isScrolling) {
            onUserStopDragging(800.f);
        }
    }

    private Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                getDependentView().setTranslationY(scroller.getCurrY());
                handler.post(this);
            } else {
                // Reached when the scroller finishes or was aborted; resetting isScrolling lets
                // the next onStopNestedScroll snap again.
                isExpanded = getDependentView().getTranslationY() != 0;
                isScrolling = false;
            }
        }
    };

    private boolean onUserStopDragging(float velocity) {
        View targetHeader = getDependentView();
        float currentY = targetHeader.getTranslationY();

        float minHeaderTranslate = -(targetHeader.getHeight() - getDependentViewCollapsedHeight());
        // At either end there is nothing to animate, and returning false lets the fling reach the
        // list.
        if (currentY == 0 || currentY == minHeaderTranslate) {
            return false;
        }
        boolean targetExpanded;
        // A fast fling chooses by direction, with negative velocity meaning the expanded end. A
        // slow one goes to the nearer end: translationY -150 with limit -400 is 150 from 0 and 250
        // from the limit, so it expands.
        if (Math.abs(velocity) > 800f) {
            targetExpanded = velocity < 0;
        } else {
            targetExpanded = Math.abs(currentY) < Math.abs(currentY - minHeaderTranslate);
            velocity = 800f;
        }
        float targetTranslate = targetExpanded ? 0 : minHeaderTranslate;
        // Duration is 1,000,000 / |velocity| milliseconds, so the default 800 gives 1250 ms and
        // 2000 gives 500 ms; positions are truncated to int.
        scroller.startScroll(0, (int) currentY, 0, (int) (targetTranslate - currentY), (int) (1000000f / Math.abs(velocity)));
        handler.post(flingRunnable);
        isScrolling = true;
        return true;
    }

    private View getDependentView() {
        return dependentView.get();
    }

}
