/*
 * Lists the users promoted by the logged-in merchant and opens the detail screen for the user that
 * is tapped. getPromUser sends a GET to the mall "extension/user" endpoint using the merchant,
 * operator and token from BaseApplication's user. initJsonArray appends the returned
 * "ExtensionList" entries to promUserList, which is the list handed to DistPromAdapter. Pulling to
 * refresh, or the loading view's retry, empties that list and fetches again. When VetMerchantId is
 * -1, the screen opens LoginActivity and closes instead of sending a request.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zalnelia.pethousemanager.distribution.adapter.DistPromAdapter;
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
 * 分销中心-推广用户界面
 */
public class DistPromActivity extends BaseActivity implements MyPromUserListener
{
    /**
     * The rows shown by the adapter. Only initJsonArray appends to it and only refresh empties it.
     */
    private List<PromotionUserObject> promUserList = new ArrayList<PromotionUserObject>();
    private PullToRefreshRecyclerView mRecyclerView;
    private DistPromAdapter mAdapter;

    private DefaultLoadingView loadingView;

    /**
     * The content view is set before initView because initView finds all of its views in this
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_commission);
        initView();
    }

    /**
     * loadingView is assigned before the getPromUser call at the end, because getPromUser calls
     * loadingView.onLoading first.
     */
    private void initView()
    {
        ((TextView)findViewById(butterknife.R.id.title)).setText("推广用户");
        ((ImageView)findViewById(com.xiaoneng.xnchatui.R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
        // The retry handler runs after onError has shown the error state, and it reloads through
        // refresh.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                refresh();
            }
        });
        // The adapter is built with promUserList and the item layout, and it is set on the
        // recycler below.
        mAdapter = new DistPromAdapter(this,promUserList,R.layout.item_dist_promotion);

        mRecyclerView = (PullToRefreshRecyclerView)findViewById(R.id.id_recyclerview);
        mRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        // The activity is its own item listener through MyPromUserListener, so taps land in
        // onItemClick.
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                refresh();
            }
        });
        // First load when the screen opens.
        getPromUser();
    }

    /**
     * The list is emptied before the new request so new results do not pile onto the old ones. The
     * adapter is notified at once so its count matches the emptied list.
     */
    private void refresh(){
        promUserList.clear();
        mAdapter.notifyDataSetChanged();
        getPromUser();
    }
    /**
     * isFoot is not used. The chosen user goes to DistPromDetailActivity as a Serializable
     * under "promUser", and that screen reads it back under the same key.
     */
    @Override
    public void onItemClick(View view, PromotionUserObject data,Boolean isFoot) {
        Intent intent = new Intent(this,DistPromDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("promUser",data);
        intent.putExtras(bundle);
        startActivity(intent);
    }



    /*
        获取推广用户信息
     */
    private void getPromUser(){
        // The loading state is shown before the login check, so it may be visible briefly before
        // the redirect.
        loadingView.onLoading();
        BaseApplication baseApplication = (BaseApplication) getApplication();
        // A VetMerchantId of -1 is treated as not logged in. The login screen opens, this screen
        // finishes, and no request is sent.
        if (baseApplication.user.VetMerchantId == -1) {
            Intent intent = new Intent();
            intent.setClass(DistPromActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // VetMerchantId is sent twice, under its own key and as BusinessId. The token travels as
        // the "Auth-Token" parameter.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("VetMerchantId", baseApplication.user.VetMerchantId);
        params.put("MerchantId", baseApplication.user.MerchantId);
        params.put("OperatorId", baseApplication.user.OperatorId);
        params.put("Auth-Token", baseApplication.user.Token);
        params.put("BusinessId",baseApplication.user.VetMerchantId);
        // The endpoint is "extension/user" under version "v3.0". The string map from
        // getMyCommissionParams both builds the query URL and is passed to the request as its
        // params.
        final String url = NetworkService.getMallUrl("v3.0", "extension/user");
        NetworkService.getInstance(this);
        HashMap<String, String> paramsUrl = NetworkService.getMyCommissionParams(params,url);
        final String urlWithParams = NewNetworkService.getMyCommissionUrl(url,paramsUrl);

        // A GET request whose result is parsed as a JSONObject.
        NormalPostRequest promUserRequest = new NormalPostRequest(Request.Method.GET,urlWithParams
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The loading view is hidden and the pull spinner stopped for any reply, before
                // the status is checked.
                loadingView.setVisibility(View.INVISIBLE);
                mRecyclerView.onRefreshComplete();
                // Only ResponseStatus 200 fills the list. Any other status, or -1 when the key is
                // missing, shows the network_error toast and leaves the list as it was.
                if (response.optInt("ResponseStatus", -1) == 200) {
                    JSONObject jsonResult = response.optJSONObject("ResponseData");
                    JSONArray promList = jsonResult.optJSONArray("ExtensionList");
                    initJsonArray(promList);
                }else {
                    Toast.makeText(DistPromActivity.this,getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a transport failure the loading view switches to its error state, and its
                // retry handler calls refresh.
                mRecyclerView.onRefreshComplete();
                loadingView.onError();
                }
            },paramsUrl);
        // mQueue is the request queue that BaseActivity provides.
        mQueue.add(promUserRequest);
    }

    /**
     * A null or empty array brings back the loading view in its empty state. Otherwise each entry
     * is converted and appended, so three entries after a refresh give a list of exactly three
     * rows.
     */
    private void initJsonArray(JSONArray promList){
        if (promList ==null || promList.length() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onEmpty();
            return;
        }
        loadingView.setVisibility(View.INVISIBLE);
        for (int i = 0; i < promList.length(); i++) {
            promUserList.add(PromotionUserObject.jsonToSelf(promList.optJSONObject(i)));
        }
        // The adapter is given the same list again and then redrawn.
        mAdapter.setPromUserList(promUserList);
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
