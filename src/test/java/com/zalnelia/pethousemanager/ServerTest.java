package com.zalnelia.pethousemanager;

import androidx.core.content.FileProvider;

import com.zalnelia.pethousemanager.main.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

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
        // FileProvider keeps the folders of its first use, an earlier test's temporary ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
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
        server.stop();
    }
}
