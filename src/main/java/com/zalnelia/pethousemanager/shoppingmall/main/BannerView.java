/*
 * Page holder for a ConvenientBanner. createView builds one centre-cropped ImageView and reuses
 * it, and UpdateUI loads the banner's image into it with Glide. A tap on the image runs the
 * banner's action through ActionManager. UpdateUI relies on createView having already run, since
 * it uses that ImageView.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallBanner;
import com.bumptech.glide.Glide;

public class BannerView implements Holder<MallBanner> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // 你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        if (imageView == null) {
            // Created only on the first call; later calls return the same instance, so each holder
            // owns exactly one view.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final MallBanner data) {
        // The placeholder drawable shows while Glide loads the image.
        Glide.with(context).load(data.image == null ? "" : data.image.file)
                .placeholder(R.drawable.placehold_banner)
                .into(imageView);

        // The listener is replaced on every update, so a tap always acts on the banner last bound
        // to this page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(context, data);
            }
        });

    }
}
