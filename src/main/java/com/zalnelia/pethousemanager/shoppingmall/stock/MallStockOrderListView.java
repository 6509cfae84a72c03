/*
 * A pull-to-refresh list of stock cart goods that loads its rows from the network and remembers
 * goods and spec selection across reloads. startLoad builds the request parameters and fetches the
 * list. It restores each item's selection from statusSelset and hands the rows to an adapter that
 * draws each one with a MallStockOrderItemView. The parsed StockCart, or null on failure, goes to
 * the OnDataObserver. setEdit and setAll push the edit and select-all flags onto every loaded item
 * and redraw, and setAll also saves the selection. A successful response that arrives after the
 * view leaves its window is dropped, because onDetachedFromWindow turns isActivity false.
 */
package com.zalnelia.pethousemanager.shoppingmall.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockCart;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockGoodItem;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockSpecItem;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MallStockOrderListView extends PullToRefreshRecyclerView {
    /**
     * Created in initAdapter by every constructor and attached to the inner RecyclerView.
     * setAdapter replaces only this field, not the adapter the RecyclerView displays.
     */
    private RecyclerViewBaseAdapter<StockGoodItem, ?> adapter;
    private MallStockOrderListParams params;
    /**
     * Cleared in onDetachedFromWindow; nothing in this class sets it back to true.
     */
    private boolean isActivity = true;
    /**
     * Passed to each new MallStockOrderItemView when it is created, and copied onto every item by
     * setEdit.
     */
    private boolean isEdit = true;
    private boolean isAll;
    /**
     * Remembers selection across reloads. Goods are stored under GoodsId and specs under SpecId in
     * the same map, and missing keys read back as false.
     */
    private SparseArray<Boolean> statusSelset = new SparseArray<>();
    /**
     * Set by setAll: true when every goods was already selected before that call changed anything.
     */
    private boolean isSelectAll;

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Copies the flag onto every loaded item and then redraws all rows, relying on the adapter
     * that initAdapter creates during construction.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
        ArrayList<StockGoodItem> list = adapter.dataGetAll();
        if (ListUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isEdit = this.isEdit;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isAll() {
        return isAll;
    }

    /**
     * With all=true, every goods and all of its specs become selected. With all=false, nothing new
     * is selected. If every goods was already selected (for example 3 of 3), all goods and specs
     * are deselected; with 2 of 3 selected the selection stays as it was. An empty list counts as
     * all selected and changes nothing. The result is then saved to statusSelset and the rows
     * redraw.
     */
    public void setAll(boolean all) {
        isAll = all;
        ArrayList<StockGoodItem> all1 = adapter.dataGetAll();
        int selectCount = 0;
        for (int i = 0; i < all1.size(); i++) {
            StockGoodItem stockGoodItem = all1.get(i);
            stockGoodItem.isAll = isAll;

            if (stockGoodItem.isSelect) {
                selectCount++;
            }
            //也要跟新child
            if (stockGoodItem.isAll) {
                stockGoodItem.isSelect = true;
                // SpecList is iterated without a null check, so each goods must carry a non-null
                // list.
                for (int j = 0; j < stockGoodItem.SpecList.size(); j++) {
                    StockSpecItem stockSpecItem = stockGoodItem.SpecList.get(j);
                    stockSpecItem.isSelect = true;
                }
            }
        }
        if (selectCount == all1.size()) {
            isSelectAll = true;
        } else {
            isSelectAll = false;
        }
        // Deselecting only when everything was selected lets unchecking select-all clear the list,
        // while a partial manual selection survives.
        if (isSelectAll && !isAll) {
            for (int i = 0; i < all1.size(); i++) {
                StockGoodItem stockGoodItem = all1.get(i);
                stockGoodItem.isSelect = false;
                for (int j = 0; j < stockGoodItem.SpecList.size(); j++) {
                    StockSpecItem stockSpecItem = stockGoodItem.SpecList.get(j);
                    stockSpecItem.isSelect = false;
                }
            }
        }

        saveSelectStatus();
        adapter.notifyDataSetChanged();
    }

    /**
     * Goods and specs never saved before come back unselected, so a newly appearing item starts
     * deselected.
     */
    private void recoverySelectStatus(StockGoodItem stockGoodItem) {
        stockGoodItem.isSelect = statusSelset.get(stockGoodItem.GoodsId, false);
        for (int j = 0; j < stockGoodItem.SpecList.size(); j++) {
            StockSpecItem stockSpecItem = stockGoodItem.SpecList.get(j);
            stockSpecItem.isSelect = statusSelset.get(stockSpecItem.SpecId, false);
        }
    }

    /**
     * Overwrites the saved entry for each loaded goods and spec. Entries for ids that are no
     * longer in the list stay in the map.
     */
    public void saveSelectStatus() {
        List<StockGoodItem> list = getAdapter().dataGetAll();
        for (StockGoodItem stockGoodItem : list) {
            statusSelset.put(stockGoodItem.GoodsId, stockGoodItem.isSelect);
            for (StockSpecItem stockSpecItem : stockGoodItem.SpecList) {
                statusSelset.put(stockSpecItem.SpecId, stockSpecItem.isSelect);
            }
        }
    }

    public RecyclerViewBaseAdapter<StockGoodItem, ?> getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerViewBaseAdapter<StockGoodItem, ?> adapter) {
        this.adapter = adapter;
    }

    public void setDataObserver(OnDataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }

    private OnDataObserver dataObserver;

    private OnItemDeleteCallback onItemDeleteCallback;

    public MallStockOrderListView(Context context) {
        super(context);
        initView();
    }

    public MallStockOrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MallStockOrderListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initView();
    }

    private void initView() {
        this.initAdapter();
    }

    private void initAdapter() {
        params = new MallStockOrderListParams();
        // Row views are built with the isEdit value current at creation time. setEdit later
        // updates the items and redraws rather than rebuilding the views.
        adapter = new RecyclerViewBaseAdapter<StockGoodItem, SimpleViewHolder>() {
            @Override
            protected SimpleViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
                final MallStockOrderItemView itemView = new MallStockOrderItemView(MallStockOrderListView.this.getContext(), MallStockOrderListView.this.isEdit);
                itemView.setOnDeleteCallback(new MallStockOrderItemView.OnDeleteCallback() {
                    @Override
                    public void onDelete(StockGoodItem item) {
                        // Delete taps are forwarded only when a callback has been set; otherwise
                        // they are dropped.
                        if (MallStockOrderListView.this.onItemDeleteCallback != null) {
                            MallStockOrderListView.this.onItemDeleteCallback.onItemDelete(item);
                        }
                    }
                });
                return new SimpleViewHolder(itemView);
            }

            // The holder's view is cast to Bindable, so every row view must implement it to
            // receive its item.
            @Override
            protected void onBindDataViewHolder(final SimpleViewHolder holder, StockGoodItem item, int position) {
                ((Bindable) holder.itemView).bind(item);
            }
        };

        this.getRefreshableView().setAdapter(adapter);

        RecyclerViewUtil.asList(getRefreshableView(), 0);

    }

    /**
     * Adds user info and BusinessId to the params object kept in this view, converts it to a
     * string map and requests the stock list. Every call writes onto that same object.
     */
    public void startLoad(String businessId) {
        params.addUserInfo();
        params.putParams("BusinessId", businessId);
        final HashMap<String, String> StockGoodsListParams = NetworkService.getMallGoodsListParams(params.build());
        NetworkRequestImpl.getInstance(getContext()).getMallStockList(StockGoodsListParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject entity) {
                // A null body or a detached view ends here without notifying the observer.
                if (entity != null && isActivity()) {
                    // The anonymous TypeReference subclass captures the full generic type
                    // ResultEntity<StockCart>, so the parser can build the nested StockCart.
                    Type type = new TypeReference<ResultEntity<StockCart>>() {
                    }.getType();
                    ResultEntity<StockCart> mSubshopAllGoodsResultEntity = (ResultEntity<StockCart>) BqJSON.parse(entity.toString(), type);
                    if (mSubshopAllGoodsResultEntity != null && mSubshopAllGoodsResultEntity.isSuccess()) {
                        ArrayList<StockGoodItem> list = mSubshopAllGoodsResultEntity.getResponseData().getAllGoods();
                        if (list != null) {
                            // Selection is restored on each item before it reaches the adapter, so
                            // rows first draw with the remembered state.
                            for (StockGoodItem stockGoodItem : list) {
                                recoverySelectStatus(stockGoodItem);
                            }
                            adapter.dataSetAndNotify(list);
                        }

                        // The observer receives the StockCart even when its goods list is null.
                        if (dataObserver != null) {
                            dataObserver.dataObserver(mSubshopAllGoodsResultEntity.getResponseData());
                        }
                    } else if (dataObserver != null) {
                        dataObserver.dataObserver(null);
                    }
                }
            }

            @Override
            public void fail(String error) {
                // Failures reach the observer even after the view has detached, since this path
                // does not check isActivity.
                if (dataObserver != null) {
                    dataObserver.dataObserver(null);
                }
            }
        }, ApiUrl.getStockOrderUrl(StockGoodsListParams));
    }


    public boolean isActivity() {
        return isActivity;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before calling super, so any success callback that runs later sees the view as
        // gone.
        isActivity = false;
        super.onDetachedFromWindow();
    }

    public void setOnItemDeleteCallback(OnItemDeleteCallback onItemDeleteCallback) {
        this.onItemDeleteCallback = onItemDeleteCallback;
    }

    public interface OnItemDeleteCallback {
        void onItemDelete(StockGoodItem item);
    }

    public interface OnDataObserver {
        void dataObserver(StockCart data);
    }
}
