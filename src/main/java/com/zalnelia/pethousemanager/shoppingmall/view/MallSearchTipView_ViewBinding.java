/*
 * Fills the tip and icon fields of MallSearchTipView from required child views of the given
 * source, and clears them again in unbind, which can succeed only once per binding.
 */
package com.zalnelia.pethousemanager.shoppingmall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class MallSearchTipView_ViewBinding implements Unbinder {
  private MallSearchTipView target;

  public MallSearchTipView_ViewBinding(MallSearchTipView target) {
    this(target, target);
  }

  public MallSearchTipView_ViewBinding(MallSearchTipView target, View source) {
    this.target = target;

    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // The icon is looked up under butterknife.R.id.icon rather than the app's own R.id.icon.
    target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MallSearchTipView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.icon = null;
  }
}
