/*
 * Finds which page, a support Fragment, framework Fragment or View, is currently shown in an
 * activity by searching its view tree for visible ViewPagers. scheduleCheck debounces: each call
 * cancels the pending callback and reposts it 200 ms later with the newest activity. When the
 * callback runs, findCurrentFragment walks the tree depth-first and reads each visible pager's
 * current item through reflection on private fields. For a pager GConfig tracks, it returns that
 * item directly; otherwise it collects the innermost pages and picks the tallest. The callback
 * keeps the result weakly in currentFragment for comparison on the next run.
 */
package com.growingio.android.sdk.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.collection.GConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class CurrentFragment {

    /**
     * Bound to the main looper, so the check runs on the UI thread where views may be read.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last page reported visible, held weakly so it can still be collected.
     * CurrentFragmentCallback reads and replaces it.
     */
    static WeakReference<Object> currentFragment;
    /**
     * One shared instance, so removeCallbacks in scheduleCheck cancels the earlier pending post.
     */
    private static CurrentFragmentCallback callback = new CurrentFragmentCallback();

    // Reads the ViewPager's private item list to find the object of the current page
    private static Object getCurrentPageObject(ViewPager view, Activity activity) {
        try {
            Field field = ViewPager.class.getDeclaredField("mItems");
            field.setAccessible(true);
            ArrayList<Object> list = (ArrayList<Object>) field.get(view);
            // Returns the first ItemInfo whose position equals the current item, but only when its
            // object is a support Fragment or a View. A framework Fragment falls through, so the
            // result is null.
            for (Object object : list) {
                Class<?> clz = Class.forName("android.support.v4.view.ViewPager$ItemInfo");
                Field filed_position = clz.getDeclaredField("position");
                filed_position.setAccessible(true);
                if ((Integer) filed_position.get(object) == view.getCurrentItem()) {
                    Field filed_object = clz.getDeclaredField("object");
                    filed_object.setAccessible(true);
                    Object object1 = filed_object.get(object);
                    if (object1 instanceof Fragment && ClassExistHelper.instanceOfSupportFragment(object1)) {
                        return object1;
                    } else if (object1 instanceof View) {
                        return object1;
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a renamed private field, is logged, and the method
            // returns null.
            Log.i("GIO.CurrentFragment", e.getMessage());
        }
        return null;
    }

    /**
     * Keeps the candidate whose view is tallest, skipping those with no view or zero width. Only a
     * strictly greater height replaces the current pick, so ties keep the earlier one and
     * zero-height views never win. Example: heights 300, 500, 500 pick the second. Returns null if
     * nothing qualifies.
     */
    @TargetApi(11)
    private static Object findLargestFragment(List<Object> list) {
        Object rFragment = null;
        int size = 0;

        for (Object object : list) {
            View view = null;
            if (ClassExistHelper.instanceOfSupportFragment(object)) {
                view = ((Fragment) object).getView();
            }

            // The checks run in sequence, so a later matching type overwrites the view taken by an
            // earlier one.
            if (object instanceof android.app.Fragment) {
                view = ((android.app.Fragment) object).getView();
            }

            if (object instanceof View) {
                view = (View) object;
            }

            if (view == null) {
                continue;
            }

            if (view != null && view.getWidth() == 0) {
                continue;
            }

            if (view.getHeight() > size) {
                size = view.getHeight();
                rFragment = object;
            }
        }
        return rFragment;
    }

    /**
     * Example: calls at 0 ms and 150 ms produce a single run at about 350 ms, for the second
     * activity.
     */
    public static void scheduleCheck(Activity activity) {
        mainHandler.removeCallbacks(callback);
        callback.setActivity(activity);
        mainHandler.postDelayed(callback, 200);
    }

    /**
     * Tests only the descendants of root, never root itself. A ViewPager counts only if it has
     * children and isShown is true.
     */
    private static boolean hasVisibleViewPager(View root) {
        if (!(root instanceof ViewGroup) || ((ViewGroup) root).getChildCount() < 1) {
            return false;
        }

        Stack<View> stack = new Stack<>();
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            stack.push(((ViewGroup) root).getChildAt(i));
        }

        while (!stack.isEmpty()) {
            View view = stack.pop();
            if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() < 1) {
                continue;
            }

            if (view instanceof ViewPager) {
                if (view.isShown()) {
                    return true;
                }
            }

            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                stack.push(viewGroup.getChildAt(i));
            }
        }

        return false;
    }

    /**
     * A tracked pager ends the search at once, even with a null page. For an untracked pager with
     * a Fragment page, the page becomes a candidate only if no visible pager lies inside it, and
     * the search continues into that page's view alone, skipping the pager's other children. A
     * View page or null page gives no childView, so all the pager's children are pushed instead.
     */
    @TargetApi(11)
    static Object findCurrentFragment(View root, Activity activity) {
        Stack<View> stack = new Stack<>();
        List<Object> list = new LinkedList<>();

        stack.push(root);
        while (!stack.isEmpty()) {
            View view = stack.pop();
            if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() < 1) {
                continue;
            }

            if (view.isShown() && view instanceof ViewPager) {
                if (GConfig.getInstance().isTrackedViewPager((ViewPager) view)) {
                    return getCurrentPageObject((ViewPager) view, activity);
                } else {
                    Object object = getCurrentPageObject((ViewPager) view, activity);
                    View childView = null;
                    if (ClassExistHelper.instanceOfSupportFragment(object)) {
                        childView = ((Fragment) object).getView();
                    }

                    if (object instanceof android.app.Fragment) {
                        childView = ((android.app.Fragment) object).getView();
                    }

                    // Example: outer page A contains a visible inner pager. A is not added, the
                    // search enters A, and the inner pager's current page B becomes the candidate.
                    if (childView != null && !hasVisibleViewPager(childView)) {
                        list.add(object);
                    }

                    if (childView != null) {
                        stack.push(childView);
                        continue;
                    }
                }
            }

            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                stack.push(viewGroup.getChildAt(i));
            }

        }

        // A single candidate is returned without a size check. Two or more go to
        // findLargestFragment.
        if (list.size() == 0) {
            return null;
        } else if (list.size() == 1) {
            return list.get(0);
        } else {
            return findLargestFragment(list);
        }
    }

}
