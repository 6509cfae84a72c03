/*
 * Supplies the content rows of an indexed brand list, with IndexableAdapter calling the create and
 * bind hooks. Each row inflates brand_list_item. Its holder finds the icon and title through the
 * platform ids android.R.id.icon and android.R.id.title, and bind loads the brand logo with Glide
 * and sets the brand name.
 */
package com.zalnelia.pethousemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.android.framework.ui.recyclerview.indexable.IndexableAdapter;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.SimpleBrand;
import com.bumptech.glide.Glide;

public class IndexableListAdapter extends IndexableAdapter<SimpleBrand, IndexableListAdapter.BrandListViewHolder> {
    @Override
    public BrandListViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // The row is inflated with no parent, so the holder receives a detached view.
        return new BrandListViewHolder(View.inflate(parent.getContext(), R.layout.brand_list_item, null));
    }

    @Override
    public void onBindContentViewHolder(BrandListViewHolder holder, SimpleBrand data, int currentPosition) {
        holder.bind(data);
    }

    protected static class BrandListViewHolder extends SimpleViewHolder implements Bindable<SimpleBrand> {

        ImageView ivIcon;
        TextView tvTitle;
        private Context context;

        public BrandListViewHolder(View itemView) {
            super(itemView);
            // The item view's Context is kept for Glide.with in bind.
            context = itemView.getContext();
            ivIcon = (ImageView) itemView.findViewById(android.R.id.icon);
            tvTitle = (TextView) itemView.findViewById(android.R.id.title);
        }

        @Override
        public void bind(SimpleBrand data) {
            // list_default2 is shown while the logo loads.
            Glide.with(context).load(data.logo).placeholder(R.drawable.list_default2).into(ivIcon);
            tvTitle.setText(data.name);
        }
    }
}
