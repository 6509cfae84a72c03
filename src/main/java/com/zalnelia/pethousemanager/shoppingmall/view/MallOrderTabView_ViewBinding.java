/*
 * Fills MallOrderTabView's three view fields and two color fields from the source view and its
 * context, and clears the view fields again on unbind.
 */
package com.zalnelia.pethousemanager.shoppingmall.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class MallOrderTabView_ViewBinding implements Unbinder {
    private MallOrderTabView target;

    public MallOrderTabView_ViewBinding(MallOrderTabView target) {
        this(target, target);
    }

    public MallOrderTabView_ViewBinding(MallOrderTabView target, View source) {
        this.target = target;

        // The tvTitle id comes from this file's imported R class, while the other ids and colors
        // use the app module's R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivNew = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.iv_new, "field 'ivNew'", ImageView.class);
        target.vLine = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_line, "field 'vLine'");
        Context context = source.getContext();
        // Colors are resolved once at bind time through ContextCompat, which applies the context's
        // theme on newer platforms. Later theme changes are not picked up.
        target.checkedColor = ContextCompat.getColor(context, com.zalnelia.pethousemanager.main.R.color.orange_3);
        target.unCheckedColor = ContextCompat.getColor(context, com.zalnelia.pethousemanager.main.R.color.TextColorGray);
    }

    @Override
    public void unbind() {
        MallOrderTabView target = this.target;
        // A second unbind throws because the first call nulls target. The color ints are left in
        // place because they are primitives.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivNew = null;
        target.vLine = null;
    }
}
