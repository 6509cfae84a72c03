/*
 * Shows a merchant's shop settings and lets the user open sub-screens, choose a settlement mode
 * and switch store visibility. getMerchantInfo runs on every resume and fills merchantDetail and
 * the three "checking" flags. onClick reads these to pick between an edit screen and a
 * review-warning screen. The settlement mode is read once in onCreate into previousSettleType.
 * Changes picked from the bottom menu are compared with it, it advances only when the server
 * confirms, and the label is restored from it on failure. The location entry goes through
 * ShopSettingActivityPermissionsDispatcher, which calls back toLocationInfo, showRationaleExternal
 * or showAskAgain, so permission results must be forwarded to it.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.VerifingWarnActivity;
import com.zalnelia.pethousemanager.merchantinfosetting.MerchantInfoObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.widget.ExtendCheckBox;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.zalnelia.pethousemanager.widget.SettingItemViewWithSwitch;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class ShopSettingActivity extends BaseActivity {

    /**
     * The five item views are filled by ButterKnife.bind, which also sends their clicks to
     * onClick.
     */
    @BindView(R.id.v_base_info)
    SettingItemViewWithSwitch vBaseInfo;
    @BindView(R.id.v_location)
    SettingItemViewWithSwitch vLocation;
    @BindView(R.id.v_authen_info)
    SettingItemViewWithSwitch vAuthenInfo;
    @BindView(R.id.v_cash_account)
    SettingItemViewWithSwitch vCashAccount;
    @BindView(R.id.v_account_setting)
    SettingItemViewWithSwitch vAccountSetting;
    /**
     * Bound but not click-wired; its toggle listener is set in onCreate.
     */
    @BindView(R.id.ecb_showstore)
    ExtendCheckBox ecb_showStore;
    //账户结算模式选择菜单
    private BottomView mBottomView;
    //账户结算模式
    private String computingMode;
    //之前账户结算模式
    private int previousSettleType;
    //各项信息是否处于审核中
    boolean statusBaseInfoChecking;
    /**
     * These flags stay false until the first merchant-info response arrives, so taps made before
     * then open the edit screens.
     */
    boolean statusLocationInfoChecking;
    boolean statusCashAccountChecking;
    /**
     * Starts as an empty instance so sub-screens opened before loading still receive an object;
     * each successful load replaces it.
     */
    private MerchantDetail merchantDetail = new MerchantDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopsetting);
        // Binding must come before the title bar and toggle setup, because the view fields are
        // null until bound.
        ButterKnife.bind(this);
        initTitlebar();
        // Fetched once rather than in onResume, so previousSettleType holds the server value from
        // when the screen opened, plus later confirmed changes.
        getAccountCashSetting();
        ecb_showStore.setToggleListener(new ExtendCheckBox.ToggleListener() {
            @Override
            public boolean toggle() {
                // Sends 0 when the box reports checked and 1 otherwise, then returns true
                // unconditionally; setNeedPromotion flips the box back if the request fails.
                setNeedPromotion(ecb_showStore.isChecked() ? 0 : 1);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume so review flags, name and address reflect edits made in the
        // sub-screens.
        getMerchantInfo();
    }


    @OnClick({R.id.v_base_info, R.id.v_location, R.id.v_authen_info, R.id.v_cash_account, R.id.v_account_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_base_info://基本信息
                // A status of 1 for this section means it is under review, so a warning screen
                // opens instead of the editor.
                if (!statusBaseInfoChecking)
                    startActivity(BaseShopInfoActivity.getIntent(this, merchantDetail));
                else
                    startActivity(new Intent(this, VerifingWarnActivity.class));
                break;
            case R.id.v_location://位置信息
                // The dispatcher opens the location screen only after location permissions are
                // granted.
                if (!statusLocationInfoChecking)
                    ShopSettingActivityPermissionsDispatcher.toLocationInfoWithPermissionCheck(this);
                else
                    startActivity(new Intent(this, VerifingWarnActivity.class));
                break;
            case R.id.v_authen_info://认证信息
                // Authentication info has no review flag and always opens its screen.
                startActivity(AuthenInfoActivity.getIntent(this, merchantDetail));
                break;
            case R.id.v_cash_account://现金账户
                if (!statusCashAccountChecking)
                    startActivity(CashAccountActivity.getIntent(this, merchantDetail));
                else
                    startActivity(new Intent(this, VerifingWarnActivity.class));
                break;
            case R.id.v_account_setting://账户结算
                popAccountSettingModeMenu();
                break;
        }
    }

    /**
     * 弹出账户结算设置列表
     */
    private void popAccountSettingModeMenu() {
        // A new menu is built on each tap; the field keeps the latest one so the click listener
        // can dismiss it.
        mBottomView = new BottomView(this,
                R.style.BottomViewTheme_Defalut, R.layout.choose_pricestyle_bottom_view);
        mBottomView.setAnimation(R.style.BottomToTopAnim);
        TextView tvSettlementPrice = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_1);
        TextView tvMarkedPrice = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_2);
        tvSettlementPrice.setText(getString(R.string.computingBySettlementPrice));
        tvMarkedPrice.setText(getString(R.string.computingByMarkedPrice));
        // One listener serves both rows and tells them apart by view id.
        ChoosePriceStyleOnClickListener clickListener = new ChoosePriceStyleOnClickListener();
        tvSettlementPrice.setOnClickListener(clickListener);
        tvMarkedPrice.setOnClickListener(clickListener);
        mBottomView.showBottomView(true);
    }

    /**
     * Maps bottom_tv_1 to settle type 1 and bottom_tv_2 to type 2, updating the label before the
     * server call. setAccountCashSettleType puts the old label back if that call fails.
     */
    class ChoosePriceStyleOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bottom_tv_1://按结算价计算
                    computingMode = getString(R.string.computingBySettlementPrice);
                    vAccountSetting.setValue(computingMode);
                    mBottomView.dismissBottomView();
                    setAccountCashSettleType(1);
                    break;
                case R.id.bottom_tv_2://按标价计算
                    computingMode = getString(R.string.computingByMarkedPrice);
                    vAccountSetting.setValue(computingMode);
                    mBottomView.dismissBottomView();
                    setAccountCashSettleType(2);
                    break;
            }
        }
    }

    /***
     * 初始化导航栏
     */
    private void initTitlebar() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        // 返回按钮
        findViewById(R.id.back).setOnClickListener(onClickListener);
        findViewById(R.id.back_textview).setOnClickListener(onClickListener);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("店铺设置");
    }

    /**
     * 基本信息获取
     */
    private void getMerchantInfo() {
        // Both ids take the same user.VetMerchantId value.
        HashMap<String, String> params = new HashMap<>();
        params.put("VetMerchantId", getApp().user.VetMerchantId + "");
        params.put("BusinessId", getApp().user.VetMerchantId + "");
        params.put("Auth-Token", getApp().user.Token);
        params.put("Type", "2");
        // The wrapped map is used both as the request parameters and to build the URL.
        HashMap<String, String> hashMap = NetworkService.getMallOrderDetailParams(params);

        NetworkRequestImpl.getInstance(this).getMallAccountOrder(hashMap, new ResultCallBackListener<JSONObject>() {

            @Override
            public void success(JSONObject result) {
                // This endpoint reports success as 200, unlike getAccountCashSetting which expects
                // 0. A missing status reads as -1 and the response is ignored.
                if (null != result && !isFinishing() && result.optInt("ResponseStatus", -1) == 200) {
                    // Reset before parsing, so a parsed but unsuccessful response leaves an empty
                    // detail rather than the previous one.
                    merchantDetail = new MerchantDetail();
                    ResultEntity resultEntity = (ResultEntity) BqJSON.parse(result.toString(), new TypeReference<ResultEntity<MerchantDetail>>() {
                    }.getType());
                    if (null != resultEntity && resultEntity.isSuccess())
                        merchantDetail = ((MerchantDetail) resultEntity.getResponseData());
                    // A null response payload skips the UI update.
                    if (merchantDetail == null) {
                        return;
                    }
                    // The Runnable reads the merchantDetail field when it runs on the UI thread,
                    // not when it is posted.
                    TaskUtil.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only IsShow 1 checks the box; any other value unchecks it.
                            if (merchantDetail.IsShow == 1) {
                                ecb_showStore.setChecked(true);
                            } else {
                                ecb_showStore.setChecked(false);
                            }
                            // Types 1, 2 and 3 drive the three flags and their status badges, and
                            // status 1 means under review. Other types are ignored, and a type
                            // absent from the list keeps its previous flag.
                            ArrayList<CheckStatus> checkStatuses = merchantDetail.CheckStatus;
                            for (int i = 0; i < checkStatuses.size(); ++i) {
                                switch (checkStatuses.get(i).type) {
                                    case 1://基本信息
                                        statusBaseInfoChecking = checkStatuses.get(i).status == 1;
                                        vBaseInfo.setShowStatus(statusBaseInfoChecking);
                                        break;
                                    case 2://位置信息
                                        statusLocationInfoChecking = checkStatuses.get(i).status == 1;
                                        vLocation.setShowStatus(statusLocationInfoChecking);
                                        break;
                                    case 3://现金账户
                                        statusCashAccountChecking = checkStatuses.get(i).status == 1;
                                        vCashAccount.setShowStatus(statusCashAccountChecking);
                                        break;
                                }
                            }
                            vBaseInfo.setValue(merchantDetail.BusName);
                            vLocation.setValue(merchantDetail.Address);
                        }
                    });
                }
            }

            @Override
            public void fail(String errorMsg) {
                // On failure only a toast appears; flags, values and merchantDetail keep their
                // previous state.
                ToastUtil.toast(ShopSettingActivity.this, "店铺信息获取失败");
            }
        }, ApiUrl.getMerchantDetail(hashMap));
    }

    /**
     * 获取账户结算设置
     */
    private void getAccountCashSetting() {
        // Keyed by MerchantId and sent through the Volley queue mQueue rather than
        // NetworkRequestImpl.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", getApp().user.MerchantId);
        final String url = NetworkService.getURL("GetMerchantDetail");
        HashMap<String, String> hashMap = NetworkService.getMerchantInfoSettingParams(params, url);
        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {
                // This endpoint signals success with ResponseStatus 0.
                if (null != result && !isFinishing() && result.optInt("ResponseStatus", -1) == 0) {
                    JSONObject data = result.optJSONObject("ResponseData");
                    if (data == null) {
                        return;
                    }
                    final MerchantInfoObject merchantInfoObject = MerchantInfoObject.jsonToSelf(data);
                    TaskUtil.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stored even when the value is neither 1 nor 2; in that case the
                            // label is left unchanged.
                            previousSettleType = merchantInfoObject.SettleType;
                            if (merchantInfoObject.SettleType == 1) {
                                vAccountSetting.setValue(getString(R.string.computingBySettlementPrice));
                            } else if (merchantInfoObject.SettleType == 2) {
                                vAccountSetting.setValue(getString(R.string.computingByMarkedPrice));
                            }
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {

            // Errors are ignored. previousSettleType then stays 0, so the first choice of either 1
            // or 2 is always sent.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, hashMap));
    }

    /**
     * 更新账户设置
     *
     * @param settleType 1按结算价结算,2按标价结算
     */
    private void setAccountCashSettleType(final int settleType) {
        // Skips the request when the choice equals the last confirmed type. For example, picking
        // marked price (2) while previousSettleType is 2 sends nothing.
        if (previousSettleType == settleType) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", getApp().user.MerchantId);
        params.put("OperatorId", getApp().user.OperatorId);
        params.put("SettleType", settleType);
        final String url = NetworkService.getURL("UpdateMerchantInfo");
        HashMap<String, String> hashMap = NetworkService.updateMerchantInfoSettingParams(params, url);
        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {
                // A non-zero status counts as failure. The label is rebuilt from
                // previousSettleType: 1 restores settlement price, and any other value, including
                // 0 before loading, shows marked price.
                if (result.optInt("ResponseStatus", -1) != 0) {
                    ToastUtil.toast(ShopSettingActivity.this, "网络出错,设置失败");
                    if (previousSettleType == 1) {
                        vAccountSetting.setValue(getString(R.string.computingBySettlementPrice));
                    } else {
                        vAccountSetting.setValue(getString(R.string.computingByMarkedPrice));
                    }
                } else {
                    // Only a confirmed change advances previousSettleType, so the next comparison
                    // and any later restore use the server-accepted type.
                    previousSettleType = settleType;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toast(ShopSettingActivity.this, "网络出错,设置失败");
                if (previousSettleType == 1) {
                    vAccountSetting.setValue(getString(R.string.computingBySettlementPrice));
                } else {
                    vAccountSetting.setValue(getString(R.string.computingByMarkedPrice));
                }
            }
        }, hashMap));
        mQueue.start();
    }

    /**
     * 设置店铺是否展示
     *
     * @param type 1展示,0不展示
     */
    private void setNeedPromotion(final int type) {
        // Uses the same auth parameters as getMerchantInfo plus MerchantId, OperatorId and the
        // visibility Type.
        HashMap<String, String> params = new HashMap<>();
        params.put("VetMerchantId", getApp().user.VetMerchantId + "");
        params.put("BusinessId", getApp().user.VetMerchantId + "");
        params.put("Auth-Token", getApp().user.Token);
        params.put("MerchantId", getApp().user.MerchantId + "");
        params.put("OperatorId", getApp().user.OperatorId + "");
        params.put("Type", type + "");
        HashMap<String, String> hashMap = NetworkService.getMallOrderDetailParams(params);

        NetworkRequestImpl.getInstance(this).updateMerchantInfo(hashMap, new ResultCallBackListener<JSONObject>() {

            @Override
            public void success(JSONObject result) {
                // Anything other than status 200, or a finishing activity, counts as failure and
                // flips the box back to undo the toggle.
                if (null != result && !isFinishing() && result.optInt("ResponseStatus", -1) == 200) {
                    ToastUtil.toast(ShopSettingActivity.this, "设置成功");
                } else {
                    ToastUtil.toast(ShopSettingActivity.this, "网络出错,设置失败");
                    ecb_showStore.setChecked(!ecb_showStore.isChecked());
                }
            }

            @Override
            public void fail(String errorMsg) {
                ToastUtil.toast(ShopSettingActivity.this, "网络出错,设置失败");
                ecb_showStore.setChecked(!ecb_showStore.isChecked());
            }
        }, ApiUrl.enabledPromotion(hashMap));

    }


    /**
     * Called by the dispatcher, either directly when permissions are already held or after the
     * user grants them.
     */
    public void toLocationInfo() {
        startActivity(LocationInfoActivity.getIntent(this, merchantDetail));
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. "Proceed" asks the system for the
     * permissions again, while "cancel" does nothing in the dispatcher's request.
     */
    public void showRationaleExternal(final PermissionRequest request) {
        BqAlertDialog
                .create(this)
                .setTitle("定位相关权限")
                .setContent("设置店铺位置需要用到定位相关权限")
                .setLeftButtonTitle("暂不开启")
                .setRightButtonTitle("立即开启")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.cancel();
                    }
                })
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.proceed();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shown after a denial when the system would no longer show a rationale. The left button
     * closes this screen, and the right button opens this app's system settings page.
     */
    public void showAskAgain() {
        BqAlertDialog
                .create(this)
                .setTitle("定位相关权限")
                .setContent(String.format(getString(R.string.permissions_askagain), "定位权限"))
                .setRightButtonTitle("进入设置")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI built from getPackageName points the settings screen at
                        // this app's details.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher handle its own request code and then open the screen or
        // show showAskAgain.
        ShopSettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
