/*
 * Binds a second-level category row's cateText and cateNum through the same cate_text and cate_num
 * ids the top-level rows use, so both row layouts must carry those ids as TextViews. unbind nulls
 * both fields and throws IllegalStateException if the bindings were already cleared.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class DistCateAdapter$SubDistCateAdapter$SubCateViewHolder_ViewBinding implements Unbinder {
  private DistCateAdapter.SubDistCateAdapter.SubCateViewHolder target;

  public DistCateAdapter$SubDistCateAdapter$SubCateViewHolder_ViewBinding(
      DistCateAdapter.SubDistCateAdapter.SubCateViewHolder target, View source) {
    this.target = target;

    target.cateText = Utils.findRequiredViewAsType(source, R.id.cate_text, "field 'cateText'", TextView.class);
    target.cateNum = Utils.findRequiredViewAsType(source, R.id.cate_num, "field 'cateNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    DistCateAdapter.SubDistCateAdapter.SubCateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateText = null;
    target.cateNum = null;
  }
}
