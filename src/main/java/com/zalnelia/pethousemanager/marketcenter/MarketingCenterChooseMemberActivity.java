/*
 * Lets the user pick members for a marketing action. onCreate requests the merchant's member list
 * from the "SearchBindWechatMember" interface, and the callback parses it into datas. Each row's
 * check is restored from the committedDatas list passed in, or every row is checked when no list
 * was passed. Row taps, the select-all box and results from the search screen all change isCheck
 * in datas, recount checkNum and isCheckAll, and post a message so mHandler redraws the counts.
 * Confirm returns the whole list plus checkNum and an isAll flag.
 */
package com.zalnelia.pethousemanager.marketcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* @ClassName: MarketingCenterChooseMemberActivity
* @Description: 营销中心选择会员
*/
public class MarketingCenterChooseMemberActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Request code for the search screen; onActivityResult matches on it.
	 */
	private static final int MEMBER_SEARCH_REQUEST = 0X001;
	
	/**
	 * Message code that mHandler handles by redrawing the selected and total counts.
	 */
	private static final int NOTI_CHECKNUMBER = 0X002;
	
	/**
	 * Supplies the user whose MerchantId scopes the member request.
	 */
	private BaseApplication app;
	
	private Dialog mLoadingDialog;
	
	private ListView mChoosememberList;
	
	private MarketingChooseMemberAdapter mAdapter;
	
	/**全部会员数据*/
	private List<MarketingChooseMemberObject> datas = new ArrayList<MarketingChooseMemberObject>();
	
	/**跳转过来的时候对已选择的进行提交*/
	private List<MarketingChooseMemberObject> confirmedDatas;
	
	/**无数据时显示*/
	private TextView noData;
	
	/**点击跳转到搜索页面*/
	private EditText member_search_edt;
	
	/**全选checkbox*/
	private CheckBox checkAllCb;
	
	/**全选状态*/
	private boolean isCheckAll = true;
	
	/**已选择的数量显示区*/
	private TextView choosed_number;
	
	/**列表数据总数量*/
	private TextView total_membernumber_textview;
	
	/**提交*/
	private TextView confirm_btn;
	
	/**选中的数量*/
	private int checkNum = 0;
	
	/**价格显示格式*/
	private DecimalFormat df;
	
	private ImageView back;// 返回(图标)
	
	private TextView backTextView;// 返回(文字)
	
	/**
	 * initView must run first because the request reads app and noData, which it sets. An empty
	 * key requests the unfiltered list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketcenter_choosemember);
		initView();
		getChooseMemberList("");
	}
	
	private void initView(){
		// When no extras or no committedDatas are passed, confirmedDatas stays null, and
		// initMemberList then checks every member.
		if (getIntent().getExtras() != null) {
			confirmedDatas = (List<MarketingChooseMemberObject>) getIntent().getExtras().get("committedDatas");
		}
		app = getApp();
		mChoosememberList = (ListView) findViewById(R.id.marketcenter_choosemember_listview);
		// The adapter holds the same datas list instance, so rows appear by adding to datas and
		// calling notifyDataSetChanged.
		mAdapter = new MarketingChooseMemberAdapter(this, datas, R.layout.marketcenter_choosememberlist_item);
		mChoosememberList.setAdapter(mAdapter);
		// Balances are shown with two decimals, e.g. 5 becomes "5.00" and 0.5 becomes "0.50".
		df = new DecimalFormat("#0.00");
		mLoadingDialog = createLoadingDialog(false, this, getString(R.string.dialog_waiting));
		
		back = (ImageView) this.findViewById(R.id.back);
		backTextView = (TextView) this.findViewById(R.id.back_textview);
		TextView head_BigTitle = (TextView) this.findViewById(R.id.title);
		head_BigTitle.setText("会员选择");
		noData = (TextView) findViewById(R.id.nodata);
		checkAllCb = (CheckBox) findViewById(R.id.all_check);
		choosed_number = (TextView) findViewById(R.id.choosed_number);
		total_membernumber_textview = (TextView) findViewById(R.id.total_membernumber_textview);
		member_search_edt = (EditText) findViewById(R.id.member_search_edt);
		confirm_btn = (TextView) findViewById(R.id.confirm_btn);
		
		member_search_edt.setOnClickListener(this);
		checkAllCb.setOnClickListener(this);
		back.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		confirm_btn.setOnClickListener(this);
	}
	
	/**
	* @Title: getChooseMemberList
	* @Description: 请求会员数据
	* @return void
	*/
	private void getChooseMemberList(String key){
		// A MerchantId of -1 sends the user to log in again instead of making the request.
		if (app.user.MerchantId == -1) {
			Util.relogin(this);
			return;
		}
		// noData is hidden for the request, and the callbacks show it again if datas is still
		// empty.
		noData.setVisibility(View.INVISIBLE);
		if (mLoadingDialog == null) {
			mLoadingDialog = createLoadingDialog(false, this, "");
		}
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
		HashMap<String, Object> dic = new HashMap<String, Object>();
		dic.put("MerchantId", app.user.MerchantId);
		// Key is sent only when non-empty, so the call from onCreate sends MerchantId alone.
		if (!Util.isEmpty(key)) {
			dic.put("Key", key);
		}
		
		String interfaceKey = "SearchBindWechatMember";
		String url = NetworkService.getURL(interfaceKey);
		HashMap<String, String> params = NetworkService.getMarketCenterChooseMembersParams(dic, url);
		// The response arrives in mListener.
		NetworkRequestImpl.getInstance(this).getMarketCenterChooseMembersList(params, mListener, url);
	}
	
	/**
	* @Title: initMemberList
	* @Description: 初始化会员数据
	* @return void
	*/
	private void initMemberList(JSONArray listData){
		// A missing or empty array leaves datas and the counts unchanged and only refreshes the
		// list.
		if(listData==null||listData.length()==0){
			mAdapter.notifyDataSetChanged();
			return;
		}
		//解析之后赋值给adapter
		for (int i = 0; i < listData.length(); i++){
			MarketingChooseMemberObject obj = MarketingChooseMemberObject.jsonToSelf(listData.optJSONObject(i));
			// Matching is by MemberId. With committedDatas holding member 7 checked and 9
			// unchecked, a response of 7, 9 and 12 gives 7 checked, 9 unchecked, and 12 unchecked
			// by its default.
			if (confirmedDatas != null) {
				for (int h = 0; h < confirmedDatas.size(); h++) {
					if (confirmedDatas.get(h).MemberId == obj.MemberId) {
						obj.isCheck = confirmedDatas.get(h).isCheck;
					}
				}
			} else {
				obj.isCheck = true;
			}
			datas.add(obj);
		}
		
		// Counts are rebuilt from scratch, e.g. three rows with two checked give checkNum 2 and
		// isCheckAll false.
		checkNum  = 0;
		isCheckAll = true;
		for (int j = 0; j < datas.size(); j++) {
			if (datas.get(j).isCheck) {
				checkNum++;
			}
		}
		isCheckAll = !(checkNum != datas.size());
		checkAllCb.setChecked(isCheckAll);
		mHandler.sendEmptyMessage(NOTI_CHECKNUMBER);
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	* @Title: mListener
	* @Description: 会员数据监听器
	*/
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>(){
		@Override
		public void success(JSONObject value) {
			// The dialog is dismissed before any check, so it closes even when the activity is
			// finishing or the body is null.
			Util.dismissDialog(mLoadingDialog);
			if (value == null||MarketingCenterChooseMemberActivity.this.isFinishing()) {
				return;
			}
			// A missing status reads as -1 and takes the failure branch, like any status other
			// than 0.
			int status = value.optInt("ResponseStatus",-1);
			if (status==0) {
				JSONObject responseData = value.optJSONObject("ResponseData");
				if (responseData != null) {
					JSONArray listData = responseData.optJSONArray("MemberList");
					initMemberList(listData);
					if (datas.size() <= 0) {
						noData.setVisibility(View.VISIBLE);
					}
					mHandler.sendEmptyMessage(NOTI_CHECKNUMBER);
				}
			} else {
				if (datas.size() <= 0) {
					noData.setVisibility(View.VISIBLE);
				}
			}
		}

		// Rows already loaded stay in place, and the empty message appears only if there are none.
		@Override
		public void fail(String rawMessage) {
			if (datas.size() <= 0) {
				noData.setVisibility(View.VISIBLE);
			}
			Util.dismissDialog(mLoadingDialog);
		}
	};
	
	/**
	* @Title: onClick
	* @Description: 点击事件监听器
	* @param v
	* @see android.view.View.OnClickListener#onClick(android.view.View)
	*/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_search_edt:
			Intent goSearch = new Intent();
			goSearch.setClass(this, MarketingMemberSearchActivity.class);
			// The search screen receives the whole list, and its choice comes back as one
			// ChoosedObj in onActivityResult.
			goSearch.putExtra("datas", (Serializable)datas);
			startActivityForResult(goSearch, MEMBER_SEARCH_REQUEST);
			break;
		case R.id.all_check:
			// The toggle follows isCheckAll rather than the checkbox's new state, and checkAll
			// then resets the checkbox to match.
			checkAll(!isCheckAll);
			break;
		case R.id.confirm_btn:
			// isAll is 1 when every row is checked; an empty list gives 0 == 0, so also 1.
			int isAll = checkNum == datas.size() ? 1 : 0;
			Intent data = new Intent();
			// Checked and unchecked rows are both returned, and each row's isCheck carries the
			// selection.
			data.putExtra("datas", (Serializable)datas);
			data.putExtra("isAll", isAll);
			data.putExtra("checkNum", checkNum);
			setResult(Activity.RESULT_OK, data);
			finish();
			break;
		// Leaving this way sets no result, so the caller receives RESULT_CANCELED.
		case R.id.back:
		case R.id.back_textview:
			finish();
		default:
			break;
		}
	}
	
	/**
	* @Title: onActivityResult
	* @Description: 会员搜索返回处理
	* @param requestCode
	* @param resultCode
	* @param data
	* @see com.zalnelia.pethousemanager.baseactivity.BaseActivity#onActivityResult(int, int, android.content.Intent)
	*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the first row with a matching MemberId is updated, and an id not in datas changes
		// nothing.
		if (requestCode == MEMBER_SEARCH_REQUEST && resultCode == Activity.RESULT_OK) {
			MarketingChooseMemberObject obj = (MarketingChooseMemberObject) data.getExtras().get("ChoosedObj");
			for (int i = 0; i < datas.size(); i++) {
				if (datas.get(i).MemberId == obj.MemberId) {
					datas.get(i).isCheck= obj.isCheck;
					// singleCheckMember recounts and refreshes the list, the checkbox and the
					// counts.
					singleCheckMember(i,datas.get(i).isCheck);
					break;
				}
			}
		}
	}
	
	/**
	* @Title: singleCheckMember
	* @Description: 选中或者取消选中单个会员
	* @return void
	*/
	private void singleCheckMember(int position,boolean isCheck){
		// checkNum is recounted over the whole list rather than adjusted by one, so it stays exact
		// even when the row already had that state.
		checkNum = 0;
		datas.get(position).isCheck = isCheck;
		isCheckAll = true;
		for (int j = 0; j < datas.size(); j++) {
			if (datas.get(j).isCheck) {
				checkNum++;
			}
		}
		isCheckAll = !(checkNum != datas.size());
		mAdapter.notifyDataSetChanged();
		checkAllCb.setChecked(isCheckAll);
		mHandler.sendEmptyMessage(NOTI_CHECKNUMBER);
	}
	
	/**
	 * Every row gets the same state, so the count is simply the list size or 0.
	 */
	private void checkAll(boolean isAll){
		for (int i = 0; i < datas.size(); i++) {
			datas.get(i).isCheck = isAll;
		}
		isCheckAll = isAll;
		checkNum = isAll ? datas.size() : 0;
		mAdapter.notifyDataSetChanged();
		checkAllCb.setChecked(isCheckAll);
		mHandler.sendEmptyMessage(NOTI_CHECKNUMBER);
	}
	
	/**
	* @Title: mAdapter
	* @Description: 会员列表adapter
	*/
	class MarketingChooseMemberAdapter extends CommonAdapter<MarketingChooseMemberObject>{

		public MarketingChooseMemberAdapter(Context context,List<MarketingChooseMemberObject> mDatas, int item_layout_id) {
			super(context, mDatas, item_layout_id);
		}
		
		/**
		* @Title: convert
		* @Description: 填充数据
		* @param helper
		* @param item
		* @see com.zalnelia.pethousemanager.adapter.CommonAdapter#convert(com.zalnelia.pethousemanager.widget.ViewHolder, java.lang.Object)
		*/
		@Override
		public void convert(ViewHolder helper, MarketingChooseMemberObject item) {
			// position is captured for each bind, and both click listeners below use it to flip
			// that row's stored state.
			int position = helper.getPosition();
			((TextView)helper.getView(R.id.name)).setText(item.Name);
			
			// INVISIBLE hides the badge but keeps its space in the row layout.
			if (Util.isEmpty(item.Level)) {
				helper.getView(R.id.level).setVisibility(View.INVISIBLE);
			} else {
				helper.getView(R.id.level).setVisibility(View.VISIBLE);
				((TextView)helper.getView(R.id.level)).setText(item.Level);
				// Only gold and silver levels set a colour, and other levels leave the badge
				// background as it already is.
				if (item.Level.equals(getString(R.string.goldMember))) {
					((TextView)helper.getView(R.id.level)).setBackgroundColor(Color.parseColor("#f4b225"));
				} else if (item.Level.equals(getString(R.string.silverMember))) {
					((TextView)helper.getView(R.id.level)).setBackgroundColor(Color.parseColor("#858484"));
				}
			}
			
			((TextView)helper.getView(R.id.phone_number)).setText(getString(R.string.phoneNumber)+item.Phone);
			((TextView)helper.getView(R.id.wechat_number)).setText(getString(R.string.wechatNumber)+item.WechatNo);
			((TextView)helper.getView(R.id.balance)).setText(getString(R.string.balance,df.format(item.Balance)));
			((CheckBox)helper.getView(R.id.single_check)).setChecked(item.isCheck);
			
			((CheckBox)helper.getView(R.id.single_check)).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The new state comes from datas, not from the checkbox, and the rebind then
					// redraws the checkbox from datas.
					singleCheckMember(position,!datas.get(position).isCheck);
				}
			});
			
			// Only the first pet is shown, as name/species/sex, e.g. "Bobo/Dog/Male".
			TextView pet_textview = (TextView) helper.getView(R.id.pet_info);
			if (item.petObjectList != null && item.petObjectList.size() > 0) {
				MarketingChooseMemberPetObject petObject = item.petObjectList.get(0);
				
				String petInfo = petObject.PetName;
				petInfo += "/"+petObject.PetSpecies;
				petInfo += "/"+petObject.PetSex;
				
				pet_textview.setText(petInfo);
				pet_textview.setVisibility(View.VISIBLE);
			} else {
				pet_textview.setVisibility(View.INVISIBLE);
			}
			
			 // Tapping anywhere on the row toggles it exactly like the checkbox does.
			 helper.getConvertView().setOnClickListener(new OnClickListener(){
				 @Override
				 public void onClick(View v) {
					 singleCheckMember(position,!datas.get(position).isCheck);
				 }
			 });
		}
	}
	
	/**
	* @Title: mHandler
	* @Description: 更新已选数量和总数量显示
	*/
	private Handler mHandler = new Handler() {
		// Counts are read when the message is handled, so the display shows the values current at
		// that moment.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NOTI_CHECKNUMBER:
				choosed_number.setText(""+checkNum);
				total_membernumber_textview.setText(""+datas.size());
				break;
			}
		}
	};
}
