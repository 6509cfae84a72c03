/*
 * Guards Step_6.imageSelected behind the camera and external-storage write permissions.
 * imageSelectedWithPermissionCheck does one of three things: it calls imageSelected at once, shows
 * Step_6's rationale dialog, or asks the system. The answer comes back through
 * Step_6.onRequestPermissionsResult into this class's onRequestPermissionsResult, which calls
 * imageSelected when both permissions are granted, or showAskAgain after a denial when no
 * rationale is due.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class Step_6PermissionsDispatcher {
    /**
     * Sent with requestPermissions and matched in onRequestPermissionsResult; any other code is
     * ignored.
     */
    private static final int REQUEST_IMAGESELECTED = 8;

    private static final String[] PERMISSION_IMAGESELECTED = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private Step_6PermissionsDispatcher() {
    }

    static void imageSelectedWithPermissionCheck(Step_6 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_IMAGESELECTED)) {
            target.imageSelected();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_IMAGESELECTED)) {
                target.showRationaleExternal(new Step_6ImageSelectedPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_IMAGESELECTED, REQUEST_IMAGESELECTED);
            }
        }
    }

    static void onRequestPermissionsResult(Step_6 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_IMAGESELECTED:
                // verifyPermissions requires every entry to be granted, so one refused permission
                // among the two counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.imageSelected();
                } else {
                    // A denial while a rationale is still due does nothing, so a later tap on the
                    // image shows the rationale dialog.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_IMAGESELECTED)) {
                        target.showAskAgain();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class Step_6ImageSelectedPermissionRequest
            implements PermissionRequest {
        /**
         * Held weakly so that a dialog still open after the activity is gone does not keep it
         * alive; proceed then returns without asking.
         */
        private final WeakReference<Step_6> weakTarget;

        private Step_6ImageSelectedPermissionRequest(Step_6 target) {
            this.weakTarget = new WeakReference<Step_6>(target);
        }

        @Override
        public void proceed() {
            Step_6 target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_IMAGESELECTED, REQUEST_IMAGESELECTED);
        }

        /**
         * Declining needs no action here; the image simply stays unpicked.
         */
        @Override
        public void cancel() {
        }
    }
}
