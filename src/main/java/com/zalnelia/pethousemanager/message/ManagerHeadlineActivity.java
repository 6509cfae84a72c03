/*
 * Shows the manager headline list. It binds its views with ButterKnife, wires the back button and
 * title, and asks the HeadlineRecyclerView to start loading. Pull-to-refresh calls the same
 * startLoad, so the first load and every refresh take one path.
 */
package com.zalnelia.pethousemanager.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.message.view.HeadlineRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.xiaoneng.xnchatui.R;

public class ManagerHeadlineActivity extends BaseActivity {

    /**
     * The back id resolves through the imported R class, while the other bindings name their R
     * class in full.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.zalnelia.pethousemanager.main.R.id.title_tv)
    TextView titleTv;
    @BindView(com.zalnelia.android.framework.ui.R.id.recycler_view)
    HeadlineRecyclerView recyclerView;
    @BindView(com.zalnelia.pethousemanager.main.R.id.loading_view)
    DefaultLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_manager_headline);
        // Binding has to follow setContentView and come before initTitle and initRecyclerView,
        // which both use the bound fields.
        ButterKnife.bind(this);

        initTitle();
        initRecyclerView();
        initData();
    }

    private void initData() {
        recyclerView.startLoad();
    }

    private void initRecyclerView() {
        // The listener ignores which end was pulled and always restarts loading.
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                recyclerView.startLoad();
            }
        });
    }

    private void initTitle() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setText(com.zalnelia.pethousemanager.main.R.string.manager_headline);
    }
}
