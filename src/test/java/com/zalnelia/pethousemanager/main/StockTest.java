/*
 * Tests the stock screens reached from home's 库存管理 tile against the goods and stock forms in the
 * server's store. It covers the list with its low-stock banner, search and category filter, a
 * goods' detail and forms, and the count, stock-in and stock-out forms. Two goods are used: the
 * dog food at 20 in stock, and the cat food at 3, which is the one at its warning level. In
 * goods(id), 1 is the dog food and 2 the cat food. Each form waits for its server-assigned number
 * before saving, and then the server-side stock is checked.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tallalix.zxing.activity.CaptureActivity;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class StockTest extends ServerTest {

    private static final String DOG_FOOD = "皇家小型犬成犬粮 2kg";
    private static final String CAT_FOOD = "比瑞吉室内成猫粮 1.5kg";

    private static Activity stockList() {
        Activity stock = MemberScreens.fromHome("库存管理", GoodsStock.class);
        MemberScreens.waitFor(stock, DOG_FOOD);
        return stock;
    }

    /**
     * Finds goods by id rather than by list position, and fails the test with that id when it is
     * absent.
     */
    private JSONObject goods(int goodsId) {
        for (JSONObject g : server.store().goods) {
            if (g.getIntValue("GoodsId") == goodsId) return g;
        }
        throw new AssertionError("no goods " + goodsId);
    }

    /** Scans a code from a stock form: the scanner it opens, its preview up, reads the code and hands it back. */
    private static void scan(Activity form, String code) {
        // This scanner is opened by the form, and its result goes back to it. So the decode is
        // followed by handing the scanner's result to the form.
        form.findViewById(R.id.scan_container).performClick();
        CaptureActivity scanner = (CaptureActivity) Screens.next(form);
        SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        scanner.handleDecode(new Result(code, null, null, BarcodeFormat.EAN_13), new Bundle());
        MemberScreens.returnResult(form, scanner);
    }

    private static void save(Activity form) {
        // the form is saved under the number the server gave it, once that has come
        TextView formNo = form.findViewById(R.id.form_no);
        Screens.waitUntil(() -> formNo.length() > 0);
        form.findViewById(R.id.attach_title).performClick();
    }

    @Test
    public void theStockListShowsStockSearchesAndWarnsOfLowStock() {
        Activity stock = stockList();
        assertTrue(Screens.shows(stock, "库存：20"));
        // Only the cat food, at 3, is at or under its warning stock, so the banner counts exactly
        // one goods.
        MemberScreens.waitFor(stock, "有1款商品库存告急! 请注意及时补货");

        stock.findViewById(R.id.search_icon).performClick();
        Activity search = Screens.next(stock);
        MemberScreens.search(search, R.id.search_goods_edittext, "比瑞吉");
        // the list shows the search's result once it arrives: the matching goods only
        Screens.waitUntil(() -> Screens.shows(search, CAT_FOOD) && !Screens.shows(search, DOG_FOOD));
        // The cat food's stock of 3 is the figure the later form tests start from.
        assertTrue(Screens.shows(search, "库存：3"));
    }

    @Test
    public void allCategoriesInTheFilterShowsEveryGoodsAgain() {
        Activity stock = stockList();
        stock.findViewById(R.id.menu_icon).performClick();
        // A top category and then a sub category narrow the list to the dog food alone.
        Screens.click(stock, "主粮");
        MemberScreens.waitFor(stock, "狗粮");
        MemberScreens.clickItem(stock, "狗粮");
        Screens.waitUntil(() -> Screens.shows(stock, DOG_FOOD) && !Screens.shows(stock, CAT_FOOD));

        stock.findViewById(R.id.menu_icon).performClick();
        // Choosing 全部分类 then 全部 must clear the filter so both goods show again.
        Screens.click(stock, "全部分类");
        Screens.click(stock, "全部");
        Screens.waitUntil(() -> Screens.shows(stock, CAT_FOOD));
        assertTrue(Screens.shows(stock, DOG_FOOD));
    }

    @Test
    public void theStockDetailListsTheGoodsFormsAndOpensOne() {
        Activity stock = stockList();
        MemberScreens.clickItem(stock, DOG_FOOD);
        Activity detail = Screens.next(stock);
        MemberScreens.waitFor(detail, "单号：PD20261201093000123");
        assertTrue(Screens.shows(detail, "库存：20"));
        // The detail lists each form's change. "= 20" marks a count that set the stock, where a
        // stock-in later shows "+ 5".
        assertTrue(Screens.shows(detail, "= 20"));

        MemberScreens.clickItem(detail, "单号：PD20261201093000123");
        Activity form = Screens.next(detail);
        MemberScreens.waitFor(form, "盘点单");
        assertTrue(Screens.shows(form, "1种商品"));
        assertTrue(Screens.shows(form, "20件"));
        assertTrue(Screens.shows(form, "盘点："));
    }

    /** Adds the cat food to a stock count through the count's goods picker. */
    private static void pickCatFood(Activity count) {
        count.findViewById(R.id.manual_container).performClick();
        Activity picker = Screens.next(count);
        MemberScreens.waitFor(picker, CAT_FOOD);
        MemberScreens.clickItem(picker, CAT_FOOD);
        picker.findViewById(R.id.ok_btn).performClick();
        MemberScreens.returnResult(count, picker);
    }

    @Test
    public void aCountSetsTheCountedStockAndIsRecordedAsAForm() {
        Activity stock = stockList();
        stock.findViewById(R.id.stock_check_layout).performClick();
        Activity count = Screens.next(stock);
        Screens.waitUntil(() -> ((android.widget.TextView) count.findViewById(R.id.form_no)).length() > 0);
        // Saving with no goods picked is refused with a toast and leaves the form open.
        save(count);
        assertEquals("请选择至少一件商品盘点", ShadowToast.getTextOfLatestToast());

        pickCatFood(count);
        MemberScreens.waitFor(count, CAT_FOOD);
        // A count sets the cat food's stock to 7 outright from 3, rather than adding to it.
        Screens.type(count, R.id.stoke_num, "7");
        save(count);

        Screens.waitUntil(count::isFinishing);
        assertEquals("盘点添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7, goods(2).getIntValue("GoodsStock"));
        List<JSONObject> forms = server.store().stockForms;
        // Only the last form is checked, as FormType 3, because the store already held other
        // forms.
        assertEquals(3, forms.get(forms.size() - 1).getIntValue("FormType"));
    }

    @Test
    public void aGoodsTakenOffACountStaysOffWhenMoreGoodsArePicked() {
        Activity stock = stockList();
        MemberScreens.clickItem(stock, DOG_FOOD);
        Activity detail = Screens.next(stock);
        detail.findViewById(R.id.stock_check_layout).performClick();
        Activity count = Screens.next(detail);
        MemberScreens.waitFor(count, DOG_FOOD);
        // Long-pressing the dog food and confirming takes it off the count opened from its detail.
        MemberScreens.longClick(count, DOG_FOOD);
        MemberScreens.clickInLatestDialog("确定");

        pickCatFood(count);
        // Coming back from the picker must not bring back the removed goods. Only the cat food is
        // counted, so the dog food stays at 20.
        MemberScreens.backTo(count);
        MemberScreens.waitFor(count, CAT_FOOD);
        assertFalse(Screens.shows(count, DOG_FOOD));
        Screens.type(count, R.id.stoke_num, "7");
        save(count);
        Screens.waitUntil(count::isFinishing);
        assertEquals(20, goods(1).getIntValue("GoodsStock"));
    }

    @Test
    public void aScannedStockInRaisesTheStockAndShowsInTheDetail() {
        Activity stock = stockList();
        MemberScreens.clickItem(stock, CAT_FOOD);
        Activity detail = Screens.next(stock);
        MemberScreens.waitFor(detail, "库存：3");
        detail.findViewById(R.id.stock_in_layout).performClick();
        Activity in = Screens.next(detail);
        MemberScreens.waitFor(in, CAT_FOOD);
        Screens.type(in, R.id.stoke_num, "5");
        save(in);

        // The stock-in opened from the cat food's detail already lists it. Once the result
        // returns, adding 5 to 3 must show 8 and a "+ 5" change.
        MemberScreens.returnResult(detail, in);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        MemberScreens.waitFor(detail, "库存：8");
        assertTrue(Screens.shows(detail, "+ 5"));
    }

    @Test
    public void aStockOutTakesTheScannedGoodsButNotMoreThanItsStock() {
        Activity stock = stockList();
        stock.findViewById(R.id.stock_out_layout).performClick();
        Activity out = Screens.next(stock);
        Screens.waitUntil(() -> ((android.widget.TextView) out.findViewById(R.id.form_no)).length() > 0);

        // A code matching no goods gives a not-found toast and adds nothing to the form.
        scan(out, "0000000000000");
        Screens.waitUntil(() -> "未找到该商品".equals(ShadowToast.getTextOfLatestToast()));

        scan(out, "6909876543214");
        MemberScreens.waitFor(out, CAT_FOOD);
        // Taking 4 from a stock of 3 is refused with a shortage toast and the form stays open.
        // Taking 2 then succeeds and leaves 1.
        Screens.type(out, R.id.stoke_num, "4");
        save(out);
        Screens.waitUntil(() -> "“比瑞吉室内成猫粮 1.5kg”库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(out.isFinishing());

        Screens.type(out, R.id.stoke_num, "2");
        save(out);
        Screens.waitUntil(out::isFinishing);
        assertEquals(1, goods(2).getIntValue("GoodsStock"));
    }

    @Test
    public void theLowStockListShowsGoodsAtOrUnderTheirWarningStock() {
        Activity stock = stockList();
        MemberScreens.waitFor(stock, "有1款商品库存告急! 请注意及时补货");
        stock.findViewById(R.id.stock_warming_layout).performClick();
        Activity shortage = Screens.next(stock);
        MemberScreens.waitFor(shortage, CAT_FOOD);
        assertFalse(Screens.shows(shortage, DOG_FOOD));
    }
}
