/*
 * Lists black card consume records for a chosen year and month. onCreate binds the views, sets the
 * title, and builds a year/month popup whose selection updates both labels and refreshes the list.
 * A data observer on the list switches the loading view between error, empty and hidden. An
 * optional USER_ID extra is handed to the list, and the retry handler calls startLoad. The screen
 * ends onCreate in the loading state, and in this code startLoad is called only by the retry
 * handler.
 */
package com.zalnelia.pethousemanager.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.blackcard.model.ConsumeListResponse;
import com.zalnelia.pethousemanager.blackcard.view.BlackcardConsumeList;
import com.zalnelia.pethousemanager.blackcard.view.PickYearAndMonthPop;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.xiaoneng.xnchatui.R;

public class BlackcardConsumeListActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(com.zalnelia.pethousemanager.main.R.id.year_tv)
    TextView yearTv;
    @BindView(com.zalnelia.pethousemanager.main.R.id.month_tv)
    TextView monthTv;
    @BindView(com.zalnelia.pethousemanager.main.R.id.title_container)
    RelativeLayout titleContainer;
    @BindView(com.zalnelia.pethousemanager.main.R.id.loading_view)
    DefaultLoadingView loadingView;

    private BlackcardConsumeList blackcardConsumeList;
    private PickYearAndMonthPop pickYearAndMonthPop;

    public static Intent getIntent(Context context) {
        return new Intent(context, BlackcardConsumeListActivity.class);
    }

    /**
     * The extra is read back in onCreate under the same "USER_ID" key; a null UserId is stored as
     * an absent string and then skipped there.
     */
    public static Intent getIntent(Context context, String UserId) {
        Intent intent = BlackcardConsumeListActivity.getIntent(context);
        intent.putExtra("USER_ID", UserId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_blackcard_consume_list);
        ButterKnife.bind(this);
        title.setText("黑卡消费记录");
        // The popup listener reads blackcardConsumeList only when a selection is made, so it is
        // safe that the field is assigned a few lines later.
        pickYearAndMonthPop = new PickYearAndMonthPop(this);
        pickYearAndMonthPop.setOnSelectListener(new PickYearAndMonthPop.OnSelectListener() {
            @Override
            public void onSelected(String year, String month) {
                yearTv.setText(year);
                // A month of "3" is shown as "3月".
                monthTv.setText(String.format("%s月", month));
                blackcardConsumeList.refresh(year, month);
            }
        });
        // The list is not a bound field, so it is looked up by hand here after ButterKnife.bind.
        blackcardConsumeList = findViewById(com.zalnelia.pethousemanager.main.R.id.black_card_consume_list);
        blackcardConsumeList.setDataObserver(new BlackcardConsumeList.OnDataObserver() {
            @Override
            public void dataObserver(ResultEntity<ConsumeListResponse> entity,boolean isInit) {
                // Error and empty states are shown only when isInit is false. A null entity gives
                // error, and a non-null entity whose list has zero items gives empty. Every other
                // case hides the loading view, including any call with isInit true.
                if (entity == null&&!isInit) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onError();
                } else {
                    if (entity != null && entity.ResponseData.getList() != null && entity.ResponseData.getList().size() == 0&&!isInit) {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onEmpty();
                    } else {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // setUserId runs only when the extra was given; otherwise the list keeps whatever user id
        // it had.
        String userId = getIntent().getStringExtra("USER_ID");
        if (userId != null) {
            blackcardConsumeList.setUserId(userId);
        }
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                blackcardConsumeList.startLoad();
            }
        });
        // Shows progress until the first observer callback hides it or turns it into an error or
        // empty state.
        loadingView.onLoading();
    }

    /**
     * Plain R here is the imported chat UI module's class, so R.id.back is that module's id, while
     * the year and month ids are fully qualified to the main module.
     */
    @OnClick({R.id.back, com.zalnelia.pethousemanager.main.R.id.year_tv, com.zalnelia.pethousemanager.main.R.id.month_tv})
    public void onViewClicked(View view) {
        // There is no default branch, so any other id does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.zalnelia.pethousemanager.main.R.id.year_tv:
                pickYearAndMonthPop.showYear(yearTv);
                break;
            case com.zalnelia.pethousemanager.main.R.id.month_tv:
                pickYearAndMonthPop.showMonth(monthTv);
                break;
        }
    }

}
