/*
 * Text span that paints its text in a fixed color without underline and, when tapped, opens
 * HtmlActivity from the tapped view's context with the agreement address placed in the "URL"
 * extra.
 */
package com.zalnelia.pethousemanager.util.privacy;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalnelia.pethousemanager.main.HtmlActivity;

public class UserAgreementClickable extends ClickableSpan {

    /**
     * Public and non-final, so other code can reassign it; onClick reads it at tap time, so a new
     * value applies to later taps.
     */
    public static String AGREEMENT="http://stest.petshop.example/agreement.html";

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xFFF55B50);  // 文本颜色
        ds.setUnderlineText(false); // 去掉下划线
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(widget.getContext(), HtmlActivity.class);
        intent.putExtra("URL",AGREEMENT);
        widget.getContext().startActivity(intent);
    }
}
