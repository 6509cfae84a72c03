/*
 * Shows a web page whose address comes from a server-side configuration entry. getCommerceData
 * requests the configuration for channel APP and slug COMMUNITY; initArray parses the reply and
 * takes the first entry's extraValue as the page URL and its name as the title, and loadUrl
 * appends the logged-in user's ids, token and app id as query parameters before loading it in the
 * WebView. The url field links these steps: while it is empty the refresh button repeats the
 * configuration request, afterwards it reloads the page. A progress bar is visible while a page
 * loads.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.ConfigurationsObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.util.Constants;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommerceActivity extends BaseActivity implements View.OnClickListener {
    private WebView mWebView;
    private RequestQueue mQueue;
    private ProgressBar mBar;
    private TextView titleView;
    List<ConfigurationsObject> datas = new ArrayList<ConfigurationsObject>();
    /**
     * Stays empty until a configuration entry arrives; onClick and loadUrl both test it for
     * emptiness.
     */
    String url = "";

    BaseApplication app;

    /**
     * Intent that starts this screen; no extras are needed because everything is fetched in
     * onCreate.
     */
    public static Intent getPageIntent(Context context) {
        return new Intent(context, CommerceActivity.class);
    }


    /**
     * Has no members; an instance is bound to the page as the JavaScript object named Zalnelia in
     * initView.
     */
    final class JavaScriptJumpInterface {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commerce);
        // The queue and views must be ready before getCommerceData, since its callbacks use
        // mQueue, titleView, mWebView and app.
        mQueue = ((BaseApplication) getApplication()).mQueue;
        initView();
        getCommerceData();
    }

    private void getCommerceData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("channel", "APP");
        map.put("slug", "COMMUNITY");
        // This local url shadows the field; only the path part goes into the parameter builder,
        // and the resulting parameters are folded into the final GET address.
        String url = NewNetworkService.configurations;
        String path = Util.getUriPath(url);
        HashMap<String, String> params = NetworkService.getConfigurationsParams(map, path);
        final String urls = NewNetworkService.getConfigurationsUrl(params);
        NormalPostRequest normalPostRequest = new NormalPostRequest(Request.Method.GET, urls,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null && !isFinishing()) {
                            if (response.optInt("ResponseStatus", -1) == 0) {
                                JSONArray configArray = response.optJSONArray("ResponseData");
                                initArray(configArray);
                            } else if (response.optInt("ResponseStatus", -1) == 10006) {
                                login();
                            } else {
                                GetRequestHeadersParams.getInstance(CommerceActivity.this).defineResponseStatus2(response);
                            }
                        }

                    }
                }, new Response.ErrorListener() {

            // Network errors are reported, and refresh fetches the configuration again.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isFinishing()) {
                    ShowToast("网络异常，请刷新重试");
                }
            }
        }, params);
        mQueue.add(normalPostRequest);
        mQueue.start();
    }

    private void login() {
        Intent intent = new Intent();
        intent.setClass(CommerceActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Only the first entry is used: with two entries the page comes from the first one's
     * extraValue and the title from its name. A null or empty array leaves datas and url
     * untouched, so refresh will request the configuration again.
     */
    void initArray(JSONArray configArray) {
        if (configArray != null && configArray.length() != 0) {
            datas.clear();
            for (int i = 0; i < configArray.length(); i++) {
                ConfigurationsObject configurationObject = ConfigurationsObject.jsonToSelf(configArray.optJSONObject(i));
                datas.add(configurationObject);
            }

            if (datas.size() > 0) {
                url = datas.get(0).extraValue;
                initViewData(datas.get(0).name);
            }
        }
    }

    private void initView() {
        app = (BaseApplication) getApplication();
        mWebView = (WebView) findViewById(R.id.html_page);
        mBar = (ProgressBar) findViewById(R.id.progress);

        // Scripts, zoom, DOM storage, file access and the application cache under the app's cache
        // directory are all enabled before any page loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        findViewById(R.id.refresh_view).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 设置Web缓存
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);


        mWebView.addJavascriptInterface(new JavaScriptJumpInterface(), "Zalnelia");
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(new WebChromeClient());
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
    }

    void initViewData(String title) {
        titleView.setText(title);
        loadUrl();
    }

    void loadUrl() {
        // Does nothing while url is empty. The user parameters are joined with "&" when the URL
        // already has a query and with "?" otherwise, e.g. "a/page" becomes
        // "a/page?OperatorId=..." and "a/page?x=1" becomes "a/page?x=1&OperatorId=...".
        if (!TextUtils.isEmpty(url)) {
            String urlStr = url;
            String userInfo = "OperatorId=" + app.user.OperatorId + "&MerchantId=" + app.user.MerchantId
                    + "&VetMerchantId=" + app.user.VetMerchantId + "&Auth-Token=" + app.user.Token
                    + "&AppId=" + Constants.HTML_APP_ID;
            if (urlStr.indexOf("?") != -1) {
                urlStr = urlStr + "&" + userInfo;
            } else {
                urlStr = urlStr + "?" + userInfo;
            }
            mWebView.loadUrl(urlStr);
        }
    }

    /**
     * Shows the progress bar when a page starts loading and hides it when loading finishes,
     * including pages loaded again by reload.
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
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_view:
                // Reload repeats the current page; without a page URL it fetches the configuration again.
                if (TextUtils.isEmpty(url)) {
                    getCommerceData();
                } else {
                    mWebView.reload();
                }
                break;
            // Both back views simply close the screen.
            case R.id.back:
                finish();
                break;
            case R.id.back_textview:
                finish();
                break;
            default:
                break;
        }
    }

}
