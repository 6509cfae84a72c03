/*
 * Binds the three ImageView fields of a TemplateViewFour to its iv_1, iv_2 and iv_3 children, and
 * clears the fields on unbind. Each lookup fails if the child is absent or of another type.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class TemplateViewFour_ViewBinding implements Unbinder {
  private TemplateViewFour target;

  public TemplateViewFour_ViewBinding(TemplateViewFour target) {
    // The view doubles as the search root for its own children.
    this(target, target);
  }

  public TemplateViewFour_ViewBinding(TemplateViewFour target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
  }

  @Override
  public void unbind() {
    TemplateViewFour target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
  }
}
