/*
 * Walks the price lists reached from the owner's home tile: viewing a list's detail, taking it
 * down, deleting it, and opening the status screen of a list under review. After each step it
 * checks the screen and the test server's store, where stored finds a list by name. priceList is
 * also the entry point that AddPriceTest uses.
 */
package com.zalnelia.pethousemanager.pricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.pricelist.ui.PriceDetail;
import com.zalnelia.pethousemanager.pricelist.ui.PriceList;
import com.zalnelia.pethousemanager.pricelist.ui.PriceStatusActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** On a phone-sized screen, where a price list's detail has room for its prices. */
@Config(qualifiers = "w360dp-h760dp")
public class PriceListTest extends ServerTest {

    /**
     * The tap guard's last time is reset before each test, so that a tap from an earlier test
     * cannot swallow this test's first tap.
     */
    @Before
    public void freshTaps() {
        PriceScreens.forgetEarlierTaps();
    }

    /** The price lists, reached from the home tile. */
    static Activity priceList() {
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, "价目表"));
        Screens.click(main, "价目表");
        Activity list = Screens.next(main);
        assertEquals(PriceList.class, list.getClass());
        // A tile of the home grid keeps its tap's time, which would drop a guarded tap right after.
        PriceScreens.forgetEarlierTaps();
        return list;
    }

    /**
     * Returns the first stored list with that name, or null once none is left, which the deletion
     * check relies on.
     */
    private JSONObject stored(String name) {
        return server.store().priceLists.stream().filter(p -> name.equals(p.getString("name"))).findFirst().orElse(null);
    }

    @Test
    public void aListIsViewedTakenDownAndDeleted() {
        Activity list = priceList();
        Screens.waitUntil(() -> Screens.shows(list, "狗狗洗澡"));
        Screens.click(list, "狗狗洗澡");
        Activity detail = Screens.next(list);
        assertEquals(PriceDetail.class, detail.getClass());
        Screens.waitUntil(() -> Screens.shows(detail, "0-5"));
        assertTrue(Screens.shows(detail, "小型犬"));
        // The list starts out online, which is what 下架 then changes.
        assertTrue(Screens.shows(detail, "已上架"));

        // 下架 returns to the list screen, where the entry shows 已下架 and the store holds
        // online_status -2.
        Screens.click(detail, "下架");
        Activity again = Screens.next(detail);
        assertEquals(PriceList.class, again.getClass());
        Screens.waitUntil(() -> Screens.shows(again, "已下架"));
        assertEquals(-2, stored("狗狗洗澡").getIntValue("online_status"));

        Screens.click(again, "狗狗洗澡");
        Activity detail2 = Screens.next(again);
        Screens.waitUntil(() -> Screens.shows(detail2, "0-5"));
        // Deleting returns to the list; waiting for 猫咪美容 makes sure the list has reloaded before
        // checking that 狗狗洗澡 is gone.
        Screens.click(detail2, "删除");
        Activity last = Screens.next(detail2);
        Screens.waitUntil(() -> Screens.shows(last, "猫咪美容"));
        assertFalse(Screens.shows(last, "狗狗洗澡"));
        assertEquals(null, stored("狗狗洗澡"));
    }

    @Test
    public void aListUnderReviewOpensItsStatus() {
        Activity list = priceList();
        Screens.waitUntil(() -> Screens.shows(list, "猫咪美容"));
        // 猫咪美容 is under review, so tapping it opens PriceStatusActivity instead of PriceDetail.
        Screens.click(list, "猫咪美容");
        Activity status = Screens.next(list);
        assertEquals(PriceStatusActivity.class, status.getClass());
        assertTrue(Screens.shows(status, "您提交的猫咪美容价目表商家申请正在审核中"));
    }
}
