/*
 * Lists either sales channels or brands, depending on the "tag" extra, and returns the one the
 * user taps to its caller. Each onResume posts a request for the current merchant's list. The
 * response fills channelList or brandlList together with mDatas, the name list the adapter draws
 * from by shared reference. A row tap sends the matching object back as "result" with result code
 * 1 or 2 and closes the screen. The add button opens GoodsProviderAddActivity for a result, and a
 * returned name and id are appended to the lists here.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.BrandObject;
import com.zalnelia.pethousemanager.entities.ChannelObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsProviderActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Tag "1" selects channels and "2" selects brands; the add screen uses the same two values.
	 */
	private static final String CHANNEL_TAG = "1";
	private static final String BRAND_TAG = "2";
	/**
	 * Request code for the add screen, matched in onActivityResult.
	 */
	private static final int requestCode = 100;
	private ImageView back;
	private TextView backTextView;
	private TextView titleTextView;
	private TextView add;
	private ListView mListView;
	private TextView noData;
	private ProviderListViewAdapter mAdapter;

	/**
	 * This is the same list instance the adapter holds, so edits here show after
	 * notifyDataSetChanged.
	 */
	private List<String> mDatas = new ArrayList<String>();
	/**
	 * Index-aligned with mDatas after initChannel, which lets a row position pick the object to
	 * return.
	 */
	private List<ChannelObject> channelList = new ArrayList<ChannelObject>();
	private List<BrandObject> brandlList = new ArrayList<BrandObject>();
	/**
	 * Row whose tick icon is visible; -1 means no row is marked.
	 */
	private int currentSelect = -1;
	String title;
	private String tag = "";
	Dialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_goods_provider);
		// Both title and tag come from the caller's extras, and tag decides the behaviour below.
		title = getIntent().getExtras().getString("title");
		tag = getIntent().getExtras().getString("tag");
		
		initView();	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloads on every resume, including after the add screen returns. Because
		// onActivityResult runs before onResume, a locally appended entry is then replaced by the
		// server list whenever that list is non-empty.
		getGoodsProviderList(getApp().user.VetMerchantId,
				getApp().user.MerchantId, tag);
	}

	private void initView(){	
		
		loadingDialog = createLoadingDialog(false, this, "");
		
		back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(this);
		
		backTextView = (TextView)findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		
		add = (TextView)findViewById(R.id.add);
		add.setOnClickListener(this);
		
		mListView = (ListView)findViewById(R.id.provider_listview);
		
		mAdapter = new ProviderListViewAdapter(mDatas);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Marks the tapped row before the screen finishes.
				currentSelect = position;
				mAdapter.notifyDataSetChanged();
				if(CHANNEL_TAG.equals(tag))
				{
					Intent intent = new Intent();
					intent.setClass(GoodsProviderActivity.this, GoodsEditorActivity.class);
					// With an empty list no "result" extra is sent. Result code 1 tells the caller
					// a channel came back, and code 2 a brand.
					if(0 < channelList.size()){
						intent.putExtra("result", (Serializable) channelList.get(position));
					}					
					setResult(1, intent);
					finish();
				}else if(BRAND_TAG.equals(tag)){
					Intent intent = new Intent();
					intent.setClass(GoodsProviderActivity.this, GoodsEditorActivity.class);
					if(0 < brandlList.size()){
						intent.putExtra("result", (Serializable) brandlList.get(position));
					}
					setResult(2, intent);
					finish();
					
				}			
			}
		});
		noData = (TextView)findViewById(R.id.noData);
		
		titleTextView = (TextView)findViewById(R.id.title_textview);
		titleTextView.setText(title);
	}
	
	private void getListDatas(){
		if(CHANNEL_TAG.equals(tag))
		{
			
		}else if(BRAND_TAG.equals(tag)){
			
		}
	}
	
	/**
	 * Draws one row per name, with a tick on the row at currentSelect.
	 */
	class ProviderListViewAdapter extends BaseAdapter{		
		
		List<String> mDatas;

		public ProviderListViewAdapter(List<String> mDatas) {
			this.mDatas = mDatas;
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
			ItemHolder mHolder;
			// Inflates and caches the two child views only for a fresh row; recycled rows reuse
			// the holder stored in their tag.
			if(convertView == null)
			{
				mHolder = new ItemHolder();
				convertView = LayoutInflater.from(GoodsProviderActivity.this).inflate(R.layout.provider_select_item, null);
				mHolder.isSelected = (ImageView)convertView.findViewById(R.id.item_select_img);
				mHolder.providerName = (TextView)convertView.findViewById(R.id.provider_name);
				
				convertView.setTag(mHolder);
			}else{
				mHolder = (ItemHolder)convertView.getTag();
			}
			if(position == currentSelect){  // 如果是当前选择的item
				mHolder.isSelected.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE rather than GONE keeps the icon's space, so the names stay aligned.
				mHolder.isSelected.setVisibility(View.INVISIBLE);
			}
			mHolder.providerName.setText(mDatas.get(position));
			
			return convertView;
		}

		class ItemHolder{
			ImageView isSelected;   // 是否选择
			TextView providerName;  // 选择的供应商
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.add:
			Intent intent = new Intent();
			intent.putExtra("title", title);
			// Any tag other than the channel tag is passed on as the brand tag.
			if(CHANNEL_TAG.equals(tag)){
				intent.putExtra("tag", CHANNEL_TAG);
			}else{
				intent.putExtra("tag", BRAND_TAG);
			}			
			intent.setClass(this, GoodsProviderAddActivity.class);
			startActivityForResult(intent, requestCode);	
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(GoodsProviderActivity.requestCode == requestCode)
		{
			String name = null;
			int id = -1;
			// A cancelled add screen returns no data, which leaves name null and id -1, so nothing
			// is added below.
			if(data != null && data.getExtras() != null){
				name = data.getExtras().getString("name");
				id = data.getExtras().getInt("id");
			}			
			// The name is shown even when no id came back. An object is stored only when both are
			// present, and a non-brand tag stores a channel.
			if(!TextUtils.isEmpty(name)){
				mDatas.add(name);	
			}
			
			if(id != -1 && !TextUtils.isEmpty(name)){
				if(BRAND_TAG.equals(tag)){
					BrandObject brand = new BrandObject();
					brand.Name = name;
					brand.Id = id;
					brandlList.add(brand);
				}else{
					ChannelObject channel = new ChannelObject();
					channel.Name = name;
					channel.Id = id;
					channelList.add(channel);
				}
			}
		}
	}
	
	private void isExistSavedItem(){
		for(int i = 0; i < mDatas.size(); i++){
			if(mDatas.get(i).equals(getSelectedId())){
				currentSelect = i;
			}
		}
	}
	
	private void saveCurrentSelect(String name){
		SharedPreferences sp = getSharedPreferences("selected_item", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("id", name);
		editor.commit();
	}
	
	private String getSelectedId(){
		SharedPreferences sp = getSharedPreferences("selected_item", MODE_PRIVATE);
		return sp.getString("id", "null");
	}
	/**
	 * 获取品牌/渠道列表
	 */
	private void getGoodsProviderList(int vetMerchantId, int merchantId, final String tag)
	{
		// The check ensures a second call does not show the dialog twice.
		if (!loadingDialog.isShowing())
			loadingDialog.show();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("VetMerchantId", vetMerchantId);
		params.put("MerchantId", merchantId); 
		String url = "";
		HashMap<String, String> headers = null;
		// The token rides in the params map. The NetworkService helper for the chosen list turns
		// that map into request headers: channels use GetChannelList and brands use GetBrandList.
		params.put("Auth-Token", getApp().user.Token);
		
		if(CHANNEL_TAG.equals(tag)){
			url = NetworkService.getURL("GetChannelList");
			headers = NetworkService.getGoodsProviderList(params, url);
		}else if(BRAND_TAG.equals(tag)){
			url = NetworkService.getURL("GetBrandList");
			NetworkService.getInstance(this);
			headers = NetworkService.getBrandList(params, url);
		}		
		
		NormalPostRequest mNormalPostRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				loadingDialog.dismiss();
				// Stops before touching any views if the screen is closing or there is no body.
				if (response == null || isFinishing())
					return;

				// A missing ResponseStatus reads as -1 and so counts as failure; only 0 is
				// success.
				int status = response.optInt("ResponseStatus", -1);
				if (status == 0) {

					JSONObject result = response.optJSONObject("ResponseData");		
						
					if (result != null) {
						if(CHANNEL_TAG.equals(tag)){
							JSONArray mJSONArray = result.optJSONArray("ChannelList");
							initChannel(mJSONArray);
						}else if(BRAND_TAG.equals(tag)){
							JSONArray mJSONArray = result.optJSONArray("BrandList");
							// Brands also go through initChannel, which branches on tag itself.
							initChannel(mJSONArray);
						}					
					}
				} else //status 失败
					GetRequestHeadersParams.getInstance(GoodsProviderActivity.this).defineResponseStatus2(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				showNetError(error);
				loadingDialog.dismiss();
			}

		}, headers);
		// mQueue comes from BaseActivity; the request carries both listeners and the headers built
		// above.
		mQueue.add(mNormalPostRequest);
		mQueue.start();	
	}
	
	/**
	 * Rebuilds the name list and the matching object list from the array, in the same order. A
	 * null or empty array changes nothing, so the previous list stays on screen. For example, a
	 * BrandList of three entries gives brandlList and mDatas three items each, and tapping row 1
	 * returns brandlList.get(1).
	 */
	private void initChannel(JSONArray jsonArray){
		if (jsonArray != null && jsonArray.length() > 0) {
			mDatas.clear();
			if(jsonArray.length() <= 0){
				noData.setVisibility(View.VISIBLE);
			}else{
				noData.setVisibility(View.GONE);
			}
			if(CHANNEL_TAG.equals(tag))
			{
				channelList.clear();
				for (int i = 0; i < jsonArray.length(); i++) {
					ChannelObject channel = ChannelObject.jsonToSelf(jsonArray.optJSONObject(i));
					channelList.add(channel);
					mDatas.add(channel.Name);
				}
			}else if(BRAND_TAG.equals(tag)){
				brandlList.clear();
				for (int i = 0; i < jsonArray.length(); i++) {
					BrandObject brand = BrandObject.jsonToSelf(jsonArray.optJSONObject(i));
					brandlList.add(brand);
					mDatas.add(brand.Name);
				}
			}
			
			// Redraws the rows from the refilled mDatas.
			mAdapter.notifyDataSetChanged();
		}
	}
}
