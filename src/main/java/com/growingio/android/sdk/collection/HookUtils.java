/*
 * Installs a GrowingIOInstrumentation in the running process. It reflectively gets the
 * ActivityThread singleton and replaces its mInstrumentation field with a wrapper around the
 * existing value. The replacement happens only when GConfig.instrumentationHookEnabled is set and
 * the static flag shows no earlier successful replacement. If the existing instrumentation
 * descends from a class named ExposedInstrumentationApi, it is left in place and the flag stays
 * false, so a later call checks again. Reflection failures propagate as the declared checked
 * exceptions.
 */
package com.growingio.android.sdk.collection;

import android.app.Instrumentation;

import com.growingio.android.sdk.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HookUtils {

    /**
     * Set only after a successful replacement, so a second call cannot wrap the wrapper again.
     */
    private static boolean hooked = false;

    // Replaces the Instrumentation of the current ActivityThread with a GrowingIOInstrumentation
    public static void hookInstrumentation() throws ClassNotFoundException, IllegalAccessException,
            NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        if (!hooked && GConfig.instrumentationHookEnabled) {
            LogUtil.d("GIO.HookUtils", "hookInstrumentation");
            Class<?> activityThreadClz = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClz.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            // currentActivityThread is static, so invoke ignores the receiver argument passed
            // here.
            Object activityThread = method.invoke(activityThreadClz);

            Field mInstrumentationField = activityThreadClz.getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);
            Instrumentation mInstrumentation = (Instrumentation) mInstrumentationField.get(activityThread);

            if (!isExposedInstrumentation(mInstrumentation.getClass())) {
                LogUtil.d("GIO.HookUtils", "正式环境，hook");
                mInstrumentationField.set(activityThread, new GrowingIOInstrumentation(mInstrumentation));
                hooked = true;
            } else {
                LogUtil.d("GIO.HookUtils", "自动化测试环境，不hook");
            }
        }
    }

    /**
     * Walks up the superclass chain comparing simple names only. Object or Instrumentation ends
     * the walk with false, and ExposedInstrumentationApi ends it with true. Example: X extends
     * ExposedInstrumentationApi extends Instrumentation gives X, then ExposedInstrumentationApi,
     * then true.
     */
    private static boolean isExposedInstrumentation(Class clz) {
        if (clz.getSimpleName().equals("Object")) {
            return false;
        } else if (clz.getSimpleName().equals("Instrumentation")) {
            return false;
        } else if (clz.getSimpleName().equals("ExposedInstrumentationApi")) {
            return true;
        } else {
            return isExposedInstrumentation(clz.getSuperclass());
        }
    }

}
