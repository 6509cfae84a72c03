package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CashierTest extends ServerTest {

    /** The checkout counter, opened from the home action as the cashier opens it. */
    static Activity counter() {
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, "收银"));
        Screens.click(main, "收银");
        Activity counter = Screens.next(main);
        assertEquals(CheckoutCounterActivity.class, counter.getClass());
        return counter;
    }

    /** On the goods page, adds one of the goods titled {@code title} to the sale. */
    static void addFromGoodsPage(Activity counter, String title) {
        counter.findViewById(R.id.manual_container).performClick();
        Screens.waitUntil(() -> Screens.shows(counter, title));
        View row = goodsRow(counter, title);
        row.findViewById(R.id.add_goods).performClick();
    }

    private static View goodsRow(Activity counter, String title) {
        ListView goods = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                counter.findViewById(R.id.two_level_listview)).getRefreshableView();
        for (int i = 0; i < goods.getChildCount(); i++) {
            View row = goods.getChildAt(i);
            TextView name = row.findViewById(R.id.goods_name);
            if (name != null && title.contentEquals(name.getText())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void goodsPickedOnTheGoodsPageMakeUpTheSale() {
        Activity counter = counter();
        addFromGoodsPage(counter, "皇家小型犬成犬粮 2kg");
        addFromGoodsPage(counter, "皇家小型犬成犬粮 2kg");
        Screens.waitUntil(() -> Screens.shows(counter, "256.00元"));
        assertTrue(Screens.shows(counter, "结算(2)"));
    }

    @Test
    public void anEmptySaleDoesNotOpenTheSettlement() {
        Activity counter = counter();
        counter.findViewById(R.id.clearing_btn).performClick();
        assertEquals("请先选择待结算商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(counter).getNextStartedActivity());
    }
}
