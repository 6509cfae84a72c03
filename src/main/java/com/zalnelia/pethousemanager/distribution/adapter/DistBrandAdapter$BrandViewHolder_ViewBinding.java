/*
 * Binds a brand row's name and count TextViews by id and type, and fails with an exception naming
 * the field if either is missing or of another class. unbind nulls both and throws
 * IllegalStateException on a second call.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class DistBrandAdapter$BrandViewHolder_ViewBinding implements Unbinder {
  private DistBrandAdapter.BrandViewHolder target;

  public DistBrandAdapter$BrandViewHolder_ViewBinding(DistBrandAdapter.BrandViewHolder target,
      View source) {
    this.target = target;

    target.brandText = Utils.findRequiredViewAsType(source, R.id.brand_text, "field 'brandText'", TextView.class);
    target.brandNum = Utils.findRequiredViewAsType(source, R.id.brand_num, "field 'brandNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared so the fields can still be nulled.
    DistBrandAdapter.BrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandText = null;
    target.brandNum = null;
  }
}
