/*
 * Lets the user pick goods from a paged, filterable server list and hands the picked set back to
 * the caller. onCreate reads a "goodsmap" extra keyed by goods id string, then requests the first
 * page of goods and the category tree. Tapping a row flips that Goods' isSelected flag and adds it
 * to or removes it from goodsMap. The two-level category panel and Enter in the search box set
 * CategoryId, SubCategoryId and KeyWord, which every later goods request reads. The flags
 * isAddMore, isLoaded and isRefresh coordinate paging, and the ok button returns goodsMap under
 * "goodsmap" with RESULT_OK.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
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
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ListImageView;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements FilterGoodsAdapter.ItemClick so that taps on first-level category rows arrive in
 * onItemClick below.
 */
public class ChoiceStokeActivity extends BaseActivity implements View.OnClickListener,FilterGoodsAdapter.ItemClick{
	
	private PullToRefreshListView mListView;
	/**
	 * The same list instance is passed to StokeListAdapter, so clearing or adding here and then
	 * calling notifyDataSetChanged is how the visible rows change.
	 */
	private List<Goods> goodsList = new ArrayList<>();
	private StokeListAdapter mAdapter;
	private LayoutInflater mInflater;
	private ImageView back,menuIcon;
	private TextView backTextView;
	private ImageView searchIcon;
	private EditText searchEditor;
	private DefaultLoadingView loadingView;
	/**
	 * Selected goods keyed by String.valueOf(GoodsId); assigned only when the starting intent
	 * carries extras.
	 */
	private HashMap<String, Goods> goodsMap;
	private HashSet<Goods> choicedList = new HashSet<Goods>();
	private HashSet<Goods> removedList = new HashSet<Goods>();
	private TextView okBtn;
	/**
	 * Index into goodsList of the last tapped row.
	 */
	private int currentSelected = -1;
	private TextView goodsListTitle;
	
	//筛选条件
	private ListView oneLevelListView,twoLevelListView;
	private TextView oneLevelCount,twoLevelCount;
	private View twoLevelHeaderView,oneLevelHeaderView;
	private FilterGoodsAdapter filterAdapter;
	private LinearLayout filterContainer;
	private List<CategoryObject> oneLevelList = new ArrayList<CategoryObject>();
	private List<SubCatogoryObject> twoLevelList = new ArrayList<SubCatogoryObject>();
	private FilterGoodsSubAdapter subFilterAdapter;
	/* 筛选使用 */
	private int CategoryId = -1;// 一级分类，没有则传-1
	private int SubCategoryId = -1; // 二级分类，没有则传-1
	private String KeyWord = ""; // 搜索关键字，没有则传空
	private int PriceType = 1;
	private int StockType = 1;
	/**
	 * Only advanced by the scroll listener, rolled back by a failed page request, and reset to 1
	 * by any non-paging load.
	 */
	private int PageIndex = 1; // 分页从1开始，下拉到底部会递增
	private int Number = 20; // 每页请求返回数量

	BaseApplication app;
	/**
	 * Index into oneLevelList of the chosen first-level category, or -1 when "all" is chosen; the
	 * second-level handlers read it to build CategoryId.
	 */
	int CurrentPosition = -1;
	/**
	 * isAddMore marks a next-page request, isLoaded marks that the last page was short, and
	 * isRefresh marks a goods request in flight.
	 */
	boolean isAddMore = false;
	boolean isLoaded = false;
	boolean isRefresh = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_list);
		if(getIntent().getExtras()!=null){
			// Read under the same "goodsmap" key that the ok button writes back.
			goodsMap = (HashMap<String, Goods>) getIntent().getExtras().get("goodsmap");
			if(goodsMap == null)
				goodsMap = new HashMap<String, Goods>();
		}
		app = getApp();
		initView();
		// 获取商品列表
		getGoodsList();
		//获取分类列表
		getGoodsCategoryList(app.user.MerchantId, app.user.VetMerchantId);
	}

	private void initView() {
		mInflater = LayoutInflater.from(this);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		backTextView = (TextView)findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		searchIcon = (ImageView)findViewById(R.id.search_icon);
		searchIcon.setOnClickListener(this);
		menuIcon = (ImageView)findViewById(R.id.menu_icon);
		menuIcon.setOnClickListener(this);
		searchEditor = (EditText)findViewById(R.id.search_goods_edittext);
		searchEditor.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN of Enter is consumed, so one key press starts one search
				// request.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					// The trimmed text stays in KeyWord for all later requests, including paging
					// and category changes.
					KeyWord  = ((EditText) v).getText().toString().trim();
					getGoodsList();
					return true;
				}
				return false;
			}
		});
		goodsListTitle = (TextView)findViewById(R.id.goods_list_title);
		okBtn = (TextView)findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(this);
		loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
		loadingView.onLoading();
		mListView = (PullToRefreshListView) findViewById(R.id.listview);
		// Pull gestures are disabled, so more rows come only from the bottom-of-list scroll
		// listener below.
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mAdapter = new StokeListAdapter(goodsList);
		mListView.setAdapter(mAdapter);
		loadingView.setDataRetryHandler(new DataRetryHandler() {

			@Override
			public void doDataRetry() {
				mListView.onRefreshComplete();
				getGoodsList();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The pull-to-refresh list puts a header row at position 0, so the first goods row
				// arrives as position 1 and maps to index 0.
				currentSelected = position - 1;
				if(currentSelected >= 0 && goodsList.size()>= 0){
					if(goodsList.get(currentSelected).isSelected){
						goodsList.get(currentSelected).isSelected = false;
						goodsMap.remove(String.valueOf(goodsList.get(currentSelected).GoodsId));
					}else{
						goodsList.get(currentSelected).isSelected = true;
						goodsMap.put(String.valueOf(goodsList.get(currentSelected).GoodsId), goodsList.get(currentSelected));
					}
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
				// Example: firstVisibleItem 5 plus visibleItemCount 15 equals totalItemCount 20,
				// so the bottom is reached and page 2 is requested.
				if(firstVisibleItem + visibleItemCount == totalItemCount){//说明监听到了listview滑动到了底部
					// onScroll fires repeatedly; isRefresh blocks new pages while a request is
					// running, and isLoaded blocks them after a short final page.
					if(totalItemCount >= 20 && !isLoaded && !isRefresh){
						PageIndex++;
						isAddMore = true;
						getGoodsList();
					}
				}

			}
		});
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Only a header pull reloads from page 1.
				if (refreshView.isHeaderShown()) {
					Refresh();
				}
			}
			
		});
		oneLevelListView = (ListView)findViewById(R.id.one_level_listview);
		filterAdapter = new FilterGoodsAdapter(this,oneLevelList);
		oneLevelListView.setAdapter(filterAdapter);
		twoLevelListView = (ListView)findViewById(R.id.two_level_listview);
		oneLevelHeaderView = mInflater.inflate(R.layout.one_level_header,null);
		oneLevelCount = (TextView)oneLevelHeaderView.findViewById(R.id.one_level_count);
		twoLevelHeaderView = mInflater.inflate(R.layout.two_level_header,null);
		twoLevelCount = (TextView)twoLevelHeaderView.findViewById(R.id.two_level_count);
		// The second-level header means all goods of the chosen first-level category; with no
		// first-level choice it only closes the panel.
		twoLevelHeaderView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				filterContainer.setVisibility(View.GONE);
				okBtn.setVisibility(View.VISIBLE);
				if(CurrentPosition == -1){//没有选择一级分类
                    return;					
				}else{//选择一级分类下面的所有商品
					CategoryId = oneLevelList.get(CurrentPosition).Id;
					SubCategoryId = -1;
					getGoodsList();
				}
			}
		});
		oneLevelListView.addHeaderView(oneLevelHeaderView);
		twoLevelListView.addHeaderView(twoLevelHeaderView);
		// The first-level header means all categories: it clears the highlight and the
		// second-level list, copies the total count, resets both filters and reloads page 1.
		oneLevelHeaderView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setBackgroundColor(Color.parseColor("#f0efed"));
				filterAdapter.currentPosition = -1;
				filterAdapter.notifyDataSetChanged();
				initSubCategoryArray(-1);
				twoLevelCount.setText(oneLevelCount.getText());
				CurrentPosition = -1;
				CategoryId = -1;
				SubCategoryId = -1;
				getGoodsList();
			}
		});
		subFilterAdapter = new FilterGoodsSubAdapter(this,twoLevelList);
		twoLevelListView.setAdapter(subFilterAdapter);
		filterContainer = (LinearLayout)findViewById(R.id.filter_container);
		twoLevelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				filterContainer.setVisibility(View.GONE);
				okBtn.setVisibility(View.VISIBLE);
				// Position 0 is the header row and leaves the filters as they were. Rows exist
				// only after onItemClick filled twoLevelList, which also sets CurrentPosition, so
				// it is a valid index here.
				if(position -1 >=0){
					CategoryId = oneLevelList.get(CurrentPosition).Id;
					SubCategoryId = twoLevelList.get(position -1).Id ;
				}
				// 获取商品列表
				getGoodsList();
			}
		});
	}
	
	/**
	 * Resets paging state and empties the rows before asking for page 1 again.
	 */
	private void Refresh() {
		// 获取商品列表
		PageIndex = 1;
		isRefresh = false;
		isLoaded = false;
		goodsList.clear();
		getGoodsList();
	}

	// 获取商品列表
	private void getGoodsList() {
		// Any call that is not a page request starts over at page 1. The page size passed is 20,
		// the same threshold initJsonArray uses to decide whether more pages follow.
		if(!isAddMore)
			PageIndex = 1;
		getGoodsList(app.user.MerchantId, app.user.VetMerchantId, CategoryId, SubCategoryId,
				KeyWord, PriceType, StockType, (isAddMore ? PageIndex : 1), 20);
	}

	// 获取商品列表
	private void getGoodsList(int MerchantId, int VetMerchantId,
			int CategoryId, int SubCategoryId, String KeyWord, int PriceType,
			int StockType, int PageIndex, int Number) {
		// When VetMerchantId is -1 the user is sent to LoginActivity and no goods request is made.
		if (VetMerchantId == -1) {
			Intent i = new Intent();
			i.setClass(this, LoginActivity.class);
			startActivity(i);
			return;
		}
		// After a short page has set isLoaded, further page requests are dropped; filter and
		// search loads still pass because isAddMore is false for them.
		if(isLoaded && isAddMore)
			return;
		// Stays true until the response or error callback runs, which keeps the scroll listener
		// from queuing duplicate pages.
		isRefresh = true;
		HashMap<String, Object> paramers = new HashMap<String, Object>();
		paramers.put("MerchantId", MerchantId);
		paramers.put("VetMerchantId", VetMerchantId);
		paramers.put("Auth-Token", getApp().user.Token);
		// Category, subcategory and keyword go into the request only when set; price type, stock
		// type, page and size are always sent.
		if (CategoryId != -1) {
			paramers.put("CategoryId", CategoryId);
		}
		if (SubCategoryId != -1) {
			paramers.put("SubCategoryId", SubCategoryId);
		}
		if (!Util.isEmpty(KeyWord)) {
			paramers.put("KeyWord", KeyWord);
		}
		paramers.put("PriceType", PriceType);
		paramers.put("StockType", StockType);
		paramers.put("PageIndex", PageIndex);
		paramers.put("Number", Number);
		String url = NetworkService.getURL("GetGoodsList");
		NetworkService mService = NetworkService.getInstance(ChoiceStokeActivity.this);
		HashMap<String, String> postParams = mService.getGoodsListParams(paramers, url);

		NormalPostRequest postRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				mListView.onRefreshComplete();
				mListView.setVisibility(View.VISIBLE);
				isRefresh = false;
				if (response != null && !isFinishing()) {
					// A ResponseStatus of 0 counts as success; a missing field defaults to -1 and
					// is treated as failure.
					if(response.optInt("ResponseStatus", -1)==0){
						JSONObject dataObj = response.optJSONObject("ResponseData");
						if(dataObj != null){
							loadingView.setVisibility(View.GONE);
							JSONArray jsonArray = dataObj.optJSONArray("GoodsList");
							initJsonArray(jsonArray);
						}else{
							mListView.onRefreshComplete();
							loadingView.setVisibility(View.VISIBLE);
							loadingView.onError();
							mListView.setVisibility(View.GONE);
						}
					}else{
						// On a non-zero status, rows already shown are kept; the empty view
						// appears only when nothing was loaded.
						if(goodsList.size() > 0){
							
						}else{
							loadingView.setVisibility(View.VISIBLE);
							loadingView.onEmpty();
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mListView.onRefreshComplete();
				isRefresh = false;
				// A failed page request rolls PageIndex back, so if page 3 fails it returns to 2
				// and the next bottom scroll asks for page 3 again.
				if(isAddMore){
					ChoiceStokeActivity.this.PageIndex--;
					isAddMore = false;
				}
				mListView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				loadingView.onError();
			}
		}, postParams);
		mQueue.add(postRequest);
		mQueue.start();
	}

	/**
	 * Turns one page of JSON into Goods rows, either appending them (paging) or replacing the
	 * list.
	 */
	private void initJsonArray(JSONArray jsonArray) {
		if(jsonArray == null || jsonArray.length() == 0){
			// An empty next page only ends paging and keeps the current rows; an empty first page
			// clears the list and shows the empty view.
			if(isAddMore){
				isAddMore = false;
				isLoaded = true;
				return;
			}
			goodsList.clear();
			loadingView.setVisibility(View.VISIBLE);
			loadingView.onEmpty();
			mAdapter.notifyDataSetChanged();
			return;
		}
		loadingView.setVisibility(View.INVISIBLE);
		mListView.setVisibility(View.VISIBLE);
		// A page with fewer than 20 items is taken as the last one; for example 13 items set
		// isLoaded, while exactly 20 allow another page.
		if(jsonArray.length() < 20)
			isLoaded = true;
		else
			isLoaded = false;
		// Page requests append; every other load replaces the list.
		if(!isAddMore)
			goodsList.clear();
		isAddMore = false;
		for(int i =0;i<jsonArray.length();i++){
			JSONObject obj = jsonArray.optJSONObject(i);
			Goods goods = Goods.jsonToSelf(obj);
			// Restores the check mark from goodsMap by id, so goods picked earlier stay selected
			// after a reload, search or category change.
			if(goodsMap!=null && goodsMap.size() > 0){
				if(goodsMap.get(String.valueOf(goods.GoodsId)) != null)
					goods.isSelected = true;
			}
			goodsList.add(goods);
		}
		isRefresh = false;
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Toggles selection for one row, keeping goodsMap in step with the Goods flag; the constructor
	 * also records the row in currentSelected.
	 */
	class ListItemClickListener implements View.OnClickListener {
		ListImageView listImageView;
		int position;

		public ListItemClickListener(ListImageView listImageView, int position) {
			this.listImageView = listImageView;
			this.position = position;
			currentSelected = position;
		}

		@Override
		public void onClick(View v) {
			// The container's tag is set to the row position in getView, so a click from a
			// recycled view that now shows another row is ignored.
			int choicePosition = (Integer)v.getTag();
			if(choicePosition != this.position)
				return;
			//切换选中状态，并同步到goodsMap中
			if(goodsList.get(position).isSelected){
				goodsList.get(position).isSelected = false;
				goodsMap.remove(String.valueOf(goodsList.get(position).GoodsId));
			}else{
				goodsList.get(position).isSelected = true;
				goodsMap.put(String.valueOf(goodsList.get(position).GoodsId), goodsList.get(position));
			}
			mAdapter.notifyDataSetChanged();
		}
 	}

	/**
	 * Renders goodsList rows with check state, image, title and stock.
	 */
	class StokeListAdapter extends BaseAdapter{

		private List<Goods> mDatas;

		public StokeListAdapter(List<Goods> mData){
			this.mDatas = mData;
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
			ItemHolder holder = null;
			// Inflates and caches the child views once per recycled row; reused rows take the
			// holder from the tag.
			if(convertView==null){
				holder = new ItemHolder();
				convertView = mInflater.inflate(R.layout.choice_stoke_item,null);
				holder.container = (RelativeLayout)convertView.findViewById(R.id.container);
				holder.selectedImg = (ListImageView)convertView.findViewById(R.id.is_select_img);
				holder.goodsIcon = (ImageView)convertView.findViewById(R.id.goods_icon);
				holder.goodsName = (TextView)convertView.findViewById(R.id.goods_name);
				holder.goodsNum = (TextView)convertView.findViewById(R.id.goods_num);
				convertView.setTag(holder);
			}else{
				holder = (ItemHolder) convertView.getTag();
			}
			// Written on every bind so the tag always matches the row currently shown.
			holder.container.setTag(position);
			// Set in both cases because a recycled view still carries the previous row's selected
			// state.
			if(mDatas.get(position).isSelected){
				holder.selectedImg.setSelected(true);
			}else{
				holder.selectedImg.setSelected(false);
			}
			
			// Both branches set the icon, so a recycled row never keeps another goods' image.
			if(!Util.isEmpty(mDatas.get(position).GoodsImg))
				Glide.with(ChoiceStokeActivity.this)
				.load(mDatas.get(position).GoodsImg).centerCrop()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.list_default)
				.into(holder.goodsIcon);
			else
				holder.goodsIcon.setImageResource(R.drawable.list_default);
			holder.goodsName.setText(mDatas.get(position).GoodsTitle);
			holder.goodsNum.setText("库存："+Util.doubleTrans(mDatas.get(position).GoodsStock));
			return convertView;
		}
		
		class ItemHolder {
			RelativeLayout container;
			ListImageView selectedImg;//是否选中商品
			ImageView goodsIcon;//商品图标
			TextView goodsName;//商品名称
			TextView goodsNum;//商品数量
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview://退出当前页面
			finish();
			break;
		case R.id.menu_icon://选择分类
			// The ok button is hidden while the filter panel is open and shown again when it
			// closes.
			if(!filterContainer.isShown()){
				filterContainer.setVisibility(View.VISIBLE);
				okBtn.setVisibility(View.GONE);
			}
			else{
				filterContainer.setVisibility(View.GONE);
				okBtn.setVisibility(View.VISIBLE);
			}
			filterAdapter.notifyDataSetChanged();
			break;
		case R.id.ok_btn://商品选择完毕
			Intent i = new Intent();
			Bundle bundle = new Bundle();
			// goodsMap holds every pick from every page and filter, since entries leave it only
			// when their row is toggled off.
			bundle.putSerializable("goodsmap", goodsMap);
			i.putExtras(bundle);
			setResult(RESULT_OK,i);
			finish();
			break;
		case R.id.search_icon://展开搜索框
			searchEditor.setVisibility(View.VISIBLE);
			searchIcon.setVisibility(View.GONE);
			goodsListTitle.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(int position) {//一级分类点击事件
		oneLevelHeaderView.setBackgroundColor(Color.parseColor("#ffffff"));
		initSubCategoryArray(position);
		subFilterAdapter.notifyDataSetChanged();
		CurrentPosition = position;
	}
	
	/* 获取商品分类列表 */
	private void getGoodsCategoryList(int MerchantId, int VetMerchantId) {
		// Loads the category tree used by the filter panel and hands a non-zero status to
		// defineResponseStatus2.
		if (VetMerchantId == -1) {
			Intent i = new Intent();
			i.setClass(this, LoginActivity.class);
			startActivity(i);
		}

		HashMap<String, Object> paramers = new HashMap<String, Object>();
		paramers.put("MerchantId", MerchantId);
		paramers.put("VetMerchantId", VetMerchantId);
		paramers.put("Auth-Token", getApp().user.Token);

		String url = NetworkService.getURL("GetCategory");
		NetworkService mService = NetworkService.getInstance(ChoiceStokeActivity.this);
		HashMap<String, String> postParams = mService.getGetCategoryParams(
				paramers, url);

		NormalPostRequest postRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				if (response != null && !isFinishing()) {
					Logger.getInstance().v("TAG", "response data3=" + response.optInt("ResponseStatus", -1));
					if(response.optInt("ResponseStatus", -1)==0){
						JSONObject dataObj = response.optJSONObject("ResponseData");
						if(dataObj != null){
							JSONArray jsonArray = dataObj.optJSONArray("Category");
							initCategoryArray(jsonArray);
						}
					}else{
						GetRequestHeadersParams.getInstance(ChoiceStokeActivity.this).defineResponseStatus2(response);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showNetError(error);
			}
		}, postParams);
		mQueue.add(postRequest);
		mQueue.start();
	}
	
	/**
	 * 初始化一级分类的数量，根据一级分类的数量求出他们的总和
	 */
	private void oneLevelCount() {
		// Sums Num over all first-level categories; for example counts 5, 2 and 0 show "7", and an
		// empty list shows "0".
		int count = 0;
		if (oneLevelList.size() > 0) {
			for (int i = 0; i < oneLevelList.size(); i++) {
				count += oneLevelList.get(i).Num;
			}
		}
		oneLevelCount.setText(count + "");
	}

	/**
	 * 初始化二级分类的数量，根据二级分类的数量求出他们的总和
	 */
	private void twoLevelCount() {
		// Same sum for the second-level list of the chosen category.
		int count = 0;
		if (twoLevelList.size() > 0) {
			for (int i = 0; i < twoLevelList.size(); i++) {
				count += twoLevelList.get(i).Num;
			}
		}
		twoLevelCount.setText(count + "");
	}
	
	/**
	 * 初始化一级分类
	 */
	private void initCategoryArray(JSONArray jsonArray) {
		// A null or empty reply keeps the categories already shown.
		if (jsonArray == null || jsonArray.length() == 0) {
			return;
		}
		oneLevelList.clear();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject obj = jsonArray.optJSONObject(i);
			CategoryObject category = CategoryObject.jsonToSelf(obj);
			oneLevelList.add(category);
		}
		oneLevelCount();
		filterAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 初始化二级分类
	 */
	private void initSubCategoryArray(int position) {
		// A negative position means all categories: the second-level list is emptied, and its
		// count label is set by the caller.
		if(position < 0){//选择的是全部二级分类 
			twoLevelList.clear();
			subFilterAdapter.notifyDataSetChanged();
			return;
		}
		// With no first-level categories loaded the second-level list is left as is, but its count
		// is still recalculated.
		if(oneLevelList.size() > 0){
			List<SubCatogoryObject> subCategory = oneLevelList.get(position).subObjList;
			twoLevelList.clear();
			if(subCategory != null && subCategory.size() > 0)
				twoLevelList.addAll(subCategory);
			subFilterAdapter.notifyDataSetChanged();
		}
		twoLevelCount();
	}
	
	/**
	 * Collects the selected goods from the currently loaded page rows only, not from goodsMap.
	 */
	private void getSelectedItems(){
		choicedList.clear();
		for(Goods goods : goodsList){
			if(goods.isSelected){
				choicedList.add(goods);
			}
		}
	}
	//保存获得的商品
	private void saveSelectedItem(){
		// Reads choicedList, so getSelectedItems has to run first to fill it.
		SharedPreferences sp = getSharedPreferences("items", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The "items" store is wiped and committed before the new ids are written, leaving only
		// the current selection, each id stored as both key and value.
		cleanFile();
		if(choicedList.size() > 0){
			for(Goods goods : choicedList){
				editor.putString(goods.GoodsId+"", String.valueOf(goods.GoodsId));
			}
		}
		editor.commit();
	}
	//清除保存的item
	private void cleanFile(){
		SharedPreferences sp = getSharedPreferences("items", MODE_PRIVATE);
		sp.edit().clear().commit();
	}
	//获取保存成功的商品
	private String getSavedItem(String key){
		// Returns an empty string when the id was not saved.
		SharedPreferences sp = getSharedPreferences("items", MODE_PRIVATE);
		return sp.getString(key, "");
	}

}
