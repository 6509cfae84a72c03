/*
 * Runs the home screen: a pull-to-refresh data list, a floating card of up to four navigation
 * shortcuts mirrored by small toolbar icons, and a message icon with a red dot. onCreateView binds
 * the views, wires the click listeners and starts the first load through startLoadMainData, which
 * passes the user's token and permission to the list view. The navigation items come back as an
 * EventBus DataLoaded event, and initFloatViewData stores them in navigationActions, which onClick
 * reads by index. onResume refreshes the merchant name and asks the server for tasks to decide
 * whether the red dot shows. A BehaviorProgressEvent moves the shortcut clicks between the card
 * items and the toolbar icons.
 */
package com.zalnelia.pethousemanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.Action;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.event.BehaviorProgressEvent;
import com.zalnelia.pethousemanager.event.DataLoaded;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.HtmlActivity;
import com.zalnelia.pethousemanager.main.NonePermissionActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.pricelist.data.TaskData;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.Constants;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.MainPagePullRefreshRecyclerView;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = MainFragment.class.getSimpleName();
    /**
     * Reused across loads rather than rebuilt; in this class only startLoadMainData writes it,
     * overwriting the same three keys each time.
     */
    HashMap<String, Object> actionParams = new HashMap<String, Object>();
    @BindView(R.id.float_layout)
    CardView floatView;               // 获取悬浮层
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;           // 获取标题栏
    @BindView(R.id.data_view_main)
    MainPagePullRefreshRecyclerView containerRecycleView;          // 获取数据填充部分
    @BindView(R.id.verifycode)
    LinearLayout verifycode;          // 获取悬浮层数据1——核销码
    @BindView(R.id.scancode)
    LinearLayout scancode;            //——扫码
    @BindView(R.id.cash)
    LinearLayout cash;                //——兑现
    @BindView(R.id.disturbution)
    LinearLayout disturbution;        //——配送
    @BindView(R.id.iv_verifycode_small)
    ImageView iv_verifycode_small;    // 标题栏悬浮层——核销码
    @BindView(R.id.iv_scancode_small)
    ImageView iv_scancode_small;      //——扫码
    @BindView(R.id.iv_cash_small)
    ImageView iv_cash_small;          //——兑现
    @BindView(R.id.iv_disturbution_small)
    ImageView iv_disturbution_small;  //——配送
    @BindView(R.id.red_dot)
    ImageView redDot;
    /**
     * The id comes from the chat UI library's R class, not the app's own R.
     */
    @BindView(com.xiaoneng.xnchatui.R.id.message)
    ImageView message;
    /**
     * Assigned in onCreateView and again in startLoadMainData; onResume, refreshRedDot,
     * getPointsMallUrl and onClick all read app.user through it.
     */
    private BaseApplication app;

    /**
     * The three arrays are parallel: index i picks the i-th card icon, toolbar icon and card
     * title. Their length of 4 caps how many navigation items initFloatViewData shows.
     */
    private int[] imageViewResIDArray = {R.id.iv_verifycode, R.id.iv_scancode, R.id.iv_cash, R.id.iv_disturbution};
    private int[] imageViewSmallResIDArray = {R.id.iv_verifycode_small, R.id.iv_scancode_small, R.id.iv_cash_small, R.id.iv_disturbution_small};
    private int[] textViewResIDArray = {R.id.titile_verifycode, R.id.title_scancode, R.id.title_cash, R.id.title_disturbution};

    /**
     * Filled by initFloatViewData in server order; onClick maps the first to fourth shortcut to
     * indexes 0 to 3.
     */
    private ArrayList<Action> navigationActions = new ArrayList<Action>();        // 获取Navigation块数据
    @BindView(R.id.tv_scrolling_header)
    TextView tvUsername_big;
    /**
     * Holds the last points-mall address that getPointsMallUrl received.
     */
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent, so the root's XML layout params are not resolved against
        // container.
        View rootView = inflater.inflate(R.layout.main_fragment, null);
        // Must run before any @BindView field is used below; it fills them through
        // MainFragment_ViewBinding.
        ButterKnife.bind(this, rootView);

        // 初始化 监听
        verifycode.setOnClickListener(this);
        scancode.setOnClickListener(this);
        cash.setOnClickListener(this);
        disturbution.setOnClickListener(this);
        iv_verifycode_small.setOnClickListener(this);
        iv_scancode_small.setOnClickListener(this);
        iv_cash_small.setOnClickListener(this);
        iv_disturbution_small.setOnClickListener(this);
        message.setOnClickListener(this);

        // 设置悬浮项属性
        floatView.setRadius(20);
        floatView.setCardElevation(8);
        floatView.setContentPadding(5, 5, 5, 5);

        // 初始化主界面数据块
        startLoadMainData();

        // 设置下拉刷新操作
        containerRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                // Only a pull from the header reloads; a footer pull does nothing here.
                if (refreshView.isHeaderShown()) {               //顶部下拉刷新
                    startLoadMainData();
                }
            }
        });

        // 获取Application实例
        app = (BaseApplication) getActivity().getApplication();

        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        return rootView;
    }

    /* 开始加载数据请求 */
    public void startLoadMainData() {
        // Returns without loading when the list view is not bound or the fragment has no activity.
        if (containerRecycleView == null || getActivity() == null) return;
        app = (BaseApplication) getActivity().getApplication();
        actionParams.put("category", "NAVIGATION");
        actionParams.put("Auth-Token", app.user.Token);
        actionParams.put("permission", app.user.Permission);
        // When IsSelf is 1, the stored permission is replaced by OWN_MERCHANT; any other value
        // keeps the user's permission.
        if (app.user.IsSelf == 1)
            actionParams.put("permission", "OWN_MERCHANT");
        containerRecycleView.startLoad(actionParams, getContext());
    }


    /* 刷新EventBus获取通知广播 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMainData(OnMainRefreshEvent event) {
        startLoadMainData();
    }

    /* 获取积分商城URL */
    private void getPointsMallUrl() {
        HashMap<String, Object> params = new HashMap();
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("Auth-Token", app.user.Token);
        NetworkService.getInstance(getActivity());
        HashMap<String, String> actionsParams = NetworkService.getActionsParams(params, Util.getUriPath(NewNetworkService.pointsmall));

        NormalPostRequest request = new NormalPostRequest(Request.Method.GET, NewNetworkService.getPointsMallUrl(actionsParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The -1 default makes a missing ResponseStatus count as a failure.
                if (response.optInt("ResponseStatus", -1) == 0) {
                    JSONObject jobj = response.optJSONObject("ResponseData");
                    if (jobj != null) {
                        url = jobj.optString("url");
                        Intent intent = new Intent();
                        intent.putExtra("url", url);
                        intent.setClassName(getContext(), "com.zalnelia.pethousemanager.main.CreditActivity");            // 跳转积分商城
                        startActivity(intent);
                    }
                } else
                    GetRequestHeadersParams.getInstance(getActivity()).defineResponseStatus(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(error);
            }
        }, actionsParams);
        mQueue.add(request);
    }

    @Override
    public void onClick(View v) {
        // Every listed view, the message icon included, does nothing until the first navigation
        // data has arrived.
        if (navigationActions.size() < 1) return;                          // 点击之前先判断数据是否已经准备好
        switch (v.getId()) {
            case R.id.verifycode:
            case R.id.iv_verifycode_small:
                Util.startActionPath(getActivity(), navigationActions.get(0));
                break;
            case R.id.scancode:
            case R.id.iv_scancode_small:
                // The size checks cover a server that returns fewer than four items; a shortcut
                // with no item is ignored.
                if (navigationActions.size() > 1) Util.startActionPath(getActivity(), navigationActions.get(1));
                break;
            case R.id.cash:
            case R.id.iv_cash_small:
                if (navigationActions.size() > 2) Util.startActionPath(getActivity(), navigationActions.get(2));
                break;
            case R.id.disturbution:
            case R.id.iv_disturbution_small:
                if (navigationActions.size() > 3) Util.startActionPath(getActivity(), navigationActions.get(3));
                break;
            case com.xiaoneng.xnchatui.R.id.message:
                // Any user with a non-null permission other than CLERK opens the task-center page.
                // CLERK users, or a missing user or permission, open NonePermissionActivity
                // instead.
                if (app.user != null && app.user.Permission != null && !"CLERK".equals(app.user.Permission)) {
                    String url = Constants.getTaskCenterUrl("" + app.user.MerchantId, "" + app.user.VetMerchantId);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HtmlActivity.class);
                    intent.putExtra("URL", url);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), NonePermissionActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 事件销毁
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header name and the red dot follow the current user.
        tvUsername_big.setText(app.user.MerchantName);
        refreshRedDot();
    }

    private void refreshRedDot() {
        HashMap params = new HashMap();
        // String concatenation sends the numeric ids as text.
        params.put("O2oBusinessId", "" + app.user.VetMerchantId);
        params.put("BusinessId", "" + app.user.MerchantId);
        params.put("Auth-Token", app.user.Token);
        HashMap<String, String> actionsParams = NetworkService.getMallOrderDetailParams(params);

        NetworkRequestImpl.getInstance(getActivity()).getMallAccountOrder(actionsParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                // isAdded keeps the view from being touched after the fragment is detached.
                // Success here is status 200, unlike 0 in getPointsMallUrl, and any other status
                // leaves the dot as it was.
                if (data != null && isAdded() && data.optInt("ResponseStatus", -1) == 200) {
                    ResultEntity<ArrayList<TaskData>> entity = (ResultEntity<ArrayList<TaskData>>) BqJSON.parse(data.toString(), new TypeReference<ResultEntity<ArrayList<TaskData>>>() {
                    }.getType());
                    if (entity != null && entity.isSuccess() && entity.getResponseData() != null && entity.getResponseData().size() > 0) {
                        boolean hasNew = false;
                        for (TaskData taskData : entity.getResponseData()) {
                            // A single task with Status 2 is enough to show the dot. For example,
                            // statuses [1,2,3] stop at the second task and show it, while [1,3]
                            // hide it.
                            if (taskData.Status == 2) {
                                hasNew = true;
                                break;
                            }
                        }
                        redDot.setVisibility(hasNew ? View.VISIBLE : View.GONE);
                    } else {
                        // An empty list, a null parse result or an unsuccessful entity hides the
                        // dot.
                        redDot.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(String error) {
                // A failed request hides the dot rather than keeping an old state.
                redDot.setVisibility(View.GONE);
            }
        }, ApiUrl.getTaskInfo(actionsParams));
    }

    /* 接收main页面的EventBus消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainPageDataLoaded(DataLoaded<Action> event) {

        // 获取数据
        initFloatViewData(event.datas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainPageDataLoaded(BehaviorProgressEvent event) {

        if (event.progress != 1f) {
            verifycode.setOnClickListener(null);
            scancode.setOnClickListener(null);
            cash.setOnClickListener(null);
            disturbution.setOnClickListener(null);
            iv_verifycode_small.setOnClickListener(this);
            iv_scancode_small.setOnClickListener(this);
            iv_cash_small.setOnClickListener(this);
            iv_disturbution_small.setOnClickListener(this);
        } else {
            verifycode.setOnClickListener(this);
            scancode.setOnClickListener(this);
            cash.setOnClickListener(this);
            disturbution.setOnClickListener(this);
            iv_verifycode_small.setOnClickListener(null);
            iv_scancode_small.setOnClickListener(null);
            iv_cash_small.setOnClickListener(null);
            iv_disturbution_small.setOnClickListener(null);
        }
    }

    /*初始化悬浮框的数据*/
    private void initFloatViewData(ArrayList<Action> datas) {

        // Caps the count at four slots. Six items fill all four slots and drop two. Two items fill
        // slots 0 and 1 and leave slots 2 and 3 with their earlier text and icons.
        int size = Math.min(datas.size(), textViewResIDArray.length);
        // Cleared first, so a reload replaces the list instead of appending to it and indexes stay
        // aligned with the card slots.
        navigationActions.clear();
        for (int i = 0; i < size; i++) {

            // 设置悬浮块的显示文本、图标
            ((TextView) floatView.findViewById(textViewResIDArray[i])).setText(datas.get(i).title);
            // The card icon is loaded from the server image, while the toolbar icon below is a
            // fixed local drawable for each slot.
            Util.LoadImg(getContext(), datas.get(i).image.file, (ImageView) floatView.findViewById(imageViewResIDArray[i]));

            switch (i) {

                case 0:
                    ((ImageView) toolbar.findViewById(imageViewSmallResIDArray[i])).setImageResource(R.drawable.icon_head_1);
                    break;
                case 1:
                    ((ImageView) toolbar.findViewById(imageViewSmallResIDArray[i])).setImageResource(R.drawable.icon_head_2);
                    break;
                case 2:
                    ((ImageView) toolbar.findViewById(imageViewSmallResIDArray[i])).setImageResource(R.drawable.icon_head_3);
                    break;
                case 3:
                    ((ImageView) toolbar.findViewById(imageViewSmallResIDArray[i])).setImageResource(R.drawable.icon_head_4);
                    break;
                // Never reached, because i stays below 4.
                default:
                    break;
            }

            // 储存之，用于点击事件之跳转
            navigationActions.add(datas.get(i));
        }
    }
}
