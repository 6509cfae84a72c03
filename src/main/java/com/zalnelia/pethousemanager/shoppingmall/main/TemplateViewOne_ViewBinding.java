/*
 * Fills TemplateViewOne's iv1 to iv4 from the source view's iv_1 to iv_4 children, in order. Each
 * lookup checks that the child is present and is an ImageView. unbind sets all four fields back to
 * null so the binding no longer reaches the views.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class TemplateViewOne_ViewBinding implements Unbinder {
  private TemplateViewOne target;

  public TemplateViewOne_ViewBinding(TemplateViewOne target) {
    // Passing the view twice makes it both the target and the root that is searched.
    this(target, target);
  }

  public TemplateViewOne_ViewBinding(TemplateViewOne target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
  }

  @Override
  public void unbind() {
    TemplateViewOne target = this.target;
    // Calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
  }
}
