/*
 * Exercises creating and editing price lists: the add form with its bottom-sheet pickers, the
 * second step AddPriceNext where service contents are added, edited or deleted, and the PriceList
 * and PriceDetail screens that show the outcome. Child screens opened for a result are started
 * from their recorded intents, and their results are passed back with PriceScreens.giveBack,
 * innermost first. Each test then reads the test server's store to check what was saved.
 * forgetEarlierTaps runs before each test so that the double-tap guard does not drop the first
 * tap.
 */
package com.zalnelia.pethousemanager.pricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.pricelist.ui.AddCategory;
import com.zalnelia.pethousemanager.pricelist.ui.AddPrice;
import com.zalnelia.pethousemanager.pricelist.ui.AddPriceNext;
import com.zalnelia.pethousemanager.pricelist.ui.PriceDetail;
import com.zalnelia.pethousemanager.pricelist.ui.PriceList;
import com.zalnelia.pethousemanager.pricelist.ui.SelectFirstCategory;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h760dp")
public class AddPriceTest extends ServerTest {

    @Before
    public void freshTaps() {
        // Without this reset, a tap from an earlier test could make this test's first guarded tap
        // count as a double tap and be ignored.
        PriceScreens.forgetEarlierTaps();
    }

    /** The add form, from the price lists' menu. */
    private static Activity addForm() {
        Activity list = PriceListTest.priceList();
        // The seeded list showing means the page has loaded before its menu is opened.
        Screens.waitUntil(() -> Screens.shows(list, "狗狗洗澡"));
        list.findViewById(R.id.attach_title).performClick();
        // The menu entry lives in a bottom sheet, which clickInSheet finds through the latest
        // dialog.
        PriceScreens.clickInSheet("添加价目表");
        Activity add = Screens.next(list);
        assertEquals(AddPrice.class, add.getClass());
        return add;
    }

    @Test
    public void aNewListIsFilledInAndShownAfterSaving() {
        Activity add = addForm();
        Screens.type(add, R.id.name, "猫咪洗澡");
        add.findViewById(R.id.cate_layout).performClick();
        // Each picker sheet takes its choice and then needs 确定 to apply it.
        PriceScreens.clickInSheet("洗护");
        PriceScreens.clickInSheet("确定");
        add.findViewById(R.id.pet_layout).performClick();
        PriceScreens.clickInSheet("猫咪");
        PriceScreens.clickInSheet("确定");
        Screens.click(add, "下一步");
        Activity next = Screens.next(add);
        assertEquals(AddPriceNext.class, next.getClass());

        Screens.click(next, "添加服务内容");
        // 添加服务内容 opens AddCategory for a result; the test starts it from the request's intent.
        ShadowActivity.IntentForResult contentRequest = PriceScreens.requested(next);
        Activity content = Screens.start(contentRequest.intent);
        assertEquals(AddCategory.class, content.getClass());
        // The attribute picker is opened only after AddCategory's attributes have arrived.
        Screens.waitUntil(() -> attrsLoaded(content));
        content.findViewById(R.id.cate_layout).performClick();
        ShadowActivity.IntentForResult attrsRequest = PriceScreens.requested(content);
        Activity attrs = Screens.start(attrsRequest.intent);
        assertEquals(SelectFirstCategory.class, attrs.getClass());
        Screens.click(attrs, "体型");
        PriceScreens.clickInSheet("小型犬");
        PriceScreens.clickInSheet("确定");
        // Results go back innermost first: the picker's to the content screen here, then the
        // content screen's to AddPriceNext.
        PriceScreens.giveBack(content, attrsRequest, attrs);
        Screens.type(content, R.id.price, "45");
        Screens.type(content, R.id.scale_price, "40");
        // attach_title has to finish the content screen, because giveBack asserts that the child
        // is finishing.
        content.findViewById(R.id.attach_title).performClick();
        PriceScreens.giveBack(next, contentRequest, content);
        Screens.waitUntil(() -> Screens.shows(next, "小型犬"));

        Screens.click(next, "完成");
        Activity list = Screens.next(next);
        assertEquals(PriceList.class, list.getClass());
        // The new list comes last: scroll down to it.
        RecyclerView lists = list.findViewById(com.zalnelia.android.framework.ui.R.id.recycler_view);
        // Four rows are the lists that were there before plus the new one; waiting for them lets
        // scrollToPosition(3) reach the last row.
        Screens.waitUntil(() -> lists.getAdapter() != null && lists.getAdapter().getItemCount() == 4);
        lists.scrollToPosition(3);
        Screens.waitUntil(() -> Screens.shows(list, "猫咪洗澡"));
        // The new list is the last one stored, and picking 猫咪 earlier must have stored pets as
        // "2".
        JSONObject saved = server.store().priceLists.get(server.store().priceLists.size() - 1);
        assertEquals("2", saved.getString("pets"));
        Screens.click(list, "猫咪洗澡");
        Activity detail = Screens.next(list);
        assertEquals(PriceDetail.class, detail.getClass());
        // 45 is the price typed on the content screen, so its showing means the detail has loaded
        // the new content.
        Screens.waitUntil(() -> Screens.shows(detail, "45"));
        assertTrue(Screens.shows(detail, "小型犬"));
        assertTrue(Screens.shows(detail, "猫咪"));
    }

    /** The second step of editing the seeded list 狗狗洗澡 (小型犬 by weight, 大型犬 at one price). */
    private static Activity editNext() {
        Activity list = PriceListTest.priceList();
        Screens.waitUntil(() -> Screens.shows(list, "狗狗洗澡"));
        Screens.click(list, "狗狗洗澡");
        Activity detail = Screens.next(list);
        // 0-5 showing means the detail's prices have loaded before edit is tapped.
        Screens.waitUntil(() -> Screens.shows(detail, "0-5"));
        detail.findViewById(R.id.edit).performClick();
        Activity add = Screens.next(detail);
        assertEquals(AddPrice.class, add.getClass());
        Screens.click(add, "下一步");
        Activity next = Screens.next(add);
        assertEquals(AddPriceNext.class, next.getClass());
        // 通用 showing means the seeded contents have loaded into the second step.
        Screens.waitUntil(() -> Screens.shows(next, "通用"));
        return next;
    }

    @Test
    public void deletingAOnePriceRowDropsItsContent() {
        Activity next = editNext();
        // The text view of 通用 takes no long press, so the loop climbs to the nearest
        // long-clickable ancestor, which is the row.
        View row = PriceScreens.find(next.getWindow().getDecorView(), "通用");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        PriceScreens.clickInSheet("删除");
        // 通用 is the one-price row of 大型犬, so deleting it makes 大型犬 disappear.
        Screens.waitUntil(() -> !Screens.shows(next, "大型犬"));

        Screens.click(next, "完成");
        Screens.next(next);
        // After 完成 saves, the first stored list keeps only its 小型犬 content.
        JSONArray attrs = server.store().priceLists.get(0).getJSONArray("attr");
        assertEquals(1, attrs.size());
        assertEquals("小型犬", attrs.getJSONObject(0).getString("name"));
    }

    @Test
    public void aNewContentEditedBeforeSavingIsSavedOnce() {
        Activity next = editNext();
        Screens.click(next, "添加服务内容");
        ShadowActivity.IntentForResult contentRequest = PriceScreens.requested(next);
        Activity content = Screens.start(contentRequest.intent);
        Screens.waitUntil(() -> attrsLoaded(content));
        content.findViewById(R.id.cate_layout).performClick();
        ShadowActivity.IntentForResult attrsRequest = PriceScreens.requested(content);
        Activity attrs = Screens.start(attrsRequest.intent);
        Screens.click(attrs, "体型");
        PriceScreens.clickInSheet("中型犬");
        PriceScreens.clickInSheet("确定");
        PriceScreens.giveBack(content, attrsRequest, attrs);
        Screens.type(content, R.id.price, "90");
        content.findViewById(R.id.attach_title).performClick();
        PriceScreens.giveBack(next, contentRequest, content);
        Screens.waitUntil(() -> Screens.shows(next, "中型犬"));

        ((View) PriceScreens.find(next.getWindow().getDecorView(), "中型犬").getParent()).findViewById(R.id.edit).performClick();
        // The edit button sits beside the 中型犬 text in the same parent; it opens a sheet whose 编辑
        // entry starts the content screen for a result.
        PriceScreens.clickInSheet("编辑");
        ShadowActivity.IntentForResult editRequest = PriceScreens.requested(next);
        Activity edit = Screens.start(editRequest.intent);
        Screens.type(edit, R.id.price, "95");
        edit.findViewById(R.id.attach_title).performClick();
        PriceScreens.giveBack(next, editRequest, edit);
        // Waiting for 95 ensures the edit has been applied before 完成 saves.
        Screens.waitUntil(() -> Screens.shows(next, "95"));

        Screens.click(next, "完成");
        Screens.next(next);
        JSONArray saved = server.store().priceLists.get(0).getJSONArray("attr");
        // Three contents are the two seeded ones plus the new one; edited before saving, the new
        // one is stored once, at index 2, with 95 rather than 90.
        assertEquals(3, saved.size());
        assertEquals("95", saved.getJSONObject(2).getString("price"));
    }

    /** Whether AddCategory's attribute list has arrived (it shows nothing of it until picked from). */
    private boolean attrsLoaded(Activity content) {
        // datas is private, so it is read by reflection; any reflection failure becomes an
        // AssertionError that fails the test.
        try {
            java.lang.reflect.Field f = AddCategory.class.getDeclaredField("datas");
            f.setAccessible(true);
            return ((java.util.List<?>) f.get(content)).size() > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aListNeedsAName() {
        Activity add = addForm();
        Screens.click(add, "下一步");
        // With the name left empty, the toast shows and no next screen is started, which the null
        // from getNextStartedActivity confirms.
        Screens.waitUntil(() -> "请输入10字以内的价目表名称".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(add).getNextStartedActivity());
    }
}
