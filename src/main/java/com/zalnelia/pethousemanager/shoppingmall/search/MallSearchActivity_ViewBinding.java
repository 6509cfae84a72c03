/*
 * Binds the search activity's input, cancel text and history view by id through ButterKnife's
 * Unbinder, and routes cancel clicks, debounced, to the activity's onClick(). A missing or wrongly
 * typed view throws during construction. unbind() nulls the three fields, detaches the listener,
 * and throws if it is called a second time.
 */
package com.zalnelia.pethousemanager.shoppingmall.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.widget.EditTextWithDelete;
import com.zalnelia.pethousemanager.main.R;

public class MallSearchActivity_ViewBinding implements Unbinder {
    private MallSearchActivity target;
    private View view7f0908e8;

    public MallSearchActivity_ViewBinding(MallSearchActivity mallSearchActivity) {
        // Searches the whole window, so the content view must already be set.
        this(mallSearchActivity, mallSearchActivity.getWindow().getDecorView());
    }

    public MallSearchActivity_ViewBinding(final MallSearchActivity mallSearchActivity, View view) {
        this.target = mallSearchActivity;
        mallSearchActivity.editView = Utils.findRequiredViewAsType(view, R.id.edit_view, "field 'editView'", EditTextWithDelete.class);
        View cancelView = Utils.findRequiredView(view, com.xiaoneng.xnchatui.R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        mallSearchActivity.tvCancel = Utils.castView(cancelView, com.xiaoneng.xnchatui.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // Kept so that unbind() can clear this view's listener, which captures the activity.
        this.view7f0908e8 = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mallSearchActivity.onClick();
            }
        });
        mallSearchActivity.historyLayout = Utils.findRequiredViewAsType(view, R.id.history_layout, "field 'historyLayout'", SearchKeyView.class);
    }

    @Override
    public void unbind() {
        MallSearchActivity mallSearchActivity = this.target;
        if (mallSearchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so that a repeat call fails the check above.
        this.target = null;
        mallSearchActivity.editView = null;
        mallSearchActivity.tvCancel = null;
        mallSearchActivity.historyLayout = null;
        this.view7f0908e8.setOnClickListener(null);
        this.view7f0908e8 = null;
    }
}
