/*
 * Drives the task centre reached from the member home screen: a task is completed, another is
 * handed to the clerk 李小美 through a popup list, and new tasks are created through a form whose
 * operator and reminder date are picked first. The popup helpers read Robolectric's latest popup
 * window, search it and lay it out by hand. The assertions read the tasks held in the server's
 * store.
 */
package com.zalnelia.pethousemanager.TaskCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TaskTest extends ServerTest {

    /**
     * Waits for both a task's text and the 待完成(2) counter, so the list and its tab counts have
     * loaded before a test taps anything.
     */
    private static Activity taskCentre() {
        Activity tasks = MemberScreens.fromHome("任务中心", TaskListActivity.class);
        MemberScreens.waitFor(tasks, "给豆豆预约下周洗澡");
        MemberScreens.waitFor(tasks, "待完成(2)");
        return tasks;
    }

    /** The shown popup's view. */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the row or button of the shown popup that reads {@code text}. */
    private static void clickInPopup(String text) {
        // Climbs from the matching text view to the first ancestor with a click listener, since
        // the listener may sit on the row rather than on its text.
        View view = find(popup(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Unlike Screens.find, this does not skip views that are not shown, so the popup's content is
     * searched whatever its visibility.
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

    /** Lays out the shown popup, so its list makes its rows. */
    private static void layOutPopup() {
        View view = popup();
        // Exact 480 by 800 specs give the popup a fixed size; without a measure and layout pass
        // the list creates no row views for find to reach.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void aTaskIsCompletedAndAnotherHandedToAClerk() {
        Activity tasks = taskCentre();
        Screens.click(tasks, "给豆豆预约下周洗澡");
        clickInPopup("完成");
        MemberScreens.waitFor(tasks, "已完成(2)");
        Screens.waitUntil(() -> !Screens.shows(tasks, "给豆豆预约下周洗澡"));

        Screens.click(tasks, "盘点猫粮库存");
        clickInPopup("转交");
        // The popup is laid out again on each turn so that rows appear once the clerk list has
        // arrived; the wait ends when a row reads 李小美.
        Screens.waitUntil(() -> { layOutPopup(); return find(popup(), "李小美") != null; });
        clickInPopup("李小美");
        MemberScreens.waitFor(tasks, "待完成(0)");
        // After the hand-over, the pending count has dropped to 0, and the store's task at index 1
        // must now carry DealId 102.
        assertEquals(102, server.store().tasks.get(1).getIntValue("DealId"));
    }

    private static Activity newTask(Activity tasks) {
        // On the task list, attach_title opens the form; on the form, the same id submits it, as
        // the tests below use.
        tasks.findViewById(R.id.attach_title).performClick();
        Activity form = Screens.next(tasks);
        form.findViewById(R.id.operator_container).performClick();
        Screens.waitUntil(() -> { layOutPopup(); return find(popup(), "李小美") != null; });
        clickInPopup("李小美");
        MemberScreens.waitFor(form, "李小美");
        // remind_container opens a date picker, and its positive button accepts the preselected
        // date; the form then replaces its 未选择 placeholder.
        form.findViewById(R.id.remind_container).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> !Screens.shows(form, "未选择"));
        return form;
    }

    @Test
    public void aNewTaskGoesToTheClerkItIsGivenTo() {
        Activity tasks = taskCentre();
        Activity form = newTask(tasks);
        Screens.type(form, R.id.memo, "修剪门口的绿植");
        form.findViewById(R.id.attach_title).performClick();
        MemberScreens.returnResult(tasks, form);
        // The new task lands at index 3, after the three tasks the store already held, as the
        // count of 3 in aTaskNeedsItsText shows.
        JSONObject task = server.store().tasks.get(3);
        assertEquals("修剪门口的绿植", task.getString("TaskContent"));
        assertEquals(102, task.getIntValue("DealId"));

        tasks.findViewById(R.id.initiated_task_container).performClick();
        MemberScreens.waitFor(tasks, "修剪门口的绿植");
        MemberScreens.waitFor(tasks, "我发起的(4)");
    }

    @Test
    public void aTaskNeedsItsText() {
        Activity form = newTask(taskCentre());
        form.findViewById(R.id.attach_title).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server, so the store still holds its three tasks.
        assertEquals(3, server.store().tasks.size());
    }
}
