/*
 * Base fragment that gives subclasses a shared Volley queue, a reused toast, cached loading
 * dialogs, a login launcher and a set of MobclickAgent analytics calls. In onCreate it records the
 * host activity's class name as the page key and borrows the queue from BaseApplication. onResume
 * and onPause open and close page tracking under that key, and onStop cancels queued requests
 * tagged with this fragment. showRespMsg turns a server JSON reply into a toast through ShowToast,
 * and GetDialog keeps one plain and one full-screen dialog built by createLoadingDialog. Most
 * remaining public methods each send one fixed event name; two pick the name from an index.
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

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class BaseFragment extends Fragment {
    /**
     * Loading dialogs cached per kind, built on the first GetDialog call for that kind and reused
     * afterwards.
     */
    private Dialog mDialog;
    private Dialog mFullDialog;
    /**
     * Analytics page key, set in onCreate to the host activity's class name, so every fragment
     * hosted by the same activity reports under the same page key.
     */
    private String Flag = "";

    /**
     * Borrowed from BaseApplication rather than created here; only requests tagged with this
     * fragment are cancelled in onStop.
     */
    protected RequestQueue mQueue;

    /**
     * One toast is reused so that rapid messages replace the shown text instead of queuing a new
     * toast for each one.
     */
    Toast mToast = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the activity here relies on the fragment being attached, which holds during
        // onCreate.
        Flag = getActivity().getClass().getName();

        // The cast throws ClassCastException unless the app's Application class is
        // BaseApplication.
        mQueue = ((BaseApplication) getActivity().getApplication()).mQueue;
    }

    public void ShowToast(String str) {
        // A detached fragment has no activity to build a toast with, so the message is dropped.
        if (!isAdded()) {
            return;
        }
        if (mToast == null) {
            // The toast is built with the activity attached at the time of the first call and is
            // kept after that.
            mToast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
        }
        mToast.show();
    }

    /**
     * Sends the raw HTTP response body on as text when the error carries one; a null error, or one
     * without a response or body data, goes to the no-argument form.
     */
    public void showNetError(VolleyError err) {
        if (err != null && err.networkResponse != null
                && err.networkResponse.data != null) {
            // new String decodes the bytes with the platform default charset.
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
     * Shows ResponseMsg only for a positive ResponseStatus. Example:
     * {"ResponseStatus":1,"ResponseMsg":"Saved"} toasts Saved, while a status of 0, a negative
     * status or a missing key (read as -1) shows nothing. A positive status with an empty message
     * also shows nothing.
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
    public void onStop() {
        // mQueue stays null if BaseApplication has no queue. Cancelling by this tag stops Volley
        // from delivering responses for this fragment's pending requests after it stops.
        if (mQueue != null)
            mQueue.cancelAll(this);
        super.onStop();
    }

    /**
     * Builds the dialog but does not show it. full selects the full-screen layout, otherwise the
     * compact one. Both layouts must contain dialog_view, img and tipTextView, or the casts and
     * calls below fail.
     */
    public static Dialog createLoadingDialog(boolean full, Context context,
                                             String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(full ? R.layout.myfulldialog
                        : R.layout.myprogressdialog, null);
        // The dialog_view element, not the inflated root v, is what becomes the dialog content.
        RelativeLayout layout = (RelativeLayout) v
                .findViewById(R.id.dialog_view);
        ImageView img = (ImageView) v.findViewById(R.id.img);
        TextView tip = (TextView) v.findViewById(R.id.tipTextView);
        Animation anim = AnimationUtils.loadAnimation(context,
                R.anim.progress_loading);
        // Forces 600 ms whatever duration the animation resource declares.
        anim.setDuration(600);
        img.startAnimation(anim);
        tip.setText(message);
        // The text is still set first, so an empty message only leaves a hidden, empty tip.
        if (Util.isEmpty(message))
            tip.setVisibility(View.GONE);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    /**
     * Returns the cached dialog for the requested kind and builds it only on the first call. The
     * message therefore applies only to that first build: a later call with other text gets the
     * dialog with the old text. Callers show and dismiss it themselves.
     */
    public Dialog GetDialog(boolean full, String message) {
        if (!full) {
            if (mDialog == null) {
                mDialog = createLoadingDialog(full, getActivity(), message);
            }
            return mDialog;
        } else {
            if (mFullDialog == null) {
                mFullDialog = createLoadingDialog(full, getActivity(), message);
            }
            return mFullDialog;
        }
    }

    /**
     * The activity, not the fragment, starts the login screen, so the result arrives in the host
     * activity's onActivityResult.
     */
    public void UserLoginForResult(int requestCode) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same Flag as onResume so each page start has a matching page end.
        MobclickAgent.onPageEnd(Flag);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(Flag);
    }

    //次级埋点！！！！
    public void homePage_input() {
        // Like every event method here, this takes its context from getActivity(), which is null
        // once the fragment is detached, so call it only while attached.
        MobclickAgent.onEvent(getActivity(), "homePage_");
    }

    /**
     * Maps 1 to 9 onto homePage_module11 to homePage_module19; for example i=3 sends
     * homePage_module13. Any other value sends nothing.
     */
    public void homePage_module_index(int i) {
        switch (i) {
            case 1:
                MobclickAgent.onEvent(getActivity(), "homePage_module11");
                break;
            case 2:
                MobclickAgent.onEvent(getActivity(), "homePage_module12");
                break;
            case 3:
                MobclickAgent.onEvent(getActivity(), "homePage_module13");
                break;
            case 4:
                MobclickAgent.onEvent(getActivity(), "homePage_module14");
                break;
            case 5:
                MobclickAgent.onEvent(getActivity(), "homePage_module15");
                break;
            case 6:
                MobclickAgent.onEvent(getActivity(), "homePage_module16");
                break;
            case 7:
                MobclickAgent.onEvent(getActivity(), "homePage_module17");
                break;
            case 8:
                MobclickAgent.onEvent(getActivity(), "homePage_module18");
                break;
            case 9:
                MobclickAgent.onEvent(getActivity(), "homePage_module19");
                break;
        }
    }

    public void communityPage() {
        MobclickAgent.onEvent(getActivity(), "communityPage");
    }

    public void messagePage() {
        MobclickAgent.onEvent(getActivity(), "messagePage");
    }

    public void personalCenterPage() {
        MobclickAgent.onEvent(getActivity(), "personalCenterPage");
    }

    //goods-----------------------------------
    public void goodsModule_addGoods() {
        // The goods, stock and vet events use their method names as event ids.
        MobclickAgent.onEvent(getActivity(), "goodsModule_addGoods");
    }

    public void goodsModule_category() {
        MobclickAgent.onEvent(getActivity(), "goodsModule_category");
    }

    public void goodsModule_checking() {
        MobclickAgent.onEvent(getActivity(), "goodsModule_checking");
    }

    public void goodsModule_qrCode() {
        MobclickAgent.onEvent(getActivity(), "goodsModule_qrCode");
    }

    public void goodsModule_addChannel() {
        MobclickAgent.onEvent(getActivity(), "goodsModule_addChannel");
    }

    public void goodsModule_addBrand() {
        MobclickAgent.onEvent(getActivity(), "goodsModule_addBrand");
    }

    //stock-----------------------------------
    public void stockModule_checking() {
        MobclickAgent.onEvent(getActivity(), "stockModule_checking");
    }

    public void stockModule_search() {
        MobclickAgent.onEvent(getActivity(), "stockModule_search");
    }

    public void stockModule_category() {
        MobclickAgent.onEvent(getActivity(), "stockModule_category");
    }

    public void stockModule_addGoods() {
        MobclickAgent.onEvent(getActivity(), "stockModule_addGoods");
    }

    public void stockModule_qrCode() {
        MobclickAgent.onEvent(getActivity(), "stockModule_qrCode");
    }

    //vet-----------------------------------
    public void vetModule_checking() {
        MobclickAgent.onEvent(getActivity(), "vetModule_checking");
    }

    public void vetModule_verify() {
        MobclickAgent.onEvent(getActivity(), "vetModule_verify");
    }

    public void vetModule_record() {
        MobclickAgent.onEvent(getActivity(), "vetModule_record");
    }

    //stock-----------------------------------
    public void stockModule_banner() {
        // The event id is stock_banner, not the method name, and it shares the stock_ prefix with
        // the nav events below.
        MobclickAgent.onEvent(getActivity(), "stock_banner");
    }

    /**
     * Values outside the switch send nothing; i=2 sends stock_nav2.
     */
    public void stockModule_Nav_index(int i) {
        // i is one of the nav entries 1 to 4
        switch (i) {
            case 1:
                MobclickAgent.onEvent(getActivity(), "stock_nav1");
                break;
            case 2:
                MobclickAgent.onEvent(getActivity(), "stock_nav2");
                break;
            case 3:
                MobclickAgent.onEvent(getActivity(), "stock_nav3");
                break;
            case 4:
                MobclickAgent.onEvent(getActivity(), "stock_nav4");
                break;
        }
    }


    //cash-----------------------------------
    public void cash_index_member() {
        // Of the cash events, only cash_index_member also exists on BaseFragmentActivity.
        MobclickAgent.onEvent(getActivity(), "cash_index_member");
    }

    public void cash_settle_member() {
        MobclickAgent.onEvent(getActivity(), "cash_settle_member");
    }

    public void cash_scan_member() {
        MobclickAgent.onEvent(getActivity(), "cash_scan_member");
    }

    public void cash_settle_scan_member() {
        MobclickAgent.onEvent(getActivity(), "cash_settle_scan_member");
    }

    public void cash_manual_goods() {
        MobclickAgent.onEvent(getActivity(), "cash_manual_goods");
    }

    public void cash_manual_vet() {
        MobclickAgent.onEvent(getActivity(), "cash_manual_vet");
    }

    public void cash_settle_scan() {
        MobclickAgent.onEvent(getActivity(), "cash_settle_scan");
    }

    //scan-----------------------------------
    public void scan_merchant_goods() {
        // The scan events use their method names as event ids.
        MobclickAgent.onEvent(getActivity(), "scan_merchant_goods");
    }

    public void scan_goods() {
        MobclickAgent.onEvent(getActivity(), "scan_goods");
    }

    public void scan_goods_add() {
        MobclickAgent.onEvent(getActivity(), "scan_goods_add");
    }

    public void scan_member() {
        MobclickAgent.onEvent(getActivity(), "scan_member");
    }

    public void scan_merchant_vet() {
        MobclickAgent.onEvent(getActivity(), "scan_merchant_vet");
    }

    public void scan_vet_order() {
        MobclickAgent.onEvent(getActivity(), "scan_vet_order");
    }

    public void scan_text() {
        MobclickAgent.onEvent(getActivity(), "scan_text");
    }

    public void scan_help() {
        MobclickAgent.onEvent(getActivity(), "scan_help");
    }

    public void scan_vet_code() {
        MobclickAgent.onEvent(getActivity(), "scan_vet_code");
    }

    public void scan_order_check() {
        MobclickAgent.onEvent(getActivity(), "scan_order_check");
    }


    public void code_validate() {
        MobclickAgent.onEvent(getActivity(), "code_validate");
    }

    //distr-----------------------------------
    public void distr_search_goods() {
        MobclickAgent.onEvent(getActivity(), "distr_search_goods");
    }

    public void distr_goods_info() {
        MobclickAgent.onEvent(getActivity(), "distr_goods_info");
    }

    public void distr_goods_add() {
        MobclickAgent.onEvent(getActivity(), "distr_goods_add");
    }

    public void distr_goods_remove() {
        MobclickAgent.onEvent(getActivity(), "distr_goods_remove");
    }

    public void distr_goodslist() {
        MobclickAgent.onEvent(getActivity(), "distr_goodslist");
    }

    public void distr_commision() {
        MobclickAgent.onEvent(getActivity(), "distr_commision");
    }

    public void distr_commision_list() {
        MobclickAgent.onEvent(getActivity(), "distr_commision_list");
    }

    public void distr_commision_info() {
        MobclickAgent.onEvent(getActivity(), "distr_commision_info");
    }

    /**
     * Sends str_commision_help exactly as spelled, without the distr_ prefix, so reports for it
     * are keyed to that string.
     */
    public void str_commision_help() {
        MobclickAgent.onEvent(getActivity(), "str_commision_help");
    }

    public void distr_customer() {
        MobclickAgent.onEvent(getActivity(), "distr_customer");
    }

    public void distr_customer_help() {
        MobclickAgent.onEvent(getActivity(), "distr_customer_help");
    }

    public void distr_help() {
        MobclickAgent.onEvent(getActivity(), "distr_help");
    }

    public void distr_share_weibo() {
        MobclickAgent.onEvent(getActivity(), "distr_share_weibo");
    }

    public void distr_share_wechart() {
        MobclickAgent.onEvent(getActivity(), "distr_share_wechart");
    }

    public void distr_share_wechart_circle() {
        MobclickAgent.onEvent(getActivity(), "distr_share_wechart_circle");
    }

    public void distr_goods_qrcode() {
        MobclickAgent.onEvent(getActivity(), "distr_goods_qrcode");
    }

    public void distr_piccode_save() {
        MobclickAgent.onEvent(getActivity(), "distr_piccode_save");
    }

    public void distr_qrcode_save() {
        MobclickAgent.onEvent(getActivity(), "distr_qrcode_save");
    }

    /**
     * No method in BaseFragmentActivity sends this event, so only fragments can report it.
     */
    public void cash_scan_goods() {
        MobclickAgent.onEvent(getActivity(), "cash_scan_goods");
    }


}
