/*
 * Bridge subclass holding the page actions, found through the annotation lookup in its parent. It
 * needs the WebView to have been created with a BaseActivity context, which it uses to start
 * screens. Handlers declaring a String get the raw params text, and those declaring an ArrayMap
 * get the parsed key/value form.
 */
package com.zalnelia.pethousemanager.jsbridge;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.invoice.Generator;
import com.zalnelia.pethousemanager.register.RegisterActivity;
import com.zalnelia.pethousemanager.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class UserJsBridge extends BQJsBridge {
    private BaseActivity mActivity;

    public UserJsBridge(WebView webView) {
        super(webView);
        // Throws ClassCastException if the WebView's context is not a BaseActivity.
        mActivity = (BaseActivity) webView.getContext();
    }

    @Action(ActionType.register)
    public void register(ArrayMap<String, String> params, final JavaCallbackJs callback) {

        Intent intent = new Intent(mActivity, RegisterActivity.class);
        int requestCode = Generator.generateUniqueId();
        // The request code from Generator is passed along with a listener to the BaseActivity
        // overload of startActivityForResult.
        mActivity.startActivityForResult(intent, requestCode, new BaseActivity.OnActivityResultListener() {
            @Override
            public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {

            }
        });
    }

    @Action(ActionType.toActivity)
    public void toActivity(String params, JavaCallbackJs callback) {
        Log.e("toActivity", "param" + params);
        // Params must be JSON text matching the entities Action type; fastjson fills its fields by
        // name.
        com.zalnelia.pethousemanager.entities.Action action = JSON.parseObject(params,
                com.zalnelia.pethousemanager.entities.Action.class);
        Util.startActionPath(mActivity, action);
    }

    @Action(ActionType.appBridgeMethod)
    public void appBridgeMethod(String params, JavaCallbackJs callback) {
        Log.e("toActivity", "param" + params);
        com.zalnelia.pethousemanager.entities.Action action = null;
        try {
            // A JSON parse error is printed and leaves action null, so the null check below starts
            // nothing.
            action = com.zalnelia.pethousemanager.entities.Action.JsonToSelf(new JSONObject(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (action != null) {
            Util.startActionPath(mActivity, action);
        }
    }

    @Action(ActionType.login)
    public void login(ArrayMap<String, String> params, JavaCallbackJs callback) {

    }
}
