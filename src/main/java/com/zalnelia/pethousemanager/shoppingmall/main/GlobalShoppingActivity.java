/*
 * Loads the global shopping home in one GET request and builds three sections from the answer: a
 * banner slider, a row of navigation items and a stack of promotion templates. onCreate starts the
 * first load behind the loading view, pulling down re-runs the same startMainLoad, and each show
 * method replaces its section only when the server sent items for it. Taps on navigation items
 * start their mall action through ActionManager, the search tip opens MallSearchActivity, and the
 * banner turns only while the screen is resumed.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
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

/**
 * Global shopping home: the mall home's layout filled from v1:purchase/global_home (banners,
 * navigations and promotions of the global goods), reached as a mall action by its class name.
 */
public class GlobalShoppingActivity extends BaseActivity {
    @BindView(R.id.dot_indicator) DotIndicator dotIndicator;
    @BindView(R.id.search_tip) MallSearchTipView searchTip;
    @BindView(R.id.bag) MallBagNumberView bag;
    @BindView(R.id.v_banner) ConvenientBanner vBanner;
    @BindView(com.xiaoneng.xnchatui.R.id.ll_navigation) LinearLayout llNavigation;
    @BindView(R.id.ll_promotion) LinearLayout llPromotion;
    @BindView(R.id.loading_view) DefaultLoadingView loadingView;
    @BindView(R.id.rl_permission) LinearLayout rlPermission;
    @BindView(R.id.v_pull) PullToRefreshScrollView vPull;
    @BindView(R.id.activity_mall_main) RelativeLayout activityMallMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_fragment);
        ButterKnife.bind(this);
        // Only pulling down from the top is allowed; each pull runs the same load as the first
        // open.
        vPull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        vPull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                startMainLoad();
            }
        });
        int width = Util.getScreenWidth(this);
        // Keeps the banner at half the screen width, e.g. 1080 px wide gives 1080 x 540; the new
        // params replace those from the layout file.
        vBanner.setLayoutParams(new RelativeLayout.LayoutParams(width, width / 2));
        // The loading view stays until a successful answer hides it or a failure switches it to
        // its error state.
        loadingView.onLoading();
        startMainLoad();
    }

    private void startMainLoad() {
        HashMap<String, Object> map = new HashMap<>();
        // The logged-in user's merchant id and token go into the parameters. The map that
        // getActionsParams returns, built with the URI path of purchase_global, is used both to
        // build the GET URL and as the request's parameters.
        map.put("VetMerchantId", getApp().user.VetMerchantId);
        map.put("Auth-Token", getApp().user.Token);
        HashMap<String, String> actionsParams = NetworkService.getInstance(this).getActionsParams(map, Util.getUriPath(NewNetworkService.purchase_global));
        NormalPostRequest request = new NormalPostRequest(Request.Method.GET, NewNetworkService.getPurchaseGlobalUrl(actionsParams), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Ends the pull-to-refresh spinner before any check, so it stops even when the
                // answer is ignored.
                vPull.onRefreshComplete();
                // An answer that arrives after the activity began finishing is dropped rather than
                // bound to views that are going away.
                if (jsonObject == null || isFinishing())
                    return;
                ResultEntity<MallMain> resultEntity = BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<MallMain>>() {
                }.getType());
                // Only a successful node fills the sections; a null parse result or an
                // unsuccessful one shows the error state instead.
                if (resultEntity != null && resultEntity.isSuccessNode()) {
                    loadingView.setVisibility(View.INVISIBLE);
                    MallMain mallMain = resultEntity.getResponseData();
                    showBanner(mallMain.banners);
                    showNavigation(mallMain.navigations);
                    showPromotion(mallMain.promotions);
                } else {
                    loadingView.onError();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A transport failure reports the error, puts the loading view in its error state
                // and stops the refresh spinner.
                showNetError(volleyError);
                loadingView.onError();
                vPull.onRefreshComplete();
            }
        }, actionsParams);
        mQueue.add(request);
    }

    private void showBanner(List<MallBanner> banners) {
        // With no banners, the slider and dots keep whatever an earlier load showed.
        if (banners == null || banners.size() == 0) {
            return;
        }
        // The dot count matches the banner count and starts on the first dot.
        dotIndicator.setCount(banners.size());
        dotIndicator.setPosition(0);
        dotIndicator.setColors(Integer.MAX_VALUE, Color.WHITE);
        // Each banner page gets a fresh BannerView holder from this creator.
        vBanner.setPages(new CBViewHolderCreator<BannerView>() {
            @Override
            public BannerView createHolder() {
                return new BannerView();
            }
        }, banners);
    }

    private void showNavigation(List<MallNavigation> navigations) {
        // An empty list returns before removeAllViews, so the old items stay on screen.
        if (navigations == null || navigations.size() == 0) {
            return;
        }
        // Cleared first so a pull-to-refresh does not append a second set of items.
        llNavigation.removeAllViews();
        for (final MallNavigation item : navigations) {
            NavigationView view = new NavigationView(this);
            view.setData(item);
            // Width 0 with weight 1 splits the row equally, e.g. four items each take a quarter.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            lp.gravity = Gravity.CENTER;
            llNavigation.addView(view, lp);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final, so each click starts the action of its own navigation entry.
                    ActionManager.startAction(GlobalShoppingActivity.this, item.android);
                }
            });
        }
    }

    private void showPromotion(List<MallPromotion> promotions) {
        if (promotions == null || promotions.size() == 0) {
            return;
        }
        // Cleared before rebuilding so refreshes do not stack promotions; the server's order is
        // kept from top to bottom.
        llPromotion.removeAllViews();
        for (MallPromotion promotion : promotions) {
            // Templates 1 to 8 each map to their own view class, fed with the promotion's actions;
            // any other template value adds nothing for that promotion.
            switch (promotion.template) {
                case 1:
                    TemplateViewOne templateViewOne = new TemplateViewOne(this);
                    templateViewOne.setData(promotion.actions);
                    llPromotion.addView(templateViewOne);
                    break;
                case 2:
                    TemplateViewSecond templateViewSecond = new TemplateViewSecond(this);
                    templateViewSecond.setData(promotion.actions);
                    llPromotion.addView(templateViewSecond);
                    break;
                case 3:
                    TemplateViewThree templateViewThree = new TemplateViewThree(this);
                    templateViewThree.setData(promotion.actions);
                    llPromotion.addView(templateViewThree);
                    break;
                case 4:
                    TemplateViewFour templateViewFour = new TemplateViewFour(this);
                    templateViewFour.setData(promotion.actions);
                    llPromotion.addView(templateViewFour);
                    break;
                case 5:
                    TemplateViewFive templateViewFive = new TemplateViewFive(this);
                    templateViewFive.setData(promotion.actions);
                    llPromotion.addView(templateViewFive);
                    break;
                case 6:
                    TemplateViewSix templateViewSix = new TemplateViewSix(this);
                    templateViewSix.setData(promotion.actions);
                    llPromotion.addView(templateViewSix);
                    break;
                case 7:
                    TemplateViewSeven templateViewSeven = new TemplateViewSeven(this);
                    templateViewSeven.setData(promotion.actions);
                    llPromotion.addView(templateViewSeven);
                    break;
                case 8:
                    TemplateViewEight templateViewEight = new TemplateViewEight(this);
                    templateViewEight.setData(promotion.actions);
                    llPromotion.addView(templateViewEight);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-turning restarts on each resume with 5000 ms between pages, and the bag view loads
        // again each time the screen comes back.
        vBanner.startTurning(5000);
        bag.startLoad();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turning stops while the screen is not in the foreground and resumes in onResume.
        vBanner.stopTurning();
    }

    @OnClick(R.id.search_tip)
    public void onClick(View view) {
        // Only search_tip is bound by @OnClick, so it is the only case.
        switch (view.getId()) {
            case R.id.search_tip:
                startActivity(MallSearchActivity.getPageIntent(this));
                break;
        }
    }
}
