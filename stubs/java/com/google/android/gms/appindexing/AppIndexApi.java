/*
 * Stand-in for Google App Indexing's AppIndexApi (com.google.android.gms.appindexing): reports
 * the start and end of an Action for indexing.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {
    void start(GoogleApiClient client, Action action);

    void end(GoogleApiClient client, Action action);
}
