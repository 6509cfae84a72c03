/*
 * Fills the five views of a goods grid cell (image, title, price, commission, sold count) into the
 * holder's fields when the holder is built, and empties them again on unbind. The holder's refresh
 * method writes to these fields, so the binding must run before any refresh.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class DistMallAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private DistMallAdapter.GoodsViewHolder target;

  public DistMallAdapter$GoodsViewHolder_ViewBinding(DistMallAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the cell layout or the view has a different
    // class, so the layout ids and these field types have to stay in step.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsProfit = Utils.findRequiredViewAsType(source, R.id.goods_profit, "field 'goodsProfit'", TextView.class);
    target.goodsSoldNum = Utils.findRequiredViewAsType(source, R.id.goods_sold_num, "field 'goodsSoldNum'", TextView.class);
  }

  @Override
  public void unbind() {
    DistMallAdapter.GoodsViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImage = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.goodsProfit = null;
    target.goodsSoldNum = null;
  }
}
