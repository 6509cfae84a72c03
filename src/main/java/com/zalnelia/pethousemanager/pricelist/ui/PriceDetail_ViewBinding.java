/*
 * Binds the PriceDetail screen's views to its fields with ButterKnife lookups, and sends clicks on
 * four of them to the screen's one onViewClicked handler. The constructor finds each required view
 * under a source view, which defaults to the window's decor view. Each clickable view is kept in
 * its own field so unbind can detach it later, and each gets a debouncing click listener. unbind
 * may run only once after construction: it nulls every bound field on the target and removes the
 * four listeners, and a second call throws IllegalStateException.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class PriceDetail_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value means the bindings were already cleared.
     */
    private PriceDetail target;

    /**
     * These four views are kept only so unbind can remove their click listeners. Each one is set
     * once, in the constructor.
     */
    private View view1892;
    private View view1825;
    private View view1819;
    private View view1818;

    public PriceDetail_ViewBinding(PriceDetail target) {
        // The decor view is the root for every lookup, so the activity's content view must be set
        // before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public PriceDetail_ViewBinding(final PriceDetail target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is missing under source, and its error message
        // uses the description string, which names the field and the method.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks the found view against ImageView, so a wrong view type in the layout
        // fails here and not at first use.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view1892 = view;
        // The debouncing listener drops further clicks until the previous click's re-enable has
        // run on the main thread, so rapid taps reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this handler, which must tell them apart by the
                // view it receives.
                target.onViewClicked(p0);
            }
        });
        // The ids come from several R classes. Each one must exist in the layout under source, or
        // binding stops with an exception.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.attachTitle = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.attach_title, "field 'attachTitle'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.type, "field 'type'", TextView.class);
        target.pet = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.pet, "field 'pet'", TextView.class);
        target.scale = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.scale, "field 'scale'", TextView.class);
        target.activityScale = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.activity_scale, "field 'activityScale'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.listview, "field 'listview'", ExpandableListView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.up_down, "field 'upDown' and method 'onViewClicked'");
        target.upDown = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.up_down, "field 'upDown'", TextView.class);
        view1825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.edit, "field 'edit' and method 'onViewClicked'");
        target.edit = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.edit, "field 'edit'", TextView.class);
        view1819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.delete, "field 'delete'", TextView.class);
        view1818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.status = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local and the field is cleared first, so a repeated call
        // sees null and throws instead of nulling views twice.
        PriceDetail target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        target.back = null;
        target.title = null;
        target.attachTitle = null;
        target.name = null;
        target.type = null;
        target.pet = null;
        target.scale = null;
        target.activityScale = null;
        target.listview = null;
        target.upDown = null;
        target.edit = null;
        target.delete = null;
        target.status = null;

        // The anonymous listeners capture target, so removing them drops the views' references
        // back to the screen.
        view1892.setOnClickListener(null);
        view1892 = null;
        view1825.setOnClickListener(null);
        view1825 = null;
        view1819.setOnClickListener(null);
        view1819 = null;
        view1818.setOnClickListener(null);
        view1818 = null;
    }
}
