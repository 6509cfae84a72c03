/*
 * Shows the signed-in user's account details from app.user and lets the user change the avatar,
 * nickname and introduction, bind a phone number, or log out. An avatar change runs as a chain: a
 * permission check opens a bottom sheet, the camera or gallery answer returns to onActivityResult,
 * and UCrop crops the image to a square. The cropped bitmap is then compressed and uploaded in an
 * AsyncTask, and the returned image URL is saved with a Volley POST to UpdateUserInfo. imageUri is
 * shared state: imageStyle runs before each camera or gallery launch because imageUri is both the
 * camera output and the crop destination. mHandler and mloading show and hide one loading dialog
 * across the upload and save steps.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.util.FileDataHelper;
import com.zalnelia.pethousemanager.util.HttpManager;
import com.zalnelia.pethousemanager.util.ImageUtil;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class MyAccountInfo extends BaseActivity implements OnClickListener {

    private ImageView back;
    private TextView backTextView;

    private BottomView mBottomView;


    private ImageView headIv;

    private TextView nickNameTv;
    private TextView phoneTv;
    private TextView introductionTv;//简介
    private TextView out;

    /**
     * Created in initView; mHandler and both Volley callbacks use it, so it has to exist before
     * any upload starts.
     */
    Dialog mloading = null;
    private static final int DISMISS_LOADING_DIALOG = 21;
    private static final int SHOW_LOADING_DIALOG = 20;
    /**
     * Lets the background upload task ask for the dialog, since the dialog is shown on the thread
     * this Handler is bound to; the isShowing checks make repeated show or dismiss messages
     * harmless.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_LOADING_DIALOG:
                    if (!mloading.isShowing())
                        mloading.show();
                    break;
                case DISMISS_LOADING_DIALOG:
                    if (mloading.isShowing())
                        mloading.dismiss();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    private static final int FLAG_CHOOSE_IMG = 17;//相册
    private static final int FLAG_CHOOSE_CAMERA = 18;//相机
    /**
     * Request code for the bind-phone, nickname and introduction screens; a RESULT_OK with it
     * refreshes the text fields from app.user.
     */
    private static final int NEED_UPDATE_VIEW= 19;
    /**
     * imageUri comes from imageStyle; headUri is the crop output that handleCropResult reads back.
     */
    private Uri imageUri, headUri;//headUri为最终裁剪图片的Uri

    private Bitmap headBitmap;// 拍照或图库选图后返回的Bitmap

    /**
     * Image URL returned by the upload, kept until saveUserImg succeeds and copies it into
     * app.user.UserImg.
     */
    private String userImg;
    BaseApplication app;
    private HttpManager mHttpManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_info);
        initView();
    }

    /**
     * Loads the avatar with Glide from the stored URL and wires each clickable row to onClick. It
     * then fills the text fields; phoneInfoArrowIv must be found before updateView, which toggles
     * it.
     */
    private void initView() {
        app = getApp();
        // 初始化加载
        mloading = createLoadingDialog(false, this, "");

        mHttpManager = new HttpManager(this);
        nickNameTv = findViewById(R.id.name);
        phoneTv = findViewById(R.id.phone);
        introductionTv = findViewById(R.id.introduction);
        headIv=findViewById(R.id.head_icon);
        Glide.with(this).load(app.user.UserImg).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.user_icon).into(headIv);

        out=findViewById(R.id.out);
        out.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView=findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        findViewById(R.id.head_icon_layout).setOnClickListener(this);
        findViewById(R.id.phone_layout).setOnClickListener(this);
        findViewById(R.id.name_layout).setOnClickListener(this);
        findViewById(R.id.introduction_layout).setOnClickListener(this);

        phoneInfoArrowIv=findViewById(R.id.phone_info_arrow);

        updateView();
    }

    private ImageView phoneInfoArrowIv;

    /**
     * Rebinds the fields from app.user, so it runs again after an edit screen returns. String
     * concatenation shows a null value as the text null rather than throwing. IsBindTelephone 1
     * shows the number with no arrow; any other value shows the bind prompt with the arrow.
     */
    private void updateView(){
        nickNameTv.setText(""+app.user.UserNickName);

        if(app.user.IsBindTelephone==1){//已绑定
            phoneTv.setTextColor(getResources().getColor(R.color.black_34));
            phoneInfoArrowIv.setVisibility(View.GONE);
            phoneTv.setText(""+app.user.Telephone);
        }else {// 未绑定
            phoneTv.setTextColor(getResources().getColor(R.color.text_color_09));
            phoneTv.setText("绑定");
            phoneInfoArrowIv.setVisibility(View.VISIBLE);
        }
        introductionTv.setText(""+app.user.Introduction);
    }

    /**
     * Back sets RESULT_OK so the caller can refresh. The phone row opens BindAccountActivity only
     * when IsBindTelephone is 0, so a bound number cannot be edited here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.head_icon_layout://头像
                // Goes through the dispatcher so selectPict runs only once the camera and storage
                // permissions are held.
                MyAccountInfoPermissionsDispatcher.selectPictWithPermissionCheck(MyAccountInfo.this);
                break;

            case R.id.phone_layout://手机
                if(app.user.IsBindTelephone==0) {// 未绑定
                    Intent intent = new Intent();
                    intent.setClass(this, BindAccountActivity.class);
                    startActivityForResult(intent,NEED_UPDATE_VIEW);
                }
                break;

            case R.id.name_layout://昵称
                Intent intent = new Intent();
                intent.setClass(this, ModifyNickNameActivity.class);
                startActivityForResult(intent,NEED_UPDATE_VIEW);
                break;
            case R.id.introduction_layout://简介
                Intent intent2 = new Intent();
                intent2.setClass(this, ModifyIntroductionActivity.class);
                startActivityForResult(intent2,NEED_UPDATE_VIEW);
                break;
            case R.id.out://退出
                out();
                break;

        }
    }

    private void out(){
        BaseApplication.getInstance().out(this);
    }


    @Override
    public void onBackPressed() {
        // System back also reports RESULT_OK, matching the on-screen back button.
        setResult(RESULT_OK);
        super.onBackPressed();
    }


    /**
     * Builds a bottom sheet with the first option and its divider hidden, leaving take photo, pick
     * from album and cancel. One PictButtonOnClickListener handles all three.
     */
    public void selectPict() {
        mBottomView = new BottomView(this,
                R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        mBottomView.setAnimation(R.style.BottomToTopAnim);
        TextView tv1 = (TextView) mBottomView.getView().findViewById(
                R.id.bottom_tv_1);
        TextView tv2 = (TextView) mBottomView.getView().findViewById(
                R.id.bottom_tv_2);
        TextView tv3 = (TextView) mBottomView.getView().findViewById(
                R.id.bottom_tv_3);
        TextView tv4 = (TextView) mBottomView.getView().findViewById(
                R.id.bottom_tv_cancel);
        View divider = mBottomView.getView().findViewById(R.id.divider1);
        tv1.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        tv2.setText("拍照");
        tv3.setText("从相册获取");
        PictButtonOnClickListener listener = new PictButtonOnClickListener();
        tv2.setOnClickListener(listener);
        tv3.setOnClickListener(listener);
        tv4.setOnClickListener(listener);
        mBottomView.showBottomView(true);
    }

    /**
     * Shown before the system prompt and cannot be dismissed without a choice. Proceed asks the
     * system again; cancel does nothing.
     */
    public void showRationaleExternal(final PermissionRequest request) {
        BqAlertDialog.create(MyAccountInfo.this)
                .setTitle("拍照和存储权限")
                .setContent("图片拍摄及裁剪 , 需要使用到系统拍照, 存储权限")
                .setLeftButtonTitle("暂不开启")
                .setRightButtonTitle("立即开启")
                .setLeftButtonClicklistener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request.cancel();
                    }
                })
                .setRightButtonClicklistener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request.proceed();
                    }
                })
                .setCancelable(false)
                .show();
    }

    class PictButtonOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Each option closes the sheet after its picker has been launched.
            switch (v.getId()) {
                case R.id.bottom_tv_2:
                    getImageFromCamera();
                    mBottomView.dismissBottomView();
                    break;
                case R.id.bottom_tv_3:
                    getImageFromGallery();
                    mBottomView.dismissBottomView();
                    break;
                case R.id.bottom_tv_cancel:
                    mBottomView.dismissBottomView();
                    break;
            }
        }
    }

    /**
     * Sets imageUri first, then asks the camera app to write the photo there. The output extra is
     * added only when FileDataHelper.hasSdcard() is true.
     */
    private void getImageFromCamera() {
        imageStyle();
        Intent cameraIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        if (FileDataHelper.hasSdcard()) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntent.putExtra("return-data", true);
        }
        startActivityForResult(cameraIntent, FLAG_CHOOSE_CAMERA);
    }

    /**
     * Builds a timestamped .png name in a temp images folder, creating the folder if it is absent.
     * It wraps the file in a FileProvider URI whose authority is the package name plus
     * .fileProvider, which must match the app's declared provider. The file itself is not created
     * here.
     */
    private void imageStyle() {
        String filename = "IMG_"
                + new SimpleDateFormat("yyyyMMdd_HHmmsss").format(new Date())
                + ".png";
        String photoPath = FileDataHelper.getFilePath("/zalnelia_merchant/images/temp");
        File dir = new File(photoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File pictureFile = new File(photoPath, filename);
        imageUri = FileProvider.getUriForFile(this,getPackageName()+".fileProvider",pictureFile);
    }

    /**
     * 从图库中选取
     */
    private void getImageFromGallery() {
        // imageStyle runs for the gallery too, because imageUri becomes the crop destination.
        imageStyle();
        Intent gallery = new Intent();
        gallery.setAction(Intent.ACTION_PICK);
        gallery.setType("image/*");
        startActivityForResult(gallery, FLAG_CHOOSE_IMG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results crop the file at imageUri onto itself, gallery results crop the picked
        // URI into imageUri, crop results go on to upload, and NEED_UPDATE_VIEW refreshes the
        // fields. A cancelled result does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == FLAG_CHOOSE_CAMERA) {// 相机
                startCropActivity(imageUri);
            } else if (requestCode == FLAG_CHOOSE_IMG) {//图库
                processCropIMG(data);

            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);

            }else if (requestCode == NEED_UPDATE_VIEW){
                updateView();
            }
        }
        // Checked on its own because UCrop reports failure with its own result code instead of
        // RESULT_OK.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Crops to a 1:1 square as JPEG and writes to imageUri whatever the source is; UCrop returns
     * with UCrop.REQUEST_CROP.
     */
    private void startCropActivity(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        UCrop.of(uri, imageUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);
    }

    /**
     * A null intent is ignored without a message; an intent with no data URI shows the not-found
     * toast.
     */
    private void processCropIMG(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                startCropActivity(uri);
            } else {
                ShowToast("图片没有找到哦");
            }
        }
    }

    /**
     * Reads the cropped image, shrinks it with ImageUtil.comp and then Util.compressImage, shows
     * it at once and uploads it. An IOException leaves headBitmap null, so nothing is shown or
     * uploaded.
     */
    private void handleCropResult(Intent result) {
        if (result == null) {
            return;
        }
        headUri = UCrop.getOutput(result);
        if (headUri == null) {
            return;
        }

        try {
            headBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), headUri);
            headBitmap = ImageUtil.comp(headBitmap);
            headBitmap = Util.compressImage(headBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            headBitmap = null;
            ShowToast("图片没有找到哦");
        }
        if (headBitmap != null) {
            headIv.setImageBitmap(headBitmap);

            ImageUpload(headBitmap);
        }
    }

    /**
     * 图片上传
     */
    private void ImageUpload(final Bitmap bitmap) {
        // Runs off the main thread through mHttpManager; doInBackground sends the show message
        // because it cannot touch views itself. Status 0 passes ResponseData.ImageUrl to
        // saveUserImg, which dismisses the dialog later. An empty result, a missing status (read
        // as -1), another status or bad JSON dismisses the dialog here and shows the upload-failed
        // toast.
        mHttpManager.Excute(new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG);
                return NetworkService.getInstance(MyAccountInfo.this).ImageUpload2(MyAccountInfo.this, getApp().user.MerchantId + "", getApp().user.OperatorId + "", bitmap);
            }

            @Override
            protected void onPostExecute(String result) {
                if (!Util.isEmpty(result)) {

                    try {
                        JSONObject resultObject = new JSONObject(result);
                        int ResponseStatus = resultObject.optInt("ResponseStatus", -1);
                        if (ResponseStatus == 0) {
                            JSONObject object=resultObject.optJSONObject("ResponseData");
                            String ImageUrl = object.optString("ImageUrl", "");

                            userImg = ImageUrl;

                            saveUserImg();
                        } else {
                            mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG);
                            ShowToast("上传失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG);
                        ShowToast("上传失败");
                    }
                } else {
                    mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG);
                    ShowToast("上传失败");
                }
            }
        });
    }

    // 保存头像
    private void saveUserImg() {

        //生成URL
        String url = NetworkService.getInstance(this).getURL("UpdateUserInfo");
        //封装请求网络参数
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // Sends the merchant and operator ids with the new image URL as UserImgId; NetworkService
        // turns these and the URL into the string parameters that are posted.
        parameters.put("MerchantId", app.user.MerchantId);
        parameters.put("OperatorId", app.user.OperatorId);
        parameters.put("UserImgId", userImg);
        HashMap<String, String> params = NetworkService.getInstance(this).getUpdateUserInfoParams(parameters, url);
        // Both callbacks dismiss the dialog that ImageUpload left open. Only status 0 copies
        // userImg into app.user.UserImg and sets RESULT_OK so the caller reloads the avatar; any
        // other status shows the server's ResponseMsg.
        NormalPostRequest normalPostRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseObject) {

                if (mloading.isShowing())
                    mloading.dismiss();

                int Status = responseObject.optInt("ResponseStatus", -1);
                if (Status == 0) {

                    app.user.UserImg = userImg;

                    ShowToast("保存成功");
                    setResult(RESULT_OK);
                } else {
                    String ResponseMsg = responseObject.optString("ResponseMsg");
                    ShowToast(ResponseMsg);
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (mloading.isShowing())
                    mloading.dismiss();
                showNetError(error);
            }
        }, params);


        //开始执行请求
        mQueue.add(normalPostRequest);
        mQueue.start();
    }

    /**
     * Shows UCrop's error message, or an unknown-error toast when no error is attached.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ShowToast(cropError.getMessage());
        } else {
            ShowToast("未知错误");
        }
    }

    /**
     * Shown when permission is denied and the system will no longer show a rationale. The right
     * button opens this app's system settings page; the left one closes the whole screen.
     */
    public void showAskAgain() {
        BqAlertDialog.create(MyAccountInfo.this)
                .setTitle("拍照和存储权限")
                .setContent(String.format(getString(R.string.permissions_askagain), "拍照和存储权限"))
                .setRightButtonTitle("进入设置")
                .setLeftButtonClicklistener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setRightButtonClicklistener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's answer to the dispatcher, which opens the picture sheet on a grant.
        MyAccountInfoPermissionsDispatcher.onRequestPermissionsResult(MyAccountInfo.this, requestCode, grantResults);
    }

}
