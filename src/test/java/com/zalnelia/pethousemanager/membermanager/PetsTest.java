/*
 * Tests a pet's life on a member who starts with no pets. The pet is added through the pet form
 * with a breed from a second kind, seen on the member's detail, and deleted from the pet detail
 * after confirming. The store's member at index 2 holds the PetList checked after the add and
 * after the delete.
 */
package com.zalnelia.pethousemanager.membermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;

public class PetsTest extends ServerTest {

    @Test
    public void aPetIsAddedWithABreedOfEachKindAndThenDeleted() {
        Activity list = MembersTest.memberList();
        Screens.click(list, "陈静");
        Activity detail = Screens.next(list);
        MemberScreens.waitFor(detail, "添加宠物");

        Screens.click(detail, "添加宠物");
        Activity form = Screens.next(detail);
        Screens.type(form, R.id.pet_name, "雪球");
        // sex_mm picks the sex that is stored as PetSex 2 and shown as 母.
        form.findViewById(R.id.sex_mm).performClick();
        form.findViewById(R.id.pet_type_layout).performClick();
        Activity types = Screens.next(form);
        MemberScreens.waitFor(types, "泰迪");
        // Tapping 猫咪 switches the breed list to another kind, so 泰迪 disappears and 布偶猫 can be
        // picked.
        Screens.click(types, "猫咪");
        MemberScreens.waitFor(types, "布偶猫");
        assertTrue(!Screens.shows(types, "泰迪"));
        MemberScreens.clickItem(types, "布偶猫");
        MemberScreens.returnResult(form, types);
        form.findViewById(R.id.attach_title).performClick();
        Screens.waitUntil(form::isFinishing);

        // The same member object is read again after the delete, and its PetList is then expected
        // to be empty.
        JSONObject member = server.store().members.get(2);
        JSONObject pet = member.getJSONArray("PetList").getJSONObject(0);
        assertEquals("布偶猫", pet.getString("PetType"));
        assertEquals(2, pet.getIntValue("PetSex"));
        MemberScreens.backTo(detail);
        // The detail shows the pet as name/breed/sex only after it is resumed.
        MemberScreens.waitFor(detail, "雪球/布偶猫/母");

        Screens.click(detail, "雪球");
        Activity petDetail = Screens.next(detail);
        assertEquals(PetDetailActivity.class, petDetail.getClass());
        petDetail.findViewById(R.id.delete_pet).performClick();
        // Deleting asks for confirmation in a dialog; tapping 确定 carries it out and closes the pet
        // detail.
        MemberScreens.clickInLatestDialog("确定");
        Screens.waitUntil(petDetail::isFinishing);
        assertEquals(0, member.getJSONArray("PetList").size());
    }
}
