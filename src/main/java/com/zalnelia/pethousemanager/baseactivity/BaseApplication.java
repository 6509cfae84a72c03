/*
 * Application object that sets up process-wide services and holds the logged-in session state.
 * onCreate installs the crash handler, records the static instance and context, pre-initialises
 * UMConfigure, builds the HTTPS Volley queue that each BaseActivity copies, and sets the default
 * JS bridge class. getQiniuToken fetches the upload token lazily and caches it in qiniuToken. out
 * clears that cache along with the saved login, the user and the chat session before returning to
 * LoginActivity.
 */
package com.zalnelia.pethousemanager.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.RequestQueue;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.baseservice.BaseDataParams;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.QiniuToken;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.entities.User;
import com.zalnelia.pethousemanager.factory.SharedPreferenceHelper;
import com.zalnelia.pethousemanager.https.VolleyHttpsWrapper;
import com.zalnelia.pethousemanager.jsbridge.BQJsBridgeFactory;
import com.zalnelia.pethousemanager.jsbridge.UserJsBridge;
import com.zalnelia.pethousemanager.kefu.ChatManager;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestInterface;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.CrashLog;
import com.zalnelia.pethousemanager.util.Util;
import com.qiniu.android.storage.UploadManager;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class BaseApplication extends MultiDexApplication {
    public User user;
    public int ClerkId;
    public int LoginType;
    public String cityCode;
    public RequestQueue mQueue;
    public static Context applicationContext;
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static BaseApplication instance;
    public String token;

    // 七牛上传
    private String qiniuToken;
    private UploadManager qiniuUploadManager;

    /**
     * Storing the manager also starts a token fetch without a listener, so the token is cached
     * ahead of later uploads.
     */
    public void setQiniuUploadManager(UploadManager qiniuUploadManager) {
        this.qiniuUploadManager = qiniuUploadManager;
        getQiniuToken(null);
    }

    public BaseApplication() {
        // user starts as an empty User, and out resets it to a fresh one instead of null.
        user = new User();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first, so an exception during the rest of the setup is also handled by
        // CrashLog.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLog(
                getApplicationContext()));
        applicationContext = this;
        instance = this;
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "default");
        // One queue for the whole process; BaseActivity.onCreate copies this reference.
        mQueue = VolleyHttpsWrapper.createHttpsRequestQueue(this, null);
        BQJsBridgeFactory.setDefaultBQJsBridge(UserJsBridge.class);
    }

    /**
     * 七牛 token 是否存在
     */
    private boolean isValidQiniuToken() {
        if (StringUtil.isNotBlank(qiniuToken)) {
            return true;
        }
        return false;
    }

    public UploadManager getQiniuManager() {
        return qiniuUploadManager;
    }

    /**
     * 获取七牛 token
     * 如果有，直接返回
     * 如果没有，获取网络返回
     */
    public void getQiniuToken(final QiniuTokenListener listener) {
        // A non-blank cached token is returned at once without a request. This class assigns the
        // token on a successful response and clears it on logout.
        if (isValidQiniuToken()) {
            if (null != listener) {
                listener.getQiniuToken(qiniuToken);
            }
        } else {
            // On a cache miss the parameters carry the user info added by BaseDataParams, and the
            // same map is used to build the URL.
            final NetworkRequestInterface networkRequestInterface = NetworkRequestImpl.getInstance(BaseApplication.this);
            BaseDataParams baseDataParams = new BaseDataParams();
            baseDataParams.addUserInfo();
            final HashMap<String, String> paramMap = baseDataParams.build();
            String url = NewNetworkService.getQiniuTokenUrl(paramMap);
            networkRequestInterface.getQiniuToken(paramMap, new ResultCallBackListener<JSONObject>() {
                @Override
                public void success(JSONObject jsonObject) {
                    // A null response returns without calling the listener, unlike the other
                    // outcomes, which all call it.
                    if (null == jsonObject) {
                        return;
                    }
                    ResultEntity<QiniuToken> resultEntity = (ResultEntity<QiniuToken>) BqJSON.parse(
                            jsonObject.toString(),
                            new TypeReference<ResultEntity<QiniuToken>>() {
                            }.getType());
                    if (null != resultEntity) {
                        if (resultEntity.isSuccessNode()) {
                            // Only a success node replaces the cached token. On every other path
                            // the listener receives the current cached value, which may still be
                            // null.
                            qiniuToken = resultEntity.getResponseData().token;
                            if (null != listener) {
                                listener.getQiniuToken(qiniuToken);
                            }
                        } else {
                            if (null != listener) {
                                listener.getQiniuToken(qiniuToken);
                            }
                        }
                    } else {
                        if (null != listener) {
                            listener.getQiniuToken(qiniuToken);
                        }
                    }
                }

                @Override
                public void fail(String s) {
                    if (null != listener) {
                        listener.getQiniuToken(qiniuToken);
                    }
                }
            }, url);
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Clears the login preferences when a userName is stored, then clears the saved QR codes. It
     * resets the user and the cached token and logs out of chat. Finally it opens LoginActivity
     * and finishes the given activity.
     */
    public void out(Activity activity) {
        android.content.SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor se = sp.edit();
        if (!"".equals(sp.getString("userName", ""))) {
            // commit writes synchronously, so the cleared login is saved before the login screen
            // starts.
            se.clear().commit();
        }
        SharedPreferenceHelper.getInstance(this).clearQrcode();
        user = new User();
        qiniuToken = null;
        ChatManager.logout();
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 设置别名和标签
     */
    public static void setAliasAndTags(Context context) {
        User user = getInstance().user;
        Set<String> tags = new HashSet<String>();
        // The alias is the Util.id value with each hyphen replaced by an underscore, so a-b-c
        // becomes a_b_c.
        String alias = Util.id(context).replace("-", "_");
        if (user != null) {
            // The tags are the operator id and the city id from the current user.
            tags.add(String.valueOf(user.OperatorId));
            tags.add(user.cityId);
            Log.e("setAliasAndTags", "---cityId = " + user.cityId);
        }
        // No callback is passed, so the outcome of setting the alias and tags is not observed
        // here.
        JPushInterface.setAliasAndTags(context, alias, tags, null);
    }

    /**
     * 获取七牛 Token 回调接口
     */
    public interface QiniuTokenListener {
        void getQiniuToken(String token);
    }
}
