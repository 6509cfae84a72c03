/*
 * Connects a CreateCashAccountActivity's views to its fields. The constructor looks up each view
 * by resource id inside the source view, and unbind clears those fields again. The one-argument
 * constructor uses the activity window's decor view as the source. Every lookup is required, so a
 * layout that lacks one of these ids fails during construction instead of leaving a field null.
 * The next-step button is also kept in view7f09011e so that unbind can detach its click listener.
 * unbind may run only once per binding.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.address.view.TextAndEdit;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;
import com.zalnelia.pethousemanager.register.PhoneSMSCodeWidget;

public class CreateCashAccountActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, and that is how a second
     * unbind call is detected.
     */
    private CreateCashAccountActivity target;

    /**
     * Keeps the next-step button so that unbind can remove its click listener after the
     * btnNextStep field has been cleared.
     */
    private View view7f09011e;

    public CreateCashAccountActivity_ViewBinding(CreateCashAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateCashAccountActivity_ViewBinding(final CreateCashAccountActivity target, View source) {
        this.target = target;

        target.teAccountOwner = Utils.findRequiredViewAsType(source, R.id.te_account_owner, "field 'teAccountOwner'", TextAndEdit.class);
        target.teAccountNum = Utils.findRequiredViewAsType(source, R.id.te_account_num, "field 'teAccountNum'", TextAndEdit.class);
        target.teBankName = Utils.findRequiredViewAsType(source, R.id.te_bank_name, "field 'teBankName'", TextAndEdit.class);
        // Looked up once as a plain View because it serves both as the btnNextStep field and as
        // the source of clicks.
        View view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        view7f09011e = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before it forwards a click to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llStepOne = Utils.findRequiredViewAsType(source, R.id.create_step_one, "field 'llStepOne'", LinearLayout.class);
        target.llStepTwo = Utils.findRequiredViewAsType(source, R.id.create_step_two, "field 'llStepTwo'", LinearLayout.class);
        target.iwe_card_type = Utils.findRequiredViewAsType(source, R.id.iwe_card_type, "field 'iwe_card_type'", SettingItemView.class);
        target.teSubBankName = Utils.findRequiredViewAsType(source, R.id.te_sub_bank_name, "field 'teSubBankName'", TextAndEdit.class);
        target.phoneSMSCodeWidget = Utils.findRequiredViewAsType(source, R.id.phone_sms_code_widget, "field 'phoneSMSCodeWidget'", PhoneSMSCodeWidget.class);
    }

    @Override
    public void unbind() {
        CreateCashAccountActivity target = this.target;
        // A second unbind throws here. Clearing target before the fields makes this guard hold for
        // every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teAccountOwner = null;
        target.teAccountNum = null;
        target.teBankName = null;
        target.btnNextStep = null;
        target.llStepOne = null;
        target.llStepTwo = null;
        target.iwe_card_type = null;
        target.teSubBankName = null;
        target.phoneSMSCodeWidget = null;

        // Removing the listener stops the anonymous class, through the button, from keeping the
        // target activity reachable.
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
