/*
 * Shows the holder, bank and card number carried in the extras, and collects the branch name plus
 * a phone number and SMS code. Next checks that the phone and code are non-empty and lets
 * PhoneSMSCodeWidget validate the code; save runs only from that widget's callback. save posts the
 * shop's fields through updateMerchantInfo. A ResponseStatus of 200 sets RESULT_OK and closes the
 * screen. Any other status shows the server's ResponseMsg and keeps the screen open for another
 * try.
 */
package com.zalnelia.pethousemanager.apply.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.register.PhoneSMSCodeWidget;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Second step of a new collection account: the holder, bank and card number checked by
 * CreateAccountActivity are shown; the branch and a phone verified by SMS are added, and the account
 * is saved. Success is passed back as RESULT_OK.
 */
public class CreateAccountNextActivity extends BaseActivity {

    /** Sent as "Step" on save: the cash-account part of the shop's data. */
    private static final int STEP_TYPE = 3;

    private EditText subBank;
    private PhoneSMSCodeWidget phoneSMSCodeWidget;

    /**
     * The three extra keys are read back both in onCreate, for display, and in save, for the
     * request body, so all of them must match.
     */
    public static Intent getIntent(Context context, String name, String bankName, String cardNumber) {
        return new Intent(context, CreateAccountNextActivity.class)
                .putExtra("name", name)
                .putExtra("bankName", bankName)
                .putExtra("cardNumber", cardNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account_next);
        ((TextView) findViewById(com.xiaoneng.xnchatui.R.id.name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.bank)).setText(getIntent().getStringExtra("bankName"));
        ((TextView) findViewById(R.id.card_number)).setText(getIntent().getStringExtra("cardNumber"));
        // Its text is read only when save runs and is sent as typed.
        subBank = (EditText) findViewById(R.id.sub_bank);
        phoneSMSCodeWidget = (PhoneSMSCodeWidget) findViewById(R.id.phone_sms_code_widget);
        phoneSMSCodeWidget.setCodeType(10);
        findViewById(com.xiaoneng.xnchatui.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone or code stops here with a prompt, and no request is sent.
                if (StringUtil.isEmpty(phoneSMSCodeWidget.getPhoneNumber())) {
                    ToastUtil.safeToast(CreateAccountNextActivity.this, "请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(phoneSMSCodeWidget.getSMSCode())) {
                    ToastUtil.safeToast(CreateAccountNextActivity.this, "请输入验证码");
                    return;
                }
                // save runs only when the widget calls this back. If validation never calls back,
                // nothing is saved.
                phoneSMSCodeWidget.validateSMSCode(new Runnable() {
                    @Override
                    public void run() {
                        save();
                    }
                });
            }
        });
    }

    // 保存收款账户
    private void save() {
        HashMap<String, String> map = new HashMap<>();
        map.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        // BusinessId carries the same VetMerchantId value as the VetMerchantId field.
        map.put("BusinessId", "" + getApp().user.VetMerchantId);
        map.put("Auth-Token", getApp().user.Token);
        map.put("Step", "" + STEP_TYPE);
        map.put("AccountName", getIntent().getStringExtra("name"));
        map.put("BankName", getIntent().getStringExtra("bankName"));
        map.put("AccountNum", getIntent().getStringExtra("cardNumber"));
        map.put("SubBankName", subBank.getText().toString());
        map.put("AccountMobile", phoneSMSCodeWidget.getPhoneNumber());
        // The map is replaced by the returned one. That map is both the request body and the input
        // to ApiUrl.updateMerchantInfo, so any added field must be put in before this line.
        map = NetworkService.getMallOrderDetailParams(map);
        NetworkRequestImpl.getInstance(this).updateMerchantInfo(map, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject t) {
                // A null result, or an activity already finishing, is ignored, so no toast or
                // result is set on a closing screen.
                if (t != null && !isFinishing()) {
                    // A missing ResponseStatus defaults to -1 and counts as failure.
                    if (t.optInt("ResponseStatus", -1) == 200) {
                        ToastUtil.safeToast(CreateAccountNextActivity.this, "收款账户创建成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.safeToast(CreateAccountNextActivity.this, t.optString("ResponseMsg"));
                    }
                }
            }

            @Override
            public void fail(String failMsg) {
                // A request failure only shows the message. The result stays unset and the user
                // can tap next again.
                ToastUtil.safeToast(CreateAccountNextActivity.this, failMsg);
            }
        }, ApiUrl.updateMerchantInfo(map));
    }
}
