/*
 * Signs a merchant or a clerk in. The screen fills in saved credentials and picks the merchant or
 * clerk path from the saved loginStatus. It then posts the MD5 of the password to the
 * NetworkService Login endpoint through the shared Volley queue, and on success fills the
 * BaseApplication session fields and moves on. onCreate must run initView before the optional
 * auto-login click, because login() and clerkLogin() read the edit texts and the loading dialog
 * that initView creates. Both response handlers append to the two merchant lists, which onResume
 * empties, so a return from MerchantListActivity does not keep the previous merchants.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.User;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.factory.SharedPreferenceHelper;
import com.zalnelia.pethousemanager.kefu.ChatManager;
import com.zalnelia.pethousemanager.merchant.data.MerchantData;
import com.zalnelia.pethousemanager.merchant.ui.MerchantListActivity;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    // 商户
    private ArrayList<MerchantData> joinMerchantArray = new ArrayList<MerchantData>();
    /**
     * Filled only by the response handlers, one MerchantData per JSON array element, and passed
     * with joinMerchantArray to MerchantListActivity when LoginType is not 1.
     */
    private ArrayList<MerchantData> manaMerchantArray = new ArrayList<MerchantData>();
    private EditText userNameEditText;
    private EditText passwordEditText;
    private EditText merchantNameEditText;
    private TextView loginBtn;
    private TextView titleTv, attachTitleTv;
    private LinearLayout merchantEditLayout;
    BaseApplication app;
    private Dialog loadingDialog;
    /**
     * Read from the intent extra set by getPageIntent; it is false when the extra is absent.
     */
    boolean isAutoLogin = false;
    /**
     * A value of 0 selects the merchant path (login) and any other value selects the clerk path
     * (clerkLogin). It is loaded from preferences in initView and saved back unchanged with each
     * attempt.
     */
    private int loginStatus = 0;

    /**
     * Builds the intent that opens this screen; passing true makes onCreate press the login button
     * once the views are bound.
     */
    public static Intent getPageIntent(Context context, boolean isAutoLogin) {
        return new Intent(context, LoginActivity.class).putExtra("isAutoLogin", isAutoLogin);
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.login_activity);
        // Finishes every activity already tracked in LauncherActivity.acties before this one
        // registers itself, so earlier tracked screens close when the login screen opens.
        if (LauncherActivity.acties.size() > 0) {
            for (Activity act : LauncherActivity.acties) {
                act.finish();
            }
        }
        findViewById(R.id.back).setOnClickListener(this);
        LauncherActivity.acties.add(this);
        isAutoLogin = getIntent().getBooleanExtra("isAutoLogin", false);
        app = getApp();
        initView();
        // The launcher asks for this when a login is saved: sign in again with it.
        if (isAutoLogin) loginBtn.performClick();
    }

    /**
     * Binds the views and fills them in from SharedPreferenceHelper. The user name is written only
     * when a saved one is non-empty, while the password and merchant number are written as stored.
     * Each setSelection places the cursor after the filled-in text.
     */
    private void initView() {

        // Created once here and reused by both login paths, which show it before sending and
        // dismiss it in every callback.
        loadingDialog = createLoadingDialog(false, this, "");
        userNameEditText = (EditText) findViewById(R.id.user_name_edittext);
        if (!TextUtils.isEmpty(SharedPreferenceHelper.getInstance(this).getUserName()))
            userNameEditText.setText(SharedPreferenceHelper.getInstance(this).getUserName());
        userNameEditText.setSelection(userNameEditText.getEditableText().length());
        loginStatus = SharedPreferenceHelper.getInstance(this).getloginStatus();
        passwordEditText = (EditText) findViewById(R.id.passward_edittext);
        passwordEditText.setText(SharedPreferenceHelper.getInstance(this).getPassword());
        passwordEditText.setSelection(passwordEditText.getEditableText().length());
        merchantNameEditText = (EditText) findViewById(R.id.merchant_name_edittext);
        merchantNameEditText.setText(SharedPreferenceHelper.getInstance(this).getmerchanNo());
        merchantNameEditText.setSelection(merchantNameEditText.getEditableText().length());
        loginBtn = (TextView) findViewById(R.id.login);
        loginBtn.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.title);
        attachTitleTv = (TextView) findViewById(R.id.attach_title);
        attachTitleTv.setOnClickListener(this);
        merchantEditLayout = (LinearLayout) findViewById(R.id.merchant_edittext_layout);
        findViewById(R.id.find_password).setOnClickListener(this);
        titleTv.setText("登录");
    }

    /**
     * Merchant login checks its input in order (empty name, name not all digits, empty password)
     * and stops at the first failure with a toast. For example, a user name containing a letter
     * never reaches the network. A valid request carries UserName, the MD5 Password, UDID and
     * IMEI.
     */
    private void login() {
        String userName = userNameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String md5 = null;
        try {
            md5 = Util.getMD5(password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (Util.isEmpty(userName)) {
            ShowToast("请输入商户号或手机号");
            return;
        }
        if (!Util.isNumber(userName)) {
            ShowToast("商户号或手机号只能为数字");
            return;
        }

        if (Util.isEmpty(password)) {
            ShowToast("请输入密码");
            return;
        }


        // The guard avoids calling show again when the dialog is already up from an earlier tap.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        // Saved before sending, so the fields are filled in on the next visit even if the server
        // rejects the login.
        SharedPreferenceHelper.getInstance(this).saveUserName(userName, password, this.loginStatus);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("UserName", userName);
        params.put("Password", md5);
        params.put("UDID", Util.id(BaseApplication.applicationContext));
        params.put("IMEI", Util.getIMEI(getApplicationContext()));
        NetworkService.getInstance(this);
        String url = NetworkService.getApi3_2VersionUrl("Login");
        // Merchant headers come from getLoginParams, built from the same params map and URL as the
        // body.
        HashMap<String, String> headParams = NetworkService.getLoginParams(params, url);
        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {
                // Dismissed before the null and finishing checks, so the dialog closes on every
                // answered request.
                loadingDialog.dismiss();
                if (obj == null || LoginActivity.this.isFinishing()) {
                    return;
                }
                // A missing ResponseStatus reads as -1, so it takes the error branch like any
                // non-zero status.
                int Status = obj.optInt("ResponseStatus", -1);// 获取返回状态
                if (Status == 0) {
                    JSONObject data = obj.optJSONObject("ResponseData");
                    if (data == null) {
                        return;
                    }
                    int LoginOverrunStatus = data.optInt("LoginOverrun", 0);
                    // An overrun flag of 1 shows the server message and stops before any session
                    // field is set.
                    if (LoginOverrunStatus == 1) {
                        ShowToast(data.optString("LoginOverrunMsg"));
                        return;
                    }
                    app.ClerkId = data.optInt("ClerkId");
                    JSONArray JoinMerchantList = data.optJSONArray("JoinMerchantList");
                    JSONArray ManagMerchantList = data.optJSONArray("ManagMerchantList");
                    // Results are appended rather than replaced; the clearing in onResume keeps an
                    // earlier attempt's merchants from carrying over.
                    for (int i = 0; i < JoinMerchantList.length(); i++) {
                        MerchantData _MerchantData = MerchantData.JsonToSelf(JoinMerchantList.optJSONObject(i));
                        joinMerchantArray.add(_MerchantData);
                    }
                    for (int i = 0; i < ManagMerchantList.length(); i++) {
                        MerchantData _MerchantData = MerchantData.JsonToSelf(ManagMerchantList.optJSONObject(i));
                        manaMerchantArray.add(_MerchantData);
                    }

                    // LoginType decides the next screen in loginSuccsess, and the token is copied
                    // from the parsed User.
                    app.LoginType = data.optInt("LoginType");
                    User user = User.JsonToSelf(data);
                    app.user = user;
                    getApp().token = user.Token;

                    BaseApplication.setAliasAndTags(getApplicationContext());

                    ShowToast("登录成功");
                    // Navigation starts before the chat login below, which receives OperatorId
                    // turned into a string.
                    loginSuccsess(user.IsBindTelephone);

                    // 登录客服
                    ChatManager.login(app.user.OperatorId + "", app.user.UserNickName);
                } else {
                    // Every non-zero status is handed to GetRequestHeadersParams to report; no
                    // session state is changed.
                    GetRequestHeadersParams.getInstance(LoginActivity.this).defineResponseStatus2(obj);
                }
            }
        }, new Response.ErrorListener() {
            // A network failure is reported through showNetError and closes the dialog without
            // touching session state.
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(error);
                loadingDialog.dismiss();
            }
        }, headParams));
    }

    /**
     * LoginType 1 opens MainActivity with the isBindTelephone extra and finishes this screen. Any
     * other type opens MerchantListActivity with both lists and leaves this screen on the stack,
     * which is why onResume clears the lists. The prepared intent and its extra are used only in
     * the LoginType 1 branch.
     */
    private void loginSuccsess(int IsBindTelephone) {
        Intent intent = new Intent();
        intent.putExtra("isBindTelephone", IsBindTelephone);
        if (app.LoginType != 1) {
            startActivity(MerchantListActivity.getIntent(this, manaMerchantArray, joinMerchantArray));
        } else {
            intent.setClass(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        // This also runs on the first resume, when the lists are still empty, and before
        // super.onResume.
        manaMerchantArray.clear();
        joinMerchantArray.clear();
        super.onResume();
    }

    /**
     * IsBindTelephone 0 sends the clerk to ClerkBindAccountActivity and keeps this screen open.
     * Any other value shows the success toast, opens MainActivity and finishes.
     */
    private void cherkLoginSuccsess(int IsBindTelephone) {
        Intent intent = new Intent();
        if (0 == IsBindTelephone) {
            intent.setClass(this, ClerkBindAccountActivity.class);
            startActivity(intent);
        } else {
            ShowToast("登录成功");
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Clerk login has the same shape as login, with these differences: the user name need not be
     * digits, no device ids are sent, and headers come from getClerkLoginParams. It skips the
     * overrun check and the token copy, and the result goes to cherkLoginSuccsess instead of the
     * merchant-list screen.
     */
    private void clerkLogin() {
        String userName = userNameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String md5 = null;
        try {
            md5 = Util.getMD5(password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (Util.isEmpty(userName)) {
            ShowToast("请输入手机号或店员编号");
            return;
        }
        if (Util.isEmpty(password)) {
            ShowToast("请输入密码");
            return;
        }


        if (!loadingDialog.isShowing())
            loadingDialog.show();
        SharedPreferenceHelper.getInstance(this).saveUserName(userName, password, this.loginStatus);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("UserName", userName);
        params.put("Password", md5);
        NetworkService.getInstance(this);
        String url = NetworkService.getApi3_2VersionUrl("Login");
        HashMap<String, String> headParams = NetworkService.getClerkLoginParams(params, url);
        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {
                loadingDialog.dismiss();
                if (obj == null || LoginActivity.this.isFinishing()) {
                    return;
                }
                int Status = obj.optInt("ResponseStatus", -1);// 获取返回状态
                if (Status == 0) {
                    JSONObject data = obj.optJSONObject("ResponseData");
                    JSONArray JoinMerchantList = data.optJSONArray("JoinMerchantList");

                    JSONArray ManagMerchantList = data.optJSONArray("ManagMerchantList");
                    for (int i = 0; i < JoinMerchantList.length(); i++) {
                        MerchantData _MerchantData = MerchantData.JsonToSelf(JoinMerchantList.optJSONObject(i));
                        joinMerchantArray.add(_MerchantData);
                    }
                    for (int i = 0; i < ManagMerchantList.length(); i++) {
                        MerchantData _MerchantData = MerchantData.JsonToSelf(ManagMerchantList.optJSONObject(i));
                        manaMerchantArray.add(_MerchantData);
                    }

                    // 获取用户的类型
                    app.LoginType = data.optInt("LoginType");
                    User user = User.JsonToSelf(data);
                    app.user = user;
                    BaseApplication.setAliasAndTags(getApplicationContext());

                    cherkLoginSuccsess(user.IsBindTelephone);
                } else {
                    GetRequestHeadersParams.getInstance(LoginActivity.this).defineResponseStatus2(obj);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(error);
                loadingDialog.dismiss();
            }
        }, headParams));
        mQueue.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns to GuideActivity and hides the soft keyboard from the window before
            // finishing.
            case R.id.back:
                Intent intent = new Intent();
                intent.setClass(this, GuideActivity.class);
                startActivity(intent);
                InputMethodManager impManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (impManager.isActive())
                    impManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
                break;
            case R.id.login:
                // loginStatus is assigned only in initView, so the path is fixed by the saved mode
                // when the screen was built.
                if (this.loginStatus == 0) {
                    login();
                } else {
                    clerkLogin();
                }

                break;
            case R.id.find_password:

                // Opens BindAccountActivity with findpassword set to true; this screen stays open
                // underneath.
                Intent intent1 = new Intent();
                intent1.putExtra("findpassword", true);
                intent1.setClass(this, BindAccountActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the form between merchant mode (loginStatus 0: merchant field hidden, focus on the
     * user name) and clerk mode (merchant field shown and focused). Both branches empty all three
     * fields so one mode's credentials are not left in the other's form. The attach title names
     * the opposite mode.
     */
    private void updateLoginView() {
        if (this.loginStatus == 0) {
            merchantEditLayout.setVisibility(View.GONE);
            merchantNameEditText.setText("");
            userNameEditText.setText("");
            passwordEditText.setText("");
            userNameEditText.setHint("请输入商户号/手机号");
            userNameEditText.requestFocus();
            titleTv.setText("商户登录");
            attachTitleTv.setText("店员登录");
        } else {
            merchantEditLayout.setVisibility(View.VISIBLE);
            merchantNameEditText.setText("");
            userNameEditText.setText("");
            passwordEditText.setText("");
            userNameEditText.setHint("请输入手机号/店员编号");
            merchantNameEditText.requestFocus();
            titleTv.setText("店员登录");
            attachTitleTv.setText("商户登录");
        }
    }

    /**
     * Goes to GuideActivity as the back view does, but without hiding the keyboard.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(this, GuideActivity.class);
        startActivity(intent);
        this.finish();
    }
}
