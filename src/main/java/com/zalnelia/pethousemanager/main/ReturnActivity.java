/*
 * Lets the user return goods from one sale order and settles the return with the server. The order
 * arrives as a Serializable "Order" extra, and its salesList is shown through ReturnAdapter. The
 * return button calls returnOrder, which builds the request from the logged-in user in
 * BaseApplication and the order, and sends it to SettleReturn. ReturnAdapter and returnOrder share
 * the same item list, so the selectNumber values on those items at tap time decide what is sent.
 * mListener closes the loading dialog and reports the outcome.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnelia.pethousemanager.adapter.ReturnAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.GoodsObject;
import com.zalnelia.pethousemanager.entities.ReturnGoodsObject;
import com.zalnelia.pethousemanager.entities.SaleOrderObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ReturnActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Not private, because ButterKnife.bind fills these fields from outside the class through
     * ReturnActivity_ViewBinding.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    private ReturnAdapter mAdapter;
    /**
     * The same list object as saleOrderObject.salesList, not a copy, and also the adapter's data.
     */
    private List<GoodsObject> adapterData;
    Dialog loadingDialog = null;
    private SaleOrderObject saleOrderObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        ButterKnife.bind(this);
        // One dialog reused for every request; returnOrder shows it and both callback paths
        // dismiss it.
        loadingDialog = createLoadingDialog(false, this, "");
        initView();
    }

    private void initView() {
        // The caller must pass a SaleOrderObject under "Order"; its salesList is used directly.
        saleOrderObject = (SaleOrderObject) getIntent().getSerializableExtra("Order");
        adapterData = saleOrderObject.salesList;
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ReturnAdapter(this, adapterData);
        mRecyclerView.setAdapter(mAdapter);
        TextView title = (TextView) findViewById(R.id.title);
        // The title reads "Return goods".
        title.setText("退货");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        findViewById(R.id.return_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.return_btn:
                returnOrder();
                break;
        }
    }

    /**
     * Shared by every request from this screen. ResponseStatus 0 counts as success; anything else,
     * including a missing status read as -1, is passed to showRespMsg.
     */
    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

        @Override
        public void success(JSONObject result) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // No toast or finish once the activity is already finishing, since the reply can
            // arrive after the user has left.
            if (result != null && !ReturnActivity.this.isFinishing()) {
                int responseStatus = result.optInt("ResponseStatus", -1);
                if (responseStatus == 0) {
                    result.optJSONObject("ResponseData");
                    // The message depends on the payment type, compared ignoring case. MEMBERCARD
                    // says the amount went back to the member card, ONLINECARD asks staff to
                    // refund the customer in cash, and any other type gets a plain success
                    // message.
                    if (saleOrderObject.PaymentType.equalsIgnoreCase("MEMBERCARD")) {
                        ShowToast("退货成功(退货金额已返还至会员卡) ");
                    } else if (saleOrderObject.PaymentType.equalsIgnoreCase("ONLINECARD")) {
                        ShowToast("退货成功(线上会员卡请给客户退还现金) ");
                    } else {
                        ShowToast("退货成功");
                    }
                    finish();
                } else {
                    showRespMsg(result);
                }
            }
        }

        @Override
        public void fail(String message) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ShowToast(message);
        }
    };

    private void returnOrder() {
        // The dialog is shown only if it is not already up, so repeated taps reuse it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        BaseApplication app = getApp();
        // Only goods with a chosen return quantity are sent
        ArrayList<ReturnGoodsObject> goodsReturnList = new ArrayList<>();
        // For example, quantities 0, 2 and 1 give two ReturnGoodsObject entries; if none is above
        // zero, an empty JSON array is sent.
        for (int i = 0; i < adapterData.size(); i++) {
            GoodsObject item = adapterData.get(i);
            if (item.selectNumber > 0) {
                goodsReturnList.add(new ReturnGoodsObject(item.OrderGoodsId, item.selectNumber));
            }
        }
        // GoodsList goes as one JSON string inside the request map, not as nested objects.
        String OrderGoodsList = JSON.toJSONString(goodsReturnList);
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("MerchantId", app.user.MerchantId);
        requestMap.put("OperatorId", app.user.OperatorId);
        requestMap.put("VetMerchantId", app.user.VetMerchantId);
        // The order id comes from a separate "SaleId" int extra, not from saleOrderObject, and is
        // -1 when that extra is absent.
        requestMap.put("OrderId", getIntent().getIntExtra("SaleId", -1));
        requestMap.put("GoodsList", OrderGoodsList);
        requestMap.put("PaymentType", saleOrderObject.PaymentType);

        // Version "2_0" of SettleReturn; the same URL is used both to build the params and to send
        // them.
        String urlString = NetworkService.getVersionUrl("SettleReturn", "2_0");
        NetworkService.getInstance(this);
        HashMap<String, String> params = NetworkService.getSettleReturn(requestMap, urlString);
        NetworkRequestImpl networkRequest = NetworkRequestImpl.getInstance(this);
        networkRequest.getSettleReturn(params, mListener, urlString);
    }

}
