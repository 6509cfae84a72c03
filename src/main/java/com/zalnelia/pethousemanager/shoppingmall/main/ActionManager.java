/*
 * Turns a server-described action into a started screen. The action holds a fully qualified
 * activity class name plus URL-encoded "key=value" pairs joined by "&". The private buildAction
 * does the parsing for every overload. The public overloads adapt a MallAndroid, a MallBanner, or
 * an Action to it, and getPushIntent returns the Intent without starting it. Failures are
 * swallowed, so callers see nothing happen or receive null.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.content.Context;
import android.content.Intent;

import com.zalnelia.pethousemanager.entities.Action;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallAndroid;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallBanner;
import com.zalnelia.pethousemanager.shoppingmall.entity.MyCenterEventBus;
import com.zalnelia.pethousemanager.util.StringUtils;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class ActionManager {
    private static final String TAG = ActionManager.class.getSimpleName();
    private static final String ACTION_KEY = "&";
    private static final String ACTION_KEY_INDEX = "=";

    /**
     * Example: path "a.b.GoodsActivity" with value "id=12&name=a%20b" gives an Intent for that
     * class with extras id="12" and name="a b". An unknown class returns null. A later exception,
     * such as a pair without "=", returns the Intent holding only the extras added before it.
     */
    private static Intent buildAction(Context context, MallAndroid mallAndroid) {
        if (mallAndroid == null) {
            return null;
        }
        Intent intent = null;
        try {
            Class<?> cls = Class.forName(mallAndroid.getActionPath());
            intent = new Intent(context, cls);
            String[] values = StringUtils.split(mallAndroid.getActionValue(), ACTION_KEY);
            for (String value : values) {
                String[] keys = StringUtils.split(value, ACTION_KEY_INDEX);
                // Only the value is URL-decoded as UTF-8, so "+" and "%20" both become a space;
                // the key is used as written.
                String valueEn = URLDecoder.decode(keys[1], "UTF-8");
                intent.putExtra(keys[0], valueEn);
            }

        } catch (Exception e) {
        }

        return intent;
    }

    public static void startAction(Context context, MallAndroid mallAndroid) {
        if (mallAndroid == null) {
            return;
        }
        // A path that names no loadable class yields null. The "UserCenterViewController" path is
        // handled by posting an event on the default EventBus instead of starting an activity.
        Intent intent = buildAction(context, mallAndroid);
        if (intent == null) {
            if (mallAndroid.getActionPath().equals("UserCenterViewController")) {
                EventBus.getDefault().post(new MyCenterEventBus());
            }
            return;
        }
        try {
            // A class that loads but cannot be launched (for example, not a declared activity)
            // only prints a stack trace.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the MallAndroid overload, this one has no user-center fallback and drops launch
     * errors silently.
     */
    public static void startAction(Context context, MallBanner banner) {
        if (banner == null) {
            return;
        }
        Intent intent = buildAction(context, banner.getAndroid());
        if (intent == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Starts intent1 with the banner's screen above it, so Back from the banner screen returns to
     * intent1. If the banner Intent cannot be built, only intent1 starts; if intent1 is null,
     * nothing starts.
     */
    public static void startAction(Context context, Intent intent1, MallBanner banner) {
        if (banner == null) {
            return;
        }
        Intent intent2 = buildAction(context, banner.getAndroid());
        Intent[] intents = {intent1, intent2};
        if (intent1 == null) {
            return;
        }
        if (intent2 == null) {
            intents = new Intent[]{intent1};
        }
        try {
            context.startActivities(intents);
        } catch (Exception e) {
        }
    }

    /**
     * Copies the action's path and value into a MallAndroid so it takes the same route, including
     * the user-center event fallback.
     */
    public static void startAction(Context context, Action action) {
        if (action == null || action.aObj == null) {
            return;
        }
        MallAndroid mallAndroid = new MallAndroid();
        mallAndroid.setActionPath(action.aObj.actionPath);
        mallAndroid.setActionValue(action.aObj.actionValue);
        startAction(context, mallAndroid);
    }

    /**
     * Same conversion, but the Intent is returned unstarted. It is null for a null action or
     * object, or an unloadable class.
     */
    public static Intent getPushIntent(Context context, Action action) {
        if (action == null || action.aObj == null) {
            return null;
        }
        MallAndroid mallAndroid = new MallAndroid();
        mallAndroid.setActionPath(action.aObj.actionPath);
        mallAndroid.setActionValue(action.aObj.actionValue);
        return buildAction(context, mallAndroid);
    }

}
