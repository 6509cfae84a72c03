/*
 * Stand-in for Baidu search SDK's PoiSearch (com.baidu.mapapi.search.poi). There is no POI
 * service here: a nearby search finds no places. The empty result reaches the listener on the
 * main thread after the call, as a service's answer would.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchNearby(PoiNearbySearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetPoiResult(new PoiResult(new ArrayList<PoiInfo>()));
            }
        });
    }

    /** Drops results not yet delivered; the search can't be used afterwards. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
