/*
 * Registration step screen that edits a merchant's introduction and public-visibility flag, then
 * submits the whole merchant record to the register endpoint. The MerchantInfo arrives as the
 * "merchant" intent extra built by getIntent, is prefilled into the views, updated from them when
 * Next is pressed, and sent by createMerchant as a flat string map. A ResponseStatus of 200 opens
 * Step_10 with the same object. The loading dialog is shown for the request and closed in both
 * callbacks.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.merchant.data.MerchantInfo;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestInterface;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.xiaoneng.xnchatui.R;

import java.util.HashMap;

import org.json.JSONObject;

public class Step_9 extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.zalnelia.pethousemanager.main.R.id.next)
    TextView next;
    @BindView(com.zalnelia.pethousemanager.main.R.id.introduction)
    EditText introduction;
    @BindView(com.zalnelia.pethousemanager.main.R.id.need_show)
    Switch needShow;
    /**
     * Parcelable record carried through the registration steps; it is updated in place here and
     * handed on to Step_10 after a successful submit.
     */
    private MerchantInfo merchantInfo;
    Dialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_step_9);
        loadingDialog = BaseActivity.createLoadingDialog(false,this,"正在请求...");
        merchantInfo = getIntent().getParcelableExtra("merchant");
        // Binding must come before initView, which writes to introduction and needShow; until bind
        // runs those fields are still null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // When the Rid string contains "9", nothing is prefilled and the views keep their layout
        // defaults.
        if(merchantInfo.Rid.contains("9")){
            return;
        }
        introduction.setText(merchantInfo.getIntro());
        // The flag is stored as an int: 1 turns the switch on, and any other value leaves it off.
        needShow.setChecked(merchantInfo.getIsShow()==1);
    }

    /**
     * The extra key "merchant" must match the key read with getParcelableExtra in onCreate, or the
     * screen starts with a null record.
     */
    public static Intent getIntent(Context context, MerchantInfo merchantInfo) {
        return new Intent(context, Step_9.class).putExtra("merchant", merchantInfo);
    }

    @OnClick({R.id.back, com.zalnelia.pethousemanager.main.R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.zalnelia.pethousemanager.main.R.id.next:
                // Copies the view state into the shared record before submitting, so Step_10
                // receives the edited intro and flag; checked maps to 1 and unchecked to 0.
                merchantInfo.setIntro(introduction.getText().toString());
                merchantInfo.setIsShow(needShow.isChecked()?1:0);
                createMerchant(merchantInfo);
                break;
        }
    }


    /**
     * Flattens each field of the record into string values, together with the user id, token and
     * clerk id from the application; numbers become text through concatenation with "".
     */
    private void createMerchant(final MerchantInfo merchantInfo) {
        HashMap<String, String> baseParams = new HashMap<>();
        baseParams.put("VetMerchantId", getApp().user.VetMerchantId+"");
        baseParams.put("BusinessId", getApp().user.VetMerchantId+"");
        baseParams.put("Auth-Token", getApp().user.Token);
        baseParams.put("RegisterId", merchantInfo.getRegisterId()+ "");
        baseParams.put("BusName", merchantInfo.getBusName());
        baseParams.put("BusType", merchantInfo.getBusType() + "");
        baseParams.put("Mobile", merchantInfo.getMobile());
        baseParams.put("Name", merchantInfo.getName());
        baseParams.put("ProId", merchantInfo.getProId() + "");
        baseParams.put("CityId", merchantInfo.getCityId() + "");
        baseParams.put("DistrictId", merchantInfo.getDistrictId() + "");
        baseParams.put("CityCircleId", merchantInfo.getCityCircleId() + "");
        baseParams.put("Address", merchantInfo.getAddress());
        baseParams.put("Longitude", merchantInfo.getLongitude() + "");
        baseParams.put("Latitude", merchantInfo.getLatitude() + "");
        baseParams.put("Around", merchantInfo.getAround());
        // Only the file name after the last "/" is sent: "temp/a/IMG_1.png" becomes "IMG_1.png".
        // With no "/", lastIndexOf gives -1, so the substring starts at 0 and the whole value is
        // kept.
        baseParams.put("BusImg", merchantInfo.getBusImg().substring(merchantInfo.getBusImg().lastIndexOf("/")+1, merchantInfo.getBusImg().length()));
        baseParams.put("ComImg", merchantInfo.getComImg().substring(merchantInfo.getComImg().lastIndexOf("/")+1, merchantInfo.getComImg().length()));
        baseParams.put("CardImg1", merchantInfo.getCardImg1().substring(merchantInfo.getCardImg1().lastIndexOf("/")+1, merchantInfo.getCardImg1().length()));
        baseParams.put("CardImg2", merchantInfo.getCardImg2().substring(merchantInfo.getCardImg2().lastIndexOf("/")+1, merchantInfo.getCardImg2().length()));
        baseParams.put("OStartTime", merchantInfo.getOStartTime());
        baseParams.put("OEndTime", merchantInfo.getOEndTime());
        baseParams.put("NotOrdersTime", merchantInfo.getNotOrdersTime());
        baseParams.put("Wifi", merchantInfo.getWifi() + "");
        baseParams.put("Park", merchantInfo.getPark() + "");
        baseParams.put("Area", merchantInfo.getArea() + "");
        baseParams.put("Intro", merchantInfo.getIntro());
        baseParams.put("IsShow", merchantInfo.getIsShow() + "");
        baseParams.put("ClerkId", getApp().ClerkId+"");

        // The returned map replaces the local one, and that final map is used both as the request
        // parameters and to build the URL passed with the request.
        baseParams = NetworkService.getMallOrderDetailParams(baseParams);

        NetworkRequestInterface mService = NetworkRequestImpl.getInstance(this);
        loadingDialog.show();
        ResultCallBackListener<JSONObject> networkRequestListener = new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                // A null body or a finishing activity stops here after the dialog is closed, so no
                // new screen is started from one that is closing.
                if (result == null || isFinishing())
                    return;

                // A missing ResponseStatus reads as -1. Any status other than 200 only closes the
                // dialog and shows no message.
                if (result.optInt("ResponseStatus", -1) == 200) {
                    startActivity(Step_10.getIntent(Step_9.this, merchantInfo));
                }
            }

            @Override
            public void fail(String resultMsg) {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                // Failures show the message supplied by the request layer.
                ToastUtil.safeToast(Step_9.this, resultMsg);
            }

        };
        mService.getMallCreateOrder(baseParams, networkRequestListener, ApiUrl.merchantRegister(baseParams));
    }

    /**
     * Empty handler: the switch toggles itself, and its state is read only when Next is pressed.
     */
    @OnClick(com.zalnelia.pethousemanager.main.R.id.need_show)
    public void onViewClicked() {
    }

}
