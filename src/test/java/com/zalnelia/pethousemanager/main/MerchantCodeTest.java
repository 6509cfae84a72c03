/*
 * Tests the shop code screen opened from the me tab. The code image loads, and the server's store
 * records exactly one code, for shop 1001. Its url is kept in the qrcode preferences, and the
 * bottom menu shares the code through a chooser and saves it with a toast.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MerchantCodeTest extends ServerTest {

    /** Opens the screen's menu and taps one of its items. */
    private static void tapMenuItem(Activity screen, int id, String text) {
        // The menu is a dialog. The latest dialog is taken and awaited until it shows before its
        // items are looked up.
        screen.findViewById(R.id.menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        Screens.waitUntil(menu::isShowing);
        TextView item = menu.findViewById(id);
        // The item's label is checked as well, so a swapped id fails here instead of tapping the
        // wrong action.
        assertEquals(text, item.getText().toString());
        item.performClick();
    }

    @Test
    public void theShopCodeIsShownKeptSharedAndSaved() {
        // As on a phone, the app's external files lie in the external storage, which the app's
        // file provider hands out.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getApplication()
                .getExternalFilesDir(null).toPath().getParent().getParent().getParent());
        Activity code = MeTab.row(R.id.merchant_code_container);
        assertEquals(MerchantCodeActivity.class, code.getClass());
        ImageView image = code.findViewById(R.id.merchant_code);
        // The image is drawn only after the server replies, so a drawable is awaited before
        // anything else is checked.
        Screens.waitUntil(() -> image.getDrawable() != null);
        assertTrue(Screens.shows(code, "爱宠之家（朝阳店）"));

        // The stand-in made one code address for the shop, and the app keeps it.
        assertEquals(1, server.store().qrcodes.size());
        JSONObject made = server.store().qrcodes.get(0);
        assertEquals(1001, made.getIntValue("MerchantId"));
        SharedPreferences saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences("qrcode", Context.MODE_PRIVATE);
        // The url the app saves must equal the one the server made for this shop.
        assertEquals(made.getString("url"), saved.getString("qrcodeUrl", ""));

        tapMenuItem(code, R.id.bottom_tv_1, "分享");
        // Sharing starts a chooser that wraps the actual send intent, so the shop name and the
        // image stream are read from its EXTRA_INTENT.
        Intent chooser = shadowOf(code).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("爱宠之家（朝阳店）", share.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        tapMenuItem(code, R.id.bottom_tv_2, "保存到本地");
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
