/*
 * Shows a web page in a WebView, with its address and title taken from a configuration request for
 * the APP channel and the COMMUNITY slug. onCreateView sets up the view and the WebView, then
 * fetches the configurations. The first entry's extraValue becomes url and its name becomes the
 * title. loadUrl then adds the user's ids, token and app id as query parameters and loads the
 * page. The url field is also read by the refresh button: while it is empty, refresh fetches the
 * configuration again; otherwise it reloads the WebView.
 */
package com.zalnelia.pethousemanager.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.ConfigurationsObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Constants;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommerceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the parsed configuration entries; only the first entry is used, for url and for the
     * title.
     */
    List<ConfigurationsObject> datas = new ArrayList<>();
    BaseApplication app;
    /**
     * Stays empty until a configuration reply supplies a value; loadUrl and onClick both branch on
     * whether it is empty.
     */
    String url = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes that need a parent are not
        // applied.
        View view = inflater.inflate(R.layout.commerce_message_layout, null);
        // initView must come before the fetch, because the reply path writes to titleView and
        // mWebView, which are assigned there.
        initView(view);
        getCommerceData();
        return view;
    }

    private void getCommerceData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel", "APP");
        map.put("slug", "COMMUNITY");

        // The configurations path is passed along with map to build params. The same params then
        // build the GET URL and also go to the request as its parameter map.
        HashMap<String, String> params = NetworkService.getConfigurationsParams(map, Util.getUriPath(NewNetworkService.configurations));
        mQueue.add(new NormalPostRequest(Request.Method.GET, NewNetworkService.getConfigurationsUrl(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                // A missing status reads as -1. Status 10006 opens the login screen, and every
                // other non-zero status goes to defineResponseStatus2.
                if (data.optInt("ResponseStatus", -1) == 0) {
                    JSONArray jsonList = data.optJSONArray("ResponseData");
                    initArray(jsonList);
                } else if (data.optInt("ResponseStatus", -1) == 10006) {
                    login();
                } else {
                    GetRequestHeadersParams.getInstance(getActivity()).defineResponseStatus2(data);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast is shown only while the fragment still has an activity, since the
                // reply can arrive after it is detached.
                if (getActivity() != null) {
                    ShowToast("网络异常，请刷新重试");
                }
            }
        }, params));
        mQueue.start();
    }

    /**
     * visit login page
     */
    private void login() {

        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }


    /**
     * A null or empty array leaves datas, url and the page as they were. Otherwise datas is
     * rebuilt and the first entry sets the page. For example, with three entries only entry 0's
     * extraValue and name are used.
     */
    void initArray(JSONArray array) {
        if (array == null || array.length() == 0) {
            return;
        }
        datas.clear();
        ConfigurationsObject home;
        for (int i = 0; i < array.length(); i++) {
            home = ConfigurationsObject.jsonToSelf(array.optJSONObject(i));
            datas.add(home);
        }
        if (datas.size() > 0) { // 这里加载标题
            url = datas.get(0).extraValue;
            initViewData(datas.get(0).name);
        }
    }


    // Html JS脚本接口
    final class JavaScriptJumpInterface {

    }

    // View
    private WebView mWebView;
    private ProgressBar mBar;

    private TextView titleView;


    private void initView(View view) {


        app = (BaseApplication) getActivity().getApplication();

        mWebView = (WebView) view.findViewById(R.id.html_page);
        mBar = (ProgressBar) view.findViewById(R.id.progress);
        mWebView.getSettings().setJavaScriptEnabled(true);

        view.findViewById(R.id.refresh_view).setOnClickListener(this);

        titleView = (TextView) view.findViewById(R.id.title);


        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The app cache path is set to the application's cache directory before the app cache is
        // enabled.
        String appCacheDir = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        // 设置可以访问文件
        mWebView.getSettings().setAllowFileAccess(true);
        // 设置支持缓存
        mWebView.getSettings().setAppCacheEnabled(true);

        // 注册JS接口
        mWebView.addJavascriptInterface(new JavaScriptJumpInterface(), "Zalnelia");
        // mWebViewClient is a field initialiser, so it already exists when initView runs.
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(new WebChromeClient());


    }

    void initViewData(String title) {
        titleView.setText(title);
        loadUrl();
    }

    /**
     * Does nothing while url is empty. The user parameters are appended with "?" when url has no
     * query, and with "&" when it already contains a "?". For example, a url ending in "page"
     * becomes "page?OperatorId=…", and one ending in "page?a=1" becomes "page?a=1&OperatorId=…".
     */
    void loadUrl() {

        if (!TextUtils.isEmpty(url)) {

            String loadUrl = url;
            String params = "OperatorId=" + app.user.OperatorId + "&MerchantId=" + app.user.MerchantId + "&VetMerchantId=" + app.user.VetMerchantId + "&Auth-Token=" + app.user.Token + "&AppId=" + Constants.HTML_APP_ID;
            if (loadUrl.indexOf("?") != -1) {
                loadUrl += "&" + params;
            } else
                loadUrl += "?" + params;

            mWebView.loadUrl(loadUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_view:
                // With no url yet, reloading the WebView would show nothing, so the configuration
                // is fetched again.
                if (TextUtils.isEmpty(url)) {
                    getCommerceData();
                } else {
                    mWebView.reload();
                }
                break;
        }
    }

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


}
