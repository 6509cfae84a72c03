/*
 * Shows a help page in a WebView with JavaScript enabled, using the "url" and "title" intent
 * extras. If no title is given, it falls back to "帮助". A loading dialog is shown when a page
 * starts loading and dismissed when it finishes.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

//佣金帮助
public class DistComHelpActivity extends BaseActivity {
    private WebView commHelp;
    private Dialog loadingDialog = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_commission_help);
        initView();
    }

    private void initView() {
        ((ImageView) findViewById(com.xiaoneng.xnchatui.R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog must exist before loadUrl runs, because onPageStarted shows it.
        loadingDialog = createLoadingDialog(false, this, "");
        commHelp = (WebView) findViewById(R.id.comm_help);
        commHelp.getSettings().setJavaScriptEnabled(true);
        // Both the URL and the optional title come from the launching intent's extras.
        final Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        String title = bundle.getString("title");
        if (title != null) {
            ((TextView) findViewById(butterknife.R.id.title)).setText(title);
        } else {
            ((TextView) findViewById(butterknife.R.id.title)).setText("帮助");
        }
        // The client is set before loadUrl so the first page's start and finish already drive the
        // dialog.
        commHelp.setWebViewClient(mWebViewClient);
        try {
            commHelp.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is set during construction, before onCreate runs. Its callbacks only fire after
     * loadUrl, by which point initView has assigned loadingDialog.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            try {
                // Dismissal is wrapped in try/catch so an exception from the dialog is only
                // printed, not thrown.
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
}
