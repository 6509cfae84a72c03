/*
 * Binds the order-confirmation activity's fields to views looked up in its layout and routes nine
 * clickable views to the activity's single onClick method. The constructor resolves each view,
 * casts it to the field's type and assigns it, keeping the clickable views in fields of this
 * binder so their listeners can be removed later. unbind is the other entry point: it may run
 * once, clears every bound field on the activity and detaches the click listeners. Lookups go
 * through ButterKnife's Utils, so a missing view or wrong type fails during construction rather
 * than when the field is first used.
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.shoppingmall.view.MallPropertyItemView;
import com.zalnelia.pethousemanager.widget.SettingItemViewWithSwitch;
import com.zalnelia.pethousemanager.widget.SettingItemViewWithSwitch1;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.xiaoneng.xnchatui.R;

public class MallOrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; unbind nulls it, which is how a second unbind call is
     * detected.
     */
    private MallOrderConfirmActivity target;
    /**
     * This and the next eight fields keep the clickable views so unbind can remove their
     * listeners; they are assigned only in the constructor.
     */
    private View view7f0900c5;
    private View view7f0902da;
    private View view7f0902db;
    private View view7f090909;
    private View view7f090a24;
    private View view7f090a23;
    private View view7f090a18;
    private View view7f090a2b;
    private View view7f090a21;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before this runs, or the required lookups fail.
     */
    public MallOrderConfirmActivity_ViewBinding(MallOrderConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; each lookup throws IllegalStateException naming
     * the field if the id is absent, so the layout must contain all these views.
     */
    public MallOrderConfirmActivity_ViewBinding(final MallOrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        // castView checks the type and throws IllegalStateException if the view is not an
        // ImageView.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f0900c5 = view;
        // Every listener calls the same target.onClick with the clicked view, so the activity has
        // to tell the views apart, for example by id. The debouncing base ignores repeat clicks
        // that arrive before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // back, tv_title and tv_phone resolve through the imported R class, while the other ids
        // use the main module's R; an id change must be made in the resource set each class reads.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = Utils.castView(view, R.id.tv_title, "field 'title'", TextView.class);
        // findRequiredViewAsType does lookup and cast in one step; no listener is set and no view
        // is kept, so unbind only nulls the field.
        target.attachTitle = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_right, "field 'attachTitle'", TextView.class);
        // flAddress and flAddress2 share the same handler; each view is kept in its own field so
        // both listeners can be cleared.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.fl_address, "field 'flAddress' and method 'onClick'");
        target.flAddress = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.fl_address, "field 'flAddress'", FrameLayout.class);
        view7f0902da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Display-only fields such as tvName are assigned but not kept in this class, as nothing
        // on them needs detaching.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.tv_name, "field 'tvName'");
        target.tvName = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.fl_address2, "field 'flAddress2' and method 'onClick'");
        target.flAddress2 = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.fl_address2, "field 'flAddress2'", FrameLayout.class);
        view7f0902db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.ll_container, "field 'llContainer'");
        target.llContainer = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        // vMember is a ShSwitchView; no click binding is made for it here.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_member, "field 'vMember'");
        target.vMember = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_member, "field 'vMember'", ShSwitchView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.sv_view, "field 'svView'");
        target.svView = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.sv_view, "field 'svView'", ScrollView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // tvEnsure both fills a field and forwards its clicks.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
        target.tvEnsure = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        view7f090909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // vInvoiceType and vInvoiceContent must be MallPropertyItemView instances in the layout,
        // or castView throws.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_invoice_type, "field 'vInvoiceType' and method 'onClick'");
        target.vInvoiceType = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_invoice_type, "field 'vInvoiceType'", MallPropertyItemView.class);
        view7f090a24 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_invoice_content, "field 'vInvoiceContent' and method 'onClick'");
        target.vInvoiceContent = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_invoice_content, "field 'vInvoiceContent'", MallPropertyItemView.class);
        view7f090a23 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The field vBenefitPrice binds the id v_benefit; field and id names differ, so search by
        // the id when editing the layout.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_benefit, "field 'vBenefitPrice'");
        target.vBenefitPrice = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_benefit, "field 'vBenefitPrice'", MallPropertyItemView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.et_note, "field 'etNote'");
        target.etNote = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.et_note, "field 'etNote'", EditText.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_logistics, "field 'vLogistics'");
        target.vLogistics = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_logistics, "field 'vLogistics'", MallPropertyItemView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_delivery, "field 'vDelivery' and method 'onClick'");
        target.vDelivery = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_delivery, "field 'vDelivery'", MallPropertyItemView.class);
        view7f090a18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.et_invoice_title, "field 'etInvoiceTitle'");
        target.etInvoiceTitle = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.et_invoice_title, "field 'etInvoiceTitle'", EditText.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.ll_invoice_title, "field 'llInvoiceTitle'");
        target.llInvoiceTitle = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.ll_invoice_title, "field 'llInvoiceTitle'", LinearLayout.class);
        // vMakeInvoice forwards plain clicks through this listener; no switch-change binding is
        // made for it here.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_make_invoice, "field 'vMakeInvoice' and method 'onClick'");
        target.vMakeInvoice = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_make_invoice, "field 'vMakeInvoice'", SettingItemViewWithSwitch.class);
        view7f090a2b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Cast to plain View, so any view type with this id passes.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.ids_line, "field 'ids_line'");
        target.ids_line = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.ids_line, "field 'ids_line'", View.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_ids, "field 'v_ids' and method 'onClick'");
        target.v_ids = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_ids, "field 'v_ids'", MallPropertyItemView.class);
        view7f090a21 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_free, "field 'vFree'");
        target.vFree = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_free, "field 'vFree'", MallPropertyItemView.class);
        // useIntegral uses SettingItemViewWithSwitch1, a different class from vMakeInvoice's
        // SettingItemViewWithSwitch; the cast throws if the layout swaps them.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.use_integral, "field 'useIntegral'");
        target.useIntegral = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.use_integral, "field 'useIntegral'", SettingItemViewWithSwitch1.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.tv_commission_total, "field 'tvCommissionTotal'");
        target.tvCommissionTotal = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.tv_commission_total, "field 'tvCommissionTotal'", TextView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.et_commission_use, "field 'etCommissionUse'");
        target.etCommissionUse = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.et_commission_use, "field 'etCommissionUse'", EditText.class);
        // Last lookup; an exception at any earlier step leaves the fields and listeners set before
        // it in place.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.use_commission_layout, "field 'useCommissionLayout'");
        target.useCommissionLayout = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.use_commission_layout, "field 'useCommissionLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and then nulling this.target makes any second call fail at the check
        // below.
        MallOrderConfirmActivity target = this.target;
        // A second unbind throws here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 29 bound fields are nulled, so the activity holds no views after unbind and reading
        // any of them gives null.
        target.back = null;
        target.title = null;
        target.attachTitle = null;
        target.flAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.flAddress2 = null;
        target.llContainer = null;
        target.vMember = null;
        target.svView = null;
        target.tvTotalPrice = null;
        target.tvEnsure = null;
        target.vInvoiceType = null;
        target.vInvoiceContent = null;
        target.vBenefitPrice = null;
        target.etNote = null;
        target.vLogistics = null;
        target.vDelivery = null;
        target.etInvoiceTitle = null;
        target.llInvoiceTitle = null;
        target.vMakeInvoice = null;
        target.ids_line = null;
        target.v_ids = null;
        target.vFree = null;
        target.useIntegral = null;
        target.tvCommissionTotal = null;
        target.etCommissionUse = null;
        target.useCommissionLayout = null;

        // Each stored view loses its listener before being dropped, so it no longer reaches the
        // activity through the handler; the nine views cleared match the nine listeners set in the
        // constructor.
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
        view7f0902db.setOnClickListener(null);
        view7f0902db = null;
        view7f090909.setOnClickListener(null);
        view7f090909 = null;
        view7f090a24.setOnClickListener(null);
        view7f090a24 = null;
        view7f090a23.setOnClickListener(null);
        view7f090a23 = null;
        view7f090a18.setOnClickListener(null);
        view7f090a18 = null;
        view7f090a2b.setOnClickListener(null);
        view7f090a2b = null;
        view7f090a21.setOnClickListener(null);
        view7f090a21 = null;
    }
}
