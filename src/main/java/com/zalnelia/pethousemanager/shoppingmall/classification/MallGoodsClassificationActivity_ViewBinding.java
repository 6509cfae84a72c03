/*
 * Connects MallGoodsClassificationActivity's annotated fields to views found under a source view,
 * and routes clicks on tip_view and back to the activity's onClick. unbind clears those fields and
 * detaches the listeners. The one-argument constructor uses the window's decor view as the source,
 * so the content view must already be set.
 */
package com.zalnelia.pethousemanager.shoppingmall.classification;

import android.view.View;

import androidx.legacy.v4.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.shoppingmall.view.MallBagNumberView;
import com.zalnelia.pethousemanager.shoppingmall.view.MallSearchTipView;

public class MallGoodsClassificationActivity_ViewBinding implements Unbinder {
  private MallGoodsClassificationActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296453;

  private View view2131298446;

  public MallGoodsClassificationActivity_ViewBinding(MallGoodsClassificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallGoodsClassificationActivity_ViewBinding(final MallGoodsClassificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.leftSubRecycleView = Utils.findRequiredViewAsType(source, R.id.left, "field 'leftSubRecycleView'", RecyclerView.class);
    target.rightSubRecycleView = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightSubRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.tip_view, "field 'tipView' and method 'onClick'");
    target.tipView = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.tip_view, "field 'tipView'", MallSearchTipView.class);
    view2131298446 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bag = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.bag, "field 'bag'", MallBagNumberView.class);
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onClick'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallGoodsClassificationActivity target = this.target;
    // A second unbind fails here because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftSubRecycleView = null;
    target.rightSubRecycleView = null;
    target.tipView = null;
    target.bag = null;

    view2131298446.setOnClickListener(null);
    view2131298446 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
