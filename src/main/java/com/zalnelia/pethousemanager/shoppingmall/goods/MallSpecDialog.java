/*
 * Bottom-sheet dialog that lets a shopper pick quantities of a mall product's SKUs and then either
 * add them to the cart or start an order. bind fills the header (title, first image, price line)
 * and builds the pager: SKU products get one MallSpecPageView per distinct Color, or a single page
 * when some SKU has a blank Size, while other products get one MallNoSpecPageView. The confirm
 * button gathers the chosen SKUs from each page through CheckGoodsInterface and sends a stock
 * check. On success it calls addCart or buyNow depending on isBuy. The pagerAdapter field is
 * shared by the tab listener, which sums chosen counts into tab badges, and by the confirm
 * handler.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.dialog.DialogView;
import com.zalnelia.android.framework.ui.viewpager.BasePagerAdapter;
import com.zalnelia.android.framework.ui.viewpager.BqViewPager;
import com.zalnelia.android.framework.ui.widget.NumberBadge;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.entities.User;
import com.zalnelia.pethousemanager.event.MallCartChangeEvent;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.AccountOrder;
import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsSku;
import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsSkuSpec;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallGoods;
import com.zalnelia.pethousemanager.shoppingmall.order.MallOrderConfirmActivity;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filled through Bindable.bind with a MallGoods; the views are bound by Butter Knife in initView.
 */
public class MallSpecDialog extends DialogView implements Bindable<MallGoods> {

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(com.zalnelia.pethousemanager.main.R.id.spec)
    TextView spec;
    @BindView(R.id.image)
    ImageView image;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(com.zalnelia.petlifehouse.pay.R.id.view_pager)
    BqViewPager viewPager;
    @BindView(com.zalnelia.petlifehouse.pay.R.id.sure)
    TextView sure;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tab_view)
    TabLayout tabView;

    /**
     * Set by bind and read later for ProductId in the stock, cart and buy requests, and by the
     * no-spec page when the pager creates it.
     */
    private MallGoods goods;
    /**
     * Stays null until initViewPage builds a pager; onClick treats null as nothing to choose and
     * just dismisses, which also keeps it from reading goods before bind has run.
     */
    private BasePagerAdapter pagerAdapter;
    /**
     * false (the default) sends the confirmed selection to the cart; true sends it to buyNow and
     * the order confirmation screen.
     */
    private boolean isBuy;
    private GoodsSku currGoodsSku;

    private MallSpecDialog(Context context, int theme, int layout) {
        super(context, theme, layout);
    }

    private MallSpecDialog(Context context, int theme, View view) {
        super(context, theme, view);
    }


    /**
     * Uses a fixed theme and the dialog_mall_spec_view layout, so the views bound in initView must
     * exist in that layout.
     */
    public MallSpecDialog(Context context) {
        super(context, com.zalnelia.pethousemanager.main.R.style.DialogThemeDefalut,
                com.zalnelia.pethousemanager.main.R.layout.dialog_mall_spec_view);
        initView();
    }

    private void initView() {
        setAnimation(com.zalnelia.pethousemanager.main.R.style.BottomToTopAnim);
        setGravity(Gravity.BOTTOM);
        // Must run after the super constructor has inflated the view; it fills the @BindView
        // fields and routes taps on sure to onClick, so bind() cannot be called before this.
        ButterKnife.bind(this, getView());
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    @Override
    public void bind(MallGoods data) {
        // A null product is ignored and leaves whatever the previous bind displayed.
        if (data == null) {
            return;
        }

        goods = data;

        GlobalBuyText.setGoodTitle(title, data.ProductName, data.IsGlobal == 1);

        // Only the first product image is shown; with no images the ImageView keeps its previous
        // content.
        if (ListUtil.isNotEmpty(data.ProductImgs)) {
            Glide.with(getView().getContext())
                    .load(data.ProductImgs.get(0).ProductImageUrl)
                    .placeholder(com.zalnelia.pethousemanager.main.R.drawable.list_default2)
                    .into(image);
        }

        // Ladder-priced products hide the price line entirely, even though the SKU branch below
        // still sets its text.
        spec.setVisibility(data.ProductIsLadder == 1 ? View.GONE : View.VISIBLE);

        //价格
        if (data.ProductIsSku == 1) {
            // For SKU products the range is built first, e.g. min 10 and max 25 give "10 ~ 25",
            // which is then placed into the spec_price string; 12 and the span of the final
            // character only are passed to getSizeSpannableString.
            tabLayout.setVisibility(View.VISIBLE);
            String price = data.ProductMinPrice + " ~ " + data.ProductMaxPrice;
            price = getView().getResources().getString(com.zalnelia.pethousemanager.main.R.string.spec_price, price);
            SpannableString spannableString = StringUtil.getSizeSpannableString(price, 12, price.length() - 1, price.length());

            spec.setText(spannableString);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        // Only a product that is neither SKU nor ladder shows a single sale price, formatted the
        // same way as the range above.
        if (data.ProductIsSku != 1 && data.ProductIsLadder != 1) {
            String price = getView().getResources().getString(com.zalnelia.pethousemanager.main.R.string.spec_price, data.ProductSalePrice);

            SpannableString spannableString = StringUtil.getSizeSpannableString(price, 12, price.length() - 1, price.length());

            spec.setText(spannableString);
        }

        //数据:size & color
        initViewPage(data.ProductIsSku == 1, data.ProductSku);
    }

    /**
     * Both maps are local, and the adapter built here captures them, so a later bind replaces them
     * along with the adapter.
     */
    private void initViewPage(boolean isSku, final ArrayList<GoodsSku> skus) {
        // LinkedHashMap keeps colors in first-seen order, so tab and page order follow the order
        // of the SKU list.
        final LinkedHashMap<String, ArrayList<GoodsSku>> map = new LinkedHashMap<>();
        final ArrayList<GoodsSku> list = new ArrayList<>();

        int len = ListUtil.sizeOf(skus);
        // An empty or null SKU list returns before any adapter is created, even for non-SKU
        // products, leaving pagerAdapter as the previous bind set it (null on first bind).
        if (len <= 0) {
            return;
        }

        if (isSku) {
            final ArrayList<GoodsSku> titleArray = new ArrayList<>();

            for (int i = 0; i < len; i++) {
                String color = skus.get(i).Color;

                // Resets the chosen quantity so counts from an earlier opening are not picked up
                // by getGoodsSkuList, which keeps only GoodsNum > 0.
                skus.get(i).GoodsNum = 0;
                // SKUs with a size are grouped by color and titleArray keeps the first SKU of each
                // color as that tab's representative; e.g. Red/S, Red/M, Blue/S give groups Red
                // [S, M] and Blue [S] and two pages.
                if (StringUtil.isNotBlank(skus.get(i).Size)) {
                    //size不为空，按颜色分页
                    if (!map.containsKey(color)) {
                        map.put(color, new ArrayList<>());
                        titleArray.add(skus.get(i));
                    }
                    map.get(color).add(skus.get(i));
                } else {
                    //size为空，颜色itemlayout
                    list.add(skus.get(i));
                }
            }

            // Tabs are hidden when any size-less SKU exists (one color-list page), when there are
            // no color groups, or when there is a single group whose first SKU has a blank Color.
            if (ListUtil.sizeOf(list) > 0) {       //颜色itemlayout
                tabView.setVisibility(View.GONE);
            } else if (ListUtil.sizeOf(titleArray) <= 0) {
                tabView.setVisibility(View.GONE);
            } else if (ListUtil.sizeOf(titleArray) == 1 && StringUtil.isBlank(skus.get(0).Color)) {
                tabView.setVisibility(View.GONE);
            } else {
                tabView.setVisibility(View.VISIBLE);
            }

            pagerAdapter = new BasePagerAdapter() {
                @Override
                protected View getView(final Context context, int position) {
                    MallSpecPageView pageView = new MallSpecPageView(context);

                    // When size-less SKUs exist, the single page lists only those SKUs, bound in
                    // color-list mode.
                    if (ListUtil.sizeOf(list) > 0) {
                        pageView.bind(list, true);
                    } else {
                        pageView.bind(map.get(titleArray.get(position).Color), false);
                    }

                    pageView.setOnGoodsSkuChagedListener(new MallSpecPageView.OnGoodsSkuChagedListener() {
                        @Override
                        public void onChanged(GoodsSku info) {
                            // currGoodsSku is never assigned, so the first check never returns early
                            // and every choice reloads the image; a null info leaves it unchanged.
                            if (currGoodsSku != null && info != null && currGoodsSku.ProductSkuId == info.ProductSkuId) {
                                return;
                            }
                            if (info != null) {
                                Glide.with(context)
                                        .load(info.ImageUrl)
                                        .placeholder(com.zalnelia.pethousemanager.main.R.drawable.list_default2)
                                        .into(image);
                            }
                        }
                    });

                    return pageView;
                }

                @Override
                public int getCount() {
                    // One page for the color-list case, otherwise one page per color group.
                    return ListUtil.sizeOf(list) > 0 ? 1 : ListUtil.sizeOf(titleArray);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    if (ListUtil.sizeOf(list) > 0) {
                        return "";
                    } else {
                        // The group's first Color equals its map key, so the tab title is the
                        // color name.
                        final ArrayList<GoodsSku> skus = map.get(titleArray.get(position).Color);

                        if (ListUtil.isEmpty(skus)) {
                            return "";
                        } else {
                            return skus.get(0).Color;
                        }
                    }
                }
            };
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager creates the tabs from the adapter's page titles, so
            // setupTabLayout must come after it to replace each tab with the custom view.
            tabView.setupWithViewPager(viewPager);

            setupTabLayout();
        } else {
            // The no-spec page reads the goods field when the page is created, which bind has
            // already set.
            pagerAdapter = new BasePagerAdapter() {
                @Override
                protected View getView(Context context, int position) {
                    MallNoSpecPageView pageView = new MallNoSpecPageView(context);

                    pageView.bind(goods);

                    return pageView;
                }

                @Override
                public int getCount() {
                    return 1;
                }
            };

            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Replaces each tab with an inflated custom view showing the page title, selects the first tab
     * in orange, then attaches the listener so that initial selection does not fire it.
     */
    private void setupTabLayout() {
        int len = tabView.getTabCount();
        final LayoutInflater mInflater = LayoutInflater.from(context);

        for (int i = 0; i < len; i++) {
            TabLayout.Tab tab = tabView.getTabAt(i);
            // A missing tab stops the loop and also skips attaching the listener below.
            if (tab == null) {
                return;
            }

            // This local tabView shadows the TabLayout field for the rest of the loop body.
            View tabView = mInflater.inflate(com.zalnelia.pethousemanager.main.R.layout.tab_item_mall_spec, null);

            tab.setCustomView(tabView);

            TextView name = (TextView) ViewUtil.findViewById(tabView, com.xiaoneng.xnchatui.R.id.name);
            name.setText(viewPager.getAdapter().getPageTitle(i));

            if (i == 0) {
                tab.select();

                name.setTextColor(tabView.getResources().getColor(com.zalnelia.pethousemanager.main.R.color.ui_color_orange));
            }
        }

        // Selecting a tab moves the pager and clears its badge; unselecting it shows, as a badge,
        // the total quantity chosen on that page.
        tabView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);

                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }

                TextView name = (TextView) ViewUtil.findViewById(tabView, com.xiaoneng.xnchatui.R.id.name);
                name.setTextColor(tabView.getResources().getColor(com.zalnelia.pethousemanager.main.R.color.ui_color_orange));

                NumberBadge view = (NumberBadge) ViewUtil.findViewById(tabView, com.zalnelia.pethousemanager.main.R.id.badge);
                // The badge is cleared while a tab is selected because its quantities are visible
                // on the page itself.
                view.setNumber(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }

                TextView name = (TextView) ViewUtil.findViewById(tabView, com.xiaoneng.xnchatui.R.id.name);
                name.setTextColor(tabView.getResources().getColor(com.zalnelia.pethousemanager.main.R.color.ui_text));

                // The cast requires each page to implement CheckGoodsInterface, as
                // MallSpecPageView does.
                CheckGoodsInterface pageView = (CheckGoodsInterface) pagerAdapter.getCachedView(getView().getContext(), tab.getPosition());
                ArrayList<GoodsSku> skus = pageView.getGoodsSkuList();

                //统计已选数量
                int number = 0;
                if (ListUtil.isNotEmpty(skus)) {
                    for (GoodsSku sku : skus) {
                        number += sku.GoodsNum;
                    }
                }

                NumberBadge view = (NumberBadge) ViewUtil.findViewById(tabView, com.zalnelia.pethousemanager.main.R.id.badge);
                view.setNumber(number);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Opens login when there is no user or MerchantId is negative. Otherwise it collects the selected
     * SKUs from all pages and checks stock before adding to the cart or buying.
     */
    @OnClick(com.zalnelia.petlifehouse.pay.R.id.sure)
    public void onClick() {
        User user = BaseApplication.getInstance().user;
        // A negative MerchantId is treated like a missing user and sends the shopper to login
        // without closing the dialog.
        if (user == null || user.MerchantId < 0) {
            Intent intent = LoginActivity.getPageIntent(getView().getContext(), false);
            getView().getContext().startActivity(intent);
            return;
        }
        if (pagerAdapter == null) {
            dismiss();
            return;
        }

        final ArrayList<GoodsSku> skus = new ArrayList<>();
        int len = pagerAdapter.getCount();

        // Pages are fetched by index from the adapter, so selections are collected from each color
        // page, not just the visible one.
        for (int i = 0; i < len; i++) {
            CheckGoodsInterface pageView = (CheckGoodsInterface) pagerAdapter.getCachedView(getView().getContext(), i);
            ArrayList<GoodsSku> all = pageView.getGoodsSkuList();
            if (ListUtil.isNotEmpty(all)) {
                skus.addAll(all);
            }
        }

        // With nothing chosen, a toast asks the user to pick goods and the dialog stays open.
        if (skus.size() <= 0) {
            ToastUtil.toast(getView().getContext(), "请选择需要购买的商品");
        } else {
            // 检查库存
            checkOrderStock(skus);
        }
    }

    /**
     * Shows the server's shortage message; the right button still continues with the same
     * selection, to the cart or to buying depending on isBuy.
     */
    private void AlertLackStockInfo(String message, final ArrayList<GoodsSku> data) {
        BqAlertDialog
                .create(getView().getContext(), false)
                .setContent(message)
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isBuy) {
                            addCart(data);
                        } else {
                            buyNow(data);
                        }
                    }
                })
                .show();
    }

    /**
     * Sends one entry per chosen SKU with the product id and its quantity; e.g. quantities 2 and 1
     * give two objects with Pnum 2 and Pnum 1 under the same Pid.
     */
    private void checkOrderStock(final ArrayList<GoodsSku> data) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < data.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("Pid", String.valueOf(goods.ProductId));
                object.put("Pnum", data.get(i).GoodsNum);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        HashMap<String, String> params = new HashMap<>();
        // The request is sent for the user's VetMerchantId, the same id the cart and buy requests
        // use.
        params.put("BusinessId", String.valueOf(BaseApplication.getInstance().user.VetMerchantId));
        params.put("ProductList", jsonArray.toString());
        params = NetworkService.checkOrderStock(params);
        NetworkRequestImpl.getInstance(getView().getContext()).checkOrderStock(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                // Status 500 with a message opens the shortage alert, status 200 continues, and
                // any other status, parse failure or network failure does nothing.
                ResultEntity resultEntity = (ResultEntity) BqJSON.parse(result.toString(), new TypeReference<ResultEntity<String>>() {
                }.getType());
                if (resultEntity != null && resultEntity.getResponseStatus() == 500) {
                    String message = resultEntity.getResponseMsg();
                    if (!StringUtil.isEmpty(message)) {
                        AlertLackStockInfo(message, data);
                    }
                } else if (resultEntity != null && resultEntity.getResponseStatus() == 200) {

                    if (!isBuy) {
                        ((BaseActivity) context).stockModule_add_cart();
                        addCart(data);
                    } else {
                        buyNow(data);
                    }
                }
            }

            @Override
            public void fail(String error) {

            }
        }, ApiUrl.checkOrderStock(params));
    }

    /**
     * Converts each chosen SKU to a GoodsSkuSpec and posts them with the product id; on success it
     * confirms with a toast, notifies cart listeners and closes.
     */
    private void addCart(final ArrayList<GoodsSku> data) {
        if (data == null) {
            return;
        }

        final ArrayList<GoodsSkuSpec> specList = new ArrayList<>();
        for (GoodsSku sku : data) {
            specList.add(new GoodsSkuSpec(sku));
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("BusinessId", String.valueOf(BaseApplication.getInstance().user.VetMerchantId));
        params.put("GoodsId", String.valueOf(goods.ProductId));
        params.put("SpecList", BqJSON.toJson(specList));
        params = NetworkService.getAddMallCartParams(params);

        NetworkRequestImpl.getInstance(getView().getContext()).addMallCart(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject o) {
                // A response arriving after the dialog has closed is ignored, so no toast or event
                // is shown then.
                if (o != null && isShowing()) {
                    ResultEntity<String> resultEntity = (ResultEntity<String>) BqJSON.parse(o.toString(), new TypeReference<ResultEntity<String>>() {
                    }.getType());
                    if (resultEntity != null && resultEntity.isSuccess()) {
                        ToastUtil.toast(getView().getContext(), "加入购物车成功");
                        // MallCartChangeEvent lets EventBus subscribers elsewhere react to the
                        // changed cart.
                        EventBus.getDefault().post(new MallCartChangeEvent());
                        dismiss();
                    }
                }
            }

            @Override
            public void fail(String s) {
            }
        }, ApiUrl.getAddCartUrl(params));
    }

    /**
     * Sends the same spec list as addCart to the buy endpoint and, on success, opens the order
     * confirmation with the product id, the spec list and the returned AccountOrder.
     */
    private void buyNow(final ArrayList<GoodsSku> data) {
        if (data == null) {
            return;
        }

        final ArrayList<GoodsSkuSpec> specList = new ArrayList<>();
        for (GoodsSku sku : data) {
            specList.add(new GoodsSkuSpec(sku));
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("BusinessId", String.valueOf(BaseApplication.getInstance().user.VetMerchantId));
        params.put("GoodsId", String.valueOf(goods.ProductId));
        params.put("SpecList", BqJSON.toJson(specList));
        params = NetworkService.getBuyMallGoodsParams(params);

        NetworkRequestImpl.getInstance(getView().getContext()).buyMallGoods(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject o) {
                // As in addCart, responses that arrive after the dialog is closed do not open the
                // confirmation screen.
                if (o != null && isShowing()) {
                    ResultEntity<AccountOrder> resultEntity = (ResultEntity<AccountOrder>) BqJSON.parse(o.toString(), new TypeReference<ResultEntity<AccountOrder>>() {
                    }.getType());
                    if (resultEntity != null && resultEntity.isSuccess()) {
                        Intent intent = MallOrderConfirmActivity.getPageIntent(
                                getView().getContext(),
                                String.valueOf(goods.ProductId),
                                specList,
                                resultEntity.getResponseData()
                        );

                        getView().getContext().startActivity(intent);

                        dismiss();
                    }
                }
            }

            @Override
            public void fail(String s) {

            }
        }, ApiUrl.getBuyNowUrl(params));
    }
}
