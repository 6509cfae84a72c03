/*
 * Looks up TemplateViewFive's iv_1 and iv_2 children, casts each to ImageView and stores them in
 * iv1 and iv2; unbind nulls both fields.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class TemplateViewFive_ViewBinding implements Unbinder {
  private TemplateViewFive target;

  public TemplateViewFive_ViewBinding(TemplateViewFive target) {
    // The single-argument form searches the template view's own children.
    this(target, target);
  }

  public TemplateViewFive_ViewBinding(TemplateViewFive target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    TemplateViewFive target = this.target;
    // A repeated unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
  }
}
