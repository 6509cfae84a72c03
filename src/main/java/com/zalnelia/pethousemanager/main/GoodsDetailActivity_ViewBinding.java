/*
 * Assigns the view with id loading_view to GoodsDetailActivity.loadingView, using the activity's
 * decor view when no source view is given. unbind() clears that field and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.zalnelia.pethousemanager.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {

    private GoodsDetailActivity target;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
    }
}
