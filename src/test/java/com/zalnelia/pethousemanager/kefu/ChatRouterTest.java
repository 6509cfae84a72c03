/*
 * Follows the Me tab's service row into the chat router, which first requests write-storage
 * permission. Once that permission is granted, the router shows an unavailable-service toast and
 * finishes, because no chat service can be opened.
 */
package com.zalnelia.pethousemanager.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.zalnelia.pethousemanager.main.MeTab;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChatRouterTest extends ServerTest {

    @Test
    public void theServiceIconAsksForStorageThenStartsTheChat() {
        Activity router = MeTab.row(R.id.service_icon_container);
        assertEquals(ChatRouterActivity.class, router.getClass());
        // The shadow keeps the arguments of the last requestPermissions call, so index 0 is the
        // first permission the router asked for.
        String[] asked = shadowOf(router).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // The user allows it; the chat SDK's stand-in has no service to open a chat with.
        shadowOf(router.getApplication()).grantPermissions(asked);
        // The permission callback is invoked by hand with a granted result, because the test
        // grants the permission without any dialog answering.
        router.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(router.isFinishing());
    }
}
