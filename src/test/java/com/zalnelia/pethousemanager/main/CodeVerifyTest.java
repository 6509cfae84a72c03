/*
 * Tests the code-verify screen against the tickets held in the test server's store. A code arrives
 * either by scan or by typing. The screen then opens a record screen for a single ticket or a
 * service screen for an order, and pressing that screen's confirm button marks tickets used in the
 * store. The helpers search a view tree for exact text, click the nearest clickable ancestor of a
 * label, and look a stored ticket up by its code. Each test starts from the home tile and reaches
 * every screen a step opened through Screens.next.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tallalix.zxing.activity.CaptureActivity;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CodeVerifyTest extends ServerTest {

    /**
     * Scans the store's service tickets in order and returns the first whose TicketCode equals
     * code. When none matches, it fails the test rather than returning null, so later assertions
     * always get a ticket.
     */
    private JSONObject ticket(String code) {
        for (JSONObject t : server.store().serviceTickets) {
            if (t.getString("TicketCode").equals(code)) return t;
        }
        throw new AssertionError("no ticket " + code);
    }

    /** Enters a code on the verify screen and presses verify. */
    private static void verify(Activity screen, String code) {
        // Only enters the code and clicks the button; the caller picks up any screen this opens
        // with Screens.next, or waits for a toast.
        Screens.type(screen, R.id.code_display_textview, code);
        screen.findViewById(R.id.vifiry_code_btn).performClick();
    }

    /** Clicks the clickable view around the text view that reads {@code text} under a root. */
    private static void clickIn(View root, String text) {
        // Climbs from the matched text view to its first ancestor that has a click listener, so
        // the click reaches the view that handles it when the label itself has none.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Depth-first search in child index order that returns the first TextView whose text equals
     * text exactly, or null when no view in the tree matches.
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
    public void aScannedTicketIsVerifiedOnceWithTheClerkWhoServed() {
        Activity verify = MemberScreens.fromHome("验码", CodeVerify.class);
        verify.findViewById(R.id.scan_code).performClick();
        CaptureActivity scanner = (CaptureActivity) Screens.next(verify);
        SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        // Fires the fake surface's callbacks by hand so the capture screen runs its
        // surface-creation path before a decode result is handed to it.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Hands a finished QR decode straight to the scanner, so no camera frame is needed for
        // this path.
        scanner.handleDecode(new Result("100000000000001", null, null, BarcodeFormat.QR_CODE), new Bundle());
        // Delivers the scanner's result to the verify screen, which then opens the record screen
        // for the scanned code.
        MemberScreens.returnResult(verify, scanner);

        Activity record = Screens.next(verify);
        assertEquals(CodeVerifyRecordActivity.class, record.getClass());
        assertTrue(Screens.shows(record, "宠物洗澡（小型犬）"));
        assertTrue(Screens.shows(record, "1次"));
        record.findViewById(R.id.can_select).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The clerk list fills in after the dialog shows, so the test polls until the name is
        // present before clicking it.
        Screens.waitUntil(() -> find(sheet, "李小美") != null);
        clickIn(sheet, "李小美");
        assertTrue(Screens.shows(record, "李小美"));
        record.findViewById(R.id.unsubscribe).performClick();

        Screens.waitUntil(record::isFinishing);
        // The confirm step writes both the use and the chosen clerk into the stored ticket: Used
        // goes to 1, and ClerkId becomes the id the store gives that clerk.
        assertEquals(1, ticket("100000000000001").getIntValue("Used"));
        assertEquals(2, ticket("100000000000001").getIntValue("ClerkId"));
        // Entering the same code again opens a record that shows zero uses left and a disabled
        // confirm button.
        verify(verify, "100000000000001");
        Activity again = Screens.next(verify);
        assertTrue(Screens.shows(again, "0次"));
        assertFalse(again.findViewById(R.id.unsubscribe).isEnabled());
    }

    @Test
    public void anUnknownCodeAndASecondUseAreRefused() {
        Activity verify = MemberScreens.fromHome("验码", CodeVerify.class);
        verify(verify, "999999999999999");
        // An unknown code opens no screen; the only outcome is the toast.
        Screens.waitUntil(() -> "凭证码不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Two record screens are opened for one code before either confirms. The first confirm
        // succeeds, the second is refused with a toast and its screen stays open, so the check
        // against an already used ticket happens on confirm, not when the record opens.
        verify(verify, "100000000000001");
        Activity first = Screens.next(verify);
        verify(verify, "100000000000001");
        Activity second = Screens.next(verify);
        first.findViewById(R.id.unsubscribe).performClick();
        Screens.waitUntil(first::isFinishing);
        second.findViewById(R.id.unsubscribe).performClick();
        Screens.waitUntil(() -> "凭证码100000000000001已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void aServiceOrderCodeVerifiesTheChosenNumberOfEachService() {
        Activity verify = MemberScreens.fromHome("验码", CodeVerify.class);
        verify(verify, "2000000000000000001");
        Activity services = Screens.next(verify);
        assertEquals(VerifyServiceActivity.class, services.getClass());
        MemberScreens.waitFor(services, "宠物美容造型");
        // The visible texts of a service row come in order as name, minus, count, plus; this
        // service starts with a count of 2.
        assertTrue(Screens.visibleTexts(services.getWindow().getDecorView()).toString()
                .contains("宠物洗澡（小型犬）, -, 2, +"));
        // Clicks the first minus found on the screen, lowering that row's count from 2 to 1.
        Screens.click(services, "-");
        services.findViewById(R.id.unsubscribe).performClick();

        Screens.waitUntil(services::isFinishing);
        assertEquals("核销已成功", ShadowToast.getTextOfLatestToast());
        // The order holds two tickets for this service and which one gets used is not fixed, so
        // the test checks that their Used values sum to 1.
        assertEquals(1, ticket("100000000000011").getIntValue("Used") + ticket("100000000000012").getIntValue("Used"));
        assertEquals(1, ticket("100000000000013").getIntValue("Used"));
    }
}
