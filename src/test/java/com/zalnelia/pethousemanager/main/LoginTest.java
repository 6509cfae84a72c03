/*
 * Drives sign-in end to end under Robolectric, against the server that ServerTest holds. The flow
 * runs from the launcher through the guide screen and login form to the shop list, then to either
 * the main screen or a shop's status screen. The static helpers chain: loginForm feeds signIn,
 * which feeds ownerShopList, which feeds ownerMainScreen. Other test classes start from these
 * helpers, so changing the owner's credentials or shop names here changes their starting point
 * too. Tests check both what the app shows and what the server's store recorded, such as the
 * session token and a clerk's phone binding.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.merchant.ui.MerchantListActivity;
import com.zalnelia.pethousemanager.merchant.ui.MerchantStatusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    /** The login form, reached from the launcher through the guide screen. */
    static Activity loginForm() {
        // A launch with no saved login is expected to reach the guide screen. The clerk test below
        // shows that a saved login goes straight to the login screen instead.
        Activity guide = Screens.follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        guide.findViewById(R.id.guide_login).performClick();
        return Screens.next(guide);
    }

    /**
     * Fills both fields and taps login but neither waits for nor follows the outcome. Callers
     * decide whether to expect a next screen or a toast.
     */
    static Activity signIn(String userName, String password) {
        Activity login = loginForm();
        Screens.type(login, R.id.user_name_edittext, userName);
        Screens.type(login, R.id.passward_edittext, password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Signs the owner in and returns the shop list he reaches. */
    public static Activity ownerShopList() {
        Activity shops = Screens.next(signIn("13800000001", "123456"));
        assertEquals(MerchantListActivity.class, shops.getClass());
        return shops;
    }

    /** Signs the owner in, picks his approved shop and returns the main screen. */
    public static Activity ownerMainScreen() {
        Activity shops = ownerShopList();
        // The shop list is filled from a server reply, so the shop's name is awaited before
        // clicking its row.
        Screens.waitUntil(() -> Screens.shows(shops, "爱宠之家（朝阳店）"));
        Screens.click(shops, "爱宠之家（朝阳店）");
        Activity main = Screens.next(shops);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    @Test
    public void ownerSignsInAndPicksHisApprovedShop() {
        ownerMainScreen();
        BaseApplication app = BaseApplication.getInstance();
        assertEquals(1001, app.user.MerchantId);
        // The token the app keeps must be one of the sessions the server opened, so the login
        // really went through the server.
        assertTrue(server.store().sessions.containsKey(app.user.Token));
    }

    @Test
    public void aShopUnderReviewShowsWhyItWasRefused() {
        Activity shops = ownerShopList();
        Screens.waitUntil(() -> Screens.shows(shops, "爱宠之家（海淀店）"));
        Screens.click(shops, "爱宠之家（海淀店）");
        Activity status = Screens.next(shops);
        assertEquals(MerchantStatusActivity.class, status.getClass());
        Screens.waitUntil(() -> Screens.visibleTexts(status.getWindow().getDecorView()).toString()
                .contains("门头照片不清晰"));
        assertTrue(Screens.visibleTexts(status.getWindow().getDecorView()).toString().contains("身份证照片不清晰"));
    }

    @Test
    public void anEmptyUserNameOrAWrongPasswordIsRefused() {
        Activity login = signIn("", "123456");
        // The empty name is refused with no wait, so the toast is already there. The wrong
        // password depends on the server's reply and is waited for, and no screen may be started.
        assertEquals("请输入商户号或手机号", ShadowToast.getTextOfLatestToast());

        Screens.type(login, R.id.user_name_edittext, "13800000001");
        Screens.type(login, R.id.passward_edittext, "654321");
        login.findViewById(R.id.login).performClick();
        Screens.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aClerkSignsInAgainAndBindsHisPhone() {
        // A clerk who signed in before: the saved login is in clerk mode (loginStatus 1).
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("userName", "80010002").putString("password", "123456").putInt("loginStatus", 1)
                .commit();
        // With the saved clerk login, the launcher opens the login screen directly, which then
        // moves on by itself to phone binding.
        Activity login = Screens.next(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        assertEquals(LoginActivity.class, login.getClass());
        Activity bind = Screens.next(login);
        assertEquals(ClerkBindAccountActivity.class, bind.getClass());

        bind.findViewById(R.id.sms_send_code).performClick();
        // The code is read back from the server's store for the clerk's phone once the send
        // request has arrived.
        Screens.waitUntil(() -> server.store().lastCode("13800000002") != null);
        Screens.type(bind, R.id.auth_code_edit, server.store().lastCode("13800000002"));
        bind.findViewById(R.id.bind).performClick();
        Activity main = Screens.next(bind);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(1, server.store().account(2).getIntValue("IsBindTelephone"));
    }
}
