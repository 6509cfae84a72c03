/*
 * Shows a dialog that collects a phone number and an SMS code, asks the server to send the code
 * when the countdown button fires, and passes both values to a callback on confirm. The field
 * initializers read the inflated layout, so they run after the DialogView constructor and before
 * this constructor's body wires the listeners. Sending a code goes through a Volley POST queued on
 * the hosting BaseActivity, and only a successful response starts the button's countdown.
 */
package com.zalnelia.pethousemanager.blackcard.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.dialog.DialogView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.zalnelia.pethousemanager.widget.TimerCountDownView;

import java.util.HashMap;

import org.json.JSONObject;

public class BlackcardPhoneVerifyDialog extends DialogView {

  /**
   * Receives the trimmed phone and code; while it is null, confirming still validates input but
   * neither reports nor dismisses.
   */
  private VerifySuccessCallback callback;
  private EditText phoneEt = getView().findViewById(R.id.phone_input);
  private EditText codeEt = getView().findViewById(R.id.code_input);
  private final TimerCountDownView sendCodeBtn = getView().findViewById(R.id.send_code);

  public static BlackcardPhoneVerifyDialog create(Context context) {
    return new BlackcardPhoneVerifyDialog(context, R.style.DialogThemeDefalut, R.layout.view_blackcard_verify_dlalog);
  }

  /**
   * Depends on the field initializers having run already, so sendCodeBtn is non-null when its
   * listener is attached.
   */
  protected BlackcardPhoneVerifyDialog(Context context, int theme, int layoutResID) {
    super(context, theme, layoutResID);
    sendCodeBtn.setOnSendCodeListener(new TimerCountDownView.OnSendCodeListener() {
      @Override
      public void onSendCode() {
        sendSmsCode();
      }
    });
    getView().findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        verifySmsCode();
      }
    });
  }

  /**
   * Checks only that both fields are non-empty after trimming, phone first, so an empty phone is
   * reported even when the code is also empty; the code is not checked against the server here.
   */
  private void verifySmsCode() {
    String phone = phoneEt.getText().toString().trim();
    String code = codeEt.getText().toString().trim();
    if (StringUtil.isEmpty(phone)) {
      ToastUtil.safeToast(getBv().getContext(), "请输入手机号码!");
      return;
    }
    if (StringUtil.isEmpty(code)) {
      ToastUtil.safeToast(getBv().getContext(), "请输入验证码!");
      return;
    }
    if (callback != null) {
      callback.onSuccess(phone, code);
      dismiss();
    }
  }

  private void sendSmsCode() {
    String phone = phoneEt.getText().toString().trim();
    if (StringUtil.isEmpty(phone)) {
      ToastUtil.safeToast(getBv().getContext(), "请输入手机号码!");
      return;
    }
    sendAuthCode(phone);
  }

  /**
   * The hosting context must be a BaseActivity, since both callbacks and the queue access cast it;
   * responses that arrive after the activity starts finishing are ignored.
   */
  private void sendAuthCode(String phone) {
    NetworkService.getInstance(context);
    String url = NetworkService.getNewUrl("SendAuthCode");
    HashMap<String, String> map = NetworkService.getInstance(context).SendAuthCode(phone, 10, url);
    NormalPostRequest rq = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        if (response != null && !((BaseActivity) context).isFinishing()) {
          // A missing ResponseStatus reads as -1 and is handled like any other non-zero status,
          // showing the server's ResponseMsg.
          if (response.optInt("ResponseStatus", -1) == 0) {
            // The countdown is started through a post to the UI thread rather than directly inside
            // the response callback.
            TaskUtil.postOnUiThread(new Runnable() {
              @Override
              public void run() {
                sendCodeBtn.startTimer();
              }
            });
          } else {
            ((BaseActivity) context).ShowToast(response.optString("ResponseMsg"));
          }
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        if (!((BaseActivity) context).isFinishing()) {
          ((BaseActivity) context).ShowToast("验证码发送失败，请稍后重试!");
        }
      }

    }, map);
    ((BaseActivity) context).mQueue.add(rq);
    ((BaseActivity) context).mQueue.start();
  }

  public BlackcardPhoneVerifyDialog setCallback(VerifySuccessCallback callback) {
    this.callback = callback;
    return this;
  }

  public interface VerifySuccessCallback {

    void onSuccess(String phone, String code);
  }
}
