/*
 * Tests member levels. The level list, reached from the member list, shows each level's goods and
 * service discounts. A new level can be added and then removed through a long-press menu, and
 * discounts outside the accepted range are stored as 100. newLevel fills in the add form and waits
 * until it closes, then returns the finished form so its fields can still be read.
 */
package com.zalnelia.pethousemanager.membermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;

public class LevelsTest extends ServerTest {

    private static Activity levelList() {
        Activity members = MembersTest.memberList();
        members.findViewById(R.id.member_level_page).performClick();
        Activity levels = Screens.next(members);
        assertEquals(MemberLevelActivity.class, levels.getClass());
        // Waiting for a known level means the list's reply has arrived.
        MemberScreens.waitFor(levels, "金卡会员");
        return levels;
    }

    private static Activity newLevel(Activity levels, String name, String discount, String serviceDiscount) {
        levels.findViewById(R.id.attach_title).performClick();
        Activity form = Screens.next(levels);
        Screens.type(form, R.id.level_name, name);
        Screens.type(form, R.id.discount, discount);
        Screens.type(form, R.id.service_discount, serviceDiscount);
        // Saving is the title-bar action, and the form finishing marks the save as done.
        form.findViewById(R.id.attach_title).performClick();
        Screens.waitUntil(form::isFinishing);
        return form;
    }

    @Test
    public void aLevelIsAddedWithItsDiscountsAndDeletedByALongPress() {
        Activity levels = levelList();
        // Both discounts are shown as percentages, here 88 for goods and 85 for services.
        assertTrue(Screens.shows(levels, "商品折扣88% 服务折扣85%"));
        newLevel(levels, "钻石会员", "80", "75");
        MemberScreens.backTo(levels);
        MemberScreens.waitFor(levels, "商品折扣80% 服务折扣75%");
        assertTrue(Screens.shows(levels, "钻石会员"));

        MemberScreens.longClick(levels, "钻石会员");
        // Entry 1 of the long-press action sheet removes the level; the test waits for the row to
        // go before checking the store.
        MemberScreens.pickInLatestDialog(1);
        Screens.waitUntil(() -> !Screens.shows(levels, "钻石会员"));
        assertFalse(server.store().memberLevels.stream().anyMatch(l -> "钻石会员".equals(l.getString("Level"))));
    }

    @Test
    public void aDiscountOutOfRangeIsSavedAsNoDiscount() {
        Activity levels = levelList();
        Activity form = newLevel(levels, "体验会员", "120", "0");
        // The typed 120 reads 100 in the field after saving, and the typed 0 is also stored as
        // 100, so both out-of-range values mean no discount.
        assertEquals("100", ((TextView) form.findViewById(R.id.discount)).getText().toString());
        // The store holds three levels before this one, so the new level is the fourth, at index
        // 3.
        Screens.waitUntil(() -> server.store().memberLevels.size() == 4);
        JSONObject stored = server.store().memberLevels.get(3);
        assertEquals(100, stored.getIntValue("Discount"));
        assertEquals(100, stored.getIntValue("ServiceDiscount"));
    }
}
