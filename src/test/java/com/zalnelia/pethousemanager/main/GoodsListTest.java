/*
 * Tests the goods list screen, which starts with two stored goods. It covers category filtering
 * through a two-level menu, keyword search and the keyword the search screen keeps, deletion by
 * long press, and the detail screen's links to counting, editing and sale. goodsList is the entry
 * point that GoodsTest also uses to reach the add flows.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;

public class GoodsListTest extends ServerTest {

    private static final String DOG_FOOD = "皇家小型犬成犬粮 2kg";
    private static final String CAT_FOOD = "比瑞吉室内成猫粮 1.5kg";

    /** The goods list, opened from the home tile, with the shop's goods shown. */
    static Activity goodsList() {
        Activity list = MemberScreens.fromHome("商品管理", GoodsList.class);
        // Waiting for a known title means callers start only after the first page of goods has
        // loaded.
        MemberScreens.waitFor(list, DOG_FOOD);
        return list;
    }

    /** Long-presses the goods row that shows {@code title}, as the list's long-press does. */
    private static void longPress(Activity list, String title) {
        // The pull-to-refresh wrapper holds the ListView that actually has the rows and listeners.
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.goods_listview)).getRefreshableView();
        // Only the rows currently laid out as children are searched, so the title must be visible
        // on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (Screens.visibleTexts(row).contains(title)) {
                int position = rows.getPositionForView(row);
                // Calls the long-click listener the way the ListView itself would, with the row's
                // adapter position and item id.
                rows.getOnItemLongClickListener().onItemLongClick(rows, row, position, rows.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theListFiltersByCategoryAndTheSearchRemembersItsKeyword() {
        Activity list = goodsList();
        assertTrue(Screens.shows(list, CAT_FOOD));
        // Stock is shown as a decimal, so 20 appears as 20.0.
        assertTrue(Screens.shows(list, "库存：20.0"));

        list.findViewById(R.id.menu_icon).performClick();
        MemberScreens.waitFor(list, "主粮");
        Screens.click(list, "主粮");
        MemberScreens.waitFor(list, "猫粮");
        // Choosing a second-level category narrows the list, and the other category's goods drop
        // out of it.
        MemberScreens.clickItem(list, "猫粮");
        Screens.waitUntil(() -> !Screens.shows(list, DOG_FOOD));
        assertTrue(Screens.shows(list, CAT_FOOD));
        // picking 主粮 as a whole drops the 猫粮 picked before
        list.findViewById(R.id.menu_icon).performClick();
        Screens.click(list, "主粮");
        // the second level's 全部 row (the list's type filter above reads 全部 too)
        ((View) list.findViewById(R.id.two_level_count).getParent()).performClick();
        Screens.waitUntil(() -> Screens.shows(list, DOG_FOOD));
        assertTrue(Screens.shows(list, CAT_FOOD));

        list.findViewById(R.id.search_icon).performClick();
        Activity search = Screens.next(list);
        MemberScreens.search(search, R.id.search_goods_edittext, "皇家");
        // the list shows the search's result once it arrives: the matching goods only
        Screens.waitUntil(() -> Screens.shows(search, DOG_FOOD) && !Screens.shows(search, CAT_FOOD));

        list.findViewById(R.id.search_icon).performClick();
        Activity again = Screens.next(list);
        // Opening search again shows the keyword entered last time.
        assertTrue(Screens.shows(again, "皇家"));
    }

    @Test
    public void aDeletedGoodsLeavesTheList() {
        Activity list = goodsList();
        longPress(list, DOG_FOOD);
        // The long press asks for confirmation in a dialog, and the deletion happens only after
        // the confirm button there is clicked.
        MemberScreens.clickInLatestDialog("确定");
        Screens.waitUntil(() -> !Screens.shows(list, DOG_FOOD));
        // The store drops from two goods to one, so the deletion reaches the server and not just
        // the list.
        assertEquals(1, server.store().goods.size());

        MemberScreens.backTo(list);
        MemberScreens.waitFor(list, CAT_FOOD);
        // After coming back to the list and reloading, only the remaining goods appear.
        assertFalse(Screens.shows(list, DOG_FOOD));
    }

    @Test
    public void theDetailShowsTheGoodsAndLeadsToCountEditAndSale() {
        Activity list = goodsList();
        MemberScreens.clickItem(list, DOG_FOOD);
        Activity detail = Screens.next(list);
        assertEquals(GoodsDetailActivity.class, detail.getClass());
        // The bar code arrives with the detail data, so waiting for it means the whole detail has
        // loaded.
        MemberScreens.waitFor(detail, "6901234567892");
        assertTrue(Screens.shows(detail, DOG_FOOD));
        assertTrue(Screens.shows(detail, "￥128.00"));

        // Each of the three buttons opens its own screen from the detail, checked by the class of
        // the next started activity.
        detail.findViewById(R.id.check).performClick();
        assertEquals(CheckGoodsActivity.class, Screens.next(detail).getClass());
        detail.findViewById(R.id.editor).performClick();
        Activity editor = Screens.next(detail);
        assertEquals(GoodsEditorActivity.class, editor.getClass());
        MemberScreens.waitFor(editor, DOG_FOOD);
        detail.findViewById(R.id.tv_sale).performClick();
        assertEquals(CheckoutCounterActivity.class, Screens.next(detail).getClass());
    }
}
