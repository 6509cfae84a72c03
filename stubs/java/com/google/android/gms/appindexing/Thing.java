/*
 * Stand-in for Google App Indexing's Thing (com.google.android.gms.appindexing): the page an
 * Action is about.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * Stores Builder's name and Uri; nothing here reads them back.
 */
public class Thing {

    public static class Builder {

        private String name;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(name, url);
        }
    }

    private final String name;
    private final Uri url;

    private Thing(String name, Uri url) {
        this.name = name;
        this.url = url;
    }
}
