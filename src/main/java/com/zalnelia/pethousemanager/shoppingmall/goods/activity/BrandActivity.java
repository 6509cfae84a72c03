/*
 * Shows a four-column grid of brands passed in through the intent and reports the tapped one back.
 * getPageIntent packs the list as a serializable extra, onCreate unpacks it with
 * initDataFromIntent, and the adapter binds each Brand to a BrandViewHolder. A tap posts a
 * MallGoodsBrandEvent on the default EventBus and closes the page, so the caller gets the choice
 * through an event subscription rather than an activity result.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.android.framework.ui.widget.RatioImageView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.event.MallGoodsBrandEvent;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.Brand;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BrandActivity extends BaseActivity {
    private static final String KEY_DATA = "brand";
    private static final String KEY_DATA_LIST_BRAND = "brands";
    @BindView(R.id.data_view_brand)
    RecyclerView dataView;
    /**
     * Filled by initDataFromIntent in onCreate; null when the extra is absent.
     */
    ArrayList<Brand> brands;

    /**
     * The list goes in as a Serializable extra under KEY_DATA_LIST_BRAND, the same key
     * initDataFromIntent reads back.
     */
    public static Intent getPageIntent(Context context, ArrayList<Brand> brands) {
        final Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra(KEY_DATA_LIST_BRAND, brands);
        return intent;
    }

    public static Brand getData(Intent intent) {
        return (Brand) intent.getSerializableExtra(KEY_DATA);
    }

    protected void initDataFromIntent(Intent intent) {
        // Unchecked cast: the extra must be the ArrayList<Brand> written by getPageIntent.
        brands = (ArrayList<Brand>) intent.getSerializableExtra(KEY_DATA_LIST_BRAND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_brand);
        // Binding has to happen before the adapter is attached, or dataView would still be null.
        ButterKnife.bind(this);
        initDataFromIntent(getIntent());
        // An empty or missing list leaves nothing to pick, so the page asks to close.
        if (ListUtil.isEmpty(brands)) {
            finish();
        }
        // 5 dp is converted to pixels once and shared by every item view created below.
        final int margin = DensityUtil.dip2px(this, 5);
        RecyclerViewUtil.asGrid(dataView, 4);
        dataView.setAdapter(new RecyclerViewBaseAdapter<Brand, BrandViewHolder>() {

            @Override
            protected BrandViewHolder onCreateDataViewHolder(ViewGroup vGroup, int viewType) {
                View v = View.inflate(vGroup.getContext(), R.layout.brand_grid_view_item2, null);
                // Each item gets the same margin on all four sides, which spaces neighbouring
                // cells in the grid.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = margin;
                layoutParams.bottomMargin = margin;
                layoutParams.topMargin = margin;
                layoutParams.leftMargin = margin;
                v.setLayoutParams(layoutParams);
                return new BrandViewHolder(v);
            }

            @Override
            protected void onBindDataViewHolder(BrandViewHolder holder, Brand data, int position) {
                holder.bind(data);
            }

        }.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener<Brand>() {

            @Override
            public void onItemClick(View view, Brand data, int position) {
                // The picked brand leaves this screen only through this event, and finish follows
                // so the picker closes after one choice.
                EventBus.getDefault().post(new MallGoodsBrandEvent(data));
                finish();
            }

        }).setItemBgSelector(0).dataSet(brands));
    }

    /**
     * Looks up the icon and title views once per item view, so bind only has to set their content.
     */
    private static class BrandViewHolder extends SimpleViewHolder implements Bindable<Brand> {

        RatioImageView ivIcon;
        TextView tvTitle;
        Context context;

        public BrandViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // The item layout must contain views with the platform ids icon and title.
            ivIcon = (RatioImageView) ViewUtil.findViewById(itemView, android.R.id.icon);
            tvTitle = (TextView) ViewUtil.findViewById(itemView, android.R.id.title);
        }

        @Override
        public void bind(Brand data) {
            // Glide shows the placeholder in the icon until BrandLogo has loaded.
            Glide.with(context).load(data.BrandLogo).placeholder(R.drawable.list_default2).into(ivIcon);
            tvTitle.setText(data.BrandName);
        }
    }

    /**
     * Bound to the back button by the view binding; it closes the page without posting any brand.
     */
    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }

}
