package com.zalnelia.pethousemanager.pricelist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.Screens;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the price screens need beyond Screens: bottom sheets, list rows and screens opened for a result. */
public final class PriceScreens {
    private PriceScreens() {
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
