/*
 * Drives the shopping-mall home screen as a fragment. It first checks that the signed-in user
 * holds the MERCHANT permission, then asks the account-type service whether the mall entry (type
 * 3) is opened, and in that case loads the home page data. The home response is split into
 * banners, navigation entries and promotion blocks, and each is rendered into its own container.
 * Two fields steer the flow: isFirst decides whether a failed load turns the loading view into its
 * error mode, and lastPermission lets onResume rerun the permission check only when the user's
 * permission has changed. Pull-to-refresh and the loading view's retry button both call
 * startMainLoad directly.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.apply.data.AtypeData;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallBanner;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallMain;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallNavigation;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallPromotion;
import com.zalnelia.pethousemanager.shoppingmall.search.MallSearchActivity;
import com.zalnelia.pethousemanager.shoppingmall.view.MallBagNumberView;
import com.zalnelia.pethousemanager.shoppingmall.view.MallSearchTipView;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.DotIndicator;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MallMainFragment extends BaseFragment {
    @BindView(R.id.bag) MallBagNumberView bag;
    @BindView(R.id.search_tip) MallSearchTipView searchTip;
    @BindView(R.id.rl_permission) LinearLayout rlPermission;//权限申请布局
    @BindView(R.id.v_banner) ConvenientBanner vBanner;
    @BindView(R.id.dot_indicator) DotIndicator dotIndicator;
    /**
     * This id comes from a different R class than the other bindings, but the inflated layout
     * still has to hold a view carrying it.
     */
    @BindView(com.xiaoneng.xnchatui.R.id.ll_navigation) LinearLayout llNavigation;
    @BindView(R.id.ll_promotion) LinearLayout llPromotion;
    @BindView(R.id.loading_view) DefaultLoadingView loadingView;
    @BindView(R.id.activity_mall_main) RelativeLayout activityMallMain;
    @BindView(R.id.v_pull) PullToRefreshScrollView vPull;

    /**
     * While true, a failed home load switches loadingView to its error state; the retry handler
     * sets it back to true.
     */
    private boolean isFirst = true;
    BaseApplication app;
    /**
     * Permission value from the last check, compared against the current user in onResume.
     */
    private String lastPermission = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.activity_mall_fragment, null);
        ButterKnife.bind(this, root);
        // The cast requires the hosting application to be a BaseApplication, whose user supplies
        // the permission, merchant id and token used by every request below.
        app = (BaseApplication) getActivity().getApplication();
        lastPermission = app.user.Permission;
        // Same MERCHANT test as checkPermission, but here the permission panel is only ever shown,
        // never hidden, since it starts from the layout's own visibility.
        if (app.user.Permission != null && app.user.Permission.equals("MERCHANT")) {
            getList();
        } else {
            rlPermission.setVisibility(View.VISIBLE);
        }

        // Only a pull from the top triggers a refresh, and that refresh skips the account-type
        // check in getList.
        vPull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        vPull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                startMainLoad();
            }
        });
        // The banner gets a 2:1 box from the screen width, e.g. 1080 px wide gives 1080x540;
        // integer division drops the remainder, so 1081 also gives 540.
        int width = Util.getScreenWidth((Activity) getContext());
        int height = width / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        vBanner.setLayoutParams(layoutParams);

        //重新加载按钮
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                // Resetting the flag lets the retried load show the error state again if it fails
                // too.
                isFirst = true;
                startMainLoad();
            }
        });

        return root;
    }

    /**
     * Unlike the check in onCreateView, this one also hides the permission panel for merchants
     * before the account-type reply arrives.
     */
    private void checkPermission() {
        if (app.user.Permission != null && app.user.Permission.equals("MERCHANT")) {
            getList();
            rlPermission.setVisibility(View.GONE);
        } else {
            rlPermission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks which account types the merchant has opened; VetMerchantId and BusinessId both carry
     * the merchant id, and the same params also build the request URL through ApiUrl.atype.
     */
    private void getList() {

        HashMap<String, String> mapNoSign = new HashMap<>();
        mapNoSign.put("VetMerchantId", app.user.VetMerchantId + "");
        mapNoSign.put("BusinessId", app.user.VetMerchantId + "");
        mapNoSign.put("Auth-Token", app.user.Token);
        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(mapNoSign);
        NetworkRequestImpl.getInstance(getContext()).getMallAccountOrder(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                // A null reply ends silently, leaving the panel and loading view as they were.
                if (data == null) {
                    return;
                }
                List<AtypeData> datas = JSON.parseArray(data.optJSONObject("ResponseData").optString("List"), AtypeData.class);
                if (ListUtil.isNotEmpty(datas)) {
                    // Handled on the UI thread because the loop changes view visibility and starts
                    // the home load.
                    TaskUtil.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < datas.size(); i++) {
                                // Only entries whose TypeId is 3 decide the mall state; TypeId is
                                // parsed from text, so a non-numeric value throws
                                // NumberFormatException.
                                if (Integer.valueOf(datas.get(i).TypeId) == 3) {
                                    String type = datas.get(i).StatusName;
                                    // The two status names mean "not opened" and "region not
                                    // opened"; any other status counts as opened, shows the
                                    // loading spinner and starts the home load.
                                    if (StringUtil.equal(type, "未开通") || StringUtil.equal(type, "地区未开通")) {
                                        rlPermission.setVisibility(View.VISIBLE);
                                    } else {//正常开通
                                        loadingView.onLoading();
                                        startMainLoad();
                                        searchTip.formMallHome();
                                    }
                                }
                            }

                        }
                    });
                }

            }

            @Override
            public void fail(String msg) {
                // A failure only shows a toast; no view state changes.
                ToastUtil.safeToast(getContext(), msg);
            }
        }, ApiUrl.atype(params));
    }

    /**
     * Signs the merchant id and token for the purchase path, then sends them as a Volley GET
     * through the inherited mQueue; the same map is also handed to the request as its params.
     */
    private void startMainLoad() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("VetMerchantId", app.user.VetMerchantId);
        map.put("Auth-Token", app.user.Token);
        HashMap<String, String> actionsParams = NetworkService.getInstance(getActivity()).getActionsParams(map, Util.getUriPath(NewNetworkService.purchase));
        NormalPostRequest request = new NormalPostRequest(Request.Method.GET, NewNetworkService.getPurchaseMallUrl(actionsParams), new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                // Stopped before the early return so a closed screen or empty body never leaves
                // the refresh spinner running.
                vPull.onRefreshComplete();
                // Skips all UI work once the fragment is detached or its activity is finishing.
                if (jsonObject == null || getActivity() == null || getActivity().isFinishing())
                    return;
                ResultEntity<MallMain> resultEntity = BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<MallMain>>() {
                }.getType());
                // A response clears isFirst only on success (a network error clears it as well, below).
                // An unsuccessful or unreadable result of a first load shows the loading view's error state.
                if (resultEntity != null && resultEntity.isSuccessNode()) {
                    isFirst = false;
                    loadingView.setVisibility(View.INVISIBLE);
                    initMainData(resultEntity.getResponseData());
                } else if (isFirst) {
                    loadingView.onError();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showNetError(volleyError);
                //判断是否是第一次加载
                if (isFirst) {
                    //进入loadingView的错误模式
                    loadingView.onError();
                }
                // Cleared even on failure, so later failing refreshes only report the network
                // error and keep the content already shown.
                isFirst = false;
                vPull.onRefreshComplete();
            }
        }, actionsParams);
        mQueue.add(request);
    }

    /**
     * 首页刷新数据
     */
    private void initMainData(MallMain mallMain) {
        // Each section returns early on a null or empty list, so an empty part of a refresh keeps
        // what that section showed before.
        showBanner(mallMain.banners);
        showNavigation(mallMain.navigations);
        showPromotion(mallMain.promotions);
    }

    private void showBanner(List<MallBanner> banners) {
        if (banners == null || banners.size() == 0) {
            return;
        }

        // The indicator is reset to the first dot because setPages rebuilds the pages from the
        // start.
        dotIndicator.setCount(banners.size());
        dotIndicator.setPosition(0);
        dotIndicator.setColors(Integer.MAX_VALUE, Color.WHITE);

        // One BannerView holder is created per page; the library binds each holder to its
        // MallBanner.
        vBanner.setPages(new CBViewHolderCreator<BannerView>() {
            @Override
            public BannerView createHolder() {
                return new BannerView();
            }
        }, banners);

        // Every banner click makes the same stockModule_banner call; the clicked position is not
        // passed on.
        vBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                stockModule_banner();
            }
        });

        vBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the highlighted dot in step with the visible banner page.
                dotIndicator.setPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void showNavigation(List<MallNavigation> navigations) {
        if (navigations == null || navigations.size() == 0) {
            return;
        }

        // Clearing first makes a refresh rebuild the row instead of appending to it.
        llNavigation.removeAllViews();

        // Tags are 1-based: the first entry is tagged 1 and the third 3, and the click handler
        // reads the tag back for stockModule_Nav_index.
        int index = 0;
        for (final MallNavigation item : navigations) {
            index++;
            NavigationView view = new NavigationView(getContext());
            view.setData(item);
            // Zero width with weight 1 splits the row evenly, e.g. four entries each take a
            // quarter.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            lp.gravity = Gravity.CENTER;
            llNavigation.addView(view, lp);
            view.setTag(index);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stockModule_Nav_index(Integer.parseInt(v.getTag().toString()));
                    // The item is captured as final, so each view opens its own entry's action
                    // through ActionManager.
                    ActionManager.startAction(getContext(), item.android);
                }
            });
        }
    }

    private void showPromotion(List<MallPromotion> promotions) {
        if (promotions == null || promotions.size() == 0) {
            return;
        }

        // Cleared so a refresh replaces the blocks rather than stacking them.
        llPromotion.removeAllViews();

        for (final MallPromotion promotion : promotions) {
            // The template number picks one of eight block views, each given the promotion's
            // actions; a template outside 1 to 8 adds nothing and is skipped without error.
            switch (promotion.template) {
                case 1:
                    TemplateViewOne templateViewOne = new TemplateViewOne(getContext());
                    templateViewOne.setData(promotion.actions);
                    llPromotion.addView(templateViewOne);
                    break;
                case 2:
                    TemplateViewSecond templateViewSecond = new TemplateViewSecond(getContext());
                    templateViewSecond.setData(promotion.actions);
                    llPromotion.addView(templateViewSecond);
                    break;
                case 3:
                    TemplateViewThree templateViewThree = new TemplateViewThree(getContext());
                    templateViewThree.setData(promotion.actions);
                    llPromotion.addView(templateViewThree);
                    break;
                case 4:
                    TemplateViewFour templateViewFour = new TemplateViewFour(getContext());
                    templateViewFour.setData(promotion.actions);
                    llPromotion.addView(templateViewFour);
                    break;
                case 5:
                    TemplateViewFive templateViewFive = new TemplateViewFive(getContext());
                    templateViewFive.setData(promotion.actions);
                    llPromotion.addView(templateViewFive);
                    break;
                case 6:
                    TemplateViewSix templateViewSix = new TemplateViewSix(getContext());
                    templateViewSix.setData(promotion.actions);
                    llPromotion.addView(templateViewSix);
                    break;
                case 7:
                    TemplateViewSeven templateViewSeven = new TemplateViewSeven(getContext());
                    templateViewSeven.setData(promotion.actions);
                    llPromotion.addView(templateViewSeven);
                    break;
                case 8:
                    TemplateViewEight templateViewEight = new TemplateViewEight(getContext());
                    templateViewEight.setData(promotion.actions);
                    llPromotion.addView(templateViewEight);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks when the stored value is null or empty, or differs from the current one; since
        // onCreateView already stored it, a first resume with the same MERCHANT value does not
        // call getList a second time.
        if (TextUtils.isEmpty(lastPermission) || !lastPermission.equals(app.user.Permission)) {
            lastPermission = app.user.Permission;
            checkPermission();
        }
        // The banner turns every 5000 ms while visible and is stopped in onPause; the bag view
        // reloads on every resume.
        vBanner.startTurning(5000);
        bag.startLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        vBanner.stopTurning();
    }

    /**
     * Only the search tip is wired to this handler, and it opens the mall search page.
     */
    @OnClick(R.id.search_tip)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tip:
                startActivity(MallSearchActivity.getPageIntent(getActivity()));
                break;
        }
    }

    /**
     * Turns gravity bits into RelativeLayout rules on a wrap-content params object; each test
     * checks all bits of a constant, so Gravity.CENTER (both center bits) adds exactly
     * CENTER_VERTICAL and CENTER_HORIZONTAL and none of the edge rules.
     */
    private RelativeLayout.LayoutParams createRelativeLP(int layout_gravity) {
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if ((layout_gravity & Gravity.TOP) == Gravity.TOP)
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        if ((layout_gravity & Gravity.BOTTOM) == Gravity.BOTTOM)
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if ((layout_gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL)
            relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        if ((layout_gravity & Gravity.LEFT) == Gravity.LEFT)
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if ((layout_gravity & Gravity.RIGHT) == Gravity.RIGHT)
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if ((layout_gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL)
            relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return relativeLayoutParams;
    }
}
