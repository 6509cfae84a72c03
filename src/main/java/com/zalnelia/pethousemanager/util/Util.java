package com.zalnelia.pethousemanager.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.RequestParameters;
import com.zalnelia.pethousemanager.entities.Action;
import com.zalnelia.pethousemanager.entities.AndroidObject;
import com.zalnelia.pethousemanager.main.HtmlActivity;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.shoppingmall.main.ActionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Static helpers shared by the screens: the action routers, request parameters, device ids,
 * input checks, number formatting, images and small view helpers.
 */
public class Util {
    private static final String TAG = "Util";

    private static final String PREFS_DEVICE = "device";
    private static final String KEY_UDID = "udid";

    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * Starts the screen that an action names (see StartWithPagePath). An action that names no
     * loadable screen is logged and ignored.
     */
    public static void startActionPath(Context context, Action action) {
        Intent intent = StartWithPagePath(context, action);
        if (intent == null) {
            Log.w(TAG, "no screen for action " + (action == null ? null : getActionPath(action)));
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "cannot start " + intent.getComponent(), e);
        }
    }

    /**
     * Builds the intent for an action. The android actionPath is a symbolic name from
     * MallAndroid's table or a class name, and its actionValue "k=v&..." pairs become string
     * extras (ActionManager does both). A web url, taken from the android path or, without one,
     * from the web object, opens HtmlActivity. Returns null when nothing can be opened.
     */
    public static Intent StartWithPagePath(Context context, Action action) {
        if (action == null) {
            return null;
        }
        String path = getActionPath(action);
        if (isEmpty(path)) {
            String url = null;
            if (action.wObj != null) {
                url = isWebUrl(action.wObj.actionPath) ? action.wObj.actionPath
                        : isWebUrl(action.wObj.actionValue) ? action.wObj.actionValue : null;
            }
            return url == null ? null : getHtmlIntent(context, url);
        }
        if (isWebUrl(path)) {
            return getHtmlIntent(context, path);
        }
        // ActionManager reads the android object only, so the top-level fields that a
        // bridge-parsed action carries are copied into one.
        Action androidAction = new Action();
        androidAction.aObj = new AndroidObject();
        androidAction.aObj.actionPath = path;
        androidAction.aObj.actionValue = action.aObj != null && !isEmpty(action.aObj.actionPath)
                ? action.aObj.actionValue : action.actionValue;
        return ActionManager.getPushIntent(context, androidAction);
    }

    private static String getActionPath(Action action) {
        if (action.aObj != null && !isEmpty(action.aObj.actionPath)) {
            return action.aObj.actionPath;
        }
        return action.actionPath;
    }

    private static boolean isWebUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    private static Intent getHtmlIntent(Context context, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("URL", url);
        return intent;
    }

    /**
     * Adds every entry of content to the request parameters (RequestParameters leaves out nulls
     * and sends the rest as text).
     */
    public static void setParameters(RequestParameters params, HashMap<String, Object> content) {
        for (Map.Entry<String, Object> entry : content.entrySet()) {
            params.add(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The path part of a url ("http://host/a/b?x=1" gives "/a/b"); a bare path comes back as it is.
     */
    public static String getUriPath(String url) {
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    /**
     * MD5 of the UTF-8 text as 32 lowercase hex digits.
     */
    public static String getMD5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Device id (UDID) in UUID form: derived from Settings.Secure.ANDROID_ID, or, when the device
     * gives none, a random one kept in the app's preferences.
     */
    public static String id(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!isEmpty(androidId)) {
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS_DEVICE, Context.MODE_PRIVATE);
        String udid = sp.getString(KEY_UDID, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UDID, udid).apply();
        }
        return udid;
    }

    /**
     * The phone's IMEI, or "" when the app may not read it (no READ_PHONE_STATE, or a system that
     * keeps it from apps).
     */
    public static String getIMEI(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    /** Digits only, e.g. "0123"; no sign, no point. */
    public static boolean isNumber(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /** A decimal number such as "12", "12.5", ".5" or "-3.0". */
    public static boolean isFloat(String s) {
        return s != null && s.matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    }

    /** A mainland China mobile number: 11 digits starting with 13-19. */
    public static boolean isMobileNO(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /**
     * True when this call comes within FAST_CLICK_INTERVAL of the last accepted one. The first
     * call never is, and calls at the same instant (one tap checked twice) are not counted as
     * repeats.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long delta = time - lastClickTime;
        if (lastClickTime != 0 && delta > 0 && delta < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWiFiActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Dismisses the dialog if it is showing; null is allowed. */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Sends the user to the login screen (the session is gone or expired). */
    public static void relogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    /** "90.0" gives "90", "8.50" gives "8.5"; text without a point is returned as it is. */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }

    /** A whole number without its ".0" (5.0 gives "5"), any other value as it is (2.5 gives "2.5"). */
    public static String doubleTrans(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d)) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /** Whole days in a span of milliseconds (negative for a span into the future). */
    public static long TimeDayLeft(long millis) {
        return millis / (24L * 60 * 60 * 1000);
    }

    /** The text with the characters from start (inclusive) to end (exclusive) in the given color. */
    public static SpannableString getSpannableString(CharSequence text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Loads the image at url into the view. */
    public static void LoadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads the image at url into the view, showing defaultRes while loading and on failure. */
    public static void LoadImg(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /** A file name for a new photo, e.g. "IMG_20240101_120000042.jpg". */
    public static String getImgName() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmsss");
        return "IMG_" + format.format(new Date()) + (int) (100 * Math.random()) + ".jpg";
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality until it takes at most 100 KB or the
     * quality is down to 10, and decodes the result.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.toByteArray().length / 1024 > 100 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** A square black-on-white QR code of the text, size pixels wide. */
    public static Bitmap createQRCode(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into the app's pictures folder and returns its path, or null when
     * it cannot be written.
     */
    public static String saveCroppedImage(Bitmap bitmap) {
        Context context = BaseApplication.applicationContext;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, getImgName().replace(".jpg", ".png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "cannot save " + file, e);
            return null;
        }
    }

    /** Adds the bitmap to the device's photo gallery. */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, getImgName(), null);
    }

    /** Writes the text to the file at path, replacing its content. */
    public static void saveFile(String content, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + path, e);
        }
    }
}
