/*
 * Shows the merchant's price list in a RecyclerView and offers a bottom menu to add a price entry
 * or open the online shop page. onCreate binds the views with ButterKnife and turns the header
 * text into a "●●●" menu button; initView then sets a linear layout and requests the list.
 * getPriceList posts the user's ids and token and parses the reply into
 * ResultEntity<PriceListData>. When entries exist, it installs an adapter whose item clicks open
 * either a status screen or a detail screen. Each menu opening builds a fresh BottomView whose
 * buttons share one listener that switches on view id.
 */
package com.zalnelia.pethousemanager.address.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.HtmlActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.pricelist.adapter.PriceListAdapter;
import com.zalnelia.pethousemanager.pricelist.data.PriceData;
import com.zalnelia.pethousemanager.pricelist.data.PriceListData;
import com.zalnelia.pethousemanager.pricelist.ui.AddPrice;
import com.zalnelia.pethousemanager.pricelist.ui.PriceDetail;
import com.zalnelia.pethousemanager.pricelist.ui.PriceStatusActivity;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.android.framework.ui.dialog.BottomView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 价目表列表
 */
public class IDCardList extends BaseActivity {
    /**
     * The intent carries no extras; everything shown is fetched for the logged-in user.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, IDCardList.class);
    }
    @BindView(R.id.attach_title)
    TextView attachTitle;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(com.zalnelia.android.framework.ui.R.id.recycler_view)
    RecyclerView recyclerView;
    private PriceListAdapter adapter;
    private BottomView mBottomView;

    private ArrayList<PriceData> datas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);
        // Binding must follow setContentView, because the annotated fields are looked up in that
        // layout and used right after.
        ButterKnife.bind(this);
        attachTitle.setText("●●●");
        attachTitle.setTextSize(10);
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getPriceList();
    }

    /**
     * Back closes the screen; the "●●●" header text opens the action menu.
     */
    @OnClick({com.xiaoneng.xnchatui.R.id.back, R.id.attach_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                finish();
                break;
            case R.id.attach_title:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // A new sheet is built on every call, and mBottomView keeps the latest one so the shared
        // listener can dismiss it.
        mBottomView = new com.zalnelia.android.framework.ui.dialog.BottomView(this, R.style.BottomViewTheme_Defalut,
                R.layout.bottom_view);
        mBottomView.setAnimation(R.style.BottomToTopAnim);
        TextView tv1 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_1);
        TextView tv2 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_2);
        TextView tv3 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_3);
        TextView tvCancel = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_cancel);
        View divider = mBottomView.getView().findViewById(R.id.divider1);
        // Hiding the first option and its divider leaves two actions plus cancel.
        tv1.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        tv2.setText("添加价目表");
        tv3.setText("查看线上店铺");
        PictButtonOnClickListener paramOnClickListener = new PictButtonOnClickListener();
        tv2.setOnClickListener(paramOnClickListener);
        tv3.setOnClickListener(paramOnClickListener);
        tvCancel.setOnClickListener(paramOnClickListener);
        mBottomView.showBottomView(true);
    }

    class PictButtonOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bottom_tv_2://添加价目表
                    // The menu is dismissed before the add screen starts.
                    mBottomView.dismissBottomView();
                    IDCardList.this.startActivity(AddPrice.getIntent(IDCardList.this, 0,null));
                    break;
                case R.id.bottom_tv_3://线上店铺
                    // The shop page address ends with the user's VetMerchantId and is handed to
                    // HtmlActivity under the "URL" extra.
                    String true_url = "http://v.petshop.example/merchant/" + getApp().user.VetMerchantId;
                    Intent mIntent = new Intent();
                    mIntent.setClass(IDCardList.this, HtmlActivity.class);
                    mIntent.putExtra("URL", true_url);
                    IDCardList.this.startActivity(mIntent);
                    mBottomView.dismissBottomView();
                    break;
                case R.id.bottom_tv_cancel:
                    mBottomView.dismissBottomView();
                    break;
            }
        }
    }


    private void getPriceList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("MerchantId", getApp().user.MerchantId + "");
        params.put("OperatorId", getApp().user.OperatorId + "");
        params.put("VetMerchantId", getApp().user.VetMerchantId + "");
        params.put("Auth-Token", getApp().user.Token);
        params = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).postMethod(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                if (result == null || isFinishing())
                    return;
                // Parsing with the full generic type makes getResponseData return a typed
                // PriceListData instead of a raw JSON value.
                final ResultEntity<PriceListData> mPriceListData = (ResultEntity<PriceListData>) BqJSON.parse(result.toString()
                        , new TypeReference<ResultEntity<PriceListData>>() {}.getType());
                // A reply counts as usable when isSuccess is true or ResponseStatus is 0;
                // otherwise it is dropped without a message.
                if (mPriceListData == null || !(mPriceListData.isSuccess() ||
                        mPriceListData.ResponseStatus == 0))
                    return;
                final PriceListData data = mPriceListData.getResponseData();
                if (data == null)
                    return;
                // The tips line is only ever made visible here, never hidden again.
                if (data.IsService == 1) {//在线
                    tips.setVisibility(View.VISIBLE);
                }
                // A null or empty price_list leaves the RecyclerView without an adapter and shows
                // no message.
                if (data.price_list != null && data.price_list.size() > 0) {
                    // Kept in a field so item clicks read the list that backs the adapter at click
                    // time.
                    priceListData = data;
                    adapter = new PriceListAdapter(IDCardList.this, priceListData.price_list,
                             new PriceListAdapter.ItemListener() {
                        @Override
                        public void clickItem(int position) {
                            PriceData item = priceListData.price_list.get(position);
                            // Items with online_status 1 open the status screen by name; all
                            // others open the detail screen with the item and the list's IsService
                            // value.
                            if(item.online_status==1){
                                startActivity(PriceStatusActivity.getIntent(IDCardList.this,item.name));
                            }else{
                                startActivity(PriceDetail.getIntent(IDCardList.this, item,data.IsService));
                            }

                        }
                    }, priceListData.IsService == 1 ? true : false);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String error) {
                // Shows the error text from the failed request.
                ToastUtil.safeToast(IDCardList.this, error);
            }
        }, ApiUrl.getPriceList(params));
    }

    /**
     * Starts as an empty PriceListData and is replaced only when a reply with a non-empty price
     * list arrives.
     */
    PriceListData priceListData = new PriceListData();

}
