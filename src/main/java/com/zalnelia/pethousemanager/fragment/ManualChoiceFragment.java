/*
 * Runs the goods-picking screen of the checkout flow. A left list shows categories with their
 * subcategories, and a right pull-to-refresh list shows pages of goods fetched from the server.
 * onCreateView builds the views and requests the categories. The shared mListener callback tells a
 * category reply from a goods reply by its "Category" array, and a category reply then triggers
 * the first goods page. Plus and minus taps edit saleGoodsMap, the selection keyed by goods id as
 * a string. Each edit sends GOODS_CALCULATE_MSG, whose handler recounts the subcategory badges and
 * pushes the map to the hosting CheckoutCounterActivity. The search box and the goods image open
 * other screens for a result, and onActivityResult merges that result back in.
 */
package com.zalnelia.pethousemanager.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseactivity.BaseFragmentActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.CategoryObject;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.ServiceObject;
import com.zalnelia.pethousemanager.entities.SubCatogoryObject;
import com.zalnelia.pethousemanager.main.CheckoutCounterActivity;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.ManualChoiceSearchActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.SalesGoodsDetailActivity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManualChoiceFragment extends BaseFragment {
	 
	/**
	 * Request code for the goods detail screen. It equals GOODS_CALCULATE_MSG, but one is used as
	 * a request code and the other as a handler message, so they never meet.
	 */
	private static final int SALE_GOODS_DETAIL=1;
	private ListView oneLevelListView;
	private PullToRefreshListView twoLevelListView;
	private View viewRoot;
	private EditText searchView;
	/**
	 * Position in the flattened category list of the highlighted subcategory row. Position 0 is
	 * the first category header, so no subcategory is highlighted until one is tapped.
	 */
	private int currentPosition=0;
	private DecimalFormat df;
	private BaseApplication app;
	private InputMethodManager imm;
	/**
	 * The view types returned by CategoryListAdapter.getItemViewType. getViewTypeCount returns 2,
	 * so these must stay 0 and 1.
	 */
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_CATEGORY_ITEM = 1;

	private CategoryListAdapter mAdapter;
	private GoodsListAdapter goodsAdapter;
	private List<CategoryObject> datas = new ArrayList<CategoryObject>();
	private List<Goods> goodsDatas=new ArrayList<Goods>();
	/**
	 * Selected goods keyed by GoodsId+"". The map is passed whole to the activity and to the other
	 * screens through bundles.
	 */
	private HashMap<String ,Goods> saleGoodsMap;	
	private HashMap<String , ServiceObject> serviceMap;
	private DefaultLoadingView noData;
	private CheckoutCounterActivity activity;
	private MemberObject chooseMember;
	private static final int GOODS_CALCULATE_MSG=1;
	private static final int SALE_ACCOUNT_MSG=2;
	private static final int SALE_GOODS_CHECK=3;
	/**
	 * The last values seen by onScroll, which onScrollStateChanged reads to detect the bottom of
	 * the list.
	 */
	int mfirstVisibleItem;
	int mvisibleItemCount;
	int mtotalItemCount;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment. Sending
	 * a message delays the recount and push until the current call returns. In onCreateView the
	 * message is sent before activity is assigned, and it is handled only afterwards.
	 */
	Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==GOODS_CALCULATE_MSG){
				recaculateSubCategoryNum();
				
				activity.updataGoodsData(saleGoodsMap);			
			}	
		
		}

	};
	/**
	 * 初始化页面数据
	 * @param goodmap 选择的商品
	 * @param servicemap 选择的服务
	 * @param member 会员
	 */
	public static ManualChoiceFragment newInstance(HashMap<String ,Goods> goodmap,HashMap<String , ServiceObject>servicemap,MemberObject member) {

	
		// Stores the arguments under "goodsmap", "servicemap" and "CHOOSE_MEBER". onCreateView and
		// the search screen use the same keys.
		ManualChoiceFragment fragment = new ManualChoiceFragment();
		Bundle args = new Bundle();     
		args.putSerializable("goodsmap", goodmap);
		args.putSerializable("servicemap", servicemap);
		args.putSerializable("CHOOSE_MEBER", member);
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Called by the activity to replace the selection. The goods rows re-read quantities from the
	 * new map and the badges are recounted. It relies on onCreateView having run, because
	 * goodsAdapter is created in initView.
	 */
	public void updataGoodsData(HashMap<String ,Goods> goodmap) 
	{
		this.saleGoodsMap=goodmap;	
		goodsAdapter.notifyDataSetChanged();
		recaculateSubCategoryNum();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewRoot = inflater.inflate(R.layout.activity_manual_choice, 
				container, false);
		// Formats every price and quantity with two decimals, e.g. 3 becomes "3.00" and 12.5
		// becomes "12.50".
		df=new DecimalFormat("#0.00");

		// Must come before getGoodsCategoryCode, which needs app and the loading dialog that
		// initView sets up.
		initView();

		getGoodsCategoryCode();
		// Restores an earlier selection. A null map is replaced by an empty one, so later lookups,
		// puts and iteration always have a map.
		if(getArguments()!=null)
		{		
			saleGoodsMap=(HashMap<String ,Goods>) getArguments().getSerializable("goodsmap");
			serviceMap=(HashMap<String, ServiceObject>) getArguments().getSerializable("servicemap");
			if(saleGoodsMap==null)
			{
				saleGoodsMap=new HashMap<String ,Goods>();
			}
			if(serviceMap==null)
			{
				serviceMap=new HashMap<String, ServiceObject>();
			}
			chooseMember=(MemberObject) getArguments().get("CHOOSE_MEBER");
	        // A member being present turns on VIP mode, which is what makes the goods image
	        // forward the member to the detail screen.
	        isVipPay=chooseMember!=null?true:false;
			mHandler.sendEmptyMessage(GOODS_CALCULATE_MSG);

		}
		// Requires the host to be a CheckoutCounterActivity; the handler and the search click both
		// use this reference.
		activity=(CheckoutCounterActivity)this.getActivity();
		activity.setAddGoods();
		return viewRoot;
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		mloading=this.createLoadingDialog(false, this.getActivity(), "");
		app = ((BaseFragmentActivity) getActivity()).getApp();

         // Both adapters wrap the field lists datas and goodsDatas, so those lists are changed in
         // place with clear and add and never reassigned.
         mAdapter = new CategoryListAdapter(datas);
         goodsAdapter = new GoodsListAdapter(this.getActivity(), goodsDatas, R.layout.manual_goods_item);
         searchView=(EditText)viewRoot.findViewById(R.id.search_goods_edittext);
         // The search box works as a button: tapping it opens the search screen with the current
         // selection, and the result comes back under SALE_GOODS_CHECK.
         searchView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(activity, ManualChoiceSearchActivity.class);
				bundle.putSerializable("goodsmap", saleGoodsMap);
				bundle.putSerializable("servicemap", serviceMap);
				bundle.putSerializable("CHOOSE_MEBER", chooseMember);
				intent.putExtras(bundle);		
				 startActivityForResult(intent,SALE_GOODS_CHECK);
			}
		});
		 oneLevelListView=(ListView)viewRoot.findViewById(R.id.one_level_listview);
		oneLevelListView.setAdapter(mAdapter);
		twoLevelListView=(PullToRefreshListView) viewRoot.findViewById(R.id.two_level_listview);
		twoLevelListView.setAdapter(goodsAdapter);

		
		twoLevelListView.setOnRefreshListener(mRefreshListener);
		twoLevelListView.setOnScrollListener(onScrollListener);
		
		noData=(DefaultLoadingView) viewRoot.findViewById(R.id.noData);
		noData.setVisibility(View.INVISIBLE);
	}
	/**
	 * Query filters for getGoodsList. -1 for the ids and 0 for the types mean the field is not
	 * sent.
	 */
	private int CategoryId=-1;
	private int SubCategoryId=-1;
	private String KeyWord="";
	private int PriceType=0;
	private int StockType=0;

	private int PageIndex=1;
	/**
	 * Page size sent to the server. initGoodsListArray and the scroll listener compare against the
	 * literal 20, so the three values move together.
	 */
	private int Number=20;
	/**
	 * Starts again from page 1. isLoaded must be cleared, or getGoodsList returns at once after
	 * the last page was reached. The category filters are kept; only the keyword and the current
	 * rows are dropped.
	 */
	private void Refresh()
	{
		PageIndex=1;
		isRefresh=false;
		isLoaded=false;
		KeyWord="";
		goodsDatas.clear();
		getGoodsList();
	}
	/**
	 * Handles a category reply. It rebuilds the category list, recounts the badges (which also
	 * redraws the left list) and then requests the first goods page with the current filters.
	 */
	private void initArray(JSONArray array){
		datas.clear();
		if(array==null||array.length()==0)
		{
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			CategoryObject category = CategoryObject.jsonToSelf(obj);
			datas.add(category);
		}
		recaculateSubCategoryNum();
		getGoodsList();
	}
	/**
	 * Handles a goods reply. An empty page during load-more only marks the end and keeps the rows;
	 * an empty first page shows the empty view instead.
	 */
	private void initGoodsListArray(JSONArray array){
		if(array==null||array.length()==0)
		{
			isRefresh=false;
			if(isAddMore)
			{
				isAddMore=false;
				isLoaded=true;
				return;
			}
			noData.setVisibility(View.VISIBLE);
			noData.onEmpty();
			return;
		}
		noData.setVisibility(View.INVISIBLE);
		// Fewer than 20 rows means this was the last page. For example, if page 3 returns 7 rows,
		// isLoaded becomes true and scrolling will not ask for page 4.
		if(array.length()<20)
		{
			isLoaded=true;
		}
		else
		{
			isLoaded=false;
			if(!isAddMore)
			{
				PageIndex=1;
			}
		}
		// A first page replaces the rows and a load-more page appends to them. isAddMore is
		// cleared before the loop so the next request starts as a first page.
		if(!isAddMore)
		{
			goodsDatas.clear();
		}
		isAddMore=false;

		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			Goods goods = Goods.jsonToSelf(obj);
			goodsDatas.add(goods);
		}
		isRefresh=false;
		goodsAdapter.notifyDataSetChanged();
	}

	/**
	 * Requests the category tree. VetMerchantId of -1 sends the user to login instead. The dialog
	 * is shown only while the fragment is attached, and the reply goes to mListener.
	 */
	private void getGoodsCategoryCode()
	{
		if (app.user.VetMerchantId == -1) {
			reLoading();
			return;
		}
		if(this.isAdded())
		{
			if(mloading!=null&&!mloading.isShowing())
			{
				mloading.show();
			}
		}
		goodsModule_category();  
		HashMap<String,Object> map=new HashMap<String,Object>();
		map.put("MerchantId", app.user.MerchantId);
		map.put("VetMerchantId", app.user.VetMerchantId);
		map.put("Auth-Token", app.user.Token);	

		String url=NetworkService.getURL("GetCategory");		
		HashMap<String, String> params=NetworkService.getInstance(getActivity()).getGetCategoryParams(map, url);
		NetworkRequestImpl.getInstance(getActivity()).getGoodsCategory(params, mListener, url);

	}
	/**
	 * True while the request in flight is a next page to append; set by the scroll listener and
	 * cleared when the reply or failure arrives.
	 */
	boolean isAddMore=false;
	private boolean isVipPay=false;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK)

		{ 
         // A detail result is merged entry by entry. A search result replaces both maps and the
         // member, and then VIP mode is recomputed.
         if (requestCode==SALE_GOODS_DETAIL) {
        	 
        	recaculate((HashMap<String ,Goods>) data.getExtras().get("goodsmap"),requestCode);
		}
         if (requestCode==SALE_GOODS_CHECK) {
 			Bundle   bundle=data.getExtras();
 			saleGoodsMap=(HashMap<String, Goods>) bundle.getSerializable("goodsmap");	
 			serviceMap=(HashMap<String, ServiceObject>) bundle.getSerializable("servicemap");
 			chooseMember=(MemberObject) bundle.getSerializable("CHOOSE_MEBER");
 			isVipPay=chooseMember!=null;
 			goodsAdapter.notifyDataSetChanged();
 			mHandler.sendEmptyMessage(GOODS_CALCULATE_MSG);
 		}
 		}
	}
	/**
	 * Merges returned goods into saleGoodsMap. An id already selected keeps its stored object, and
	 * for SALE_GOODS_DETAIL that object takes the quantity, price and ModifyPrice. A new id is
	 * added with the returned object. Entries are only added or updated here, never removed.
	 */
	private void recaculate(HashMap<String ,Goods> recaculateData,int type)
	{
		if(recaculateData.size()>0)
		{
			Set<Entry<String, Goods>> fixSet = recaculateData.entrySet();    				
			Iterator<Entry<String, Goods>> iterator = fixSet.iterator();    				

			while(iterator.hasNext() ){   
				Entry<String, Goods> fixNode = iterator.next();    					
				String rgoodsId = fixNode.getKey();
				Goods rgoods=fixNode.getValue();
				if(saleGoodsMap.containsKey(rgoodsId))
				{
					Goods	mGoods=saleGoodsMap.get(rgoodsId);
					if(type==SALE_GOODS_DETAIL)
					{
						mGoods.GoodsNumDouble=rgoods.GoodsNumDouble;
						mGoods.GoodsPrice=rgoods.GoodsPrice;
						mGoods.ModifyPrice=rgoods.ModifyPrice;						
					}
					saleGoodsMap.put(mGoods.GoodsId+"", mGoods); 	
				}
				else
				{			 
					saleGoodsMap.put(rgoodsId, rgoods);
				}


				mHandler.sendEmptyMessage(GOODS_CALCULATE_MSG);
			}

		}
		goodsAdapter.notifyDataSetChanged();
	}

	/**
	 * Opens the login screen; used when VetMerchantId is -1.
	 */
	private void reLoading()
	{
		Intent intent_login = new Intent();
		intent_login.setClass(this.getActivity(), LoginActivity.class);
		startActivity(intent_login);
	}
	Dialog mloading=null;
	/**
	 * isLoaded: the last page has been reached. isRefresh: a goods request is in flight. Together
	 * they stop the scroll listener from asking again.
	 */
	boolean isLoaded=false;
	boolean isRefresh=false;

	/**
	 * Flattens the categories into one list. Each CategoryObject gives getItemCount() rows, and
	 * its first row is the header. With counts 3 and 2 there are 5 rows, and rows 0 and 3 are
	 * headers.
	 */
	class CategoryListAdapter extends BaseAdapter {
		List<CategoryObject> datas;

		public CategoryListAdapter(List<CategoryObject> datas){
			this.datas = datas;
		}

		@Override
		public int getCount() {
			int sum = 0;
			if(datas != null){
				for (CategoryObject category : datas) {
					sum += category.getItemCount();
				}
			}
			return sum;
		}

		@Override
		public Object getItem(int position) {
			if (datas == null || position < 0 ||position > getCount())
				return null;
			int sum = 0;
			for (CategoryObject category : datas) {
				int count = category.getItemCount();
			if (position - sum < count) {
					return category.getItem(position - sum);
				}
				sum += count;
			}

			return null;
		}
		/**
		 * Same walk as getItem, but returns category.getItemObj. getView casts it to
		 * SubCatogoryObject for subcategory rows.
		 */
		public Object getItemObj(int position) {
			if (datas == null || position < 0 ||position > getCount())
				return null;
			int sum = 0;
			for (CategoryObject category : datas) {
				int count = category.getItemCount();
				if (position - sum < count) {
					return category.getItemObj(position - sum);
				}
				sum += count;
			}
			return null;
		}
		@Override
		public long getItemId(int position) {
			if (datas == null || position < 0 ||position > getCount())
				return -1;
			int sum = 0;
			for (CategoryObject category : datas) {
				int count = category.getItemCount();
				if (position - sum < count) {
					return category.getItemId(position - sum);
				}
				sum += count;
			}

			return -1;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			  ItemHolder holder;	
				if (convertView==null) {
					convertView= LayoutInflater.from(getActivity()).inflate(R.layout.category_name_item, null);
					holder=new ItemHolder();
					holder.textView=(TextView)convertView.findViewById(R.id.textView);
					holder.numIcon=(TextView)convertView.findViewById(R.id.choose_num);
					convertView.setTag(holder);
					
				}
				else
				{
					holder=(ItemHolder)convertView.getTag();
				}
				
				  holder.textView.setText((String)getItem(position));

				int type = this.getItemViewType(position);
				switch (type) {
				case TYPE_CATEGORY_ITEM:
					//Category View
					convertView.setBackgroundColor(Color.parseColor("#e2e2e2"));
					break;
				case TYPE_ITEM:
					//Subcategory View
	               if(searchView.getText()!=null)
	                {			    	   	 
	            	   searchView.setText("");
	                }
					if(currentPosition==position)
					{
                      convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                      holder.textView.setTextColor(Color.parseColor("#fd5a31"));
					}
					else
					{
						convertView.setBackgroundColor(Color.parseColor("#f0efed"));
						holder.textView.setTextColor(Color.parseColor("#636363"));
					}

					// The badge shows ChooseNum, which recaculateSubCategoryNum fills in. A count
					// of zero hides it.
					if(((SubCatogoryObject) getItemObj(position)).ChooseNum>0)
					{
						holder.numIcon.setVisibility(View.VISIBLE);
						holder.numIcon.setText(String.valueOf(((SubCatogoryObject) getItemObj(position)).ChooseNum));
					}
					else
					{
						holder.numIcon.setVisibility(View.INVISIBLE);
					}


					// Tapping a subcategory moves the highlight, filters the goods by its id and
					// reloads from page 1.
					convertView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							currentPosition=position;
							notifyDataSetChanged();
							SubCategoryId=(int)getItemId(position);
							Refresh();
						}
					});
					
					break;
				}

			return convertView;
		}

		@Override
		public int getItemViewType(int position) {
			if (datas == null || position < 0 ||position > getCount())
				return TYPE_ITEM;
			int sum = 0;
			for (CategoryObject category : datas) {
				int count = category.getItemCount();

				if (position - sum == 0) {
					return TYPE_CATEGORY_ITEM;
				}
				sum += count;
			}
			return TYPE_ITEM;
		}

		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}
		class ItemHolder 
		{
			TextView textView;
			TextView numIcon;
		}
	}
	/**
	 * Renders goods rows through CommonAdapter. Each row's quantity and buttons are tied to
	 * saleGoodsMap.
	 */
	class GoodsListAdapter extends CommonAdapter<Goods>
	{

		public GoodsListAdapter(Context context, List<Goods> datas, int layoutId) {
			super(context, datas, layoutId);

		}


		@Override
		public void convert(ViewHolder holder, Goods goods) {
			// Rows take quantity and price from saleGoodsMap, so selections made here or on other
			// screens show in the list. Goods not in the map show no quantity.
			if(saleGoodsMap!=null)
			{
				Goods goodsInfo = saleGoodsMap.get(goods.GoodsId+"");
				if(goodsInfo!=null)
				{
					goods.GoodsNumDouble=goodsInfo.GoodsNumDouble;
					goods.GoodsPrice=goodsInfo.GoodsPrice;
				}
				else
				{
					goods.GoodsNumDouble=0;
				}
			}
			ImageView imageView = (ImageView)holder.getView(R.id.icon);
			if(!Util.isEmpty(goods.GoodsImg))
			{
				Util.LoadImg(getActivity(), goods.GoodsImg, imageView);
			}
			else
			{
				imageView.setImageResource(R.drawable.list_default);	
			}
			imageView.setOnClickListener(new BtnClickListener(goods));		
			TextView goods_name=(TextView)holder. getView(R.id.goods_name);
			goods_name.setText(goods.GoodsTitle);
			TextView price=(TextView)holder. getView(R.id.price);
			
			price.setText(df.format(goods.GoodsPrice));
			TextView vipPrice=(TextView)holder. getView(R.id.vipPrice);
			
			ImageView less=(ImageView)holder. getView(R.id.delete_goods);
			ImageView plus=(ImageView)holder. getView(R.id.add_goods);
			TextView goods_num=(TextView)holder.getView(R.id.goods_num);
			// A quantity of zero or less hides the minus button and the count; the plus button is
			// always shown.
			if(goods.GoodsNumDouble<=0.000)
			{
				less.setVisibility(View.GONE);
				goods_num.setVisibility(View.GONE);
			}
			else
			{
				less.setVisibility(View.VISIBLE);
				goods_num.setText(""+df.format(goods.GoodsNumDouble));
				goods_num.setVisibility(View.VISIBLE);
			}
			// The activity price shows only when VipPrice is not negative and SupportVip equals 1.
			if(goods.VipPrice<0||goods.SupportVip!=1)
			{
				vipPrice.setVisibility(View.INVISIBLE);
			}
			else
			{
				vipPrice.setVisibility(View.VISIBLE);	
				 vipPrice.setText("活动价：" + df.format(goods.VipPrice) + "元");  
			}

			less.setOnClickListener(new BtnClickListener(goods));
			plus.setOnClickListener(new BtnClickListener(goods));

		}
		
		
		/**
		 * Bound to one row's goods and shared by the image, minus and plus views; it branches on
		 * the clicked view's id.
		 */
		class BtnClickListener implements OnClickListener {
			private Goods good;

			private BtnClickListener(Goods good) {
				this.good = good;
			}

			@Override
			public void onClick(View v) {
				
				int id = v.getId();
				 switch (id) {
				case R.id.delete_goods:
					
					// Quantity never goes below zero. Reaching zero removes the goods from
					// the selection map.
					if(good.GoodsNumDouble<=0)
						return;
					// For example, 1.5 goes to 0.5 and stays selected, while 0.5 goes to -0.5, is
					// set to 0 and is removed from the map.
					good.GoodsNumDouble-=1;
					if(good.GoodsNumDouble<=0)
					{
						good.GoodsNumDouble=0;
						saleGoodsMap.remove(good.GoodsId+"");
						 
					}
					else if(saleGoodsMap.containsKey(good.GoodsId+""))
					{
						// The map can hold a different object than the row's (for example one from
						// the detail or search screen), so the quantity is copied onto it.
						saleGoodsMap.get(good.GoodsId+"").GoodsNumDouble=good.GoodsNumDouble;
					}
					else
					{
						saleGoodsMap.put(good.GoodsId+"", good);
					}
					
				    goodsAdapter.notifyDataSetChanged();				
					mHandler.sendEmptyMessage(GOODS_CALCULATE_MSG);
					break;
				case R.id.add_goods:
			
					// Capped at 999: for example, 998.5 + 1 = 999.5 is set to 999. On the first
					// add the row object itself is stored in the map.
					good.GoodsNumDouble+=1;
					if(good.GoodsNumDouble>999)
					{
						good.GoodsNumDouble=999;
					}
					if(saleGoodsMap.containsKey(good.GoodsId+""))
						saleGoodsMap.get(good.GoodsId+"").GoodsNumDouble=good.GoodsNumDouble;
					else
						saleGoodsMap.put(good.GoodsId+"", good);			
		

					goodsAdapter.notifyDataSetChanged();
					mHandler.sendEmptyMessage(GOODS_CALCULATE_MSG);
					break;
				// Opens the detail screen for this goods, adding the member only in VIP mode. The
				// result is merged in recaculate.
				case R.id.icon:
				     Intent intent=new Intent();
				     Bundle bundle = new Bundle();
				     bundle.putSerializable("goods", good);
				     if(chooseMember!=null&&isVipPay)
				 		{
				 			 bundle.putSerializable("CHOOSE_MEBER", chooseMember);
				 		}
				     intent.putExtras(bundle);
				     intent.setClass(getActivity(), SalesGoodsDetailActivity.class);     
				   	 startActivityForResult(intent,SALE_GOODS_DETAIL);
					break;
					
				}

			}

		}
	  

	
	
	}
	/**
	 * Requests one goods page with the current filters. It returns early once the last page is
	 * loaded. isRefresh is set so the scroll listener will not send a second request while this
	 * one is pending.
	 */
	private void getGoodsList()
	{
		if (app.user.VetMerchantId == -1) {
			reLoading();
			return;
		}
		if(isLoaded)
		{
			return;
		}
		if(this.isAdded())
		{
			if(mloading!=null&&!mloading.isShowing())
			{
				mloading.show();	
			}
		}
		isRefresh=true;
		
		HashMap<String,Object> map=new HashMap<String,Object>();
		map.put("MerchantId", app.user.MerchantId);
		map.put("VetMerchantId", app.user.VetMerchantId);
		map.put("Auth-Token", app.user.Token);	
		if(CategoryId!=-1)
		{
			map.put("CategoryId", CategoryId);
		}
		if(SubCategoryId!=-1)
		{
		map.put("SubCategoryId", SubCategoryId);
		}

		if(!Util.isEmpty(KeyWord))
		{
			map.put("KeyWord", KeyWord);
		}
		if(PriceType>0)
		{
			map.put("PriceType", PriceType);
		}
		if(StockType>0)
		{
			map.put("StockType", StockType);
		}

		map.put("PageIndex", PageIndex);

		map.put("Number", Number);		
		map.put("UpStatus", 1);	
		
		String url=NetworkService.getURL("GetGoodsList");
		HashMap<String, String> params=NetworkService.getGoodsListParams(map, url);
		NetworkRequestImpl.getInstance(getActivity()).getGoodsList(params, mListener, url);

	}
	/**
	 * Sets each subcategory's ChooseNum from the current selection, then redraws the left list so
	 * the badges update.
	 */
	private void recaculateSubCategoryNum()
	{

		for(CategoryObject category:datas)
		{
			List<SubCatogoryObject> subList=category.subObjList;
			if(subList!=null&&subList.size()>0)
			{
				for(SubCatogoryObject sub:subList)
				{
					sub.ChooseNum=countChosenGoodsInSubCategory(sub);
				}

			}
		}
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * Sums the quantities of the selected goods whose subCategoryId equals sub.Id. The compound +=
	 * keeps count an int: with 1.5 and then 2, count becomes 1 and then 3.
	 */
	private int countChosenGoodsInSubCategory(SubCatogoryObject sub)
	{
		int count=0;
		if(sub==null)
		{
			return 0;
		}
		Set<Entry<String, Goods>> fixSet = saleGoodsMap.entrySet( );    				
		Iterator<Entry<String, Goods>> iterator = fixSet.iterator();    				

		while(iterator.hasNext() ){   
			Entry<String, Goods> fixNode = iterator.next();    					

			Goods fixed=fixNode.getValue();
			Log.v("hello", "valid="+fixed.subCategoryId+"--subId ="+sub.Id);
			if(fixed.subCategoryId==sub.Id)
			{
				count+=fixed.GoodsNumDouble;
			}
		}
		return count;
	}

	/**
	 * Asks for the next page when the scroll state changes, the last row is visible and there are
	 * at least 20 rows. For example, first=12, visible=8, total=20 loads page 2, unless the last
	 * page was reached or a request is still pending.
	 */
	OnScrollListener onScrollListener=new OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (mfirstVisibleItem+mvisibleItemCount==mtotalItemCount&&mtotalItemCount>=20) //判断是否滚到底部  
				if(!isLoaded&&!isRefresh)
				{
					isAddMore=true;
					PageIndex++;
					getGoodsList();
				}

		}


		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			mfirstVisibleItem=firstVisibleItem;
			mvisibleItemCount=visibleItemCount;
			mtotalItemCount=totalItemCount;

		}

	};
	/**
	 * Only a pull from the header reloads; the scroll listener handles paging.
	 */
	OnRefreshListener<ListView> mRefreshListener = new OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (refreshView.isHeaderShown()) {
				Refresh();
			}
		}
	};
	/**
	 * Shared by the category and goods requests. It dismisses the dialog, ignores replies that
	 * arrive after the fragment is detached, and treats ResponseStatus 0 as success.
	 */
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

		@Override
		public void success(JSONObject json) {
			if (mloading!=null&&mloading.isShowing()) {
				mloading.dismiss();
			}
			if (json == null) {
				return;
			}
			if(!isAdded())
			{
				return;
			}
			int status = json.optInt("ResponseStatus", -1);
			if (status == 0) {
				twoLevelListView.onRefreshComplete();
				JSONObject data = json.optJSONObject("ResponseData");
				if(data!=null)
				{
					JSONArray array = data.optJSONArray("Category");
					if(array != null){
						initArray(array);
					}	
					else
					{
						JSONArray goodsArray=data.optJSONArray("GoodsList");					
						initGoodsListArray(goodsArray);

					}
				}

				else
				{
					
					// A reply with no ResponseData empties the list and shows the empty view on a
					// first page, but during load-more it only ends the append.
					if(!isAddMore)
					{
						goodsDatas.clear();
						goodsAdapter.notifyDataSetChanged();	
						noData.setVisibility(View.VISIBLE);
						noData.onEmpty();
					}
					else
					{
						isAddMore=false;
					}
				}

			} else {
				twoLevelListView.onRefreshComplete();

			}
		}

		// On a failed load-more the page number goes back, so the next scroll asks for the same
		// page again. isRefresh is cleared so paging can retry.
		@Override
		public void fail(String why) {

			twoLevelListView.onRefreshComplete();
			if(isAddMore)
			{
				isAddMore=false;
				PageIndex--;
			}
			isRefresh=false;
			if (mloading!=null&&mloading.isShowing()) {
				mloading.dismiss();
			}
		}
	};

}
