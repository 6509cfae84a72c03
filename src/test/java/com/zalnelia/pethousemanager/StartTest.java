/*
 * Checks the cold start that a device's launcher makes. The package's launch intent must name
 * LauncherActivity, and the chain of screens it starts must settle on GuideActivity. The guide's
 * login button must then open LoginActivity with both credential fields on screen.
 */
package com.zalnelia.pethousemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalnelia.pethousemanager.main.GuideActivity;
import com.zalnelia.pethousemanager.main.LauncherActivity;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ServerTest {

    @Test
    public void launcherWithoutSavedLoginReachesGuideWhoseLoginOpensTheLoginForm() {
        // A device's launcher starts the app by its MAIN / LAUNCHER activity.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN / LAUNCHER activity", launch);
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        // Screens.follow starts each screen that the previous one starts, up to twenty in turn, so
        // the test lands on whatever screen the launch finally rests on.
        Activity guide = Screens.follow(Screens.start(launch));
        assertEquals(GuideActivity.class, guide.getClass());

        guide.findViewById(R.id.guide_login).performClick();
        Activity login = Screens.start(shadowOf(guide).getNextStartedActivity());
        assertEquals(LoginActivity.class, login.getClass());
        // getVisibility checks only the field's own flag, while isShown on the next line also
        // requires every ancestor to be visible.
        assertTrue(login.findViewById(R.id.user_name_edittext).getVisibility() == View.VISIBLE);
        assertTrue(login.findViewById(R.id.passward_edittext).isShown());
    }
}
