/*
 * Loads one shop product by id and shows it in a two-tab pager with add-to-bag, buy, share and
 * chat actions. onCreate reads the id and starts the request; on success the reply is parsed into
 * MallGoods and passed to initData, which sets the status labels, stores goods and builds the
 * tabs. The first tab is a PullToNextLayout holding the info view and, after a further pull, a
 * scrollable detail view; the second tab is a separate detail view. Actions that need product data
 * return early while goods is null, and a failed load shows the error state, whose retry calls
 * startLoad again.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.android.framework.ui.viewpager.BasePagerAdapter;
import com.zalnelia.android.framework.ui.viewpager.BqTabLayout;
import com.zalnelia.android.framework.ui.viewpager.BqViewPager;
import com.zalnelia.android.framework.ui.viewpager.Page;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.entities.User;
import com.zalnelia.pethousemanager.event.MallChangeGoodsPageEnvent;
import com.zalnelia.pethousemanager.kefu.ChatManager;
import com.zalnelia.pethousemanager.main.MainActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallGoods;
import com.zalnelia.pethousemanager.shoppingmall.goods.InputPriceDialog;
import com.zalnelia.pethousemanager.shoppingmall.goods.MallGoodsDetailView;
import com.zalnelia.pethousemanager.shoppingmall.goods.MallGoodsInfoView;
import com.zalnelia.pethousemanager.shoppingmall.goods.MallSpecDialog;
import com.zalnelia.pethousemanager.shoppingmall.view.MallBagNumberView;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.ShareUtil;
import com.mingle.pulltonextlayout.BaseAdapter;
import com.mingle.pulltonextlayout.OnItemSelectListener;
import com.mingle.pulltonextlayout.PullToNextEntity;
import com.mingle.pulltonextlayout.PullToNextLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class MallGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.bag)
    MallBagNumberView bag;
    @BindView(R.id.tab_view)
    BqTabLayout tabView;
    @BindView(R.id.view_pager)
    BqViewPager viewPager;
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;
    @BindView(R.id.tv_stock_warnning_notice)
    TextView tv_stock_warnning_notice;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_scan_other)
    TextView tv_scan_other;
    @BindView(R.id.tv_out_zone)
    TextView tvOutZone;
    @BindView(R.id.tv_sold_out)
    TextView tvSoldOut;
    /**
     * Null until a load succeeds; add, buy and share rely on this to do nothing before data
     * arrives.
     */
    private MallGoods goods;
    /**
     * Built on the first share and then reused, so its share data reflects the goods at that first
     * share.
     */
    private InputPriceDialog inputPriceDialog;

    @BindView(R.id.share_iv)
    ImageView shareIv;

    @BindView(R.id.tv_service)
    TextView tvService;

    private static final String KEY_GOODS_ID = "goodsId";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Replaced by the intent extra in onCreate, and null if that extra is missing.
     */
    private String goodsId = "";
    private MallSpecDialog mallSpecDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_goods_detail);
        ButterKnife.bind(this);

        // Retry has to show the loading view again because initData hides it after a success.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                loadingView.setVisibility(View.VISIBLE);
                startLoad();
            }
        });

        initDataFromIntent(getIntent());

        mallSpecDialog = new MallSpecDialog(this);
        // Shows the loading state before the first request; later retries go through the handler
        // above.
        loadingView.onLoading();
        startLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the bag view every time the page returns to the foreground, so changes made on
        // other pages appear here.
        bag.startLoad();
    }

    /**
     * initDataFromIntent reads goodsId back under KEY_GOODS_ID.
     */
    public static Intent getPageIntent(Context context, String goodsId) {
        Intent intent = new Intent(context, MallGoodsDetailActivity.class);
        intent.putExtra(KEY_GOODS_ID, goodsId);
        return intent;
    }

    private void initDataFromIntent(Intent intent) {
        goodsId = intent.getStringExtra(KEY_GOODS_ID);
    }

    private void startLoad() {
        HashMap<String, String> params = new HashMap<>();
        User user = BaseApplication.getInstance().user;
        params.put("ProductId", goodsId);
        // With no signed-in user, the business id is sent as an empty string.
        params.put("BusinessId", String.valueOf(user == null ? "" : user.VetMerchantId));
        // The same derived parameters feed both the request and the URL builder.
        final HashMap<String, String> detailParams = NetworkService.getMallGoodsDetailParams(params);
        NetworkRequestImpl.getInstance(getApplicationContext()).getMallGoodsDetail(detailParams,
                new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject) {
                        // A reply that arrives after the activity has started finishing is
                        // dropped, so no views are touched.
                        if (jsonObject == null || isFinishing())
                            return;
                        // The TypeReference keeps the generic MallGoods type, so the response data
                        // is parsed into that class.
                        ResultEntity<MallGoods> resultEntity = (ResultEntity<MallGoods>) BqJSON.parse(jsonObject.toString(),
                                new TypeReference<ResultEntity<MallGoods>>() {
                                }.getType());
                        // A parse failure and a reply not marked successful both show the
                        // retryable error state.
                        if (resultEntity == null || !resultEntity.isSuccess()) {
                            loadingView.setVisibility(View.VISIBLE);
                            loadingView.onError();
                            return;
                        }

                        initData(resultEntity.getResponseData());
                    }

                    @Override
                    public void fail(String s) {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onError();
                    }
                }, ApiUrl.getMallGoodsDetailUrl(detailParams));
    }

    @OnClick({R.id.back, R.id.share_iv, R.id.tv_add, R.id.tv_buy, R.id.tv_scan_other,
            R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_iv: // 分享
                doShare();
                break;

            case R.id.back:
                finish();
                break;
            case R.id.tv_add: // 添加购物车
                // Add and buy share one spec dialog; the setBuy flag tells it which of the two
                // buttons opened it.
                if (goods == null) return;
                mallSpecDialog.bind(goods);
                mallSpecDialog.setBuy(false);
                mallSpecDialog.show();

                break;
            case R.id.tv_buy: // 立即购买
                if (goods == null) return;
                mallSpecDialog.bind(goods);
                mallSpecDialog.setBuy(true);
                mallSpecDialog.show();
                break;
            case R.id.tv_scan_other: // 浏览其他商品
                // Returns to the existing MainActivity with INDEX 1. CLEAR_TOP removes the
                // activities stacked above it, and SINGLE_TOP lets that instance receive the
                // intent instead of being recreated.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("INDEX", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.tv_service:
                // Chat can open before loading finishes, and the price is then sent as an empty
                // string.
                ChatManager.startChat(this, goodsId, goods == null ? "" : goods.ProductSalePrice);
                break;
        }
    }

    private void doShare() {
        if (goods == null) return;
        if (inputPriceDialog == null) {
            String url = "";
            // The first image becomes the share picture; with no images or a null first entry, the
            // URL stays empty.
            if (!ListUtil.isEmpty(goods.ProductImgs) && goods.ProductImgs.get(0) != null)
                url = goods.ProductImgs.get(0).ProductImageUrl;
            ShareUtil.ShareData shareData = new ShareUtil.ShareData(url, goods.ProductName,
                    getString(R.string.goods_detail_share_content),
                    goods.ProductH5Url);
            inputPriceDialog = new InputPriceDialog(this, shareData);
        }
        inputPriceDialog.show();
    }

    private void initData(MallGoods goods) {
        // INVISIBLE, unlike GONE, keeps the loading view's space in the layout.
        loadingView.setVisibility(View.INVISIBLE);

        // The cases are checked in order and only the first match applies. Status 2 hides add and
        // buy and shows the stock notice plus the browse-others button; otherwise IsSaleCity 0
        // shows the out-of-zone label; otherwise inventory 0 or below shows sold out. For example,
        // status 1, IsSaleCity 1 and inventory "0" show only the sold-out label. A non-numeric
        // status or inventory throws NumberFormatException.
        if (Integer.parseInt(goods.ProductUpstatus) == 2) {
            tv_stock_warnning_notice.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.INVISIBLE);
            tv_buy.setVisibility(View.INVISIBLE);
            tv_scan_other.setVisibility(View.VISIBLE);
            tvOutZone.setVisibility(View.GONE);
            tvSoldOut.setVisibility(View.GONE);

        } else if (goods.IsSaleCity == 0) {
            tvOutZone.setVisibility(View.VISIBLE);
            tvSoldOut.setVisibility(View.GONE);

        } else if (Integer.valueOf(goods.ProductInventory) <= 0) {
            tvSoldOut.setVisibility(View.VISIBLE);
            tvOutZone.setVisibility(View.GONE);
        }

        // From here on, the actions that check goods for null become active.
        this.goods = goods;
        initTabLayout(tabView);
        initViewPager(goods, viewPager);
        // Linked after the adapter exists; its getPageTitle supplies the two tab titles.
        tabView.setupWithViewPage(viewPager);

    }

    private void initTabLayout(BqTabLayout tabView) {
        // The selected tab and the indicator share the orange colour, while unselected tabs use
        // the normal text colour.
        tabView.setSelectIndicatorColor(getResources().getColor(R.color.ui_color_orange));
        tabView.setIndicatorWidth(DensityUtil.dip2px(this, 50));
        tabView.setTabProvider(new BqTabLayout.BqTabProvider() {

            @Override
            public View createTab(Context context, int position) {
                TextView tabView = new TextView(context);
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabView.setGravity(Gravity.CENTER);
                return tabView;
            }

            @Override
            public void setTitle(View view, int position, CharSequence title) {
                ((TextView) view).setText(title);
            }

            @Override
            public void setNormalState(View view, int position) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.ui_text));
            }

            @Override
            public void setSelectState(View view, int position) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.ui_color_orange));
            }
        });
    }

    private void initViewPager(MallGoods goods, BqViewPager viewPager) {
        initNextPageView(goods);
        // There are two fixed pages. Page 0 reuses the single pullToNextLayout, and page 1 builds
        // a new detail view each time the adapter asks for it.
        viewPager.setAdapter(new BasePagerAdapter() {
            @Override
            protected View getView(Context container, int position) {
                if (position == 0) {
                    return pullToNextLayout;
                } else {
                    MallGoodsDetailView detailsView = new MallGoodsDetailView(MallGoodsDetailActivity.this);
                    detailsView.bind(goods);
                    return detailsView;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "商品" : "详情";
            }
        });
    }

    /**
     * Switches to the detail tab whenever a MallChangeGoodsPageEnvent is delivered; the event's
     * content is not read.
     */
    @Subscribe
    public void onChangePage(MallChangeGoodsPageEnvent event) {
        viewPager.setCurrentItem(1);
    }

    /**
     * Created in initNextPageView before the pager adapter can ask for page 0.
     */
    PullToNextLayout pullToNextLayout;

    private void initNextPageView(final MallGoods goods) {
        pullToNextLayout = new PullToNextLayout(this);
        pullToNextLayout.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onSelectItem
                    (int position, View pullToNextView) {
                // Only moves between items 0 and 1 animate. Pulling to the detail slides the tab
                // bar out and the title in, and going back does the reverse.
                if (pullToNextPosition == 0 && position == 1) {
                    animate(tabView, R.anim.top_out, View.GONE);
                    animate(tvTitle, R.anim.bottom_in, View.VISIBLE);
                } else if (pullToNextPosition == 1 && position == 0) {
                    animate(tabView, R.anim.top_in, View.VISIBLE);
                    animate(tvTitle, R.anim.bottom_out, View.GONE);
                }
                // Stored so the next callback can tell which way the pull went.
                pullToNextPosition = position;
                // Horizontal tab swiping is allowed only while the info item, position 0, is
                // showing.
                viewPager.setScrollable(position == 0);
            }
        });
        pullToNextLayout.setUnderLayerBackground(getResources().getColor(com.zalnelia.android.framework.ui.R.color.ui_bg));
        List<View> views = new ArrayList<>();

        MallGoodsInfoView detailsInfoView = new MallGoodsInfoView(this);
        detailsInfoView.bind(goods);
        views.add(detailsInfoView);

        MallGoodsDetailView detailsView = new MallGoodsDetailView(this);
        detailsView.bind(goods);
        // Wrapping in a ScrollView lets the detail scroll inside the pull layout. The wrapper also
        // implements Page, which lets the adapter re-attach the detail view when the item becomes
        // visible.
        ScrollViewWrapper scrollViewWrapper = new ScrollViewWrapper(this, detailsView);
        // Blocking descendant focus stops focusable children from taking focus inside the
        // ScrollView.
        scrollViewWrapper.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        views.add(scrollViewWrapper);

        pullToNextLayout.setAdapter(new PullToNextAdapter(views));
    }

    /**
     * The last item index reported by the pull layout; it starts at 0, the info view.
     */
    int pullToNextPosition = 0;

    /**
     * Makes the view visible for the length of the animation and applies the final visibility in
     * onAnimationEnd, so a hide animation stays on screen until it finishes.
     */
    private void animate(final View view, int id, final int visibility) {
        Animation animation = AnimationUtils.loadAnimation(this, id);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Gives the pull layout a fixed list of prebuilt views. A view can have only one parent, so
     * each view is removed from its container on detach, and the container is emptied before each
     * attach.
     */
    private static class PullToNextAdapter extends BaseAdapter<View> {
        public PullToNextAdapter(List<View> views) {
            super(views);
        }

        @Override
        protected View getContentView(int position) {
            return list.get(position);
        }

        @Override
        protected void detachContentView(PullToNextEntity info) {
            ViewGroup viewGroup = (ViewGroup) info.getPullToNextView().findViewById(info.getContentId());
            viewGroup.removeView(getContentView(info.getPosition()));
        }

        @Override
        protected void attachContentView(PullToNextEntity info) {
            ViewGroup viewGroup = (ViewGroup) info.getPullToNextView().findViewById(info.getContentId());
            viewGroup.removeAllViews();
            viewGroup.addView(getContentView(info.getPosition()));
        }

        @Override
        public void setOnItemVisibility(int position, boolean visibility) {
            // Only the wrapper is a Page here, so when it becomes visible, onPageInit re-attaches
            // the detail view.
            if (visibility && getContentView(position) instanceof Page) {
                ((Page) getContentView(position)).onPageInit();
            }
        }

        @Override
        protected void cleanAll() {

        }
    }

    /**
     * Holds a detail view that is not added in the constructor; showing the page takes the view
     * from any other parent and adds it here.
     */
    private static class ScrollViewWrapper extends ScrollView implements Page {
        MallGoodsDetailView goodsDetailView;

        public ScrollViewWrapper(Context context, MallGoodsDetailView goodsDetailView) {
            super(context);
            this.goodsDetailView = goodsDetailView;
        }

        @Override
        public void onPageInit() {
            onPageShow();
        }

        @Override
        public void onPageShow() {
            // If the view is already a child here nothing changes; otherwise it is detached from
            // its current parent first, because a view can have only one.
            if (goodsDetailView.getParent() != this) {
                if (goodsDetailView.getParent() != null) ((ViewGroup) goodsDetailView.getParent()).removeView(goodsDetailView);
                addView(goodsDetailView);
            }
        }

        @Override
        public void onPageHide() {

        }
    }
}
