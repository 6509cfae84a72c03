/*
 * Stand-in for the old support library's AppCompatActivity (com.android.support:appcompat-v7,
 * not on Maven Central), which uCrop 2.2.0's UCropActivity extends. It is the platform Activity
 * with the calls UCropActivity makes: its toolbar becomes the platform action bar, so the crop
 * screen is declared with a theme that has no action bar of its own.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
