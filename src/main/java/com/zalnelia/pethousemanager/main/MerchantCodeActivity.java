/*
 * Shows the merchant's name and a QR code built from a URL, with a bottom menu to share the code
 * or save it to the gallery. On start, a flag from SharedPreferenceHelper decides whether to draw
 * the cached URL or fetch a new one with a POST through the request queue. A successful fetch
 * stores the URL with its expiry and then draws it. Create2QR keeps the generated bitmap and the
 * path of a saved copy in fields, which the share and save actions read later.
 */
package com.zalnelia.pethousemanager.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.QrcodeObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.factory.SharedPreferenceHelper;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.google.zxing.WriterException;

import java.util.HashMap;

import org.json.JSONObject;

public class MerchantCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 名称
     */
    private TextView merchantNameTv;

    /**
     * 二维码
     */
    private ImageView merchantCodeIv;
    private BottomView mBottomView;

    private BaseApplication app;

    /**
     * Starts true, but initView replaces it with the stored flag before it is used.
     */
    private boolean isOutOfTime = true; //二维码地址是否过期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_code);
        initView();
    }

    private void initView() {
        app = getApp();
        merchantNameTv = (TextView) findViewById(R.id.merchant_name);
        merchantCodeIv = (ImageView) findViewById(R.id.merchant_code);
        findViewById(R.id.menu).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        merchantNameTv.setText("" + app.user.MerchantName);

        // While the cache is valid no request is sent. An empty cached URL leaves the image blank,
        // because Create2QR returns early.
        isOutOfTime = SharedPreferenceHelper.getInstance(this).qrcodeOutOfTimes();
        if (isOutOfTime) {
            getBusinessQrcode();
        } else {
            Create2QR(merchantCodeIv, SharedPreferenceHelper.getInstance(MerchantCodeActivity.this).getQrcodeUrl());
        }
    }

    private void getBusinessQrcode() {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Auth-Token",app.user.Token);
        hashMap.put("system","ANDROID");
        hashMap.put("merchantId",app.user.MerchantId);
        NetworkService.getInstance(MerchantCodeActivity.this);
        // The built parameters go both into the request URL and into the POST body.
        HashMap<String, String> businessQrcodeParams = NetworkService.getBusinessQrcodeParams(hashMap, Util.getUriPath(NewNetworkService.business_qrcode));

        mQueue.add(
                new NormalPostRequest(
                        Request.Method.POST,
                        NewNetworkService.getBusinessQrcodeUrl(businessQrcodeParams), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Replies that arrive while the screen is finishing are dropped, so no
                        // view is touched.
                        if (response == null || isFinishing()) return;

                        int responseStatus = response.optInt("ResponseStatus", -1);
                        if (responseStatus == 0) {
                            JSONObject responseData = response.optJSONObject("ResponseData");
                            QrcodeObject qrcodeObject = QrcodeObject.jsonToSelf(responseData);
                            // Both url and expireSeconds must be present; otherwise nothing is
                            // cached or drawn and the image stays blank.
                            if (StringUtil.isEmpty(qrcodeObject.url) || StringUtil.isEmpty(qrcodeObject.expireSeconds))
                                return;
                            // Cached before drawing, so later visits can skip the request until it
                            // expires.
                            SharedPreferenceHelper.getInstance(MerchantCodeActivity.this).saveQrcode(qrcodeObject.url, qrcodeObject.expireSeconds);
                            Create2QR(merchantCodeIv, qrcodeObject.url);
                        } else {
                            // Non-zero statuses are passed to the shared response-status handler.
                            GetRequestHeadersParams.getInstance(MerchantCodeActivity.this).defineResponseStatus(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showNetError(error);
                    }
                }, businessQrcodeParams)
        );
    }

    /**
     * Set by Create2QR. Both stay null if no code was drawn, so share goes out without an image
     * and save does nothing.
     */
    private String bitmapPath;
    private Bitmap bitmap;

    private void Create2QR(ImageView imageView, String uri) {

        //生成二维码
        if (Util.isEmpty(uri)) return;
        try {
            // The code is 180 dp square, converted to pixels for this screen's density.
            bitmap = Util.createQRCode(uri, Util.dip2px(this, 180.0F));
            if (bitmap != null) {
                // A file copy is written so the share sheet can attach the image by its path.
                bitmapPath = Util.saveCroppedImage(bitmap);
                imageView.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void merchantCodeMenu() {
        // A new bottom sheet is built on each menu tap. mBottomView always points at the latest
        // one, which the menu handlers dismiss.
        mBottomView = new BottomView(MerchantCodeActivity.this, R.style.BottomViewTheme_Defalut,
                R.layout.add_goods_bottom_view);
        mBottomView.setAnimation(R.style.BottomToTopAnim);
        TextView share = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_1);
        TextView save = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_2);
        TextView cancel = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_cancel);
        share.setText("分享");
        save.setText("保存到本地");

        MerchantCodeMenuButtonOnClickListener MerchantCodeMenuButtonOnClickListener = new MerchantCodeMenuButtonOnClickListener();
        share.setOnClickListener(MerchantCodeMenuButtonOnClickListener);
        save.setOnClickListener(MerchantCodeMenuButtonOnClickListener);
        cancel.setOnClickListener(MerchantCodeMenuButtonOnClickListener);
        mBottomView.showBottomView(true);
    }

    private void showShare(String content) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setText(content);
        if (bitmapPath != null) {
            oks.setImagePath(bitmapPath);
        }

        // Each outcome only shows a toast.
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ShowToast(getString(R.string.share_failed));
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                ShowToast(getString(R.string.share_success));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ShowToast(getString(R.string.share_cancel));
            }
        });
        oks.show(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu:
                merchantCodeMenu();
                break;
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
        }
    }

    class MerchantCodeMenuButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bottom_tv_1:
                    // The shared text is the merchant name, with the QR image attached when
                    // bitmapPath is set.
                    showShare("" + app.user.MerchantName);

                    mBottomView.dismissBottomView();
                    break;
                case R.id.bottom_tv_2:
                    // The saved toast shows only when a bitmap exists; the sheet is dismissed
                    // either way.
                    if (bitmap != null) {
                        Util.saveImageToGallery(MerchantCodeActivity.this, bitmap);
                        Toast.makeText(MerchantCodeActivity.this, R.string.toast_picsaved, Toast.LENGTH_SHORT).show();
                    }

                    mBottomView.dismissBottomView();
                    break;
                case R.id.bottom_tv_cancel:
                    mBottomView.dismissBottomView();
                    break;
                default:
                    break;
            }
        }
    }
}
