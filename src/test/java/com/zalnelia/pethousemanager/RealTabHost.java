package com.zalnelia.pethousemanager;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's own TabHost shadow, which selects a tab before any tab exists and then
 * reports a null tab id, with Android's real TabHost (which ignores that call, as MainActivity
 * expects). Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Android's real TabSpec too, so that the real TabHost sees the indicators it is given. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
