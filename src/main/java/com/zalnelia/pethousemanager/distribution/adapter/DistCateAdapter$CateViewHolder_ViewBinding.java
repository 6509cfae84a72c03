/*
 * Binds a top-level category row's name and count TextViews by id and checked type, and unbind
 * nulls them; a second unbind throws IllegalStateException.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class DistCateAdapter$CateViewHolder_ViewBinding implements Unbinder {
  private DistCateAdapter.CateViewHolder target;

  public DistCateAdapter$CateViewHolder_ViewBinding(DistCateAdapter.CateViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if cate_text or cate_num is missing or not a TextView, and the
    // message carries the field name.
    target.cateText = Utils.findRequiredViewAsType(source, R.id.cate_text, "field 'cateText'", TextView.class);
    target.cateNum = Utils.findRequiredViewAsType(source, R.id.cate_num, "field 'cateNum'", TextView.class);
  }

  @Override
  public void unbind() {
    DistCateAdapter.CateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateText = null;
    target.cateNum = null;
  }
}
