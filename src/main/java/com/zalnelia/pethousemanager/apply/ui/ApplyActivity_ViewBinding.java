/*
 * Connects ApplyActivity's recycler view and back button for ButterKnife, and unbind reverses
 * both. The back button gets a debouncing listener that calls onViewClicked. unbind clears the
 * field and the listener, and throws IllegalStateException if it is called a second time.
 */
package com.zalnelia.pethousemanager.apply.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.R;

public class ApplyActivity_ViewBinding implements Unbinder {
    private ApplyActivity target;

    /**
     * Kept so that unbind can remove the back button's listener.
     */
    private View view7f0900c5;

    public ApplyActivity_ViewBinding(ApplyActivity target) {
        // The one-argument form looks up views from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyActivity target = this.target;
        // The first unbind sets target to null, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
    }
}
