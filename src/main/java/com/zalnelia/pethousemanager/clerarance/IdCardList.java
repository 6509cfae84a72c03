/*
 * Loads the current user's ID cards from the network and shows them through an IdCardListAdapter,
 * to which selection state and the check limit are passed straight through. startLoad builds its
 * parameters from the user held by the hosting BaseActivity. On success the parsed result goes
 * first to dataObserver if set, then the cards go to onDataListener and are appended to the
 * adapter; on failure the observer gets null and the listener gets onDataFailed. refresh clears
 * the adapter and child views, then loads again.
 */
package com.zalnelia.pethousemanager.clerarance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.pethousemanager.address.entities.IdCard;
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

public class IdCardList extends RecyclerView {
    private Context context;
    private ArrayList<IdCard> datas;
    private IdCardListAdapter adapter;
    /**
     * No setter exists, so only code in this package can assign this observer.
     */
    OnDataObserver dataObserver;
    protected OnDataListener onDataListener;

    public IdCardList(Context context) {
        super(context);
        this.context = context;
        initAdapter();
    }

    public IdCardList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAdapter();
    }

    private void initAdapter() {
        adapter = new IdCardListAdapter(context);
        adapter.dataSetAndNotify(datas);
        adapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener<IdCard>() {
            @Override
            public void onItemClick(View v, IdCard data, int position) {

            }
        });
        setAdapter(adapter);
    }

    public void startLoad() {
        HashMap<String, String> params = new HashMap<>();
        // The view's context must be a BaseActivity whose app holds a non-null user, or the cast
        // or the field reads fail.
        params.put("VetMerchantId", ((BaseActivity) context).getApp().user.VetMerchantId + "");
        params.put("BusinessId", ((BaseActivity) context).getApp().user.VetMerchantId + "");
        params.put("Auth-Token", ((BaseActivity) context).getApp().user.Token);

        // The map returned here replaces params and is passed both to the request and to
        // ApiUrl.getIdCardListUrl.
        params =NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(context).getInvoiceList(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                if (jsonObject == null) return;
                // An anonymous TypeReference subclass keeps the full generic type, so BqJSON can
                // build ResultEntity<ArrayList<IdCard>>.
                Type mType = new TypeReference<ResultEntity<ArrayList<IdCard>>>() {
                }.getType();
                ResultEntity<ArrayList<IdCard>> resultEntity = (ResultEntity<ArrayList<IdCard>>) BqJSON.parse(jsonObject.toString(), mType);
                // The observer hears every parsed result, including null or unsuccessful ones,
                // before the success check below.
                if (dataObserver != null) {
                    dataObserver.dataObserver(resultEntity);
                }
                if(resultEntity!=null&&resultEntity.isSuccess()){
                    // datas is replaced, not merged; a success with no response data sets it to
                    // null and leaves the adapter unchanged.
                    datas = resultEntity.getResponseData();
                    if (datas != null) {

                        if (onDataListener != null) {
                            onDataListener.onDataLoaded(datas);
                        }
                        // Rows are appended, so a reload shows each card once only when refresh
                        // has cleared the adapter first.
                        adapter.dataAppendAndNotify(datas);
                    }
                }

            }

            @Override
            public void fail(String err) {
                if (dataObserver != null) {
                    dataObserver.dataObserver(null);
                }
                if (onDataListener != null) {
                    onDataListener.onDataFailed();
                }
            }
        }, ApiUrl.getIdCardListUrl(params));
    }

    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    /**
     * Clears current rows and child views before starting a new request, so the response appends
     * onto an empty list.
     */
    public void refresh() {
        if (ListUtil.isNotEmpty(datas)) {
            datas.clear();
            adapter.dataAppendAndNotify(datas);
        }
        adapter.dataClearAndNotify();
        removeAllViews();
        startLoad();
    }

    /**
     * Selection state and the check limit live in the adapter; these three methods only forward to
     * it.
     */
    public void setSelectedCards(ArrayList<IdCard> selectedCards) {
        adapter.setSelectedCards(selectedCards);
    }

    public void setCanCheckedCount(int canCheckedCount) {
        adapter.setCanCheckedCount(canCheckedCount);
    }

    public ArrayList<IdCard> getSelectedCards() {
        return adapter.getSelecedCard();
    }

    interface OnDataListener {
        void onDataLoaded(ArrayList<IdCard> ds);

        void onDataFailed();
    }

    public interface OnDataObserver {
        void dataObserver(ResultEntity<ArrayList<IdCard>> result);
    }

}
