/*
 * Shows a searchable, sortable and filterable product list. One MallGoodsParams object holds the
 * whole query. It is filled from the launching intent, then changed by the search box, the sort
 * buttons and the right-side filter drawer. Each change ends in dataView.startLoad(params, 0).
 * Each response comes back through the data observer, which drives the loading view and rebuilds
 * the drawer's category and brand choices. The drawer stays locked closed until the first
 * successful response carries a model.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.NumberUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.android.framework.ui.widget.EditTextWithDelete;
import com.zalnelia.android.framework.ui.widget.PriceBar;
import com.zalnelia.android.framework.ui.widget.SimpleGridView;
import com.zalnelia.android.framework.ui.widget.SortButton;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.shoppingmall.entity.Brand;
import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsListModel;
import com.zalnelia.pethousemanager.shoppingmall.goods.BrandGridView;
import com.zalnelia.pethousemanager.shoppingmall.goods.GoodsFilterButtonGroup;
import com.zalnelia.pethousemanager.shoppingmall.goods.MallGoodsListView;
import com.zalnelia.pethousemanager.shoppingmall.goods.MallGoodsParams;
import com.zalnelia.pethousemanager.shoppingmall.view.MallBagNumberView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.xiaoneng.xnchatui.R;

import java.util.ArrayList;

public class MallGoodsListActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Intent extra keys. initDataFromIntent reads all five, and the two getPageIntent factories
     * write the keyword, category and subcategory ones.
     */
    private static final String KEY_KEYWORD = "keyWord";
    private static final String KEY_CATEGORY_ID = "CATEGORYID";
    private static final String KEY_BRAND_ID = "brandID";
    private static final String KEY_SUBCATEGORY_ID = "SUBCATEGORYID";
    private static final String KEY_GOODS_IDS = "goodsIds";

    @BindView(com.zalnelia.pethousemanager.main.R.id.edit_view)
    EditTextWithDelete editView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.zalnelia.pethousemanager.main.R.id.bag)
    MallBagNumberView bag;
    @BindView(com.zalnelia.pethousemanager.main.R.id.iv_show_mode)
    ImageView ivShowMode;
    @BindView(com.zalnelia.pethousemanager.main.R.id.sort_button_overall)
    SortButton sortButtonOverall;
    @BindView(com.zalnelia.pethousemanager.main.R.id.sort_button_sales)
    SortButton sortButtonSales;
    @BindView(com.zalnelia.pethousemanager.main.R.id.sort_button_price)
    SortButton sortButtonPrice;
    @BindView(com.zalnelia.pethousemanager.main.R.id.sort_button_filter)
    SortButton sortButtonFilter;
    @BindView(com.zalnelia.pethousemanager.main.R.id.data_view)
    MallGoodsListView dataView;
    @BindView(com.zalnelia.pethousemanager.main.R.id.btn_show_mode)
    RelativeLayout btnShowMode;
    @BindView(com.zalnelia.pethousemanager.main.R.id.group_type)
    GoodsFilterButtonGroup groupType;
    @BindView(com.zalnelia.pethousemanager.main.R.id.loading_view)
    DefaultLoadingView loadingView;
    @BindView(com.zalnelia.pethousemanager.main.R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindColor(com.zalnelia.pethousemanager.main.R.color.ui_color_orange)
    int selectColor;
    @BindColor(com.zalnelia.pethousemanager.main.R.color.ui_text)
    int commonTextColor;

    private static final int PRICE_MIN = 0; // 最小价格
    private static final int PRICE_MAX = 1000; // 最大价格

    @BindView(com.zalnelia.pethousemanager.main.R.id.group_container_type)
    LinearLayout groupContainerType;
    @BindView(com.zalnelia.pethousemanager.main.R.id.brand_grid_view)
    BrandGridView brandGridView;
    @BindView(com.zalnelia.pethousemanager.main.R.id.group_container_brand)
    LinearLayout groupContainerBrand;
    @BindView(com.zalnelia.pethousemanager.main.R.id.price_bar)
    PriceBar priceBar;
    @BindView(com.zalnelia.pethousemanager.main.R.id.btn_reset)
    TextView btnReset;
    @BindView(com.zalnelia.pethousemanager.main.R.id.btn_filter_done)
    TextView btnFilterDone;
    @BindView(com.zalnelia.pethousemanager.main.R.id.main_layout)
    LinearLayout mainLayout;

    @BindColor(com.zalnelia.android.framework.ui.R.color.ui_color_dark_gray)
    int commonTextGrayColor;

    /**
     * The single query object shared by every reload. Sort, keyword and filter methods change it
     * in place before calling startLoad.
     */
    private MallGoodsParams params;

    /**
     * Copy of the response's categories with an "all" entry inserted at index 0. Item clicks look
     * up ids here by position.
     */
    ArrayList<GoodsListModel.CateGory> categoryArrayList;
    ArrayList<Brand> brandArrayList;

    private String keyWord = "";
    private String categoryId;
    private String brandID;
    private String subCateGoryId;
    private String goodsIds;

    /**
     * -1000 is this class's marker for "not chosen", used here and for category and brand ids. The
     * first doSort stores real values.
     */
    private int sort = -1000;
    private int orderBy = -1000;
    private String selecedCategoryId = ""; // 选中的分类ID，打开时取二级类目ID，没有则取一级类目ID

    /**
     * Opens the list already searched by keyWord. The category extras are absent, so both category
     * ids arrive as null.
     */
    public static Intent getPageIntent(Context context, String keyWord) {
        Intent intent = new Intent(context, MallGoodsListActivity.class);
        intent.putExtra(KEY_KEYWORD, keyWord);
        return intent;
    }

    /**
     * Opens the list scoped to a category. When subCategoryId is not blank it takes precedence
     * over categoryId, as initDataFromIntent shows.
     */
    public static Intent getPageIntent(Context context, String categoryId, String subCategoryId) {
        Intent intent = new Intent(context, MallGoodsListActivity.class);
        intent.putExtra(KEY_CATEGORY_ID, categoryId);
        intent.putExtra(KEY_SUBCATEGORY_ID, subCategoryId);
        return intent;
    }

    /**
     * Requires params to exist already, which is why onCreate creates it first. Integer.parseInt
     * throws NumberFormatException for a non-numeric brand extra; a missing one maps to 0.
     */
    private void initDataFromIntent(Intent intent) {
        keyWord = intent.getStringExtra(KEY_KEYWORD);
        categoryId = intent.getStringExtra(KEY_CATEGORY_ID);
        subCateGoryId = intent.getStringExtra(KEY_SUBCATEGORY_ID);
        goodsIds = intent.getStringExtra(KEY_GOODS_IDS);
        brandID = intent.getStringExtra(KEY_BRAND_ID);

        params.setKeyWord(keyWord);
        params.setGoodsIds(goodsIds);
        params.setBrandId(brandID == null ? 0 : Integer.parseInt(brandID));

        // Example: categoryId "12" with subcategory "34" selects "34" and sends an empty parent
        // id. With no subcategory, it selects "12" and sends "12" as the parent id.
        selecedCategoryId = StringUtil.isNotBlank(subCateGoryId) ? subCateGoryId : categoryId;
        params.setCategoryPid(StringUtil.isNotBlank(subCateGoryId) ? "" : categoryId);
        params.setSubCategoryId(subCateGoryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_mall_goods_list);
        // Binding must come before initView and the loading calls, which use the bound fields.
        ButterKnife.bind(this);
        params = new MallGoodsParams();
        params.setPriceMax(PRICE_MAX);
        params.setPriceMin(PRICE_MIN);

        initDataFromIntent(getIntent());
        initView();

        // Retry reloads page 0 with whatever params hold at that moment, so filters set before the
        // failure are kept.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                loadingView.onLoading();
                dataView.startLoad(params, 0);
            }
        });
        loadingView.onLoading();
        dataView.startLoad(params, 0);
    }

    private void initView() {
        // Locked closed so openFilterView does nothing until setupFilterView unlocks it after a
        // successful response.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        priceBar.setPriceScope(PRICE_MIN, PRICE_MAX, "999+元");

        dataView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                dataView.startLoad(params, 0);
            }
        });

        dataView.setDataObserver(new MallGoodsListView.OnDataObserver() {
            @Override
            public void dataObserver(ResultEntity<GoodsListModel> data, boolean isLoadNext) {
                // Ends the pull-to-refresh animation first, whatever the outcome, so an error
                // never leaves the spinner running.
                dataView.onRefreshComplete();
                if (data == null) {
                    loadingView.onError();
                    return;
                }

                if (data.isSuccess()) {
                    // Runs on every successful page, including next-page loads, so the filter
                    // choices are rebuilt each time.
                    setupFilterView(data.getResponseData());
                    // An empty result counts only for a first-page load. A next page that returns
                    // nothing still hides the loading view.
                    if (!isLoadNext && (data.getResponseData() == null || ListUtil.sizeOf(data.getResponseData().List) <= 0)) {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onEmpty();
                    } else {
                        loadingView.setVisibility(View.GONE);
                    }
                } else {
                    loadingView.onError();
                }
            }
        });

        editView.setOnEditorActionListener(this);
        if (StringUtil.isNotBlank(keyWord)) {
            editView.setText(keyWord);
            editView.setSelection(keyWord.length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the bag count picks up changes made on other
        // pages.
        bag.startLoad();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        String keword = StringUtil.trim(textView.getText().toString());
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            this.keyWord = keword;
            params.setKeyWord(keyWord);
            dataView.startLoad(params, 0);
            return true;
        }
        return false;
    }

    @OnClick(R.id.back)
    void back(View view) {
        finish();
    }

    @OnClick(com.zalnelia.pethousemanager.main.R.id.sort_button_overall)
    void switchOverallDialog(View view) {
        doSort(MallGoodsParams.OrderTypeIdOverAll, MallGoodsParams.OrderByAsc);
    }

    @OnClick(com.zalnelia.pethousemanager.main.R.id.sort_button_sales)
    void sortBySales() {
        doSort(MallGoodsParams.OrderTypeIdSales, MallGoodsParams.OrderByAsc);
    }

    @OnClick(com.zalnelia.pethousemanager.main.R.id.sort_button_price)
    void sortByPrice() {
        // Toggles direction. The first tap, or a tap after another sort, gives descending because
        // orderBy is not yet descending. The next tap switches to ascending.
        if (orderBy == MallGoodsParams.OrderByDESC)
            doSort(MallGoodsParams.OrderTypeIdPrice, MallGoodsParams.OrderByAsc);
        else
            doSort(MallGoodsParams.OrderTypeIdPrice, MallGoodsParams.OrderByDESC);
    }

    @OnClick(com.zalnelia.pethousemanager.main.R.id.btn_show_mode)
    void btn_show_mode() {
        dataView.switchMode();
        // Mode 0 gets the list icon after switching, and any other mode gets the grid icon.
        int imageid = dataView.getDispalyMode() == 0 ? com.zalnelia.pethousemanager.main.R.mipmap.ic_mall_list : com.zalnelia.pethousemanager.main.R.mipmap.ic_mall_grid;
        ivShowMode.setImageResource(imageid);
    }

    @OnClick(com.zalnelia.pethousemanager.main.R.id.sort_button_filter)
    void openFilterView() {
        // Opens only when the drawer is unlocked and not already open, so taps before the first
        // successful response are ignored.
        if (drawerLayout.getDrawerLockMode(Gravity.RIGHT) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED && !drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * A repeat tap on the current sort returns early, with no reload. Price always passes because
     * sortByPrice flips the direction each time.
     */
    private void doSort(int sort, int orderBy) {
        if (this.sort == sort && this.orderBy == orderBy) {
            return;
        }
        this.sort = sort;
        this.orderBy = orderBy;

        updateSortUI();
        dataView.startLoad(params, 0);
    }

    private void updateSortUI() {
        // Writes the choice into params; doSort calls this before startLoad so the reload uses the
        // new order.
        params.setSortType(sort, orderBy);

        sortButtonOverall.setTitleColor(sort == MallGoodsParams.OrderTypeIdOverAll ? selectColor : commonTextColor);
        sortButtonSales.setTitleColor(sort == MallGoodsParams.OrderTypeIdSales ? selectColor : commonTextColor);

        // The price button shows one arrow state for ascending, another for descending, and a
        // third when price is not the active sort.
        if (sort == MallGoodsParams.OrderTypeIdPrice) {
            sortButtonPrice.setTitleColor(selectColor);
            if (orderBy == MallGoodsParams.OrderByAsc)
                sortButtonPrice.showArrow(6);
            else
                sortButtonPrice.showArrow(9);
        } else {
            sortButtonPrice.setTitleColor(commonTextColor);
            sortButtonPrice.showArrow(3);
        }
    }

    /**
     * A null model leaves the drawer's lock mode as it was, so it stays closed if no model has
     * ever arrived.
     */
    private void setupFilterView(GoodsListModel model) {
        if (model == null)
            return;
        setTypeData(model.CateSecondList);
        setBranFilterData(model.BrandList);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    private void setTypeData(ArrayList<GoodsListModel.CateGory> cateGoryList) {

        groupContainerType.setVisibility(View.VISIBLE);
        if (ListUtil.isEmpty(cateGoryList)) {
            categoryArrayList = new ArrayList<>();
        } else {
            // Cloned so inserting the "all" entry does not alter the response's list.
            categoryArrayList = (ArrayList<GoodsListModel.CateGory>) cateGoryList.clone();
        }
        // The "all" entry carries the launching category id, or -1000 when none was given.
        // doFilter therefore sends that id when "all" is chosen.
        int cateId = -1000;
        if (StringUtil.isNotBlank(categoryId)) {

            cateId = NumberUtil.parseInt(categoryId);
        }
        categoryArrayList.add(0, new GoodsListModel.CateGory(cateId, "全部", ""));

        int selectPosition = -1;
        int size = categoryArrayList.size();
        String[] typeText = new String[size];
        for (int i = 0; i < size; i++) {
            GoodsListModel.CateGory category = categoryArrayList.get(i);
            typeText[i] = category.CateName;

            // Example: with categoryId "12" and no subcategory, the "all" entry's id "12" matches
            // and position 0 is selected. When several items match, the loop keeps the last one.
            // When none match, -1 is passed on.
            String categoryId_itemID = category.CateId == -1000 ? "" : category.CateId + "";

            if (StringUtil.equal(categoryId_itemID, selecedCategoryId))
                selectPosition = i;
        }
        groupType.setFilterItems(typeText);
        groupType.setSelectPosition(selectPosition);
        groupType.setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only records the choice. The query changes when the filter-done button runs
                // doFilter.
                groupType.setSelectPosition(position);
                int cateId = categoryArrayList.get(position).CateId;
                selecedCategoryId = cateId != -1000 ? cateId + "" : "";
            }
        });
    }

    private void setBranFilterData(ArrayList<Brand> brandList) {
        brandArrayList = brandList;
        if (ListUtil.isEmpty(brandList)) {
            groupContainerBrand.setVisibility(View.GONE);
        } else {
            groupContainerBrand.setVisibility(View.VISIBLE);
            // Read before setBrands so the user's pick can survive a list refresh. It is matched
            // again by BrandId, not by position.
            Brand selectedBrand = brandGridView.getSelectedBrand();
            brandGridView.setBrands(brandList, 9);
            if (selectedBrand != null) {
                int selectPosition = -1;
                int size = ListUtil.sizeOf(brandList);
                for (int i = 0; i < size; i++) {
                    if (selectedBrand.BrandId == brandList.get(i).BrandId) {
                        selectPosition = i;
                        break;
                    }
                }
                if (selectPosition >= 0) {
                    if (size > 9) {
                        // 选中的品牌不在前几个可见位置时，移到首位
                        if (selectPosition >= 8) {
                            brandList.add(0, brandList.remove(selectPosition));
                            brandGridView.setBrands(brandList, 9);
                            brandGridView.setSelectPosition(0);
                        } else {
                            brandGridView.setSelectPosition(selectPosition);
                        }
                    } else {
                        brandGridView.setSelectPosition(selectPosition);
                    }
                }
            }
        }
    }

    @OnClick(com.zalnelia.pethousemanager.main.R.id.btn_reset)
    void resetFilter() {

        // Restores the launch state: full price range, no brand, and the intent's category. The
        // category group's highlight follows on the next response, when setTypeData recomputes it
        // from selecedCategoryId.
        priceBar.setStartEndPrice(PRICE_MIN, PRICE_MAX);
        brandGridView.setSelectPosition(-1);
        selecedCategoryId = StringUtil.isNotBlank(subCateGoryId) ? subCateGoryId : categoryId;
        // The parent id is sent only when the screen opened without a subcategory. Otherwise -1000
        // is sent and the subcategory carries the scope.
        int catetId = StringUtil.isNotBlank(categoryId) && StringUtil.isBlank(subCateGoryId) ? NumberUtil.parseInt(categoryId) : -1000;
        params.setFilterData(catetId, -1000, priceBar.getPriceStart(), priceBar.getPriceEnd());
        params.setSubCategoryId(subCateGoryId);
        dataView.startLoad(params, 0);
    }

    @OnClick(com.zalnelia.pethousemanager.main.R.id.btn_filter_done)
    void doFilter() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
        Brand brand = brandGridView.getSelectedBrand();

        int brandId = brand == null ? -1000 : brand.BrandId;
        // Position 0 is the inserted "all" entry. Any other position is a real subcategory, and -1
        // means nothing was selected.
        int categoryPosition = groupType.getSelectPosition();

        int categoryId = StringUtil.isNotBlank(selecedCategoryId) ? NumberUtil.parseInt(selecedCategoryId) : -1000;

        // Example: choosing a subcategory with id 56 sends subcategory "56" and parent -1000.
        // Choosing "all" when the screen opened with category "12" sends subcategory "" and parent
        // 12. The local categoryId shadows the field.
        params.setSubCategoryId(categoryPosition > 0 ? selecedCategoryId : "");
        params.setFilterData(categoryPosition > 0 ? -1000 : categoryId, brandId, priceBar.getPriceStart(), priceBar.getPriceEnd());
        dataView.startLoad(params, 0);
    }
}
