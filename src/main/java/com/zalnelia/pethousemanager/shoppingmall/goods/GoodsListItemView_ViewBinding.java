/*
 * Binder that assigns each field of a GoodsListItemView from views found by id in a source view,
 * and nulls them all on unbind. It holds the target only until unbind, which may run once.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class GoodsListItemView_ViewBinding implements Unbinder {
  private GoodsListItemView target;

  public GoodsListItemView_ViewBinding(GoodsListItemView target) {
    // The row view is used as its own lookup root.
    this(target, target);
  }

  public GoodsListItemView_ViewBinding(GoodsListItemView target, View source) {
    this.target = target;

    // Ids come from two R classes, so the inflated layout must hold views matching both; a missing
    // view or a wrong type fails, and the quoted field name appears in the error.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.promotionEventLayout = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.promotion_event_layout, "field 'promotionEventLayout'", LinearLayout.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.iv_sold_out, "field 'ivSoldOut'", ImageView.class);
    // Assigned here and cleared in unbind, like every other bound field.
    target.rlMaketInfo = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.rl_maket_info, "field 'rlMaketInfo'", RelativeLayout.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsListItemView target = this.target;
    // Clearing target first makes any second call fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsTitle = null;
    target.tvProfit = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.tvMarketPrice = null;
    target.promotionEventLayout = null;
    target.ivSoldOut = null;
    target.rlMaketInfo = null;
    target.tvOriginalPrice = null;
  }
}
