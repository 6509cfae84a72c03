/*
 * Collects and confirms a password, then either registers a new account or resets an existing
 * password, depending on the isRegister intent extra. onCreate reads the telephone and authCode
 * extras before initView, which relabels the titles for the chosen mode and wires the back and
 * save views. A tap on save routes to register or modifyPassword. Both validate the two fields,
 * hash the password with Util.getMD5 and post it with the telephone and auth code; on a success
 * status they open LoginActivity and finish. Register also sends device identifiers and stores the
 * returned ClerkId on the application object.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
	BaseApplication app;
private EditText passwordEt,passwordAgainEt;
private String authCode;
private String telephone;
    private boolean isRegister=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		// Both extras come from the screen that launched this one and are sent unchanged with
		// either request; a missing extra leaves the field null.
		authCode=getIntent().getStringExtra("authCode");
		telephone=getIntent().getStringExtra("telephone");
        // Defaults to false, so a launch without the extra opens the reset flow.
        isRegister = getIntent().getBooleanExtra("isRegister",false);
		initView();
	}

	private void initView() {
        if(isRegister) {
            TextView passWordTitle = (TextView) findViewById(R.id.passward_title);
            passWordTitle.setText("密码");
        }
		app=getApp();
        if(isRegister) {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText("创建密码");
            TextView save = (TextView) findViewById(R.id.save);
            save.setText("注册");
        }else{
            TextView title = (TextView) findViewById(R.id.title);
            title.setText("修改密码");
        }
		
		findViewById(R.id.back_textview).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		passwordEt=(EditText)findViewById(R.id.password);
		passwordAgainEt=(EditText)findViewById(R.id.password_again);
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_textview:
		case R.id.back:
			finish();
			break;
		// The same save view serves both flows; isRegister, fixed at creation, picks which request
		// is sent.
		case R.id.save:
            if(isRegister){
                register();
            }else {
                 modifyPassword();
            }

			break;

		default:
			break;
		}
		
	}

    private void register(){
        final String password=passwordEt.getText().toString().trim();
        if(Util.isEmpty(password)){
            ShowToast("请输入新密码");
            return;
        }
        final String passwordAgain=passwordAgainEt.getText().toString().trim();
        if(Util.isEmpty(passwordAgain)){
            ShowToast("请输入确认密码");
            return;
        }
        // Length is checked after trimming, so "  abc12  " counts as 5 characters and is refused.
        if(password.length()<6||passwordAgain.length()<6){
            ShowToast("输入密码长度不能小于6位");
            return;
        }
        // Reached only when both fields have at least 6 characters; the comparison is exact and
        // case-sensitive.
        if(!password.equals(passwordAgain)){
            ShowToast("两次密码输入不一致");
            return;
        }
        // matches() needs the whole string to fit, so "abcdef" (letters only) and "123456" (digits
        // only) are refused while "abc123" passes. Only register applies this rule.
        if(password.matches("^[a-zA-Z]*") || password.matches("[0-9]+")){
            ShowToast("请输入6-20位数字和字母的组合");
            return;
        }
        // If getMD5 throws, the stack trace is printed and the request still goes out with a null
        // Password.
        String passwordMd5=null;
        try {
            passwordMd5= Util.getMD5(password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        String url = NetworkService.getInstance(this).getApi3_2VersionUrl("Register");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Telephone",telephone);
        params.put("AuthCode",authCode);
        params.put("Password",passwordMd5);
        // Both fields carry the same hash, since the two entries were already found equal.
        params.put("ConfirmPassword",passwordMd5);
        params.put("UDID",Util.id(BaseApplication.applicationContext));
        params.put("IMEI",Util.getIMEI(getApplicationContext()));
        HashMap<String, String> paramsRequest = NetworkService.getInstance(this).getModifyPasswordParams(params, url);
        mQueue.add(new NormalPostRequest(url,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && !isFinishing()) {
                            int ResponseStatus = response.optInt("ResponseStatus", -1);
                            // ClerkId is stored whenever ResponseData is present, even when
                            // ResponseStatus reports failure; optInt yields 0 when the key is
                            // absent.
                            JSONObject responseData = response.optJSONObject("ResponseData");
                            if(responseData != null) {
                                app.ClerkId = responseData.optInt("ClerkId");
                            }
                            if (ResponseStatus == 0) {
                                ShowToast("注册成功");
                                // After success the user is sent to the login screen rather than
                                // back to the caller.
                                startActivity(new Intent().setClass(ModifyPasswordActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                ShowToast(response.optString("ResponseMsg"));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(error);
            }
        }, paramsRequest));
        mQueue.start();
    }

private void modifyPassword(){
	final String password=passwordEt.getText().toString().trim();
	if(Util.isEmpty(password)){
		ShowToast("请输入新密码");
		return;
	}
	final String passwordAgain=passwordAgainEt.getText().toString().trim();
	if(Util.isEmpty(passwordAgain)){
		ShowToast("请输入确认密码");
		return;
	}
	if(password.length()<6||passwordAgain.length()<6){
		ShowToast("输入密码长度不能小于6位");
		return;
	}
	if(!password.equals(passwordAgain)){
		ShowToast("两次密码输入不一致");
		return;
	}
    String passwordMd5=null;
    try {
        passwordMd5= Util.getMD5(password);
    } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
    }
	// Unlike register, this uses getURL and sends no confirmation or device fields.
	String url = NetworkService.getInstance(this).getURL("ModifyPassword");
	HashMap<String, Object> params = new HashMap<String, Object>();
	params.put("Telephone",telephone);
	params.put("AuthCode",authCode);
	params.put("Password",passwordMd5);
	HashMap<String, String> paramsRequest = NetworkService.getInstance(this).getModifyPasswordParams(params, url);
	mQueue.add(new NormalPostRequest(url,

			new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					if(response!=null&&!isFinishing()){
						// A reply lacking ResponseStatus is read as -1 and handled as a failure
						// that shows ResponseMsg.
						int ResponseStatus=response.optInt("ResponseStatus", -1);
						if(ResponseStatus==0){
							ShowToast("修改成功");
							startActivity(new Intent().setClass(ModifyPasswordActivity.this, LoginActivity.class));
							finish();
						}else {
							ShowToast(response.optString("ResponseMsg"));
						}
					}
				}
			}, new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			showNetError(error);
		}
	}, paramsRequest));
	mQueue.start();
}
}
