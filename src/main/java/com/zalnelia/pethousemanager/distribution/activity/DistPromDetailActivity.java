/*
 * Shows one promoted user's details: a header row and a list of commission entries. The user comes
 * from the "promUser" extra written by DistPromActivity, and without it no request is made.
 * getPromDetail sends a GET to the mall "extension/detail" endpoint. initJsonObject then fills the
 * four header strings from "ExtensionDetail", and initJsonArray appends its "CommissionList"
 * entries to promDetailList. A loading dialog covers each request, and pulling to refresh empties
 * the list and fetches again.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.distribution.adapter.DistPromDetailAdapter;
import com.zalnelia.pethousemanager.entities.PromDetailObject;
import com.zalnelia.pethousemanager.entities.PromotionUserObject;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分销中心-推广用户详情界面
 */
public class DistPromDetailActivity extends BaseActivity {
    /**
     * Shown in place of the list when the reply carries no detail object.
     */
    private TextView noData;
    private Dialog loadingDialog = null;
    private PromotionUserObject promUser;
    /**
     * Four header values in fixed slots: 0 nick, 1 status, 2 start, 3 end. The same array goes to
     * the adapter at construction and again after each load.
     */
    private String[] headerString = new String[4];
    private PullToRefreshRecyclerView mRecyclerView;
    private DistPromDetailAdapter mAdapter;
    /**
     * Commission rows for the adapter, appended by initJsonArray and emptied by refresh.
     */
    private List<PromDetailObject> promDetailList = new ArrayList<PromDetailObject>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_promotion_detail);
        initView();
    }

    /**
     * The adapter is built before setHeaderView, which adds the header through it, and the dialog
     * is created before the first getPromDetail call, which shows it.
     */
    private void initView(){
        ((TextView)findViewById(butterknife.R.id.title)).setText("用户详情");
        ((ImageView)findViewById(com.xiaoneng.xnchatui.R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This stays null when the extra is missing, and then neither the first load nor refresh
        // sends a request.
        promUser = (PromotionUserObject) getIntent().getSerializableExtra("promUser");
        loadingDialog = createLoadingDialog(false,DistPromDetailActivity.this,"");
        noData = (TextView)findViewById(R.id.noData);
        mAdapter = new DistPromDetailAdapter(DistPromDetailActivity.this,promDetailList,headerString,R.layout.item_dist_promotion_detail,true);
        mRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.id_recyclerview);
        mRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                refresh();
            }
        });
        setHeaderView(mRecyclerView);
        if (promUser !=null) {
            getPromDetail(promUser.UserId);
        }
    }
    /**
     * The header is inflated with the recycler as parent but not attached, so the adapter alone
     * decides where it goes.
     */
    private void setHeaderView(PullToRefreshRecyclerView parent){
        //以头部布局作为列表头部
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_distribution_promotion_detail_header,parent,false);
        mAdapter.addHeadView(headView);
    }
    /**
     * The list is emptied and redrawn before the request, so the reply replaces the old rows
     * instead of adding to them.
     */
    private void refresh(){
        if (promUser !=null) {
            promDetailList.clear();
            mAdapter.notifyDataSetChanged();
            getPromDetail(promUser.UserId);
        }
    }

    private void getPromDetail(String userId){
        BaseApplication baseApplication = (BaseApplication) getApplication();
        // As on the list screen, -1 counts as not logged in. This screen opens login but does not
        // finish itself.
        if (baseApplication.user.VetMerchantId == -1) {
            Intent intent = new Intent();
            intent.setClass(DistPromDetailActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Shown only if not already up, since a refresh can start while the dialog is still
        // showing.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("VetMerchantId", baseApplication.user.VetMerchantId);
        params.put("MerchantId", baseApplication.user.MerchantId);
        params.put("OperatorId", baseApplication.user.OperatorId);
        params.put("Auth-Token", baseApplication.user.Token);
        params.put("BusinessId",baseApplication.user.VetMerchantId);
        // The user id is the only parameter beyond those the list screen sends.
        params.put("UserId",userId);

        final String url = NetworkService.getMallUrl("v3.0", "extension/detail");
        NetworkService.getInstance(this);
        HashMap<String, String> paramsUrl = NetworkService.getMyCommissionParams(params,url);
        final String urlWithParams = NewNetworkService.getMyCommissionUrl(url,paramsUrl);

        NormalPostRequest promDetailRequest = new NormalPostRequest(Request.Method.GET,urlWithParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed and the pull spinner stopped for any reply.
                        loadingDialog.dismiss();
                        mRecyclerView.onRefreshComplete();
                        if (response.optInt("ResponseStatus", -1) == 200) {
                            JSONObject jsonResult = response.optJSONObject("ResponseData");
                            // A 200 reply with no ResponseData hides the list and shows noData.
                            if (jsonResult != null) {
                                initJsonObject(jsonResult);

                            } else {
                                noData.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other status is shown as a toast with its number, for example
                            // "ResponseStatus = 500", or -1 when the key is missing.
                            Toast.makeText(DistPromDetailActivity.this, "ResponseStatus = " + response.optInt("ResponseStatus", -1), Toast.LENGTH_SHORT).show();
                        }
                    }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures stop the spinner, show the network error through BaseActivity's
                // showNetError, and close the dialog.
                mRecyclerView.onRefreshComplete();
                showNetError(error);
                loadingDialog.dismiss();
            }},paramsUrl);
        mQueue.add(promDetailRequest);
    }
    /**
     * Both a null object and a missing "ExtensionDetail" end in the same noData state. Otherwise
     * the list is made visible before it is filled.
     */
    private void initJsonObject(JSONObject response){
        if (response == null){
            noData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        noData.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        JSONObject extensionDetail = response.optJSONObject("ExtensionDetail");
        if (extensionDetail == null) {
            noData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        // optString returns an empty string for a missing key, so a missing field leaves a blank
        // in the header rather than null.
        headerString[0] = extensionDetail.optString("UserNick");
        headerString[1] = extensionDetail.optString("UserStatus");
        headerString[2] = extensionDetail.optString("UserStart");
        headerString[3] = extensionDetail.optString("UserEnd");
        mAdapter.setHeaderString(headerString);
        mAdapter.notifyDataSetChanged();
        initJsonArray(extensionDetail.optJSONArray("CommissionList"));
    }
    /**
     * A null "CommissionList" hides the whole recycler, header included. An empty array keeps it
     * visible with the header only.
     */
    private void initJsonArray(JSONArray response){
        if (response == null) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        for (int i = 0;i<response.length();i++){
            promDetailList.add(PromDetailObject.jsonToSelf(response.optJSONObject(i)));
        }
        mAdapter.setPromDetail(promDetailList);
        mAdapter.notifyDataSetChanged();

    }
    /**
     * The adapter's cleanup runs before the activity's own teardown.
     */
    @Override
    public void onDestroy() {
        mAdapter.onDestroy();
        super.onDestroy();
    }
}
