/*
 * Logs in as the owner, opens the third tab of the main screen, taps 商家头条 and checks that
 * MessageActivity opens and lists the seeded headline 春季宠物店经营指南.
 */
package com.zalnelia.pethousemanager.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TabWidget;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;

import org.junit.Test;

public class ManagerHeadlineTest extends ServerTest {

    @Test
    public void theHeadlineRowShowsTheSeededHeadlines() {
        Activity main = LoginTest.ownerMainScreen();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        Screens.waitUntil(() -> Screens.shows(main, "商家头条"));
        Screens.click(main, "商家头条");
        Activity headlines = Screens.next(main);
        assertEquals(MessageActivity.class, headlines.getClass());
        Screens.waitUntil(() -> Screens.shows(headlines, "春季宠物店经营指南"));
    }
}
