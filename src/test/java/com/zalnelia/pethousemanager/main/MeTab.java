package com.zalnelia.pethousemanager.main;

import android.app.Activity;
import android.widget.TabWidget;

import com.zalnelia.pethousemanager.Screens;

/** The owner's me tab, reached by signing in and picking his shop. */
public final class MeTab {
    private MeTab() {
    }

    /** Signs the owner in and opens the me tab of the main screen. */
    public static Activity open() {
        Activity main = LoginTest.ownerMainScreen();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        Screens.waitUntil(() -> Screens.shows(main, "爱宠之家（朝阳店）"));
        return main;
    }

    /** Taps the row with this id on the me tab and returns the screen it opens. */
    public static Activity row(int id) {
        Activity main = open();
        main.findViewById(id).performClick();
        return Screens.next(main);
    }
}
