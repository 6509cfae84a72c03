package com.zalnelia.pethousemanager.util;

import android.content.Context;

import com.zalnelia.pethousemanager.widget.ShareDialog;

/**
 * Opens the share sheet for a page.
 */
public class ShareUtil {

    /**
     * @param showQrcode whether the sheet offers the QR code entry
     */
    public static void show(Context context, boolean showQrcode, ShareData shareData) {
        new ShareDialog(context, shareData, showQrcode).show();
    }

    /**
     * What is shared: a picture, a title, a line of text and the page link.
     */
    public static class ShareData {
        private String imageUrl;
        private String title;
        private String content;
        private String url;

        public ShareData(String imageUrl, String title, String content, String url) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.content = content;
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
