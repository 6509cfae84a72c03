package com.zalnelia.pethousemanager.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.message.view.HeadlineRecyclerView;

import org.junit.Test;

public class ManagerHeadlineTest extends ServerTest {

    /** Drags a finger down the view by the given distance and lets go. */
    private static void pullDown(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + distance * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 10 + distance, 0));
    }

    @Test
    public void theHeadlinesFinishEachLoadSoTheyCanLoadAgain() {
        Activity main = LoginTest.ownerMainScreen();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        Screens.waitUntil(() -> Screens.shows(main, "商家头条"));
        Screens.click(main, "商家头条");
        Activity headlines = Screens.next(main);
        assertEquals(ManagerHeadlineActivity.class, headlines.getClass());

        HeadlineRecyclerView list = headlines.findViewById(com.zalnelia.android.framework.ui.R.id.recycler_view);
        pullDown(list, 600);
        assertTrue(list.isRefreshing());
        Screens.waitUntil(() -> !list.isRefreshing());
        pullDown(list, 600);
        assertTrue(list.isRefreshing());
        Screens.waitUntil(() -> !list.isRefreshing());
    }
}
