/*
 * Opens the about screen from the Me tab's name row, checks that it shows the app's version text,
 * and checks that its back button finishes it.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;

import org.junit.Test;

public class AboutZalneliaTest extends ServerTest {

    @Test
    public void theMeTabOpensAboutWithTheAppsVersion() {
        Activity about = MeTab.row(R.id.service_name_container);
        assertEquals(AboutZalneliaActivity.class, about.getClass());
        assertTrue(Screens.shows(about, "示例宠物商家版v1.0"));
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }
}
