/*
 * Shows the logged-in merchant's distribution commission screen as a pull-to-refresh list. Its
 * header shows six summary figures, its body shows at most four of today's settlement entries, and
 * its footer leads to the full list. initView builds the adapter over the shared commDetail list
 * and headerString array, then sends two independent GET requests through mQueue: one fills
 * headerString, the other appends to commDetail. Both requests share one loading dialog. A pull to
 * refresh clears the entries and repeats both requests. Tapping an entry opens its detail screen,
 * tapping the footer opens the full list, and the title action opens a help page.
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
import com.zalnelia.pethousemanager.distribution.adapter.DistComAdapter;
import com.zalnelia.pethousemanager.entities.CommissionDetailObject;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistComActivity extends BaseActivity implements View.OnClickListener, MyItemClickListener {
    private TextView attachTitle;
    private PullToRefreshRecyclerView mRecyclerView;
    private TextView noData;
    /**
     * Six summary values filled by initJsonObject: indices 0–2 come from CommissionDetail and 3–5
     * from OrderDetail. The adapter gets this same array in its constructor and again through
     * setHeaderString.
     */
    private String[] headerString;
    private DistComAdapter mAdapter;

    private Dialog loadingDialog = null;
    /**
     * The entries shown in the list. The adapter is built over this same list, so clearing or
     * adding here changes what it displays once it is notified.
     */
    private List<CommissionDetailObject> commDetail = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allocated before initView because the adapter constructor takes the array. All six slots
        // stay null until the summary response arrives.
        headerString = new String[6];
        setContentView(R.layout.activity_distribution_commission);
        initView();
    }

    private void initView() {
        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setOnClickListener(this);
        attachTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.help));
        final TextView TitleTextView = (TextView) this.findViewById(butterknife.R.id.title);
        TitleTextView.setText("我的佣金");
        ImageView mback = (ImageView) this.findViewById(com.xiaoneng.xnchatui.R.id.back);
        mback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        noData = (TextView) findViewById(R.id.noData);
        mRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.id_recyclerview);
        // One dialog is created here and reused by both requests and by every refresh.
        loadingDialog = createLoadingDialog(false, this, "");
        mAdapter = new DistComAdapter(this, commDetail, headerString, R.layout.item_dist_commission, true);
        mRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> pullToRefreshBase) {
                refresh();
            }
        });

        // The header and footer are added after setAdapter. onItemClick's isFoot flag separates
        // footer taps from entry taps.
        setHeaderView(mRecyclerView);
        setFootView(mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        // The two requests run concurrently. Whichever answers first dismisses the shared dialog,
        // even while the other is still loading.
        getMyCommission();
        getMyCommissionDetail();
    }


    private void setHeaderView(PullToRefreshRecyclerView recyclerView) {
        View header = LayoutInflater.from(this).inflate(R.layout.activity_distribution_commission_header, recyclerView, false);
        mAdapter.addHeadView(header);
    }

    private void setFootView(PullToRefreshRecyclerView recyclerView) {
        View footView = LayoutInflater.from(this).inflate(R.layout.activity_distribution_commission_foot, recyclerView, false);
        mAdapter.addFootView(footView);
    }

    private void refresh() {
        // Clearing first is required because initJsonArray only appends. Without it, each refresh
        // would add the same entries again. The adapter is notified at once so it does not keep
        // showing removed rows while the requests are in flight.
        commDetail.clear();
        mAdapter.notifyDataSetChanged();
        getMyCommission();
        getMyCommissionDetail();
    }

    @Override
    public void onItemClick(View view, CommissionDetailObject commissionDetail, Boolean isFoot) {
        // A footer tap opens DistComAllActivity with no extras. An entry tap passes the entry as a
        // Serializable under "detailObject", which DistComDetailActivity must read with that key.
        if (isFoot) {
            distr_commision_list();
            Intent intent = new Intent(this, DistComAllActivity.class);
            startActivity(intent);
        } else {
            distr_commision_info();
            Intent intent = new Intent(this, DistComDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("detailObject", commissionDetail);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only attach_title is handled; any other id falls through with no effect. The help screen
        // receives the page address under "url" and its title under "title".
        switch (v.getId()) {
            case R.id.attach_title:
                str_commision_help();
                Intent intent = new Intent(this, DistComHelpActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://m.petmall.example/activity/vet/58dcc413ad5ccd36ecec2321/index.html?source=h5");
                bundle.putString("title", "分销佣金帮助");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    //获取佣金汇总
    private void getMyCommission() {
        final BaseApplication mApplication = (BaseApplication) getApplication();

        // A VetMerchantId of -1 is treated as not logged in. Here it opens LoginActivity, while
        // getMyCommissionDetail simply returns, so one load starts at most one login screen.
        if (mApplication.user.VetMerchantId == -1) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        if (!loadingDialog.isShowing())
            loadingDialog.show();
        // The same params map, including the token, is turned into a header map by
        // getMyCommissionParams. That map then feeds both the request URL and the request headers.
        HashMap<String, Object> params = new HashMap<>();
        params.put("VetMerchantId", mApplication.user.VetMerchantId);
        params.put("MerchantId", mApplication.user.MerchantId);
        params.put("OperatorId", mApplication.user.OperatorId);
        params.put("Auth-Token", mApplication.user.Token);
        params.put("BusinessId", mApplication.user.VetMerchantId);//商家Id
        String commissionUrl = "commission/index";
        String apiVersion = "v3.0";
        String url = NetworkService.getMallUrl(apiVersion, commissionUrl);
        NetworkService.getInstance(this);
        HashMap<String, String> header = NetworkService.getMyCommissionParams(params, url);


        NormalPostRequest mRequest = new NormalPostRequest(Request.Method.GET,
                NewNetworkService.getMyCommissionUrl(url, header),
                new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        loadingDialog.dismiss();
                        mRecyclerView.onRefreshComplete();

                        // A missing ResponseStatus defaults to -1, which fails the 200 check and
                        // shows a toast reading "ResponseStatus = -1".
                        int ResponseStatus = response.optInt("ResponseStatus", -1);
                        if (ResponseStatus == 200) {
                            JSONObject rs = response.optJSONObject("ResponseData");
                            // optJSONObject returns null when ResponseData is absent or not an
                            // object, for example an array. In that case noData is shown and the
                            // list hidden instead of parsing.
                            if (rs != null)
                                initJsonObject(rs);
                            else {
                                noData.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }

                        } else {
                            Toast.makeText(DistComActivity.this, "ResponseStatus = " + ResponseStatus, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // The error path also ends the refresh spinner, as the success path does, so a
                // failed pull does not leave the list stuck in its refreshing state.
                mRecyclerView.onRefreshComplete();
                showNetError(error);
                loadingDialog.dismiss();
            }
        }, header);
        mQueue.add(mRequest);
    }

    //获取佣金结算的条目
    private void getMyCommissionDetail() {
        final BaseApplication mApplication = (BaseApplication) getApplication();
        // The detail request covers only the current local day: StartTime is the yyyy-MM-dd date
        // plus 00:00:00, and EndTime is the same date plus 23:59:59.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = sdf.format(new Date());

        // No login redirect here, because getMyCommission already starts LoginActivity for the
        // same condition during the same load.
        if (mApplication.user.VetMerchantId == -1) {
            return;
        }

        if (!loadingDialog.isShowing())
            loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("VetMerchantId", mApplication.user.VetMerchantId);
        params.put("MerchantId", mApplication.user.MerchantId);
        params.put("OperatorId", mApplication.user.OperatorId);
        params.put("Auth-Token", mApplication.user.Token);
        params.put("BusinessId", mApplication.user.VetMerchantId);//商家Id
        params.put("StartTime", nowDate + " 00:00:00");//开始时间
        params.put("EndTime", nowDate + " 23:59:59");//结束时间

        String commissionUrl = "commission/settle";
        String apiVersion = "v3.0";
        String url = NetworkService.getMallUrl(apiVersion, commissionUrl);
        NetworkService.getInstance(this);
        HashMap<String, String> header = NetworkService.getMyCommissionParams(params, url);


        NormalPostRequest mRequest = new NormalPostRequest(Request.Method.GET,
                NewNetworkService.getMyCommissionUrl(url, header),
                new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        loadingDialog.dismiss();
                        // Unlike the summary handler, this one returns early on a null response or
                        // a finishing activity before it touches any views. The dialog is
                        // dismissed first in either case.
                        if (null == response) return;
                        if (isFinishing())return;
                        mRecyclerView.onRefreshComplete();

                        int ResponseStatus = response.optInt("ResponseStatus", -1);
                        if (ResponseStatus == 200) {
                            // This endpoint's ResponseData must be an array. An object or a
                            // missing value takes the noData branch.
                            JSONArray rs = response.optJSONArray("ResponseData");
                            if (rs != null)
                                initJsonArray(rs);
                            else {
                                noData.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }

                        } else {
                            Toast.makeText(DistComActivity.this, "ResponseStatus = " + ResponseStatus, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                mRecyclerView.onRefreshComplete();
                showNetError(error);
                loadingDialog.dismiss();
            }
        }, header);
        mQueue.add(mRequest);
    }

    private void initJsonObject(JSONObject response) {
        // Repeats the caller's null check. When the object is present, a missing CommissionDetail
        // or OrderDetail is replaced by an empty object, so optString returns its default for
        // those slots instead of failing.
        if (response == null) {
            noData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            JSONObject commissionDetail = response.optJSONObject("CommissionDetail");
            JSONObject orderDetail = response.optJSONObject("OrderDetail");
            if (commissionDetail == null) commissionDetail = new JSONObject();
            if (orderDetail == null) orderDetail = new JSONObject();
            // Both objects are read with the same three keys. The header order is therefore
            // settled, unsettled and current commission, followed by the same three for orders.
            headerString[0] = commissionDetail.optString("AlreadySettled");
            headerString[1] = commissionDetail.optString("NoSettled");
            headerString[2] = commissionDetail.optString("CurrentCommission");
            headerString[3] = orderDetail.optString("AlreadySettled");
            headerString[4] = orderDetail.optString("NoSettled");
            headerString[5] = orderDetail.optString("CurrentCommission");
            mAdapter.setHeaderString(headerString);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initJsonArray(JSONArray rs) {
        if (rs == null) {
            noData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            if (rs.length() > 0) {
                // 最多显示前4条
                int len = rs.length() <= 4 ? rs.length() : 4;
                // len caps the loop at four: a 10-element array gives len 4 and a 3-element array
                // gives len 3. An empty array adds nothing but still notifies, leaving only the
                // header and footer.
                for (int i = 0; i < len; i++) {
                    // optJSONObject yields null for an element that is not an object, and that
                    // value is passed to jsonToSelf unchanged.
                    commDetail.add(CommissionDetailObject.jsonToSelf(rs.optJSONObject(i)));
                }
            }
            // Hands the adapter the same list it already holds, then notifies it so the appended
            // entries are drawn.
            mAdapter.setCommDetail(commDetail);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        // The adapter's own cleanup runs before the superclass teardown, while the activity is
        // still intact.
        mAdapter.onDestroy();
        super.onDestroy();
    }

}
