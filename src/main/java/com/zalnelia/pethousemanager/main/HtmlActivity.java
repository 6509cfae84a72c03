/*
 * Shows a web page in a WebView and, when the page asks for a file, lets the user pick an image
 * from the camera or the gallery and hands it back to the page. initView reads the URL, mark and
 * bridge key from the launching intent, sets up the WebView, then calls loadUrl, which adds the
 * signed-in user's ids and token to the query unless mark is "mark". The chrome client stores the
 * page's pending upload callback and opens a bottom popup. The popup's buttons, onActivityResult
 * and answerUpload then deliver exactly one value to that callback. Page script can also call back
 * into the app through the JavaScriptJumpInterface object to open screens or store a login.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.entities.Action;
import com.zalnelia.pethousemanager.entities.AndroidObject;
import com.zalnelia.pethousemanager.entities.User;
import com.zalnelia.pethousemanager.jsbridge.BQJsBridgeFactory;
import com.zalnelia.pethousemanager.util.Constants;
import com.zalnelia.pethousemanager.util.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler.Callback is implemented so that share results posted as messages show a toast.
 */
public class HtmlActivity extends BaseActivity implements OnClickListener, Handler.Callback {

    private WebView mWebView;
    private TextView titleView;
    String url = "";
    private Uri mUri;
    private ProgressBar mBar;
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending callback used by the older openFileChooser path. The chrome client sets it, and
     * answerUpload clears it after delivering one value.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser. It receives either a one-element array or null.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Set to true just before the camera or gallery is launched, so that the popup's dismiss
     * listener does not cancel the upload that is still waiting for onActivityResult. Every
     * dismiss resets it.
     */
    private boolean mImgPicking;
    private String mark;// 为"mark"时直接加载url，不附加用户参数
    /**
     * Key passed to BQJsBridgeFactory. A blank value falls back to "DEFAULTKEY".
     */
    private String bqjsbridge_key;
    /**
     * Built on the first file request and reused for later ones.
     */
    private PopupWindow mAddImgPopupWindow;
    BaseApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_layout);
        app = getApp();
        initView();
    }


    private void initView() {
        mWebView = (WebView) findViewById(R.id.html_page);
        titleView = (TextView) findViewById(R.id.title);
        mBar = (ProgressBar) findViewById(R.id.progress);
        mWebView.getSettings().setJavaScriptEnabled(true);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        findViewById(R.id.refresh_view).setOnClickListener(this);
        findViewById(R.id.delete_view).setOnClickListener(this);

        Intent intent = getIntent();
        url = intent.getStringExtra("URL");
        mark = intent.getStringExtra("mark");
        bqjsbridge_key = intent.getStringExtra("BQJSBRIDGE_KEY");
        // The WebView must be configured first, so that the clients, the bridge and the JS
        // interface are attached before loadUrl starts the first page.
        webviewSetInit();
        if (!TextUtils.isEmpty(url)) {
        } else {
        }
        loadUrl();
    }

    /**
     * Sets JavaScript, zoom, UTF-8 text, DOM storage, file access and an app cache in the cache
     * directory. It then attaches the bridge, the JS interface and both clients.
     */
    private void webviewSetInit() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setDomStorageEnabled(true);
        String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(dir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        // Images load automatically on KitKat and later; on older versions the setting is turned
        // off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        BQJsBridgeFactory.jsBridgeWithWebView(StringUtil.isBlank(bqjsbridge_key) ? "DEFAULTKEY" : bqjsbridge_key,
                mWebView);

        // Page script reaches JavaScriptJumpInterface through the global name Zalnelia.
        mWebView.addJavascriptInterface(new JavaScriptJumpInterface(), "Zalnelia");
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(webChromeClient);
    }


    // 调用照相机返回图片文件
    public final int CAMERA_WITH_DATA = 3023;
    public final int CROPED_PHOTO = 3021;
    public final int PHOTO_PICKED = 3024;
    public final int CAMERA_AND_PICKED = 3022;

    /**
     * The camera writes the photo to a file chosen here. It uses external DCIM/Camera when storage
     * is mounted and internal storage otherwise, and creates the directory first if needed.
     */
    public void doCamera() {
        boolean hasSdcard = hasSdcard();
        File dir;
        if (hasSdcard) {
            dir = PHOTO_DIR_SD;
        } else {
            // PHOTO_DIR_ROOT is declared null, so this branch always resolves to getFilesDir().
            dir = PHOTO_DIR_ROOT != null ? PHOTO_DIR_ROOT : getFilesDir();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (!hasSdcard) {
            Toast.makeText(HtmlActivity.this,
                    "没有找到sd卡，您的美照可能无法存储", Toast.LENGTH_SHORT).show();
        }

        File file = new File(dir.getPath(), getImgName());
        // The Uri is kept in mUri because the camera result is read from this file rather than
        // from the returned intent; onActivityResult passes mUri to answerUpload.
        mUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        intent.putExtra("return-data", true);
        this.startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"),
                CAMERA_WITH_DATA);
    }

    /**
     * Builds a name from the current time plus a random number from 0 to 99 with no padding. The
     * pattern "sss" pads seconds to three digits, so 14:05:07 with random 42 gives
     * "IMG_<date>_140500742.jpg".
     */
    private String getImgName() {

        SimpleDateFormat format1 = new SimpleDateFormat();
        format1.applyPattern("yyyyMMdd_HHmmsss");
        String name = format1.format(new Date());
        name += (int) (100 * Math.random());
        name = "IMG_" + name + ".jpg";
        return name;
    }

    /**
     * Returns true only for MEDIA_MOUNTED; a read-only mount counts as no card.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Asks any app that can open image content to return one; its Uri comes back in
     * data.getData().
     */
    public void doGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"),
                PHOTO_PICKED);

    }

    /**
     * Resolved once, when the activity object is built.
     */
    private final File PHOTO_DIR_SD = new File(
            Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private final File PHOTO_DIR_ROOT = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_WITH_DATA && resultCode == RESULT_OK) {
            // 从相机返回的数据
            answerUpload(mUri);
        } else if (requestCode == PHOTO_PICKED && resultCode == RESULT_OK) {
            answerUpload(data == null ? null : data.getData());
        } else if (resultCode == RESULT_CANCELED) {
            answerUpload(null);
        }
    }

    /**
     * Delivers the result to whichever callbacks are pending and nulls each one, so each gets at
     * most one value and repeat calls do nothing. A null result means cancel for both forms.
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


    /**
     * Serves only the legacy callback. It passes null when the result is not OK or has no intent.
     */
    private void receivePhotoMsg(int resultCode, Intent data) {
        if (mUploadMessage == null) {
            return;
        }
        Uri result = data == null || resultCode != RESULT_OK ? null : data
                .getData();
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    /**
     * Does nothing when either the callback or the path is null. Otherwise it parses the path as a
     * Uri.
     */
    private void receivePhotoMsg(String path) {
        if (!(mUploadMessage == null || path == null)) {
            mUploadMessage.onReceiveValue(Uri.parse(path));
            mUploadMessage = null;
        }
    }

    void loadUrl() {
        if (!TextUtils.isEmpty(url)) {
            String netUrl = url;

            if (Util.isEmpty(mark) || !mark.equals("mark")) {
                StringBuilder sbUrl = new StringBuilder();
                sbUrl.append("OperatorId=");
                sbUrl.append(getApp().user.OperatorId);
                sbUrl.append("&MerchantId=");
                sbUrl.append(getApp().user.MerchantId);
                sbUrl.append("&VetMerchantId=");
                sbUrl.append(getApp().user.VetMerchantId);
                sbUrl.append("&Auth-Token=");
                sbUrl.append(getApp().user.Token);
                sbUrl.append("&AppId=");
                sbUrl.append(Constants.HTML_APP_ID);

                if (netUrl.indexOf("?") != -1) {
                    netUrl += "&";
                } else {
                    netUrl += "?";
                }

                netUrl += sbUrl;
            }

            mWebView.loadUrl(netUrl);
        }
    }


    /**
     * Shows the progress bar when each page starts loading and hides it when the page finishes.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


            mBar.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


            mBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * Copies each page title into the header. Every file-request entry point stores its callback
     * and opens the image popup.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleView.setText(title);
        }

        // These three overloads carry no @Override; older WebView versions look them up by
        // signature, and they feed mUploadMessage.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            showAddImgPopup();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            showAddImgPopup();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            showAddImgPopup();
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            mFilePathCallback = filePathCallback;
            showAddImgPopup();
            // Returning true claims the request, so mFilePathCallback must later get a value or
            // null; answerUpload always provides one.
            return true;
        }

    };

    /**
     * Only closes this screen.
     */
    public void JumpToHomePage() {
        this.finish();

    }

    public void JumpDetailPageById(int detailType, int detailId) {
    }

    /**
     * Methods that page script calls through the name Zalnelia.
     */
    final class JavaScriptJumpInterface {
        public void JumpListPage(int listType, String params) {
        }

        @JavascriptInterface
        public void Jump(String actionPath, String actionValue) {
            Action action = new Action();
            action.aObj = new AndroidObject();
            action.aObj.actionPath = actionPath;
            action.aObj.actionValue = actionValue;
            startActivity(Util.StartWithPagePath(HtmlActivity.this.getApplicationContext(), action));
        }

        /**
         * Loads the activity class by its full name and passes param as the "INDEX" extra. If the
         * name is not found, the trace is printed and nothing starts.
         */
        public void TaskJump(String className, int param) {
            Intent intent = null;
            try {
                Class activityClass = Class.forName(className);
                intent = new Intent(HtmlActivity.this.getApplicationContext(), activityClass);
                intent.putExtra("INDEX", param);
                HtmlActivity.this.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * If the JSON fails to parse, the empty User created above is still stored in the app and
         * written to disk.
         */
        public void Login(String json, String token) {
            User user = new User();
            try {
                user = User.JsonToSelf(new JSONObject(json), token, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getApp().user = user;

            SaveUserInfo(user.toString());
        }

        /**
         * Writes the same text to a "userinfo" file in both the external and the internal app
         * files directories.
         */
        private void SaveUserInfo(String info) {
            Util.saveFile(info, HtmlActivity.this.getApplicationContext().getExternalFilesDir(null) + "/userinfo");
            Util.saveFile(info, HtmlActivity.this.getApplicationContext().getFilesDir().getAbsolutePath() + "/userinfo");
        }

        public void JumpDetailPage(int detailType, String params) {
        }
    }

    /**
     * Steps back through the page history first and closes the screen only when there is nothing
     * to go back to.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The two back controls share the history-first rule; delete closes at once, and refresh
        // reloads the current page.
        switch (v.getId()) {
            case R.id.back_textview:
            case R.id.back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.delete_view:
                finish();
                break;
            case R.id.refresh_view:
                mWebView.reload();
                break;

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                Toast.makeText(HtmlActivity.this, getString(R.string.share_suc), Toast.LENGTH_SHORT).show();
                break;
            }
            case 0: {
                Toast.makeText(HtmlActivity.this, getString(R.string.cancel_share), Toast.LENGTH_SHORT).show();
                break;
            }
            case -1: {
                Toast.makeText(HtmlActivity.this, getString(R.string.share_error), Toast.LENGTH_LONG).show();
                break;
            }
        }
        return false;
    }

    /**
     * The popup is built on the first call only; later calls just show it again at the bottom,
     * anchored to the focused view.
     */
    private void showAddImgPopup() {
        if (mAddImgPopupWindow == null) {
            View rootView = LayoutInflater.from(this)
                    .inflate(R.layout.post_circle_icon, null);
            mAddImgPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mAddImgPopupWindow.setOutsideTouchable(true);
            mAddImgPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mAddImgPopupWindow.setFocusable(true);
            mAddImgPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // A dismiss without a chosen source cancels the pending upload.
                    if (!mImgPicking) {
                        answerUpload(null);
                    }
                    mImgPicking = false;
                }
            });
            // Tapping the popup background cancels. The dismiss listener also calls answerUpload,
            // and the second call is a no-op because the callbacks are already null.
            rootView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mAddImgPopupWindow.dismiss();
                    answerUpload(null);
                }
            });
            TextView camera = (TextView) rootView.findViewById(R.id.camera);
            camera.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag must be set before dismiss, otherwise the dismiss listener would
                    // cancel the upload before the camera returns.
                    mImgPicking = true;
                    doCamera();
                    mAddImgPopupWindow.dismiss();
                }
            });
            TextView gallery = (TextView) rootView
                    .findViewById(R.id.from_gallery);
            gallery.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mImgPicking = true;
                    doGallery();
                    mAddImgPopupWindow.dismiss();
                }
            });
            rootView.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddImgPopupWindow.dismiss();
                    answerUpload(null);
                }
            });
        }
        mAddImgPopupWindow
                .showAtLocation(getCurrentFocus(), Gravity.BOTTOM, 0, 0);
    }
}
