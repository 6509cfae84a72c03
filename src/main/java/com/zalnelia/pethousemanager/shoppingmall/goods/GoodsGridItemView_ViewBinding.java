/*
 * Binder that looks up each view of a GoodsGridItemView in a source view by id and stores it in
 * the matching field. unbind nulls those fields and can run only once per binder.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.widget.RatioImageView;
import com.xiaoneng.xnchatui.R;

public class GoodsGridItemView_ViewBinding implements Unbinder {
  private GoodsGridItemView target;

  public GoodsGridItemView_ViewBinding(GoodsGridItemView target) {
    // The item view serves as its own lookup root.
    this(target, target);
  }

  public GoodsGridItemView_ViewBinding(GoodsGridItemView target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type; the quoted string names
    // the field in that error.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RatioImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.iv_sold_out, "field 'ivSoldOut'", ImageView.class);
    target.promotionEventLayout = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.promotion_event_layout, "field 'promotionEventLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsGridItemView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsTitle = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.ivSoldOut = null;
    target.promotionEventLayout = null;
  }
}
