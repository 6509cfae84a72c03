/*
 * Invisible activity that WeChat opens to deliver payment results. onCreate registers the app id
 * with the SDK and hands it the launching intent. The SDK calls back onResp, which posts the
 * response error code as a WXPayEvent on the EventBus default bus and then closes the activity. A
 * relaunch while the activity is open goes through onNewIntent along the same path.
 */
package com.zalnelia.pethousemanager.main.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements
        IWXAPIEventHandler {

    public static final String wxKey = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // An empty view keeps the screen blank while the SDK handles the intent.
        setContentView(new View(this));
        api = WXAPIFactory.createWXAPI(this, wxKey);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent; handleIntent then
        // dispatches it to onReq or onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    //微信的回调
    @Override
    public void onResp(BaseResp resp) {
        // errCode is posted unchanged, and subscribers decide what each value means.
        int result = resp.errCode;
        WXPayEvent wxPayEvent = new WXPayEvent();
        wxPayEvent.result = result;
        EventBus.getDefault().post(wxPayEvent);
        // Closing right after posting returns the user to the screen that started the payment.
        finish();
    }
}
