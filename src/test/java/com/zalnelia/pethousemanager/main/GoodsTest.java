/*
 * Tests adding goods. It covers the manual form with its category, brand and supplier pickers, the
 * form's validation, adding brands and categories from inside the pickers, and two scanning paths.
 * Picker screens report back through returnTo, which hands a finished picker's result to the
 * screen that started it and then resumes that screen. The scanning tests open the camera by
 * firing the preview surface's callbacks and reading the camera out of the CameraManager by
 * reflection. They then push a generated EAN-13 preview frame through the camera's preview
 * callback.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.tallalix.zxing.activity.CaptureActivity;
import com.tallalix.zxing.camera.CameraManager;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class GoodsTest extends ServerTest {

    /** The add form, opened from the goods list's add button, "manual add". */
    private static Activity addForm() {
        return fromAddMenu("手动添加");
    }

    /** Opens the goods list from home, taps its add button and picks {@code choice} in the sheet. */
    private static Activity fromAddMenu(String choice) {
        // Every add flow starts from the goods list, once it shows its goods, and from the add
        // button's bottom sheet.
        Activity list = GoodsListTest.goodsList();
        list.findViewById(R.id.add_goods).performClick();
        choose(choice);
        return Screens.next(list);
    }

    /** Hands what a picker screen returned back to the screen that started it, which resumes. */
    private static void returnTo(Activity caller, Activity picker) {
        // The picker must already have finished itself; otherwise there is no result to hand over.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        // Resuming the caller after the result mirrors the normal order, so screens that refresh
        // on resume show the picked value.
        new Instrumentation().callActivityOnResume(caller);
    }

    /** Clicks a choice of the bottom sheet that the screen shows. */
    private static void choose(String text) {
        // Searches the most recent dialog's window, so it must run after the sheet is shown. The
        // assertion names the missing choice instead of failing later with a null pointer.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the sheet", view);
        view.performClick();
    }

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
     * Waits for the text first, because the rows arrive from the server after the picker opens.
     */
    private static void pickRow(Activity screen, int listId, String text) {
        ListView list = screen.findViewById(listId);
        Screens.waitUntil(() -> Screens.shows(screen, text));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.visibleTexts(row).contains(text)) {
                // Child i is at adapter position getFirstVisiblePosition() + i, which is the
                // position the item click listener expects.
                list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Picks a subcategory by its text; the editor then shows the first level and the subcategory
     * that were chosen.
     */
    private static void chooseCategory(Activity editor, String subCategory) {
        editor.findViewById(R.id.category_container).performClick();
        Activity categories = Screens.next(editor);
        Screens.waitUntil(() -> Screens.shows(categories, subCategory));
        Screens.click(categories, subCategory);
        returnTo(editor, categories);
    }

    private static void chooseBrand(Activity editor, String brand) {
        editor.findViewById(R.id.brand_container).performClick();
        Activity brands = Screens.next(editor);
        // The brand and supplier pickers both use a list with the provider_listview id, so pickRow
        // serves both.
        pickRow(brands, R.id.provider_listview, brand);
        returnTo(editor, brands);
    }

    /**
     * Returns null when no stored goods has that title.
     */
    private JSONObject storedGoods(String title) {
        for (JSONObject goods : server.store().goods) {
            if (title.equals(goods.getString("GoodsTitle"))) return goods;
        }
        return null;
    }

    @Test
    public void newGoodsAreSavedWithTheirCategoryBrandAndPrices() {
        Activity editor = addForm();
        chooseCategory(editor, "狗粮");
        chooseBrand(editor, "比瑞吉");
        editor.findViewById(R.id.channel_container).performClick();
        Activity suppliers = Screens.next(editor);
        pickRow(suppliers, R.id.provider_listview, "朝阳宠物用品批发");
        returnTo(editor, suppliers);
        Screens.type(editor, R.id.goods_name, "比瑞吉小型犬粮 1kg");
        Screens.type(editor, R.id.purchase_price, "45");
        Screens.type(editor, R.id.stoke_num, "12");
        editor.findViewById(R.id.save).performClick();

        Screens.waitUntil(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject goods = storedGoods("比瑞吉小型犬粮 1kg");
        // Choosing that subcategory stores subcategory id 11 together with its first-level id 1.
        // Brand and supplier are stored as ids 2 and 1.
        assertEquals(11, goods.getIntValue("GoodsSubCategoryId"));
        assertEquals(1, goods.getIntValue("GoodsCategoryId"));
        assertEquals(2, goods.getIntValue("GoodsBrandId"));
        assertEquals(1, goods.getIntValue("GoodsChannelId"));
        // The value typed into the purchase_price field is what the store records as
        // GoodsSalePrice: 45 typed gives 45.0.
        assertEquals(45.0, goods.getDoubleValue("GoodsSalePrice"), 0.001);
        assertEquals(12.0, goods.getDoubleValue("GoodsStock"), 0.001);
    }

    @Test
    public void theEditorRefusesAnEmptyTitleAndABadPrice() {
        Activity editor = addForm();
        chooseCategory(editor, "猫粮");
        chooseBrand(editor, "皇家");
        Screens.type(editor, R.id.purchase_price, "1.2.3");
        editor.findViewById(R.id.save).performClick();
        // The price is checked before the title. A malformed price is reported even though the
        // title is still empty.
        assertEquals("售价格式不正确", ShadowToast.getTextOfLatestToast());

        Screens.type(editor, R.id.purchase_price, "20");
        editor.findViewById(R.id.save).performClick();
        // With a valid price, the empty title is refused next. The store still holds its two
        // goods, so neither attempt saved anything.
        assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().goods.size());
    }

    @Test
    public void aNewBrandAddedFromThePickerIsOffered() {
        Activity editor = addForm();
        editor.findViewById(R.id.brand_container).performClick();
        Activity brands = Screens.next(editor);
        Screens.waitUntil(() -> Screens.shows(brands, "皇家"));
        brands.findViewById(R.id.add).performClick();
        Activity add = Screens.next(brands);
        Screens.type(add, R.id.input_provider_name, "渴望");
        add.findViewById(R.id.add).performClick();
        Screens.waitUntil(add::isFinishing);
        // the picker gets the id that the server gave the new brand
        assertEquals(server.store().goodsBrands.stream().filter(b -> "渴望".equals(b.getString("Name")))
                .findFirst().get().getIntValue("Id"), shadowOf(add).getResultIntent().getIntExtra("id", 0));
        // Once the add screen's result reaches the brand picker, the new brand is listed there and
        // can be picked like any other.
        returnTo(brands, add);
        pickRow(brands, R.id.provider_listview, "渴望");
        returnTo(editor, brands);
        assertEquals("渴望", ((TextView) editor.findViewById(R.id.brand)).getText().toString());
    }

    @Test
    public void newCategoriesAreAddedAndThenOffered() {
        Activity editor = addForm();
        editor.findViewById(R.id.category_container).performClick();
        Activity categories = Screens.next(editor);
        Screens.waitUntil(() -> Screens.shows(categories, "狗粮"));

        // The title action opens a sheet that offers adding a first-level or a second-level
        // category.
        categories.findViewById(R.id.attach_title).performClick();
        choose("新增一级分类");
        Activity first = Screens.next(categories);
        Screens.type(first, R.id.goods_category, "零食");
        first.findViewById(R.id.attach_title).performClick();
        Screens.waitUntil(first::isFinishing);
        returnTo(categories, first);
        // The picker lists the new first-level category only after it has received the add
        // screen's result.
        Screens.waitUntil(() -> Screens.shows(categories, "零食"));

        categories.findViewById(R.id.attach_title).performClick();
        choose("新增二级分类");
        Activity second = Screens.next(categories);
        // A second-level category needs a first level, chosen here through its own nested picker.
        second.findViewById(R.id.first_category_layout).performClick();
        Activity firsts = Screens.next(second);
        Screens.waitUntil(() -> Screens.shows(firsts, "零食"));
        Screens.click(firsts, "零食");
        returnTo(second, firsts);
        Screens.type(second, R.id.sub_category, "磨牙棒");
        second.findViewById(R.id.attach_title).performClick();
        Screens.waitUntil(second::isFinishing);
        returnTo(categories, second);

        Screens.waitUntil(() -> Screens.shows(categories, "磨牙棒"));
        Screens.click(categories, "磨牙棒");
        returnTo(editor, categories);
        // The editor shows the chosen category as the first level and the subcategory joined by "
        // > ".
        assertEquals("零食 > 磨牙棒", ((TextView) editor.findViewById(R.id.category)).getText().toString());
    }

    // ---- scanning

    /** Opens the camera as the surface's creation would, and returns it. */
    private static Camera cameraOf(Activity scanner, CameraManager cameraManager) throws Exception {
        // Firing the surface-created callbacks is what makes the capture screen open its camera.
        SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Reads the CameraManager's private camera field, since the open camera is not exposed.
        // The null check confirms that surface creation actually opened it.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(cameraManager);
        assertNotNull(camera);
        return camera;
    }

    /**
     * A preview frame (luminance, in the camera's landscape orientation) showing an EAN-13 bar
     * code upright in the middle of the portrait preview.
     */
    private static byte[] frameShowing(String code, CameraManager cameraManager) throws Exception {
        // The camera resolution is landscape, so the portrait preview swaps it. For a 640×480
        // resolution, the portrait preview is 480 wide and 640 tall.
        int width = cameraManager.getCameraResolution().x;
        int height = cameraManager.getCameraResolution().y;
        int portraitWidth = height;
        int portraitHeight = width;
        // Asks for a bar code three quarters of the portrait width and a fifth of its height,
        // which is 360 by 128 in the 640×480 case.
        BitMatrix bars = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, portraitWidth * 3 / 4, portraitHeight / 5);
        // Sized as a YUV 4:2:0 buffer: width*height luminance bytes followed by half that many
        // chroma bytes, which stay zero. At 640×480 that is 460800 bytes, of which the first
        // 307200 are written.
        byte[] frame = new byte[width * height * 3 / 2];
        // Centres the bars. With a 360 by 128 matrix in a 480 by 640 portrait, left is 60 and top
        // is 256.
        int left = (portraitWidth - bars.getWidth()) / 2;
        int top = (portraitHeight - bars.getHeight()) / 2;
        for (int py = 0; py < portraitHeight; py++) {
            for (int px = 0; px < portraitWidth; px++) {
                int bx = px - left;
                int by = py - top;
                // Pixels outside the bar matrix are white (255) and dark modules are black (0), so
                // every luminance byte is written.
                boolean dark = bx >= 0 && by >= 0 && bx < bars.getWidth() && by < bars.getHeight() && bars.get(bx, by);
                // portrait (px, py) is landscape (x = py, y = height - 1 - px)
                frame[py + (height - 1 - px) * width] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void theScannerReadsABarCodeIntoTheEditor() throws Exception {
        Activity editor = addForm();
        editor.findViewById(R.id.scan_bar_code).performClick();
        CaptureActivity scanner = (CaptureActivity) Screens.next(editor);
        Camera camera = cameraOf(scanner, scanner.getCameraManager());
        // Delivers the frame to the scanner's preview callback, where it is decoded.
        shadowOf(camera).invokePreviewCallback(frameShowing("6923450656181", scanner.getCameraManager()));

        // Once the decode succeeds, the scanner finishes with the code as its result, and the
        // editor shows that code after receiving it.
        Screens.waitUntil(scanner::isFinishing);
        returnTo(editor, scanner);
        assertTrue(Screens.visibleTexts(editor.getWindow().getDecorView()).contains("6923450656181"));
    }

    @Test
    public void aScannedCatalogueCodeShowsTheGoodsAndAddsThem() throws Exception {
        // The scan-add choice opens a scanner that looks the code up in the catalogue, instead of
        // returning the code to a form.
        ScanAddGoodActivity scanner = (ScanAddGoodActivity) fromAddMenu("扫码添加");
        Camera camera = cameraOf(scanner, scanner.getCameraManager());
        shadowOf(camera).invokePreviewCallback(frameShowing("6923450656181", scanner.getCameraManager()));

        Activity information = Screens.next(scanner);
        assertEquals(GoodsInformationActivity.class, information.getClass());
        // A code found in the catalogue opens an information screen showing that catalogue entry.
        Screens.waitUntil(() -> Screens.shows(information, "伯纳天纯小型犬幼犬粮 1.5kg"));
        Screens.click(information, "添加到我的商品");
        Activity editor = Screens.next(information);
        assertEquals(GoodsEditorActivity.class, editor.getClass());
        // Adding from the information screen opens the editor with the catalogue title and the
        // scanned code already filled in.
        assertEquals("伯纳天纯小型犬幼犬粮 1.5kg", ((TextView) editor.findViewById(R.id.goods_name)).getText().toString());
        assertTrue(Screens.visibleTexts(editor.getWindow().getDecorView()).contains("6923450656181"));
    }

    @Test
    public void aCodeNotInTheCatalogueOpensTheEmptyAddForm() throws Exception {
        ScanAddGoodActivity scanner = (ScanAddGoodActivity) fromAddMenu("扫码添加");
        Camera camera = cameraOf(scanner, scanner.getCameraManager());
        // For a code the catalogue lacks, the scanner opens the editor directly with a toast. The
        // editor's intent carries isAddGoods set to true, so it opens as a new-goods form.
        shadowOf(camera).invokePreviewCallback(frameShowing("6900000000007", scanner.getCameraManager()));

        Activity editor = Screens.next(scanner);
        assertEquals(GoodsEditorActivity.class, editor.getClass());
        assertEquals("商品信息未查到，请手动添加", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.getIntent().getBooleanExtra("isAddGoods", false));
    }
}
