/*
 * Wires StatusActivity's three TextView fields and its back-click handler by looking each view up
 * by id in the source view; unbind undoes all of it. findRequiredViewAsType and findRequiredView
 * fail during binding if a view is missing or has the wrong type, naming the field or method in
 * the message. A second unbind throws IllegalStateException.
 */
package com.zalnelia.pethousemanager.apply.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class StatusActivity_ViewBinding implements Unbinder {
    private StatusActivity target;

    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View view2131296348;

    @UiThread
    public StatusActivity_ViewBinding(StatusActivity target) {
        // Searches from the window's decor view, so views anywhere in the activity's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatusActivity_ViewBinding(final StatusActivity target, View source) {
        this.target = target;

        View view;
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
        view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
        view2131296348 = view;
        // ButterKnife's debouncing listener lets a single click through at a time, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StatusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call fails at the null check instead
        // of touching the activity again.
        this.target = null;

        target.status = null;
        target.title = null;
        target.reason = null;

        view2131296348.setOnClickListener(null);
        view2131296348 = null;
    }
}
