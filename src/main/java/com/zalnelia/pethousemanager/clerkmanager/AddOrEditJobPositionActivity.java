/*
 * Lets a user create or edit a clerk job position: a position name, goods and service percentages,
 * and a per-service percentage list, which are posted to the AddOrEditJobPosition endpoint.
 * onCreate builds the views first, then reads an optional position and percentage list from the
 * intent extras and fills the form from one of them. Each service row's watcher writes its number
 * back into percentageDatas. When the save title is tapped, saveJopPositionMsg serializes that
 * list with getPercentageJSONArray. A zero ResponseStatus sets RESULT_OK and closes the screen.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.JobPositionObject;
import com.zalnelia.pethousemanager.entities.PercentageObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加店员职位Activity
 */
public class AddOrEditJobPositionActivity extends BaseActivity implements
		View.OnClickListener {
	private BaseApplication app;
	
	/**
	 * Non-null only in edit mode; its JobPositionId is sent on save and its PercentageList seeds
	 * the rows.
	 */
	private JobPositionObject jopPosition;
	/**
	 * Template list from the extras, used for the rows when no position was passed.
	 */
	private ArrayList<PercentageObject> percentageTemp;
	
	Dialog loadingDialog = null;

	LayoutInflater inflater;
	private EditText jobPositionEt, goodsPercentageEt, servicePercentageEt;
	/**
	 * Working copy behind the percentage rows; the row watchers write into it and
	 * getPercentageJSONArray reads it on save.
	 */
	private ArrayList<PercentageObject> percentageDatas = new ArrayList<PercentageObject>();
	private LinearLayout percentageListLl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_job_position);
		initView();

		// With no extras at all the rows stay empty and the goods and service fields get no
		// clamping watchers.
		if (getIntent().getExtras() != null){
			jopPosition = (JobPositionObject) getIntent().getExtras().get("jopposition");
			percentageTemp  = (ArrayList<PercentageObject>) getIntent().getExtras().get("percentagelist");
			
			// The presence of a position chooses edit mode; without one the template list is used
			// and the title switches to the add-mode text.
			initEditPositionView(jopPosition != null);
		}
	}

	/**
	 * 将百分比列表转换为JSONArray
	 * 
	 * @return 百分比列表json格式数据
	 */
	private JSONArray getPercentageJSONArray() {
		JSONArray percentageJsonArr = new JSONArray();
		// An empty list yields an empty JSON array, which is still sent on save.
		if (percentageDatas != null && percentageDatas.size() > 0) {
			for (int i = 0; i < percentageDatas.size(); i++) {
				PercentageObject percentage = percentageDatas.get(i);
				JSONObject json = new JSONObject();
				try {
					// On a fresh object accumulate acts like put; a JSONException drops only that
					// entry and the loop goes on.
					json.accumulate("ServiceId", percentage.ServiceId);
					json.accumulate("Percentage", percentage.Percentage);
					percentageJsonArr.put(json);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return percentageJsonArr;
	}
	
	private void initEditPositionView(boolean visible){
		ArrayList<PercentageObject> percentageDatas = null;
		if (visible){
			percentageDatas = jopPosition.PercentageList;
		} else {
			percentageDatas = percentageTemp;
			((TextView) findViewById(butterknife.R.id.title)).setText("新增店员级别");
		}
		// The entries are added by reference, so the watchers below change the same
		// PercentageObject instances held by the source list.
		for (int i = 0; i < percentageDatas.size(); i++) {
			this.percentageDatas.add(percentageDatas.get(i));
		}
		// Cleared first so the child index of each inflated row matches its index in
		// percentageDatas.
		percentageListLl.removeAllViews();
		for (int i = 0; i < this.percentageDatas.size(); i++) {
			// Copied into a final local so the anonymous watcher can find its own entry.
			final int index = i;
			PercentageObject percentage = this.percentageDatas.get(i);
			// Inflating with the container as root attaches the row and returns the container, so
			// the new row is then taken as the last child.
			inflater.inflate(R.layout.percentage_list_item, this.percentageListLl);
			View itemView = this.percentageListLl
					.getChildAt(this.percentageListLl.getChildCount() - 1);
			TextView percenTV = (TextView) itemView.findViewById(R.id.percentage_title);
			percenTV.setText(percentage.name + "：");
			final EditText percentagePT = (EditText) itemView.findViewById(R.id.percentage);
			// The int cast drops any fraction, so 12.5 is shown as 12.
			percentagePT.setText("" + (int) percentage.Percentage);
			percentagePT.addTextChangedListener(new TextWatcher() {
				@Override
	            public  void onTextChanged(CharSequence s,  int start,  int before, int count)  {
					// Empty or unparsable text is stored as 0.
					if (s.length() == 0) {
						AddOrEditJobPositionActivity.this.percentageDatas.get(index).Percentage = 0f;
					} else {
						try {
							AddOrEditJobPositionActivity.this.percentageDatas.get(index).Percentage = Float.parseFloat(s.toString());
						} catch (NumberFormatException e) {
							AddOrEditJobPositionActivity.this.percentageDatas.get(index).Percentage = 0f;
						}
					}
					// Only whole numbers are clamped. Typing "150" stores 150, then setText("100")
					// re-enters this watcher and the stored value becomes 100. The text "150.5"
					// fails parseInt, so 150.5 is kept.
					try {
						int percentages = Integer.parseInt(s.toString());
						if (percentages > 100) {
							percentagePT.setText("100");
						}
					} catch (Exception e) {
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}
				
			});
		}
		
		if (visible){
			jobPositionEt.setText(jopPosition.JobPosition);
			jobPositionEt.setSelection(jobPositionEt.getEditableText().length());
			// Whole values are shown without a decimal part, so 20.0 gives "20" while 12.5 stays
			// "12.5".
			goodsPercentageEt.setText(jopPosition.GoodsPercentage == (int) jopPosition.GoodsPercentage
					? "" + (int) jopPosition.GoodsPercentage : "" + jopPosition.GoodsPercentage);
			servicePercentageEt.setText(jopPosition.ServicePercentage == (int) jopPosition.ServicePercentage
					? "" + (int) jopPosition.ServicePercentage : "" + jopPosition.ServicePercentage);
		} else {
			goodsPercentageEt.setText(0 + "");
			servicePercentageEt.setText(0 + "");
		}
		// Attached after the initial text is set, so only later edits are clamped.
		goodsPercentageEt.addTextChangedListener(new changeListener(goodsPercentageEt));
		servicePercentageEt.addTextChangedListener(new changeListener(servicePercentageEt));
		
	}
	/**
	 * Caps whole-number input above 100 at "100" and leaves decimals and non-numbers as typed. It
	 * stores nothing, because saveJopPositionMsg reads the field text directly.
	 */
	class changeListener implements TextWatcher{
		private EditText et;
		
		public changeListener(EditText et) {
			super();
			this.et = et;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				int percentages = Integer.parseInt(s.toString());
				if (percentages > 100) {
					et.setText("100");
				}
			} catch (Exception e) {}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	
	
	/**
	 * 保存店员级别信息请求数据
	 */
	private void saveJopPositionMsg() {
		int merchantId = getApp().user.MerchantId;
		int operatorId = getApp().user.OperatorId;
		int vetMerchantId = getApp().user.VetMerchantId;
		String jobPosition = jobPositionEt.getText().toString().trim();
		// Only the position name is checked; the two percentage fields are sent as trimmed raw
		// text and may be empty.
		if(Util.isEmpty(jobPosition)){
			ShowToast("请填写职位名称");
			return;
		}
		String goodsPercentage = goodsPercentageEt.getText().toString().trim();
		String servicePercentage = servicePercentageEt.getText().toString().trim();
		JSONArray percentageListMessage = getPercentageJSONArray();
		HashMap<String, Object> body = new HashMap<String, Object>();
		body.put("MerchantId", merchantId);
		body.put("OperatorId", operatorId);
		body.put("VetMerchantId", vetMerchantId);
		body.put("JobPosition", jobPosition);
		// JobPositionId is added only in edit mode.
		if(jopPosition != null){
			body.put("JobPositionId", jopPosition.JobPositionId);
		}
		// The list travels as a JSON string value inside the body, not as a nested array.
		body.put("PercentageList", percentageListMessage.toString());
		body.put("GoodsPercentage", goodsPercentage);
		body.put("ServicePercentage", servicePercentage);
		if(loadingDialog != null && !loadingDialog.isShowing())
			loadingDialog.show();
		String requestUrl = NetworkService.getURL("AddOrEditJobPosition");
		// The request headers are derived from the same body and URL.
		HashMap<String, String> postHeader = NetworkService
				.getInstance(this).getAddOrEditJobPositionParams(body, requestUrl);

		NormalPostRequest request = new NormalPostRequest(requestUrl,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						if(loadingDialog != null)
							loadingDialog.dismiss();
						// The response is dropped if the screen is already finishing, so a late
						// reply does not toast or set a result.
						if (arg0 != null && !isFinishing()) {

							// A missing ResponseStatus reads as -1 and takes the error branch.
							if (arg0.optInt("ResponseStatus", -1) == 0) {
								ShowToast("保存成功");
								setResult(RESULT_OK);
								finish();

							} else {
								GetRequestHeadersParams.getInstance(
										AddOrEditJobPositionActivity.this).defineResponseStatus2(
														arg0);
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						showNetError(arg0);
						if(loadingDialog != null)
							loadingDialog.dismiss();
					}

				}, postHeader);
		mQueue.add(request);
		mQueue.start();
	}
	
	/**
	 * Must run before initEditPositionView, which relies on inflater and the view fields set here.
	 */
	private void initView(){
		app = getApp();
		loadingDialog = createLoadingDialog(false, this, "");
		inflater = LayoutInflater.from(this);
		findViewById(com.xiaoneng.xnchatui.R.id.back).setOnClickListener(this);
		findViewById(R.id.back_textview).setOnClickListener(this);

		((TextView) findViewById(R.id.attach_title)).setText("保存");
		findViewById(R.id.attach_title).setOnClickListener(this);

		((TextView) findViewById(butterknife.R.id.title)).setText("店员级别");
		jobPositionEt = (EditText) findViewById(R.id.job_position);
		goodsPercentageEt = (EditText) findViewById(R.id.goods_percentage);
		servicePercentageEt = (EditText) findViewById(R.id.service_percentage);
		percentageListLl = (LinearLayout) findViewById(R.id.percentage_list);
	}

	/**
	 * Both back controls close the screen without saving; the title-bar attach text acts as the
	 * save button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.xiaoneng.xnchatui.R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.attach_title:
			saveJopPositionMsg();
			break;
		default:
			break;
		}
	}
}
