/*
 * Tests the member list screen: what it shows, finding members by name or phone, and a member's
 * detail. It also covers adding a member with a level, a balance and two pets, and the name and
 * phone checks that stop an empty form. memberList opens the list from the home tile and waits for
 * a known member. It is the starting point for these tests and for the card, level and pet tests.
 * Each test drives the screens, waits for the server's replies, and compares screen text with
 * server.store().
 */
package com.zalnelia.pethousemanager.membermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MembersTest extends ServerTest {

    /**
     * Package-private so that CardTest, LevelsTest and PetsTest can start from the same loaded
     * list.
     */
    static Activity memberList() {
        Activity list = MemberScreens.fromHome("会员管理", MemberManageActivity.class);
        MemberScreens.waitFor(list, "张晓雨");
        return list;
    }

    @Test
    public void theListShowsTheShopsMembersAndTheSearchFindsByName() {
        Activity list = memberList();
        assertTrue(Screens.shows(list, "刘大伟"));
        // Pets appear as name/breed/sex, here 豆豆/泰迪/公.
        assertTrue(Screens.shows(list, "豆豆/泰迪/公"));

        list.findViewById(R.id.search).performClick();
        Activity search = Screens.next(list);
        MemberScreens.search(search, R.id.member_search_edt, "刘");
        // Searching 刘 keeps 刘大伟 and drops 张晓雨, and the result row shows 刘大伟's balance of 200.00.
        Screens.waitUntil(() -> Screens.shows(search, "刘大伟") && !Screens.shows(search, "张晓雨"));
        assertTrue(Screens.shows(search, "200.00"));
    }

    @Test
    public void theKeyboardsSearchKeyFindsByName() {
        Activity list = memberList();
        list.findViewById(R.id.search).performClick();
        Activity search = Screens.next(list);
        // Pending replies are waited out both before typing and after the search action, so the
        // checks read the screen as the search reply left it.
        Screens.waitForReplies();
        EditText box = search.findViewById(R.id.member_search_edt);
        box.setText("刘");
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key, whereas
        // MemberScreens.search sends enter-key events.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitForReplies();
        assertTrue(Screens.shows(search, "刘大伟"));
        assertFalse(Screens.shows(search, "张晓雨"));
    }

    @Test
    public void aMemberOpensWithLevelPhoneCardAndPets() {
        Activity list = memberList();
        Screens.click(list, "张晓雨");
        Activity detail = Screens.next(list);
        assertEquals(MemberDetailActivity.class, detail.getClass());
        // Waiting for the phone line means the detail has loaded, so the remaining texts can be
        // checked at once.
        MemberScreens.waitFor(detail, "手机 13900000011");
        assertTrue(Screens.shows(detail, "金卡会员"));
        assertTrue(Screens.shows(detail, "520.50元"));
        assertTrue(Screens.shows(detail, "豆豆/泰迪/公"));
        assertTrue(Screens.shows(detail, "微信 zhangxy_pet"));
    }

    @Test
    public void aNewMemberWithAPetAndALevelShowsInTheListAndTheSearch() {
        Activity list = memberList();
        list.findViewById(R.id.add).performClick();
        Activity form = Screens.next(list);
        // The form fills in the member number itself; it must read 0004 before typing, and the
        // stored Code is checked against it later.
        Screens.waitUntil(() -> "0004".equals(((TextView) form.findViewById(R.id.member_num)).getText().toString()));
        Screens.type(form, R.id.member_name, "王小明");
        Screens.type(form, R.id.tel_num, "13900000099");
        Screens.type(form, R.id.member_price, "100");

        form.findViewById(R.id.member_level_container).performClick();
        Activity levels = Screens.next(form);
        MemberScreens.waitFor(levels, "银卡会员");
        Screens.click(levels, "银卡会员");
        // Tapping a level finishes the level screen; its result is handed back so the form shows
        // 银卡会员, stored later as LevelId 2.
        MemberScreens.returnResult(form, levels);
        Screens.waitUntil(() -> Screens.shows(form, "银卡会员"));

        // Each pass opens the pet form, picks 柯基 as the breed and saves; the pet's name then
        // showing on the member form means it was added.
        for (String name : new String[]{"球球", "花卷"}) {
            Screens.click(form, "添加宠物");
            Activity pet = Screens.next(form);
            Screens.type(pet, R.id.pet_name, name);
            pet.findViewById(R.id.pet_type_layout).performClick();
            Activity types = Screens.next(pet);
            MemberScreens.waitFor(types, "柯基");
            MemberScreens.clickItem(types, "柯基");
            MemberScreens.returnResult(pet, types);
            pet.findViewById(R.id.attach_title).performClick();
            Screens.waitUntil(() -> Screens.shows(form, name));
        }

        form.findViewById(R.id.attach_title).performClick();
        // Saving finishes the form with a result; handing that result to the list is what makes it
        // show the new member.
        MemberScreens.returnResult(list, form);
        MemberScreens.waitFor(list, "王小明");
        assertTrue(Screens.shows(list, "球球/柯基/公"));
        // The new member is the last entry of the store's member list.
        JSONObject stored = server.store().members.get(server.store().members.size() - 1);
        assertEquals("0004", stored.getString("Code"));
        assertEquals(2, stored.getIntValue("LevelId"));
        // The 100 typed as member_price becomes the starting Balance.
        assertEquals(100.0, stored.getDoubleValue("Balance"), 0.001);
        // Each pet of the new member has its own id.
        assertNotEquals(stored.getJSONArray("PetList").getJSONObject(0).getIntValue("PetId"),
                stored.getJSONArray("PetList").getJSONObject(1).getIntValue("PetId"));

        list.findViewById(R.id.search).performClick();
        Activity search = Screens.next(list);
        // Searching by the new phone number finds the member as well as a name search would.
        MemberScreens.search(search, R.id.member_search_edt, "13900000099");
        Screens.waitUntil(() -> Screens.shows(search, "王小明") && !Screens.shows(search, "张晓雨"));
    }

    @Test
    public void aMemberNeedsANameAndAPhone() {
        Activity list = memberList();
        list.findViewById(R.id.add).performClick();
        Activity form = Screens.next(list);
        // The count taken before the taps lets the test show that no member was added.
        int before = server.store().members.size();

        form.findViewById(R.id.attach_title).performClick();
        // The name is checked before the phone: with both fields empty the name toast shows, and
        // with only a name the phone toast shows.
        assertEquals("请输入会员名", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.member_name, "王小明");
        form.findViewById(R.id.attach_title).performClick();
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());

        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(before, server.store().members.size());
    }
}
