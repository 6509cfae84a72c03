/*
 * Shows a pull-to-refresh list of order items fetched from the network ten at a time, and opens an
 * order's detail page when an item is tapped. startLoad records the business id and status filter
 * and builds paged request parameters. On a successful response it replaces the list for offset
 * zero or appends for any larger offset, then reports emptiness and the parsed order to the
 * OnDataObserver. Further pages come from the scroll listener, which calls startLoad again with
 * the current item count; the isRefresh and isLoadMore flags set by startLoad and its callbacks
 * guard it. While binding, the item whose id matches orderId is rewritten as paid.
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.MeOrder;
import com.zalnelia.pethousemanager.shoppingmall.entity.MeOrderItem;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MallMeOrderListView extends PullToRefreshRecyclerView {

    /**
     * Cleared in onDetachedFromWindow; a success that arrives afterwards is ignored, so a detached
     * view's adapter and observer are not touched by it.
     */
    private boolean isActivity = true;
    private RecyclerViewBaseAdapter<MeOrderItem, ?> adapter;
    /**
     * True only after a successful page returned at least ten items; the scroll listener reads it
     * to decide whether another page may exist.
     */
    private boolean isLoadMore = false;
    /**
     * True from the start of startLoad until its response or failure is handled, so scrolling
     * cannot start a second request while one is pending. It starts true, so scroll paging stays
     * off until the first load completes.
     */
    private boolean isRefresh = true;
    /**
     * Last business id and status passed to startLoad, reused by scroll paging for the next page.
     */
    private String BusinessId;
    private int OrderStatus;
    /**
     * Order whose rows the binder forces to the paid status; zero until set.
     */
    private int orderId;
    private OnDataObserver dataObserver;
    /**
     * Status value written into the matching order during binding.
     */
    private static final int HAVE_PAY = 1;
    private MallMeOrderListParams params;

    public MallMeOrderListView(Context context) {
        super(context);
        initView();
    }

    public MallMeOrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MallMeOrderListView(Context context, Mode mode) {
        super(context, mode);
        initView();
    }

    public interface OnDataObserver {
        void dataObserver(boolean isEmpty, MeOrder meOrder);
    }

    public void setDataObserver(OnDataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }

    public RecyclerViewBaseAdapter<MeOrderItem, ?> getAdapter() {
        return adapter;
    }

    /**
     * Only the field changes; the adapter attached to the RecyclerView in initAdapter stays in
     * place, while load results and scroll paging use this field.
     */
    public void setAdapter(RecyclerViewBaseAdapter<MeOrderItem, ?> adapter) {
        this.adapter = adapter;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    private void initView() {
        initAdapter();
    }

    private void initAdapter() {

        // One instance reused by every startLoad call, which clears it before filling it.
        params = new MallMeOrderListParams();

        adapter = new RecyclerViewBaseAdapter<MeOrderItem, SimpleViewHolder>() {

            @Override
            protected SimpleViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
                // Each row view gets the BusinessId held when it is created; recycled rows keep
                // that value after a later startLoad with another id.
                return new SimpleViewHolder(new MallMeOrderItemView(getContext(), BusinessId));
            }

            @Override
            protected void onBindDataViewHolder(SimpleViewHolder holder, MeOrderItem model, int position) {

                //将当前已支付的订单显示为已付款
                if (model.OrderId == orderId) {
                    // The model is changed in place, so the paid status stays in the adapter's
                    // data; with orderId 42, the item whose OrderId is 42 gets OrderStatus 1.
                    model.OrderStatus = HAVE_PAY;
                    model.OrderState = "已付款";
                }


                // The row view must implement Bindable, or this cast throws ClassCastException.
                Bindable bindable = (Bindable) holder.itemView;
                bindable.bind(model);
            }
        };
        RecyclerViewUtil.asList(getRefreshableView(), 0);
        adapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener<MeOrderItem>() {
            @Override
            public void onItemClick(View view, MeOrderItem model, int position) {
                // The order id is passed as a string, so 42 becomes "42".
                getContext().startActivity(MallOrderDetailsActivity.getPageIntent(getContext(), model.OrderId + ""));
            }
        });
        getRefreshableView().setAdapter(adapter);

        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All three must hold: no request pending, the last page was full, and the last
                // row is visible. After a first page of 10, stopping at the bottom calls startLoad
                // with offset 10.
                if (!isRefresh) {
                    if (isLoadMore) {
                        if (isLastItemVisible()) {
                            //加载更多数据
                            startLoad(BusinessId, OrderStatus, adapter.getDataCount());
                        }
                    }
                }
            }
        });
    }

    /**
     * number is the count of items already shown: zero replaces the list, any larger value
     * appends. setDataObserver must be called first, as both callbacks call the observer directly.
     */
    public void startLoad(String businessId, int orderStatus, final int number) {

        // Set before the request so scroll events during it do not start another page.
        isRefresh = true;
        BusinessId = businessId;
        OrderStatus = orderStatus;

        params.clear();
        params.addUserInfo();
        params.putParams("BusinessId", businessId);
        // The status filter is sent only for a specific status; for StatusAll the key is left out.
        if (orderStatus != MallMeOrderActivity.StatusAll) {
            params.putParams("OrderStatus", orderStatus);

        }
        // One-based page index from the item count by integer division: 0 gives page 1, 10 gives
        // page 2, 20 gives page 3.
        params.setPageIndex(number / 10 + 1);
        params.setNumber(10);

        HashMap<String, String> map = NetworkService.getMallMeOrderListParams(params.build());

        NetworkRequestImpl.getInstance(getContext()).getMallStockList(map, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {

                // A null body leaves isRefresh true, so scroll paging stays off until another
                // startLoad completes.
                if (jsonObject != null) {
                    if (isActivity()) {
                        // A live success resets isRefresh, which lets scroll paging run
                        // again.
                        isRefresh = false;
                        ResultEntity<MeOrder> response = (ResultEntity<MeOrder>) BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<MeOrder>>() {
                        }.getType());

                        if (response != null && response.isSuccess()) {
                            ArrayList<MeOrderItem> list = response.getResponseData().List;
                            if (list != null) {
                                // Offset zero means a fresh load or pull-to-refresh, so the list
                                // is replaced; later pages are appended.
                                if (number > 0) {
                                    adapter.dataAppendAndNotify(list);
                                } else {
                                    adapter.dataSetAndNotify(list);
                                }


                            }

                            // Emptiness is read from the adapter after the update, so an empty
                            // later page still reports false while earlier items remain.
                            dataObserver.dataObserver(adapter.isDataEmpty(), response.getResponseData());

                            //满一页时才允许加载更多数据
                            if (list != null && list.size() >= 10) {
                                isLoadMore = true;
                            } else {
                                isLoadMore = false;
                            }
                        } else {
                            // A parsed but unsuccessful response reports empty with no order,
                            // without clearing the shown items.
                            dataObserver.dataObserver(true, null);
                        }
                    }
                }
            }

            @Override
            public void fail(String msg) {
                // Resets isRefresh so a later scroll may retry; the shown items and isLoadMore
                // stay as they were.
                isRefresh = false;
                dataObserver.dataObserver(true, null);
            }
        }, ApiUrl.getMeOrderUrl(map));
    }

    public boolean isActivity() {
        return isActivity;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is set before the superclass detaches, so any later success callback is
        // dropped.
        isActivity = false;
        super.onDetachedFromWindow();
    }

}
