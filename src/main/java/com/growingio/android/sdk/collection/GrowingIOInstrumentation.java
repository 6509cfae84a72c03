/*
 * Wraps the app's existing Instrumentation so that an activity started through startActivitySync
 * gets the current circle settings as intent extras before the start is passed on to the wrapped
 * instance. enableMultiprocessCircle reads CircleManager state. It always adds the circle type.
 * For token circles it adds the login token and user id, but only when targetsOwnPackage confirms
 * the intent names this app's package. For room circles it adds the room number. Only
 * startActivitySync is overridden, so every other Instrumentation call runs the inherited
 * implementation rather than going to base.
 */
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.api.LoginAPI;
import com.growingio.android.sdk.circle.CircleManager;
import com.growingio.android.sdk.utils.LogUtil;

public class GrowingIOInstrumentation extends Instrumentation {

    /**
     * The replaced Instrumentation; synchronous starts go through it and its target context is read.
     */
    private Instrumentation base;

    public GrowingIOInstrumentation(Instrumentation base) {
        this.base = base;
    }

    // Passes the current circle state to activities started in another process
    private void enableMultiprocessCircle(Intent intent) {
        LogUtil.d("GIO.GrowingIOInstrumentation", "enableMultiprocessCircle " + intent.toString());
        if (CircleManager.getInstance().isCircleEnabled()) {
            intent.putExtra("multiProcess", true);
            intent.putExtra("multiProcessCircleType", CircleManager.getInstance().getCircleType());
            LogUtil.d("GIO.GrowingIOInstrumentation", "multiProcessCircleType " + CircleManager.getInstance().getCircleType());

            if (CircleManager.getInstance().isTokenCircle()) {
                // An intent aimed at another package, or naming no package at all, still gets the
                // circle type but no token or user id.
                if (targetsOwnPackage(intent)) {
                    intent.putExtra("multiProcessCricleToken", LoginAPI.getInstance().getToken());
                    intent.putExtra("multiProcessCircleUserid", LoginAPI.getInstance().getUserId());
                }

            } else if (CircleManager.getInstance().isRoomCircle()) {
                intent.putExtra("multiProcessCircleRoomNumber", CircleManager.getInstance().getRoomNumber());
            }
        }
    }

    /**
     * Takes the package from the explicit component first and falls back to the intent's package.
     * An intent with neither, or a missing target context, gives false. Example: component
     * com.example/.Main in app com.example gives true.
     */
    private boolean targetsOwnPackage(Intent intent) {
        Context context = base.getTargetContext();
        if (context == null) {
            return false;
        }
        ComponentName component = intent.getComponent();
        String target = component != null ? component.getPackageName() : intent.getPackage();
        return target != null && target.equals(context.getPackageName());
    }

    @Override
    public Activity startActivitySync(Intent intent) {
        // The extras are written into the caller's intent object before delegating, so the started
        // activity receives them.
        enableMultiprocessCircle(intent);
        return base.startActivitySync(intent);
    }
}
