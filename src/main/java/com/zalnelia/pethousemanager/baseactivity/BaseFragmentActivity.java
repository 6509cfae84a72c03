/*
 * Activity counterpart of BaseFragment, offering the same queue, toast, loading-dialog, login and
 * analytics helpers but using itself as the context. onCreate takes the queue from BaseApplication
 * through getApp, and onStop cancels requests tagged with this activity. onResume and onPause call
 * MobclickAgent's activity-level tracking instead of named page start and end. Its loading dialogs
 * cannot be cancelled by the user, and it carries only some of the fragment's event methods.
 */
package com.zalnelia.pethousemanager.baseactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Cached per kind; the message is fixed when each dialog is first built.
     */
    private Dialog mDialog;
    private Dialog mFullDialog;

    /**
     * Public and set in onCreate; null before that.
     */
    public RequestQueue mQueue;

    private BaseApplication app;

    /**
     * Caches the cast on first use; throws ClassCastException if the Application class is not
     * BaseApplication.
     */
    public BaseApplication getApp() {
        if (app == null) {
            app = (BaseApplication) getApplication();
        }
        return app;
    }

    /**
     * Starts login with no result expected back.
     */
    public void UserLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
    }

    /**
     * The login result comes back to this activity's onActivityResult.
     */
    public void UserLoginForResult(int requestCode) {
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivityForResult(intent, requestCode);
    }

    Toast mToast = null;

    public void ShowToast(String str) {
        if (mToast == null) {
            // Built with the application context, so no attached check is needed here, unlike the
            // fragment version.
            mToast = Toast.makeText(getApplicationContext(), str,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
        }
        mToast.show();
    }

    /**
     * Same branching as the fragment version: the body text when present, otherwise the
     * no-argument form.
     */
    public void showNetError(VolleyError err) {
        if (err != null && err.networkResponse != null
                && err.networkResponse.data != null) {
            showNetError(new String(err.networkResponse.data));
        } else {
            showNetError();
        }
    }

    private void showNetError(String err) {
    }

    private void showNetError() {
    }

    /**
     * Same rule as BaseFragment: ResponseMsg is toasted only for a positive ResponseStatus with a
     * non-empty message.
     */
    public void showRespMsg(JSONObject json) {
        int status = json.optInt("ResponseStatus", -1);
        if (status > 0) {
            json.optString("ResponseMsg");
            String msg = json.optString("ResponseMsg");
            if (!Util.isEmpty(msg)) {
                ShowToast(msg);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseApplication's queue must exist before any activity is created; otherwise mQueue
        // stays null and onStop skips cancelling.
        mQueue = getApp().mQueue;
    }

    @Override
    protected void onStop() {
        // Cancels only requests tagged with this activity; fragments cancel their own in their
        // onStop.
        if (mQueue != null)
            mQueue.cancelAll(this);
        super.onStop();
    }

    /**
     * 页面统计和自定义埋点都在基类Fragment/Activity里用context来实现！！！
     */


    @Override
    protected void onPause() {
        // Activity-level tracking pairs with onResume below; hosted fragments add their page names
        // with onPageStart and onPageEnd.
        super.onPause();

        //页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面统计
        MobclickAgent.onResume(this);
    }

    /**
     * Builds the same views as BaseFragment.createLoadingDialog; the one difference is that this
     * dialog cannot be cancelled.
     */
    public static Dialog createLoadingDialog(boolean full, Context context,
                                             String message) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(full ? R.layout.myfulldialog
                        : R.layout.myprogressdialog, null);
        RelativeLayout layout = (RelativeLayout) v
                .findViewById(R.id.dialog_view);

        ImageView img = (ImageView) v.findViewById(R.id.img);
        TextView tip = (TextView) v.findViewById(R.id.tipTextView);

        Animation anim = AnimationUtils.loadAnimation(context,
                R.anim.progress_loading);
        anim.setDuration(600);
        img.startAnimation(anim);

        tip.setText(message);
        if (Util.isEmpty(message))
            tip.setVisibility(View.GONE);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);

        // Neither Back nor a touch outside dismisses the dialog, so every show needs a matching
        // dismiss in code.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        return loadingDialog;

    }

    /**
     * Same caching as the fragment version: first call per kind builds the dialog, later calls
     * reuse it.
     */
    public Dialog GetDialog(boolean full, String message) {
        if (!full) {
            if (mDialog == null) {
                mDialog = createLoadingDialog(full, this, message);
            }
            return mDialog;
        } else {
            if (mFullDialog == null) {
                mFullDialog = createLoadingDialog(full, this, message);
            }
            return mFullDialog;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A failure while restoring saved state is printed and swallowed instead of crashing the
        // activity.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //次级埋点！！！！
    public void homePage_input() {
        MobclickAgent.onEvent(this, "homePage_");
    }

    /**
     * Same mapping as the fragment: 1 to 9 become homePage_module11 to homePage_module19, and
     * other values send nothing.
     */
    public void homePage_module_index(int i) {
        switch (i) {
            case 1:
                MobclickAgent.onEvent(this, "homePage_module11");
                break;
            case 2:
                MobclickAgent.onEvent(this, "homePage_module12");
                break;
            case 3:
                MobclickAgent.onEvent(this, "homePage_module13");
                break;
            case 4:
                MobclickAgent.onEvent(this, "homePage_module14");
                break;
            case 5:
                MobclickAgent.onEvent(this, "homePage_module15");
                break;
            case 6:
                MobclickAgent.onEvent(this, "homePage_module16");
                break;
            case 7:
                MobclickAgent.onEvent(this, "homePage_module17");
                break;
            case 8:
                MobclickAgent.onEvent(this, "homePage_module18");
                break;
            case 9:
                MobclickAgent.onEvent(this, "homePage_module19");
                break;
        }
    }

    public void communityPage() {
        MobclickAgent.onEvent(this, "communityPage");
    }

    public void messagePage() {
        MobclickAgent.onEvent(this, "messagePage");
    }

    public void personalCenterPage() {
        MobclickAgent.onEvent(this, "personalCenterPage");
    }

    //goods-----------------------------------
    public void goodsModule_addGoods() {
        // Event ids here are the same strings the fragment sends, so a click is reported under one
        // id whether an activity or a fragment sends it.
        MobclickAgent.onEvent(this, "goodsModule_addGoods");
    }

    public void goodsModule_category() {
        MobclickAgent.onEvent(this, "goodsModule_category");
    }

    public void goodsModule_checking() {
        MobclickAgent.onEvent(this, "goodsModule_checking");
    }

    public void goodsModule_qrCode() {
        MobclickAgent.onEvent(this, "goodsModule_qrCode");
    }

    public void goodsModule_addChannel() {
        MobclickAgent.onEvent(this, "goodsModule_addChannel");
    }

    public void goodsModule_addBrand() {
        MobclickAgent.onEvent(this, "goodsModule_addBrand");
    }

    //stock-----------------------------------
    public void stockModule_checking() {
        MobclickAgent.onEvent(this, "stockModule_checking");
    }

    public void stockModule_search() {
        MobclickAgent.onEvent(this, "stockModule_search");
    }

    public void stockModule_category() {
        MobclickAgent.onEvent(this, "stockModule_category");
    }

    public void stockModule_addGoods() {
        MobclickAgent.onEvent(this, "stockModule_addGoods");
    }

    public void stockModule_qrCode() {
        MobclickAgent.onEvent(this, "stockModule_qrCode");
    }

    //vet-----------------------------------
    public void vetModule_checking() {
        MobclickAgent.onEvent(this, "vetModule_checking");
    }

    public void vetModule_verify() {
        MobclickAgent.onEvent(this, "vetModule_verify");
    }

    public void vetModule_record() {
        MobclickAgent.onEvent(this, "vetModule_record");
    }

    //cash-----------------------------------
    public void cash_index_member() {
        // The only cash event here; the fragment's other cash, scan and distr events have no
        // method on this activity.
        MobclickAgent.onEvent(this, "cash_index_member");
    }

}
