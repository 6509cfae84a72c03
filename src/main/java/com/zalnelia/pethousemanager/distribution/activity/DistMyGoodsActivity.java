/*
 * Shows the merchant's own distribution goods in a paged list, with keyword search, sort, category
 * and brand filters, and promote and remove actions for each goods. Search, filter and history
 * callbacks all write into the shared `params` object and reload from offset 0; scrolling to the
 * bottom loads the next offset. The flags `isRefresh` and `isLoadMore` decide when another page
 * may be requested. Up to five recent keywords are kept in SharedPreferences as a JSON array and
 * shown in the history layout.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.distribution.adapter.DistBrandAdapter;
import com.zalnelia.pethousemanager.distribution.adapter.DistCateAdapter;
import com.zalnelia.pethousemanager.distribution.adapter.DistMyGoodsAdapter;
import com.zalnelia.pethousemanager.distribution.adapter.DistSortAdapter;
import com.zalnelia.pethousemanager.distribution.entity.BrandBean;
import com.zalnelia.pethousemanager.distribution.entity.CateBean;
import com.zalnelia.pethousemanager.distribution.entity.GoodsBean;
import com.zalnelia.pethousemanager.distribution.entity.GoodsParamsBean;
import com.zalnelia.pethousemanager.distribution.entity.SearchGoodsListBean;
import com.zalnelia.pethousemanager.distribution.param.DistAddDelGoodsParams;
import com.zalnelia.pethousemanager.distribution.param.DistSearchGoodsParams;
import com.zalnelia.pethousemanager.distribution.widget.SimpleDividerItemDecoration;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.search.SearchKeyWordLayout;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives the sort, category and brand choices and the promote and remove actions through the
 * IDistMyGoods and IDistCate callbacks, and re-queries goods with the accumulated filters.
 */
public class DistMyGoodsActivity extends BaseActivity implements IDistMyGoods, IDistCate {
    /**
     * 商品详情的Array参数
     */
    private String[] goodsDetailList = new String[4];
    /**
     * Used both as the SharedPreferences file name and as the key inside it, so the file holds
     * only the keyword history.
     */
    private static final String MY_GOODS_SEARCH_KEY = "MY_GOODS_SEARCH_KEY";
    private DistMyGoodsAdapter myGoodsAdapter;
    private DistSortAdapter sortAdapter;
    private DistCateAdapter cateAdapter;
    private DistBrandAdapter brandAdapter;

    //是否还有更多数据可加载
    private boolean isLoadMore = false;
    //是否正在加载
    private boolean isRefresh = false;

    @BindView(R.id.dist_my_goods_brand_line)
    View distMyGoodsBrandLine;
    @BindView(R.id.search)
    ImageView search;
    @BindView(com.xiaoneng.xnchatui.R.id.back)
    ImageView back;
    @BindView(R.id.normal_header)
    RelativeLayout normalHeader;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_header)
    LinearLayout searchHeader;
    @BindView(R.id.search_goods)
    EditText searchGoods;
    @BindView(R.id.clear_history)
    ImageView clearHistory;
    @BindView(R.id.goods_history)
    SearchKeyWordLayout goodsHistory;
    @BindView(R.id.history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.menu_order_recycler)
    RecyclerView menuOrderRecycler;
    @BindView(R.id.menu_category_recycler_left)
    RecyclerView menuCategoryRecyclerLeft;
    @BindView(R.id.menu_category_recycler_right)
    RecyclerView menuCategoryRecyclerRight;
    @BindView(R.id.menu_category_layout)
    LinearLayout menuCategoryLayout;
    @BindView(R.id.menu_brand_recycler)
    RecyclerView menuBrandRecycler;
    @BindView(R.id.dist_goods_recycler)
    PullToRefreshRecyclerView distGoodsRecycler;
    @BindView(R.id.dist_goods_order)
    TextView distGoodsOrder;
    @BindView(R.id.menu_order)
    RelativeLayout menuOrder;
    @BindView(R.id.dist_goods_category)
    TextView distGoodsCategory;
    @BindView(R.id.menu_category)
    RelativeLayout menuCategory;
    @BindView(R.id.dist_goods_brand)
    TextView distGoodsBrand;
    @BindView(R.id.menu_brand)
    RelativeLayout menuBrand;
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;
    /**
     * Assigned at the very end of initView; reset and the click handlers use it, so none of them
     * may run before initView finishes.
     */
    private InputMethodManager imm;

    /**
     * Newest keyword first, at most five entries, no duplicates, mirrored to SharedPreferences
     * whenever it changes.
     */
    private ArrayList<String> keyWords;
    private SharedPreferences sharedPreferences;
    /**
     * Trimmed text from the Enter key or a tapped history keyword; blank means no keyword filter
     * is sent.
     */
    private String searchKeyWord;
    //分销商品搜索参数
    DistSearchGoodsParams params = new DistSearchGoodsParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_my_goods);
        // Views must be bound before initView uses them, and initView must build the adapters
        // before initData starts requests whose callbacks fill them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        //最顶端的加载view，具备重新加载的功能
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                // A retry repeats the full first load: goods from offset 0 plus the category and
                // brand lists.
                loadData();
            }
        });

        //关闭键盘，搜索
        searchGoods.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search and is consumed; the key-up and all
                // other keys return false and go on to the EditText.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    searchKeyWord = searchGoods.getText().toString().trim();
                    //保存关键词
                    if (!StringUtil.isBlank(searchKeyWord) && !keyWords.contains(searchKeyWord)) {
                        // When the history is full, the oldest entry is dropped before inserting
                        // at the front, e.g. [a,b,c,d,e] plus f gives [f,a,b,c,d].
                        if (keyWords.size() == 5)
                            keyWords.remove(4);
                        keyWords.add(0, searchKeyWord);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        // The whole list is stored again as one JSON string, and commit writes it
                        // synchronously.
                        edit.putString(MY_GOODS_SEARCH_KEY, JSON.toJSONString(keyWords));
                        edit.commit();

                        // The history view is refreshed 500 ms later through a Handler on the
                        // current (main) thread's looper, not immediately.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goodsHistory.setKeyWords(keyWords);
                            }
                        }, 500);
                    }
                    //刷新界面
                    reset();
                    // Runs even for a blank or repeated keyword; a blank keyword clears the
                    // keyword filter, because loadGoodsData sends an empty string.
                    loadData();
                    return true;
                }
                return false;
            }
        });

        //关键词历史记录
        keyWords = new ArrayList<>();
        sharedPreferences = getSharedPreferences(MY_GOODS_SEARCH_KEY, Context.MODE_PRIVATE);
        String keyWordString = sharedPreferences.getString(MY_GOODS_SEARCH_KEY, null);
        // With no stored value the history starts empty; a stored value must be a JSON array of
        // strings.
        if (keyWordString != null)
            keyWords.addAll(JSON.parseArray(keyWordString, String.class));
        goodsHistory.setKeyWords(keyWords);
        goodsHistory.setOnKeyWordClickListener(new SearchKeyWordLayout.OnKeyWordClickListener() {
            @Override
            public void onKeyWordClick(String keyWord) {
                // A tapped history keyword is searched without being moved to the front or saved
                // again.
                searchKeyWord = keyWord;
                searchGoods.setText(searchKeyWord);
                // Puts the cursor after the inserted text.
                searchGoods.setSelection(searchKeyWord.length());
                reset();
                loadData();
            }
        });

        myGoodsAdapter = new DistMyGoodsAdapter(this);
        distGoodsRecycler.getRefreshableView().setAdapter(myGoodsAdapter);
        distGoodsRecycler.getRefreshableView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        distGoodsRecycler.getRefreshableView().addItemDecoration(new SimpleDividerItemDecoration(this));
        distGoodsRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                // Pull-to-refresh reloads only the first goods page; category and brand lists are
                // not fetched again.
                loadGoodsData(0);
            }
        });

        distGoodsRecycler.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when no request is in flight, the last page was
                // full, and the last item is visible; the offset is the current item count, e.g.
                // 40 items give start 40 and page index 3.
                if (!isRefresh && isLoadMore && distGoodsRecycler.isLastItemVisible()) {
                    loadGoodsData(myGoodsAdapter.getItemCount());
                }
            }
        });

        distGoodsRecycler.getRefreshableView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // While the keyboard is reported shown, the search header and keyword history are
                // displayed over the normal header; once it hides they become invisible again, so
                // the soft keyboard's state drives the search UI.
                if (DistAllGoodsActivity.isKeyboardShown(distGoodsRecycler)) {
                    searchGoods.requestFocus();
                    searchHeader.setVisibility(View.VISIBLE);
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    searchHeader.setVisibility(View.INVISIBLE);
                    searchHistoryLayout.setVisibility(View.INVISIBLE);

                }

            }
        });

        sortAdapter = new DistSortAdapter(this);
        menuOrderRecycler.setAdapter(sortAdapter);
        menuOrderRecycler.addItemDecoration(new SimpleDividerItemDecoration(this));
        menuOrderRecycler.setLayoutManager(new LinearLayoutManager(this));

        cateAdapter = new DistCateAdapter(this);
        menuCategoryRecyclerLeft.setAdapter(cateAdapter);
        menuCategoryRecyclerLeft.addItemDecoration(new SimpleDividerItemDecoration(this));
        menuCategoryRecyclerLeft.setLayoutManager(new LinearLayoutManager(this));

        // The right list shares its adapter with the left category adapter, so choosing a parent
        // category on the left drives what the right list shows.
        menuCategoryRecyclerRight.setAdapter(cateAdapter.subDistCateAdapter);
        menuCategoryRecyclerRight.addItemDecoration(new SimpleDividerItemDecoration(this));
        menuCategoryRecyclerRight.setLayoutManager(new LinearLayoutManager(this));

        brandAdapter = new DistBrandAdapter(this);
        menuBrandRecycler.setAdapter(brandAdapter);
        menuBrandRecycler.addItemDecoration(new SimpleDividerItemDecoration(this));
        menuBrandRecycler.setLayoutManager(new LinearLayoutManager(this));

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    private void initData() {
        loadData();
    }

    /**
     * Used for the first load, retry and keyword search; filter changes and refresh call
     * loadGoodsData directly instead.
     */
    private void loadData() {
        //获取所有商品列表。
        loadGoodsData(0);
        //获取所有类目，品牌
        loadCatesData();
    }

    /**
     * @param start 数据起始位置
     */
    private void loadGoodsData(final int start) {
        // The loading view is shown for every request, including paging and pull-to-refresh.
        loadingView.onLoading();
        // Blocks scroll paging until success or fail clears it.
        isRefresh = true;
        // An empty keyword is sent explicitly so that a previous search keyword does not linger in
        // the shared params.
        if (!StringUtil.isBlank(searchKeyWord)) {
            params.setKeyWord(searchKeyWord);
        }else {
            params.setKeyWord("");
        }
        // The merchant id is sent both as the business id and as the share business id.
        params.setBusinessId(getApp().user.VetMerchantId);
        params.setShareBusinessId(getApp().user.VetMerchantId);
        //每页20个商品
        params.setPageIndex((start / 20) + 1);
        // The same request map is used both as the request body and to build the URL.
        final HashMap<String, String> distSearchProductRequestParams = NetworkService.getDistSearchProduct(params.build());
        NetworkRequestImpl.getInstance(this).getDistSearchGoods(distSearchProductRequestParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject object) {
                if (object == null)
                    return;
                isRefresh = false;
                loadingView.setVisibility(View.GONE);
                //用来让"下拉更新"停止
                distGoodsRecycler.onRefreshComplete();
                // The generic result type is recovered through a TypeReference so ResponseData is
                // parsed as SearchGoodsListBean.
                ResultEntity<SearchGoodsListBean> result = (ResultEntity<SearchGoodsListBean>) BqJSON.parse(object.toString(), new TypeReference<ResultEntity<SearchGoodsListBean>>() {
                }.getType());
                if (result != null && result.ResponseData != null) {
                    SearchGoodsListBean responseData = result.getResponseData();
                    List<GoodsBean> list = responseData.getList();
                    if (result.isSuccess()) {
                        // The empty view is shown only when the first page comes back empty.
                        if (start == 0 && ListUtil.sizeOf(list) <= 0) {
                            loadingView.setVisibility(View.VISIBLE);
                            loadingView.onEmpty();
                        } else {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                    if (result.isSuccess()) {
                        // A null list leaves the shown goods untouched. Example: after one removal
                        // 39 items remain, so start 39 asks for page 2 and skips its first 39 % 20
                        // = 19 goods; Math.min keeps subList in range when the page is shorter
                        // than that.
                        if (list != null) {
                            // An offset above 0 appends the next page; an offset of 0, from
                            // pull-to-refresh, search or a filter change, replaces the whole list.
                            // A removed goods leaves the offset off a page boundary; the page's goods
                            // before the offset are shown already and are skipped.
                            if (start > 0)
                                myGoodsAdapter.dataAppendAndNotify(list.subList(Math.min(start % 20, list.size()), list.size()));
                            else
                                myGoodsAdapter.dataSetAndNotify(list);
                        }
                        // Only a full page of 20 allows another request; e.g. 20 goods set
                        // isLoadMore to true, while 13 goods or a null list stop paging.
                        if (list != null && list.size() >= 20)
                            isLoadMore = true;
                        else
                            isLoadMore = false;
                    }
                }
            }

            @Override
            public void fail(String errorMsg) {
                // On failure the error view with its retry handler is shown, the pull indicator
                // stops, and paging is unblocked; isLoadMore keeps its previous value.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.onError();
                distGoodsRecycler.onRefreshComplete();
                isRefresh = false;
            }
        }, ApiUrl.getDistSearchGoods(distSearchProductRequestParams));
    }

    /**
     * Built from the same search params as the goods query, but only called through loadData; a
     * failed request is ignored and the old lists stay.
     */
    private void loadCatesData() {
        final HashMap<String, String> getDistGoodsCategoryRequestParams = NetworkService.getDistGoodsCategory(params.build());
        NetworkRequestImpl.getInstance(this).getDistGoodsCategory(getDistGoodsCategoryRequestParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject object) {
                if (object == null)
                    return;
                ResultEntity<GoodsParamsBean> result = (ResultEntity<GoodsParamsBean>) BqJSON.parse(object.toString(), new TypeReference<ResultEntity<GoodsParamsBean>>() {
                }.getType());
                if (result != null) {
                    if (result.isSuccess()) {
                        GoodsParamsBean responseData = result.getResponseData();
                        // One response fills the parent categories (and, through cateAdapter, the
                        // right-hand list) and the brand list.
                        cateAdapter.setCateBeanList(responseData.getCateList());
                        brandAdapter.setBrandList(responseData.getBrandList());
                    }
                }
            }

            @Override
            public void fail(String errorMsg) {

            }
        }, ApiUrl.getDistGoodsCategory(getDistGoodsCategoryRequestParams));
    }

    /**
     * Closes every filter dropdown, clears the selected state of all three tabs and hides the
     * keyboard; each search or filter change calls it first.
     */
    private void reset() {
        menuOrder.setSelected(false);
        menuCategory.setSelected(false);
        menuBrand.setSelected(false);
        menuOrderRecycler.setVisibility(View.INVISIBLE);
        menuCategoryLayout.setVisibility(View.INVISIBLE);
        menuBrandRecycler.setVisibility(View.INVISIBLE);
        imm.hideSoftInputFromWindow(searchGoods.getWindowToken(), 0);
    }

    @OnClick(R.id.clear_history)
    public void onClearSearchHistory(View v) {
        // clear() empties the whole preferences file, which holds only the keyword history, and
        // the in-memory list and view are cleared to match.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        edit.commit();
        keyWords.clear();
        goodsHistory.setKeyWords(keyWords);
    }

    @OnClick(com.xiaoneng.xnchatui.R.id.back)
    public void onBackClick(View v) {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        imm.hideSoftInputFromWindow(searchGoods.getWindowToken(), 0);
        this.finish();
    }

    @OnClick(R.id.search)
    public void onSearchClick(View v) {
        // Only toggles the keyboard; the global layout listener then shows or hides the search
        // header to match.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick(R.id.search_cancel)
    public void onSearchCancelClick(View v) {
        // Cancel only hides the keyboard; the current keyword and the results are kept.
        imm.hideSoftInputFromWindow(searchGoods.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        // The adapters are released before the activity's own teardown.
        myGoodsAdapter.onDestroy();
        sortAdapter.onDestroy();
        cateAdapter.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onSortClick(int sortType) {
        // Filters accumulate in params: a new sort keeps any earlier category, brand and keyword,
        // and only the first page is reloaded.
        reset();
        params.setSortType(sortType);
        loadGoodsData(0);
    }

    @Override
    public void onCategoryClick(CateBean cateBean, CateBean subCateBean) {
        reset();
        // Both the parent and the sub category ids are replaced together.
        params.setCategoryPid(cateBean.getCateId());
        params.setSubCategoryId(subCateBean.getCateId());
        loadGoodsData(0);
    }

    @Override
    public void onBrandClick(BrandBean brandBean) {
        reset();
        params.setBrandId(brandBean.getBrandId());
        loadGoodsData(0);
    }

    @OnClick({R.id.menu_order, R.id.menu_category, R.id.menu_brand})
    void onMenuClick(View v) {
        // The new state is read before reset clears all tabs, so tapping the open menu closes it
        // while tapping another tab switches to that one.
        boolean isSelect = !v.isSelected();
        reset();
        v.setSelected(isSelect);
        // Only the tapped tab's dropdown gets the new visibility; reset has already hidden the
        // other two.
        int visible = isSelect ? View.VISIBLE : View.INVISIBLE;
        switch (v.getId()) {
            case R.id.menu_order:
                menuOrderRecycler.setVisibility(visible);
                break;
            case R.id.menu_category:
                menuCategoryLayout.setVisibility(visible);
                break;
            case R.id.menu_brand:
                menuBrandRecycler.setVisibility(visible);
                break;
        }
    }

    @Override
    public void onPopularize(GoodsBean goodsBean) {
        // Array order is image, name, sale price, then share URL; the share screen receives it as
        // "goodsDetailList" together with the whole bean under "SELECTED_GOODS_BEAN".
        goodsDetailList[0] = goodsBean.getProductImage();
        goodsDetailList[1] = goodsBean.getProductName();
        goodsDetailList[2] = goodsBean.getProductSalePrice();
        goodsDetailList[3] = goodsBean.getShareH5Url();
        Bundle shareBundle = new Bundle();
        Intent shareIntent = new Intent(this, DistGoodsShareActivity.class);
        shareBundle.putStringArray("goodsDetailList", goodsDetailList);
        shareIntent.putExtras(shareBundle);
        shareIntent.putExtra("SELECTED_GOODS_BEAN", goodsBean);
        startActivity(shareIntent);
        // A fade transition replaces the default activity animation.
        overridePendingTransition(com.zalnelia.petlifehouse.pay.R.anim.fade_in, com.zalnelia.petlifehouse.pay.R.anim.fade_out);
    }

    @Override
    public void onRemove(final GoodsBean goodsBean) {
        // This local params object shadows the search params field, which a removal leaves
        // unchanged.
        DistAddDelGoodsParams params = new DistAddDelGoodsParams();
        params.setBusinessId(getApp().user.VetMerchantId);
        params.setProductId(goodsBean.getProductId());
        params.setType(DistAddDelGoodsParams.Type.DEL);
        final HashMap<String, String> products= NetworkService.getAddDelDistGoods(params.build());
        NetworkRequestImpl.getInstance(this).getDistGoodsAddAndDel(products, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject object) {
                // Removal counts as done only when ResponseStatus is 200; a missing status reads
                // as -1. The goods is then dropped locally without reloading, which is why paging
                // later skips goods by offset.
                if (object.optInt("ResponseStatus", -1) == 200) {
                    myGoodsAdapter.removeAndNotify(goodsBean);
                } else {
                    // On any other status the server's ResponseMsg is shown; it reads as empty
                    // text if absent.
                    Toast.makeText(DistMyGoodsActivity.this, object.optString("ResponseMsg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(String errorMsg) {
                // A network failure shows a fixed "remove failed" message and leaves the list
                // unchanged.
                Toast.makeText(DistMyGoodsActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
            }
        }, ApiUrl.getDistGoodsAddAndDel(products));
    }
}
