/*
 * Drives a two-level category menu: the outer adapter lists top-level categories, and the nested
 * SubDistCateAdapter lists the second-level entries of whichever one is selected. Both share
 * curCateBean, the selected top-level category, and the outer adapter also tracks selectedView,
 * the row currently drawn as selected. A tap on a top-level row moves the selection and redraws
 * only the sub list. A tap on a sub row reports the pair (selected parent, tapped child) to the
 * IDistCate host through onCategoryClick.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.pethousemanager.distribution.activity.IDistCate;
import com.zalnelia.pethousemanager.distribution.entity.CateBean;
import com.zalnelia.pethousemanager.main.R;

import java.util.List;

public class DistCateAdapter extends RecyclerView.Adapter<DistCateAdapter.CateViewHolder> {
    private View selectedView;
    private IDistCate distCate;
    private CateBean curCateBean;
    private List<CateBean> cateBeanList;
    /**
     * One instance serves for the adapter's lifetime; as an inner class it reads curCateBean and
     * distCate from this adapter.
     */
    public SubDistCateAdapter subDistCateAdapter = new SubDistCateAdapter();

    class CateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cate_text)
        TextView cateText;
        @BindView(R.id.cate_num)
        TextView cateNum;
        private CateBean cateBean;

        CateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The previous row is cleared by hand because the outer adapter is not
                    // notified, so in the top-level list only these two rows change.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = view;
                    selectedView.setSelected(true);
                    curCateBean = cateBean;
                    subDistCateAdapter.notifyDataSetChanged();
                }
            });
        }

        public void refresh(CateBean cateBean) {
            cateText.setText(cateBean.getCateName());
            cateNum.setText(String.valueOf(cateBean.getGoodsNum()));
            // Selection is matched by reference, so a bean must be the same object as curCateBean
            // to be drawn selected. Binding the selected bean also points selectedView at this
            // row, so the next tap can clear it.
            if (curCateBean == cateBean) {
                itemView.setSelected(true);
                selectedView = itemView;
            } else {
                itemView.setSelected(false);
            }
            this.cateBean = cateBean;
        }

    }

    public DistCateAdapter(IDistCate iDistCate) {
        distCate = iDistCate;
    }

    public void setCateBeanList(List<CateBean> beanList) {
        // The first category becomes selected by default, and for a null or empty list curCateBean
        // keeps its previous value. For [dogs, cats], dogs is selected and the sub list shows the
        // second-level entries of dogs.
        if (beanList != null && beanList.size() > 0) {
            curCateBean = beanList.get(0);
        }
        cateBeanList = beanList;
        notifyDataSetChanged();
        // Both adapters are refreshed because changing curCateBean changes what the sub list
        // shows.
        subDistCateAdapter.notifyDataSetChanged();
    }

    @Override
    public CateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.dist_goods_menu_cate, null);
        return new CateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CateViewHolder holder, int position) {
        holder.refresh(cateBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return null == cateBeanList ? 0 : cateBeanList.size();
    }

    public void onDestroy() {
        distCate = null;
    }

    public class SubDistCateAdapter extends RecyclerView.Adapter<SubDistCateAdapter.SubCateViewHolder> {

        @Override
        public SubCateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.dist_goods_menu_subcate, null);
            return new SubCateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SubCateViewHolder holder, int position) {
            holder.refresh(curCateBean.getCateSecondList().get(position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 while nothing is selected or the selected category has no second-level
            // list, so onBindViewHolder only runs when curCateBean and its list are non-null.
            if (null != curCateBean && null != curCateBean.getCateSecondList()) {
                return curCateBean.getCateSecondList().size();
            } else {
                return 0;
            }
        }

        class SubCateViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cate_text)
            TextView cateText;
            @BindView(R.id.cate_num)
            TextView cateNum;
            private CateBean cateBean;

            SubCateViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        distCate.onCategoryClick(curCateBean, cateBean);
                    }
                });
            }

            public void refresh(CateBean cateBean) {
                cateText.setText(cateBean.getCateName());
                cateNum.setText(String.valueOf(cateBean.getGoodsNum()));
                this.cateBean = cateBean;
            }
        }
    }
}
