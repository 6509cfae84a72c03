/*
 * Image slider for a goods detail page. setGoodsImages installs a provider that shows one page per
 * image, loaded with Glide and centre-cropped. Entries whose Type is 2 also get a play icon
 * centred over the image. A null list gives zero pages. Each page builds a new layout and does not
 * reuse the recycled view.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnelia.android.framework.ui.widget.Slider;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallGoods;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 商品详情页
 */
public class GoodsDetailImageSlider extends Slider {

    public GoodsDetailImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGoodsImages(final List<MallGoods.GoodsImage> goodsImages) {
        // The provider keeps a reference to the list, so later changes to it show up in getCount
        // and getView.
        setSliderProvider(new SliderProvider() {

            @Override
            public int getCount() {
                return goodsImages == null ? 0 : goodsImages.size();
            }

            @Override
            public View getView(Context context, int position, View recycleView) {
                MallGoods.GoodsImage goodsImage = goodsImages.get(position);

                RelativeLayout layout = new RelativeLayout(context);

                ImageView imageView = new ImageView(context);
                // The image fills the whole page, and the placeholder shows until loading
                // finishes.
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                Glide.with(context).load(goodsImage.ProductImageUrl).centerCrop().placeholder(R.drawable.list_default2).into(imageView);

                layout.addView(imageView);

                // These entries still load their image from ProductImageUrl; only the centred icon
                // is added on top.
                if (goodsImage.Type == 2) {
                    ImageView playIcon = new ImageView(context);
                    playIcon.setImageResource(R.mipmap.video_play_btn);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    playIcon.setLayoutParams(layoutParams);

                    layout.addView(playIcon);

                }

                return layout;

            }
        });
    }

}
