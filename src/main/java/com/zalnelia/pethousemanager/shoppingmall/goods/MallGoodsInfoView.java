/*
 * A pull-to-refresh scroll view that displays one mall goods record and opens the detail sheets
 * and screens reached from it. bind fills the image banner, title, cross-border block, price area,
 * sales count, up to three promotion rows, up to three attribute rows and the points line, then
 * requests a second banner of actions over the network. Tapping the promotion or attribute block
 * opens a bottom sheet that is built from the bound data on first tap and discarded on the next
 * bind. Pulling from the end posts an event on the default EventBus rather than reloading
 * anything. The isActivity flag follows window attach and detach so the asynchronous banner
 * response does not update a detached view.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.android.framework.ui.widget.ImageSlider;
import com.zalnelia.android.framework.ui.widget.Slider;
import com.zalnelia.pethousemanager.album.activity.AlbumVideoActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.GoodsPresent;
import com.zalnelia.pethousemanager.entities.PromotionEvent;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.event.MallChangeGoodsPageEnvent;
import com.zalnelia.pethousemanager.main.HtmlActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsSku;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallBanner;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallGoods;
import com.zalnelia.pethousemanager.shoppingmall.main.ActionManager;
import com.zalnelia.pethousemanager.util.BigDecimalUtil;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.NetworkUtil;
import com.zalnelia.pethousemanager.util.NumberUtils;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ta.utdid2.android.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MallGoodsInfoView extends PullToRefreshScrollView implements Bindable<MallGoods> {
    @BindView(R.id.banner)
    GoodsDetailImageSlider banner;

    @BindView(com.zalnelia.android.framework.ui.R.id.promotion_list_layout)
    LinearLayout promotionListLayout;
    /**
     * The last non-null goods passed to bind; read later by the banner, promotion and attribute
     * click listeners and by showAttrDialog.
     */
    MallGoods data;
    @BindView(R.id.attr_container)
    LinearLayout attrContainer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ladders_view)
    LaddersPriceView laddersView;
    @BindView(R.id.normal_price_layout)
    LinearLayout normalPriceLayout;
    @BindView(R.id.spec)
    TextView spec;
    @BindView(R.id.sale)
    TextView sale;
    @BindView(R.id.promotion_container)
    LinearLayout promotionContainer;
    @BindView(R.id.attr_list)
    LinearLayout attrList;
    @BindView(R.id.attr_title)
    RelativeLayout attrTitle;
    @BindView(R.id.promotion_title)
    RelativeLayout promotionTitle;
    @BindView(R.id.banner2)
    ImageSlider banner2;
    @BindView(R.id.global_layout)
    LinearLayout globalLayout;
    @BindView(R.id.promotion_activity_layout_divider)
    View promotion_divide_line;
    @BindView(R.id.tax)
    TextView tax;
    @BindView(R.id.service_content)
    TextView serviceContent;
    @BindView(R.id.service_explain)
    TextView serviceExplain;
    @BindView(R.id.country_flag)
    ImageView countryFlag;
    @BindView(R.id.country_name)
    TextView countryName;
    @BindView(R.id.room_name)
    TextView roomName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;

    @BindView(R.id.send_integral_layout)
    LinearLayout sendIntegralLayout;
    @BindView(R.id.send_integral_tv)
    TextView sendIntegralTv;

    /**
     * Cached bottom sheets, set to null on every bind so the next tap rebuilds them from the new
     * goods.
     */
    BottomView promoEventBottomView;
    BottomView attrBottomView;
    /**
     * True while the view is attached to a window; the banner response checks it before touching
     * views.
     */
    private boolean isActivity = true;

    public MallGoodsInfoView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MallGoodsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Kept from the constructor to start activities, load images and, in the attribute click, be
     * cast to BaseActivity.
     */
    private Context context;

    /**
     * Inflation and ButterKnife binding must come first, because every step after them uses the
     * bound fields.
     */
    private void initView(final Context context) {
        inflate(context, R.layout.view_mall_goods_info, this);
        ButterKnife.bind(this, this);

        int screenWidth = DensityUtil.getScreenWidth(getContext());
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Setting the height to the screen width makes the main banner square, assuming it fills
        // the screen width.
        bannerLayoutParams.height = screenWidth;
        banner.setLayoutParams(bannerLayoutParams);
        banner.setOnSlideClickListener(new Slider.OnSlideClickListener() {
            @Override
            public void onSlideClick(Slider slider, int pos) {
                // pos indexes data.ProductImgs directly, so the slides must stay in the same order
                // as the list handed to setGoodsImages in bind.
                ArrayList<MallGoods.GoodsImage> imgs = data.ProductImgs;
                if (imgs != null) {
                    MallGoods.GoodsImage image = imgs.get(pos);
                    // Only an image whose Type reads "2" as a string is treated as a video; taps
                    // on other slides do nothing.
                    boolean isVideo = image != null && StringUtil.equal(String.valueOf(image.Type), "2");
                    if (isVideo) {
                        if (StringUtil.isNotBlank(String.valueOf(image.Type))) {
                            if (NetworkUtils.isConnectInternet(getContext())) {
                                String VideoUrl = image.VideoUrl;
                                long VideoSize = image.VideoSize;
                                String ProductImageUrl = image.ProductImageUrl;
                                // Use the smaller video when not on Wi-Fi
                                if (!StringUtil.isNotBlank(image.SmallVideoUrl) || NetworkUtil.isWiFiActive(getContext())) {
                                } else {
                                    // The small video is used only when SmallVideoUrl is not blank
                                    // and Wi-Fi is not active; on Wi-Fi, or when no small URL is
                                    // set, the full VideoUrl is kept. Only the chosen URL is
                                    // passed on, under the extra key VIDEO_URL.
                                    VideoUrl = image.SmallVideoUrl;
                                    VideoSize = image.SmallVideoSize;
                                }

                                Intent intent = new Intent(context, AlbumVideoActivity.class);
                                intent.putExtra("VIDEO_URL", VideoUrl);
                                context.startActivity(intent);
                            } else {
                                // Shown when there is no internet connection, in which case no
                                // player is started.
                                ToastUtil.safeToast(getContext(), "网络中断，请连接网络后继续播放");
                            }
                        } else {
                            ToastUtil.safeToast(getContext(), "视频播放失败");
                        }
                    }
                }
            }
        });

        LinearLayout.LayoutParams banner2LayoutParams = (LinearLayout.LayoutParams) banner2.getLayoutParams();
        banner2LayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The secondary banner is a fixed 130dp tall and stays hidden until getActionDatas
        // receives actions.
        banner2LayoutParams.height = DensityUtil.dip2px(getContext(), 130.0F);
        banner2.setLayoutParams(banner2LayoutParams);
        banner2.setVisibility(GONE);

        // Pulling from the bottom posts MallChangeGoodsPageEnvent for a subscriber elsewhere to
        // handle; onRefreshComplete is called straight away so the pull indicator resets without
        // waiting for any result.
        setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        setOnRefreshListener(new OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                EventBus.getDefault().post(new MallChangeGoodsPageEnvent());
                MallGoodsInfoView.this.onRefreshComplete();
            }
        });
        attrContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the view to be created with a BaseActivity context;
                // stockModule_attribute runs before the sheet is shown.
                BaseActivity activity = (BaseActivity) context;
                activity.stockModule_attribute();
                showAttrDialog();
            }
        });
        promotionContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current goods' events; the sheet built from them is reused until the
                // next bind clears it.
                showPromDetailDialog(data.ProductEvent);
            }
        });

    }

    @Override
    public void bind(MallGoods goods) {
        // A null argument leaves the view showing whatever was bound before.
        if (goods == null) {
            return;
        }
        data = goods;
        promoEventBottomView = null;
        attrBottomView = null;
        // With an empty or missing image list the banner is not updated, so it keeps the previous
        // goods' images.
        if (ListUtil.isNotEmpty(goods.ProductImgs)) {
            banner.setGoodsImages(goods.ProductImgs);
        }

        // IsGlobal == 1 marks cross-border goods; the same flag controls the title styling and the
        // tax, shipping and country block below.
        GlobalBuyText.setGoodTitle(title, goods.ProductName, goods.IsGlobal == 1);

        if (goods.IsGlobal == 1) {
            globalLayout.setVisibility(View.VISIBLE);
            tax.setText("税费：" + goods.GlobalTaxt + "元");
            serviceContent.setText("服务：该商品由" + goods.GlobalStorage + "发货");
            Glide.with(context).load(goods.GlobalCityPic).into(countryFlag);
            countryName.setText(goods.GlobalCity);
            roomName.setText(goods.GlobalStorage);
        } else {
            globalLayout.setVisibility(View.GONE);
        }

        // The ladder and SKU flags are checked separately, so both views can be visible at once.
        laddersView.setVisibility(goods.ProductIsLadder == 1 ? View.VISIBLE : View.GONE);
        spec.setVisibility(goods.ProductIsSku == 1 ? View.VISIBLE : View.GONE);

        if (goods.ProductIsLadder == 1)
            laddersView.setLaddresPrice(goods.ProductLadders);

        if (goods.ProductIsSku == 1) {
            // For example, a minimum of 10 and a maximum of 20 give "10 ~ 20", which is formatted
            // into spec_price; getSizeSpannableString then receives 12 and the range covering only
            // the last character of the result.
            String price = goods.ProductMinPrice + " ~ " + goods.ProductMaxPrice;
            String priceStr = getResources().getString(R.string.spec_price, price);
            spec.setText(StringUtil.getSizeSpannableString(priceStr, 12, priceStr.length() - 1, priceStr.length()));
        }

        // The single-price area is shown only when neither the SKU nor the ladder flag is set.
        if (goods.ProductIsSku == 1 || goods.ProductIsLadder == 1) {
            normalPriceLayout.setVisibility(GONE);
            tvPrice.setVisibility(View.GONE);

        } else {
            normalPriceLayout.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            String price = getResources().getString(R.string.spec_price, goods.ProductSalePrice);
            SpannableString priceString = StringUtil.getSizeSpannableString(price, 12, price.length() - 1, price.length());
            tvPrice.setText(priceString);
            // OR-ing the flag into the existing paint flags adds strike-through without removing
            // the flags already set.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Only the first SKU's OriginalPrice is compared. If ProductSku is empty,
            // tvOriginalPrice keeps the visibility from the previous bind.
            if (!ListUtil.isEmpty(goods.ProductSku)) {
                GoodsSku goodsSku = goods.ProductSku.get(0);
                // The result of BigDecimalUtil.sub(sale, original) decides whether the price was
                // cut: a sale price of 80 against an original of 100 gives -20, which is below
                // zero, so 100 is shown struck through; equal prices give 0 and hide it.
                boolean isPriceCut = StringUtil.isNotEmpty(goodsSku.OriginalPrice)
                        && Double.valueOf(BigDecimalUtil.sub(goods.ProductSalePrice, goodsSku.OriginalPrice)) < 0;
                if (isPriceCut) {
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText(goodsSku.OriginalPrice);
                } else {
                    tvOriginalPrice.setVisibility(View.GONE);
                }
            }
        }


        sale.setText(getResources().getString(R.string.sale_nubmer2, goods.ProductSold));
        if (ListUtil.isNotEmpty(goods.ProductEvent)) {
            promotionContainer.setVisibility(View.VISIBLE);
            // Rows are cleared before being re-added so that binding again does not stack
            // duplicate rows.
            promotionListLayout.removeAllViews();
            initPromotionEvent(goods.ProductEvent, promotionListLayout);
        } else {
            promotionContainer.setVisibility(View.GONE);
        }
        if (ListUtil.isNotEmpty(goods.ProductAttr)) {
            attrContainer.setVisibility(View.VISIBLE);
            attrList.removeAllViews();
            // The inline list is capped at three rows; the full list appears only in the sheet,
            // which passes -1.
            initAttrData(goods.ProductAttr, attrList, 3);
        } else {
            attrContainer.setVisibility(GONE);
        }

        setSendIntegralNum(goods);

        // Each bind issues a new banner request, even if the same goods is bound again.
        getActionDatas();
    }

    private void setSendIntegralNum(MallGoods goods) {
        // Hidden when ProductIntegral is empty or NumberUtils reports it as zero; otherwise the
        // value is formatted into goods_send_integral.
        if (TextUtils.isEmpty(goods.ProductIntegral) || NumberUtils.isZero(goods.ProductIntegral)) {
            sendIntegralLayout.setVisibility(View.GONE);
        } else {
            String s = context.getString(R.string.goods_send_integral, goods.ProductIntegral);
            sendIntegralLayout.setVisibility(View.VISIBLE);
            sendIntegralTv.setText(s);
        }
    }


    /**
     * Adds at most three rows: the return at index 3 ends the loop, so events beyond the third
     * appear only in the detail sheet.
     */
    private void initPromotionEvent(ArrayList<PromotionEvent> data, LinearLayout container) {
        int size = data.size();
        for (int i = 0; i < size; i++) {

            if (i >= 3) {
                return;
            }

            PromotionEvent promotionEvent = data.get(i);
            View layout = View.inflate(getContext(), R.layout.goods_promotion_layout, null);
            ((TextView) layout.findViewById(R.id.tv_activity_name)).setText(promotionEvent.EventType);
            // TypeColor goes through parseColor, so it must be six or eight hex digits with no
            // prefix, or inflation of the row throws.
            setTextBGShapeDrawable(((TextView) layout.findViewById(R.id.tv_activity_name)), promotionEvent.TypeColor);
            ((TextView) layout.findViewById(R.id.tv_activity_title)).setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            ((TextView) layout.findViewById(R.id.tv_activity_title)).setSingleLine();
            ((TextView) layout.findViewById(R.id.tv_activity_title)).setText(promotionEvent.EventName);
            container.addView(layout);
        }
    }

    /**
     * A positive limit is checked after each row is added: a limit of 3 adds indices 0, 1 and 2
     * and then breaks, while 0 or -1 adds every attribute.
     */
    private void initAttrData(ArrayList<MallGoods.ProductAttr> data, LinearLayout container, int limitation) {
        int size = data.size();
        for (int i = 0; i < size; i++) {
            MallGoods.ProductAttr attr = data.get(i);
            View layout = View.inflate(getContext(), R.layout.item_mall_goods_attr, null);
            TextView key = (TextView) layout.findViewById(R.id.key);
            TextView value = (TextView) layout.findViewById(R.id.value);
            key.setText(attr.key);
            value.setText(attr.value);
            container.addView(layout);
            if (limitation > 0 && i >= limitation - 1) {
                break;
            }
        }
    }

    /**
     * The dialog is built on first open after each bind and then reused, so its rows reflect the
     * events passed on that call.
     */
    private void showPromDetailDialog(ArrayList<PromotionEvent> events) {
        if (events == null || ListUtil.isEmpty(events)) return;
        if (promoEventBottomView == null) {
            View dialogView = View.inflate(getContext(), R.layout.dialog_mall_goods_promevent, null);
            LinearLayout container = (LinearLayout) dialogView.findViewById(R.id.promotion_detail_info_list);
            initPromDetailDialogLayout(events, container);
            dialogView.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss only hides the sheet; the cached view is shown again on the next tap
                    // unless bind has reset it.
                    promoEventBottomView.dismiss();
                }
            });
            promoEventBottomView = BottomView.create(getContext(), dialogView);
        }
        promoEventBottomView.show();
    }

    /**
     * Adds a row for every event, with no cap, using the same row layout as the inline list: the
     * EventType tag is colored from TypeColor and EventName is shown as the title.
     */
    private void initPromDetailDialogLayout(ArrayList<PromotionEvent> events, LinearLayout container) {
        int size = events.size();
        for (int i = 0; i < size; i++) {
            PromotionEvent promotionEvent = events.get(i);
            View layout = View.inflate(getContext(), R.layout.goods_promotion_layout, null);

            String summary = "";
            // Each event's GoodsList must be non-null, because the loop iterates it directly.
            for (GoodsPresent present : promotionEvent.GoodsList) {
                summary += present.GoodsName;
            }
            ((TextView) layout.findViewById(R.id.tv_activity_name)).setText(promotionEvent.EventType);
            setTextBGShapeDrawable(((TextView) layout.findViewById(R.id.tv_activity_name)), promotionEvent.TypeColor);
            // Each event needs a non-null EventType, because equals is called on it.
            if (promotionEvent.EventType.equals("折扣")) {
                ((TextView) layout.findViewById(R.id.tv_activity_title)).setText(promotionEvent.EventName);
            } else {
                ((TextView) layout.findViewById(R.id.tv_activity_title)).setText(promotionEvent.EventName);

            }
            container.addView(layout);
        }
    }

    /**
     * Built from data.ProductAttr on first open after each bind and reused until the next bind.
     */
    private void showAttrDialog() {
        // Does nothing until a goods with at least one attribute has been bound.
        if (data == null || ListUtil.isEmpty(data.ProductAttr)) return;
        if (attrBottomView == null) {
            View dialogView = View.inflate(getContext(), R.layout.dialog_mall_goods_attr, null);
            LinearLayout container = (LinearLayout) dialogView.findViewById(R.id.attr_list);
            // A limit of -1 lists every attribute, unlike the three-row inline list.
            initAttrData(data.ProductAttr, container, -1);
            dialogView.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    attrBottomView.dismiss();
                }
            });
            attrBottomView = BottomView.create(getContext(), dialogView);
        }
        attrBottomView.show();
    }

    /**
     * The parameter map always holds the category GOODS_DETAIL_BANNER and adds the token and
     * permission only when a user is logged in. NetworkService turns the map into the query that
     * builds the URL and also goes into the request, which is queued on the application's Volley
     * queue. The error listener is empty, so a failed request leaves banner2 as it was.
     */
    private void getActionDatas() {
        final BaseApplication instance = BaseApplication.getInstance();
        final HashMap<String, Object> maps = new HashMap<>();
        maps.put("category", "GOODS_DETAIL_BANNER");
        if (instance.user != null) {
            maps.put("Auth-Token", instance.user.Token);
            maps.put("permission", instance.user.Permission);
        }
        // The returned instance is not used; the call is made only for whatever setup getInstance
        // performs before the static helpers below.
        NetworkService.getInstance(getContext());
        HashMap<String, String> query = NetworkService.getActionsParams(maps, Util.getUriPath(NewNetworkService.actions));
        NormalPostRequest bannerRequest = new NormalPostRequest(Request.Method.GET, NewNetworkService.getActionsUrl(query),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject == null) return;
                        // Responses that arrive after the view has been detached are dropped
                        // without touching banner2.
                        if (!isActivity()) return;
                        ResultEntity<ArrayList<MallBanner>> resultEntity = (ResultEntity<ArrayList<MallBanner>>) BqJSON.parse(jsonObject.toString(),
                                new TypeReference<ResultEntity<ArrayList<MallBanner>>>() {
                                }.getType());
                        if (resultEntity != null && resultEntity.isSuccessNode()) {
                            final ArrayList<MallBanner> actions = resultEntity.getResponseData();
                            if (ListUtil.sizeOf(actions) > 0) {
                                ArrayList<String> imgs = new ArrayList<>();
                                // shownActions is filled in step with imgs, so slide positions
                                // match the list of image-bearing actions and not the raw response
                                // list.
                                final ArrayList<MallBanner> shownActions = new ArrayList<>();
                                for (MallBanner action : actions) {
                                    // Actions without an image are skipped entirely and get no
                                    // slide.
                                    if (action.image != null) {
                                        imgs.add(action.image.file);
                                        shownActions.add(action);
                                    }
                                }
                                banner2.setImages(imgs);
                                // The banner becomes visible once the response lists at least one
                                // action, even if none of them has an image.
                                banner2.setVisibility(VISIBLE);
                                banner2.setOnSlideClickListener(new Slider.OnSlideClickListener() {
                                    @Override
                                    public void onSlideClick(Slider sdr, int position) {
                                        // Looks up the action by the tapped slide's position in
                                        // the list of actions that have an image.
                                        MallBanner action = shownActions.get(position);
                                        ActionManager.startAction(getContext(), action);
                                    }
                                });
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, query);
        instance.mQueue.add(bannerRequest);
    }

    /**
     * Exposes the attachment flag that the banner response checks.
     */
    public boolean isActivity() {
        return isActivity;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set back to true so responses to later binds are applied after the view is attached
        // again.
        isActivity = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before detaching so pending banner responses are discarded; it is set back to
        // true when the view is attached again.
        isActivity = false;
        super.onDetachedFromWindow();
    }

    /**
     * The TextView's background must be a GradientDrawable, or the cast throws. Both the 0.5dp
     * stroke and the text take the color parsed from colorStr.
     */
    private void setTextBGShapeDrawable(TextView textView, String colorStr) {
        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
        gradientDrawable.setStroke(Util.dip2px(context, 0.5f), parseColor(colorStr)); //设置边框厚度和颜色
        textView.setTextColor(parseColor(colorStr));
    }

    // Parses a hex color; six digits get full opacity
    public int parseColor(String colorString) {
        colorString = new StringBuilder(colorString).insert(0, "0x").toString();
        int color;
        if ((colorString.charAt(0) == '0') && (colorString.charAt(1) == 'x')) {
            long value = Long.parseLong(colorString.substring(2), 16);
            if (colorString.length() == 8) {
                value |= 0xffffffffff000000L;
            } else if (colorString.length() != 10) {
                throw new IllegalArgumentException("Unknown color");
            }
            // The cast keeps the low 32 bits, which hold the ARGB value.
            color = (int) value;
        } else {
            color = getResources().getColor(com.zalnelia.android.framework.ui.R.color.default_text_color);
        }
        return color;
    }

    /**
     * ButterKnife wires this to the service explanation text; a tap opens HtmlActivity with a
     * fixed page address under the extra key URL.
     */
    @OnClick({R.id.service_explain})
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(context, HtmlActivity.class);
        intent.putExtra("URL", "http://s.petmall.example/activity/HiTaoServiceNote/index.html");
        context.startActivity(intent);
    }
}
