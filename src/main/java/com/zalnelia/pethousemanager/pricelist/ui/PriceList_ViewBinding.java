/*
 * Binds PriceList's recycler view, title-bar text and tips view, and sends clicks on the title
 * text and on the back button to onViewClicked. The back button is looked up only to attach its
 * listener and is not stored in any of the screen's fields. unbind nulls the three fields and
 * removes both listeners. It throws IllegalStateException if it is called again.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.R;

public class PriceList_ViewBinding implements Unbinder {
    private PriceList target;

    /**
     * view1892 holds the back button and view1825 holds the title text. Both are kept only for
     * unbind.
     */
    private View view1892;
    private View view1825;

    public PriceList_ViewBinding(PriceList target) {
        // Looking views up under the decor view requires setContentView to have run first, as
        // PriceList.onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PriceList_ViewBinding(final PriceList target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.attach_title, "field 'attachTitle' and method 'onViewClicked'");
        target.attachTitle = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.attach_title, "field 'attachTitle'", TextView.class);
        view1825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tips = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tips, "field 'tips'", TextView.class);
        // The back button is required even though no field receives it, so a layout without this
        // id fails binding here.
        view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
        view1892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before the other steps is what makes a second call throw.
        PriceList target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        target.recyclerView = null;
        target.attachTitle = null;
        target.tips = null;

        view1825.setOnClickListener(null);
        view1825 = null;
        view1892.setOnClickListener(null);
        view1892 = null;
    }
}
