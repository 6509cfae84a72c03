/*
 * Looks up MallPropertyItemView's title, right-text and right-icon views in the source view,
 * throwing if any is missing or of the wrong type, and nulls them again on unbind.
 */
package com.zalnelia.pethousemanager.shoppingmall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class MallPropertyItemView_ViewBinding implements Unbinder {
    private MallPropertyItemView target;

    /**
     * Uses the item view as its own source, matching init, which inflates the layout into it.
     */
    public MallPropertyItemView_ViewBinding(MallPropertyItemView target) {
        this(target, target);
    }

    public MallPropertyItemView_ViewBinding(MallPropertyItemView target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        MallPropertyItemView target = this.target;
        // A second unbind throws because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
    }
}
