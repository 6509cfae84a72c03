/*
 * Shows a merchant's goods stock as a paged list loaded from a server, with a two-level category
 * filter panel, a keyword search box and a scrolling low-stock warning banner. onCreate builds the
 * views in initView and then sends three requests through mQueue: the goods list, the category
 * tree and the low-stock count. Paging state (PageIndex, Number, isAddMore, isLoaded, isRefresh)
 * and filter state (CategoryId, SubCategoryId, KeyWord, CurrentPosition) are fields shared by the
 * listeners. Each listener changes that state and calls getGoodsList(), whose response goes
 * through initJsonArray, which replaces or extends goodsList, the same list StokeListAdapter
 * draws. Child screens started with GOODS_LIST_NEED_REFRESH_REQUEST trigger a full Refresh when
 * they return RESULT_OK.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.R;
import com.zalnelia.pethousemanager.adapter.FilterGoodsAdapter;
import com.zalnelia.pethousemanager.adapter.FilterGoodsSubAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.CategoryObject;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.SubCatogoryObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.AutoScrollView;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements FilterGoodsAdapter.ItemClick so that first-level category taps in the filter panel
 * come back through onItemClick.
 */
public class GoodsStock extends BaseActivity implements View.OnClickListener, FilterGoodsAdapter.ItemClick {

    private ImageView back, searchIcon, menuIcon;
    private TextView backTextView, noData;

    private TextView stokeListTitle;
    /**
     * This list object is handed to StokeListAdapter, so clearing it or adding to it here changes
     * what the list shows once notifyDataSetChanged is called.
     */
    private List<Goods> goodsList = new ArrayList<Goods>();
    PullToRefreshListView mListView;
    StokeListAdapter mAdapter;
    BaseApplication app;
    private LinearLayout stockWaringLayout;
    private AutoScrollView autoScrollView;
    private LinearLayout stockLayout;
    private DecimalFormat df;
    /**
     * One request code is shared by every child screen whose successful return should reload the
     * stock list.
     */
    private static final int GOODS_LIST_NEED_REFRESH_REQUEST = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stoke_list);

        ButterKnife.bind(this);

        // A retry reruns the list request with the current filters; after a failure the error
        // listener has already reset PageIndex to 1.
        loadingView.setDataRetryHandler(new DataRetryHandler() {

            @Override
            public void doDataRetry() {
                getGoodsList();
            }
        });

        app = getApp();
        // initView must run before getGoodsList, because it creates loadingDialog, which
        // getGoodsList calls isShowing on, and it creates the list views that the response
        // handlers update.
        initView();
        getGoodsList();
        getGoodsCategoryList(app.user.MerchantId, app.user.VetMerchantId);
        getStockLessGoodsNumber();
    }

    /**
     * 获取低库存提醒的数量
     */
    private void getStockLessGoodsNumber() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", app.user.MerchantId);

        // The params map is used only to build the headers; the request carries those headers and
        // has no separate body.
        String url = NetworkService.getInstance(GoodsStock.this).getURL("GetStockLessGoodsNumber");
        HashMap<String, String> headers = NetworkService.getStockLessGoodsNumberParams(params, url);
        mQueue.add(new NormalPostRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The isFinishing check keeps the handler from touching views while the activity
                // is closing.
                if (response != null && GoodsStock.this.isFinishing() != true) {
                    // A ResponseStatus of 0 means success; a missing status defaults to -1 and
                    // falls through to defineResponseStatus2.
                    if (response.optInt("ResponseStatus", -1) == 0) {

                        // optInt gives 0 when ResponseData is missing, so the banner is hidden in
                        // that case.
                        int goodsnumber = response.optInt("ResponseData");

                        if (goodsnumber > 0) {
                            // The banner text embeds the count, so a value of 3 produces a warning
                            // about 3 goods. The text must be set up before starScroll is called.
                            autoScrollView.initScrollTextView(getWindowManager(),
                                    "有" + goodsnumber + "款商品库存告急! 请注意及时补货");
                            autoScrollView.starScroll();
                            stockWaringLayout.setVisibility(

                                    View.VISIBLE);
                        } else {
                            stockWaringLayout.setVisibility(
                                    View.GONE);
                        }
                    } else {
                        GetRequestHeadersParams.getInstance(GoodsStock.this).defineResponseStatus2(response);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, headers));
    }

    private void initView() {

        // Formats to two decimals, for example 3.5 becomes "3.50".
        df = new DecimalFormat("#0.00");

        loadingDialog = createLoadingDialog(false, this, "");

        stockLayout = (LinearLayout) findViewById(R.id.stock_bottom_layout);

        // mInflater must be set here, before the filter header views are inflated further down.
        mInflater = LayoutInflater.from(this);

        back = (ImageView) this.findViewById(R.id.back);
        back.setOnClickListener(this);

        backTextView = (TextView) this.findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);

        searchIcon = (ImageView) this.findViewById(R.id.search_icon);

        searchIcon.setOnClickListener(this);

        menuIcon = (ImageView) this.findViewById(R.id.menu_icon);

        menuIcon.setOnClickListener(this);

        findViewById(R.id.stock_check_layout).setOnClickListener(GoodsStock.this);

        findViewById(R.id.stock_in_layout).setOnClickListener(GoodsStock.this);

        findViewById(R.id.stock_out_layout).setOnClickListener(GoodsStock.this);

        noData = (TextView) this.findViewById(R.id.noData);

        searchGoodsEditor = (EditText) findViewById(R.id.search_goods_edittext);

        searchGoodsEditor.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter sends both a down and an up event; acting only on ACTION_DOWN runs one
                // search per key press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    EditText searchExit = (EditText) v;
                    // The keyword is kept in a field, so later page loads, pull refreshes and
                    // filter changes keep searching with it.
                    GoodsStock.this.KeyWord = searchExit.getText().toString().trim();
                    GoodsStock.this.PageIndex = 1;
                    getGoodsList();
                    // Returning true consumes Enter so the EditText does not handle it as well.
                    return true;

                }
                return false;
            }
        });

        stokeListTitle = (TextView) this.findViewById(R.id.goods_list_title);

        mListView = (PullToRefreshListView) findViewById(R.id.listview);
        mAdapter = new StokeListAdapter(goodsList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The pull-to-refresh list puts a header row at position 0, so positions are
                // shifted by one. Tapping the first goods row gives position 1, which is index 0.
                position = position - 1;
                if (position >= 0) {

                    Intent intent = new Intent();
                    intent.putExtra("GoodsId", goodsList.get(position).GoodsId);
                    intent.setClass(GoodsStock.this, GoodsStockDetail.class);
                    // Opened for a result so that changes made in the detail screen reload this
                    // list.
                    startActivityForResult(intent, GOODS_LIST_NEED_REFRESH_REQUEST);

                }
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Loads the next page when the last row is visible and the list holds at least one
                // page. With Number 20: firstVisibleItem 12, visibleItemCount 9 and totalItemCount
                // 21 give 21 == 21 and 21 >= 20, so a load starts.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount >= Number) {
                    // onScroll fires many times. isRefresh blocks a second request while one is
                    // running, and isLoaded blocks requests once the last page has arrived.
                    if (!isLoaded && !isRefresh) {
                        isAddMore = true;
                        // The page number is raised before the call, and getGoodsList sends it
                        // because isAddMore is now true.
                        PageIndex++;
                        getGoodsList();
                    }

                }
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a pull-down on the header refreshes; a pull from the footer does nothing
                // here.
                if (refreshView.isHeaderShown()) {

                    Refresh();

                }
            }
        });

        /**
         * 侧滑栏的listview
         */
        oneLevelListView = (ListView) findViewById(R.id.one_level_listview);
        // The header views act as "all" rows at the top of each filter list and show the summed
        // goods counts.
        oneLevelHeaderView = mInflater.inflate(R.layout.one_level_header, null);
        oneLevelCount = (TextView) oneLevelHeaderView.findViewById(R.id.one_level_count);

        twoLevelHeaderView = mInflater.inflate(R.layout.two_level_header, null);
        twoLevelCount = (TextView) twoLevelHeaderView.findViewById(R.id.two_level_count);

        twoLevelHeaderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the filter panel and restores the bottom stock bar, the same toggle the
                // menu icon performs.
                filterContainer.setVisibility(View.GONE);
                stockLayout.setVisibility(View.VISIBLE);

                // CurrentPosition is -1 until a first-level item is picked through onItemClick, or
                // after "all" is picked. Without one the category filter is cleared and the list
                // reloads. SubCategoryId is reset here.
                SubCategoryId = -1;
                PageIndex = 1;
                if (CurrentPosition == -1) {
                    CategoryId = -1;
                    getGoodsList();
                    return;
                }
                CategoryId = oneLevelList.get(CurrentPosition).Id;
                getGoodsList();
            }
        });

        // The header is added before setAdapter, which older ListView versions require.
        oneLevelListView.addHeaderView(oneLevelHeaderView);
        filterAdapter = new FilterGoodsAdapter(this, oneLevelList);
        oneLevelListView.setAdapter(filterAdapter);

        oneLevelHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the "all" row; onItemClick turns it white again when a category is
                // picked.
                v.setBackgroundColor(Color.parseColor("#f0efed"));
                // Both the adapter's highlight position and the activity's filter position are
                // reset, so the drawn selection and the filter state agree.
                filterAdapter.currentPosition = -1;
                CurrentPosition = -1;
                filterAdapter.notifyDataSetChanged();
                // Passing -1 empties the second level without recounting it, so the next line
                // copies the first-level total, the sum over all categories, into the second-level
                // header.
                initSubCategoryArray(-1);
                twoLevelCount.setText(oneLevelCount.getText());
            }
        });

        twoLevelListView = (ListView) findViewById(R.id.two_level_listview);
        twoLevelListView.addHeaderView(twoLevelHeaderView);
        // The sub adapter reads twoLevelList directly, so initSubCategoryArray only needs to
        // refill that list and notify.
        subFilterAdapter = new FilterGoodsSubAdapter(this, twoLevelList);
        twoLevelListView.setAdapter(subFilterAdapter);

        filterContainer = (LinearLayout) this.findViewById(R.id.filter_container);
        twoLevelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filterContainer.setVisibility(View.GONE);
                stockLayout.setVisibility(View.VISIBLE);
                // The header row again takes position 0. Tapping it gives -1, which keeps the
                // current CategoryId and SubCategoryId but still reloads page 1.
                position = position - 1;
                if (position >= 0) {

                    // Second-level rows are filled only by initSubCategoryArray with a position of
                    // 0 or more, which happens through onItemClick, and that also sets
                    // CurrentPosition.
                    CategoryId = oneLevelList.get(CurrentPosition).Id;
                    SubCategoryId = twoLevelList.get(position).Id;
                }

                PageIndex = 1;
                getGoodsList();

            }
        });
        stockWaringLayout = (LinearLayout) findViewById(R.id.stock_warming_layout);
        autoScrollView = (AutoScrollView) findViewById(R.id.autoscrollview);
        // Tapping the banner opens the shortage screen for a result, so it can trigger a reload.
        stockWaringLayout.setOnClickListener(this);
    }

    /**
     * Used by pull-down and by returning child screens. It keeps the filters and keyword, clears
     * the end-of-data and running flags so paging can resume, and empties the rows so the old page
     * is not shown while page 1 loads.
     */
    private void Refresh() {
        PageIndex = 1;
        isRefresh = false;
        isLoaded = false;
        goodsList.clear();
        mAdapter.notifyDataSetChanged();
        getGoodsList();
    }

    private void getGoodsList() {

        // The stored PageIndex is sent only for an append. Every other call asks for page 1.
        // Example: after two scroll loads PageIndex is 3 and page 3 is requested; a later filter
        // change resets PageIndex to 1 and sends page 1.
        getGoodsList(app.user.MerchantId, app.user.VetMerchantId, CategoryId, SubCategoryId, KeyWord, PriceType, StockType, isAddMore ? PageIndex : 1, Number);
    }

    /**
     * Builds and sends the list request. Filters still at -1 and an empty keyword are left out of
     * the parameters. For example, CategoryId 5, SubCategoryId -1 and KeyWord "" send only
     * CategoryId=5 with the price, stock and paging fields.
     */
    private void getGoodsList(int merchantId, int vetMerchantId, final int categoryId,
                              final int subCategoryId, final String keyWord, int priceType, int stockType,
                              int pageIndex, int number) {

        // A VetMerchantId of -1 sends the user to the login screen, and no request is made.
        if (getApp().user.VetMerchantId == -1) {
            Intent intent = new Intent();
            intent.setClass(GoodsStock.this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        // An append after the last page has arrived returns before the dialog is shown, so
        // scrolling past the end does nothing.
        if (isLoaded && isAddMore) {
            return;
        }
        // Marks a request as running for the scroll listener. initJsonArray and the error listener
        // clear it.
        isRefresh = true;
        // Checked because a request may start while another one's dialog is still up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", merchantId);
        params.put("VetMerchantId", vetMerchantId);
        // The token is placed in params, which feed only the header builder below.
        params.put("Auth-Token", getApp().user.Token);

        if (categoryId != -1) {
            params.put("CategoryId", categoryId);
        }

        if (subCategoryId != -1) {
            params.put("SubCategoryId", subCategoryId);
        }

        if (!Util.isEmpty(keyWord)) {
            params.put("KeyWord", keyWord);
        }

        params.put("PriceType", priceType);
        params.put("StockType", stockType);
        params.put("PageIndex", pageIndex);
        params.put("Number", number);
        // UpStatus is fixed at 1 for every list request from this screen.
        params.put("UpStatus", 1);
        String url = NetworkService.getURL("GetGoodsList");
        NetworkService.getInstance(GoodsStock.this);
        HashMap<String, String> headers = NetworkService.getGoodsListParams(params, url);

        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // The dialog is dismissed before the finishing check, so it closes even when the
                // activity is going away.
                loadingDialog.dismiss();

                if (response != null && GoodsStock.this.isFinishing() != true) {
                    // Stops the pull-to-refresh spinner for both success and failure statuses.
                    mListView.onRefreshComplete();
                    if (response.optInt("ResponseStatus", -1) == 0) {
                        JSONObject data = response.optJSONObject("ResponseData");
                        if (data != null) {
                            loadingView.setVisibility(View.GONE);
                            JSONArray goodslist = data.optJSONArray("GoodsList");
                            initJsonArray(goodslist);
                        } else {
                            // With no ResponseData, the empty view replaces the list when no rows
                            // are shown or any filter or keyword is active. For example, searching
                            // a keyword while 5 rows are shown hides them. An unfiltered request
                            // with rows already shown leaves those rows in place.
                            if (goodsList.size() == 0 || !TextUtils.isEmpty(keyWord) || categoryId != -1 || subCategoryId != -1) {
                                loadingView.onEmpty();
                                mListView.setVisibility(View.GONE);
                            }

                        }

                    } else {
                        GetRequestHeadersParams.getInstance(GoodsStock.this).defineResponseStatus2(response);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error resets paging, so the retry handler or the next action starts again
                // from page 1. Clearing isRefresh lets scroll loads start again.
                mListView.onRefreshComplete();
                loadingView.setVisibility(View.VISIBLE);
                loadingView.onError();
                loadingDialog.dismiss();
                isRefresh = false;
                isAddMore = false;
                PageIndex = 1;
            }
        }, headers));
    }

    /**
     * Applies one page of results to goodsList and updates the paging flags that the scroll
     * listener and getGoodsList read.
     */
    private void initJsonArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            isRefresh = false;
            // An empty page during an append means the previous page was the last one: isLoaded is
            // set and the rows already shown are kept.
            if (isAddMore) {
                isAddMore = false;
                isLoaded = true;
                return;
            }
            // An empty first page shows the no-data text instead of the list.
            noData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        } else {
            noData.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.VISIBLE);
            // A short page marks the end. With Number 20, a page of 13 sets isLoaded, while a full
            // page of 20 leaves more to fetch. If exactly 20 remained, the next append gets an
            // empty page and is stopped at the earlier branch.
            if (jsonArray.length() < Number) {
                isLoaded = true;
            } else {
                isLoaded = false;
            }

            // A first-page result replaces the rows; an append adds after them.
            if (!isAddMore) {
                goodsList.clear();
            }
            isAddMore = false;

            for (int i = 0; i < jsonArray.length(); i++) {
                Goods goods = Goods.jsonToSelf(jsonArray.optJSONObject(i));
                goodsList.add(goods);
            }
            isRefresh = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the header icons, the three bottom stock actions and the warning
        // banner.
        switch (v.getId()) {

            case R.id.back:
            case R.id.back_textview:
                this.finish();
                break;
            case R.id.menu_icon:
                // Called on every tap of the menu icon, both when opening and when closing the
                // panel.
                stockModule_category();
                // The panel and the bottom stock bar are never shown together: opening one hides
                // the other.
                if (!filterContainer.isShown()) {
                    filterContainer.setVisibility(View.VISIBLE);
                    stockLayout.setVisibility(View.GONE);
                } else {
                    filterContainer.setVisibility(View.GONE);
                    stockLayout.setVisibility(View.VISIBLE);
                }
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.search_icon:
                // The search screen is started without a request code, so returning from it never
                // reloads this list.
                Intent intent = new Intent(GoodsStock.this, GoodsSearchStock.class);
                startActivity(intent);
                break;

            case R.id.stock_check_layout:
                //盘点
                stockModule_checking();
                Intent intent2 = new Intent();
                intent2.setClass(GoodsStock.this, CheckGoodsActivity.class);
                startActivityForResult(intent2, GOODS_LIST_NEED_REFRESH_REQUEST);

                break;
            case R.id.stock_in_layout:
                Intent intent3 = new Intent();
                // The same StockInOrOutActivity serves both actions; formType 2 is passed for
                // stock-in and 1 for stock-out.
                intent3.putExtra("formType", 2);
                intent3.setClass(GoodsStock.this, StockInOrOutActivity.class);
                startActivityForResult(intent3, GOODS_LIST_NEED_REFRESH_REQUEST);
                break;
            case R.id.stock_out_layout:

                Intent intent4 = new Intent();
                intent4.putExtra("formType", 1);
                intent4.setClass(GoodsStock.this, StockInOrOutActivity.class);
                startActivityForResult(intent4, GOODS_LIST_NEED_REFRESH_REQUEST);

                break;
            case R.id.stock_warming_layout:

                Intent intent5 = new Intent();
                intent5.setClass(GoodsStock.this, StockShortageWarning.class);
                startActivityForResult(intent5, GOODS_LIST_NEED_REFRESH_REQUEST);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from a screen started with this code reloads; a cancelled child screen
        // leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == GOODS_LIST_NEED_REFRESH_REQUEST) {
                Refresh();
            }
        }
    }

    /**
     * Draws goodsList rows using a view holder; mDatas is the same list object as goodsList.
     */
    class StokeListAdapter extends BaseAdapter {

        private List<Goods> mDatas;

        public StokeListAdapter(List<Goods> datas) {
            this.mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ItemHolder holder;
            // A row view is inflated only when none is being recycled. Its holder is stored in the
            // tag, so reused rows skip the findViewById lookups.
            if (convertView == null) {

                holder = new ItemHolder();
                convertView = LayoutInflater.from(GoodsStock.this).inflate(R.layout.stoke_list_item, null);

                holder.goodsIcon = (ImageView) convertView.findViewById(R.id.goods_icon);
                holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
                holder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // The image is loaded through Glide with full disk caching when a URL is present;
            // otherwise the default drawable is set.
            if (!Util.isEmpty(goodsList.get(position).GoodsImg)) {
                Glide.with(GoodsStock.this)
                        .load(goodsList.get(position).GoodsImg)
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.list_default).into(holder.goodsIcon);
            } else {

                holder.goodsIcon.setImageResource(R.drawable.list_default);
            }
            holder.goodsName.setText(mDatas.get(position).GoodsTitle);
            // Shows a stock label followed by the stock value as formatted by Util.doubleTrans.
            holder.goodsNum.setText("库存：" + Util.doubleTrans(mDatas.get(position).GoodsStock));

            return convertView;
        }

        class ItemHolder {
            ImageView goodsIcon;
            TextView goodsName, goodsNum;
        }
    }

    private ListView oneLevelListView, twoLevelListView;

    private LayoutInflater mInflater;

    private View oneLevelHeaderView, twoLevelHeaderView;

    private FilterGoodsAdapter filterAdapter;

    private FilterGoodsSubAdapter subFilterAdapter;

    private TextView oneLevelCount, twoLevelCount;

    private List<CategoryObject> oneLevelList = new ArrayList<CategoryObject>();

    private List<SubCatogoryObject> twoLevelList = new ArrayList<SubCatogoryObject>();
    private LinearLayout filterContainer;

    /**
     * -1 means no category filter, and the value is then left out of the request.
     */
    private int CategoryId = -1;
    private int SubCategoryId = -1;
    private String KeyWord = "";
    private int PriceType = 1;
    private int StockType = 1;
    /**
     * PageIndex counts from 1. Number is the page size, and also the load-more threshold in
     * onScroll and the last-page test in initJsonArray.
     */
    private int PageIndex = 1;
    private int Number = 20;
    /**
     * Index into oneLevelList of the picked first-level category, or -1 when "all" is selected or
     * nothing has been picked.
     */
    int CurrentPosition = -1;
    private EditText searchGoodsEditor;
    /**
     * isAddMore marks the next response as an append, isLoaded means the last page has arrived,
     * and isRefresh means a list request is running.
     */
    boolean isAddMore = false;
    boolean isLoaded = false;
    boolean isRefresh = false;
    Dialog loadingDialog = null;

    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;

    /**
     * position is used directly as an index into oneLevelList, both here and in
     * initSubCategoryArray. Turning the header background white drops the "all" highlight.
     */
    @Override
    public void onItemClick(int position) {
        oneLevelHeaderView.setBackgroundColor(Color.parseColor("#ffffff"));
        initSubCategoryArray(position);
        // Stored so that later taps on the second level and its header can look up this category's
        // Id.
        CurrentPosition = position;
    }

    /**
     * Uses the same login guard as the list request. A success response goes to initCategoryArray;
     * a network error goes to showNetError.
     */
    private void getGoodsCategoryList(int merchantId, int vertMerchantId) {
        if (getApp().user.VetMerchantId == -1) {
            Intent intent = new Intent();
            intent.setClass(GoodsStock.this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", merchantId);
        params.put("VetMerchantId", vertMerchantId);
        params.put("Auth-Token", getApp().user.Token);
        String url = NetworkService.getURL("GetCategory");
        NetworkService.getInstance(GoodsStock.this);
        HashMap<String, String> headers = NetworkService.getGetCategoryParams(params, url);

        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null && GoodsStock.this.isFinishing() != true) {
                    Logger.getInstance().v("TAG",
                            "response data3=" + response.optInt("ResponseStatus", -1));
                    if (response.optInt("ResponseStatus", -1) == 0) {
                        JSONObject data = response.optJSONObject("ResponseData");
                        // A missing ResponseData passes null, and initCategoryArray then keeps the
                        // categories it already has.
                        JSONArray category = data != null ? data.optJSONArray("Category") : null;
                        initCategoryArray(category);
                    } else {
                        GetRequestHeadersParams.getInstance(GoodsStock.this).defineResponseStatus2(response);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(error);
            }
        }, headers));
    }

    /**
     * Sums Num over all first-level categories, for example 4 and 6 show "10"; an empty list shows
     * "0".
     */
    private void oneLevelCount() {
        int total = -0;
        if (oneLevelList.size() > 0) {
            for (int i = 0; i < oneLevelList.size(); i++) {
                total = total + oneLevelList.get(i).Num;
            }
        }
        oneLevelCount.setText(total + "");
    }

    /**
     * Sums Num over the second level shown at the moment, in the same way as oneLevelCount.
     */
    private void twoLevelCount() {
        int total = -0;
        if (twoLevelList.size() > 0) {
            for (int i = 0; i < twoLevelList.size(); i++) {
                total = total + twoLevelList.get(i).Num;
            }
        }
        twoLevelCount.setText(total + "");
    }

    private void initCategoryArray(JSONArray data) {
        // A null or empty array keeps the current categories. Otherwise the list is cleared before
        // refilling, so repeated loads do not duplicate entries.
        if (data != null && data.length() != 0) {
            //首先执行清除操作
            oneLevelList.clear();
            for (int i = 0; i < data.length(); i++) {

                CategoryObject Category = CategoryObject.jsonToSelf(data
                        .optJSONObject(i));
                oneLevelList.add(Category);
            }
            oneLevelCount();
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A negative position empties the second level and returns before twoLevelCount(), so the
     * shown total is left as the caller set it. Otherwise position must be a valid index into
     * oneLevelList.
     */
    private void initSubCategoryArray(int position) {
        if (position < 0) {
            twoLevelList.clear();
            subFilterAdapter.notifyDataSetChanged();
            return;
        }
        // With no first-level categories the second level is not changed, but twoLevelCount still
        // recounts it.
        if (oneLevelList.size() > 0) {
            List<SubCatogoryObject> subObjList = oneLevelList.get(position).subObjList;
            twoLevelList.clear();
            if (subObjList != null && subObjList.size() > 0) {
                // addAll copies the entries into twoLevelList, so later clears of twoLevelList
                // leave the category's own subObjList intact.
                twoLevelList.addAll(subObjList);
            }
            subFilterAdapter.notifyDataSetChanged();
        }
        twoLevelCount();
    }
}
