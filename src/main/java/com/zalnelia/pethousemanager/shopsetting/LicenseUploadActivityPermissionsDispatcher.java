/*
 * Makes initTitlebar wait for both the camera and the external-storage permissions. When both are
 * already held, the method is called directly. When the system asks for a rationale, the
 * activity's dialog is shown first. Otherwise the permissions are requested. The activity forwards
 * the grant results here, and they lead either to initTitlebar or to showAskAgain. Request code 3
 * ties each request to its result.
 */
package com.zalnelia.pethousemanager.shopsetting;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LicenseUploadActivityPermissionsDispatcher {
    /**
     * Both permissions must be granted before initTitlebar runs.
     */
    private static final String[] PERMISSION_INITTITLEBAR = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_INITTITLEBAR = 3;

    private LicenseUploadActivityPermissionsDispatcher() {
    }

    static void initTitlebarWithPermissionCheck(LicenseUploadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITTITLEBAR)) {
            target.initTitlebar();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITTITLEBAR)) {
            target.showRationaleExternal(new LicenseUploadActivityInitTitlebarPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITTITLEBAR, REQUEST_INITTITLEBAR);
        }
    }

    static void onRequestPermissionsResult(LicenseUploadActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITTITLEBAR:
                // initTitlebar runs only when every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initTitlebar();
                } else {
                    // A denial that has no rationale to show leads to the settings dialog. A plain
                    // denial does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITTITLEBAR)) {
                        target.showAskAgain();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to the rationale dialog. It holds the activity only weakly, so a pending dialog does
     * not keep a destroyed activity alive. proceed does nothing once the activity is gone, and
     * cancel does nothing at all.
     */
    private static final class LicenseUploadActivityInitTitlebarPermissionRequest implements PermissionRequest {
        private final WeakReference<LicenseUploadActivity> weakTarget;

        private LicenseUploadActivityInitTitlebarPermissionRequest(LicenseUploadActivity target) {
            this.weakTarget = new WeakReference<LicenseUploadActivity>(target);
        }

        @Override
        public void proceed() {
            LicenseUploadActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_INITTITLEBAR, REQUEST_INITTITLEBAR);
        }

        @Override
        public void cancel() {
        }
    }
}
