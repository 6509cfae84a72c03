package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallGoods;

/**
 * The goods' detail page: ProductDetail, the rich-text description (text and images) that the
 * server sends as HTML, shown in a WebView.
 */
public class MallGoodsDetailView extends LinearLayout implements Bindable<MallGoods> {
    @BindView(R.id.web_view)
    WebView webView;

    public MallGoodsDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_mall_goods_detail, this);
        ButterKnife.bind(this, this);
    }

    @Override
    public void bind(MallGoods goods) {
        String detail = goods == null || goods.ProductDetail == null ? "" : goods.ProductDetail;
        // Images in the description are scaled down to the screen width.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + detail + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
