/*
 * Binds MallGoodsDetailView's webView field to the view with id web_view and releases it again.
 * The one-argument constructor uses the target as its own lookup source. unbind nulls the field
 * and throws if called a second time.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class MallGoodsDetailView_ViewBinding implements Unbinder {
    private MallGoodsDetailView target;

    public MallGoodsDetailView_ViewBinding(MallGoodsDetailView target) {
        this(target, target);
    }

    public MallGoodsDetailView_ViewBinding(MallGoodsDetailView target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        MallGoodsDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
