/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare). No share platform (WeChat,
 * Weibo) exists here, so show opens the system share chooser with the text, link and image, and
 * the user picks the app. The chooser does not report back, so the callback hears only of a
 * share that could not be started.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private String imagePath;
    private PlatformActionListener callback;

    /** Platform sign-in is not used by the system chooser, so there is nothing to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** A local image file, attached when the app's file provider can hand it out. */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** A remote image can't be attached to a system share; it is left out. */
    public void setImageUrl(String imageUrl) {
    }

    /** The system chooser lets the user pick the app, so the platform is not preselected. */
    public void setPlatform(String platform) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        String body = text == null ? "" : text;
        if (url != null)
            body = body.isEmpty() ? url : body + " " + url;
        send.putExtra(Intent.EXTRA_TEXT, body);
        if (title != null)
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        Uri image = imageUri(context);
        if (image != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, image);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity))
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (callback != null)
                callback.onError(null, 0, e);
        }
    }

    /** A content uri through the app's FileProvider (authority package + ".fileProvider"), or null. */
    private Uri imageUri(Context context) {
        String authority = context.getPackageName() + ".fileProvider";
        if (imagePath == null || !new File(imagePath).exists()
                || context.getPackageManager().resolveContentProvider(authority, 0) == null)
            return null;
        try {
            return FileProvider.getUriForFile(context, authority, new File(imagePath));
        } catch (IllegalArgumentException e) {
            // The file lies outside the provider's paths.
            return null;
        }
    }
}
