package com.zalnelia.pethousemanager.membermanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.main.LoginTest;

import org.robolectric.shadows.ShadowDialog;

/** What the member and marketing screens need beyond Screens: home tiles, search keys, results, dialogs. */
public final class MemberScreens {
    private MemberScreens() {
    }

    /** Signs the owner in and opens the home tile that reads {@code title}. */
    public static Activity fromHome(String title, Class<? extends Activity> expected) {
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, title));
        Screens.click(main, title);
        Activity screen = Screens.next(main);
        assertEquals(expected, screen.getClass());
        return screen;
    }

    public static void waitFor(Activity screen, String text) {
        Screens.waitUntil(() -> Screens.shows(screen, text));
    }

    /** Types into a search box and presses the keyboard's enter key. */
    public static void search(Activity screen, int id, String text) {
        EditText box = screen.findViewById(id);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Hands what a finished screen set as its result back to the screen that started it. */
    public static void returnResult(Activity caller, Activity finished) {
        Screens.waitUntil(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Clicks the item of a list or grid that shows {@code text}, as the list's item click does. */
    public static void clickItem(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof AbsListView)) view = (View) view.getParent();
        AbsListView list = (AbsListView) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    /** Brings a screen to the front again once the screen it opened has finished. */
    public static void backTo(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
    }

    /** Long-presses the row that shows {@code text}. */
    public static void longClick(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.isLongClickable()) view = (View) view.getParent();
        view.performLongClick();
    }

    /** Clicks the entry at {@code position} of the list in the dialog shown last (an action sheet). */
    public static void pickInLatestDialog(int position) {
        ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.performItemClick(null, position, position);
    }

    /** Clicks the button reading {@code text} in the dialog shown last. */
    public static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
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

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
