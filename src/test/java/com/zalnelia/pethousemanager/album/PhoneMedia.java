/*
 * Serves the pictures and videos a test adds as rows of a media store cursor, so the gallery code
 * can be driven without a device. A test calls install to register an instance under the media
 * authority, then fills two row lists with addPicture and addVideo. query picks the list by URI,
 * sorts a copy newest first and filters pictures by MIME type. insert appends a picture row too,
 * so whatever the app saves through the resolver shows up in later queries.
 */
package com.zalnelia.pethousemanager.album;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The phone's media store as the gallery reads it: pictures and videos on the external storage,
 * newest first. Robolectric has none that answers the gallery's query (its MIME list names
 * "image/jpg"), so the tests put this one under the "media" authority.
 */
public class PhoneMedia extends ContentProvider {
    /**
     * Column order fixes the row layout: index 1 is the MIME type that query filters on, and index
     * 2 is the modification time in seconds.
     */
    private static final String[] IMAGE_COLUMNS = {
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED};
    /**
     * Videos keep their modification time at index 3; query sorts on that index and never filters
     * videos by selection.
     */
    private static final String[] VIDEO_COLUMNS = {
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_MODIFIED};

    /**
     * Rows stay in insertion order; query sorts a copy, so adding never has to keep them ordered.
     */
    private final List<Object[]> images = new ArrayList<Object[]>();
    private final List<Object[]> videos = new ArrayList<Object[]>();

    /** Puts a new store on the phone and returns it. */
    static PhoneMedia install() {
        // Robolectric creates the provider, calls onCreate and registers it for the authority, so
        // later resolver queries in the same test reach this instance.
        return Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
    }

    /** A JPEG picture in the camera folder, taken {@code age} seconds ago. */
    File addPicture(String name, int age) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        // Red rises with x and green with y, and blue holds the low byte of age: at x 160, y 120
        // and age 300 the pixel is red 127, green 127, blue 44, so pictures of different age
        // differ.
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, (x * 255 / 320) << 16 | (y * 255 / 240) << 8 | age & 0xff);
            }
        }
        try {
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            // A picture that cannot be written fails the test at once, rather than leaving a row
            // with no file behind it.
            throw new AssertionError(e);
        }
        // The time is in seconds, like DATE_MODIFIED: with age 60 it is a minute before now, so a
        // picture of age 10 sorts ahead of it.
        images.add(new Object[]{file.getAbsolutePath(), "image/jpeg", System.currentTimeMillis() / 1000 - age});
        return file;
    }

    /** A video of {@code durationMs}, taken {@code age} seconds ago. */
    void addVideo(String name, int durationMs, int age) {
        // Only the row is kept; no video file is written, and every video reports a size of 1024.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        videos.add(new Object[]{file.getAbsolutePath(), durationMs, 1024, System.currentTimeMillis() / 1000 - age});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean video = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        MatrixCursor cursor = new MatrixCursor(video ? VIDEO_COLUMNS : IMAGE_COLUMNS);
        List<Object[]> rows = new ArrayList<Object[]>(video ? videos : images);
        int modified = video ? 3 : 2;
        // Comparing b before a gives a descending order: a picture of age 10 comes before one of
        // age 100.
        rows.sort((a, b) -> Long.compare(((Number) b[modified]).longValue(), ((Number) a[modified]).longValue()));
        for (Object[] row : rows) {
            // With selection args, only pictures whose MIME type equals one of them pass, so args
            // naming only image/jpg would drop every picture added here; null args let all rows
            // through.
            if (video || selectionArgs == null || Arrays.asList(selectionArgs).contains(row[1])) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        images.add(new Object[]{values.getAsString(MediaStore.Images.Media.DATA),
                values.getAsString(MediaStore.Images.Media.MIME_TYPE), System.currentTimeMillis() / 1000});
        // The returned URI ends with the new row count, so the third picture stored yields .../3;
        // query never looks rows up by it.
        return Uri.withAppendedPath(uri, String.valueOf(images.size()));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
