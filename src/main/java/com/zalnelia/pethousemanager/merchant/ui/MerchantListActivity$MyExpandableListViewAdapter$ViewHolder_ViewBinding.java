/*
 * Wires one merchant list row holder to its views: the constructor finds the image, name and
 * status views inside the row passed as source and stores them in the holder, and unbind drops
 * those references. The adapter creates one holder per newly inflated row, so this lookup runs
 * once per row view, not on every bind.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class MerchantListActivity$MyExpandableListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MerchantListActivity.MyExpandableListViewAdapter.ViewHolder target;

    public MerchantListActivity$MyExpandableListViewAdapter$ViewHolder_ViewBinding(MerchantListActivity.MyExpandableListViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.name, "field 'name'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        MerchantListActivity.MyExpandableListViewAdapter.ViewHolder target = this.target;
        // A second unbind call fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
        target.status = null;
    }
}
