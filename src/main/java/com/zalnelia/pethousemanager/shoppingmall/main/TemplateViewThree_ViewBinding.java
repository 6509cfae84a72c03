/*
 * Assigns TemplateViewThree's five image fields from views found by id inside a source view, and
 * nulls them again in unbind. The single-argument constructor searches the target itself.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class TemplateViewThree_ViewBinding implements Unbinder {
  private TemplateViewThree target;

  public TemplateViewThree_ViewBinding(TemplateViewThree target) {
    this(target, target);
  }

  public TemplateViewThree_ViewBinding(TemplateViewThree target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not an ImageView, and the quoted field name
    // goes into the message.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
  }

  @Override
  public void unbind() {
    TemplateViewThree target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv4 = null;
    target.iv3 = null;
    target.iv5 = null;
  }
}
