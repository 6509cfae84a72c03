/*
 * Shows the merchant's stock order list, lets the user select item specs, and either checks them
 * out or deletes them from the server-side cart. MallStockOrderListView loads the cart for the
 * current VetMerchantId and reports each result through a data observer. Selection state lives in
 * the list adapter and is re-read on demand by getCartSelect or getTotalPrice, which rebuild the
 * shared totals and id lists. Checkout runs getSelectGoodsCount, then optionally the split dialog,
 * then checkOrderStock, which leads to checkLoad and then MallOrderConfirmActivity. Quantity
 * changes arrive as StockOpEvent and are written back through updateCartLoad before the list
 * reloads; every request shares one loading dialog.
 */
package com.zalnelia.pethousemanager.shoppingmall.stock;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.NumberUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.AccountOrder;
import com.zalnelia.pethousemanager.shoppingmall.entity.OrderCompleteEventBus;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockCart;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockGoodItem;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockOpEvent;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockSpecItem;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockUpdate;
import com.zalnelia.pethousemanager.shoppingmall.goods.GlobalBuyText;
import com.zalnelia.pethousemanager.shoppingmall.order.MallOrderConfirmActivity;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.xiaoneng.xnchatui.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The selection fields below are not kept up to date step by step; each one is rebuilt from the
 * adapter's data whenever getCartSelect or getTotalPrice runs.
 */
public class MallStockOrderActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_right)
    TextView tvRight;
    @BindView(com.zalnelia.pethousemanager.main.R.id.iv_all)
    ImageView ivAll;
    @BindView(com.zalnelia.pethousemanager.main.R.id.bt_close)
    Button btClose;
    @BindView(com.zalnelia.pethousemanager.main.R.id.v_list)
    MallStockOrderListView vList;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_num)
    TextView tvNum;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_total)
    TextView tvTotal;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_min_money)
    TextView tvMinMoney;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_more_money)
    TextView tvMoreMoney;
    @BindView(com.zalnelia.pethousemanager.main.R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(com.zalnelia.pethousemanager.main.R.id.loading_view)
    DefaultLoadingView loadingView;
    /**
     * When true the bottom button checks out; when false the page is in edit mode and the same
     * button deletes.
     */
    private boolean isEdit = true;
    /**
     * CartIds and CartNums are parallel lists rebuilt by getCartSelect, so the same index pairs a
     * cart id with its quantity; both stay null until the first call.
     */
    private ArrayList<String> CartIds;
    private ArrayList<String> CartNums;
    /**
     * Parsed from StockCart.MinMoney on every load; a value of 0 or less hides the minimum-amount
     * prompt.
     */
    private double minMoney;
    /**
     * Sum of SpecPrice * CartNum over the counted specs whose item is not in the Invalid group.
     */
    private double selectMoney;
    /**
     * True when every spec in the list, invalid ones included, has isSelect set.
     */
    private boolean isAll;
    private Dialog loadingDialog = null;
    /**
     * Total quantity of the counted specs outside the Invalid group; checkout is refused while it
     * is 0.
     */
    private int totalNum;
    /**
     * Last StockOpEvent type; it decides whether the change must be sent to the server.
     */
    private int opType;
    /**
     * invalidNum sums the quantities of counted specs in the Invalid group, and invalidSpec counts
     * those specs. Both are subtracted from the displayed kind count and allow deletion.
     */
    private int invalidNum;
    private int invalidSpec;

    public static Intent getPageIntent(Context context) {
        return new Intent(context, MallStockOrderActivity.class);
    }

    /**
     * The "#0.00" pattern always gives two decimals and a leading zero, for example 5 becomes
     * "5.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_mall_stock_order);
        // df must exist before the first load reaches the data observer, which formats with it.
        df = new DecimalFormat("#0.00");
        // Binding has to happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();

        //点击重试
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                loadingDialog.show();
                vList.startLoad(((BaseApplication) getApplication()).user.VetMerchantId + "");
            }
        });
        // The first load; the observer registered in initView dismisses the dialog that initView
        // showed.
        vList.startLoad(((BaseApplication) getApplication()).user.VetMerchantId + "");
    }

    private void initView() {
        // One dialog is reused by every request on this page, so show and dismiss calls from
        // different requests act on the same window.
        loadingDialog = createLoadingDialog(false, this, "");
        loadingDialog.show();
        ViewUtil.debounceClick(btClose, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean globalIncluded = false;

                //获取已经选中数据
                getCartSelect(false);

                if (isEdit) {

                    //结算
                    if (totalNum == 0) {
                        ToastUtil.toast(MallStockOrderActivity.this, "请选择待结算商品");
                        return;
                    }
                    // The toast shows only when both the general network check and the Wi-Fi check
                    // fail.
                    if (!Util.isNetworkAvailable(MallStockOrderActivity.this) && !Util.isWiFiActive(MallStockOrderActivity.this)) {
                        ToastUtil.toast(MallStockOrderActivity.this, "网络异常，请稍后再试");
                        return;
                    }
                    //检查选中商品，若同时选中卜氪商品和国际购商品则提示
                    int[] selectCount = getSelectGoodsCount();
                    if (selectCount[0] == 0 || selectCount[1] == 0) { //没有同时选中卜氪商品和国际购商品
                        //若仅包含卜氪商品或国际购商品，则结算
                        stockModule_balance();
                        // Passes true exactly when some global quantity is selected. A Zalnelia-only
                        // selection passes false.
                        checkOrderStock(selectCount[1] != 0 ? true : globalIncluded);
                    } else {
                        showSplitZalneliaAndGobalDialog(selectCount[0], selectCount[1]);
                    }
                } else {
                    //删除
                    if (totalNum == 0 && invalidNum == 0) {
                        ToastUtil.toast(MallStockOrderActivity.this, "请选择待删除商品");
                        return;
                    }
                    if (!Util.isNetworkAvailable(MallStockOrderActivity.this) && !Util.isWiFiActive(MallStockOrderActivity.this)) {
                        ToastUtil.toast(MallStockOrderActivity.this, "网络异常，请稍后再试");
                        return;
                    }
                    // deleteCartLoad rebuilds the selection and sends every selected CartId,
                    // invalid ones included.
                    stockModule_cart_remove();
                    deleteCartLoad();
                }
            }
        });

        // Runs after each list load; a null StockCart means the load failed.
        vList.setDataObserver(new MallStockOrderListView.OnDataObserver() {
            @Override
            public void dataObserver(StockCart stockCart) {
                if (stockCart != null) {
                    tvMinMoney.setText(stockCart.MinMoney);
                    minMoney = NumberUtil.parseDouble(stockCart.MinMoney);
                    // Example: MinMoney "100" with selectMoney 30 shows "70.00" still needed, and
                    // selectMoney 120 is clamped to "0.00". selectMoney here is the last computed
                    // value; the load does not recompute it.
                    if (minMoney > 0) {
                        double more = minMoney - selectMoney;
                        more = more < 0 ? 0 : more;
                        tvMoreMoney.setText(df.format(more) + "");
                        llPrompt.setVisibility(View.VISIBLE);
                    } else {
                        llPrompt.setVisibility(View.GONE);
                    }
                }
                // The dialog is dismissed on every outcome before the empty or error state is
                // chosen.
                loadingDialog.dismiss();

                if (stockCart == null) {
                    loadingView.onError();
                } else if (ListUtil.sizeOf(stockCart.getAllGoods()) <= 0) {
                    //空白页
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onEmpty();
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
        // Pull-to-refresh is off, so the list reloads only through explicit startLoad calls.
        vList.setMode(PullToRefreshBase.Mode.DISABLED);

        //初始化界面
        tvTitle.setText("进货单");
        tvRight.setText(getResources().getString(com.zalnelia.pethousemanager.main.R.string.edit));
        tvRight.setTextColor(getResources().getColor(com.zalnelia.pethousemanager.main.R.color.text_666));

        // A single-item delete sends every spec CartId of that item and passes updateUI false,
        // which keeps the current mode and the total labels.
        vList.setOnItemDeleteCallback(new MallStockOrderListView.OnItemDeleteCallback() {
            @Override
            public void onItemDelete(StockGoodItem data) {
                List<String> ids = new ArrayList(2);
                for (StockSpecItem child : data.SpecList) {
                    ids.add(String.valueOf(child.CartId));
                }
                doDelete(ids, false);
            }
        });
    }

    /**
     * 数量[卜氪数量][国际购数量]
     *
     * @return
     */
    private int[] getSelectGoodsCount() {
        ArrayList<StockGoodItem> allData = vList.getAdapter().dataGetAll();
        int zalneliaSelectCount = 0, globalSelectCount = 0;
        for (int i = 0, sizeI = ListUtil.sizeOf(allData); i < sizeI; ++i) {
            StockGoodItem data = allData.get(i);
            if (data._group != StockGoodItem.Group.Invalid) {
                for (int j = 0, sizeJ = ListUtil.sizeOf(data.SpecList); j < sizeJ; ++j) {
                    StockSpecItem info = data.SpecList.get(j);
                    if (data.isSelect || data.isAll || info.isSelect) {
                        if (data._group == StockGoodItem.Group.Zalnelia) {
                            zalneliaSelectCount += info.CartNum;
                        } else if (data._group == StockGoodItem.Group.Global) {
                            globalSelectCount += info.CartNum;
                        }
                    }
                }
            }
        }
        return new int[]{zalneliaSelectCount, globalSelectCount};
    }

    /**
     * 同时购买了卜氪商品与国际购商品
     */
    private void showSplitZalneliaAndGobalDialog(int zalneliaSelectCount, int globalSelectCount) {
        View content = View.inflate(this, com.zalnelia.pethousemanager.main.R.layout.dialog_split_zalnelia_and_global, null);
        final Dialog dialog = new Dialog(this, com.zalnelia.pethousemanager.main.R.style.MyDialog);
        dialog.setContentView(content);

        final ImageView checkGlobal = (ImageView) ViewUtil.findViewById(content, com.zalnelia.pethousemanager.main.R.id.check_global);
        final ImageView checkZalnelia = (ImageView) ViewUtil.findViewById(content, com.zalnelia.pethousemanager.main.R.id.check_zalnelia);
        TextView buyTip = (TextView) ViewUtil.findViewById(content, com.zalnelia.pethousemanager.main.R.id.tv_global_name);
        GlobalBuyText.setSplitDialogText(buyTip);
        TextView countGlobal = (TextView) ViewUtil.findViewById(content, com.zalnelia.pethousemanager.main.R.id.tv_global_count);
        TextView countZalnelia = (TextView) ViewUtil.findViewById(content, com.zalnelia.pethousemanager.main.R.id.tv_zalnelia_count);
        countGlobal.setText(globalSelectCount + "件");
        countZalnelia.setText(zalneliaSelectCount + "件");

        //设置默认选中国际购
        checkGlobal.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.btn_check_orange);
        // Autoboxing true yields the cached Boolean.TRUE, so the identity comparison in the Buy
        // handler matches it.
        checkGlobal.setTag(true);
        checkZalnelia.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.btn_unchecked_orange);

        View.OnClickListener onTabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == checkGlobal) {
                    checkGlobal.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.btn_check_orange);
                    checkGlobal.setTag(true);
                    checkZalnelia.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.btn_unchecked_orange);
                    // Clearing the other image's tag to null keeps exactly one of the two marked
                    // as chosen.
                    checkZalnelia.setTag(null);
                } else if (v == checkZalnelia) {
                    checkZalnelia.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.btn_check_orange);
                    checkZalnelia.setTag(true);
                    checkGlobal.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.btn_unchecked_orange);
                    checkGlobal.setTag(null);
                }
            }
        };

        checkGlobal.setOnClickListener(onTabClickListener);
        checkZalnelia.setOnClickListener(onTabClickListener);

        //返回
        content.findViewById(com.zalnelia.pethousemanager.main.R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //购买
        content.findViewById(com.zalnelia.pethousemanager.main.R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                stockModule_balance();
                // true checks out the global items only, and false checks out the Zalnelia items
                // only.
                checkOrderStock(checkGlobal.getTag() == Boolean.TRUE);
            }
        });

        // Touches outside the dialog do not close it, so the user leaves through Back or Buy.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //----------监听选中的EventBus----------//
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(StockOpEvent data) {

        // Each event shows the one dialog made in initView, so a later reply dismisses it too.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        opType = data.opType;
        // Events whose opType is not above OP_INVALID make no further change here.
        if (opType <= StockOpEvent.OP_INVALID) {
            return;
        }
        //更新全选状态
        getCartSelect(false);

        //点击列表中的任意选框，刷新总金额、总量及全选按钮状态
        if (isAll) {
            ivAll.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.btn_check_orange);
        } else {
            ivAll.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.btn_unchecked_orange);
        }
        // Keeps the list's own select-all state in step with the recomputed isAll.
        vList.setAll(isAll);

        double more = minMoney - selectMoney;
        more = more < 0 ? 0 : more;
        tvMoreMoney.setText(df.format(more) + "");
        tvTotalPrice.setText(df.format(selectMoney) + "");
        // Example: three selected specs with quantities 1 and 4, plus one Invalid spec of quantity
        // 2, give "2种5件", because Invalid specs count in neither kinds nor pieces.
        tvNum.setText(CartIds.size() - invalidSpec + "种" + totalNum + "件" + " 不含运费");

        // updateCartLoad reruns the selection with every spec included, then restores selectMoney
        // and totalNum to the selected specs.
        if (opType == StockOpEvent.OP_ADD || opType == StockOpEvent.OP_SUB || opType == StockOpEvent.OP_IN_DIALOG) {
            //更新请求
            updateCartLoad();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes this page once an order completes elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCompleteEvent(OrderCompleteEventBus event) {
        finish();
    }

    @OnClick({R.id.back, com.zalnelia.pethousemanager.main.R.id.iv_all, com.zalnelia.pethousemanager.main.R.id.tv_right, com.zalnelia.pethousemanager.main.R.id.bt_close})
    public void onClick(View view) {
        // Back closes the page, iv_all toggles select-all, and tv_right switches between checkout
        // and edit mode.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.zalnelia.pethousemanager.main.R.id.iv_all:
                //点击全选按钮刷新列表状态和总价
                if (isAll) {
                    ivAll.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.btn_unchecked_orange);
                } else {
                    ivAll.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.btn_check_orange);
                }
                isAll = !isAll;
                vList.setAll(isAll);
                if (isAll) {
                    // Turning select-all on totals every spec. Turning it off resets the labels to
                    // zero, and the still-needed amount becomes the full minMoney.
                    getTotalPrice();
                } else {
                    tvMoreMoney.setText(df.format(minMoney) + "");
                    tvTotalPrice.setText("0.00");
                    tvNum.setText("0种" + "0" + "件" + " 不含运费");
                }
                break;
            case com.zalnelia.pethousemanager.main.R.id.tv_right:
                // Entering edit mode sets isEdit false and turns the bottom button into a red
                // delete button; leaving restores checkout.
                if (isEdit) {
                    tvRight.setText(com.zalnelia.pethousemanager.main.R.string.complete);
                    btClose.setText("删除");
                    btClose.setBackgroundColor(getResources().getColor(com.zalnelia.pethousemanager.main.R.color.red_ff));
                    isEdit = !isEdit;
                    vList.setEdit(isEdit);
                } else {
                    tvRight.setText(com.zalnelia.pethousemanager.main.R.string.edit);
                    btClose.setText("结算");
                    btClose.setBackgroundColor(getResources().getColor(com.zalnelia.pethousemanager.main.R.color.orange_1));
                    isEdit = !isEdit;
                    vList.setEdit(isEdit);
                }
                break;
        }
    }

    /**
     * 结算前先验证库存
     */
    private void checkOrderStock(final boolean containInternational) {
        final ArrayList<String> idList = new ArrayList();
        JSONArray bodyJsonArray = new JSONArray();
        ArrayList<StockGoodItem> allData = vList.getAdapter().dataGetAll();

        for (int i = 0, sizeI = ListUtil.sizeOf(allData); i < sizeI; ++i) {
            StockGoodItem data = allData.get(i);
            //只检测“包含”的这一类商品
            if (containInternational && data._group == StockGoodItem.Group.Global
                    || !containInternational && data._group == StockGoodItem.Group.Zalnelia) {
                for (int j = 0, sizeJ = ListUtil.sizeOf(data.SpecList); j < sizeJ; ++j) {
                    StockSpecItem info = data.SpecList.get(j);
                    if (info.isSelect) {
                        idList.add(Integer.toString(info.CartId));
                        JSONObject item = new JSONObject();
                        try {
                            item.put("Pid", Integer.toString(info.CartId));
                            item.put("Pnum", Integer.toString(info.CartNum));
                            bodyJsonArray.put(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        HashMap<String, String> paramsORG = new HashMap<String, String>();
        // Reads the merchant id from the global application user, the same id used for the list
        // load.
        paramsORG.put("BusinessId", String.valueOf(BaseApplication.getInstance().user.VetMerchantId));
        paramsORG.put("ProductList", bodyJsonArray.toString());
        // The wrapped params are sent in the request and are also used to build the request URL.
        HashMap<String, String> params = NetworkService.checkOrderStock(paramsORG);
        NetworkRequestImpl.getInstance(this).checkOrderStock(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                ResultEntity<String> obj;
                obj = (ResultEntity<String>) BqJSON.parse(data.toString(), new TypeReference<ResultEntity<String>>() {
                }.getType());
                // Status 500 with a non-empty message means some stock is short and the user must
                // confirm. Status 200 continues straight to order creation. Other statuses, or a
                // 500 with no message, do nothing.
                if (obj != null && obj.getResponseStatus() == 500) {
                    String msg = obj.getResponseMsg();
                    if (!StringUtil.isEmpty(msg)) {
                        //库存不足
                        AlertLackStockInfo(msg, idList);
                    }
                } else if (obj != null && obj.getResponseStatus() == 200) {
                    checkLoad(idList);
                }
            }

            @Override
            public void fail(String message) {
                ShowToast(message);
            }
        }, ApiUrl.checkOrderStock(params));
    }

    /**
     * Requests the account order for the given cart ids. Only a successful parsed response opens
     * MallOrderConfirmActivity, and it receives the same idList.
     */
    private void checkLoad(final ArrayList<String> idList) {

        HashMap<String, String> paramsORG = new HashMap<String, String>();
        paramsORG.put("BusinessId", ((BaseApplication) getApplication()).user.VetMerchantId + "");
        // CartList is serialized as a JSON array of id strings, for example ["12","15"].
        paramsORG.put("CartList", BqJSON.toJson(idList));
        HashMap<String, String> params = NetworkService.getMallAccountOrderParams(paramsORG);
        NetworkRequestImpl.getInstance(this).getMallAccountOrder(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                ResultEntity<AccountOrder> obj;
                if (data == null) {
                    return;
                }

                obj = (ResultEntity<AccountOrder>) BqJSON.parse(data.toString(), new TypeReference<ResultEntity<AccountOrder>>() {
                }.getType());
                if (obj != null && obj.isSuccess()) {
                    startActivity(MallOrderConfirmActivity.getPageIntent(MallStockOrderActivity.this, idList));
                }
            }

            @Override
            public void fail(String message) {
                ShowToast(message);
            }
        }, ApiUrl.getAccountOrderUrl(params));

    }

    /**
     * 检测购物车,
     * 判断逻辑，商品内有选定的规格视为选中，其他不选中
     */
    private void getCartSelect(boolean idAll) {
        ArrayList<StockGoodItem> allData = vList.getAdapter().dataGetAll();
        CartIds = new ArrayList<String>();
        CartNums = new ArrayList<String>();
        selectMoney = 0.0;
        totalNum = 0;
        invalidNum = 0;
        invalidSpec = 0;
        int specCount = 0, selectedCount = 0;
        for (int i = 0; i < allData.size(); i++) {
            StockGoodItem data = allData.get(i);
            ArrayList<StockSpecItem> spec = data.SpecList;

            for (int j = 0; j < spec.size(); j++) {
                specCount++;
                StockSpecItem gs = spec.get(j);

                // Invalid-group specs are still added to CartIds and CartNums, so they can be
                // deleted and sent in updates.
                if (gs.isSelect || idAll) {
                    if (gs.isSelect) {
                        selectedCount++;
                    }

                    CartIds.add(gs.CartId + "");
                    CartNums.add(gs.CartNum + "");
                    if (data._group == StockGoodItem.Group.Invalid) {
                        //计算不可购买的规格种数和数量
                        invalidSpec++;
                        invalidNum += gs.CartNum;
                    } else {
                        totalNum += gs.CartNum;
                        // SpecPrice is parsed with Double.valueOf, so a non-numeric price throws
                        // NumberFormatException.
                        selectMoney += Double.valueOf(gs.SpecPrice) * gs.CartNum;
                    }
                }
            }
        }
        isAll = specCount == selectedCount ? true : false;
    }

    /**
     * 更新购物车
     */
    private void updateCartLoad() {
        // Sends every spec's current quantity, not only the selected ones. The selection-based
        // totals are restored once the request body is built.
        getCartSelect(true);
        // CartId and CartNum are sent as strings taken from the parallel lists, one object per
        // spec.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < CartIds.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("CartId", CartIds.get(i));
                jsonObject.put("CartNum", CartNums.get(i));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getCartSelect(false);

        HashMap<String, String> paramsORG = new HashMap<String, String>();
        paramsORG.put("BusinessId", ((BaseApplication) getApplication()).user.VetMerchantId + "");
        paramsORG.put("CartList", jsonArray.toString());
        HashMap<String, String> params = NetworkService.getMallUpdateCartParams(paramsORG);

        // The URL is built from the same wrapped params that are sent in the request.
        String url = ApiUrl.getUpdateCartUrl(params);
        NetworkRequestImpl.getInstance(this).getMallUpdateCart(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                // When the page is finishing, the reply is ignored and the shared dialog is left
                // as it is.
                if (data == null || isFinishing()) {
                    return;
                }

                ResultEntity<ArrayList<StockUpdate>> obj;
                obj = (ResultEntity<ArrayList<StockUpdate>>) BqJSON.parse(data.toString(), new
                        TypeReference<ResultEntity<ArrayList<StockUpdate>>>() {
                        }.getType());
                if (obj != null && obj.isSuccess()) {
                    ArrayList<StockUpdate> array = obj.getResponseData();
                    // On success the whole list reloads from the server, so the view shows the
                    // server's quantities.
                    updateCart(array);
                }
                // Dismissed whether or not the parsed reply reports success.
                loadingDialog.dismiss();
            }

            @Override
            public void fail(String message) {
                loadingDialog.dismiss();
            }
        }, url);
    }

    /**
     * 更新购物车列表
     *
     * @param array
     */
    private void updateCart(ArrayList<StockUpdate> array) {
        // Refreshes by reloading the full cart for the merchant; the observer then refreshes the
        // minimum-amount prompt.
        vList.startLoad(((BaseApplication) getApplication()).user.VetMerchantId + "");
    }

    /**
     * 删除购物车中选中的商品
     */
    private void deleteCartLoad() {
        // The selection is rebuilt first, so CartIds matches what is checked now, Invalid specs
        // included.
        getCartSelect(false);
        doDelete(CartIds, true);
    }

    /**
     * 按CartId创建JSON并请求删除
     */
    private void doDelete(List<String> cartIds, final boolean updateUI) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < cartIds.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("CartId", cartIds.get(i));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        loadingDialog.show();

        HashMap<String, String> paramsORG = new HashMap<String, String>();
        paramsORG.put("BusinessId", ((BaseApplication) getApplication()).user.VetMerchantId + "");
        paramsORG.put("CartList", jsonArray.toString());
        HashMap<String, String> params = NetworkService.getMallDeleteCartParams(paramsORG);

        String url = ApiUrl.getDeleteCartUrl(params);
        NetworkRequestImpl.getInstance(this).getMallDeleteCart(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                if (data == null || isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                // A missing ResponseStatus falls back to -1, which is treated as failure and
                // changes nothing.
                int code200 = data.optInt("ResponseStatus", -1);
                if (code200 == 200) {
                    vList.startLoad(((BaseApplication) getApplication()).user.VetMerchantId + "");
                    // Single-item deletes stop here and only reload the list.
                    if (!updateUI) {
                        return;
                    }
                    tvRight.setText(com.zalnelia.pethousemanager.main.R.string.edit);
                    btClose.setText("结算");
                    btClose.setBackgroundColor(getResources().getColor(com.zalnelia.pethousemanager.main.R.color.orange_1));
                    // Bulk delete runs only from edit mode, where isEdit is false, so this flip
                    // returns the page to checkout mode.
                    isEdit = !isEdit;
                    vList.setEdit(isEdit);
                    tvMoreMoney.setText(df.format(minMoney) + "");
                    tvTotalPrice.setText("0.00");
                    tvNum.setText("0种" + "0" + "件" + " 不含运费");
                }
            }

            @Override
            public void fail(String message) {
                loadingDialog.dismiss();
            }
        }, url);
    }

    /**
     * 全选时计算全部商品的总金额
     */
    private void getTotalPrice() {
        ArrayList<StockGoodItem> allData = vList.getAdapter().dataGetAll();
        selectMoney = 0.0;
        totalNum = 0;
        invalidNum = 0;
        invalidSpec = 0;
        int specCount = 0;
        for (int i = 0; i < allData.size(); i++) {
            StockGoodItem data = allData.get(i);

            ArrayList<StockSpecItem> spec = data.SpecList;
            for (int j = 0; j < spec.size(); j++) {
                StockSpecItem gs = spec.get(j);

                specCount++;
                if (data._group == StockGoodItem.Group.Invalid) {
                    //计算不可购买的规格种数和数量
                    invalidNum += gs.CartNum;
                    invalidSpec++;
                } else {
                    totalNum += gs.CartNum;
                    selectMoney += Double.valueOf(gs.SpecPrice) * gs.CartNum;
                }

            }
        }
        double more = minMoney - selectMoney;
        more = more < 0 ? 0 : more;
        tvMoreMoney.setText(df.format(more) + "");
        tvTotalPrice.setText(df.format(selectMoney) + "");
        tvNum.setText((specCount - invalidSpec) + "种" + totalNum + "件" + " 不含运费");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the server's shortage message. Its right button goes on to checkLoad with the same
     * ids, so the user can still place the order after reading the warning.
     */
    private void AlertLackStockInfo(String msg, final ArrayList<String> idList) {
        BqAlertDialog.create(this, false).setContent(msg)
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkLoad(idList);
                    }
                })
                .show();
    }


}
