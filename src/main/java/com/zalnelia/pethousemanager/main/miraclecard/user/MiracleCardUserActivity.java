/*
 * Screen that shows the card users of the signed-in merchant in a pull-to-refresh list, with a
 * loading view laid over it. On creation it binds its views, wires the back button, then loads the
 * first page using the merchant id from the app's user. Pull-to-refresh and the loading view's
 * retry both repeat that same first-page load. The list reports each result through its observer,
 * which decides whether the loading view shows empty, shows error, or is hidden.
 */
package com.zalnelia.pethousemanager.main.miraclecard.user;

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

/**
 * 黑卡用户列表
 */

public class MiracleCardUserActivity extends BaseActivity {

    /**
     * Builds the intent that opens this screen; it carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, MiracleCardUserActivity.class);
    }

    @BindView(R.id.back_textview)
    TextView back_textview;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.v_list)
    MiracleUserListView v_list;

    @BindView(R.id.loading_view)
    DefaultLoadingView loading_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miraclecard_userlist);
        // Binding must follow setContentView, since the views are looked up in the window's
        // content.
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
        // Only the back icon is used, so the text label beside it is hidden.
        back_textview.setVisibility(View.GONE);
        title.setText("黑卡用户列表");

        // Loading is shown before the first request so the spinner covers the list until the
        // observer reports.
        loading_view.onLoading();
        loading_view.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                // Retry reloads from offset 0, the first page, which replaces any rows held.
                v_list.startLoad("" + getApp().user.MerchantId, 0);

            }
        });

        // A non-null rsp with isEmpty true means the request worked but returned no rows, so the
        // empty state is shown. A null rsp means the request or its parsing failed, so the error
        // state is shown.
        v_list.setDataObserver(new MiracleUserListView.OnDataObserver() {
            @Override
            public void dataObserver(boolean isEmpty, MiracleCardUserResponse rsp) {
                if (isEmpty && null != rsp) {
                    loading_view.setVisibility(View.VISIBLE);
                    loading_view.onEmpty();
                } else if (isEmpty) {
                    loading_view.setVisibility(View.VISIBLE);
                    loading_view.onError();
                } else {
                    // Rows exist, so the loading view is hidden and the pull-to-refresh state
                    // ends.
                    loading_view.setVisibility(View.GONE);
                    v_list.onRefreshComplete();
                }
            }
        });

        v_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                v_list.startLoad("" + getApp().user.MerchantId, 0);
            }
        });

        v_list.startLoad("" + getApp().user.MerchantId, 0);
    }
}
