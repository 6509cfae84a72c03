/*
 * Tests the platform-service ticket statistics screens against the test server's data. texts joins
 * every visible text under a screen's decor view into one list string, so a row's cells show as
 * "name, n, m" and can be matched with contains. The first test walks from a top category to a
 * subcategory and on to its history page, checking the web address built from the merchant and
 * category ids. The second empties the store's categories, checks the empty-state text, restores
 * them and drags the list down to reload.
 */
package com.zalnelia.pethousemanager.zalneliaService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.HtmlActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ZalneliaServiceTest extends ServerTest {

    /**
     * Texts come in view order, so the contains checks rely on a row's cells being adjacent.
     */
    private static String texts(Activity screen) {
        return Screens.visibleTexts(screen.getWindow().getDecorView()).toString();
    }

    @Test
    public void theTicketStatisticsGoDownTheCategoriesToALeafsHistory() {
        Activity service = MemberScreens.fromHome("平台服务", ZalneliaServiceActivity.class);
        MemberScreens.waitFor(service, "洗护美容");
        assertTrue(texts(service).contains("洗护美容, 1, 6"));
        assertTrue(texts(service).contains("寄养, 1, 1"));

        Screens.click(service, "洗护美容");
        Activity categories = Screens.next(service);
        assertTrue(texts(categories).contains("洗澡, 1, 4"));
        assertTrue(texts(categories).contains("美容, 0, 2"));

        Screens.click(categories, "洗澡");
        // Tapping a leaf category opens a dialog; its lookover button leads to the history screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.lookover).performClick();
        Intent history = Screens.next(categories).getIntent();
        assertEquals(HtmlActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("http://m.petshop.example/service-ticket/index.html?VetMerchantId=2001&ID=11#/history",
                history.getStringExtra("URL"));
    }

    @Test
    public void anEmptyListSaysSoAndAPullDownLoadsItAgain() {
        // The copy is kept because the store's list is shared server state, which must be put back
        // for the reload.
        List<JSONObject> categories = new ArrayList<>(server.store().serviceTicketCategories);
        server.store().serviceTicketCategories.clear();
        Activity service = MemberScreens.fromHome("平台服务", ZalneliaServiceActivity.class);
        MemberScreens.waitFor(service, "暂无数据");

        // Restored before the pull, so the reload finds the categories again.
        server.store().serviceTicketCategories.addAll(categories);
        View list = service.findViewById(R.id.boqiiservice_listview);
        long now = SystemClock.uptimeMillis();
        // A synthetic drag from y=10 down to y=600 over 150 ms, in 50 ms steps; the final wait
        // passes only if it made the list load again.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 600, 0));
        MemberScreens.waitFor(service, "洗护美容");
    }
}
