/*
 * Connects CollectionAccountActivity's five text view fields and three click targets, and unbind
 * undoes all of it. attach_title is both a field and a click target, so it is looked up once, cast
 * to TextView and given a listener. back and next are click targets only. Each listener is a
 * DebouncingOnClickListener that forwards the tapped view to onViewClicked, which switches on its
 * id.
 */
package com.zalnelia.pethousemanager.apply.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class CollectionAccountActivity_ViewBinding implements Unbinder {
    private CollectionAccountActivity target;

    /**
     * One reference per click target, kept so that unbind can detach each listener.
     */
    private View view7f0900ab;
    private View view7f0900c5;
    private View view7f090580;

    public CollectionAccountActivity_ViewBinding(CollectionAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectionAccountActivity_ViewBinding(final CollectionAccountActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.attach_title, "field 'attachTitle' and method 'onViewClicked'");
        // castView checks the type of the view already found, so the same view serves as both
        // field and click target.
        target.attachTitle = Utils.castView(view, R.id.attach_title, "field 'attachTitle'", TextView.class);
        view7f0900ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These are required lookups, so a missing id or a wrong view type fails during binding
        // instead of leaving a null field.
        target.name = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.name, "field 'name'", TextView.class);
        target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
        view7f090580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CollectionAccountActivity target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attachTitle = null;
        target.name = null;
        target.bank = null;
        target.account = null;
        target.phone = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the unbound activity.
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f090580.setOnClickListener(null);
        view7f090580 = null;
    }
}
