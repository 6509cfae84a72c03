/*
 * Lists the merchant's mall orders under five tabs: all, waiting for payment, waiting for
 * processing, waiting for receipt and complete. Each show method checks one tab, unchecks the
 * rest, shows a loading dialog, hides the empty/error view, starts a list load for businessId and
 * the tab's status, and records that status in current. The list's data observer closes the
 * dialog, picks the empty, error or list state, and updates each tab's new-item mark from the
 * returned hints. Pull-to-refresh and retry reload the current tab, an order-state event prunes
 * rows that no longer match it, and a successful payment jumps to the processing tab.
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.pay.PayEvent;
import com.zalnelia.pethousemanager.shoppingmall.entity.MeOrder;
import com.zalnelia.pethousemanager.shoppingmall.entity.MeOrderHints;
import com.zalnelia.pethousemanager.shoppingmall.entity.MeOrderItem;
import com.zalnelia.pethousemanager.shoppingmall.entity.OrderStateEventBus;
import com.zalnelia.pethousemanager.shoppingmall.view.MallOrderTabView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.xiaoneng.xnchatui.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallMeOrderActivity extends BaseActivity {
    /**
     * These codes are passed to the list load, compared with each order's OrderStatus, and read
     * from the page intent to pick the first tab.
     */
    public static final int StatusWaitPay = 0;// 待付款
    public static final int StatusWaitDispose = 1;// 待处理
    public static final int StatusAll = 2;// 所有订单
    public static final int StatusWaitReceive = 3;// 待收货
    public static final int StatusComplete = 4;// 已完成

    /**
     * Intent extra key holding one of the status codes above.
     */
    private static final String ORDER_STATUS = "status";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.zalnelia.pethousemanager.main.R.id.v_wait_pay)
    MallOrderTabView vWaitPay;
    @BindView(com.zalnelia.pethousemanager.main.R.id.v_wait_dispose)
    MallOrderTabView vWaitDispose;
    @BindView(com.zalnelia.pethousemanager.main.R.id.v_wait_receive)
    MallOrderTabView vWaitReceive;
    @BindView(com.zalnelia.pethousemanager.main.R.id.v_complete)
    MallOrderTabView vComplete;
    @BindView(com.zalnelia.pethousemanager.main.R.id.v_list_order)
    MallMeOrderListView vList;

    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_right)
    TextView tvRight;

    @BindView(com.zalnelia.pethousemanager.main.R.id.v_all)
    MallOrderTabView vAll;

    @BindView(com.zalnelia.pethousemanager.main.R.id.loading_view)
    DefaultLoadingView loadingView;
    /**
     * showAll creates this dialog lazily and reuses it; the other show methods build a new one on
     * every call and replace this reference.
     */
    private Dialog loadingDialog = null;
    /**
     * Status of the selected tab; it stays 0 (StatusWaitPay) until a show method runs, and retry,
     * refresh and the order-state handler all read it.
     */
    private int current;
    private String businessId;

    public static Intent getPageIntent(Context context, int status) {
          Intent intent = new Intent(context, MallMeOrderActivity.class);
        intent.putExtra(ORDER_STATUS, status);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_mall_me_order);
        // Binding must happen before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(OrderStateEventBus event) {
        // Example on tab StatusWaitDispose (1) with rows of status [1, 3, 1]: index 2 stays, index
        // 1 is removed, index 0 stays, leaving [1, 1].
        RecyclerViewBaseAdapter<MeOrderItem, ?> adapter = vList.getAdapter();

        // On the all-orders tab no row is removed.
        if (current != StatusAll) {
            // iterate backwards so removals don't skip the following item
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                if (adapter.dataGet(i).OrderStatus != current) {
                    adapter.dataRemove(i);
                }
            }
        }

        // The event's text is shown as a toast only when it is not empty.
        if(StringUtil.isNotEmpty(event.content)){
            ShowToast(event.content);
        }

         // Runs even when nothing was removed, so the list is refreshed after every event.
         adapter.dataCheckAllAndNotify();
    }

    private void initView() {
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                // Retry reloads whichever tab is current, with the same 0 third argument that
                // every load here uses.
                vList.startLoad(businessId, current, 0);
            }
        });

        // Set before the switch below starts the first load; the retry and refresh handlers read
        // the field only when they fire, so registering them first still gives them this value.
        businessId = "" + ((BaseApplication) getApplication()).user.VetMerchantId;
        tvTitle.setText("我的订单");

        vList.setDataObserver(new MallMeOrderListView.OnDataObserver() {
            @Override
            public void dataObserver(boolean success, MeOrder meOrder) {
                // The all-tab mark is cleared first and set again below if any hint count is
                // positive; for example, Created 0 and Paid 2 leaves the pay tab unmarked, the
                // processing tab marked and the all tab marked.
                vAll.setNoNew();
                // The dialog is closed on every result, whichever branch follows.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A true flag with a non-null order shows the empty state, and a true flag with a
                // null order shows the error state; within this callback only a false flag hides
                // the loading view, applies the hints and ends the pull-to-refresh.
                if (success && meOrder != null) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onEmpty();
                } else if (success && meOrder == null) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onError();
                } else {
                    loadingView.setVisibility(View.GONE);

                    if (meOrder != null) {
                        // Hints must be non-null whenever meOrder is, as it is read without a
                        // check.
                        MeOrderHints hints = meOrder.Hints;
                        if (hints.Created > 0) {
                            vWaitPay.setHaveNew();
                            vAll.setHaveNew();
                        } else {
                            vWaitPay.setNoNew();
                        }
                        if (hints.Paid > 0) {
                            vWaitDispose.setHaveNew();
                            vAll.setHaveNew();
                        } else {
                            vWaitDispose.setNoNew();
                        }
                        if (hints.Shipping > 0) {
                            vWaitReceive.setHaveNew();
                            vAll.setHaveNew();
                        } else {
                            vWaitReceive.setNoNew();
                        }
                        if (hints.Finished > 0) {
                            vComplete.setHaveNew();
                            vAll.setHaveNew();
                        } else {
                            vComplete.setNoNew();
                        }
                    }

                    vList.onRefreshComplete();
                }
            }
        });

        vList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                vList.startLoad(businessId, current, 0);
            }
        });
        // A missing extra gives -1, which matches no case, so no tab is checked and nothing loads
        // until the user taps one.
        int status = getIntent().getIntExtra(ORDER_STATUS, -1);
        switch (status) {
            case StatusAll:
                showAll();
                break;
            case StatusWaitPay:
                showWaitPay();
                break;
            case StatusWaitDispose:
                showWaitDispose();
                break;
            case StatusWaitReceive:
                showWaitReceive();
                break;
            case StatusComplete:
                showComplete();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent payEvent) {
        // A failed payment leaves the screen as it is.
        if(payEvent.isSuccess){
            showWaitDispose();
        }
    }

    @OnClick({R.id.back, com.zalnelia.pethousemanager.main.R.id.v_all, com.zalnelia.pethousemanager.main.R.id.v_wait_pay,
            com.zalnelia.pethousemanager.main.R.id.v_wait_dispose, com.zalnelia.pethousemanager.main.R.id.v_wait_receive,
            com.zalnelia.pethousemanager.main.R.id.v_complete})
    public void onClick(View view) {
        // The back id comes from the imported R class, and the tab ids come from the app's main R.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.zalnelia.pethousemanager.main.R.id.v_wait_pay://待付款
                showWaitPay();
                break;
            case com.zalnelia.pethousemanager.main.R.id.v_all:
                showAll();
                break;
            case com.zalnelia.pethousemanager.main.R.id.v_wait_dispose://待处理
                showWaitDispose();
                break;
            case com.zalnelia.pethousemanager.main.R.id.v_wait_receive://待收货
                showWaitReceive();
                break;
            case com.zalnelia.pethousemanager.main.R.id.v_complete://已完成
                showComplete();
                break;
            default:
                break;
        }
    }

    private void showAll() {
        // Only showAll reuses the existing dialog and skips show() when it is already visible.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(false, MallMeOrderActivity.this, "");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Hidden during the load; the data observer may make it visible again for the empty or
        // error state.
        loadingView.setVisibility(View.GONE);
        vAll.setCheck();
        vWaitPay.setUnCheck();
        vWaitDispose.setUnCheck();
        vWaitReceive.setUnCheck();
        vComplete.setUnCheck();
        vList.startLoad(businessId, StatusAll, 0);

        // current changes after the load is requested, so it names the tab that was just asked
        // for.
        current = StatusAll;
    }

    private void showWaitPay() {
        // A new dialog is made each time this tab opens.
        loadingDialog = createLoadingDialog(false, MallMeOrderActivity.this, "");
        loadingDialog.show();
        loadingView.setVisibility(View.GONE);
        vAll.setUnCheck();
        vWaitPay.setCheck();
        vWaitDispose.setUnCheck();
        vWaitReceive.setUnCheck();
        vComplete.setUnCheck();
        vList.startLoad(businessId, StatusWaitPay, 0);

        current = StatusWaitPay;
    }

    private void showWaitDispose() {
        loadingDialog = createLoadingDialog(false, MallMeOrderActivity.this, "");
        loadingDialog.show();
        loadingView.setVisibility(View.GONE);
        vAll.setUnCheck();
        vWaitPay.setUnCheck();
        vWaitDispose.setCheck();
        vWaitReceive.setUnCheck();
        vComplete.setUnCheck();
        vList.startLoad(businessId, StatusWaitDispose, 0);

        current = StatusWaitDispose;
    }

    private void showWaitReceive() {
        loadingDialog = createLoadingDialog(false, MallMeOrderActivity.this, "");
        loadingDialog.show();
        loadingView.setVisibility(View.GONE);
        vAll.setUnCheck();
        vWaitPay.setUnCheck();
        vWaitDispose.setUnCheck();
        vWaitReceive.setCheck();
        vComplete.setUnCheck();
        vList.startLoad(businessId, StatusWaitReceive, 0);

        current = StatusWaitReceive;
    }

    private void showComplete() {
        loadingDialog = createLoadingDialog(false, MallMeOrderActivity.this, "");
        loadingDialog.show();
        loadingView.setVisibility(View.GONE);
        vAll.setUnCheck();
        vWaitPay.setUnCheck();
        vWaitDispose.setUnCheck();
        vWaitReceive.setUnCheck();
        vComplete.setCheck();
        vList.startLoad(businessId, StatusComplete, 0);

        current = StatusComplete;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's status extra is ignored; the screen always returns to the all-orders
        // tab.
        current = StatusAll;
        showAll();
    }

    /**
     * Because super is not called here, the activity's view state is not put into outState either.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // intentionally does not save instance state
    }
}
