/*
 * Two-step form that creates or edits the merchant's payout bank account. Step 1 validates owner,
 * account number and bank name. It then calls getCardType, whose success switches to step 2 only
 * when the first card record has BankType 1. In step 2 the same button saves: PhoneSMSCodeWidget
 * validates the SMS code, then updateAccountInfo posts the account. On ResponseStatus 200 it
 * returns MODIFY_SUCC with the updated MerchantDetail. currentStep is shared by onClick, the back
 * handlers and enableConfirmBtnByStatus.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.address.view.TextAndEdit;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.register.PhoneSMSCodeWidget;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CreateCashAccountActivity extends BaseActivity implements TextWatcher, PhoneSMSCodeWidget.FillListener {

    /**
     * Sent as the "Step" parameter of the update request.
     */
    private static final int STEP_TYPE = 3;
    /**
     * Must equal CashAccountActivity.MODIFY_SUCC, which closes that screen when it receives this
     * result.
     */
    private static final int MODIFY_SUCC = 1;
    MerchantDetail merchantDetail;
    /**
     * 1 shows the account form and 2 the SMS-code section. getCardType's success sets it to 2 and
     * backToFirstStep sets it back to 1.
     */
    private int currentStep = 1;
    boolean bIsFilled;
    @BindView(R.id.te_account_owner)
    TextAndEdit teAccountOwner;
    @BindView(R.id.te_account_num)
    TextAndEdit teAccountNum;
    @BindView(R.id.te_bank_name)
    TextAndEdit teBankName;
    @BindView(R.id.te_sub_bank_name)
    TextAndEdit teSubBankName;

    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.create_step_one)
    LinearLayout llStepOne;
    @BindView(R.id.create_step_two)
    LinearLayout llStepTwo;
    @BindView(R.id.phone_sms_code_widget)
    PhoneSMSCodeWidget phoneSMSCodeWidget;
    @BindView(R.id.iwe_card_type)
    SettingItemView iwe_card_type;
    /**
     * bankName, accountNum and accountOwner are captured from the fields when step 1 is submitted
     * and reused by the step-2 save.
     */
    String bankName;
    String accountNum;
    String accountOwner;
    /**
     * Only chooses the title; CashAccountActivity's create button sets it to true.
     */
    boolean createAccount;
    private ArrayList<BankCardInfo> bankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_cash_account);
        merchantDetail = getIntent().getParcelableExtra("merchantDetail");
        createAccount = getIntent().getBooleanExtra("createAccount", false);
        // Must run after createAccount is read, since it picks the title from that flag.
        initTitlebar();
        ButterKnife.bind(this);
        phoneSMSCodeWidget.setFillListener(this);
        phoneSMSCodeWidget.setCodeType(10);
        // Only these three fields trigger the enable check; the sub-bank field is optional and not
        // watched.
        teAccountNum.getEditText().addTextChangedListener(this);
        teAccountOwner.getEditText().addTextChangedListener(this);
        teBankName.getEditText().addTextChangedListener(this);
        teAccountNum.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        if (merchantDetail != null) {
            String accountNum = merchantDetail.getAccountNum();
            // Removes all whitespace, so "6222 0212 3456" becomes "622202123456" before
            // prefilling. getAccountNum must not be null here.
            accountNum = accountNum.replaceAll("\\s*", "");
            merchantDetail.setAccountNum(accountNum);
            if (!(merchantDetail.BankName.isEmpty() && merchantDetail.AccountName.isEmpty() && merchantDetail.AccountNum.isEmpty())) {
                teAccountNum.setText(merchantDetail.getAccountNum());
                teAccountOwner.setText(merchantDetail.getAccountName());
                teBankName.setText(merchantDetail.getBankName());
                teSubBankName.setText(merchantDetail.getSubBankName());
            }
        }
    }

    @OnClick(R.id.btn_next_step)
    public void onClick(View view) {
        if (currentStep == 1) {
            //调用next接口，进入第二页
            accountOwner = teAccountOwner.getValue();
            accountNum = teAccountNum.getValue();
            bankName=teBankName.getValue();
            // Each length check runs before the matching whitespace check. isAllWhitespace returns
            // true for "", so an empty field gets the "请输入正确…" toast.
            if (StringUtil.isNotBlank(accountOwner) && accountOwner.length() > 20) {
                ToastUtil.toast(CreateCashAccountActivity.this, "开户人姓名最长20个字符");
                return;
            }
            if (isAllWhitespace(accountOwner)) {
                ToastUtil.toast(CreateCashAccountActivity.this, "请输入正确的开户人姓名");
                return;
            }
            if (StringUtil.isNotBlank(accountNum) && accountNum.length() > 20) {
                ToastUtil.toast(CreateCashAccountActivity.this, "银行账号最多20位数字");
                return;
            }
            if (isAllWhitespace(accountNum)) {
                ToastUtil.toast(CreateCashAccountActivity.this, "请输入正确的银行账号");
                return;
            }
            if (StringUtil.isNotBlank(bankName) && bankName.length() > 50) {
                ToastUtil.toast(CreateCashAccountActivity.this, "开户行最多50个字符");
                return;
            }
            if (isAllWhitespace(bankName)) {
                ToastUtil.toast(CreateCashAccountActivity.this, "请输入正确的开户银行");
                return;
            }
            // Moving to step 2 happens asynchronously in getCardType's success callback, not here.
            getCardType(accountNum);
        } else {
            //调用保存接口，将信息传给server
            if (merchantDetail != null) {
                merchantDetail.BankName = bankName;
                merchantDetail.AccountName = accountOwner;
                merchantDetail.AccountNum = accountNum;
            }
            // updateAccountInfo is called only from this callback, so the request is sent only
            // after the widget accepts the SMS code.
            phoneSMSCodeWidget.validateSMSCode(new Runnable() {
                @Override
                public void run() {
                    updateAccountInfo();
                }
            });

        }
    }

    private void updateAccountInfo() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        param.put("BusinessId", "" + getApp().user.VetMerchantId);
        param.put("Auth-Token", getApp().user.Token);
        param.put("Step", "" + STEP_TYPE);
        param.put("AccountName", accountOwner);
        // Sends the bank name from the card lookup shown in iwe_card_type, not the typed bankName
        // field.
        param.put("BankName", iwe_card_type.getValue());
        param.put("AccountNum", accountNum);
        param.put("AccountMobile", phoneSMSCodeWidget.getPhoneNumber());
        param.put("SubBankName", teSubBankName.getValue());
        // The wrapped parameters go both into the request and into the URL built by
        // ApiUrl.updateMerchantInfo.
        HashMap<String, String> requestParams = NetworkService.getMallOrderDetailParams(param);
        NetworkRequestImpl.getInstance(this).updateMerchantInfo(requestParams, new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(final JSONObject jsonObject) {
                        if (jsonObject != null && !isFinishing()) {
                            // A missing status defaults to -1, and any status other than 200 does
                            // nothing here, with no message shown.
                            int status = jsonObject.optInt("ResponseStatus", -1);
                            if (status == 200) {//修改成功
                                TaskUtil.postOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The updated merchantDetail goes back as result data, and
                                        // the caller finishes itself on MODIFY_SUCC.
                                        Intent cashAccountIntent = CashAccountActivity.getIntent(CreateCashAccountActivity.this,merchantDetail);
                                        ToastUtil.toast(CreateCashAccountActivity.this, "收款账号信息修改成功");
                                        setResult(MODIFY_SUCC, cashAccountIntent);
                                        CreateCashAccountActivity.this.finish();
                                    }
                                });

                            }
                        }

                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.safeToast(CreateCashAccountActivity.this, msg);

                    }
                }, ApiUrl.updateMerchantInfo(requestParams)
        );
    }

    /**
     * Returns false for null and true for an empty string. " \t" gives true and " a" gives false.
     */
    public static boolean isAllWhitespace(String inputStr) {
        if (inputStr == null)
            return false;
        int sz = inputStr.length();
        for (int i = 0; i < sz; i++) {
            if (!Character.isWhitespace(inputStr.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        enableConfirmBtnByStatus();
    }

    /**
     * Callback from the SMS widget; in step 2 it enables the save button only while the code is
     * fully entered.
     */
    @Override
    public void isFilled(boolean isFilled) {
        //手机验证码是否填写完毕
        bIsFilled = isFilled;
        btnNextStep.setEnabled(bIsFilled);
    }

    private void enableConfirmBtnByStatus() {
        // It only ever sets enabled to true, and only on step 1, so emptying a field later leaves
        // the button as it was.
        if (teAccountOwner.getEditText().getText().length() > 0 && teAccountNum.getEditText().getText().length() > 0 && teBankName.getEditText().getText().length() > 0 && currentStep == 1) {
            btnNextStep.setEnabled(true);
        }
    }

    private void initTitlebar() {
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Same rule as onBackPressed: back leaves the screen only from step 1 and
                // otherwise returns to the form.
                if (currentStep == 1) {
                    finish();
                } else {
                    backToFirstStep();
                }
            }
        };
        this.findViewById(R.id.back).setOnClickListener(backClickListener);
        this.findViewById(R.id.back_textview).setOnClickListener(backClickListener);

        if (createAccount) {
            ((TextView) this.findViewById(R.id.title)).setText("创建收款账号");
        } else {
            ((TextView) this.findViewById(R.id.title)).setText("编辑收款账号");
        }
    }

    private void backToFirstStep() {
        currentStep = 1;
        llStepOne.setVisibility(View.VISIBLE);
        llStepTwo.setVisibility(View.GONE);
        // The button is enabled without rechecking the fields, since they still hold the values
        // already submitted.
        btnNextStep.setEnabled(true);
        btnNextStep.setText("下一步");
    }

    public void AlertAccountIllegalTip() {
        BqAlertDialog dialog = BqAlertDialog.create(this);
        dialog.setContent("收款账号不支持该类型的卡片\n请填写正确的借记卡卡号");
        dialog.show();
    }

    public static Intent getIntent(Context context, MerchantDetail merchantDetail) {
        return new Intent(context, CreateCashAccountActivity.class).putExtra("merchantDetail", merchantDetail);
    }

    @Override
    public void onBackPressed() {
        if (currentStep == 1) {
            finish();
        } else {
            backToFirstStep();
        }

    }

    /**
     * 获取银行卡信息
     *
     * @param bankNum 完整的银行卡号
     */
    private void getCardType(String bankNum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        param.put("BusinessId", "" + getApp().user.VetMerchantId);
        param.put("Auth-Token", getApp().user.Token);
        param.put("BankNum", bankNum);
        HashMap<String, String> mallOrderDetailParams = NetworkService.getMallOrderDetailParams(param);
        NetworkRequestImpl.getInstance(this).getMallAccountOrder(mallOrderDetailParams, new ResultCallBackListener<org.json.JSONObject>() {
            @Override
            public void success(org.json.JSONObject jsonObject) {
                if (jsonObject == null || isFinishing())
                    return;
                // The TypeReference keeps the generic list type, so the response parses as a list
                // of BankCardInfo.
                ResultEntity<ArrayList<BankCardInfo>> result = (ResultEntity<ArrayList<BankCardInfo>>) BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<ArrayList<BankCardInfo>>>() {
                }.getType());
                if (result == null || !result.isSuccess()) {
                    ToastUtil.safeToast(CreateCashAccountActivity.this, "未查询出银行卡信息");
                    return;
                }
                bankInfo = result.getResponseData();
                if (bankInfo == null)
                    return;
                // Only the first record decides the outcome: an empty list, or a first BankType
                // other than 1, shows the alert instead of advancing.
                if (bankInfo.size() > 0 && bankInfo.get(0).BankType == 1) {
                    TaskUtil.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //提示动态获取短信码，下一步按钮文案改为保存
                            currentStep = 2;
                            llStepOne.setVisibility(View.GONE);
                            llStepTwo.setVisibility(View.VISIBLE);
                            // Save stays disabled until the SMS widget reports a filled code
                            // through isFilled.
                            btnNextStep.setEnabled(false);
                            btnNextStep.setText("保存");
                            // The looked-up bank name overwrites both the card-type display and
                            // the typed bank-name field.
                            iwe_card_type.setValue(bankInfo.get(0).BankName);
                            teBankName.setText(bankInfo.get(0).BankName);
                        }
                    });
                } else {
                    AlertAccountIllegalTip();
                }

            }

            @Override
            public void fail(String error) {
                ToastUtil.safeToast(CreateCashAccountActivity.this, error);
            }
        }, ApiUrl.getCardType(mallOrderDetailParams));

    }

}
