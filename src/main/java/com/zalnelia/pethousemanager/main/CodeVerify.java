/*
 * Lets an operator enter a voucher code on a twelve-key grid or by scanning a QR code, shows it in
 * groups of four characters, and sends it to the server for checking. Key taps and scan results
 * are written into the shared textView, and a TextWatcher there re-spaces the text after each
 * change. The verify button calls codeVerify, which picks a route by digit count: 19 digits go to
 * the package-service lookup and then VerifyServiceActivity, and anything else goes to the
 * ticket-detail request and then CodeVerifyRecordActivity. Both requests show and dismiss the same
 * loadingDialog. The app-indexing client is built in onCreate, connected in onStart and
 * disconnected in onStop.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.GetTicketDetail;
import com.zalnelia.pethousemanager.entities.GoodsServiceObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Constants;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.tallalix.zxing.activity.CaptureActivity;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CodeVerify extends BaseActivity implements View.OnClickListener {

	private DisplayMetrics dm;
	private List<VerifyCodeData> mDatas = new ArrayList<>();
	private LayoutInflater mInflater;
	private GridView mGridView;
	private GridViewAdapter mAdapter; // 键盘的Adapter
	private TextView textView;
	private ImageView scanImageView;
	/**
	 * Set in initView to a third of the screen width less 2 pixels; a 1080-pixel-wide screen gives
	 * (1080 - 2) / 3 = 359.
	 */
	private int standard = 0;
	float scale = 1.3076923f;
	private ImageView virifyCodeBtn;
	private TextView codeVirifyRecord;
	private ImageView back;
	private TextView backTextView;
	private GoogleApiClient client;
	private int screenWidth;
	BaseApplication app;
	Dialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_code_virify);
		initView();
		// Built here so that onStart, which runs after onCreate, always finds a non-null client to
		// connect.
		client = new GoogleApiClient.Builder(CodeVerify.this).addApi(AppIndex.API).build();
	}

	void initView() {
		app=getApp();
		loadingDialog = createLoadingDialog(false, this, "正在加载...");
		mInflater = LayoutInflater.from(this);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		standard = (screenWidth - 2) / 3;
		// Fills the keys in grid order, top row 7-8-9 down to clear-0-delete. The click handler's
		// fixed positions 9 and 11 rely on this order.
		addDatas();
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		virifyCodeBtn = (ImageView) findViewById(R.id.vifiry_code_btn);
		virifyCodeBtn.setOnClickListener(this);
		codeVirifyRecord = (TextView) findViewById(R.id.code_viriry_record);
		
		codeVirifyRecord.setOnClickListener(this);
		mGridView = (GridView) findViewById(R.id.gridview);
		mAdapter = new GridViewAdapter(mDatas);
		mGridView.setAdapter(mAdapter);
		textView = (TextView) findViewById(R.id.code_display_textview);
		// TYPE_NULL sets no input type, so typing here is meant to come from the grid keys rather
		// than the system keyboard.
		textView.setInputType(android.text.InputType.TYPE_NULL);
		scanImageView = (ImageView) findViewById(R.id.scan_code);
		scanImageView.setOnClickListener(this);
		// Attached during setup, so every later setText from keys or scans passes through the
		// grouping watcher.
		setBankCardTypeOn();
		/* 点击事件触发 */
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Position 9 is the clear key and 11 the delete key, both with empty values. Every
				// other position appends its digit.
				if (position == 9) {
					// 点击清空
					textView.setText("");
				} else if (position == 11) {
					// 点击退格键
					if (!TextUtils.isEmpty(textView.getText())) {
						Editable editable = textView.getEditableText();
						int len = editable.length();
						if (len > 0) {
							// Removes only the last character; if that leaves a trailing space,
							// the watcher re-groups the text on the next change.
							editable.delete(len - 1, len);
						}
					}
				} else {
					// 点击其他
					// 拼接字符串
					String tempString = textView.getText().toString() + mDatas.get(position).value ;
					// Setting the whole string fires the watcher, which rebuilds the spacing.
					// Typing 1,2,3,4,5 shows "1234 5".
					textView.setText(tempString);
				}
			}
		});
	}

	/**
	 * 使文本框里显示银行卡号
	 */
	@SuppressWarnings("deprecation")
	public void setBankCardTypeOn() {
		// onTextChanged copies the new text into buffer and sets isChanged only for real changes
		// longer than 3 characters. afterTextChanged then strips spaces, inserts one after every
		// fourth character and calls setText. That nested call sees isChanged already true, resets
		// it and returns, so the reformatting happens once and does not recurse.
		textView.addTextChangedListener(new TextWatcher() {
			int beforeTextLength = 0;
			int onTextLength = 0;
			boolean isChanged = false;

			int location = 0;// 记录光标的位置
			private char[] tempChar;
			private StringBuffer buffer = new StringBuffer();
			// Number of spaces in the text before the edit, compared with the spaces inserted
			// afterwards to shift the recorded cursor position.
			int konggeNumberB = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onTextLength = s.length();
				buffer.append(s.toString());
				// Equal length, or 3 characters or fewer, needs no regrouping. Also when isChanged
				// is true, this is the nested call caused by our own setText.
				if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
					isChanged = false;
					return;
				}
				isChanged = true;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				beforeTextLength = s.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ') {
						konggeNumberB++;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (isChanged) {
					location = textView.getSelectionEnd();
					int index = 0;
					while (index < buffer.length()) {
						if (buffer.charAt(index) == ' ') {
							buffer.deleteCharAt(index);
						} else {
							index++;
						}
					}

					index = 0;
					int konggeNumberC = 0;
					while (index < buffer.length()) {
						// Index is checked after each insertion, so every fifth slot becomes a
						// space. "123456789" becomes "1234 56789" and then "1234 5678 9".
						if (index % 5 == 4) {
							buffer.insert(index, ' ');
							konggeNumberC++;
						}
						index++;
					}

					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					// Keeps the recorded cursor position within 0 to the new length.
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}

					textView.setText(str);
					isChanged = false;
				}
			}
		});
	}

	public Action getIndexApiAction() {
		Thing object = new Thing.Builder().setName("CodeVerify Page").setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();
		return new Action.Builder(Action.TYPE_VIEW).setObject(object).setActionStatus(Action.STATUS_TYPE_COMPLETED).build();
	}

	@Override
	public void onStart() {
		super.onStart();

		// The client must be connected before the view action is started with it. onStop ends the
		// action before disconnecting, in the reverse order.
		client.connect();
		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}

	@Override
	public void onStop() {
		super.onStop();
		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		client.disconnect();
	}

	/**
	 * 填充数据
	 */
	void addDatas() {
		mDatas.add(new VerifyCodeData("7", R.drawable.code_verify_7));
		mDatas.add(new VerifyCodeData("8", R.drawable.code_verify_8));
		mDatas.add(new VerifyCodeData("9", R.drawable.code_verify_9));

		mDatas.add(new VerifyCodeData("4", R.drawable.code_verify_4));
		mDatas.add(new VerifyCodeData("5", R.drawable.code_verify_5));
		mDatas.add(new VerifyCodeData("6", R.drawable.code_verify_6));

		mDatas.add(new VerifyCodeData("1", R.drawable.code_verify_1));
		mDatas.add(new VerifyCodeData("2", R.drawable.code_verify_2));
		mDatas.add(new VerifyCodeData("3", R.drawable.code_verify_3));
		// Clear and delete carry no text; the click handler treats them by position instead.
		mDatas.add(new VerifyCodeData("", R.drawable.code_verify_clear));
		mDatas.add(new VerifyCodeData("0", R.drawable.code_verify_0));
		mDatas.add(new VerifyCodeData("", R.drawable.code_verify_del));
	}

	/**
	 * One key: the text it appends and the drawable shown for it.
	 */
	private static class VerifyCodeData {
		String value;
		Integer resId;

		VerifyCodeData(String value, Integer resId) {
			this.value = value;
			this.resId = resId;
		}
	}

	class GridViewAdapter extends BaseAdapter {

		private List<VerifyCodeData> datas;

		public GridViewAdapter(List<VerifyCodeData> datas) {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder itemHolder;
			View view = convertView;
			// Inflates and caches the ImageView in a holder only for new rows; recycled rows reuse
			// the holder from their tag.
			if (convertView == null) {
				itemHolder = new ItemHolder();
				view = mInflater.inflate(R.layout.code_select_item, null);
				itemHolder.imageView = (ImageView) view.findViewById(R.id.item_select);
				view.setTag(itemHolder);
			} else {
				itemHolder = (ItemHolder) view.getTag();
			}
			// Reads mDatas directly, which is the same list passed in as datas.
			itemHolder.imageView.setImageResource(mDatas.get(position).resId);

			return view;
		}

		class ItemHolder {
			ImageView imageView;
		}
	}
	
	
	/**
	 * Darkens the verify button while pressed and restores its colour on release. Returning false
	 * leaves the event for the normal click handling.
	 */
	class CodeVirifyListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v.getId() == R.id.vifiry_code_btn) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundColor(Color.parseColor("#e16122"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundColor(Color.parseColor("#f8834a"));
				}
			}
			return false;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Opens the verification history page after calling the base vetModule_record hook.
		case R.id.code_viriry_record:// 验证记录
			vetModule_record();
			codeVerifyRecord();
			break;
		case R.id.vifiry_code_btn:
			codeVerify();
			break;
		case R.id.scan_code:
			scanCode();
			break;
		case R.id.back_textview:
			this.finish();
			break;
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}


	/**
	 * Filled by initJsonArray from a successful service lookup and handed to
	 * VerifyServiceActivity.
	 */
	private ArrayList<GoodsServiceObject> mGoodsService = new ArrayList<GoodsServiceObject>();
	/**
	 * 门店验证
	 */
	private void codeVerify() {
		vetModule_checking();
		String code = textView.getText().toString().trim();
		if (!TextUtils.isEmpty(code)) {
			code_check();
			// Spaces are removed before counting, so a 19-digit code shown as 23 grouped
			// characters takes the service route. Any other length is sent with its spaces, and
			// virifyCode strips them itself.
			if (code.replace(" ", "").length() == 19) {
				serviceInfoCode(code.replace(" ", ""));
			} else {
				virifyCode(app.user.VetMerchantId, app.user.MerchantId, app.user.OperatorId, code);
			}
		} else {
			ShowToast("请输入凭证码");
		}
	}

	
	/**
	 * 返回套餐服务项目信息
	 * @param serviceCode
	 */
	@SuppressWarnings("deprecation")
	private void serviceInfoCode(final String serviceCode){
		// Both request paths share one dialog, and it is shown only if not already visible.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		BaseApplication app =(BaseApplication) getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("VetMerchantId", app.user.VetMerchantId);
		params.put("MerchantId", app.user.MerchantId);
		params.put("OperatorId", app.user.OperatorId);
		params.put("Code", serviceCode);
		params.put("Auth-Token", app.user.Token);
		String url = NetworkService.getApi3VersionUrl("GetOrderInfoByCode");
		HashMap<String, String> sendParams =NetworkService.getInstance(this).getVirifyParams(params, url);
		NetworkRequestImpl.getInstance(this).getScannerCode(sendParams, new ResultCallBackListener<JSONObject>(){

			@Override
			public void success(JSONObject obj) {
				loadingDialog.dismiss();
				// Skips the result if the screen is closing, so no new activity is started from a
				// finishing one. Any status other than 0 only dismisses the dialog.
				if (obj != null && !CodeVerify.this.isFinishing()) {
					int responseStatus = obj.optInt("ResponseStatus", -1);
					if (responseStatus == 0) {
						JSONArray responseData=obj.optJSONArray("ResponseData");
						if(responseData!=null){
							initJsonArray(responseData);
							// mGoodsService must be filled before this line, because the intent is
							// built from it.
							Intent intent = VerifyServiceActivity.getVerifyServiceIntent(CodeVerify.this,mGoodsService);
							intent.putExtra("serviceCode", serviceCode);
							startActivity(intent);
						}
						GetRequestHeadersParams.getInstance(getApplicationContext()).defineResponseStatus2(obj);
					}
				}
			}

			@Override
			public void fail(String reason) {
				Toast.makeText(CodeVerify.this, reason, Toast.LENGTH_SHORT).show();
				loadingDialog.dismiss();
			}

		}, url);
	}
	
	/**
	 * Clears first so a repeated lookup does not add to the previous result.
	 */
	private void initJsonArray(JSONArray array) {
		mGoodsService.clear();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			GoodsServiceObject service = GoodsServiceObject.jsonToSelf(obj);
			mGoodsService.add(service);
		}
	}
	
	/**
	 * 调用二维码扫描
	 */
	private void scanCode() {
		Intent openCameraIntent = new Intent();
		openCameraIntent.putExtra("tag", "editor_tag");
		openCameraIntent.setClass(this, CaptureActivity.class);
		// Request code 100 is the one onActivityResult checks for.
		startActivityForResult(openCameraIntent, 100);
	}

	void codeVerifyRecord() {
		// The history URL is the H5 base constant, then the merchant id, then "#/history".
		StringBuilder url = new StringBuilder(Constants.CLASSIFICATIONH5URL).append(app.user.VetMerchantId + "").append("#/history");
		Intent intent = new Intent();
		intent.setClass(CodeVerify.this, HtmlActivity.class);
		intent.putExtra("TITLE", "验证记录");
		intent.putExtra("mark", "mark");
		intent.putExtra("URL", url.toString());
		startActivity(intent);
	}

	/**
	 * 验证凭证码
	 * 
	 * @param VetMerchantId
	 * @param MerchantId
	 * @param OperatorId
	 * @param TicketCode
	 */
	@SuppressWarnings("deprecation")
	private void virifyCode(int VetMerchantId, int MerchantId, int OperatorId, final String TicketCode) {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("VetMerchantId", VetMerchantId);
		params.put("MerchantId", MerchantId);
		params.put("OperatorId", OperatorId);
		// The server receives only the digits, whatever grouping is on screen.
		params.put("TicketCode", TicketCode.replace(" ", ""));
		params.put("Auth-Token", getApp().user.Token);
		String url = NetworkService.getURL("GetTicketDetail");
		HashMap<String, String> sendParams =NetworkService.getInstance(this).getVirifyParams(params, url);
		// On status 0 it parses ResponseData and passes it to the two-argument overload, which
		// opens the record screen. Other statuses are handed to defineResponseStatus2.
		NormalPostRequest request=new NormalPostRequest(url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject obj) {
				loadingDialog.dismiss();
				if (obj != null && !CodeVerify.this.isFinishing()) {
					int responseStatus = obj.optInt("ResponseStatus", -1);
					if (responseStatus == 0) {
						GetTicketDetail tempTicketDetailObj=GetTicketDetail.jsonToSelf(obj.optJSONObject("ResponseData"));
						virifyCode(TicketCode, tempTicketDetailObj);
					} else {
						GetRequestHeadersParams.getInstance(CodeVerify.this).defineResponseStatus2(obj);
					}
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showNetError(error);
				loadingDialog.dismiss();
			}

		}, sendParams);
		// mQueue comes from the base class; the request is added and the queue is then started.
		mQueue.add(request);
		mQueue.start();
	}
	
	

	/**
	 * Overload chosen by its (String, GetTicketDetail) signature. Extras are added only for a
	 * non-null code, and putExtra accepts obj only because GetTicketDetail is Serializable or
	 * Parcelable.
	 */
	private void virifyCode(String TicketCode,  GetTicketDetail obj ){
		Intent intent = new Intent();
		intent.setClass(CodeVerify.this, CodeVerifyRecordActivity.class);
		if (TicketCode != null) {
			intent.putExtra("ticketCode", TicketCode);
			intent.putExtra("ticketDetailObj",obj);
		}
		startActivity(intent);
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String result = bundle.getString("result");
				// Only 15-character results are accepted. After setText the watcher shows "1234
				// 5678 9012 345", and codeVerify sends it on the ticket route because it has 15
				// digits, not 19.
				if (result != null && result.trim().length() == 15) {
					textView.setText(result);
					scan_code_check();
					codeVerify();
				} else {
					ShowToast("二维码格式错误");
					textView.setText("");
				}
			}
		}
	}
}
