/*
 * Lets the user pick, crop and upload an image that is stored as the merchant's busImg, then hands
 * the MerchantInfo on to Step_6. A tap on the image goes through Step_5PermissionsDispatcher,
 * which calls imageSelected only once camera and storage permissions are held. ImageUtil then runs
 * the picker, and its results come back through onActivityResult and the ImgListener callbacks
 * success and upload. Two flags set along these paths gate the next button: isSelected means an
 * image was chosen and isUpload means its upload reported back, and both must be true to continue.
 * A busImg already on the MerchantInfo sets both flags at start.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

public class Step_5 extends BaseActivity implements ImgListener {
    /**
     * Request codes compared in onActivityResult: 18 with RESULT_OK leads to cropping
     * imageUtil.imageUri, and 17 hands the returned intent to processCropIMG.
     */
    private static final int FLAG_CHOOSE_CAMERA = 18;
    private static final int FLAG_CHOOSE_IMG = 17;
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.zalnelia.pethousemanager.main.R.id.next)
    TextView next;
    @BindView(com.zalnelia.pethousemanager.main.R.id.imageView)
    ImageView imageView;
    private MerchantInfo merchantInfo;
    private ImageUtil imageUtil;
    /**
     * True once upload() has recorded the image's path, or when a busImg already exists; cleared
     * when a new crop succeeds.
     */
    private boolean isUpload;
    /**
     * True once a crop succeeds or a busImg already exists; imageSelected clears it each time the
     * picker opens.
     */
    private boolean isSelected;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tip)
    TextView tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_step_5);
        // Read before binding because initView dereferences it; the same object is later forwarded
        // to Step_6 with the busImg set by upload().
        merchantInfo = getIntent().getParcelableExtra("merchant");
        ButterKnife.bind(this);
        // The image spans the screen minus 24dp and may be at most two thirds as tall as it is
        // wide. For example, on a 1080 px screen where dip2px gives 72 px, the width is 1008 and
        // the max height is 672.
        int width = Util.getScreenWidth(this) - Util.dip2px(this, 24);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);
        imageView.setMaxWidth(width);
        imageView.setMaxHeight(width * 2 / 3);

        // The background and demo image stay until success() or the Glide load replaces them.
        imageView.setBackgroundResource(com.zalnelia.pethousemanager.main.R.drawable.bg_upload);
        imageView.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.bg_upload_demo);
        imageUtil = new ImageUtil(this, this, 3, 2);
        initView();
    }

    private void initView() {
        // When Rid contains "5", only the first character of the tip is turned red and the method
        // returns, so an existing busImg is neither shown nor counted as selected.
        if (merchantInfo.Rid.contains("5")){
            tip.setText(Util.getSpannableString(tip.getText(),Color.RED,0,1));
            return;
        }
        // An existing busImg counts as chosen and uploaded, so next works without picking again;
        // the tip is hidden because a real image is shown.
        if (StringUtil.isNotEmpty(merchantInfo.getBusImg())) {
            isUpload = true;
            isSelected = true;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this)
                    .load(merchantInfo.getBusImg())
                    .into(imageView);
            tip.setVisibility(View.GONE);

        }
    }

    /**
     * The "merchant" key must match the one onCreate reads back.
     */
    public static Intent getIntent(Context context, MerchantInfo merchantInfo) {
        Intent intent = new Intent(context, Step_5.class);
        return intent.putExtra("merchant", merchantInfo);
    }

    @OnClick({R.id.back, com.zalnelia.pethousemanager.main.R.id.next, com.zalnelia.pethousemanager.main.R.id.imageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.zalnelia.pethousemanager.main.R.id.next:
                // Checked in this order: with no image chosen one toast shows, and with a chosen
                // image whose upload has not reported back the waiting toast shows.
                if (!isSelected) {
                    ToastUtil.safeToast(this, "请上传店铺门头照片");
                    return;
                }
                if (!isUpload) {
                    ToastUtil.safeToast(this, "正在上传图片，请稍候...");
                    return;
                }
                // Step_6 receives the same MerchantInfo, now carrying the busImg path set by
                // upload().
                startActivity(Step_6.getIntent(this, merchantInfo));
                break;
            case com.zalnelia.pethousemanager.main.R.id.imageView:
                // Goes through the dispatcher so that imageSelected runs only with camera and
                // storage permissions granted.
                Step_5PermissionsDispatcher.imageSelectedWithPermissionCheck(this);
                break;
        }
    }

    /**
     * Called by Step_5PermissionsDispatcher after permissions are confirmed. Clearing isSelected
     * first keeps next blocked until a new crop succeeds, even if an image was shown before.
     */
    public void imageSelected() {
        isSelected = false;
        imageUtil.selectPict();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Camera results are cropped only on RESULT_OK, while gallery results go to processCropIMG
        // whatever their resultCode, so it also receives cancelled picks.
        if (requestCode == FLAG_CHOOSE_CAMERA && resultCode == RESULT_OK) {
            imageUtil.startCropActivity(imageUtil.imageUri);
        } else if (requestCode == FLAG_CHOOSE_IMG) {
            imageUtil.processCropIMG(intent);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The flags change before handleCropResult, so an upload() callback that follows
            // leaves isUpload true instead of being overwritten.
            isUpload = false;
            isSelected = true;
            imageUtil.handleCropResult(intent);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            imageUtil.handleCropError(intent);
        }
    }

    @Override
    public void success(final Bitmap bitmap) {
        // Posted so that the ImageView is updated on the UI thread, whichever thread delivers the
        // bitmap.
        TaskUtil.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void upload(String path) {
        // Records the uploaded path as busImg and releases the next button.
        isUpload = true;
        merchantInfo.setBusImg(path);
    }

    public void showRationaleExternal(final PermissionRequest request) {
        // Shown when a rationale is due. setCancelable(false) forces a choice: the left button
        // cancels the request and the right one asks the system again through proceed().
        BqAlertDialog.create(this)
                .setTitle("拍照和存储权限")
                .setContent("图片拍摄及裁剪 , 需要使用到系统拍照, 存储权限")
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

    public void showAskAgain() {
        // Shown by the dispatcher after a denial when shouldShowRequestPermissionRationale is
        // false. The left listener finishes the activity, and the right one opens this package's
        // details page in system settings, where the permissions can be granted by hand.
        BqAlertDialog.create(this)
                .setTitle("拍照和存储权限")
                .setContent(String.format(getString(com.zalnelia.pethousemanager.main.R.string.permissions_askagain), "拍照和存储权限"))
                .setRightButtonTitle("进入设置")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightButtonClicklistener(new View.OnClickListener() {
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which matches its own request code and runs
        // imageSelected if every permission was granted.
        Step_5PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
