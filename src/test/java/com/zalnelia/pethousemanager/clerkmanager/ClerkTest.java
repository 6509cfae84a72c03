/*
 * Tests the clerk list and detail, adding a clerk with an avatar, and signing in as that clerk.
 * clerkList and clerkDetail are package-visible, so the commission and job position tests start
 * from the same screens. newClerkForm picks an avatar by answering the gallery and crop requests
 * by hand with a picture written to the cache, and it returns only once the upload has reached the
 * server's store. The form's date picker is answered the same way, by calling onDateSet directly.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.yalantis.ucrop.UCrop;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.ClerkBindAccountActivity;
import com.zalnelia.pethousemanager.main.LauncherActivity;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ClerkTest extends ServerTest {

    static Activity clerkList() {
        Activity list = MemberScreens.fromHome("店员管理", ClerkListActivity.class);
        // Waits for a known clerk's name, so the list has loaded before the caller taps a row.
        MemberScreens.waitFor(list, "李小美");
        return list;
    }

    static Activity clerkDetail(Activity list) {
        MemberScreens.clickItem(list, "李小美");
        Activity detail = Screens.next(list);
        assertEquals(ClerkDetailActivity.class, detail.getClass());
        // The phone number appears once the detail has loaded, which callers need before they read
        // other fields.
        MemberScreens.waitFor(detail, "13800000002");
        return detail;
    }

    @Test
    public void theListShowsTheClerksAndTheDetailTheirUnsettledCommission() {
        Activity list = clerkList();
        assertTrue(Screens.shows(list, "美容师"));
        Activity detail = clerkDetail(list);
        assertTrue(Screens.shows(detail, "0002"));
        assertTrue(Screens.shows(detail, "擅长泰迪造型"));
        // 17.25元 is this clerk's unsettled commission; CommissionTest settles it.
        assertTrue(Screens.shows(detail, "17.25元"));
    }

    @Test
    public void aNewClerkIsSavedAndSignsInWithTheClerkLogin() throws Exception {
        Activity list = clerkList();
        Activity form = newClerkForm(list);
        Screens.type(form, R.id.clerk_name, "赵小雪");
        Screens.type(form, R.id.clerk_phone, "13900000077");
        Screens.type(form, R.id.clerkNo, "0077");
        Screens.type(form, R.id.information, "负责前台接待");
        form.findViewById(R.id.clerk_jop_position_layout).performClick();
        Activity levels = Screens.next(form);
        MemberScreens.waitFor(levels, "店员");
        MemberScreens.clickItem(levels, "店员");
        // The level screen returns the chosen level as a result, and the form shows it once that
        // result arrives.
        MemberScreens.returnResult(form, levels);
        MemberScreens.waitFor(form, "店员");
        // The date picker (materialdatetimepicker 3.x) draws with the old support library, which
        // no registry serves: hand back the picked date as the dialog would.
        ((ClerkAddOrEditActivity) form).onDateSet(null, 2026, 10, 20);
        // onDateSet takes a zero-based month, so month 10 shows as November: 2026年11月20日.
        assertTrue(Screens.shows(form, "2026年11月20日"));
        form.findViewById(R.id.attach_title).performClick();
        // Saving finishes the form, and its result is handed back to the list, which then shows
        // the new clerk.
        MemberScreens.returnResult(list, form);
        MemberScreens.waitFor(list, "赵小雪");

        // The clerk signs in with the shop's prefix and clerk number, and the end of the phone.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("userName", "80010077").putString("password", "000077").putInt("loginStatus", 1)
                .commit();
        // The launcher goes to the login screen, which goes on to the clerk's account binding.
        Activity login = Screens.next(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(ClerkBindAccountActivity.class, Screens.next(login).getClass());
    }

    @Test
    public void aClerkNeedsANameAndAPhone() throws Exception {
        Activity form = newClerkForm(clerkList());
        Screens.type(form, R.id.clerk_phone, "13900000077");
        form.findViewById(R.id.attach_title).performClick();
        // The toast is read right after the tap, so validation runs on the tap itself, and the
        // name is checked before the phone.
        assertEquals("请填写店员姓名", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.clerk_name, "赵小雪");
        Screens.type(form, R.id.clerk_phone, "");
        form.findViewById(R.id.attach_title).performClick();
        assertEquals("请填写店员电话", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the add form and gives it an avatar: picked from the gallery and cropped square. */
    private Activity newClerkForm(Activity list) throws Exception {
        list.findViewById(R.id.attach_title).performClick();
        Activity form = Screens.next(list);
        // Mounted storage and granted permissions are set first; the icon tap that follows must
        // lead to the chooser dialog and then to a gallery request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.edit_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_tv_3).performClick();
        // The gallery request is taken from the form's queue and answered below with the cached
        // file's URI as the picked item.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        File picture = new File(form.getCacheDir(), "clerk.jpg");
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // uCrop crops in native code: crop the square as its screen would.
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap picked;
        try (InputStream in = form.getContentResolver().openInputStream(crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            picked = BitmapFactory.decodeStream(in);
        }
        try (OutputStream out = form.getContentResolver().openOutputStream(output)) {
            // Cropping 200 by 200 from x 50 takes the centre square of the 300 by 200 picture,
            // since (300 - 200) / 2 = 50.
            Bitmap.createBitmap(picked, 50, 0, 200, 200).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Counting the stored images before the crop result lets the wait below tell that the
        // avatar upload added one.
        int images = server.store().images.size();
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // Also waits for the latest dialog to close, so the form is idle before the caller types
        // into it.
        Screens.waitUntil(() -> server.store().images.size() > images && !ShadowDialog.getLatestDialog().isShowing());
        return form;
    }
}
