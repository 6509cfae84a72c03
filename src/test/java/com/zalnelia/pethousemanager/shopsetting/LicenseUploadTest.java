/*
 * Tests adding the 疫苗诊疗许可 document from 认证资料. A photo is picked on LicenseUploadActivity, uploaded
 * and confirmed. Afterwards, shop 1's AnimalImg holds the new upload's key, and the document's row
 * leads to VerifingWarnActivity. Camera and storage permissions are granted first so that a photo
 * can be picked.
 */
package com.zalnelia.pethousemanager.shopsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Photos;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.VerifingWarnActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LicenseUploadTest extends ServerTest {

    @Test
    public void theOwnerUploadsHisVaccinePermitWhichThenWaitsForReview() {
        Photos.grantCameraAndStorage();
        Activity setting = ShopSettingTest.shopSetting();
        Screens.click(setting, "认证资料");
        Activity documents = Screens.next(setting);
        assertEquals(AuthenInfoActivity.class, documents.getClass());
        assertEquals(true, Screens.shows(documents, "未添加"));

        Screens.click(documents, "疫苗诊疗许可");
        Activity upload = Screens.next(documents);
        assertEquals(LicenseUploadActivity.class, upload.getClass());
        // Counting the uploads first means that index uploads is the entry this pick adds.
        int uploads = server.store().uploads.size();
        Photos.pick(upload, upload.findViewById(R.id.uploded_widget).findViewById(R.id.iv_add));
        Screens.waitUntil(() -> server.store().uploads.size() == uploads + 1);
        // The upload's progress dialog closes when the file is stored.
        Screens.waitUntil(() -> upload.findViewById(R.id.btn_confirm).isEnabled()
                && !ShadowDialog.getLatestDialog().isShowing());
        // Confirm is pressed only once the button is enabled and the latest dialog is closed.
        upload.findViewById(R.id.btn_confirm).performClick();
        String key = server.store().uploads.get(uploads).getString("key");
        JSONObject shop = server.store().shopDetail(1);
        Screens.waitUntil(() -> key.equals(shop.getString("AnimalImg")));

        // The upload page's result is handed back to the documents page by hand, paired with the
        // upload's intent, before the row is clicked again.
        shadowOf(documents).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        Screens.click(documents, "疫苗诊疗许可");
        assertEquals(VerifingWarnActivity.class, Screens.next(documents).getClass());
    }
}
