/*
 * Base activity for screens to extend, sharing networking, loading dialogs, toasts, analytics and
 * result callbacks. onCreate registers with the default EventBus and copies the application's
 * Volley queue. onStop cancels the requests tagged with this activity, and onDestroy unregisters
 * from the bus. onResume and onPause bracket MobclickAgent page tracking under the runtime class
 * name, and the many small public methods each send one fixed MobclickAgent event name. The
 * listener overload of startActivityForResult stores its callback in a SparseArray keyed by
 * request code, and onActivityResult runs and then drops that callback, so each registration fires
 * at most once.
 */
package com.zalnelia.pethousemanager.baseactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.event.BaseEvent;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    /**
     * Copied from BaseApplication in onCreate, so it is null until onCreate runs; onStop uses it
     * to cancel requests tagged with this activity.
     */
    public RequestQueue mQueue;
    private InputMethodManager manager;
    /**
     * Cached non-full loading dialog; GetDialog builds it once, so messages passed on later calls
     * are not applied.
     */
    private Dialog mDialog;
    /**
     * Cached full-screen counterpart of mDialog, built and reused the same way.
     */
    private Dialog mFullDialog;
    private BaseApplication app;

    /**
     * Created on first registration; maps a request code to a one-shot result callback.
     */
    private SparseArray<OnActivityResultListener> listeners;

    /**
     * Without an error, a network response or response bytes this falls back to the no-argument
     * variant. Otherwise it decodes the body with the platform default charset and passes the text
     * on.
     */
    public void showNetError(final VolleyError error) {
        if (error == null
                || null == error.networkResponse
                || error.networkResponse.data == null) {
            showNetError();
            return;
        }
        String body = new String(error.networkResponse.data);
        showNetError(body);
    }

    private void showNetError() {
    }

    private void showNetError(String json) {
    }

    /**
     * One toast is reused across calls, so a new message replaces the text of the toast on screen
     * instead of queuing another toast.
     */
    Toast mToast = null;

    public void ShowToast(String text) {
        // Text that Util.isEmpty rejects is dropped without creating or touching the toast.
        if (Util.isEmpty(text)) return;
        if (mToast == null) {
            // Built on the application context, so the cached toast does not hold a reference to
            // this activity.
            mToast = Toast.makeText(this.getApplicationContext(), text,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    /**
     * 展示消息
     */
    public void showRespMsg(JSONObject resp) {
        // A missing status defaults to -1, so only responses with a status of zero or more can
        // show a message. For example {"ResponseStatus":0,"ResponseMsg":"ok"} toasts "ok", while
        // {"ResponseMsg":"ok"} shows nothing.
        int status = resp.optInt("ResponseStatus", -1);
        if (status >= 0) {
            resp.optString("ResponseMsg");
            String msg = resp.optString("ResponseMsg");
            if (!Util.isEmpty(msg))
                ShowToast(msg);
        }
    }

    public BaseApplication getApp() {
        // Cast once and cached; the cast throws ClassCastException if the application object is
        // not a BaseApplication.
        if (app == null) {
            app = (BaseApplication) getApplication();
        }
        return app;
    }

    public void UserLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The login result comes back through onActivityResult with this requestCode, where a listener
     * registered for the same code would receive it.
     */
    public void UserLoginForResult(int requestCode) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Static, so a dialog can be built for any Context. isFull picks the myfulldialog or
     * myprogressdialog layout, and each must contain dialog_view, img and tipTextView. The dialog
     * is returned without being shown.
     */
    public static Dialog createLoadingDialog(boolean isFull, Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(isFull ? R.layout.myfulldialog :R.layout.myprogressdialog, null);// 得到加载view
        // Only this inner layout is set as the dialog content; the inflated root v is used just to
        // find it.
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.progress_loading);
        // 使用ImageView显示动画
        hyperspaceJumpAnimation.setDuration(600);
        // The duration was set to 600 ms just above, overriding the value in the animation
        // resource before it starts on the image.
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息
        // An empty message hides the text view, so only the spinning image is visible.
        if (Util.isEmpty(msg)) {
            tipTextView.setVisibility(View.GONE);
        }
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        // Neither the back key nor an outside touch dismisses it, so the caller must dismiss it
        // once loading ends.
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;
    }

    /**
     * Keeps one cached dialog per isFull value, and the message only counts on the first call for
     * that kind. For example GetDialog(false, "Loading") followed by GetDialog(false, "Saving")
     * returns the same dialog, still reading "Loading".
     */
    public Dialog GetDialog(boolean isFull, String message) {
        if (!isFull) {
            if (mDialog == null) {
                mDialog = createLoadingDialog(isFull, this, message);
            }
            return mDialog;
        } else {
            if (mFullDialog == null) {
                mFullDialog = createLoadingDialog(isFull, this, message);
            }
            return mFullDialog;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus requires at least one @Subscribe method to register, which onEvent supplies;
        // onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        // Reads the queue that BaseApplication.onCreate created, so every activity shares one
        // request queue.
        mQueue = getApp().mQueue;
        manager = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Activity.onTouchEvent only receives touches no view consumed, so a tap on empty space
        // hides the keyboard of the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onStop() {
        if (mQueue != null) {
            // Cancels only requests whose tag is this activity, so their responses are not
            // delivered after the screen stops. Requests with other tags keep running.
            mQueue.cancelAll(this);
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the runtime subclass name, so each subclass is tracked as its own page,
        // and it matches the name onResume passes to onPageStart.
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    /**
     * Receives BaseEvent posts on the default bus and does nothing here; a subclass overrides it
     * to react.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 统计
    /** 下方入口栏目 */
    public void homePage_input() {
        MobclickAgent.onEvent(this, "homePage_");
    }

    /** 下方栏目索引 */
    public void homePage_module_index(int index) {
        // Indexes 1 to 9 map to homePage_module11 to homePage_module19, so 3 sends
        // homePage_module13; any other index sends nothing.
        switch (index) {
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
            default:

                break;
        }
    }

    /** 论坛*/
    public void communityPage(){
        MobclickAgent.onEvent(this, "communityPage");
    }
    /** 消息*/
    public void messagePage(){
        MobclickAgent.onEvent(this, "messagePage");
    }
    /** 个人中心*/
    public void personalCenterPage(){
        MobclickAgent.onEvent(this, "personalCenterPage");
    }
    /** 商品管理-添加商品*/
    public void goodsModule_addGoods(){
        MobclickAgent.onEvent(this, "goodsModule_addGoods");
    }

    /** 商品管理-分类*/
    public void goodsModule_category() {
        MobclickAgent.onEvent(this, "goodsModule_category");
    }

    /** 商品管理-搜索*/
    public void goodsModule_search(){
        MobclickAgent.onEvent(this, "goodsModule_search");
    }
    /** 商品管理-变更商品*/
    public void goodsModule_editGoods(){
        MobclickAgent.onEvent(this, "goodsModule_editGoods");
    }
    /** 商品管理-核对*/
    public void goodsModule_checking(){
        MobclickAgent.onEvent(this, "goodsModule_checking");
    }
    /** 商品管理-扫码*/
    public void goodsModule_qrCode(){
        MobclickAgent.onEvent(this, "goodsModule_qrCode");
    }
    /** 商品管理-添加到渠道*/
    public void goodsModule_addChannel(){
        MobclickAgent.onEvent(this, "goodsModule_addChannel");
    }
    /** 商品管理-添加品牌*/
    public void goodsModule_addBrand(){
        MobclickAgent.onEvent(this, "goodsModule_addBrand");
    }
    /** 店务管理-店务核对*/
    public void stockModule_checking(){
        MobclickAgent.onEvent(this, "stockModule_checking");
    }
    /** 店务管理-搜索*/
    public void stockModule_search(){
        MobclickAgent.onEvent(this, "stockModule_search");
    }
    /** 店务管理-分类*/
    public void stockModule_category(){
        MobclickAgent.onEvent(this, "stockModule_category");
    }
    /** 店务管理-添加商品*/
    public void stockModule_addGoods(){
        MobclickAgent.onEvent(this, "stockModule_addGoods");
    }
    /** 店务管理-扫码*/
    public void stockModule_qrCode(){
        MobclickAgent.onEvent(this, "stockModule_qrCode");
    }
    /** 库存管理-结算*/
    public void stockModule_balance(){
        // The event sent is stock_balance, not the stockModule_ prefix of the method name, and the
        // attribute, order payment, banner and cart-add methods below send stock_ names the same
        // way.
        MobclickAgent.onEvent(this, "stock_balance");
    }
    /** 库存管理-支付*/
    public void stockModule_payment(){
        MobclickAgent.onEvent(this, "stockModule_payment");
    }
    /** 库存管理-删除 商品*/
    public void stockModule_cart_remove(){
        MobclickAgent.onEvent(this, "stockModule_cart_remove");
    }
    /** 库存管理-属性*/
    public void stockModule_attribute(){
        MobclickAgent.onEvent(this, "stock_attribute");
    }
    /** 库存管理-订单支付*/
    public void stockModule_oder_payment(){
        MobclickAgent.onEvent(this, "stock_order_payment");
    }
    /** 门店入口-洗美-预约*/
    public void vetModule_checking(){
        MobclickAgent.onEvent(this, "vetModule_checking");
    }
    /** 门店入口-洗美-核销*/
    public void vetModule_verify(){
        MobclickAgent.onEvent(this, "vetModule_verify");
    }
    /** 门店入口-洗美-记录*/
    public void vetModule_record(){
        MobclickAgent.onEvent(this, "vetModule_record");
    }

    /** 手动核对会员验证码*/
    public void code_check(){
        MobclickAgent.onEvent(this, "code_check");
    }

    /** 扫码核对会验证码*/
    public void scan_code_check(){
        MobclickAgent.onEvent(this, "scan_code_check");
    }

    /** 验证码核销*/
    public void code_validate(){
        MobclickAgent.onEvent(this, "code_validate");
    }

    /** 扫会员码*/
    public void cash_index_member() {
        MobclickAgent.onEvent(this, "cash_index_member");
    }

    /** 手动扫会员码弹框-扫会员码*/
    public void cash_scan_member() {
        MobclickAgent.onEvent(this, "cash_scan_member");
    }

    /** 手动扫会员码弹框-结算*/
    public void cash_settle_scan_member() {
        MobclickAgent.onEvent(this, "cash_settle_scan_member");
    }

    /** 手动扫会员码弹框-扫出库码*/
    public void cash_manual_goods() {
        MobclickAgent.onEvent(this, "cash_manual_goods");
    }

    /** 手动扫会员码弹框-验证码*/
    public void cash_manual_vet() {
        MobclickAgent.onEvent(this, "cash_manual_vet");
    }

    /** 扫码结算*/
    public void cash_settle_scan() {
        MobclickAgent.onEvent(this, "cash_settle_scan");
    }

    /** 会员扫码*/
    public void scan_member() {
        MobclickAgent.onEvent(this, "scan_member");
    }

    /** 洗美扫码*/
    public void scan_vet_order() {
        MobclickAgent.onEvent(this, "scan_vet_order");
    }
    /** 库存扫码-商品*/
    public void scan_merchant_goods() {
        MobclickAgent.onEvent(this, "scan_merchant_goods");
    }
    /** 库存扫码-单品*/
    public void scan_goods() {
        MobclickAgent.onEvent(this, "scan_goods");
    }
    /** 库存扫码-添加商品*/
    public void scan_goods_add() {
        MobclickAgent.onEvent(this, "scan_goods_add");
    }

    /** 库存扫码-洗美*/
    public void scan_merchant_vet() {
        MobclickAgent.onEvent(this, "scan_merchant_vet");
    }

    /** 库存扫码-文字识别*/
    public void scan_text() {
        MobclickAgent.onEvent(this, "scan_text");
    }
    /** 库存扫码-帮助*/
    public void scan_help() {
        MobclickAgent.onEvent(this, "scan_help");
    }

    /** 扫码-核销*/
    public void scan_vet_code() {
        MobclickAgent.onEvent(this, "scan_vet_code");
    }
    /** 扫码-核对*/
    public void scan_order_check() {
        MobclickAgent.onEvent(this, "scan_order_check");
    }

    /** 库存-轮播*/
    public void stockModule_banner() {
        MobclickAgent.onEvent(this, "stock_banner");
    }
    /** 库存-加入购物车*/
    public void stockModule_add_cart() {
        MobclickAgent.onEvent(this, "stock_cart_add");
    }

    /** 搜索分销商品*/
    public void distr_search_goods() {
        MobclickAgent.onEvent(this, "distr_search_goods");
    }

    /** 点击分销商品*/
    public void distr_goods_info() {
        MobclickAgent.onEvent(this, "distr_goods_info");
    }

    /** 加入分销商品*/
    public void distr_goods_add() {
        MobclickAgent.onEvent(this, "distr_goods_add");
    }

    /** 下架分销商品*/
    public void distr_goods_remove() {
        MobclickAgent.onEvent(this, "distr_goods_remove");
    }

    /** 查看分销商品列表*/
    public void distr_goodslist() {
        MobclickAgent.onEvent(this, "distr_goodslist");
    }

    /** 佣金入口*/
    public void distr_commision() {
        MobclickAgent.onEvent(this, "distr_commision");
    }

    /** 佣金列表*/
    public void distr_commision_list() {
        MobclickAgent.onEvent(this, "distr_commision_list");
    }

    /** 佣金详情*/
    public void distr_commision_info() {
        MobclickAgent.onEvent(this, "distr_commision_info");
    }

    /** 佣金帮助*/
    public void str_commision_help() {
        MobclickAgent.onEvent(this, "str_commision_help");
    }

    /** 客户入口*/
    public void distr_customer() {
        MobclickAgent.onEvent(this, "distr_customer");
    }

    /** 客户列表*/
    public void distr_customer_help() {
        MobclickAgent.onEvent(this, "distr_customer_help");
    }

    /** 分销帮助*/
    public void distr_help() {
        MobclickAgent.onEvent(this, "distr_help");
    }

    /** 分享-微博*/
    public void distr_share_weibo() {
        MobclickAgent.onEvent(this, "distr_share_weibo");
    }

    /** 分享-微信*/
    public void distr_share_wechart() {
        MobclickAgent.onEvent(this, "distr_share_wechart");
    }

    /** 分享-朋友圈*/
    public void distr_share_wechart_circle() {
        MobclickAgent.onEvent(this, "distr_share_wechart_circle");
    }

    /** 分享-分享商店*/
    public void distr_goods_qrcode() {
        MobclickAgent.onEvent(this, "distr_goods_qrcode");
    }
    /** 分享图片*/
    public void distr_piccode_save() {
        MobclickAgent.onEvent(this, "distr_piccode_save");
    }

    /** 保存商品二维码*/
    public void distr_qrcode_save() {
        MobclickAgent.onEvent(this, "distr_qrcode_save");
    }

    /** 扫码结算时-扫商品*/
    public void cash_scan_goods() {
        MobclickAgent.onEvent(this, "cash_scan_goods");
    }

    /** 点击结算按钮*/
    public void cash_settle_member() {
        MobclickAgent.onEvent(this, "cash_settle_member");
    }



    /**
     * Registers before starting, so the result is routed to the listener; starting a second
     * request with the same requestCode replaces the pending listener.
     */
    public void startActivityForResult(Intent intent, int requestCode, OnActivityResultListener listener) {
        addOnActivityResultListener(requestCode, listener);
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A matching listener runs before the superclass handler, and the superclass runs whether
        // or not any listener matched.
        if (listeners != null) {
            OnActivityResultListener listener = listeners.get(requestCode);
            if (listener != null) {
                listener.onActivityResult(this, requestCode, resultCode, data);
                // Removal after the call makes each listener one-shot; if the listener throws,
                // removal is skipped and it stays registered.
                removeOnActivityResultListener(requestCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加ActivityResultListener对象
     * 作用是在某些情况下，可以不需要在Activity中重写OnActivityResult方法而直接在调用startActivityForResult发起请求
     *
     * @param requestCode
     * @param listener
     */
    public void addOnActivityResultListener(int requestCode, OnActivityResultListener listener) {
        if (listeners == null) {
            listeners = new SparseArray<OnActivityResultListener>();
        }
        // put replaces any listener already stored under this requestCode.
        listeners.put(requestCode, listener);
    }

    private void removeOnActivityResultListener(int requestCode) {
        if (listeners != null) {
            listeners.remove(requestCode);
        }
    }


    /**
     * The activity is passed in, so a callback can use it without capturing it.
     */
    public interface OnActivityResultListener {
        void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);
    }
}
