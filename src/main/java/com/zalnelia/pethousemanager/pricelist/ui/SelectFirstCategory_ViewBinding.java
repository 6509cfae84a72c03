/*
 * Binds SelectFirstCategory's views. It stores the recycler view in the activity's field and
 * attaches debounced click listeners to the back and attach_title views, which forward to
 * onViewClicked. unbind clears these references and works only once.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.R;

public class SelectFirstCategory_ViewBinding implements Unbinder {
    private SelectFirstCategory target;

    /**
     * Holds the back view so unbind can remove its listener.
     */
    private View view2131296453;

    private View view2131296427;

    public SelectFirstCategory_ViewBinding(SelectFirstCategory target) {
        // Uses the window's decor view as the root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectFirstCategory_ViewBinding(final SelectFirstCategory target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
        view2131296453 = view;
        // DebouncingOnClickListener ignores repeat taps that arrive immediately after one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.attach_title, "method 'onViewClicked'");
        view2131296427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectFirstCategory target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view2131296453.setOnClickListener(null);
        view2131296453 = null;
        view2131296427.setOnClickListener(null);
        view2131296427 = null;
    }
}
