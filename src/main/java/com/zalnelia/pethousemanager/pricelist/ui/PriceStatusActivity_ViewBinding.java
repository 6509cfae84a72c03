/*
 * Binds PriceStatusActivity's title, image, status text, two text lines and next button, and sends
 * clicks on next and on the back button to onViewClicked. The back button is found only to attach
 * its listener. Each clickable view is kept in a field so unbind can remove its listener. unbind
 * nulls the six bound fields and detaches both listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PriceStatusActivity_ViewBinding implements Unbinder {
    private PriceStatusActivity target;

    /**
     * view2108 holds the next button and view1892 holds the back button. Both exist only so unbind
     * can detach them.
     */
    private View view2108;
    private View view1892;

    public PriceStatusActivity_ViewBinding(PriceStatusActivity target) {
        // The decor view is the lookup root, so the layout must already be set, as onCreate does
        // before it binds.
        this(target, target.getWindow().getDecorView());
    }

    public PriceStatusActivity_ViewBinding(final PriceStatusActivity target, View source) {
        this.target = target;

        View view;
        // title and text2 use butterknife.R, which is imported in this file, while the other ids
        // come from the app's own R class. Each id must exist in the bound layout.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.imageView, "field 'imageView'", ImageView.class);
        target.statusText = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.status, "field 'statusText'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.next, "field 'next'", TextView.class);
        view2108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No field stores the back button, but the lookup is still required, so a layout without
        // it fails here.
        view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
        view1892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local and then nulling the field lets the method clear the views
        // once and reject any later call.
        PriceStatusActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        target.title = null;
        target.imageView = null;
        target.statusText = null;
        target.text1 = null;
        target.text2 = null;
        target.next = null;

        // Removing the listeners drops their captured references to the activity.
        view2108.setOnClickListener(null);
        view2108 = null;
        view1892.setOnClickListener(null);
        view1892 = null;
    }
}
