package com.zalnelia.pethousemanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.yalantis.ucrop.UCrop;
import com.zalnelia.pethousemanager.main.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Picks a photo as a user does on a screen that uploads one (merchant.utils.ImageUtil): the
 * gallery answers with a picture and the cropper with its crop, as the system's apps would.
 */
public final class Photos {
    private Photos() {
    }

    public static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The photos are kept on the external storage, as on a phone with one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Taps {@code trigger}, chooses the gallery, picks a picture and crops it if the screen asks. */
    public static void pick(Activity screen, View trigger) {
        ShadowActivity shadow = shadowOf(screen);
        // Starts are listed twice, in all starts and in starts for a result; the earlier ones are
        // done with.
        while (shadow.getNextStartedActivityForResult() != null) {
            continue;
        }
        trigger.performClick();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.bottom_tv_3).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity(); // the same start, from the list of all starts
        if (gallery == null || !Intent.ACTION_PICK.equals(gallery.intent.getAction())) {
            throw new AssertionError("no gallery opened");
        }
        File picture = picture();
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Screens.waitUntil(() -> true);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        if (crop == null) {
            return; // a screen that takes the picture as it is
        }
        shadow.getNextStartedActivity();
        if (crop.requestCode != UCrop.REQUEST_CROP) {
            throw new AssertionError("no cropper opened: " + crop.requestCode + " " + crop.intent);
        }
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(picture.toPath()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    private static File picture() {
        try {
            BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, (x * 255 / 300) << 16 | (y * 255 / 200) << 8 | 0x80);
                }
            }
            File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            ImageIO.write(image, "png", file);
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
