/*
 * Checks that the owner's main screen opens the task-centre web page with the owner's ids, token
 * and app id added to its URL. It also checks that both script bridges the page exposes start
 * native screens. The test gets each bridge object through Robolectric's WebView shadow and calls
 * it as the page's script would. It then reads each screen the page started with Screens.next.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.jsbridge.BQJsBridge;
import com.zalnelia.pethousemanager.register.RegisterActivity;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsListActivity;
import com.zalnelia.pethousemanager.util.Constants;

import org.junit.Test;

public class WebPagesTest extends ServerTest {

    @Test
    public void theTaskCentrePageOpensTheAppsScreensThroughItsBridges() {
        Activity main = LoginTest.ownerMainScreen();
        // The view id comes from a library's R class rather than the app's; clicking it on the
        // owner's main screen is what opens the HTML page.
        main.findViewById(com.xiaoneng.xnchatui.R.id.message).performClick();
        Activity page = Screens.next(main);
        assertEquals(HtmlActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.html_page);
        String token = BaseApplication.getInstance().user.Token;
        // The expected URL is the task-centre base for merchant 1001 and vet merchant 2001, then
        // operator 101, both merchant ids, the current user's token and the HTML app id. The
        // comparison is plain string equality, so the order of the parameters matters.
        assertEquals(Constants.getTaskCenterUrl("1001", "2001") + "&OperatorId=101&MerchantId=1001"
                + "&VetMerchantId=2001&Auth-Token=" + token + "&AppId=" + Constants.HTML_APP_ID,
                shadowOf(web).getLastLoadedUrl());

        // The page's script calls Zalnelia.Jump(actionPath, actionValue) ...
        ((HtmlActivity.JavaScriptJumpInterface) shadowOf(web).getJavascriptInterface("Zalnelia"))
                .Jump("MerchantMallListViewController", "keyWord=猫粮");
        // Screens.next(page) reads what the HTML screen itself started, so each bridge call is
        // checked on the same page.
        Activity list = Screens.next(page);
        assertEquals(MallGoodsListActivity.class, list.getClass());
        assertEquals("猫粮", list.getIntent().getStringExtra("keyWord"));

        // ... and jsBrige.acceptMessageFromH5("toActivity", action, callbackId).
        BQJsBridge bridge = (BQJsBridge) shadowOf(web).getJavascriptInterface(BQJsBridge.callName);
        bridge.acceptMessageFromH5("toActivity",
                "{\"actionPath\":\"UserCenterViewController\",\"actionValue\":\"\"}", "1");
        Activity me = Screens.next(page);
        assertEquals(MainActivity.class, me.getClass());
        // INDEX travels as the string "3", so it is compared as text, not as a number.
        assertEquals("3", me.getIntent().getStringExtra("INDEX"));
        // Unlike toActivity, the register action takes a query-style argument rather than JSON,
        // and it gets its own callback id.
        bridge.acceptMessageFromH5("register", "from=task", "2");
        assertEquals(RegisterActivity.class, Screens.next(page).getClass());
    }
}
