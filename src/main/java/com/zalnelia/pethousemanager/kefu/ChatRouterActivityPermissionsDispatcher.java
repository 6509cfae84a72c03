/*
 * Permission flow for ChatRouterActivity's chat entry, built on the PermissionsDispatcher utility
 * classes. toChatWithPermissionCheck either goes straight to toChat, shows a rationale that holds
 * a request object, or asks the system. onRequestPermissionsResult then chooses toChat,
 * showAskAgain or showDenied from the grant results.
 */
package com.zalnelia.pethousemanager.kefu;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ChatRouterActivityPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; results carrying any other code are
   * ignored.
   */
  private static final int REQUEST_TOCHAT = 0;

  private static final String[] PERMISSION_TOCHAT = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ChatRouterActivityPermissionsDispatcher() {
  }

  static void toChatWithPermissionCheck(ChatRouterActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOCHAT)) {
      target.toChat();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOCHAT)) {
        target.showRationaleExternal(new ChatRouterActivityToChatPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TOCHAT, REQUEST_TOCHAT);
      }
    }
  }

  static void onRequestPermissionsResult(ChatRouterActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOCHAT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.toChat();
      } else {
        // After a denial, no rationale means the user chose not to be asked again, so only the
        // settings screen can grant it.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOCHAT)) {
          target.showAskAgain();
        } else {
          target.showDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class ChatRouterActivityToChatPermissionRequest implements PermissionRequest {
    /**
     * Weak reference, so a pending rationale dialog does not keep a destroyed activity alive;
     * proceed and cancel do nothing once it has been collected.
     */
    private final WeakReference<ChatRouterActivity> weakTarget;

    private ChatRouterActivityToChatPermissionRequest(ChatRouterActivity target) {
      this.weakTarget = new WeakReference<ChatRouterActivity>(target);
    }

    @Override
    public void proceed() {
      ChatRouterActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TOCHAT, REQUEST_TOCHAT);
    }

    @Override
    public void cancel() {
      ChatRouterActivity target = weakTarget.get();
      if (target == null) return;
      target.showDenied();
    }
  }
}
