/*
 * Exercises the owner's checkout counter against the test server. Goods are added from the goods
 * page or by bar code, members are chosen from a list or by scanning their card, and the sale is
 * settled in cash, by member card, or online once the member's code is read. Camera decoding is
 * driven by calling the surface callbacks and posting decode results to the scan handler directly.
 * Outcomes are checked on both the screens and the server's store of orders, members and goods.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.allavan.compzxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.fragment.ScanningWayOfSalesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CashierTest extends ServerTest {

    /** The checkout counter, opened from the home action as the cashier opens it. */
    static Activity counter() {
        // Signs in as the owner and waits for the home grid to show its cashier action before
        // tapping it.
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, "收银"));
        Screens.click(main, "收银");
        Activity counter = Screens.next(main);
        assertEquals(CheckoutCounterActivity.class, counter.getClass());
        return counter;
    }

    /** On the goods page, adds one of the goods titled {@code title} to the sale. */
    static void addFromGoodsPage(Activity counter, String title) {
        // The manual tab switches the counter to its goods page. The wait ensures the list has
        // been filled before a row is looked up.
        counter.findViewById(R.id.manual_container).performClick();
        Screens.waitUntil(() -> Screens.shows(counter, title));
        View row = goodsRow(counter, title);
        row.findViewById(R.id.add_goods).performClick();
    }

    private static View goodsRow(Activity counter, String title) {
        ListView goods = listOf(counter, R.id.two_level_listview);
        // rowOf returns an index among the list's current children, so the row is fetched with
        // getChildAt rather than by adapter position.
        return goods.getChildAt(rowOf(goods, title));
    }

    static ListView listOf(Activity screen, int id) {
        // The pull-to-refresh wrapper holds the actual ListView that owns the rows.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** The position of the shown row that has a text view reading {@code text}. */
    static int rowOf(ListView list, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found and ends
        // in an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleTexts(list.getChildAt(i)).contains(text)) return i;
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the list's row that shows {@code text}, as a finger on the list does. */
    static void clickRow(ListView list, String text) {
        int i = rowOf(list, text);
        // The adapter position is the first visible position plus the child index; the child index
        // is passed again as the row id.
        list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
    }

    /** Chooses the member {@code name} from the title bar's member list. */
    static void chooseMember(Activity counter, String name) {
        counter.findViewById(R.id.attach_title).performClick();
        Activity members = Screens.next(counter);
        assertEquals(MemberChooseListActivity.class, members.getClass());
        Screens.waitUntil(() -> Screens.shows(members, name));
        clickRow(listOf(members, R.id.member_list), name);
        Screens.waitUntil(members::isFinishing);
        // The chooser's own result code and intent are forwarded, because the test, not the
        // framework, delivers the result to the counter.
        shadowOf(counter).receiveResult(members.getIntent(), shadowOf(members).getResultCode(),
                shadowOf(members).getResultIntent());
        Screens.waitUntil(() -> Screens.shows(counter, name));
    }

    /**
     * The shown view with that id: the service page's layout carries a hidden settle bar of its
     * own, for the older service screen.
     */
    static View shownView(View view, int id) {
        // The search is depth first and prunes any subtree that is not shown, so the hidden settle
        // bar and its children are never matched. It returns null when nothing shown has the id.
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the settlement of the sale on the counter. */
    static Activity settlement(Activity counter) {
        // This throws NullPointerException if no shown view has the settle button's id.
        shownView(counter.getWindow().getDecorView(), R.id.clearing_btn).performClick();
        Activity settle = Screens.next(counter);
        assertEquals(SalesAccountsActivity.class, settle.getClass());
        return settle;
    }

    @Test
    public void goodsPickedOnTheGoodsPageMakeUpTheSale() {
        Activity counter = counter();
        addFromGoodsPage(counter, "皇家小型犬成犬粮 2kg");
        addFromGoodsPage(counter, "皇家小型犬成犬粮 2kg");
        // Two units at 128.00 each give 256.00, and the settle button counts two items.
        Screens.waitUntil(() -> Screens.shows(counter, "256.00元"));
        assertTrue(Screens.shows(counter, "结算(2)"));
        // with no member chosen the sale is settled in cash, which the payment row shows
        assertTrue(Screens.shows(settlement(counter), "现金"));
    }

    @Test
    public void theKeyboardsSearchKeySearchesTheGoods() {
        Activity counter = counter();
        counter.findViewById(R.id.manual_container).performClick();
        Screens.waitUntil(() -> Screens.shows(counter, "皇家小型犬成犬粮 2kg"));
        shownView(counter.getWindow().getDecorView(), R.id.search_goods_edittext).performClick();
        Activity search = Screens.next(counter);
        EditText box = search.findViewById(R.id.search_goods_edittext);
        box.setText("比瑞吉");
        // the soft keyboard's search key sends its action without a key event
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the list shows the search's result once it arrives: the matching goods only
        Screens.waitUntil(() -> Screens.shows(search, "比瑞吉室内成猫粮 1.5kg")
                && !Screens.shows(search, "皇家小型犬成犬粮 2kg"));
    }

    @Test
    public void anEmptySaleDoesNotOpenTheSettlement() {
        Activity counter = counter();
        // With nothing in the sale, settling is refused by a toast and no screen is started.
        shownView(counter.getWindow().getDecorView(), R.id.clearing_btn).performClick();
        assertEquals("请先选择待结算商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(counter).getNextStartedActivity());
    }

    @Test
    public void aMemberCardSalePaysFromTheBalanceAndLowersTheStock() {
        Activity counter = counter();
        chooseMember(counter, "刘大伟");
        addFromGoodsPage(counter, "皇家小型犬成犬粮 2kg");
        // With a member chosen, the goods price drops from 128.00 to 118.00.
        Screens.waitUntil(() -> Screens.shows(counter, "118.00元"));
        Activity settle = settlement(counter);
        assertTrue(Screens.shows(settle, "会员卡"));
        settle.findViewById(R.id.account_ok).performClick();
        Screens.waitUntil(() -> !server.store().salesOrders.isEmpty());
        JSONObject order = server.store().salesOrders.get(0);
        assertEquals("MEMBERCARD", order.getString("PaymentType"));
        assertEquals(118.0, order.getDoubleValue("TotalPrice"), 0.001);
        assertEquals(1, order.getIntValue("ClerkId"));
        assertEquals(1, order.getJSONArray("Lines").size());
        // The member's card balance goes from 200 to 200 - 118 = 82. The order records the
        // member-card payment, the owner as clerk 1, and one line.
        assertEquals(82.0, server.store().members.get(1).getDoubleValue("Balance"), 0.001);
        // The first goods record ends with 19 units in stock, so the sale lowered it.
        assertEquals(19.0, server.store().goods.get(0).getDoubleValue("GoodsStock"), 0.001);
    }

    @Test
    public void aMemberCardPaymentOverTheBalanceIsRefused() {
        Activity counter = counter();
        chooseMember(counter, "刘大伟");
        addFromGoodsPage(counter, "皇家小型犬成犬粮 2kg");
        // Two units at the member price come to 2 x 118 = 236, which is more than the 200 balance.
        addFromGoodsPage(counter, "皇家小型犬成犬粮 2kg");
        Activity settle = settlement(counter);
        settle.findViewById(R.id.account_ok).performClick();
        // The refusal toast is posted to the main looper, so the looper is idled before the toast
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("会员卡余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().salesOrders.isEmpty());
        // A refused payment writes no order and leaves the balance untouched.
        assertEquals(200.0, server.store().members.get(1).getDoubleValue("Balance"), 0.001);
    }

    @Test
    public void aScannedBarCodeAddsItsGoods() {
        Activity counter = counter();
        // The counter's first fragment is its scan page. Calling surfaceCreated opens the camera
        // on that page's preview.
        ScanningWayOfSalesFragment scan = (ScanningWayOfSalesFragment)
                ((FragmentActivity) counter).getSupportFragmentManager().getFragments().get(0);
        // the preview surface appears, as the system reports it, and the camera opens on it
        scan.surfaceCreated(((SurfaceView) counter.findViewById(R.id.capture_preview)).getHolder());
        // a frame is decoded to the goods' bar code
        Message.obtain(scan.getHandler(), R.id.decode_succeeded,
                new Result("6901234567892", null, null, BarcodeFormat.EAN_13)).sendToTarget();
        // The bar code identifies the 128.00 goods, which enter the sale as a single item.
        Screens.waitUntil(() -> Screens.shows(counter, "128.00元"));
        assertTrue(Screens.shows(counter, "皇家小型犬成犬粮 2kg"));
        assertTrue(Screens.shows(counter, "结算(1)"));
    }

    /** Reads {@code code} with the counter's scan page, as its camera does. */
    private static void scan(Activity counter, String code) {
        ScanningWayOfSalesFragment scan = (ScanningWayOfSalesFragment)
                ((FragmentActivity) counter).getSupportFragmentManager().getFragments().get(0);
        scan.surfaceCreated(((SurfaceView) counter.findViewById(R.id.capture_preview)).getHolder());
        // The result arrives as a decode-succeeded message on the fragment's handler, the same
        // route a decoded camera frame takes.
        Message.obtain(scan.getHandler(), R.id.decode_succeeded,
                new Result(code, null, null, BarcodeFormat.QR_CODE)).sendToTarget();
    }

    @Test
    public void goodsRemovedOnTheScanPageStartAgainFromOneOnTheGoodsPage() {
        Activity counter = counter();
        scan(counter, "6901234567892");
        Screens.waitUntil(() -> Screens.shows(counter, "128.00元"));
        counter.findViewById(R.id.manual_container).performClick();
        // The goods page shows that the scanned item has quantity 1.00.
        Screens.waitUntil(() -> Screens.visibleTexts(goodsRow(counter, "皇家小型犬成犬粮 2kg")).contains("1.00"));

        counter.findViewById(R.id.scan_container).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ListView) counter.findViewById(R.id.listview)).getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> Screens.shows(counter, "0.00元"));

        counter.findViewById(R.id.manual_container).performClick();
        // Advancing the main looper by a second lets the goods page finish its delayed work before
        // its row is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        goodsRow(counter, "皇家小型犬成犬粮 2kg").findViewById(R.id.add_goods).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // One tap yields 128.00 and a single item, so the page's quantity restarted from zero. A
        // stale quantity of 1 would have given 256.00.
        assertTrue(Screens.shows(counter, "128.00元"));
        assertTrue(Screens.shows(counter, "结算(1)"));
    }

    @Test
    public void aScannedServiceOpensItsClerksForRemovalOnTheServicePage() {
        Activity counter = counter();
        counter.findViewById(R.id.service_container).performClick();
        // The service page is opened and loaded first. The scan page is then reopened and idled so
        // the scan reaches a ready page.
        Screens.waitUntil(() -> Screens.shows(counter, "美容"));
        counter.findViewById(R.id.scan_container).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        scan(counter, "service102");
        // Scanning the service code adds a service priced at 120.00.
        Screens.waitUntil(() -> Screens.shows(counter, "120.00元"));
        counter.findViewById(R.id.service_container).performClick();
        Screens.waitForReplies();

        View row = ServiceChoiceTest.viewWithText(counter.getWindow().getDecorView(), "美容");
        while (row.getId() != R.id.service_layout) row = (View) row.getParent();
        row.findViewById(R.id.delete_service).performClick();
        Screens.waitForReplies();
        // Deleting the service opens a dialog instead of removing it, so the sale still holds one
        // item.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.shows(counter, "结算(1)"));
    }

    @Test
    public void aMemberCardScannedAfterTheGoodsRepricesTheSale() {
        Activity counter = counter();
        scan(counter, "6901234567892");
        Screens.waitUntil(() -> Screens.shows(counter, "128.00元"));
        // the member's card code, then the member confirmed in the popup it shows
        scan(counter, "880000000000000011");
        Screens.waitUntil(() -> shadowOf(counter.getApplication()).getLatestPopupWindow() != null);
        // The popup's ok button confirms the member and takes the member's name onto the counter.
        shadowOf(counter.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok).performClick();
        Screens.waitUntil(() -> Screens.shows(counter, "张晓雨"));
        assertTrue(Screens.shows(counter, "118.00元"));
    }

    @Test
    public void anOnlineCardSaleIsPaidWhenTheMembersCodeIsScanned() {
        Activity counter = counter();
        chooseMember(counter, "张晓雨");
        addFromGoodsPage(counter, "皇家小型犬成犬粮 2kg");
        Screens.waitUntil(() -> Screens.shows(counter, "结算(1)"));
        Activity settle = settlement(counter);
        // The online card payment writes an unpaid order at once and opens the scanner to read the
        // member's code.
        settle.findViewById(R.id.account_ok).performClick();
        Activity scanner = Screens.next(settle);
        assertEquals(CaptureActivity.class, scanner.getClass());
        JSONObject order = server.store().salesOrders.get(0);
        assertFalse(order.getBooleanValue("Paid"));
        // the preview comes up, then the member shows the card's code, which the scanner reads
        SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        // Every callback registered on the preview's fake surface holder is called, so the scanner
        // starts its camera as it would when the surface appears.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        ((CaptureActivity) scanner).handleDecode(
                new Result("880000000000000011", null, null, BarcodeFormat.QR_CODE), new Bundle());
        Screens.waitUntil(() -> order.getBooleanValue("Paid"));
        // The member's balance, which starts at 520.5, drops by exactly the order's total once it
        // is paid.
        assertEquals(520.5 - order.getDoubleValue("TotalPrice"),
                server.store().members.get(0).getDoubleValue("Balance"), 0.001);
    }
}
