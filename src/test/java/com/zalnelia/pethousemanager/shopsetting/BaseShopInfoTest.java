/*
 * Tests the shop's basic-info editor reached through 店铺设置 and then 基本信息. The editor is a two-step
 * form: its next button moves from step 1 to step_2_container and then saves. Each test logs in as
 * the owner, edits fields, and checks what the server stores for shop 1. After a save, the
 * settings row leads to VerifingWarnActivity instead of the editor. openSetting waits for the shop
 * address so that the setting page has its data before anything is clicked.
 */
package com.zalnelia.pethousemanager.shopsetting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.VerifingWarnActivity;
import com.zalnelia.pethousemanager.merchant.widgets.ItemWithEditView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BaseShopInfoTest extends ServerTest {

    private static Activity openSetting(Activity main) {
        Screens.waitUntil(() -> Screens.shows(main, "店铺设置"));
        Screens.click(main, "店铺设置");
        Activity setting = Screens.next(main);
        Screens.waitUntil(() -> Screens.shows(setting, "三里屯路19号"));
        return setting;
    }

    @Test
    public void theOwnerRenamesHisShopWhichThenWaitsForReview() {
        Activity main = LoginTest.ownerMainScreen();
        Activity setting = openSetting(main);
        Screens.click(setting, "基本信息");
        Activity info = Screens.next(setting);
        assertEquals(BaseShopInfoActivity.class, info.getClass());
        Screens.waitUntil(() -> Screens.shows(info, "宠物店"));

        ((ItemWithEditView) info.findViewById(R.id.iwe_merchant_name)).setValue("爱宠之家（三里屯店）");
        // The first next leaves step 1 with the new name; the second, pressed on step 2, saves and
        // closes the page.
        info.findViewById(R.id.next).performClick();
        Screens.waitUntil(() -> info.findViewById(R.id.step_2_container).isShown());
        ((ItemWithEditView) info.findViewById(R.id.area)).setValue("150");
        info.findViewById(R.id.next).performClick();
        Screens.waitUntil(info::isFinishing);
        assertEquals("店铺基本信息修改成功", ShadowToast.getTextOfLatestToast());

        JSONObject shop = server.store().shopDetail(1);
        assertEquals("爱宠之家（三里屯店）", shop.getString("BusName"));
        assertEquals("150", shop.getString("Area"));
        // OStartTime keeps its value, so fields that were not edited are sent back unchanged.
        assertEquals("09:00", shop.getString("OStartTime"));

        // Under review now: the settings show the new name, and the row no longer opens the editor.
        Activity again = openSetting(main);
        Screens.waitUntil(() -> Screens.shows(again, "爱宠之家（三里屯店）"));
        Screens.click(again, "基本信息");
        assertEquals(VerifingWarnActivity.class, Screens.next(again).getClass());
    }

    @Test
    public void theOwnerAddsTuesdayToHisClosedMondayAndSunday() {
        // Closed days start as [1,0] and show as 周一,周日, so Sunday (0) is listed last.
        server.store().shopDetail(1).put("NotOrdersTime", "[1,0]");
        Activity main = LoginTest.ownerMainScreen();
        Activity setting = openSetting(main);
        Screens.click(setting, "基本信息");
        Activity info = Screens.next(setting);
        Screens.waitUntil(() -> Screens.shows(info, "宠物店"));
        info.findViewById(R.id.next).performClick();
        Screens.waitUntil(() -> info.findViewById(R.id.step_2_container).isShown());
        assertEquals(true, Screens.shows(info, "周一,周日"));

        info.findViewById(R.id.close_time).performClick();
        // layout3 in the day dialog ticks 周二. The display becomes 周一,周二,周日, and the save stores
        // [1,2,0], with 2 placed before 0 in display order.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout3).performClick();
        Screens.waitUntil(() -> Screens.shows(info, "周一,周二,周日"));
        info.findViewById(R.id.next).performClick();
        Screens.waitUntil(info::isFinishing);
        assertEquals("[1,2,0]", server.store().shopDetail(1).getString("NotOrdersTime"));
    }
}
