/*
 * Runs the image-picking action only once the camera and external-storage permissions are granted.
 * selectPictWithPermissionCheck calls selectPict directly when both are held. Otherwise it either
 * shows the activity's rationale with a pending request or asks the system with request code 1.
 * The activity must forward its permission result to onRequestPermissionsResult. That method then
 * calls selectPict on a grant, or showAskAgain when the user has also turned off further prompts.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ClerkAddOrEditActivityPermissionsDispatcher {
    /**
     * Holds the same value as the literal 1 passed to requestPermissions and matched in
     * onRequestPermissionsResult; all three must agree.
     */
    private static final int REQUEST_SELECTPICT = 1;

    private static final String[] PERMISSION_SELECTPICT;

    static {
        PERMISSION_SELECTPICT = new String[] { "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE" };
    }

    private ClerkAddOrEditActivityPermissionsDispatcher() {
    }

    static void selectPictWithPermissionCheck(final ClerkAddOrEditActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICT)) {
            target.selectPict();
        }
        else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPICT)) {
            target.showRationaleExternal(new ClerkAddOrEditActivitySelectPictPermissionRequest(target));
        }
        else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICT, 1);
        }
    }

    static void onRequestPermissionsResult(final ClerkAddOrEditActivity target, final int requestCode, final int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The action needs every entry in grantResults to be granted; a single denial is
                // enough to skip it.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.selectPict();
                }
                else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPICT)) {
                    target.showAskAgain();
                }
                break;
        }
    }

    private static final class ClerkAddOrEditActivitySelectPictPermissionRequest implements PermissionRequest
    {
        /**
         * Held weakly so a rationale dialog left pending does not keep the activity alive; proceed
         * quietly does nothing if it has been collected.
         */
        private final WeakReference<ClerkAddOrEditActivity> weakTarget;

        private ClerkAddOrEditActivitySelectPictPermissionRequest(final ClerkAddOrEditActivity target) {
            this.weakTarget = new WeakReference<ClerkAddOrEditActivity>(target);
        }

        @Override
        public void proceed() {
            final ClerkAddOrEditActivity clerkAddOrEditActivity = this.weakTarget.get();
            if (clerkAddOrEditActivity == null) {
                return;
            }
            ActivityCompat.requestPermissions(clerkAddOrEditActivity, ClerkAddOrEditActivityPermissionsDispatcher.PERMISSION_SELECTPICT, 1);
        }

        /**
         * Declining the rationale takes no further action.
         */
        @Override
        public void cancel() {
        }
    }
}
