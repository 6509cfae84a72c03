/*
 * Binds the layout's loading_view to GoodsStock.loadingView and clears it on unbind; the
 * one-argument constructor searches the activity's whole decor view.
 */
package com.zalnelia.pethousemanager.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;

public class GoodsStock_ViewBinding implements Unbinder {
  private GoodsStock target;

  public GoodsStock_ViewBinding(GoodsStock target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsStock_ViewBinding(GoodsStock target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
  }

  @Override
  public void unbind() {
    GoodsStock target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
  }
}
