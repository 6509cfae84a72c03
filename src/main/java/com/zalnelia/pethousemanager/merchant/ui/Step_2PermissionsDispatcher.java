/*
 * Checks the two location permissions before running Step_2.toLocationInfo. If they are already
 * granted, it runs at once; if a rationale is due, showRationaleExternal gets a request object;
 * otherwise the system prompt is shown under request code 6. The result handler then runs the
 * action or, when rationale is no longer offered, showAskAgain.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class Step_2PermissionsDispatcher {
    /**
     * Used to match results in onRequestPermissionsResult; other codes are ignored.
     */
    private static final int REQUEST_TOLOCATIONINFO = 6;

    private static final String[] PERMISSION_TOLOCATIONINFO = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private Step_2PermissionsDispatcher() {
    }

    static void toLocationInfoWithPermissionCheck(Step_2 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOLOCATIONINFO)) {
            target.toLocationInfo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOLOCATIONINFO)) {
            target.showRationaleExternal(new Step_2PermissionsDispatcher.Step_2ToLocationInfoPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TOLOCATIONINFO, REQUEST_TOLOCATIONINFO);
        }
    }

    static void onRequestPermissionsResult(Step_2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TOLOCATIONINFO:
                // A denial while rationale can still be shown does nothing, so the user can tap
                // next again.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toLocationInfo();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOLOCATIONINFO)) {
                    target.showAskAgain();
                }
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending dialog does not keep it alive; proceed does nothing
     * once it is gone, and cancel does nothing.
     */
    private static final class Step_2ToLocationInfoPermissionRequest implements PermissionRequest {
        private final WeakReference<Step_2> weakTarget;

        private Step_2ToLocationInfoPermissionRequest(Step_2 target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            Step_2 target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_TOLOCATIONINFO, REQUEST_TOLOCATIONINFO);
        }

        @Override
        public void cancel() {
        }
    }
}
