/*
 * Searches members by keyword through a network request and shows the results page by page in a
 * pull-to-refresh list, while keeping recent keywords in a local SQLite table that is shown as a
 * history list. A new search always goes through refresh(), which resets the paging state, stores
 * the keyword in the history when it is not recent, and calls getMemberList. Scrolling to the end
 * raises PageIndex and calls getMemberList again. The callback mListener appends each returned
 * page through initMemberList. The flags isRequesting and isLastPage are shared by the scroll
 * listener, refresh and the callbacks, and they decide whether another page may be requested.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.zalnelia.pethousemanager.util.GoodsSQLiteOpenHelper;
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

public class MemberSearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText memberSearchEdt;
	private List<MemberObject> datas = new ArrayList<MemberObject>();
	private DecimalFormat df;
	private int Type = 0;
	/**
	 * 1-based page number sent with each request; refresh resets it to 1 and the scroll listener
	 * raises it by one for each further page.
	 */
	private int PageIndex = 1;
	/**
	 * Page size sent as Number. A returned page shorter than this marks the last page, and the
	 * scroll listener only pages once at least this many rows are listed.
	 */
	private int Number=20;
	/**
	 * Keyword of the current search. refresh reads it from the edit text, and the scroll listener
	 * passes it on so later pages use the same keyword.
	 */
	private String KeyWord="";
	private BaseApplication app;
	/**
	 * True from the moment getMemberList sends a request until either callback runs; while it is
	 * set, the scroll listener asks for no further page.
	 */
	private boolean isRequesting;
	/**
	 * Set by initMemberList when a page is empty or shorter than Number; getMemberList returns at
	 * once while it is set.
	 */
	private boolean isLastPage;
	private DefaultLoadingView noData;
	private PullToRefreshListView mListView;
	private MemberAdapter mAdapter;

	/**
	 * Request code that onActivityResult answers with a refresh when the result is RESULT_OK.
	 */
	private static final int NEED_UPDATE_LIST_MSG = 1;
	private Dialog mLoadingDialog;
	private TextView cancelSearch;

	private RelativeLayout goodsLayout;
	private GoodsSQLiteOpenHelper helper;
	private SQLiteDatabase db;
	/**
	 * Cursor adapter of the history list. Each queryData call replaces it, and onDestroy closes
	 * its cursor.
	 */
	private BaseAdapter adapter;
	private ImageView clearHistory;
	private ListView goodsHistory;
	private RelativeLayout layoutHistory;
	private TextView addMember;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_member_search);
		initView();
		// First load, with an empty keyword, so getMemberList leaves out the Key parameter.
		getMemberList("");		
	}

	private void initView(){

		mListView = (PullToRefreshListView) findViewById(R.id.listview);
		mAdapter = new MemberAdapter(this, datas);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(mScrollListener);
		mListView.setOnRefreshListener(onRefreshListener);
		df = new DecimalFormat("#0.00");
		app = getApp();
		mLoadingDialog = createLoadingDialog(false, this, "正在加载。。。");
		memberSearchEdt=(EditText)this.findViewById(R.id.member_search_edt);

		memberSearchEdt.setOnEditorActionListener(new MyEditorActionListener());
		noData = (DefaultLoadingView) findViewById(R.id.noData);
		noData.setVisibility(View.INVISIBLE);
		cancelSearch = (TextView)findViewById(R.id.id_cancel);
		cancelSearch.setOnClickListener(this);
		goodsLayout = (RelativeLayout)findViewById(R.id.goods_layout);
		layoutHistory = (RelativeLayout)findViewById(R.id.history_layout);
		clearHistory = (ImageView)findViewById(R.id.clear_history);
		clearHistory.setOnClickListener(this);
		goodsHistory = (ListView)findViewById(R.id.goods_history);
		goodsHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long id) {
				// queryData binds the name column to android.R.id.text1, so this reads the keyword
				// of the tapped history row.
				String textviewStr = ((TextView)itemView.findViewById( android.R.id.text1)).getText().toString().trim();
			    KeyWord = textviewStr;
				// The text must be set before refresh, because refresh reads KeyWord back from the
				// edit text.
				memberSearchEdt.setText(textviewStr);
				refresh();
				// Narrows the history list to names that contain the chosen keyword.
				queryData(KeyWord);
				goodsLayout.setVisibility(View.VISIBLE);
				layoutHistory.setVisibility(View.GONE);
			}
		});
		helper = new GoodsSQLiteOpenHelper(this, "memberHistory.db");
		// An empty filter becomes the pattern "%%", which matches every name, so the five newest
		// records are shown.
		queryData("");
	}

	/**
	 * Opens the writable database for a single insert and closes it again. Callers make sure the
	 * keyword is not empty.
	 */
	private void insertData(String tempName){
		db = helper.getWritableDatabase();
		db.execSQL("insert into records(name) values(?)", new Object[] { tempName });
		db.close();
	}

	/**
	 * Rebinds the history list to the five newest records whose name contains tempName; for
	 * example, "ab" becomes the pattern "%ab%". The id column is aliased as _id because
	 * CursorAdapter needs that column.
	 */
	private void queryData(String tempName){
		Cursor cursor = helper.getReadableDatabase().rawQuery(
				"select id as _id,name from records where name like ? order by id desc limit 5",
				new String[] { "%" + tempName + "%" });
		// The old cursor is kept so that it can be closed only after the list has switched to the
		// new adapter.
		Cursor oldCursor = adapter instanceof SimpleCursorAdapter ? ((SimpleCursorAdapter) adapter).getCursor() : null;
		adapter = new SimpleCursorAdapter(this, R.layout.goods_history_list_item,
				cursor, new String[] { "name" }, new int[] { android.R.id.text1 },
				android.widget.CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		goodsHistory.setAdapter(adapter);
		if (oldCursor != null) {
			oldCursor.close();
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Whether the keyword is already among the five most recent history records.
	 */
	private boolean hasData(String tempName){
		Cursor cursor = helper.getReadableDatabase().rawQuery(
				"select id from records where name=? order by id desc", new String[] { tempName });
		if(cursor!=null){
			if(cursor.moveToFirst()){
				// Id of the newest record with this exact name, because the query sorts by id in
				// descending order.
				int resultItemId = cursor.getInt(0);
				cursor.close();
				Cursor cursor2 = helper.getReadableDatabase().rawQuery(
						"select id from records order by id desc",null);
				if(cursor2!=null){
					if(cursor2.moveToFirst()){
						int maxItemId = cursor2.getInt(0);
						// The distance from the newest id decides what counts as recent. For
						// example, with a max id of 12, a found id of 9 gives 3 and returns true,
						// while a found id of 7 gives 5 and returns false.
						int num = maxItemId - resultItemId;
						if(num < 5){
							cursor2.close();
							return true;
						}else{
							cursor2.close();
							return false;
						}
					}else{
						cursor2.close();
					}
				}
			}else{
				cursor.close();
				return false;
			}
		}
		return false;
	}

	/**
	 * Removes every history row. The clear button then calls queryData to show the now empty list.
	 */
	private void deleteData(){
		db = helper.getWritableDatabase();
		db.execSQL("delete from records");
		db.close();
	}

	/**
	 * Starts a new search from page 1. Both flags must be cleared, because getMemberList returns
	 * early while isLastPage is set.
	 */
	private void refresh(){
		KeyWord = memberSearchEdt.getText().toString().trim();
		PageIndex = 1;
		isRequesting = false;
		isLastPage = false;
		// The old rows are dropped before the request, so the results of the new search are not
		// appended to those of the previous one.
		datas.clear();
		mAdapter.notifyDataSetChanged();
		if(hasData(KeyWord))
		{

		}else {
			// An empty keyword is never stored. After an insert, the history is shown again
			// without a filter so that the new entry appears at the top.
			if(!"".equals(KeyWord)){
				insertData(KeyWord);
				queryData("");
			}

		}
		getMemberList(KeyWord);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.clear_history:
				deleteData();
				queryData("");
				break;
			case R.id.id_cancel:
				// The soft keyboard is hidden before the activity finishes.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(memberSearchEdt.getWindowToken(), 0);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			switch (requestCode) {
				case NEED_UPDATE_LIST_MSG:
					refresh();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Binds each MemberObject to a member_list_item row through CommonAdapter.convert.
	 */
	class MemberAdapter extends com.zalnelia.pethousemanager.adapter.CommonAdapter<MemberObject> {

		DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");

		public MemberAdapter(Context context, List<MemberObject> mDatas) {
			super(context, mDatas, R.layout.member_list_item);
		}

		@Override
		public void convert(ViewHolder helper, MemberObject item) {

			((TextView) helper.getView(R.id.name)).setText(String.valueOf(item.Name));

			// An empty level hides its view with INVISIBLE, so the view keeps its space in the row
			// layout.
			if(Util.isEmpty(item.Level)){
				helper.getView(R.id.level).setVisibility(View.INVISIBLE);
			}else{
				helper.getView(R.id.level).setVisibility(View.VISIBLE);
				((TextView) helper.getView(R.id.level)).setText(String.valueOf(item.Level));
			}

			((TextView) helper.getView(R.id.phone)).setText(String.valueOf(item.Phone));
			((TextView) helper.getView(R.id.balance)).setText(mDecimalFormat.format(item.Balance));
			// A new listener is set on each bind, so the click always opens the item that is bound
			// to the row at that moment.
			helper.getConvertView().setOnClickListener(new ItemClickListener(item));

			ImageView status = helper.getView(R.id.status);
			// An IsOnlineCard of 0 shows the offline icon; any other value shows the online icon.
			if (item.IsOnlineCard == 0) {
				status.setImageResource(R.drawable.ic_offline);
			} else {
				status.setImageResource(R.drawable.ic_online);
			}
			TextView wechat = helper.getView(R.id.wechat);
			// The wechat label shows only when IsBindWechat is not 0.
			if (item.IsBindWechat == 0) {
				wechat.setVisibility(View.GONE);
			} else {
				wechat.setVisibility(View.VISIBLE);
			}

			LinearLayout ll = helper.getView(R.id.pet_list);
			// The pet lines are cleared first, so binding the same row view again does not add
			// them a second time.
			ll.removeAllViews();
			if (item.petObjectList != null && item.petObjectList.size() > 0) {
				for (int i = 0; i < item.petObjectList.size(); i++) {
					PetObject pet = item.petObjectList.get(i);
					TextView tv = new TextView(MemberSearchActivity.this);
					tv.setGravity(Gravity.RIGHT);
					tv.setTextColor(getResources().getColor(R.color.black));
					// A PetSex of 1 or 2 picks pet_info1 or pet_info2, and any other value picks
					// pet_info3. Each string is formatted with the pet's name and type.
					if (pet.PetSex == 1) {
						tv.setText(getString(R.string.pet_info1, pet.PetName, pet.PetType));
					} else if (pet.PetSex == 2) {
						tv.setText(getString(R.string.pet_info2, pet.PetName, pet.PetType));
					} else {
						tv.setText(getString(R.string.pet_info3, pet.PetName, pet.PetType));
					}
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					lp.setMargins(0, 0, 0, 0);
					tv.setLayoutParams(lp);
					ll.addView(tv);
				}
			}
		}

		/**
		 * Holds the member that was captured when the row was bound, and opens its detail screen
		 * on click.
		 */
		class ItemClickListener implements View.OnClickListener {

			private MemberObject obj;

			public ItemClickListener(MemberObject obj) {
				this.obj = obj;
			}

			@Override
			public void onClick(View v) {
				memberDetai(obj);
			}

		}

	}

	/**
	 * Opens MemberDetailActivity and passes only the member id, under the extra "memberId".
	 */
	private void memberDetai(MemberObject obj) {
		Intent intent = new Intent(this, MemberDetailActivity.class);
		intent.putExtra("memberId", obj.MemberId);
		startActivity(intent);
	}

	/**
	 * 访问网络(获取会员列表接口)
	 */
	private void getMemberList(String KeyWord) {
		// A MerchantId of -1 sends the user to relogin, and no request is made.
		if (app.user.MerchantId == -1) {
			Util.relogin(this);
			return;
		}
		// Once the last page has arrived, no further page is requested.
		if (isLastPage) {
			return;
		}
		// Set before the request is sent; success and fail both clear it again.
		isRequesting = true;
		noData.setVisibility(View.INVISIBLE);
		if (mLoadingDialog == null) {
			mLoadingDialog = createLoadingDialog(false,this, "");
		}
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("MerchantId", app.user.MerchantId);
		param.put("OperatorId", app.user.OperatorId);
		param.put("VetMerchantId", app.user.VetMerchantId);
		param.put("PageIndex", PageIndex);
		param.put("Number", Number);
		param.put("Type", Type);
		// Key is only sent for a keyword that is not empty.
		if(!Util.isEmpty(KeyWord)) {
			param.put("Key", KeyWord);
		}
		// The URL of the SearchMember call is built first, because the post parameters are built
		// from it. The response arrives in mListener.
		String url = NetworkService.getVersionUrl("SearchMember", "2_0");
		HashMap<String, String> postParams = NetworkService.getMembersParams(param,url);
		NetworkRequestImpl.getInstance(this).getMembersList(postParams,mListener,url);
	}

	/**
	 * 刷新会员列表
	 */
	private void initMemberList(JSONArray array) {
		// A null or empty page ends the paging.
		if (array == null || array.length() == 0) {
			isLastPage = true;
			mAdapter.notifyDataSetChanged();
			return;
		}
		// For example, with Number at 20, a page of 13 ends the paging. A full page of 20 does
		// not, so the next request may come back empty.
		if (array.length() < Number) {
			isLastPage = true;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			// Each entry is parsed and appended, so the pages add up in datas.
			MemberObject obj = MemberObject.jsonToSelf(object);
			datas.add(obj);
		}
		mAdapter.notifyDataSetChanged();
	}

	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Fires when the last row is visible. For example, with first 12 and visible 8, the
			// sum is 20, which equals a total of 20, so page 2 is requested. PageIndex is raised
			// before the call, so the request carries the new page.
			if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount >= Number && !isRequesting && !isLastPage) {
				PageIndex++;
				getMemberList(KeyWord);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	};

	PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// Only the pull-down header starts a new search from page 1.
			if (refreshView.isHeaderShown()) {
				refresh();
			}
		}
	};

	/**
	 * 获取会员列表接口回调
	 */
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>(){
		@Override
		public void success(JSONObject object){
			// The refresh animation, the dialog and isRequesting are reset before any early return,
			// so paging is not blocked by a null response.
			mListView.onRefreshComplete();
			Util.dismissDialog(mLoadingDialog);
			isRequesting = false;
			if (object == null) return;
			if (isFinishing()) return;
			// A missing ResponseStatus defaults to -1 and is handled like an error status.
			int responseStatus = object.optInt("ResponseStatus", -1);
			if (responseStatus == 0) {
				JSONObject responseData = object.optJSONObject("ResponseData");
				if (responseData != null) {
					JSONArray array = responseData.optJSONArray("MemberList");
					initMemberList(array);
					// The empty view shows only when no rows are listed after this page has been
					// added.
					if (datas.size() <= 0) {
						noData.setVisibility(View.VISIBLE);
						noData.onEmpty();
					}
				}
			} else {
				if (datas.size() <= 0) {
					noData.setVisibility(View.VISIBLE);
					noData.onEmpty();
				}
			}
		}
		@Override
		public void fail(String msg){
			mListView.onRefreshComplete();
			// Rows that are already listed stay visible after a failed request; the empty view
			// shows only when there are none.
			if (datas.size() <= 0) {
				noData.setVisibility(View.VISIBLE);
				noData.onEmpty();
			}
			ShowToast(msg);
			Util.dismissDialog(mLoadingDialog);
			isRequesting = false;
		}
	};

	@Override
	protected void onDestroy() {
		// The current history cursor and the helper are closed before the activity goes away.
		if (adapter instanceof SimpleCursorAdapter) {
			Cursor c = ((SimpleCursorAdapter) adapter).getCursor();
			if (c != null) {
				c.close();
			}
		}
		if (helper != null) {
			helper.close();
		}
		super.onDestroy();
	}

	class MyEditorActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean flag = false;
			// IME_ACTION_SEARCH comes from the keyboard's search key, and IME_NULL comes from an
			// enter key.
			if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
				// Acts when the action has no key event or comes with an ACTION_DOWN key event.
				// Otherwise it returns false and leaves the event unconsumed.
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
					refresh();
					// Switches from the history layout to the results layout.
					goodsLayout.setVisibility(View.VISIBLE);
					layoutHistory.setVisibility(View.GONE);
					flag = true;
				}
			}
			return flag;
		}
	}
}
