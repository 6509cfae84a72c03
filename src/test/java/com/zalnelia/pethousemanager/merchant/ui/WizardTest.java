/*
 * Walks the shop registration wizard, steps 1 to 10, for an owner whose shop was refused, and
 * checks what the resubmission stores. next presses a step's next button and returns the screen it
 * starts. nextOnceUploaded keeps pressing until a screen is started, for steps that wait on a
 * photo upload. The main test grants location, camera and storage, moves the map point, uploads
 * three photos, and compares the stored shop and its detail with what was picked. The second test
 * checks that step 1 refuses an empty name and a short mobile number.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.zalnelia.pethousemanager.Photos;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.widgets.ItemWithEditView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WizardTest extends ServerTest {

    /** Presses the step's "next" and returns the screen it opens. */
    private static Activity next(Activity step) {
        step.findViewById(R.id.next).performClick();
        return Screens.next(step);
    }


    /** Presses "next" until the step opens the next one, as a user waiting for an upload would. */
    private static Activity nextOnceUploaded(Activity step) {
        // A one-element array lets the lambda hand the started intent out, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        Screens.waitUntil(() -> {
            // Each poll presses next again; getNextStartedActivity removes the intent it returns,
            // so the loop stops on the first press that started a screen.
            step.findViewById(R.id.next).performClick();
            return (started[0] = shadowOf(step).getNextStartedActivity()) != null;
        });
        // Screens.start launches the next step from the captured intent.
        return Screens.start(started[0]);
    }

    @Test
    public void theOwnerResubmitsHisRefusedShopWithNewPhotos() {
        // Location permissions are granted first so the map step can obtain a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Photos.grantCameraAndStorage();
        Activity shops = LoginTest.ownerShopList();
        Screens.waitUntil(() -> Screens.shows(shops, "爱宠之家（海淀店）"));
        Screens.click(shops, "爱宠之家（海淀店）");
        Activity status = Screens.next(shops);

        Activity step1 = next(status);
        assertEquals(Step_1.class, step1.getClass());
        Screens.waitUntil(() -> Screens.shows(step1, "宠物店"));
        Activity step2 = next(step1);
        Screens.waitUntil(() -> Screens.shows(step2, "中关村"));
        Activity step3 = next(step2);
        // the map's point moves from the saved one to the one the owner picks, near 海淀公园
        ((MapView) step3.findViewById(R.id.map)).getMap().setMyLocationData(
                new MyLocationData.Builder().latitude(39.99).longitude(116.3).build());
        // Pressing next here saves the point set on the map, which the shop detail later holds as
        // 39.99 and 116.3.
        Activity step4 = next(step3);
        Screens.waitUntil(() -> Screens.shows(step4, "海淀公园"));
        Activity step5 = next(step4);
        assertEquals(Step_5.class, step5.getClass());

        // The upload count before any pick, so the three new uploads sit at uploads, uploads+1 and
        // uploads+2.
        int uploads = server.store().uploads.size();
        Photos.pick(step5, step5.findViewById(R.id.imageView));
        // Step 5 moves on only once its photo upload is done, hence the repeated presses.
        Activity step6 = nextOnceUploaded(step5);
        Activity step7 = next(step6);
        Photos.pick(step7, step7.findViewById(R.id.front_image));
        // Each ID photo must be stored and the latest dialog closed before the next photo is
        // picked.
        Screens.waitUntil(() -> server.store().uploads.size() == uploads + 2 && !ShadowDialog.getLatestDialog().isShowing());
        Photos.pick(step7, step7.findViewById(R.id.back_image));
        Screens.waitUntil(() -> server.store().uploads.size() == uploads + 3 && !ShadowDialog.getLatestDialog().isShowing());
        Activity step8 = nextOnceUploaded(step7);
        Activity step9 = next(step8);
        Activity step10 = next(step9);
        assertEquals(Step_10.class, step10.getClass());

        JSONObject shop = server.store().shops.get(1);
        // The resubmitted shop goes back to RegisterStatus 0, which the shop list later shows as
        // 审核中.
        assertEquals(0, shop.getIntValue("RegisterStatus"));
        JSONObject data = server.store().shopDetail(2);
        // The first new upload's key becomes BusImg, while ComImg is expected to read
        // reg2-license.jpg.
        assertEquals(server.store().uploads.get(uploads).getString("key"), data.getString("BusImg"));
        assertEquals("reg2-license.jpg", data.getString("ComImg"));
        assertEquals(39.99, data.getDoubleValue("Latitude"), 0);
        assertEquals(116.3, data.getDoubleValue("Longitude"), 0);

        Activity list = next(step10);
        assertEquals(MerchantListActivity.class, list.getClass());
        Screens.waitUntil(() -> Screens.shows(list, "爱宠之家（海淀店）"));
        assertTrue(Screens.visibleTexts(list.getWindow().getDecorView()).toString().contains("审核中"));
    }

    @Test
    public void theFirstStepWantsANameAndAMobileNumber() {
        Activity shops = LoginTest.ownerShopList();
        Screens.waitUntil(() -> Screens.shows(shops, "爱宠之家（海淀店）"));
        Screens.click(shops, "爱宠之家（海淀店）");
        Activity step1 = next(Screens.next(shops));
        Screens.waitUntil(() -> Screens.shows(step1, "宠物店"));

        ((ItemWithEditView) step1.findViewById(R.id.name)).setValue("");
        // With the name emptied, the step toasts and does not move on.
        step1.findViewById(R.id.next).performClick();
        Screens.waitUntil(() -> "请输入店铺名字".equals(ShadowToast.getTextOfLatestToast()));

        ((ItemWithEditView) step1.findViewById(R.id.name)).setValue("爱宠之家（海淀店）");
        ((ItemWithEditView) step1.findViewById(R.id.mobile)).setValue("1380000");
        // A seven-digit mobile is refused, so no next step is started.
        step1.findViewById(R.id.next).performClick();
        Screens.waitUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(step1).getNextStartedActivity());
    }
}
