/*
 * Creates a new member level or edits an existing one, depending on whether a serialized
 * LevelObject arrived under "levelObj". When one is present, initView fills the name and both
 * discounts from it, and the save target becomes the EditLevel endpoint instead of AddLevel.
 * Tapping "保存" runs two steps in order. getLevelData first reads and normalizes the inputs.
 * addOrEditLevel then validates them, shows the loading dialog and sends the request. mListener
 * receives the reply, dismisses the dialog and closes the screen on success.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.LevelObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class AddOrEditorLevelActivity extends BaseActivity implements View.OnClickListener {
	private Dialog mLoadingDialog;
	private EditText levelName,goodsDiscount,serviceDiscount;
	private String levelNameValue, goodsDiscountValue, serviceDiscountValue;
	private BaseApplication app;
	private LevelObject data;
	private DecimalFormat df;
	private ImageView back;
	private TextView backTextView;
	private RelativeLayout saveContainer;
	/**
	 * Both callbacks dismiss the dialog first. A null result is dropped silently. The isFinishing
	 * check skips toasts when the screen is already closing. ResponseStatus 0 means saved, and any
	 * other code shows the server's ResponseMsg.
	 */
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
		@Override
		public void success(JSONObject paramResult) {
			Util.dismissDialog(mLoadingDialog);
			if (paramResult!=null) {
				if(isFinishing())
					return;
				int statusCode = paramResult.optInt("ResponseStatus", -1);
				if(statusCode == 0){
					finish();
					ShowToast("保存成功");
				}else{
					ShowToast(paramResult.optString("ResponseMsg"));
				}
			}
		}

		@Override
		public void fail(String paramErrorMessage) {
			Util.dismissDialog(mLoadingDialog);
			ShowToast(paramErrorMessage);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_or_editor_level);
		data = (LevelObject) getIntent().getSerializableExtra("levelObj");
		initView();
	}
	
	void initView(){
		app = getApp();
		mLoadingDialog = createLoadingDialog(false, this, "");
		// The "#0" pattern writes discounts as whole numbers with no decimal part; for example,
		// 90.0 becomes "90".
		df = new DecimalFormat("#0"); 
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		levelName = (EditText) findViewById(R.id.level_name);
		goodsDiscount = (EditText) findViewById(R.id.discount);
		serviceDiscount = (EditText) findViewById(R.id.service_discount);
		if(data != null){//编辑
			((TextView)findViewById(R.id.title)).setText("编辑会员等级");
			levelName.setText(data.Level);
			// Puts the cursor at the end of the prefilled name.
			levelName.setSelection(levelName.getEditableText().length());
			goodsDiscount.setText(df.format(data.Discount));
			serviceDiscount.setText(df.format(data.ServiceDiscount));
			// The online-card section is made visible only when the flag is 1. Otherwise it keeps
			// the visibility set in the layout.
			if(data.IsIncludeOnlineCard == 1){
				findViewById(R.id.online_layout).setVisibility(View.VISIBLE);
			}
		}else{
			((TextView)findViewById(R.id.title)).setText("新增会员等级");
		}
		((TextView)findViewById(R.id.attach_title)).setText("保存");
		findViewById(R.id.attach_title).setOnClickListener(this);
	}

	/**
	 * Any discount that is blank, non-numeric, or outside 1..100 is replaced with "100", meaning
	 * no discount. The new value is also written back into the field so the user sees it. For
	 * example, "0", "120" and "abc" each become "100". The numeric check runs before the range
	 * check so that parseInt only sees values isNumber accepted.
	 */
	private void getLevelData() {
		levelNameValue = levelName.getText().toString().trim();
		goodsDiscountValue = goodsDiscount.getText().toString().trim();
		serviceDiscountValue = serviceDiscount.getText().toString().trim();
		if (Util.isEmpty(goodsDiscountValue) || !Util.isNumber(goodsDiscountValue)) {
			goodsDiscountValue = "100";
			goodsDiscount.setText("100");
		}
		if (Integer.parseInt(goodsDiscountValue) > 100 || (Integer.parseInt(goodsDiscountValue) <= 0)) {
			goodsDiscountValue = "100";
			goodsDiscount.setText("100");
		}
		if (Util.isEmpty(serviceDiscountValue) || !Util.isNumber(serviceDiscountValue)) {
			serviceDiscountValue = "100";
			serviceDiscount.setText("100");
		}
		if (Integer.parseInt(serviceDiscountValue) > 100 || (Integer.parseInt(serviceDiscountValue) <= 0)) {
			serviceDiscountValue = "100";
			serviceDiscount.setText("100");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back || id == R.id.back_textview) {
			finish();
		} else if (id == R.id.attach_title) {
			getLevelData();
			// -1 marks add mode, and in that case no LevelId is sent.
			addOrEditLevel(data != null ? data.LevelId : -1);
		}
	}
	
	private void addOrEditLevel(int levelId) {
		// A MerchantId of -1 means no logged-in merchant, so the user is sent to log in again and
		// nothing is submitted.
		if(app.user.MerchantId == -1){
			Util.relogin(this);
			return;
		}
		if (Util.isEmpty(levelNameValue)) {
			ShowToast("请输入等级名称");
			return;
		}
		
		if (Util.isEmpty(goodsDiscountValue)) {
			ShowToast("请输入商品折扣");
			return;
		}
		
		if (Util.isEmpty(serviceDiscountValue)) {
			ShowToast("请输入服务折扣");
			return;
		}
		// The dialog is rebuilt if it is null. show() is skipped if it is already up, which avoids
		// stacking dialogs on repeated taps.
		if(mLoadingDialog == null)
			mLoadingDialog = createLoadingDialog(false, this, "");
		if(!mLoadingDialog.isShowing())
			mLoadingDialog.show();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("MerchantId", app.user.MerchantId);
		params.put("OperatorId", app.user.OperatorId);
		params.put("VetMerchantId", app.user.VetMerchantId);
		params.put("Level", levelNameValue);
		params.put("Discount", goodsDiscountValue);
		params.put("ServiceDiscount", serviceDiscountValue);
		if(levelId != -1){
			params.put("LevelId", levelId);
		}
		// Both endpoints use version "2_0". The choice depends on whether a level was passed in,
		// not on levelId.
		String url = NetworkService.getVersionUrl("AddLevel", "2_0");
		if(data != null){
			url = NetworkService.getVersionUrl("EditLevel", "2_0");
		}
		// The raw params and URL are turned into the string map the request needs, and the result
		// comes back asynchronously through mListener.
		HashMap<String, String> map = NetworkService.getLevelListParams(params,
				url);
		NetworkRequestImpl.getInstance(this).getLevelList(map, mListener,
				url);
	}
}
