/*
 * Tops up a member's balance. The member passed in the "memberObject" extra supplies the name and
 * current balance shown on screen and the MemberId sent to the server. When confirmed, recharge
 * checks the login state and the typed amount, shows a loading dialog and sends a MemberRecharge
 * request. Both callbacks dismiss the dialog, and a ResponseStatus of 0 shows a toast and closes
 * the screen.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 会员充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener
{
	private TextView backTextview, memberName, cancel, ok;
	private ImageView back;
	private MemberObject memberObject;
	private EditText rechargeValue;
	private BaseApplication app;
	private DecimalFormat df;
	private Dialog mLoadingDialog;
	private TextView balance;
	/**
	 * Holds the amount most recently parsed by recharge, which is the value sent as "Money".
	 */
	private float Money;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		// This can be null if the extra is missing; the labels then keep their layout text and the
		// request sends MemberId -1.
		memberObject = (MemberObject) getIntent().getSerializableExtra("memberObject");
		initView();
	}

	void initView()
	{
		app = getApp();
		// Always prints two decimals, for example 5 becomes "5.00".
		df = new DecimalFormat("#0.00");
		mLoadingDialog = createLoadingDialog(false, this, "");
		backTextview = (TextView) findViewById(R.id.back_textview);
		backTextview.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);

		((TextView) findViewById(R.id.title)).setText("充值会员");

		rechargeValue = (EditText) findViewById(R.id.recharge_value);
		memberName = (TextView) findViewById(R.id.member_name);
		balance = (TextView) findViewById(R.id.balance);

		ok = (TextView) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		cancel = (TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);

		initMemberValue();
	}

	private void initMemberValue()
	{
		if (memberObject != null)
		{
			memberName.setText(memberObject.Name);
			// The balance string resource takes the formatted amount as its argument.
			balance.setText(getString(R.string.balance, df.format(memberObject.Balance)));
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_textview:
			case R.id.back:
			case R.id.cancel:
				finish();
				break;
			case R.id.ok:
				recharge();
				break;
		}
	}

	/**
	 * 充值接口
	 */
	private void recharge()
	{
		// A MerchantId of -1 means there is no logged-in merchant, so the user is sent to log in
		// again and nothing is requested.
		if (app.user.MerchantId == -1)
		{
			Util.relogin(this);
			return;
		}
		String value = rechargeValue.getText().toString().trim();
		if (Util.isEmpty(value))
		{
			ShowToast("请输入金额");
			return;
		}

		try
		{
			// Text that is not a number, such as "abc", throws here and gets the same prompt as an
			// empty field.
			Money = Float.parseFloat(rechargeValue.getText().toString().trim());
		}
		catch (NumberFormatException e)
		{
			ShowToast("请输入金额");
			return;
		}
		// Zero and negative amounts are rejected, for example "-5" parses to -5.0 and stops here.
		if (Money <= 0)
		{
			ShowToast("充值金额必须大于0");
			return;
		}
		// initView already creates the dialog, so it is rebuilt here only if it is null.
		if (mLoadingDialog == null)
		{
			mLoadingDialog = createLoadingDialog(false, this, "");
		}
		// The isShowing check stops a second show when the dialog is already up.
		if (!mLoadingDialog.isShowing())
		{
			mLoadingDialog.show();
		}

		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("MerchantId", app.user.MerchantId);
		paramsMap.put("OperatorId", app.user.OperatorId);
		paramsMap.put("MemberId", memberObject != null ? memberObject.MemberId : -1);
		paramsMap.put("Money", Money);

		String urlString = NetworkService.getURL("MemberRecharge");
		HashMap<String, String> params = NetworkService.getMemberRechargeParams(paramsMap, urlString);
		NetworkRequestImpl.getInstance(this).getMemberRecharge(params, mListener, urlString);
	}

	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>()
	{

		@Override
		public void success(JSONObject result)
		{
			Util.dismissDialog(mLoadingDialog);
			// Nothing on screen is updated once the activity is finishing. A reply with a non-zero
			// status only closes the dialog, so the user stays on the form.
			if (result != null && !isFinishing())
			{
				if (result.optInt("ResponseStatus", -1) == 0)
				{
					ShowToast("充值成功");
					finish();
				}
			}
		}

		@Override
		public void fail(String errorMsg)
		{
			Util.dismissDialog(mLoadingDialog);
			// The message from the network layer is shown unchanged.
			ShowToast(errorMsg);
		}
	};
}
