/*
 * Attaches MerchantListActivity to its views: it stores the attach title, empty layout and list
 * view in the activity's fields and routes clicks on the attach title, back and next views to
 * onViewClicked through debouncing listeners. unbind reverses this by nulling the fields and
 * removing the listeners, and may run only once.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class MerchantListActivity_ViewBinding implements Unbinder {
    private MerchantListActivity target;

    private View attachTitleView;
    private View backView;
    private View nextView;

    /**
     * With only the activity given, views are searched under its window's decor view.
     */
    public MerchantListActivity_ViewBinding(MerchantListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MerchantListActivity_ViewBinding(final MerchantListActivity target, View source) {
        this.target = target;

        View view;
        // The attach title is both a bound field and a click source, so the one view is cast to
        // TextView for the field and also kept for unbinding.
        view = Utils.findRequiredView(source, R.id.attach_title, "field 'attachTitle' and method 'onViewClicked'");
        target.attachTitle = Utils.castView(view, R.id.attach_title, "field 'attachTitle'", TextView.class);
        this.attachTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ExpandableListView.class);
        // Back and next are click sources only; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
        this.nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MerchantListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attachTitle = null;
        target.emptyLayout = null;
        target.listview = null;

        // Listeners are removed before the view references are dropped, so the views stop calling
        // into the released activity.
        this.attachTitleView.setOnClickListener(null);
        this.attachTitleView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
    }
}
