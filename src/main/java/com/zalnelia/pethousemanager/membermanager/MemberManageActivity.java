/*
 * Shows a paged, filterable list of the logged-in merchant's members and opens the add, detail,
 * search and level screens from it. Each load goes through getMemberList, which sends the user
 * ids, page index, page size, Type filter and optional Key to the SearchMember service. The reply
 * goes to mListener, which appends rows to datas for MemberAdapter or shows the empty or error
 * view. refresh restarts at page 1 with an empty list and is called by pull-down, the search
 * field, the filter popup and a successful add, while scrolling to the bottom loads the next page.
 * The shared flags isRefresh and isLoading and the counter requestSeq stop scroll paging while a
 * request is in flight, stop it after a short page and drop replies to superseded requests.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.PetObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberManageActivity extends BaseActivity implements View.OnClickListener {
	
	TextView backTextView;
	private TextView addMember;
	private ImageView searchIcon;
	private TextView title;
	private ImageView back;
	
	/**
	 * Backing list shared with mAdapter; it is only appended to by initMemberList and only emptied
	 * by refresh.
	 */
	private List<MemberObject> datas = new ArrayList<MemberObject>();
	private EditText memberSearchEdt;
	private DecimalFormat df;
	private View title_layout;
	private InputMethodManager imm;
	private PullToRefreshListView mListView;
	private MemberAdapter mAdapter;
	private BaseApplication app;
	/**
	 * Set once a page comes back empty or shorter than Number, meaning no more pages;
	 * getMemberList does nothing while it is set, and only refresh clears it.
	 */
	private boolean isLoading;
	/**
	 * True from the start of a request until mListener gets its reply, so onScroll cannot start a
	 * second page load meanwhile.
	 */
	private boolean isRefresh;
	/**
	 * Filter sent as Type: mScreenListener sets 0 for the all button, 2 for online and 1 for
	 * offline.
	 */
	private int Type = 0;
	/**
	 * One-based page number, raised by onScroll, lowered again by a failed load and reset by
	 * refresh.
	 */
	private int PageIndex = 1;
	/**
	 * Page size sent to the server, also used as the short-page test and as the least item count
	 * before scroll paging starts.
	 */
	private int Number = 20;
	private DefaultLoadingView noData;
	private static final int NEED_UPDATE_LIST_MSG = 1;
	private Dialog mLoadingDialog;
	/**
	 * Grows by one per request; a reply is handled only if its captured number still equals this
	 * field.
	 */
	private int requestSeq;
	private String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_manage);
        ButterKnife.bind(this);
        initView();
        // initView must run first because getMemberList reads app, noData and mLoadingDialog,
        // which it sets up.
        getMemberList("");
    }

    private void initView(){
    	title_layout = findViewById(R.id.title_layout);
    	imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    	mListView = (PullToRefreshListView) findViewById(R.id.listview);
		mAdapter = new MemberAdapter(this, datas);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(mScrollListener);
		mListView.setOnRefreshListener(onRefreshListener);
		df = new DecimalFormat("#0.00");
		app = getApp();
		// Created up front; getMemberList makes one with an empty message only if this is null.
		mLoadingDialog = createLoadingDialog(false, this, "正在加载。。。");
    	back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        
        title = (TextView) findViewById(R.id.title);
		title.setText("会员管理");
		
		findViewById(R.id.add).setOnClickListener(this);

		
		findViewById(R.id.screen).setOnClickListener(this);
		
	
		memberSearchEdt = (EditText) findViewById(R.id.member_search_edt);
		memberSearchEdt.setOnEditorActionListener(new MyEditorActionListener());
		
		noData = (DefaultLoadingView)findViewById(R.id.noData);
		noData.setVisibility(View.INVISIBLE);
		
		findViewById(R.id.member_level_page).setOnClickListener(this);
		
		searchIcon = (ImageView) findViewById(R.id.search);
		searchIcon.setOnClickListener(this);
		
		// Retry reloads the current PageIndex with no keyword, not the text in the search field.
		noData.setDataRetryHandler(new DataRetryHandler(){
            @Override
            public void doDataRetry() {
            	getMemberList("");
            }
        });
    }
    
    private void refresh(){
    	// Resetting both flags lets a new first-page load start even while an older request is
    	// pending; that older reply is then dropped by the requestSeq check.
    	PageIndex = 1;
    	isRefresh = false;
    	isLoading = false;
		datas.clear();
		mAdapter.notifyDataSetChanged();
		keyWord = memberSearchEdt.getText().toString();
		getMemberList(keyWord);
    }
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.add:
			Intent intent = new Intent();
			intent.setClass(this, AddOrEditorMemberActivity.class);
			// Request code 1 is matched in onActivityResult so the list reloads after a member is
			// saved.
			startActivityForResult(intent, 1);
			break;
		case R.id.back_textview:
		case R.id.back:
			finish();
			break;
		case R.id.search:
			startActivity(new Intent(this, MemberSearchActivity.class));
			break;
		case R.id.screen:
			showScreenPopup();
			break;
		case R.id.member_level_page:
			startActivity(MemberLevelActivity.getMemberLevelActivity(this, false));
			break;
		default:
			break;
		}
    }
    
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the add screen refreshes; a cancelled add leaves the list and
		// page as they are.
		if(resultCode == RESULT_OK && requestCode == 1){
			refresh();
		}
	}

    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView arg0, int arg1) {
		}

		@Override
		public void onScroll(AbsListView arg0, int FirstVisibleItem, int VisibleItemCount, int TotalItem) {
			// Fires when the last item is visible. With 20 items loaded, first visible 12 plus 8
			// visible equals the total of 20, and 20 >= Number, so PageIndex becomes 2 and page 2
			// is fetched with the current keyword.
			if((FirstVisibleItem + VisibleItemCount) == TotalItem){
				if(TotalItem >= Number){
					if(!isRefresh && !isLoading){
						PageIndex++;
						getMemberList(keyWord);
					}
				}
			}
		}
	};
	
	PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// Only a pull on the header reloads; no footer pull is handled here.
			if (refreshView.isHeaderShown())
				refresh();
		}
	};
	
    private void memberDetai(MemberObject memberObject){
    	Intent intent = new Intent(this, MemberDetailActivity.class);
    	intent.putExtra("memberId", memberObject.MemberId);
    	startActivity(intent);
    }
	
    private void getMemberList(String keyword){
    	// A MerchantId of -1 means there is no usable login, so the user is sent to log in again
    	// and no request is made.
    	if(app.user.MerchantId == -1){
    		Util.relogin(this);
    		return;
    	}
    	if(isLoading)
    		return;
    	// Set before sending; mListener clears it on both success and failure.
    	isRefresh = true;
    	noData.setVisibility(View.INVISIBLE);
		if (mLoadingDialog == null) {
			mLoadingDialog = createLoadingDialog(false, this, "");
		}
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
    	HashMap<String, Object> map = new HashMap<String, Object>();
    	map.put("MerchantId", app.user.MerchantId);
    	map.put("OperatorId", app.user.OperatorId);
    	map.put("VetMerchantId", app.user.VetMerchantId);
    	map.put("PageIndex", PageIndex);
		map.put("Number", Number);
		map.put("Type", Type);
		// Key is left out when the keyword is empty, so the server applies only the Type filter.
		if(!Util.isEmpty(keyword))
			map.put("Key", keyword);
    	String method = NetworkService.getVersionUrl("SearchMember", "2_0");
    	HashMap<String,String> params = NetworkService.getMembersParams(map, method);
    	// Captured per request so that a reply to an older request, such as a page load overtaken
    	// by a refresh, is ignored instead of being appended to the new list.
    	final int seq = ++requestSeq;
    	NetworkRequestImpl.getInstance(this).getMembersList(params, new ResultCallBackListener<JSONObject>() {
			@Override
			public void success(JSONObject result) {
				if (seq == requestSeq)
					mListener.success(result);
			}

			@Override
			public void fail(String msg) {
				if (seq == requestSeq)
					mListener.fail(msg);
			}
		}, method);
    }
    
    private void initMemberList(JSONArray jsonArray) {
    	// A null or empty page marks the end of paging without changing datas; mListener then
    	// decides whether to show the empty view.
    	if(jsonArray == null || jsonArray.length() == 0){
    		isLoading = true;
    		mAdapter.notifyDataSetChanged();
    		return;
    	}
		// A short page is still appended but ends paging. For example, 13 rows with Number 20 are
		// added and no further scroll load happens.
		if(jsonArray.length() < Number)
			isLoading = true;
		for (int i = 0; i < jsonArray.length(); i++) {
			MemberObject memberObject = MemberObject.jsonToSelf(jsonArray.optJSONObject(i));
			datas.add(memberObject);
		}
		mAdapter.notifyDataSetChanged();
	}
    
    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
		@Override
		public void success(JSONObject result) {
        	// Pull animation, dialog and in-flight flag are reset before any early return, so a
        	// null or bad reply cannot leave the list locked.
        	mListView.onRefreshComplete();
        	Util.dismissDialog(mLoadingDialog);
			isRefresh = false;
			if(result == null || isFinishing())
        		return;
			// ResponseStatus 0 means success, and -1 stands in when the field is missing; on any
			// other status the rows already shown stay, and the empty view appears only if there
			// are none.
			if (result.optInt("ResponseStatus", -1) == 0) {
				JSONObject json = result.optJSONObject("ResponseData");
				// If ResponseData is absent the reply is dropped without changing the empty view.
				if(json == null)
	        		return;
				noData.setVisibility(View.GONE);
				JSONArray jsonArray = json.optJSONArray("MemberList");
				initMemberList(jsonArray);
				if(datas.size() <= 0){
        			noData.setVisibility(View.VISIBLE);
        			noData.onEmpty();
        		}
        	}else{
        		if(datas.size() <= 0){
        			noData.setVisibility(View.VISIBLE);
        			noData.onEmpty();
        		}
        	}
		}

		@Override
		public void fail(String msg) {
			mListView.onRefreshComplete();
			// Undoes the increment from onScroll, so on the next scroll the failed page is
			// requested again: a failure on page 3 leaves PageIndex at 2, and scrolling raises it
			// to 3 again.
			if(PageIndex > 1)
				PageIndex--;
			// The error view is shown only when nothing is listed; a failed next page keeps the
			// rows already loaded.
			if(datas.size() <= 0){
				noData.setVisibility(View.VISIBLE);
				noData.onError();
			}
			Util.dismissDialog(mLoadingDialog);
			isRefresh = false;
		}
	};
	
	class MemberAdapter extends CommonAdapter<MemberObject>{
		/**
		 * Shows two decimals, so a balance of 12.5 shows as 12.50.
		 */
		DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");//格式化设置
		
		public MemberAdapter(Context context, List<MemberObject> mDatas) {
			super(context, mDatas, R.layout.member_list_item);
		}

		@Override
		public void convert(ViewHolder holder, MemberObject item) {
			((TextView)holder.getView(R.id.name)).setText(item.Name + "");
			// INVISIBLE keeps the level badge's space so rows stay aligned when a member has no
			// level.
			if(Util.isEmpty(item.Level))
				holder.getView(R.id.level).setVisibility(View.INVISIBLE);
			else {
				holder.getView(R.id.level).setVisibility(View.VISIBLE);
				((TextView)holder.getView(R.id.level)).setText(item.Level + "");
			}
			((TextView)holder.getView(R.id.phone)).setText(item.Phone + "");
			((TextView)holder.getView(R.id.balance)).setText(mDecimalFormat.format(item.Balance));
			// A new listener per bind ties a reused row to the member it now shows.
			holder.getConvertView().setOnClickListener(new ItemClickListener(item));
			ImageView status = (ImageView) holder.getView(R.id.status);
			// Only 0 shows the offline icon; any other value shows the online one.
			if(item.IsOnlineCard == 0){
				status.setImageResource(R.drawable.ic_offline);
			}else{
				status.setImageResource(R.drawable.ic_online);
			}
			TextView wechat = (TextView) holder.getView(R.id.wechat);
			if(item.IsBindWechat == 0){
				wechat.setVisibility(View.GONE);
			}else{
				wechat.setVisibility(View.VISIBLE);
			}
			LinearLayout petListLil = (LinearLayout) holder.getView(R.id.pet_list);
			
			// Rows are reused, so the pet lines from an earlier member must be removed before this
			// member's pets are added.
			petListLil.removeAllViews();
			if(item.petObjectList != null && item.petObjectList.size() > 0){
				for (int i = 0; i < item.petObjectList.size(); i++) {
					PetObject mPetObject = item.petObjectList.get(i);
					TextView mTextView = new TextView(MemberManageActivity.this);
					mTextView.setGravity(Gravity.RIGHT);
					mTextView.setTextColor(getResources().getColor(R.color.black));
					// PetSex 1 and 2 choose their own string resources, and any other value falls
					// back to pet_info3; each takes the name and type.
					if(mPetObject.PetSex == 1){
						mTextView.setText(getString(R.string.pet_info1, mPetObject.PetName, mPetObject.PetType));
					}else if(mPetObject.PetSex == 2){
						mTextView.setText(getString(R.string.pet_info2, mPetObject.PetName, mPetObject.PetType));
					}else {
						mTextView.setText(getString(R.string.pet_info3, mPetObject.PetName, mPetObject.PetType));
					}
					LayoutParams petNameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					petNameParams.setMargins(0, 0, 0, 0);
					mTextView.setLayoutParams(petNameParams);
					petListLil.addView(mTextView);
				}
			}
		}
		
		class ItemClickListener implements View.OnClickListener{ 
			private MemberObject obj;
			 
		    public ItemClickListener(MemberObject obj) 
		    { 
		        this.obj= obj; 
		    } 
		    @Override 
		    public void onClick(View v) 
		    { 
		    	memberDetai(this.obj);
		    } 
		}
	} 
	
	class MyEditorActionListener implements TextView.OnEditorActionListener {

		@Override	
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
			if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL){ 
				KeyEvent keyEvent = event;
				// The keyboard's search action, which has no key event, and key-down are handled,
				// so a hardware Enter, which also sends key-up, refreshes once. Returning false lets
				// the default editor handling go on.
				if(keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN){
					refresh();
					// Hides the keyboard after the search starts so the refreshed list is not
					// covered.
					imm.hideSoftInputFromWindow(memberSearchEdt.getWindowToken(), 0);
				}
			}
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the soft keyboard, which may still be up from the search field, when the screen
		// goes away.
		imm.hideSoftInputFromWindow(memberSearchEdt.getWindowToken(), 0);
	}
	
	/**
	 * 显示筛选弹窗
	 */
	PopupWindow mPopup;
	void showScreenPopup(){
		// The popup and its listeners are built once and reused, so the radio buttons keep their
		// last choice between openings.
		if (mPopup == null) {
			View v = LayoutInflater.from(this).inflate(R.layout.include_screen_member, null);
			// Full screen and focusable, with a see-through background, so it acts as a modal
			// overlay below the title bar.
			mPopup = new PopupWindow(v, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
			mPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.tran_color3)));
			mPopup.setTouchable(true);
			mPopup.setOutsideTouchable(true);
			v.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mPopup.dismiss();
					// Returning false lets the touch go on to the radio buttons after dismissing,
					// so a tap can pick a filter and close the popup together.
					return false;
				}
			});
			RadioButton mRadioButton;
			mRadioButton = (RadioButton) v.findViewById(R.id.menu_all);
			mRadioButton.setOnCheckedChangeListener(mScreenListener);
			mRadioButton = (RadioButton) v.findViewById(R.id.onlie);
			mRadioButton.setOnCheckedChangeListener(mScreenListener);
			mRadioButton = (RadioButton) v.findViewById(R.id.offline);
			mRadioButton.setOnCheckedChangeListener(mScreenListener);
		}
		mPopup.showAsDropDown(title_layout);
	}
	
	/**
	 * 筛选弹窗监听
	 */
	private CompoundButton.OnCheckedChangeListener mScreenListener = 
			new CompoundButton.OnCheckedChangeListener()
			{

				@Override
				public void onCheckedChanged(
						CompoundButton buttonView,
						boolean isChecked) {
					int buttonId = buttonView.getId();
					// Unchecking a button also calls this listener; acting only on the newly
					// checked one means one selection causes one refresh.
					if(isChecked){
						switch (buttonId) {
						case R.id.menu_all: //所有
							  Type = 0;
							  break;
						case R.id.onlie: //线上
							  Type = 2;
							  break;
						case R.id.offline: //线下
							  Type = 1;
							  break;
					    }
						
						// Reloads from page 1 with the new Type and the current search text before
						// the popup closes.
						refresh();
						
						mPopup.dismiss();
					}
				}
			};
}
