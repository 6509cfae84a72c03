/*
 * Shows a paged list of goods with low stock fetched from the GetStockLessGoodsList service and
 * lets the user open a goods item's stock detail. Loading starts in onCreate, pulling the header
 * calls refresh to reload page 1, and scrolling to the bottom requests the next page. Every
 * request goes through getLessGoodsList and comes back to mListener, which hands the page to
 * initJSONArray or rolls the paging step back with resetPaging. The flags isAddMore, isLoaded and
 * isRefresh are shared by these paths: they tell an append from a reload, stop paging after a
 * short page, and block a scroll load while a request is pending. When the detail screen returns
 * RESULT_OK the list reloads, and the back buttons then pass RESULT_OK on to this screen's caller.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.StockLessGoodsObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 库存预警
 */
@SuppressWarnings({"unchecked",})
public class StockShortageWarning extends BaseActivity implements View.OnClickListener{

    // Request code for GoodsStockDetail; onActivityResult reloads the list only for this code
    // together with RESULT_OK.
    private static final int GOODS_LIST_NEED_REFRESH_REQUEST = 17;

    private BaseApplication app;
    // Backing list shared with mAdapter; it is changed in place, so the adapter sees each update
    // once notifyDataSetChanged is called.
    private List<StockLessGoodsObject> datas = new ArrayList<>();
    private TextView backTextView;
    private ImageView back;

    private PullToRefreshListView mListView;
    private TextView title;

    // PageIndex is 1-based. Number is the page size sent to the server, and onScroll and
    // initJSONArray compare against it to tell a full page.
    private int PageIndex = 1;
    private int Number = 20;
    // isAddMore marks the pending request as an append of page PageIndex, isLoaded is set once a
    // page came back shorter than Number, and isRefresh is true while a request is pending.
    boolean isAddMore = false;
    boolean isLoaded = false;
    boolean isRefresh = false;
    Dialog  mloading = null;
    // Set after a detail screen reported a change, so that leaving this screen returns RESULT_OK
    // to its caller.
    private boolean isNeedRefresh = false;

    private StokeShortAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stoke_shortage_warning);
        initView();
        getLessGoodsList();
    }
    void initView(){
        app = getApp();
        mloading = createLoadingDialog(false, this, "");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("库存管理");
        mListView = (PullToRefreshListView) findViewById(R.id.listview);
        mAdapter = new StokeShortAdapter(this,datas,R.layout.stoke_list_item);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new OnRefreshView());
        mListView.setOnScrollListener(new OnScrollLoadMore());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(datas.size()>0) {
                    Intent intent = new Intent();
                    intent.setClass(StockShortageWarning.this, GoodsStockDetail.class);
                    // Subtracting one maps the list position to the datas index, which assumes one
                    // row (the pull-to-refresh header) above the data; the size check above keeps
                    // an empty list from being indexed.
                    intent.putExtra("GoodsId", datas.get(position - 1).GoodsId);
                    startActivityForResult(intent, GOODS_LIST_NEED_REFRESH_REQUEST);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GOODS_LIST_NEED_REFRESH_REQUEST:
                    refresh();
                    isNeedRefresh = true;
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_textview:
            case R.id.back:
                if (isNeedRefresh) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    class OnRefreshView implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (refreshView.isHeaderShown()) {
                refresh();
            }
        }
    }
    class OnScrollLoadMore implements AbsListView.OnScrollListener{

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Both sides are equal when the last item is on screen, e.g. firstVisibleItem 15,
            // visibleItemCount 5 and totalItemCount 20 give 5 == 20 - 15.
            if (visibleItemCount == (totalItemCount - firstVisibleItem)) {
                // A next page is asked for only when at least one full page is shown, the last
                // page was not short and no request is pending; PageIndex is raised first and
                // resetPaging lowers it again if that page brings nothing back.
                if (totalItemCount >= Number && !isLoaded && !isRefresh) {
                    isAddMore = true;
                    ++PageIndex;
                    getLessGoodsList();
                }
            }
        }
    }
    private void getLessGoodsList() {
        // With no VetMerchantId (-1) the login screen is opened and no request is sent.
        if (app.user.VetMerchantId == -1) {
            reLoading();
            return;
        }
        // Once a short page has been received, appends are skipped, but a reload of page 1 still
        // goes through.
        if (isLoaded) {
            if (isAddMore) {
                return;
            }
        }
        // Marked pending before sending so onScroll cannot start a second load; initJSONArray or
        // resetPaging clear it again.
        isRefresh = true;
        // A reload always asks for page 1, whatever PageIndex holds.
        int pageIndex = isAddMore ? PageIndex : 1;
        if (!mloading.isShowing()) {
            mloading.show();
        }
        goodsModule_category();
        HashMap<String,Object> objectMap = new HashMap<>();
        objectMap.put("MerchantId",app.user.MerchantId);
        objectMap.put("VetMerchantId",app.user.VetMerchantId);
        objectMap.put("PageIndex",pageIndex);
        objectMap.put("Number",Number);
        String URL = NetworkService.getURL("GetStockLessGoodsList");
        NetworkService paraManager = NetworkService.getInstance(this);
        HashMap<String, String> builtMapPara = paraManager.getStockLessList(objectMap,URL);
        // The reply arrives in mListener.
        NetworkRequestImpl.getInstance(this).getStockLessGoods(builtMapPara,mListener,URL);
    }

    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject jsonObject) {
            if (mloading.isShowing()) {
                mloading.dismiss();
            }
            // For a null reply, or when the activity is finishing, nothing beyond closing the
            // dialog is done, so the list is not touched while the screen closes.
            if (jsonObject != null && !isFinishing()) {
                mListView.onRefreshComplete();
                int status = jsonObject.optInt("ResponseStatus", -1);
                // Only ResponseStatus 0 with a ResponseData object counts as a page; any other
                // reply undoes the paging step like a failure.
                if (status == 0) {
                    JSONObject data = jsonObject.optJSONObject("ResponseData");
                    if (data != null) {
                        JSONArray jsonArray = data.optJSONArray("GoodsList");
                        initJSONArray(jsonArray);
                    } else {
                        resetPaging();
                    }
                } else {
                    resetPaging();
                }
            }
        }

        @Override
        public void fail(String result) {
            resetPaging();
            mListView.onRefreshComplete();
            if (mloading.isShowing()) {
                mloading.dismiss();
            }
        }
    };

    private void reLoading() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }
    // Undoes the paging state of a request that brought no page back.
    private void resetPaging() {
        isRefresh = false;
        // e.g. a failed load of page 3 drops PageIndex back to 2, so the next scroll asks for page
        // 3 again.
        if (isAddMore) {
            isAddMore = false;
            --PageIndex;
        }
    }
    void initJSONArray(JSONArray jsonArray) {
        // An empty or missing GoodsList clears the rows on a reload so stale items disappear, and
        // leaves them as they are on an append.
        if (jsonArray == null || jsonArray.length() == 0) {
            if (!isAddMore) {
                datas.clear();
            }
            mAdapter.notifyDataSetChanged();
        }else {
            // With Number 20, a page of 7 items sets isLoaded and stops later scroll loads, while
            // a page of exactly 20 keeps paging on.
            if (jsonArray.length() < Number) {
                isLoaded = true;
            }else{
                isLoaded = false;
            }
            // A reload replaces the rows; an append adds after them.
            if (!isAddMore) {
                datas.clear();
            }
            // Cleared before the rows are added, so the next request is a reload unless onScroll
            // sets it again.
            isAddMore = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                StockLessGoodsObject goodsObject = StockLessGoodsObject.jsonToSelf(object);
                datas.add(goodsObject);
            }
            isRefresh = false;
            mAdapter.notifyDataSetChanged();
        }
    }
    void refresh( ){
        // Clears all paging flags, isRefresh included, so the reload is sent even while another
        // request is still pending.
        isRefresh = false;
        isAddMore = false;
        isLoaded = false;
        PageIndex = 1;
        getLessGoodsList();
    }
    // Binds each stoke_list_item row to one item: image, title and stock amount.
    class StokeShortAdapter  extends CommonAdapter<StockLessGoodsObject>{
        public StokeShortAdapter(Context context, List<StockLessGoodsObject> mDatas, int layoutContentId) {
            super(context, mDatas, layoutContentId);
        }

        @Override
        public void convert(ViewHolder helper, StockLessGoodsObject item) {
            ImageView icon = (ImageView) helper.getView(R.id.goods_icon);
            // Glide loads and caches the image with the default drawable as placeholder; without a
            // URL the default drawable is set directly.
            if(!Util.isEmpty(item.GoodsImg)){
                Glide.with(StockShortageWarning.this).load(item.GoodsImg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_default).into(icon);
            }else {
                icon.setImageResource(R.drawable.list_default);
            }
            TextView name = (TextView) helper.getView(R.id.goods_name);
            name.setText(item.GoodsTitle);
            TextView goods_num = (TextView) helper.getView(R.id.goods_num);
            goods_num.setText(String.valueOf("库存："+ Util.doubleTrans(item.GoodsStock)));
        }
    }
}
