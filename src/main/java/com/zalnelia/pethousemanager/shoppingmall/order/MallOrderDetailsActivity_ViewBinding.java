/*
 * Wires the views of an order-details activity to its fields through ButterKnife's Unbinder
 * contract. The two-argument constructor looks up each view by id under a root view, casts it to
 * the field's type and stores it on the activity. It also attaches a debounced click listener to
 * the back image that calls the activity's onClick(). unbind() reverses this by nulling every
 * field it set and detaching that listener. The constructor must run after the activity's layout
 * is in place, and unbind() may be called only once per binding.
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.widget.OrderDetailFormItem;
import com.xiaoneng.xnchatui.R;

/**
 * Holds the bound activity and the back view so that unbind() can undo exactly what the
 * constructor did; target also serves as the flag for whether the binding is still live.
 */
public class MallOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which checks it to reject a second call.
     */
    private MallOrderDetailsActivity target;
    /**
     * Kept only so unbind() can remove the click listener from the back view.
     */
    private View view7f0900c5;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity window; calling this before the content view is set leaves the views absent and the
     * first lookup throws.
     */
    public MallOrderDetailsActivity_ViewBinding(MallOrderDetailsActivity mallOrderDetailsActivity) {
        this(mallOrderDetailsActivity, mallOrderDetailsActivity.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException naming the field when the id is missing
     * under view. The AsType and castView variants also throw when the found view is not of the
     * given class. A layout change that drops or retypes any of these views therefore fails here
     * at bind time, rather than later as a NullPointerException.
     */
    public MallOrderDetailsActivity_ViewBinding(final MallOrderDetailsActivity mallOrderDetailsActivity, View view) {
        this.target = mallOrderDetailsActivity;
        // The back view is looked up once and used both for the field and for the click binding;
        // the description names both uses, so a missing-view error mentions each.
        View backView = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onClick'");
        mallOrderDetailsActivity.back = Utils.castView(backView, R.id.back, "field 'back'", ImageView.class);
        // Stored before the listener is attached so that unbind() later clears the listener on
        // this same view.
        this.view7f0900c5 = backView;
        // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so
        // a quick double tap calls onClick() once rather than twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Calls the activity's no-argument onClick(); the clicked view is not passed on.
                mallOrderDetailsActivity.onClick();
            }
        });
        // tvTitle, tvPhone and tvStatus, like back, take their ids from com.xiaoneng.xnchatui.R,
        // while the rest use com.zalnelia.pethousemanager.main.R. The inflated layout must contain
        // views with those exact ids.
        mallOrderDetailsActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Each remaining lookup stores straight into an activity field with no listener. Their
        // order does not matter, but all of them must succeed; if one throws, the fields assigned
        // before it stay set.
        mallOrderDetailsActivity.tvRight = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_right, "field 'tvRight'", TextView.class);
        mallOrderDetailsActivity.tvName = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_name, "field 'tvName'", TextView.class);
        mallOrderDetailsActivity.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        mallOrderDetailsActivity.tvAddress = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_address, "field 'tvAddress'", TextView.class);
        mallOrderDetailsActivity.tvOrderNum = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        mallOrderDetailsActivity.tvOrderTime = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        mallOrderDetailsActivity.llContainer = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        mallOrderDetailsActivity.tvTotalPrice = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        mallOrderDetailsActivity.tvFreightPrice = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_freight_price, "field 'tvFreightPrice'", TextView.class);
        mallOrderDetailsActivity.benifitPriceLayout = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_benifit_price, "field 'benifitPriceLayout'", LinearLayout.class);
        mallOrderDetailsActivity.tvBenifitPrice = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_benifit_price, "field 'tvBenifitPrice'", TextView.class);
        mallOrderDetailsActivity.tvFreePrice = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_free_price, "field 'tvFreePrice'", TextView.class);
        mallOrderDetailsActivity.tvPayment = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_payment, "field 'tvPayment'", TextView.class);
        mallOrderDetailsActivity.tvInvoiceType = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
        mallOrderDetailsActivity.tvInvoiceContent = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
        mallOrderDetailsActivity.tvOrderPrice = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        mallOrderDetailsActivity.tvOrderLeft = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_order_left, "field 'tvOrderLeft'", TextView.class);
        mallOrderDetailsActivity.tvOrderRight = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_order_right, "field 'tvOrderRight'", TextView.class);
        mallOrderDetailsActivity.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        mallOrderDetailsActivity.ivArrow = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        mallOrderDetailsActivity.tvDeliveryMethod = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_delivery_method, "field 'tvDeliveryMethod'", TextView.class);
        mallOrderDetailsActivity.llInvoiceType = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
        mallOrderDetailsActivity.llInvoiceContent = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_invoice_content, "field 'llInvoiceContent'", LinearLayout.class);
        mallOrderDetailsActivity.tvInvoiceTitle = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
        mallOrderDetailsActivity.llInvoiceTitle = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_invoice_title, "field 'llInvoiceTitle'", LinearLayout.class);
        mallOrderDetailsActivity.llInvoiceTaxpayerNo = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_invoice_taxpayerno, "field 'llInvoiceTaxpayerNo'", LinearLayout.class);
        mallOrderDetailsActivity.llInvoiceBankName = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_invoice_bankname, "field 'llInvoiceBankName'", LinearLayout.class);
        mallOrderDetailsActivity.llInvoiceBankAccount = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_invoice_bankaccount, "field 'llInvoiceBankAccount'", LinearLayout.class);
        mallOrderDetailsActivity.llInvoiceCompanyAddress = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_invoice_company_address, "field 'llInvoiceCompanyAddress'", LinearLayout.class);
        mallOrderDetailsActivity.llInvoiceCompanyPhone = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_invoice_company_phone, "field 'llInvoiceCompanyPhone'", LinearLayout.class);
        mallOrderDetailsActivity.tvInvoiceTaxpayerNo = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_invoice_taxpayer_no, "field 'tvInvoiceTaxpayerNo'", TextView.class);
        mallOrderDetailsActivity.tvInvoiceBankName = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_invoice_bank_name, "field 'tvInvoiceBankName'", TextView.class);
        mallOrderDetailsActivity.tvInvoiceBankAccount = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_invoice_bank_account, "field 'tvInvoiceBankAccount'", TextView.class);
        mallOrderDetailsActivity.tvInvoiceBankAddress = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_invoice_company_address, "field 'tvInvoiceBankAddress'", TextView.class);
        mallOrderDetailsActivity.tvInvoiceCompanyPhone = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.tv_invoice_company_phone, "field 'tvInvoiceCompanyPhone'", TextView.class);
        // loadingView and the two OrderDetailFormItem fields are custom view classes, so the cast
        // check requires the layout to declare those classes or their subclasses at these ids.
        mallOrderDetailsActivity.loadingView = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
        mallOrderDetailsActivity.llOperation = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
        mallOrderDetailsActivity.orderIntegralCount = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.order_integral_count, "field 'orderIntegralCount'", OrderDetailFormItem.class);
        mallOrderDetailsActivity.orderCommissionCount = Utils.findRequiredViewAsType(view, com.zalnelia.pethousemanager.main.R.id.order_commission_count, "field 'orderCommissionCount'", OrderDetailFormItem.class);
    }

    /**
     * Drops the activity's references to the bound views and removes the back view's listener, so
     * neither side keeps the other reachable through this binding.
     */
    @Override
    public void unbind() {
        MallOrderDetailsActivity mallOrderDetailsActivity = this.target;
        if (mallOrderDetailsActivity == null) {
            // A second call finds target already null and throws, so callers must track whether
            // they have already unbound.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the null check above rejects any later call, even
        // though this call goes on to finish.
        this.target = null;
        // Every field set in the constructor is nulled here; a field added to the constructor must
        // also be nulled here, or the activity keeps that view after unbinding.
        mallOrderDetailsActivity.back = null;
        mallOrderDetailsActivity.tvTitle = null;
        mallOrderDetailsActivity.tvRight = null;
        mallOrderDetailsActivity.tvName = null;
        mallOrderDetailsActivity.tvPhone = null;
        mallOrderDetailsActivity.tvAddress = null;
        mallOrderDetailsActivity.tvOrderNum = null;
        mallOrderDetailsActivity.tvOrderTime = null;
        mallOrderDetailsActivity.llContainer = null;
        mallOrderDetailsActivity.tvTotalPrice = null;
        mallOrderDetailsActivity.tvFreightPrice = null;
        mallOrderDetailsActivity.benifitPriceLayout = null;
        mallOrderDetailsActivity.tvBenifitPrice = null;
        mallOrderDetailsActivity.tvFreePrice = null;
        mallOrderDetailsActivity.tvPayment = null;
        mallOrderDetailsActivity.tvInvoiceType = null;
        mallOrderDetailsActivity.tvInvoiceContent = null;
        mallOrderDetailsActivity.tvOrderPrice = null;
        mallOrderDetailsActivity.tvOrderLeft = null;
        mallOrderDetailsActivity.tvOrderRight = null;
        mallOrderDetailsActivity.tvStatus = null;
        mallOrderDetailsActivity.ivArrow = null;
        mallOrderDetailsActivity.tvDeliveryMethod = null;
        mallOrderDetailsActivity.llInvoiceType = null;
        mallOrderDetailsActivity.llInvoiceContent = null;
        mallOrderDetailsActivity.tvInvoiceTitle = null;
        mallOrderDetailsActivity.llInvoiceTitle = null;
        mallOrderDetailsActivity.llInvoiceTaxpayerNo = null;
        mallOrderDetailsActivity.llInvoiceBankName = null;
        mallOrderDetailsActivity.llInvoiceBankAccount = null;
        mallOrderDetailsActivity.llInvoiceCompanyAddress = null;
        mallOrderDetailsActivity.llInvoiceCompanyPhone = null;
        mallOrderDetailsActivity.tvInvoiceTaxpayerNo = null;
        mallOrderDetailsActivity.tvInvoiceBankName = null;
        mallOrderDetailsActivity.tvInvoiceBankAccount = null;
        mallOrderDetailsActivity.tvInvoiceBankAddress = null;
        mallOrderDetailsActivity.tvInvoiceCompanyPhone = null;
        mallOrderDetailsActivity.loadingView = null;
        mallOrderDetailsActivity.llOperation = null;
        mallOrderDetailsActivity.orderIntegralCount = null;
        mallOrderDetailsActivity.orderCommissionCount = null;
        // Removing the listener ends the back view's hold on the activity, which the anonymous
        // listener captures.
        this.view7f0900c5.setOnClickListener(null);
        this.view7f0900c5 = null;
    }
}
