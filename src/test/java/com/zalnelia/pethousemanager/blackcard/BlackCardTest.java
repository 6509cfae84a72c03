/*
 * Tests the 黑卡 screens of the owner's home: the invitation code, card users with their recharges,
 * and refunding a consumption record. Every test starts from blackCard, which opens the tile and
 * waits for the code. consume reads a record back from the server's store, so a test can check
 * what a refund changed.
 */
package com.zalnelia.pethousemanager.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.blackcard.activity.BlackCardMainActivity;
import com.zalnelia.pethousemanager.blackcard.activity.BlackcardConsumeListActivity;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.miraclecard.recharge.MiracleCardRechargeActivity;
import com.zalnelia.pethousemanager.main.miraclecard.user.MiracleCardUserActivity;
import com.zalnelia.pethousemanager.pricelist.PriceScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BlackCardTest extends ServerTest {

    private static void waitFor(Activity screen, String text) {
        // Polls until the text shows, because screens fill in only after their requests are
        // answered.
        Screens.waitUntil(() -> Screens.shows(screen, text));
    }

    /** The 黑卡 home tile, its invitation code shown. */
    private static Activity blackCard() {
        Activity main = LoginTest.ownerMainScreen();
        waitFor(main, "黑卡");
        Screens.click(main, "黑卡");
        Activity card = Screens.next(main);
        assertEquals(BlackCardMainActivity.class, card.getClass());
        waitFor(card, "HK8866");
        return card;
    }

    private JSONObject consume(String recordId) {
        // Takes the first record with this RecordId; get throws if the store holds none, which
        // fails the test.
        return server.store().blackCardConsumes.stream()
                .filter(c -> recordId.equals(c.getString("RecordId"))).findFirst().get();
    }

    @Test
    public void theBlackCardShowsTheInvitationCode() {
        blackCard();
    }

    /** The newest card user, 橘子, comes first; her recharges are hers alone. */
    @Test
    public void cardUsersLeadToTheirRecharges() {
        Activity card = blackCard();
        Screens.click(card, "黑卡用户");
        Activity users = Screens.next(card);
        assertEquals(MiracleCardUserActivity.class, users.getClass());
        waitFor(users, "橘子");
        assertTrue(Screens.shows(users, "¥320.00"));
        Screens.click(users, "充值记录");
        Activity recharges = Screens.next(users);
        assertEquals(MiracleCardRechargeActivity.class, recharges.getClass());
        waitFor(recharges, "¥200.00");
        assertTrue(Screens.shows(recharges, "首笔充值"));
        // The other recharge amount must not appear, so the list shows only this user's recharges.
        assertFalse(Screens.shows(recharges, "¥300.00"));
    }

    @Test
    public void anOfflineConsumptionIsRefundedOnce() {
        Activity card = blackCard();
        Screens.click(card, "消费记录");
        Activity list = Screens.next(card);
        assertEquals(BlackcardConsumeListActivity.class, list.getClass());
        waitFor(list, "本月总计分成 ¥119.00");
        Screens.click(list, "同意退款");
        // A refund is confirmed in a bottom sheet first; 确定 confirms it.
        PriceScreens.clickInSheet("确定");
        Screens.waitUntil(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, consume("R9003").getIntValue("IsRefund"));

        // The same button is still on screen, and a second refund of that record must be refused
        // with its own toast.
        Screens.click(list, "同意退款");
        PriceScreens.clickInSheet("确定");
        Screens.waitUntil(() -> "该记录已退款".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh list built from the same intent shows what the server now reports.
        Activity again = Screens.start(BlackcardConsumeListActivity.getIntent(list));
        waitFor(again, "橘子");
        // Exactly one 同意退款 text remains, so the refunded record no longer offers the button.
        assertEquals(1, Screens.visibleTexts(again.getWindow().getDecorView()).stream()
                .filter("同意退款"::equals).count());
    }
}
