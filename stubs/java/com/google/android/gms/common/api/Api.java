/*
 * Stand-in for Google Play services' Api (com.google.android.gms.common.api): names a service a
 * GoogleApiClient is built for, here AppIndex.API.
 */
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
