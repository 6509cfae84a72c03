/*
 * Lets the user search members and pick exactly one of them to return to the calling screen. The
 * launching Intent supplies a member list under "datas", and each search result copies its isCheck
 * value from the entry with the same MemberId. Pressing the keyboard search action clears the list
 * and requests members for the typed key. The response flows through mListener into initMemberList
 * and the adapter. Tapping a row or its checkbox returns that member as "ChoosedObj" with
 * RESULT_OK and finishes. The shared flags isRefresh (request in flight) and isLoaded (results
 * complete) decide whether a scroll to the bottom may send another request.
 */
package com.zalnelia.pethousemanager.marketcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketingMemberSearchActivity extends BaseActivity implements View.OnClickListener {

	private BaseApplication app;
	private PullToRefreshListView mChoosememberList;
	private List<MarketingChooseMemberObject> datas = new ArrayList<MarketingChooseMemberObject>();
	/**
	 * Set from the launching Intent's "datas" extra and only read afterwards. initMemberList walks
	 * it for every result without a null check, so the caller must always pass this extra.
	 */
	private List<MarketingChooseMemberObject> oldDatas;
	private MarketingChooseMemberAdapter mAdapter;
	/**
	 * True from the moment a request is sent until either callback runs. onScroll checks it so
	 * that a second request is not started while one is pending.
	 */
	private boolean isRefresh;
	private Dialog mLoadingDialog;
	private TextView cancel_searchmember;
	private EditText memberSearchEdt;
	private DecimalFormat df;
	private TextView noData;
	private InputMethodManager imm;

	/**
	 * Set after every processed response and cleared only by a new search. While it is true,
	 * getChooseMemberList returns without sending anything.
	 */
	private boolean isLoaded;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketcenter_searchmember);
		initView();
	}

	private void initView() {
		Intent intent1 = getIntent();
		Bundle bundle = intent1.getExtras();
		oldDatas = (List<MarketingChooseMemberObject>) bundle.get("datas");
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		app = getApp();
		mChoosememberList = (PullToRefreshListView) findViewById(R.id.marketcenter_choosemember_listview);
		mAdapter = new MarketingChooseMemberAdapter(this, datas,
				R.layout.marketcenter_choosememberlist_item);
		mChoosememberList.setAdapter(mAdapter);
		mChoosememberList.setOnScrollListener(mScrollListener);
		// Used for the balance text, with no grouping and exactly two decimals; for example 5
		// becomes "5.00" and 1234.5 becomes "1234.50".
		df = new DecimalFormat("#0.00");
		// Created once here. getChooseMemberList builds a new dialog only if this one is null.
		mLoadingDialog = createLoadingDialog(false, this,
				getString(R.string.dialog_waiting));
		cancel_searchmember = (TextView) findViewById(R.id.cancel_searchmember);
		memberSearchEdt = (EditText) findViewById(R.id.member_search_edt);
		noData = (TextView) findViewById(R.id.nodata);
		cancel_searchmember.setOnClickListener(this);
		memberSearchEdt.setOnEditorActionListener(new MyEditorActionListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_searchmember:
			finish();
			break;

		default:
			break;
		}
	}

	class MyEditorActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Searches on the IME search action, or on IME_NULL when a non-null KeyEvent is in its
			// down phase. Checking ACTION_DOWN keeps the key-up from searching a second time.
			if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null && event.getAction() == KeyEvent.ACTION_DOWN))
			{
				// Reset before searching. Clearing isLoaded lets the guard in getChooseMemberList
				// pass, and clearing datas and notifying the adapter empties the visible list
				// before new results arrive.
				isLoaded = false;
				datas.clear();
				mAdapter.notifyDataSetChanged();
				getChooseMemberList(memberSearchEdt.getText().toString());
				imm.hideSoftInputFromWindow(memberSearchEdt.getWindowToken(), 0);
			}
			// Returning false leaves the action unconsumed, so the platform's default editor
			// handling still runs after the search.
			return false;
		}
	}

	private void getChooseMemberList(String key) {
		// A MerchantId of -1 sends the user through Util.relogin and no request is made.
		if (app.user.MerchantId == -1) {
			Util.relogin(this);
		} else if(isLoaded){
			return;
		}else {
			// Set before the request is issued, so a scroll event that arrives in the meantime
			// cannot start another request.
			isRefresh = true;
			noData.setVisibility(View.INVISIBLE);
			if (mLoadingDialog == null) {
				mLoadingDialog = createLoadingDialog(false, this, "");
			}
			if (!mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("MerchantId", app.user.MerchantId);
			// With an empty key the Key parameter is omitted and only MerchantId is sent.
			if (!Util.isEmpty(key)) {
				params.put("Key", key);
			}
			String url = NetworkService.getURL("SearchBindWechatMember");
			HashMap<String, String> requestParams = NetworkService
					.getMarketCenterChooseMembersParams(params, url);
			// The reply is delivered to mListener, which clears isRefresh and passes MemberList to
			// initMemberList.
			NetworkRequestImpl.getInstance(this).getMarketCenterChooseMembersList(requestParams, mListener, url);
		}
	}

	private void initMemberList(JSONArray array) {
		// An empty or missing list sets isLoaded, which stops scroll-triggered requests until
		// the next search.
		if (array == null || array.length() == 0) {
			isLoaded = true;
			mAdapter.notifyDataSetChanged();
		} else {
			for (int i = 0; i < array.length(); i++) {
				MarketingChooseMemberObject obj = MarketingChooseMemberObject
						.jsonToSelf(array.optJSONObject(i));
				// Linear scan of the caller's list for each result. If several entries share the
				// MemberId, the last one's isCheck wins.
				for (int j = 0; j < oldDatas.size(); j++) {
					if(oldDatas.get(j).MemberId == obj.MemberId){
						obj.isCheck = oldDatas.get(j).isCheck;
					}
				}
				// Results are appended to datas, which is cleared when a new search starts.
				datas.add(obj);
			}
			// The request has no paging, so the whole result is already loaded.
			isLoaded = true;
			mAdapter.notifyDataSetChanged();
		}
	}

	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
							 int visibleItemCount, int totalItemCount) {
			// Fires when the last row is visible, the list holds at least 20 rows, no request is
			// pending and loading is not finished. For example, first row 10 plus 10 visible rows
			// equals 20 total rows, so the condition matches. Because every response sets
			// isLoaded, this can only fire again after a failed request.
			if ((firstVisibleItem + visibleItemCount == totalItemCount)
					&& (totalItemCount >= 20)
					&& !isRefresh && !isLoaded) {
				getChooseMemberList(memberSearchEdt.getText().toString());
			}
		}
	};


	class MarketingChooseMemberAdapter extends
			CommonAdapter<MarketingChooseMemberObject> {

		public MarketingChooseMemberAdapter(Context context,
											List<MarketingChooseMemberObject> datas, int itemLayoutResId) {
			super(context, datas, itemLayoutResId);
		}

		/**
		 * Binds one member row: name, level badge, phone, WeChat number, formatted balance, check
		 * state and the first pet's summary.
		 */
		@Override
		public void convert(final ViewHolder holder,
							final MarketingChooseMemberObject marketingChooseMemberObject) {
			((TextView) holder.getView(com.xiaoneng.xnchatui.R.id.name))
					.setText(marketingChooseMemberObject.Name);
			// 设置等级
			if (Util.isEmpty(marketingChooseMemberObject.Level)) {
				holder.getView(R.id.level).setVisibility(View.INVISIBLE);
			} else {
				holder.getView(R.id.level).setVisibility(View.VISIBLE);
				((TextView) holder.getView(R.id.level))
						.setText(marketingChooseMemberObject.Level);
				// Only the gold and silver level strings get a fixed background color. Other level
				// values leave the background unchanged.
				if (marketingChooseMemberObject.Level
						.equals(getString(R.string.goldMember))) {
					((TextView) holder.getView(R.id.level))
							.setBackgroundColor(Color.parseColor("#f4b225"));
				} else if (marketingChooseMemberObject.Level
						.equals(getString(R.string.silverMember))) {
					((TextView) holder.getView(R.id.level))
							.setBackgroundColor(Color.parseColor("#858484"));
				}
			}
			// The captured position is used by both click handlers below. Each passes the inverse
			// of the current isCheck to singleCheckMember.
			final int position = holder.getPosition();
			((TextView) holder.getView(R.id.phone_number))
					.setText(getString(R.string.phoneNumber)
							+ marketingChooseMemberObject.Phone);
			((TextView) holder.getView(R.id.wechat_number))
					.setText(getString(R.string.wechatNumber)
							+ marketingChooseMemberObject.WechatNo);
			((TextView) holder.getView(R.id.balance)).setText(getString(
					R.string.balance,
					df.format(marketingChooseMemberObject.Balance)));
			((CheckBox) holder.getView(R.id.single_check))
					.setChecked(marketingChooseMemberObject.isCheck);
			((CheckBox) holder.getView(R.id.single_check))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							singleCheckMember(position,
									!datas.get(position).isCheck);
						}
					});
			TextView petInfo = (TextView) holder.getView(R.id.pet_info);
			// Only the first pet is shown, as name/species/sex. With no pets the view is hidden
			// but still takes up its space.
			if (marketingChooseMemberObject.petObjectList != null
					&& marketingChooseMemberObject.petObjectList.size() > 0) {
				MarketingChooseMemberPetObject mpo = marketingChooseMemberObject.petObjectList
						.get(0);
				petInfo.setText(mpo.PetName + "/" + mpo.PetSpecies + "/"
						+ mpo.PetSex);
				petInfo.setVisibility(View.VISIBLE);
			} else {
				petInfo.setVisibility(View.INVISIBLE);
			}

			holder.getConvertView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					singleCheckMember(position,
							!datas.get(position).isCheck);
				}
			});

		}

	}

	// 单选：选择和取消选择会员,选择后就传递过去并finish
	private void singleCheckMember(int index, boolean isCheck) {
		// Flips the flag on the tapped member, returns it and closes the screen. An unchecked
		// member that is tapped therefore comes back with isCheck true.
		MarketingChooseMemberObject object = datas.get(index);
		object.isCheck = isCheck;
			Log.i("devtag","SearchActivity:"+object.MemberId);
		Intent intent = new Intent();
		intent.putExtra("ChoosedObj", object);
		setResult(RESULT_OK, intent);
		finish();

	}


	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

		@Override
		public void success(JSONObject response) {
			// These three steps come before the early return, so the refresh spinner, the dialog
			// and isRefresh are reset even when the response is null or the activity is finishing.
			mChoosememberList.onRefreshComplete();
			Util.dismissDialog(mLoadingDialog);
			isRefresh = false;
			if (response == null || isFinishing()) {
				return;
			} else {
				// A missing ResponseStatus reads as -1, which takes the failure branch.
				if (response.optInt("ResponseStatus", -1) == 0) {
					JSONObject responseData = response
							.optJSONObject("ResponseData");
					if (responseData != null) {
						JSONArray array = responseData.optJSONArray("MemberList");
						initMemberList(array);
						// The empty-state text appears only when nothing has been added to datas,
						// including an empty MemberList.
						if (datas.size()<=0) {
							noData.setVisibility(View.VISIBLE);
						}
					}
				} else {
					if (datas.size()<=0) {
						noData.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		@Override
		public void fail(String msg) {
			// On failure isLoaded stays false, so a later scroll to the bottom may send the
			// request again.
			mChoosememberList.onRefreshComplete();
			if (datas.size()<=0) {
				noData.setVisibility(View.VISIBLE);
			}
			Util.dismissDialog(mLoadingDialog);
			isRefresh = false;
		}
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the soft keyboard so it does not stay open after the screen is destroyed.
		imm.hideSoftInputFromWindow(memberSearchEdt.getWindowToken(), 0);
	}
}
