/*
 * Shows a bottom-sheet wheel picker of receipt content types fetched from the server and reports
 * the chosen one through a callback. The static show() builds the sheet, wires the dialog and
 * callback into a new picker, then starts the load. The picker's layout is attached only after the
 * type list arrives. bindView then fills the wheel from the list, puts it at the entry matching
 * the initial type id, and hooks the cancel and OK buttons to dismiss the sheet. The OK button
 * also passes the selected type back through the callback.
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

public class ReceiptTypePicker extends RelativeLayout {
    View contentView;
    BottomView dialog;
    Callback callback;
    /**
     * Type code of the entry the wheel should start on; set before startLoad so bindView can use
     * it.
     */
    int initTypeId;

    public interface OnDataObserver {
        public void dataObserver(ResultEntity<ArrayList<ReceiptType>> entity);
    }

    public void setInitTypeId(int initTypeId) {
        this.initTypeId = initTypeId;
    }

    public ReceiptTypePicker(Context context) {
        super(context);
        // Inflated without a parent, so it has no layout params until startLoad attaches it.
        contentView = View.inflate(context, R.layout.view_invoice_picker, null);
    }

    /**
     * Requests the receipt type list. The layout is added and bound only when the response parses
     * as a successful result with a non-null list, so on failure or an empty reply the sheet stays
     * blank.
     */
    private void startLoad() {
        InvoiceListParams params = new InvoiceListParams();

        HashMap<String, String> map = NetworkService.getInvoiceParams(params.build());
        NetworkRequestImpl.getInstance(getContext()).getInvoiceTypeList(map, new ResultCallBackListener() {
            @Override
            public void success(Object o) {
                if (o == null) return;
                ResultEntity<ArrayList<ReceiptType>> resultEntity = (ResultEntity<ArrayList<ReceiptType>>) BqJSON.parse(o.toString(), new TypeReference<ResultEntity<ArrayList<ReceiptType>>>() {
                }.getType());
                if (resultEntity != null && resultEntity.isSuccess()) {
                    ArrayList<ReceiptType> types = resultEntity.getResponseData();
                    if (types != null) {
                        // A view inflated with a null parent has no params, so it is given
                        // match-parent in both directions to fill the 256dp wrapper.
                        if (contentView.getLayoutParams() == null) {
                            addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        } else {
                            addView(contentView);
                        }
                        bindView(contentView, types);
                    }
                }
            }

            @Override
            public void fail(String s) {
            }
        }, ApiUrl.getInvoiceReceiptTypeListUrl(map));
    }

    /**
     * Copies titles in list order, so a wheel index equals the index into receiptTypes that the OK
     * handler reads back.
     */
    ArrayList<String> fromTypeNames(ArrayList<ReceiptType> receiptTypes) {
        int size = ListUtil.sizeOf(receiptTypes);
        ArrayList<String> data = new ArrayList<>(size + 1);
        for (int i = 0; i < size; i++) {
            data.add(receiptTypes.get(i).Title);
        }

        return data;
    }

    /**
     * Returns the position of the first entry whose Type equals typeId, or 0 when none matches.
     * For example, types [3, 7] with typeId 7 give 1, and typeId 5 gives 0, the first entry.
     */
    int indexOfReceiptType(ArrayList<ReceiptType> receiptTypes, int typeId) {
        int size = ListUtil.sizeOf(receiptTypes);
        for (int i = 0; i < size; i++) {
            ReceiptType type = receiptTypes.get(i);
            if (typeId == type.Type)
                return i;
        }
        return 0;
    }

    protected void bindView(View view, final ArrayList<ReceiptType> receiptTypes) {
        final LoopView loopview = (LoopView) ViewUtil.findViewById(view, R.id.loop1);
        ArrayList<String> data = fromTypeNames(receiptTypes);
        loopview.setEllipsize(false);
        loopview.setArrayList(data);
        loopview.setInitPosition(indexOfReceiptType(receiptTypes, initTypeId));

        loopview.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int paramInt) {
                String title = receiptTypes.get(paramInt).Title;
            }
        });
        ViewUtil.findViewById(view, com.xiaoneng.xnchatui.R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Reads the wheel's current position as an index into receiptTypes. Any exception thrown
        // here is swallowed, which leaves the sheet open.
        ViewUtil.findViewById(view, R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ReceiptType selectedType = receiptTypes.get(loopview.getSelectedItem());
                    callback.typeCallback(selectedType);
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    public interface Callback {
        void typeCallback(ReceiptType receiptType);
    }

    /**
     * dialog and callback must be assigned before startLoad, because the button handlers bound
     * after the load use both fields.
     */
    public static void show(Context context, int initTypeId, Callback callback) {
        FrameLayout pWrap = new FrameLayout(context);
        pWrap.setBackgroundColor(context.getResources().getColor(com.zalnelia.petlifehouse.pay.R.color.common_bg));
        ReceiptTypePicker pickerView = new ReceiptTypePicker(context);
        pickerView.setInitTypeId(initTypeId);
        // The picker gets a fixed 256dp height inside a full-width frame that provides the
        // background colour.
        pWrap.addView(pickerView, LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 256));
        BottomView dialog = BottomView.create(context, pWrap);
        pickerView.dialog = dialog;
        pickerView.callback = callback;
        pickerView.startLoad();

        dialog.show();
    }
}
