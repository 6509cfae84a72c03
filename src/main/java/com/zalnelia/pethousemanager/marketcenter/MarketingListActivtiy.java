/*
 * Shows a merchant's marketing messages in a pull-to-refresh list that loads pages of ten from the
 * MarketingList service, and lets the user start a new campaign. initView, onResume, pull-down,
 * the retry handler, a successful return from a creation screen and scrolling near the end all go
 * through getMarketMessageList, whose reply mListener handles. The shared flags isLoaded,
 * isRefresh and isClear decide whether a request is sent and whether its rows replace or extend
 * the list. Tapping the title action first queries GetMarketingNumber, and the reply picks an
 * editable or read-only creation screen.
 */
package com.zalnelia.pethousemanager.marketcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketingListActivtiy extends BaseActivity implements View.OnClickListener{
	private ImageView back;
	private DefaultLoadingView loadingView;
	private TextView backTextView; 
	private TextView attachTitle;
	private PullToRefreshListView mMarketMessageList;
	private BaseApplication app;
	private ArrayList<MarketingMessageObject> mArrayList;
	private MarketingMessageAdapter mAdapter;
	/**
	 * PageIndex is recomputed before every list request, so its starting value matters only until
	 * the first call. Number is both the page size sent to the server and the length below which a
	 * reply counts as the last page.
	 */
	private int PageIndex = 1;
	private int Number = 10;
	private HashMap<String, Object> marketingMessageParams;
	private HashMap<String, Object> marketingNumberParams;
	/**
	 * Only rows whose Status lies from 1 to 3 are kept, and the adapter picks icon, label and
	 * colour by these same three values.
	 */
	private static final int STATUS_INSTRUCTION_WAITING = 1;
	private static final int STATUS_INSTRUCTION_SENDED = 2;
	private static final int STATUS_INSTRUCTION_REFUSED = 3;
	/**
	 * Both creation screens are started with this request code, so a RESULT_OK from either one
	 * triggers a refresh in onActivityResult.
	 */
	private static final int NEW_MARKETMESSAGE_ACTIVITY = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketing_list);
		initView();
	}
	/**
	 * 初始化控件
	 */
	private void initView(){
		app = getApp();
		back = (ImageView)findViewById(R.id.back);
		backTextView = (TextView)findViewById(R.id.back_textview);
		loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
		loadingView.setDataRetryHandler(new DataRetryHandler() {
			@Override
			public void doDataRetry() {
				// Clearing isLoaded lets the guard in getMarketMessageList pass, and isClear makes
				// the reply replace whatever rows are shown.
				isLoaded = false;
				isClear = true;
				getMarketMessageList(true);
			}
		});
		attachTitle = (TextView)findViewById(R.id.attach_title);
		mMarketMessageList = (PullToRefreshListView)findViewById(R.id.marketingmessage_listview);
		back.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		attachTitle.setOnClickListener(this);
		attachTitle.setText("新建");
		((TextView) findViewById(R.id.title)).setText("营销中心");
		//List中数据
		mArrayList = new ArrayList<MarketingMessageObject>();
		//设置滚动监听
		mMarketMessageList.setOnScrollListener(mScrollListener);
		//设置下拉监听
		mMarketMessageList.setOnRefreshListener(onRefreshListener);
		mAdapter = new MarketingMessageAdapter(getApplicationContext(), mArrayList, R.layout.marketing_list_item);
		mMarketMessageList.setAdapter(mAdapter);
		// 防止滚动时重复请求网络数据
		isLoaded = false;
		isClear = true;
		// onLoading is called only here in this class. Later loads show only the pull-to-refresh
		// header, or nothing.
		loadingView.onLoading();
		getMarketMessageList(true);
	}
	
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) { }
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Fires when the last visible row is within one of the end. For example, first 2,
			// visible 7 and total 10 gives 9 >= 9, so a load starts.
			if (firstVisibleItem+visibleItemCount >= totalItemCount - 1 && totalItemCount >= mArrayList.size()) {
				// isRefresh stays true while a request is outstanding, so repeated scroll events
				// send nothing more. isClear false makes the reply append rows.
				if (!isLoaded && !isRefresh) {
					isClear = false;
					getMarketMessageList(false);
				}
			}
		}
	};
	private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Only the pull-down header reloads; pulling from the other end does nothing here.
			if (refreshView.isHeaderShown()) {
				refresh();
			}
		}
	};
	
	private void refresh() {
		// Rows are cleared before the request, so the list is empty while waiting. mLoadedCount is
		// not reset here; the update flag forces page 1, and isClear makes the reply zero the
		// count.
		PageIndex = 1;
		mArrayList.clear();
		mAdapter.notifyDataSetChanged();
		// 防止滚动时重复请求网络数据
		isLoaded = false;
		isClear = true;
		getMarketMessageList(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.attach_title://新建
			// A tap that Util.isFastDoubleClick flags is ignored, so a quick second tap sends no
			// second number query.
			if (Util.isFastDoubleClick()) {
				return ;
				}
			/**
			 * 创建优惠前先看一下这个号有没有创建过优惠活动
			 */
			getMarketingMessageNumberAndStatus();
			break;
		default:
			break;
		}
	}
	
	private void getMarketingMessageNumberAndStatus(){
		// A MerchantId of -1 opens LoginActivity instead of sending a request;
		// getMarketMessageList uses the same check.
		if(app.user.MerchantId == -1){
			reLoading();
			return;
		}
		marketingNumberParams = new HashMap<String, Object>();
		marketingNumberParams.put("MerchantId", app.user.MerchantId);
		String serviceUrl = NetworkService.getInstance(this).getURL("GetMarketingNumber");
		HashMap<String, String> map = NetworkService.getInstance(this).getMarketingNumberParams(marketingNumberParams, serviceUrl);
		NetworkRequestImpl.getInstance(this).getMarketingNumber(
				map, mMarketMessageNumberListener, serviceUrl);
	}
	
	@SuppressWarnings("unused")
	ResultCallBackListener<JSONObject> mMarketMessageNumberListener = new ResultCallBackListener<JSONObject>() {
		@Override
		public void success(JSONObject response) {
			// Replies that arrive while the activity is finishing are dropped, so no screen is
			// started from a closing one.
			if(response != null && !isFinishing()){
				int responseStatus = response.optInt("ResponseStatus", -1);
				
				if(responseStatus == 0){
					JSONObject jsonResponseData = response.optJSONObject("ResponseData");
					if(jsonResponseData != null){
						MarketingNumberObject m = MarketingNumberObject.jsonToSelf(jsonResponseData);
						// An empty Status with a non-zero Number opens the editable screen with
						// the number only. Any other case, such as a set Status or Number 0, opens
						// the read-only screen with both values.
						if(TextUtils.isEmpty(m.Status) && m.Number != 0){//跳转到可编辑新建营销活动页
							Intent marketMessageIntent = new Intent();
							marketMessageIntent.setClass(MarketingListActivtiy.this, NewMarketMessageActivity.class);
							marketMessageIntent.putExtra("number", m.Number);
							startActivityForResult(marketMessageIntent, NEW_MARKETMESSAGE_ACTIVITY);
						}else{//跳转到不可编辑新建营销活动页
							Logger.getInstance().v("marketing", "m.Status : "+m.Status);
							Intent marketMessageIntent = new Intent();
							marketMessageIntent.setClass(MarketingListActivtiy.this, NewMarketMessageUneditableActivity.class);
							marketMessageIntent.putExtra("status", m.Status);
							marketMessageIntent.putExtra("number", m.Number);
							startActivityForResult(marketMessageIntent, NEW_MARKETMESSAGE_ACTIVITY);
						}
					}
				}else{
					// A missing ResponseStatus becomes -1 through optInt and, like any other
					// non-zero value, goes to showRespMsg.
					showRespMsg(response);
				}
			}
		}

		@Override
		public void fail(String msg) {
			ShowToast(getString(R.string.toast_waiting));
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a RESULT_OK return reloads here. onResume also runs on the way back and reloads
		// page 1 as well.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == NEW_MARKETMESSAGE_ACTIVITY) {
				refresh();
			}
		}
	}
	
	/**
	 * isLoaded marks that the last page has arrived, isRefresh that a list request is outstanding,
	 * and isClear that the next reply replaces the rows. mLoadedCount counts rows received,
	 * including those later dropped by status, and sets the next page number.
	 */
	boolean isLoaded = false;
	boolean isRefresh = true;
	boolean isClear = false;
	int mLoadedCount = 0;
	
	public void getMarketMessageList(boolean isUpdate) {
		if(app.user.MerchantId == -1){
			reLoading();
			return;
		}
		//防止滚动时再次请求，
		if(isLoaded){
			return;
		}
		
		// Set before sending, so scroll events cannot start a parallel request. It is cleared only
		// at the end of success handling.
		isRefresh = true;
		// Derives the next page from how many rows were received, using integer division. With Number
		// 10, 20 rows give page 3 and 25 rows also give page 3. Any update request always goes
		// back to page 1.
		PageIndex = (mLoadedCount / Number) + 1;
		if (isUpdate){
			PageIndex = 1;
		}
		marketingMessageParams = new HashMap<String, Object>();
		marketingMessageParams.put("MerchantId", app.user.MerchantId);
		marketingMessageParams.put("OperatorId", app.user.OperatorId);
		marketingMessageParams.put("PageIndex", PageIndex);
		marketingMessageParams.put("Number", Number);
		String serviceUrl = NetworkService.getInstance(this).getURL("MarketingList");
		HashMap<String, String> map = NetworkService.getInstance(this).getMarketMessageParams(marketingMessageParams, serviceUrl);
		NetworkRequestImpl.getInstance(this).getMarketingMessageList(
				map, mListener, serviceUrl);
	}
	
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
		@Override
		public void success(JSONObject response) {
			// The refresh header is closed on every reply, even one that is then ignored because
			// the activity is finishing.
			mMarketMessageList.onRefreshComplete();
			mMarketMessageList.setVisibility(View.VISIBLE);
			if(response != null && !isFinishing()){
				int ResponseStatus = response.optInt("ResponseStatus", -1);
				if(ResponseStatus == 0){
					JSONObject responseData = response.optJSONObject("ResponseData");
					if(responseData != null){
						JSONArray arrays = responseData.optJSONArray("MarketingList");
						loadingView.setVisibility(View.GONE);
						// Clearing both the rows and mLoadedCount before adding keeps a page-1
						// reply from stacking onto old data.
						if(isClear)
						{
							mArrayList.clear();
							mAdapter.notifyDataSetChanged();
							mLoadedCount = 0;
						}
						loadingView.setVisibility(View.INVISIBLE);
						
						// A short page ends paging. With Number 10, a reply of 7 rows sets
						// isLoaded and stops scroll loads; exactly 10 rows leaves paging open.
						if(arrays !=null && arrays.length() < Number){
							isLoaded = true;
						}
						if(arrays != null && arrays.length() > 0){
							// The count grows by the raw array length, before filtering, so
							// PageIndex follows the server's paging even when rows are skipped.
							// For example, 10 received with 2 dropped still gives page 2.
							mLoadedCount += arrays.length();
							for(int i=0; i<arrays.length(); i++){
								MarketingMessageObject mmsgObj = MarketingMessageObject.jsonToSelf(arrays.optJSONObject(i));
								if(mmsgObj!=null && (mmsgObj.Status >= STATUS_INSTRUCTION_WAITING)&&(mmsgObj.Status <= STATUS_INSTRUCTION_REFUSED)){
									mArrayList.add(mmsgObj);
								}
							}
							mMarketMessageList.setVisibility(View.VISIBLE);
							mAdapter.notifyDataSetChanged();
						}else{
							// An empty or missing array also ends paging. The empty view shows
							// only if no rows remain from earlier pages.
							isLoaded = true;
							if(mArrayList.size() <= 0){
								loadingView.setVisibility(View.VISIBLE);
								loadingView.onEmpty();
							}
						}
					}else{
						// Missing ResponseData counts as an error and hides the list behind the
						// error view, whose retry restarts from page 1.
						loadingView.setVisibility(View.VISIBLE);//显示异常页面
						loadingView.onError();
						mMarketMessageList.setVisibility(View.GONE);
					}
				}else{
					// A non-zero status keeps rows already shown and shows the empty view only
					// when there are none.
					if(mArrayList.size() <= 0){
						loadingView.setVisibility(View.VISIBLE);
						loadingView.onEmpty();
					}
					showRespMsg(response);
				}
				isRefresh = false;
				}
			}
		@Override
		public void fail(String msg) {
			// On failure the list is hidden even if it held rows, leaving the error view and its
			// retry handler.
			mMarketMessageList.onRefreshComplete();
			ShowToast(msg);
			mMarketMessageList.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.onError();
		}
	};
	
	/**
	 * Binds each row by Status. The three branches fill the same fields and differ only in icon,
	 * label text and label colour; any other status leaves the views untouched.
	 */
	private class MarketingMessageAdapter extends CommonAdapter<MarketingMessageObject>{
		
		public MarketingMessageAdapter(Context context,
				List<MarketingMessageObject> list, int layoutId) {
			super(context, list, layoutId);
		}


		@Override
		public void convert(ViewHolder helper, MarketingMessageObject item) {
			ImageView status_icon = helper.getView(R.id.status_icon);
			TextView status_instruction = helper.getView(R.id.status_instruction);
			TextView status_time = helper.getView(R.id.status_time);
			TextView preferential_content = helper.getView(R.id.preferential_content);
			TextView preferential_reason = helper.getView(R.id.preferential_reason);
			if(item.Status == STATUS_INSTRUCTION_WAITING){
				status_icon.setBackgroundResource(R.drawable.marketingcenter_auditing);
				status_instruction.setText(getString(R.string.Pendingaudit));
				status_instruction.setTextColor(Color.parseColor("#ffbb05"));
				status_time.setText(item.Time);
				preferential_content.setText(item.Content);
				// TextUtils.isEmpty covers both null and empty Reason, and either one hides the
				// line. Otherwise the line is shown with the reason label prefixed.
				if(!TextUtils.isEmpty(item.Reason)){
					preferential_reason.setVisibility(View.VISIBLE);
					preferential_reason.setText(getString(R.string.reason)+item.Reason);
				}else{
					preferential_reason.setVisibility(View.GONE);
				}
			}else if(item.Status == STATUS_INSTRUCTION_SENDED){
				status_icon.setBackgroundResource(R.drawable.marketingcenter_success);
				status_instruction.setText(getString(R.string.sended));
				status_instruction.setTextColor(Color.parseColor("#50c750"));
				status_time.setText(item.Time);
				preferential_content.setText(item.Content);
				if(!TextUtils.isEmpty(item.Reason)){
					preferential_reason.setVisibility(View.VISIBLE);
					preferential_reason.setText(getString(R.string.reason)+item.Reason);
				}else{
					preferential_reason.setVisibility(View.GONE);
				}
			}else if(item.Status == STATUS_INSTRUCTION_REFUSED){
				status_icon.setBackgroundResource(R.drawable.marketingcenter_deleted);
				status_instruction.setText(getString(R.string.refused));
				status_instruction.setTextColor(Color.parseColor("#5d5a31"));
				status_time.setText(item.Time);
				preferential_content.setText(item.Content);
				if(!TextUtils.isEmpty(item.Reason)){
					preferential_reason.setVisibility(View.VISIBLE);
					preferential_reason.setText(getString(R.string.reason)+item.Reason);
				}else{
					preferential_reason.setVisibility(View.GONE);
				}
			}
		}
		
	}
	
    /**
     * 跳转到登录界面
     */
    private void reLoading(){
    	 // LoginActivity is started without finishing this activity, so this screen stays on the
    	 // back stack beneath it.
    	 Intent intent = new Intent();
         intent.setClass(this, LoginActivity.class);
    	 startActivity(intent);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the activity resumes, including right after onCreate, the list is cleared and
		// page 1 is requested again.
		refresh();
	}
}
