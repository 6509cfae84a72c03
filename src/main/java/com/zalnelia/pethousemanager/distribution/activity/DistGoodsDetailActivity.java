/*
 * Fills the detail screen from the GoodsBean it is given, without requesting the goods data again.
 * onCreate reads the bean, calls distr_goods_info, fills image, title, price and commission, loads
 * the goods page in a WebView and wires the back, add and share buttons. addGoods sends one ADD
 * request for the logged-in shop and reports the outcome in a toast. share passes the bean's
 * fields on to DistGoodsShareActivity.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.distribution.entity.GoodsBean;
import com.zalnelia.pethousemanager.distribution.param.DistAddDelGoodsParams;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A distributable goods, opened from the mall, all-goods and my-goods lists with the tapped
 * GoodsBean under "SELECTED_GOODS_BEAN". It shows the goods page (ProductH5Url) with its price and
 * commission, adds the goods to the shop's distribution and leads to its share screen.
 */
public class DistGoodsDetailActivity extends BaseActivity {

    /**
     * Set once in onCreate. The extra must be present, because every view and both actions read
     * this bean.
     */
    private GoodsBean goodsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_goods_detail);
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("SELECTED_GOODS_BEAN");
        distr_goods_info();
        // The back button id comes from the com.xiaoneng.xnchatui R class, so this layout must
        // contain a view with that id.
        findViewById(com.xiaoneng.xnchatui.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load(goodsBean.getProductImage()).placeholder(R.drawable.placehold_small)
                .into((ImageView) findViewById(R.id.goods_image));
        ((TextView) findViewById(R.id.goods_title)).setText(goodsBean.getProductName());
        ((TextView) findViewById(R.id.goods_price)).setText(goodsBean.getProductSalePrice());
        ((TextView) findViewById(R.id.goods_profit)).setText("佣金 " + goodsBean.getProductProfit());
        // With JavaScript on, the page's scripts can run. The plain WebViewClient keeps links
        // tapped in the page inside this WebView instead of handing them to a browser.
        WebView webView = (WebView) findViewById(R.id.goods_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(goodsBean.getProductH5Url());
        findViewById(R.id.add_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGoods();
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Adds the goods to the shop's distributed goods, as DistMyGoodsActivity removes one.
     */
    private void addGoods() {
        // distr_goods_add runs on every tap, before the request is sent and whatever its outcome.
        distr_goods_add();
        // The params carry the shop's VetMerchantId, the product id and the ADD type. The map they
        // build is passed both to the request and to ApiUrl.getDistGoodsAddAndDel, which makes the
        // url from it.
        DistAddDelGoodsParams params = new DistAddDelGoodsParams();
        params.setBusinessId(getApp().user.VetMerchantId);
        params.setProductId(goodsBean.getProductId());
        params.setType(DistAddDelGoodsParams.Type.ADD);
        final HashMap<String, String> products = NetworkService.getAddDelDistGoods(params.build());
        NetworkRequestImpl.getInstance(this).getDistGoodsAddAndDel(products, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject object) {
                // Success here means ResponseStatus 200, not the 0 the clerk screen checks. Any
                // other status shows the server's ResponseMsg.
                if (object.optInt("ResponseStatus", -1) == 200) {
                    Toast.makeText(DistGoodsDetailActivity.this, getString(R.string.dist_goods_added), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DistGoodsDetailActivity.this, object.optString("ResponseMsg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(String errorMsg) {
                // A failed request shows the generic network error string instead of errorMsg.
                Toast.makeText(DistGoodsDetailActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        }, ApiUrl.getDistGoodsAddAndDel(products));
    }

    /**
     * The share screen, with the goods as DistMyGoodsActivity passes it: image, name, sale price,
     * share link.
     */
    private void share() {
        // DistGoodsShareActivity reads this array by index 0 to 3, so the order of these four
        // values must stay as it is.
        String[] goodsDetailList = {goodsBean.getProductImage(), goodsBean.getProductName(),
                goodsBean.getProductSalePrice(), goodsBean.getShareH5Url()};
        Intent shareIntent = new Intent(this, DistGoodsShareActivity.class);
        shareIntent.putExtra("goodsDetailList", goodsDetailList);
        // The bean is also sent under SELECTED_GOODS_BEAN, although the share screen reads only
        // the array.
        shareIntent.putExtra("SELECTED_GOODS_BEAN", goodsBean);
        startActivity(shareIntent);
    }
}
