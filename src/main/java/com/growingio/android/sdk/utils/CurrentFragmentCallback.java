/*
 * Runnable posted by CurrentFragment.scheduleCheck. It finds the current page of the remembered
 * activity and reports visibility changes to VdsAgent. When a different page is found, the stored
 * page is reported hidden; the found page is then stored and reported visible. setActivity must be
 * called before run, since the reference is null until then.
 */
package com.growingio.android.sdk.utils;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;

import java.lang.ref.WeakReference;

/*package*/ class CurrentFragmentCallback implements Runnable {

    /**
     * Held weakly so a pending check does not keep a finished activity alive. If the activity has
     * been collected, run logs and stops.
     */
    private WeakReference<Activity> activity;

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        if (activity.get() == null) {
            LogUtil.e("GIO.CurrentFragment", "mActivity == null");
            return;
        }

        View rootView = activity.get().getWindow().getDecorView().getRootView();
        Object object = CurrentFragment.findCurrentFragment(rootView, activity.get());
        // Pages are compared by hashCode. When no page is found, the stored page stays stored and
        // nothing is reported hidden.
        if (object != null && CurrentFragment.currentFragment != null && CurrentFragment.currentFragment.get() != null &&
                !(object.hashCode() == CurrentFragment.currentFragment.get().hashCode())) {
            //通知上一个页面已不可见
            VdsAgent.onFragmentVisibleChanged(CurrentFragment.currentFragment.get(), false);
            CurrentFragment.currentFragment = null;
        }

        // This runs even when the same page is found again, so that page is reported visible on
        // every check.
        if (object != null) {
            CurrentFragment.currentFragment = new WeakReference<>(object);
            VdsAgent.onFragmentVisibleChanged(object, true);

        }
    }
}
