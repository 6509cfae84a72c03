/*
 * Shows the distribution mall to merchants whose distribution account is open, as a two-column
 * pull-to-refresh grid of banners and hot goods. onCreate checks the user's Permission, and
 * getList fetches account types. For a type-2 entry whose status is not one of the two listed
 * names, initView builds the grid and initData loads it. initView may first open an agreement
 * page, whose result either keeps the mall (with a one-time guide overlay) or finishes it.
 * loadData fires two independent requests: loadHome feeds banners to the adapter, and loadHotData
 * gets hot-goods ids and chains into loadHotGoods, which fills the adapter.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.apply.data.AtypeData;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.BaseDataParams;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.distribution.adapter.DistMallAdapter;
import com.zalnelia.pethousemanager.distribution.entity.GoodsBean;
import com.zalnelia.pethousemanager.distribution.entity.HotGoodsBean;
import com.zalnelia.pethousemanager.distribution.entity.SearchGoodsListBean;
import com.zalnelia.pethousemanager.distribution.param.DistHotGoodsParams;
import com.zalnelia.pethousemanager.distribution.param.DistSearchGoodsParams;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.invoice.Generator;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestInterface;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallMain;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;
import com.xiaoneng.xnchatui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements IDistGrid, so anything holding this activity as an IDistGrid can set the grid's span
 * lookup and add decorations; the adapter is constructed with this activity.
 */
public class DistMallActivity extends BaseActivity implements IDistGrid {

    /**
     * Serves both as the SharedPreferences file name (written as a literal in initView) and as the
     * key whose value, true by default, means the guide overlay has not been dismissed yet.
     */
    private static final String DIST_MALL_GUIDE= "DIST_MALL_GUIDE";
    /**
     * Key recording that the agreement page returned PERMISSION; it reads as false until then.
     */
    private static final String DIST_MALL_PERMISSION= "PERMISSION";
    public static final int NO_PERMISSION = 0;
    /**
     * Result code the agreement page must return for the mall to stay open; any other result code
     * makes initView's callback finish the activity.
     */
    public static final int PERMISSION = 1;

    @BindView(com.zalnelia.pethousemanager.main.R.id.dist_mall_recycler)
    PullToRefreshRecyclerView distMallRecycler;
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.zalnelia.pethousemanager.main.R.id.help)
    ImageView help;
    @BindView(com.zalnelia.pethousemanager.main.R.id.search)
    ImageView search;
    @BindView(com.zalnelia.pethousemanager.main.R.id.loading_view)
    DefaultLoadingView loadingView;
    @BindView(com.zalnelia.pethousemanager.main.R.id.rl_permission)
    LinearLayout rlPermission;
    /**
     * Created only in initView, so it stays null until the account-type check passes; onDestroy
     * guards for that.
     */
    private DistMallAdapter adapter;
    /**
     * Two-span vertical grid, assigned in initView before the adapter is created.
     */
    private GridLayoutManager manager;
    /**
     * Request parameters for loadHotData, reused on every refresh; getList's local map of the same
     * name shadows this field.
     */
    DistHotGoodsParams params = new DistHotGoodsParams();
    BaseApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_dist_mall);
        ButterKnife.bind(this);
        app = (BaseApplication) getApplication();
        // Only a Permission equal to "MERCHANT" leads to the network check; null or any other
        // value shows the permission panel without any request.
        if(app.user.Permission!=null&&app.user.Permission.equals("MERCHANT")){
            getList();
        }else {
            rlPermission.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 请求数据
     */
    private void getList() {
        // VetMerchantId is sent under both its own key and BusinessId, appended to "" to get its
        // string form.
        HashMap<String, String> additionalParams = new HashMap<>();
        additionalParams.put("VetMerchantId", app.user.VetMerchantId + "");
        additionalParams.put("BusinessId", app.user.VetMerchantId + "");
        additionalParams.put("Auth-Token", app.user.Token);
        final HashMap<String, String> params = NetworkService.getMallOrderDetailParams
                (additionalParams);
        // The URL is built from the local params map, not from the hot-goods field.
        NetworkRequestImpl.getInstance(this).getMallAccountOrder(params,
                new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(JSONObject responseObject) {
                        if (responseObject == null)
                            return;
                        JSONObject objectData = responseObject.optJSONObject("ResponseData");
                        if (objectData == null)
                            return;
                        String list = objectData.optString("List");
                        final ArrayList<AtypeData> datas = (ArrayList<AtypeData>) JSON.parseArray
                                (list,
                                        AtypeData.class);
                        // With an empty list, neither the permission panel nor the grid appears.
                        if (ListUtil.isNotEmpty(datas)) {
                            // View changes are posted to the UI thread rather than made directly
                            // in the network callback.
                            TaskUtil.postOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < datas.size(); i++) {
                                        // Only entries with TypeId 2 decide the outcome, and each
                                        // such entry is acted on.
                                        if (Integer.valueOf(datas.get(i).TypeId) == 2) {
                                            String statusName = datas.get(i).StatusName;
                                            // A status equal to either listed name shows the
                                            // permission panel; any other status builds and loads
                                            // the grid.
                                            if (StringUtil.equal(statusName, "未开通") || StringUtil.equal
                                                    (statusName, "地区未开通")) {
                                                rlPermission.setVisibility(View.VISIBLE);
                                            } else {
                                                initView();
                                                initData();
                                            }
                                        }
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void fail(String msg) {
                        // Only a toast is shown, so the page stays without panel or grid.
                        ToastUtil.safeToast(DistMallActivity.this, msg);
                    }
                }, ApiUrl.atype(params));
    }

    private void initView() {
        final SharedPreferences sharedPreferences = getSharedPreferences("DIST_MALL_GUIDE", Context.MODE_PRIVATE);
        boolean guideDue = sharedPreferences.getBoolean(DIST_MALL_GUIDE, true);
        boolean hasPermission = sharedPreferences.getBoolean(DIST_MALL_PERMISSION, false);
        // The agreement page opens only while the guide is due and no permission is recorded. Once
        // it is accepted, hasPermission is true, and later launches skip both the page and the
        // overlay. initView carries on past this call without waiting for the result.
        if(guideDue&&!hasPermission){
            // Generator.generateUniqueId supplies the request code that ties this listener's
            // result to this launch.
            startActivityForResult(UserContract.getIntent(this, "https://m.petmall" +
                    ".example/activity/vet/5968215e629e236531bb7dd3/index" +
                    ".html?source=h5"), Generator
                    .generateUniqueId(), new OnActivityResultListener() {
                @Override
                public void onActivityResult(BaseActivity activity, int requestCode, int resultCode,
                                             Intent data) {
                    // Accepting records permission, then lays a full-screen guide image over the
                    // content frame; being clickable, it takes taps instead of the grid below.
                    if(PERMISSION==resultCode){
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean(DIST_MALL_PERMISSION,true);
                        // commit writes synchronously, so the flag is stored before the overlay is
                        // shown.
                        editor.commit();
                        FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
                        ImageView img = new ImageView(DistMallActivity.this);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        img.setClickable(true);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the overlay is the only place the guide flag becomes
                                // false.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean(DIST_MALL_GUIDE,false);
                                editor.commit();
                                v.setVisibility(View.GONE);
                            }
                        });
                        img.setImageResource(com.zalnelia.pethousemanager.main.R.drawable.dist_mall_guide);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams
                                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                                        .MATCH_PARENT);
                        content.addView(img, lp);
                    }else {
                        // Any result other than PERMISSION, such as backing out of the page,
                        // closes the mall.
                        finish();
                    }

                }
            });
        }

        // Retry and pull-to-refresh both rerun loadData, reloading banners and hot goods together.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                loadData();
            }
        });
        manager = new GridLayoutManager(this, 2, OrientationHelper.VERTICAL, false);
        distMallRecycler.getRefreshableView().setLayoutManager(manager);
        distMallRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                loadData();
            }
        });
        // manager is already assigned when the adapter is constructed with this activity, so
        // IDistGrid calls made from the adapter find it set.
        adapter = new DistMallAdapter(this);
        distMallRecycler.getRefreshableView().setAdapter(adapter);
    }

    private void initData() {
        loadData();
    }


    /**
     * The two requests run independently; neither waits for the other, and their callbacks can
     * arrive in either order.
     */
    private void loadData() {
        loadHome();
        loadHotData();
    }


    private void loadHome() {
        NetworkRequestInterface requestInterface = NetworkRequestImpl.getInstance(this);
        BaseDataParams init = new BaseDataParams();
        init.addUserInfo();
        HashMap<String, String> params = init.build();
        requestInterface.getDistHome(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject responseObject) {
                if (responseObject == null)
                    return;
                // The anonymous TypeReference subclass keeps the generic type
                // ResultEntity<MallMain> for the parser.
                Object parse = BqJSON.parse(responseObject.toString(), new TypeReference<ResultEntity<MallMain>>() {
                }.getType());
                ResultEntity<MallMain> entity = (ResultEntity<MallMain>) parse;
                // Only a successful entity updates the banners; a failed request changes nothing
                // here.
                if (entity != null && entity.isSuccessNode()) {
                    MallMain responseData = entity.getResponseData();
                    adapter.setBanners(responseData.banners);
                }
            }

            @Override
            public void fail(String msg) {

            }
        }, ApiUrl.getDistHome(params));
    }

    private void loadHotData() {
        // The loading view shows on each load, including pull-to-refresh. It is hidden on failure,
        // when no ids come back, or when loadHotGoods answers.
        loadingView.onLoading();
        HashMap<String, String> build = params.build();
        NetworkRequestImpl.getInstance(this).getDistHotGoods(build, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject responseObject) {
                if (responseObject == null)
                    return;
                // The refresh spinner is stopped here and on failure; a null response
                // leaves it running.
                distMallRecycler.onRefreshComplete();
                Object result = BqJSON.parse(responseObject.toString(),
                        new TypeReference<ResultEntity<ArrayList<HotGoodsBean>>>() {
                        }.getType());
                ResultEntity<ArrayList<HotGoodsBean>> currentEntity =
                        (ResultEntity<ArrayList<HotGoodsBean>>) result;
                if (currentEntity != null && currentEntity.isSuccessNode()) {
                    // Hot goods arrive only as ids, which drive the second request; for example,
                    // beans with ids "11" and "12" give groupIds ["11","12"].
                    ArrayList<String> groupIds = new ArrayList<>();
                    ArrayList<HotGoodsBean> goods = currentEntity.getResponseData();
                    for (HotGoodsBean bean : goods) {
                        groupIds.add(bean.getGoodsId());
                    }
                    if(groupIds.size()>0){
                        loadHotGoods(groupIds);
                    }else {
                        // With no ids there is nothing more to fetch, so the loading view is
                        // hidden and the grid keeps its current items.
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(String msg) {
                distMallRecycler.onRefreshComplete();
                loadingView.setVisibility(View.GONE);
                Toast.makeText(DistMallActivity.this, DistMallActivity.this.getResources().getString
                        (com.zalnelia.pethousemanager.main.R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        }, ApiUrl.getDistHotGoods(build));
    }

    private void loadHotGoods(List<String> idList) {
        // Each id is prefixed with a comma, so ["11","12"] gives ",11,12"; loadHotData calls this
        // only with at least one id.
        String ids = "";
        for(String id : idList){
            ids+=","+id;
        }
        DistSearchGoodsParams params = new DistSearchGoodsParams();
        // The merchant id is taken from getApp().user rather than the app field and sent as the
        // share business id.
        params.setShareBusinessId(getApp().user.VetMerchantId);
        params.setProductIds(ids);
        HashMap<String, String> build = NetworkService.getDistSearchProduct(params.build());
        NetworkRequestImpl.getInstance(this).getDistSearchGoods(build, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject responseObject) {
                if (responseObject == null)
                    return;
                // The loading view is hidden before parsing, so it disappears whether or not the
                // result succeeds.
                loadingView.setVisibility(View.GONE);
                Object object = BqJSON.parse(responseObject.toString(),
                        new TypeReference<ResultEntity<SearchGoodsListBean>>() {
                        }.getType());
                ResultEntity<SearchGoodsListBean> result =
                        (ResultEntity<SearchGoodsListBean>) object;
                // This response is checked with isSuccess, while the other two requests use
                // isSuccessNode.
                if (result != null && result.isSuccess()) {
                    List<GoodsBean> goodsBeen = result.getResponseData().getList();
    
                    // An empty goods list leaves the adapter's previous items in place.
                    if (ListUtil.sizeOf(goodsBeen) > 0) {
                        adapter.dataSetAndNotify(goodsBeen);
                    }
                }
            }

            @Override
            public void fail(String msg) {
                loadingView.setVisibility(View.GONE);
                Toast.makeText(DistMallActivity.this, DistMallActivity.this.getResources().getString
                        (com.zalnelia.pethousemanager.main.R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        }, ApiUrl.getDistSearchGoods(build));
    }

    @Override
    public void onDestroy() {
        // adapter is null if the grid was never built, for example when the permission panel was
        // shown instead.
        if(adapter!=null){
            adapter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup lookup) {
        // Reached through IDistGrid; it relies on manager having been set in initView.
        manager.setSpanSizeLookup(lookup);
    }

    @Override
    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        // Decorations are added rather than replaced, so each call stacks another one on the inner
        // RecyclerView.
        distMallRecycler.getRefreshableView().addItemDecoration(decoration);
    }

    @OnClick({R.id.back, com.zalnelia.pethousemanager.main.R.id.help, com.zalnelia.pethousemanager.main.R.id.search})
    public void onClick(View view) {
        // The back id comes from the chat library's R class imported at the top, while help and
        // search use the app's own R, matching the @BindView ids.
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == com.zalnelia.pethousemanager.main.R.id.help) {
            str_commision_help();
            Intent help = new Intent(this, DistComHelpActivity.class);
            Bundle bundle_help = new Bundle();
            // The help page address is passed to DistComHelpActivity under the "url" key.
            bundle_help.putString("url", "https://m.petmall" +
                    ".example/activity/vet/58dcc9a8ad5ccd36ecec2322/index.html?source=h5");
            help.putExtras(bundle_help);
            startActivity(help);
        } else if (id == com.zalnelia.pethousemanager.main.R.id.search) {
            startActivity(new Intent(this, DistGoodsSearch.class));
        }
    }
}
