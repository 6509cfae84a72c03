/*
 * Adds or edits one identity card record made of a name and an 18-character card number. A caller
 * starts it through the static getIntent, optionally passing an IdCard under "data"; without one a
 * blank IdCard is used. Tapping the save title validates both fields and sends them with the
 * merchant id and login token to the card-edit endpoint. On a successful reply it returns the
 * updated IdCard under "data" with RESULT_OK and closes. The back button closes without setting a
 * result.
 */
package com.zalnelia.pethousemanager.address.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.address.entities.IdCard;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能：添加或者修改身份信息
 */
public class AddOrEditIDCard extends BaseActivity {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.card_number)
    EditText cardNumber;
    @BindView(R.id.title)
    TextView title;

    private IdCard idCard;

    /**
     * Overloads Activity.getIntent by its parameter list; obj may be null, which opens the screen
     * for adding.
     */
    public static Intent getIntent(Context context, IdCard obj) {
        return new Intent(context, AddOrEditIDCard.class).
                putExtra("data", obj);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_idcard);
        ButterKnife.bind(this);
        // getParcelableExtra returns null when no "data" extra was passed.
        idCard = getIntent().getParcelableExtra("data");
        if (idCard == null) {
            idCard = new IdCard();
        }
        initView();
    }

    private void initView() {
        name.setText(idCard.CardName);
        cardNumber.setText(idCard.CardCode);
    }


    @OnClick({R.id.back, R.id.attach_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // finish only schedules the close, so the window token is still there for hiding
                // the keyboard just after.
                finish();
                InputMethodManager inputM2 = (InputMethodManager) AddOrEditIDCard.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputM2.isActive()) {
                    inputM2.hideSoftInputFromWindow(AddOrEditIDCard.this.getWindow().getDecorView().getWindowToken(), 0);
                }
                break;
            case R.id.attach_title:
                editIdcard();
                break;
        }
    }

    private void editIdcard() {
        // Checks the raw text, so whitespace-only input passes this step; the name gets no further
        // check.
        if (name.getText().toString().isEmpty() || cardNumber.getText().toString().isEmpty()) {
            ToastUtil.toast(this, "请输入姓名或身份证号");
            return;
        }
        // Must be 17 digits followed by a digit or X.
        if (!cardNumber.getText().toString().matches("\\d{17}[0-9Xx]")) {
            ToastUtil.toast(this, "请正确填写18位有效身份证");
            return;
        }
        HashMap<String, String> paramValue = new HashMap<String, String>();
        // The same merchant id is sent under both keys.
        paramValue.put("VetMerchantId", getApp().user.VetMerchantId + "");//商户id
        paramValue.put("BusinessId", getApp().user.VetMerchantId + "");//商户id
        paramValue.put("Auth-Token", getApp().user.Token);
        // For a new card this sends whatever CardId a freshly built IdCard holds.
        paramValue.put("CardId", idCard.CardId + "");
        paramValue.put("CardName", name.getText().toString());
        paramValue.put("CardCode", cardNumber.getText().toString());

        // The same prepared map also feeds ApiUrl.editCard below, so the request URL is built from
        // it.
        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(paramValue);
        NetworkRequestImpl.getInstance(AddOrEditIDCard.this).
                addMallCart(params, new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(JSONObject s) {
                        // A null reply is dropped without any message.
                        if (s != null) {
                            // Skips handling when the screen is already closing, for example after
                            // the user pressed back while the request ran.
                            if (!isFinishing()) {
                                ResultEntity<?> re = (ResultEntity<?>) BqJSON.parse(s.toString(), new TypeReference<ResultEntity<Object>>() {
                                }.getType());
                                // Counts as success if isSuccess() is true or ResponseStatus is 0.
                                // Any other response leaves the screen open; the request layer
                                // shows the server's message.
                                if (re != null && (re.isSuccess() || re.ResponseStatus == 0)) {
                                    Intent i = new Intent();
                                    // Returns idCard with the typed name and number.
                                    idCard.CardName = name.getText().toString();
                                    idCard.CardCode = cardNumber.getText().toString();
                                    // Sent back as a Parcelable under the same key that onCreate
                                    // reads.
                                    i.putExtra("data", idCard);
                                    setResult(Activity.RESULT_OK, i);
                                    finish();
                                    InputMethodManager inputM2 = (InputMethodManager) AddOrEditIDCard.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputM2.isActive()) {
                                        inputM2.hideSoftInputFromWindow(AddOrEditIDCard.this.getWindow().getDecorView().getWindowToken(), 0);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(String s) {
                        // Shows the failure text handed over by the request layer.
                        ToastUtil.toast(AddOrEditIDCard.this, s);
                    }
                }, ApiUrl.editCard(params));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
