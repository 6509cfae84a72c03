/*
 * Walks account flows through the real screens against the test server. They cover registering
 * with an SMS code, recovering a password, binding a clerk's phone from the dialog or the account
 * page, and editing the owner's name, introduction and avatar. Codes are read back from the
 * server's store, which records every code it sends. Each helper returns the screen it acted on,
 * so the tests can chain them with Screens.next. Results that a finishing screen sets are handed
 * to its caller with receiveResult, because the test has to deliver them itself.
 */
package com.zalnelia.pethousemanager.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.merchant.ui.MerchantListActivity;
import com.zalnelia.pethousemanager.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountTest extends ServerTest {

    /** The guide's 注册 button. */
    private static Activity registerScreen() {
        // Starts the launcher and follows it to the guide screen that it opens.
        Activity guide = Screens.follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        guide.findViewById(R.id.guide_register).performClick();
        Activity register = Screens.next(guide);
        assertEquals(RegisterActivity.class, register.getClass());
        return register;
    }

    /** Types the phone, asks for a code and returns the code sent. */
    private String requestCode(Activity register, String phone) {
        Screens.type(register, R.id.edit_phone_number, phone);
        register.findViewById(R.id.btn_fetch_code).performClick();
        // The code request is asynchronous, so this polls until the server's store has recorded a
        // code for this phone.
        Screens.waitUntil(() -> server.store().lastCode(phone) != null);
        return server.store().lastCode(phone);
    }

    /** Asks for a code on a BindAccountActivity, types it back and taps its button. */
    private void confirmPhone(Activity screen, String phone) {
        // Fills the phone, asks for a code, types back the code the server stored, and then taps
        // bind. The caller decides what success looks like.
        Screens.type(screen, R.id.phone_edittext, phone);
        screen.findViewById(R.id.sms_send_code).performClick();
        Screens.waitUntil(() -> server.store().lastCode(phone) != null);
        Screens.type(screen, R.id.verify_code_edittext, server.store().lastCode(phone));
        screen.findViewById(R.id.bind).performClick();
    }

    /** The code with its last digit changed. */
    private static String wrong(String code) {
        // Keeps the first five characters and flips the sixth, so the input must be at least six
        // characters long. For example, 482716 becomes 482710, and 482710 becomes 482711; the
        // result is always six characters.
        return code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
    }

    /**
     * Types both password fields and taps save, then returns the same screen so the caller can
     * pass it to Screens.next.
     */
    private static Activity setPassword(Activity screen, String password, String again) {
        Screens.type(screen, R.id.password, password);
        Screens.type(screen, R.id.password_again, again);
        screen.findViewById(R.id.save).performClick();
        return screen;
    }

    private static Activity meTab(Activity main, String shows) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        Screens.waitUntil(() -> Screens.shows(main, shows));
        return main;
    }

    @Test
    public void aNewAccountRegistersWithItsPhoneAndSignsIn() {
        Activity register = registerScreen();
        Screens.type(register, R.id.edit_sms_code, requestCode(register, "13900000003"));
        register.findViewById(R.id.btn_register).performClick();
        // A correct code leads on to setting a password, and saving a matching pair of passwords
        // returns to the login screen.
        Activity password = Screens.next(register);
        assertEquals(ModifyPasswordActivity.class, password.getClass());
        Activity login = Screens.next(setPassword(password, "abc12345", "abc12345"));
        assertEquals(LoginActivity.class, login.getClass());

        Screens.type(login, R.id.user_name_edittext, "13900000003");
        Screens.type(login, R.id.passward_edittext, "abc12345");
        login.findViewById(R.id.login).performClick();
        assertEquals(MerchantListActivity.class, Screens.next(login).getClass());
        // After sign-in, the application singleton holds the signed-in user, and its phone must
        // match the registered one.
        assertEquals("13900000003", BaseApplication.getInstance().user.Telephone);
    }

    @Test
    public void registrationRefusesAnEmptyPhoneAWrongCodeAndDifferingPasswords() {
        Activity register = registerScreen();
        // With the phone field still empty, the fetch is refused on the device and no code reaches
        // the server.
        register.findViewById(R.id.btn_fetch_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().sentCodes.isEmpty());
        shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes the next click after this one's post.

        // A real code is requested, then typed with its last digit altered so that the server
        // rejects it.
        Screens.type(register, R.id.edit_sms_code, wrong(requestCode(register, "13900000004")));
        register.findViewById(R.id.btn_register).performClick();
        Screens.waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves the screen in place without starting the next one.
        assertNull(shadowOf(register).getNextStartedActivity());

        // The code the server actually sent now passes and opens the password screen.
        Screens.type(register, R.id.edit_sms_code, server.store().lastCode("13900000004"));
        register.findViewById(R.id.btn_register).performClick();
        Activity password = setPassword(Screens.next(register), "abc12345", "abc54321");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(password).getNextStartedActivity());
        // After the one successful registration, the store holds two accounts, so neither refused
        // step added an account.
        assertEquals(2, server.store().accounts.size());
    }

    /** The seconds that the fetch button counts down, or -1 while it counts none. */
    private static int secondsLeft(Activity screen) {
        // Idling the main looper first runs any pending countdown updates, so the button text is
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        // For a label such as "(118s)", the match gives 118; text without that pattern gives -1.
        Matcher left = Pattern.compile("\\((\\d+)s\\)")
                .matcher(((TextView) screen.findViewById(R.id.btn_fetch_code)).getText());
        return left.find() ? Integer.parseInt(left.group(1)) : -1;
    }

    @Test
    public void aCodeAskedForAgainOnANewScreenCountsDownOnceASecond() throws Exception {
        Activity first = registerScreen();
        requestCode(first, "13900000005");
        // The first screen's countdown must be running before it is left, so that its timer could
        // interfere with the second screen.
        Screens.waitUntil(() -> secondsLeft(first) > 0);
        first.findViewById(R.id.back).performClick();
        Activity second = registerScreen();
        requestCode(second, "13900000006");
        // Exactly 120 shows that the second screen started a fresh count.
        Screens.waitUntil(() -> secondsLeft(second) == 120);
        // neither frozen by the first screen's timer nor counted down by it too
        Thread.sleep(4500);
        // At one tick a second, 4.5 s brings 120 down to about 116. A frozen timer would stay at
        // 120, and a doubled count would fall near 111, both outside 115..119.
        int left = secondsLeft(second);
        assertTrue("at " + left, left >= 115 && left <= 119);
    }

    @Test
    public void aForgottenPasswordIsReplacedAndOnlyTheNewOneSignsIn() {
        // Starts from the login form and opens password recovery, which reuses the phone-binding
        // screen.
        Activity login = LoginTest.loginForm();
        login.findViewById(R.id.find_password).performClick();
        Activity find = Screens.next(login);
        assertEquals(BindAccountActivity.class, find.getClass());
        confirmPhone(find, "13800000001");
        Activity password = Screens.next(find);
        assertEquals(ModifyPasswordActivity.class, password.getClass());
        Activity again = Screens.next(setPassword(password, "new12345", "new12345"));

        Screens.type(again, R.id.user_name_edittext, "13800000001");
        // The previous password must now fail with the wrong-credentials toast before the new one
        // is tried.
        Screens.type(again, R.id.passward_edittext, "123456");
        again.findViewById(R.id.login).performClick();
        Screens.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(again, R.id.passward_edittext, "new12345");
        again.findViewById(R.id.login).performClick();
        assertEquals(MerchantListActivity.class, Screens.next(again).getClass());
    }

    @Test
    public void aWrongCodeDoesNotBindAndAnEmptyPhoneGetsNoCode() {
        // Clerk account 80010002 has no bound phone, so the main screen opens a dialog whose
        // button leads to binding.
        Activity main = Screens.next(LoginTest.signIn("80010002", "123456"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bind_phone_btn).performClick();
        Activity bind = Screens.next(main);
        // The send-code tap with an empty phone is refused on the device with its own toast.
        bind.findViewById(R.id.sms_send_code).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        Screens.type(bind, R.id.phone_edittext, "13800000002");
        bind.findViewById(R.id.sms_send_code).performClick();
        Screens.waitUntil(() -> server.store().lastCode("13800000002") != null);
        Screens.type(bind, R.id.verify_code_edittext, wrong(server.store().lastCode("13800000002")));
        bind.findViewById(R.id.bind).performClick();
        Screens.waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code leaves the store's account 2 still unbound.
        assertEquals(0, server.store().account(2).getIntValue("IsBindTelephone"));
    }

    @Test
    public void aClerkBindsHisPhoneFromTheMainScreensDialog() {
        Activity main = Screens.next(LoginTest.signIn("80010002", "123456"));
        assertEquals(MainActivity.class, main.getClass());
        ShadowDialog.getLatestDialog().findViewById(R.id.bind_phone_btn).performClick();
        Activity bind = Screens.next(main);
        assertEquals(BindAccountActivity.class, bind.getClass());
        confirmPhone(bind, "13800000002");
        // A successful bind finishes the screen. Both the server's account record and the
        // in-memory user must then show the bound flag.
        Screens.waitUntil(bind::isFinishing);
        assertEquals(1, server.store().account(2).getIntValue("IsBindTelephone"));
        assertEquals(1, BaseApplication.getInstance().user.IsBindTelephone);
    }

    @Test
    public void aClerkBindsHisPhoneFromHisAccountPage() {
        // Goes to the Me tab, waiting for the clerk's name to appear there, and then dismisses the
        // bind-phone dialog that sign-in opened.
        Activity main = meTab(Screens.next(LoginTest.signIn("80010002", "123456")), "李小美");
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.icon).performClick();
        Activity account = Screens.next(main);
        // Before binding, the phone row shows the bind prompt rather than a number.
        assertTrue(Screens.shows(account, "绑定"));
        account.findViewById(R.id.phone_layout).performClick();
        Activity bind = Screens.next(account);
        confirmPhone(bind, "13800000002");
        Screens.waitUntil(bind::isFinishing);
        // Hands the finished bind screen's result to the account page, which then reloads and
        // shows the new number.
        shadowOf(account).receiveResult(bind.getIntent(), Activity.RESULT_OK, null);
        assertTrue(Screens.shows(account, "13800000002"));
        assertEquals("13800000002", server.store().account(2).getString("Telephone"));
    }

    /**
     * Native graphics mode makes the Bitmap encode, decode and pixel reads work with real image
     * data, which the avatar check depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOwnerRenamesHimselfAndHisNewAvatarShowsOnTheMeTab() throws Exception {
        Activity main = meTab(LoginTest.ownerMainScreen(), "王店长");
        main.findViewById(R.id.icon).performClick();
        Activity account = Screens.next(main);

        account.findViewById(R.id.name_layout).performClick();
        Activity nickName = Screens.next(account);
        Screens.type(nickName, R.id.nickname, "王老板");
        // The title-bar action saves the field and finishes the edit screen. Each edit's result is
        // then passed back so the account page refreshes.
        nickName.findViewById(R.id.attach_title).performClick();
        Screens.waitUntil(nickName::isFinishing);
        shadowOf(account).receiveResult(nickName.getIntent(), Activity.RESULT_OK, null);
        account.findViewById(R.id.introduction_layout).performClick();
        Activity introduction = Screens.next(account);
        Screens.type(introduction, R.id.introduction, "十年猫狗美容");
        introduction.findViewById(R.id.attach_title).performClick();
        Screens.waitUntil(introduction::isFinishing);
        shadowOf(account).receiveResult(introduction.getIntent(), Activity.RESULT_OK, null);
        assertTrue(Screens.shows(account, "王老板") && Screens.shows(account, "十年猫狗美容"));

        // The gallery hands back a picture; the device has its storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        account.findViewById(R.id.head_icon_layout).performClick();
        // The third option of the photo dialog is the gallery, which the app starts with
        // ACTION_PICK.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_tv_3).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery's answer is a 300x200 solid red JPEG written to the app's cache and returned
        // by its file URI.
        File picture = new File(account.getCacheDir(), "cat.jpg");
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 30, 30));
        try (OutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // uCrop 2.2.0 (the newest served) writes its crop only to a file path, not to the app's
        // FileProvider address, and crops in native code: crop the square as its screen would.
        ShadowActivity.IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
        // The app chose both URIs in the crop request, so the crop is read from EXTRA_INPUT_URI
        // and written to EXTRA_OUTPUT_URI.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap picked;
        try (InputStream in = account.getContentResolver().openInputStream(crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            picked = BitmapFactory.decodeStream(in);
        }
        try (OutputStream out = account.getContentResolver().openOutputStream(output)) {
            // The centre square of a 300x200 image starts at x = (300 - 200) / 2 = 50 and is 200
            // pixels wide.
            Bitmap.createBitmap(picked, 50, 0, 200, 200).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(account).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // The upload is complete once the store holds an image under the file name now recorded as
        // account 1's UserImg.
        Screens.waitUntil(() -> server.store().images.containsKey(server.store().account(1).getString("UserImg")));

        account.findViewById(R.id.back).performClick();
        // Returning from the account page with RESULT_OK makes the Me tab reload the new name and
        // avatar.
        shadowOf(main).receiveResult(account.getIntent(), Activity.RESULT_OK, null);
        assertTrue(Screens.shows(main, "王老板"));
        ImageView icon = main.findViewById(R.id.icon);
        // The avatar was drawn with red 200. Allowing for JPEG loss, a red value above 150 at (5,
        // 5) shows that the new picture, not a placeholder, is displayed.
        Screens.waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable
                && Color.red(((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(5, 5)) > 150);
    }
}
