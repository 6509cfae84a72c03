/*
 * Drives image selection for an activity. A bottom sheet offers camera or gallery; the chosen
 * image may be cropped with UCrop to a width:height ratio, then decoded, compressed, downscaled
 * when large and uploaded to Qiniu storage. Results return through the host activity's
 * onActivityResult, which must call the matching handler: processCropIMG for a gallery pick to
 * crop, handleCropResult or handleCropError after cropping, handleResultFromCamera for a capture,
 * or handleResult to upload an intent's URI uncropped. imageUri is shared state: imageStyle sets
 * it before each capture or pick, and it serves as the camera output and the crop destination.
 */
package com.zalnelia.pethousemanager.merchant.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.FileDataHelper;
import com.zalnelia.pethousemanager.util.HttpManager;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUtil {

    /**
     * Compared with Bitmap.getByteCount, which measures decoded pixel memory rather than file
     * size: 1080x1920 at 4 bytes per pixel is 8,294,400 bytes, far above 307,200.
     */
    public static final int MAX_IMAGE_SIZE = 300 * 1024;// 超过300K的图片需要缩放
    public static final int MAX_IMAGE_WIDTH = 960;// 图片的最大宽度
    /**
     * Request codes passed to startActivityForResult; the host activity receives them in
     * onActivityResult and uses them to tell a gallery pick from a camera capture.
     */
    private static final int FLAG_CHOOSE_IMG = 17;// 从相册中选择图片标记
    private static final int FLAG_CHOOSE_CAMERA = 18;//拍照标记

    private HttpManager mHttpManager;
    private ImgListener listener;
    private Activity activity;

    /**
     * Parts of the crop aspect ratio. The default of 1 and 1 gives a square crop unless the
     * four-argument constructor sets other values.
     */
    private int width = 1;
    private int height = 1;

    public Uri imageUri;

    private BottomView mBottomView;

    public ImageUtil(Activity activity, ImgListener listener) {
        init(activity, listener);
    }

    public ImageUtil(Activity activity, ImgListener listener, int w, int h) {
        init(activity, listener);
        this.width = w;
        this.height = h;
    }

    private void init(Activity activity, ImgListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.mHttpManager = new HttpManager(activity);
        // The loadingDialog field is declared further down, but its null initializer runs before
        // any constructor body, so this assignment persists.
        loadingDialog = BaseActivity.createLoadingDialog(false,activity,"正在上传图片...");
    }

    public void selectPict() {
        mBottomView = new BottomView(activity,
                R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        mBottomView.setAnimation(R.style.BottomToTopAnim);

        TextView btnPicture = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_1);
        TextView btnCamera = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_2);
        TextView btnGallery = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_3);
        TextView btnCancel = (TextView) mBottomView.getView().findViewById(
                R.id.bottom_tv_cancel);
        View divider = mBottomView.getView().findViewById(R.id.divider1);
        // The first option and its divider are hidden, leaving camera, gallery and cancel, all
        // served by one listener that branches on the view id.
        btnPicture.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        btnCamera.setText("拍照");
        btnGallery.setText("从相册获取");
        PictButtonOnClickListener listener = new PictButtonOnClickListener();
        btnCamera.setOnClickListener(listener);
        btnGallery.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        mBottomView.showBottomView(true);
    }

    /* 从照相机获取 */
    private void getImageFromCamera() {

        // A fresh imageUri is created before launching, so the camera writes to a new file and a
        // later crop has a target.
        imageStyle();

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (FileDataHelper.hasSdcard()) {
            // 设置系统相机拍摄照片完成后图片文件的存放地址
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            imageCaptureIntent.putExtra("return-data", true);
        }
        activity.startActivityForResult(imageCaptureIntent, FLAG_CHOOSE_CAMERA);
    }

    /* 从图库中选择图片 */
    private void getImageFromGallery() {
        // Called even though the gallery supplies its own URI, because imageUri becomes the
        // destination if the pick is cropped.
        imageStyle();
        Intent intent = new Intent();
        // 设置文件类型
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, FLAG_CHOOSE_IMG);
    }


    /*
    裁剪图片方法实现
    @param ： Uri 需要裁剪的图片的地址
     */
    public void startCropActivity(Uri uri) {

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        // The source is the picked URI and the destination is imageUri, so handleCropResult later
        // reads back that same file through UCrop.getOutput; the result is delivered to the
        // activity's onActivityResult.
        UCrop.of(uri, imageUri)
                .withAspectRatio(width, height)
                .withOptions(options)
                .start(activity);

    }


    private void imageStyle() {
        // Names come from the current time to the second, so two calls within the same second
        // produce the same file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmsss");
        String fileName = "IMG_" + dateFormat.format(new Date()) + ".png";
        // 调用系统相机拍摄照片完成后，图片文件存放的地方
        String filePahth = FileDataHelper.getFilePath("/zalnelia_merchant/images/temp");
        File picPath = new File(filePahth);
        if (!picPath.exists()) {
            picPath.mkdirs();
        }

        File file = new File(filePahth, fileName);

        // The authority string must match a FileProvider declared for the app, otherwise
        // getUriForFile throws. The content URI lets the camera and cropper write to this file.
        imageUri = FileProvider.getUriForFile(
                BaseApplication.getInstance(),
                "com.zalnelia.pethousemanager.main.fileProvider", file);
    }

    /*
    对选择图片后回调数据做处理的方法
     */
    public void processCropIMG(Intent data) {

        // A cancelled pick gives null data and is ignored silently; a result without a data URI
        // shows a toast instead.
        if (data == null)
            return;
        Uri imageUri = data.getData();
        if (imageUri != null) {
            startCropActivity(imageUri);
        } else
            ToastUtil.safeToast(activity, "图片没有找到哦");
    }

    /**
     * 获取图片真实路径
     *
     * @param context
     * @param contentUri
     * @return
     */
    public static String getRealFilePath(Context context, Uri contentUri) {
        // Plain and file URIs return their path directly, and content URIs are resolved through
        // the media DATA column. Any other scheme, an empty query or a missing column returns
        // null.
        if (null == contentUri)
            return null;
        final String scheme = contentUri.getScheme();
        String data = null;
        if (scheme == null)
            data = contentUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(contentUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /*
    处理相机回调数据，上传图片
     */
    public void handleResultFromCamera() {

        // The camera result is not cropped: the file written to imageUri is uploaded as it is.
        goodsImageUri = imageUri;
        if (goodsImageUri == null)
            return;

        ImageUpload(goodsImageUri);

    }

    Bitmap icon;
    Uri goodsImageUri;

    public void handleResult(Intent intent) {
        if (null == intent) {
            return;
        }

        // Uploads the returned data URI directly, skipping the crop step.
        goodsImageUri = intent.getData();

        if (goodsImageUri == null)
            return;

        ImageUpload(goodsImageUri);

    }

    public void handleCropResult(Intent data) {

        if (data == null)
            return;

        // The crop output is the imageUri that startCropActivity passed as the destination.
        goodsImageUri = UCrop.getOutput(data);

        if (goodsImageUri == null)
            return;

        ImageUpload(goodsImageUri);

    }


    private boolean isUploading = false;
    Dialog loadingDialog = null;


    private void loadingError() {
        loadingEnd("上传失败");
    }

    private void loadingSuccess() {
        loadingEnd("上传成功");
    }

    /**
     * Common end of a failed upload: clears the flag, closes the dialog and shows the message.
     */
    private void loadingEnd(String msg) {
        isUploading = false;

        if(loadingDialog != null){
            loadingDialog.dismiss();
        }

        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 上传图片
     * @param imgData
     */
    private void ImageUpload(final Uri imgData) {

        ((BaseActivity)activity).getApp().getQiniuToken(new BaseApplication.QiniuTokenListener() {
            @Override
            public void getQiniuToken(final String token) {

                // The application fetches the token asynchronously; a blank token aborts with the
                // failure toast before the dialog is ever shown.
                if (StringUtil.isBlank(token))
                {
                    loadingError();
                    return;
                }

                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                Bitmap bitmap = null;

                // Decodes the full-size image through the content resolver and passes it through
                // the shared comp helper before any resizing.
                try {
                    // If loading fails, bitmap stays null and the failure toast is shown.
                    bitmap = com.zalnelia.pethousemanager.util.ImageUtil.comp(MediaStore.Images.Media.getBitmap(activity.getContentResolver(),imgData));

                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (bitmap == null)
                {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();

                    loadingError();
                    return;
                }
                // 图片过大且过宽时按最大宽度等比缩放
                if (bitmap.getByteCount() > MAX_IMAGE_SIZE && bitmap.getWidth() > MAX_IMAGE_WIDTH)
                {

                    // Scales proportionally down to MAX_IMAGE_WIDTH: a 1080-wide bitmap gets a
                    // scale of 960/1080 ≈ 0.889, so 1080x1920 becomes about 960x1707. Both
                    // conditions must hold, so a narrow but heavy image is left alone.
                    float scale = MAX_IMAGE_WIDTH/(float)bitmap.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);

                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);

                }

                // The listener gets the final bitmap before the upload starts, so it may show an
                // image whose upload later fails.
                if (bitmap != null && listener != null)
                    listener.success(bitmap);

                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The uploaded bytes are the final bitmap encoded as JPEG at quality 100. The
                    // stream is closed right after put returns because toByteArray has already
                    // copied the bytes.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    byte[] bytes = out.toByteArray();

                    ((BaseActivity)activity).getApp().getQiniuManager().put(bytes, null, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {

                            // Runs when the upload finishes. On success the server-returned "key"
                            // goes to listener.upload and the dialog closes with no success toast;
                            // a non-OK response or a body without "key" ends through loadingError.
                            if (info.isOK()) {
                                try {
                                    String fileName = response.getString("key");
                                    if (loadingDialog != null)
                                        loadingDialog.dismiss();
                                    if (listener != null)
                                        listener.upload(fileName);

                                } catch (JSONException e) {
                                    loadingError();
                                    e.printStackTrace();
                                }

                            } else {
                                loadingError();
                            }
                        }
                    }, null);
                    out.close();
                } catch (Exception e) {
                    // A failure while compressing or starting the upload only closes the dialog;
                    // no toast is shown and neither listener method is called.
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });

    }

    public void handleCropError(Intent data) {
        // UCrop stores the error in the result intent; when none is present, a generic message is
        // shown.
        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            ToastUtil.safeToast(activity,cropError.getMessage());
        } else {
            ToastUtil.safeToast(activity,"未知错误");

        }
    }


    /**
     * Handles the three visible sheet buttons; the camera and gallery branches launch their intent
     * before dismissing the sheet.
     */
    class PictButtonOnClickListener implements View.OnClickListener{
        public PictButtonOnClickListener() {

        }
        @Override
        public void onClick(View v) {
            switch(v.getId()){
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
                default:
                    break;
            }
        }
    }
}
