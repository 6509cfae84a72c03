/*
 * ButterKnife-style view binder for the address row holder. The constructor looks up seven views
 * in the inflated row and writes them into the holder's fields, each cast to TextView or
 * ImageView. unbind later nulls those fields and drops its link to the holder. The two calls must
 * run in that order, and unbind works only once.
 */
package com.zalnelia.pethousemanager.address.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class AddressListActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListActivity.MyAdapter.ViewHolder target;

  public AddressListActivity$MyAdapter$ViewHolder_ViewBinding(AddressListActivity.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or it has
    // another view type, so a layout change surfaces at bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.address, "field 'address'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.defaultAddress = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.default_address, "field 'defaultAddress'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.edit, "field 'edit'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity.MyAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.mobile = null;
    target.address = null;
    target.checkbox = null;
    target.defaultAddress = null;
    target.edit = null;
    target.delete = null;
  }
}
