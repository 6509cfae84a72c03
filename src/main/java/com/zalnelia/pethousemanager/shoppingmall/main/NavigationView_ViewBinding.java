/*
 * Attaches a NavigationView's ivIcon and tvTitle fields to the matching children of a source view,
 * and clears them again on unbind.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class NavigationView_ViewBinding implements Unbinder {
  private NavigationView target;

  public NavigationView_ViewBinding(NavigationView target) {
    // The view is its own source, so lookups search the NavigationView's own children.
    this(target, target);
  }

  public NavigationView_ViewBinding(NavigationView target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationView target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
