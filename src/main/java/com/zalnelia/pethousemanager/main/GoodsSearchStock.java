/*
 * Shows a merchant's goods and their stock as a paged, pull-to-refresh list that can be narrowed
 * by a typed keyword and by a two-level category filter. onCreate builds the views, then asks the
 * server for the first goods page and for the category tree; each response fills a shared list
 * (goodsList or oneLevelList) and notifies its adapter. The fields CategoryId, SubCategoryId,
 * KeyWord and PageIndex hold the current query, and getGoodsList reads them, so callers set them
 * before calling it. The flags isAddMore, isLoaded and isRefresh coordinate paging between the
 * scroll listener and the response handlers. Typed keywords are stored in a local SQLite table and
 * shown as a search history.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.FilterGoodsAdapter;
import com.zalnelia.pethousemanager.adapter.FilterGoodsSubAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.CategoryObject;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.SubCatogoryObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.util.GoodsSQLiteOpenHelper;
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

public class GoodsSearchStock extends BaseActivity implements View.OnClickListener, FilterGoodsAdapter.ItemClick {

	/**
	 * Request code for the detail screen; when that screen returns RESULT_OK with it, the list is
	 * reloaded from page one.
	 */
	private static final int GOODS_LIST_NEED_REFRESH_REQUEST = 17;
	
	BaseApplication app;
	PullToRefreshListView mListView;
	
	private List<Goods> goodsList = new ArrayList<Goods>();
    StokeListAdapter mAdapter;
    
    /**
     * Index into oneLevelList of the picked first-level category, or -1 for none; set by
     * onItemClick and reset by the first-level header.
     */
    int CurrentPosition = -1;
    /**
     * True while the next goods request should append a page instead of replacing the list; set by
     * the scroll listener, cleared by initJsonArray or a failed request.
     */
    boolean isAddMore = false;
    /**
     * True once a page came back shorter than Number, or empty while appending; it stops scroll
     * paging until Refresh clears it.
     */
    boolean isLoaded = false;
    /**
     * True while a goods request is in flight.
     */
    boolean isRefresh = false;
    
    private ImageView clearHistory;
    private TextView cancelSearch;
    private ListView goodsHistory;
    
    Dialog loadingDialog = null;
    
    private EditText searchGoodsEditor;
    private List<CategoryObject> oneLevelList = new ArrayList<CategoryObject>();
    private List<SubCatogoryObject> twoLevelList = new ArrayList<SubCatogoryObject>();
    private ListView oneLevelListView;
    private ListView twoLevelListView;
    private View oneLevelHeaderView;
    private View twoLevelHeaderView;
    private DefaultLoadingView noData;
    private FilterGoodsAdapter filterAdapter;
    private FilterGoodsSubAdapter subFilterAdapter;
    private LinearLayout filterContainer;
	private TextView oneLevelCount;
	private TextView twoLevelCount;
	private DecimalFormat df;
	private LayoutInflater mInflater;
	
    /**
     * An id of -1 or an empty KeyWord means that parameter is left out of the request.
     */
    private int CategoryId = -1;
	private int SubCategoryId = -1;
	private String KeyWord = "";
	/**
	 * PriceType and StockType are sent unchanged on every request; nothing in this class alters
	 * them.
	 */
	private int PriceType = 1;
	private int StockType = 1;
	private int PageIndex = 1;
	private int Number = 20;
	
	private AutoScrollView autoScrollView;

	private RelativeLayout layoutHistory;
	/**
	 * Holds only the writable handle opened by insertData or deleteData, which close it again;
	 * queries go through helper.getReadableDatabase instead.
	 */
	private SQLiteDatabase db;
	private GoodsSQLiteOpenHelper helper;
	/**
	 * Cursor-backed adapter for the history list, replaced on every queryData call.
	 */
	private SimpleCursorAdapter adapter;
	private RelativeLayout goodsLayout;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stoke_search_list);
        app = getApp();
        initView();
        getGoodsList();
        // The category request runs independently of the goods request, so their replies can
        // arrive in either order.
        getGoodsCategoryList(app.user.MerchantId,app.user.VetMerchantId);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // changeCursor closes the previous cursor, so this releases the history cursor still
            // held by the adapter.
            adapter.changeCursor(null);
        }
        super.onDestroy();
    }

    private void initView() {
    	df = new DecimalFormat("#0.00");
    	// One dialog is reused for every goods request; getGoodsList shows it only if hidden, and
    	// both request listeners dismiss it.
    	loadingDialog = createLoadingDialog(false,GoodsSearchStock.this, "");
    	mInflater = LayoutInflater.from(this);
    	noData = (DefaultLoadingView) findViewById(R.id.noData);
    	noData.setVisibility(View.INVISIBLE);
    	cancelSearch = (TextView) findViewById(R.id.id_cancel);
    	cancelSearch.setOnClickListener(this);
    	layoutHistory = (RelativeLayout) findViewById(R.id.history_layout);
    	goodsHistory = (ListView) findViewById(R.id.goods_history);
    	clearHistory = (ImageView) findViewById(R.id.clear_history);
    	clearHistory.setOnClickListener(this);
    	
    	goodsLayout = (RelativeLayout) findViewById(R.id.goods_layout);
    	searchGoodsEditor = (EditText) findViewById(R.id.search_goods_edittext);
	    searchGoodsEditor.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down of Enter starts a search and is consumed; every other key
				// event returns false.
				if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
					KeyWord = ((EditText)v).getText().toString().trim();
					// A new keyword starts over from the first page.
					PageIndex = 1;
					getGoodsList();
					// A non-empty keyword is stored only if hasData does not find it among recent
					// records; queryData("") then reloads the five newest entries, so the new one
					// shows on top.
					if(!hasData(KeyWord) && !"".equals(KeyWord)){
						insertData(KeyWord);
				    	queryData("");
					}
					// Once a search runs, the result list replaces the history panel.
					goodsLayout.setVisibility(View.VISIBLE);
					layoutHistory.setVisibility(View.GONE);
					return true;
				}
				return false;
			}
	    });
	    
	    goodsHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0,View view, int pos, long id) {
				// Reads the row from android.R.id.text1, the view queryData binds the name column
				// to.
				TextView text = (TextView) view.findViewById(android.R.id.text1);
				String key = text.getText().toString();
				KeyWord = key;
		    	searchGoodsEditor.setText(key);
		    	// Unlike Enter, picking a history entry stores no new record; queryData(KeyWord)
		    	// narrows the history list to names containing the picked key.
		    	getGoodsList();
		    	queryData(KeyWord);
		    	goodsLayout.setVisibility(View.VISIBLE);
		    	layoutHistory.setVisibility(View.GONE);
			}
		});
   
        mListView = (PullToRefreshListView) findViewById(R.id.listview);
        mAdapter = new StokeListAdapter(goodsList);
		mListView.setAdapter(mAdapter);
		   
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// the pull-to-refresh header occupies position 0
				position -= 1;
				if (position >= 0) {
					Intent intent = new Intent();
					// After the header offset, position indexes goodsList directly.
					intent.putExtra("GoodsId", goodsList.get(position).GoodsId);
					intent.setClass(GoodsSearchStock.this, GoodsStockDetail.class);
					startActivityForResult(intent, GOODS_LIST_NEED_REFRESH_REQUEST);
				}
			}
		});
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {}
			
			@Override
			public void onScroll(AbsListView arg0, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(firstVisibleItem + visibleItemCount == totalItemCount) {
					// Paging needs the bottom of the list, at least one full page (Number), no
					// short last page yet (isLoaded) and no request in flight (isRefresh).
					// Without these guards every scroll event at the bottom would fire another
					// request.
					if (totalItemCount >= Number && !isLoaded && !isRefresh) {
						isAddMore = true;
						// PageIndex is raised before the call; if the request fails, the error
						// listener lowers it again so the same page is asked for next time.
						PageIndex ++;
						getGoodsList();
					}
				}
			}
		});	
		
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Only a pull from the header reloads; any other pull does nothing here.
				if (refreshView.isHeaderShown()) {
					Refresh();
				}
			}
		});
		
		oneLevelListView = (ListView) findViewById(R.id.one_level_listview);
		// Header views are inflated without a parent and added as header rows, so real items in
		// both lists start at position 1.
		oneLevelHeaderView = mInflater.inflate(R.layout.one_level_header, null);
		oneLevelCount = (TextView) oneLevelHeaderView.findViewById(R.id.one_level_count);
		twoLevelHeaderView = mInflater.inflate(R.layout.two_level_header, null);
		twoLevelCount = (TextView) twoLevelHeaderView.findViewById(R.id.two_level_count);
		
		twoLevelHeaderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterContainer.setVisibility(View.GONE);
                // CurrentPosition is -1 until a first-level item is picked, or after "all" is
                // picked; the category filter is then cleared.
                CategoryId = CurrentPosition == -1 ? -1 : oneLevelList.get(CurrentPosition).Id;
                SubCategoryId = -1;
                getGoodsList();
			}
		});
		
		// The header is added before setAdapter, which older ListView versions require.
		oneLevelListView.addHeaderView(oneLevelHeaderView);
		filterAdapter = new FilterGoodsAdapter(this,oneLevelList);
		oneLevelListView.setAdapter(filterAdapter);
		
		oneLevelHeaderView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The highlight marks "all" as picked; onItemClick resets it to white when a real
				// category is picked.
				v.setBackgroundColor(Color.parseColor("#f0efed"));
				filterAdapter.currentPosition = -1;
				CurrentPosition = -1;
				filterAdapter.notifyDataSetChanged();
				// Picking "all" empties the second-level list and copies the first-level total
				// into the second-level header.
				initSubCategoryArray(-1);
				twoLevelCount.setText(oneLevelCount.getText());
			}
		});
		
		twoLevelListView = (ListView) findViewById(R.id.two_level_listview);
		twoLevelListView.addHeaderView(twoLevelHeaderView);
		subFilterAdapter = new FilterGoodsSubAdapter(this,twoLevelList);
		twoLevelListView.setAdapter(subFilterAdapter);
		filterContainer = (LinearLayout) findViewById(R.id.filter_container);
		
		twoLevelListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        	@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
        		filterContainer.setVisibility(View.GONE);
        		// twoLevelList is only filled by onItemClick, which also sets CurrentPosition, so
        		// any index of 0 or more means CurrentPosition is a valid first-level index. A
        		// header position (index -1) leaves both filters unchanged but still reloads.
        		int index = position - 1;
        		if(index >= 0){
        			CategoryId = oneLevelList.get(CurrentPosition).Id;
        			SubCategoryId = twoLevelList.get(index).Id;
        		}
        		getGoodsList();
			}
        });
		
		autoScrollView = (AutoScrollView) findViewById(R.id.autoscrollview);
		
		// History lives in goodStockHistory.db, in a records table with id and name columns, as
		// the queries below use.
		helper = new GoodsSQLiteOpenHelper(this, "goodStockHistory.db");
		// Fills the history list with the five newest records at startup.
		queryData("");
    }
    
    /**
     * Each call opens a writable handle, inserts one row and closes it; queryData and hasData
     * order rows by id, newest first.
     */
    private void insertData(String goodsName){
    	db = helper.getWritableDatabase();
		db.execSQL("insert into records(name) values(?)", new Object[]{goodsName});
		db.close();
    }
    
    private void queryData(String keyword){
    	// The keyword is matched as a bound LIKE substring, so an empty keyword matches every
    	// name. id is renamed to _id because CursorAdapter needs that column, and limit 5 keeps
    	// the five newest.
    	Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc limit 5", new String[]{"%" + keyword + "%"});
    	// The old adapter's cursor is closed only after the new adapter is in place, so the list
    	// never holds a closed cursor.
    	SimpleCursorAdapter oldAdapter = adapter;
    	adapter = new SimpleCursorAdapter(this,
    			R.layout.goods_history_list_item, cursor,
    			new String[] {"name"}, new int[] {android.R.id.text1},SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
    	goodsHistory.setAdapter(adapter);
    	adapter.notifyDataSetChanged();
    	if (oldAdapter != null) {
    		oldAdapter.changeCursor(null);
    	}
    }
    
    /** True if the keyword is already among the five most recent history records. */
    private boolean hasData(String keyword){
    	// Takes the newest row whose name equals the keyword, then compares its id with the
    	// table's newest id. Example: newest id 12 and matching id 9 give 12 - 9 = 3 < 5, so true;
    	// a matching id of 6 gives 6, so false and the keyword is inserted again.
    	Cursor cursor = helper.getReadableDatabase().rawQuery("select id from records where name=? order by id desc",new String[]{keyword});
    	int currentId = 0;
    	int recentId = 0;
    	boolean hasItem = false;
    	if(cursor != null){
	    	if(cursor.moveToFirst()){
	    		currentId = cursor.getInt(0);
	    		cursor.close();
	    		Cursor recent = helper.getReadableDatabase().rawQuery("select id from records order by id desc", null);
	    		if(recent != null){
	    			if(recent.moveToFirst()){
	    				recentId = recent.getInt(0);
	    				if(recentId - currentId < 5){
		    				hasItem = true;
		    			}
	    			}
	    			recent.close();
	    		}
	    	}else{
	    		cursor.close();
	    	}
    	}
    	return hasItem;
    }
    
    private void deleteData(){
    	Integer delete = 5;
		db = helper.getWritableDatabase();
		// Removes every history row; the clear-history click then reloads the now empty list.
		db.execSQL("delete from records");
		db.close();
    }
    
   /**
    * Clears both paging flags so a list that reached its last page can page again, and empties the
    * list on screen before the reload arrives.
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
    	// Any call not started by the scroll listener goes back to page one, so a changed filter
    	// or keyword starts over; the page sent is PageIndex only when appending, 1 otherwise.
    	if (!isAddMore) {
    		PageIndex = 1;
    	}
    	getGoodsList(app.user.MerchantId,app.user.VetMerchantId,CategoryId,SubCategoryId,
    			KeyWord,PriceType,StockType,isAddMore?PageIndex:1,Number);
    }
    
    /**
     * @param CategoryId  一级品类id，-1时不传
     * @param SubCategoryId  二级品类id，-1时不传
     * @param KeyWord  关键字，为空时不传
     * @param PageIndex  分页页码，从1开始
     * @param Number  每页条数
     */
    private void getGoodsList(int MerchantId,int VetMerchantId,int CategoryId,int SubCategoryId,
    		String KeyWord,int PriceType,int StockType,int PageIndex,int Number) {
    	
        // A VetMerchantId of -1 opens LoginActivity, and no request is sent.
        if (getApp().user.VetMerchantId == -1) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        
        // Once the last page is known, appends return early, but a fresh query still goes through.
        if (isLoaded) {
        	if(isAddMore){
        		return;
        	}
        } 
       
        // This blocks scroll paging until initJsonArray or the error listener has handled the reply,
        // or Refresh resets the flags.
        isRefresh = true;
        if(!loadingDialog.isShowing()){
        	loadingDialog.show();
		}
	    // Optional filters are left out of the map as documented above; UpStatus is always sent as
	    // 1.
	    HashMap<String, Object> maps = new HashMap<String, Object>();
	
	    maps.put("MerchantId", MerchantId);
	    maps.put("VetMerchantId", VetMerchantId);
	    maps.put("Auth-Token", getApp().user.Token);
	    if(CategoryId != -1){
	    	maps.put("CategoryId", CategoryId);
	    }
	    if(SubCategoryId != -1){
	    	maps.put("SubCategoryId", SubCategoryId);
	    }
	    if(!Util.isEmpty(KeyWord)){
	    	maps.put("KeyWord", KeyWord);
	    }
	    maps.put("PriceType", PriceType);
	    maps.put("StockType", StockType);
	    maps.put("PageIndex", PageIndex);
	    maps.put("Number", Number);
	    maps.put("UpStatus", 1);
	    
	    String url = NetworkService.getURL("GetGoodsList");
        NetworkService.getInstance(this);
        // NetworkService turns the map into the string parameters the POST request sends.
        HashMap<String, String> params = NetworkService.getGoodsListParams(
        		maps, url);
	
		NormalPostRequest request = new NormalPostRequest(url,
			new Response.Listener<JSONObject>() {
		
			@Override
			public void onResponse(JSONObject response) {
				loadingDialog.dismiss();
				// After dismissing the dialog, a null reply or a finishing activity stops here
				// before any view is touched.
				if (response == null || isFinishing()) {
					return ;
				}
				mListView.onRefreshComplete();
			
				// A missing ResponseStatus reads as -1, which goes to the error branch like any
				// other non-zero status.
				int ResponseStatus = response.optInt("ResponseStatus", -1);
				if (ResponseStatus == 0) {
					JSONObject jsonData = response.optJSONObject("ResponseData");	
					if (jsonData != null) {
						JSONArray goodsArray = jsonData.optJSONArray("GoodsList");
						initJsonArray(goodsArray);
					} else {
						// With no ResponseData, the empty view shows when nothing is listed or any
						// keyword or category filter is active.
						if(goodsList.size()==0 || !TextUtils.isEmpty(KeyWord) || 
								CategoryId!=-1 || SubCategoryId!=-1){
							noData.setVisibility(View.VISIBLE);
							noData.onEmpty();
							mListView.setVisibility(View.GONE);
						}
					}
				} else {
					noData.onError();
				}
			}
		}, new Response.ErrorListener() {
		
		@Override
		public void onErrorResponse(VolleyError error) {
			mListView.onRefreshComplete();
			showNetError(error);
			loadingDialog.dismiss();
			// A failed append undoes the page step, so the next scroll to the bottom asks for the
			// same page again.
			if (isAddMore) {
				GoodsSearchStock.this.PageIndex--;
				isAddMore = false;
			}
			isRefresh = false;
		}
		}, params);
		// Requests go through the activity's shared Volley queue mQueue.
		mQueue.add(request);
		mQueue.start();
    }
    
    private void initJsonArray(JSONArray goodsArray) {
    	// An empty reply while appending only marks the end of the list; for a fresh query it
    	// swaps the list for the empty view.
    	if(goodsArray == null || goodsArray.length() == 0){
    		isRefresh = false;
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
		// A page with fewer than Number rows is taken as the last one.
		if (goodsArray.length() < Number) {
			isLoaded = true;
		} else {
			isLoaded = false;
		}
		
		// A fresh query replaces the rows; an append adds after the existing ones.
		if (!isAddMore) {
			goodsList.clear();
		}
		
		isAddMore = false;
	
		for (int i = 0; i < goodsArray.length(); i++) {
			JSONObject obj = goodsArray.optJSONObject(i);
			Goods goods = Goods.jsonToSelf(obj);
			goodsList.add(goods);
		}
		// Clearing isRefresh lets the scroll listener request the next page.
		isRefresh = false;
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Holds a reference to goodsList itself rather than a copy, so changes to that list show after
	 * notifyDataSetChanged; item ids are plain positions.
	 */
	class StokeListAdapter extends BaseAdapter {

    	private List<Goods> mDatas;
    	
    	public StokeListAdapter(List<Goods> mDatas) {
			this.mDatas = mDatas;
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Child views are looked up only when a row is first inflated; recycled rows get them
			// back from the tag.
			ItemHolder itemHolder = null;
			if (convertView == null) {
				itemHolder = new ItemHolder();
				convertView = LayoutInflater.from(GoodsSearchStock.this).inflate(R.layout.stoke_list_item, null);
				itemHolder.goodsIcon = (ImageView) convertView.findViewById(R.id.goods_icon);
				itemHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
				itemHolder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
				convertView.setTag(itemHolder);
			} else {
				itemHolder = (ItemHolder) convertView.getTag();
			}
			// The image URL is read from goodsList and the text from mDatas, which are the same
			// list here. An empty URL sets the default image directly, so a recycled row does not
			// keep its previous picture.
			if(!Util.isEmpty(goodsList.get(position).GoodsImg)){
				Glide.with(GoodsSearchStock.this).load(goodsList.get(position).GoodsImg)
					.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_default).into(itemHolder.goodsIcon);
			}else{
				itemHolder.goodsIcon.setImageResource(R.drawable.list_default);
			}
			
			itemHolder.goodsName.setText(mDatas.get(position).GoodsTitle);
			// Stock follows a fixed label and is formatted by Util.doubleTrans.
			itemHolder.goodsNum.setText("库存：" + Util.doubleTrans(mDatas.get(position).GoodsStock));
			return convertView;
		}
		
		class ItemHolder {
			ImageView goodsIcon;
			TextView goodsName;
			TextView goodsNum;
		}
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_cancel:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
			// The soft keyboard is hidden before the screen closes.
			imm.hideSoftInputFromWindow(searchGoodsEditor.getWindowToken(),0); 
			finish();
			break;
		case R.id.clear_history:
			deleteData();
			queryData("");
			break;
		default:
			break;
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only an OK result from the detail screen reloads the list.
    	if (resultCode == Activity.RESULT_OK) {
    		switch (requestCode) {
    		case GOODS_LIST_NEED_REFRESH_REQUEST:
    			Refresh();
    			break;
    		} 
    	}
    }

	@Override
	public void onItemClick(int position) {
		oneLevelHeaderView.setBackgroundColor(Color.parseColor("#ffffff"));
		initSubCategoryArray(position);
		CurrentPosition = position;
	}
	
	private void getGoodsCategoryList(int MerchantId,int VetMerchantId){
		// Same login check as the goods request; this request shows no loading dialog.
		if (getApp().user.VetMerchantId == -1) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
    	
    	HashMap<String, Object> params = new HashMap<String, Object>();

	    params.put("MerchantId", MerchantId);
	    params.put("VetMerchantId", VetMerchantId);
	    params.put("Auth-Token", getApp().user.Token);
	    
	    String url = NetworkService.getURL("GetCategory");
	    NetworkService.getInstance(this);
	    HashMap<String,String> maps = NetworkService.getGetCategoryParams(params, url);

		NormalPostRequest request = new NormalPostRequest(url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				if (response == null || isFinishing()) {
					return;
				}
				int ResponseStatus = response.optInt("ResponseStatus",-1);	
				Logger.getInstance().v("TAG", "response data3="+ResponseStatus);
				if (ResponseStatus == 0) {
					
					JSONObject jsonDatas = response.optJSONObject("ResponseData");
					// A missing ResponseData gives a null array, which initCategoryArray ignores,
					// keeping any earlier categories.
					JSONArray jsonList =  jsonDatas == null ? null : jsonDatas.optJSONArray("Category");
					initCategoryArray(jsonList);
				}else{
					// A non-zero status is passed to GetRequestHeadersParams.defineResponseStatus2
					// for handling.
					GetRequestHeadersParams.getInstance(GoodsSearchStock.this).defineResponseStatus2(response);
				}
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				showNetError(error);
			}
		}, maps);

	    mQueue.add(request);
	    mQueue.start();
	}
	
	private void oneLevelCount() {
        // Sums Num over all first-level categories into the header; for example 3, 5 and 2 show
        // "10", and an empty list shows "0".
        int total = 0;
        if(oneLevelList.size() > 0) {
            for (int i = 0; i < oneLevelList.size(); i++) {
                total += oneLevelList.get(i).Num;
            }
        }
        oneLevelCount.setText("" + total);
    }
	
	private void twoLevelCount(){
		int total = 0;
		if(twoLevelList.size() > 0) {
			for (int i = 0; i < twoLevelList.size(); i++) {
				total += twoLevelList.get(i).Num;
			}
		}	
		twoLevelCount.setText("" + total);
	}
	
	private void initCategoryArray(JSONArray list) {
		// A null or empty reply leaves the current categories; otherwise the list is replaced as a
		// whole.
		if(list == null ||list.length() == 0){
			return;
		}
		oneLevelList.clear(); 
		for (int i = 0; i < list.length(); i++) {
			JSONObject obj = list.optJSONObject(i);
			CategoryObject category = CategoryObject.jsonToSelf(obj);
			oneLevelList.add(category);
		}
		oneLevelCount();
		filterAdapter.notifyDataSetChanged();
	}
	
	private void initSubCategoryArray(int position) {
		// A negative position clears the list and returns before twoLevelCount, so the header
		// keeps the value the caller sets. With no first-level categories the list stays as it is,
		// but its count is still recomputed.
		if (position < 0) {
			twoLevelList.clear();
			subFilterAdapter.notifyDataSetChanged();
			return;
		} else {
			if(oneLevelList.size() > 0) {
				List<SubCatogoryObject> objList = oneLevelList.get(position).subObjList;
				twoLevelList.clear();

				if(objList != null && objList.size() >0) {
					twoLevelList.addAll(objList);
				}
				subFilterAdapter.notifyDataSetChanged();
			}
		}
		twoLevelCount();
	}
}
