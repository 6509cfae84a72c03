/*
 * Looks up the price screen's views in a root view and stores them in the activity's annotated
 * fields. It routes clicks on four views (back, attach_title, add_category, layout) to
 * onViewClicked, and unbind reverses all of it. The clicked views are also kept in this binder's
 * own fields, because the activity holds no reference to them and unbind must detach their
 * listeners.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddPriceNext_ViewBinding implements Unbinder {
    private AddPriceNext target;

    private View view7f0900c5;
    private View view7f0900ab;
    private View view7f090068;
    private View view7f090442;

    public AddPriceNext_ViewBinding(AddPriceNext target) {
        // Given only the activity, the whole window's decor view is searched. Every id must be in
        // the activity's content, since findRequiredView throws when one is missing.
        this(target, target.getWindow().getDecorView());
    }

    public AddPriceNext_ViewBinding(final AddPriceNext target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.name, "field 'name'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.type, "field 'type'", TextView.class);
        target.pet = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.pet, "field 'pet'", TextView.class);
        target.scale = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.scale, "field 'scale'", TextView.class);
        target.activityScale = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.activity_scale, "field 'activityScale'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.listview, "field 'listview'", ExpandableListView.class);
        view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
        view7f0900c5 = view;
        // ButterKnife's DebouncingOnClickListener shares one gate across all such listeners and
        // drops further clicks until the first is handled, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.attach_title, "method 'onViewClicked'");
        view7f0900ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.add_category, "method 'onViewClicked'");
        view7f090068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.layout, "method 'onViewClicked'");
        view7f090442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddPriceNext target = this.target;
        // The first unbind nulls the target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.name = null;
        target.type = null;
        target.pet = null;
        target.scale = null;
        target.activityScale = null;
        target.listview = null;

        // Listeners are removed before the references are dropped, so these views no longer hold
        // callbacks into the activity.
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
        view7f090068.setOnClickListener(null);
        view7f090068 = null;
        view7f090442.setOnClickListener(null);
        view7f090442 = null;
    }
}
