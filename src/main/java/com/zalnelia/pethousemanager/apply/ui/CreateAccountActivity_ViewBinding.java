/*
 * Binds CreateAccountActivity's three EditText fields and its back and next click targets, and
 * unbind clears them. Both click targets forward to the same onViewClicked through debouncing
 * listeners. Ids come from two R classes: the imported one for name and back, and the fully
 * qualified main R for bank, card_number and next.
 */
package com.zalnelia.pethousemanager.apply.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class CreateAccountActivity_ViewBinding implements Unbinder {
    private CreateAccountActivity target;

    /**
     * Held only so that unbind can detach these listeners.
     */
    private View view7f0900c5;
    private View view7f090580;

    public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
        this.target = target;

        View view;
        // These are required lookups, so a missing id or a non-EditText view fails while binding.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.bank = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.bank, "field 'bank'", EditText.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.card_number, "field 'cardNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "method 'onViewClicked'");
        view7f090580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateAccountActivity target = this.target;
        // The first unbind sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.bank = null;
        target.cardNumber = null;

        // Listeners are cleared before the view references are dropped, so the views no longer
        // reach the activity.
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f090580.setOnClickListener(null);
        view7f090580 = null;
    }
}
