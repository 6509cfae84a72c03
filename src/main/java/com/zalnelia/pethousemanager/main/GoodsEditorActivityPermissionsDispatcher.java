/*
 * Runs GoodsEditorActivity.selectPict only once the camera and external-storage write permissions
 * are held. selectPictWithPermissionCheck calls selectPict directly if both permissions are
 * granted; otherwise it asks the activity to show its rationale, or requests the permissions with
 * request code 2. The activity must forward its permission results to onRequestPermissionsResult,
 * which calls selectPict when every permission was granted and showAskAgain when the request was
 * refused and the system will not show a rationale again.
 */
package com.zalnelia.pethousemanager.main;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GoodsEditorActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPICT = 2;

  private static final String[] PERMISSION_SELECTPICT = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private GoodsEditorActivityPermissionsDispatcher() {
  }

  static void selectPictWithPermissionCheck(GoodsEditorActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICT)) {
      target.selectPict();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPICT)) {
        target.showRationaleExternal(new GoodsEditorActivitySelectPictPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICT, REQUEST_SELECTPICT);
      }
    }
  }

  /**
   * Result codes other than REQUEST_SELECTPICT are ignored. A denial that still allows a rationale
   * does nothing until the next selectPictWithPermissionCheck call.
   */
  static void onRequestPermissionsResult(GoodsEditorActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICT:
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
   * Handed to the activity's rationale UI. The weak reference means a pending rationale does not
   * keep a destroyed activity alive. proceed() repeats the request under the same code, and
   * cancel() does nothing.
   */
  private static final class GoodsEditorActivitySelectPictPermissionRequest implements PermissionRequest {
    private final WeakReference<GoodsEditorActivity> weakTarget;

    private GoodsEditorActivitySelectPictPermissionRequest(GoodsEditorActivity target) {
      this.weakTarget = new WeakReference<GoodsEditorActivity>(target);
    }

    @Override
    public void proceed() {
      GoodsEditorActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, GoodsEditorActivityPermissionsDispatcher.PERMISSION_SELECTPICT, REQUEST_SELECTPICT);
    }

    @Override
    public void cancel() {
    }
  }
}
