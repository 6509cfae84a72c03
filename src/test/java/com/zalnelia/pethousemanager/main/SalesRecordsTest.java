/*
 * Tests the sales records reached from home after one cash sale, and the return of that sale.
 * recordsAfterACashSale sells one bag at 128.00 through CashierTest's helpers and opens the
 * records. returnRowAfterACashSale goes on to the order and its return screen. Stock is checked on
 * the server: 20 before the sale, 19 after it, and 20 again once the one bag is returned.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;

import org.junit.Test;

import java.util.Locale;

public class SalesRecordsTest extends ServerTest {

    /** Sells one 皇家 for cash at the counter, then opens the sales records from home. */
    private Activity recordsAfterACashSale() {
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, "收银"));
        Screens.click(main, "收银");
        Activity counter = Screens.next(main);
        CashierTest.addFromGoodsPage(counter, "皇家小型犬成犬粮 2kg");
        Screens.waitUntil(() -> Screens.shows(counter, "128.00元"));
        Activity settle = CashierTest.settlement(counter);
        settle.findViewById(R.id.account_ok).performClick();
        // The sale settles asynchronously. Waiting until the server records it keeps the records
        // from opening before the order exists.
        Screens.waitUntil(() -> !server.store().salesOrders.isEmpty());

        Screens.click(main, "销售记录");
        Activity records = Screens.next(main);
        assertEquals(GoodsSaleListActivity.class, records.getClass());
        Screens.waitUntil(() -> Screens.shows(records, "128.00元"));
        return records;
    }

    /** The return screen's row, with its count to return. */
    private static View returnRow(Activity returns) {
        RecyclerView lines = returns.findViewById(R.id.id_recyclerview);
        // Rows appear only once the order lines arrive, so the wait keeps child 0 from being read
        // off an empty list.
        Screens.waitUntil(() -> lines.getChildCount() > 0);
        return lines.getChildAt(0);
    }

    /** The return screen's row for the sale's goods, opened from its order in the records. */
    private View returnRowAfterACashSale() {
        Activity records = recordsAfterACashSale();
        CashierTest.clickRow(CashierTest.listOf(records, R.id.goods_sale_list), "128.00元");
        Activity order = Screens.next(records);
        Screens.waitUntil(() -> Screens.shows(order, "皇家小型犬成犬粮 2kg"));
        order.findViewById(R.id.attach_title).performClick();
        return returnRow(Screens.next(order));
    }

    @Test
    public void aReturnedSalePutsTheStockBackAndShowsInTheReturns() {
        Activity records = recordsAfterACashSale();
        assertTrue(Screens.shows(records, "现金"));
        // Selling one from a stock of 20 leaves 19 on the server before the return.
        assertEquals(19.0, server.store().goods.get(0).getDoubleValue("GoodsStock"), 0.001);
        CashierTest.clickRow(CashierTest.listOf(records, R.id.goods_sale_list), "128.00元");
        Activity order = Screens.next(records);
        assertEquals(SalesOrderActivity.class, order.getClass());
        Screens.waitUntil(() -> Screens.shows(order, "皇家小型犬成犬粮 2kg"));
        assertTrue(Screens.shows(order, "￥128.00"));

        order.findViewById(R.id.attach_title).performClick();
        Activity returns = Screens.next(order);
        assertEquals(ReturnActivity.class, returns.getClass());
        View row = returnRow(returns);
        // After one press of increase the count is one, all that was sold. So the return totals
        // 128.00 and stock goes from 19 back to 20.
        row.findViewById(R.id.increase).performClick();
        returns.findViewById(R.id.return_btn).performClick();
        Screens.waitUntil(returns::isFinishing);
        assertEquals(20.0, server.store().goods.get(0).getDoubleValue("GoodsStock"), 0.001);
        JSONObject ret = server.store().returnOrders.get(0);
        assertEquals(128.0, ret.getDoubleValue("TotalPrice"), 0.001);

        // The records screen is still open underneath. Switching it to the returns list shows the
        // new return under the same amount.
        Screens.click(records, "退货单");
        Screens.waitUntil(() -> Screens.shows(records, "128.00元"));
        CashierTest.clickRow(CashierTest.listOf(records, R.id.goods_sale_list), "128.00元");
        Activity returnOrder = Screens.next(records);
        assertEquals(ReturnOrderActivity.class, returnOrder.getClass());
        Screens.waitUntil(() -> Screens.shows(returnOrder, "皇家小型犬成犬粮 2kg"));
    }

    @Test
    public void noMoreCanBeReturnedThanWasSold() {
        View row = returnRowAfterACashSale();
        row.findViewById(R.id.increase).performClick();
        // Two presses on a sale of one still show 1.0, so the count cannot pass what was sold.
        row.findViewById(R.id.increase).performClick();
        assertTrue(Screens.visibleTexts(row).contains("1.0"));
    }

    @Test
    public void aReturnCountStepsOnAPhoneWithACommaDecimalLocale() {
        View row = returnRowAfterACashSale();
        Locale locale = Locale.getDefault();
        // The default locale changes only around the click and is restored in finally, so no later
        // test runs under it. The count must still read 0.0 with a dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            row.findViewById(R.id.decrease).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(Screens.visibleTexts(row).contains("0.0"));
    }
}
