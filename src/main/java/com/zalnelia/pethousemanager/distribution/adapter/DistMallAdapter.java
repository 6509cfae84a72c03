/*
 * Drives the distribution mall list. A full-width banner, menu and hint sit at the top and a
 * full-width footer at the bottom, with goods cells laid out two per row between them. Positions
 * map to row types by fixed offsets: positions 0, 1 and 2 are the header rows, the last position
 * is the footer, and every position in between is the goods item at index position minus 3. The
 * constructor registers a span lookup and an item decoration on the host. Goods arrive through
 * dataSetAndNotify and carousel pages through setBanners, and onDestroy stops the carousel.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistAllGoodsActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistComActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistGoodsDetailActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistMyGoodsActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistPromActivity;
import com.zalnelia.pethousemanager.distribution.activity.IDistGrid;
import com.zalnelia.pethousemanager.distribution.entity.GoodsBean;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallBanner;
import com.zalnelia.pethousemanager.shoppingmall.main.BannerView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DistMallAdapter extends RecyclerView.Adapter
{
    /**
     * Each constant's ordinal is the view type id handed to RecyclerView, and every comparison
     * goes through ordinal().
     */
    private enum VIEW_TYPE
    {
        BANNER, MENU, HINT, GOODS, FOOTER
    }

    /**
     * Host screen. It is cast to Activity to read resources and to BaseActivity in the menu
     * handler, so those casts fail if the object passed in is not both.
     */
    private IDistGrid distMall;
    /**
     * Set only when the banner row's holder is created; until then setBanners does nothing.
     */
    private BannerViewHolder bannerViewHolder;
    private ArrayList<GoodsBean> arrayList = new ArrayList<>();

    public DistMallAdapter(IDistGrid distMall)
    {
        this.distMall = distMall;
        init();
    }

    public void setBanners(List<MallBanner> mallBanners)
    {
        if (bannerViewHolder != null)
        {
            bannerViewHolder.showBanners(mallBanners);
        }
    }


    /**
     * Replaces the items rather than appending them: the list is always emptied first, so an input
     * that ListUtil reports as empty leaves just the four fixed rows.
     */
    public void dataSetAndNotify(List<GoodsBean> mallGoods)
    {
        arrayList.clear();
        if (ListUtil.isNotEmpty(mallGoods))
        {
            arrayList.addAll(mallGoods);
        }
        notifyDataSetChanged();
    }


    private void init()
    {
        distMall.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // Goods items sit from position 3 to count minus 2 and take one span; the other
                // rows take two. With 5 goods the count is 9, so positions 3 to 7 get 1 and
                // position 8, the footer, gets 2.
                if (position >= 3 && position < (getItemCount() - 1))
                    return 1;
                else
                    return 2;
            }
        });

        distMall.setItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int position = layoutParams.getViewLayoutPosition();

                int viewType = getItemViewType(position);
                // Only goods cells get offsets; the header and footer rows stay flush.
                if (viewType == VIEW_TYPE.GOODS.ordinal())
                {
                    int margin = (int) ((Activity) distMall).getResources().getDimension(R.dimen.dist_goods_item_margin);

                    outRect.top = margin;
                    outRect.bottom = margin;
                    // In a two-span grid the first goods cell, at position 3, starts a row on the
                    // left. Odd positions therefore form the left column and get a right margin,
                    // and even positions form the right column and get a left margin. The gap
                    // between the columns is then twice the margin, and the outer edges get none.
                    if (position % 2 == 1)
                    {
                        outRect.right = margin;
                    } else
                    {
                        outRect.left = margin;
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount()
    {
        // Four fixed rows (banner, menu, hint, footer) plus one per goods item, so with no goods
        // the list still has 4 rows.
        return arrayList.size() + 4;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The checks run in order, so with no goods (count 4) position 3 fails the first three
        // checks, equals count minus 1, and becomes the footer.
        if (position == 0)
            return VIEW_TYPE.BANNER.ordinal();
        else if (position == 1)
            return VIEW_TYPE.MENU.ordinal();
        else if (position == 2)
            return VIEW_TYPE.HINT.ordinal();
        else if (position == getItemCount() - 1)
            return VIEW_TYPE.FOOTER.ordinal();

        return VIEW_TYPE.GOODS.ordinal();
    }

    /**
     * Valid only for goods positions; subtracting 3 skips the banner, menu and hint rows, so
     * position 3 maps to index 0.
     */
    public GoodsBean getGoodsBean(int position)
    {
        return arrayList.get(position - 3);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == VIEW_TYPE.BANNER.ordinal())
        {
            // Inflating with no parent drops the layout params of the XML root, which is why the
            // banner holder sets its own.
            View view = View.inflate(parent.getContext(), R.layout.dist_mall_banner, null);
            // The latest banner holder is kept so that setBanners and onDestroy can reach its
            // carousel.
            bannerViewHolder = new BannerViewHolder(view);
            return bannerViewHolder;

        } else if (viewType == VIEW_TYPE.MENU.ordinal())
        {
            View view = View.inflate(parent.getContext(), R.layout.dist_mall_menu, null);
            return new MenuViewHolder(view);

        } else if (viewType == VIEW_TYPE.HINT.ordinal())
        {
            View view = View.inflate(parent.getContext(), R.layout.dist_mall_hot_hint, null);
            return new HintViewHolder(view);
        } else if (viewType == VIEW_TYPE.GOODS.ordinal())
        {
            View view = View.inflate(parent.getContext(), R.layout.dist_goods_item_grid, null);
            return new GoodsViewHolder(view);

        } else
        {
            // Any type not matched above, which here can only be FOOTER, gets the row that opens
            // the full goods list.
            View view = View.inflate(parent.getContext(), R.layout.dist_more, null);
            return new MoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Only goods cells take data per position; the banner is fed through setBanners and the
        // other rows are static.
        if (getItemViewType(position) == VIEW_TYPE.GOODS.ordinal())
        {
            ((GoodsViewHolder) holder).refresh(getGoodsBean(position));
        }
    }


    /**
     * Stops the carousel's automatic paging and drops the holder and host references, after which
     * setBanners does nothing.
     */
    public void onDestroy()
    {
        bannerViewHolder.convenientBanner.stopTurning();
        bannerViewHolder = null;
        distMall = null;
    }


    static class BannerViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.convenientBanner)
        ConvenientBanner<MallBanner> convenientBanner;
        @BindView(R.id.placeholder)
        ImageView placeholder;

        private BannerViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //宽高比例2:1
            int width = DensityUtil.getScreenWidth(itemView.getContext());
            // A 1080 px wide screen gives a row 1080 by 540 px.
            itemView.setLayoutParams(new FrameLayout.LayoutParams(width, width / 2));
        }


        void showBanners(List<MallBanner> mallBanners)
        {
            // A null or empty list goes to the else branch; INVISIBLE hides a view but keeps its
            // layout space, so the row size stays the same.
            if (mallBanners != null && mallBanners.size() > 0)
            {
                placeholder.setVisibility(View.INVISIBLE);
                convenientBanner.setVisibility(View.VISIBLE);

                // Each call rebuilds the pages from the given list and starts paging every 5000
                // ms, five seconds.
                convenientBanner.setPages(new CBViewHolderCreator<BannerView>()
                {
                    @Override
                    public BannerView createHolder()
                    {
                        return new BannerView();
                    }
                }, mallBanners).setPageIndicator(new int[]{R.drawable.dot_indicator_gray, R.drawable.dot_indicator_white})
                        .startTurning(5000);
            } else
            {
                placeholder.setVisibility(View.VISIBLE);
                convenientBanner.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Not static, so onMenuClick can reach distMall and call the host's distr_ methods before
     * starting a screen.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.menu_my_goods)
        TextView menuMyGoods;
        @BindView(R.id.menu_commission)
        TextView menuCommission;
        @BindView(R.id.menu_popularize)
        TextView menuPopularize;
        @BindView(R.id.menu_all)
        TextView menuAll;

        private MenuViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.menu_my_goods, R.id.menu_commission, R.id.menu_popularize, R.id.menu_all})
        void onMenuClick(View view)
        {
            // Each of the four bound ids opens a screen; menu_all opens the full goods list
            // without calling the host first.
            Intent intent = null;
            switch (view.getId())
            {
                case R.id.menu_my_goods:
                    ((BaseActivity) distMall).distr_goodslist();
                    intent = new Intent(menuMyGoods.getContext(), DistMyGoodsActivity.class);
                    break;

                case R.id.menu_commission:
                    ((BaseActivity) distMall).distr_commision();
                    intent = new Intent(menuMyGoods.getContext(), DistComActivity.class);
                    break;

                case R.id.menu_popularize:
                    ((BaseActivity) distMall).distr_help();
                    intent = new Intent(menuMyGoods.getContext(), DistPromActivity.class);
                    break;

                case R.id.menu_all:
                    intent = new Intent(menuMyGoods.getContext(), DistAllGoodsActivity.class);
                    break;

            }
            view.getContext().startActivity(intent);
        }
    }


    /**
     * Has no bound fields; the hint row only shows its layout.
     */
    private class HintViewHolder extends RecyclerView.ViewHolder
    {

        private HintViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.goods_image)
        ImageView goodsImage;
        @BindView(R.id.goods_title)
        TextView goodsTitle;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.goods_profit)
        TextView goodsProfit;
        @BindView(R.id.goods_sold_num)
        TextView goodsSoldNum;

        /**
         * Set by refresh and read on click, so a tap opens the item last bound to this recycled
         * holder.
         */
        private GoodsBean goodsBean;

        private GoodsViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Context context = v.getContext();

                    Intent intent = new Intent(context, DistGoodsDetailActivity.class);
                    // putExtra accepts the bean only because GoodsBean is Serializable or
                    // Parcelable.
                    intent.putExtra("SELECTED_GOODS_BEAN", goodsBean);
                    context.startActivity(intent);
                }
            });

        }

        private void refresh(GoodsBean goodsBean)
        {
            // Loading into the view replaces any request left from the item this recycled cell
            // showed before, and the small placeholder shows until the image arrives.
            Glide.with(goodsImage.getContext()).load(goodsBean.getProductImage()).placeholder(R.drawable.placehold_small).into(goodsImage);
            goodsTitle.setText(goodsBean.getProductName());
            goodsPrice.setText(goodsBean.getProductSalePrice());
            // The commission and sold count get Chinese labels, while the price text is shown
            // exactly as GoodsBean supplies it.
            goodsProfit.setText("佣金 " + goodsBean.getProductProfit());
            goodsSoldNum.setText("已售 " + goodsBean.getProductSaleNumber());

            this.goodsBean = goodsBean;
        }

    }

    private class MoreViewHolder extends RecyclerView.ViewHolder
    {

        private MoreViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The footer opens the same full goods list as the menu's menu_all entry.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Context context = view.getContext();
                    context.startActivity(new Intent(context, DistAllGoodsActivity.class));
                }
            });

        }

    }
}
