/*
 * Stand-in for the customer-service chat SDK's entry point (cn.lorrolor.api.Lorrolor, the renamed
 * Xiaoneng SDK). There is no chat service here: set-up, sign-in and sign-out have nothing to talk
 * to, and startChat tells the user that the chat is not available.
 */
package cn.lorrolor.api;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import cn.lorrolor.manager.bean.ChatParamsBody;

public class Lorrolor {

    /** Called with a link the user taps in a chat. */
    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

    /** The chat server's answer to login. */
    public interface OnLoginListener {
        void onLogin(int code);
    }

    private static final Lorrolor INSTANCE = new Lorrolor();

    public static Lorrolor getInstance() {
        return INSTANCE;
    }

    /** No SDK logging exists to turn on. */
    public void enableDebug(boolean enable) {
    }

    /** There is no chat push to turn on. */
    public void setLorrolorPushEnable(boolean enable) {
    }

    /** There is no chat service to connect to for this account. */
    public void initSDK(Application application, String account) {
    }

    /** No chat window opens, so no link is ever tapped. */
    public void setOnUrlClickListener(OnUrlClickListener listener) {
    }

    /** There is no chat server to sign in to; the listener hears nothing. */
    public void login(String userId, String userName, OnLoginListener listener) {
    }

    public void logout() {
    }

    /** Tells the user that customer-service chat is not available; no chat opens. */
    public void startChat(Activity activity, ChatParamsBody params) {
        Toast.makeText(activity.getApplicationContext(), "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    public void destroySDK() {
    }
}
