/*
 * Hosts GuideFragment in the contentFrame of a no-action-bar layout, and offers a static helper
 * that starts it from any activity.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.guide.GuideFragment;
import com.zalnelia.pethousemanager.util.ActivityUtils;

public class GuideActivity extends BaseActivity {

    public static void startGuideActivity(Activity activity) {
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        FragmentManager fragmentManager = getSupportFragmentManager();
        GuideFragment guideFragment = (GuideFragment) fragmentManager
                .findFragmentById(R.id.contentFrame);
        // After recreation the FragmentManager has already restored the fragment, so a new one is
        // added only when none is found, which avoids a second copy in the frame.
        if (guideFragment == null) {
            guideFragment = GuideFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    fragmentManager, guideFragment, R.id.contentFrame);
        }
    }

    /**
     * Layout used by onCreate; the guide fragment is placed in its contentFrame.
     */
    public int getLayoutID() {
        return R.layout.base_noactionbar_act;
    }
}
