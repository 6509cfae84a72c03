/*
 * Drives the shopping mall's order flow end to end against the server of ServerTest. It puts a
 * line into the cart of business 2001, logs in as the owner, and walks the mall tab, the cart and
 * the confirm page to a PayActivity. It then checks what the server store recorded. Helpers open
 * the confirm page, the pay sheet of unpaid order 9001 and an order's detail page, so each test
 * starts from one of these screens. The private find walks a view tree for exact text, and the
 * tests use it to reach rows, titles and dialog buttons.
 */
package com.zalnelia.pethousemanager.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.MeTab;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;
import com.zalnelia.pethousemanager.address.view.TextAndEdit;
import com.zalnelia.pethousemanager.clerarance.ClearanceInfoActivity;
import com.zalnelia.pethousemanager.clerarance.SelectIdCardActivity;
import com.zalnelia.pethousemanager.invoice.EditInvoiceInfoActivity;
import com.zalnelia.pethousemanager.invoice.SelectInvoiceHeaderActivity;
import com.zalnelia.pethousemanager.pay.PayActivity;
import com.zalnelia.pethousemanager.shoppingmall.order.MallMeOrderActivity;
import com.zalnelia.pethousemanager.shoppingmall.order.MallOrderConfirmActivity;
import com.zalnelia.pethousemanager.shoppingmall.order.MallOrderDetailsActivity;
import com.zalnelia.pethousemanager.shoppingmall.stock.MallStockOrderItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class OrderTest extends ServerTest {

    /**
     * Looks up a mall order in the server store by OrderId and returns the first match, or null
     * when no order has that id.
     */
    private JSONObject order(int orderId) {
        return server.store().mallOrders.stream().filter(o -> o.getIntValue("OrderId") == orderId).findFirst().orElse(null);
    }

    /**
     * The last entry of the store's order list, which the tests take as the order just placed; it
     * throws if the list is empty.
     */
    private JSONObject newestOrder() {
        return server.store().mallOrders.get(server.store().mallOrders.size() - 1);
    }

    /** The confirm page of the cart's line of 2 冠能成猫粮 7kg (738.00, shipped free), settled from the cart. */
    private Activity confirmFromCart() {
        return confirmFromCart(5003, 50031, 2, "冠能成猫粮 7kg", "738.00");
    }

    /**
     * The confirm page of a cart line of that goods, settled from the cart, showing what to pay (a
     * global goods' name has room for its badge before it).
     */
    private Activity confirmFromCart(int goodsId, int specId, int count, String name, String needPay) {
        JSONArray cart = server.store().carts.getJSONArray("2001");
        cart.add(new JSONObject().fluentPut("CartId", 70001).fluentPut("GoodsId", goodsId).fluentPut("SpecId", specId).fluentPut("CartNum", count));
        Activity main = LoginTest.ownerMainScreen();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        Screens.waitUntil(() -> Screens.shows(main, "全部分类"));
        main.findViewById(R.id.bag).performClick();
        Activity cartScreen = Screens.next(main);
        // Waits for the cart to render the name, then searches again, because the lambda's result
        // is not kept.
        Screens.waitUntil(() -> find(cartScreen.getWindow().getDecorView(), name) != null);
        View title = find(cartScreen.getWindow().getDecorView(), name);
        while (!(title instanceof MallStockOrderItemView)) title = (View) title.getParent();
        // The loop above climbs from the name's TextView to its MallStockOrderItemView, so iv_all
        // is looked up inside this line only; it assumes such an ancestor exists.
        title.findViewById(R.id.iv_all).performClick();
        // Advances the main looper's clock by two seconds so that work posted with a delay after
        // selecting the line runs before the cart is settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        cartScreen.findViewById(R.id.bt_close).performClick();
        // bt_close is pressed to settle the cart; the next started activity must be the confirm
        // page, and it counts as ready once the expected amount shows.
        Activity confirm = Screens.next(cartScreen);
        assertEquals(MallOrderConfirmActivity.class, confirm.getClass());
        Screens.waitUntil(() -> Screens.shows(confirm, needPay));
        return confirm;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string, so
     * leading spaces count; returns null when nothing matches.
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

    @Test
    public void confirmingUsesCommissionAndLeadsToPayment() {
        Activity confirm = confirmFromCart();
        assertTrue(Screens.shows(confirm, "联系人:王店长"));
        ((EditText) confirm.findViewById(R.id.et_commission_use)).setText("20");
        // With 20 of commission used, the 738.00 line leaves 738.00 − 20 = 718.00 to pay, and both
        // the pay page and the stored order must show that amount.
        confirm.findViewById(R.id.tv_ensure).performClick();
        Activity pay = Screens.next(confirm);
        assertEquals(PayActivity.class, pay.getClass());
        assertTrue(Screens.shows(pay, "718.00"));
        JSONObject order = newestOrder();
        assertEquals("718.00", order.getString("OrderMoney"));
        // Status 0 is the state in which the tests below find unpaid order 9001 before any payment
        // succeeds.
        assertEquals(0, order.getIntValue("OrderStatus"));
        assertEquals("建国路88号", order.getJSONObject("Address").getString("RecvAddress"));
        // Settling empties the cart of business 2001 and spends the commission, leaving 30.00 on
        // the first mall account.
        assertTrue(server.store().carts.getJSONArray("2001").isEmpty());
        assertEquals("30.00", server.store().mallAccounts.get(0).getString("Commission"));
    }

    @Test
    public void globalGoodsAreOrderedWithAChosenIdCard() {
        // Card 301 belongs to business 2001, the business whose cart is filled, so the selection
        // page can list it.
        server.store().idCards.add(new JSONObject().fluentPut("CardId", 301).fluentPut("BusinessId", 2001)
                .fluentPut("CardName", "张三").fluentPut("CardCode", "110105199001011232"));
        // The two leading spaces are part of the TextView's text, and find only matches exact
        // text.
        Activity confirm = confirmFromCart(5010, 50101, 1, "  福来恩体外驱虫滴剂", "99.00");
        // The counter reads 0/1 before a card is chosen, so tv_ensure opens the clearance page
        // instead of placing the order.
        assertTrue(Screens.shows(confirm, "0/1"));
        confirm.findViewById(R.id.tv_ensure).performClick();
        // Each page in this chain is started from its intent by hand, and its result is handed
        // back with receiveResult, paired with the intent that started that page.
        Intent toClearance = shadowOf(confirm).getNextStartedActivity();
        Activity clearance = Screens.start(toClearance);
        assertEquals(ClearanceInfoActivity.class, clearance.getClass());
        clearance.findViewById(R.id.select_id_card).performClick();
        Intent toSelect = shadowOf(clearance).getNextStartedActivity();
        Activity select = Screens.start(toSelect);
        assertEquals(SelectIdCardActivity.class, select.getClass());
        Screens.waitUntil(() -> Screens.shows(select, "张三"));
        // Climbs from the card holder's name to the row holding a section_checkbox, so that card's
        // box is the one ticked.
        View row = find(select.getWindow().getDecorView(), "张三");
        while (row.findViewById(R.id.section_checkbox) == null) row = (View) row.getParent();
        row.findViewById(R.id.section_checkbox).performClick();
        // attach_title serves as the page's confirm action; the result code and intent it leaves
        // are then read from the shadow.
        select.findViewById(R.id.attach_title).performClick();
        shadowOf(clearance).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Screens.waitUntil(() -> true);
        clearance.findViewById(R.id.attach_title).performClick();
        shadowOf(confirm).receiveResult(toClearance, shadowOf(clearance).getResultCode(), shadowOf(clearance).getResultIntent());
        assertTrue(Screens.shows(confirm, "1/1"));

        Screens.waitUntil(() -> true);
        confirm.findViewById(R.id.tv_ensure).performClick();
        Activity pay = Screens.next(confirm);
        assertEquals(PayActivity.class, pay.getClass());
        // The chosen card's id 301 is sent with the order, as the first entry of its Cards array.
        assertEquals(301, newestOrder().getJSONArray("Cards").getIntValue(0));
        assertEquals("99.00", newestOrder().getString("OrderMoney"));
    }

    @Test
    public void switchingPointsOnAndOffQuicklyLeavesNoLoadingDialog() {
        Activity confirm = confirmFromCart();
        // iv_switch_1 is the on/off switch inside the use_integral row.
        View points = confirm.findViewById(R.id.use_integral).findViewById(R.id.iv_switch_1);
        // Counts the dialogs already shown, so only the ones opened by the two clicks are checked.
        int shown = ShadowDialog.getShownDialogs().size();
        // Two clicks in a row start two requests before either answers; every loading dialog
        // opened for them must be closed once the replies arrive.
        points.performClick();
        points.performClick();
        Screens.waitForReplies();
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void noOrderWithoutAnAddress() {
        // Every address is removed before the confirm page opens, so placing the order must stop
        // at the 请添加收货地址 toast.
        server.store().mallAddresses.clear();
        Activity confirm = confirmFromCart();
        int orders = server.store().mallOrders.size();
        confirm.findViewById(R.id.tv_ensure).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        // No activity is started and the order count is unchanged, so no order reached the store.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(orders, server.store().mallOrders.size());
    }

    @Test
    public void aNewInvoiceHeaderIsAddedFromTheConfirmPage() {
        Activity confirm = confirmFromCart();
        confirm.findViewById(R.id.v_make_invoice).performClick();
        Activity headers = Screens.next(confirm);
        assertEquals(SelectInvoiceHeaderActivity.class, headers.getClass());
        Screens.waitUntil(() -> Screens.shows(headers, "北京爱宠之家宠物用品有限公司"));
        // A new header is added from the list, whose existing entry is the company header.
        headers.findViewById(R.id.btn_add_invoice_header).performClick();
        Activity edit = Screens.next(headers);
        assertEquals(EditInvoiceInfoActivity.class, edit.getClass());
        Screens.waitUntil(() -> Screens.shows(edit, "个人"));
        ((TextAndEdit) edit.findViewById(R.id.te_invoice_header)).setText("张三");
        edit.findViewById(R.id.btn_confirm).performClick();
        Screens.waitUntil(edit::isFinishing);
        // The added header lands at index 1, after the saved company header at index 0.
        JSONObject added = server.store().invoices.get(1);
        assertEquals("张三", added.getString("TaxpayerTitle"));
        assertEquals(1, added.getIntValue("InvoiceType"));

        // Picking a saved header updates it rather than adding another.
        View row = find(headers.getWindow().getDecorView(), "北京爱宠之家宠物用品有限公司");
        while (row.findViewById(R.id.section_checkbox) == null) row = (View) row.getParent();
        row.findViewById(R.id.section_checkbox).performClick();
        // Ticking the row opens a dialog; once that dialog closes, the store must still hold
        // exactly two headers.
        Dialog picking = ShadowDialog.getLatestDialog();
        Screens.waitUntil(() -> !picking.isShowing());
        assertEquals(2, server.store().invoices.size());
    }

    /** The pay sheet of the unpaid order 9001 (1197.00), from the me tab's "to pay" orders. */
    private Activity payUnpaidOrder() {
        // layout_1 is the me tab's row whose list offers 立即付款 for order 9001.
        Activity orders = MeTab.row(R.id.layout_1);
        assertEquals(MallMeOrderActivity.class, orders.getClass());
        Screens.waitUntil(() -> Screens.shows(orders, "立即付款"));
        Screens.click(orders, "立即付款");
        Activity pay = Screens.next(orders);
        assertEquals(PayActivity.class, pay.getClass());
        assertTrue(Screens.shows(pay, "1197.00"));
        // alipay_box selects Alipay before the pay button is pressed.
        pay.findViewById(R.id.alipay_box).performClick();
        return pay;
    }

    @Test
    public void aSucceededAlipayPaymentPaysTheOrder() {
        Activity pay = payUnpaidOrder();
        // With resultStatus 9000 as the next reply, the app treats the payment as succeeded and
        // order 9001 turns to status 1 with 支付宝 as its pay type.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        pay.findViewById(R.id.sure).performClick();
        Screens.waitUntil(() -> pay.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order(9001).getIntValue("OrderStatus"));
        assertEquals("支付宝", order(9001).getString("OrderPayType"));
    }

    @Test
    public void aFailedPaymentLeavesTheOrderUnpaid() {
        Activity pay = payUnpaidOrder();
        // No payment result is set here. The test waits for the server to record the payment
        // request, then for 1.5 s of wall-clock time, and the page must still be open with the
        // order at status 0.
        pay.findViewById(R.id.sure).performClick();
        Screens.waitUntil(() -> server.store().payments.size() == 1);
        long answered = System.currentTimeMillis() + 1500;
        Screens.waitUntil(() -> System.currentTimeMillis() > answered);
        assertFalse(pay.isFinishing());
        assertEquals(0, order(9001).getIntValue("OrderStatus"));
    }

    /** The detail page of the order showing that goods, from the me tab's orders row. */
    private static Activity orderDetail(int row, String goods) {
        // Opens the orders list of that me-tab row, waits for the goods title to show, and returns
        // the detail page it opens.
        Activity orders = MeTab.row(row);
        Screens.waitUntil(() -> Screens.shows(orders, goods));
        Screens.click(orders, goods);
        return Screens.next(orders);
    }

    @Test
    public void receivingAShippedOrderPutsItsGoodsIntoStock() {
        // The layout_3 row holds order 9002, and confirming its receipt sets it to status 4 before
        // the success dialog is dismissed.
        Activity detail = orderDetail(R.id.layout_3, "渴望六种鱼猫粮");
        assertEquals(MallOrderDetailsActivity.class, detail.getClass());
        Screens.waitUntil(() -> Screens.shows(detail, "确认收货"));
        Screens.click(detail, "确认收货");
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, order(9002).getIntValue("OrderStatus"));
        Dialog received = ShadowDialog.getLatestDialog();
        // Pressing 确定 in the success dialog returns to the orders list.
        find(received.getWindow().getDecorView(), "确定").performClick();
        Activity list = Screens.next(detail);
        assertEquals(MallMeOrderActivity.class, list.getClass());
        // Receiving adds the goods to the store's goods with a stock of 2 and merchant 1001.
        JSONObject goods = server.store().goods.stream()
                .filter(g -> "渴望六种鱼猫粮 六种鱼 1.8kg".equals(g.getString("GoodsTitle"))).findFirst().get();
        assertEquals(2, goods.getIntValue("GoodsStock"));
        assertEquals(1001, goods.getIntValue("MerchantId"));
    }

    @Test
    public void receivingAfterADismissedCancelPutsEveryGoodsIntoStock() {
        Activity detail = orderDetail(R.id.layout_1, "冠能成猫粮 7kg");
        // The cancel dialog is dismissed with 取消, so the order itself is not cancelled.
        Screens.click(detail, "取消订单");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        // Meanwhile the order is paid and shipped; its pictures are on a .com host.
        order(9001).put("OrderStatus", 3);
        for (Object goods : order(9001).getJSONArray("Goods")) {
            ((JSONObject) goods).put("GoodsImage", ((JSONObject) goods).getString("GoodsImage").replace(".example/", ".com/"));
        }
        // After going back to the detail page, 确认收货 must be there for the next click.
        MemberScreens.backTo(detail);
        Screens.click(detail, "确认收货");
        Screens.waitForReplies();
        View received = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(received, "收货成功"));
        find(received, "确定").performClick();
        Screens.next(detail);
        // Both goods of order 9001 must end up in the store's goods, not only the first one.
        assertEquals(4, order(9001).getIntValue("OrderStatus"));
        assertTrue(server.store().goods.stream().anyMatch(g -> "冠能成猫粮 7kg".equals(g.getString("GoodsTitle"))));
        assertTrue(server.store().goods.stream().anyMatch(g -> "皇家猫粮 成猫配方 10kg".equals(g.getString("GoodsTitle"))));
    }
}
