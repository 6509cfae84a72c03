/*
 * Callbacks for a page's initialization and for its being shown or hidden.
 */
package com.zalnelia.android.framework.ui.viewpager;

public interface Page {
    void onPageInit();
    void onPageShow();
    void onPageHide();
}
