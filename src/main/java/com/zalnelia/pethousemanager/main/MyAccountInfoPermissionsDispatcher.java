/*
 * Puts the camera and external-storage write permissions in front of selectPict.
 * selectPictWithPermissionCheck calls selectPict at once when both are held; otherwise it shows
 * the activity's rationale dialog or asks the system directly. The activity passes the system's
 * answer to onRequestPermissionsResult, which calls selectPict on a full grant or showAskAgain
 * when the user can no longer be asked.
 */
package com.zalnelia.pethousemanager.main;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyAccountInfoPermissionsDispatcher {
  /**
   * Used by both request paths and matched in onRequestPermissionsResult.
   */
  private static final int REQUEST_SELECTPICT = 4;

  private static final String[] PERMISSION_SELECTPICT = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MyAccountInfoPermissionsDispatcher() {
  }

  static void selectPictWithPermissionCheck(MyAccountInfo target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICT)) {
      target.selectPict();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPICT)) {
        target.showRationaleExternal(new MyAccountInfoSelectPictPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICT, REQUEST_SELECTPICT);
      }
    }
  }

  static void onRequestPermissionsResult(MyAccountInfo target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICT:
        // Every entry must be granted. A denial where a rationale would still be shown does
        // nothing, and the user can tap the avatar again.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.selectPict();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPICT)) {
            target.showAskAgain();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Held by the rationale dialog; the weak reference lets the activity be collected if it is
   * destroyed first, and then proceed does nothing.
   */
  private static final class MyAccountInfoSelectPictPermissionRequest implements PermissionRequest {
    private final WeakReference<MyAccountInfo> weakTarget;

    private MyAccountInfoSelectPictPermissionRequest(MyAccountInfo target) {
      this.weakTarget = new WeakReference<MyAccountInfo>(target);
    }

    @Override
    public void proceed() {
      MyAccountInfo target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICT, REQUEST_SELECTPICT);
    }

    @Override
    public void cancel() {
    }
  }
}
