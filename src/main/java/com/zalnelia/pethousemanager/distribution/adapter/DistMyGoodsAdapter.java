/*
 * Lists a distributor's goods in a RecyclerView, one row per GoodsBean, each with a pop-up action
 * mask. Callers fill the list through dataSetAndNotify or dataAppendAndNotify and drop single
 * items with removeAndNotify. Tapping a row opens the goods detail screen. The more button shows a
 * mask with remove and promote actions, which report back to the IDistMyGoods owner. The mask
 * state lives in GoodsBean.showMask, so a recycled holder restores it in refresh.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistGoodsDetailActivity;
import com.zalnelia.pethousemanager.distribution.activity.IDistMyGoods;
import com.zalnelia.pethousemanager.distribution.entity.GoodsBean;
import com.zalnelia.pethousemanager.main.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DistMyGoodsAdapter extends RecyclerView.Adapter<DistMyGoodsAdapter.ItemHolder> {
    private ArrayList<GoodsBean> arrayList = new ArrayList<>();
    /**
     * Owner that receives remove and promote actions. The holder also casts it to BaseActivity, so
     * it must be an activity of that type.
     */
    private IDistMyGoods distMyGoods;

    public DistMyGoodsAdapter(IDistMyGoods distMyGoods) {
        this.distMyGoods = distMyGoods;
    }

    /**
     * Clears the list first, so an empty or null input leaves an empty list after the notify.
     */
    public void dataSetAndNotify(List<GoodsBean> arrayList) {
        this.arrayList.clear();
        dataAppendAndNotify(arrayList);
    }

    /**
     * Appends only a non-empty list but always notifies, so the whole list redraws on each call.
     */
    public void dataAppendAndNotify(List<GoodsBean> arrayList) {
        if (ListUtil.isNotEmpty(arrayList))
            this.arrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void removeAndNotify(GoodsBean goodsBean) {
        // indexOf matches by equals, and only the first match is removed; a bean not in the list
        // is ignored.
        int index = this.arrayList.indexOf(goodsBean);
        if (index >= 0) {
            this.arrayList.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses one fixed layout, inflated with no parent.
        return new ItemHolder(View.inflate(parent.getContext(), R.layout.dist_goods_item_linear, null));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.refresh(arrayList.get(position));
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_image)
        ImageView goodsImage;
        @BindView(R.id.goods_title)
        TextView goodsTitle;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.goods_sold_count)
        TextView goodsSoldCount;
        @BindView(R.id.bottom_layout)
        RelativeLayout bottomLayout;
        @BindView(R.id.video_mask)
        View mask;
        @BindView(R.id.datum)
        View datum;
        @BindView(R.id.action)
        RelativeLayout action;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.goods_profit)
        TextView goodsProfit;
        @BindView(R.id.action_remove)
        TextView actionRemove;
        @BindView(R.id.action_popularize)
        TextView actionPopularize;

        private GoodsBean goodsBean;

        private ItemHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, DistGoodsDetailActivity.class);
                    intent.putExtra("SELECTED_GOODS_BEAN", goodsBean);
                    context.startActivity(intent);
                }
            });
        }

        public void refresh(GoodsBean goodsBean) {
            // Mask visibility comes from the bean, so a reused holder does not carry over another
            // row's open mask.
            showMask(goodsBean.showMask);
            Glide.with(goodsImage.getContext()).load(goodsBean.getProductImage())
                    .placeholder(R.drawable.placehold_small).into(goodsImage);
            goodsTitle.setText(goodsBean.getProductName());
            goodsPrice.setText(goodsBean.getProductSalePrice());
            goodsSoldCount.setText("销售 " + String.valueOf(goodsBean.getProductSaleNumber()));
            goodsProfit.setText("佣金 " + goodsBean.getProductProfit());
            // Stored last; the click handlers read this field, so they act on the most recently
            // bound bean.
            this.goodsBean = goodsBean;
        }

        @OnClick(R.id.action_popularize)
        void onPopularizeClick(View view) {
            ((BaseActivity)distMyGoods).distr_customer();
            // Each action closes the mask both on screen and in the bean, so a rebind keeps it
            // closed.
            showMask(false);
            goodsBean.showMask = false;
            distMyGoods.onPopularize(goodsBean);
        }

        @OnClick(R.id.action_remove)
        void onRemoveClick(View view) {
            showMask(false);
            goodsBean.showMask = false;
            ((BaseActivity)distMyGoods).distr_goods_remove();
            distMyGoods.onRemove(goodsBean);
        }

        @OnClick(R.id.more)
        void onMoreClick(View view) {
            showMask(true);
            goodsBean.showMask = true;
        }

        @OnClick(R.id.video_mask)
        void onMaskClick(View view) {
            showMask(false);
            goodsBean.showMask = false;
        }

        /**
         * INVISIBLE rather than GONE keeps the mask and action views in the layout while hidden.
         */
        private void showMask(boolean isShow) {
            if (isShow) {
                mask.setVisibility(View.VISIBLE);
                action.setVisibility(View.VISIBLE);
            } else {
                mask.setVisibility(View.INVISIBLE);
                action.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onDestroy() {
        distMyGoods = null;
    }
}
