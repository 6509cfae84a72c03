/*
 * Shows a contract page from a URL in a WebView with JavaScript on, shows a loading dialog while
 * each page loads, and returns a result to the caller when the user accepts or leaves. Callers
 * build the launch intent with getIntent(Context, String), which stores the URL under the "url"
 * extra that onCreate reads back.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

public class UserContract extends BaseActivity {
    WebView webView;
    private Dialog loadingDialog = null;
    private String url;

    /**
     * Static helper whose two-parameter signature keeps it apart from Activity's own getIntent(),
     * which onCreate uses to read the extra.
     */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, UserContract.class);
        intent.putExtra("url", url);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_contract);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        // The dialog must exist before the WebViewClient starts a load, because onPageStarted
        // shows it and onPageFinished dismisses it.
        loadingDialog = createLoadingDialog(false, this, "");
        webView = (WebView) findViewById(R.id.contract);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(mWebViewClient);
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each started page shows the dialog and each finished page dismisses it; an exception from
     * dismiss is only printed.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingDialog.show();
        }
    };

    @OnClick({com.xiaoneng.xnchatui.R.id.back, R.id.tv_no, R.id.tv_yes})
    public void onClick(View view) {
        // Back and tv_no both give RESULT_CANCELED, so the caller cannot tell them apart.
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_no:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_yes:
                // Acceptance uses result code 1, which is Activity.RESULT_FIRST_USER and not
                // RESULT_OK (-1), so the caller must check for 1.
                setResult(1);
                finish();
                break;
        }
    }
}
