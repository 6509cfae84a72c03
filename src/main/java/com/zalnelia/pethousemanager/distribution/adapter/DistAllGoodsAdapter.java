/*
 * Feeds a grid of goods cards to a RecyclerView owned by an IDistGrid host and opens a detail
 * screen for the tapped card. The constructor installs a span lookup and item spacing on the host,
 * so the host must already accept those calls when the adapter is created. The adapter keeps its
 * own list of goods, which dataSetAndNotify replaces and dataAppendAndNotify extends, and each
 * holder remembers the bean it last showed so a click sends that bean on. The host is cast to
 * Activity for resources and intents, so it must be an Activity.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.pethousemanager.distribution.activity.DistGoodsDetailActivity;
import com.zalnelia.pethousemanager.distribution.activity.IDistGrid;
import com.zalnelia.pethousemanager.distribution.entity.GoodsBean;
import com.zalnelia.pethousemanager.main.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DistAllGoodsAdapter extends RecyclerView.Adapter<DistAllGoodsAdapter.ItemHolder> {
    private ArrayList<GoodsBean> arrayList = new ArrayList<>();
    private IDistGrid distGrid;

    public DistAllGoodsAdapter(IDistGrid distGrid) {
        this.distGrid = distGrid;
        init();
    }

    /**
     * Clears first, so a null or empty list empties the grid and still triggers a redraw.
     */
    public void dataSetAndNotify(List<GoodsBean> beanList) {
        arrayList.clear();
        dataAppendAndNotify(beanList);
    }

    /**
     * Null or empty input adds nothing but still calls notifyDataSetChanged, which redraws every
     * item rather than just the new range.
     */
    public void dataAppendAndNotify(List<GoodsBean> beanList) {
        if (ListUtil.isNotEmpty(beanList)) {
            arrayList.addAll(beanList);
        }
        notifyDataSetChanged();
    }

    private void init() {
        distGrid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every item takes one span, whatever the grid's span count.
                return 1;
            }
        });
        distGrid.setItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                Activity activity = (Activity) distGrid;
                int margin = (int) activity.getResources().getDimension(R.dimen.dist_goods_item_margin);
                outRect.top = margin;
                // Even positions get half a margin on the right and odd ones half on the left, so
                // in a two-column grid two neighbours share one full margin. With a margin of 10
                // pixels, position 0 gets right 5 and position 1 gets left 5; getDimension returns
                // pixels, and the int cast truncates.
                if (position % 2 == 0) {
                    outRect.right = margin / 2;
                } else {
                    outRect.left = margin / 2;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.dist_goods_item_grid, null);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.refresh(arrayList.get(position));
    }

    public void onDestroy() {
        distGrid = null;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_image)
        ImageView goodsImage;
        @BindView(R.id.goods_title)
        TextView goodsTitle;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.goods_sold_num)
        TextView goodsSoldNum;
        @BindView(R.id.goods_profit)
        TextView goodsProfit;
        private GoodsBean goodsBean;

        private ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is read at click time, so a recycled holder opens whatever refresh
                    // last bound to it.
                    Activity activity = (Activity) distGrid;
                    Intent intent = new Intent(activity, DistGoodsDetailActivity.class);
                    intent.putExtra("SELECTED_GOODS_BEAN", goodsBean);
                    goodsImage.getContext().startActivity(intent);
                }
            });
        }

        public void refresh(GoodsBean goodsBean) {
            Glide.with(goodsImage.getContext())
                    .load(goodsBean.getProductImage())
                    .placeholder(R.drawable.placehold_small)
                    .into(goodsImage);
            goodsTitle.setText(goodsBean.getProductName());
            goodsPrice.setText(goodsBean.getProductSalePrice());
            goodsProfit.setText(String.format(Locale.CHINA, "佣金 %s", goodsBean.getProductProfit()));
            goodsSoldNum.setText(String.format(Locale.CHINA, "已售 %s", goodsBean.getProductSaleNumber()));
            // Stored last so the click listener set up in the constructor sends the bean currently
            // on screen.
            this.goodsBean = goodsBean;
        }
    }

}
