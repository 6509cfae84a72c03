/*
 * Dialog that asks for a price and appends it to a share URL as the goods_price_share query
 * parameter before opening the share sheet. The URL is captured once at construction, and each
 * confirm builds on that original and writes the result into the shared ShareData. Cancel only
 * hides the keyboard and closes.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.dialog.DialogView;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.DecimalDigitsInputFilter;
import com.zalnelia.pethousemanager.util.KeyboardUtil;
import com.zalnelia.pethousemanager.util.ShareUtil;

public class InputPriceDialog extends DialogView implements View.OnClickListener {

    private EditText priceInput;

    private ShareUtil.ShareData shareData;

    private String originUrl;


    public InputPriceDialog(Context context, ShareUtil.ShareData shareData) {
        super(context, R.style.MyDialog, R.layout.view_input_price_dialog);
        this.shareData = shareData;
        // Keeping the original URL means repeated confirms replace the price instead of stacking
        // parameters.
        originUrl = shareData.getUrl();
        initView();
    }

    private void initView() {
        View contentView = getView();
        priceInput = (EditText) ViewUtil.findViewById(contentView, R.id.price_input);
        TextView cancel = (TextView) ViewUtil.findViewById(contentView, com.xiaoneng.xnchatui.R.id.cancel);
        TextView confirm = (TextView) ViewUtil.findViewById(contentView, com.xiaoneng.xnchatui.R.id.confirm);
        // Every keystroke passes through DecimalDigitsInputFilter built with 2.
        priceInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xiaoneng.xnchatui.R.id.cancel) {
            KeyboardUtil.hideKeyboard(priceInput);
            dismiss();
        } else if (id == com.xiaoneng.xnchatui.R.id.confirm) {
            KeyboardUtil.hideKeyboard(priceInput);
            dismiss();
            // resolveUrl must run before ShareUtil.show so the shared data carries the new URL.
            resolveUrl();
            ShareUtil.show(context, false, shareData);
        }
    }

    private void resolveUrl() {
        String priceText = priceInput.getText().toString();
        String newUrl;
        // "/item?" becomes "/item?goods_price_share=12.5", "/item?id=3" gets
        // "&goods_price_share=12.5", and "/item" gets "?goods_price_share=12.5". Empty input still
        // appends the key with no value.
        if (originUrl.endsWith("?")) {
            newUrl = originUrl + "goods_price_share=" + priceText;
        } else if (originUrl.contains("?")) {
            newUrl = originUrl + "&goods_price_share=" + priceText;
        } else {
            newUrl = originUrl + "?goods_price_share=" + priceText;
        }
        shareData.setUrl(newUrl);
    }
}
