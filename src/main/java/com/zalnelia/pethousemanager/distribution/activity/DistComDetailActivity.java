/*
 * Shows the full breakdown of one commission settlement that DistComAllActivity passes in through
 * the intent. initView binds the detail views, creates a loading dialog and reads the passed
 * record. When a record is present, getItemDetail requests the commission/detail endpoint with the
 * record's SettledId. initJsonObject then fills the text views from the response, or shows the
 * no-data view instead. The dialog stays up from request until response or error.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.CommissionDetailObject;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.json.JSONObject;

//我的佣金详情
public class DistComDetailActivity extends BaseActivity {
    private TextView noData;
    private LinearLayout commLayout;
    private TextView userNick;
    private TextView orderTime;
    private TextView settledMoney;
    private TextView commissionRate;
    private TextView totalCommission;
    private TextView commissionBus;
    private TextView myCommission;
    private TextView settledStatus;
    private View commissionLine;
    private RelativeLayout commissionLayout;

    /**
     * Record passed from the list screen; only its SettledId is used, to select the detail to
     * fetch.
     */
    private CommissionDetailObject detailObject;
    /**
     * Created once in initView and shown for each request.
     */
    private Dialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_commission_detail);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(butterknife.R.id.title)).setText("佣金详情");
        ((ImageView) findViewById(com.xiaoneng.xnchatui.R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noData = (TextView) findViewById(R.id.noData);
        commLayout = (LinearLayout) findViewById(R.id.comm_layout);
        userNick = (TextView) findViewById(R.id.user_nick);
        orderTime = (TextView) findViewById(R.id.order_time);
        settledMoney = (TextView) findViewById(R.id.settled_money);
        commissionRate = (TextView) findViewById(R.id.commission_rate);
        totalCommission = (TextView) findViewById(R.id.total_commission);
        commissionBus = (TextView) findViewById(R.id.commission_bus);
        myCommission = (TextView) findViewById(R.id.my_commission);
        settledStatus = (TextView) findViewById(R.id.settled_status);
        commissionLine = findViewById(R.id.commission_line);
        commissionLayout = (RelativeLayout) findViewById(R.id.commission_layout);
        loadingDialog = createLoadingDialog(false, this, "");
        // This key must match the one DistComAllActivity writes in onItemClick.
        detailObject = (CommissionDetailObject) getIntent().getSerializableExtra("detailObject");
        // With no record in the intent, no request is sent and the views keep their layout
        // defaults.
        if (detailObject != null) {
            getItemDetail();
        }
    }

    /*
     * 获取佣金明细
     */
    private void getItemDetail() {
        BaseApplication app = (BaseApplication) getApplication();
        // The login check comes before the dialog is shown, so a redirect to LoginActivity leaves
        // no dialog open.
        if (app.user.VetMerchantId == -1) {
            Intent it = new Intent();
            it.setClass(this, LoginActivity.class);
            startActivity(it);
            return;
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        HashMap<String, Object> dic = new HashMap<String, Object>();
        dic.put("VetMerchantId", app.user.VetMerchantId);//商家ID
        dic.put("MerchantId", app.user.MerchantId);//商户或门店ID
        dic.put("OperatorId", app.user.OperatorId);//员工ID
        dic.put("Auth-Token", app.user.Token);//Token
        dic.put("SettledId", detailObject.SettledId);//佣金明细ID
        String requePath = NetworkService.getMallUrl("v3.0", "commission/detail");
        HashMap<String, String> paramsMap = NetworkService.getInstance(DistComDetailActivity.this).getMyCommissionParams(dic, requePath);
        NormalPostRequest normalPostRequest = new NormalPostRequest(Request.Method.GET, NewNetworkService.getMyCommissionUrl(requePath, paramsMap),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed before the status is checked, so it closes on
                        // every successful response.
                        loadingDialog.dismiss();
                        // A status other than 200 changes no views; a 200 without a ResponseData
                        // object shows the no-data view.
                        if (response.optInt("ResponseStatus", -1) == 200) {
                            JSONObject data = response.optJSONObject("ResponseData");
                            if (data != null) {
                                initJsonObject(data);
                            } else {
                                noData.setVisibility(View.VISIBLE);
                                commLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is reported through showNetError, then the dialog is closed.
                showNetError(error);
                loadingDialog.dismiss();
            }
        }, paramsMap);
        mQueue.add(normalPostRequest);
    }

    private void initJsonObject(JSONObject data) {
        // This guard matters only for callers that skip the null check in onResponse.
        if (data == null) {
            noData.setVisibility(View.VISIBLE);
            commLayout.setVisibility(View.GONE);
            return;
        }
        noData.setVisibility(View.INVISIBLE);
        commLayout.setVisibility(View.VISIBLE);
        userNick.setText(data.optString("UserNick"));
        orderTime.setText(data.optString("OrderTime"));
        // optString returns an empty string for a missing field, so the view then shows just the
        // unit.
        settledMoney.setText(data.optString("TotalMoney") + " 元");
        // The rate is read as an int and truncated: 12 shows "12 %", 12.5 shows "12 %", and a
        // missing field shows "0 %".
        commissionRate.setText(data.optInt("CommissionRate") + " %");
        totalCommission.setText(data.optString("TotalCommission") + " 元");
        // The value is compared as a string, so both a number 1 and the text "1" hide the count
        // row and its divider; a value of 3 shows "3 家".
        if ("1".equals(data.optString("CommissionBus"))) {
            commissionLine.setVisibility(View.GONE);
            commissionLayout.setVisibility(View.GONE);
        } else {
            commissionBus.setText(data.optString("CommissionBus") + " 家");
        }
        myCommission.setText(data.optString("MyCommission") + " 元");
        settledStatus.setText(data.optString("SettledStatus"));
    }
}
