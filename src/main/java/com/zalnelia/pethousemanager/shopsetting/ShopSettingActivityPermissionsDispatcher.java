/*
 * Opens the location screen only once both fine and coarse location permissions are held. If they
 * are already granted it calls toLocationInfo directly. If a rationale is due, it hands
 * showRationaleExternal a request object that can re-ask. Otherwise it asks the system with code
 * 5, and the activity forwards the answer to onRequestPermissionsResult.
 */
package com.zalnelia.pethousemanager.shopsetting;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/*package*/ final class ShopSettingActivityPermissionsDispatcher {
  private static final int REQUEST_TOLOCATIONINFO = 5;

  private static final String[] PERMISSION_TOLOCATIONINFO = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private ShopSettingActivityPermissionsDispatcher() {
  }

  static void toLocationInfoWithPermissionCheck(ShopSettingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOLOCATIONINFO)) {
      target.toLocationInfo();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOLOCATIONINFO)) {
      target.showRationaleExternal(new ShopSettingActivityToLocationInfoPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TOLOCATIONINFO, REQUEST_TOLOCATIONINFO);
    }
  }

  static void onRequestPermissionsResult(ShopSettingActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOLOCATIONINFO: {
        // The screen opens only when the returned results show every requested permission granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.toLocationInfo();
        } else {
          // After a denial, showAskAgain appears only when the system would not show a rationale;
          // otherwise nothing happens.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOLOCATIONINFO)) {
            target.showAskAgain();
          }
        }
        break;
      }
      default:
        break;
    }
  }

  private static final class ShopSettingActivityToLocationInfoPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a destroyed activity alive; proceed does
     * nothing once it is gone.
     */
    private final WeakReference<ShopSettingActivity> weakTarget;

    private ShopSettingActivityToLocationInfoPermissionRequest(ShopSettingActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ShopSettingActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TOLOCATIONINFO, REQUEST_TOLOCATIONINFO);
    }

    @Override
    public void cancel() {
    }
  }
}
