/*
 * Indexed recycler view that loads the brand list itself and opens the goods list for a tapped
 * brand. Each constructor builds an IndexableListAdapter whose click listener starts
 * MallGoodsListActivity with the brand's id under the "brandID" extra. startLoad turns the params
 * into a map, passes the map through NetworkService and requests the brand list. When a response
 * arrives it parses the JSON into a result entity, gives that entity to the observer and then
 * fills the adapter if the result succeeded. On failure the observer receives null, so an observer
 * must treat null as an error.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.indexable.IndexableRecyclerView;
import com.zalnelia.pethousemanager.adapter.IndexableListAdapter;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.SimpleBrand;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsListActivity;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 自定义IndexableRecyclerView(索引recyclerview)
 */

public class BrandCollectionListView extends IndexableRecyclerView{

    private IndexableListAdapter mAdapter;
    /**
     * This is the context passed to the constructor, and item clicks use it to start activities.
     */
    private Context context;
    private OnDataObserver dataObserver;
    public BrandCollectionListView(Context context) {
        super(context);
        this.context=context;
        initAdapter();
    }
    public BrandCollectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        initAdapter();
    }

    /**
     * Receives each load's parsed result, or null when the request fails.
     */
    public interface OnDataObserver {
        void dataObserver(ResultEntity<ArrayList<SimpleBrand>> data);
    }
    public void setDataObserver(OnDataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }
    private void initAdapter() {
        mAdapter = new IndexableListAdapter();
        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener<SimpleBrand>() {
            @Override
            public void onItemClick(View parent, SimpleBrand data, int position) {
                Intent intent = new Intent();
                intent.putExtra("brandID", data.id);
                intent.setClass(context, MallGoodsListActivity.class);
                context.startActivity(intent);
            }
        });
        setAdapter(mAdapter);
    }

    private BrandCollectionParams params;
    /**
     * Null params are replaced by an empty BrandCollectionParams so that build always has an
     * object to work on. The chosen params are kept in a field.
     */
    public void startLoad(BrandCollectionParams params) {
        if (params == null) {
            params = new BrandCollectionParams();
        }
        this.params = params;
        HashMap<String,String> tempParams = params.build();
        tempParams = NetworkService.getBrandCollectionParams(tempParams);
        // The same parameter map is also used to build the request URL through
        // ApiUrl.getBrandCollectionUrl.
        NetworkRequestImpl.getInstance(this.getContext()).getBrandList(tempParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // A null response returns here without notifying the observer, so the loading view
                // stays in its current state.
                if (jsonObject == null) {
                    return;
                }
                ResultEntity<ArrayList<SimpleBrand>> resultEntity = BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<ArrayList<SimpleBrand>>>() {
                }.getType());
                // The observer is told before the adapter is filled, and it is told about
                // unsuccessful results as well.
                if (dataObserver != null) {
                    dataObserver.dataObserver(resultEntity);
                }
                if (resultEntity != null && resultEntity.isSuccess()) {
                    ArrayList<SimpleBrand> list = resultEntity.getResponseData();
                    // The adapter data is replaced only when the result succeeded and its list is
                    // non-null. An empty list still replaces the data.
                    if (list != null) {
                        mAdapter.dataSetAndNotify(list);
                    }
                }
            }

            @Override
            public void fail(String message) {
                // Failure is reported only as null; the message is not passed on.
                if (dataObserver != null) {
                    dataObserver.dataObserver(null);
                }
            }
        }, ApiUrl.getBrandCollectionUrl(tempParams));


    }

}
