/*
 * Looks up the six views of MallMeOrderItemView inside a source view, assigns them to its fields,
 * and clears those fields again on unbind. With the one-argument constructor the item view
 * searches itself, so its layout must already be inflated. Each lookup throws if the id is missing
 * or the view has the wrong type. No click listeners are set here, and unbind may be called only
 * once.
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class MallMeOrderItemView_ViewBinding implements Unbinder {
  private MallMeOrderItemView target;

  public MallMeOrderItemView_ViewBinding(MallMeOrderItemView target) {
    this(target, target);
  }

  public MallMeOrderItemView_ViewBinding(MallMeOrderItemView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    MallMeOrderItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvState = null;
    target.llContain = null;
    target.tvPrice = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
