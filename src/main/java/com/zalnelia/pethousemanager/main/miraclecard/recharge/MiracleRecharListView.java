/*
 * Pull-to-refresh recycler list that pages recharge records ten at a time. startLoad sends the
 * business id, the user id and a page derived from a row offset. The callback replaces the rows
 * for offset 0 and appends otherwise, then tells the OnDataObserver whether the list is empty. A
 * scroll listener requests the next page at the current row count when the last item shows, gated
 * by isRefresh and isLoadMore. Successful responses are ignored after detach.
 */
package com.zalnelia.pethousemanager.main.miraclecard.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.miraclecard.ListParams;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.StringUtils;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MiracleRecharListView extends PullToRefreshRecyclerView {
    /**
     * Holds every row loaded so far; its data count is the offset for the next page.
     */
    private RecyclerViewBaseAdapter<MiracleCardRecharge, ?> adapter;
    private ListParams params;
    private OnDataObserver dataObserver;
    /**
     * Cleared once in onDetachedFromWindow and never set back to true, so a reattached view keeps
     * ignoring successful responses.
     */
    private boolean isActivity = true;
    /**
     * True only after a successful page with at least 10 rows; a shorter or missing page ends
     * scroll loading.
     */
    private boolean isLoadMore = false;
    /**
     * True while a request is pending, which blocks scroll-triggered loads. A response that
     * arrives while attached clears it, and so does any failure.
     */
    private boolean isRefresh = true;
    /**
     * Kept from the last startLoad so scroll-triggered loads repeat the same query.
     */
    private String BusinessId;
    private String UserId;
    public MiracleRecharListView(Context context) {
        super(context);
        initView();
    }

    public MiracleRecharListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MiracleRecharListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initView();
    }

    public void setDataObserver(OnDataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }

    private void initView() {
        initAdapter();

    }

    private void initAdapter() {
        params = new ListParams();
        adapter = new RecyclerViewBaseAdapter<MiracleCardRecharge, SimpleViewHolder>() {

            @Override
            protected SimpleViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_miraclecard_recharge_item, parent, false);
                return new ViewHolder(view);
            }

            @Override
            protected void onBindDataViewHolder(SimpleViewHolder holder, MiracleCardRecharge data, int viewType) {
                ViewHolder h = (ViewHolder) holder;
                Util.LoadImg(MiracleRecharListView.this.getContext().getApplicationContext(),data.UserImg,h.user_icon,R.drawable.pet_default_icon);
                // The first string is used only when IsFirst is exactly 1; any other value gets
                // the second.
                h.user_money.setText(data.IsFirst==1?"首笔充值":"充值");
                h.user_name.setText(data.Nickname);
                h.user_phone.setText(StringUtils.changePhone(data.Mobile));
                h.user_money_value.setText("¥"+data.Money);
                h.user_time.setText(data.CreateTime);
                h.user_divided_value.setText("分成 ¥"+data.CommissionMoney);
                } class ViewHolder extends SimpleViewHolder {
                CircleImageView user_icon;
                TextView user_name;
                TextView user_phone;
                TextView user_money_value;
                TextView user_money;
                TextView user_time;
                TextView user_divided_value;
                public ViewHolder(View itemView) {
                    super(itemView);
                    user_icon = (CircleImageView) itemView.findViewById(R.id.user_icon);
                    user_name = (TextView) itemView.findViewById(R.id.user_name);
                    user_phone = (TextView) itemView.findViewById(R.id.user_phone);
                    user_money_value = (TextView) itemView.findViewById(R.id.user_money_value);
                    user_money = (TextView) itemView.findViewById(R.id.user_money);
                    user_time = (TextView) itemView.findViewById(R.id.user_time);
                    user_divided_value=(TextView)itemView.findViewById(R.id.user_divided_value);

                }
            }
        };
        RecyclerViewUtil.asList(getRefreshableView(), 0);
        getRefreshableView().setAdapter(adapter);
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked when the scroll state changes, not on every scrolled pixel. Example: the
                // first page returned 10 rows, so isLoadMore is true. With the last row visible
                // and no request pending, startLoad runs with offset 10 and asks for page 2.
                if (!isRefresh && isLoadMore && isLastItemVisible()) {
                    startLoad(BusinessId, UserId,adapter.getDataCount());
                }
            }
        });
    }

    /**
     * next is the count of rows already shown: 0 loads page 1 and replaces the rows, while
     * anything higher loads a later page and appends.
     */
    public void startLoad(String BusinessId, String UserId, int next) {
        isRefresh = true;
        this.BusinessId = BusinessId;
        this.UserId = UserId;
        // Clearing first keeps keys from the previous call out of this request; user info is then
        // added again.
        params.clear();
        params.addUserInfo();
        params.putParams("BusinessId", BusinessId);
        params.putParams("UserId", UserId);
        // Integer division maps the offset to a 1-based page: 0 gives page 1, 10 gives page 2, 20
        // gives page 3.
        params.setPageIndex(next / 10 + 1);
        // Page size 10 must match the divisor above and the size check in success; changing one
        // alone breaks paging.
        params.setNumber(10);
        HashMap<String, String> requestMap = NetworkService.getListParams(params.build());
        NetworkRequestImpl.getInstance(getContext()).getMiracleCardRechargeList(requestMap, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                // A null body or a detached view skips everything, including clearing isRefresh.
                if (data != null && isActivity()) {
                    isRefresh = false;
                    ResultEntity resultEntity = BqJSON.parse(data.toString(), new TypeReference<ResultEntity<MiracleCardRechargeResponse>>() {
                    }.getType());
                    if (resultEntity != null && resultEntity.isSuccess()) {
                        ArrayList<MiracleCardRecharge> responseData = ((MiracleCardRechargeResponse) resultEntity.getResponseData()).List;
                        // A null List leaves the shown rows as they are, yet the observer is still
                        // told below.
                        if (responseData != null) {
                            if (next > 0) {
                                adapter.dataAppendAndNotify(responseData);
                            } else {
                                adapter.dataSetAndNotify(responseData);
                            }
                        }
                        // isEmpty reflects the whole adapter, not this page, so an empty later
                        // page after earlier rows reports not empty.
                        dataObserver.dataObserver(adapter.isDataEmpty(), (MiracleCardRechargeResponse) resultEntity.getResponseData());
                        // A full page of 10 means more may follow; 9 or fewer rows, or no List,
                        // stops scroll loading.
                        if (responseData != null && responseData.size() >= 10) {
                            isLoadMore = true;
                        } else {
                            isLoadMore = false;
                        }
                    } else {
                        // An unsuccessful result is reported as empty with no response even when
                        // earlier pages are shown, and the activity shows that as an error.
                        dataObserver.dataObserver(true, null);
                    }
                }
            }

            @Override
            public void fail(String errDes) {
                // Unlike success, this path runs even after detach. A failed later page keeps the
                // rows on screen.
                isRefresh = false;
                // For offset 0 the error is reported even with rows on screen; for a later page it
                // is reported only when the adapter has no rows.
                if (next == 0 || adapter.isDataEmpty()) {
                    dataObserver.dataObserver(true, null);
                }
            }
        }, ApiUrl.getMiracleRechargeUrl(requestMap));
    }

    public boolean isActivity() {
        return isActivity;
    }

    @Override
    protected void onDetachedFromWindow() {
        isActivity = false;
        super.onDetachedFromWindow();
    }

    /**
     * isEmpty true with null data signals a failed or unsuccessful request; true with data means
     * the server returned nothing to show.
     */
    public interface OnDataObserver {
        void dataObserver(boolean isEmpty, MiracleCardRechargeResponse responseData);
    }
}
