/*
 * Tests the shop information screen: it shows the shop's phone, id and settlement setting. A
 * rename made on its own screen is stored for shop 1001 and then shown, and the phone's menu
 * clears the stored number. The rename result is handed back by hand with receiveResult before the
 * info screen is checked again.
 */
package com.zalnelia.pethousemanager.merchantinfosetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MerchantInfoSettingTest extends ServerTest {

    @Test
    public void theOwnerRenamesHisShopAndReleasesItsPhone() {
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, "商户信息"));
        Screens.click(main, "商户信息");
        Activity info = Screens.next(main);
        assertEquals(MerchantInfoSettingActivity.class, info.getClass());
        Screens.waitUntil(() -> Screens.shows(info, "01065550001"));
        assertEquals(true, Screens.shows(info, "1001") && Screens.shows(info, "按结算价计算"));

        Screens.click(info, "爱宠之家（朝阳店）");
        Activity rename = Screens.next(info);
        assertEquals(ModifyMerchantNameActivity.class, rename.getClass());
        Screens.type(rename, R.id.modify_merchantname_edittext, "爱宠之家（工体店）");
        rename.findViewById(R.id.attach_title).performClick();
        // The store is polled until the new name arrives, and only then is the result handed back.
        Screens.waitUntil(() -> "爱宠之家（工体店）".equals(server.store().shop(1001).getString("MerchantName")));
        // The result intent is passed as null, so only the result code goes back, and the info
        // screen then shows the new name.
        shadowOf(info).receiveResult(rename.getIntent(), shadowOf(rename).getResultCode(), null);
        Screens.waitUntil(() -> Screens.shows(info, "爱宠之家（工体店）"));

        Screens.click(info, "01065550001");
        Dialog menu = ShadowDialog.getLatestDialog();
        // bottom_tv_1 is the menu's first entry; it empties MerchantTele, and the screen then
        // offers 绑定.
        menu.findViewById(R.id.bottom_tv_1).performClick();
        Screens.waitUntil(() -> Screens.shows(info, "绑定"));
        assertEquals("", server.store().shop(1001).getString("MerchantTele"));
    }
}
