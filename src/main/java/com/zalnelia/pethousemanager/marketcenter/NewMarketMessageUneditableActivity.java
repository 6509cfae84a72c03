/*
 * Shows a marketing SMS message that the user can read but not change. onCreate sets the layout
 * and then initView fills it from the launching Intent's "number" and "status" extras. The text
 * box is made non-typeable, and the save button and the word-count labels are hidden. onClick
 * closes the screen from either back control, or opens the message-rule page in HtmlActivity.
 */
package com.zalnelia.pethousemanager.marketcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.HtmlActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Constants;

public class NewMarketMessageUneditableActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newmarketingmessage_uneditable);
		initView();
	}
	private void initView() {
		//得到上个界面传来的数据
		Intent intent = getIntent();
		 // If the "number" extra is missing, -1 is used and shown as the text "-1".
		 int number = intent.getIntExtra("number", -1);
		String status = intent.getStringExtra("status");

		TextView title = (TextView) findViewById(R.id.title);
    	//设置界面标题
		title.setText(getString(R.string.editMarketMessage));
        ImageView backImage = (ImageView) findViewById(R.id.back);
		TextView backText = (TextView) findViewById(R.id.back_textview);
		TextView attachTitle = (TextView) findViewById(R.id.attach_title);
		EditText marketmessageEditText = (EditText) findViewById(R.id.edittext_marketmessage);
		TextView messageNumber=(TextView) findViewById(R.id.message_number);
		TextView messageWordnumber=(TextView) findViewById(R.id.message_wordnumber);
		TextView messageTotalword=(TextView) findViewById(R.id.message_totalword);
		//显示系统状态的TextView
		TextView topStatusInstruction = (TextView) this.findViewById(R.id.top_status_instruction);
		RelativeLayout ruleLayout=(RelativeLayout) findViewById(R.id.marketmessage_rule_layout);
		backImage.setOnClickListener(this);
		backText.setOnClickListener(this);
		ruleLayout.setOnClickListener(this);
		//保存按钮不显示
		attachTitle.setVisibility(View.INVISIBLE);
		//把输入模式设为禁止
		marketmessageEditText.setInputType(InputType.TYPE_NULL);
		marketmessageEditText.setHint("");
		//显示文本框中的数值
        messageNumber.setText(""+number);
		//显示系统状态文本
		if (!TextUtils.isEmpty(status)) {
			topStatusInstruction.setText(""+status);
		} else {
			topStatusInstruction.setText(R.string.SystemIsMaintenancing);
		}
		//不显示短信字数
		messageWordnumber.setVisibility(View.INVISIBLE);
		messageTotalword.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		//返回直接finish
		if (id == R.id.back||id == R.id.back_textview) {
			finish();
		}
		else if (id == R.id.marketmessage_rule_layout) {
			String url = Constants.MARKETMESSAGERULEURL;
			Intent intent=new Intent();
			intent.setClass(this, HtmlActivity.class);
			intent.putExtra("URL", url);
			startActivity(intent);
		}
	}
}
