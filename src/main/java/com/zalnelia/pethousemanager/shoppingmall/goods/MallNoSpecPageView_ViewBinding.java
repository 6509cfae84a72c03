/*
 * Binds MallNoSpecPageView's four widget fields to views found by id under a source view and
 * clears them on unbind. Each lookup throws if its id is absent or the view has another type, and
 * a second unbind throws IllegalStateException.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.widget.CountView2;
import com.zalnelia.pethousemanager.main.R;

public class MallNoSpecPageView_ViewBinding implements Unbinder {
  private MallNoSpecPageView target;

  /**
   * Searches the view's own hierarchy, so its layout must be inflated before this constructor
   * runs.
   */
  public MallNoSpecPageView_ViewBinding(MallNoSpecPageView target) {
    this(target, target);
  }

  /**
   * ButterKnife.bind(this, this) in MallNoSpecPageView's initView reaches this constructor with
   * the view as both target and source.
   */
  public MallNoSpecPageView_ViewBinding(MallNoSpecPageView target, View source) {
    this.target = target;

    target.laddersView = Utils.findRequiredViewAsType(source, R.id.ladders_view, "field 'laddersView'", LaddersPriceView.class);
    target.tvLimitInfo = Utils.findRequiredViewAsType(source, R.id.tv_limit_info, "field 'tvLimitInfo'", TextView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'countView'", CountView2.class);
    target.laddersLayout = Utils.findRequiredViewAsType(source, R.id.ladders_layout, "field 'laddersLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallNoSpecPageView target = this.target;
    // Guards against unbinding twice; the target is cleared first so the binding counts as
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laddersView = null;
    target.tvLimitInfo = null;
    target.countView = null;
    target.laddersLayout = null;
  }
}
