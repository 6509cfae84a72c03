/*
 * Form that adds a channel or brand name for the current merchant and reports the result to
 * GoodsProviderActivity. The add button posts the name to AddChannel or AddBrand, chosen by the
 * "tag" extra. On a zero status the response's new id is stored in channelId or brandId, and
 * finishSelf returns the typed name and that id with result code 100. Failures leave the form
 * open.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class GoodsProviderAddActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Same tag values as the list screen: "1" for channel and "2" for brand.
	 */
	private static final String CHANNEL_TAG = "1";
	private static final String BRAND_TAG = "2";
	private ImageView back;
	private TextView backTextView;
	private TextView titleTextView;
	private TextView add;
	private EditText providerName;
	private TextView channelTextView;
	String title;
	private String tag;
	/**
	 * Set from ChannelId and BrandId in the success response and read by finishSelf; optInt leaves
	 * 0 when a key is absent.
	 */
	private int channelId;
	private int brandId;
	Dialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_goods_provider_add);
		title = getIntent().getExtras().getString("title");
		tag = getIntent().getExtras().getString("tag");
		initView();
	}
	
	private void initView(){
		loadingDialog = createLoadingDialog(false, this, "");
		back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(this);
		
		backTextView = (TextView)findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		
		providerName = (EditText)findViewById(R.id.input_provider_name);
		channelTextView = (TextView)findViewById(R.id.channel_text);
		// The label and hint follow the tag, and any value other than "1" gets the brand wording.
		if(CHANNEL_TAG.equals(tag))
		{
			channelTextView.setText("渠道/供应商");
			providerName.setHint("请输入供应商名");
		}else{
			channelTextView.setText("品牌");
			providerName.setHint("请输入品牌名");
		}
		
		add = (TextView)findViewById(R.id.add);
		add.setOnClickListener(this);
		
		titleTextView = (TextView)findViewById(R.id.title_textview);
		titleTextView.setText("添加" + title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.add:
			// Only an empty field is refused; text made only of spaces still counts as a name and
			// is sent.
			if(!TextUtils.isEmpty(providerName.getText().toString()))
			{
				addChannel(getApp().user.VetMerchantId, getApp().user.MerchantId
						, getApp().user.OperatorId, providerName.getText().toString(), tag);
			}else{
				ShowToast("请添加品牌名");
			}
			break;
		}
	}
	
	/**
	 * Reads the name back from the field at finish time and picks the id that matches tag. Result
	 * code 100 goes with the data, while the list screen filters on its own request code rather
	 * than on this value.
	 */
	private void finishSelf(String tag){
		Intent intent = new Intent();
		intent.setClass(GoodsProviderAddActivity.this, GoodsProviderActivity.class);
		intent.putExtra("name", providerName.getText().toString());
		if(CHANNEL_TAG.equals(tag)){
			intent.putExtra("id", channelId);
		}else if(BRAND_TAG.equals(tag)){
			intent.putExtra("id", brandId);
		}
		setResult(100, intent);
		finish();
	}
	
	private void addChannel(int vetMerchantId, int merchantId, int operatorId, String name, final String tag){
		if (!loadingDialog.isShowing())
			loadingDialog.show();
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("VetMerchantId", vetMerchantId);
		params.put("MerchantId", merchantId); 
		params.put("OperatorId", operatorId); 
		String url = "";
		HashMap<String, String> headers = null;
		// The name goes under "Channel" or "Brand". The NetworkService helper for that endpoint
		// builds headers from all params, including the token.
		params.put("Auth-Token", getApp().user.Token);
		
		if(CHANNEL_TAG.equals(tag)){
			params.put("Channel", name); 
			url = NetworkService.getURL("AddChannel");
			NetworkService.getInstance(this);
			headers = NetworkService.getAddChannelParams(params, url);
		}else if(BRAND_TAG.equals(tag)){
			params.put("Brand", name); 
			url = NetworkService.getURL("AddBrand");
			NetworkService.getInstance(this);
			headers = NetworkService.getAddBrandParams(params, url);
		}
		
		NormalPostRequest mNormalPostRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				loadingDialog.dismiss();
				if (response == null || isFinishing())
					return;

				// Only status 0 counts as success; a missing status reads as -1.
				int status = response.optInt("ResponseStatus", -1);
				if (status == 0) {
					JSONObject data = response.optJSONObject("ResponseData");
					if (data != null) {
						// Both ids are read whatever the tag, and finishSelf uses only the one
						// matching it. If ResponseData is absent, the ids keep their earlier
						// values, which are 0 on first use.
						channelId = data.optInt("ChannelId");
						brandId = data.optInt("BrandId");
					}
					// The screen closes only here, after the id is known, so the list screen
					// receives it.
					finishSelf(tag);
				} else {  //status 失败
					GetRequestHeadersParams.getInstance(GoodsProviderAddActivity.this).defineResponseStatus2(response);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error the form stays open so the user can try again.
				showNetError(error);				
				loadingDialog.dismiss();
			}

		}, headers);
		mQueue.add(mNormalPostRequest);
		mQueue.start();	
	}

}
