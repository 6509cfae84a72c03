package com.zalnelia.pethousemanager.util;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Empty tab content for a TabHost whose pages are fragments shown elsewhere.
 */
public class DummyTabContent implements TabHost.TabContentFactory {
    private final Context context;

    public DummyTabContent(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
