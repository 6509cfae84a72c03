/*
 * Shows a bottom dialog in which the user picks an invoice type from a list fetched over the
 * network. The static show method builds the picker inside a fixed-height frame, creates the
 * dialog, stores the callback and starts the request before showing the dialog, so the dialog
 * stays empty until a response arrives. On a successful response the inflated content view is
 * attached and bound. A LoopView lists the type titles and starts on the type matching initTypeId,
 * and the confirm button passes the chosen InvoiceType to the callback and closes the dialog.
 */
package com.zalnelia.pethousemanager.invoice;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InvoicesTypePicker extends RelativeLayout {

    /**
     * dialog and callback are assigned only by show after construction, and the button handlers
     * read them at click time.
     */
    BottomView dialog;
    Callback callback;
    /**
     * Type number whose entry the wheel starts on; if no entry matches, the wheel starts on the
     * first one.
     */
    int initTypeId;

    public void setInitTypeId(int initTypeId) {
        this.initTypeId = initTypeId;
    }

    View contentView;

    public InvoicesTypePicker(Context context) {
        super(context);
        // Inflated now, but attached to this layout only once type data has arrived.
        contentView = View.inflate(context, R.layout.view_invoice_picker, null);
    }

    private void startLoad() {
        InvoiceListParams params = new InvoiceListParams();
        Map<String, String> requestParams = params.build();
        HashMap<String, String> invoiceParams = NetworkService.getInvoiceParams(requestParams);
        // Results arrive through the listener; a null payload, an unsuccessful result or a null
        // list returns early and leaves the picker with no content.
        NetworkRequestImpl.getInstance(getContext()).getInvoiceTypeList(invoiceParams, new ResultCallBackListener() {

            @Override
            public void success(Object data) {
                if (data == null) return;
                ResultEntity<ArrayList<InvoiceType>> resultEntity = BqJSON.parse(data.toString(), new TypeReference<ResultEntity<ArrayList<InvoiceType>>>() {
                }.getType());
                if (resultEntity == null || !resultEntity.isSuccess()) return;
                ArrayList<InvoiceType> invoiceTypes = resultEntity.getResponseData();
                if (invoiceTypes == null) return;
                // If the inflated view has no layout params, it is added filling this layout;
                // otherwise its own params are kept.
                if (contentView.getLayoutParams() == null) addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                else addView(contentView);
                bindView(contentView, invoiceTypes);
            }

            @Override
            public void fail(String error) {
            }
        }, ApiUrl.getInvoiceTypeListUrl(invoiceParams));
    }

    /**
     * Builds the titles in list order, so wheel index i corresponds to invoiceTypes at index i,
     * which the confirm handler relies on.
     */
    ArrayList<String> fromTypeNames(ArrayList<InvoiceType> invoiceTypes) {
        int size = ListUtil.sizeOf(invoiceTypes);
        ArrayList<String> typeNames = new ArrayList<>(size + 1);
        for (int i = 0; i < size; i++) {
            InvoiceType invoiceType = invoiceTypes.get(i);
            typeNames.add(invoiceType.Title);
        }
        return typeNames;
    }

    /**
     * Linear search for the first entry whose Type equals typeId, returning 0 when none matches;
     * for types [2, 5, 7], typeId 5 gives 1 and typeId 9 gives 0.
     */
    int indexOfInvoiceType(ArrayList<InvoiceType> invoiceTypes, int typeId) {
        int size = ListUtil.sizeOf(invoiceTypes);
        for (int i = 0; i < size; i++) {
            InvoiceType invoiceType = invoiceTypes.get(i);
            if (typeId == invoiceType.Type) return i;
        }
        return 0;
    }

    protected void bindView(View view, final ArrayList<InvoiceType> invoiceTypes) {
        final LoopView loopView = ViewUtil.findViewById(view, R.id.loop1);
        ArrayList<String> typeNames = fromTypeNames(invoiceTypes);
        loopView.setEllipsize(false);
        loopView.setArrayList(typeNames);
        loopView.setInitPosition(indexOfInvoiceType(invoiceTypes, initTypeId));
        loopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                String text = invoiceTypes.get(item).Title;
            }
        });
        // The cancel button's id comes from another module's resource class, while the confirm
        // button's id comes from this app's R.
        View cancelBtn = ViewUtil.findViewById(view, com.xiaoneng.xnchatui.R.id.btn_cancel);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View commitBtn = ViewUtil.findViewById(view, R.id.btn_ok);
        commitBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the wheel's current index back through invoiceTypes; any exception here,
                // such as an index out of range, ends the click without calling back or closing
                // the dialog.
                try {
                    int itemIndex = loopView.getSelectedItem();
                    InvoiceType type = invoiceTypes.get(itemIndex);
                    callback.typeCallback(type);
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * dialog and callback are assigned before startLoad, so the handlers bound on its success path
     * find them set when clicked.
     */
    public static void show(Context context, int invoiceTypeId, Callback callback) {
        FrameLayout contentView = new FrameLayout(context);
        contentView.setBackgroundColor(context.getResources().getColor(com.zalnelia.petlifehouse.pay.R.color.common_bg));

        InvoicesTypePicker picker = new InvoicesTypePicker(context);
        picker.setInitTypeId(invoiceTypeId);
        // The picker's height is fixed at 256 dp converted to pixels, and its width fills the
        // frame.
        contentView.addView(picker, FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 256));
        picker.dialog = BottomView.create(context, contentView);
        picker.callback = callback;
        picker.startLoad();
        picker.dialog.show();
    }

    /**
     * Receives the confirmed type when the user presses the confirm button.
     */
    public interface Callback {
        /**
         * @param invoiceType 发票类型
         */
        void typeCallback(InvoiceType invoiceType);
    }

    public interface OnDataObserver {
        void dataObserver(ResultEntity<ArrayList<InvoiceType>> entity);
    }
}
