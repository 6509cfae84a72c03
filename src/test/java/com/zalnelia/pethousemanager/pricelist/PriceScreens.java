package com.zalnelia.pethousemanager.pricelist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.util.Util;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** What the price screens need beyond Screens: bottom sheets, list rows and screens opened for a result. */
public final class PriceScreens {
    private PriceScreens() {
    }

    /**
     * Forgets the last tap that Util.isFastDoubleClick let through. Robolectric keeps the app's
     * classes between tests and restarts its clock, so an earlier test's tap could otherwise seem
     * to come just before this test's first one.
     */
    public static void forgetEarlierTaps() {
        try {
            Field last = Util.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the nearest clickable view around the text in the bottom sheet last shown, once it shows. */
    public static void clickInSheet(String text) {
        View[] found = new View[1];
        Screens.waitUntil(() -> (found[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        View view = found[0];
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** Taps the row of a list view that shows the text, once it shows. */
    public static void clickRow(ListView list, String text) {
        Screens.waitUntil(() -> find(list, text) != null);
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen that {@code from} opened for a result. */
    public static ShadowActivity.IntentForResult requested(Activity from) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        Screens.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        // Started activities are also listed without their request: take this one off that list.
        shadowOf(from).getNextStartedActivity();
        return next[0];
    }

    /** Hands the result that {@code child}, opened by {@code request}, finished with back to {@code from}. */
    public static void giveBack(Activity from, ShadowActivity.IntentForResult request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
