/*
 * Page inside the spec dialog's pager that shows a group of SKUs in a list-style BqRecyclerView
 * backed by MallGoodsSpecAdapter. The dialog calls bind with one page's SKUs and a color-list
 * flag, hands over a change listener that goes straight to the adapter, and later reads back the
 * chosen SKUs through CheckGoodsInterface to build badges and the order.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.ui.recyclerview.BqRecyclerView;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.pethousemanager.shoppingmall.adapter.MallGoodsSpecAdapter;
import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsSku;

import java.util.ArrayList;

public class MallSpecPageView extends RelativeLayout implements CheckGoodsInterface {
    BqRecyclerView recyclerView;
    MallGoodsSpecAdapter adapter;
    private OnGoodsSkuChagedListener onGoodsSkuChagedListener;

    public MallSpecPageView(Context context) {
        super(context);
        initView();
    }

    public MallSpecPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        recyclerView = new BqRecyclerView(getContext());
        RecyclerViewUtil.asList(recyclerView, 0);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT height is replaced by a fixed 150dp converted to pixels, so long SKU
        // lists scroll inside this height.
        layoutParams.height = DensityUtil.dip2px(getContext(), 150);
        addView(recyclerView, layoutParams);
        adapter = new MallGoodsSpecAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void bind(ArrayList<GoodsSku> skus, boolean isColorArray) {
        // The layout mode is set before the data so items are laid out in the chosen mode when
        // notified.
        adapter.setIsColorArray(isColorArray);
        adapter.dataSetAndNotify(skus);
    }

    @Override
    public ArrayList<GoodsSku> getGoodsSkuList() {
        // Returns a new list holding only SKUs with GoodsNum > 0; e.g. counts 0, 2, 1 give two
        // entries. The SKU objects themselves are shared with the adapter.
        ArrayList<GoodsSku> list = adapter.dataGetAll();
        ArrayList<GoodsSku> ret = new ArrayList<>();

        for (GoodsSku goodsSku : list) {
            if (goodsSku.GoodsNum > 0) {
                ret.add(goodsSku);
            }
        }

        return ret;
    }

    public interface OnGoodsSkuChagedListener {
        void onChanged(GoodsSku info);
    }

    /**
     * The listener is kept here and handed to the adapter; setting a new one replaces the previous
     * one in both.
     */
    public void setOnGoodsSkuChagedListener(OnGoodsSkuChagedListener listener) {
        onGoodsSkuChagedListener = listener;
        adapter.setOnGoodsSkuChagedListener(onGoodsSkuChagedListener);
    }
}
