/*
 * Lets the front and back image picks of Step_7 run only when the camera and external storage
 * permissions are granted. If they are already held, the pick method is called at once. Otherwise
 * the code shows Step_7's rationale dialog or asks the system directly. The system's answer comes
 * back through Step_7.onRequestPermissionsResult, which routes it here by request code. A grant
 * starts the pick, and a denial may lead to showAskAgain.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class Step_7PermissionsDispatcher {
    /**
     * Each side has its own request code, so a grant resumes the side that was tapped.
     */
    private static final int REQUEST_IMAGEBACKSELECTED = 9;

    private static final int REQUEST_IMAGEFRONTSELECTED = 10;

    /**
     * Both sides ask for the same two permissions. hasSelfPermissions requires every listed
     * permission.
     */
    private static final String[] PERMISSION_IMAGEBACKSELECTED = new String[]{
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_IMAGEFRONTSELECTED = new String[]{
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private Step_7PermissionsDispatcher() {
    }

    static void imageFrontSelectedWithPermissionCheck(Step_7 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_IMAGEFRONTSELECTED)) {
            target.imageFrontSelected();
        } else {
            // Android reports true here after an earlier denial, when the user has not chosen to
            // stop being asked. In that case the user sees the explanation first, and the system
            // prompt comes only through proceed.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_IMAGEFRONTSELECTED)) {
                target.showRationaleExternal(new Step_7ImageFrontSelectedPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_IMAGEFRONTSELECTED, REQUEST_IMAGEFRONTSELECTED);
            }
        }
    }

    static void imageBackSelectedWithPermissionCheck(Step_7 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_IMAGEBACKSELECTED)) {
            target.imageBackSelected();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_IMAGEBACKSELECTED)) {
                target.showRationaleExternal(new Step_7ImageBackSelectedPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_IMAGEBACKSELECTED, REQUEST_IMAGEBACKSELECTED);
            }
        }
    }

    /**
     * A denial with no rationale left means the user has stopped the system prompt, so only the
     * settings route remains and showAskAgain is shown. A denial that still allows a rationale, or
     * an unknown code, does nothing.
     */
    static void onRequestPermissionsResult(Step_7 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_IMAGEBACKSELECTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.imageBackSelected();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_IMAGEBACKSELECTED)) {
                        target.showAskAgain();
                    }
                }
                break;
            case REQUEST_IMAGEFRONTSELECTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.imageFrontSelected();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_IMAGEFRONTSELECTED)) {
                        target.showAskAgain();
                    }
                }
                break;
            default:
                // NOP
                break;
        }
    }

    /**
     * The dialog holds this object while it is open. The weak reference keeps a finished activity
     * from being held, and proceed does nothing once that activity is gone. cancel takes no
     * action, so the pick is simply dropped.
     */
    private static final class Step_7ImageBackSelectedPermissionRequest implements PermissionRequest {
        private final WeakReference<Step_7> weakTarget;

        private Step_7ImageBackSelectedPermissionRequest(Step_7 target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            Step_7 target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_IMAGEBACKSELECTED, REQUEST_IMAGEBACKSELECTED);
        }

        @Override
        public void cancel() {
        }
    }

    private static final class Step_7ImageFrontSelectedPermissionRequest implements PermissionRequest {
        private final WeakReference<Step_7> weakTarget;

        private Step_7ImageFrontSelectedPermissionRequest(Step_7 target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            Step_7 target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_IMAGEFRONTSELECTED, REQUEST_IMAGEFRONTSELECTED);
        }

        @Override
        public void cancel() {
        }
    }
}
