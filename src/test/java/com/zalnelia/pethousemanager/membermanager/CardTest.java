/*
 * Tests member cards. A recharge raises the balance both in the server store and on the detail
 * screen, a lone dot is refused as an amount, and the record screen lists only that member's
 * records. detailOf goes from the member list to one member's detail, and rechargeOf goes from
 * there to the recharge screen. Each test then checks screen texts and the member's stored
 * Balance.
 */
package com.zalnelia.pethousemanager.membermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CardTest extends ServerTest {

    /**
     * Waiting for the name on the detail screen means its data has arrived before the test taps
     * anything.
     */
    private static Activity detailOf(String name) {
        Activity list = MembersTest.memberList();
        Screens.click(list, name);
        Activity detail = Screens.next(list);
        MemberScreens.waitFor(detail, name);
        return detail;
    }

    /** The recharge screen of a member's detail, once the balance of 200.00 shows. */
    private static Activity rechargeOf(Activity detail) {
        MemberScreens.waitFor(detail, "200.00元");
        detail.findViewById(R.id.recharge).performClick();
        Activity recharge = Screens.next(detail);
        assertEquals(RechargeActivity.class, recharge.getClass());
        return recharge;
    }

    @Test
    public void aRechargeRaisesTheBalanceAndShowsInTheRecords() {
        Activity detail = detailOf("刘大伟");
        Activity recharge = rechargeOf(detail);
        assertTrue(Screens.shows(recharge, "余额：200.00元"));
        Screens.type(recharge, R.id.recharge_value, "50");
        recharge.findViewById(R.id.ok).performClick();
        Screens.waitUntil(recharge::isFinishing);
        // The starting 200.00 plus the 50 typed gives 250.0; members.get(1) is 刘大伟's entry,
        // compared within 0.001.
        assertEquals(250.0, server.store().members.get(1).getDoubleValue("Balance"), 0.001);

        MemberScreens.backTo(detail);
        // The detail shows the new balance, formatted as 250.00元, only after it is resumed.
        MemberScreens.waitFor(detail, "250.00元");
        detail.findViewById(R.id.consume_container).performClick();
        Activity records = Screens.next(detail);
        MemberScreens.waitFor(records, "250.00");
        // The records screen shows the balance with two decimals, as 250.00, and the recharge
        // amount with one, as 50.0.
        assertTrue(Screens.shows(records, "50.0"));
    }

    @Test
    public void aRechargeOfAStrayDotAsksForAnAmount() {
        Activity recharge = rechargeOf(detailOf("刘大伟"));
        // A lone "." parses to no amount, so the screen toasts and stays open while the stored
        // balance stays at 200.0.
        Screens.type(recharge, R.id.recharge_value, ".");
        recharge.findViewById(R.id.ok).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        assertEquals(200.0, server.store().members.get(1).getDoubleValue("Balance"), 0.001);
    }

    @Test
    public void theRecordsAreThoseOfTheMemberInTheLastThirtyDays() {
        Activity detail = detailOf("张晓雨");
        detail.findViewById(R.id.consume_container).performClick();
        Activity records = Screens.next(detail);
        assertEquals(TransactionRecordActivity.class, records.getClass());
        MemberScreens.waitFor(records, "79.50");
        assertTrue(Screens.shows(records, "520.50"));
        // 200.00 is 刘大伟's balance, so its absence shows that another member's figures are not
        // listed.
        assertFalse(Screens.shows(records, "600.00"));
        assertFalse(Screens.shows(records, "200.00"));
    }
}
