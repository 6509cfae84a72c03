/*
 * Shows the signed-in merchant's commission settlement records as a pull-to-refresh list and opens
 * the detail screen for a tapped record. onCreate builds the views, and initView ends by starting
 * the first load. getMyCommissionDetail sends a GET request to the commission/settle endpoint.
 * initJsonArray appends the parsed records to commDetail, which is the same list instance the
 * adapter displays. A pull or a retry from the error view goes through refresh, which empties the
 * list before reloading. The loading view switches between loading, empty and error states as the
 * request progresses.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.distribution.adapter.DistComAdapter;
import com.zalnelia.pethousemanager.entities.CommissionDetailObject;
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

//我的佣金明细
public class DistComAllActivity extends BaseActivity implements MyItemClickListener {
    /**
     * Pull-to-refresh wrapper whose refreshable view is the MRecyclerView that holds the adapter.
     */
    private PullToRefreshRecyclerView mRecyclerView;
    private DistComAdapter mAdapter;
    private DefaultLoadingView loadingView;
    /**
     * The adapter is given this same list instance, so it is filled only by appending in
     * initJsonArray and emptied only in refresh.
     */
    private List<CommissionDetailObject> commDetail;

    /**
     * The list is created here so it already exists when initView passes it to the adapter.
     */
    public DistComAllActivity() {
        commDetail = new ArrayList<CommissionDetailObject>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_commission);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(butterknife.R.id.title)).setText("佣金明细");
        ((ImageView) findViewById(com.xiaoneng.xnchatui.R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter receives commDetail itself, so changes to the list show up after
        // notifyDataSetChanged.
        mAdapter = new DistComAdapter(this, commDetail, null, R.layout.item_dist_commission, false);
        mRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.id_recyclerview);
        loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
        // Retry from the error state reloads through refresh, the same path a pull-to-refresh
        // takes.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                refresh();
            }
        });
        //设置LayoutManager为LinearLayoutManager
        mRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                refresh();
            }
        });
        getMyCommissionDetail();
    }

    /**
     * The list is cleared before the request because initJsonArray only appends; without the
     * clear, each refresh would add a second copy of every record.
     */
    private void refresh() {
        commDetail.clear();
        mAdapter.notifyDataSetChanged();
        getMyCommissionDetail();
    }

    @Override
    public void onItemClick(View view, CommissionDetailObject data, Boolean isFoot) {
        distr_commision_info();
        Intent intent = new Intent(this, DistComDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailObject", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /*
     * 获取自己的佣金明细
     */
    private void getMyCommissionDetail() {
        // The loading state is set before the login check, so on the redirect path below the view
        // stays in loading.
        loadingView.onLoading();
        BaseApplication app = (BaseApplication) getApplication();
        // A VetMerchantId of -1 sends the user to LoginActivity and returns without sending a
        // request.
        if (app.user.VetMerchantId == -1) {
            Intent it = new Intent();
            it.setClass(this, LoginActivity.class);
            startActivity(it);
            return;
        }
        HashMap<String, Object> dic = new HashMap<String, Object>();
        dic.put("VetMerchantId", app.user.VetMerchantId);//商家ID
        dic.put("MerchantId", app.user.MerchantId);//商户或门店ID
        dic.put("OperatorId", app.user.OperatorId);//员工ID
        dic.put("Auth-Token", app.user.Token);//Token
        // BusinessId is sent with the same value as VetMerchantId.
        dic.put("BusinessId", app.user.VetMerchantId);//家联盟商家ID
        String requePath = NetworkService.getMallUrl("v3.0", "commission/settle");
        // The returned map is used twice: to build the request URL and as the request's
        // parameters.
        HashMap<String, String> paramsMap = NetworkService.getInstance(DistComAllActivity.this).getMyCommissionParams(dic, requePath);
        NormalPostRequest normalPostRequest = new NormalPostRequest(Request.Method.GET, NewNetworkService.getMyCommissionUrl(requePath, paramsMap),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response or a closing activity returns before any view is
                        // touched.
                        if (response == null || isFinishing()) {
                            return;
                        }
                        loadingView.setVisibility(View.INVISIBLE);
                        mRecyclerView.onRefreshComplete();
                        // Any status other than 200 leaves the list unchanged, with the loading
                        // view already hidden.
                        if (response.optInt("ResponseStatus", -1) == 200) {
                            initJsonArray(response.optJSONArray("ResponseData"));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The refresh spinner is stopped first, then the error state is shown, which
                // offers the retry above.
                mRecyclerView.onRefreshComplete();
                loadingView.onError();
            }
        }, paramsMap);
        mQueue.add(normalPostRequest);
    }

    /**
     * A null or empty array shows the empty state. Otherwise each element is converted and
     * appended, so a three-element response after a refresh leaves three rows.
     */
    private void initJsonArray(JSONArray data) {
        if (data == null || data.length() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onEmpty();
            return;
        }
        loadingView.setVisibility(View.GONE);
        for (int i = 0; i < data.length(); i++) {
            commDetail.add(CommissionDetailObject.jsonToSelf(data.optJSONObject(i)));
        }
        // The adapter is given the same list again before the redraw.
        mAdapter.setCommDetail(commDetail);
        mAdapter.notifyDataSetChanged();
    }

    public void onDestroy() {
        // The adapter is released before the base class tears the activity down.
        mAdapter.onDestroy();
        super.onDestroy();
    }
}
