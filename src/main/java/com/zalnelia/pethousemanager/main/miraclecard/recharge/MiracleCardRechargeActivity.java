/*
 * Shows one user's card recharge history. getIntent carries the user id in, and onCreate binds the
 * views. init then asks MiracleRecharListView for the first page, using the app user's MerchantId
 * and that id. Results come back through OnDataObserver, which switches DefaultLoadingView between
 * empty, error and hidden. Retry and pull-to-refresh reissue the same first-page load.
 */
package com.zalnelia.pethousemanager.main.miraclecard.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;

public class MiracleCardRechargeActivity extends BaseActivity{
    @BindView(R.id.loading_view)
    DefaultLoadingView loading_view;
    @BindView(R.id.v_list)
    MiracleRecharListView v_list;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.back_textview)
    TextView back_textview;
    @BindView(R.id.title)
    TextView title;
    private String UserId;
    private static final String KEY_USERID = "UserId";
    /**
     * onCreate reads the id back under KEY_USERID; an intent without it leaves UserId null.
     */
    public static Intent getIntent(Context context,String userId) {
        Intent intent = new Intent(context, MiracleCardRechargeActivity.class);
        intent.putExtra(KEY_USERID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserId=getIntent().getStringExtra(KEY_USERID);
        setContentView(R.layout.activity_miraclecard_rechargelist);
        // Binding must follow setContentView so the bound ids exist; the back listener and init
        // both use the bound fields.
        ButterKnife.bind(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        init();
    }

    private void init() {
        back_textview.setVisibility(View.GONE);
        title.setText("黑卡充值记录");
        // The loading state covers the list until the first observer callback picks empty, error
        // or hidden.
        loading_view.onLoading();
        loading_view.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                v_list.startLoad(getApp().user.MerchantId+"",UserId,0);
            }
        });
        // Set before the first startLoad because the list view calls the observer with no null
        // check.
        v_list.setDataObserver(new MiracleRecharListView.OnDataObserver() {
            @Override
            public void dataObserver(boolean isEmpty, MiracleCardRechargeResponse response) {
                // A response object with no rows shows the empty view. A null response comes from
                // a failed or unsuccessful request and shows the error view. Otherwise rows exist,
                // so the overlay hides and pull-to-refresh completes.
                if (isEmpty && response != null) {
                    loading_view.setVisibility(View.VISIBLE);
                    loading_view.onEmpty();
                } else if (isEmpty && response == null) {
                    loading_view.setVisibility(View.VISIBLE);
                    loading_view.onError();
                } else {
                    loading_view.setVisibility(View.GONE);
                    v_list.onRefreshComplete();
                }
            }
        });

        v_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                // Offset 0 maps to page 1 and replaces the current rows rather than appending.
                v_list.startLoad(getApp().user.MerchantId+"",UserId,0);
            }
        });
        v_list.startLoad(getApp().user.MerchantId+"",UserId,0);
    }
}
