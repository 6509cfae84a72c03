/*
 * Fills TemplateViewSeven's two image fields with views found by id, and clears them again on
 * unbind.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class TemplateViewSeven_ViewBinding implements Unbinder {
  private TemplateViewSeven target;

  public TemplateViewSeven_ViewBinding(TemplateViewSeven target) {
    // Uses the target view itself as the tree searched for the ids.
    this(target, target);
  }

  public TemplateViewSeven_ViewBinding(TemplateViewSeven target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    TemplateViewSeven target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
  }
}
