/*
 * Shows the web page named by the "url" intent extra in a WebView, with a loading dialog open
 * until a page finishes loading. The title bar shows the page's own title unless the caller passed
 * one. Page scripts can call Zalnelia.Jump(path, value), which opens native screens through
 * ActionManager with the same parsing as banners; a shared JS bridge is attached as well. Back
 * closes the screen; share only shows a toast.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.jsbridge.BQJsBridgeFactory;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallAndroid;
import com.xiaoneng.xnchatui.R;

public class MallHtmlActivity extends BaseActivity {


  /**
   * Built at most once per activity instance and dismissed whenever a page finishes loading.
   */
  private Dialog loadingDialog = null;
  private static final String TITLE = "title";

  @BindView(com.zalnelia.pethousemanager.main.R.id.v_web)
  WebView vWeb;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(com.zalnelia.pethousemanager.main.R.id.tv_share)
  TextView tvShare;

  /**
   * Puts only the title in the Intent; callers must still add a "url" extra, because onCreate
   * loads whatever that extra holds.
   */
  public static Intent getPageIntent(Context context, String title) {
    Intent intent = new Intent(context, MallHtmlActivity.class);
    intent.putExtra(TITLE, title);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.zalnelia.pethousemanager.main.R.layout.mall_html_activity);
    // Binding must follow setContentView, or the required view lookups fail.
    ButterKnife.bind(this);
    MWebViewManager.setWebViewSetting(vWeb.getSettings());
    String url = getIntent().getStringExtra("url");
    final String htmlTitle = getIntent().getStringExtra(TITLE);
    if (loadingDialog == null) {
      loadingDialog = createLoadingDialog(false, this, "");
    }
    // The dialog stays up until onPageFinished dismisses it.
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }

    WebChromeClient wvcc = new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Set first so the page title appears when no caller title was passed.
        tvTitle.setText(title);
        // A title passed in by the caller overrides the page title
        if (htmlTitle != null) {
          tvTitle.setText(htmlTitle);

        }
      }
    };
    vWeb.setWebChromeClient(wvcc);
    vWeb.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {

        // Runs for every finished page, including later in-page navigations, so dismissing an
        // already-hidden dialog must be harmless.
        loadingDialog.dismiss();
      }
    });


    // The interface object is registered before loadUrl because the WebView exposes it only to
    // pages loaded after registration.
    vWeb.addJavascriptInterface(new JavaScriptJumpInterface(), "Zalnelia");
    // Attached before the first load for the same reason as the interface above.
    BQJsBridgeFactory.jsBridgeWithWebView("DEFAULTKEY", vWeb);
    // A missing "url" extra reaches this call as null.
    vWeb.loadUrl(url);

  }

  @OnClick(R.id.back)
  public void onClick() {
    // Back only finishes the activity; it does not step back through the WebView's history.
    finish();
  }

  @OnClick(com.zalnelia.pethousemanager.main.R.id.tv_share)
  public void onShareClick() {


    // Sharing is not wired to any share target; the tap only shows a short toast.
    Toast.makeText(this,"分享",Toast.LENGTH_SHORT).show();
  }

  /**
   * The WebView calls Jump on its own bridge thread, not the UI thread.
   */
  final class JavaScriptJumpInterface {

    @JavascriptInterface
    public void Jump(String actionPath, String actionValue) {

      MallAndroid mallAndroid = new MallAndroid();
      mallAndroid.setActionPath(actionPath);
      mallAndroid.setActionValue(actionValue);
      // An unloadable path or malformed value just does nothing, because ActionManager swallows
      // those failures.
      ActionManager.startAction(MallHtmlActivity.this, mallAndroid);
    }
  }

}
