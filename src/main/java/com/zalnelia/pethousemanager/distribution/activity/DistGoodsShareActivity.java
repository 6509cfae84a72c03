/*
 * Shows the goods from the string array it receives and opens ShareUtil's share sheet with the
 * same four values. Cancel just closes the screen.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.ShareUtil;

/**
 * Shares a distributed goods. Its callers pass "goodsDetailList": image, name, sale price and the
 * share link (ShareH5Url), in that order; the share sheet sends that link.
 */
public class DistGoodsShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_goods_share);
        // Callers must pass all four entries, because indexes 0 to 3 are read directly here and in
        // the click handler.
        final String[] goodsDetailList = getIntent().getStringArrayExtra("goodsDetailList");
        Glide.with(this).load(goodsDetailList[0]).placeholder(R.drawable.placehold_small)
                .into((ImageView) findViewById(R.id.goods_image));
        ((TextView) findViewById(R.id.goods_title)).setText(goodsDetailList[1]);
        ((TextView) findViewById(R.id.goods_price)).setText("¥" + goodsDetailList[2]);
        findViewById(R.id.share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price gets a "¥" prefix in the share text as well as on screen, so "29.90"
                // is shared as "¥29.90".
                ShareUtil.show(DistGoodsShareActivity.this, false, new ShareUtil.ShareData(goodsDetailList[0],
                        goodsDetailList[1], "¥" + goodsDetailList[2], goodsDetailList[3]));
            }
        });
        findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
