/*
 * Shows one shopping-mall order. The order id comes from the launching Intent, each onResume sends
 * a signed detail request, and initData draws the parsed OrderDetails into the status, price,
 * invoice, address and goods views. The bottom buttons are wired by OrderStatus: cancel and
 * confirm-receipt go through AlertShow and then startUpdate, and a successful receipt opens a
 * second dialog whose acceptance calls addData. initData leaves state that later clicks read:
 * OrderId, ExpressNo, mParams and receiveContent. A successful PayEvent also leaves for the order
 * list.
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.pay.PayActivity;
import com.zalnelia.pethousemanager.pay.PayEvent;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.OrderDetails;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockGoodItem;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockSpecItem;
import com.zalnelia.pethousemanager.shoppingmall.goods.GlobalBuyText;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsDetailActivity;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.NumberUtils;
import com.zalnelia.pethousemanager.widget.OrderDetailFormItem;
import com.bumptech.glide.Glide;
import com.xiaoneng.xnchatui.R;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 订单详情
 */

public class MallOrderDetailsActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields by id from the inflated
     * activity_mall_order_details layout, so they cannot be private. Ids come from two generated R
     * classes, and each one must resolve to a view in that layout.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_right)
    TextView tvRight;
    @BindView(com.zalnelia.pethousemanager.main.R.id.loading_view)
    DefaultLoadingView loadingView;
    @BindView(com.zalnelia.pethousemanager.main.R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_name)
    TextView tvName;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_address)
    TextView tvAddress;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_invoice_taxpayer_no)
    TextView tvInvoiceTaxpayerNo;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_invoice_bank_name)
    TextView tvInvoiceBankName;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_invoice_bank_account)
    TextView tvInvoiceBankAccount;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_invoice_company_address)
    TextView tvInvoiceBankAddress;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_invoice_company_phone)
    TextView tvInvoiceCompanyPhone;

    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_payment)
    TextView tvPayment;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_free_price)
    TextView tvFreePrice;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_freight_price)
    TextView tvFreightPrice;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_order_price)
    TextView tvOrderPrice;
    /**
     * Holds one inflated row per goods item; initData empties it before refilling, so repeated
     * loads from onResume do not stack rows.
     */
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_container)
    LinearLayout llContainer;
    /**
     * These are the two action buttons whose text, visibility and click handler are reassigned on
     * every initData according to OrderStatus.
     */
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_order_left)
    TextView tvOrderLeft;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_order_right)
    TextView tvOrderRight;
    /**
     * The invoice rows are hidden one by one when their value is empty, or all together when there
     * is no invoice.
     */
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_invoice_title)
    LinearLayout llInvoiceTitle;
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_invoice_taxpayerno)
    LinearLayout llInvoiceTaxpayerNo;
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_invoice_bankname)
    LinearLayout llInvoiceBankName;
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_invoice_bankaccount)
    LinearLayout llInvoiceBankAccount;
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_invoice_company_address)
    LinearLayout llInvoiceCompanyAddress;
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_invoice_company_phone)
    LinearLayout llInvoiceCompanyPhone;

    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_invoice_content)
    LinearLayout llInvoiceContent;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_delivery_method)
    TextView tvDeliveryMethod;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_benifit_price)
    TextView tvBenifitPrice;
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_benifit_price)
    LinearLayout benifitPriceLayout;
    /**
     * The bar that wraps the action buttons; it is hidden entirely for processing and
     * cancelled-or-later orders.
     */
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_operation)
    LinearLayout llOperation;
    /**
     * These are custom form rows showing the points deduction and the commission; each is shown
     * only when its amount is non-zero.
     */
    @BindView(com.zalnelia.pethousemanager.main.R.id.order_integral_count)
    OrderDetailFormItem orderIntegralCount;
    @BindView(com.zalnelia.pethousemanager.main.R.id.order_commission_count)
    OrderDetailFormItem orderCommissionCount;

    /**
     * Request body for addData. initData clears it and sets MerchantId, OperatorId, VetMerchantId
     * and, when goods exist, GoodsList, so addData must run after a load.
     */
    private HashMap<String, Object> mParams = new HashMap<String, Object>();

    private static final String KEY_ORDER_ID = "OrderId";

    /**
     * Starts as the Intent extra and is replaced by the server's OrderInfo.OrderId after each
     * load; the pay and logistics clicks read this field.
     */
    private String OrderId;
    private BaseApplication app;
    /**
     * Shipping code from ShipInfo, passed to the logistics page; it stays null if the response had
     * no ShipInfo.
     */
    private String ExpressNo;
    private AlertView exitAlertView;
    /**
     * String states shared by AlertShow and startUpdate. "5" and "4" are also sent as OrderStatus
     * and match CANCEL and COMPLETE; "0" only marks the receipt-success dialog.
     */
    private static final String RECEIVE_SUCCESS = "0";
    private static final String ORDER_CANCEL = "5";
    private static final String ORDER_COMPLETE = "4";
    /**
     * Text for the receipt-success dialog, built in initData from the goods count.
     */
    private String receiveContent;

    /**
     * Numeric OrderStatus values compared in initData; any value not listed falls into the
     * switch's default branch.
     */
    private static final int WAIT_PAY = 0;//待支付
    private static final int DISPOSE = 1;//处理中
    private static final int COMPLETE = 4;//已完成
    private static final int CANCEL = 5;//已取消

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Sets up the layout, binding, retry handler and order id but does not load; the first request
     * comes from onResume, which runs right after.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_mall_order_details);
        ButterKnife.bind(this);

        // A retry from the error view shows the loading view again and repeats the same detail
        // request.
        loadingView.setDataRetryHandler(new DataRetryHandler() {

            public void doDataRetry() {
                loadingView.setVisibility(View.VISIBLE);
                startLoad();
            }
        });

        app = (BaseApplication)getApplication();
        initDataFromIntent(getIntent());

        initView();

    }

    /**
     * Reloads on every return to the page, for example back from payment or logistics, so the
     * shown status and buttons follow the server.
     */
    @Override protected void onResume() {
        super.onResume();
        loadingView.onLoading();
        startLoad();
    }

    /**
     * A missing extra leaves OrderId null, and that null is then sent as the OrderId parameter.
     */
    private void initDataFromIntent(Intent intent) {
        OrderId = intent.getStringExtra(KEY_ORDER_ID);

    }

    /**
     * Builds the Intent under KEY_ORDER_ID, the key initDataFromIntent reads back.
     */
    public static Intent getPageIntent(Context context, String orderId) {
        Intent intent = new Intent(context, MallOrderDetailsActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        return intent;
    }

    private void initView() {
        tvTitle.setText("订单详情");
    }


    /**
     * Sends OrderId and BusinessId, signed by NetworkService; the URL is also built from the
     * signed map. Success with a successful ResultEntity goes to initData, while any other outcome
     * shows the error view.
     */
    private void startLoad() {

        HashMap<String, String> params = new HashMap<>();
        params.put("OrderId", OrderId);
        // BusinessId is the user's VetMerchantId turned into a string by concatenation.
        params.put("BusinessId", "" + ((BaseApplication) getApplication()).user.VetMerchantId);


        final HashMap<String, String> signparams = NetworkService.getMallOrderDetailParams(params);

        NetworkRequestImpl.getInstance(this).getMallOrderDetail(signparams, new ResultCallBackListener<JSONObject>() {
            @Override public void success(final JSONObject jsonObject) {
                // A null body or a finishing activity is ignored, so views of a closing page are
                // not touched.
                if (jsonObject != null && !isFinishing()) {
                    // The JSON text is re-parsed with a TypeReference so the generic ResponseData
                    // is typed as OrderDetails.
                    ResultEntity<OrderDetails> resultEntity = (ResultEntity<OrderDetails>) BqJSON
                            .parse(jsonObject.toString(),
                                    new TypeReference<ResultEntity<OrderDetails>>() {
                                    }.getType());
                    if (resultEntity != null && resultEntity.isSuccess()) {

                        initData(resultEntity.getResponseData());
                    } else {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onError();
                    }
                }
            }

            // The network failure message is toasted and the error view offers retry.
            @Override public void fail(String message) {
                ToastUtil.toast(MallOrderDetailsActivity.this, message);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.onError();

            }
        }, ApiUrl.getOrderDetailUrl(signparams));


    }

    /**
     * Resets the loading views and mParams before the null check, so a null OrderDetails still
     * hides the loader but draws nothing.
     */
    private void initData(final OrderDetails orderDetails) {

        // Formats amounts with at least one integer digit and exactly two decimals; for example
        // 3.5 becomes "3.50".
        final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        ivArrow.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        mParams.clear();
        mParams.put("MerchantId",app.user.MerchantId);
        mParams.put("OperatorId",app.user.OperatorId);
        mParams.put("VetMerchantId",app.user.VetMerchantId);

        if (orderDetails == null) {
            return;
        }

        // The global flag is taken from the first goods item only; it hides the logistics button
        // below.
        boolean isGlobal = (ListUtil.isNotEmpty(orderDetails.GoodsInfo)
                && orderDetails.GoodsInfo.get(0) != null && orderDetails.GoodsInfo.get(0).IsGlobal == 1);

        if (orderDetails.ShipInfo != null) {
            ExpressNo = orderDetails.ShipInfo.ShipCode;
            tvDeliveryMethod.setText(orderDetails.ShipInfo.ShipName);
        }

        if (orderDetails.OrderInfo != null) {
            OrderId = "" + orderDetails.OrderInfo.OrderId;
            tvStatus.setText(orderDetails.OrderInfo.OrderState);
            tvOrderNum.setText("订单号: " + orderDetails.OrderInfo.OrderCode);
            tvOrderTime.setText(orderDetails.OrderInfo.CreateTime);

            tvTotalPrice.setText(orderDetails.OrderInfo.OrderGoodsMoney + "元");
            tvFreightPrice.setText(orderDetails.OrderInfo.OrderTrans + "元");
            tvFreePrice.setText("- " + orderDetails.OrderInfo.NonOrderTrans + "元");
            tvPayment.setText(orderDetails.OrderInfo.OrderPayType);
            tvOrderPrice.setText(orderDetails.OrderInfo.OrderMoney);
            // The bar is shown first and may be hidden again by the status checks after the
            // switch.
            llOperation.setVisibility(View.VISIBLE);
            // Shows the points row only when IntegralPay is non-empty and NumberUtils does not
            // treat it as zero; otherwise the row is removed from layout.
            if(!TextUtils.isEmpty(orderDetails.OrderInfo.IntegralPay) && !NumberUtils.isZero(orderDetails.OrderInfo.IntegralPay)){
                orderIntegralCount.setContent("- " + (TextUtils.isEmpty(orderDetails.OrderInfo.IntegralPay) ? "0.00" : orderDetails.OrderInfo.IntegralPay)
                        + "元");
                orderIntegralCount.setVisibility(View.VISIBLE);
            }else{
                orderIntegralCount.setVisibility(View.GONE);
            }

            // Commission is a double compared exactly with 0; any other value is shown as a
            // deduction.
            if(orderDetails.OrderInfo.Commission==0d){
                orderCommissionCount.setVisibility(View.GONE);
            }else{
                orderCommissionCount.setContent("- " + orderDetails.OrderInfo.Commission + 	"元");
                orderCommissionCount.setVisibility(View.VISIBLE);
            }
            // Status 0 offers cancel and pay. Every other status offers logistics and
            // confirm-receipt, and the checks below then narrow this: 4 keeps only logistics,
            // while 1 and anything from 5 up hide both buttons.
            switch (orderDetails.OrderInfo.OrderStatus) {
                case WAIT_PAY://待支付
                    tvOrderLeft.setVisibility(View.VISIBLE);
                    tvOrderRight.setVisibility(View.VISIBLE);
                    tvOrderLeft.setText("取消订单");
                    tvOrderLeft.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Cancelling asks for confirmation first; acceptance calls startUpdate
                            // with status "5".
                            AlertShow(ORDER_CANCEL, ""+orderDetails.OrderInfo.OrderId);
                        }
                    });
                    tvOrderRight.setText("立即付款");
                    tvOrderRight.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // OrderId here holds the server id set above, so Integer.parseInt gets
                            // the numeric id; the payment result comes back through onEvent.
                            startActivity(PayActivity.getIntent(MallOrderDetailsActivity.this, Integer.parseInt(OrderId), orderDetails.OrderInfo.OrderMoney));

                            overridePendingTransition(com.zalnelia.petlifehouse.pay.R.anim.fade_in, com.zalnelia.petlifehouse.pay.R.anim.fade_out);

                        }
                    });
                    break;
                default:
                    // Global orders hide the logistics button, for example an order whose first
                    // item has IsGlobal 1.
                    if( isGlobal ){
                        tvOrderLeft.setVisibility(View.GONE);
                    }else{
                        tvOrderLeft.setVisibility(View.VISIBLE);
                    }

                    tvOrderRight.setVisibility(View.VISIBLE);
                    tvOrderLeft.setText("查看物流");
                    tvOrderLeft.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            startActivity(MallLogisticActivity.getPageIntent(MallOrderDetailsActivity.this, OrderId, ExpressNo));
                        }
                    });
                    tvOrderRight.setText("确认收货");
                    tvOrderRight.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Confirm-receipt sends status "4" straight away without a dialog;
                            // success then opens the receipt dialog.
                            startUpdate("" + orderDetails.OrderInfo.OrderId, ORDER_COMPLETE);
                        }
                    });
                    break;
            }

            // A completed order keeps only the logistics button.
            if (orderDetails.OrderInfo.OrderStatus == COMPLETE) {
                tvOrderRight.setVisibility(View.GONE);
            }

            // Status 1 (processing) and any status from 5 up hide all actions; for example status
            // 6 also falls here.
            if (orderDetails.OrderInfo.OrderStatus >= CANCEL || orderDetails.OrderInfo.OrderStatus == DISPOSE) {
                tvOrderLeft.setVisibility(View.GONE);
                tvOrderRight.setVisibility(View.GONE);
                llOperation.setVisibility(View.GONE);
            }

        }

        // The discount row appears only for a non-blank OrderDiscount above zero; "2.5" shows as
        // "-2.50元".
        if(orderDetails.OrderInfo != null && !StringUtil.isBlank(orderDetails.OrderInfo.OrderDiscount) && Double.valueOf(orderDetails.OrderInfo.OrderDiscount) > 0){
            benifitPriceLayout.setVisibility(View.VISIBLE);
            tvBenifitPrice.setText("-" + decimalFormat.format(Double.valueOf(orderDetails.OrderInfo.OrderDiscount)) + "元");
        }

        if (orderDetails.InvoiceInfo != null) {
            // When the status text says no invoice is needed, every invoice row is hidden. The
            // checks below can only hide rows further, never show them.
            if (orderDetails.InvoiceInfo.InvoiceStatus.equals("不需要发票")) {
                llInvoiceContent.setVisibility(View.GONE);
                llInvoiceTitle.setVisibility(View.GONE);
                llInvoiceType.setVisibility(View.GONE);
                llInvoiceTaxpayerNo.setVisibility(View.GONE);
                llInvoiceBankAccount.setVisibility(View.GONE);
                llInvoiceBankName.setVisibility(View.GONE);
                llInvoiceCompanyAddress.setVisibility(View.GONE);
                llInvoiceCompanyPhone.setVisibility(View.GONE);
            }

            // Each invoice row is filled when its value is non-empty, otherwise it is hidden, so
            // partial invoices show only the filled fields.
            if (StringUtil.isNotEmpty(orderDetails.InvoiceInfo.InvoiceTitle)) {
                tvInvoiceType.setText(orderDetails.InvoiceInfo.InvoiceTitle);
            } else {
                llInvoiceType.setVisibility(View.GONE);

            }

            if (StringUtil.isNotEmpty(orderDetails.InvoiceInfo.ContentTitle)) {
                tvInvoiceContent.setText(orderDetails.InvoiceInfo.ContentTitle);

            } else {
                llInvoiceContent.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(orderDetails.InvoiceInfo.TaxpayerTitle)) {
                tvInvoiceTitle.setText(orderDetails.InvoiceInfo.TaxpayerTitle);

            } else {
                llInvoiceTitle.setVisibility(View.GONE);

            }


            if (StringUtil.isNotEmpty(orderDetails.InvoiceInfo.TaxpayerNo)) {
                tvInvoiceTaxpayerNo.setText(orderDetails.InvoiceInfo.TaxpayerNo);

            } else {
                llInvoiceTaxpayerNo.setVisibility(View.GONE);

            }


            if (StringUtil.isNotEmpty(orderDetails.InvoiceInfo.BankAccount)) {
                tvInvoiceBankAccount.setText(orderDetails.InvoiceInfo.BankAccount);

            } else {
                llInvoiceBankAccount.setVisibility(View.GONE);

            }
            if (StringUtil.isNotEmpty(orderDetails.InvoiceInfo.BankName)) {
                tvInvoiceBankName.setText(orderDetails.InvoiceInfo.BankName);

            } else {
                llInvoiceBankName.setVisibility(View.GONE);

            }


            if (StringUtil.isNotEmpty(orderDetails.InvoiceInfo.CompanyAddress)) {
                tvInvoiceBankAddress.setText(orderDetails.InvoiceInfo.CompanyAddress);

            } else {
                llInvoiceCompanyAddress.setVisibility(View.GONE);

            }


            if (StringUtil.isNotEmpty(orderDetails.InvoiceInfo.CompanyPhone)) {
                tvInvoiceCompanyPhone.setText(orderDetails.InvoiceInfo.CompanyPhone);

            } else {
                llInvoiceCompanyPhone.setVisibility(View.GONE);

            }

        } else {
            llInvoiceContent.setVisibility(View.GONE);
            llInvoiceTitle.setVisibility(View.GONE);
            llInvoiceType.setVisibility(View.GONE);
            llInvoiceTaxpayerNo.setVisibility(View.GONE);
            llInvoiceBankAccount.setVisibility(View.GONE);
            llInvoiceBankName.setVisibility(View.GONE);
            llInvoiceCompanyAddress.setVisibility(View.GONE);
            llInvoiceCompanyPhone.setVisibility(View.GONE);
        }

        // Province, city, area and street are joined with single spaces into one line.
        if (orderDetails.AddressInfo != null) {
            tvName.setText("收货人: " + orderDetails.AddressInfo.RecvName);
            tvAddress.setText(
                    "收货地址: " + orderDetails.AddressInfo.Province + " " + orderDetails.AddressInfo.City + " " + orderDetails.AddressInfo.Area + " "
                    + orderDetails.AddressInfo.RecvAddress);
            tvPhone.setText(orderDetails.AddressInfo.Mobile);
        }

        llContainer.removeAllViews();
        if (orderDetails.GoodsInfo != null) {
            // The goods list goes into mParams as JSON with URL prefixes stripped by
            // replaceString, ready for addData.
            mParams.put("GoodsList",replaceString(BqJSON.toJson(orderDetails.GoodsInfo)));
            // The count is the full GoodsInfo size; with three items the text says 3.
            receiveContent = "订单中有" + orderDetails.GoodsInfo.size() + "新商品,是否自动添加到商品库?";
            // Each item gets its own row, which opens the goods detail page by GoodsId when
            // tapped.
            for (final StockGoodItem goodItem : orderDetails.GoodsInfo) {
                LinearLayout itemLayout = (LinearLayout) View
                        .inflate(MallOrderDetailsActivity.this, com.zalnelia.pethousemanager.main.R.layout.mall_me_order_good_item, null);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {

                        startActivity(MallGoodsDetailActivity.getPageIntent(MallOrderDetailsActivity.this, String.valueOf(
                                goodItem.GoodsId)));
                    }
                });

                LinearLayout llSpecContainer = (LinearLayout) itemLayout.findViewById(
                        com.zalnelia.pethousemanager.main.R.id.ll_spec_container);
                llSpecContainer.removeAllViews();
                tvEventName = (TextView) itemLayout.findViewById(com.zalnelia.pethousemanager.main.R.id.tv_eventName);
                // INVISIBLE keeps the label's space, so rows with and without the gift label stay
                // aligned.
                if(goodItem.GoodsGiven == 1){
                    tvEventName.setVisibility(View.VISIBLE);
                }else {
                    tvEventName.setVisibility(View.INVISIBLE);
                }

                ImageView goodImg = (ImageView) itemLayout.findViewById(R.id.iv_icon);
                TextView tvName = (TextView) itemLayout.findViewById(com.zalnelia.pethousemanager.main.R.id.tv_name);
                Glide.with(MallOrderDetailsActivity.this).load(goodItem.GoodsImage).into(goodImg);
                // The title marks global items per item, independent of the order-level flag.
                GlobalBuyText.setGoodTitle(tvName, goodItem.GoodsName, (goodItem.IsGlobal == 1));
                llContainer.addView(itemLayout);
                if (goodItem.GoodsSpec != null) {
                    // One spec row is added per spec; the spec name is left unset when SpecName is
                    // empty.
                    for (final StockSpecItem specItem : goodItem.GoodsSpec) {
                        View specLayout = View.inflate(MallOrderDetailsActivity.this, com.zalnelia.pethousemanager.main.R.layout.mall_me_order_spec_item, null);
                        TextView tvSpecName = (TextView) specLayout.findViewById(com.zalnelia.pethousemanager.main.R.id.tv_spec_name);
                        TextView tvSpecPrice = (TextView) specLayout.findViewById(com.zalnelia.pethousemanager.main.R.id.tv_spec_price);
                        TextView tvSpecNum = (TextView) specLayout.findViewById(com.zalnelia.pethousemanager.main.R.id.tv_spec_num);


                        if(!StringUtil.isEmpty(specItem.SpecName)){
                            tvSpecName.setText("规格："+specItem.SpecName);
                        }
                        tvSpecPrice.setText(specItem.SpecPrice + "元");
                        tvSpecNum.setText("x" + specItem.SpecNum);
                        llSpecContainer.addView(specLayout);
                    }
                }
            }
        }


    }

    /**
     * Delivered on the main thread; only a successful payment leaves this page, opening the order
     * list filtered to orders awaiting processing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent payEvent) {
        if (payEvent.isSuccess) {
            startActivity(MallMeOrderActivity.getPageIntent(this, MallMeOrderActivity.StatusWaitDispose));
            finish();
        }
    }
    /**
     * Points at the label of the most recently inflated goods row; each item reassigns it.
     */
    private TextView tvEventName;
    /**
     * Posts mParams to the AddPurchaseGoods endpoint, version "2_0", through the request method
     * also used for service prices. Success and failure both open the full order list and finish
     * this page.
     */
    private void addData() {

        BaseApplication application = (BaseApplication) getApplication();
        String versionUrl = NetworkService.getVersionUrl("AddPurchaseGoods", "2_0");
        // 请求网络
        final HashMap<String, String> signParam = NetworkService.getServicePriceParams(mParams, versionUrl);
        NetworkRequestImpl.getInstance(application).getServicePriceList(signParam, new ResultCallBackListener<JSONObject>() {

            @Override public void success(JSONObject jsonObject) {
                if (jsonObject == null || isFinishing()) {
                    return;
                }
                // ResponseStatus 0 shows the server message; any other status skips the toast but
                // still navigates.
                int status = jsonObject.optInt("ResponseStatus", -1);
                if (status == 0) {
                    String message = jsonObject.optString("ResponseMsg");
                    ShowToast(message);
                }
                startActivity(MallMeOrderActivity.getPageIntent(MallOrderDetailsActivity.this, MallMeOrderActivity.StatusAll));
                finish();
            }

            @Override public void fail(String message) {
                ShowToast(message);
                startActivity(MallMeOrderActivity.getPageIntent(MallOrderDetailsActivity.this, MallMeOrderActivity.StatusAll));
                finish();
            }

        }, versionUrl);

    }

    private String replaceString(String s){
        return s.replaceAll("http[^\"]*?com/","");
    }
    /**
     * Sends a status change for one order: OrderType "1", the order id and the target status,
     * signed and posted to the order-status URL.
     */
    private void startUpdate(String orderId, final String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("BusinessId", "" + ((BaseApplication) getApplication()).user.VetMerchantId);
        params.put("OrderType", "1");
        params.put("OrderId", "" + orderId);
        params.put("OrderStatus", status);

        final HashMap<String, String> signparams = NetworkService.getMallUpdateCartParams(params);

        final String meOrderStatusUrl = ApiUrl.getMeOrderStatusUrl(signparams);
        NetworkRequestImpl.getInstance(this).getMallDeleteCart(signparams, new ResultCallBackListener<JSONObject>() {

            @Override public void success(JSONObject respons) {
                //表示响应数据正常获取
                if (respons != null && !isFinishing()) {
                    int status1 = respons.optInt("ResponseStatus", -1);
                    // Only status 200 acts. A completed receipt opens the receipt-success dialog,
                    // and any other status, here a cancel, opens the full order list and finishes.
                    if (status1 == 200) {

                        if (status.equals(ORDER_COMPLETE)) {
                            AlertShow(RECEIVE_SUCCESS, "");

                        } else {
                            startActivity(MallMeOrderActivity.getPageIntent(MallOrderDetailsActivity.this, MallMeOrderActivity.StatusAll));
                            finish();
                        }


                    }

                }
            }

            // A failure leaves the page unchanged.
            @Override public void fail(String message) {

            }
        }, meOrderStatusUrl);

    }


    /**
     * Picks title and message from the state. Cancel and complete use the alert title, and receipt
     * success uses "收货成功" with receiveContent. An unknown state leaves the message null.
     */
    public void AlertShow(final String state, final String orderId) {

        String title = getResources().getString(com.zalnelia.pethousemanager.main.R.string.alert);
        String message = null;
        if (ORDER_CANCEL.equals(state)) {
            message = "是否取消订单";
        }

        if (ORDER_COMPLETE.equals(state)) {
            message = "是否确认收货";
        }
        if (RECEIVE_SUCCESS.equals(state)) {
            message = receiveContent;
            title = "收货成功";
        }

        // The dialog is built anew on each call, with the current state, order id, title and
        // message.
        exitAlertView = null;
        if (exitAlertView == null) {
            exitAlertView = new AlertView(title, message, getResources().getString(com.zalnelia.pethousemanager.main.R.string.cancel), new String[] { getResources().getString(com.zalnelia.pethousemanager.main.R.string.ok) },
                    null, MallOrderDetailsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override public void onItemClick(Object o, int position) {

                    // Position 0 is handled as acceptance: cancel and complete call startUpdate,
                    // and receipt success calls addData.
                    if (position == 0) {
                        if (ORDER_CANCEL.equals(state)) {
                            startUpdate(orderId, ORDER_CANCEL);
                        }
                        if (ORDER_COMPLETE.equals(state)) {
                            startUpdate(orderId, ORDER_COMPLETE);

                        }

                        if (RECEIVE_SUCCESS.equals(state)) {
                            addData();

                        }
                    }else {
                        // Any other choice on the receipt-success dialog skips adding goods and
                        // opens the full order list.
                        if (RECEIVE_SUCCESS.equals(state)) {

                            startActivity(MallMeOrderActivity.getPageIntent(MallOrderDetailsActivity.this, MallMeOrderActivity.StatusAll));
                            finish();

                        }
                    }
                }
            }).setCancelable(true);
        }
        exitAlertView.show();
    }
}
