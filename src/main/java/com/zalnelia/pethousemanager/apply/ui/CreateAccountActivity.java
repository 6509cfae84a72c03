/*
 * Collects the holder name, bank and card number, checks the card with a lookup request, and
 * passes a debit card on to CreateAccountNextActivity. onViewClicked requires all three fields to
 * be non-empty before getBankInfo runs. The success callback parses the response into BankData and
 * reads only the first entry. The next screen is started with request code 1. When it returns
 * RESULT_OK, this screen reports RESULT_OK to its own caller and finishes, so the whole flow
 * completes as one result.
 */
package com.zalnelia.pethousemanager.apply.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.apply.data.BankData;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CreateAccountActivity extends BaseActivity {
    
    @BindView(com.xiaoneng.xnchatui.R.id.name)
    EditText name;
    @BindView(R.id.bank)
    EditText bank;
    @BindView(R.id.card_number)
    EditText cardNumber;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        ButterKnife.bind(this);
    }
    
    public static Intent getIntent(Context context) {
        return new Intent(context, CreateAccountActivity.class);
    }
    
    @OnClick({com.xiaoneng.xnchatui.R.id.back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                finish();
                break;
            case R.id.next:
                // Fields are checked in the order name, bank, card number. The first empty one
                // shows its prompt and stops, so each tap shows at most one message.
                if (StringUtil.isEmpty(name.getText().toString())) {
                    ToastUtil.safeToast(this, "请输入开户人");
                    return;
                }
                if (StringUtil.isEmpty(bank.getText().toString())) {
                    ToastUtil.safeToast(this, "请输入开户行");
                    return;
                }
    
                if (StringUtil.isEmpty(cardNumber.getText().toString())) {
                    ToastUtil.safeToast(this, "请输入卡号");
                    return;
                }
    
                // Only the card number goes to the lookup; the typed bank text is not sent.
                getBankInfo(cardNumber.getText().toString());
                break;
        }
    }
    
    // 银行卡验证
    private void getBankInfo(String bankNum) {
        HashMap<String, String> map = new HashMap<>();
        // Both ids come from VetMerchantId, alongside the auth token, and BankNum carries the card
        // number to be checked.
        map.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        map.put("BusinessId", "" + getApp().user.VetMerchantId);
        map.put("Auth-Token", getApp().user.Token);
        
        map.put("BankNum", bankNum);
        map = NetworkService.getMallOrderDetailParams(map);
        NetworkRequestImpl.getInstance(this).getMallAccountOrder(map, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject t) {
                if (t != null && !isFinishing()) {
                    // The TypeReference keeps the generic list type, so the list elements are
                    // built as BankData objects.
                    ResultEntity<ArrayList<BankData>> entity = (ResultEntity<ArrayList<BankData>>) BqJSON.parse(t.toString(), new TypeReference<ResultEntity<ArrayList<BankData>>>() {
                    }.getType());
                    
                    // Either success flag lets the flow continue. When neither is set, nothing is
                    // shown.
                    if (entity.isSuccess() || entity.isSuccessNode()) {
                        ArrayList<BankData> datas = entity.getResponseData();
                        if (datas.size() == 0) {
                            ToastUtil.safeToast(CreateAccountActivity.this, "没有查询到该卡信息");
                            return;
                        }
                        
                        // BankType 1 is the only accepted card type. The bank name passed on comes
                        // from the lookup, not from the bank field the user typed.
                        if (datas.get(0).BankType == 1) {
                            
                            startActivityForResult(CreateAccountNextActivity.getIntent(CreateAccountActivity.this
                                    , name.getText().toString()
                                    , datas.get(0).BankName
                                    , cardNumber.getText().toString()), 1);
                        } else {
                            ToastUtil.safeToast(CreateAccountActivity.this, "收款账号不支持该类型的卡片\r\n请填写正确的借记卡卡号");
                        }
                    }
                }
            }
            
            @Override
            public void fail(String failMsg) {
                ToastUtil.safeToast(CreateAccountActivity.this, failMsg);
            }
        }, ApiUrl.bankSelect(map));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1. Matching it here relays the next screen's success back to this screen's
        // caller.
        if (requestCode == 1 && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
