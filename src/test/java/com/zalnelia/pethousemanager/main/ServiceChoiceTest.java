/*
 * Tests the service order screen opened from home's 服务开单 tile: adding a service with a chosen
 * clerk and settling it, and refreshing an empty list by pulling down. Views are found with
 * viewWithText, a depth-first search for a TextView with exactly the given text. From there the
 * test climbs parents to the row or clickable item that owns it.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ServiceChoiceTest extends ServerTest {

    static View viewWithText(View view, String text) {
        // contentEquals compares with any CharSequence, and the match must be whole, not partial.
        // The first match in child order wins, and null means nothing matched.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aServiceSoldWithItsClerkIsRecorded() {
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, "服务开单"));
        Screens.click(main, "服务开单");
        Activity services = Screens.next(main);
        assertEquals(ServiceChoiceActivity.class, services.getClass());
        Screens.waitUntil(() -> Screens.shows(services, "美容"));

        View row = viewWithText(services.getWindow().getDecorView(), "美容");
        while (row.getId() != R.id.service_layout) row = (View) row.getParent();
        row.findViewById(R.id.add_service).performClick();
        // The clerk chooser is a popup window, not an activity, so it is taken from the
        // application's latest popup.
        PopupWindow clerks = org.robolectric.Shadows.shadowOf(services.getApplication()).getLatestPopupWindow();
        ListView clerkList = clerks.getContentView().findViewById(R.id.listview);
        Screens.waitUntil(() -> viewWithText(clerkList, "李小美") != null);
        View clerk = viewWithText(clerkList, "李小美");
        while (!clerk.hasOnClickListeners()) clerk = (View) clerk.getParent();
        clerk.performClick();
        services.findViewById(R.id.clearing_btn).performClick();

        Activity settle = Screens.next(services);
        assertEquals(SalesAccountsActivity.class, settle.getClass());
        settle.findViewById(R.id.account_ok).performClick();
        Screens.waitUntil(() -> !server.store().salesOrders.isEmpty());
        // The order's first line must be service 102, of GoodsType 1, sold by clerk 2, and the
        // order total must be 120.00.
        JSONObject line = server.store().salesOrders.get(0).getJSONArray("Lines").getJSONObject(0);
        assertEquals(1, line.getIntValue("GoodsType"));
        assertEquals(102, line.getIntValue("GoodsId"));
        assertEquals(2, line.getIntValue("ClerkId"));
        assertEquals(120.0, server.store().salesOrders.get(0).getDoubleValue("TotalPrice"), 0.001);
    }

    @Test
    public void anEmptyServiceListIsRefreshedByPullingItDown() {
        // The categories are copied before the store is cleared, so the same ones can be put back
        // before the pull.
        List<JSONObject> categories = new ArrayList<>(server.store().serviceCategories);
        server.store().serviceCategories.clear();
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, "服务开单"));
        Screens.click(main, "服务开单");
        Activity services = Screens.next(main);
        assertEquals(false, Screens.shows(services, "美容"));

        server.store().serviceCategories.addAll(categories);
        View list = services.findViewById(R.id.two_level_listview);
        long now = SystemClock.uptimeMillis();
        // Simulates a drag: down at y 10, moves every 50 px from 60 to 410, and up at 410, 400 px
        // in all, with event times rising.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 60; y <= 410; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 50, 410, 0));
        // The refresh is answered asynchronously, so the restored category can show only after the
        // replies are handled.
        Screens.waitForReplies();
        assertEquals(true, Screens.shows(services, "美容"));
    }
}
