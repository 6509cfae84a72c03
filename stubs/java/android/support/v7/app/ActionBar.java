/*
 * Stand-in for the old support library's ActionBar, as uCrop 2.2.0's UCropActivity uses it: the
 * platform action bar behind it.
 */
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }
}
