/*
 * Assigns TemplateViewEight's iv1 from the source view's iv_1 child, failing if that child is
 * absent, and nulls the field again on unbind.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class TemplateViewEight_ViewBinding implements Unbinder {
  private TemplateViewEight target;

  public TemplateViewEight_ViewBinding(TemplateViewEight target) {
    // Uses the template view as its own source, so the search covers its own children.
    this(target, target);
  }

  public TemplateViewEight_ViewBinding(TemplateViewEight target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
  }

  @Override
  public void unbind() {
    TemplateViewEight target = this.target;
    // Throws on a second unbind, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
  }
}
