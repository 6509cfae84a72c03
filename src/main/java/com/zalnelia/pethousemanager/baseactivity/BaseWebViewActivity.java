/*
 * Shows a web page in a WebView under a title bar and lets the page upload an image taken with the
 * camera or picked from the gallery. Subclasses set url and title in initData, which onCreate
 * calls after the views are set up and before the page loads. When the page asks for a file, the
 * chrome client stores the pending callback and shows a bottom popup. The chosen action starts
 * another activity, and onActivityResult passes the resulting Uri, or null, to answerUpload, which
 * answers and clears the pending callback. Page scripts can also call copy on the object exposed
 * as "android" to put text on the clipboard.
 */
package com.zalnelia.pethousemanager.baseactivity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.jsbridge.BQJsBridgeFactory;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.FileDataHelper;
import com.zalnelia.pethousemanager.util.Util;

import java.io.File;

public abstract class BaseWebViewActivity extends BaseActivity {
    public String url;
    public static final String KEY_URL = "URL";
    public String title;
    public static final String KEY_TITLE = "TITLE";
    private String bqjsbridge_key;
    protected WebView webView;
    TextView midTitle;
    ImageView backIv;
    TextView rightTv;
    WebChromeClient wvcc = new WebChromeClient() {

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            showAddImgPopup();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            showAddImgPopup();

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            showAddImgPopup();
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            mFilePathCallback = filePathCallback;
            showAddImgPopup();
            // Returning true tells WebView the callback will be answered later, so it must receive
            // exactly one value; answerUpload gives it that value and then nulls it.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title replaces the title set in onCreate.
            midTitle.setText(title);
        }
    };
    /**
     * Pending callback from openFileChooser; it is null when no request is open.
     */
    public ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Set to true just before a camera or gallery action dismisses the popup, so onDismiss leaves
     * the request open for onActivityResult; onDismiss then resets it.
     */
    private boolean mImgPicking;
    private PopupWindow mAddImgPopupWindow;
    private final File PHOTO_DIR_SD = new File(
            Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private final File PHOTO_DIR_ROOT = null;
    /**
     * Only CAMERA_WITH_DATA and PHOTO_PICKED are matched in onActivityResult.
     */
    public final int CAMERA_WITH_DATA = 3023; // 用相机摄取
    public final int CROPED_PHOTO = 3021;
    public final int PHOTO_PICKED = 3024; // 相册中选取
    public final int CAMERA_AND_PICKED = 3022;
    /**
     * Uri of the file the camera is asked to write. On camera success it is the answer, because
     * the returned Intent is not read.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initWebView looks up the views, and initData must set
        // url and title before they are used on the next lines.
        setContentView(R.layout.activity_base_webview);
        initWebView();
        initData();
        webView.loadUrl(url);
        midTitle.setText(title);
    }

    public abstract void initData();

    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void initWebView() {
        backIv = (ImageView) findViewById(R.id.back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        midTitle = (TextView) findViewById(R.id.mid_title);
        rightTv = (TextView) findViewById(R.id.right_tv);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // 是否启用缩放
        webView.getSettings().setBuiltInZoomControls(true);
        //编码格式
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 打开DOM储存存储方式
        webView.getSettings().setDomStorageEnabled(true);
        // 启动应用缓存
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        // Images load automatically on KitKat and later, and are turned off on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On Honeycomb and later the WebView draws with a software layer.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // A blank bqjsbridge_key falls back to "DEFAULTKEY".
        BQJsBridgeFactory.jsBridgeWithWebView(StringUtil.isBlank(bqjsbridge_key) ? "DEFAULTKEY" : bqjsbridge_key,
                webView);
        // Page scripts reach the JS instance as window.android, and only its @JavascriptInterface
        // methods are callable.
        webView.addJavascriptInterface(new JS(), "android");
        webView.setWebChromeClient(wvcc);
    }

    private void showAddImgPopup() {
        // The popup is built on the first request and reused for later ones, so the listeners
        // below are attached only once.
        if (mAddImgPopupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View layout = inflater.inflate(R.layout.post_circle_icon, null);
            mAddImgPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false); // 宽高
            mAddImgPopupWindow.setOutsideTouchable(true);
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            mAddImgPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mAddImgPopupWindow.setFocusable(true);
            mAddImgPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing without picking, such as by an outside touch, answers null so the
                    // page is not left waiting.
                    if (!mImgPicking) {
                        answerUpload(null);
                    }
                    mImgPicking = false;
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss already runs onDismiss, which calls answerUpload(null), so the next
                    // call finds both callbacks cleared and does nothing.
                    mAddImgPopupWindow.dismiss();
                    answerUpload(null);
                }
            });
            TextView camera = (TextView) layout.findViewById(R.id.camera);
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag must be set before dismiss so that onDismiss does not cancel the
                    // request the camera will answer.
                    mImgPicking = true;
                    doCamera();
                    mAddImgPopupWindow.dismiss();
                }
            });
            TextView formGallery = (TextView) layout.findViewById(R.id.from_gallery);
            formGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImgPicking = true;
                    doGallery();
                    mAddImgPopupWindow.dismiss();
                }
            });
            layout.findViewById(com.xiaoneng.xnchatui.R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddImgPopupWindow.dismiss();
                    answerUpload(null);
                }
            });
        }
        // The popup is shown along the bottom of the window that holds the currently focused view.
        mAddImgPopupWindow.showAtLocation(this.getCurrentFocus(), Gravity.BOTTOM, 0, 0);
    }

    public void doCamera() {
        boolean hasSDCard = FileDataHelper.hasSdcard();
        // The SD card path is used when a card is reported. Otherwise the app's private files
        // directory is used, since PHOTO_DIR_ROOT is null.
        File PHOTO_DIR = hasSDCard ? PHOTO_DIR_SD : (PHOTO_DIR_ROOT != null ? PHOTO_DIR_ROOT : getFilesDir());
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!hasSDCard) {
            Toast.makeText(this, "没有找到sd卡，您的美照可能无法存储",
                    Toast.LENGTH_SHORT).show();
        }
        // The target file is named by Util.getImgName, and its file Uri is kept in imageUri for
        // onActivityResult.
        File file = new File(PHOTO_DIR.getPath(), Util.getImgName());
        imageUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        intent.putExtra("return-data", true);
        startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), CAMERA_WITH_DATA);
    }

    public void doGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), PHOTO_PICKED);
    }

    /**
     * Each pending callback gets the result and is then nulled, so a second call does nothing. A
     * null result reaches the array callback as null, not as an empty array.
     */
    private void answerUpload(Uri result) {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            mFilePathCallback = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_WITH_DATA && resultCode == RESULT_OK) {
            // If nothing is pending, for example after the popup already answered, the result is
            // ignored.
            if (null == mUploadMessage && null == mFilePathCallback) {
                return;
            }
            Uri result = imageUri;
            answerUpload(result);
        } else if (requestCode == PHOTO_PICKED && resultCode == RESULT_OK) {
            if (null == mUploadMessage && null == mFilePathCallback) {
                return;
            }
            // Either a null Intent or a null getData yields a null answer, which the page treats
            // as no file.
            Uri result = data == null ? null : data.getData();
            answerUpload(result);
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel for any request code answers null. A result code that is neither OK nor
            // canceled leaves the callback pending.
            if (null == mUploadMessage && null == mFilePathCallback) {
                return;
            }
            answerUpload(null);
        }
    }

    private class JS {

        @JavascriptInterface
        public void copy(final String text) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the plain-text setText form. Any Throwable is caught and ignored, so a
                // failure shows no toast.
                clipboard.setText(text);
                ToastUtil.toast(getApplicationContext(), "复制成功");
            } catch (Throwable e){
            }

        }
    }
}
