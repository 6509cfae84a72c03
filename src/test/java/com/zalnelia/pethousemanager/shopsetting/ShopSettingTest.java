/*
 * Drives the owner from the home screen into the shop settings screen and checks that changes made
 * there reach the test server's stored shop record. shopSetting logs in as the owner, taps the
 * settings tile, checks which activity opened and waits for loaded shop text. The test then flips
 * the show-shop checkbox and picks a settlement option, each time waiting on shop 1's stored
 * record.
 */
package com.zalnelia.pethousemanager.shopsetting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShopSettingTest extends ServerTest {

    /** The owner's shop settings, opened from the home tile, once the shop's data has arrived. */
    public static Activity shopSetting() {
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, "店铺设置"));
        Screens.click(main, "店铺设置");
        Activity setting = Screens.next(main);
        assertEquals(ShopSettingActivity.class, setting.getClass());
        // Waiting for the address and the settlement label means the shop's details have arrived,
        // so later clicks act on loaded data.
        Screens.waitUntil(() -> Screens.shows(setting, "三里屯路19号") && Screens.shows(setting, "按结算价计算"));
        return setting;
    }

    private JSONObject shopData() {
        // Re-read on each call, so the waits see the server's latest copy.
        return server.store().shopDetail(1);
    }

    @Test
    public void theOwnerHidesHisShopAndSettlesByMarkedPrice() {
        Activity setting = shopSetting();
        assertEquals(true, Screens.shows(setting, "爱宠之家（朝阳店）"));

        setting.findViewById(R.id.ecb_showstore).performClick();
        Screens.waitUntil(() -> shopData().getIntValue("IsShow") == 0);

        Screens.click(setting, "账户结算");
        Dialog menu = ShadowDialog.getLatestDialog();
        ((TextView) menu.findViewById(R.id.bottom_tv_2)).performClick();
        // The wait checks the stored record, not the screen, so it passes only once the second
        // menu entry's choice has been saved.
        Screens.waitUntil(() -> shopData().getIntValue("SettleType") == 2);
        assertEquals(true, Screens.shows(setting, "按标价计算"));
    }
}
