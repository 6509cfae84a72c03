/*
 * Stand-in for Baidu search SDK's PoiSearch (com.baidu.mapapi.search.poi). A nearby search asks
 * Baidu's place service (api.map.baidu.com/place/v2/search, its JSON form) over plain HTTP on a
 * worker thread; the places it finds, or none when it can't be reached, reach the listener on the
 * main thread, as the SDK delivers them.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private static final String PLACE_SEARCH = "http://api.map.baidu.com/place/v2/search";
    private static final int PAGE_SIZE = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns nothing here, where the SDK's searchNearby returns whether the request was sent.
     */
    public void searchNearby(final PoiNearbySearchOption option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PoiInfo> found = search(option);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onGetPoiResult(new PoiResult(found));
                    }
                });
            }
        }, "PoiSearch").start();
    }

    /**
     * A failed or unreachable search reports an empty list here, not a result carrying an error
     * code as the SDK gives.
     */
    private static List<PoiInfo> search(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        if (option.location == null)
            return found;
        HttpURLConnection connection = null;
        try {
            String url = PLACE_SEARCH + "?query=" + URLEncoder.encode(option.keyword == null ? "" : option.keyword, "UTF-8")
                    + "&location=" + option.location.latitude + "," + option.location.longitude
                    + "&radius=" + option.radius + "&page_size=" + PAGE_SIZE + "&page_num=" + option.pageNum
                    + "&output=json";
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return found;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                bytes.write(buffer, 0, n);
            in.close();
            JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
            JSONArray results = reply.optInt("status", -1) == 0 ? reply.optJSONArray("results") : null;
            for (int i = 0; results != null && i < results.length(); i++) {
                PoiInfo info = new PoiInfo();
                // Only each place's name is filled in; the SDK's PoiInfo also gets the address,
                // location and uid.
                info.name = results.getJSONObject(i).optString("name");
                found.add(info);
            }
        } catch (Exception e) {
            // No service: no places.
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return found;
    }

    /** Drops results not yet delivered; the search can't be used afterwards. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
