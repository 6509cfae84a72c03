/*
 * Drives the service price forms from the owner's home tile through their detail and edit screens,
 * then checks both what is shown and what the test server's store holds. priceForms and
 * editWashing chain the navigation, so each test starts on the edit screen of 洗澡 with its items
 * loaded. Screens opened for a result are started by hand from their recorded intents, and their
 * results are handed back with PriceScreens. The tests cover renaming a form, keeping an added
 * category across a recreated screen, and refusing an activity price above the price.
 */
package com.zalnelia.pethousemanager.priceForm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.pricelist.PriceScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test here renders on this phone-sized screen.
 */
@Config(qualifiers = "w360dp-h760dp")
public class PriceFormTest extends ServerTest {

    /** The price forms, reached from the home tile. */
    private static Activity priceForms() {
        Activity main = LoginTest.ownerMainScreen();
        // Waiting for the tile keeps the click from running before the home grid is shown.
        Screens.waitUntil(() -> Screens.shows(main, "服务价格"));
        Screens.click(main, "服务价格");
        Activity forms = Screens.next(main);
        assertEquals(PriceMainActivity.class, forms.getClass());
        return forms;
    }

    /** The edit screen of the form "洗澡", through its detail. */
    private static Activity editWashing() {
        Activity forms = priceForms();
        PriceScreens.clickRow(forms.findViewById(android.R.id.list), "洗澡");
        Activity detail = Screens.next(forms);
        assertEquals(PriceDetailsActivity.class, detail.getClass());
        // Waiting for 长毛 makes sure the detail has loaded its items before 编辑 is tapped.
        Screens.waitUntil(() -> Screens.shows(detail, "长毛"));
        Screens.click(detail, "编辑");
        Activity edit = Screens.next(detail);
        assertEquals(PriceDetailsEditActivity.class, edit.getClass());
        Screens.waitUntil(() -> Screens.shows(edit, "长毛"));
        return edit;
    }

    @Test
    public void aFormIsRenamedAndTheListShowsTheNewName() {
        Activity edit = editWashing();
        edit.findViewById(R.id.ll_title).performClick();
        // The title row opens the name screen for a result; the test starts that screen itself,
        // and giveBack later delivers what it finished with.
        ShadowActivity.IntentForResult request = PriceScreens.requested(edit);
        Activity name = Screens.start(request.intent);
        Screens.type(name, R.id.et_name, "精致洗澡");
        Screens.click(name, "保存");
        PriceScreens.giveBack(edit, request, name);
        Screens.click(edit, "保存");

        // Saving on the edit screen leads back to the price forms, where the new name must show.
        Activity forms = Screens.next(edit);
        assertEquals(PriceMainActivity.class, forms.getClass());
        Screens.waitUntil(() -> Screens.shows(forms, "精致洗澡"));
        // The store check reads the first stored form, which must be the one that was renamed.
        assertEquals("精致洗澡", server.store().priceForms.get(0).getString("ServicePriceName"));
    }

    @Test
    public void aCategoryRenamedWhileTheScreenIsRecreatedKeepsTheAddedOne() {
        Activity edit = editWashing();
        edit.findViewById(R.id.ll_edit).performClick();
        // The category editor is built through a controller rather than Screens.start, so that the
        // test can recreate it later.
        ActivityController<PriceCategoryEditActivity> categories =
                Robolectric.buildActivity(PriceCategoryEditActivity.class, PriceScreens.requested(edit).intent).setup();
        categories.get().findViewById(R.id.attach_title).performClick();
        ShadowActivity.IntentForResult add = PriceScreens.requested(categories.get());
        // 猫 is added by delivering the add request's result straight to the editor.
        shadowOf(categories.get()).receiveResult(add.intent, Activity.RESULT_OK,
                new Intent().putExtra(PriceCategoryEditActivity.CATEGORY_NAME, "猫"));
        Screens.click(categories.get(), "小型犬");
        // The rename request is taken before recreate, and its result reaches the new instance, as
        // it would after a configuration change.
        ShadowActivity.IntentForResult rename = PriceScreens.requested(categories.get());

        categories.recreate();
        shadowOf(categories.get()).receiveResult(rename.intent, Activity.RESULT_OK,
                new Intent().putExtra(PriceCategoryEditActivity.CATEGORY_NAME, "小型犬（10kg内）"));
        Screens.waitUntil(() -> Screens.shows(categories.get(), "小型犬（10kg内）"));
        // 猫 must still show, so the added category survives the recreation along with the rename.
        assertTrue(Screens.shows(categories.get(), "猫"));
    }

    @Test
    public void anActivityPriceAboveThePriceIsRefused() {
        Activity edit = editWashing();
        Screens.click(edit, "长毛");
        // Tapping 长毛 opens the item editor for a result.
        Activity item = Screens.start(PriceScreens.requested(edit).intent);
        assertEquals(PriceEditSecondActivity.class, item.getClass());
        // 99 must be above the price of 长毛, since saving it is refused with a toast.
        Screens.type(item, R.id.et_activity_price, "99");
        Screens.click(item, "保存");
        Screens.waitUntil(() -> "活动价不能高于价格".equals(ShadowToast.getTextOfLatestToast()));
        // The refused save leaves the item screen open.
        assertTrue(!item.isFinishing());
    }
}
