/*
 * Lets the user pick a goods sub-category and returns the tapped sub-category's id and "category >
 * sub" name to the caller with result code 1. It fetches the merchant's categories from the
 * network and flattens them into one list, where each category's header row is followed by its
 * sub-category rows. onCreate shows the loading view and calls getGoodsCategoryCode, whose
 * response reaches mListener, which fills the shared datas list through initArray and refreshes
 * the adapter. The "添加" action opens a bottom sheet that starts one of two add screens, and a
 * RESULT_OK return from either reloads the list. A vet merchant id of -1 opens the login screen
 * instead of loading.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.CategoryObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class GoodsCategoryChoice extends BaseActivity implements View.OnClickListener {
    /**
     * Request code used for both the first-level and second-level add screens, so onActivityResult
     * reloads the list after either one succeeds.
     */
    private static final int ADD_GOODS_CATEGORY_REQUEST = 17;
    private ImageView back;
    private TextView backTextView;
    private DefaultLoadingView loadingView;
    /**
     * Same list instance the adapter reads. initArray clears and refills it in place, so
     * reassigning this field would leave the adapter showing the old list.
     */
    private List<CategoryObject> datas = new ArrayList<CategoryObject>();
    private PullToRefreshListView mListView;
    CategoryListAdapter mAdapter;
    private TextView title;
    /**
     * View type values must stay within 0 to getViewTypeCount() - 1 for ListView recycling. Header
     * rows use 1 and sub-category rows use 0.
     */
    public static final int TYPE_SUB_CATEGORY_ITEM = 0;
    public static final int TYPE_CATEGORY_ITEM = 1;
    private BottomView mBottomView;
    BaseApplication app;

    /**
     * Flattened row index of the sub-category tapped on this screen. -1 means none yet, and
     * setResult then finishes without setting a result.
     */
    int currentPosition = -1;
    /**
     * Sub-category id passed in as the "goodsId" extra. The matching row gets the check icon on
     * its first bind, after which getView resets this to -1.
     */
    int goodsSubId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category_choice);
        goodsSubId = getIntent().getIntExtra("goodsId",-1);
        // initView must run first because it sets app and loadingView, which the next calls and
        // getGoodsCategoryCode use.
        initView();
        loadingView.onLoading();
        loadingView.setDataRetryHandler(new DataRetryHandler() {

            @Override
            public void doDataRetry() {
                // The retry button re-issues the same request, and the response again goes to
                // mListener.
                getGoodsCategoryCode();
            }
        });
        getGoodsCategoryCode();
    }

    void initView() {
        app = getApp();
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        title.setText("商品分类");

        TextView attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText("添加");
        // The attach title serves as the add button and is handled in onClick.
        findViewById(R.id.attach_title).setOnClickListener(this);

        loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);

        mListView = (PullToRefreshListView) findViewById(R.id.listview);
        mAdapter = new CategoryListAdapter(datas);
        mListView.setAdapter(mAdapter);
        // Pull gestures are off, so the list only reloads through the retry handler or after an
        // add screen returns RESULT_OK; mListener still calls onRefreshComplete.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }
    /**
     * Only reached from a sub-category row click, which sets currentPosition first. The result
     * code is 1 rather than RESULT_OK, so the caller has to check for 1.
     */
    private void setResult(int subCategoryId, String wholeName){
        if (currentPosition == -1){
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, GoodsEditorActivity.class);
        intent.putExtra("sub_category_id",subCategoryId);
        intent.putExtra("category_name",wholeName);
        setResult(1,intent);
        finish();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attach_title:
                addGoodsCategory();
                break;
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;

        }

    }

    /**
     * Builds a new bottom sheet on every tap. mBottomView keeps the latest one so the sheet's
     * listener can dismiss it.
     */
    private void addGoodsCategory() {
        mBottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.add_goods_bottom_view);
        mBottomView.setAnimation(R.style.BottomToTopAnim);
        TextView tv1 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_1);
        TextView tv2 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_2);
        TextView tv3 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_cancel);
        tv1.setText("新增一级分类");
        tv2.setText("新增二级分类");
        AddGoodsCategoryButtonOnClickListener listener = new AddGoodsCategoryButtonOnClickListener();
        tv1.setOnClickListener(listener);
        tv2.setOnClickListener(listener);
        tv3.setOnClickListener(listener);
        mBottomView.showBottomView(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK from the add screens leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_GOODS_CATEGORY_REQUEST:
                    getGoodsCategoryCode();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the three sheet buttons. Cancel only dismisses, the first-level option opens
     * AddGoodsCategory, and the second-level option opens AddGoodsSubCategory.
     */
    class AddGoodsCategoryButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.bottom_tv_cancel:
                    mBottomView.dismissBottomView();
                    break;
                case R.id.bottom_tv_1:
                    mBottomView.dismissBottomView();
                    intent.setClass(GoodsCategoryChoice.this, AddGoodsCategory.class);
                    startActivityForResult(intent, ADD_GOODS_CATEGORY_REQUEST);
                    break;
                case R.id.bottom_tv_2:
                    goodsModule_addGoods();
                    // A second-level category needs a parent, so this passes the first loaded
                    // category's id and name. With an empty list nothing starts and the sheet
                    // stays open.
                    if (GoodsCategoryChoice.this.datas != null && GoodsCategoryChoice.this.datas.size() > 0) {
                        intent.setClass(GoodsCategoryChoice.this, AddGoodsSubCategory.class);
                        intent.putExtra("category_id", GoodsCategoryChoice.this.datas.get(0).Id);
                        intent.putExtra("category_name", GoodsCategoryChoice.this.datas.get(0).Name);
                        startActivityForResult(intent, ADD_GOODS_CATEGORY_REQUEST);
                        mBottomView.dismissBottomView();
                    }
                    break;
            }
        }

    }

    /**
     * A null or empty array clears the rows and shows the empty state. Otherwise each element is
     * converted with CategoryObject.jsonToSelf and appended in order, and the adapter is notified
     * so getCount recomputes the rows.
     */
    private void initArray(JSONArray jsons) {
        datas.clear();
        if (jsons == null || jsons.length() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else {
            loadingView.setVisibility(View.INVISIBLE);
            for (int i = 0; i < jsons.length(); i++) {
                JSONObject json = jsons.optJSONObject(i);
                CategoryObject obj = CategoryObject.jsonToSelf(json);
                datas.add(obj);
            }
            mListView.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the GetCategory response and first shows the list and hides the loading view.
     * ResponseStatus 0 with a ResponseData object loads its Category array, and status 0 without
     * ResponseData shows the error state. Any other status, or a missing one read as -1, shows the
     * empty state only when nothing was loaded before, so an old list stays otherwise.
     */
    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

        @Override
        public void success(JSONObject json) {
            mListView.onRefreshComplete();
            mListView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            // A null body or a finishing activity leaves the screen as set just above.
            if (json != null && !isFinishing()) {
                int code = json.optInt("ResponseStatus", -1);
                if (code == 0) {
                    JSONObject obj = json.optJSONObject("ResponseData");
                    if (obj != null) {
                        loadingView.setVisibility(View.INVISIBLE);
                        JSONArray jsons = obj.optJSONArray("Category");
                        // A missing Category array leaves the previous rows in place.
                        if (jsons != null) {
                            initArray(jsons);
                        }
                    } else {
                        mListView.onRefreshComplete();
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onError();
                        mListView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (datas.size() <= 0) {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onEmpty();
                    }
                }
            }
        }

        @Override
        public void fail(String message) {
            mListView.onRefreshComplete();
            mListView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onError();
        }

    };

    /**
     * Shows the loading view, then either opens login when VetMerchantId is -1 or sends a
     * GetCategory request with both merchant ids and the auth token. The response is delivered to
     * mListener.
     */
    private void getGoodsCategoryCode() {
        loadingView.setVisibility(View.VISIBLE);
        if (app.user.VetMerchantId == -1) {
            // The login screen is started on top, and this activity stays open with the loading
            // view shown.
            reLoading();
            return;
        }
        goodsModule_category();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("MerchantId", app.user.MerchantId);
        map.put("VetMerchantId", app.user.VetMerchantId);
        map.put("Auth-Token", getApp().user.Token);
        String url = NetworkService.getURL("GetCategory");
        NetworkService.getInstance(this);
        HashMap<String, String> params = NetworkService.getGetCategoryParams(map, url);
        NetworkRequestImpl.getInstance(this).getGoodsCategory(params, mListener, url);
    }

    /**
     * Maps a flat row index onto the categories. Each CategoryObject supplies getItemCount() rows:
     * index 0 is its header and the rest are its sub-categories. Every lookup walks the list and
     * subtracts the row counts of earlier categories. For example, counts 3 and 2 give 5 rows, and
     * position 3 becomes 3 - 3 = 0 in the second category, which is its header.
     */
    class CategoryListAdapter extends BaseAdapter{

        /**
         * Set by getWholeName to the name of the last header row it resolved.
         */
        String pathName = "";

        List<CategoryObject> datas;

        /**
         * Keeps a reference to the activity's list, so in-place changes there show after
         * notifyDataSetChanged.
         */
        public CategoryListAdapter(List<CategoryObject> datas) {
            super();
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // Total rows are the sum of each category's item count. A null list gives zero rows.
            int count = 0;
            if (datas != null) {
                Iterator<CategoryObject> itr = datas.iterator();
                while (itr.hasNext()) {
                    CategoryObject categoryObj = itr.next();
                    count += categoryObj.getItemCount();
                }
            }
            return count;
        }

        @Override
        public boolean isEnabled(int position) {
            return super.isEnabled(position);
        }

        /**
         * Returning false makes ListView ask isEnabled for each row, which here falls back to the
         * BaseAdapter default of true.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount(){
            return 2;
        }

        @Override
        public Object getItem(int position) {
            if (datas != null) {
                // This check lets position == getCount() through. Such a position runs past every
                // category and returns null, as does a negative one.
                if (position >= 0 && position <= getCount()) {
                    Iterator<CategoryObject> itr = datas.iterator();
                    int itemCount = 0;
                    int sum = 0;
                    while (itr.hasNext()) {
                        CategoryObject categoryObject = itr.next();
                        itemCount = categoryObject.getItemCount();
                        // position - sum is the index inside the current category. With counts 3
                        // and 2, position 4 gives 4 - 3 = 1, the second category's first
                        // sub-category.
                        if (position - sum < itemCount) {

                            return categoryObject.getItem(position - sum);
                        }
                        sum += itemCount;
                    }
                }
            }
            return null;
        }

        // A category header stores its name in pathName; following sub-items are shown as "category > sub".
        public String getWholeName(int position){
            if (datas != null) {
                if (position >= 0 && position <= getCount()) {
                    Iterator<CategoryObject> itr = datas.iterator();
                    int itemCount = 0;
                    int sum = 0;
                    while (itr.hasNext()) {
                        CategoryObject categoryObject = itr.next();
                        itemCount = categoryObject.getItemCount();
                        // A header row returns an empty name and only records pathName. A sub
                        // row's prefix comes from its own category's header. getView
                        // calls this for every row it binds.
                        if (position - sum == 0){
                            pathName = categoryObject.getItem(position - sum);
                            return "";
                        }
                        if (position - sum < itemCount) {
                            return categoryObject.getItem(0) + " > " +categoryObject.getItem(position - sum);
                        }
                        sum += itemCount;
                    }
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Same walk as getItem, but returns the category's id for that index. Positions
            // outside the rows, including currentPosition's initial -1, give -1.
            if (datas != null) {
                if (position >= 0 && position <= getCount()) {
                    Iterator<CategoryObject> itr = datas.iterator();
                    int itemCount = 0;
                    int sum = 0;
                    while (itr.hasNext()) {
                        CategoryObject categoryObject = itr.next();
                        itemCount = categoryObject.getItemCount();
                        if (position - sum < itemCount) {
                            return categoryObject.getItemId(position - sum);
                        }
                        sum += itemCount;
                    }
                }
            }
            return -1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;
            // wholeName is resolved before binding so the click handler below can capture it.
            // Header rows get an empty name and never use it.
            final String wholeName = getWholeName(position);
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_SUB_CATEGORY_ITEM:
                    if (convertView == null) {
                        // Inflated without a parent, so layout params declared on the item
                        // layout's root are not applied.
                        convertView = LayoutInflater.from(GoodsCategoryChoice.this).inflate(R.layout.sub_category_name_item, null);
                        holder = new ItemHolder();
                        holder.textView = (TextView) convertView.findViewById(R.id.textView);
                        holder.yesIcon = (ImageView) convertView.findViewById(R.id.yes_icon);
                        convertView.setTag(holder);
                    } else {
                        holder = (ItemHolder) convertView.getTag();
                    }
                    holder.textView.setText((String) getItem(position));
                    // The incoming goodsSubId wins once and is then cleared. Later binds, such as
                    // after scrolling, check only the row whose id matches the one at
                    // currentPosition.
                    if (getItemId(position) == goodsSubId){
                        goodsSubId = -1;
                        holder.yesIcon.setVisibility(View.VISIBLE);
                    }else if (getItemId(position) == getItemId(currentPosition)){
                        holder.yesIcon.setVisibility(View.VISIBLE);
                    }else {
                        holder.yesIcon.setVisibility(View.GONE);
                    }

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is recorded before setResult so its -1 check passes and
                            // the result carries this row's id and full name.
                            currentPosition = position;
                            CategoryListAdapter.this.notifyDataSetChanged();
                            setResult((int)getItemId(position),wholeName);
                        }
                    });
                    break;
                // Header rows get no click listener, so only sub-category rows can be chosen.
                case TYPE_CATEGORY_ITEM:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(GoodsCategoryChoice.this).inflate(R.layout.category_name_item, null);
                        holder = new ItemHolder();
                        holder.textView = (TextView) convertView.findViewById(R.id.textView);
                        convertView.setTag(holder);
                    } else {
                        holder = (ItemHolder) convertView.getTag();
                    }
                    holder.textView.setText((String) getItem(position));
                    break;
                default:
                    break;
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // A row is a header when its position equals the start offset of some category. Every
            // other row, including out-of-range ones, is treated as a sub-category row.
            if (datas != null) {
                if (position >= 0 && position <= getCount()) {
                    Iterator<CategoryObject> itr = datas.iterator();
                    int itemCount = 0;
                    int sum = 0;
                    while (itr.hasNext()) {
                        CategoryObject categoryObject = itr.next();
                        itemCount = categoryObject.getItemCount();
                        if (position - sum == 0) {
                            return TYPE_CATEGORY_ITEM;
                        }
                        sum += itemCount;
                    }
                }
            }
            return TYPE_SUB_CATEGORY_ITEM;
        }

        /**
         * yesIcon is only set for sub-category rows and stays null in header holders. ListView
         * recycles views only within the same type, so a header holder is never bound as a
         * sub-category row.
         */
        class ItemHolder{
            public TextView textView;
            public ImageView yesIcon;
        }
    }

    /**
     * Opens the login screen without finishing this one.
     */
    private void reLoading() {
        Intent intent = new Intent();
        intent.setClass(GoodsCategoryChoice.this, LoginActivity.class);
        startActivity(intent);
    }


}
