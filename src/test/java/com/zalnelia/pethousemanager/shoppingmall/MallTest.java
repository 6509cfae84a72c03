/*
 * Drives the mall tab of the owner's main screen through categories, search, brand filtering and
 * price sorting, the brand hall, the goods detail's add-to-cart dialog, and the cart's count,
 * delete and settle actions. Tests seed or change the test server's store (cart lines, stock)
 * before or while screens are open, then check both what is shown and what the store holds.
 * mallTab, detailOfProPlan and item are shared navigation and lookup helpers. cart() reads the
 * store's live cart array, which the tests both fill and inspect.
 */
package com.zalnelia.pethousemanager.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.classification.MallGoodsClassificationActivity;
import com.zalnelia.pethousemanager.shoppingmall.goods.BrandCollectionActivity;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.BrandActivity;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsDetailActivity;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsListActivity;
import com.zalnelia.pethousemanager.shoppingmall.order.MallOrderConfirmActivity;
import com.zalnelia.pethousemanager.shoppingmall.search.MallSearchActivity;
import com.zalnelia.pethousemanager.shoppingmall.stock.MallStockOrderActivity;
import com.zalnelia.pethousemanager.shoppingmall.stock.MallStockOrderItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class MallTest extends ServerTest {

    /** The mall tab of the owner's main screen, its home loaded. */
    private static Activity mallTab() {
        Activity main = LoginTest.ownerMainScreen();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        Screens.waitUntil(() -> Screens.shows(main, "全部分类"));
        return main;
    }

    private static void waitFor(Activity screen, String text) {
        Screens.waitUntil(() -> Screens.shows(screen, text));
    }

    /**
     * The price-sort check compares positions in this list, so it relies on the texts coming in
     * screen order.
     */
    private static List<String> texts(Activity screen) {
        return Screens.visibleTexts(screen.getWindow().getDecorView());
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given one
     * exactly, or null when there is none.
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

    /**
     * Lines added to this array before the cart opens are what the cart loads, and after an action
     * it shows what the app saved.
     */
    private JSONArray cart() {
        return server.store().carts.getJSONArray("2001");
    }

    /**
     * Builds a cart line under the field names the store uses.
     */
    private static JSONObject cartLine(int cartId, int goodsId, int specId, int count) {
        return new JSONObject().fluentPut("CartId", cartId).fluentPut("GoodsId", goodsId)
                .fluentPut("SpecId", specId).fluentPut("CartNum", count);
    }

    /** The goods detail of 冠能成猫粮 7kg (stock 6), reached through the 猫粮 navigation. */
    private static Activity detailOfProPlan() {
        Activity main = mallTab();
        Screens.click(main, "猫粮");
        Activity list = Screens.next(main);
        waitFor(list, "冠能成猫粮 7kg");
        Screens.click(list, "冠能成猫粮 7kg");
        Activity detail = Screens.next(list);
        assertEquals(MallGoodsDetailActivity.class, detail.getClass());
        waitFor(detail, "冠能成猫粮 7kg");
        return detail;
    }

    @Test
    public void categoriesLeadToTheGoodsOfASubCategory() {
        Activity main = mallTab();
        Screens.click(main, "全部分类");
        Activity categories = Screens.next(main);
        assertEquals(MallGoodsClassificationActivity.class, categories.getClass());
        // 幼猫粮 showing means the first category has loaded; tapping 狗粮 then loads its own
        // subcategories.
        waitFor(categories, "幼猫粮");
        Screens.click(categories, "狗粮");
        waitFor(categories, "成犬粮");
        Screens.click(categories, "成犬粮");
        Activity list = Screens.next(categories);
        assertEquals(MallGoodsListActivity.class, list.getClass());
        waitFor(list, "麦富迪成犬粮 15kg");
        assertTrue(Screens.shows(list, "伯纳天纯成犬粮 10kg"));
        // A dog-food goods that is not 成犬粮 must be absent, so the list holds only the chosen
        // subcategory's goods.
        assertFalse(Screens.shows(list, "比瑞吉幼犬粮 2kg"));
    }

    @Test
    public void anEmptySearchLooksForTheHotWordAndIsRemembered() {
        Activity main = mallTab();
        main.findViewById(R.id.search_tip).performClick();
        Activity search = Screens.next(main);
        assertEquals(MallSearchActivity.class, search.getClass());
        TextView edit = search.findViewById(R.id.edit_view);
        // Once the hint holds the hot word, the search action with empty text searches for that
        // word.
        Screens.waitUntil(() -> "皇家猫粮".equals(String.valueOf(edit.getHint())));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity list = Screens.next(search);
        waitFor(list, "皇家猫粮 幼猫配方 2kg");
        assertTrue(Screens.shows(list, "皇家猫粮 成猫配方 10kg"));
        assertFalse(Screens.shows(list, "冠能成猫粮 7kg"));
        // The hot word must then appear in the search screen's history.
        Screens.waitUntil(() -> Screens.visibleTexts(search.findViewById(R.id.history_layout)).contains("皇家猫粮"));
    }

    @Test
    public void goodsListNarrowsToABrandFromAllBrandsAndSortsByPrice() {
        Activity main = mallTab();
        Screens.click(main, "猫粮");
        Activity list = Screens.next(main);
        waitFor(list, "皇家猫粮 幼猫配方 2kg");
        list.findViewById(R.id.sort_button_filter).performClick();
        // Robolectric draws nothing, so the drawer's slide never runs: finish it as it would end.
        ((DrawerLayout) list.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT, false);
        // ... opens BrandActivity with all brands; tapping 冠能 picks it, and 确定 in the drawer
        // applies the filter.
        Screens.click(list, "...");
        Activity brands = Screens.next(list);
        assertEquals(BrandActivity.class, brands.getClass());
        Screens.click(brands, "冠能");
        Screens.click(list, "确定");
        // The old goods are waited out first, so the checks that follow see the filtered list and
        // not the earlier one.
        Screens.waitUntil(() -> !Screens.shows(list, "皇家猫粮 幼猫配方 2kg"));
        waitFor(list, "冠能成猫粮 7kg");
        // 冠能逗猫棒 is a 冠能 goods outside 猫粮, so the brand filter keeps the category.
        assertFalse(Screens.shows(list, "冠能逗猫棒"));

        // 重置 clears the brand, bringing back the full 猫粮 list before sorting.
        Screens.click(list, "重置");
        waitFor(list, "皇家猫粮 幼猫配方 2kg");
        list.findViewById(R.id.sort_button_price).performClick();
        // Dearest first: 599.00 before 459.00, where the store has them the other way round.
        Screens.waitUntil(() -> texts(list).indexOf("渴望六种鱼猫粮") >= 0
                && texts(list).indexOf("渴望六种鱼猫粮") < texts(list).indexOf("皇家猫粮 成猫配方 10kg"));
    }

    @Test
    public void theBrandHallOpensTheGoodsOfABrand() {
        Activity main = mallTab();
        Screens.click(main, "品牌馆");
        Activity hall = Screens.next(main);
        assertEquals(BrandCollectionActivity.class, hall.getClass());
        waitFor(hall, "冠能");
        Screens.click(hall, "冠能");
        Activity list = Screens.next(hall);
        waitFor(list, "冠能逗猫棒");
        assertTrue(Screens.shows(list, "冠能成猫粮 7kg"));
        assertFalse(Screens.shows(list, "皇家猫粮 成猫配方 10kg"));
    }

    @Test
    public void goodsDetailAddsTheChosenCountToTheCartAndTheBagFollows() {
        Activity detail = detailOfProPlan();
        // tv_add opens the spec dialog, which the test waits on until its btn_add is inflated.
        detail.findViewById(R.id.tv_add).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        Screens.waitUntil(() -> spec.findViewById(R.id.btn_add) != null);
        // One tap of btn_add raises the count to 2, which the CartNum check and the badge then
        // confirm.
        spec.findViewById(R.id.btn_add).performClick();
        spec.findViewById(R.id.sure).performClick();
        Screens.waitUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cart().size());
        assertEquals(50031, cart().getJSONObject(0).getIntValue("SpecId"));
        assertEquals(2, cart().getJSONObject(0).getIntValue("CartNum"));
        TextView badge = detail.findViewById(R.id.bag).findViewById(R.id.number);
        Screens.waitUntil(() -> "2".equals(badge.getText().toString()));
    }

    @Test
    public void moreThanTheStockLeftIsRefused() {
        Activity detail = detailOfProPlan();
        // Someone else buys while the detail is open: one piece is left.
        server.store().mallGoods.stream().filter(g -> g.getIntValue("ProductId") == 5003).findFirst().get()
                .getJSONArray("ProductSku").getJSONObject(0).put("Inventory", 1);
        detail.findViewById(R.id.tv_add).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        Screens.waitUntil(() -> spec.findViewById(R.id.btn_add) != null);
        spec.findViewById(R.id.btn_add).performClick();
        spec.findViewById(R.id.sure).performClick();
        // A new dialog replacing spec as the latest one is the shortage alert.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != spec);
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.visibleTexts(alert).contains("冠能成猫粮 7kg 库存不足，仅剩1件"));
        alert.findViewById(R.id.tv_ok).performClick();
        // Going on anyway: the stand-in refuses the cart line, so the dialog stays and the cart empty.
        long replied = System.currentTimeMillis() + 1000;
        Screens.waitUntil(() -> System.currentTimeMillis() > replied);
        assertTrue(spec.isShowing());
        assertTrue(cart().isEmpty());
    }

    @Test
    public void theCartChangesCountsDropsGoodsAndSettles() {
        // Both lines are seeded before the cart opens, so it loads them on arrival.
        cart().add(cartLine(70001, 5003, 50031, 2));
        cart().add(cartLine(70002, 5011, 50111, 5));
        Activity main = mallTab();
        main.findViewById(R.id.bag).performClick();
        Activity cart = Screens.next(main);
        assertEquals(MallStockOrderActivity.class, cart.getClass());
        waitFor(cart, "洁珊豆腐猫砂 6L");

        item(cart, "冠能成猫粮 7kg").findViewById(R.id.tv_add).performClick();
        // tv_add on 冠能成猫粮 7kg raises its stored count from 2 to 3.
        Screens.waitUntil(() -> cart().getJSONObject(0).getIntValue("CartNum") == 3);
        // The cart reloads with the reply: the user waits for it before selecting.
        Screens.waitForReplies();

        // After tv_right, bt_close deletes the selected lines, here only 洁珊豆腐猫砂 6L, from both the
        // store and the screen.
        cart.findViewById(R.id.tv_right).performClick();
        item(cart, "洁珊豆腐猫砂 6L").findViewById(R.id.iv_all).performClick();
        cart.findViewById(R.id.bt_close).performClick();
        Screens.waitUntil(() -> cart().size() == 1 && !Screens.shows(cart, "洁珊豆腐猫砂 6L"));
        assertEquals(70001, cart().getJSONObject(0).getIntValue("CartId"));

        item(cart, "冠能成猫粮 7kg").findViewById(R.id.iv_all).performClick();
        // 1种3件 is the one selected goods with its count of 3.
        waitFor(cart, "1种3件 不含运费");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        cart.findViewById(R.id.bt_close).performClick();
        Intent[] next = new Intent[1];
        // The started intent is captured rather than launched, and its target must be
        // MallOrderConfirmActivity.
        Screens.waitUntil(() -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
        assertEquals(MallOrderConfirmActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void cartCountsStayWithinTheStockAndAtLeastOne() {
        // 6 equals the stock of 冠能成猫粮 7kg, so that line is at its maximum, while the other line
        // sits at the minimum of 1.
        cart().add(cartLine(70001, 5003, 50031, 6));
        cart().add(cartLine(70002, 5011, 50111, 1));
        Activity main = mallTab();
        main.findViewById(R.id.bag).performClick();
        Activity cart = Screens.next(main);
        waitFor(cart, "洁珊豆腐猫砂 6L");

        item(cart, "冠能成猫粮 7kg").findViewById(R.id.tv_add).performClick();
        // Each refusal shows its toast at once and leaves the counts unchanged on screen and in
        // the store.
        assertEquals("最多6件商品", ShadowToast.getTextOfLatestToast());
        item(cart, "洁珊豆腐猫砂 6L").findViewById(R.id.tv_subtract).performClick();
        assertEquals("最少1件商品", ShadowToast.getTextOfLatestToast());
        assertEquals("6", ((TextView) item(cart, "冠能成猫粮 7kg").findViewById(R.id.et_num)).getText().toString());
        assertEquals("1", ((TextView) item(cart, "洁珊豆腐猫砂 6L").findViewById(R.id.et_num)).getText().toString());
        assertEquals(6, cart().getJSONObject(0).getIntValue("CartNum"));
        assertEquals(1, cart().getJSONObject(1).getIntValue("CartNum"));
    }

    @Test
    public void aCountTypedForASoldOutGoodsStaysAtOne() {
        cart().add(cartLine(70001, 5003, 50031, 1));
        // Stock is set to 0 before the cart opens, so the cart loads the goods as sold out.
        server.store().mallGoods.stream().filter(g -> g.getIntValue("ProductId") == 5003).findFirst().get()
                .getJSONArray("ProductSku").getJSONObject(0).put("Inventory", 0);
        Activity main = mallTab();
        main.findViewById(R.id.bag).performClick();
        Activity cart = Screens.next(main);
        waitFor(cart, "冠能成猫粮 7kg");
        // Tapping the count opens a dialog; a 2 typed into it is held back to 1.
        item(cart, "冠能成猫粮 7kg").findViewById(R.id.et_num).performClick();
        EditText count = ShadowDialog.getLatestDialog().findViewById(R.id.numberDC);
        count.setText("2");
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void addingTwiceQuicklyInTheCartLeavesNoLoadingDialog() {
        cart().add(cartLine(70001, 5003, 50031, 1));
        Activity main = mallTab();
        main.findViewById(R.id.bag).performClick();
        Activity cart = Screens.next(main);
        waitFor(cart, "冠能成猫粮 7kg");
        Screens.waitForReplies();
        // The dialogs shown so far are counted, so that only those opened by the two quick taps
        // are checked.
        int shown = ShadowDialog.getShownDialogs().size();
        item(cart, "冠能成猫粮 7kg").findViewById(R.id.tv_add).performClick();
        item(cart, "冠能成猫粮 7kg").findViewById(R.id.tv_add).performClick();
        Screens.waitForReplies();
        // Once the replies are handled, every dialog shown since the taps must be closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertFalse(dialog.isShowing());
        }
    }

    /** The cart row (MallStockOrderItemView) of the goods of that name. */
    private static View item(Activity cart, String name) {
        // Climbs from the goods title to its enclosing cart row, so the row's own buttons and
        // count can be reached.
        View title = find(cart.getWindow().getDecorView(), name);
        View view = title;
        while (!(view instanceof MallStockOrderItemView)) view = (View) view.getParent();
        return view;
    }
}
