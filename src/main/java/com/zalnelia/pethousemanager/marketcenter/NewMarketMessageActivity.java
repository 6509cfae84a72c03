/*
 * Composes a marketing message and submits it to the selected members. On create it shows the
 * "number" extra and requests the member list with an empty key. If any member parses, it defaults
 * to sending to all members and enables the member picker; otherwise it shows the unbound text and
 * disables the picker. The picker returns isAll, checkNum and the list, and checked member IDs are
 * serialized into memberJsonArray. commit checks login, member choice and non-empty text, then
 * sends the request. A status of 0 shows a toast and closes the screen.
 */
package com.zalnelia.pethousemanager.marketcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.HtmlActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Constants;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMarketMessageActivity extends BaseActivity implements View.OnClickListener{

	private BaseApplication app;
	private TextView backTextView;
	private ImageView back;
	private TextView attachTitle;
	private EditText editText;
	private TextView message_number;
	private TextView message_wordnumber;
	private TextView member_choosed_textview;
	/**
	 * The list last returned by the picker. It is passed back when the picker reopens, so earlier
	 * selections carry over.
	 */
	private List<MarketingChooseMemberObject> committedDatas;

	private List<MarketingChooseMemberObject> datas = new ArrayList<MarketingChooseMemberObject>();
	/**
	 * 1 sends to everyone. 0 sends only to the IDs in memberJsonArray, which commit then includes.
	 */
	private int isAll;
	/**
	 * Starts at 0, and commit refuses to send while it is 0. It becomes nonzero only through the
	 * member-list response or a picker result.
	 */
	private int checkNum;
	private String memberJsonArray;
	private static final int CHOOSE_MEMBE = 1;
	/**
	 * Gates opening the picker. The member-list callbacks set it false whenever no member list is
	 * available.
	 */
	private boolean canClick = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newmarketingmessage_editable);
		initView();
		// Runs after initView, because the listener writes to member_choosed_textview, which
		// initView assigns.
		getChooseMemberList("");
	}

	ResultCallBackListener<JSONObject> mSearchBindWechatMemberListener = new ResultCallBackListener<JSONObject>() {
		@Override
		public void success(JSONObject response) {
			Logger.getInstance().v("devtag","newMarketMeaageAct的success：response："+response);
			if (isFinishing()) {
				return;
			}
			// A null response is treated like an empty member list: the unbound text is shown and
			// the picker is disabled.
			if (response == null) {
				member_choosed_textview.setText(getString(R.string.unBinderMember));
				canClick = false;
				return;
			} else {
				if (response.optInt("ResponseStatus", -1) == 0) {
					JSONObject responseData = response
							.optJSONObject("ResponseData");
					if (responseData != null) {
						JSONArray array = responseData.optJSONArray("MemberList");
						if (array == null || array.length() == 0) {
							member_choosed_textview.setText(getString(R.string.unBinderMember));
							canClick = false;
							return;
						}else {
							for (int i = 0; i < array.length(); i++) {
								MarketingChooseMemberObject obj = MarketingChooseMemberObject
										.jsonToSelf(array.optJSONObject(i));
								// Any element that parses to a non-null member sets the
								// all-members default. Repeating this for later elements leaves
								// the same values.
								if (obj != null) {
									isAll = 1;
									checkNum = 1;
									member_choosed_textview.setText(getString(R.string.allcommit));
									canClick = true;
								}

							}
						}
					}
				}else {
					member_choosed_textview.setText(getString(R.string.unBinderMember));
					canClick = false;
					return;
				}
			}
		}

		@Override
		public void fail(String msg) {
			Logger.getInstance().v("devtag","fail:"+msg);
			// The unbound text and the disabled picker apply only when datas is empty.
			if (datas.size()<=0) {
				member_choosed_textview.setText(getString(R.string.unBinderMember));
				canClick = false;
			}
		}
	};
	private void getChooseMemberList(String key) {
		// A MerchantId of -1 leads to Util.relogin instead of a request.
		if (app.user.MerchantId == -1) {
			Util.relogin(this);
		}else {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("MerchantId", app.user.MerchantId);
			if (!Util.isEmpty(key)) {
				params.put("Key", key);
			}
			String url = NetworkService.getURL("SearchBindWechatMember");
			HashMap<String, String> requestParams = NetworkService
					.getMarketCenterChooseMembersParams(params, url);
			NetworkRequestImpl.getInstance(this).getMarketCenterChooseMembersList(requestParams, mSearchBindWechatMemberListener, url);
		}
	}

	private void initView() {
		app = getApp();
		// A missing extra defaults to -1, which the counter below then shows as "-1".
		int number = getIntent().getIntExtra("number", -1);
		RelativeLayout marketmessage_rule_layout = (RelativeLayout) findViewById(R.id.marketmessage_rule_layout);
		RelativeLayout memberChooseLayout = (RelativeLayout)findViewById(R.id.member_choose_layout);
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(getString(R.string.editMarketMessage));
		this.back = (ImageView) this.findViewById(R.id.back);
		this.backTextView = (TextView) this.findViewById(R.id.back_textview);
		this.attachTitle = (TextView) this.findViewById(R.id.attach_title);
		editText = (EditText) findViewById(R.id.edittext_marketmessage);
		message_number = (TextView) findViewById(R.id.message_number);
		message_wordnumber = (TextView) findViewById(R.id.message_wordnumber);
		member_choosed_textview = (TextView) findViewById(R.id.member_choosed_textview);

		back.setOnClickListener(this);
		marketmessage_rule_layout.setOnClickListener(this);
		memberChooseLayout.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		attachTitle.setOnClickListener(this);
		attachTitle.setText(getString(R.string.commit));
		editText.addTextChangedListener(textWatcher);

		message_number.setText(""+number);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_choose_layout:
			if (canClick){
			ToChooseMemberActivity();}
			break;
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.marketmessage_rule_layout:
			//营销短信规则
			String url = Constants.MARKETMESSAGERULEURL;
			Intent intent = new Intent();
			intent.setClass(this,HtmlActivity.class);
			intent.putExtra("URL",url);
			startActivity(intent);
			break;
		case R.id.attach_title:
			// Ignores a tap that comes too soon after the previous one, so a quick double tap does
			// not submit twice.
			if(Util.isFastDoubleClick()) {
				return;
			}
			commit();
			break;
		default:
			break;
		}
	}

	private void commit() {
		if (app.user.MerchantId == -1) {
			Util.relogin(this);
		}else if (checkNum == 0) {
			if (Util.isFastDoubleClick()) {
				return;
			}
			Toast.makeText(this,getString(R.string.unchoosedMember),Toast.LENGTH_SHORT).show();
		}else if(Util.isEmpty(editText.getText().toString())) {
			Logger.getInstance().v("devtag","editText.getText().toString():-----"+editText.getText().toString());

			Toast.makeText(this,getString(R.string.marketmessageisnone),Toast.LENGTH_SHORT).show();
		}else {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("MerchantId", app.user.MerchantId);
			params.put("VetMerchantId",app.user.VetMerchantId);

			params.put("OperatorId",app.user.OperatorId);
			params.put("IsAll",isAll);
			// The ID list is sent only for a partial selection. With isAll 1 the flag alone stands
			// for all members.
			if (isAll==0) {
				//把选择的人的id传过去
				params.put("MemberList",memberJsonArray);
			}
			params.put("Content",editText.getText());

			String url = NetworkService.getURL("CreateMarketing");
			HashMap<String, String> requestParams = NetworkService
					.sendMarketingMessageParams(params, url);
			NetworkRequestImpl.getInstance(this).getMarketCenterSendMessageFeedback(requestParams, mListener, url);
		}
	}

	private void ToChooseMemberActivity() {
		Intent intent = new Intent(this, MarketingCenterChooseMemberActivity.class);
		if (committedDatas != null){
			// The cast throws ClassCastException if the stored list object does not implement
			// Serializable.
			intent.putExtra("committedDatas", (Serializable) committedDatas);
		}
		// The picker's answer comes back in onActivityResult under the CHOOSE_MEMBE request code.
		startActivityForResult(intent,CHOOSE_MEMBE);
	}
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
		@Override
		public void success(JSONObject response) {
			Logger.getInstance().v("devtag","1111success:"+response);
			// Only a ResponseStatus of 0 counts as success.
			if (response == null || isFinishing()) {
				return;
			}else if (response.optInt("ResponseStatus", -1) != 0) {
				return;
			}else {
				Toast.makeText(NewMarketMessageActivity.this,getString(R.string.commitSuccess), Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		@Override
		public void fail(String msg) {
			// A failed submit only logs, so the screen stays open with the text for another
			// attempt.
			Logger.getInstance().v("devtag","fail:"+msg);
		}
	};

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Lengths 0 to 69 are shown as they are. At 70 or more the counter shows "70" and a
			// toast appears; for example, 75 characters shows "70", and the text itself is not
			// cut.
			if (s.length()>=0 && s.length()<70) {
				message_wordnumber.setText(""+s.length());
			}else {
				message_wordnumber.setText("70");
				Toast.makeText(NewMarketMessageActivity.this,getString(R.string.yourWordOverLimit),Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==CHOOSE_MEMBE && resultCode==RESULT_OK){
			// Both values default to -1 when the extra is absent.
			isAll = data.getIntExtra("isAll", -1);
			checkNum = data.getIntExtra("checkNum", -1);
			committedDatas = (List<MarketingChooseMemberObject>) data.getExtras().get("datas");
			//获取选中会员的ID
			memberJsonArray = getMemberJSONARRAY();

			Logger.getInstance().v("devtag","checkNum : "+checkNum+"-------List的Size:"+datas.size());
			if (isAll == 1) {
				member_choosed_textview.setText(getString(R.string.allcommit));
			}else {
				// A partial selection shows checkNum inside a fixed label.
				member_choosed_textview.setText("已选择"+checkNum+"人");
			}
		}
	}

	/**
	 * Collects the checked members in list order. For example, checked IDs 12 and 40 give
	 * [{"MemberId":12},{"MemberId":40}], and no checked members give "[]".
	 */
	private String getMemberJSONARRAY() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < committedDatas.size(); i++) {
			if (committedDatas.get(i).isCheck) {
				JSONObject json = new JSONObject();
				try {
					json.accumulate("MemberId",committedDatas.get(i).MemberId);
				} catch (JSONException e) {
					// The error is only printed, and the object is still added to the array.
					e.printStackTrace();
				}
				array.put(json);

			}
		}
		return array.toString();
	}
}
