/*
 * Pull-to-refresh list that fetches card users page by page for a business id and shows them as
 * rows with links to recharge and consume records. startLoad builds a ten-row page request from an
 * offset and sends it. On reply it replaces the rows for offset 0 or appends them otherwise, then
 * passes the outcome to the observer set by the screen. The flags isRefresh and isLoadMore, shared
 * by startLoad and the scroll listener, decide when reaching the end fetches the next page.
 * isActivity, cleared on detach, makes later replies ignored.
 */
package com.zalnelia.pethousemanager.main.miraclecard.user;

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
import com.zalnelia.pethousemanager.blackcard.activity.BlackcardConsumeListActivity;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.miraclecard.ListParams;
import com.zalnelia.pethousemanager.main.miraclecard.recharge.MiracleCardRechargeActivity;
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

/**
 * 黑卡用户列表
 */

public class MiracleUserListView extends PullToRefreshRecyclerView {

    /**
     * Owns the rows; its data count is the offset used for the next page.
     */
    private RecyclerViewBaseAdapter<MiracleCardUser, ?> adapter;

    /**
     * Called after each handled reply and on failures; it must be set before the first reply, as
     * it is called without a null check.
     */
    private OnDataObserver dataObserver;

    /**
     * Turns false once the view leaves the window so replies arriving later do not touch it.
     */
    private boolean isActivity = true;
    /**
     * True only when the last successful page came back with 10 or more rows, meaning more may
     * exist.
     */
    private boolean isLoadMore = false;
    /**
     * Set when a request starts; cleared in fail, and in success for a non-null reply while
     * attached. While set, scrolling starts no further load.
     */
    private boolean isRefresh = true;

    private ListParams params;

    public void setDataObserver(OnDataObserver onDataObserver) {
        dataObserver = onDataObserver;
    }

    public interface OnDataObserver {
        void dataObserver(boolean isEmpty, MiracleCardUserResponse rsp);
    }

    public MiracleUserListView(Context context) {
        super(context);
        initView();
    }

    public MiracleUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MiracleUserListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initView();
    }

    private void initView() {
        initAdapter();
    }

    private void initAdapter() {
        params = new ListParams();

        // Binds each MiracleCardUser to a row view with an image, text fields and two record
        // links.
        adapter = new RecyclerViewBaseAdapter<MiracleCardUser, SimpleViewHolder>() {
            @Override
            protected SimpleViewHolder onCreateDataViewHolder(ViewGroup parent, int dataItemViewType) {
                // attachToRoot is false because the RecyclerView adds the row itself.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_miraclecard_user_item,
                        parent, false);
                return new ViewHolder(v);
            }

            @Override
            protected void onBindDataViewHolder(SimpleViewHolder vh, final MiracleCardUser data, int position) {
                ViewHolder holder = (ViewHolder) vh;
                Util.LoadImg(getContext().getApplicationContext(), data.UserImg, holder.user_icon, R.drawable.pet_default_icon);

                holder.user_name.setText(data.Nickname);
                holder.user_phone.setText(StringUtils.changePhone(data.Mobile));
                // Money is shown as sent, with a yuan sign prefixed; no number formatting is
                // applied.
                holder.user_money_value.setText("¥" + data.Money);

                holder.user_time.setText("加入时间: " + data.CreateTime);

                // Listeners are set again on every bind because holders are reused; each captures
                // this row's data.
                holder.recharge_record.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // UserId is passed as a string; for UserId 42 the argument is "42".
                        v.getContext().startActivity(MiracleCardRechargeActivity.getIntent(v.getContext(), ""+data.UserId));
                    }
                });

                holder.consume_record.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.getContext().startActivity(BlackcardConsumeListActivity.getIntent(v.getContext(), ""+data.UserId));
                    }
                });
            }

            class ViewHolder extends SimpleViewHolder {
                CircleImageView user_icon;
                TextView user_name;
                TextView user_phone;
                TextView user_money_value;
                TextView user_time;
                TextView recharge_record;
                TextView consume_record;


                public ViewHolder(View itemView) {
                    super(itemView);
                    user_icon = (CircleImageView) itemView.findViewById(R.id.user_icon);
                    user_name = (TextView) itemView.findViewById(R.id.user_name);
                    user_phone = (TextView) itemView.findViewById(R.id.user_phone);
                    user_money_value = (TextView) itemView.findViewById(R.id.user_money_value);
                    user_time = (TextView) itemView.findViewById(R.id.user_time);
                    recharge_record = (TextView) itemView.findViewById(R.id.recharge_record);
                    consume_record = (TextView) itemView.findViewById(R.id.consume_record);
                }
            }
        };

        RecyclerViewUtil.asList(getRefreshableView(), 0);
        getRefreshableView().setAdapter(adapter);

        // Checks for a next page whenever the scroll state changes, such as when a drag or fling
        // stops.
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All three must hold: no request in flight, the last page was full, and the last
                // row is visible.
                if (!isRefresh && isLoadMore && isLastItemVisible()) {
                    startLoad(BusinessId, adapter.getDataCount());
                }
            }
        });
    }

    /**
     * Last business id passed to startLoad, reused by the scroll listener for later pages.
     */
    private String BusinessId;

    /**
     * Requests the page holding offset for businessId; offset 0 starts over and replaces the rows,
     * any larger offset appends.
     */
    public void startLoad(String businessId, final int offset) {
        isRefresh = true;
        BusinessId = businessId;
        // Clearing first keeps keys from the previous request out of this one.
        params.clear();
        params.addUserInfo();
        params.putParams("BusinessId", businessId);
        // Pages are 1-based and ten rows long: offset 0 gives page 1, offset 20 gives page 3, and
        // offset 25 also gives page 3 by integer division.
        params.setPageIndex(offset / 10 + 1);
        // The page size of 10 must match the full-page test below that decides isLoadMore.
        params.setNumber(10);

        HashMap<String, String> requestMap = NetworkService.getListParams(params.build());

        NetworkRequestImpl.getInstance(getContext()).getMiracleCardUsersList(requestMap, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                if (null != jsonObject) {
                    // Replies that arrive after the view is detached are dropped here.
                    if (isActivity()) {
                        isRefresh = false;
                        // The reply is parsed into a ResultEntity wrapping
                        // MiracleCardUserResponse; a null result or one not marked success is
                        // reported as an error.
                        ResultEntity resultEntity = BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<MiracleCardUserResponse>>() {
                        }.getType());
                        if (null != resultEntity && resultEntity.isSuccess()) {
                            MiracleCardUserResponse data = (MiracleCardUserResponse) resultEntity.getResponseData();

                            ArrayList<MiracleCardUser> listUser = data.List;
                            // A null List leaves the held rows unchanged but still reports to the
                            // observer.
                            if (null != listUser) {
                                if (offset > 0) {
                                    adapter.dataAppendAndNotify(listUser);
                                } else {
                                    adapter.dataSetAndNotify(listUser);
                                }
                            }
                            // isEmpty reflects all the rows held, not just this page, so an empty
                            // later page keeps the list on screen.
                            dataObserver.dataObserver(adapter.isDataEmpty(), (MiracleCardUserResponse) resultEntity.getResponseData());

                            // A full page of 10 implies more rows may follow; 9 or fewer, or no
                            // list, ends load-more.
                            if (null != listUser && listUser.size() >= 10) {
                                isLoadMore = true;
                            } else {
                                isLoadMore = false;
                            }

                        } else {
                            dataObserver.dataObserver(true, null);
                        }
                    }
                }
            }


            @Override
            public void fail(String errorMsg) {
                // Cleared so a later scroll may try the load again.
                isRefresh = false;
                // A failed later page is reported only if no rows are held, so rows already shown
                // stay visible.
                if (offset == 0 || adapter.isDataEmpty()) {
                    dataObserver.dataObserver(true, null);
                }
            }
        }, ApiUrl.getMiracleUsersUrl(requestMap));
    }


    public boolean isActivity() {
        return isActivity;
    }

    @Override
    protected void onDetachedFromWindow() {
        isActivity = false;
        super.onDetachedFromWindow();
    }
}
