/*
 * Finds TemplateViewSix's single image by id inside a source view, assigns it to iv1, and sets it
 * back to null on unbind.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class TemplateViewSix_ViewBinding implements Unbinder {
  private TemplateViewSix target;

  public TemplateViewSix_ViewBinding(TemplateViewSix target) {
    this(target, target);
  }

  public TemplateViewSix_ViewBinding(TemplateViewSix target, View source) {
    this.target = target;

    // Throws if iv_1 is absent or is not an ImageView, naming the field in the message.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
  }

  @Override
  public void unbind() {
    TemplateViewSix target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
  }
}
