/*
 * Checks the tabs of the owner's main screen after a real sign-in: home tiles, mall, messages and
 * me, plus log-out. Each test starts from LoginTest.ownerMainScreen. Where a tab other than home
 * is needed, the test clicks that tab by index (1 mall, 2 messages, 3 me). It then waits for
 * server-filled text before acting on it.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.album.activity.AlbumStoreActivity;
import com.zalnelia.pethousemanager.message.MessageActivity;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainTabsTest extends ServerTest {

    /**
     * Clicks the tab's own view rather than setting the TabHost's current tab, so the widget's
     * click handling runs. It returns the same screen so calls can be chained.
     */
    private static Activity tab(Activity main, int index) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        return main;
    }

    private static void waitForText(Activity screen, String text) {
        Screens.waitUntil(() -> Screens.shows(screen, text));
    }

    @Test
    public void homeTilesComeFromTheServerAndOpenTheirScreens() {
        Activity main = LoginTest.ownerMainScreen();
        waitForText(main, "店铺相册");
        Screens.click(main, "店铺相册");
        assertEquals(AlbumStoreActivity.class, Screens.next(main).getClass());
    }

    @Test
    public void meTabShowsTheShopAndUserAndOpensTheProfile() {
        Activity main = tab(LoginTest.ownerMainScreen(), 3);
        waitForText(main, "爱宠之家（朝阳店）");
        assertTrue(Screens.shows(main, "王店长"));
        main.findViewById(R.id.icon).performClick();
        assertEquals(MyAccountInfo.class, Screens.next(main).getClass());
    }

    @Test
    public void theTabThatTheStartNamesIsOpened() {
        // Builds the start intent with the tab given as the string "3". The new screen must open
        // on tab 3 and show the me tab's user name.
        Activity main = Screens.start(MainActivity.getIntent(LoginTest.ownerMainScreen(), "3"));
        assertEquals(3, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        waitForText(main, "王店长");
    }

    @Test
    public void mallTabShowsTheMallHomeAndOpensANavigation() {
        Activity main = tab(LoginTest.ownerMainScreen(), 1);
        waitForText(main, "猫粮");
        Screens.click(main, "猫粮");
        Activity list = Screens.next(main);
        assertEquals(MallGoodsListActivity.class, list.getClass());
        // The navigation label clicked is passed on to the goods list as its keyWord extra.
        assertEquals("猫粮", list.getIntent().getStringExtra("keyWord"));
    }

    @Test
    public void messageTabOpensATypeWhoseMessagesAreThenRead() {
        Activity main = tab(LoginTest.ownerMainScreen(), 2);
        waitForText(main, "评价消息");
        Screens.click(main, "评价消息");
        Activity messages = Screens.next(main);
        assertEquals(MessageActivity.class, messages.getClass());
        waitForText(messages, "顾客给您的店铺打了5星：服务很贴心");
        // Opening the comment type must mark every comment notification in the server's store as
        // read. Other notification types are not checked.
        Screens.waitUntil(() -> server.store().notifications.stream()
                .filter(n -> "O2O_COMMENT".equals(n.getString("notifiableType")))
                .allMatch(n -> n.getBooleanValue("read")));
    }

    @Test
    public void logOutClearsTheSavedLoginAndReturnsToLogin() {
        Activity main = tab(LoginTest.ownerMainScreen(), 3);
        waitForText(main, "爱宠之家（朝阳店）");
        main.findViewById(R.id.icon).performClick();
        Activity account = Screens.next(main);
        account.findViewById(R.id.out).performClick();
        assertEquals(LoginActivity.class, Screens.next(account).getClass());
        // Log-out must blank the saved user name, so a later launch finds no saved login.
        assertEquals("", RuntimeEnvironment.getApplication()
                .getSharedPreferences("login", Context.MODE_PRIVATE).getString("userName", ""));
    }
}
