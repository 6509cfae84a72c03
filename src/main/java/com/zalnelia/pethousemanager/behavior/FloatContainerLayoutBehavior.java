/*
 * Animates a floating view in a CoordinatorLayout from the vertical offset of the scrolling header
 * it depends on. layoutDependsOn recognises the header by id and keeps a weak reference to it for
 * reading resources. Each header move turns into a progress value, from 1 when fully expanded to 0
 * when fully collapsed. The child is scaled, faded and kept at the header's bottom edge from that
 * value, and the progress is posted on the default EventBus.
 */
package com.zalnelia.pethousemanager.behavior;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalnelia.pethousemanager.event.BehaviorProgressEvent;
import com.zalnelia.pethousemanager.main.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class FloatContainerLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Set in layoutDependsOn; onDependentViewChanged relies on it having been set there first.
     */
    private WeakReference<View> dependentView;

    public FloatContainerLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.rl_scrolling_header) {
            dependentView = new WeakReference<>(dependency);
            return true;
        }

        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Resources resources = getDependentView().getResources();
        // With a 600 px header, a 200 px collapsed height and translationY -200, progress is 1 -
        // 200/400 = 0.5; it is 1 at 0 and 0 at -400.
        float progress = 1.f - Math.abs(dependency.getTranslationY() /
                (dependency.getHeight() - resources.getDimension(R.dimen.collapsed_header_height)));
        // Half the child's height hangs below the header's current bottom edge; child.getHeight()
        // / 2 uses integer division.
        float initialLocationY = dependency.getHeight() - child.getHeight() / 2 + dependency.getTranslationY();

        float to = 0.6f;
        float from = 1.0f;
        // Scale runs linearly from 1.0 at progress 1 to 0.6 at progress 0, giving 0.8 at progress
        // 0.5.
        float scale =from - (1.0f - progress) * (from - to);

        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setTranslationY(initialLocationY);
        child.setAlpha(progress);

        float margin = resources.getDimension(R.dimen.collapsed_float_margin) +
                (resources.getDimension(R.dimen.init_float_margin)-resources.getDimension(R.dimen.collapsed_float_margin))*1.0f;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The same margin goes on left and right, truncated to whole pixels, while top and bottom
        // are zeroed.
        layoutParams.setMargins((int)margin,0, (int)margin,0);
        child.setLayoutParams(layoutParams);
        BehaviorProgressEvent event = new BehaviorProgressEvent(progress);
        // An event is posted on every header change, so subscribers get each intermediate progress
        // value.
        EventBus.getDefault().post(event);
        return true;
    }

    private View getDependentView() {
        return dependentView.get();
    }

}
