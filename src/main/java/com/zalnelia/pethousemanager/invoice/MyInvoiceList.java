/*
 * Loads the logged-in user's invoices into an InvoiceAdapter and reports the outcome to an
 * optional OnDataListener. startLoad builds the parameters from the BaseActivity's user and passes
 * them through NetworkService.getMallOrderDetailParams. It requests the list through
 * NetworkRequestImpl, parses the reply with BqJSON into a ResultEntity, fills the adapter, then
 * calls the listener. refresh empties the rows before loading. The check-box state lives in the
 * adapter, and the two setters redraw every row after changing it.
 */
package com.zalnelia.pethousemanager.invoice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * RecyclerView of the user's invoice headers, loaded from common/invoice/list. The row whose
 * InvoiceId matches the check index is shown checked while the check boxes are shown.
 */
public class MyInvoiceList extends RecyclerView {
    private Context context;
    /**
     * Made once per view in initAdapter; every public method works on this same instance.
     */
    private InvoiceAdapter adapter;
    /**
     * Optional. With no listener set, results still fill the rows, and failures are silent.
     */
    protected OnDataListener onDataListener;

    public MyInvoiceList(Context context) {
        super(context);
        this.context = context;
        initAdapter();
    }

    public MyInvoiceList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAdapter();
    }

    private void initAdapter() {
        // Both constructors call this, so the adapter exists before any setter or load can run.
        adapter = new InvoiceAdapter(context, false, 0);
        setAdapter(adapter);
    }

    public void showCheckedBtn(boolean show) {
        // Every row is rebound so all of them pick up the new visibility.
        adapter.setCheckBtnShow(show);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the invoice with this id as checked; 0 checks none.
     */
    public void setCheckIndex(int selectedInvoiceId) {
        adapter.setCheckIndex(selectedInvoiceId);
        adapter.notifyDataSetChanged();
    }

    public void startLoad() {
        HashMap<String, String> params = new HashMap<>();
        // context must be a BaseActivity with a logged-in user.
        params.put("VetMerchantId", ((BaseActivity) context).getApp().user.VetMerchantId + "");
        // BusinessId is sent with the same VetMerchantId value.
        params.put("BusinessId", ((BaseActivity) context).getApp().user.VetMerchantId + "");
        params.put("Auth-Token", ((BaseActivity) context).getApp().user.Token);

        // The map returned here replaces params, and both the request and the URL builder receive
        // the returned map.
        params = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(context).getInvoiceList(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // A null body calls neither listener method, so a waiting caller hears nothing.
                if (jsonObject == null) return;
                // The anonymous TypeReference subclass keeps the full generic type, so BqJSON can
                // build a list of Invoice inside the ResultEntity.
                Type mType = new TypeReference<ResultEntity<ArrayList<Invoice>>>() {
                }.getType();
                ResultEntity<ArrayList<Invoice>> resultEntity = (ResultEntity<ArrayList<Invoice>>) BqJSON.parse(jsonObject.toString(), mType);
                if (resultEntity != null && resultEntity.isSuccess()) {
                    ArrayList<Invoice> datas = resultEntity.getResponseData();
                    // A success with no ResponseData becomes an empty list, so onDataLoaded never
                    // receives null.
                    if (datas == null) datas = new ArrayList<>();
                    // The rows are replaced before the listener runs, so it sees the new list.
                    adapter.dataSetAndNotify(datas);
                    if (onDataListener != null) {
                        onDataListener.onDataLoaded(datas);
                    }
                } else if (onDataListener != null) {
                    onDataListener.onDataFailed();
                }
            }

            @Override
            public void fail(String err) {
                if (onDataListener != null) {
                    onDataListener.onDataFailed();
                }
            }
        }, ApiUrl.getInvoiceListUrl(params));
    }

    /**
     * Clears the rows and loads them again.
     */
    public void refresh() {
        // Rows are cleared at once, so old invoices are not shown during the load; if the load
        // fails, the list stays empty.
        adapter.dataClearAndNotify();
        startLoad();
    }

    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    /**
     * Exactly one of the two methods runs for each load, except when the body is null.
     */
    public interface OnDataListener {
        void onDataLoaded(ArrayList<Invoice> invoices);

        void onDataFailed();
    }
}
