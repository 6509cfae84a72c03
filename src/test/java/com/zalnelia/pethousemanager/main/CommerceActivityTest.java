/*
 * Checks two screens that load web pages built from server data. The first is the merchant
 * community page, whose address carries the signed-in operator's ids, token and app id. The second
 * is the points mall, which the app signs the operator into with a ticket the server issues and
 * the store records.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.util.Constants;

import org.junit.Test;

public class CommerceActivityTest extends ServerTest {

    @Test
    public void theCommunityPageComesFromTheServersConfiguration() {
        Activity community = MeTab.row(R.id.merchant_communication_container);
        assertEquals(CommerceActivity.class, community.getClass());
        Screens.waitUntil(() -> Screens.shows(community, "商户交流"));
        String token = BaseApplication.getInstance().user.Token;
        // The address is the configured page plus the test user's operator, merchant and
        // vet-merchant ids, the current user's token and the app's HTML id.
        assertEquals("http://community.petstore.example/merchant?OperatorId=101&MerchantId=1001"
                        + "&VetMerchantId=2001&Auth-Token=" + token + "&AppId=" + Constants.HTML_APP_ID,
                shadowOf((WebView) community.findViewById(R.id.html_page)).getLastLoadedUrl());
    }

    @Test
    public void thePointsMallTileSignsTheOperatorInToThePointsMall() {
        // The home's first four actions are its floating tiles; the points mall is in the grid below.
        for (int i = 0; i < 4; i++) {
            // Each pass puts a copy of the list's last action at the front, so four copies fill
            // the floating tiles and the last action itself moves down into the grid.
            server.store().actions.add(0, new JSONObject(server.store().actions.get(server.store().actions.size() - 1)));
        }
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, "积分商城"));
        Screens.click(main, "积分商城");
        Activity mall = Screens.next(main);
        assertEquals(CreditActivity.class, mall.getClass());
        // The mall address carries the ticket the server issued for this operator, and the stored
        // ticket records that operator's id.
        JSONObject ticket = server.store().pointsmallTickets.get(0);
        assertEquals(BaseApplication.getInstance().user.OperatorId, ticket.getIntValue("OperatorId"));
        assertEquals("http://pointsmall.petstore.example/signin?ticket=" + ticket.getString("ticket"),
                shadowOf((WebView) mall.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The back icon's click is handled, which is what makes performClick return true, and it
        // finishes the mall screen.
        assertTrue(mall.findViewById(R.id.back_iv).performClick());
        assertTrue(mall.isFinishing());
    }
}
