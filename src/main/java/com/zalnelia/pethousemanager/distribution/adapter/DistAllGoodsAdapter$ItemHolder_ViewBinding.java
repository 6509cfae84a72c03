/*
 * Fills a goods grid holder's five view fields by id and clears them on unbind. Each lookup checks
 * both that the view exists and that it has the expected class, and fails with an exception that
 * names the field. unbind nulls the fields so the holder no longer references its views, and it
 * throws IllegalStateException if called twice.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class DistAllGoodsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private DistAllGoodsAdapter.ItemHolder target;

  public DistAllGoodsAdapter$ItemHolder_ViewBinding(DistAllGoodsAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsSoldNum = Utils.findRequiredViewAsType(source, R.id.goods_sold_num, "field 'goodsSoldNum'", TextView.class);
    target.goodsProfit = Utils.findRequiredViewAsType(source, R.id.goods_profit, "field 'goodsProfit'", TextView.class);
  }

  @Override
  public void unbind() {
    DistAllGoodsAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the next unbind hit the already-cleared check.
    this.target = null;

    target.goodsImage = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.goodsSoldNum = null;
    target.goodsProfit = null;
  }
}
