/*
 * Lets the current user confirm the cached telephone number with an SMS code and then enter the
 * main screen. The send-code control posts a SendAuthCode request; on success a Timer decrements
 * the shared time field once a second and passes each value to mHandler2, which updates the button
 * on the main thread and re-enables it when the count reaches zero. The bind control checks the
 * entered code, posts BindTelephone, and on success marks the cached user as bound, finishes the
 * activities listed in LauncherActivity.acties and opens MainActivity. onDestroy stops the timer
 * and drops pending ticks.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.AuthCodeEditeText;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 绑定门店账号页面
 */
public class ClerkBindAccountActivity extends BaseActivity implements View.OnClickListener {


    private TextView smsSendCodeTv;
    private TextView autoCodeTipTv;
    private AuthCodeEditeText authCodeEt;
    BaseApplication app;
    private Timer mTimer;
    /**
     * Seconds left in the resend countdown, reset to 120 on every send; written by the timer
     * thread and read by the handler.
     */
    public int time = 120;
    /**
     * Created during construction on the main thread, so handleMessage runs there and may update
     * views posted from the timer thread.
     */
    private Handler mHandler2 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // After 120 ticks time reaches 0: the tip is hidden, the button is restored and
                // clickable, and the timer is cancelled so no more ticks arrive.
                if (time <= 0) {
                    autoCodeTipTv.setVisibility(View.INVISIBLE);
                    smsSendCodeTv.setTextColor(getResources().getColor(R.color.text_color_09));
                    smsSendCodeTv.setText(getResources().getString(R.string.get_code));
                    smsSendCodeTv.setEnabled(true);
                    mTimer.cancel();
                } else {
                    smsSendCodeTv.setTextColor(getResources().getColor(R.color.text_color_a5));
                    // Shows arg1, the value captured on the timer thread for this tick, e.g. 119
                    // after the first second.
                    smsSendCodeTv.setText("重新发送（" + msg.arg1 + "）");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk_bind_account);
        initView();
    }

    private void initView() {
        app = getApp();
        authCodeEt = (AuthCodeEditeText) findViewById(R.id.auth_code_edit);
        smsSendCodeTv = (TextView) findViewById(R.id.sms_send_code);
        autoCodeTipTv = (TextView) findViewById(R.id.auto_code_tip);
        // The tip is made visible only when a send succeeds and hidden again when the countdown
        // ends.
        autoCodeTipTv.setText("验证码已发送至 " + app.user.Telephone);

        findViewById(R.id.back_textview).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        smsSendCodeTv.setOnClickListener(this);
        findViewById(R.id.bind).setOnClickListener(this);
    }


    /**
     * 发送短信验证码
     */
    private void sendAuthCode() {
        smsSendCodeTv.setText(getString(R.string.loading_code));
        // Disabled while the request is in flight so repeated taps cannot send twice; re-enabled
        // on failure, on network error or when the countdown ends.
        smsSendCodeTv.setEnabled(false);
        time = 120;
        String	url = NetworkService.getInstance(this).getNewUrl("SendAuthCode");
        HashMap<String, String> requestMap = NetworkService.getInstance(this).SendAuthCode(app.user.Telephone, 1, url);
        NormalPostRequest request = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Skips all view updates once the activity is closing.
                if (response != null && !isFinishing()) {
                    // A missing status defaults to -1 and is handled as a failure, showing the
                    // server's message.
                    int status = response.optInt("ResponseStatus", -1);
                    if (status == 0) {
                        // 短信验证码发送成功，开始倒计时
                        autoCodeTipTv.setVisibility(View.VISIBLE);
                        smsSendCodeTv.setTextColor(getResources().getColor(R.color.text_color_a5));
                        smsSendCodeTv.setText("重新发送（120）");


                        // The first tick fires after one second, so the label reads 120 until then
                        // and counts down from 119.
                        mTimer = new Timer();
                        mTimer.schedule(new TimerTask() {
                            public void run() {
                                Message msg = new Message();
                                msg.what = 1;
                                // Decremented on the timer thread; the handler tests the field
                                // itself but displays the copy in arg1.
                                time--;
                                msg.arg1 = time;
                                mHandler2.sendMessage(msg); // 从计时线程发送消息到UI线程
                            }
                        }, 1000, 1000);


                    } else {
                        smsSendCodeTv.setEnabled(true);
                        smsSendCodeTv.setTextColor(getResources().getColor(R.color.text_color_09));
                        smsSendCodeTv.setText(getResources().getString(R.string.get_code));
                        ShowToast(response.optString("ResponseMsg"));
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Restores the button so the user can request a code again.
                showNetError(error);
                smsSendCodeTv.setEnabled(true);
                smsSendCodeTv.setTextColor(getResources().getColor(R.color.text_color_09));
                smsSendCodeTv.setText(getResources().getString(R.string.get_code));
            }
        }, requestMap);
        // mQueue comes from BaseActivity; the request is added before the queue is started.
        mQueue.add(request);
        mQueue.start();


    }


    /**
     * 绑定手机并登录
     */
    private void bindAndLogin() {
        String authCode = authCodeEt.getAuthCode();
        // An empty code is rejected locally and no request is sent.
        if (Util.isEmpty(authCode)) {
            ShowToast(getString(R.string.code_null));
            return;
        }
        // Built with getURL, whereas the code request uses getNewUrl.
        String url = NetworkService.getInstance(this).getURL("BindTelephone");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // 商家ID
        data.put("MerchantId", app.user.MerchantId);
        data.put("OperatorId", app.user.OperatorId);
        // 手机号码
        data.put("Telephone", app.user.Telephone);
        // 短信验证码
        data.put("AuthCode", authCode);
        data.put("Type", 1);
        HashMap<String, String> requestMap = NetworkService.getInstance(this).BindTelephone(data, url);
        NormalPostRequest request = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null && !isFinishing()) {
                    int status = response.optInt("ResponseStatus", -1);
                    if (status == 0) {
                        // 绑定成功
                        ShowToast("绑定成功");

                        // Updates the shared cached user so other screens see the number as bound.
                        app.user.IsBindTelephone = 1;

                        // Closes every activity recorded in LauncherActivity.acties before opening
                        // MainActivity, so Back does not return to them.
                        for (Activity activity : LauncherActivity.acties) {
                            activity.finish();
                        }
                        Intent intent = new Intent();
                        intent.setClass(ClerkBindAccountActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // 绑定失败
                        ShowToast(response.optString("ResponseMsg"));
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(error);
            }
        }, requestMap);
        mQueue.add(request);
        mQueue.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both back controls simply close this screen.
            case R.id.back_textview:
            case R.id.back:
                finish();
                break;
            case R.id.sms_send_code:
                sendAuthCode();
                break;
            case R.id.bind:
                bindAndLogin();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no send has succeeded, hence the check.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Drops ticks already queued so the handler cannot touch views after destruction.
        mHandler2.removeMessages(1);
    }
}
