/*
 * Fills a child row holder's three text fields with views found inside the given row view, and
 * clears them again on unbind. The holder is bound once per newly inflated row view.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class AddPriceNext$MyExpandableListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddPriceNext.MyExpandableListViewAdapter.ViewHolder target;

    public AddPriceNext$MyExpandableListViewAdapter$ViewHolder_ViewBinding(AddPriceNext.MyExpandableListViewAdapter.ViewHolder target,
                                                                           View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout lacks the id or the view is not a
        // TextView.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, com.zalnelia.petlifehouse.pay.R.id.price, "field 'price'", TextView.class);
        target.actPrice = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.act_price, "field 'actPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        AddPriceNext.MyExpandableListViewAdapter.ViewHolder target = this.target;
        // A binder can be unbound once. The first call nulls the target, so a repeat call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.price = null;
        target.actPrice = null;
    }
}
