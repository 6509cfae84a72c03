/*
 * Static wrapper around the customer-service chat SDK. init runs only in the app's main process,
 * found by matching the current pid against the running processes, and installs the link handler
 * before starting the SDK. The remaining methods log users in and out, open chat through
 * ChatRouterActivity and shut the SDK down.
 */
package com.zalnelia.pethousemanager.kefu;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.lorrolor.api.Lorrolor;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.main.HtmlActivity;

public class ChatManager {
    public static void init(Application context, boolean enableDebug) {
        // Secondary processes of the app have names other than the package name, so this check
        // keeps the SDK from starting in them; if no process matches the pid, init is skipped as
        // well.
        if (context.getPackageName().equals(getCurrentProcessName(context))) {
            initListener(context);
            Lorrolor.getInstance().enableDebug(enableDebug);
            Lorrolor.getInstance().setLorrolorPushEnable(enableDebug);
            //启动ntalker服务
            Lorrolor.getInstance().initSDK(context, Constants.ACCOUNT);
        }
    }

    public static void initListener(Context context) {
        // Links tapped inside chat open in HtmlActivity; NEW_TASK is needed because the context
        // may be the Application rather than an Activity.
        Lorrolor.getInstance().setOnUrlClickListener((url) -> {
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra("URL", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    public static void login(String userId, String nick) {
        // Blank user ids are skipped rather than sent to the SDK.
        if (StringUtil.isNotBlank(userId)) {
            Lorrolor.getInstance().login(userId, nick, null);
        }
    }

    public static void logout() {
        Lorrolor.getInstance().logout();
    }

    public static void startChat(Context context) {
        context.startActivity(ChatRouterActivity.getIntent(context));
    }

    public static void startChat(Context context, String goodsId, String goodsPrice) {
        // These extras are read back by ChatRouterActivity.toChat when it builds the chat
        // parameters.
        Intent intent = ChatRouterActivity.getIntent(context);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("goodsPrice", goodsPrice);
        context.startActivity(intent);
    }

    public static void destroySDK() {
        Lorrolor.getInstance().destroySDK();
    }
}
