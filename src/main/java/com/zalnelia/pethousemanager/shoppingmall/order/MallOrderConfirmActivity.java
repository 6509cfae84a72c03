/*
 * Builds the mall order confirmation screen. It gets a priced order summary, shows the goods,
 * shipping, discounts, address, ID-card and invoice choices, and then submits the order. There are
 * two modes. Cart checkout (SOURCETYPE "2") fills CartList with CartId objects and prices the
 * order through startLoad. Direct purchase (SOURCETYPE "1") receives the summary in the Intent,
 * fills CartList with SpecId/SpecNum pairs, and re-prices through buyNow. refreshData picks the
 * right request whenever points, commission or address change, and every response goes through
 * initData, which rebuilds the views and resets the shared fields such as AddressId, isGlobal,
 * idNumNeeds and integral. ensureOrder creates the order and either posts a PayEvent or opens
 * payment; onCheckEvent reacts to PayEvent by opening the order pages.
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.NumberUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.address.activities.AddressListActivity;
import com.zalnelia.pethousemanager.address.entities.Address;
import com.zalnelia.pethousemanager.address.entities.AddressEvent;
import com.zalnelia.pethousemanager.address.entities.IdCard;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.clerarance.ClearanceInfoActivity;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.invoice.Generator;
import com.zalnelia.pethousemanager.invoice.Invoice;
import com.zalnelia.pethousemanager.invoice.SelectInvoiceHeaderActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.pay.PayActivity;
import com.zalnelia.pethousemanager.pay.PayEvent;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.AccountOrder;
import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsSkuSpec;
import com.zalnelia.pethousemanager.shoppingmall.entity.InvoiceContent;
import com.zalnelia.pethousemanager.shoppingmall.entity.OrderCompleteEventBus;
import com.zalnelia.pethousemanager.shoppingmall.entity.OrderEnsure;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockGoodItem;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockSpecItem;
import com.zalnelia.pethousemanager.shoppingmall.goods.GlobalBuyText;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsDetailActivity;
import com.zalnelia.pethousemanager.shoppingmall.view.MallPropertyItemView;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.DecimalDigitsInputFilter;
import com.zalnelia.pethousemanager.util.KeyboardChangeListener;
import com.zalnelia.pethousemanager.util.NumberUtils;
import com.zalnelia.pethousemanager.widget.SettingItemViewWithSwitch;
import com.zalnelia.pethousemanager.widget.SettingItemViewWithSwitch1;
import com.bumptech.glide.Glide;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallOrderConfirmActivity extends BaseActivity {
    /**
     * Titles for showDialog; its tap handler compares the title against these constants to decide
     * which row receives the chosen text.
     */
    private static final String INVOICE_TYPE = "发票类型";
    private static final String INVOICE_CONTENT = "发票内容";
    private static final String DELIVERY_TYPE = "配送方式";

    /**
     * These keys name Intent extras, and the first three are also used as request parameter names
     * in startLoad, buyNow and ensureOrder, so renaming one changes both uses.
     */
    private static final String KEY_CARTLIST_ID = "CartList";
    private static final String KEY_GOODS_ID = "GoodsId";
    private static final String KEY_SPEC_LIST = "SpecList";
    private static final String KEY_BUSINESS_DATA = "data";
    private static final String KEY_BUSINESS_ID = "BusinessId";
    @BindView(R.id.fl_address)
    FrameLayout flAddress;
    @BindView(R.id.fl_address2)
    FrameLayout flAddress2;
    @BindView(R.id.sv_view)
    ScrollView svView;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @BindView(R.id.v_logistics)
    MallPropertyItemView vLogistics;
    @BindView(R.id.v_free)
    MallPropertyItemView vFree;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    @BindView(com.xiaoneng.xnchatui.R.id.back)
    ImageView back;
    @BindView(com.xiaoneng.xnchatui.R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView attachTitle;

    @BindView(R.id.v_delivery)
    MallPropertyItemView vDelivery;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.v_make_invoice)
    SettingItemViewWithSwitch vMakeInvoice;
    @BindView(R.id.v_invoice_content)
    MallPropertyItemView vInvoiceContent;
    @BindView(R.id.v_invoice_type)
    MallPropertyItemView vInvoiceType;
    @BindView(R.id.ll_invoice_title)
    LinearLayout llInvoiceTitle;
    @BindView(R.id.v_ids)
    MallPropertyItemView v_ids;

    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;

    @BindView(R.id.et_note)
    EditText etNote;

    private DecimalFormat df;
    @BindView(R.id.v_member)
    ShSwitchView vMember;
    @BindView(R.id.ids_line)
    View ids_line;

    @BindView(R.id.v_benefit)
    MallPropertyItemView vBenefitPrice;
    @BindView(R.id.use_integral)
    SettingItemViewWithSwitch1 useIntegral;
    @BindView(R.id.tv_commission_total)
    TextView tvCommissionTotal;
    @BindView(R.id.et_commission_use)
    EditText etCommissionUse;


    @BindView(R.id.use_commission_layout)
    LinearLayout useCommissionLayout;

    /**
     * Caps the commission amount typed into etCommissionUse; initData sets its total and
     * commission limits after each summary.
     */
    private NumberTextWatcher commissionInputWatcher;
    private String orderId;
    /**
     * "2" means cart checkout; initDataFromIntent switches it to "1" when an AccountOrder extra is
     * present, and refreshData and ensureOrder branch on it.
     */
    private String SOURCETYPE = "2";
    Dialog loadingDialog;
    private String PayType;

    /**
     * Card ids chosen in the ID-card picker, joined with commas into the CardId parameter; on
     * confirm, their count is compared with idNumNeeds.
     */
    private ArrayList<String> selectedIds;
    private String GoodsId;
    /**
     * JSON array sent as the goods list: {"CartId":…} entries in cart mode,
     * {"SpecId":…,"SpecNum":…} entries in direct mode; built once in initDataFromIntent.
     */
    private JSONArray CartList;
    /**
     * Spec list taken from the Intent; when it is non-null, buyNow sends its JSON instead of
     * CartList.
     */
    private ArrayList<GoodsSkuSpec> SpecList;
    private String ShipType;
    /**
     * Currently chosen delivery address id, sent with every request; set by initData, by the
     * address picker result and by matching address events.
     */
    private String AddressId;
    /**
     * Set when the user picks an address, so the next initData keeps that choice instead of
     * reselecting from the server's list; initData clears it again.
     */
    private boolean isChangeAddress;
    private boolean getInvoiceFirst = true;
    private String NeedInvoice;
    /**
     * Number of ID cards the order needs, copied from data.CardNums; confirming is redirected to
     * the picker until selectedIds reaches this count.
     */
    private int idNumNeeds;
    /**
     * Cards from the last picker result, passed back to ClearanceInfoActivity so it can show the
     * current selection.
     */
    private ArrayList<IdCard> currentSelectedCards;
    private String invoiceTitle;
    /**
     * Invoice chosen in the invoice picker; an InvoiceId of 0 stands for the "no invoice" choice.
     */
    private Invoice invoice;
    private String InvoiceType;
    private String invoiceContent;
    private ArrayList<InvoiceContent> invoiceList;
    private String OrderNote;
    /**
     * Shipping text built by initData and appended to the delivery option in showDialog.
     */
    private String ShippingMoney;
    private AccountOrder data;
    private TextView tvEventName;

    /**
     * True when any goods item in the last summary has IsGlobal == 1; it disables the invoice row
     * and keeps invoice fields out of ensureOrder.
     */
    private boolean isGlobal = false;
    private String InvoiceTitle;
    /**
     * Points and their money value from the last summary, sent back with the next request while
     * the points switch is on.
     */
    private String integral;
    private String integralMoney;
    private String commission;
    /**
     * Id of the last chosen invoice, handed to the invoice picker; 0 until one is chosen.
     */
    private int selectInvoiceId = 0;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(com.xiaoneng.xnchatui.R.id.tv_phone)
    TextView tvPhone;

    /**
     * Request code for the address list only; the ID-card and invoice pickers use generated codes
     * with callbacks instead.
     */
    private static final int REQUEST_CODE = 0x00;

    /**
     * Cart checkout entry: only cart ids are passed, so initDataFromIntent finds no summary and
     * loads one from the server.
     */
    public static Intent getPageIntent(Context context, ArrayList<String> cartIds) {
        Intent intent = new Intent(context, MallOrderConfirmActivity.class);
        intent.putStringArrayListExtra(KEY_CARTLIST_ID, cartIds);
        return intent;
    }

    /**
     * Direct-purchase entry carrying a ready summary, which is rendered at once without a request.
     */
    public static Intent getPageIntent(Context context, String GoodsId, ArrayList<GoodsSkuSpec> specList, AccountOrder data) {
        Intent intent = new Intent(context, MallOrderConfirmActivity.class);
        intent.putExtra(KEY_GOODS_ID, GoodsId);
        intent.putExtra(KEY_SPEC_LIST, specList);
        intent.putExtra(KEY_BUSINESS_DATA, data);
        return intent;
    }

    /**
     * Direct-purchase entry with only the summary; GoodsId and the spec pairs are then taken from
     * the first goods item of data.List.
     */
    public static Intent getPageIntent(Context context, AccountOrder data) {
        Intent intent = new Intent(context, MallOrderConfirmActivity.class);
        intent.putExtra(KEY_BUSINESS_DATA, data);
        return intent;
    }


    /**
     * Chooses the mode. With a summary it renders it, switches to SOURCETYPE "1" and fills GoodsId
     * and CartList from the first goods item. Without one it turns the cart ids into CartList and
     * starts the cart request.
     */
    private void initDataFromIntent(Intent intent) {
        ArrayList<String> cartIds = intent.getStringArrayListExtra(KEY_CARTLIST_ID);
        CartList = new JSONArray();
        GoodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        SpecList = (ArrayList<GoodsSkuSpec>) getIntent().getSerializableExtra(KEY_SPEC_LIST);
        AccountOrder data = (AccountOrder) intent.getSerializableExtra(KEY_BUSINESS_DATA);
        if (data != null) {
            initData(data);
            ArrayList<String> goodIds = new ArrayList<>();
            for (StockGoodItem item : data.List) {
                ArrayList<StockSpecItem> SpecList = item.SpecList;
                for (StockSpecItem specItem : SpecList) {
                    goodIds.add(specItem.SpecId + "");
                }
            }

            // In direct mode, only the first item's specs reach CartList. For example, specs 11
            // (CartNum 2) and 12 (CartNum 1) become
            // [{"SpecId":11,"SpecNum":2},{"SpecId":12,"SpecNum":1}].
            SOURCETYPE = "1";
            GoodsId = data.List.get(0).GoodsId + "";
            addSpecList(data.List.get(0).SpecList);
        } else {
            // Cart mode: CartList must be filled before startLoad, because the request serializes
            // it.
            addCartList(cartIds);
            startLoad();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_confirm);
        ButterKnife.bind(this);
        // Two-decimal money format used throughout initData: 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        df = new DecimalFormat("#0.00");
        // initView must run first, because initData, which direct mode calls synchronously, uses
        // commissionInputWatcher and the listeners that initView creates.
        initView();
        initDataFromIntent(getIntent());
        // Hiding the keyboard re-prices the order, so a typed commission amount reaches the server
        // once editing ends.
        KeyboardChangeListener listener = new KeyboardChangeListener(this);
        listener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (!isShow) {
                    refreshData();
                }
            }
        });
    }

    private void initView() {
        title.setText("确认订单");
        vMakeInvoice.setValue("不需要发票");
        // This switch only shows or hides the invoice rows; it sends no request.
        vMember.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                if (on) {
                    vInvoiceType.setVisibility(View.VISIBLE);
                    vInvoiceContent.setVisibility(View.VISIBLE);
                    llInvoiceTitle.setVisibility(View.VISIBLE);
                } else {
                    vInvoiceType.setVisibility(View.GONE);
                    vInvoiceContent.setVisibility(View.GONE);
                    llInvoiceTitle.setVisibility(View.GONE);
                }
            }
        });
        // ID-card rows stay hidden until a summary reports CardNums > 0.
        v_ids.setVisibility(View.GONE);
        ids_line.setVisibility(View.GONE);
        // The request carries the IsIntegral/Integral fields, so toggling points re-prices the
        // order.
        useIntegral.setOnCheckChangedListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                refreshData();
            }
        });
        commissionInputWatcher = new NumberTextWatcher(etCommissionUse);
        etCommissionUse.addTextChangedListener(commissionInputWatcher);
        // The filter limits input to two decimals, and the watcher caps the value.
        etCommissionUse.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    /**
     * Re-prices the order with the current address, points and commission, using the request that
     * matches the mode.
     */
    private void refreshData() {
        if (SOURCETYPE.equals("2")) {
            startLoad();
        } else {
            buyNow();
        }
    }

    /**
     * Cart-mode pricing request. A successful response is rendered through initData; an
     * unsuccessful one closes the screen. The dialog is dismissed after either callback.
     */
    private void startLoad() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(false, this, "");
        }
        // One dialog is created and reused across reloads; only the direct-buy path shows none.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        HashMap<String, String> map = new HashMap<>();
        // The merchant id comes from the logged-in user held by the application.
        map.put(KEY_BUSINESS_ID, ((BaseApplication) getApplication()).user.VetMerchantId + "");
        map.put(KEY_CARTLIST_ID, CartList.toString());
        // Before any address is known, the AddressId parameter is omitted entirely.
        if (StringUtil.isNotEmpty(AddressId)) {
            map.put("AddressId", AddressId);
        }
        // With the switch off, all three point fields are sent as "0"; with it on, the values from
        // the previous summary are echoed back.
        map.put("IsIntegral", useIntegral.isChecked() ? "1" : "0");
        map.put("Integral", useIntegral.isChecked() ? integral : "0");
        map.put("IntegralMoney", useIntegral.isChecked() ? integralMoney : "0");
        String s = etCommissionUse.getText().toString();
        // A blank commission is sent as an empty string here, whereas ensureOrder sends "0".
        map.put("Commission", !StringUtil.isBlank(s) ? s : "");

        HashMap<String, String> params = NetworkService.getMallAccountOrderParams(map);

        NetworkRequestImpl.getInstance(this).getMallAccountOrder(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject json) {
                if (null == json)
                    return;
                ResultEntity<AccountOrder> result = (ResultEntity<AccountOrder>) BqJSON.parse(json.toString(), new TypeReference<ResultEntity<AccountOrder>>() {
                }.getType());
                if (result != null && result.isSuccess()) {
                    AccountOrder data = result.getResponseData();
                    initData(data);
                } else {
                    finish();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void fail(String msg) {
                ShowToast(msg);
                loadingDialog.dismiss();
            }
        }, ApiUrl.getAccountOrderUrl(params));

    }

    /**
     * Direct-mode pricing request. It uses the same point and commission rules as startLoad, but
     * shows no dialog and does nothing on an unsuccessful result beyond skipping initData.
     */
    private void buyNow() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_BUSINESS_ID, String.valueOf(BaseApplication.getInstance().user.VetMerchantId));
        map.put(KEY_GOODS_ID, GoodsId);
        // Sends the Intent's spec list when present; otherwise it sends the SpecId/SpecNum pairs
        // that addSpecList built.
        map.put(KEY_SPEC_LIST, SpecList != null ? BqJSON.toJson(SpecList) : CartList.toString());
        if (StringUtil.isNotEmpty(AddressId)) {
            map.put("AddressId", AddressId);
        }
        map.put("IsIntegral", useIntegral.isChecked() ? "1" : "0");
        map.put("Integral", useIntegral.isChecked() ? integral : "0");
        map.put("IntegralMoney", useIntegral.isChecked() ? integralMoney : "0");
        String s = etCommissionUse.getText().toString();
        map.put("Commission", StringUtil.isBlank(s) ? "" : s);
        HashMap<String, String> params = NetworkService.getBuyMallGoodsParams(map);

        NetworkRequestImpl.getInstance(this).buyMallGoods(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject json) {
                if (json == null)
                    return;
                ResultEntity<AccountOrder> result = (ResultEntity<AccountOrder>) BqJSON.parse(json.toString(), new TypeReference<ResultEntity<AccountOrder>>() {
                }.getType());
                if (result != null && result.isSuccess()) {
                    AccountOrder data = result.getResponseData();
                    initData(data);
                }
            }

            @Override
            public void fail(String msg) {
                ShowToast(msg);
            }
        }, ApiUrl.getBuyNowUrl(params));
    }

    /**
     * Builds the create-order request from the current screen state. onClick disables tvEnsure
     * before calling this, and both callbacks re-enable it, so only one submission runs at a time.
     */
    private void ensureOrder() {
        invoiceTitle = etInvoiceTitle.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_BUSINESS_ID, ((BaseApplication) getApplication()).user.VetMerchantId + "");
        map.put("SourceType", SOURCETYPE);
        // Cart mode sends cart ids. Direct mode sends GoodsId and puts CartList's SpecId/SpecNum
        // pairs under the SpecList key.
        if (SOURCETYPE.equals("2")) {
            map.put(KEY_CARTLIST_ID, CartList.toString());
        } else {
            map.put(KEY_GOODS_ID, GoodsId);
            map.put(KEY_SPEC_LIST, CartList.toString());
        }
        map.put("AddressId", AddressId);
        // NeedInvoice is "1" only when an invoice with a nonzero id was chosen; picking the id-0
        // "no invoice" entry yields "0".
        map.put("NeedInvoice", invoice != null && invoice.InvoiceId != 0 ? "1" : "0");
        // Global orders send no invoice fields at all, whatever invoice was picked before.
        if (!isGlobal && invoice != null) {
            map.put("InvoiceId", invoice.InvoiceId + "");
            map.put("InvoiceType", invoice.InvoiceType + "");
            map.put("InvoiceContent", invoice.ContentType + "");
            if (StringUtil.isNotEmpty(invoice.TaxpayerTitle)) {
                map.put("InvoiceTitle", invoice.TaxpayerTitle);
            }
        }

        // Only one delivery option exists (see the delivery dialog), so the ship type is fixed.
        map.put("ShipType", "1");
        map.put("OrderNote", etNote.getText().toString());
        if (ListUtil.isNotEmpty(selectedIds)) {
            map.put("CardId", TextUtils.join(",", selectedIds));
        }
        map.put("IsIntegral", useIntegral.isChecked() ? "1" : "0");
        map.put("Integral", useIntegral.isChecked() ? integral : "0");
        map.put("IntegralMoney", useIntegral.isChecked() ? integralMoney : "0");
        String s = etCommissionUse.getText().toString();
        // A blank field gives IsCommission "0" and Commission "0"; for example, "12.5" gives "1"
        // and "12.5".
        map.put("IsCommission", StringUtil.isBlank(s) ? "0" : "1");
        map.put("Commission", !StringUtil.isBlank(s) ? s : "0");
        HashMap<String, String> params = NetworkService.getMallCreateOrderParams(map);
        String createOrderUrl = ApiUrl.getCreateOrderUrl(params);
        NetworkRequestImpl.getInstance(this).getMallCreateOrder(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject json) {
                // The button is re-enabled before the null and finishing checks, so it comes back
                // even when the response is ignored.
                tvEnsure.setEnabled(true);
                if (json == null || isFinishing())
                    return;

                ResultEntity<OrderEnsure> entity = (ResultEntity<OrderEnsure>) BqJSON.parse(json.toString(), new TypeReference<ResultEntity<OrderEnsure>>() {
                }.getType());
                if (entity != null && entity.isSuccess()) {
                    // Kept so onCheckEvent can open this order's details.
                    orderId = entity.getResponseData().OrderId + "";
                    // Nothing to pay: instead of opening the payment page, it posts the same
                    // success PayEvent a finished payment would, which onCheckEvent handles.
                    if (NumberUtils.isZero(entity.getResponseData().NeedPay)) {
                        ToastUtil.toast(MallOrderConfirmActivity.this, "支付成功");
                        PayEvent event = new PayEvent();
                        event.orderId = entity.getResponseData().OrderId;
                        event.isSuccess = true;
                        EventBus.getDefault().post(event);
                        return;
                    }
                    // Otherwise it announces the new order and opens payment with the order id and
                    // amount; this screen stays open until a PayEvent arrives.
                    EventBus.getDefault().post(new OrderCompleteEventBus());
                    startActivity(PayActivity.getIntent(MallOrderConfirmActivity.this, entity.getResponseData().OrderId, entity.getResponseData().NeedPay));
                    overridePendingTransition(com.zalnelia.petlifehouse.pay.R.anim.fade_in, com.zalnelia.petlifehouse.pay.R.anim.fade_out);
                }
            }

            @Override
            public void fail(String msg) {
                tvEnsure.setEnabled(true);
                ShowToast(msg);
            }
        }, createOrderUrl);
    }

    /**
     * Renders a summary and resets the state derived from it; it runs on entry in direct mode and
     * after every reload. NeedPay, ShippingMoney and FreeShippingMoney are parsed with
     * Double.valueOf, and a blank ShippingMoney is first replaced with "0.00".
     */
    private void initData(AccountOrder data) {
        this.data = data;
        tvTotalPrice.setText(df.format(Double.valueOf(data.NeedPay)));
        vInvoiceType.setRightText("普通纸质发票");
        data.ShippingMoney = StringUtil.isBlank(data.ShippingMoney) ? "0.00" : data.ShippingMoney;
        vLogistics.setRightText("+" + df.format(Double.valueOf(data.ShippingMoney)) + "元");
        ShippingMoney = "费用" + df.format(Double.valueOf(data.ShippingMoney)) + "元 由示例指定合作快递";
        vFree.setRightText("-" + df.format(Double.valueOf(data.FreeShippingMoney)) + "元");
        // The discount row is shown only for a positive amount: "5" shows "-5.00元", while blank or
        // "0" hides the row.
        vBenefitPrice.setVisibility(!StringUtil.isBlank(data.DiscountMoney) && Double.valueOf(data.DiscountMoney) > 0 ? View.VISIBLE : View.GONE);
        vBenefitPrice.setRightText("-" + df.format(StringUtil.isBlank(data.DiscountMoney) ? 0 : Double.valueOf(data.DiscountMoney)) + "元");
        // Goods rows are rebuilt from scratch, so repeated reloads do not duplicate them, and
        // isGlobal is recomputed from the new list.
        llContainer.removeAllViews();
        isGlobal = false;
        for (final StockGoodItem goodItem : data.List) {
            if (goodItem.IsGlobal == 1) {
                isGlobal = true;
            }
            LinearLayout itemView = (LinearLayout) View.inflate(this, R.layout.mall_me_order_good_item, null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MallGoodsDetailActivity.getPageIntent(MallOrderConfirmActivity.this, String.valueOf(goodItem.GoodsId)));
                }
            });
            ImageView ivIcon = (ImageView) itemView.findViewById(com.xiaoneng.xnchatui.R.id.iv_icon);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            // Shown for gift items (GoodsGiven == 1); INVISIBLE keeps the label's space in the
            // row. After the loop the field refers to the last item's label.
            tvEventName = (TextView) itemView.findViewById(R.id.tv_eventName);
            tvEventName.setVisibility(goodItem.GoodsGiven == 1 ? View.VISIBLE : View.INVISIBLE);
            LinearLayout llSpecContainer = (LinearLayout) itemView.findViewById(R.id.ll_spec_container);
            Glide.with(this).load(goodItem.GoodsImg).into(ivIcon);
            GlobalBuyText.setGoodTitle(tvName, goodItem.GoodsName, goodItem.IsGlobal == 1);
            itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
            llSpecContainer.removeAllViews();
            ArrayList<StockSpecItem> SpecList = goodItem.SpecList;
            for (StockSpecItem specItem : SpecList) {
                View specView = View.inflate(this, R.layout.mall_me_order_spec_item, null);
                TextView tvSpecName = (TextView) specView.findViewById(R.id.tv_spec_name);
                TextView tvSpecPrice = (TextView) specView.findViewById(R.id.tv_spec_price);
                TextView tvSpecNum = (TextView) specView.findViewById(R.id.tv_spec_num);
                String value = null;
                // Color "A" and size "B" give "规格: A,B"; with only one of them, the text is
                // appended without a comma; with neither, the label is empty.
                if (!StringUtil.isEmpty(specItem.ColorName) && !StringUtil.isEmpty(specItem.SizeName)) {
                    value = "规格: " + specItem.ColorName + "," + specItem.SizeName;
                } else if (StringUtil.isEmpty(specItem.ColorName) && StringUtil.isEmpty(specItem.SizeName)) {
                    value = "";
                } else {
                    value = "规格: " + specItem.ColorName + specItem.SizeName;
                }
                tvSpecName.setText(value);
                tvSpecPrice.setText(specItem.SpecPrice + "元");
                tvSpecNum.setText("x" + specItem.CartNum);
                specView.setBackgroundColor(Color.parseColor("#F2F3F5"));
                llSpecContainer.addView(specView);
            }
            llContainer.addView(itemView);
        }
        // Skipped right after the user picks an address, so that pick survives the reload it
        // triggers.
        if (!isChangeAddress) {
            // With no saved addresses, the add-address frame is shown (onClick then blocks
            // confirming) and AddressId is cleared.
            if (data.AddressList.size() == 0) {
                flAddress.setVisibility(View.VISIBLE);
                flAddress2.setVisibility(View.GONE);
                AddressId = null;

            } else {
                flAddress.setVisibility(View.GONE);
                flAddress2.setVisibility(View.VISIBLE);
                // Takes the address flagged as default; if several are flagged, the last one wins.
                for (Address address : data.AddressList) {
                    if (address.AddressIfdefault == 1) {
                        tvName.setText("联系人:" + address.AddressName);
                        tvAddress.setText("收货地址: " + address.AddressProvince + " " + address.AddressCity + " " + address.AddressDistrict + " " + address.AddressAddress + " " + (address.AddressZipcode == null ? "" : address.AddressZipcode));
                        tvPhone.setText(address.AddressMobile);
                        AddressId = address.AddressId + "";
                    }
                }
                // Falls back to the first address only while AddressId is still empty; an id kept
                // from an earlier reload is left in place.
                if (StringUtil.isEmpty(AddressId)) {
                    Address address = data.AddressList.get(0);
                    tvName.setText("联系人:" + address.AddressName);
                    tvAddress.setText("收货地址: " + address.AddressProvince + " " + address.AddressCity + " " + address.AddressDistrict + " " + address.AddressAddress + " " + (address.AddressZipcode == null ? "" : address.AddressZipcode));
                    tvPhone.setText(address.AddressMobile);
                    AddressId = address.AddressId + "";
                }
            }
        }
        // Cleared so the flag covers only the one reload that follows a pick; later reloads run
        // the default selection again.
        isChangeAddress = false;

        // The ID row shows the selected and required counts; one card chosen out of two shows
        // "1/2".
        if (data.CardNums > 0) {
            idNumNeeds = data.CardNums;
            ids_line.setVisibility(View.VISIBLE);
            v_ids.setVisibility(View.VISIBLE);
            v_ids.setRightText(String.format("%d/%d", ListUtil.sizeOf(selectedIds), data.CardNums));
        } else {
            idNumNeeds = 0;
            ids_line.setVisibility(View.GONE);
            v_ids.setVisibility(View.GONE);
        }
        // Global goods lock the invoice row; for other goods the row is re-enabled, and its label
        // is left as it was.
        if (isGlobal) {
            vMakeInvoice.setValue("开票详情咨询客服");
            vMakeInvoice.setEnabled(false);
        } else {
            vMakeInvoice.setEnabled(true);
        }

        // The points row is hidden when Integral is empty or parses to zero; otherwise its title
        // shows the points and their money value.
        if (TextUtils.isEmpty(data.Integral) || Double.valueOf(data.Integral) == 0) {
            useIntegral.setVisibility(View.GONE);
        } else {
            useIntegral.setTitle(getString(R.string.goods_use_integral, data.Integral, data.IntegralMoney));
            useIntegral.setVisibility(View.VISIBLE);
        }
        // The commission row appears only when some commission is available; the watcher then
        // receives the order total and the usable commission, which together set its cap.
        if(data.Commission == 0.0){
            useCommissionLayout.setVisibility(View.GONE);
        }else{
            useCommissionLayout.setVisibility(View.VISIBLE);
            tvCommissionTotal.setText("¥"+data.Commission);
            commissionInputWatcher.setTotalMoney(data.TotalMoney);
            commissionInputWatcher.setCommissionCanUse(data.Commission);
        }
        // Stored for the next pricing or create-order request, which sends them only while the
        // points switch is on.
        integral = data.Integral;
        integralMoney = data.IntegralMoney;
    }

    /**
     * Opens the order list and then this order's details on top of it, so going back from the
     * details reaches the list; orderId comes from ensureOrder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(PayEvent event) {
        startActivities(new Intent[]{MallMeOrderActivity.getPageIntent(this, MallMeOrderActivity.StatusAll), MallOrderDetailsActivity.getPageIntent(this, orderId)});
        finish();
    }

    /**
     * Reacts to address changes made on other screens. A type 0 event reloads only while the
     * add-address frame is visible. Type 2 and type 1 events act only when they concern the
     * current AddressId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        if (flAddress.getVisibility() == View.VISIBLE) {
            if (event.type == 0) {
                refreshData();
            }
        }
        // AddressId is null while no address exists yet
        if ((event.mAddress.AddressId + "").equals(AddressId)) {
            if (event.type == 2) {
                refreshData();
            }

        }
        // A type 1 event for the current address shows its new text and reloads with
        // isChangeAddress set, so the default selection does not replace it.
        if ((event.mAddress.AddressId + "").equals(AddressId)) {
            if (event.type == 1) {
                tvName.setText("联系人:" + event.mAddress.AddressName);
                tvAddress.setText("收货地址: " + event.mAddress.AddressProvince + " " + event.mAddress.AddressCity + " " + event.mAddress.AddressDistrict + " " + event.mAddress.AddressAddress + " " + (event.mAddress.AddressZipcode == null ? "" : event.mAddress.AddressZipcode));
                tvPhone.setText(event.mAddress.AddressMobile);
                AddressId = event.mAddress.AddressId + "";
                isChangeAddress = true;
                refreshData();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address list uses REQUEST_CODE; this shows the returned address and reloads,
        // keeping the choice through isChangeAddress.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            isChangeAddress = true;
            Bundle b = data.getExtras();
            if (b != null) {
                Address address = (Address) b.get("address");
                tvName.setText("联系人:" + address.AddressName);
                tvAddress.setText("收货地址: " + address.AddressProvince + " " + address.AddressCity + " " + address.AddressDistrict + " " + address.AddressAddress + " " + (address.AddressZipcode == null ? "" : address.AddressZipcode));
                tvPhone.setText(address.AddressMobile);
                AddressId = address.AddressId + "";
                refreshData();
            }
        }
    }

    @OnClick({com.xiaoneng.xnchatui.R.id.back, R.id.v_delivery, R.id.tv_ensure, R.id.fl_address, R.id.fl_address2, R.id.v_invoice_type, R.id.v_invoice_content, R.id.v_make_invoice, R.id.v_ids})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                finish();
                break;
            case R.id.v_delivery:
                showDialog(DELIVERY_TYPE, new String[]{"合作快递"});
                break;
            case R.id.tv_ensure:
                // Checks run in order: an address is required first, then enough ID cards. For
                // example, with idNumNeeds 2 and one card chosen, the picker opens instead of
                // submitting.
                if (flAddress.getVisibility() == View.VISIBLE) {
                    ShowToast("请添加收货地址");
                    return;
                }
                if (idNumNeeds > 0 && idNumNeeds > ListUtil.sizeOf(selectedIds)) {
                    gotoSelectIds(idNumNeeds);
                    return;
                }
                // Stays disabled until a callback in ensureOrder re-enables it.
                tvEnsure.setEnabled(false);
                ensureOrder();
                break;
            case R.id.fl_address:
                // Both address entries open the same list and differ only in the first flag passed
                // to getIntent.
                startActivityForResult(AddressListActivity.getIntent(this, true, false), REQUEST_CODE);
                break;
            case R.id.fl_address2:
                startActivityForResult(AddressListActivity.getIntent(this, false, false), REQUEST_CODE);
                break;
            case R.id.v_invoice_type:
                showDialog(INVOICE_TYPE, new String[]{"普通纸质发票"});
                break;
            case R.id.v_invoice_content:
                break;
            case R.id.v_make_invoice:
                gotoSelectInvoice();
                break;
            case R.id.v_ids:
                gotoSelectIds(idNumNeeds);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the required count and the current cards to the picker. On OK it replaces the stored
     * cards, rebuilds selectedIds and updates the counter text.
     */
    private void gotoSelectIds(int idCardNum) {
        startActivityForResult(ClearanceInfoActivity.getIntent(this, idCardNum, currentSelectedCards),
                Generator.generateUniqueId(), new BaseActivity.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent intent) {
                        if (resultCode == RESULT_OK) {
                            currentSelectedCards = intent.getParcelableArrayListExtra("idInfos");
                            getCardsId(currentSelectedCards);
                            v_ids.setRightText(String.format("%d/%d", ListUtil.sizeOf(selectedIds), idNumNeeds));
                        }
                    }
                });
    }

    /**
     * Single-choice sheet: each option is tagged with its index, and a tap writes that option to
     * the row that matches the title. The check mark goes on the option at index, which stays 0
     * except for an invoice-content entry equal to invoiceContent, so at least one option is
     * needed.
     */
    private void showDialog(final String title, final String[] params) {
        final Dialog mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.dialog_select);
        TextView tvTitle = (TextView) mDialog.findViewById(com.xiaoneng.xnchatui.R.id.tv_title);
        LinearLayout llContainer = (LinearLayout) mDialog.findViewById(R.id.ll_container);
        View btClose = mDialog.findViewById(R.id.bt_close);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tvTitle.setText(title);
        int index = 0;
        for (int i = 0; i < params.length; i++) {
            View itemView = View.inflate(this, R.layout.mall_order_confirm_item, null);
            TextView tvItem = (TextView) itemView.findViewById(R.id.tv_item);
            if (title.equals(DELIVERY_TYPE)) {
                // Delivery options also show the shipping text built by initData.
                tvItem.setText(params[i] + "," + ShippingMoney);
            } else {
                tvItem.setText(params[i]);
            }
            llContainer.addView(itemView);
            itemView.setTag(i);
            if (title.equals(INVOICE_CONTENT) && params[i].equals(invoiceContent)) {
                index = i;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (title.equals(INVOICE_CONTENT)) {
                        invoiceContent = params[(int) v.getTag()];
                        vInvoiceContent.setRightText(invoiceContent);
                    }
                    if (title.equals(DELIVERY_TYPE)) {
                        vDelivery.setRightText(params[(int) v.getTag()]);
                    }
                    if (title.equals(INVOICE_TYPE)) {
                        vInvoiceType.setRightText(params[(int) v.getTag()]);
                    }
                    mDialog.dismiss();
                }
            });
        }
        // A click listener makes the container clickable, so taps on it are consumed and do
        // nothing.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageView ivSelect = (ImageView) llContainer.getChildAt(index).findViewById(R.id.iv_select);
        ivSelect.setImageResource(R.mipmap.btn_check_orange);
        mDialog.show();
    }

    /**
     * Appends one {"CartId": id} object per id; for example, ["7","9"] gives
     * [{"CartId":"7"},{"CartId":"9"}]. A null or empty list leaves CartList unchanged.
     */
    private void addCartList(ArrayList<String> cartIds) {
        if (ListUtil.isNotEmpty(cartIds)) {
            for (String cartId : cartIds) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("CartId", cartId);
                    CartList.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends one SpecId/SpecNum object per spec, taking SpecNum from CartNum; a null or empty
     * list adds nothing.
     */
    private void addSpecList(ArrayList<StockSpecItem> SpecList) {
        if (ListUtil.isNotEmpty(SpecList)) {
            for (StockSpecItem specItem : SpecList) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SpecId", specItem.SpecId);
                    jsonObject.put("SpecNum", specItem.CartNum);
                    CartList.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the invoice picker with the current invoice id and hands an OK result to
     * handleInvoiceSelected.
     */
    private void gotoSelectInvoice() {
        startActivityForResult(SelectInvoiceHeaderActivity.getIntentForReslut(this, selectInvoiceId),
                Generator.generateUniqueId(), new BaseActivity.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent intent) {
                        if (resultCode == RESULT_OK) {
                            Invoice item = (Invoice) intent.getSerializableExtra("invoice");
                            handleInvoiceSelected(item);
                        }
                    }
                });
    }

    /**
     * An InvoiceId of 0 shows "不需要发票" but still stores the object, and ensureOrder then sends
     * NeedInvoice "0". Other invoices are labeled with their title and taxpayer title.
     */
    private void handleInvoiceSelected(Invoice item) {
        invoice = item;
        selectInvoiceId = item.InvoiceId;
        if (item.InvoiceId == 0) {
            vMakeInvoice.setValue("不需要发票");
        } else {
            vMakeInvoice.setValue(item.InvoiceTitle + "," + item.TaxpayerTitle);
        }
    }

    /**
     * Replaces selectedIds with the cards' ids as strings; a null or empty list keeps the previous
     * selection.
     */
    private void getCardsId(ArrayList<IdCard> ids) {
        if (ListUtil.isNotEmpty(ids)) {
            selectedIds = new ArrayList<>();
            for (IdCard idCard : ids) {
                selectedIds.add(String.valueOf(idCard.CardId));
            }
        }
    }
    
    /**
     * Clamps the commission input to maxInput = min(totalMoney, commissionCanUse), which each
     * setter recomputes, so the setters can run in any order. With a total of 80 and commission of
     * 100, typing 95 becomes "80.0" along with the over-total message.
     */
    public class NumberTextWatcher implements TextWatcher {

        private double totalMoney;
        private double maxInput;
        private EditText editText;
        private double commissionCanUse;

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
            this.maxInput = Math.min(totalMoney, commissionCanUse);
        }
        public void setCommissionCanUse(double commissionCanUse) {
            this.commissionCanUse = commissionCanUse;
            this.maxInput = Math.min(totalMoney, commissionCanUse);
        }

        public NumberTextWatcher(EditText editText) {
            this.editText = editText;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            double inputNum = NumberUtil.parseDouble(s.toString());
            if (inputNum > maxInput) {
                // setText runs this method again, but the new value equals maxInput rather than
                // exceeding it, so there is no loop.
                editText.setText(String.valueOf(maxInput));
                editText.setSelection(String.valueOf(maxInput).length());
                // If the total and the commission are equal, the over-total message wins. Before
                // initData sets either limit, both are 0, so any positive input is reset to "0.0"
                // with that message.
                if (maxInput == totalMoney) {
                    ShowToast("您填写的佣金抵扣数超出订单总额");
                } else if (maxInput == commissionCanUse) {
                    ShowToast("您填写的佣金抵扣数超出可用佣金");
                }
            }
        }
    }

}
