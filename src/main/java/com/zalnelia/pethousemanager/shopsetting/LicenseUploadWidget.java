/*
 * Shows one license picture with add and delete buttons, fetches a new one through ImageUtil, and
 * announces changes on EventBus. The add button arms the currentLicense guard and starts the pick.
 * Each LicenseOnActivityResultEvent then reaches onActivityResult, which moves from camera or
 * gallery to cropping. After the crop, ImageUtil calls back success with the bitmap and upload
 * with a path. Results take effect only while the guard equals license.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.utils.ImageUtil;
import com.zalnelia.pethousemanager.merchant.utils.ImgListener;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LicenseUploadWidget extends LinearLayout implements View.OnClickListener, ImgListener{
    private ImageView license;
    private ImageView ivAdd;
    private ImageView ivDelete;
    private String imageUrl;
    private boolean isUpload;
    private boolean isSelected;
    private OnUpLoadedListener listener;
    private boolean isAdded;

    /**
     * Set to license by the add tap and back to null by success, delete and setImageLicense;
     * results that arrive while it is null are ignored.
     */
    private ImageView currentLicense;
    private ImageUtil imageUtil;

    private static final int FLAG_CHOOSE_CAMERA = 18;
    private static final int FLAG_CHOOSE_IMG = 17;

    public LicenseUploadWidget(Context context) {
        this(context,null);
    }

    public LicenseUploadWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.license_add_pic_layout, this);
        license = (ImageView) ViewUtil.findViewById(this, R.id.imageView);
        ivAdd = (ImageView) ViewUtil.findViewById(this, R.id.iv_add);
        ivDelete = (ImageView) ViewUtil.findViewById(this, R.id.iv_delete_license);
        ivAdd.setOnClickListener(this);
        ivDelete.setOnClickListener(this);

        // Needs an Activity context, or the cast throws ClassCastException; this widget is passed
        // as the ImgListener that receives success and upload.
        imageUtil = new ImageUtil((Activity) context, this, 3, 2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so only attached widgets receive
        // result events.
        EventBus.getDefault().register(this);
    }

    /**
     * The URL is base plus temp, so "img/" and "a.jpg" load "img/a.jpg". An empty temp leaves the
     * widget in its add state, and a null temp throws NullPointerException.
     */
    public void setImageLicense(String imageUrlBase,String imageUrlTemp){
        if (!imageUrlTemp.isEmpty()){
            imageUrl = imageUrlBase+imageUrlTemp;
            license.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(license);
            ivAdd.setVisibility(GONE);
            ivDelete.setVisibility(VISIBLE);
            isAdded = true;
            currentLicense = null;
            EventBus.getDefault().post(new LicenseOnUploadedEvent());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_add: {
                currentLicense = license;
                imageUtil.selectPict();
                break;
            }
            case R.id.iv_delete_license:{
                ivDelete.setVisibility(GONE);
                ivAdd.setVisibility(VISIBLE);
                license.setImageBitmap(null);
                isAdded = false;
                currentLicense = null;

                // Carries this widget so receivers can tell which widget was cleared.
                EventBus.getDefault().post(new LicenseDeleteEvent(this));
                break;
            }
        }
    }

    @Override
    public void success(final Bitmap bitmap) {
        TaskUtil.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, so a delete tapped after success was called
                // still drops the bitmap.
                if (currentLicense != license)
                    return;
                license.setScaleType(ImageView.ScaleType.CENTER_CROP);
                license.setImageBitmap(bitmap);
                ivAdd.setVisibility(GONE);
                ivDelete.setVisibility(VISIBLE);
                isAdded = true;
                currentLicense = null;
                EventBus.getDefault().post(new LicenseOnUploadedEvent());
            }
        });
    }

    public void setUploadedListener(OnUpLoadedListener listener){
        this.listener = listener;
    }

    @Override
    public void upload(String path) {
        if (listener != null)
            listener.onLoaded(path);
    }

    public interface OnUpLoadedListener{
        void onLoaded(String result);
    }

    public boolean isLicenseAdded(){
        return isAdded;
    }

    /**
     * Every attached widget receives every event; the guard lets only the one whose add button was
     * tapped react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(LicenseOnActivityResultEvent event){
        if (currentLicense != license)
            return;
        // Branches are tried in order, and the camera needs RESULT_OK before cropping starts.
        // REQUEST_CROP with RESULT_ERROR fails the third test and reaches the error branch, while
        // a cancelled camera result matches no branch and does nothing.
        if(event.requestCode == FLAG_CHOOSE_CAMERA && event.resultCode == Activity.RESULT_OK){
            imageUtil.startCropActivity(imageUtil.imageUri);
        } else if(event.requestCode == FLAG_CHOOSE_IMG){
            imageUtil.processCropIMG(event.data);
        } else if (event.requestCode == UCrop.REQUEST_CROP && event.resultCode == Activity.RESULT_OK) {
            // crop request finished
            isUpload = false;
            isSelected = true;
            imageUtil.handleCropResult(event.data);
        }  else if (event.resultCode == UCrop.RESULT_ERROR) {
            // crop failed
            imageUtil.handleCropError(event.data);
        }
    }
}
