/*
 * Sets TemplateViewSecond's iv1 and iv2 from its iv_1 and iv_2 children, each of which must exist
 * as an ImageView, and unbind nulls them again.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class TemplateViewSecond_ViewBinding implements Unbinder {
  private TemplateViewSecond target;

  public TemplateViewSecond_ViewBinding(TemplateViewSecond target) {
    // This form searches the view's own children.
    this(target, target);
  }

  public TemplateViewSecond_ViewBinding(TemplateViewSecond target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    TemplateViewSecond target = this.target;
    // Throws if unbind was already called, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
  }
}
