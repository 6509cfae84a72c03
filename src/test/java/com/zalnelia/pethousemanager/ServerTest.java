package com.zalnelia.pethousemanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.zalnelia.pethousemanager.main.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;

import server.StandInServer;

/**
 * Base of the tests that run the app against the server stand-in. Robolectric gives each test a
 * new Application but keeps the app's classes, so the singletons that hold an earlier test's
 * context, preferences or screens are dropped first, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    private static final String[] SINGLETONS = {
            "com.zalnelia.pethousemanager.factory.SharedPreferenceHelper",
            "com.zalnelia.pethousemanager.factory.GetRequestHeadersParams",
            "com.zalnelia.pethousemanager.baseservice.NetworkService",
            "com.zalnelia.pethousemanager.baseservice.ClientHelper",
            "com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl",
            "com.zalnelia.pethousemanager.networkinterface.NetworkRequestModel",
            // Screens of earlier tests stay subscribed to the default bus.
            "org.greenrobot.eventbus.EventBus",
    };

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive() && field.getType() != String.class) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        LauncherActivity.acties.clear();
        // A click's guards that an earlier test left set: Butterknife's re-enabling message dies
        // with that test's looper, and Util's fast-click guard keeps the last click's time.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        setStatic("com.zalnelia.pethousemanager.util.Util", "lastClickTime", 0L);
        // The file provider keeps the folders of the test that used it first.
        setStatic("androidx.core.content.FileProvider", "sCache", new HashMap<>());
        server = StandInServer.start();
        server.useAsProxy();
    }

    private static void setStatic(String className, String name, Object value) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopServer() {
        // Replies still on their way would reach the next test's looper and screens: each queue
        // drops them and finishes while this test's app stands.
        for (RequestQueue queue : Screens.queues()) queue.cancelAll(request -> true);
        Screens.waitForReplies();
        for (RequestQueue queue : Screens.queues()) queue.stop();
        // What the screens still have due (a layout frame) runs now, while this test's app stands,
        // rather than when the next test sets up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nor may images still loading, which lay the screens out again.
        Glide.tearDown();
        // Nor a screen's own timer (a code's countdown ticks for a minute): the test's windows
        // close, so a late tick changes a view that no longer lays out.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : windows.getWindowViews()) windows.removeView(window, true);
        server.stop();
    }
}
