/*
 * Fades a toolbar in as the scrolling header collapses. layoutDependsOn recognises the header by
 * id and keeps a weak reference to it for its resources. On each header move, progress runs from 1
 * when expanded to 0 when collapsed, and toolbar_container inside the child gets alpha 1 -
 * progress. The toolbar is therefore invisible while the header is expanded and fully opaque once
 * it has collapsed.
 */
package com.zalnelia.pethousemanager.behavior;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalnelia.pethousemanager.main.R;

import java.lang.ref.WeakReference;

/**
 * Declared with the raw Behavior type, so the callbacks take a plain View child.
 */
public class ToolbarAnimationBehavior extends CoordinatorLayout.Behavior {

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private WeakReference<View> dependentView;

    public ToolbarAnimationBehavior(Context context, AttributeSet attrs) {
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
        float progress = 1.f - Math.abs(dependency.getTranslationY() /
                (dependency.getHeight() - resources.getDimension(R.dimen.collapsed_header_height)));

        // With a 600 header, 200 collapsed height and translationY -200, progress is 0.5 and the
        // toolbar is half transparent.
        child.findViewById(R.id.toolbar_container).setAlpha(1.0f - progress);
        return true;
    }

    private View getDependentView() {
        return dependentView.get();
    }

}
