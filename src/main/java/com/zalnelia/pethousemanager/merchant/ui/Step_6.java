/*
 * Runs the same pick, upload and continue flow as Step_5, this time for the merchant's comImg, and
 * hands the MerchantInfo on to Step_7. A tap on the image goes through
 * Step_6PermissionsDispatcher, which calls imageSelected once camera and storage permissions are
 * held. Results return through onActivityResult and the success and upload callbacks. isSelected
 * and isUpload must both be true before next proceeds. Unlike Step_5, it has no tip view, builds
 * ImageUtil with two arguments, and sends camera and gallery results to their own ImageUtil
 * handlers instead of starting the crop itself.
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

public class Step_6 extends BaseActivity implements ImgListener {
    /**
     * Same values as in Step_5: 18 with RESULT_OK goes to handleResultFromCamera, and 17 with
     * RESULT_OK and a data Uri goes to handleResult.
     */
    private static final int FLAG_CHOOSE_CAMERA = 18;
    private static final int FLAG_CHOOSE_IMG = 17;
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.zalnelia.pethousemanager.main.R.id.next)
    TextView next;
    @BindView(com.zalnelia.pethousemanager.main.R.id.imageView)
    ImageView imageView;
    private ImageUtil imageUtil;
    /**
     * Set by upload() or by an existing comImg; every activity result clears it before anything
     * else.
     */
    private boolean isUpload;
    /**
     * Set when a camera or gallery result returns RESULT_OK, or when comImg already exists;
     * cleared when the picker reopens.
     */
    private boolean isSelected;
    private MerchantInfo merchantInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_step_6);
        // Read before binding because initView dereferences it; the same object later goes to
        // Step_7 with the comImg set by upload().
        merchantInfo = getIntent().getParcelableExtra("merchant");
        ButterKnife.bind(this);
        // Sized as in Step_5: the full width less 24dp, with the height capped at two thirds of
        // the width, so a 1008 px width allows at most 672 px of height.
        int width = Util.getScreenWidth(this) - Util.dip2px(this, 24);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);
        imageView.setMaxWidth(width);
        imageView.setMaxHeight(width * 2 / 3);
        imageView.setBackgroundResource(com.zalnelia.pethousemanager.main.R.drawable.bg_upload);
        // The upload icon stays until success() or the Glide load replaces it.
        imageView.setImageResource(com.zalnelia.pethousemanager.main.R.mipmap.icon_upload);
        imageUtil = new ImageUtil(this, this);
        initView();
    }

    private void initView() {
        // When Rid contains "6", any saved comImg is ignored and both flags stay false, so a new
        // image has to be picked.
        if (merchantInfo.Rid.contains("6")) {
            return;
        }
        // A saved comImg counts as chosen and uploaded. If Glide cannot load it, list_default2 is
        // shown, but the flags remain true.
        if (StringUtil.isNotEmpty(merchantInfo.getComImg())) {
            isUpload = true;
            isSelected = true;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this)
                    .load(merchantInfo.getComImg())
                    .error(com.zalnelia.pethousemanager.main.R.mipmap.list_default2)
                    .into(imageView);

        }
    }

    /**
     * The "merchant" key must match the one onCreate reads back.
     */
    public static Intent getIntent(Context context, MerchantInfo merchantInfo) {
        Intent intent = new Intent(context, Step_6.class);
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
                    ToastUtil.safeToast(this, "请上传店铺营业执照");
                    return;
                }
                if (!isUpload) {
                    ToastUtil.safeToast(this, "正在上传图片，请稍候...");
                    return;
                }
                // Step_7 receives this MerchantInfo, now carrying the comImg path set by upload().
                startActivity(Step_7.getIntent(this,merchantInfo));
                break;
            case com.zalnelia.pethousemanager.main.R.id.imageView:
                Step_6PermissionsDispatcher.imageSelectedWithPermissionCheck(this);
                break;

        }
    }

    /**
     * Run by the dispatcher only once permissions are granted; isSelected stays false until a
     * camera or gallery result returns RESULT_OK.
     */
    public void imageSelected() {
        isSelected = false;
        imageUtil.selectPict();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs before the request code is checked, so any returning result, including a cancelled
        // one, blocks next until upload() fires again.
        isUpload =false;
        if (requestCode == FLAG_CHOOSE_CAMERA && resultCode == RESULT_OK) {
            // Unlike Step_5, successful camera and gallery results mark the image selected right
            // away, before cropping.
            isSelected = true;
            imageUtil.handleResultFromCamera();
        } else if (requestCode == FLAG_CHOOSE_IMG && resultCode == RESULT_OK) {
            isSelected = true;
            // A null intent does nothing further, and one without a data Uri gets a toast instead
            // of reaching handleResult.
            if (intent != null) {
                if (intent.getData() != null) {
                    imageUtil.handleResult(intent);
                } else {
                    ToastUtil.safeToast(this, "图片没有找到哦");
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Crop results go to handleCropResult whatever their resultCode, and unlike in Step_5
            // they leave isSelected unchanged.
            imageUtil.handleCropResult(intent);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Reached for RESULT_ERROR only when no branch above matched, so never for crop
            // results, which the previous branch takes.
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
        // Stores the uploaded path as comImg and frees the next button; any later activity result
        // clears the flag again.
        isUpload = true;
        merchantInfo.setComImg(path);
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
        // details page in system settings so the permissions can be granted there.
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
        Step_6PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
