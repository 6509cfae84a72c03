/*
 * Lets a clerk pick services to sell and hands the selection back to the checkout counter. Service
 * categories are fetched from the server into a left list, and the chosen category's services are
 * flattened into a pull-to-refresh list with sticky headers. Chosen services live in
 * saleServicesMap, keyed by the service id as a string. Every count change posts
 * SERVICES_CALCULATE_MSG to mHandler, which recomputes the totals (goods passed in included) and
 * the per-category badges. The maps and the chosen member go back to CheckoutCounterActivity on
 * back, or on to SalesAccountsActivity for settlement, whose result replaces them.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.R;
import com.zalnelia.pethousemanager.adapter.ItemSelectAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ClerkObject;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.ServiceCategoryObject;
import com.zalnelia.pethousemanager.entities.ServiceObject;
import com.zalnelia.pethousemanager.entities.ServiceSubCategoryObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.PullToRefreshStickyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 *销售服务
 */
public class ServiceChoiceActivity extends BaseActivity implements OnClickListener, ItemSelectAdapter.OnItemClick {
	/**
	 * Message code handled by mHandler; the next two constants are request codes that
	 * onActivityResult tells apart.
	 */
	private static final int SERVICES_CALCULATE_MSG = 1;
	private static final int SALE_SERVICE_DETAIL = 2;
	private static final int SALE_ACCOUNT_MSG = 3;
	private ImageView back;
	private TextView title;
	private View noData;
	private TextView attachTitle;
	private TextView backTextView;
	private BaseApplication app;
	private MemberObject chooseMember;
	/**
	 * Category list, shared by reference with ServiceCategoryAdapter, so it is always cleared and
	 * refilled in place rather than reassigned.
	 */
	private ArrayList<ServiceCategoryObject> datas = new ArrayList<ServiceCategoryObject>();
	/**
	 * Services of the current category, flattened by getServiceArrayDatas. The list is shared by
	 * reference with ServiceListAdapter, so it is cleared in place like datas.
	 */
	private ArrayList<ServiceObject> serviceDatas = new ArrayList<ServiceObject>();
	private ListView oneLevelListView;
	private PullToRefreshStickyListView twoLevelListView;
	private StickyListHeadersListView listView;
	private ServiceCategoryAdapter serviceCategoryAdapter;
	private ItemSelectAdapter clerkadapter;
	private ServiceListAdapter servicListAdapter;
	private DecimalFormat df;
	/**
	 * Selected services keyed by String.valueOf(service.Id). The whole map is replaced from intent
	 * extras in onCreate and after settlement.
	 */
	private HashMap<String, ServiceObject> saleServicesMap = new HashMap<String, ServiceObject>();
	/**
	 * Both totals are rebuilt from zero by calculate on every recalculation message, never
	 * adjusted incrementally.
	 */
	private double totalPrice = 0;
	private int totalNumber = 0;
	private TextView counterTextView;
	private TextView totalPriceTextView;
	private ArrayList<ClerkObject> clerkDatas = new ArrayList<ClerkObject>();
	/**
	 * Goods chosen on the checkout counter. They are not edited here, but they count toward the
	 * totals and are passed on unchanged.
	 */
	private HashMap<String, Goods> saleGoodsMap = new HashMap<String, Goods>();
	/**
	 * True whenever a member object was received, which switches calculate to member pricing.
	 */
	private boolean isVipPay = false;
	/**
	 * Runs on the main thread after the posting code returns. calculate must run before the labels
	 * are set, because it fills totalPrice and totalNumber.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SERVICES_CALCULATE_MSG) {
				calculate();
				calculateServiceNumber();
				totalPriceTextView.setText(df.format(totalPrice) + "元");
				counterTextView.setText(getString(R.string.total_number, totalNumber));
			}
		}
	};
	/**
	 * Pull-to-refresh drops both lists and reloads categories; mListener calls onRefreshComplete
	 * again when the response arrives.
	 */
	private PullToRefreshBase.OnRefreshListener<StickyListHeadersListView> onRefreshListener =
			new PullToRefreshBase.OnRefreshListener<StickyListHeadersListView>() {
				public void onRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
					datas.clear();
					serviceDatas.clear();
					getServiceCategoryCode();
					twoLevelListView.onRefreshComplete();
				}
			};
	/**
	 * Created in initView. Both callbacks dereference it, so initView must run before any category
	 * request.
	 */
	Dialog mloading = null;
	/**
	 * Handles the category response. Only a status of 0 is parsed; a missing ResponseData or
	 * Category array shows the empty view.
	 */
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
		@Override
		public void success(JSONObject paramObject) {
			if (mloading.isShowing()) {
				mloading.dismiss();
			}
			if (paramObject != null && !isFinishing()) {
				twoLevelListView.onRefreshComplete();
				int status = paramObject.optInt("ResponseStatus", -1);
				if (status == 0) {
					JSONObject dataJson = paramObject.optJSONObject("ResponseData");
					if (dataJson != null) {
						JSONArray codeArray = dataJson.optJSONArray("Category");
						if (codeArray != null) {
							initArray(codeArray);
							if (datas != null && datas.size() > 0) {
								noData.setVisibility(View.INVISIBLE);
								// Recomputes badges for the new category objects, so selections
								// made before a reload keep their counts.
								calculateServiceNumber();
								// The category list may have shrunk since the last load. For
								// example, with currentPosition 4 and only 3 categories returned,
								// it resets to 0 so Refresh can index datas.
								if (currentPosition >= datas.size()) {
									currentPosition = 0;
								}
								Refresh();
							}
						} else {
							noData.setVisibility(View.VISIBLE);
						}
					} else {
						noData.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		@Override
		public void fail(String arg0) {
			if (mloading.isShowing()) {
				mloading.dismiss();
			}
			noData.setVisibility(View.VISIBLE);
			twoLevelListView.onRefreshComplete();
		}
	};
	
	/**
	 * Fills clerkDatas for the clerk popup; anything but a status of 0 leaves the list unchanged.
	 */
	ResultCallBackListener<JSONObject> mClerkListener = new ResultCallBackListener<JSONObject>() {
		@Override
		public void success(JSONObject paramObject) {
			if (paramObject != null && !isFinishing()) {
				int status = paramObject.optInt("ResponseStatus", -1);
				if (status == 0) {
					JSONObject dataJson = paramObject.optJSONObject("ResponseData");
					if (dataJson != null) {
						JSONArray clerkArray = dataJson.optJSONArray("ClerkList");
						if (clerkArray != null) {
							initClerkArray(clerkArray);
						}
					}
				}
			}
		}

		@Override
		public void fail(String arg0) {
			
		}
	};
	/**
	 * A new popup is built on every clerkPopupWindow call and stored here so itemClick and the
	 * header can dismiss it.
	 */
	private PopupWindow mClerkPopupWindow;
	/**
	 * The service whose clerk is being chosen; itemClick and the "no clerk" header write into this
	 * object.
	 */
	private ServiceObject clerkServieObject;
	/**
	 * Screen height in pixels; the clerk popup takes half of it.
	 */
	private int screenHeight;
	View popupWindowView;
	/**
	 * Index into datas of the highlighted category, read by Refresh and by the category row
	 * rendering.
	 */
	private int currentPosition = 0;
	/**
	 * 重新计算每个类别下的销售服务
	 */
	private void calculateServiceNumber() {
		// For each category, sums Num over the selected services whose CategoryId equals the
		// category Id. For example, selections A (category 3, Num 2), B (category 3, Num 1) and C
		// (category 5, Num 4) give badges of 3 and 4.
		if(datas != null && datas.size() > 0){
			//当前列表下不为空
			for(int i = 0; i < datas.size(); i++){
				ServiceCategoryObject newScoServiceCategoryObject = datas.get(i);
				int serviceNum = 0;
				if(saleServicesMap.size() > 0){
					//选中的销售服务不为空,需要遍历此列表是否在大列表里面
					Iterator<Entry<String, ServiceObject>> iterator = saleServicesMap.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, ServiceObject> entry = iterator.next();
						ServiceObject newServiceObject = entry.getValue();
						if(newServiceObject.CategoryId == newScoServiceCategoryObject.Id){
							serviceNum = serviceNum + newServiceObject.Num;
						}
					}
				}else{
					newScoServiceCategoryObject.chooseNum = 0;
				}
				newScoServiceCategoryObject.chooseNum = serviceNum;
			}
			serviceCategoryAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Sums price times quantity over services and then goods. A positive ModifyPrice wins over
	 * everything. Otherwise, with a member, a VIP price applies when SupportVip is 1, else a
	 * discount when SupportDiscount is 1; otherwise the list price is used.
	 */
	private void calculate() {
		totalPrice = 0;
		totalNumber = 0;
		if (saleServicesMap.size() > 0) {
			Iterator it = saleServicesMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry1 = (Entry) it.next();
				ServiceObject service = (ServiceObject) entry1.getValue();
				double currentPrice = service.Price;
				if(service.ModifyPrice > 0){
					currentPrice = service.ModifyPrice;
				}else{
					if (isVipPay) {
						if (service.SupportVip == 1) {
							currentPrice = service.VipPrice;
						}else if(service.SupportDiscount == 1){
							//无会员价,有会员折扣
							currentPrice = service.Price * (chooseMember.ServiceDiscount == 0 ? 1 : (Integer.parseInt(Util.subZeroAndDot(String.valueOf(chooseMember.ServiceDiscount))) / 100.0));
						}
					}
				}
				// For example, a service with Price 50, no modified price, a member and VipPrice
				// 40 at Num 2 adds 80 to the total and 2 to the count.
				totalPrice += currentPrice * service.Num;
				totalNumber += service.Num;
			}
		}

		if (saleGoodsMap.size() > 0) {
			Iterator it = saleGoodsMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, Goods> entry = (Entry<String, Goods>) it.next();
				Goods goods = entry.getValue();
				double currentPrice = goods.GoodsPrice;
				if(goods.ModifyPrice > 0){
					currentPrice = goods.ModifyPrice;
				}else{
					if (isVipPay) {
						if (goods.SupportVip == 1) {
							currentPrice = goods.VipPrice;
						}else if(goods.SupportDiscount == 1){
							//无会员价,有会员折扣
							currentPrice = goods.GoodsPrice * (chooseMember.Discount == 0 ? 1 : (Integer.parseInt(Util.subZeroAndDot(String.valueOf(chooseMember.Discount))) / 100.0));
						}
					}
				}
				totalPrice += currentPrice * goods.GoodsNum;
				totalNumber += goods.GoodsNum;
			}
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_service_choice);
		// The layout is the checkout counter's service page; this screen shows its own bars.
		findViewById(R.id.service_title_bar).setVisibility(View.VISIBLE);
		findViewById(R.id.service_bottom_bar).setVisibility(View.VISIBLE);
		// initView must come first: it creates mloading and the adapters that the category request
		// and its callback use.
		initView();
		getServiceCategoryCode();
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			// The caller must supply the keys "servicemaps", "goodsmap" and "CHOOSE_MEBER".
			saleServicesMap = (HashMap<String, ServiceObject>) this.getIntent().getExtras().get("servicemaps");
			saleGoodsMap = (HashMap<String, Goods>) this.getIntent().getExtras().get("goodsmap");
			chooseMember = (MemberObject) this.getIntent().getExtras().get("CHOOSE_MEBER");
			if(chooseMember != null){
				isVipPay = true;
			}
			// Posting the message, rather than calling calculate directly, defers the work until
			// onCreate finishes. Badges are also recomputed when categories arrive, so they are
			// right whichever happens first.
			mHandler.sendEmptyMessage(SERVICES_CALCULATE_MSG);
		}
	}

	private void initView() {
		app = getApp();
		// Two fixed decimals, e.g. 5 shows as "5.00" and 0.5 as "0.50".
		this.df = new DecimalFormat("#0.00");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		mloading = this.createLoadingDialog(false, this, "");
		serviceCategoryAdapter = new ServiceCategoryAdapter(datas);
		servicListAdapter = new ServiceListAdapter(serviceDatas);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("销售服务");
		attachTitle = (TextView) findViewById(R.id.attach_title);
		attachTitle.setText("销售记录");
		attachTitle.setOnClickListener(this);
		oneLevelListView = (ListView) findViewById(R.id.one_level_listview);
		oneLevelListView.setAdapter(serviceCategoryAdapter);
		twoLevelListView = (PullToRefreshStickyListView) findViewById(R.id.two_level_listview);
		//选择销售服务增加下拉刷新
		twoLevelListView.setOnRefreshListener(onRefreshListener);
		listView = twoLevelListView.getRefreshableView();
		listView.setAdapter(servicListAdapter);
		totalPriceTextView = (TextView) this.findViewById(R.id.total_price);
		totalPriceTextView.setText(df.format(totalPrice) + "元");
		counterTextView = (TextView) this.findViewById(R.id.clearing_btn);
		counterTextView.setOnClickListener(this);
		// This activity is passed as the OnItemClick, so taps on clerk rows arrive in itemClick.
		clerkadapter = new ItemSelectAdapter<ClerkObject>(clerkDatas, ServiceChoiceActivity.this, this);
		noData = findViewById(R.id.noData);
	}
	/**
	 * 获取服务类别
	 */
	private void getServiceCategoryCode() {
		// When VetMerchantId is -1, LoginActivity is opened and no request is sent.
		if(app.user.VetMerchantId == -1){
			reLoading();
		}else{
			if (!mloading.isShowing()) {
				mloading.show();
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("MerchantId", app.user.MerchantId);
			map.put("VetMerchantId", app.user.VetMerchantId);
			map.put("Auth-Token", getApp().user.Token);
			// The category endpoint is requested with version "3_3"; the response goes to
			// mListener.
			String url = NetworkService.getInstance(ServiceChoiceActivity.this).getVersionUrl("GetServiceCategory", "3_3");
			HashMap<String, String> sMap = NetworkService.getInstance(ServiceChoiceActivity.this).getServiceCategoryParams(map, url);
			NetworkRequestImpl.getInstance(this).getServiceCategory(sMap, mListener, url);
		}
	}
	/**
	 * 获取营业员列表
	 */
	private void getClerkList() {
		// Same guard as the category request, but no loading dialog is shown; the response goes to
		// mClerkListener.
		if(app.user.VetMerchantId == -1){
			reLoading();
		}else{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("MerchantId", app.user.MerchantId);
			map.put("VetMerchantId", app.user.VetMerchantId);
			map.put("Auth-Token", getApp().user.Token);
			String url = NetworkService.getInstance(ServiceChoiceActivity.this).getURL("ClerkList");
			HashMap<String, String> sMap = NetworkService.getInstance(ServiceChoiceActivity.this).getClerkListParams(map, url);
			NetworkRequestImpl.getInstance(this).getClerkList(sMap, mClerkListener, url);
		}
	}
	/**
	 * 初始化服务类别列表
	 * @param codeArray
	 */
	private void initArray(JSONArray codeArray) {
		// Cleared even when the array is empty, so an empty response empties the category list.
		datas.clear();
		if (codeArray == null || codeArray.length() == 0) {
			return;
		}
		for (int i = 0; i < codeArray.length(); i++) {
			ServiceCategoryObject obj = ServiceCategoryObject.jsonToSelf(codeArray.optJSONObject(i));
			datas.add(obj);
		}
		serviceCategoryAdapter.notifyDataSetChanged();
	}
	/**
	 * 初始化营业员列表
	 * @param clerkArray
	 */
	private void initClerkArray(JSONArray clerkArray) {
		clerkDatas.clear();
		if (clerkArray == null || clerkArray.length() == 0) {
			return;
		}
		for (int i = 0; i < clerkArray.length(); i++) {
			ClerkObject obj = ClerkObject.jsonToSelf(clerkArray.optJSONObject(i));
			clerkDatas.add(obj);
		}
		clerkadapter.notifyDataSetChanged();
	}
	@Override
	public void onBackPressed() {
		// Returns the selection to the checkout counter under "goodsmap" and "servicemap". The
		// back button in onClick builds the same result.
		Intent intent = new Intent(ServiceChoiceActivity.this, CheckoutCounterActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable("goodsmap", saleGoodsMap);
		extras.putSerializable("servicemap", saleServicesMap);
		if(chooseMember != null && isVipPay){
			//选择了会员
			extras.putSerializable("CHOOSE_MEBER",
					chooseMember);
		}
		intent.putExtras(extras);
		this.setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
			case R.id.back_textview:
				Intent intent = new Intent(ServiceChoiceActivity.this, CheckoutCounterActivity.class);
				Bundle extras = new Bundle();
				extras.putSerializable("goodsmap", saleGoodsMap);
				extras.putSerializable("servicemap", saleServicesMap);
				if(chooseMember != null && isVipPay){
					//选择了会员
					extras.putSerializable("CHOOSE_MEBER",
							chooseMember);
				}
				intent.putExtras(extras);
				this.setResult(RESULT_OK, intent);
				this.finish();
				break;
			case R.id.attach_title:
				startActivity(new Intent(ServiceChoiceActivity.this, GoodsSaleListActivity.class));
				break;
			case R.id.clearing_btn:
				// At least one service must be chosen; goods alone do not allow settlement.
				if(saleServicesMap.size() == 0){
					ShowToast("请先选择待结算商品");
					return;
				}
				Intent intent1 = new Intent();
				intent1.putExtra("SERVICE_GOODS_MAP", saleServicesMap);
				intent1.putExtra("SALE_GOODS_MAP", saleGoodsMap);
				if(chooseMember != null && isVipPay){
					//选择了会员
					intent1.putExtra("CHOOSE_MEBER",
							chooseMember);
				}
				intent1.setClass(ServiceChoiceActivity.this, SalesAccountsActivity.class);
				// The settlement screen's result comes back in onActivityResult under
				// SALE_ACCOUNT_MSG and replaces both maps.
				this.startActivityForResult(intent1, SALE_ACCOUNT_MSG);
				break;
		}
	}

	private void reLoading() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// The detail screen returns only the edited service, which is merged into the
			// selection rather than replacing it.
			if (requestCode == SALE_SERVICE_DETAIL) {
				HashMap<String, ServiceObject> calculateServiceMap = (HashMap<String, ServiceObject>) data.getExtras().get("servicemap");
				recaculate(calculateServiceMap, requestCode);
			}else if(requestCode == SALE_ACCOUNT_MSG){
				// Settlement may change or clear anything, so both maps and the member are taken
				// wholesale. Missing maps become empty ones so later size checks do not fail.
				saleGoodsMap = (HashMap<String, Goods>) data.getExtras().get("goodsmap");
				saleServicesMap = (HashMap<String, ServiceObject>) data.getExtras().get("servicemap");
				if (saleGoodsMap == null) {
					saleGoodsMap = new HashMap<String, Goods>();
				}
				if (saleServicesMap == null) {
					saleServicesMap = new HashMap<String, ServiceObject>();
				}
				chooseMember = (MemberObject) data.getExtras().get("CHOOSE_MEBER");
				if(chooseMember != null){
					isVipPay = true;
				}else{
					isVipPay = false;
				}
				// Rows resync from the new map on redraw, so cleared selections show a count of 0.
				servicListAdapter.notifyDataSetChanged();
				mHandler.sendEmptyMessage(SERVICES_CALCULATE_MSG);
			}
		}
	}

	/**
	 * For a key already selected, copies the edited fields onto the existing object, keeping the
	 * same instance that rows may still hold. Unknown keys are added as new entries. Only
	 * SALE_SERVICE_DETAIL copies fields; one recalculation message is posted per entry.
	 */
	private void recaculate(HashMap<String, ServiceObject> detailMap, int requestCode) {
		if (detailMap.size() > 0) {
			Iterator it = detailMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, ServiceObject> entry = (Entry<String, ServiceObject>) it.next();
				ServiceObject newobject = entry.getValue();
				String key = entry.getKey();
				if (saleServicesMap.containsKey(key)) {
					ServiceObject oldobject = saleServicesMap.get(key);
					if (requestCode == SALE_SERVICE_DETAIL) {
						oldobject.Num = newobject.Num;
						oldobject.Price = newobject.Price;
						oldobject.ClerkName = newobject.ClerkName;
						oldobject.ClerkId = newobject.ClerkId;
						oldobject.ModifyPrice = newobject.ModifyPrice;
					}
					saleServicesMap.put(String.valueOf(oldobject.Id), oldobject);
				}else{
					saleServicesMap.put(key, newobject);
				}
				mHandler.sendEmptyMessage(SERVICES_CALCULATE_MSG);
			}
		}
		servicListAdapter.notifyDataSetChanged();
	}

	/**
	 * 营业员列表头：不选择店员
	 * @return
	 */
	private View headerView() {
		TextView mTextView = new TextView(this);
		AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		int padding10 = Util.dip2px(this, 10);
		mTextView.setTextSize(18);
		mTextView.setPadding(padding10, padding10, padding10, padding10);
		mTextView.setTextColor(getResources().getColor(R.color.text_color_59));
		mTextView.setLayoutParams(mLayoutParams);
		mTextView.setText("不选择店员");
		return mTextView;
	}
	/**
	 * 营业员弹出框
	 * @param service
	 */
	private void clerkPopupWindow(ServiceObject service){
		// Each call inflates a fresh view and popup. The popup is focusable and fills the width
		// and half the screen height.
		popupWindowView = LayoutInflater.from(ServiceChoiceActivity.this).inflate(R.layout.code_verify_dialog, null);
		mClerkPopupWindow = new PopupWindow(popupWindowView,
				LayoutParams.MATCH_PARENT, screenHeight / 2, true);
		ListView clerkListView = (ListView) popupWindowView.findViewById(R.id.listview);
		View headerView = headerView();
		// The header is added before the adapter is set, which older ListView versions require.
		clerkListView.addHeaderView(headerView);
		clerkListView.setAdapter(clerkadapter);
		// The clerk list is refreshed asynchronously, so the popup shows the previous list until
		// the response fills clerkDatas.
		getClerkList();
		clerkServieObject = service;
		//设置弹出框的选中
		clerkadapter.setId(service.ClerkId);
		mClerkPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Dims the activity to 30% while the popup is open; the dismiss listener restores full
		// opacity.
		setWindowBackground(0.3f);
		mClerkPopupWindow.setTouchable(true);
		mClerkPopupWindow.setOutsideTouchable(true);
		mClerkPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		headerView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//不选择营业员
				if(clerkServieObject != null){
					// A ClerkId of -1 and an empty name mean no clerk; the empty name hides the
					// clerk label on the row.
					clerkServieObject.ClerkId = -1;
					clerkServieObject.ClerkName = "";
					saleServicesMap.put(String.valueOf(clerkServieObject.Id), clerkServieObject);
					servicListAdapter.notifyDataSetChanged();
				}
				mClerkPopupWindow.dismiss();
			}
		});
		//设置背景的点击的watch
		popupWindowView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mClerkPopupWindow.dismiss();
			}
		});
		mClerkPopupWindow.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				setWindowBackground(1f);
			}
		});
		mClerkPopupWindow.showAtLocation(getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
	}
	@Override
	public void itemClick(int position) {
		if(clerkServieObject != null){
			clerkServieObject.ClerkId = clerkDatas.get(position).ClerkId;
			clerkServieObject.ClerkName = clerkDatas.get(position).ClerkName;
			saleServicesMap.put(String.valueOf(clerkServieObject.Id), clerkServieObject);
			servicListAdapter.notifyDataSetChanged();
		}
		mClerkPopupWindow.dismiss();
	}
	private void setWindowBackground(float alpha){
		Window window = getWindow();
		LayoutParams params = window.getAttributes();
		// FLAG_KEEP_SCREEN_ON is added to the existing window flags. Alpha then dims the whole
		// activity window.
		params.flags |= LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.alpha = alpha;
		window.setAttributes(params);
	}
	
	/**
	 * Left column: one row per category, with a badge of selected items and a highlight on
	 * currentPosition.
	 */
	class ServiceCategoryAdapter extends BaseAdapter {
		List<ServiceCategoryObject> datas;

		public ServiceCategoryAdapter(List<ServiceCategoryObject> datas) {
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(ServiceChoiceActivity.this).inflate(R.layout.category_service_item, null);
				holder = new ItemHolder();
				holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
				holder.red_line = (TextView) convertView.findViewById(R.id.red_line);
				holder.choose_num = (TextView) convertView.findViewById(R.id.choose_num);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			holder.text_name.setText(datas.get(position).Name + "");
			int num = datas.get(position).chooseNum;
			// The badge is hidden at 0 and capped in text, e.g. 150 shows "99+".
			if(num > 0){
				holder.choose_num.setVisibility(View.VISIBLE);
				if(num > 99){
					holder.choose_num.setText("99+");
				}else{
					holder.choose_num.setText(num + "");
				}
			}else{
				holder.choose_num.setVisibility(View.INVISIBLE);
			}
			
			if (currentPosition == position) {
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.text_name.setTextColor(Color.parseColor("#fd5a31"));
				holder.red_line.setVisibility(View.VISIBLE);
			} else {
				convertView.setBackgroundColor(Color.parseColor("#f5f5f5"));
				holder.text_name.setTextColor(Color.parseColor("#464646"));
				holder.red_line.setVisibility(View.INVISIBLE);
			}
			// Tapping a category moves the highlight and reloads the right list through Refresh,
			// which also redraws this list so the old highlight clears.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					currentPosition = position;
					ServiceChoiceActivity.this.Refresh();
				}
			});
			return convertView;
		}

		class ItemHolder {
			TextView text_name;
			TextView red_line;
			TextView choose_num;
		}
	}

	/**
	 * Right column: services of the current category. Sticky headers group rows by titleId, which
	 * getHeaderId returns.
	 */
	class ServiceListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
		ArrayList<ServiceObject> datas;

		public ServiceListAdapter(ArrayList<ServiceObject> datas) {
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(ServiceChoiceActivity.this).inflate(R.layout.service_item, null);
				holder = new ItemHolder();
				holder.service_layout = (RelativeLayout) convertView.findViewById(R.id.service_layout);
				holder.category_name = (TextView) convertView.findViewById(R.id.category_name);
				holder.item_name = (TextView) convertView.findViewById(R.id.service_name);
				holder.clerk = (TextView) convertView.findViewById(R.id.clerk);
				holder.service_num = (TextView) convertView.findViewById(R.id.service_num);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.vipPrice = (TextView) convertView.findViewById(R.id.vipPrice);
				holder.minus_services = (ImageView) convertView.findViewById(R.id.delete_service);
				holder.add_services = (ImageView) convertView.findViewById(R.id.add_service);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			ServiceObject obj = datas.get(position);
			// The row object is resynced from the selection map on each bind. Services reloaded
			// from the server therefore show existing counts, clerks and modified prices, and
			// unselected ones show 0.
			if(saleServicesMap.size() > 0){
				ServiceObject selectObj = saleServicesMap.get(String.valueOf(obj.Id));
				if(selectObj != null){
					obj.Num = selectObj.Num;
					obj.Price = selectObj.Price;
					obj.ClerkId = selectObj.ClerkId;
					obj.ClerkName = selectObj.ClerkName;
					obj.ModifyPrice = selectObj.ModifyPrice;
				} else {
					obj.Num = 0;
				}
			} else {
				obj.Num = 0;
			}
			if (Util.isEmpty(obj.ClerkName)) {
				holder.clerk.setVisibility(View.INVISIBLE);
			} else {
				holder.clerk.setVisibility(View.VISIBLE);
				holder.clerk.setText("店员：" + obj.ClerkName);
			}
			holder.item_name.setText(obj.Name + "");
			
			// Shows the modified price when one is set, otherwise the list price.
			if(obj.ModifyPrice > 0){
				holder.price.setText(df.format(obj.ModifyPrice));
			}else{
				holder.price.setText(df.format(obj.Price));
			}
			
			// A positive VipPrice is shown as the activity price; 0 or below hides the label.
			if(obj.VipPrice > 0){
				//活动价
				holder.vipPrice.setVisibility(View.VISIBLE);
				holder.vipPrice.setText("活动价：" + df.format(obj.VipPrice) + "元");
			}else{
				//无活动价
				holder.vipPrice.setVisibility(View.INVISIBLE);
			}
			// The minus button and count appear only when at least one is selected.
			if (obj.Num <= 0) {
				holder.minus_services.setVisibility(View.GONE);
				holder.service_num.setVisibility(View.GONE);
			} else {
				holder.minus_services.setVisibility(View.VISIBLE);
				holder.service_num.setText(obj.Num + "");
				holder.service_num.setVisibility(View.VISIBLE);
			}
			// Listeners are rebuilt on every bind because recycled rows must point at the current
			// position's service.
			holder.minus_services.setOnClickListener(new BtnClickListener(obj));
			holder.add_services.setOnClickListener(new BtnClickListener(obj));
			holder.service_layout.setOnClickListener(new BtnClickListener(obj));
			return convertView;
		}

		/**
		 * Handles plus, minus and row taps for one service. Each change is written back into
		 * saleServicesMap and followed by a recalculation message.
		 */
		class BtnClickListener implements OnClickListener {
			private ServiceObject service;

			private BtnClickListener(ServiceObject service) {
				this.service = service;
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.add_service:
						// Adding the first unit opens the clerk popup for that service.
						if(service.Num == 0)
							clerkPopupWindow(service);
						service.Num += 1;
						// Count is capped, e.g. 999 plus one stays 999.
						if (service.Num > 999) {
							service.Num = 999;
						}
						saleServicesMap.put(String.valueOf(service.Id), service);
						servicListAdapter.notifyDataSetChanged();
						mHandler.sendEmptyMessage(SERVICES_CALCULATE_MSG);
						break;
					case R.id.delete_service:
						if (service.Num <= 0) {
							return;
						}
						service.Num -= 1;
						// Reaching 0 removes the service from the map, so it leaves totals, badges
						// and the settlement check.
						if (service.Num == 0) {
							saleServicesMap.remove(String.valueOf(service.Id));
						} else {
							saleServicesMap.put(String.valueOf(service.Id), service);
						}
						servicListAdapter.notifyDataSetChanged();
						mHandler.sendEmptyMessage(SERVICES_CALCULATE_MSG);
						break;
					case R.id.service_layout:
						// Opens the detail screen for this service, passing the member only when
						// one is chosen. Edits come back under SALE_SERVICE_DETAIL.
						Intent intent = new Intent();
						Bundle extras = new Bundle();
						extras.putSerializable("service", service);
						if(chooseMember != null && isVipPay)
							extras.putSerializable("CHOOSE_MEBER", chooseMember);
						intent.putExtras(extras);
						intent.setClass(ServiceChoiceActivity.this, SaleServiceDetailActivity.class);
						ServiceChoiceActivity.this.startActivityForResult(intent, SALE_SERVICE_DETAIL);
						break;
				}
			}
		}

		class ItemHolder {
			TextView category_name;
			TextView item_name;
			TextView clerk;
			RelativeLayout service_layout;
			TextView service_num;
			TextView price;
			TextView vipPrice;
			ImageView minus_services;
			ImageView add_services;
		}

		class HeaderViewHolder {
			TextView title;
			LinearLayout title_layout;

			public HeaderViewHolder(View view) {
				title = (TextView) view.findViewById(R.id.title);
				title_layout = (LinearLayout) view.findViewById(R.id.title_layout);
			}
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			HeaderViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(ServiceChoiceActivity.this).inflate(R.layout.service_item_title, null);
				holder = new HeaderViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (HeaderViewHolder) convertView.getTag();
			}
			if (Util.isEmpty(datas.get(position).titleName)) {
				holder.title.setText("");
			} else {
				holder.title.setText(datas.get(position).titleName + "");
			}
			return convertView;
		}

		@Override
		public long getHeaderId(int position) {
			// Consecutive rows with the same titleId share one header.
			return datas.get(position).titleId;
		}
	}

	/**
	 * Appends every sub-category's services in order, skipping null or empty lists. serviceDatas
	 * ends empty when there are no sub-categories.
	 */
	private void getServiceArrayDatas(ArrayList<ServiceSubCategoryObject> subCategory) {
		serviceDatas.clear();
		if (subCategory != null && subCategory.size() > 0) {
			for (int i = 0; i < subCategory.size(); i++) {
				ArrayList<ServiceObject> serviceList = subCategory.get(i).ServiceList;
				if (serviceList != null && serviceList.size() > 0) {
					for (int j = 0; j < serviceList.size(); j++) {
						serviceDatas.add(serviceList.get(j));
					}
				}
			}
		}
	}
	/**
	 * Requires a non-empty datas and a currentPosition within it, which mListener ensures before
	 * calling. Whether headers stick follows the first sub-category's isShowTitle.
	 */
	private void Refresh() {
		ArrayList<ServiceSubCategoryObject> serviceSub = datas.get(currentPosition).SubCategory;
		getServiceArrayDatas(serviceSub);
		if (serviceSub != null && serviceSub.size() > 0) {
			listView.setAreHeadersSticky(serviceSub.get(0).isShowTitle);
		}
		servicListAdapter.notifyDataSetChanged();
		serviceCategoryAdapter.notifyDataSetChanged();
	}
}
