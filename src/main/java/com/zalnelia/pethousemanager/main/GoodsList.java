/*
 * Shows a merchant's goods as a paged list that can be pulled to refresh, sorted by price or
 * stock, filtered by category, subcategory, keyword and listing status, and pruned by long-press
 * deletion. Each filter or sort change stores its value in a field, then calls the no-argument
 * getGoodsList, which sends those fields as one Volley POST; initJsonArray then replaces or
 * extends goodsList. A side panel of two ListViews shows the category tree fetched by
 * getGoodsCategoryList, with CurrentPosition naming the chosen category. When started with the
 * "isEditor" extra, choosing a category or subcategory returns it through setResult(1) and
 * finishes instead of filtering.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.alertview.AlertView;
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
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.android.framework.ui.dialog.BottomView;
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
 * 商品列表
 */
public class GoodsList extends BaseActivity implements View.OnClickListener, FilterGoodsAdapter.ItemClick {
	/**
	 * Formats prices with at least one integer digit and exactly two decimals, so 5 becomes "5.00"
	 * and 0.5 becomes "0.50".
	 */
	private DecimalFormat df;// 设置保留位数
	private LayoutInflater mInflater;
	private ImageView back;// 返回
	private TextView backTextView;
	private ImageView searchIcon;
	/**
	 * Backs the goods list adapter, which holds this same list object, so any change here must be
	 * followed by notifyDataSetChanged.
	 */
	private List<Goods> goodsList = new ArrayList<Goods>();// 商品列表
	// 列表需要的变量
	private PullToRefreshListView mListView;
	private ImageView addBtn;
	/**
	 * Reads goodsList directly and inflates rows with mInflater, so initView must set mInflater
	 * before the list is first drawn.
	 */
	private GoodsListAdapter mAdapter;
	private TextView tvType;
	BaseApplication app;
	/**
	 * Created lazily on the first confirmed delete and reused afterwards; the delete callback
	 * dismisses it on both success and failure.
	 */
	Dialog loadingDialog = null;
	private LinearLayout priceLayout;// 价格布局
	private LinearLayout stockLayout;// 库存布局
	private LinearLayout typeLayout;// 类型布局
	private TextView goodsListTitle;// 标题
	private ImageView priceImage;// 价格排序图片
	private ImageView stokeImage;// 库存排序图片

	private LinearLayout menuContainer;
	private TextView divideLine;// 中间的分割线
	private ImageView menuIcon;// 筛选按钮
	private DefaultLoadingView loadingView;
	private View oneLevelHeaderView;
	private View oneLevelFooterView;
	private ListView oneLevelListView;

	private View twoLevelHeaderView;
	private View twoLevelFooterView;
	private ListView twoLevelListView;

	private FilterGoodsAdapter filterAdapter;
	private FilterGoodsSubAdapter subFilterAdapter;
	/**
	 * Filled from the category reply and shared with filterAdapter; CurrentPosition indexes into
	 * it.
	 */
	private List<CategoryObject> oneLevelList = new ArrayList<CategoryObject>();
	/**
	 * Holds the subcategories of the category at CurrentPosition, copied in by
	 * initSubCategoryArray and shared with subFilterAdapter.
	 */
	private List<SubCatogoryObject> twoLevelList = new ArrayList<SubCatogoryObject>();

	private LinearLayout filterContainer;

	private TextView oneLevelCount;

	// 传递参数
	private int CategoryId = -1; // 分类Id
	/**
	 * -1 means no filter, and getGoodsList then leaves the key out of the request; CategoryId uses
	 * the same rule.
	 */
	private int SubCategoryId = -1;// 子分类Id
	private String KeyWord = "";// 搜索关键词
	private int PriceType = 0;// 价格排序类型，0为默认，1为降序，2为升序
	private int StockType = 0;// 库存排序类型，0为默认，1为降序，2为升序
	/**
	 * Sent only while isAddMore is true; any other request asks for page 1.
	 */
	private int PageIndex = 1;// 默认请求第一页
	/**
	 * Page size, also used as the threshold for paging: a reply with fewer rows marks the last
	 * page, and scrolling pages only once the list holds at least this many rows.
	 */
	private int Number = 20;

	/**
	 * These three values are written by onScroll and read in onScrollStateChanged to tell whether
	 * the last row is on screen.
	 */
	int mfirstVisibleItem;
	int mvisibleItemCount;
	int mtotalItemCount;
	private EditText searchEdittext;
	private AlertView deleteAlertView;// 长按事件

	/**
	 * True when the caller wants a category chosen and returned rather than goods browsed.
	 */
	boolean isEditor = false;
	private static final int ADD_GOODS_CATEGORY_REQUEST = 0x11;
	/**
	 * -1 means the "all" header of the category list is selected; otherwise it is an index into
	 * oneLevelList.
	 */
	private int CurrentPosition = -1;

	private BottomView mBottomView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		ButterKnife.bind(this);
		app = getApp();
		// The editor flag must be read before initView, because the click handlers set up there
		// test it.
		isEditor = getIntent().getBooleanExtra("isEditor", false);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// In editor mode no goods are loaded and the category panel opens straight away. The
		// category tree is fetched again on every resume, either way.
		if (isEditor) {
			filterContainer.setVisibility(View.VISIBLE);
		} else {
			loadingView.onLoading();
			getGoodsList();
		}
		getGoodsCategoryList(app.user.MerchantId, app.user.VetMerchantId);
	}

	private void initView() {
		df = new DecimalFormat("#0.00");
		mInflater = LayoutInflater.from(this);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		searchIcon = (ImageView) findViewById(R.id.search_icon);
		searchIcon.setOnClickListener(this);

		menuIcon = (ImageView) findViewById(R.id.menu_icon);
		menuIcon.setOnClickListener(this);

		searchEdittext = (EditText) findViewById(R.id.search_goods_edittext);
		// Searching happens only on the key-down half of Enter, and the key is consumed so the
		// EditText does not handle it as well. The keyword is trimmed, so a blank entry clears the
		// keyword filter.
		searchEdittext.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					EditText et = (EditText) v;
					KeyWord = et.getText().toString().trim();
					getGoodsList();
					return true;
				}
				return false;

			}
		});
		priceLayout = (LinearLayout) findViewById(R.id.price_container);
		priceLayout.setOnClickListener(this);
		goodsListTitle = (TextView) findViewById(R.id.goods_list_title);
		stockLayout = (LinearLayout) findViewById(R.id.stoke_container);
		priceImage = (ImageView) findViewById(R.id.price_image);// 价格图片排序
		stokeImage = (ImageView) findViewById(R.id.stoke_image);// 库存图片排序
		stockLayout.setOnClickListener(this);

		typeLayout = (LinearLayout) findViewById(R.id.ll_type);
		typeLayout.setOnClickListener(this);

		addBtn = (ImageView) findViewById(R.id.add_goods);
		addBtn.setOnClickListener(this);
		tvType = (TextView) findViewById(R.id.tv_type);

		mListView = (PullToRefreshListView) findViewById(R.id.goods_listview);
		mAdapter = new GoodsListAdapter(goodsList);
		mListView.setAdapter(mAdapter);
		// Returning true consumes the long press so it does not also fire as a normal item click.
		// The position still counts the list's leading row; AlertShow and the delete callback
		// subtract one.
		mListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				AlertShow(position);
				return true;
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions in the pull-to-refresh list are shifted by one, so row 1 opens
				// goodsList[0] and row 0 opens nothing.
				position = position - 1;
				if (position >= 0) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("goods", goodsList.get(position));
					intent.putExtras(bundle);
					intent.setClass(GoodsList.this, GoodsDetailActivity.class);
					startActivity(intent);
				}
			}

		});

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads the next page only when the last row is visible and at least one full page
				// of Number rows is shown. A first page shorter than that never triggers paging.
				if ((mfirstVisibleItem + mvisibleItemCount == mtotalItemCount) && mtotalItemCount >= Number) {
					// 判断是否在加载
					if (!isLoaded && !isRefresh) {
						PageIndex++;
						isAddMore = true;
						getGoodsList();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Only records the scroll window; the paging decision waits until the scroll state
				// changes.
				mfirstVisibleItem = firstVisibleItem;
				mvisibleItemCount = visibleItemCount;
				mtotalItemCount = totalItemCount;
			}
		});

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Only a pull from the top, which shows the header, counts as a refresh; paging is
				// driven by the scroll listener instead.
				if (refreshView.isHeaderShown()) {
					Refresh();
				}
			}

		});

		divideLine = (TextView) findViewById(R.id.divide_line);
		menuContainer = (LinearLayout) findViewById(R.id.menu_container);

		loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
		// The retry button repeats the request with the current filters and page rules.
		loadingView.setDataRetryHandler(new DataRetryHandler() {

			@Override
			public void doDataRetry() {
				getGoodsList();
			}
		});

		// Header and footer views are inflated without a parent because ListView.addHeaderView and
		// addFooterView attach them later.
		oneLevelHeaderView = mInflater.inflate(R.layout.one_level_header, null);
		oneLevelFooterView = mInflater.inflate(R.layout.one_level_footer, null);
		oneLevelCount = (TextView) oneLevelHeaderView.findViewById(R.id.one_level_count);

		twoLevelHeaderView = mInflater.inflate(R.layout.two_level_header, null);
		twoLevelFooterView = mInflater.inflate(R.layout.two_level_footer, null);

		twoLevelCount = (TextView) twoLevelHeaderView.findViewById(R.id.two_level_count);
		// The header of the subcategory list acts as "this whole category" for the category chosen
		// on the left.
		twoLevelHeaderView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isEditor) {
					// In editor mode with "all" selected there is no single category to return, so
					// the screen closes without setting a result.
					if (CurrentPosition == -1) {
						finish();
						return;
					}
					Intent intent = new Intent();
					intent.setClass(com.zalnelia.pethousemanager.main.GoodsList.this, GoodsEditorActivity.class);
					intent.putExtra("category_id", oneLevelList.get(CurrentPosition).Id);
					intent.putExtra("category_name", oneLevelList.get(CurrentPosition).Name);
					// Result code 1 is what this screen sends back in editor mode, for both a
					// category (category_id) and a subcategory (sub_category_id).
					setResult(1, intent);
					finish();
					return;
				} else {
					filterContainer.setVisibility(View.GONE);
				}
				// Applies the chosen category as a whole, or no category after "all", dropping an earlier
				// subcategory, and reloads.
				CategoryId = CurrentPosition == -1 ? -1 : oneLevelList.get(CurrentPosition).Id;
				SubCategoryId = -1;
				getGoodsList();
			}
		});

		oneLevelHeaderView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks the "all" header as selected, then clears the adapter's own selection and
				// the subcategory list, so the right-hand list is empty.
				oneLevelHeaderView.setBackgroundColor(Color.parseColor("#f0efed"));
				filterAdapter.currentPosition = -1;
				filterAdapter.notifyDataSetChanged();
				initSubCategoryArray(-1);
				CurrentPosition = -1;
				// With "all" selected, the subcategory count shows the total of every category,
				// copied from the header's sum.
				twoLevelCount.setText(oneLevelCount.getText());
			}
		});

		oneLevelFooterView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Adding a category and adding a subcategory share this request code, so
				// onActivityResult reloads the tree after either one.
				startActivityForResult(new Intent(GoodsList.this, AddGoodsCategory.class), ADD_GOODS_CATEGORY_REQUEST);
			}
		});

		twoLevelFooterView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A subcategory needs a parent. When "all" is selected the first category is used;
				// when there are no categories the toast is shown and nothing opens.
				if (oneLevelList != null && oneLevelList.size() > 0) {
					Intent intent = new Intent();
					intent.setClass(GoodsList.this, AddGoodsSubCategory.class);
					if (CurrentPosition == -1) {
						intent.putExtra("category_id", oneLevelList.get(0).Id);
						intent.putExtra("category_name", oneLevelList.get(0).Name);
					} else {
						intent.putExtra("category_id", oneLevelList.get(CurrentPosition).Id);
						intent.putExtra("category_name", oneLevelList.get(CurrentPosition).Name);
					}

					startActivityForResult(intent, ADD_GOODS_CATEGORY_REQUEST);
				} else {
					Toast.makeText(GoodsList.this, R.string.goodslist_add_alert, Toast.LENGTH_LONG).show();
				}
			}
		});

		filterContainer = (LinearLayout) findViewById(R.id.filter_container);

		oneLevelListView = (ListView) findViewById(R.id.one_level_listview);
		// Each panel list gets one header and one footer, so item positions are offset by one.
		oneLevelListView.addHeaderView(oneLevelHeaderView);
		oneLevelListView.addFooterView(oneLevelFooterView);
		filterAdapter = new FilterGoodsAdapter(this, oneLevelList);
		oneLevelListView.setAdapter(filterAdapter);

		twoLevelListView = (ListView) findViewById(R.id.two_level_listview);
		twoLevelListView.addHeaderView(twoLevelHeaderView);
		twoLevelListView.addFooterView(twoLevelFooterView);
		subFilterAdapter = new FilterGoodsSubAdapter(this, twoLevelList);
		twoLevelListView.setAdapter(subFilterAdapter);

		// Only item rows reach this listener; the header and footer have click listeners of their
		// own.
		twoLevelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				filterContainer.setVisibility(View.GONE);
				// Row 0 is the header view added above, so the subcategory index is position minus
				// one.
				position = position - 1;
				if (position >= 0) {
					if (isEditor) {
						Intent intent = new Intent();
						intent.setClass(GoodsList.this, GoodsEditorActivity.class);
						intent.putExtra("sub_category_id", twoLevelList.get(position).Id);
						intent.putExtra("category_name", twoLevelList.get(position).Name);
						setResult(1, intent);
						finish();
						return;
					}
					// Filters by both the chosen category and the tapped subcategory.
					CategoryId = oneLevelList.get(CurrentPosition).Id;
					SubCategoryId = twoLevelList.get(position).Id;
				}
				getGoodsList();

			}
		});
	}

	// 长按弹窗点击事件
	public void AlertShow(final int posi) {
		// Stored in a field because the delete callback mListener is shared and needs to know
		// which row to remove. The value still includes the one-row offset of the list.
		posi_int = posi;
		if (deleteAlertView == null) {
			deleteAlertView = new AlertView(getString(R.string.alert), getString(R.string.delete_goods), getString(R.string.cancel),
					new String[] { getString(R.string.ok) }, null, this, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {

						@Override
						public void onItemClick(Object o, int which) {
							if (which == 0) {
								// Only the confirm button (index 0) sends the delete. The dialog
								// is built once, and later long presses reuse it with the new
								// posi_int.
								if (loadingDialog == null) {
									loadingDialog = createLoadingDialog(false, GoodsList.this, "");
								}
								if (!loadingDialog.isShowing()) {
									loadingDialog.show();
								}
								HashMap<String, Object> bizParamMap = new HashMap<String, Object>();
								bizParamMap.put("MerchantId", app.user.MerchantId);
								bizParamMap.put("VetMerchantId", app.user.VetMerchantId);
								bizParamMap.put("Auth-Token", getApp().user.Token);
								bizParamMap.put("OperatorId", app.user.OperatorId);
								// Subtracting one turns the list position into the goodsList
								// index, as in the click listener.
								bizParamMap.put("GoodsId", goodsList.get(posi_int - 1).GoodsId);
								String url = NetworkService.getVersionUrl("DelGoods", "2_0");
								NetworkService mService = NetworkService.getInstance(getApplicationContext());

								HashMap<String, String> p = mService.deleteGoods(bizParamMap, url);
								// The reply goes to mListener, which removes the same goodsList
								// index on status 0.
								NetworkRequestImpl.getInstance(GoodsList.this).deleteGoods(p, mListener, url);
							}
						}
					}).setCancelable(true);
		}
		deleteAlertView.show();
	}

	/**
	 * True once a reply shorter than Number, or an empty next page, shows there is nothing more to
	 * load; getGoodsList then skips further paging requests.
	 */
	boolean isLoaded = false;
	/**
	 * Set while a goods request is in flight and cleared when it answers, so scrolling does not
	 * start a second page request.
	 */
	boolean isRefresh = false;

	/**
	 * Shared callback for the delete request. Status 0 removes the row locally instead of fetching
	 * the list again; any other status shows the server message.
	 */
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

		public void success(JSONObject resultJson) {
			Util.dismissDialog(loadingDialog);
			if (resultJson != null && !isFinishing()) {
				int status = resultJson.optInt("ResponseStatus", -1);
				if (status == 0) {
					JSONObject responseData = resultJson.optJSONObject("ResponseData");
					// Uses posi_int as it is at reply time, so it removes whichever row the last
					// long press chose.
					goodsList.remove(posi_int - 1);
					mAdapter.notifyDataSetChanged();
				} else {
					ShowToast(resultJson.optString("ResponseMsg"));
				}
			}
		}

		public void fail(String errorMsg) {
			ShowToast(errorMsg);
			Util.dismissDialog(loadingDialog);
		};
	};
	/**
	 * List position of the last long-pressed row, offset by one; set in AlertShow and read when
	 * the delete answers.
	 */
	private int posi_int;
	/**
	 * Marks the request in flight as a next page. Its rows are appended, and a failure rolls
	 * PageIndex back.
	 */
	boolean isAddMore = false;// 是否是加载更多

	// 下拉刷新
	private void Refresh() {
		// Resets paging and the last-page flag and empties the list before asking for page 1, so
		// stale rows never mix with the new ones.
		PageIndex = 1;
		isRefresh = false;
		isLoaded = false;
		goodsList.clear();
		mAdapter.notifyDataSetChanged();
		getGoodsList();
	}

	void resetPriceType() {
		priceImage.setImageResource(R.drawable.wupaixu_icon);
		PriceType = 0;
	}

	void resetStokeType() {
		stokeImage.setImageResource(R.drawable.wupaixu_icon);
		StockType = 0;
	}

	private void getGoodsList() {
		// Collects the filter and sort fields. Only a load-more request uses PageIndex; for
		// example, a sort change while PageIndex is 3 still asks for page 1.
		getGoodsList(app.user.MerchantId, app.user.VetMerchantId, CategoryId, SubCategoryId, KeyWord, PriceType, StockType, isAddMore ? PageIndex : 1, Number);
	}

	private void getGoodsList(int merchantId, int vetMerchantId, int categoryId, int subCategoryId, String KeyWord, int PriceType, int StockType, int PageIndex,
			int Number) {
		// A vetMerchantId of -1 opens the login screen and sends no request.
		if (vetMerchantId == -1) {
			Intent intent = new Intent();
			intent.setClass(GoodsList.this, LoginActivity.class);
			startActivity(intent);
			return;
		}
		// Once the last page has arrived, further scroll-driven requests are dropped; requests
		// that restart at page 1 still go through.
		if (isLoaded && isAddMore) {
			return;
		}
		// Raised before sending; cleared in both the success and the error listener.
		isRefresh = true;
		HashMap<String, Object> bizParamMap = new HashMap<String, Object>();
		bizParamMap.put("MerchantId", merchantId);
		bizParamMap.put("VetMerchantId", vetMerchantId);
		bizParamMap.put("Auth-Token", getApp().user.Token);
		// Optional filters are sent only when set: -1 ids, a blank keyword and sort type 0 are
		// left out.
		if (categoryId != -1) {
			bizParamMap.put("CategoryId", categoryId);
		}
		if (subCategoryId != -1) {
			bizParamMap.put("SubCategoryId", subCategoryId);
		}
		if (!Util.isEmpty(KeyWord)) {
			bizParamMap.put("KeyWord", KeyWord);
		}
		if (PriceType > 0) {
			bizParamMap.put("PriceType", PriceType);
		}
		if (StockType > 0) {
			bizParamMap.put("StockType", StockType);
		}
		// UpStatus is always sent; 0, the field's default, is the popup's "all" choice.
		bizParamMap.put("PageIndex", PageIndex);
		bizParamMap.put("Number", Number);
		bizParamMap.put("UpStatus", UpStatus);
		String url = NetworkService.getURL("GetGoodsList");
		NetworkService mService = NetworkService.getInstance(getApplicationContext());
		HashMap<String, String> parameters = mService.getGoodsListParams(bizParamMap, url);
		NormalPostRequest mRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>() {

			public void onResponse(JSONObject resultJson) {
				// A reply that arrives after the screen began finishing is ignored, so no views
				// are touched.
				if (resultJson == null || isFinishing())
					return;
				mListView.setVisibility(View.VISIBLE);
				// Ends the pull-to-refresh animation whatever the status is.
				mListView.onRefreshComplete();
				int responseStatus = resultJson.optInt("ResponseStatus", -1);

				if (responseStatus == 0) {
					JSONObject responseData = resultJson.optJSONObject("ResponseData");
					if (responseData != null) {
						loadingView.setVisibility(View.GONE);
						JSONArray responseArray = responseData.optJSONArray("GoodsList");
						initJsonArray(responseArray);
					} else {
						loadingView.setVisibility(View.VISIBLE);
						loadingView.onEmpty();
						mListView.setVisibility(View.GONE);
					}

				} else {
					// Non-zero statuses are handed to the shared response-status handler.
					GetRequestHeadersParams.getInstance(GoodsList.this).defineResponseStatus2(resultJson);
				}
				// Cleared here so the next scroll can page again.
				isRefresh = false;
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mListView.onRefreshComplete();
				showNetError(error);
				isRefresh = false;
				if (isAddMore) {
					// Rolls the page back, so a failed request for page 3 leaves PageIndex at 2
					// and the next scroll asks for page 3 again.
					GoodsList.this.PageIndex--;
					isAddMore = false;
				}
				mListView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				loadingView.onError();
			}
		}, parameters);
		// Queued on mQueue, which the base activity provides; the listeners run when Volley
		// delivers the reply.
		mQueue.add(mRequest);
	}

	private void initJsonArray(JSONArray jsonArray) {
		// An empty reply shows the empty view but leaves the rows already in goodsList untouched.
		// An empty next page only ends the paging.
		if (jsonArray == null || jsonArray.length() == 0) {
			if (isAddMore) {
				isAddMore = false;
				isLoaded = true;
				return;
			}
			loadingView.setVisibility(View.VISIBLE);
			loadingView.onEmpty();
			mAdapter.notifyDataSetChanged();
		} else {
			loadingView.setVisibility(View.INVISIBLE);
			// With Number at 20, a reply of 13 rows marks the last page; exactly 20 rows leaves
			// paging open.
			if (jsonArray.length() < Number) {
				isLoaded = true;
			} else {
				isLoaded = false;
				// 上拉加载的时候不重置
				if (!isAddMore) {
					PageIndex = 1;
				}
			}
			if (!isAddMore) {// 如果是下拉刷新的，则清空
				goodsList.clear();
			}
			isAddMore = false;// 设置为false
			// Each element is converted with Goods.jsonToSelf and appended, after the list was
			// cleared for a page-1 reply.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.optJSONObject(i);
				Goods goods = Goods.jsonToSelf(json);
				goodsList.add(goods);
				Log.v("hello2", "id2==" + goods.GoodsId);
			}
			mListView.setVisibility(View.VISIBLE);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Listing-status filter, set by the popup to 0, 1 or 2 and sent with every goods request.
	 */
	int UpStatus;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_goods:
			addGoodsMenu();
			break;
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		// 搜索事件
		case R.id.search_icon:
			startActivity(new Intent(GoodsList.this, GoodsSearchList.class));
			break;
		// 筛选图标
		case R.id.menu_icon:
			// Toggles the filter panel and redraws the category list so its selection state is
			// current.
			if (!filterContainer.isShown()) {
				filterContainer.setVisibility(View.VISIBLE);
			} else {
				filterContainer.setVisibility(View.GONE);
			}
			filterAdapter.notifyDataSetChanged();

			break;
		case R.id.price_container:
			// Tapping price cycles its sort: from 0 or 1 it goes to 2, and from 2 back to 1, with
			// the icon changing to match.
			if (PriceType == 1) {
				priceImage.setImageResource(R.drawable.shengxu_icon);
				PriceType = 2;
			} else if (PriceType == 2) {
				priceImage.setImageResource(R.drawable.jiangxu_icon);
				PriceType = 1;
			} else if (PriceType == 0) {
				priceImage.setImageResource(R.drawable.shengxu_icon);
				PriceType = 2;
			}
			// Only one sort is active at a time: choosing a price order clears the stock order,
			// and the stock branch does the reverse.
			resetStokeType();
			getGoodsList();
			break;
		case R.id.stoke_container:
			if (StockType == 1) {
				stokeImage.setImageResource(R.drawable.shengxu_icon);
				StockType = 2;
			} else if (StockType == 2) {
				stokeImage.setImageResource(R.drawable.jiangxu_icon);
				StockType = 1;
			} else if (StockType == 0) {
				stokeImage.setImageResource(R.drawable.shengxu_icon);
				StockType = 2;
			}
			resetPriceType();
			getGoodsList();
			break;
		// 显示上架下架全部
		case R.id.ll_type:
			showPopup();
			break;

		default:
			break;
		}
	}

	private void addGoodsMenu() {
		// A new bottom view is built on every tap and stored in mBottomView, which
		// AddGoodsButtonOnClickListener dismisses.
		mBottomView = new BottomView(GoodsList.this, R.style.BottomViewTheme_Defalut, R.layout.add_goods_bottom_view);

		mBottomView.setAnimation(R.style.BottomToTopAnim);
		TextView tv1 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_1);
		TextView tv2 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_2);
		TextView tvCancel = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_cancel);
		tv1.setText("扫码添加");
		tv2.setText("手动添加");
		AddGoodsButtonOnClickListener listener = new AddGoodsButtonOnClickListener();
		tv1.setOnClickListener(listener);
		tv2.setOnClickListener(listener);
		tvCancel.setOnClickListener(listener);
		mBottomView.showBottomView(true);
	}

	/**
	 * Adapter over the list it was given, which is the activity's goodsList, so it sees additions
	 * and removals once notified.
	 */
	private class GoodsListAdapter extends BaseAdapter {
		List<Goods> goodsList;

		public GoodsListAdapter(List<Goods> goodsList) {
			super();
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses recycled rows through the holder in the view's tag, so findViewById runs only
			// when a row is first inflated.
			ItemHolder holder = null;
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = mInflater.inflate(R.layout.goods_list_item, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
				holder.stokeNum = (TextView) convertView.findViewById(R.id.stoke_num);
				holder.brand = (TextView) convertView.findViewById(R.id.goods_brand);
				holder.price = (TextView) convertView.findViewById(R.id.goods_price);
				holder.tvWait = (TextView) convertView.findViewById(R.id.tv_wait);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			// Without an image URL the default drawable is set directly; with one, Glide shows it
			// as a placeholder until the image loads.
			if (!Util.isEmpty(goodsList.get(position).GoodsImg)) {
				Glide.with(GoodsList.this).load(goodsList.get(position).GoodsImg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.list_default).into(holder.icon);
			} else {
				holder.icon.setImageResource(R.drawable.list_default);
			}

			holder.goodsName.setText(goodsList.get(position).GoodsTitle);// 商品名

			holder.stokeNum.setText("库存：" + goodsList.get(position).GoodsStock);
			holder.brand.setText("品牌：" + goodsList.get(position).GoodsBrand);
			// Price goes through df, so a price of 12 is shown as "12.00" followed by the currency
			// word.
			holder.price.setText(df.format(goodsList.get(position).GoodsPrice) + "元");
			// Status 2 shows the waiting marker. INVISIBLE keeps its space in the layout, so rows
			// stay the same height.
			if (goodsList.get(position).UpStatus == 2) {
				holder.tvWait.setVisibility(View.VISIBLE);
			} else {
				holder.tvWait.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class GoodsItemClickListener implements View.OnClickListener {
			int position;

			public GoodsItemClickListener(int position) {
				super();
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("goods", goodsList.get(position));
				intent.putExtras(bundle);
				intent.setClass(GoodsList.this, GoodsDetailActivity.class);
				startActivity(intent);

			}
		}

		class ItemHolder {
			ImageView icon;
			TextView goodsName;
			TextView stokeNum;
			TextView brand;
			TextView price;
			TextView tvWait;
		}
	}

	/**
	 * Handles the three bottom-sheet buttons: scan, manual add, and cancel.
	 */
	class AddGoodsButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.bottom_tv_1:
				mBottomView.dismissBottomView();
				intent.setClass(GoodsList.this, ScanAddGoodActivity.class);
				// The scan screen is started for result with code 100, which onActivityResult does
				// not act on.
				startActivityForResult(intent, 100);
				break;
			case R.id.bottom_tv_2:
				goodsModule_addGoods();
				intent.setClass(GoodsList.this, GoodsEditorActivity.class);
				intent.putExtra("isAddGoods", true);
				startActivity(intent);
				mBottomView.dismissBottomView();
				break;
			case R.id.bottom_tv_cancel:
				mBottomView.dismissBottomView();
				break;
			}
		}
	}

	@Override
	public void onItemClick(int position) {
		// Called with an index into oneLevelList. It unmarks the "all" header, loads that
		// category's subcategories and records the selection.
		oneLevelHeaderView.setBackgroundColor(Color.parseColor("#ffffff"));
		initSubCategoryArray(position);
		CurrentPosition = position;
	}

	private void getGoodsCategoryList(int merchantId, int vetMerchantId) {
		if (vetMerchantId == -1) {
			Intent intent = new Intent();
			intent.setClass(GoodsList.this, LoginActivity.class);
			startActivity(intent);
		}
		// The category request is sent even when the login screen was opened above.
		goodsModule_category();
		HashMap<String, Object> bizParamMap = new HashMap<String, Object>();
		bizParamMap.put("MerchantId", merchantId);
		bizParamMap.put("VetMerchantId", vetMerchantId);
		bizParamMap.put("Auth-Token", getApp().user.Token);
		bizParamMap.put("OperatorId", app.user.OperatorId);
		String url = NetworkService.getVersionUrl("GetCategory", "2_0");
		NetworkService mService = NetworkService.getInstance(getApplicationContext());
		HashMap<String, String> parameters = mService.getGetCategoryParams(bizParamMap, url);
		NormalPostRequest mRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject resultJson) {
				if (resultJson == null || isFinishing())
					return;
				Logger.getInstance().v("TAG", "response data3=" + resultJson.optInt("ResponseStatus", -1));
				int responseStatus = resultJson.optInt("ResponseStatus", -1);

				if (responseStatus == 0) {
					JSONObject responseData = resultJson.optJSONObject("ResponseData");
					// The reply's "Category" object is keyed, so its values are gathered into an
					// array in the order keys() gives them.
					JSONArray jsonArray = new JSONArray();
					JSONObject json = responseData.optJSONObject("Category");
					if (json != null) {
						Iterator<String> iterator = json.keys();
						while (iterator.hasNext()) {
							try {
								jsonArray.put(json.get(iterator.next()));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// Only called when the "Category" object exists; otherwise the panel keeps
						// its earlier contents.
						initCategoryArray(jsonArray);
					}

				} else {
					GetRequestHeadersParams.getInstance(GoodsList.this).defineResponseStatus2(resultJson);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showNetError(error);
			}
		}, parameters);
		mQueue.add(mRequest);
	}

	/**
	 * 得到一级分类数量
	 */
	private void oneLevelCount() {
		// Sums the Num of every category, so categories with 3 and 4 goods show "7"; an empty list
		// shows "0".
		int count = 0;
		if (oneLevelList.size() > 0) {
			for (int i = 0; i < oneLevelList.size(); i++) {
				count += oneLevelList.get(i).Num;
			}
		}
		oneLevelCount.setText("" + count);
	}

	/**
	 * An empty or missing array leaves the old categories in place instead of clearing them.
	 */
	private void initCategoryArray(JSONArray jsonArray) {
		if (jsonArray != null && jsonArray.length() != 0) {
			oneLevelList.clear();
			for (int i = 0; i < jsonArray.length(); i++) {
				CategoryObject category = CategoryObject.jsonToSelf(jsonArray.optJSONObject(i));
				oneLevelList.add(category);
			}
			oneLevelCount();
			// After a reload, the subcategories of the still-selected category are rebuilt from
			// the new data.
			if (CurrentPosition != -1) {
				initSubCategoryArray(CurrentPosition);
			}
			filterAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Copies the chosen category's subcategories into twoLevelList and shows that category's
	 * count; a negative index clears the list.
	 */
	private void initSubCategoryArray(int oneLevelPosition) {

		// -1 is the "all" selection, which has no subcategories of its own.
		if (oneLevelPosition < 0) {
			twoLevelList.clear();
			subFilterAdapter.notifyDataSetChanged();
			return;
		}
		if (oneLevelList.size() > 0) {
			List<SubCatogoryObject> subCatogoryList = oneLevelList.get(oneLevelPosition).subObjList;
			twoLevelList.clear();
			if (subCatogoryList != null && subCatogoryList.size() > 0) {
				twoLevelList.addAll(subCatogoryList);
			}
			subFilterAdapter.notifyDataSetChanged();
		}
		twoLevelCount.setText(String.valueOf(oneLevelList.get(oneLevelPosition).Num));
	}

	/**
	 * Any other result, such as a cancelled add, leaves the category tree as it is.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Adding a category and adding a subcategory share one request code, and both reload the
		// category tree.
		if (resultCode == RESULT_OK && requestCode == ADD_GOODS_CATEGORY_REQUEST) {
			// 刷新分类
			getGoodsCategoryList(app.user.MerchantId, app.user.VetMerchantId);
		}
	};

	/**
	 * Count in the subcategory header, set from a category's Num or from the overall sum.
	 */
	private TextView twoLevelCount;

	// 下拉框
	private void showPopup() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.good_list_type_pop, null);
		// true makes the popup focusable so it can take the taps.
		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Touchable and focusable, so the popup takes taps meant for its options.
		popupWindow.setTouchable(true);
		// Returning false lets every touch go on to the popup's normal handling.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// 设置背景，点击窗口外边窗口消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Drops down below the stock header.
		popupWindow.showAsDropDown(stockLayout);

		TextView tvAll = (TextView) contentView.findViewById(R.id.tv_all);
		TextView tvGrounding = (TextView) contentView.findViewById(R.id.tv_sell);
		TextView tvToShelves = (TextView) contentView.findViewById(R.id.tv_sold_out);

		tvAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tvType.setText("全部");
				popupWindow.dismiss();
				// Each option shows its label, closes the popup, stores its status (0 here, 1 and
				// 2 below) and reloads page 1 with it.
				UpStatus = 0;
				getGoodsList();
			}
		});

		tvGrounding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tvType.setText("已上架");
				popupWindow.dismiss();
				UpStatus = 1;
				getGoodsList();
			}
		});

		tvToShelves.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tvType.setText("待上架");
				popupWindow.dismiss();
				UpStatus = 2;
				getGoodsList();
			}
		});
	}
}
