/*
 * Connects BlackcardConsumeItemVIew's annotated fields to the views of its inflated layout and
 * routes clicks on the refund button to onViewClicked. The constructor looks up every view by id
 * once per binding. unbind reverses this by nulling the fields and removing the click listener,
 * and it can be called only once per binding.
 */
package com.zalnelia.pethousemanager.blackcard.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.CircleImageView;

public class BlackcardConsumeItemVIew_ViewBinding implements Unbinder {
  private BlackcardConsumeItemVIew target;

  /**
   * Kept so unbind can remove the listener from the refund button after the target's field has
   * been cleared.
   */
  private View agreeRefundView;

  @UiThread
  public BlackcardConsumeItemVIew_ViewBinding(BlackcardConsumeItemVIew target) {
    // Binding against the target itself makes the view the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public BlackcardConsumeItemVIew_ViewBinding(final BlackcardConsumeItemVIew target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong class throws instead of leaving
    // the field null.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'userPhoneTv'", TextView.class);
    target.consumeTypeTv = Utils.findRequiredViewAsType(source, R.id.consume_type_tv, "field 'consumeTypeTv'", TextView.class);
    target.consumeAmount = Utils.findRequiredViewAsType(source, R.id.consume_amount, "field 'consumeAmount'", TextView.class);
    target.commissionAmountTv = Utils.findRequiredViewAsType(source, R.id.commission_amount_tv, "field 'commissionAmountTv'", TextView.class);
    target.consumeOrderNumTv = Utils.findRequiredViewAsType(source, R.id.consume_order_num_tv, "field 'consumeOrderNumTv'", TextView.class);
    target.consumeTimeTv = Utils.findRequiredViewAsType(source, R.id.consume_time_tv, "field 'consumeTimeTv'", TextView.class);
    target.consumeExtraInfoTv = Utils.findRequiredViewAsType(source, R.id.consume_extra_info_tv, "field 'consumeExtraInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree_refund, "field 'agreeRefund' and method 'onViewClicked'");
    target.agreeRefund = Utils.castView(view, R.id.agree_refund, "field 'agreeRefund'", TextView.class);
    agreeRefundView = view;
    // The debouncing listener ignores a second click arriving in quick succession, so a double tap
    // opens a single confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commissionAmountType = Utils.findRequiredViewAsType(source, R.id.commission_amount_type, "field 'commissionAmountType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackcardConsumeItemVIew target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userNameTv = null;
    target.userPhoneTv = null;
    target.consumeTypeTv = null;
    target.consumeAmount = null;
    target.commissionAmountTv = null;
    target.consumeOrderNumTv = null;
    target.consumeTimeTv = null;
    target.consumeExtraInfoTv = null;
    target.agreeRefund = null;
    target.commissionAmountType = null;

    agreeRefundView.setOnClickListener(null);
    agreeRefundView = null;
  }
}
