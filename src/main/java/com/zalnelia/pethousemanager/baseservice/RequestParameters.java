package com.zalnelia.pethousemanager.baseservice;

import android.content.Context;
import android.net.Uri;

import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.entities.User;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.factory.SharedPreferenceHelper;
import com.zalnelia.pethousemanager.util.Constants;
import com.zalnelia.pethousemanager.util.Util;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request fields plus their signature. mParameters is what the request sends: NormalPostRequest
 * copies its Sign, Access-Token, Timestamp and Auth-Token entries into headers.
 * <p>
 * Sign is the lowercase hex MD5 of the fields sorted by name, written as "k1=v1&k2=v2…" (Sign
 * itself left out). AddSignToParams2 puts "METHOD&path&" in front of that string, where path is
 * the URL's path.
 */
public class RequestParameters {

    public HashMap<String, String> mParameters = new HashMap<String, String>();

    /**
     * True for the account requests (register, auth codes, password, telephone binding, user info):
     * their callers put the ids they need themselves, so the logged-in user's ids are not added.
     */
    private boolean withoutUserInfo;

    public RequestParameters() {
        this(false);
    }

    public RequestParameters(boolean withoutUserInfo) {
        this.withoutUserInfo = withoutUserInfo;
    }

    /**
     * A null value is left out, because a form field cannot carry it.
     */
    public void add(String name, Object value) {
        if (name != null && value != null) {
            mParameters.put(name, String.valueOf(value));
        }
    }

    public void add(Map<String, String> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Signs the fields as they are now, without adding anything.
     */
    public String GetSign() {
        return md5(sortedFields());
    }

    public void AddSignToParams() {
        addStandardParams();
        mParameters.put("Sign", GetSign());
    }

    public void AddSignToParams2(String method, String url) {
        addStandardParams();
        String path = Uri.parse(url).getPath();
        mParameters.put("Sign", md5(method + "&" + (path == null ? "" : path) + "&" + sortedFields()));
    }

    /**
     * Adds the std ids (unless withoutUserInfo), the access token, a timestamp and the app id.
     * A value the caller already put is kept.
     */
    private void addStandardParams() {
        BaseApplication app = BaseApplication.getInstance();
        User user = app == null ? null : app.user;
        if (!withoutUserInfo && user != null) {
            putIfAbsent("MerchantId", String.valueOf(user.MerchantId));
            putIfAbsent("VetMerchantId", String.valueOf(user.VetMerchantId));
            putIfAbsent("OperatorId", String.valueOf(user.OperatorId));
            if (user.Token != null) {
                putIfAbsent("Auth-Token", user.Token);
            }
        }
        Context context = BaseApplication.applicationContext;
        if (context != null) {
            SharedPreferenceHelper helper = SharedPreferenceHelper.getInstance(context);
            String accessToken = helper.getAccessTokenFromFile();
            // A missing or expiring token is fetched again for the next requests; this one goes
            // out with what is stored.
            if (accessToken.length() == 0 || helper.outOfTimesTemp()) {
                GetRequestHeadersParams.getInstance(context).getAccessTokenValue();
            }
            putIfAbsent("Access-Token", accessToken);
        }
        putIfAbsent("Timestamp", String.valueOf(System.currentTimeMillis()));
        putIfAbsent("AppId", Constants.APP_ID);
    }

    private void putIfAbsent(String name, String value) {
        if (!mParameters.containsKey(name) && value != null) {
            mParameters.put(name, value);
        }
    }

    private String sortedFields() {
        TreeMap<String, String> sorted = new TreeMap<String, String>(mParameters);
        sorted.remove("Sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            return Util.getMD5(text);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
