/*
 * Lets the user pay one order with Alipay or WeChat and reports how it ended. The screen is
 * started through getIntent with an order id and a display price, and preselects the method stored
 * under "type" in the "pay" preferences (1 Alipay, 2 WeChat, 0 none). On confirm it fetches a
 * PayMessage from the server. Alipay then runs PayTask on a worker thread and parses the result
 * string on the UI thread; WeChat builds a PayReq and gets its outcome back as a WXPayEvent or
 * through onResp. Every close goes through myFinish, which posts a PayEvent carrying orderId and
 * isSuccess.
 */
package com.zalnelia.pethousemanager.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.wxapi.WXPayEvent;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.petlifehouse.pay.R;
import com.mob.tools.utils.SharePrefrenceHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {
    public static final String wxKey = "WX_APP_ID_PLACEHOLDER";
    ImageView alipayCheck;
    ImageView wechatCheck;
    TextView price;
    private int orderId;
    private String priceText;
    private PayEvent mPayEvent = new PayEvent();

    /**
     * These extras are the ones onCreate reads; orderId falls back to 0 when it is missing.
     */
    public static Intent getIntent(Context context, int schedulingId, String price) {
        return new Intent(context, PayActivity.class).putExtra("orderId", schedulingId).putExtra("price", price);
    }

    SharePrefrenceHelper helper;
    private int type;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        helper = new SharePrefrenceHelper(this);
        helper.open("pay");
        // Picks up the type saved by the last toPay, which initView uses to preselect a method.
        type = helper.getInt("type");
        orderId = getIntent().getIntExtra("orderId", 0);
        mPayEvent.orderId = orderId;
        priceText = getIntent().getStringExtra("price");
        initView();
    }

    /**
     * Each close in this class runs through here, so subscribers get a PayEvent on cancel, failure
     * and success alike; isSuccess is whatever the caller set just before.
     */
    void myFinish() {
        EventBus.getDefault().post(mPayEvent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayEvent event) {
        // A result of 0 means success, -1 failure, and any other value is shown as cancelled; only
        // 0 sets isSuccess.
        ToastUtil.toast(this, event.result == 0 ? "支付成功" : event.result == -1 ? "支付失败" : "取消支付");
        mPayEvent.isSuccess = event.result == 0;
        myFinish();
    }

    private void initView() {
        price = (TextView) findViewById(R.id.price);
        price.setText(priceText);
        alipayCheck = (ImageView) findViewById(R.id.alipay_check);
        wechatCheck = (ImageView) findViewById(R.id.wechat_check);
        findViewById(R.id.empty_view).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.alipay_box).setOnClickListener(this);
        findViewById(R.id.wechat_box).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        // Type 0 means no saved choice, so both check marks are left as the layout defines them.
        if (type == 0) {
            return;
        }
        if (type == 1) {
            clearCheckedStatus();
            alipayCheck.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            clearCheckedStatus();
            wechatCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back reports failure and closes; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPayEvent.isSuccess = false;
            myFinish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both empty_view and close count as a cancel and report isSuccess false.
        if (id == R.id.empty_view || id == R.id.close) {
            ToastUtil.toast(getApplicationContext(), "取消支付");
            mPayEvent.isSuccess = false;
            myFinish();
        } else if (id == R.id.alipay_box) {
            clearCheckedStatus();
            alipayCheck.setVisibility(View.VISIBLE);
            // Only the field changes here; it is written to preferences when toPay runs.
            type = 1;
        } else if (id == R.id.wechat_box) {
            clearCheckedStatus();
            wechatCheck.setVisibility(View.VISIBLE);
            type = 2;
        } else if (id == R.id.sure) {
            toPay();
        }
    }

    private void clearCheckedStatus() {
        alipayCheck.setVisibility(View.INVISIBLE);
        wechatCheck.setVisibility(View.INVISIBLE);
    }

    private void toPay() {
        if (type == 0) {
            ToastUtil.toast(this, "请选择支付方式");
            return;
        }

        // The choice is saved before the request, so the next opening preselects it even if this
        // payment fails.
        helper.putInt("type", type);
        HashMap<String, String> params = new HashMap<>();
        params.put("Type", type + "");
        params.put("OrderId", orderId + "");
        params.put("BusinessId", getApp().user.VetMerchantId + "");
        params.put("Auth-Token", getApp().user.Token);
        params = NetworkService.getMallOrderDetailParams(params);
        // payType snapshots the choice, so tapping the other box while the request is pending does
        // not change which SDK handles this response.
        final int payType = type;
        // getMallDeleteCart only carries the request here; the pay-info endpoint comes from the
        // ApiUrl.getPayInfo(params) argument.
        NetworkRequestImpl.getInstance(this).getMallDeleteCart(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                // A response that arrives while the screen is finishing, or one without
                // ResponseData, is ignored.
                if (result == null || isFinishing()) return;
                JSONObject responseData = result.optJSONObject("ResponseData");
                if (responseData == null) return;
                final String payMessage = responseData.optString("PayMessage");
                if (payType == 1) {
                    // 支付宝
                    new Thread() {
                        public void run() {
                            // PayTask.pay blocks until the Alipay flow ends, so it runs off the UI
                            // thread and hands its result back through TaskUtil.postOnUiThread.
                            PayTask alipay = new PayTask(PayActivity.this);
                            final String result = alipay.pay(payMessage);
                            TaskUtil.postOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    payResultDispose(result);
                                }
                            });
                        }
                    }.start();
                } else {
                    // 微信
                    mIWXAPI = WXAPIFactory.createWXAPI(PayActivity.this, wxKey);
                    // If the WeChat app is missing or does not support the API, the user only sees
                    // a tip and no request is sent.
                    if (mIWXAPI.isWXAppInstalled() && mIWXAPI.isWXAppSupportAPI()) {
                        PayReq req = getPayReq(payMessage);
                        // getPayReq returns null for an empty PayMessage, and then nothing is
                        // sent.
                        if (req != null) {
                            mIWXAPI.sendReq(req);
                        }
                    } else {
                        Toast.makeText(PayActivity.this, R.string.wx_no_pay_tips, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void fail(String msg) {
            }
        }, ApiUrl.getPayInfo(params));
    }

    private IWXAPI mIWXAPI;

    /**
     * Maps the server's WeChat payload fields onto a PayReq; packageValue is fixed rather than
     * read from the payload.
     */
    private PayReq getPayReq(String wxPayInfo) {
        if (!TextUtils.isEmpty(wxPayInfo)) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(wxPayInfo);
            PayReq req = new PayReq();
            req.appId = jsonObject.getString("AppId");
            req.partnerId = jsonObject.getString("PartnerId");
            req.prepayId = jsonObject.getString("PrepayId");
            req.nonceStr = jsonObject.getString("NonceStr");
            req.timeStamp = jsonObject.getString("TimeStamp");
            req.packageValue = "Sign=WXPay";
            req.sign = jsonObject.getString("AppSignature");
            return req;
        } else {
            return null;
        }
    }

    /**
     * The Alipay string is split on ';' and each key={value} part is read by gatValue; for example
     * resultStatus={9000} gives "9000", the only status mapped to PAY_SUCCEED. An empty string
     * counts as failure.
     */
    private void payResultDispose(String result) {
        PayResult payResult = new PayResult();
        String resultStatus;
        if (!TextUtils.isEmpty(result)) {
            String[] resultParams = result.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                    payResult.setStatus(TextUtils.equals(resultStatus, "9000") ? PayEnum.PayStatus.PAY_SUCCEED
                            : PayEnum.PayStatus.PAY_FAILURE);
                }
                if (resultParam.startsWith("memo")) {
                    payResult.setMsg(gatValue(resultParam, "memo"));
                }
            }
        } else {
            payResult.setStatus(PayEnum.PayStatus.PAY_FAILURE);
        }
        payResult.setPayType(PayEnum.EscrowPayType.ALI_PAY);
        analyzeResult(payResult);
    }

    private void analyzeResult(PayResult payResult) {
        // Only success does anything: it sets isSuccess and closes. A failure leaves the screen
        // open with no message, where the user can choose again or cancel.
        if (payResult != null && payResult.getStatus() == PayEnum.PayStatus.PAY_SUCCEED) {
            mPayEvent.isSuccess = true;
            ToastUtil.toast(this, "支付成功");
            myFinish();
        }
    }

    /**
     * Returns the text between the first key={ and the last } in content; memo={paid} gives
     * "paid".
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PayResult payResult = new PayResult();
        if (baseResp != null) {
            // errCode 0 counts as success; any other code, or a null response, counts as failure,
            // and errStr is kept as the message.
            payResult.setStatus(baseResp.errCode == 0 ? PayEnum.PayStatus.PAY_SUCCEED : PayEnum.PayStatus.PAY_FAILURE);
            payResult.setMsg(baseResp.errStr);
        } else {
            payResult.setStatus(PayEnum.PayStatus.PAY_FAILURE);
        }
        payResult.setPayType(PayEnum.EscrowPayType.WX_PAY);
        analyzeResult(payResult);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
}
