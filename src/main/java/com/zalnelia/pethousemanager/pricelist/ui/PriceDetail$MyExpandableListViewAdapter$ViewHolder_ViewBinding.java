/*
 * Fills a list-row holder's three text fields from the row view passed in, and unbind clears them
 * again; this binding has no click listeners to remove.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class PriceDetail$MyExpandableListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PriceDetail.MyExpandableListViewAdapter.ViewHolder target;

  public PriceDetail$MyExpandableListViewAdapter$ViewHolder_ViewBinding(PriceDetail.MyExpandableListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups throw if the row layout lacks any of these views or holds one that is not a
    // TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, com.zalnelia.petlifehouse.pay.R.id.price, "field 'price'", TextView.class);
    target.actPrice = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.act_price, "field 'actPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceDetail.MyExpandableListViewAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.price = null;
    target.actPrice = null;
  }
}
