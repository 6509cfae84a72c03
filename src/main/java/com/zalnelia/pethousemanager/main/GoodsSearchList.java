/*
 * Searches and browses a merchant's goods. A keyword typed into the search box, or picked from a
 * SQLite history of recent searches, is sent together with an optional category and sub-category
 * chosen in a two-level filter panel as a paged POST request, and the JSON result fills a
 * pull-to-refresh list. onResume drives loading: on every resume it refetches the goods list
 * (unless isEditor is set) and the category tree, and onActivityResult refetches categories after
 * one is added. The scroll listener, getGoodsList and initJsonArray share paging state through
 * PageIndex, isAddMore, isLoaded and isRefresh. In editor mode, choosing a category hands it back
 * through setResult and finishes instead of filtering the list.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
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
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.GoodsSQLiteOpenHelper;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索历史，界面也算简单，就静态显示了。  商品列表
 */
public class GoodsSearchList extends BaseActivity implements View.OnClickListener, FilterGoodsAdapter.ItemClick {

    /**
     * Session holder; its user fields (MerchantId, VetMerchantId, Token, OperatorId) feed every
     * request built here.
     */
    BaseApplication app;

    /**
     * goodsLayout and layoutHistory are swapped: running a search shows goodsLayout and hides
     * layoutHistory.
     */
    private RelativeLayout goodsLayout, layoutHistory;// 商品列表界面的主容器
    private TextView cancelSearch;// 搜索界面的取消按钮
    private ListView goodsHistory;// 搜索历史列表
    private ImageView clearHistory;// 清除历史
    private EditText searchEdittext;// 搜索的editeText words

    private PullToRefreshListView mListView;
    private GoodsListAdapter mAdapter;

    private LinearLayout filterContainer;

    private ListView oneLevelListView;
    private ListView twoLevelListView;

    private View oneLevelHeaderView, oneLevelFooterView;
    private View twoLevelHeaderView, twoLevelFooterView;

    private TextView oneLevelCount, twoLevelCount;
    private BaseAdapter adapter;

    private LayoutInflater mInflater;
    private DecimalFormat df;

    /**
     * The same list instance is handed to mAdapter, so clearing, appending or removing here and
     * then calling notifyDataSetChanged is how the visible rows change.
     */
    private List<Goods> goodsList = new ArrayList<>();
    /**
     * Rebuilt from each category response; CurrentPosition indexes into this list.
     */
    private List<CategoryObject> oneLevelList = new ArrayList<>();
    /**
     * Copied from the subObjList of the selected top-level category, or emptied when no category
     * is selected.
     */
    private List<SubCatogoryObject> twoLevelList = new ArrayList<>();

    private FilterGoodsAdapter filterAdapter;
    private FilterGoodsSubAdapter subFilterAdapter;

    /**
     * -1 means no filter, and getGoodsList leaves the parameter out of the request in that case.
     */
    private int CategoryId = -1, SubCategoryId = -1;
    private String KeyWord = "";
    /**
     * PriceType and StockType are sent only when greater than 0.
     */
    private int PriceType = 0;
    private int StockType = 0;
    /**
     * Page requested by scroll loads. The scroll listener increments it, a failed scroll load
     * decrements it, and Refresh or a full non-append page resets it to 1.
     */
    private int PageIndex = 1;
    /**
     * This is the page size. The scroll listener and initJsonArray also compare against it.
     */
    private int Number = 20;

    /**
     * Opens goodHistory.db. The code reads and writes a records table with an integer id and a
     * name column.
     */
    private GoodsSQLiteOpenHelper helper;
    private SQLiteDatabase db;

    /**
     * When true, onResume only reveals the filter panel, and the category header and sub-category
     * taps return the choice to the caller instead of filtering.
     */
    boolean isEditor = false;

    /**
     * Index of the selected top-level category in oneLevelList; -1 means the "all" header row is
     * selected.
     */
    private int CurrentPosition = -1;

    /**
     * 无数据的情况，当加载失败或者返回数据为空的时候展示
     */
    private DefaultLoadingView noData;

    /**
     * Built on the first long press and reused; its listener reads the posi field at click time,
     * so it always targets the most recently pressed row.
     */
    private AlertView deleteAlertView;
    /**
     * Shared by both add-category screens; onActivityResult only checks for RESULT_OK with this
     * code before reloading categories.
     */
    private static final int ADD_GOODS_CATEGORY_REQUEST = 17;
    /**
     * Adapter position from the long press. It is one past the goodsList index, so readers
     * subtract 1.
     */
    private int posi;


    /**
     * Latest values from onScroll, read by onScrollStateChanged to tell when the last row is on
     * screen.
     */
    int mfirstVisibleItem, mvisibleItemCount, mtotalItemCount;
    /**
     * Set by the scroll listener so the next request asks for PageIndex and appends; cleared once
     * the response or error has been handled.
     */
    boolean isAddMore = false;

    /**
     * Sent as the UpStatus parameter on each goods-list request.
     */
    int UpStatus;


    /**
     * Callback for the delete request started from AlertShow.
     */
    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

        @Override
        public void success(JSONObject result) {
            Util.dismissDialog(loadingDialog);
            if (result != null && !isFinishing()) {
                int status = result.optInt("ResponseStatus", -1);
                if (status == 0) {
                    JSONObject data = result.optJSONObject("ResponseData");
                    // On success the row is removed locally rather than refetched; posi - 1 turns
                    // the list position back into a goodsList index.
                    goodsList.remove(posi - 1);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ShowToast(result.optString("ResponseMsg"));
                }
            }
        }

        @Override
        public void fail(String fail) {
            ShowToast(fail);
            Util.dismissDialog(loadingDialog);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_list);
        app = getApp();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isEditor) {
            filterContainer.setVisibility(View.VISIBLE);
        } else {
            getGoodsList();
        }
        getGoodsCategoryList(app.user.MerchantId, app.user.VetMerchantId);
    }


    /**
     * Wires views and listeners. It must run before any fetch: getGoodsList shows the
     * loadingDialog created here, and queryData needs the helper created at the end.
     */
    private void initView() {

        df = new DecimalFormat("#0.00");
        loadingDialog = createLoadingDialog(false, this, "");

        mInflater = LayoutInflater.from(this);

        cancelSearch = (TextView) findViewById(R.id.id_cancel);
        cancelSearch.setOnClickListener(this);

        goodsHistory = (ListView) findViewById(R.id.goods_history);
        layoutHistory = (RelativeLayout) findViewById(R.id.history_layout);
        clearHistory = (ImageView) findViewById(R.id.clear_history);
        clearHistory.setOnClickListener(this);
        goodsLayout = (RelativeLayout) findViewById(R.id.goods_layout);
        searchEdittext = (EditText) findViewById(R.id.search_goods_edittext);
        searchEdittext.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down half of Enter starts a search and is consumed; the key-up
                // event returns false.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Trimmed so that surrounding spaces neither change the query nor create
                    // separate history entries.
                    KeyWord = ((EditText) v).getText().toString().trim();
                    getGoodsList();
                    //保存
                    if (!hasData(KeyWord) && !"".equals(KeyWord)) {
                        insertData(KeyWord);
                        // Reloads the unfiltered five newest entries so that the new keyword
                        // appears at the top.
                        queryData("");
                    }
                    goodsLayout.setVisibility(View.VISIBLE);
                    layoutHistory.setVisibility(View.GONE);

                    return true;
                }
                return false;
            }
        });


        goodsHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History rows come from SimpleCursorAdapter, which binds the name column to
                // android.R.id.text1, so the keyword is read back from that view.
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                KeyWord = textView.getText().toString();
                searchEdittext.setText(KeyWord);
                getGoodsList();
                // Filters the history list to entries containing the chosen keyword.
                queryData(KeyWord);

                goodsLayout.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);
            }

        });

        mListView = (PullToRefreshListView) findViewById(R.id.goods_listview);
        mAdapter = new GoodsListAdapter(goodsList);
        mListView.setAdapter(mAdapter);


        mListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //删除对话框
                AlertShow(position);
                return true;
            }
        });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are one past the goodsList index, so position 0 is ignored and the
                // rest are shifted by one.
                if ((position - 1) >= 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", goodsList.get(position - 1));
                    intent.putExtras(bundle);
                    intent.setClass(GoodsSearchList.this, GoodsDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Bottom reached when first visible plus visible count equals the total. Example:
                // 15 + 6 == 21 triggers a load check.
                if ((mfirstVisibleItem + mvisibleItemCount) == mtotalItemCount) {
                    // Fewer than Number rows means the first page was already short, so there is
                    // no next page.
                    if (mtotalItemCount < Number) {
                        return;
                    }
                    // Skipped when the last page has already arrived (isLoaded) or a request is
                    // still in flight (isRefresh), so a second bottom event cannot request the
                    // same page twice.
                    if (isLoaded == false && isRefresh == false) {
                        PageIndex++;
                        isAddMore = true;
                        getGoodsList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mfirstVisibleItem = firstVisibleItem;
                mvisibleItemCount = visibleItemCount;
                mtotalItemCount = totalItemCount;

            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a pull from the top refreshes; other pull directions do nothing.
                if (refreshView.isHeaderShown()) {
                    Refresh();
                }
            }
        });


        noData = (DefaultLoadingView) findViewById(R.id.noData);
        noData.setVisibility(View.INVISIBLE);


        // Header and footer rows of the two filter lists. The headers carry the totals, and the
        // footers open the add-category screens.
        oneLevelHeaderView = mInflater.inflate(R.layout.one_level_header, null);
        oneLevelFooterView = mInflater.inflate(R.layout.one_level_footer, null);
        oneLevelCount = (TextView) oneLevelHeaderView.findViewById(R.id.one_level_count);

        twoLevelHeaderView = mInflater.inflate(R.layout.two_level_header, null);
        twoLevelFooterView = mInflater.inflate(R.layout.two_level_footer, null);
        twoLevelCount = (TextView) twoLevelHeaderView.findViewById(R.id.two_level_count);

        // The second-level header acts as "all of the selected category".
        twoLevelHeaderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isEditor) {

                    // In editor mode with nothing selected, it finishes without setting a result.
                    if (CurrentPosition == -1) {
                        finish();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(GoodsSearchList.this, GoodsEditorActivity.class);
                    intent.putExtra("category_id", oneLevelList.get(CurrentPosition).Id);
                    intent.putExtra("category_name", oneLevelList.get(CurrentPosition).Name);
                    // Result code 1 returns the category id and name to the calling screen.
                    setResult(1, intent);
                    finish();
                } else {
                    filterContainer.setVisibility(View.GONE);
                    // In browse mode, the header applies the selected top-level category as the
                    // filter. With nothing selected, the category filter is cleared.
                    CategoryId = CurrentPosition == -1 ? -1 : oneLevelList.get(CurrentPosition).Id;
                    SubCategoryId = -1;
                    getGoodsList();
                }

            }
        });
        // The first-level header is the "all categories" row. It highlights itself, clears the
        // adapter's selection and the sub list, and shows the grand total in the second-level
        // count.
        oneLevelHeaderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                v.setBackgroundColor(Color.parseColor("#f0efed"));
                filterAdapter.currentPosition = -1;
                filterAdapter.notifyDataSetChanged();
                initSubCategoryArray(-1);
                CurrentPosition = -1;

                twoLevelCount.setText(oneLevelCount.getText());
            }
        });

        oneLevelFooterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On RESULT_OK, onActivityResult reloads the category tree.
                Intent intent = new Intent(GoodsSearchList.this, AddGoodsCategory.class);
                startActivityForResult(intent, ADD_GOODS_CATEGORY_REQUEST);
            }
        });

        twoLevelFooterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A sub-category needs a parent. With none selected it defaults to the first
                // category, and with no categories at all only a toast is shown.
                if (oneLevelList != null && oneLevelList.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(GoodsSearchList.this, AddGoodsSubCategory.class);

                    if (CurrentPosition == -1) {
                        intent.putExtra("category_id", oneLevelList.get(0).Id);
                        intent.putExtra("category_name", oneLevelList.get(0).Name);
                    } else {
                        intent.putExtra("category_id", oneLevelList.get(CurrentPosition).Id);
                        intent.putExtra("category_name", oneLevelList.get(CurrentPosition).Name);
                    }
                    startActivityForResult(intent, ADD_GOODS_CATEGORY_REQUEST);
                } else {
                    Toast.makeText(GoodsSearchList.this, R.string.goodslist_add_alert, Toast.LENGTH_LONG).show();
                }
            }
        });
        filterContainer = (LinearLayout) findViewById(R.id.filter_container);

        oneLevelListView = (ListView) findViewById(R.id.one_level_listview);
        // Headers and footers are added before setAdapter, which older Android versions require.
        oneLevelListView.addHeaderView(oneLevelHeaderView);
        oneLevelListView.addFooterView(oneLevelFooterView);
        filterAdapter = new FilterGoodsAdapter(GoodsSearchList.this, oneLevelList);
        oneLevelListView.setAdapter(filterAdapter);


        twoLevelListView = (ListView) findViewById(R.id.two_level_listview);
        twoLevelListView.addHeaderView(twoLevelHeaderView);
        twoLevelListView.addFooterView(twoLevelFooterView);
        subFilterAdapter = new FilterGoodsSubAdapter(GoodsSearchList.this, twoLevelList);
        twoLevelListView.setAdapter(subFilterAdapter);

        twoLevelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The panel is hidden on every tap, including taps that do not pick a
                // sub-category.
                filterContainer.setVisibility(View.GONE);
                // Position 0 is the header row, so sub-categories start at position 1.
                if ((position - 1) >= 0) {
                    if (isEditor) {
                        Intent intent = new Intent();
                        intent.setClass(GoodsSearchList.this, GoodsEditorActivity.class);
                        intent.putExtra("sub_category_id", twoLevelList.get(position - 1).Id);
                        intent.putExtra("category_name", twoLevelList.get(position - 1).Name);
                        setResult(1, intent);
                        finish();
                        return;
                    } else {
                        // Browse mode filters by both the selected top-level category and the
                        // tapped sub-category.
                        CategoryId = oneLevelList.get(CurrentPosition).Id;
                        SubCategoryId = twoLevelList.get(position - 1).Id;
                    }

                }
                // Reached in browse mode even when no sub-category was picked, so the list reloads
                // with the current filters.
                getGoodsList();
            }
        });

        helper = new GoodsSQLiteOpenHelper(this, "goodHistory.db");
        // Fills the history list with the five newest searches at startup.
        queryData("");
    }


    /*
     * 插入数据
     */

    private void insertData(String tempName) {
        // Opens a writable connection for a single insert and closes it again; the id column gives
        // insertion order for queryData and hasData.
        db = helper.getWritableDatabase();
        String sql = "insert into records(name) values(?)";
        db.execSQL(sql, new Object[]{tempName});
        db.close();
    }

    /*
     * 模糊查询数据
     */

    private void queryData(String tempName) {
        // Matches any name containing tempName; an empty string matches all rows. Only the five
        // highest ids are returned, newest first, and id is aliased to _id as CursorAdapter
        // requires.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc limit 5", new String[]{"%" + tempName + "%"});
        // changeCursor(null) closes the previous adapter's cursor before a new adapter replaces
        // it.
        if (adapter instanceof CursorAdapter) {
            ((CursorAdapter) adapter).changeCursor(null);
        }
        // 创建adapter适配器对象
        adapter = new SimpleCursorAdapter(this, R.layout.goods_history_list_item, cursor, new String[]{"name"}, new int[]{android.R.id.text1}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        // 设置适配器
        goodsHistory.setAdapter(adapter);
        // Each call builds a new adapter and sets it on goodsHistory.
        adapter.notifyDataSetChanged();
    }

    /*
     * 检查数据是否存在（且在最近5条记录内）
     */
    private boolean hasData(String tempName) {
        // 从records表里找到name=tempName的id
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id from records where name=? order by id desc", new String[]{tempName});
        boolean hasDate = false;

        // Returns true only if tempName exists and its newest row is within the five newest rows
        // overall.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int rawId = cursor.getInt(0);// 取出id值
                cursor.close();
                cursor = helper.getReadableDatabase().rawQuery("select id from records order by id desc", null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int lastRawId = cursor.getInt(0);
                        // Example: newest id 12. If the keyword's newest id is 9, then 12 - 9 = 3
                        // < 5 and it counts as present. If it is 6, then 6 >= 5, so it is saved
                        // again as a new row. This assumes ids are consecutive.
                        if ((lastRawId - rawId) < 5) {
                            hasDate = true;
                        }
                    }
                    cursor.close();
                }
            } else {
                cursor.close();
            }
        }
        return hasDate;
    }

    /*
     * 删除所有
     */
    private void deleteData() {
        // Removes every history row; the caller re-runs queryData to empty the list.
        db = helper.getWritableDatabase();
        // 删除所有记录
        db.execSQL("delete from records");
        db.close();
    }


    @SuppressWarnings({"unchecked", "rawtypes"})
    public void AlertShow(int posi) {
        // Stored in the field so that the dialog's listener, built only once, sees the newest
        // position.
        this.posi = posi;
        if (deleteAlertView == null) {
            deleteAlertView = new AlertView(getString(R.string.alert), getString(R.string.delete_goods),
                    getString(R.string.cancel),
                    new String[]{getString(R.string.ok)}, null, this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                public void onItemClick(Object o, int position) {
                    // Position 0 is the single entry in the other-buttons array, the OK button;
                    // any other position does nothing.
                    if (position == 0) {
                        if (loadingDialog == null)
                            loadingDialog = createLoadingDialog(false, getApplicationContext(), "");
                        if (!loadingDialog.isShowing())
                            loadingDialog.show();

                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("MerchantId", app.user.MerchantId);
                        map.put("VetMerchantId", app.user.VetMerchantId);
                        map.put("Auth-Token", getApp().user.Token);
                        map.put("OperatorId", app.user.OperatorId);
                        // The goods id comes from the row at posi - 1, the same index that
                        // mListener later removes.
                        map.put("GoodsId", goodsList.get(GoodsSearchList.this.posi - 1).GoodsId);

                        String url = NetworkService.getVersionUrl("DelGoods", "2_0");

                        HashMap<String, String> params = NetworkService.getInstance(GoodsSearchList.this).deleteGoods(map, url);
                        NetworkRequestImpl.getInstance(GoodsSearchList.this).deleteGoods(params, mListener, url);
                    }
                }
            }).setCancelable(true);
        }

        deleteAlertView.show();


    }


    private void Refresh() {
        // Returns to page 1 and clears both flags so that a new scroll load is possible again. The
        // list is emptied before the fetch, so stale rows do not show while waiting.
        PageIndex = 1;
        isRefresh = false;
        isLoaded = false;
        goodsList.clear();
        mAdapter.notifyDataSetChanged();
        getGoodsList();
    }

    /**
     * isLoaded: the last page has been received, so no more scroll loads. isRefresh: a goods
     * request is in flight.
     */
    boolean isLoaded = false;
    boolean isRefresh = false;

    private void getGoodsList() {
        // Fresh searches, filter changes and refreshes always ask for page 1; only a scroll load
        // asks for PageIndex.
        int requestIndex = 1;
        if (isAddMore == true) {
            requestIndex = PageIndex;
        }
        getGoodsList(app.user.MerchantId, app.user.VetMerchantId, CategoryId, SubCategoryId, KeyWord, PriceType, StockType, requestIndex, Number);
    }

    Dialog loadingDialog = null;

    private void getGoodsList(int merchantId, int vetMerchantId, int categoryId, int subCategoryId, String keyWord, int priceType, int stockType, int pageIndex, int number) {
        // -1 means no vet merchant is set for the user; the login screen is opened instead of
        // sending the request.
        if (vetMerchantId == -1) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Guards against an append request once the last page has arrived.
        if (isLoaded == true && isAddMore == true) {
            return;
        }
        // Set before the request is queued and cleared in both callbacks, which blocks scroll
        // loads while this request runs.
        isRefresh = true;
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("MerchantId", merchantId);
        map.put("VetMerchantId", vetMerchantId);
        map.put("Auth-Token", getApp().user.Token);
        // Optional filters are left out of the request entirely: -1 for the ids, an empty keyword,
        // and 0 or less for the price and stock types.
        if (categoryId != -1)
            map.put("CategoryId", categoryId);
        if (subCategoryId != -1)
            map.put("SubCategoryId", subCategoryId);
        if (!Util.isEmpty(keyWord))
            map.put("KeyWord", keyWord);
        if (priceType > 0)
            map.put("PriceType", priceType);
        if (stockType > 0)
            map.put("StockType", stockType);
        map.put("PageIndex", pageIndex);
        map.put("Number", number);
        map.put("UpStatus", UpStatus);
        String url = NetworkService.getURL("GetGoodsList");
        HashMap<String, String> params = NetworkService.getInstance(GoodsSearchList.this).getGoodsListParams(map, url);
        NormalPostRequest ns = new NormalPostRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before the finishing check so that the dialog never stays up.
                loadingDialog.dismiss();
                if (response == null || isFinishing()) {
                    return;
                }
                mListView.onRefreshComplete();
                if (response.optInt("ResponseStatus", -1) == 0) {
                    JSONObject data = response.optJSONObject("ResponseData");
                    // A successful status without ResponseData is treated as an empty result.
                    if (data == null) {
                        noData.setVisibility(View.VISIBLE);
                        noData.onEmpty();
                        mListView.setVisibility(View.GONE);
                    } else {
                        JSONArray array = data.optJSONArray("GoodsList");
                        initJsonArray(array);
                    }
                } else {
                    // A non-zero status leaves the list as it was and reports the error on noData.
                    noData.onError();
                }
                isRefresh = false;
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mListView.onRefreshComplete();
                showNetError(error);
                loadingDialog.dismiss();
                // A failed scroll load rolls back the increment so that the next scroll retries
                // the same page.
                if (isAddMore) {
                    PageIndex--;
                    isAddMore = false;
                }
                isRefresh = false;
            }
        }, params);
        mQueue.add(ns);
    }


    /**
     * 商品列表
     */
    private void initJsonArray(JSONArray array) {
        // Empty on an append means the previous page was the last: isLoaded stops further scroll
        // loads and the list is kept. Empty on a fresh search shows the empty state instead.
        if (array == null || array.length() == 0) {
            if (isAddMore) {
                isAddMore = false;
                isLoaded = true;
                return;
            }
            noData.setVisibility(View.VISIBLE);
            noData.onEmpty();
            mListView.setVisibility(View.GONE);
            return;
        }
        noData.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
        // With Number 20, 20 rows means another page may exist, while 7 rows marks the last page.
        // A full non-append page also resets PageIndex to 1 so that the next scroll asks for page
        // 2.
        if (array.length() < Number) {
            isLoaded = true;
        } else {
            isLoaded = false;
            if (!isAddMore) {
                PageIndex = 1;
            }
        }
        // A fresh result replaces the list, while an append adds to the end of it.
        if (!isAddMore) {
            goodsList.clear();
        }
        // This is reset here when the response has rows; an empty scroll-load array resets it above.
        isAddMore = false;

        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Each JSON row becomes a Goods through Goods.jsonToSelf and is appended in server
            // order.
            Goods goods = Goods.jsonToSelf(object);
            goodsList.add(goods);
            Log.v("hello2", "id2==" + goods.GoodsId);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        switch (viewID) {
            case R.id.id_cancel:
                // Hides the soft keyboard before closing the screen.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdittext.getWindowToken(), 0);
                finish();
                break;
            case R.id.clear_history:
                deleteData();
                queryData("");
                //清空所有的搜索历史
                break;
            default:
                break;
        }
    }

    /**
     * Adapter over the activity's goodsList instance; it reuses row views through ItemHolder tags.
     */
    class GoodsListAdapter extends BaseAdapter {

        List<Goods> goodsList;

        public GoodsListAdapter(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it is not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            ItemHolder holder;
            View view = convertView;
            // A new row is inflated only when there is no recycled view to reuse.
            if (view == null) {
                holder = new ItemHolder();
                view = mInflater.inflate(R.layout.goods_list_item,
                        null);
                holder.icon = (ImageView) view
                        .findViewById(R.id.icon);
                holder.goodsName = (TextView) view
                        .findViewById(R.id.goods_name);
                holder.stokeNum = (TextView) view
                        .findViewById(R.id.stoke_num);
                holder.brand = (TextView) view
                        .findViewById(R.id.goods_brand);
                holder.price = (TextView) view
                        .findViewById(R.id.goods_price);
                holder.tvWait = (TextView) view
                        .findViewById(R.id.tv_wait);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }

            // Rows with no image URL get the default drawable directly; otherwise Glide loads the
            // image with that drawable as placeholder.
            if (!Util.isEmpty(goodsList.get(position).GoodsImg)) {
                Glide.with(GoodsSearchList.this).load(goodsList.get(position).GoodsImg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_default).into(holder.icon);
            } else {
                holder.icon.setImageResource(R.drawable.list_default);
            }

            holder.goodsName.setText(goodsList.get(position).GoodsTitle);
            holder.stokeNum.setText("库存：" + goodsList.get(position).GoodsStock);
            holder.brand.setText("品牌：" + goodsList.get(position).GoodsBrand);
            // Prices use "#0.00", so 12.5 becomes "12.50" and 0 becomes "0.00".
            holder.price.setText(df.format(goodsList.get(position).GoodsPrice) + "元");
            //特批商品UpStatus=2
            if (goodsList.get(position).UpStatus == 2) {
                // INVISIBLE rather than GONE keeps the row layout the same size whether or not the
                // label shows.
                holder.tvWait.setVisibility(View.VISIBLE);
            } else {
                holder.tvWait.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        class ItemHolder {
            ImageView icon;
            TextView goodsName, stokeNum, brand, price, tvWait;
        }

        /**
         * Opens the detail screen for goodsList.get(position) with no offset, unlike the list's
         * item-click handler.
         */
        class GoodsItemClickListener implements View.OnClickListener {
            int position;

            public GoodsItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", goodsList.get(position));
                intent.putExtras(bundle);
                intent.setClass(GoodsSearchList.this, GoodsDetailActivity.class);
                startActivity(intent);
            }

        }
    }

    /**
     * 获取商品类别
     */
    private void getGoodsCategoryList(int merchantId, int vetMerchantId) {
        if (vetMerchantId == -1) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
        goodsModule_category();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("MerchantId", merchantId);
        map.put("VetMerchantId", vetMerchantId);
        map.put("Auth-Token", getApp().user.Token);
        map.put("OperatorId", app.user.OperatorId);

        String url = NetworkService.getVersionUrl("GetCategory", "2_0");
        HashMap<String, String> params = NetworkService.getInstance(GoodsSearchList.this).getGetCategoryParams(map, url);
        NormalPostRequest ns = new NormalPostRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response == null || isFinishing()) {
                    return;
                }
                Logger.getInstance().v("TAG", "response data3=" + response.optInt("ResponseStatus", -1));
                if (response.optInt("ResponseStatus", -1) == 0) {
                    JSONObject data = response.optJSONObject("ResponseData");
                    // A missing ResponseData or Category is treated as an empty category set.
                    JSONObject jsonObject = data == null ? null : data.optJSONObject("Category");
                    JSONArray arrayCategory = new JSONArray();
                    // Category is an object keyed per category; its values are collected into an
                    // array in the order jsonObject.keys() returns them.
                    if (jsonObject != null) {
                        for (@SuppressWarnings("unchecked")
                                Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                            try {
                                arrayCategory.put(jsonObject.get(iterator.next()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // An empty array returns early in initCategoryArray, so the existing
                    // categories stay on screen.
                    initCategoryArray(arrayCategory);

                } else {
                    // Non-zero statuses are passed to
                    // GetRequestHeadersParams.defineResponseStatus2.
                    GetRequestHeadersParams.getInstance(GoodsSearchList.this).defineResponseStatus2(response);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(error);
            }
        }, params);
        mQueue.add(ns);
    }

    /**
     * The grand total shown in the "all" header. Example: category Num values 3, 5 and 2 give
     * "10"; with no categories it shows "0".
     */
    private void oneLevelCount() {
        if (oneLevelList.size() > 0) {
            int sum = 0;
            for (int i = 0; i < oneLevelList.size(); i++) {
                sum += oneLevelList.get(i).Num;
            }
            oneLevelCount.setText(sum + "");
        } else {
            oneLevelCount.setText("0");
        }
    }


    /**
     * 商品类别
     */
    private void initCategoryArray(JSONArray array) {
        // Empty input keeps the previous categories instead of clearing them.
        if (array == null || array.length() == 0) {
            return;
        }
        oneLevelList.clear();

        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            CategoryObject co = CategoryObject.jsonToSelf(object);
            oneLevelList.add(co);
        }

        oneLevelCount();

        // Rebuilds the sub list for the selection still held, assuming that index is still within
        // the new list.
        if (CurrentPosition != -1)
            initSubCategoryArray(CurrentPosition);

        filterAdapter.notifyDataSetChanged();
    }


    /**
     * A negative position clears the sub list. Otherwise the sub list is copied from the chosen
     * category and twoLevelCount shows that category's Num.
     */
    private void initSubCategoryArray(int position) {
        if (position < 0) {
            twoLevelList.clear();
            subFilterAdapter.notifyDataSetChanged();
            return;
        }
        if (oneLevelList.size() > 0) {
            List<SubCatogoryObject> secondList = oneLevelList.get(position).subObjList;
            twoLevelList.clear();
            if (secondList != null && secondList.size() > 0) {
                twoLevelList.addAll(secondList);
            }
            subFilterAdapter.notifyDataSetChanged();
        }
        twoLevelCount.setText(String.valueOf(oneLevelList.get(position).Num));
    }


    @Override
    public void onItemClick(int position) {
        oneLevelHeaderView.setBackgroundColor(Color.parseColor("#ffffff"));
        initSubCategoryArray(position);
        CurrentPosition = position;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both add screens use the same request code, so either one returning RESULT_OK reloads
        // the category tree.
        if (resultCode == RESULT_OK && requestCode == ADD_GOODS_CATEGORY_REQUEST) {
            getGoodsCategoryList(app.user.MerchantId, app.user.VetMerchantId);
        }
    }
}
