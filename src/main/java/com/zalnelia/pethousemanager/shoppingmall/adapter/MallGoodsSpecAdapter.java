/*
 * Binds each goods SKU to a row showing its spec name, stock, price and a quantity counter. When
 * the counter changes, the new value is written into the SKU's GoodsNum and then passed to the
 * registered listener. setIsColorArray chooses whether the row label comes from Color or Size. It
 * does not trigger a rebind, so it only affects rows bound afterwards.
 */
package com.zalnelia.pethousemanager.shoppingmall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.android.framework.ui.widget.CountView;
import com.zalnelia.android.framework.ui.widget.CountView2;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsSku;
import com.zalnelia.pethousemanager.shoppingmall.goods.MallSpecPageView;

public class MallGoodsSpecAdapter extends RecyclerViewBaseAdapter<GoodsSku, SimpleViewHolder> {

  private boolean isColorArray = false;

  public void setIsColorArray(boolean isColorArray) {
    this.isColorArray = isColorArray;
  }

  @Override protected SimpleViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    return new SimpleViewHolder(View.inflate(parent.getContext(), R.layout.item_mall_goods_spec, null));
  }

  @Override protected void onBindDataViewHolder(SimpleViewHolder holder, final GoodsSku item, final int position) {
    View itemView = holder.itemView;
    TextView specName = ViewUtil.findViewById(itemView, R.id.tv_spec_name);
    TextView inventory = ViewUtil.findViewById(itemView, R.id.tv_inventory);
    TextView price = ViewUtil.findViewById(itemView, com.zalnelia.petlifehouse.pay.R.id.price);
    CountView2 countView2 = ViewUtil.findViewById(itemView, R.id.count_view);
    // The old listener is detached first so that the setMin, setMax and setCount calls below
    // cannot fire a listener left over from an earlier binding of this recycled view. That
    // listener would write the count into a different item.
    countView2.setOnCountChangedListener(null);

    countView2.setMin(0);
    int stock = item.Inventory;
    // The counter's ceiling is the stock capped at 999. For example, stock 1500 gives 999, stock
    // 12 gives 12 and stock 0 gives 0. With no stock, the hint switches to the under-stock
    // message.
    countView2.setMax(Math.min(999, stock));
    String limitHint = itemView.getContext().getString(R.string.text_limit, Math.min(999, stock));
    countView2.setMaxHint(stock > 0 ? limitHint : itemView.getContext().getString(R.string.tip_under_stock));

    countView2.setCount(item.GoodsNum);
    countView2.setOnCountChangedListener(new CountView.OnCountChangedListener() {
      @Override public void onCountChanged(int count) {
        // Looks up the item by the position captured at bind time and stores the new count on it,
        // so the chosen quantity lives in the data list.
        dataGet(position).GoodsNum = count;
        if (onGoodsSkuChagedListener != null) onGoodsSkuChagedListener.onChanged(dataGet(position));
      }
    });

    specName.setText(isColorArray ? item.Color : item.Size);
    inventory.setText(itemView.getContext().getString(R.string.text_mall_goods_inventory, item.Inventory + ""));
    price.setText(item.SalePrice);
  }

  private MallSpecPageView.OnGoodsSkuChagedListener onGoodsSkuChagedListener;

  public void setOnGoodsSkuChagedListener(MallSpecPageView.OnGoodsSkuChagedListener onGoodsSkuChagedListener) {
    this.onGoodsSkuChagedListener = onGoodsSkuChagedListener;
  }
}
