package com.zalnelia.pethousemanager;

import com.zalnelia.pethousemanager.main.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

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
        // The tap guard's last tap is on Robolectric's clock, which starts again with each test.
        Field lastClick = Class.forName("com.zalnelia.pethousemanager.util.Util").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        server = StandInServer.start();
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
