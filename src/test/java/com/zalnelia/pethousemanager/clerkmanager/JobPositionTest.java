/*
 * Tests the clerk level screens: adding a level with a goods rate and rates per service category,
 * editing it, deleting it by long press, keeping a fractional rate, and refusing a rate above 100.
 * levelList opens the levels from the clerk list and waits for its loading dialog to close, and
 * newLevel opens an empty form and names it. rate and levelRow find views inside the form's
 * category list and the level list, so tests can type values and read them back against the
 * server's store.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JobPositionTest extends ServerTest {

    /** The clerk levels, with the service categories that a new level rates loaded. */
    private static Activity levelList() {
        Activity list = ClerkTest.clerkList();
        list.findViewById(R.id.clerk_level_page).performClick();
        Activity levels = Screens.next(list);
        assertEquals(JobPositionListActivity.class, levels.getClass());
        MemberScreens.waitFor(levels, "美容师");
        // The level name can show before the categories load; waiting for the dialog to close
        // means the form opened next has its category rows.
        Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return levels;
    }

    private static Activity newLevel(Activity levels, String name) {
        levels.findViewById(R.id.attach_title).performClick();
        Activity form = Screens.next(levels);
        // This category label shows that the form has built its category rows, which rate depends
        // on.
        assertTrue(Screens.shows(form, "寄养："));
        Screens.type(form, R.id.job_position, name);
        return form;
    }

    /** The rate field of the form's i-th service category. */
    private static EditText rate(Activity form, int i) {
        // Rows follow the category order, so index i here matches entry i of the stored
        // PercentageList.
        return ((LinearLayout) form.findViewById(R.id.percentage_list)).getChildAt(i).findViewById(R.id.percentage);
    }

    @Test
    public void aLevelIsAddedWithItsRatesAndDeletedByALongPress() {
        Activity levels = levelList();
        Activity form = newLevel(levels, "高级美容师");
        Screens.type(form, R.id.goods_percentage, "8");
        rate(form, 1).setText("20");
        form.findViewById(R.id.attach_title).performClick();
        MemberScreens.returnResult(levels, form);
        MemberScreens.waitFor(levels, "高级美容师");
        // The store started with two levels, so the new one is at index 2.
        JSONObject stored = server.store().jobPositions.get(2);
        assertEquals(8, stored.getIntValue("GoodsPercentage"));
        assertEquals(20, stored.getJSONArray("PercentageList").getJSONObject(1).getIntValue("Percentage"));

        ListView list = ((PullToRefreshListView) levels.findViewById(R.id.jop_position_list)).getRefreshableView();
        // The new level's row must be laid out on screen to be found.
        View row = levelRow(list, "高级美容师");
        // The edit form names the rate by the category it was typed for.
        row.findViewById(R.id.edit_position).performClick();
        Activity edit = Screens.next(levels);
        TextView category = ((LinearLayout) edit.findViewById(R.id.percentage_list)).getChildAt(1).findViewById(R.id.percentage_title);
        assertEquals("寄养：", category.getText().toString());
        assertEquals("20", rate(edit, 1).getText().toString());

        // A long press on the row, as the list reports it, asks before deleting.
        int position = list.getPositionForView(row);
        // The long press goes through the list's own listener, with the row's position passed as
        // both position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        MemberScreens.clickInLatestDialog("确定");
        Screens.waitUntil(() -> !Screens.shows(levels, "高级美容师"));
        // After the delete, only the two starting levels remain.
        assertEquals(2, server.store().jobPositions.size());
    }

    /** The row of the level named {@code level} in the level list. */
    private static View levelRow(ListView list, String level) {
        // Only views now laid out are searched; children without the name view are skipped, the
        // last match wins, and null means the level is not shown.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.jop_position);
            if (name != null && name.getText().toString().equals(level)) row = list.getChildAt(i);
        }
        return row;
    }

    @Test
    public void aLevelSavedUnchangedKeepsItsFractionalGoodsRate() {
        // The goods rate is made fractional in the store before the list loads, so the edit form
        // receives 12.5.
        server.store().jobPositions.get(0).put("GoodsPercentage", 12.5);
        Activity levels = levelList();
        View row = levelRow(((PullToRefreshListView) levels.findViewById(R.id.jop_position_list)).getRefreshableView(), "美容师");
        row.findViewById(R.id.edit_position).performClick();
        Activity edit = Screens.next(levels);
        assertEquals("12.5", ((TextView) edit.findViewById(R.id.goods_percentage)).getText().toString());
        edit.findViewById(R.id.attach_title).performClick();
        MemberScreens.returnResult(levels, edit);
        // Saving without changes must send 12.5 back, not a rounded whole number; the delta of 0
        // demands an exact match.
        assertEquals(12.5, server.store().jobPositions.get(0).getDoubleValue("GoodsPercentage"), 0);
    }

    @Test
    public void aRateOverAHundredIsRefused() {
        Activity form = newLevel(levelList(), "实习店员");
        // The form caps whole numbers at 100; the stand-in refuses what is still out of range.
        Screens.type(form, R.id.goods_percentage, "150");
        // Typing 150 leaves 100 in the field, which is the form's own cap.
        assertEquals("100", ((TextView) form.findViewById(R.id.goods_percentage)).getText().toString());
        // 100.5 gets past the form's cap on whole numbers, so the save reaches the server, which
        // answers with the range toast.
        Screens.type(form, R.id.service_percentage, "100.5");
        form.findViewById(R.id.attach_title).performClick();
        Screens.waitUntil(() -> "提成比例须在0到100之间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // Still two levels, so nothing was added.
        assertEquals(2, server.store().jobPositions.size());
    }
}
