/*
 * Tests the scanner opened by the home 扫一扫 tile, feeding it decoded results directly instead of
 * camera frames. scanner() fires the preview's surface callbacks, and scan() hands it a code and
 * returns the screen it starts. One scanner is reused for several codes in a row. The cases cover
 * known and unknown goods barcodes, member numbers, verify codes, service ids and plain text, each
 * of which opens its own screen.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.allavan.compzxing.activity.CaptureActivity;
import com.allavan.compzxing.activity.ShowGoodsInfoActivity;
import com.allavan.compzxing.activity.ShowTextActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.membermanager.MemberDetailActivity;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScanTest extends ServerTest {

    /** The 扫一扫 tile's scanner, its preview up. */
    private static CaptureActivity scanner() {
        CaptureActivity scanner = (CaptureActivity) MemberScreens.fromHome("扫一扫", CaptureActivity.class);
        SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        // Robolectric's fake holder does not create the surface by itself, so each registered
        // callback is called by hand, as a shown preview would call it.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scanner;
    }

    /** Hands the scanner a decoded code, as a camera frame showing it would, and opens what it starts. */
    private static Activity scan(CaptureActivity scanner, String code) {
        // Every code is passed with the QR_CODE format, barcodes included, and with an empty
        // Bundle, so only the text differs between cases.
        scanner.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), new Bundle());
        return Screens.next(scanner);
    }

    @Test
    public void theScanTileOpensWhatEachKindOfCodeNames() {
        CaptureActivity scanner = scanner();

        // The two barcodes lead to different goods screens. The first opens the goods detail,
        // filled after a server reply. The second opens an info screen that already shows the
        // goods name.
        Activity goods = scan(scanner, "6901234567892");
        assertEquals(ScanGoodsDetailActivity.class, goods.getClass());
        MemberScreens.waitFor(goods, "皇家小型犬成犬粮 2kg");

        Activity catalogue = scan(scanner, "6923450656181");
        assertEquals(ShowGoodsInfoActivity.class, catalogue.getClass());
        assertTrue(Screens.shows(catalogue, "伯纳天纯小型犬幼犬粮 1.5kg"));

        assertEquals(MemberDetailActivity.class, scan(scanner, "880000000000000011").getClass());
        assertEquals(CodeVerifyRecordActivity.class, scan(scanner, "100000000000001").getClass());
        assertEquals(VerifyServiceActivity.class, scan(scanner, "2000000000000000001").getClass());

        Activity service = scan(scanner, "service101");
        assertEquals(ServiceInformationActivity.class, service.getClass());
        assertTrue(Screens.shows(service, "洗澡"));

        Activity text = scan(scanner, "https://petstore.example/hello");
        assertEquals(ShowTextActivity.class, text.getClass());
        assertTrue(Screens.shows(text, "https://petstore.example/hello"));
    }

    @Test
    public void anUnknownCodeIsShownAsNotFound() {
        CaptureActivity scanner = scanner();
        // An unknown barcode and an unknown member number fail differently. The goods one opens a
        // query result with the no-goods text. The member one opens a text screen with the message
        // and the scanned number.
        Activity goods = scan(scanner, "6900000000007");
        assertEquals(QueryResultCompActivity.class, goods.getClass());
        assertTrue(Screens.shows(goods, goods.getString(R.string.no_good_result)));

        Activity member = scan(scanner, "880000000000000099");
        assertEquals(ShowTextActivity.class, member.getClass());
        assertTrue(Screens.shows(member, "会员信息未查到"));
        assertTrue(Screens.shows(member, "880000000000000099"));
    }

    @Test
    public void aScannedServiceIsEditedAndShowsItsNewPrices() {
        CaptureActivity scanner = scanner();
        Activity service = scan(scanner, "service101");
        service.findViewById(R.id.tv_edit).performClick();
        Activity edit = Screens.next(service);
        Screens.type(edit, R.id.tv_normal_price, "65");
        Screens.type(edit, R.id.tv_activity_price, "55");
        edit.findViewById(R.id.attach_title).performClick();
        // The edit screen's result goes back to the service screen, which must then show the new
        // normal price as 65.0.
        MemberScreens.returnResult(service, edit);
        assertTrue(Screens.shows(service, "65.0"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Scanning the same service again must show 65.0, so the edit reached the server.
        Activity again = scan(scanner, "service101");
        assertTrue(Screens.shows(again, "65.0"));
    }
}
