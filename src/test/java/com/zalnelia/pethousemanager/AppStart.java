package com.zalnelia.pethousemanager;

import android.app.Activity;

import com.zalnelia.pethousemanager.main.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the program under Robolectric the way the device does, against the server stand-in:
 * LauncherActivity first, then every activity it starts in turn, and prints the texts that the
 * last screen shows. Run by the README's start command (-Dtest=AppStart); the name keeps it out
 * of the plain test run.
 */
public class AppStart extends ServerTest {

    @Test
    public void start() {
        Activity screen = Screens.follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Screens.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
