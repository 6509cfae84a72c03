/*
 * Shows purchase controls for a goods item without specification choices: an optional ladder price
 * table, a stock line and a quantity counter. bind sets the counter's range from ProductInventory,
 * capped at 999, then installs a listener that writes each count into the first SKU's GoodsNum and
 * highlights the matching ladder tier, and finally sets the count to 1. getGoodsSkuList returns
 * the goods' SKU list only while that first SKU holds a positive quantity.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.NumberUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.widget.CountView;
import com.zalnelia.android.framework.ui.widget.CountView2;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsSku;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallGoods;

import java.util.ArrayList;

public class MallNoSpecPageView extends LinearLayout implements Bindable<MallGoods>, CheckGoodsInterface {
  @BindView(R.id.ladders_layout)
  LinearLayout laddersLayout;
  @BindView(R.id.ladders_view)
  LaddersPriceView laddersView;
  @BindView(R.id.tv_limit_info)
  TextView tvLimitInfo;
  @BindView(R.id.count_view)
  CountView2 countView;
  /**
   * The last bound item; the count listener and getGoodsSkuList both read it.
   */
  private MallGoods goods;

  public MallNoSpecPageView(Context context) {
    super(context);
    initView();
  }

  public MallNoSpecPageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.view_mall_no_spec_page, this);
    setOrientation(VERTICAL);
    ButterKnife.bind(this, this);
    // Selected ladder tiers use orange and the others gray.
    laddersView.setSelectedColor(getResources().getColor(R.color.ui_color_orange), getResources().getColor(com.zalnelia.android.framework.ui.R.color.ui_color_gray));
  }

  @Override
  public void bind(MallGoods item) {
    // A null item is ignored, leaving the previous binding and its listener in place.
    if (item == null) return;
    this.goods = item;

    // The ladder table appears only when ProductIsLadder is 1 and the ladder list has entries.
    if (this.goods.ProductIsLadder == 1 && ListUtil.isNotEmpty(this.goods.ProductLadders)) {
      laddersLayout.setVisibility(VISIBLE);
      laddersView.setLaddresPrice(item.ProductLadders);
    } else {
      laddersLayout.setVisibility(GONE);
    }

    tvLimitInfo.setText(getContext().getString(R.string.text_mall_goods_inventory, item.ProductInventory));
    // Detached while the range changes, so any count change caused by the new limits does not
    // reach the previous listener.
    countView.setOnCountChangedListener(null);

    countView.setMin(0);
    // Blank stock counts as 0; otherwise NumberUtil parses the string.
    int totalCount = StringUtil.isBlank(this.goods.ProductInventory) ? 0 :
      NumberUtil.parseInt(item.ProductInventory);

    // The maximum is the stock capped at 999: a stock of 1500 gives 999, a stock of 12 gives 12.
    int max = Math.min(999, totalCount);
    countView.setMax(max);
    String maxHint = getContext().getString(R.string.text_limit, max);

    // With zero or negative stock, the limit hint is replaced by the under-stock message.
    if (totalCount <= 0) {
      maxHint = getContext().getString(R.string.tip_under_stock);
    }
    countView.setMaxHint(maxHint);

    countView.setOnCountChangedListener(new CountView.OnCountChangedListener() {
      @Override
      public void onCountChanged(int count) {
        if (MallNoSpecPageView.this.goods == null) {
          return;
        }
        if (MallNoSpecPageView.this.goods.ProductIsLadder == 1 && ListUtil.isNotEmpty(MallNoSpecPageView.this.goods.ProductLadders)) {
          laddersView.setLadder(count);
        }
        if (ListUtil.isNotEmpty(MallNoSpecPageView.this.goods.ProductSku)) {
          // Only the first SKU receives the count, which matches getGoodsSkuList checking only
          // that entry.
          MallNoSpecPageView.this.goods.ProductSku.get(0).GoodsNum = count;
        }
      }
    });
    countView.setCount(1);
  }

  @Override
  public ArrayList<GoodsSku> getGoodsSkuList() {
    // Returns null when no item is bound, the SKU list is empty, or the first SKU's quantity is
    // zero or less; otherwise it returns the full list, including any SKUs after the first.
    if (goods == null || ListUtil.sizeOf(goods.ProductSku) <= 0 || this.goods.ProductSku.get(0).GoodsNum <= 0) {
      return null;
    }
    return goods.ProductSku;
  }
}
