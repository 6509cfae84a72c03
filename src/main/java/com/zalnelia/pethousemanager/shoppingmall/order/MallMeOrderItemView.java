/*
 * Shows one shopping-mall order as a vertical card. bind fills in the time, state, total price and
 * one row per good with its spec lines, and picks the action buttons from OrderStatus. Cancelling
 * or confirming receipt goes through AlertShow, then startUpdate sends the new status; after a
 * confirmed receipt, a second dialog can call addData to submit the order's goods with merchant
 * ids. bind must run before any button is tapped, because the later calls read mData, mParams and
 * receiveContent, which bind fills. Outcomes reach other screens as posted OrderStateEventBus
 * events.
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.pay.PayActivity;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.MeOrderGoodItem;
import com.zalnelia.pethousemanager.shoppingmall.entity.MeOrderItem;
import com.zalnelia.pethousemanager.shoppingmall.entity.MeOrderSpecItem;
import com.zalnelia.pethousemanager.shoppingmall.entity.OrderStateEventBus;
import com.zalnelia.pethousemanager.shoppingmall.goods.GlobalBuyText;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

//我的订单
public class MallMeOrderItemView extends LinearLayout implements Bindable<MeOrderItem> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(com.xiaoneng.xnchatui.R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * These string codes only select the dialog in AlertShow, as does RECEIVE_SUCCESS below. The
     * int constants further down are what gets sent as OrderStatus.
     */
    private static final String ORDER_CANCEL = "5";//订单取消
    private static final String ORDER_COMPLETE = "4";//订单完成

    /**
     * Tracks whether the view is attached to a window. It is true from construction, cleared on
     * detach and set again on reattach, and is read through isActivity().
     */
    private boolean isActivity = true;

    private AlertView exitAlertView;

    private static final int DISPOSE = 1;//待处理
    private static final int WAIT_PAY = 0;//待付款
    private static final int COMPLETE = 4;//完成
    private static final int CANCEL = 5;//取消


    /**
     * Request body for addData, shared across calls. bind clears it and stores the goods JSON, and
     * addData adds the merchant ids, so addData sends the goods of the last bound order.
     */
    private HashMap<String, Object> mParams = new HashMap<String, Object>();
    private static final String RECEIVE_SUCCESS = "0";//收货成功
    /**
     * Message for the receipt-success dialog, built in bind from the number of goods.
     */
    private String receiveContent;

    /**
     * Sent as BusinessId by startUpdate. Only the (Context, String) constructor assigns it.
     */
    private String BusinessId;

    private  Context context ;

    /**
     * Order last passed to bind. The button listeners read it when clicked, and startUpdate writes
     * the new status back into it.
     */
    private MeOrderItem mData;
    private Context mContext;

    TextView tvEventName;

    public MallMeOrderItemView(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    public MallMeOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MallMeOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public MallMeOrderItemView(Context context,String BusinessId ) {
        super(context);
        this.BusinessId = BusinessId;
        initView(context);
    }

    /**
     * Inflates the item layout into this view before binding the annotated fields. The order
     * matters because the lookups search this view's children, which exist only after inflate.
     */
    private void initView(Context context) {
        mContext = context;
        inflate(context, R.layout.mall_me_order_item, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this, this);
    }


    //订单状态 0：待付款 1：待处理 4：完成 5：取消
    @Override
    public void bind(final MeOrderItem data) {
        mData = data;

        tvTime.setText(data.CreateTime);//时间

        tvState.setText(data.OrderState);//状态

        tvPrice.setText(data.OrderMoney + "元");//价格

        // Both buttons start hidden on every bind, so a view bound again does not keep the buttons
        // of its previous order.
        tvLeft.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.INVISIBLE);
        // isGlobal is taken only from the first good. An empty or null list, or a null first item,
        // leaves it false.
        boolean isGlobal = false;
        if(ListUtil.isNotEmpty(data.Goods) && data.Goods.get(0) != null){
            isGlobal = data.Goods.get(0).IsGlobal == 1;
        }
        // Visibility is decided in two passes: this branch, then the overrides further down.
        // Status 0 shows cancel and pay. Any other status shows confirm-receipt and, unless the
        // first good is global, view-logistics. Afterwards, status 4 hides confirm, and status 1
        // or 5 and above hides both buttons. For example, status 4 with a non-global first good
        // leaves only view-logistics, while status 3 keeps both buttons.
        if (data.OrderStatus==WAIT_PAY){
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvLeft.setText("取消订单");
            tvLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertShow(ORDER_CANCEL);
                }
            });
            tvRight.setText("立即付款");
            tvRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)mContext).stockModule_oder_payment();
                    // The context must be a BaseActivity for the cast above and an Activity for
                    // the transition call. The pay screen receives this order's id and total.
                    mContext.startActivity(PayActivity.getIntent(mContext,mData.OrderId,mData.OrderMoney));
                    ((Activity)mContext).overridePendingTransition(com.zalnelia.petlifehouse.pay.R.anim.fade_in,
                            com.zalnelia.petlifehouse.pay.R.anim.fade_out);
                }
            });

        }else{
            if(isGlobal){
                tvLeft.setVisibility(View.GONE);
            }else{
                tvLeft.setVisibility(View.VISIBLE);
            }

            tvRight.setVisibility(View.VISIBLE);
            tvLeft.setText("查看物流");
            tvLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens logistics for this order, passing the id as a string and an empty
                    // second argument.
                    getContext().startActivity(MallLogisticActivity.getPageIntent(getContext(), mData.OrderId + "", ""));
                }
            });
            tvRight.setText("确认收货");
            tvRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertShow(ORDER_COMPLETE);
                }
            });

        }

        if (data.OrderStatus==COMPLETE){
            tvRight.setVisibility(View.GONE);
        }
        if (data.OrderStatus>=CANCEL || data.OrderStatus == DISPOSE){
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }

        // Old good rows are removed before new ones are added, so binding twice does not duplicate
        // rows.
        llContain.removeAllViews();

        // From here on data.Goods must be non-null, because its size is read and it is iterated.
        receiveContent="订单中有"+ data.Goods.size()+"新商品,是否自动添加到商品库?";
        mParams.clear();
        // The goods are serialized once per bind, with the http prefixes stripped by
        // replaceString, so the JSON is ready for addData.
        mParams.put("GoodsList", replaceString(BqJSON.toJson(mData.Goods)));
        for (MeOrderGoodItem item : data.Goods) {
            LinearLayout layout = (LinearLayout) View.inflate(getContext(), R.layout.mall_me_order_good_item, null);
            tvEventName=(TextView)layout.findViewById(R.id.tv_eventName);
            // INVISIBLE rather than GONE keeps the badge's space in the row when a good is not a
            // gift.
            tvEventName.setVisibility(item.GoodsGiven==1?VISIBLE:INVISIBLE);   //标识是否赠送（0否|1是），为1时显示
            ImageView ivIcon = (ImageView) layout.findViewById(com.xiaoneng.xnchatui.R.id.iv_icon);
            TextView tvName = (TextView) layout.findViewById(R.id.tv_name);
            LinearLayout llSpecContainer = (LinearLayout) layout.findViewById(R.id.ll_spec_container);
            Glide.with(getContext()).load(item.GoodsImage).into(ivIcon);
            // Unlike the button logic, the global label is decided for each good, not from the
            // first good only.
            boolean isGlobal2 = item.IsGlobal == 1;
            GlobalBuyText.setGoodTitle(tvName,item.GoodsName, isGlobal2);//海淘购买标签
            llSpecContainer.removeAllViews();

            // Adds one spec row per GoodsSpec entry. For example, price 12.5 and count 2 show as
            // ¥12.5 and x2.
            for (MeOrderSpecItem specData : item.GoodsSpec) {

                View view = View.inflate(getContext(), R.layout.mall_me_order_spec_item, null);
                TextView tvSpecName = (TextView) view.findViewById(R.id.tv_spec_name);
                TextView tvSpecPrice = (TextView) view.findViewById(R.id.tv_spec_price);
                TextView tvSpecNum = (TextView) view.findViewById(R.id.tv_spec_num);

                tvSpecName.setText(specData.SpecName);
                tvSpecPrice.setText("¥" + specData.SpecPrice);
                tvSpecNum.setText("x" + specData.SpecNum);

                llSpecContainer.addView(view);
            }

            llContain.addView(layout);
        }
    }



    /**
     * Builds and shows a confirm dialog for one of the three state codes. Cancel and
     * confirm-receipt use the standard title, while receipt-success uses its own title with
     * receiveContent as the message; an unknown code leaves msg null. On the confirm button
     * (position 0), cancel calls startUpdate with status 5, confirm-receipt with status 4, and
     * receipt-success calls addData. Any other position on the receipt-success dialog still posts
     * an OrderStateEventBus.
     */
    public void AlertShow(final String state) {
        String alert=getResources().getString(R.string.alert);
        String msg=null;
        if (ORDER_CANCEL.equals(state)) {
            msg="是否取消订单";
        }
        if (ORDER_COMPLETE.equals(state)) {
            msg="是否确认收货";
        }
        if (RECEIVE_SUCCESS.equals(state)) {
            msg= receiveContent;
            alert="收货成功";
        }
        exitAlertView = new AlertView(alert, msg, getResources().getString(R.string.cancel),
                new String[]{getResources().getString(R.string.ok)}, null, getContext(),
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position ==0) {
                    if (ORDER_CANCEL.equals(state)) {
                        startUpdate(CANCEL + "");
                    }
                    if (ORDER_COMPLETE.equals(state)) {
                        startUpdate(COMPLETE + "");
                    }
                    if (RECEIVE_SUCCESS.equals(state)) {
                        addData();
                    }
                }else {
                    if (RECEIVE_SUCCESS.equals(state)) {
                        EventBus.getDefault().post(new OrderStateEventBus());
                    }
                }

            }
        }).setCancelable(true);

        exitAlertView.show();
    }

    //将http开始的拼接字符串替换成空的
    private String replaceString(String url) {
        // Lazily matches from "http" to the first "com/" after it, so each such run is removed and
        // only what follows "com/" remains. [\s\S] lets the match cross any character, including
        // line breaks.
        String regex = "http[\\s\\S]+?com/";
        return url.replaceAll(regex, "");
    }

    /**
     * Finishes the body that bind started: mParams already holds GoodsList, and the merchant,
     * operator and vet-merchant ids come from the logged-in user on the application. The view's
     * context must be an Activity.
     */
    private void addData() {
        BaseApplication app = (BaseApplication) ((Activity) getContext()).getApplication();
        String appMethod = NetworkService.getVersionUrl("AddPurchaseGoods", "2_0");
        mParams.put("MerchantId", app.user.MerchantId);
        mParams.put("OperatorId", app.user.OperatorId);
        mParams.put("VetMerchantId", app.user.VetMerchantId);
        // An event with no message is posted before the request is sent, so it fires even if the
        // request fails. The result arrives later as a second event carrying the response or
        // failure message.
        EventBus.getDefault().post(new OrderStateEventBus());
        HashMap<String, String> params =NetworkService.getServicePriceParams(mParams,appMethod);
        NetworkRequestImpl request = NetworkRequestImpl.getInstance(app);
        request.getServicePriceList(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject){
                if(null==jsonObject){
                    return;
                }
                // Only ResponseStatus 0 posts the server message. Any other status, including a
                // missing field that defaults to -1, posts nothing.
                if(0==jsonObject.optInt("ResponseStatus",-1)){
                    String Response=jsonObject.optString("ResponseMsg");
                    EventBus.getDefault().post(new OrderStateEventBus(Response));
                }
            }

            @Override
            public void fail(String message) {
                EventBus.getDefault().post(new OrderStateEventBus(message));
            }
        },appMethod);
    }

    /**
     * Sends the new OrderStatus for this order, with OrderType fixed to 1. On success it updates
     * mData but does not rebind, so the shown state text and buttons change only when bind runs
     * again.
     */
    private void startUpdate(final String type) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("BusinessId", BusinessId);
        params.put("OrderType", "1");//1 = 商城
        params.put("OrderId", mData.OrderId + "");
        params.put("OrderStatus", type);//订单状态：4 完成，5 取消
        final HashMap<String, String> stringParams = NetworkService.getMallUpdateCartParams(params);
        String url=ApiUrl.getMeOrderStatusUrl(stringParams);
        NetworkRequestImpl request = NetworkRequestImpl.getInstance(getContext());
        request.getMallDeleteCart(stringParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                if (jsonObject == null) {
                    return;
                }
                // Success here means ResponseStatus 200. A missing field gives -1 and is ignored
                // like any other status.
                if (200 == jsonObject.optInt("ResponseStatus", -1)) {
                    if (type == CANCEL + "") {
                        mData.OrderStatus = Integer.valueOf(CANCEL + "");
                        mData.OrderState = "已取消";
                    } else if (type == COMPLETE + "") {
                        mData.OrderStatus = Integer.valueOf(COMPLETE + "");
                        mData.OrderState = "已完成";
                        // A completed order opens the receipt-success dialog, and that dialog
                        // posts the event itself. That is why only non-complete updates post an
                        // event here.
                        AlertShow(RECEIVE_SUCCESS);
                    }
                    if (type != COMPLETE + "") {
                        EventBus.getDefault().post(new OrderStateEventBus());
                    }

                }
            }

            // On failure nothing changes and no event is posted.
            @Override
            public void fail(String message) {

            }
        }, url);
    }


    public boolean isActivity() {
        return isActivity;
    }

    @Override
    protected void onAttachedToWindow() {
        isActivity = true;
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        isActivity = false;
        super.onDetachedFromWindow();
    }
}
