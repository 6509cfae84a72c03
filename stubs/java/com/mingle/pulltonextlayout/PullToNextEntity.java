/*
 * Stand-in for the pull-to-next library's PullToNextEntity: one page of a PullToNextLayout. The
 * page view holds a container, found by getContentId(), into which the adapter puts the content of
 * item getPosition().
 */
package com.mingle.pulltonextlayout;

import android.view.View;

public class PullToNextEntity {

    private final View pullToNextView;
    private final int contentId;
    private final int position;

    PullToNextEntity(View pullToNextView, int contentId, int position) {
        this.pullToNextView = pullToNextView;
        this.contentId = contentId;
        this.position = position;
    }

    public View getPullToNextView() {
        return pullToNextView;
    }

    public int getContentId() {
        return contentId;
    }

    public int getPosition() {
        return position;
    }
}
