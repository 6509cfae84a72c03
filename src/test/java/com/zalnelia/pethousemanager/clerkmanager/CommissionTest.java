/*
 * Settles a clerk's sales commission from the clerk detail and checks three things: the items move
 * from the unsettled list to the settled one, the store records them, and the detail then shows
 * nothing owed.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CommissionTest extends ServerTest {

    @Test
    public void theSalesCommissionIsSettledAndMovesToSettled() {
        Activity detail = ClerkTest.clerkDetail(ClerkTest.clerkList());
        MemberScreens.waitFor(detail, "17.25元");
        detail.findViewById(R.id.commission_layout).performClick();
        Activity commission = Screens.next(detail);
        assertEquals(ClerkCommissionActivity.class, commission.getClass());
        MemberScreens.waitFor(commission, "皇家小型犬成犬粮 2kg ×2");
        assertTrue(Screens.shows(commission, "12.80元"));
        assertTrue(Screens.shows(commission, "2026-12-12"));

        commission.findViewById(R.id.settle_commission).performClick();
        Activity settle = Screens.next(commission);
        assertEquals(SettleCommissionActivity.class, settle.getClass());
        // 4.45元 is the second unsettled item; with 12.80元 it makes the 17.25元 total that selecting
        // all shows.
        MemberScreens.waitFor(settle, "4.45元");
        settle.findViewById(R.id.all_check).performClick();
        assertTrue(Screens.shows(settle, "17.25元"));
        settle.findViewById(R.id.clearing_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        MemberScreens.returnResult(commission, settle);
        // Both items were settled, so the store holds two settled records.
        assertEquals(2, server.store().settledCommissions.size());
        Screens.waitUntil(() -> !Screens.shows(commission, "12.80元"));

        commission.findViewById(R.id.settled_commission_container).performClick();
        MemberScreens.waitFor(commission, "12.80元");
        assertTrue(Screens.shows(commission, "比瑞吉室内成猫粮 1.5kg ×1"));
        commission.finish();
        // The commission screen is closed and a canceled result is handed back by hand; the detail
        // must then show 0.00元, the unsettled sum after settling.
        shadowOf(detail).receiveResult(commission.getIntent(), Activity.RESULT_CANCELED, null);
        MemberScreens.waitFor(detail, "0.00元");
    }
}
