/*
 * Collects a front and a back image for merchantInfo, then hands the same object on to Step_8. A
 * tap on an image goes through Step_7PermissionsDispatcher, and only once permission is held does
 * it reach imageFrontSelected or imageBackSelected, which open ImageUtil's picker.
 * onActivityResult hands the camera, gallery and crop results back to ImageUtil. ImageUtil then
 * calls success with a preview bitmap and upload with the stored URL. For each side, the next
 * button needs two flags: one set when a pick succeeds and one set when its URL arrives.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.merchant.data.MerchantInfo;
import com.zalnelia.pethousemanager.merchant.utils.ImageUtil;
import com.zalnelia.pethousemanager.merchant.utils.ImgListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.bumptech.glide.Glide;
import com.xiaoneng.xnchatui.R;
import com.yalantis.ucrop.UCrop;

import permissions.dispatcher.PermissionRequest;

/**
 * Upload step for the front and back images. next opens Step_8 only after both sides are picked
 * and uploaded. isFront decides which side the picker result applies to, and isFrontUploading
 * which side the success and upload callbacks apply to.
 */
public class Step_7 extends BaseActivity implements ImgListener{

    /**
     * Compared against requestCode in onActivityResult to tell a gallery result from a camera
     * result.
     */
    private final static int FLAG_CHOOSE_IMG = 17;
    private final static int FLAG_CHOOSE_CAMERA = 18;
    private boolean isFront = true;
    /** The side of the last picked image, whose upload may end after the other side's picker opens. */
    private boolean isFrontUploading = true;
    /**
     * The Upload flags become true only when a URL for that side reaches upload(). The Selected
     * flags become true once the picker returns an image. A side can therefore be selected but
     * still uploading.
     */
    private boolean isBackUpload;
    private boolean isFrontUpload;
    private boolean isFrontSelected;
    private boolean isBackSelected;
    private MerchantInfo merchantInfo;
    @BindView(R.id.back) ImageView back;
    @BindView(com.zalnelia.pethousemanager.main.R.id.front_image) ImageView frontImage;
    @BindView(com.zalnelia.pethousemanager.main.R.id.back_image) ImageView backImage;
    @BindView(com.zalnelia.pethousemanager.main.R.id.next) TextView next;
    @BindView(com.zalnelia.pethousemanager.main.R.id.front_text) TextView frontText;
    @BindView(com.zalnelia.pethousemanager.main.R.id.back_text) TextView backText;
    private ImageUtil imageUtil;

    public Step_7() {
    }

    /**
     * ButterKnife.bind must run before initImageView and initView, because both use the bound
     * views. initView also needs merchantInfo, which is read from the intent first.
     */
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        this.setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_step_7);
        merchantInfo = getIntent().getParcelableExtra("merchant");
        ButterKnife.bind(this);
        initImageView();
        imageUtil = new ImageUtil(this, this);
        initView();
    }

    private void initView(){
        // When Rid contains "7", the stored images are not shown. Both sides keep the upload
        // placeholder and all four flags stay false, so each side has to be picked and uploaded
        // again.
        if(merchantInfo.Rid.contains("7")){
            return;
        }
        // A non-empty stored URL counts as both selected and uploaded, so next can go on without a
        // new pick.
        if(StringUtil.isNotEmpty(merchantInfo.getCardImg1())) {
            isFrontUpload = true;
            isFrontSelected = true;
            frontText.setVisibility(View.GONE);
            frontImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(merchantInfo.getCardImg1()).error(com.zalnelia.pethousemanager.main.R.mipmap.list_default2).into(frontImage);
        }
        if(StringUtil.isNotEmpty(merchantInfo.getCardImg2())) {
            isBackUpload = true;
            isBackSelected = true;
            backText.setVisibility(View.GONE);
            backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(merchantInfo.getCardImg2()).error(com.zalnelia.pethousemanager.main.R.mipmap.list_default2).into(backImage);
        }
    }

    //初始化操作照的尺寸
    private void initImageView(){
        // Example: on a 1080 px screen at density 3, 24 dp is 72 px, so each image is 1008 px wide
        // and at most 672 px tall. The factor 2/3 uses integer division.
        int width = Util.getScreenWidth(this) - Util.dip2px(this, 24);
        ViewGroup.LayoutParams params = frontImage.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        frontImage.setLayoutParams(params);
        frontImage.setMaxWidth(width);
        frontImage.setMaxHeight(width*2 / 3);
        frontImage.setBackgroundResource(com.zalnelia.pethousemanager.main.R.drawable.bg_upload);
        frontImage.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.icon_upload);
        params = backImage.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        backImage.setLayoutParams(params);
        backImage.setMaxWidth(width);
        backImage.setMaxHeight(width*2 / 3);
        backImage.setBackgroundResource(com.zalnelia.pethousemanager.main.R.drawable.bg_upload);
        backImage.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.icon_upload);
    }

    public static Intent getIntent(Context context, MerchantInfo merchantInfo){
        return new Intent(context, Step_7.class).putExtra("merchant", merchantInfo);
    }

    /**
     * For next, the checks run in a fixed order: front selected, back selected, front uploaded,
     * back uploaded. Only the first check that fails shows a toast, and Step_8 opens only when all
     * four pass.
     */
    @OnClick({com.zalnelia.pethousemanager.main.R.id.next, R.id.back, com.zalnelia.pethousemanager.main.R.id.front_image, com.zalnelia.pethousemanager.main.R.id.back_image})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case com.zalnelia.pethousemanager.main.R.id.next:
                if(!isFrontSelected){
                    ToastUtil.safeToast(this, "请先上传身份证正面照片");
                }else if(!isBackSelected){
                    ToastUtil.safeToast(this, "请先上传身份证反面照片");
                }else if(!isFrontUpload){
                    ToastUtil.safeToast(this, "正在上传正面图片，请稍候...");
                }else if(!isBackUpload){
                    ToastUtil.safeToast(this, "正在上传反面图片，请稍候...");
                }else{
                    startActivity(Step_8.getIntent(this, merchantInfo));
                }
                break;
            case R.id.back:
                finish();
                break;
            case com.zalnelia.pethousemanager.main.R.id.front_image:
                // The picker is not opened directly. The dispatcher calls imageFrontSelected only
                // after the camera and storage permissions are granted.
                Step_7PermissionsDispatcher.imageFrontSelectedWithPermissionCheck(this);
                break;
            case com.zalnelia.pethousemanager.main.R.id.back_image:
                Step_7PermissionsDispatcher.imageBackSelectedWithPermissionCheck(this);
                break;

        }
    }

    public void imageFrontSelected(){
        isFront = true;
        // Clearing the flag here blocks next from the moment the picker opens until a result for
        // this side succeeds. A cancelled pick therefore leaves the side unselected, even if it
        // had an image before.
        isFrontSelected = false;
        imageUtil.selectPict();
    }

    public void imageBackSelected(){
        isFront = false;
        isBackSelected = false;
        imageUtil.selectPict();
    }

    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This snapshot is taken on every result, including cancelled ones and crop results, so
        // later success and upload callbacks go to the side last picked.
        isFrontUploading = isFront;
        // Clearing the upload flag makes next wait until upload() delivers a new URL for this
        // side.
        if(isFront){
            isFrontUpload = false;
        }else{
            isBackUpload = false;
        }
        // Camera results mark the side selected only when a photo was taken.
        if (requestCode == FLAG_CHOOSE_CAMERA) {
            if (resultCode == RESULT_OK) {
                if(isFront){
                    isFrontSelected = true;
                }else{
                    isBackSelected = true;
                }
                imageUtil.handleResultFromCamera();
            }
        } else if (requestCode == FLAG_CHOOSE_IMG) {
            // A null intent leaves the side unselected, with no upload and no message.
            if (data != null) {
                if (data.getData() != null) {
                    if(isFront){
                        isFrontSelected = true;
                    }else{
                        isBackSelected = true;
                    }
                    imageUtil.handleResult(data);
                } else {
                    ToastUtil.safeToast(this, "图片没有找到哦");
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Crop results go to ImageUtil whatever the resultCode is, so ImageUtil has to handle
            // a null or cancelled data.
            imageUtil.handleCropResult(data);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            imageUtil.handleCropError(data);
        }
    }

    /**
     * The view changes are posted to the UI thread, so ImageUtil may call success from a
     * background thread.
     */
    public void success(final Bitmap bitmap) {
        TaskUtil.postOnUiThread(new Runnable() {
            public void run() {
                if (isFrontUploading) {
                    frontText.setVisibility(View.GONE);
                    frontImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frontImage.setImageBitmap(bitmap);
                } else {
                    backText.setVisibility(View.GONE);
                    backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    backImage.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void upload(String pictUrl) {
        if(isFrontUploading){
            isFrontUpload = true;
            merchantInfo.setCardImg1(pictUrl);
        }else{
            isBackUpload = true;
            merchantInfo.setCardImg2(pictUrl);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. The left button cancels the request
     * and nothing is picked. The right button makes the dispatcher ask the system for the
     * permissions.
     */
    public void showRationaleExternal(final PermissionRequest request) {
        BqAlertDialog.create(this)
                .setTitle("拍照和存储权限")
                .setContent("图片拍摄及裁剪 , 需要使用到系统拍照, 存储权限")
                .setLeftButtonTitle("暂不开启")
                .setRightButtonTitle("立即开启")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request.cancel();
                    }
                })
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request.proceed();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shown after the permissions are denied with no further rationale offered. The left button
     * closes this activity. The right button opens this app's system settings page, where the
     * permissions can be granted by hand.
     */
    public void showAskAgain() {
        BqAlertDialog.create(this)
                .setTitle("拍照和存储权限")
                .setContent(String.format(getString(com.zalnelia.pethousemanager.main.R.string.permissions_askagain), "拍照和存储权限"))
                .setRightButtonTitle("进入设置")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Passing the result to the dispatcher lets a granted request go on to the pick the user
     * tapped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Step_7PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
