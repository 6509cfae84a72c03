package com.zalnelia.pethousemanager.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.factory.SharedPreferenceHelper;
import com.zalnelia.pethousemanager.kefu.ChatManager;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's entry. Sets up the SDKs once per process, then opens the login screen when a login is
 * saved, or the guide page otherwise, and closes itself.
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Activities of the login flow and the main screen. LoginActivity, MainActivity and
     * ClerkBindAccountActivity add themselves and finish the ones already listed.
     */
    public static List<Activity> acties = new ArrayList<Activity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication app = getApp();
        // The upload manager is only set here, so a null one means the SDKs are not set up yet.
        if (app.getQiniuManager() == null) {
            // The shop's bucket is in Qiniu's East China zone, so no zone lookup is needed.
            app.setQiniuUploadManager(new UploadManager(new Configuration.Builder().zone(FixedZone.zone0).build()));
            ChatManager.init(app, false);
            JPushInterface.init(app);
        }

        // The application context is passed because the helper keeps the first context it gets.
        SharedPreferenceHelper helper = SharedPreferenceHelper.getInstance(getApplicationContext());
        if (!TextUtils.isEmpty(helper.getUserName()) && !TextUtils.isEmpty(helper.getPassword())) {
            startActivity(LoginActivity.getPageIntent(this, true));
        } else {
            GuideActivity.startGuideActivity(this);
        }
        finish();
    }
}
