/*
 * Exercises the address and ID card manager opened from the me tab. An address typed into the
 * editor, with its area taken from the picker, is saved to the server and then listed. An ID card
 * number is refused first for its length and then for its content, before a valid one is stored.
 */
package com.zalnelia.pethousemanager.address.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.address.view.TextAndEdit;
import com.zalnelia.pethousemanager.main.MeTab;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends ServerTest {

    /**
     * Matches text views by their exact text and does not skip views that are not shown.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The me tab's address and ID card manager, its address list loaded. */
    private static Activity manager() {
        Activity manager = MeTab.row(R.id.merchant_address_container);
        assertEquals(AddressListActivity.class, manager.getClass());
        // 王店长 appearing shows that the address list has loaded from the server.
        Screens.waitUntil(() -> Screens.shows(manager, "王店长"));
        assertTrue(Screens.shows(manager, "地址/身份证"));
        return manager;
    }

    @Test
    public void anAddedAddressIsKeptInTheAddressBook() {
        Activity manager = manager();
        manager.findViewById(R.id.add_address).performClick();
        Activity edit = Screens.next(manager);
        assertEquals(EditAddressActivity.class, edit.getClass());
        ((TextAndEdit) edit.findViewById(R.id.name)).setText("李四");
        ((TextAndEdit) edit.findViewById(R.id.mobile)).setText("13912345678");
        ((TextAndEdit) edit.findViewById(R.id.address)).setText("望京街1号");
        // The area picker opens once the city host's area data is in; its first choice is taken.
        Screens.waitUntil(() -> {
            edit.findViewById(R.id.address_text).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The dialog lives in its own window, outside the editor's views, so that window's decor
        // view is searched for the 确定 button.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The expected text keeps its trailing space, so the assertion requires it exactly.
        assertEquals("北京市 北京市 朝阳区 ", ((TextView) edit.findViewById(R.id.address_text)).getText().toString());
        edit.findViewById(R.id.attach_title).performClick();
        Screens.waitUntil(edit::isFinishing);
        // Index 1 is the second stored address; it must carry district 110105 and must not be
        // marked as the default.
        JSONObject added = server.store().mallAddresses.get(1);
        assertEquals("110105", added.getString("AddressDistrictId"));
        assertEquals(0, added.getIntValue("AddressIfdefault"));
        Screens.waitUntil(() -> Screens.shows(manager, "李四"));
    }

    @Test
    public void anIdCardWithABadNumberIsRefused() {
        Activity manager = manager();
        manager.findViewById(R.id.idcard).performClick();
        // A condition that is already true idles the main looper once, letting the switch to the
        // ID card tab run before add_idcard is tapped.
        Screens.waitUntil(() -> true);
        manager.findViewById(R.id.add_idcard).performClick();
        Activity card = Screens.next(manager);
        assertEquals(AddOrEditIDCard.class, card.getClass());
        Screens.type(card, R.id.name, "张三");
        // Seventeen digits: the toast is read right after the click with no wait, so the form
        // refuses this number before any request goes out.
        Screens.type(card, R.id.card_number, "11010519900101123");
        card.findViewById(R.id.attach_title).performClick();
        assertEquals("请正确填写18位有效身份证", ShadowToast.getTextOfLatestToast());

        Screens.waitUntil(() -> true);
        Screens.type(card, R.id.card_number, "110105199001011234");
        card.findViewById(R.id.attach_title).performClick();
        // Eighteen digits pass the length check, but this number is refused with a later toast, so
        // the test waits; the screen stays open and no card is stored.
        Screens.waitUntil(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card.isFinishing());
        assertTrue(server.store().idCards.isEmpty());

        // This number differs from the refused one only in its last digit; it is accepted, the
        // screen finishes and the store keeps it as its first card.
        Screens.type(card, R.id.card_number, "110105199001011232");
        card.findViewById(R.id.attach_title).performClick();
        Screens.waitUntil(card::isFinishing);
        assertEquals("110105199001011232", server.store().idCards.get(0).getString("CardCode"));
    }
}
