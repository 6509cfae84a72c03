/*
 * Shows a two-pane mall category browser. The left list holds top-level categories fetched from
 * the server, and the right 3-column grid shows the selected category's subcategories plus a
 * trailing whole-category tile. Loading starts in initView: a successful result fills the left
 * list and shows the first category's subcategories, and tapping a left row moves the highlight
 * and rebuilds the right grid. The loading view shows error or empty states, and its retry handler
 * re-runs the same request. The bag view loads again on every resume, and the search tip and back
 * views open search or close the screen.
 */
package com.zalnelia.pethousemanager.shoppingmall.classification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.adapter.MallCategoryAdapter;
import com.zalnelia.pethousemanager.shoppingmall.adapter.MallSubCategoryAdapter;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallCategory;
import com.zalnelia.pethousemanager.shoppingmall.search.MallSearchActivity;
import com.zalnelia.pethousemanager.shoppingmall.view.MallBagNumberView;
import com.zalnelia.pethousemanager.shoppingmall.view.MallSearchTipView;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 描述信息：商城 商品分类
 */
public class MallGoodsClassificationActivity extends BaseActivity {

    public static Intent getPageIntent(Context context){
        return new Intent(context,MallGoodsClassificationActivity.class);
    }

    @BindView(R.id.left) RecyclerView leftSubRecycleView;
    @BindView(R.id.right) RecyclerView rightSubRecycleView;
    @BindView(R.id.bag) MallBagNumberView bag;
    @BindView(R.id.tip_view) MallSearchTipView tipView;
    private DefaultLoadingView loadingView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_goods_classification);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Runs on every resume, not just at creation, so the bag view loads again whenever the screen
     * returns to the foreground.
     */
    @Override protected void onResume() {
        super.onResume();
        bag.startLoad();
    }

    private MallCategoryAdapter adapter;

    private void initView() {
        loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
        // Retry calls initData again, which builds fresh params and repeats the request.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                initData();
            }
        });
        RecyclerViewUtil.asList(leftSubRecycleView, getResources().getColor(com.zalnelia.petlifehouse.pay.R.color.line_color));
        RecyclerViewUtil.asGrid(rightSubRecycleView, 3);
        int width = DensityUtil.dip2px(this, 3);
        rightSubRecycleView.setPadding(width, width, width, width);

        adapter = new MallCategoryAdapter();
        leftSubRecycleView.setAdapter(adapter);
        // Highlights the tapped category and rebuilds the right grid from its subList.
        adapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener<MallCategory>() {
            @Override public void onItemClick(View view, MallCategory item, int position) {
                adapter.setSelectPosition(position);
                setSubCategoriesData(item);
            }
        });
        initData();

        tipView.formMallSearch();
    }

    private void initData() {
        HashMap<String, String> params = NetworkService.getMallCategoryListParams();
        NetworkRequestImpl.getInstance(MallGoodsClassificationActivity.this).getMallCategoryList(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                rightSubRecycleView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                // The panes are switched before this check, so a null body or a finishing activity
                // leaves the loading view hidden and returns.
                if (jsonObject == null || isFinishing()) return;
                ResultEntity<ArrayList<MallCategory>> resultEntity = BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<ArrayList<MallCategory>>>() {}.getType());
                // A body that cannot be parsed, or a result that is not a success, is handled like
                // a network failure: the error state is shown and the grid is hidden.
                if (resultEntity == null || !resultEntity.isSuccess()) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onError();
                    rightSubRecycleView.setVisibility(View.GONE);
                    return;
                }
                adapter.dataSetAndNotify(resultEntity.getResponseData());
                if(ListUtil.isNotEmpty(resultEntity.getResponseData())){
                    // Showing index 0 matches the adapter's default selectPosition of 0, so the
                    // highlighted row and the grid agree.
                    setSubCategoriesData(resultEntity.getResponseData().get(0));
                } else {
                    // An empty category list shows the empty state over the grid, which stays
                    // visible.
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onEmpty();
                }
            }

            @Override
            public void fail(String msg) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.onError();
                rightSubRecycleView.setVisibility(View.GONE);
            }
        }, ApiUrl.getMallCategoriesUrl(params));
    }

    private void setSubCategoriesData(MallCategory item) {
        // A missing or empty subList is replaced on the item itself, so clone below has a list to
        // copy.
        if (ListUtil.isEmpty(item.subList)) {
            item.subList = new ArrayList<>();
        }
        // Copying keeps the marker entry out of item.subList. Appending to the original would add
        // another whole-category tile on every tap of the same category.
        ArrayList<MallCategory> res  = (ArrayList<MallCategory>) item.subList.clone();
        // Id -1 is the marker that MallSubCategoryAdapter draws as the whole-category tile and
        // maps to an empty subcategory id.
        res.add(new MallCategory(-1, "", ""));

        // A new adapter is built for each selection because it carries the parent category that
        // tile clicks need.
        rightSubRecycleView.setAdapter(new MallSubCategoryAdapter(item).dataSet(res));
    }


    @OnClick({R.id.back, R.id.tip_view}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tip_view:
                startActivity(MallSearchActivity.getPageIntent(this));
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
