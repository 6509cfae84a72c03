/*
 * Android screen that searches distribution goods and shows them in a two-column pull-to-refresh
 * grid that loads 20-item pages as the user scrolls. It also offers sort, category and brand
 * dropdown filters and keeps a local SQLite history of recent search keywords. Intent extras seed
 * the shared params object, and loadData then fetches the first goods page plus the category and
 * brand lists for the menus. Every later search, menu pick or history tap closes the menus through
 * reset and reloads from offset 0 with the same params. The isRefresh and isLoadMore flags decide
 * when scrolling may fetch the next page, and a layout listener shows the search header only while
 * the soft keyboard is open.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.distribution.adapter.DistAllGoodsAdapter;
import com.zalnelia.pethousemanager.distribution.adapter.DistBrandAdapter;
import com.zalnelia.pethousemanager.distribution.adapter.DistCateAdapter;
import com.zalnelia.pethousemanager.distribution.adapter.DistSortAdapter;
import com.zalnelia.pethousemanager.distribution.entity.BrandBean;
import com.zalnelia.pethousemanager.distribution.entity.CateBean;
import com.zalnelia.pethousemanager.distribution.entity.GoodsBean;
import com.zalnelia.pethousemanager.distribution.entity.GoodsParamsBean;
import com.zalnelia.pethousemanager.distribution.entity.SearchGoodsListBean;
import com.zalnelia.pethousemanager.distribution.param.DistSearchGoodsParams;
import com.zalnelia.pethousemanager.distribution.widget.SimpleDividerItemDecoration;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.search.SearchKeyWordLayout;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.GoodsSQLiteOpenHelper;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the IDistGrid hooks, which apply a span lookup or decoration to the goods grid, and
 * the IDistCate filter callbacks for sort, category and brand; each filter callback closes the
 * menus and reloads goods from the first page.
 */
public class DistAllGoodsActivity extends BaseActivity implements IDistGrid, IDistCate {
    @BindView(com.xiaoneng.xnchatui.R.id.back)
    ImageView back;
    @BindView(R.id.search_edit)
    EditText searchEdit;

    @BindView(R.id.dist_goods_order)
    TextView distGoodsOrder;
    @BindView(R.id.menu_order)
    RelativeLayout menuOrder;
    @BindView(R.id.menu_category)
    RelativeLayout menuCategory;
    @BindView(R.id.menu_brand)
    RelativeLayout menuBrand;
    @BindView(R.id.dist_goods_category)
    TextView distGoodsCategory;
    @BindView(R.id.dist_goods_brand)
    TextView distGoodsBrand;

    @BindView(R.id.dist_goods_recycler)
    PullToRefreshRecyclerView distGoodsRecycler;
    @BindView(R.id.menu_order_recycler)
    RecyclerView menuOrderRecycler;
    @BindView(R.id.dist_my_goods_brand_line)
    View distMyGoodsBrandLine;
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;
    @BindView(R.id.menu_category_layout)
    LinearLayout menuCategoryLayout;
    @BindView(R.id.menu_category_recycler_left)
    RecyclerView menuCategoryRecyclerLeft;
    @BindView(R.id.menu_category_recycler_right)
    RecyclerView menuCategoryRecyclerRight;
    @BindView(R.id.menu_brand_recycler)
    RecyclerView menuBrandRecycler;
    @BindView(R.id.search_goods)
    EditText searchGoods;
    @BindView(R.id.goods_history)
    SearchKeyWordLayout goodsHistory;
    @BindView(R.id.clear_history)
    ImageView clearHistory;
    @BindView(R.id.search_header)
    LinearLayout searchHeader;
    @BindView(R.id.history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.search_cancel)
    TextView searchCancel;

    /**
     * Kept as a field so setSpanSizeLookup can change column spans after the grid is built.
     */
    private GridLayoutManager manager;
    private DistAllGoodsAdapter allGoodsAdapter;
    private DistSortAdapter sortAdapter;
    private DistCateAdapter cateAdapter;
    private DistBrandAdapter brandAdapter;
    /**
     * 上拉加载更多
     */
    private boolean isLoadMore = false;
    /**
     * True from the moment a goods request is sent until it succeeds or fails; while set, scroll
     * events cannot start another page load.
     */
    private boolean isRefresh = false;
    /**
     * Shared request builder: filters set here persist across loads, so changing the sort keeps
     * any brand or category already chosen.
     */
    DistSearchGoodsParams params = new DistSearchGoodsParams();
    /**
     * Intent extra keys; the category, sub-category and brand extras are decimal strings converted
     * to ints in onCreate.
     */
    public static final String SEARCH_KEY_WORD = "keyWord";
    public static final String SEARCH_CATEGORY = "categoryId";
    public static final String SEARCH_SUB_CATEGORY = "subCategoryId";
    public static final String SEARCH_BRAND = "brandId";
    private String searchKeyWord;
    private GoodsSQLiteOpenHelper helper;
    private SQLiteDatabase db;
    private InputMethodManager imm;
    /**
     * Blocks the keyboard listener for the first 500 ms so early layout passes cannot show or hide
     * the search header.
     */
    private boolean isFirstShowFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_all_goods);
        ButterKnife.bind(this);
        // The keyword may be null; setText and loadGoodsData both tolerate that and treat it as no
        // keyword.
        searchKeyWord = getIntent().getStringExtra(SEARCH_KEY_WORD);
        String categoryIdStr = getIntent().getStringExtra(SEARCH_CATEGORY);
        // A blank or missing extra leaves that filter unset; non-numeric text makes
        // Integer.valueOf throw a NumberFormatException.
        if (StringUtil.isNotBlank(categoryIdStr)) {
            params.setCategoryPid(Integer.valueOf(categoryIdStr));
        }
        String subCategoryId = getIntent().getStringExtra(SEARCH_SUB_CATEGORY);
        if (StringUtil.isNotBlank(subCategoryId)) {
            params.setSubCategoryId(Integer.valueOf(subCategoryId));
        }
        String brandId = getIntent().getStringExtra(SEARCH_BRAND);
        if (StringUtil.isNotBlank(brandId)) {
            params.setBrandId(Integer.valueOf(brandId));
        }
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 得到InputMethodManager的实例
        // initView must run first because it creates the adapters and the loading view handler
        // that the loads in initData use.
        initView();
        initData();
        // Built here but connected only in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        //软引导设置默认不显示时候，第一次进行显示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isFirstShowFlag = false;
            }
        }, 500);
    }


    private void initView() {
        searchEdit.setText(searchKeyWord);
        searchGoods.setText(searchKeyWord);
        // On Enter, the trimmed text becomes the keyword in both search fields. A non-blank
        // keyword that is not among the five newest history rows is stored, and the history chips
        // are refreshed after 500 ms. Menus then close and goods and categories reload, even for a
        // blank keyword, which searches with an empty string.
        searchGoods.setOnKeyListener(new View.OnKeyListener()//点击enter键进行搜索
        {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String keyWord = searchGoods.getText().toString().trim();
                    searchKeyWord = keyWord;
                    searchEdit.setText(searchKeyWord);
                    if (!StringUtil.isBlank(keyWord) && !hasData(keyWord)) {
                        insertData(keyWord);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goodsHistory.setKeyWords(queryAllData());
                            }
                        }, 500);
                    }
                    reset();
                    loadData();
                    return true;
                }
                return false;
            }
        });
        // Must exist before queryAllData on the next line; the Enter listener above also uses it,
        // but only once a key is pressed.
        helper = new GoodsSQLiteOpenHelper(this, "distGoodHistory.db");
        goodsHistory.setKeyWords(queryAllData());
        // Tapping a history chip copies it into both fields, places the cursor at its end and
        // reloads, without changing the stored history.
        goodsHistory.setOnKeyWordClickListener(new SearchKeyWordLayout.OnKeyWordClickListener() {
            @Override
            public void onKeyWordClick(String keyWord) {
                searchKeyWord = keyWord;
                searchEdit.setText(searchKeyWord);
                searchEdit.setSelection(searchKeyWord.length());
                searchGoods.setText(searchKeyWord);
                searchGoods.setSelection(searchKeyWord.length());
                reset();
                loadData();
            }
        });
        // Two columns, scrolling vertically; span sizes can later be overridden through
        // setSpanSizeLookup.
        manager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        distGoodsRecycler.getRefreshableView().setLayoutManager(manager);
        allGoodsAdapter = new DistAllGoodsAdapter(this);
        distGoodsRecycler.getRefreshableView().setAdapter(allGoodsAdapter);
        // Pull-to-refresh reloads only the first goods page; the category and brand menus are not
        // refetched.
        distGoodsRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                loadGoodsData(0);
            }
        });
        distGoodsRecycler.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // When scrolling stops or starts and the last item is visible, fetches the next page
            // using the current item count as the offset, but only if the last page was full and
            // no request is pending. For example, 40 items loaded gives start 40, which requests
            // page 3.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isRefresh) return;
                if (isLoadMore && distGoodsRecycler.isLastItemVisible()) {
                    loadGoodsData(allGoodsAdapter.getItemCount());
                }
            }
        });
        //虚拟键盘检测方法
        distGoodsRecycler.getRefreshableView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstShowFlag) return;
                if (isKeyboardShown(distGoodsRecycler)) {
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
        menuOrderRecycler.addItemDecoration(new SimpleDividerItemDecoration(DistAllGoodsActivity.this));
        menuOrderRecycler.setLayoutManager(new LinearLayoutManager(this));
        cateAdapter = new DistCateAdapter(this);
        menuCategoryRecyclerLeft.setAdapter(cateAdapter);
        menuCategoryRecyclerLeft.addItemDecoration(new SimpleDividerItemDecoration(DistAllGoodsActivity.this));
        menuCategoryRecyclerLeft.setLayoutManager(new LinearLayoutManager(this));
        // The right-hand list shows the category adapter's sub-adapter, so its contents follow
        // whichever parent category the left list holds.
        menuCategoryRecyclerRight.setAdapter(cateAdapter.subDistCateAdapter);
        menuCategoryRecyclerRight.addItemDecoration(new SimpleDividerItemDecoration(DistAllGoodsActivity.this));
        menuCategoryRecyclerRight.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new DistBrandAdapter(this);
        menuBrandRecycler.setAdapter(brandAdapter);
        menuBrandRecycler.addItemDecoration(new SimpleDividerItemDecoration(DistAllGoodsActivity.this));
        menuBrandRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Retry repeats the full load, refetching both goods and the filter lists.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                loadData();
            }
        });
    }

    private void initData() {
        loadData();
    }

    /**
     * Goods and filter lists are requested independently; neither waits for the other.
     */
    private void loadData() {
        loadGoodsData(0);
        loadCatesData();
    }

    /**
     * start is an item offset with a fixed page size of 20, so page index = start / 20 + 1: 0
     * gives page 1, 20 gives page 2 and 45 gives page 3. Results replace the grid when start is 0
     * and are appended otherwise.
     */
    private void loadGoodsData(final int start) {
        loadingView.onLoading();
        isRefresh = true;
        // A null or blank keyword is sent as an empty string so that an earlier keyword is not
        // left in params.
        if (!StringUtil.isBlank(searchKeyWord)) {
            params.setKeyWord(searchKeyWord);
        } else {
            params.setKeyWord("");
        }
        // Every search is scoped to the logged-in user's merchant id held by the app object.
        params.setShareBusinessId(getApp().user.VetMerchantId);
        params.setPageIndex(start / 20 + 1);
        HashMap<String, String> param = NetworkService.getDistSearchProduct(params.build());
        NetworkRequestImpl.getInstance(this).getDistSearchGoods(param, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                if (jsonObject == null) return;
                isRefresh = false;
                distGoodsRecycler.onRefreshComplete();
                // The anonymous TypeReference subclass keeps the full generic type so the parser
                // can build ResultEntity<SearchGoodsListBean>.
                Type type = new TypeReference<ResultEntity<SearchGoodsListBean>>() {
                }.getType();
                ResultEntity<SearchGoodsListBean> resultEntity = (ResultEntity<SearchGoodsListBean>) BqJSON.parse(jsonObject.toString(), type);
                if (resultEntity == null) return;
                // A missing responseData yields a null list, which ListUtil.sizeOf counts as empty
                // in the check below.
                List<GoodsBean> goodsBeanList = resultEntity.getResponseData() == null ? null : resultEntity.getResponseData().getList();
                if (resultEntity.isSuccess()) {
                    // start tells a load-more page from a first page. An empty page while
                    // loading more keeps the list visible, and only a first page with no items
                    // shows the empty state.
                    if (start > 0 || ListUtil.sizeOf(goodsBeanList) > 0) {
                        loadingView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onEmpty();
                    }
                } else {
                    loadingView.onError();
                }
                // A null list leaves the grid as it was; otherwise offset 0 replaces the items and
                // a positive offset appends them.
                if (resultEntity.isSuccess()) {
                    if (goodsBeanList != null) {
                        if (start > 0) {
                            allGoodsAdapter.dataAppendAndNotify(goodsBeanList);
                        } else {
                            allGoodsAdapter.dataSetAndNotify(goodsBeanList);
                        }
                    }
                    // Only a full page may be followed by more: 20 items sets isLoadMore, 19 or a
                    // null list clears it. A non-success response leaves the flag unchanged.
                    if (goodsBeanList != null && goodsBeanList.size() >= 20) {
                        isLoadMore = true;
                    } else {
                        isLoadMore = false;
                    }
                }
            }

            @Override
            public void fail(String s) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.onError();
                distGoodsRecycler.onRefreshComplete();
                isRefresh = false;
            }
        }, ApiUrl.getDistSearchGoods(param));
    }

    /**
     * Sent with the same params as the goods search, so the category and brand lists reflect the
     * current filters. A failure is ignored and the menus keep their previous lists.
     */
    private void loadCatesData() {
        HashMap<String, String> param = NetworkService.getDistGoodsCategory(params.build());
        NetworkRequestImpl.getInstance(this).getDistGoodsCategory(param, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                if (jsonObject == null) return;
                Type type = new TypeReference<ResultEntity<GoodsParamsBean>>() {
                }.getType();
                ResultEntity<GoodsParamsBean> resultEntity = (ResultEntity<GoodsParamsBean>) BqJSON.parse(jsonObject.toString(), type);
                if (resultEntity != null && resultEntity.isSuccess()) {
                    GoodsParamsBean goodsParamsBean = resultEntity.getResponseData();
                    cateAdapter.setCateBeanList(goodsParamsBean.getCateList());
                    brandAdapter.setBrandList(goodsParamsBean.getBrandList());
                }
            }

            @Override
            public void fail(String s) {

            }
        }, ApiUrl.getDistGoodsCategory(param));
    }

    /**
     * The toggled state is read before reset, because reset deselects every menu. Tapping the open
     * menu therefore closes it, and tapping another one closes the first and opens the new one.
     */
    @OnClick({R.id.menu_order, R.id.menu_category, R.id.menu_brand})
    void onMenuClick(View v) {
        boolean selected = !v.isSelected();
        reset();
        v.setSelected(selected);
        int state = selected ? View.VISIBLE : View.INVISIBLE;
        switch (v.getId()) {
            case R.id.menu_order:
                menuOrderRecycler.setVisibility(state);
                break;
            case R.id.menu_category:
                menuCategoryLayout.setVisibility(state);
                break;
            case R.id.menu_brand:
                menuBrandRecycler.setVisibility(state);
                break;
        }
    }

    /**
     * Closes all three dropdowns and hides the keyboard; every reload triggered by the user calls
     * it first.
     */
    private void reset() {
        menuOrder.setSelected(false);
        menuCategory.setSelected(false);
        menuBrand.setSelected(false);
        menuOrderRecycler.setVisibility(View.INVISIBLE);
        menuCategoryLayout.setVisibility(View.INVISIBLE);
        menuBrandRecycler.setVisibility(View.INVISIBLE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); //隐藏键盘
    }

    @OnClick(com.xiaoneng.xnchatui.R.id.back)
    public void onBackClick(View view) {
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); //隐藏键盘
        finish();
    }

    @OnClick(R.id.search_cancel)
    public void onSearchCancel(View view) {
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * 清空搜索历史
     */
    @OnClick(R.id.clear_history)
    public void onClearSearchHistory(View view) {
        deleteAllData();
        goodsHistory.setKeyWords(null);
    }

    @Override
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        manager.setSpanSizeLookup(spanSizeLookup);
    }

    @Override
    public void setItemDecoration(RecyclerView.ItemDecoration decor) {
        // Adds the decoration rather than replacing one, so repeated calls stack.
        distGoodsRecycler.getRefreshableView().addItemDecoration(decor);
    }

    @Override
    public void onDestroy() {
        allGoodsAdapter.onDestroy();
        sortAdapter.onDestroy();
        cateAdapter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSortClick(int sortType) {
        reset();
        params.setSortType(sortType);
        loadGoodsData(0);
    }

    @Override
    public void onCategoryClick(CateBean cateBean, CateBean subCateBean) {
        reset();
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

    /**
     * 视图底部与可见区域底部之差大于66DP时认为虚拟键盘已打开
     */
    public static boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 66;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * 插入数据
     */
    private void insertData(String keyWord) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{keyWord});
        db.close();
    }


    /**
     * 查询数据
     */
    private ArrayList<String> queryAllData() {
        ArrayList<String> keyWordList = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select name from records order by id desc limit 5", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                keyWordList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return keyWordList;
    }

    /**
     * 查询是否已有该条数据并且是否在5条数据之内
     */
    private boolean hasData(String keyWord) {
        boolean hasData = false;
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select id from records where name=? order by id desc", new String[]{keyWord});
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                hasData = false;
            } else {
                int wordIndex = cursor.getInt(0);
                cursor.close();
                cursor = helper.getReadableDatabase().rawQuery("select id from records order by id desc", null);
                if (cursor != null) {
                    if (cursor.moveToFirst() && (cursor.getInt(0) - wordIndex < 5)) {
                        hasData = true;
                    } else {
                        hasData = false;
                    }
                    cursor.close();
                } else {
                    hasData = false;
                }
            }
        }
        return hasData;
    }

    /**
     * 清空所有数据
     */
    private void deleteAllData() {
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    /**
     * App Indexing client; onCreate builds it before onStart can use it.
     */
    private GoogleApiClient client;

    /**
     * Builds a completed VIEW action describing this page, rebuilt on each call for onStart and
     * onStop.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("DistAllGoods Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
