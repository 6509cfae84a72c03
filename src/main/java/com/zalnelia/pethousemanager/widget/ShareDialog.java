/*
 * Shows a bottom dialog of share targets and, when a target is tapped, closes itself and passes
 * the ShareData to OnekeyShare for that platform. Sina Weibo gets the title and URL as a single
 * text and is only offered when its app is installed; WeChat and WeChat Moments get the content
 * text and the URL when one is given. Without an image URL, the launcher icon is written once to a
 * PNG file and that path is shared. The QR-code entry is hidden when showQrcode is false.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jpush.client.android.R;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.dialog.DialogView;
import com.zalnelia.pethousemanager.album.activity.AlbumGalleryActivity;
import com.zalnelia.pethousemanager.util.ShareUtil;
import com.zalnelia.pethousemanager.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ShareDialog extends DialogView implements View.OnClickListener {

    /**
     * The context is kept for the toast, the install check, the icon drawable and
     * OnekeyShare.show.
     */
    private Context context;
    private ShareUtil.ShareData shareData;
    private boolean showQrcode;


    public ShareDialog(Context context, ShareUtil.ShareData shareData) {
        // The two-argument form shows the QR-code entry.
        this(context, shareData, true);
    }

    /**
     * @param context
     * @param shareData 分享对象数据
     * @param showQrcode 是否显示二维码分享
     */
    public ShareDialog(Context context, ShareUtil.ShareData shareData, boolean showQrcode) {
        // The dialog style comes from the cn.jpush R class, while the layout, ids and animation
        // use the app's R.
        super(context, R.style.MyDialogStyle, com.zalnelia.pethousemanager.main.R.layout.view_share_dialog);

        this.context = context;
        this.shareData = shareData;
        this.showQrcode = showQrcode;
        initView();
    }

    private void initView() {
        // Anchored to the bottom edge and opened with a bottom-to-top animation.
        setGravity(Gravity.BOTTOM);
        setAnimation(com.zalnelia.pethousemanager.main.R.style.BottomToTopAnim);
        View view = getView();

        RelativeLayout wechatLayout = (RelativeLayout) ViewUtil.findViewById(view, com.zalnelia.pethousemanager.main.R.id.wechat_layout);
        RelativeLayout wechatMomentLayout = (RelativeLayout) ViewUtil.findViewById(view, com.zalnelia.pethousemanager.main.R.id.wechatmoment_layout);
        RelativeLayout sinaWeiboLayout = (RelativeLayout) ViewUtil.findViewById(view, com.zalnelia.pethousemanager.main.R.id.sinaweibo_layout);
        RelativeLayout qrcodeLayout = (RelativeLayout) ViewUtil.findViewById(view, com.zalnelia.pethousemanager.main.R.id.qrcode_layout);
        TextView cancelShareView = (TextView) ViewUtil.findViewById(view, com.zalnelia.pethousemanager.main.R.id.cancel_share);

        if (!showQrcode)
            qrcodeLayout.setVisibility(View.GONE);

        // One listener, this dialog, handles every entry, and onClick tells them apart by view id.
        wechatLayout.setOnClickListener(ShareDialog.this);
        wechatMomentLayout.setOnClickListener(ShareDialog.this);
        sinaWeiboLayout.setOnClickListener(ShareDialog.this);
        qrcodeLayout.setOnClickListener(ShareDialog.this);
        cancelShareView.setOnClickListener(ShareDialog.this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case com.zalnelia.pethousemanager.main.R.id.sinaweibo_layout:
                doShare(SinaWeibo.NAME);
                break;

            case com.zalnelia.pethousemanager.main.R.id.wechat_layout:
                doShare(Wechat.NAME);
                break;

            case com.zalnelia.pethousemanager.main.R.id.wechatmoment_layout:
                doShare(WechatMoments.NAME);
                break;
            case com.zalnelia.pethousemanager.main.R.id.cancel_share:
                dismiss();
                break;
        }

    }

    /**
     * 分享数据
     *
     * @param platName 平台名称，新浪为SinaWeibo.NAME，微信为Wechat.NAME，微信朋友圈为
     *                 WechatMoments.NAME
     */
    private void doShare(String platName) {
        // Dismissing first closes the dialog even when the method returns early for missing data
        // or a missing Weibo app.
        dismiss();
        if (shareData == null)
            return;

        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        if (platName.equals(SinaWeibo.NAME)) {
            // Checked before anything is set on OnekeyShare, so nothing is shown when the app is
            // absent, only a toast.
            if (!isWeiboInstalled(context)) {
                Toast.makeText(context, "新浪微博客户端尚未安装，无法进行分享!", Toast.LENGTH_SHORT).show();
                return;
            }
            // 新浪微博分享只有text
            oks.setText(shareData.getTitle() + " " + shareData.getUrl());

        } else {
            oks.setText(shareData.getContent());

            // The URL is passed only when it is not blank.
            if (StringUtil.isNotBlank(shareData.getUrl()))
                oks.setUrl(shareData.getUrl());
        }

        oks.setPlatform(platName);
        oks.setTitle(shareData.getTitle());

        // A blank image URL falls back to the launcher icon on disk. An existing file is reused,
        // and it is only written when missing.
        if (StringUtil.isBlank(shareData.getImageUrl())) {
            String path = AlbumGalleryActivity.getImagePath("IC_LAUNCHER.png");
            File file = new File(path);
            if (!file.exists()) {
                Bitmap bitmap = Util.drawableToBitmap(ContextCompat.getDrawable(context, com.zalnelia.pethousemanager.main.R.drawable.ic_launcher));
                boolean written = false;
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // compress returns false when encoding fails, and that also leads to the
                    // delete below.
                    written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } catch (IOException e1) {
                    // A failed flush or close leaves the file incomplete too.
                    written = false;
                    e1.printStackTrace();
                }
                // A failed write leaves no partial file, so the next share tries again.
                if (!written)
                    file.delete();
            }
            // The image path is set only when the file exists, so a failed write shares without an
            // image.
            if (file.exists())
                oks.setImagePath(path);
        } else {
            oks.setImageUrl(shareData.getImageUrl());
        }

        oks.show(context);

    }

    // 判断新浪微博客户端是否安装。
    public static boolean isWeiboInstalled(Context context) {
        // With no PackageManager the app is treated as not installed.
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null)
            return false;

        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            // Names are lowercased with Locale.ENGLISH so the compare does not depend on the
            // device locale.
            String packageName = packageInfos.get(i).packageName.toLowerCase(Locale.ENGLISH);
            if ("com.sina.weibo".equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
