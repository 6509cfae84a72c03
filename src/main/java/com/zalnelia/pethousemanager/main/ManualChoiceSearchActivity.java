/*
 * Lets the user pick goods for a manual checkout: a left list of category headers and
 * subcategories, a right pull-to-refresh list of server goods loaded page by page, and a keyword
 * search with recent terms kept in a local SQLite table. Chosen quantities live in saleGoodsMap,
 * which arrives in the intent extras with serviceMap and the member. Each change posts
 * GOODS_CALCULATE_MSG, whose handler recounts the subcategory badges and sets the result intent so
 * the caller gets the updated maps back. The category request goes first, and parsing it starts
 * the first goods page. Both responses reach mListener, and the paging flags are shared by search,
 * refresh, scrolling and parsing.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.R;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.CategoryObject;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.ServiceObject;
import com.zalnelia.pethousemanager.entities.SubCatogoryObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.GoodsSQLiteOpenHelper;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
 * 手工收账搜索界面 ：上分类，下产品搜索
 */
public class ManualChoiceSearchActivity extends BaseActivity {
	private CategoryListAdapter mAdapter;
	private GoodsListAdapter goodsAdapter;
	private List<CategoryObject> datas = new ArrayList<CategoryObject>();
	private List<Goods> goodsDatas = new ArrayList<Goods>();
	/**
	 * Goods chosen for sale, keyed by String.valueOf(GoodsId); initView replaces it with the
	 * intent's "goodsmap", and every GOODS_CALCULATE_MSG writes it back into the result intent.
	 */
	private HashMap<String, Goods> saleGoodsMap = new HashMap<String, Goods>();
	/**
	 * Never changed here, only passed back into the result intent so the caller keeps its
	 * services.
	 */
	private HashMap<String, ServiceObject> serviceMap = new HashMap<String, ServiceObject>();// 保存服务列表
	private ListView oneLevelListView;
	private PullToRefreshListView twoLevelListView;
	private DecimalFormat df;
	private EditText searchView;
	/**
	 * Both this and SALE_GOODS_DETAIL equal 1, but one is a Handler message code and the other an
	 * activity request code, so they never meet.
	 */
	private static final int GOODS_CALCULATE_MSG = 1;
	private static final int SALE_ACCOUNT_MSG = 2;
	private static final int SALE_GOODS_DETAIL = 1;
	private CheckoutCounterActivity activity;
	private DefaultLoadingView noData;
	private InputMethodManager imm;
	private BaseApplication app;
	private ListView goodsHistory;
	private RelativeLayout layoutHistory;
	private RelativeLayout goodsLayout;
	private ImageView clearHistory;
	/**
	 * Current search-history adapter; queryData replaces it on every call and closes the previous
	 * adapter's cursor.
	 */
	private BaseAdapter adapter;
	private MemberObject chooseMember;
	private TextView cancelSearch;

	private GoodsSQLiteOpenHelper helper;
	private SQLiteDatabase db;

	/**
	 * Redraws the goods rows, whose convert copies quantities from the map, and recounts the
	 * badges; the handler calls it with the field itself, so there the assignment changes nothing.
	 */
	public void updataGoodsData(HashMap<String, Goods> saleGoodsMap) {

		this.saleGoodsMap = saleGoodsMap;
		goodsAdapter.notifyDataSetChanged();
		recaculateSubCategoryNum();
	}

	/**
	 * Flat index of the highlighted row in the category list; 0 is the first category's header
	 * row, so no subcategory is highlighted until one is tapped.
	 */
	private int currentPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manual_choice_search);
		// Two fixed decimals for prices and quantities, e.g. 3 becomes "3.00" and 0.5 becomes
		// "0.50".
		df = new DecimalFormat("#0.00");

		// The views and the app object must exist before the category request, because its
		// listener touches them.
		initView();
		getGoodsCategoryCode();
	}

	private void initView() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		mloading = createLoadingDialog(false, this, "");
		app = getApp();
		mAdapter = new CategoryListAdapter(datas);
		goodsAdapter = new GoodsListAdapter(this, goodsDatas, R.layout.manual_goods_item);

		searchView = (EditText) findViewById(R.id.search_goods_edittext);
		searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the key-down event runs the search, so a hardware Enter that also delivers
				// key-up does not search twice.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
						return false;
					}
					// A search covers all goods: both category filters are cleared, isLoaded is
					// reset so getGoodsList is not blocked, and paging restarts at page 1.
					KeyWord = ((EditText) v).getText().toString().trim();
					SubCategoryId = -1;
					CategoryId = -1;
					isLoaded = false;
					PageIndex = 1;
					getGoodsList();

					// Only a non-empty term that is not already among the recent ids is stored;
					// the history list is then reloaded unfiltered.
					if (!hasData(KeyWord) && !"".equals(KeyWord)) {
						insertData(KeyWord);
						queryData("");
					}
					// Swaps the history panel for the results panel.
					goodsLayout.setVisibility(View.VISIBLE);
					layoutHistory.setVisibility(View.GONE);

					imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
					return true;
				}
				return false;
			}


		});

		oneLevelListView = (ListView) findViewById(R.id.one_level_listview);
		oneLevelListView.setAdapter(mAdapter);

		twoLevelListView = (PullToRefreshListView) findViewById(R.id.two_level_listview);
		twoLevelListView.setAdapter(goodsAdapter);
		twoLevelListView.setOnRefreshListener(mRefreshListener);
		twoLevelListView.setOnScrollListener(onScrollListener);

		noData = (DefaultLoadingView) findViewById(R.id.noData);
		noData.setVisibility(View.INVISIBLE);
		cancelSearch = (TextView) findViewById(R.id.id_cancel);
		cancelSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
				finish();
			}
		});

		goodsHistory = (ListView) findViewById(R.id.goods_history);
		layoutHistory = (RelativeLayout) findViewById(R.id.history_layout);
		clearHistory = (ImageView) findViewById(R.id.clear_history);
		clearHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteData();
				queryData("");
			}
		});

		// Tapping a history term reruns it as a search and narrows the history list to terms
		// containing it.
		goodsHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// text1 is the view that queryData's SimpleCursorAdapter binds the "name" column
				// to.
				TextView tv = (TextView) view.findViewById(android.R.id.text1);
				String string = tv.getText().toString();
				KeyWord = string;
				searchView.setText(string);
				SubCategoryId = -1;
				CategoryId = -1;
				isLoaded = false;
				PageIndex = 1;
				getGoodsList();
				queryData(KeyWord);

				goodsLayout.setVisibility(View.VISIBLE);
				layoutHistory.setVisibility(View.GONE);

			}
		});

		// Assigned after the listeners that use it; they only run on later user actions, by which
		// time it is set.
		goodsLayout = (RelativeLayout) findViewById(R.id.goods_layout);
		// The starting intent must carry extras, because the bundle is read without a null check.
		Bundle bundle = getIntent().getExtras();
		saleGoodsMap = (HashMap<String, Goods>) bundle.getSerializable("goodsmap");
		serviceMap = (HashMap<String, ServiceObject>) bundle.getSerializable("servicemap");
		chooseMember = (MemberObject) bundle.getSerializable("CHOOSE_MEBER");

		goodsAdapter.notifyDataSetChanged();
		// Posting at once sets the result intent, so the caller gets the maps back even if nothing
		// is changed; datas is still empty, so no badges change yet.
		mHandler.sendEmptyMessage(GOODS_CALCULATE_MSG);

		// History lives in "manualChoiceHistory.db", in a table records with id and name columns,
		// as the queries below use.
		helper = new GoodsSQLiteOpenHelper(this, "manualChoiceHistory.db");
		queryData("");
	}

	/**
	 * Each call opens a writable database, inserts one row with a bound parameter and closes it.
	 */
	private void insertData(String name) {

		db = helper.getWritableDatabase();
		db.execSQL("insert into records(name) values(?)", new Object[] { name });
		db.close();
	}

	/**
	 * Loads at most five of the newest terms containing queryName; an empty queryName gives "%%"
	 * and matches every row.
	 */
	private void queryData(String queryName) {

		// id is aliased as _id because CursorAdapter needs that column.
		SQLiteDatabase db1 = helper.getReadableDatabase();
		Cursor cursor = db1
				.rawQuery(
						"select id as _id,name from records where name like ?"
								+ " order by id desc limit 5", new String[] { "%" + queryName + "%" });
		BaseAdapter oldAdapter = adapter;
		adapter = new SimpleCursorAdapter(this, R.layout.goods_history_list_item, cursor,
				new String[] { "name" }, new int[] { android.R.id.text1 },
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		// The new adapter is bound before the old cursor is closed, so the list is never left on a
		// closed cursor.
		goodsHistory.setAdapter((SimpleCursorAdapter) adapter);
		if (oldAdapter != null && ((CursorAdapter) oldAdapter).getCursor() != null) {
			((CursorAdapter) oldAdapter).getCursor().close();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * True only when the term exists and its newest id is within 5 of the newest id overall; e.g.
	 * newest id 12 with the term at 8 gives 4, so it is not stored again, while the term at 7
	 * gives 5 and is stored again on top.
	 */
	private boolean hasData(String name) {
		SQLiteDatabase db1 = helper.getReadableDatabase();
		Cursor cursor = db1.rawQuery("select id from records where name=? order by id desc",
				new String[] { name });

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int id = cursor.getInt(0);
				cursor.close();

				SQLiteDatabase db = helper.getReadableDatabase();
				Cursor cutemp = db.rawQuery("select id from records order by id desc", null);
				if (cutemp != null) {
					if (cutemp.moveToFirst()) {
						int temp = cutemp.getInt(0);
						cutemp.close();
						if (temp - id < 5) {
							return true;
						} else {
							return false;
						}
					} else {
						cutemp.close();
						return false;
					}
				}

			} else {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Removes every history row; the clear button then reloads the empty list.
	 */
	private void deleteData() {
		Integer num = 5;
		db = helper.getWritableDatabase();
		db.execSQL("delete from records");
		db.close();
	}

	/**
	 * Pull-down or subcategory tap: clears the keyword and the list, keeps the category filters,
	 * and requests page 1.
	 */
	private void Refresh() {
		PageIndex = 1;
		isRefresh = false;
		isLoaded = false;
		KeyWord = "";
		goodsDatas.clear();
		getGoodsList();
	}

	/**
	 * Rebuilds the left list from the response, recounts badges, then requests goods; this is how
	 * the first goods page gets loaded. An empty array returns early and requests no goods.
	 */
	private void initArray(JSONArray categoryArray) {
		datas.clear();
		if (categoryArray == null || categoryArray.length() == 0)
			return;
		for (int i = 0; i < categoryArray.length(); i++) {
			JSONObject categoryObj = categoryArray.optJSONObject(i);
			CategoryObject obj = CategoryObject.jsonToSelf(categoryObj);
			datas.add(obj);
		}
		recaculateSubCategoryNum();
		getGoodsList();
	}

	/**
	 * An empty page during load-more marks the end and keeps the list; an empty fresh load shows
	 * the empty view.
	 */
	private void initGoodsListArray(JSONArray goodsArray) {
		if (goodsArray == null || goodsArray.length() == 0) {
			isRefresh = false;
			if (isAddMore) {
				isAddMore = false;
				isLoaded = true;
				return;
			}
			noData.setVisibility(View.VISIBLE);
			noData.onEmpty();
			return;
		} else {
			noData.setVisibility(View.INVISIBLE);
		}

		// Fewer than Number rows, the page size sent, means this was the last page, so
		// isLoaded stops further requests until a reset.
		if (goodsArray.length() < Number) {
			isLoaded = true;
		} else {
			isLoaded = false;
			// A full page on a fresh load resets paging to page 1.
			if (!isAddMore) {
				PageIndex = 1;
			}
		}
		// Load-more appends; any other response replaces the list.
		if (!isAddMore) {
			goodsDatas.clear();
		}
		isAddMore = false;
		for (int i = 0; i < goodsArray.length(); i++) {
			JSONObject goodsObj = goodsArray.optJSONObject(i);
			Goods obj = Goods.jsonToSelf(goodsObj);
			goodsDatas.add(obj);
		}

		isRefresh = false;
		goodsAdapter.notifyDataSetChanged();
	}

	private int CategoryId = -1; // 分类Id
	private int SubCategoryId = -1; // 子分类Id
	private String KeyWord = ""; // 关键字查询
	/**
	 * 0 means unset; getGoodsList sends PriceType and StockType only when above 0.
	 */
	private int PriceType = 0; // 价格状态
	private int StockType = 0; // 库存状态

	private int PageIndex = 1; // 页数
	/**
	 * Page size sent with every request, also compared with the page length and row count for
	 * paging.
	 */
	private int Number = 20; // 获取个数


	/**
	 * VetMerchantId -1 means no signed-in merchant, so the login screen opens and nothing is
	 * requested.
	 */
	private void getGoodsCategoryCode() {
		if (app.user.VetMerchantId == -1) {
			reLoading();
			return;
		}
		goodsModule_category();

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("MerchantId", app.user.MerchantId);
		map.put("VetMerchantId", app.user.VetMerchantId);
		map.put("Auth-Token", app.user.Token);

		String url = NetworkService.getURL("GetCategory");
		NetworkService.getInstance(this);
		HashMap<String, String> hashmap = NetworkService.getGetCategoryParams(map, url);

		// The reply reaches mListener, which sees the "Category" array and sends it to initArray.
		NetworkRequestImpl.getInstance(ManualChoiceSearchActivity.this).getGoodsCategory(hashmap,
				mListener, url);
	}

	/**
	 * The first row of each category block is TYPE_CATEGORY_ITEM; every other row is TYPE_ITEM.
	 * getView switches on the literal values 0 and 1.
	 */
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_CATEGORY_ITEM = 1;

	/**
	 * Flattens all categories into one list, each CategoryObject giving getItemCount rows.
	 */
	class CategoryListAdapter extends BaseAdapter {
		List<CategoryObject> datas;

		public CategoryListAdapter(List<CategoryObject> datas) {
			this.datas = datas;
		}

		@Override
		public int getCount() {
			int sum = 0;
			if (datas != null) {
				for (CategoryObject d : datas) {
					sum += d.getItemCount();
				}
			}
			return sum;
		}

		@Override
		public Object getItem(int position) {

			if (datas != null && position >= 0 && position <= getCount()) {
				int itemPosition = position;
				int dataSize = 0;
				for (CategoryObject d : datas) {
					dataSize = d.getItemCount();
					if (itemPosition - dataSize < 0) {

						return d.getItem(itemPosition);
					}
					itemPosition -= dataSize;
				}
			}
			return null;
		}

		/**
		 * Same walk as getItem, but returns the row's object, which getView casts to
		 * SubCatogoryObject on subcategory rows.
		 */
		public Object getItemObj(int position) {

			if (datas != null && position >= 0 && position <= getCount()) {
				int itemPosition = position;
				int dataSize = 0;
				for (CategoryObject d : datas) {
					dataSize = d.getItemCount();
					if (itemPosition - dataSize < 0) {

						return d.getItemObj(itemPosition);
					}
					itemPosition -= dataSize;
				}
			}
			return null;
		}

		@Override
		public long getItemId(int position) {

			if (datas != null && position >= 0 && position <= getCount()) {
				int itemPosition = position;

				for (CategoryObject d : datas) {
					int dataSize = d.getItemCount();
					if (itemPosition - dataSize >= 0) {
						itemPosition -= dataSize;
						continue;
					}

					return d.getItemId(itemPosition);
				}
			}
			return -1;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(ManualChoiceSearchActivity.this).inflate(
						R.layout.category_name_item, null);
				holder = new ItemHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.textView);
				holder.numIcon = (TextView) convertView.findViewById(R.id.choose_num);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			holder.textView.setText((String) getItem(position));

			switch (getItemViewType(position)) {
			case 0:
				if (searchView.getText() != null) {
					searchView.setText("");
				}

				// Only the tapped subcategory gets the white background and accent text; the
				// others get the grey default.
				if (currentPosition == position) {
					convertView.setBackgroundColor(Color.parseColor("#ffffff"));
					holder.textView.setTextColor(Color.parseColor("#fd5a31"));
					

				} else {
					convertView.setBackgroundColor(Color.parseColor("#f0efed"));
					holder.textView.setTextColor(Color.parseColor("#636363"));
				}
				// The badge shows the quantity chosen in this subcategory, as set by
				// recaculateSubCategoryNum, and hides at zero.
				if (((SubCatogoryObject) getItemObj(position)).ChooseNum > 0) {
					holder.numIcon.setVisibility(View.VISIBLE);
					holder.numIcon.setText(String.valueOf(((SubCatogoryObject) getItemObj(position)).ChooseNum));


				} else {
					holder.numIcon.setVisibility(View.INVISIBLE);
				}

				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Stores the highlight, redraws the list, then reloads goods filtered by
						// the subcategory; Refresh also clears the keyword so an old search does
						// not narrow the result.
						currentPosition = position;
						notifyDataSetChanged();
						SubCategoryId = (int) getItemId(position);
						Refresh();
					}
				});

				break;
			case 1:
				// Header rows get a darker grey and no click listener; with two view types
				// reported, the list recycles only header views for header rows.
				convertView.setBackgroundColor(Color.parseColor("#e2e2e2"));
				break;
			}
			return convertView;
		}

		@Override
		public int getItemViewType(int position) {
			if (datas != null && position >= 0 && position <= getCount()) {
				int itemPosition = position;
				int dataSize = 0;
				for (CategoryObject d : datas) {
					dataSize = d.getItemCount();
					if (itemPosition - dataSize < 0) {
						return itemPosition == 0 ? TYPE_CATEGORY_ITEM : TYPE_ITEM;
					}
					itemPosition -= dataSize;
				}
			}
			return TYPE_ITEM;
		}

		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Lets the list treat rows as not all enabled, since headers and subcategories differ.
			return false;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		class ItemHolder {
			TextView textView;
			TextView numIcon;
		}
	}

	class GoodsListAdapter extends CommonAdapter<Goods> {

		/**
		 * Each bind creates new listeners bound to that row's Goods, so a recycled view acts on
		 * the goods it currently shows.
		 */
		class BtnClickListener implements View.OnClickListener {
			private Goods good;

			private BtnClickListener(Goods good) {
				this.good = good;
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.add_goods:
					// Adds one, capped at 999; e.g. 998.5 plus 1 gives 999.5, which is cut back to
					// 999.
					good.GoodsNumDouble += 1.0;
					if (good.GoodsNumDouble > 999) {
						good.GoodsNumDouble = 999;
					}
					// A selected entry takes the new count; otherwise the row object itself goes
					// into the map.
					Goods selected = saleGoodsMap.get(String.valueOf(good.GoodsId));
					if (selected != null)
						selected.GoodsNumDouble = good.GoodsNumDouble;
					else
						saleGoodsMap.put(String.valueOf(good.GoodsId), good);
					goodsAdapter.notifyDataSetChanged();
					mHandler.sendEmptyMessage(GOODS_CALCULATE_MSG);
					break;
				case R.id.delete_goods:
					// Nothing happens at zero or below.
					if (!(good.GoodsNumDouble > 0)) {
						return;
					}
					good.GoodsNumDouble = Math.max(0, good.GoodsNumDouble - 1.0);
					Goods chosen = saleGoodsMap.get(String.valueOf(good.GoodsId));
					// Reaching zero removes the goods from the map, so it drops out of the badges
					// and the result intent.
					if (good.GoodsNumDouble == 0)
						saleGoodsMap.remove(String.valueOf(good.GoodsId));
					else if (chosen != null)
						chosen.GoodsNumDouble = good.GoodsNumDouble;
					else
						saleGoodsMap.put(String.valueOf(good.GoodsId), good);
					goodsAdapter.notifyDataSetChanged();
					mHandler.sendEmptyMessage(GOODS_CALCULATE_MSG);
					break;
				// Tapping the image opens the goods detail screen, whose result onActivityResult
				// merges back.
				case R.id.icon:
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("goods", good);
					if (chooseMember != null && isVipPay)
						bundle.putSerializable("CHOOSE_MEBER", chooseMember);// 传送会员信息
					intent.putExtras(bundle);
					intent.setClass(ManualChoiceSearchActivity.this, SalesGoodsDetailActivity.class);
					startActivityForResult(intent, SALE_GOODS_DETAIL);
					break;
				}

			}
		}

		public GoodsListAdapter(Context context, List<Goods> datas, int itemLayoutId) {
			super(context, datas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, Goods d) {
			if (saleGoodsMap != null && saleGoodsMap.size() > 0) {
				Goods goods = saleGoodsMap.get(String.valueOf(d.GoodsId));
				if (goods != null) {
					d.GoodsNumDouble = goods.GoodsNumDouble;
					d.GoodsPrice = goods.GoodsPrice;
				}
			}
			ImageView imageView = (ImageView) holder.getView(R.id.icon);
			if (!Util.isEmpty(d.GoodsImg)) {
				Util.LoadImg(ManualChoiceSearchActivity.this, d.GoodsImg, imageView);
			} else {
				imageView.setImageResource(R.drawable.list_default);
			}
			imageView.setOnClickListener(new BtnClickListener(d));
			TextView goodsName = (TextView) holder.getView(R.id.goods_name);
			goodsName.setText(d.GoodsTitle);
			((TextView) holder.getView(R.id.price)).setText(df.format(d.GoodsPrice));
			TextView vipPrice = (TextView) holder.getView(R.id.vipPrice);

			ImageView delete = (ImageView) holder.getView(R.id.delete_goods);
			ImageView addGoods = (ImageView) holder.getView(R.id.add_goods);
			TextView num = (TextView) holder.getView(R.id.goods_num);
			// Rows with no quantity hide the minus button and the count; the plus button always
			// stays.
			if (d.GoodsNumDouble <= 0) {
				delete.setVisibility(View.GONE);
				num.setVisibility(View.GONE);
			} else {
				delete.setVisibility(View.VISIBLE);
				num.setText("" + df.format(d.GoodsNumDouble));
				num.setVisibility(View.VISIBLE);
			}

			// The promotional price shows only when VipPrice is zero or above and SupportVip is 1.
			if (d.VipPrice >= 0 && d.SupportVip == 1) {
				vipPrice.setVisibility(View.VISIBLE);
				vipPrice.setText("活动价：" + df.format(d.VipPrice) + "元");
			} else {
				vipPrice.setVisibility(View.INVISIBLE);
			}

			delete.setOnClickListener(new BtnClickListener(d));
			addGoods.setOnClickListener(new BtnClickListener(d));

		}

	}

	/**
	 * onScroll records the visible range; onScrollStateChanged uses it to decide on load-more.
	 */
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// More rows are loaded only when the last row is visible, at least one full page of
			// Number rows is shown, more pages remain and no request is in flight (isRefresh).
			if (mfirstVisibleItem + mvisibleItemCount == mtotalItemCount && mtotalItemCount >= Number
					&& !isLoaded && !isRefresh) {
				// 上拉加载更多
				isAddMore = true;
				// isAddMore makes the response append, and the page number moves forward before
				// the request.
				PageIndex++;
				getGoodsList();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			// Kept in fields because onScrollStateChanged does not receive these values.
			mfirstVisibleItem = firstVisibleItem;
			mvisibleItemCount = visibleItemCount;
			mtotalItemCount = totalItemCount;
		}
	};


	/**
	 * GOODS_CALCULATE_MSG recounts badges, redraws the goods and resets the result intent each
	 * time, so the caller always gets the latest maps whenever the screen finishes;
	 * SALE_ACCOUNT_MSG does nothing.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SALE_ACCOUNT_MSG:

				break;
			case GOODS_CALCULATE_MSG:
				recaculateSubCategoryNum();
				updataGoodsData(saleGoodsMap);
				// 更新主界面的saleGoodsMap以及serviceMap
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("goodsmap", saleGoodsMap);
				bundle.putSerializable("servicemap", serviceMap);// 保存服务数据到主界面变量
				bundle.putSerializable("CHOOSE_MEBER", chooseMember);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);

				break;
			}

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from the detail screen is merged; other results leave the
		// selection unchanged.
		if (resultCode == SalesGoodsDetailActivity.RESULT_OK && requestCode == SALE_GOODS_DETAIL) {
			// 说明进入了收银详情activity

			Bundle bundle = data.getExtras();

			HashMap<String, Goods> goodsmap = (HashMap<String, Goods>) bundle.get("goodsmap");
			// 更新saleGoodsMap
			recaculate(goodsmap, SALE_GOODS_DETAIL);
		}
	}

	boolean isAddMore = false;
	private boolean isVipPay = false;
	int mfirstVisibleItem;
	int mvisibleItemCount;
	int mtotalItemCount;
	boolean isLoaded = false;
	boolean isRefresh = false;

	PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Only the pull-down header reloads; load-more is driven by the scroll listener.
			if (refreshView.isHeaderShown()) {
				Refresh();
			}
		}
	};

	Dialog mloading = null;
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

		@Override
		public void success(JSONObject jsonObject) {
			// ResponseStatus 0 is success; a missing status reads as -1 and, like any other code,
			// only ends the refresh animation.
			if (mloading.isShowing())
				mloading.dismiss();
			if (jsonObject == null) {
				return;
			}

			int responseStatus = jsonObject.optInt("ResponseStatus", -1);
			switch (responseStatus) {
			case 0:
				twoLevelListView.onRefreshComplete();
				JSONObject ResponseData = jsonObject.optJSONObject("ResponseData");

				if (ResponseData != null) {
					// One listener serves both requests: a "Category" array marks the category
					// reply, otherwise "GoodsList" is parsed as a goods page.
					JSONArray array = ResponseData.optJSONArray("Category");
					if (array != null) {
						initArray(array);
					} else {
						initGoodsListArray(ResponseData.optJSONArray("GoodsList"));
					}
				} else {

					// No data on a fresh load empties the list and shows the empty view; on
					// load-more only the flag is dropped.
					if (!isAddMore) {
						goodsDatas.clear();
						goodsAdapter.notifyDataSetChanged();
						noData.setVisibility(View.VISIBLE);
						noData.onEmpty();
					} else {
						isAddMore = false;
					}
				}
				break;
			default:
				twoLevelListView.onRefreshComplete();
				break;

			}
		}

		@Override
		public void fail(String error) {
			// Ends the spinner and drops load-more mode.
			twoLevelListView.onRefreshComplete();
			isAddMore = false;
			if (mloading.isShowing())
				mloading.dismiss();
		}

	};

	private void reLoading() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Skips the request once the last page is reached; the category, subcategory, keyword, price
	 * and stock filters are sent only when set, and UpStatus 1 is always sent.
	 */
	private void getGoodsList() {

		if (app.user.VetMerchantId == -1) {
			reLoading();
			return;
		}
		if (isLoaded) {
			return;
		}
		// Marks a request as in flight so scrolling cannot start an overlapping load-more. It is
		// cleared when a goods page is parsed, with rows or empty.
		isRefresh = true;

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("MerchantId", app.user.MerchantId);
		map.put("VetMerchantId", app.user.VetMerchantId);
		map.put("Auth-Token", app.user.Token);
		if (CategoryId != -1)
			map.put("CategoryId", CategoryId);
		if (SubCategoryId != -1)
			map.put("SubCategoryId", SubCategoryId);
		if (!Util.isEmpty(KeyWord))
			map.put("KeyWord", KeyWord);
		if (PriceType > 0)
			map.put("PriceType", PriceType);
		if (StockType > 0)
			map.put("StockType", StockType);
		map.put("PageIndex", PageIndex);
		map.put("Number", Number);
		map.put("UpStatus", 1);
		String url = NetworkService.getURL("GetGoodsList");
		HashMap<String, String> hashmap = NetworkService.getGoodsListParams(map, url);

		NetworkRequestImpl.getInstance(ManualChoiceSearchActivity.this).getGoodsList(hashmap,
				mListener, url);
	}

	/**
	 * 重新计算二级分类
	 */
	private void recaculateSubCategoryNum() {
		// Each subcategory's ChooseNum is refreshed from saleGoodsMap, then the left list is
		// redrawn so the badges update.
		for (CategoryObject obj : datas) {

			List<SubCatogoryObject> subObjList = obj.subObjList;
			if (subObjList == null || subObjList.size() <= 0) {
				continue;
			}
			for (SubCatogoryObject sub : subObjList) {
				sub.ChooseNum = countChosenGoodsInSubCategory(sub);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 判断订单中的该产品来自哪个二级分类
	 * 
	 * @param subCat
	 *            二级分类
	 * @return 返回这个产品来自二级分类的数量
	 *         <p>
	 *         返回0，则说明这个产品来自别的二级分类
	 */
	private int countChosenGoodsInSubCategory(SubCatogoryObject subCat) {
		// sum is an int, so each compound addition of a double quantity truncates: 1.5 then 2.5
		// gives (int)1.5 = 1, then (int)3.5 = 3.
		int sum = 0;
		if (subCat == null) {
			return 0;
		}

		Iterator<Map.Entry<String, Goods>> it = saleGoodsMap.entrySet().iterator();
		while (it.hasNext()) {

			Map.Entry<String, Goods> entry = it.next();
			Goods value = entry.getValue();

			Log.v("hello", "valid=" + value.subCategoryId + "--subId =" + subCat.Id);
			// Goods count only toward the subcategory whose Id equals their subCategoryId.
			if (value.subCategoryId == subCat.Id) {
				sum += value.GoodsNumDouble;
			}
		}

		return sum;
	}

	/**
	 * 重新计算商品数目
	 */
	private void recaculate(HashMap<String, Goods> updateGoodsMap, int fromWhere) {
		// Goods already selected keep their map object but take quantity, price and ModifyPrice
		// from the detail screen; new ones are added as returned.
		if (updateGoodsMap.size() > 0) {
			Iterator<Map.Entry<String, Goods>> it = updateGoodsMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, Goods> entry = it.next();
				Goods goods_update = entry.getValue();
				String key_update = entry.getKey().toString();
				if (saleGoodsMap.containsKey(key_update)) {
					Goods goods_primal = saleGoodsMap.get(key_update);
					if (fromWhere == SALE_GOODS_DETAIL) {
						goods_primal.GoodsNumDouble = goods_update.GoodsNumDouble;
						goods_primal.GoodsPrice = goods_update.GoodsPrice;
						goods_primal.ModifyPrice = goods_update.ModifyPrice;
					}
					saleGoodsMap.put(String.valueOf(goods_primal.GoodsId), goods_primal);
				} else {
					saleGoodsMap.put(key_update, goods_update);
				}
				// One message per entry; the handler runs after this loop on the main thread, so
				// the recount sees the merged map.
				mHandler.sendEmptyMessage(GOODS_CALCULATE_MSG);
			}
		}
		goodsAdapter.notifyDataSetChanged();
	}

}
