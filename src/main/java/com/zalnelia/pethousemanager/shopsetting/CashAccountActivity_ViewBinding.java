/*
 * Binds CashAccountActivity's annotated view fields to views found by id. It also connects the
 * create button's clicks to the activity's onClick. unbind reverses all of this and can run only
 * once.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.DrawableCenterButton;

public class CashAccountActivity_ViewBinding implements Unbinder {
  private CashAccountActivity target;

  private View btnCreateAccountView;

  public CashAccountActivity_ViewBinding(CashAccountActivity target) {
    // With no source view given, views are looked up under the activity window's decor view, which
    // holds the content view set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CashAccountActivity_ViewBinding(final CashAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_create_new_account, "field 'btnCreateAccount' and method 'onClick'");
    target.btnCreateAccount = Utils.castView(view, R.id.btn_create_new_account, "field 'btnCreateAccount'", DrawableCenterButton.class);
    btnCreateAccountView = view;
    // The debouncing wrapper passes clicks on to target.onClick, so the activity's @OnClick method
    // runs through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_empty_create_account = Utils.findRequiredViewAsType(source, R.id.ll_empty_create_account, "field 'll_empty_create_account'", LinearLayout.class);
    target.cash_account_layout = Utils.findRequiredViewAsType(source, R.id.cash_account_layout, "field 'cash_account_layout'", LinearLayout.class);
    target.tv_account_owner_name = Utils.findRequiredViewAsType(source, R.id.tv_account_owner_name, "field 'tv_account_owner_name'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_account_num = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tv_account_num'", TextView.class);
    target.tv_mobile_num = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tv_mobile_num'", TextView.class);
    target.tvSubBankName = Utils.findRequiredViewAsType(source, R.id.tv_sub_bank_name, "field 'tvSubBankName'", TextView.class);
  }

  @Override
  public void unbind() {
    CashAccountActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreateAccount = null;
    target.ll_empty_create_account = null;
    target.cash_account_layout = null;
    target.tv_account_owner_name = null;
    target.tv_bank_name = null;
    target.tv_account_num = null;
    target.tv_mobile_num = null;
    target.tvSubBankName = null;

    // The listener is removed from the button view kept at bind time, because
    // target.btnCreateAccount has just been nulled.
    btnCreateAccountView.setOnClickListener(null);
    btnCreateAccountView = null;
  }
}
