/*
 * Stand-in for Google Play services' GoogleApiClient (com.google.android.gms.common.api). There
 * are no Google Play services here: the client never connects.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    public static class Builder {

        public Builder(Context context) {
        }

        /** No service can be reached, so the api is not kept. */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }

    private GoogleApiClient() {
    }

    /** There are no Google Play services to connect to. */
    public void connect() {
    }

    public void disconnect() {
    }
}
