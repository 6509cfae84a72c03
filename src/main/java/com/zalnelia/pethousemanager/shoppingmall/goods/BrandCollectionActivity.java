/*
 * Screen that shows the brand list. onCreate binds the views, shows the loading state, registers
 * the activity as the list view's data observer and starts the first load. The list view makes the
 * network request, fills its own adapter and then reports the parsed result, or null on failure,
 * through dataObserver. This activity only moves the loading view between error, empty and hidden.
 * The retry handler reuses the same params object, so a retry repeats the original request.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.SimpleBrand;

import java.util.ArrayList;

public class BrandCollectionActivity extends BaseActivity implements BrandCollectionListView.OnDataObserver {

    @BindView(R.id.v_indexable_layout)
    BrandCollectionListView vIndexableBrandView;
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;

    private BrandCollectionParams params;

    public static Intent getPageIntent(Context context) {
        return new Intent(context, BrandCollectionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_collection);
        ButterKnife.bind(this);
        params =new BrandCollectionParams();
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                vIndexableBrandView.startLoad(params);

            }
        });
        loadingView.onLoading();
        initView();
        // initView has already registered the observer, so the observer is in place before any
        // response arrives.
        vIndexableBrandView.startLoad(params);

    }

    private void initView() {
        vIndexableBrandView.setDataObserver(this);

    }

    @Override
    public void dataObserver(ResultEntity<ArrayList<SimpleBrand>> data) {
        // Null arrives from the request's fail path, and also when parsing gives no result.
        if (data == null) {
            loadingView.onError();
            return;
        }
        if (data.isSuccess()) {
            if (ListUtil.sizeOf(data.getResponseData()) <= 0) {
                // Visibility is set explicitly because an earlier non-empty load may have set the
                // view to GONE.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.onEmpty();
            } else {
                // Hiding the loading view uncovers the list, which the list view has already
                // filled.
                loadingView.setVisibility(View.GONE);
            }
        }else{
            loadingView.onError();
        }
    }

    @OnClick({R.id.back, R.id.back_textview})
    public void onClick(View v){
        // Both back controls close the screen in the same way.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.back_textview:
                finish();
                break;
        }

    }

}
