/*
 * Screen for viewing and replacing one kind of merchant license image: ID card front and back,
 * business, vaccine, hygienic, or a growable list of doctor certificates. The layoutType extra
 * picks the kind, and getLayoutId reads it and picks the layout before any view lookup. Upload
 * listeners write each uploaded value into the MerchantDetail from the intent, and existing images
 * are filled in at start. Upload and delete events from EventBus enable or disable save and add or
 * remove doctor widgets. Save sends that step's fields to updateMerchantInfo and returns the
 * edited record to the caller.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class LicenseUploadActivity extends BaseActivity {

    /**
     * These layoutType values also go to the server as the Step parameter and back to the caller
     * as the result code.
     */
    public static final int ID_CARD = 4;    //身份证
    public static final int BUSINESS_LICENSE = 5; //营业执照
    public static final int VACCINE_LICENSE = 6; //疫苗诊疗许可
    public static final int HYGIENIC_LICENSE = 7; //卫生许可

    public static final int DOCTOR_LICENSE = 8; //医师资格证
    /**
     * Read from the intent in getLayoutId. That method runs inside setContentView, before any
     * other code reads this field.
     */
    private int layoutType;
    /**
     * Prefix passed along with each stored image value when the widgets show existing images.
     */
    private static String HOST = "https://cdn.example/";

    /**
     * Merchant record from the intent. The listeners edit it in place, and save returns it to the
     * caller.
     */
    MerchantDetail merchantDetail;

    /**
     * Only uploadedWidget, or only the front/back pair, is looked up, depending on whether
     * layoutType is ID_CARD. The other fields stay null.
     */
    private LicenseUploadWidget uploadedWidget;
    private LicenseUploadWidget uploadedWidgetFront;
    private LicenseUploadWidget uploadedWidgetBack;
    private LinearLayout licenseContainer;
    private Button btnSave;

    private boolean first = true;

    /**
     * Same list object as merchantDetail.Certificate, so edits here change the record that is
     * saved and returned.
     */
    private ArrayList<Certificate> docLicenses;
    /**
     * Container indexes of deleted doctor widgets, in deletion order. Uploads reuse them last-in
     * first-out, and save marks each remaining one with isDel = 1.
     */
    private ArrayList<Integer> deletePositons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        merchantDetail = getIntent().getParcelableExtra("merchantDetail");
        // A missing Certificate list is replaced by an empty one so the doctor path can append to
        // it and index into it.
        if (merchantDetail.Certificate == null)
            merchantDetail.Certificate = new ArrayList<Certificate>();

        docLicenses = merchantDetail.Certificate;

        licenseContainer = (LinearLayout) findViewById(R.id.ll_license_container);
        // initTitlebar runs only once camera and storage permissions are granted. Otherwise the
        // dispatcher shows a rationale or requests the permissions.
        LicenseUploadActivityPermissionsDispatcher.initTitlebarWithPermissionCheck(this);
        btnSave = (Button) findViewById(R.id.btn_confirm);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update request is only started here. The result is set and the screen
                // finishes right away, without waiting for the server reply.
                updateAuthenInfo(layoutType);
                Intent intent = AuthenInfoActivity.getIntent(LicenseUploadActivity.this, merchantDetail);
                // layoutType doubles as the result code, so the caller can tell which license was
                // edited.
                setResult(layoutType, intent);
                finish();
            }
        });

        // The front and back ID images are written to CardImg1 and CardImg2 respectively.
        frontListener = new LicenseUploadWidget.OnUpLoadedListener() {
            @Override
            public void onLoaded(String uploadedLicense) {
                merchantDetail.CardImg1 = uploadedLicense;
            }
        };

        backlistener = new LicenseUploadWidget.OnUpLoadedListener() {
            @Override
            public void onLoaded(String uploadedLicense) {
                merchantDetail.CardImg2 = uploadedLicense;
            }
        };

        // Shared by the single widget and by every doctor widget added later. The field it writes
        // is chosen by layoutType at upload time.
        listener = new LicenseUploadWidget.OnUpLoadedListener() {
            @Override
            public void onLoaded(String uploadedLicense) {
                switch (layoutType) {
                    case BUSINESS_LICENSE:
                        merchantDetail.ComImg = uploadedLicense;
                        break;

                    case VACCINE_LICENSE:
                        merchantDetail.AnimalImg = uploadedLicense;
                        break;

                    case HYGIENIC_LICENSE:
                        merchantDetail.License = uploadedLicense;
                        break;

                    case DOCTOR_LICENSE:
                        // 优先复用最近删除的证书位置
                        if (ListUtil.isNotEmpty(deletePositons)) {
                            // Example: deleting the widgets at indexes 1 and then 3 gives [1, 3].
                            // The next upload reuses index 3 with isDel cleared, the one after
                            // reuses index 1, and only after that are new entries appended.
                            int index = deletePositons.get(deletePositons.size() - 1);
                            docLicenses.get(index).isDel = 0;
                            docLicenses.get(index).Img = uploadedLicense;
                            deletePositons.remove(deletePositons.size() - 1);
                        } else {
                            Certificate certificate = new Certificate();
                            certificate.Img = uploadedLicense;
                            // A fresh entry gets Id 0 and isDel 0 and is appended to the list that
                            // is saved and returned.
                            certificate.Id = 0;
                            certificate.isDel = 0;
                            docLicenses.add(certificate);
                        }
                        break;
                }
            }
        };

        // This runs after getLayoutId, so layoutType already matches the inflated layout and its
        // widget ids.
        if (layoutType == ID_CARD) {
            uploadedWidgetFront = (LicenseUploadWidget) findViewById(R.id.uploded_front);
            uploadedWidgetBack = (LicenseUploadWidget) findViewById(R.id.uploded_back);
            uploadedWidgetFront.setUploadedListener(frontListener);
            uploadedWidgetBack.setUploadedListener(backlistener);
        } else {
            uploadedWidget = (LicenseUploadWidget) findViewById(R.id.uploded_widget);
            uploadedWidget.setUploadedListener(listener);
        }

        // Loads the stored images into the widgets. first is cleared afterwards.
        if (first)
            fillLicenseWidget();

        first = false;
    }


    /**
     * Builds the launch intent. merchantDetail travels as a Parcelable extra and is read back in
     * onCreate.
     */
    public static Intent getIntent(Context context, int layoutType, MerchantDetail merchantDetail) {
        Intent intent = new Intent(context, LicenseUploadActivity.class);
        intent.putExtra("layoutType", layoutType);
        intent.putExtra("merchantDetail", merchantDetail);
        return intent;
    }

    private LicenseUploadWidget.OnUpLoadedListener frontListener;
    private LicenseUploadWidget.OnUpLoadedListener backlistener;
    private LicenseUploadWidget.OnUpLoadedListener listener;

    private int getLayoutId() {
        // Stays -1 when layoutType matches none of the five constants.
        int layId = -1;
        // Stores layoutType as a side effect. The rest of the activity relies on this, so the
        // method must run before that field is read.
        layoutType = getIntent().getIntExtra("layoutType", 0);
        switch (layoutType) {
            case BUSINESS_LICENSE:
                layId = R.layout.activity_create_business_license;
                break;

            case VACCINE_LICENSE:
                layId = R.layout.activity_create_vaccine_license;
                break;

            case HYGIENIC_LICENSE:
                layId = R.layout.activity_create_hygienic_license;
                break;
            case ID_CARD:
                layId = R.layout.activity_create_id_card;
                break;
            case DOCTOR_LICENSE:
                layId = R.layout.activity_create_doctor_license;
                break;
        }
        return layId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-posts every activity result over EventBus so that subscribers receive the request
        // code, the result code and the data.
        EventBus.getDefault().post(new LicenseOnActivityResultEvent(requestCode, resultCode, data));
    }

    /**
     * Reached only through the permissions dispatcher once camera and storage are granted. Both
     * back views close the screen, and the title matches layoutType.
     */
    public void initTitlebar() {
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.back).setOnClickListener(backClickListener);
        findViewById(R.id.back_textview).setOnClickListener(backClickListener);
        switch (layoutType) {
            case ID_CARD:
                TextView title = (TextView) findViewById(R.id.title);
                title.setText("身份证");
                break;
            case BUSINESS_LICENSE:
                TextView title1 = (TextView) findViewById(R.id.title);
                title1.setText("营业执照");
                break;
            case VACCINE_LICENSE:
                TextView title2 = (TextView) findViewById(R.id.title);
                title2.setText("疫苗诊疗许可");
                break;
            case HYGIENIC_LICENSE:
                TextView title3 = (TextView) findViewById(R.id.title);
                title3.setText("卫生许可");
                break;
            case DOCTOR_LICENSE:
                TextView title4 = (TextView) findViewById(R.id.title);
                title4.setText("医师资格证");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(LicenseOnUploadedEvent event) {
        if (layoutType == ID_CARD) {
            if (uploadedWidgetFront.isLicenseAdded() && uploadedWidgetBack.isLicenseAdded()) {
                btnSave.setEnabled(true);
            }
        } else if (uploadedWidget.isLicenseAdded()) {
            btnSave.setEnabled(true);
        }
        if (layoutType == DOCTOR_LICENSE) {
            LicenseUploadWidget widget = new LicenseUploadWidget(LicenseUploadActivity.this);
            widget.setUploadedListener(listener);
            licenseContainer.addView(widget);
            btnSave.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(LicenseDeleteEvent event) {
        if (layoutType == DOCTOR_LICENSE) {
            // The index is taken before removal, so it refers to the widget's position before the
            // container shifts.
            int position = licenseContainer.indexOfChild(event.widget);
            deletePositons.add(position);
            licenseContainer.removeView(event.widget);
            int count = licenseContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                if (((LicenseUploadWidget) licenseContainer.getChildAt(i)).isLicenseAdded())
                    return;
            }
            btnSave.setEnabled(false);
        } else {
            btnSave.setEnabled(false);
        }
    }

    /**
     * For doctor licenses, the i-th certificate goes into the i-th container child, so the layout
     * needs at least as many widget children as there are certificates.
     */
    private void fillLicenseWidget() {
        switch (layoutType) {
            case ID_CARD:
                uploadedWidgetFront.setImageLicense(HOST, merchantDetail.CardImg1);
                uploadedWidgetBack.setImageLicense(HOST, merchantDetail.CardImg2);
                break;
            case BUSINESS_LICENSE:
                uploadedWidget.setImageLicense(HOST, merchantDetail.ComImg);
                break;

            case VACCINE_LICENSE:
                uploadedWidget.setImageLicense(HOST, merchantDetail.AnimalImg);
                break;

            case HYGIENIC_LICENSE:
                uploadedWidget.setImageLicense(HOST, merchantDetail.License);
                break;

            case DOCTOR_LICENSE:
                int size = merchantDetail.Certificate.size();
                for (int i = 0; i < size; i++) {
                    LicenseUploadWidget widget = (LicenseUploadWidget) licenseContainer.getChildAt(i);
                    widget.setImageLicense(HOST, merchantDetail.Certificate.get(i).Img);
                }
                break;
        }
    }

    /**
     * Sends the merchant id as both VetMerchantId and BusinessId, together with the token and the
     * step, plus only the image fields of that step.
     */
    private void updateAuthenInfo(int layoutType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("VetMerchantId", getApp().user.VetMerchantId + "");
        params.put("BusinessId", getApp().user.VetMerchantId + "");
        params.put("Auth-Token", getApp().user.Token);
        params.put("Step", layoutType + "");
        switch (layoutType) {
            case ID_CARD:
                params.put("CardImg1", merchantDetail.CardImg1);
                params.put("CardImg2", merchantDetail.CardImg2);
                break;
            case BUSINESS_LICENSE:
                // The ComImg parameter is omitted whenever the stored value contains "https".
                if (!merchantDetail.ComImg.contains("https"))
                    params.put("ComImg", merchantDetail.ComImg);
                break;

            case VACCINE_LICENSE:
                params.put("AnimalImg", merchantDetail.AnimalImg);
                break;

            case HYGIENIC_LICENSE:
                params.put("License", merchantDetail.License);
                break;

            case DOCTOR_LICENSE:
                // Every delete position that no upload reused is flagged isDel = 1. Example:
                // positions [2] mark docLicenses.get(2) as deleted, and the entry stays in the
                // list that is sent.
                if (ListUtil.isNotEmpty(deletePositons)) {
                    int delPosition = 0;
                    int size = deletePositons.size();
                    for (int i = 0; i < size; i++) {
                        delPosition = deletePositons.get(i);
                        docLicenses.get(delPosition).isDel = 1;
                    }
                }
                // Round-trips the list through fastjson to get a JSON array string of all
                // certificates, flagged ones included.
                params.put("Certificate", JSONArray.parseArray(JSON.toJSONString(docLicenses)).toJSONString());
                break;
        }

        // The returned map serves both as the request parameters and as the input for
        // ApiUrl.updateMerchantInfo.
        HashMap<String, String> sParams = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).updateMerchantInfo(sParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                if (jsonObject == null || isFinishing()) {
                    return;
                }
                // Only a ResponseStatus of 200 counts as success. A missing field reads as -1.
                if (jsonObject.optInt("ResponseStatus", -1) == 200) {
                    TaskUtil.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toast(LicenseUploadActivity.this, "信息修改成功");
                            finish();
                        }
                    });
                }
            }

            @Override
            public void fail(String s) {

            }
        }, ApiUrl.updateMerchantInfo(sParams));
    }


    /**
     * Rationale dialog shown by the dispatcher. The right button proceeds to the system permission
     * request, and the left button cancels it, so initTitlebar does not run. The dialog is set
     * non-cancelable, so only the buttons close it.
     */
    public void showRationaleExternal(final PermissionRequest request) {
        BqAlertDialog.create(this)
                .setTitle("拍照和存储权限")
                .setContent("图片拍摄及裁剪 , 需要使用到系统拍照, 存储权限")
                .setLeftButtonTitle("暂不开启").setRightButtonTitle("立即开启")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request.cancel();
                    }
                }).setRightButtonClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request.proceed();
            }
        })
                .setCancelable(false).show();
    }

    /**
     * Shown when permissions are denied and the system offers no further rationale. The left
     * button closes the screen, and the right button opens this app's system settings page.
     */
    public void showAskAgain() {
        String rationalePermissionName = "拍照和存储权限";
        BqAlertDialog.create(this)
                .setTitle("拍照和存储权限")
                .setContent(String.format(getString(R.string.permissions_askagain), rationalePermissionName))
                .setRightButtonTitle("进入设置")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setRightButtonClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package: URI built from getPackageName points the settings screen at this
                // app.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }).show();
    }

    // 将权限请求结果交给分发器处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that initTitlebar runs once the grant arrives.
        LicenseUploadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
