/*
 * Shows the about screen. onCreate inflates the layout, and initView makes both back controls
 * finish the activity and fills the version label from the installed version name.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.util.Util;

public class AboutZalneliaActivity extends Activity implements View.OnClickListener{
	
	ImageView back;
	TextView backTextView;
	TextView appVersion;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_zalnelia);
		initView();
	}
	
	void initView(){
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		appVersion = (TextView) findViewById(R.id.app_version);
		// If Util.getVersionName throws, the exception is printed and the label falls back to the
		// fixed v1.0 text, so the screen still opens.
		try {
			appVersion.setText("示例宠物商家版v"
					+ Util.getVersionName(this));
		} catch (Exception e) {
			e.printStackTrace();
			appVersion.setText("示例宠物商家版v1.0");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;

		default:
			break;
		}
	}
}
