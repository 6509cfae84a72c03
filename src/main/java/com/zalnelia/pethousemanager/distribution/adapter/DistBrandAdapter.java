/*
 * Lists brands, each with its goods count, and reports the tapped brand to an IDistCate host
 * through onBrandClick. setBrandList replaces the whole list, and each holder keeps the bean it
 * last displayed so a tap reports the brand currently shown in that row.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.pethousemanager.distribution.activity.IDistCate;
import com.zalnelia.pethousemanager.distribution.entity.BrandBean;
import com.zalnelia.pethousemanager.main.R;

import java.util.ArrayList;
import java.util.List;

public class DistBrandAdapter extends RecyclerView.Adapter<DistBrandAdapter.BrandViewHolder> {
    private IDistCate distCate;
    private ArrayList<BrandBean> brandList = new ArrayList<>();

    public DistBrandAdapter(IDistCate distCate) {
        this.distCate = distCate;
    }

    /**
     * The given beans are copied into the adapter's own list, so later changes to the caller's
     * list are not shown until this is called again; null or empty input leaves the list empty.
     */
    public void setBrandList(List<BrandBean> brandBeans) {
        brandList.clear();
        if (ListUtil.isNotEmpty(brandBeans)) {
            brandList.addAll(brandBeans);
        }
        notifyDataSetChanged();
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.dist_goods_menu_brand, null);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        holder.refresh(brandList.get(position));
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public void onDestroy() {
        distCate = null;
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.brand_text)
        TextView brandText;
        @BindView(R.id.brand_num)
        TextView brandNum;
        private BrandBean brandBean;

        BrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean from the last refresh, and the host decides what a brand tap
                    // does.
                    distCate.onBrandClick(brandBean);
                }
            });
        }

        public void refresh(BrandBean brandBean) {
            brandText.setText(brandBean.getBrandName());
            // String.valueOf turns the count into text, so setText does not take a numeric count
            // as a string resource id.
            brandNum.setText(String.valueOf(brandBean.getGoodsNum()));
            this.brandBean = brandBean;
        }

    }
}
